// Replacement of Android-PickerView 2.x for this project: only the members the app calls.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bottom panel laid over the Activity's content with Cancel / Confirm and one column, or two linked
 * columns (the second shows the sub-list of the first's row). The lists are read each time it is shown.
 */
public class OptionsPickerView<T> {
    private final Activity activity;
    private final FrameLayout overlay;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private boolean cyclic = true;
    private int option1;
    private int option2;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        activity = (Activity) context;
        float density = context.getResources().getDisplayMetrics().density;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x66000000);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", (int) (15 * density), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button("确定", (int) (15 * density), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }));
        panel.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2}) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (items2 != null) {
                    fill(wheel2, column2(newVal), 0);
                }
            }
        });
        panel.addView(wheels);
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(String text, int padding, View.OnClickListener onClick) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF3A8EF6);
        tv.setPadding(padding, padding, padding, padding);
        tv.setOnClickListener(onClick);
        return tv;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /** Two columns; they are always linked. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        // This stub ignores linkage and always ties a non-null second list to the first column's
        // row; in the library, linkage false leaves the second column unchanged when the first
        // moves.
        items1 = options1Items;
        items2 = options2Items;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // option3 is ignored, as this stub has no third column.
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (overlay.getParent() != null) return;
        fill(wheel1, items1, option1);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        if (items2 != null) {
            fill(wheel2, column2(wheel1.getValue()), option2);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    private void confirm() {
        option1 = wheel1.getValue();
        option2 = items2 == null ? 0 : wheel2.getValue();
        if (listener != null) {
            // The third value is always 0 here, where the library passes the third wheel's
            // position.
            listener.onOptionsSelect(option1, option2, 0);
        }
        dismiss();
    }

    private List<T> column2(int row) {
        return row < items2.size() ? items2.get(row) : Collections.<T>emptyList();
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        for (int i = 0; i < texts.length; i++) {
            T item = i < size ? items.get(i) : null;
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : item == null ? "" : item.toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
    }
}
