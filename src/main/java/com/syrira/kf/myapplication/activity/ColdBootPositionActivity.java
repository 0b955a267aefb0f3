/*
 * Lets the user pick one of four roles from a grid during first-run setup, then posts the choice
 * and moves to the main screen. initData fills parallel arrays indexed by grid position: labels
 * from a string resource, background drawables, icon drawables and checked flags. iniView builds
 * an adapter that reads those arrays whenever a cell is drawn. A tap in onItemClick moves the
 * single check mark, remembers the label and role id, and stores the id in preferences. The Next
 * button posts only once a label is chosen, and a successful reply marks setup as done and opens
 * MainActivity.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapter.BaseViewHolder;
import com.syrira.kf.myapplication.adapter.CommonAdapter;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ColdBootPositionActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.CallBack<String> {

    /**
     * Relative endpoint that commitInfo posts to with operate=save.
     */
    private static final String url = "user/customize";
    @BindView(R.id.gv_activity_cold_position)
    GridView gv;
    private CommonAdapter<String> adapter;
    private List<String> post;
    private String station;
    /**
     * One flag per grid cell. onItemClick clears the previous cell before setting the new one, so
     * at most one flag is true and only one check mark shows.
     */
    private boolean[] isChecked;
    /**
     * Role ids sent as "position", indexed by grid position. Their order must match the
     * cold_boot_position string array and both drawable arrays.
     */
    private String[] postID = {Constant.CEO, Constant.PRODUCT, Constant.OPERATION, Constant.DESIGN};// ceo1,产品2，运营3，设计4
    private String positionID;
    /**
     * Index of the currently checked cell. It starts at 0, so the first tap clears cell 0, which
     * is already false, before checking the tapped cell.
     */
    private int old_position;
    private int[] drawablePosition;
    private int[] srcDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first: the adapter built in iniView is given post and reads the arrays
        // while drawing.
        initData();
        iniView();
    }

    @Override
    protected String getActivityName() {
        return "冷启动";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cold_boot_position;
    }


    private void iniView() {
        gv.setOnItemClickListener(this);
        adapter = new CommonAdapter<String>(this, post, R.layout.gv_item_activity_cold_boot_position) {
            @Override
            public void setContentView(BaseViewHolder holder, String s) {
                LinearLayout ll = holder.getViewById(R.id.ll_background);
                ll.setBackgroundResource(R.drawable.interest_test_background);
                ImageView iv_position = holder.getViewById(R.id.iv_icon);
                ImageView iv_right = holder.getViewById(R.id.iv_right);
                // holder.getPosition() indexes every parallel array, so the string array may hold
                // at most four entries or the lookups past index 3 throw.
                if (isChecked[holder.getPosition()]) {
                    iv_right.setVisibility(View.VISIBLE);
                } else {
                    iv_right.setVisibility(View.GONE);
                }
                iv_position.setBackgroundResource(drawablePosition[holder.getPosition()]);
                iv_position.setImageResource(srcDrawable[holder.getPosition()]);
                holder.setText(R.id.tv_tag_name, post.get(holder.getPosition()));
            }
        };
        gv.setAdapter(adapter);
    }

    private void initData() {
        drawablePosition = new int[]{R.drawable.cold_boot_circle_position_ceo, R.drawable.cold_boot_circle_position_product,
                R.drawable.cold_boot_circle_position_operation, R.drawable.cold_boot_circle_position_design};
        srcDrawable = new int[]{R.drawable.ceo, R.drawable.product, R.drawable.operation, R.drawable.design};
        String[] stringPost = getResources().getStringArray(R.array.cold_boot_position);
        post = Arrays.asList(stringPost);
        isChecked = new boolean[]{false, false, false, false};
    }

    @OnClick({R.id.btn_activity_cold_boot_next})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_cold_boot_next:
                // station is set only in onItemClick, so an empty value means no cell has been
                // tapped yet.
                if (!TextUtils.isEmpty(station)) {
                    commitInfo();
                } else {
                    ToastUtils.showToast(getContext(), "请选择岗位");
                }
                break;
        }
    }

    private void commitInfo() {
        // The progress dialog shown here is closed in onFinish.
        DialogUtils.showDialog(this);
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", "save");
        params.put("position", positionID);
        Http.post(getContext(), url, params, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, checking cell 2 and then tapping cell 0 clears isChecked[2], sets
        // isChecked[0] and makes old_position 0.
        isChecked[old_position] = false;
        isChecked[position] = true;
        old_position = position;
        station = post.get(position);
        positionID = postID[position];
        adapter.notifyDataSetChanged();
        // The chosen id is saved as soon as the cell is tapped, before any server reply.
        PreferenceUtils.saveLongString(getContext(), "position", postID[position]);
    }

    @Override
    public void onSuccess(String message, String result) {


        // Only a reply that Http.isSuccess accepts sets the done flag and leaves. Otherwise the
        // user stays on the grid and can try again.
        if (Http.isSuccess(getContext(), result)) {
            PreferenceUtils.saveLongBoolean(getContext(), "whether_done_cold_boot_again", true);
            toActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {
        DialogUtils.cancelDialog();
    }
}
