/*
 * Empty response type bound through the xUtils @HttpResponse annotation to parser m.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.e.m;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = m.class)
public class MyAnswerList {
}
