/*
 * Loads the user's saved customization from user/customize with operate=query, shows only the
 * industry entries in a grid, and lets the user toggle them one by one or all at once before
 * saving them back with operate=update. The response handler records the chosen experience,
 * position, industry and tag ids in fields, because the save request resends all four kinds even
 * though this screen edits only industries. industryNodes must mirror the isCustom flags in
 * industryData, so every toggle path updates both and then refreshes the adapter. On a successful
 * save the shared CustomActivity.flagChange is cleared, a "refresh" event is posted on EventBus
 * and the screen closes.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 定制行业
 */

public class FragmentCustomIndustry extends BaseFragment implements AdapterView.OnItemClickListener, Http.CallBack<HttpCustomNode> {

    private static final String URL = "user/customize";
    @BindView(R.id.gv_fragment_custom_industry)
    GridView gv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;

    /**
     * Adapter built over industryData itself, so the grid changes only by editing that list and
     * calling notifyDataSetChanged.
     */
    private CommonAdapter<BeanCustomNode> adapter;
    private List<BeanCustomNode> industryData = new ArrayList<>();
    /**
     * Experience and position ids last matched by dealData; they stay null when nothing matched
     * and are then left out of the save request.
     */
    private String experience;
    private String post;
    /**
     * Tag ids recorded from the query response; they are not editable here and are only resent on
     * save.
     */
    private Set<String> nodes = new HashSet<>();
    /**
     * Ids of the industries currently marked selected, kept in step with the isCustom flag of each
     * item in industryData.
     */
    private Set<String> industryNodes = new HashSet<>();

    @Override
    protected void initAllView(Bundle savedInstanceState) {


        // The adapter is created before the request is sent, since the response handler refreshes
        // it.
        initView();//初始化视图和adapter
        downLoad();

    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_choose_all})
    void onGGTClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:

                getActivity().onBackPressed();

                break;

            case R.id.tv_commit:

                updateCustom();

                break;

            case R.id.tv_choose_all:

                chooseAll();

                break;

        }
    }

    /**
     * 点击全选行业按钮，事件
     */

    private void chooseAll() {

        // The screen counts as all-selected when the selected-id count equals the item count; with
        // 5 industries, 5 ids means this tap clears everything, while 3 ids means it selects all
        // 5.
        boolean flagChooseAll = industryNodes.size() == industryData.size();

        if (flagChooseAll){

            industryNodes.clear();

            // After clearing, the button shows the "select all industries" label and background;
            // the else branch shows the "cancel select all" state.
            tvChooseAll.setText("选择全部行业");
            tvChooseAll.setBackgroundResource(R.drawable.button_custom_sort_blue);

        }else {

            tvChooseAll.setText("取消选择全部行业");
            tvChooseAll.setBackgroundResource(R.drawable.button_industry_blue);

        }

        // Every item gets the opposite of the old all-selected state; when selecting, each id is
        // added and the set ignores ids already present, so the count ends equal to the item
        // count.
        for (BeanCustomNode beanCustomNode : industryData){

            beanCustomNode.setCustom(!flagChooseAll);

            if (!flagChooseAll){

                industryNodes.add(beanCustomNode.getAid());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 请求定制数据
     */

    public void downLoad() {

        Map<String, String> params = Http.getParams(getContext());

        params.put("operate", "query");
        // The position id stored in preferences is sent along with the query.
        params.put("position", PreferenceUtils.getLongString(getContext(), "position"));

        // This fragment is the callback, so the parsed HttpCustomNode arrives in onSuccess.
        Http.post(getContext(), URL, params, HttpCustomNode.class, this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_industry;
    }

    @Override
    protected String getFragmentName() {
        return "定制行业";
    }

    private void initView() {

        tvTitle.setText("行业信息");//初始化title和commit
        tvCommit.setText("保存");
        tvCommit.setVisibility(View.VISIBLE);

        adapter = new CommonAdapter<BeanCustomNode>(industryData, 1) {//初始化一个通用的adapter
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                // Each grid cell is a CustomNodeItem bound to one BeanCustomNode.
                return new CustomNodeItem();
            }
        };

        gv.setAdapter(adapter);//给gridView添加适配器
        gv.setOnItemClickListener(this);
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

        // Each element is cast to NodeListBean whatever T is, turned into a BeanCustomNode, and
        // marked selected if its id equals any entry of customs. For example ids a, b, c with
        // customs [b] and type 2 yields three nodes with only b marked, and adds b to
        // industryNodes.
        for (T t : dataList) {

            HttpCustomNode.NodeListBean data = (HttpCustomNode.NodeListBean) t;

            BeanCustomNode customNode = new BeanCustomNode();

            customNode.setAid(data.getId());

            customNode.setName(data.getTagName());

            for (String custom : customs) {

                if (data.getId().equals(custom)) {

                    customNode.setCustom(true);

                    // type picks where a match is recorded: 0 and 1 overwrite a single field so
                    // the last match wins, while 2 and 3 add to a set.
                    switch (type) {

                        case 0:

                            experience = data.getId();//自定制经验

                            break;

                        case 1:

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

            // Nodes are kept only when a list is given; with null the call just records matches
            // and returns null.
            if (customList != null) {

                customList.add(customNode);

            }
        }

        return customList;//返回系统定制的数据
    }

    /**
     * 定制节点子点击事件
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        BeanCustomNode newCustomNode = industryData.get(position);//得到点击的节点

        // Items flagged as default cannot be toggled, so a tap on them changes nothing at all.
        if (!newCustomNode.isDefault()) {//如果是默认的就不让改变

            newCustomNode.setCustom(!newCustomNode.isCustom());

            if (newCustomNode.isCustom()) {//如果自定制了

                industryNodes.add(newCustomNode.getAid());//添加该Id

            } else {

                industryNodes.remove(newCustomNode.getAid());//否则删除该Id

            }

            // Marks the shared activity flag for unsaved changes; the save success handler resets
            // it.
            CustomActivity.flagChange = true;

            // Same size test as chooseAll, so the button label also follows single taps.
            boolean flagChooseAll = industryNodes.size() == industryData.size();

            if (flagChooseAll){//如果全部行业都已选中

                tvChooseAll.setText("取消选择全部行业");//改变按钮的显示
                tvChooseAll.setBackgroundResource(R.drawable.button_industry_blue);

            }else{

                tvChooseAll.setText("选择全部行业");
                tvChooseAll.setBackgroundResource(R.drawable.button_custom_sort_blue);

            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取定制数据成功，显示全选按钮并刷新行业列表
     * @param httpCustomNode json对象
     * @param data 返回的原始文本
     */

    @Override
    public void onSuccess(HttpCustomNode httpCustomNode, String data) {

        // The response can arrive after the views were unbound, when the bound field is null.
        if (tvChooseAll!= null){//如果视图仍然存在

            tvChooseAll.setVisibility(View.VISIBLE);//显示选择全部行业的按钮
        }

        // The grid list is rebuilt from scratch on each response.
        industryData.clear();

        // Experience and position are only recorded, not shown, so no list is passed.
        dealData(httpCustomNode.getExperienceList(), null, 0, httpCustomNode.getCustomizeInfoMap().getExperience());

        dealData(httpCustomNode.getPositionList(), null, 1, httpCustomNode.getCustomizeInfoMap().getPosition());

        List<String> industry = httpCustomNode.getCustomizeInfoMap().getIndustry();

        // The industry ids are copied into an array to pass as dealData's varargs; the tag ids
        // below are copied the same way.
        String[] stringsIndustry = new String[industry.size()];

        for (int i = 0; i < industry.size(); i++) {

            stringsIndustry[i] = industry.get(i);

        }

        // Only the industry entries fill industryData, the list the grid shows.
        dealData(httpCustomNode.getIndustryList(), industryData, 2, stringsIndustry);

        List<String> customizeTag = httpCustomNode.getCustomizeInfoMap().getCustomizeTag();

        String[] customNode = new String[customizeTag.size()];

        for (int i = 0; i < customizeTag.size(); i++) {

            customNode[i] = customizeTag.get(i);

        }

        dealData(httpCustomNode.getTowTagsList(), null, 3, customNode);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }

    public void updateCustom() {

        // The loading dialog is dismissed in the callback's onFinish.
        DialogUtils.showDialog(getContext());

        Map<String, String> params = Http.getParams(getContext());

        params.put("operate", "update");

        if (experience != null) {//如果经验小节不为空，则将数据添加入params集合

            params.put("experience", experience);

        }

        if (post != null) {//如果岗位不为空，则将数据添加入params集合

            params.put("position", post);

        }

        // Keys for empty sets, like those for null experience or position, are left out of the
        // request.
        if (industryNodes.size() > 0) {

            // A set's toString gives text like "[12, 7]"; dropping the brackets and spaces turns
            // it into "12,7", in HashSet iteration order, which is not fixed.
            String node = industryNodes.toString();

            params.put("industry", node.substring(1, node.length() - 1).replace(" ", ""));
            LogUtils.showLog(this,node.substring(1, node.length() - 1).replace(" ", ""));
        }

        if (nodes.size() > 0) {

            String node = nodes.toString();

            params.put("tag", node.substring(1, node.length() - 1).replace(" ", ""));

        }

        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String o, String data) {

                // Clears the unsaved-changes flag, tells listeners through the "refresh" event to
                // reload, and leaves the screen.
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
