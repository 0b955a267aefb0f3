/*
 * Builds confirm/cancel alert dialogs. The two convenience methods pass showAlertDialog a positive
 * listener that either finishes the given activity or dismisses a given dialog, while "取消" has no
 * listener and only closes the alert.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Function：确认对话框
 */
public class AlertUtils {

    /**
     * 确定后关闭activity
     */
    public static void showAlertDialogAndFinish(final Activity activity, String message) {
        showAlertDialog(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                activity.finish();
            }
        });
    }

    /**
     * 确定后关闭dialog
     */
    public static void showAlertDialogAndDismiss(Activity activity, String message, final Dialog dialog) {
        showAlertDialog(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Either button closes the alert itself; onPositive only adds an extra action, and a null
     * onPositive just closes it.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onPositive)
                .setNegativeButton("取消", null)
                .show();
    }
}
