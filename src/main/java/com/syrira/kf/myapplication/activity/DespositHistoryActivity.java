/*
 * Only fills in the AliPayDeposit hooks: page path "learncard/depositHistory" and title "充值记录".
 */
package com.syrira.kf.myapplication.activity;

/**
 * 充值记录页(H5)
 */
public class DespositHistoryActivity extends AliPayDeposit {

    @Override
    protected String getPage() {
        return "learncard/depositHistory";
    }

    @Override
    protected String getActivityName() {
        return "充值记录";
    }
}
