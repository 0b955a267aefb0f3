/*
 * Asynchronous HTTP helper over one shared loopj AsyncHttpClient. get and post prefix a relative
 * path with BASE_URL, send the map as form parameters and hand the body to ResponseHandler.
 * ResponseHandler counts only a JSON resultCode "0" as success and converts the body to the
 * requested class. It then calls the CallBack with onSuccess then onFinish, or onFailure then
 * onFinish. Requests are tagged with the calling Activity's local class name so cancelHttp can
 * drop them, and getParams builds the userId/token map that calls start from.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.syrira.kf.myapplication.bean.HttpUserInfo;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Function：网络请求，回调在主线程
 */
public class Http {
    private static final String BASE_URL = "https://app.example:8080/";
    public static final String H5_BASE_URL = "https://h5.app.example:8080/";
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public interface CallBack<T> {
        void onSuccess(T bean, String text);

        void onFailure();

        void onFinish();
    }

    /**
     * 公共参数：已保存用户的userId和token
     */
    public static Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<>();
        HttpUserInfo userInfo = LoginUtils.getUserInfo(context);
        params.put("userId", userInfo.getUserId());
        params.put("token", userInfo.getToken());
        return params;
    }

    public static <T> void get(Context context, String url, Map<String, String> params, Class<T> clazz, CallBack<T> callBack) {
        client.get(context, getUrl(url), new RequestParams(params), new ResponseHandler<>(context, clazz, callBack));
    }

    /**
     * The String overloads pass String.class, so the callback's bean is the raw response body, the
     * same as text.
     */
    public static void get(Context context, String url, Map<String, String> params, CallBack<String> callBack) {
        get(context, url, params, String.class, callBack);
    }

    public static <T> void post(Context context, String url, Map<String, String> params, Class<T> clazz, CallBack<T> callBack) {
        client.post(context, getUrl(url), new RequestParams(params), new ResponseHandler<>(context, clazz, callBack));
    }

    public static void post(Context context, String url, Map<String, String> params, CallBack<String> callBack) {
        post(context, url, params, String.class, callBack);
    }

    /**
     * 上传文件，url为完整地址
     */
    public static void post(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
        // Goes straight to loopj with the caller's handler: no BASE_URL prefix, no resultCode
        // check and no activity tag from this class.
        client.post(context, url, params, handler);
    }

    /**
     * resultCode为"0"时成功
     */
    public static boolean isSuccess(Context context, String result) {
        return "0".equals(JSON.parseObject(result).getString("resultCode"));
    }

    /**
     * 取消某个Activity发出的请求
     */
    public static void cancelHttp(String tag) {
        client.cancelRequestsByTAG(tag, true);
    }

    private static String getUrl(String url) {
        // Drops one leading slash, so "/user/myfee" and "user/myfee" build the same URL.
        return BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static String activityTag(Context context) {
        // A non-Activity context gives a null tag, so cancelHttp with an activity name does not
        // match such requests.
        return context instanceof Activity ? ((Activity) context).getLocalClassName() : null;
    }

    private static class ResponseHandler<T> extends TextHttpResponseHandler {
        private final Context context;
        private final Class<T> clazz;
        private final CallBack<T> callBack;
        //loopj只弱引用TAG，这里持有它
        private final String tag;

        ResponseHandler(Context context, Class<T> clazz, CallBack<T> callBack) {
            this.context = context;
            this.clazz = clazz;
            this.callBack = callBack;
            tag = activityTag(context);
            setTag(tag);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String text) {
            T bean;
            try {
                JSONObject json = JSON.parseObject(text);
                // A missing resultCode counts as failure, like any value other than "0"; the
                // server's resultMsg is toasted only when it is non-empty.
                if (!"0".equals(json.getString("resultCode"))) {
                    String msg = json.getString("resultMsg");
                    if (!TextUtils.isEmpty(msg))
                        ToastUtils.showToast(context, msg);
                    fail();
                    return;
                }
                // String.class skips parsing and returns the text itself; any other class is
                // filled by fastjson, and its parse errors fall into the catch below.
                bean = clazz == String.class ? clazz.cast(text) : JSON.parseObject(text, clazz);
            } catch (RuntimeException e) {
                Log.e("Http", "parse " + text, e);
                fail();
                return;
            }
            // The callbacks run outside the try, so an exception thrown inside onSuccess is not
            // turned into onFailure.
            callBack.onSuccess(bean, text);
            callBack.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String text, Throwable throwable) {
            // Network or HTTP status errors get a generic connectivity toast instead of a server
            // message.
            ToastUtils.showToastCheckYouWifi(context);
            fail();
        }

        private void fail() {
            callBack.onFailure();
            callBack.onFinish();
        }
    }
}
