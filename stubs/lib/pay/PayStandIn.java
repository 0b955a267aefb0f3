// Stand-in for the Alipay and WeChat Pay SDKs: no network; always unpaid. The last order is kept in
// lastOrder for tests.
package pay;

import android.app.Activity;

public class PayStandIn {
    /** For tests: the orderInfo of the last pay call. */
    public static String lastOrder;

    /** Pays orderInfo through the channel the caller names (Alipay or WeChat Pay); true when paid. */
    public static boolean pay(Activity activity, String channel, String orderInfo) {
        lastOrder = orderInfo;
        // Ignores activity and channel and shows nothing, where either SDK opens its own payment
        // screen.
        return false;
    }
}
