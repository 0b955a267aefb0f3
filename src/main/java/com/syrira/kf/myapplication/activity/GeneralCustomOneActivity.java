/*
 * Shows a screen with a title, a custom title and a grid of custom module items, and labels the
 * commit text view "保存". On creation it reads three string extras from the launching intent. Two
 * of them fill the title views and the third is kept in the url field. It then attaches a
 * single-type adapter, backed by the beans list, to the grid. The back button closes the screen,
 * and grid taps are delivered to this activity as the item click listener.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.CustomNodeItem;
import com.syrira.kf.myapplication.mybean.CustomModuleBean;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class GeneralCustomOneActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra keys: a caller puts its strings under these names before starting the activity,
     * and initView reads them back by the same names.
     */
    public static String TITLE = "title";
    public static String CUSTOM_TITLE = "custom_title";
    public static String GENERAL_URL = "general_url";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tv_custom_title)
    TextView tvCustomTitle;
    private CommonAdapter<CustomModuleBean> adapter;
    /**
     * The same list object is handed to the adapter, so the grid shows whatever this list holds at
     * the next notifyDataSetChanged.
     */
    private List<CustomModuleBean> beans = new ArrayList<>();
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on the @BindView fields already being bound,
        // because initView writes to tvTitle, tvCustomTitle, tvCommit and gv straight away.
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra(TITLE));
        tvCustomTitle.setText(intent.getStringExtra(CUSTOM_TITLE));
        url = intent.getStringExtra(GENERAL_URL);
        tvCommit.setText("保存");
        // The 1 is the number of item view types; with no getItemType override, every bean is
        // drawn by a CustomNodeItem.
        adapter = new CommonAdapter<CustomModuleBean>(beans, 1) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new CustomNodeItem();
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
    }


    @Override
    protected String getActivityName() {
        return "一栏定制页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_genaral_custom_one;
    }

    @OnClick({R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
