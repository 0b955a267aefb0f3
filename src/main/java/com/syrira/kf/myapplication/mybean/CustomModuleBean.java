/*
 * Plain data holder for one module entry: an int id, a text, three boolean flags and a default
 * order number, each exposed through a getter and setter with no checks or conversion. Any value
 * can be set in any order.
 */
package com.syrira.kf.myapplication.mybean;

/**
 * Until a setter is called, the ints read 0, the booleans false and text null, so a fresh bean
 * looks like an unflagged module with order 0.
 */
public class CustomModuleBean {
    private int id;
    private String text;
    private boolean flagCustom;
    private boolean flagAllowCancel;
    private int defaultOrder;
    private boolean flagDefaultCustom;

    public boolean isFlagDefaultCustom() {
        return flagDefaultCustom;
    }

    public void setFlagDefaultCustom(boolean flagDefaultCustom) {
        this.flagDefaultCustom = flagDefaultCustom;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public boolean isFlagAllowCancel() {
        return flagAllowCancel;
    }

    public void setFlagAllowCancel(boolean flagAllowCancel) {
        this.flagAllowCancel = flagAllowCancel;
    }

    public boolean isFlagCustom() {
        return flagCustom;
    }

    public void setFlagCustom(boolean flagCustom) {
        this.flagCustom = flagCustom;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
