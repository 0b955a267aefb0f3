// Stand-in for the Alipay and WeChat Pay SDKs: no network; always unpaid unless a test's own call to
// setPaidForTest says otherwise. The last order is kept in lastOrder.
package pay;

import android.app.Activity;

public class PayStandIn {
    /** For tests: the orderInfo of the last pay call. */
    public static String lastOrder;
    private static boolean paidForTest;

    /** For tests: the next pay call answers this once. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Pays orderInfo through the channel the caller names (Alipay or WeChat Pay); true when paid. */
    public static boolean pay(Activity activity, String channel, String orderInfo) {
        lastOrder = orderInfo;
        boolean paid = paidForTest;
        paidForTest = false;
        return paid;
    }
}
