package com.syrira.kf.myapplication.mybean;

/** Answer of HostService.getTrade(): "1" = points mall, "2" = trade page. */
public class TradeBean {
    private String object;

    public String getObject() {
        return object;
    }
}
