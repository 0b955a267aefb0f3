/*
 * Builds one of four alert dialogs, chosen by the int stored under TYPE in the fragment arguments:
 * an update prompt (0), a login prompt (1), a bind-phone prompt (2) and a post-change confirmation
 * (3). onCreateDialog picks the texts and button actions from those arguments. For type 0 the
 * positive button gets its real click handling only in onStart, once the dialog has been created
 * and its buttons exist. Callers must set the arguments before the dialog is shown. Types 0 and 3
 * also read their own extra keys: "forceUpdate", "content" and "downloadUrl", or "POST_NAME".
 */
package com.syrira.kf.myapplication.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.syrira.kf.myapplication.activity.BindPhoneActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.ModifyPersonalInformationActivity;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Function：提示对话框。TYPE：0 版本更新，1 登录，2 绑定手机，3 确认修改岗位
 */
public class UpdateDialogFragment extends DialogFragment {
    /**
     * Argument key for the dialog type. onCreateDialog reads it to build the dialog, and onStart
     * reads it again to decide whether to rewire the button.
     */
    public static final String TYPE = "TYPE";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        switch (args.getInt(TYPE)) {
            case 0:
                //强制更新时不可取消，按钮的监听在onStart中设置，点击后不关闭
                setCancelable(!args.getBoolean("forceUpdate"));
                builder.setTitle("发现新版本")
                        .setMessage(args.getString("content"))
                        .setPositiveButton("立即更新", null);
                // Reads back the flag set just above, so the negative button exists only when the
                // update is optional.
                if (isCancelable())
                    builder.setNegativeButton("以后再说", null);
                break;
            case 1:
                builder.setMessage("登录后可以同步您的阅读与定制，是否立即登录？")
                        .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // getActivity() is read when the button is clicked, not when the
                                // dialog is built.
                                ActivityUtils.toActivity(getActivity(), LoginActivity.class);
                            }
                        })
                        .setNegativeButton("取消", null);
                break;
            case 2:
                builder.setMessage("为了您的账号安全，请绑定手机号")
                        .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityUtils.toActivity(getActivity(), BindPhoneActivity.class);
                            }
                        })
                        .setNegativeButton("取消", null);
                break;
            case 3:
                builder.setMessage("确定将岗位修改为“" + args.getString("POST_NAME") + "”吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog only posts the constant on the default EventBus. Any
                                // change to the post is made by whatever subscribes to that event.
                                EventBus.getDefault().post(ModifyPersonalInformationActivity.POST_CHANGE);
                            }
                        })
                        .setNegativeButton("取消", null);
                break;
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() shows the dialog, and showing it creates its buttons, so getButton can
        // return the view only after that call. The cast holds because onCreateDialog returns
        // builder.create().
        if (getArguments().getInt(TYPE) == 0) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The download address is read from the arguments on each click. A
                            // forced update keeps the dialog open so the user can tap again, while
                            // an optional update closes it.
                            ToolUtils.toWidthWeb(getActivity(), getArguments().getString("downloadUrl"));
                            if (isCancelable())
                                dismiss();
                        }
                    });
        }
    }
}
