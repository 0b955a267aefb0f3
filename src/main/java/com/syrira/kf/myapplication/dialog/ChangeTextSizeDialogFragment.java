/*
 * Builds a single-choice dialog over four size labels; a tap stores the matching size in the
 * static field, saves it, refreshes the adapter and closes the dialog.
 */
package com.syrira.kf.myapplication.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import kale.adapter.CommonAdapter;

/**
 * Function：修改文章字体大小，保存在Constant.TEXT_SIZE，应用启动时由GGTApplication读取
 */
public class ChangeTextSizeDialogFragment extends DialogFragment {
    //文章字体大小(sp)
    public static float ESSAY_TEXT_SIZE = 16;
    /**
     * NAMES and SIZES are parallel arrays: label i maps to size i, so both must stay the same
     * length.
     */
    private static final String[] NAMES = {"小", "中", "大", "特大"};
    private static final float[] SIZES = {14, 16, 18, 20};
    private CommonAdapter adapter;

    /**
     * Must be called before the user taps a choice, because onClick calls notifyDataSetChanged on
     * this field.
     */
    public void setAdapter(CommonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Index 1 is the fallback: a current size of 15 matches no entry, so 16 is left checked.
        int checked = 1;
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] == ESSAY_TEXT_SIZE)
                checked = i;
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("字体大小")
                .setSingleChoiceItems(NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ESSAY_TEXT_SIZE = SIZES[which];
                        // Stored as a string such as "18.0" for size 18.
                        PreferenceUtils.saveLongString(getContext(), Constant.TEXT_SIZE, String.valueOf(SIZES[which]));
                        adapter.notifyDataSetChanged();
                        dismiss();
                    }
                })
                .create();
    }
}
