/*
 * Shows short toasts, either as plain text through a throttle or as a custom layout with a title
 * and a "+number" value. The plain path shares one static flag with a handler: showing a toast
 * clears the flag, and a message handled 2.5 seconds later sets it again, so repeat calls inside
 * that window show nothing.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrira.kf.myapplication.R;

/**
 * Function：Toast公共类
 */
public class ToastUtils {
    private static boolean flagShowToast = true;
    /**
     * The handler ignores the message content and just reopens the throttle, so any message it
     * receives ends the quiet period.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            flagShowToast = true;
        }
    };

    /**
     * 消息显示方法
     *
     * @param info      显示内容
     */
    public static void showToast(Context context, String info) {
        if (flagShowToast) {
            flagShowToast = false;
            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        }
        // Posted on every call, even when the toast was dropped, so each call schedules another
        // reset of the flag 2500 ms later.
        handler.sendEmptyMessageDelayed(1, 2500);
    }

    //Wifi的状态不佳
    public static void showToastCheckYouWifi(Context context) {
        showToast(context, CommonUtils.getString(context, R.string.check_your_wifi));
    }

    /**
     * 展示积分Toast
     *
     * @param title  显示的标题
     */
    public static void showToastIntegral(Context context, String title, String number) {
        //Toast view
        View layout = LayoutInflater.from(context).inflate(R.layout.my_toast, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvNumber = (TextView) layout.findViewById(R.id.tv_number);
        tvTitle.setText(title);
        // The number is shown with a leading plus, so "10" is displayed as "+10".
        tvNumber.setText("+" + number);

        Toast toast = new Toast(context);    //获取Toast实例
        toast.setView(layout);    //设置自定义的View
        toast.setDuration(Toast.LENGTH_SHORT);  //设置显示时长
        toast.show();
    }
}
