/*
 * A fragment that inflates the transfer-class layout, binds its list view and builds a
 * TransferClassListViewAdapter over a list that starts empty.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapter.TransferClassListViewAdapter;
import com.syrira.kf.myapplication.dealBeans.TransferClassBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransferClass extends BaseFragment {
    /**
     * Created with the field, so the adapter never receives a null list.
     */
    private List<TransferClassBean> list = new ArrayList<>();
    private TransferClassListViewAdapter adapter;
    @BindView(R.id.lv_deal_transferorbuyclass)
    ListView lvTransferClass;
    @Override
    protected void initAllView(Bundle savedInstanceState) {

        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal_transferclass;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }


    private void initViews() {
        // The adapter is given this same list instance, so later additions to it are what the
        // adapter would display.
        adapter = new TransferClassListViewAdapter(getContext(), list, R.layout.listview_transferorbuyclass_item);
    }
}
