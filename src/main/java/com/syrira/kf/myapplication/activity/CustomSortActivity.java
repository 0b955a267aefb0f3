/*
 * Lets the user reorder content columns by dragging and choose which ones show, then saves the
 * result. onCreate builds the list and sends an operate=query request. onSuccess turns the reply
 * into CustomModuleBean rows through dealData and adds a footer holding the recover button. Drops
 * and row taps change beans in place and set flagChange. isSame turns the recover button blue
 * whenever the order or any flag differs from the defaults. recoverSort restores the default order
 * and flags. commit serialises every row and posts operate=update, then finishes with RESULT_OK.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.SortItem;
import com.syrira.kf.myapplication.bean.HttpCustomModule;
import com.syrira.kf.myapplication.mybean.CustomModuleBean;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class CustomSortActivity extends BaseActivity implements DragSortListView.DragListener, DragSortListView.DragSortListener, AdapterView.OnItemClickListener, Http.CallBack<HttpCustomModule>, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    DragSortListView lv;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Lives in footView rather than the activity layout, so it is found by hand in initView
     * instead of bound.
     */
    TextView tvRecover;
    private CommonAdapter<CustomModuleBean> adapter;
    /**
     * The adapter is given this same list, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<CustomModuleBean> beans = new ArrayList<>();
    private static final String URL = "user/customizeModule";
    private static final String title = "栏目设置";
    /**
     * Set true by any drop, by a tap on a cancellable row and by recoverSort. onBackPressed reads
     * it to decide whether to confirm.
     */
    private boolean flagChange;
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        downLoadCustomInfo();
    }

    private void downLoadCustomInfo() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", "query");
        Http.post(getContext(), URL, params, HttpCustomModule.class, this);
    }


    private void initView() {
        tvTitle.setText(title);
        tvCommit.setText("保存");
        tvCommit.setVisibility(View.VISIBLE);
        // Inflated without a parent. It is attached to the list only after the first successful
        // load.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_sort_commit, null);
        tvRecover = (TextView) footView.findViewById(R.id.tv_recover);
        tvRecover.setOnClickListener(this);
        // Every row is drawn by a SortItem.
        adapter = new CommonAdapter<CustomModuleBean>(beans, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new SortItem();
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setDragSortListener(this);
    }

    @Override
    public void onBackPressed() {
        if (flagChange) {
            AlertUtils.showAlertDialogAndFinish(this, "您尚未保存修改，确定退出？");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getActivityName() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_sort;
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * Each row becomes id_flag, with flag 1 when shown. For example, ids 3 (shown) and 5 (hidden)
     * give "3_1,5_0," before trimming.
     */
    private void commit() {
        StringBuilder stringBuffer = new StringBuilder();
        for (CustomModuleBean bean : beans) {
            stringBuffer.append(bean.getId());
            stringBuffer.append("_");
            stringBuffer.append(bean.isFlagCustom() ? 1 : 0);
            stringBuffer.append(",");
        }
        String result = stringBuffer.toString();
        Map<String, String> params = Http.getParams(getContext());
        params.put("operate", "update");
        // drop the trailing comma
        params.put("setModule", result.isEmpty() ? result : result.substring(0, result.length() - 1));
        // The success callback does not inspect the reply. Any call to onSuccess returns RESULT_OK
        // and closes the screen.
        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String jsonObject) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void recoverSort() {
        flagChange = true;
        // Sorts ascending by defaultOrder. For example, rows with orders 2,1,3 become 1,2,3.
        Collections.sort(beans, new Comparator<CustomModuleBean>() {
            @Override
            public int compare(CustomModuleBean lhs, CustomModuleBean rhs) {
                return lhs.getDefaultOrder() - rhs.getDefaultOrder();
            }
        });
        for (CustomModuleBean originalBean : beans) {
            // Resets each visibility flag to its default along with the order.
            originalBean.setFlagCustom(originalBean.isFlagDefaultCustom());
        }
        adapter.notifyDataSetChanged();
        // After the reset, order and flags match the defaults, so gray is what isSame would also
        // pick, provided defaultOrder runs 1..n.
        tvRecover.setBackgroundResource(R.drawable.button_custom_sort_gray);
    }

    @Override
    public void drag(int from, int to) {

    }

    @Override
    public void drop(int from, int to) {
        flagChange = true;
        // A drop onto the same slot still marks a change and reruns isSame.
        if (from != to) {
            CustomModuleBean item = beans.get(from);
            // The index to applies after removal. For example, [A,B,C] with from=0 and to=2
            // becomes [B,C,A].
            beans.remove(from);
            beans.add(to, item);
            adapter.notifyDataSetChanged();
        }
        isSame();
    }

    private void isSame() {
        // Starts gray and turns blue on any mismatch. A mismatch is row i holding a defaultOrder
        // other than i+1 (for example, orders [1,3,2] give blue) or a row whose flag differs from
        // its default.
        tvRecover.setBackgroundResource(R.drawable.button_custom_sort_gray);
        for (int i = 0; i < beans.size(); i++) {
            if (i + 1 != beans.get(i).getDefaultOrder()) {
                tvRecover.setBackgroundResource(R.drawable.button_custom_sort_blue);
            }
            if (beans.get(i).isFlagCustom() != beans.get(i).isFlagDefaultCustom()) {
                tvRecover.setBackgroundResource(R.drawable.button_custom_sort_blue);
            }
        }
    }

    @Override
    public void remove(int which) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the footer gives position == beans.size(). This check skips it, but isSame still
        // runs.
        if (position < beans.size()) {
            CustomModuleBean generalBean = beans.get(position);
            // Rows that cannot be cancelled are snapped back to their default flag and do not
            // count as a change.
            if (generalBean.isFlagAllowCancel()) {
                generalBean.setFlagCustom(!generalBean.isFlagCustom());
                flagChange = true;
            } else {
                generalBean.setFlagCustom(generalBean.isFlagDefaultCustom());
            }
            adapter.notifyDataSetChanged();
        }
        isSame();
    }

    @Override
    public void onSuccess(HttpCustomModule httpCustomModule, String jsonObject) {
        dealData(httpCustomModule);

        isSame();
        // Guards against adding a second footer if onSuccess runs again.
        if (lv.getFooterViewsCount() == 0) {
            lv.addFooterView(footView);
        }
        adapter.notifyDataSetChanged();

    }

    private void dealData(HttpCustomModule httpCustomModule) {
        List<HttpCustomModule.ModuleMapsBean> moduleMaps = httpCustomModule.getModuleMaps();
        // Copies each server module into a bean. Its isSelect becomes the current flag and
        // isDefault the flag that recoverSort restores.
        for (HttpCustomModule.ModuleMapsBean moduleMap : moduleMaps) {
            CustomModuleBean bean = new CustomModuleBean();
            bean.setId(moduleMap.getId());
            bean.setDefaultOrder(moduleMap.getDefaultOrder());
            bean.setText(moduleMap.getName());
            bean.setFlagCustom(moduleMap.isIsSelect());
            bean.setFlagAllowCancel(moduleMap.isIsAllowCancel());
            bean.setFlagDefaultCustom(moduleMap.isDefault());
            beans.add(bean);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        // Only the footer's recover button is registered with this listener.
        switch (v.getId()) {
            case R.id.tv_recover:
                recoverSort();
                break;
        }
    }

}
