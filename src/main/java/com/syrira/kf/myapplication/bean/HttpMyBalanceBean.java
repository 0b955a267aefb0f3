/*
 * Holds balance figures and the list of charge products. Fee, present balance and freezing balance
 * are all Strings, and each ChargeCommodityListBean pairs an id with a price string. Nothing is
 * parsed or totalled here.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpMyBalanceBean {
    /**
     * Money values are kept as text, so convert before arithmetic or ordering; compared as text,
     * "9" sorts after "10".
     */
    private String fee;
    private String presentBalance;
    private String freezingBalance;
    private List<ChargeCommodityListBean> chargeCommodityList;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPresentBalance() {
        return presentBalance;
    }

    public void setPresentBalance(String presentBalance) {
        this.presentBalance = presentBalance;
    }

    public String getFreezingBalance() {
        return freezingBalance;
    }

    public void setFreezingBalance(String freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public List<ChargeCommodityListBean> getChargeCommodityList() {
        return chargeCommodityList;
    }

    public void setChargeCommodityList(List<ChargeCommodityListBean> chargeCommodityList) {
        this.chargeCommodityList = chargeCommodityList;
    }

    /**
     * Each entry is an id/price pair; the list keeps whatever order was set.
     */
    public static class ChargeCommodityListBean {
        private String id;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
