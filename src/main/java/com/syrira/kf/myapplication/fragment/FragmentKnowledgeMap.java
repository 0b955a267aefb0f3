/*
 * Shows a two-level knowledge tree in a pull-to-refresh list. On first display, on a pull, or when
 * the fragment is shown again with flagKnowledgeMap set, downLoadData requests "knowledgeMap".
 * onSuccess flattens the response into rows, each top tag followed by its child tags, and installs
 * a fresh KnowledgeMapAdapter. onFinish stops the spinner. A tap opens KnowledgeEssayListActivity
 * for the tapped node.
 */
package com.syrira.kf.myapplication.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.KnowledgeEssayListActivity;
import com.syrira.kf.myapplication.activity.SeekEssayOneActivity;
import com.syrira.kf.myapplication.adapter.KnowledgeMapAdapter;
import com.syrira.kf.myapplication.adapterItem.KnowledgeHeadItem;
import com.syrira.kf.myapplication.adapterItem.KnowledgeNormalItem;
import com.syrira.kf.myapplication.bean.HttpKnowledgeTree;
import com.syrira.kf.myapplication.bean.Node;
import com.syrira.kf.myapplication.bean.TreeBean;
import com.syrira.kf.myapplication.utils.Http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.item.AdapterItem;

@TargetApi(23)
public class FragmentKnowledgeMap extends BaseFragment implements AdapterView.OnItemClickListener, Http.CallBack<HttpKnowledgeTree>,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_knowledge_tree)
    ListView lv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private static final String URL="knowledgeMap";
    /**
     * Holds the flattened rows. It is cleared and refilled on each successful load and passed to
     * each new adapter.
     */
    private ArrayList<TreeBean> trees = new ArrayList<>();
    private KnowledgeMapAdapter adapter;
    /**
     * Static, so the value is shared by every instance. It is read and reset only in
     * onHiddenChanged and initView, and when it is true as the fragment becomes visible, a reload
     * runs.
     */
    public static boolean flagKnowledgeMap = false;

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_one;
    }

    @Override
    protected String getFragmentName() {
        return "知识地图";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only on the hidden-to-shown change. Hiding the fragment never triggers a reload,
        // and the flag is cleared first so a reload happens once per request.
        if(!hidden && flagKnowledgeMap){
            flagKnowledgeMap = false;
            showRefresh();
        }
    }

    private void initView() {
        // Cleared because showRefresh below already loads fresh data.
        flagKnowledgeMap = false;
        srl.setColorSchemeResources(R.color.globalBlue,R.color.colorAccent);
        srl.setOnRefreshListener(this);
        lv.setOnItemClickListener(this);
        showRefresh();
    }

    private void showRefresh() {
        // The work is queued on the view's message queue, so it runs after the view is attached
        // and the spinner can be shown.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                downLoadData();
            }
        });
    }

    @OnClick(R.id.fl_search)
    void onGGTClick(View view){
        switch (view.getId()){

            case R.id.fl_search :
                toActivity(SeekEssayOneActivity.class);

                break;
        }
    }

    private void downLoadData() {
        Map<String, String> params = Http.getParams(getContext());
        Http.get(getContext(), URL, params, HttpKnowledgeTree.class, this);
    }

    /**
     * Example: tag A (id 1) with children B (2) and C (3), then tag D (4) with no children, gives
     * rows A(parent -1, type 0), B(parent 1), C(parent 1), D(parent -1, type 0). A null tag list
     * gives no rows.
     */
    private List<TreeBean> dealDownLoadData(HttpKnowledgeTree httpKnowledgeTree){
        List<TreeBean> tree = new ArrayList<>();
        List<HttpKnowledgeTree.TagsMapBean> list = httpKnowledgeTree.getTagsMap();
        if(list != null){
            for(HttpKnowledgeTree.TagsMapBean childFather : list){
                List<HttpKnowledgeTree.TagsMapBean.NextTagsMapBean> child = childFather.getNextTagsMap();
                // A parent id of -1 marks a top-level row. Only these rows are given type 0 here.
                TreeBean treeBeanFather = new TreeBean(childFather.getId(), -1, childFather.getTagName());
                treeBeanFather.setType(0);
                tree.add(treeBeanFather);
                if(child != null){
                    for(HttpKnowledgeTree.TagsMapBean.NextTagsMapBean childOne : child){
                        TreeBean treeBeanChildOne = new TreeBean(childOne.getId(),childFather.getId(),childOne.getTagName());
                        tree.add(treeBeanChildOne);
                    }
                }
            }
        }
        return tree;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lvItemClick(position);
    }

    /**
     * Uses the adapter's node list, not trees, so positions follow the rows the adapter shows. The
     * bounds check ignores taps on rows beyond that list.
     */
    private void lvItemClick(int position) {
        List<Node> nodes = adapter.getmNode();
        if(position < nodes.size()){
            Node node = nodes.get(position);
            Intent intent = new Intent(getActivity(),KnowledgeEssayListActivity.class);
            intent.putExtra("type","map");
            intent.putExtra("tid",node.getId());
            // The layer is sent as a string equal to the node level plus 2, so level 0 gives "2".
            intent.putExtra("layer",""+(node.getLevel()+2));
            intent.putExtra("title",node.getName());
            startActivity(intent);
        }
    }

    /**
     * A failed load leaves the current list as it is, and onFinish still stops the spinner.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
        srl.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        downLoadData();
    }

    @Override
    public void onSuccess(HttpKnowledgeTree result, String text) {
        trees.clear();
        trees.addAll(dealDownLoadData(result));
        try {
            // A new adapter is built on every success rather than updating the old one.
            adapter = new KnowledgeMapAdapter(getActivity(),trees,0) {
                @Override
                public AdapterItem<Node> getItem(Node node) {
                    int type = node.getType();
                    AdapterItem<Node> item;
                    // Type 0 (the top-level rows) gets KnowledgeNormalItem, which receives the
                    // adapter. Every other type gets KnowledgeHeadItem.
                    switch (type){

                        case 0 :
                            item = new KnowledgeNormalItem(adapter);
                            break;
                        default :
                            item = new KnowledgeHeadItem();
                            break;
                    }
                    return item;
                }
            };
            lv.setAdapter(adapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
