/*
 * Shows one comment as a header row followed by its replies in a paged list, and lets a logged-in
 * user reply through a dialog. onCreate reads the comment and topic ids from the intent, then
 * builds the list adapter and the reply dialog. showSRL starts a page-0 load through onRefresh.
 * Scrolling to the end calls canRefreshListener, which loads the next page only when flagCanDown
 * and nextPage are both set. dealData turns each response into rows and updates the paging state
 * and list footer. Tapping a row records re_id and reply_id for submitComment, which posts the
 * reply and reloads the list on success.
 */
package com.syrira.kf.myapplication.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.RespondListItem;
import com.syrira.kf.myapplication.bean.HttpRespondCommendInfo;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ListViewUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 问题评论的详情
 */
public class RespondCommentInfoActivity extends BaseActivity implements GGTListView.CanRefreshListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv)
    GGTListView lv;

    //分页
    private boolean nextPage;
    /**
     * Sent as pageNo. dealData overwrites it with the server's index, and a failed load steps it
     * back.
     */
    private int currentPage;
    //现在是否可以下载信息
    private boolean flagCanDown;
    //评论框中是否有内容
    private boolean flagHaveInfo;
    //评论数据适配器
    private CommonAdapter<UniversalProblemBean> adapter;
    //数据
    private List<UniversalProblemBean> data = new ArrayList<>();
    //上一个页面的id
    private String tpId;
    //上一个界面的文章id
    private String aid;

    //用于评论的Dialog 评论框以及包含评论框的Dialog
    private EditText et;
    /**
     * Built once in initDialog and shown from onItemClick.
     */
    private Dialog dialog;

    //评论的名字 评论的id 评论的回复的id
    private String nickName;
    /**
     * Id of the tapped reply row. It is null when the header is tapped, and then pId falls back to
     * re_id.
     */
    private String reply_id;
    /**
     * Always the id of the header row at position 0, and sent as cId.
     */
    private String re_id;

    //网址
    private static final String URL = "comment";
    /**
     * Endpoint used by submitComment to post a reply.
     */
    private static final String REPLYURL = "publishComment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Creates et and dialog, which onItemClick and onClick later use.
        initDialog();
    }

    @Override
    protected String getActivityName() {
        return "问答评论详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_respond_comment_info;
    }

    //初始化评论框
    private void initDialog() {
        // The inflated view has no parent and is handed to DialogUtils to become the dialog's
        // content.
        View inflate = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);

        et = (EditText) inflate.findViewById(R.id.et_commend_info);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断评论框中有无内容
                flagHaveInfo = s.length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获得按钮
        TextView cancle = (TextView) inflate.findViewById(R.id.tv_activity_commend_cancle);
        TextView submit = (TextView) inflate.findViewById(R.id.tv_activity_commend_submit);

        //设置按钮点击
        cancle.setOnClickListener(this);
        submit.setOnClickListener(this);

        //拿到dialog
        dialog = DialogUtils.getCommentDialog(this, inflate, et);
    }

    private void initView() {
        //得到上一个页面的id 和上一个界面是谁的文章
        tpId = getIntent().getStringExtra("text");
        // aid is copied into every row's topicId and sent as oId when replying.
        aid = getIntent().getStringExtra("oId");

        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        showSRL();

        //适配器
        adapter = new CommonAdapter<UniversalProblemBean>(data, 2) {
            // The adapter has two view types. "head" builds the header-style RespondListItem, and
            // "list" or any other key builds the plain one.
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                RespondListItem item;
                //判断是否显示头布
                switch ((String) type) {
                    case "head":
                        item = new RespondListItem(true);
                        break;
                    case "list":
                    default:
                        item = new RespondListItem(false);
                        break;
                }
                return item;
            }

            @Override
            public Object getItemType(UniversalProblemBean bean) {
                // The type string is the "head" or "list" value set in dealData.
                return bean.getType();
            }
        };
        //设置适配器
        lv.setAdapter(adapter);
        // onItemClick uses the click position to index data directly.
        lv.setOnItemClickListener(this);
        // Reaching the end of the list calls canRefreshListener to load more.
        lv.setRefreshListener(this);
    }

    private void showSRL() {
        // Posting delays the work until the layout is ready. onRefresh is called directly because
        // setting the spinner from code does not fire the refresh listener.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                onRefresh();
            }
        });
    }

    //设置点击
    @OnClick({R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //下载数据
    private void downLoadData() {
        //设置param
        Map<String, String> params = Http.getParams(getContext());
        params.put("cId", tpId);
        // Pages count from 0. onRefresh sends 0 and each scroll load sends the next number.
        params.put("pageNo", currentPage + "");
        params.put("cId", tpId);
        //下载数据
        Http.get(getContext(), URL, params, HttpRespondCommendInfo.class, new Http.CallBack<HttpRespondCommendInfo>() {
            @Override
            public void onSuccess(HttpRespondCommendInfo result, String info) {
                //首页的话清空列表
                if (result.getCommentPage().getIndex() == 0) {
                    // A page-0 response replaces the list, so a refresh never appends duplicates.
                    data.clear();
                }
                //添加数据
                data.addAll(dealData(result));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                // Undoes the increment from canRefreshListener so the next scroll retries the same
                // page, for example a failed page 3 returns to 2. The check keeps the value from
                // going below 0.
                if (currentPage > 0) {
                    currentPage--;
                }
            }

            @Override
            public void onFinish() {
                //恢复滚动加载和 下拉刷新
                flagCanDown = true;
                // Turns scroll loading back on and hides the spinner.
                srl.setRefreshing(false);
            }
        });
    }

    //滚动数据
    @Override
    public void canRefreshListener() {
        // flagCanDown stays false until the first download finishes, which stops overlapping
        // loads. With nextPage true and currentPage 1, this requests page 2.
        if (flagCanDown) {
            if (nextPage) {
                //不许其他刷新
                flagCanDown = false;
                //页数加一
                currentPage++;
                //下载数据
                downLoadData();
            }
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        //页数变成0
        currentPage = 0;
        //下载数据
        downLoadData();
    }

    /**
     * Besides building rows, dealData updates currentPage and nextPage and shows or hides the list
     * footer.
     */
    private Collection<? extends UniversalProblemBean> dealData(HttpRespondCommendInfo result) {
        //返回的列表
        List<UniversalProblemBean> list = new ArrayList<>();

        // The server's index replaces the local counter, so later page requests continue from what
        // the server returned.
        currentPage = result.getCommentPage().getIndex();
        nextPage = result.getCommentPage().isNext();
        //根据是否有下一页来显示脚布
        ListViewUtils.addOrRemoveFootView(lv, nextPage);

        // The header row is added only on page 0, which keeps it at position 0. onItemClick relies
        // on that when it reads data.get(0).
        if (currentPage == 0) {
            //头布要显示
            HttpRespondCommendInfo.CommentBean commentDetailInfo = result.getComment();

            UniversalProblemBean respondBean = new UniversalProblemBean();
            //设置显示条目
            respondBean.setType("head");
            //设置id
            respondBean.setId(commentDetailInfo.getId());
            //设置头像
            respondBean.setUserPhotoUrl(commentDetailInfo.getUserImage());
            //设置名字
            respondBean.setUserName(commentDetailInfo.getNickname());
            //设置职务
            respondBean.setNode(commentDetailInfo.getPosition());

            //设置是否点赞
            respondBean.setFlagIsPraise(commentDetailInfo.isUserPraiseStatus());
            //点赞数
            respondBean.setPraiseNumber(commentDetailInfo.getPraiseNum());
            //评论数
            respondBean.setCommentNumber(commentDetailInfo.getReplyNum());
            //评论内容
            respondBean.setProblemInfo(commentDetailInfo.getContent());
            //用户id
            respondBean.setUserId(commentDetailInfo.getUserId());
            //文章是谁的
            respondBean.setTopicId(aid);

            list.add(respondBean);
        }

        // Each reply becomes a "list" row with the same fields as the header.
        List<HttpRespondCommendInfo.CommentPageBean.ResultBean> comments = result.getCommentPage().getResult();
        for (HttpRespondCommendInfo.CommentPageBean.ResultBean comment : comments) {
            UniversalProblemBean bean = new UniversalProblemBean();
            //设置显示条目
            bean.setType("list");

            bean.setId(comment.getId());
            //设置头像
            bean.setUserPhotoUrl(comment.getUserImage());
            //名字
            bean.setUserName(comment.getNickname());

            //职务
            bean.setNode(comment.getPosition());
            //是否点赞
            bean.setFlagIsPraise(comment.isUserPraiseStatus());
            //点赞数
            bean.setPraiseNumber(comment.getPraiseNum());
            //评论数
            bean.setCommentNumber(comment.getReplyNum());
            //评论内容
            bean.setProblemInfo(comment.getContent());
            //用户id
            bean.setUserId(comment.getUserId());
            //文章是谁的
            bean.setTopicId(aid);

            list.add(bean);
        }
        return list;
    }

    //回复评论
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //评论，需要登录
        //是否登录成功
        if (LoginUtils.isLogin(getContext())) {
            // The position maps straight into data, with the header at 0.
            UniversalProblemBean problemBean = data.get(position);
            String userId = problemBean.getUserId();
            //判断是否是自己
            if (userId.equals(LoginUtils.getUserInfo(getContext()).getUserId())) {
                ToastUtils.showToast(getContext(), "无法对自己进行评论哦");
            } else {
                // Whichever row is tapped, the reply is filed under the header comment.
                re_id = data.get(0).getId();
                //文章评论
                if (position == 0) {
                    // Tapping the header replies to the comment itself, so reply_id is cleared and
                    // the hint is left blank.
                    reply_id = null;
                    //提示
                    et.setHint("");
                } else {
                    reply_id = problemBean.getId();
                    nickName = problemBean.getUserName();
                    // For example, tapping a reply by "Li" shows the hint "回复 Li : ".
                    et.setHint("回复 " + nickName + " : ");
                }
                dialog.show();
            }
        } else {
            //没有登录就去登录页面
            toActivity(LoginActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel asks for confirmation when the box has text, and otherwise closes the dialog
            // directly.
            case R.id.tv_activity_commend_cancle:
                //评论框有内容时先询问
                if (flagHaveInfo) {
                    // 弹出
                    AlertUtils.showAlertDialogAndDismiss(this, "是否退出此次编辑？", dialog);
                } else {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_activity_commend_submit:
                //点击了提起评论，将评论发给服务器
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // The text is checked without trimming, so only a completely empty box is rejected.
        String currentComment = et.getText().toString();
        if (!TextUtils.isEmpty(currentComment)) {
            //显示充电界面
            DialogUtils.showDialog(this);
            Map<String, String> params = Http.getParams(getContext());
            params.put("oId", aid);
            params.put("oType", "2");
            params.put("cId", re_id);
            // pId is the tapped reply when there is one, otherwise the header. Replying to the
            // header therefore sends the same id as both cId and pId.
            if (!TextUtils.isEmpty(reply_id)) {
                params.put("pId", reply_id);
            } else {
                params.put("pId", re_id);
            }
            params.put("content", currentComment);

            Http.post(getContext(), REPLYURL, params, new Http.CallBack<String>() {
                // Reloads from page 0 so the new reply appears. Clearing et also resets
                // flagHaveInfo through its watcher.
                @Override
                public void onSuccess(String result, String info) {
                    //刷新页面
                    showSRL();
                    //提示评论成功
                    ToastUtils.showToast(RespondCommentInfoActivity.this.getContext(),
                            "评论成功");
                    //评论框设为没有内容
                    et.setText("");
                    //dismiss掉
                    dialog.dismiss();
                }

                @Override
                public void onFailure() {

                }

                // Closes the progress dialog opened at the start of submitComment.
                @Override
                public void onFinish() {
                    //取消显示充电动画
                    DialogUtils.cancelDialog();
                }
            });
        } else {
            //提示输入评论内容
            ToastUtils.showToast(getContext(), "请输入评论内容");
        }
    }
}
