/*
 * Creates two kinds of dialog. One loading dialog is held in a static field: showDialog closes the
 * previous one before showing a new ProgressDialog, and cancelDialog closes it and forgets it, so
 * at most one loading dialog is tracked. The comment and photo dialogs share getBottomDialog,
 * which builds a title-less white window pinned to the bottom at full width. The comment variant
 * also focuses its input and opens the keyboard when it is shown.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Function：加载对话框与底部对话框
 */
public class DialogUtils {
    /**
     * The loading dialog currently tracked, or null when there is none.
     */
    private static Dialog loadingDialog;

    /**
     * 显示加载界面
     */
    public static void showDialog(Context context) {
        // Closing first means a second showDialog call replaces the earlier dialog instead of
        // leaving it on screen untracked.
        cancelDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Touching outside does not close it. The back key still can, because cancelability is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * 取消加载界面
     */
    public static void cancelDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Cleared even when the dialog was not showing, so a dialog dismissed some other way is
        // forgotten as well.
        loadingDialog = null;
    }

    /**
     * 底部评论框，显示时输入框获得焦点并弹出键盘
     */
    public static Dialog getCommentDialog(Context context, View contentView, final EditText input) {
        Dialog dialog = getBottomDialog(context, contentView);
        // Asks for the keyboard to be visible whenever the window has focus, and resizes the
        // window so the input stays above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Focus and showSoftInput run in onShow because the input must belong to a showing
                // window for the keyboard request to take effect.
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        return dialog;
    }

    /**
     * 底部选择图片来源
     */
    public static Dialog getPhotoDialog(Context context, View contentView) {
        return getBottomDialog(context, contentView);
    }

    private static Dialog getBottomDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context);
        // Must be called before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.BOTTOM);
        // Called after setContentView, so the full-width, content-height layout applies to the
        // window that now holds the view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
