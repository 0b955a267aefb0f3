/*
 * Holds five string fields behind getters and setters and has only the default constructor, so
 * every field is null until set.
 */
package com.syrira.kf.myapplication.dealBeans;

/** A row of the transfer-course list. */
public class TransferClassBean {
    private String orderId;
    private String className;
    private String indate;
    /**
     * classMoney and payMoney are strings, so comparing or adding amounts needs parsing first;
     * indate is likewise an unparsed string.
     */
    private String classMoney;
    private String payMoney;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getClassMoney() {
        return classMoney;
    }

    public void setClassMoney(String classMoney) {
        this.classMoney = classMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
