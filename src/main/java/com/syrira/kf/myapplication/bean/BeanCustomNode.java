/*
 * Holds one tag's aid and name plus two flags, custom and isDefault. The class only stores values
 * and has no logic.
 */
package com.syrira.kf.myapplication.bean;

/** A selectable customize tag (not JSON); default tags cannot be toggled. */
public class BeanCustomNode {
    private String aid;
    private String name;
    /**
     * Selection state, changed only through setCustom.
     */
    private boolean custom;
    private boolean isDefault;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
