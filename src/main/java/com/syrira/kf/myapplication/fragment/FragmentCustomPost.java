/*
 * Sends the same customization query as the industry screen but shows two grids: positions, of
 * which one at a time is selected, and the questions (tags) of that position, of which at most
 * three are selected. Picking a different position discards the chosen tags and fetches that
 * position's tags from tagList with operate=next, ignoring any reply that no longer matches the
 * selected position. The response handler also records experience and industry ids so the save
 * request resends them unchanged. oldPost holds the index in postData of the selected position and
 * must stay in step with the isCustom flags there; saving works as on the industry screen.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.CustomActivity;
import com.syrira.kf.myapplication.adapterItem.CustomNodeItem;
import com.syrira.kf.myapplication.bean.BeanCustomNode;
import com.syrira.kf.myapplication.bean.HttpCustomNode;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTGridView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 定制岗位
 */

public class FragmentCustomPost extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, Http.CallBack<HttpCustomNode> {

    private static final String URL = "user/customize";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_position)
    TextView tvPost;
    @BindView(R.id.tv_node)
    TextView tvNode;

    @BindView(R.id.gv_position)
    GGTGridView gvPost;
    @BindView(R.id.gv_node)
    GGTGridView gvNode;

    /**
     * Each adapter is built over its own list, so a grid changes only by editing that list and
     * refreshing.
     */
    private CommonAdapter<BeanCustomNode> adapterPost;
    private CommonAdapter<BeanCustomNode> adapterNode;
    private List<BeanCustomNode> postData = new ArrayList<>();
    private List<BeanCustomNode> nodeData = new ArrayList<>();
    private String experience;
    /**
     * Id of the selected position, or null when none is selected; queryNextTag compares replies
     * against it.
     */
    private String post;
    private Set<String> industryNodes = new HashSet<>();
    /**
     * Ids of the selected tags, capped at three by onItemClick.
     */
    private Set<String> nodes = new HashSet<>();
    private static final String URL_TAG = "tagList";
    /**
     * Index in postData of the selected position, or -1 when none; onItemClick uses it to unmark
     * the previous choice.
     */
    private int oldPost = -1;

    @Override
    protected void initAllView(Bundle savedInstanceState) {

        initView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_post;
    }

    @Override
    protected String getFragmentName() {
        return "定制岗位";
    }

    private void initView() {

        tvTitle.setText("定制岗位/问题");//初始化title和commit
        tvCommit.setText("保存");
        tvCommit.setVisibility(View.VISIBLE);

        adapterPost = new CommonAdapter<BeanCustomNode>(postData, 1) {//初始化一个通用的adapter
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new CustomNodeItem();
            }
        };

        adapterNode = new CommonAdapter<BeanCustomNode>(nodeData, 1) {//初始化一个通用的adapter
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new CustomNodeItem();
            }
        };

        gvPost.setOnItemClickListener(this);
        gvNode.setOnItemClickListener(this);

        gvPost.setAdapter(adapterPost);//给gridView添加适配器
        gvNode.setAdapter(adapterNode);

        // The first query is sent once both adapters exist, since the response refreshes them.
        onRefresh();
    }

    /**
     * 请求数据
     */

    @Override
    public void onRefresh() {

        Map<String, String> params = Http.getParams(getContext());

        params.put("operate", "query");
        params.put("position", PreferenceUtils.getLongString(getContext(), "position"));

        Http.post(getContext(), URL, params, HttpCustomNode.class, this);
    }

    @OnClick({R.id.tv_commit, R.id.iv_back})
    void onGGTClick(View v) {

        switch (v.getId()) {

            case R.id.tv_commit:

                updateCustom();

                break;

            case R.id.iv_back:

                getActivity().onBackPressed();

                break;
        }
    }

    /**
     * 获取数据成功
     *
     * @param httpCustomNode json对象
     * @param data           返回的原始文本
     */

    @Override
    public void onSuccess(HttpCustomNode httpCustomNode, String data) {

        // Both grid lists are rebuilt from scratch on each response.
        postData.clear();

        nodeData.clear();

        dealData(httpCustomNode.getExperienceList(), null, 0, httpCustomNode.getCustomizeInfoMap().getExperience());

        dealData(httpCustomNode.getPositionList(), postData, 1, httpCustomNode.getCustomizeInfoMap().getPosition());

        List<String> industry = httpCustomNode.getCustomizeInfoMap().getIndustry();

        String[] stringsIndustry = new String[industry.size()];

        for (int i = 0; i < industry.size(); i++) {

            stringsIndustry[i] = industry.get(i);

        }

        // Industries are only recorded into industryNodes, so saving here resends them unchanged.
        dealData(httpCustomNode.getIndustryList(), null, 2, stringsIndustry);

        List<String> customizeTag = httpCustomNode.getCustomizeInfoMap().getCustomizeTag();

        String[] customNode = new String[customizeTag.size()];

        for (int i = 0; i < customizeTag.size(); i++) {

            customNode[i] = customizeTag.get(i);
        }

        dealData(httpCustomNode.getTowTagsList(), nodeData, 3, customNode);

        // An empty section hides both its grid and its title.
        showOrHide(postData, gvPost, tvPost);//根据数据的个数决定是否显示岗位和问题

        showOrHide(nodeData, gvNode, tvNode);

        notifyChanged();
    }

    private void notifyChanged() {

        adapterPost.notifyDataSetChanged();

        adapterNode.notifyDataSetChanged();
    }

    /**
     * 处理服务器传来的自定制数据
     *
     * @param dataList   原来自定制的数据
     * @param customList 存储系统定制的数据，默认为空
     * @param type       标记的数据的类型：经验、岗位、行业或问题
     * @param customs    定制或默认定制的数据
     * @param <T>        泛型
     * @return 返回集合
     */

    private <T> List<BeanCustomNode> dealData(List<T> dataList, List<BeanCustomNode> customList, int type, String... customs) {

        // position counts only appended nodes, so it equals the index the node gets in customList.
        // For positions p0, p1, p2 with customs [p1], p0 is appended first, so the match on p1
        // sets oldPost to 1.
        int position = 0;

        for (T t : dataList) {

            HttpCustomNode.NodeListBean data = (HttpCustomNode.NodeListBean) t;

            BeanCustomNode customNode = new BeanCustomNode();

            customNode.setAid(data.getId());

            customNode.setName(data.getTagName());

            for (String custom : customs) {

                if (data.getId().equals(custom)) {

                    customNode.setCustom(true);

                    switch (type) {

                        case 0:

                            experience = data.getId();//自定制经验

                            break;

                        case 1:

                            oldPost = position;

                            post = data.getId();//定制的岗位

                            break;

                        case 2:

                            industryNodes.add(custom);
                            break;

                        case 3:

                            nodes.add(custom);
                            break;
                    }
                }
            }

            if (customList != null) {

                customList.add(customNode);

                position++;
            }
        }

        return customList;//返回系统定制的数据
    }

    /**
     * 根据数据是否为空显示或隐藏列表及其标题
     *
     * @param list 数据
     * @param gv   列表
     * @param tv   标题
     */

    private void showOrHide(List<BeanCustomNode> list, GGTGridView gv, TextView tv) {

        // A null list leaves the visibility as it was.
        if (list != null) {

            if (list.size() > 0) {

                gv.setVisibility(View.VISIBLE);

                tv.setVisibility(View.VISIBLE);

            } else {

                gv.setVisibility(View.GONE);

                tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * gridView的item事件处理
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Set on every tap, even one that changes nothing, such as tapping the selected position
        // again.
        CustomActivity.flagChange = true;

        BeanCustomNode oldCustomNode = null;

        BeanCustomNode newCustomNode;

        // Taps on the position grid go to the first case; any other grid, here the tag grid, falls
        // to default.
        switch (parent.getId()) {

            case R.id.gv_position:

                // The previously selected node is remembered so it can be unmarked after the
                // switch, keeping one position selected.
                if (oldPost != -1 && oldPost != position) {//如果之前选过另一个岗位

                    oldCustomNode = postData.get(oldPost);

                }

                newCustomNode = postData.get(position);

                // Tapping the already selected position changes nothing, so a selection cannot be
                // undone that way. Any other tap flips the node, which turns it on as only one
                // position is marked at a time; with oldPost 1, tapping index 2 marks node 2,
                // unmarks node 1 below and sets oldPost to 2.
                if (oldPost != position) {//如果点击不是上一次的

                    newCustomNode.setCustom(!newCustomNode.isCustom());

                    // Tags chosen for the old position are dropped from both the set and the grid
                    // before the new tags are requested.
                    nodes.clear();

                    nodeData.clear();

                    // The reply handler checks tid against post, which is updated just below.
                    queryNextTag(newCustomNode.getAid());//如果点击岗位之后，请求定制岗位“问题”
                }

                oldPost = position;//岗位标记

                if (newCustomNode.isCustom()){

                    post = newCustomNode.getAid();

                }else{

                    post = null;

                }

                break;

            default://最多定制3个问题

                newCustomNode = nodeData.get(position);

                if (!newCustomNode.isCustom()) {

                    // A fourth tag is ignored without notice: with three ids already in nodes,
                    // tapping an unselected tag leaves it unmarked.
                    if (nodes.size() < 3) {

                        nodes.add(newCustomNode.getAid());

                        newCustomNode.setCustom(true);
                    }

                } else {

                    nodes.remove(newCustomNode.getAid());

                    newCustomNode.setCustom(false);
                }

                break;
        }

        // Unmarking happens after the new node is handled, so at most one position stays marked.
        if (oldCustomNode != null) {

            oldCustomNode.setCustom(false);

        }

        // Both grids are refreshed, as a position tap also emptied the tag list.
        notifyChanged();
    }

    /**
     * 查询定制岗位的问题
     *
     * @param tid 定制岗位的id
     */

    private void queryNextTag(final String tid) {

        Map<String, String> params = Http.getParams(getContext());

        params.put("operate", "next");

        params.put("positionId", tid);

        Http.get(getContext(), URL_TAG, params, HttpCustomNode.class, new Http.CallBack<HttpCustomNode>() {
            @Override
            public void onSuccess(HttpCustomNode httpCustomNode, String data) {

                // A reply for a position that is no longer selected, because another was picked
                // meanwhile, is dropped so it cannot replace the current tags.
                if (!tid.equals(post)) {//已改选其他岗位
                    return;
                }

                // Replaces any current tags with the ones in this reply, all unmarked to match the
                // emptied nodes set.
                nodeData.clear();

                List<HttpCustomNode.NodeListBean> tagsMap = httpCustomNode.getTagsMap();

                for (HttpCustomNode.NodeListBean tags : tagsMap) {

                    BeanCustomNode customNode = new BeanCustomNode();

                    customNode.setAid(tags.getId());

                    customNode.setName(tags.getTagName());

                    customNode.setCustom(false);

                    nodeData.add(customNode);

                }

                // The tag section is shown only when this position has tags.
                showOrHide(nodeData, gvNode, tvNode);

                adapterNode.notifyDataSetChanged();

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 保存已经定制好的岗位信息
     */

    public void updateCustom() {

        // Builds the same update request as the industry screen; omitted keys are those still null
        // or empty.
        DialogUtils.showDialog(getContext());

        Map<String, String> params = Http.getParams(getContext());

        params.put("operate", "update");

        if (experience != null) {//如果经验小节不为空，则将数据添加入params集合

            params.put("experience", experience);

        }

        if (post != null) {//如果岗位不为空，则将数据添加入params集合

            params.put("position", post);

        }

        if (industryNodes.size() > 0) {

            String node = industryNodes.toString();

            params.put("industry", node.substring(1, node.length() - 1).replace(" ", ""));

        }

        if (nodes.size() > 0) {

            // Turns a set printed as "[3, 9]" into "3,9".
            String node = nodes.toString();

            params.put("tag", node.substring(1, node.length() - 1).replace(" ", ""));

        }

        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String o, String data) {

                // On success the unsaved-changes flag is cleared, a "refresh" event is posted and
                // the screen closes.
                CustomActivity.flagChange = false;

                ToastUtils.showToast(getContext(), "保存成功");

                EventBus.getDefault().post("refresh");

                getActivity().onBackPressed();

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

                // Closes the dialog opened at the start of updateCustom.
                DialogUtils.cancelDialog();

            }
        });
    }
}
