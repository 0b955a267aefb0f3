package com.syrira.kf.myapplication.dealBeans;

/** A row of the buy-course list. */
public class BuyClassBean {
}
