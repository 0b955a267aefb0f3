/*
 * Shows one article, or a book chapter when the "FLAG_BOOK" extra is true, as a single list of
 * typed rows: head, audio, text, images, a bottom bar and comments. onCreate reads the extras and
 * init builds the adapter, footers and list listeners, then calls onRefresh, which requests page
 * 0. A page-0 response rebuilds essayDatum (the list the adapter shows) through either
 * dealNormalArticle or dealNotPayArticle. Later pages only append comments. canNext is shared
 * state: it is set by the page-0 result and gates commenting, sharing, collecting, text size and
 * the touch-driven sliding of the title and bottom bars.
 */
package com.syrira.kf.myapplication.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.EssayBottomItem;
import com.syrira.kf.myapplication.adapterItem.EssayCommentItem;
import com.syrira.kf.myapplication.adapterItem.EssayHeadItem;
import com.syrira.kf.myapplication.adapterItem.EssayInfoMusicItem;
import com.syrira.kf.myapplication.adapterItem.EssayInfoPhoto;
import com.syrira.kf.myapplication.adapterItem.EssayInfoTextItem;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.dialog.ChangeTextSizeDialogFragment;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.mybean.EssayInfoDealBean;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PhotoUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ShareUtils;
import com.syrira.kf.myapplication.utils.TimeUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;
import com.syrira.kf.myapplication.view.GGTListView;
import com.r0adkll.slidr.Slidr;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐中文章的详情
 */

public class EssayInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Overlay made visible by onRefresh and hidden by a successful page-0 load; after a failed
     * load it carries the retry text and routes its click to onClick, which clears it and reloads.
     */
    @BindView(R.id.tv_recommend_info_screen)
    TextView tv_recommend_info_screen;
    //评论框
    private EditText et_commend_info;
    //文章
    private static final String URL = "article";
    //发表评论
    private static final String URL_COMMENT = "publishComment";
    //收藏URL
    private static final String collectionUrl = "collectRecommend";
    //标题
    @BindView(R.id.tv_activity_essay_node)
    TextView tv_node;
    //评论等数据
    @BindView(R.id.mlv_activity_commend)
    GGTListView mlv;
    //收藏
    @BindView(R.id.iv_activity_recommend_like)
    TextView iv_like;
    //底部部分的显示框
    @BindView(R.id.ll_activity_recommend_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    //评论布局
    private View footView;
    //无评论
    private View no_Comment_Foot;
    /**
     * Comment page count reported by the server; with zero-based pages, more comments exist only
     * while currentPage < totalPage - 1.
     */
    private int totalPage;
    /**
     * Zero means the next response rebuilds the whole list; any other value makes the response
     * append comments only. setCommentInfo overwrites it with the server's own index.
     */
    private int currentPage;
    //提交按钮，有输入时改变颜色
    private TextView tv_submit;
    //告知是否有评论输入
    private boolean flagHaveInfo;
    //对话框
    private Dialog dialog;
    //适配器
    private CommonAdapter adapter;
    //收藏等Drawable对象
    private Drawable drawable_like, drawable_like_inactive;
    //告知用户有没有运行到下一个动作
    private boolean canNext = false;
    //图片数据源
    private ArrayList<String> photoDatum;
    /**
     * True means the article is not collected, so the next tap sends "save"; setCollect keeps it
     * the inverse of the shown state.
     */
    private boolean flag_like = true;
    //可以告知是否可以加载更多评论
    private boolean canDownLoadMoreComment = true;
    //隐藏或者显示top and bottom
    private boolean flagHideOrShow = true;
    /**
     * True while the title and bottom bars sit at their normal position; it becomes false after an
     * upward drag slides them off screen.
     */
    private boolean flagTopHidden = true;
    //是第一个点  还是第二个点 为了获得比较值
    private boolean flagDownOrUp = true;
    /**
     * Raw Y of ACTION_DOWN, compared on ACTION_UP to detect a tap that did not move.
     */
    private float firstY;
    /**
     * Reference Y taken on the first ACTION_MOVE after a down; every later move is compared with
     * this fixed point, not with the previous move.
     */
    private float oldRawY;
    //文章id
    private String aid;
    //总文章的List
    private List<EssayInfoBean> essayDatum = new ArrayList<>();
    //底部布局对象
    private EssayInfoBean bottomBean;
    //设置底部没有支付界面
    private View footNoPayView;
    //文章的JavaBean
    private HttpEssayInfo.ArticleMapBean articleMap;
    /**
     * Endpoint used instead of URL when flagBook is true.
     */
    private static final String URL_BOOK = "book/chapter";
    /**
     * Holds the same key string as FLAG_BOOK, so either constant reads the same intent extra.
     */
    public static final String READ_SET = "FLAG_BOOK";
    public static final String FLAG_BOOK = "FLAG_BOOK";
    /**
     * When true, requests go to URL_BOOK and the pay check is skipped; the head, audio, collect,
     * bottom and comment rows and the comment footers are also not built.
     */
    private boolean flagBook = false;
    /**
     * Keeps collect requests from overlapping: it is cleared when one starts and restored in that
     * request's onFinish.
     */
    private boolean flagCollectionFinish = true;
    /**
     * Kept in a field so onDestroy can remove the exact instance that init registered.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    /**
     * The extras are read before init because init ends in onRefresh, and that request needs aid
     * and flagBook. The drawables are prepared before the load whose result calls setCollect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //是书籍还是文章
        flagBook = getIntent().getBooleanExtra(FLAG_BOOK, false);
        //获得aid
        aid = getIntent().getStringExtra("text");
        // The id comes from the "text" extra if present, otherwise from "aid". The Slidr
        // swipe-to-close is attached only in the "text" case.
        if (aid == null) {
            aid = getIntent().getStringExtra("aid");
        } else {
            Slidr.attach(this);
        }
        // Runs before any load, so aid is recorded even if the request later fails; it is null
        // when neither extra was given.
        PreferenceUtils.saveReadBooks(getContext(), aid);
        //定义图片
        setDrawable();
        //初始化
        init();
        setDialogInfo();

    }

    @Override
    protected String getActivityName() {
        return "文章详情";
    }

    /**
     * EventBus delivers this on the main thread, and only between onResume and onPause, because
     * registration follows those callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String url) {
        // A string containing "http" is treated as an image URL from an image row. It opens the
        // pager at that URL's index in photoDatum; indexOf gives -1 if the URL is not in the list.
        if (url.contains("http")) {
            if (photoDatum != null) {
                int i = photoDatum.indexOf(url);
                Intent intent = new Intent(this, ViewpagerActivity.class);
                intent.putExtra("position", i);
                intent.putStringArrayListExtra("datas", photoDatum);
                startActivity(intent);
            }
        } else if (url.equals("focus")) {
            // The "focus" event hands focus back to the list.
            mlv.requestFocus();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // The guard creates the adapter once, bound to essayDatum itself, so the page handlers
        // only need to change that list and call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CommonAdapter<EssayInfoBean>(essayDatum, 5) {

                @Override
                @NonNull
                public AdapterItem createItem(Object type) {
                    AdapterItem item = null;
                    // The row type string from getItemType chooses the item. Casting a null type
                    // to String and switching on it would throw NullPointerException.
                    switch ((String) type) {
                        case "head":
                            item = new EssayHeadItem();
                            break;
                        case "text":
                            item = new EssayInfoTextItem();
                            break;
                        case "img":
                            item = new EssayInfoPhoto();
                            break;
                        case "bottom":
                            item = new EssayBottomItem();
                            break;
                        case "EssayInfoMusicItem":
                            item = new EssayInfoMusicItem();
                            break;
                        // Every unmatched type ends here, including the "comment" rows built in
                        // setCommentInfo and commitComment.
                        default:
                            item = new EssayCommentItem(true, true, "1");
                            break;
                    }
                    return item;
                }

                @Override
                public Object getItemType(EssayInfoBean essay_Info_bean) {
                    return essay_Info_bean.getType();
                }
            };
            mlv.setAdapter(adapter);
        }

        //listView的焦点问题
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Each time the primary clip changes, for example after text is copied from a row, the
        // list takes focus back.
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                mlv.setFocusable(true);
                mlv.setFocusableInTouchMode(true);
                mlv.requestFocus();
            }
        };
        // Registered on every init call and removed in onDestroy using the stored field.
        clipboardManager.addPrimaryClipChangedListener(clipListener);
        //定义对象
        no_Comment_Foot = getLayoutInflater().inflate(R.layout.activity_comment_no_comment, null);
        footView = getLayoutInflater().inflate(R.layout.fragment_recommend_listview_footview, null);
        footNoPayView = getLayoutInflater().inflate(R.layout.foot_essay_info_no_pay, null);
        footView.setBackgroundResource(R.color.globalBackground);
        no_Comment_Foot.setBackgroundResource(R.color.globalBackground);
        footView.findViewById(R.id.footView_line).setVisibility(View.VISIBLE);
        // This call comes after setBackgroundResource on the same view, so this color is the one
        // that shows.
        footView.setBackgroundColor(getContext().getResources().getColor(R.color.background));

        mlv.setOnItemClickListener(this);
        // Any scroll sets flagHideOrShow to true, which enables the bar sliding in
        // dispatchTouchEvent.
        mlv.setScrollListener(new GGTListView.OnScrollListener() {
            @Override
            public void onScrollListener(int l, int t, int oldl, int oldt) {
                flagHideOrShow = true;
            }
        });
        // Called by the list when more content can be loaded. The flag blocks a second request
        // until onFinish. Example: with totalPage 3 and currentPage 1, 1 < 2, so page 2 is
        // requested; at currentPage 2, 2 < 2 fails and paging stops.
        mlv.setRefreshListener(new GGTListView.CanRefreshListener() {
            @Override
            public void canRefreshListener() {
                //可以分页
                if (canDownLoadMoreComment) {
                    if (currentPage < totalPage - 1) {
                        currentPage++;
                        downLoadData();
                        canDownLoadMoreComment = false;
                    }
                }
            }
        });
        // Starts the first load, for page 0.
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so image and focus events reach only a visible
        // activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the clipboard registration in init; without removal, the system service would
        // keep a listener that references this activity's list.
        super.onDestroy();
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_info;
    }

    /**
     * 下载数据
     */
    private void downLoadData() {
        // Both "id" and "cId" carry aid, so the same parameters serve the article and the chapter
        // endpoint; "pageNo" is the zero-based comment page.
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", aid);
        params.put("cId", aid);
        //当前请求的页数
        params.put("pageNo", currentPage + "");
        Http.get(getContext(), flagBook ? URL_BOOK : URL, params, HttpEssayInfo.class, new Http.CallBack<HttpEssayInfo>() {

            @Override
            public void onSuccess(HttpEssayInfo httpEssayInfo, String s) {
                LogUtils.showLog(this, s);

                // Page 0 rebuilds everything: the list is cleared, the overlay is hidden,
                // articleMap is kept for sharing, and canNext is set to true. dealNotPayArticle
                // may turn canNext off again.
                if (currentPage == 0) {
                    essayDatum.clear();
                    tv_recommend_info_screen.setVisibility(View.GONE);
                    articleMap = httpEssayInfo.getArticleMap();
                    canNext = true;
                    // Book chapters always go down the full-content path; articles do so only when
                    // the pay status is true.
                    if (flagBook || httpEssayInfo.isPayStatus()) {
                        dealNormalArticle(httpEssayInfo);
                    } else {
                        dealNotPayArticle(httpEssayInfo);
                    }


                } else {
                    // Later pages only append the next comments below the rows already shown.
                    setCommentInfo(httpEssayInfo);
                }

                // A single refresh after the list has been rebuilt or extended.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                // The overlay is still visible from onRefresh; here it gets the retry text and
                // sends its click to onClick.
                tv_recommend_info_screen.setText(CommonUtils.getResources(getContext()).getString(R.string.click_loding));
                tv_recommend_info_screen.setOnClickListener(EssayInfoActivity.this);
            }

            @Override
            public void onFinish() {
                // Hides the progress bar and lets the paging listener ask for another page once
                // this request ends.
                pb.setVisibility(View.GONE);
                canDownLoadMoreComment = true;
            }
        });
    }

    /**
     * For unpaid articles it shows the buy button with the price ("0.00" when the price is null)
     * and lists only the head row and the summary as a text row. canNext is set to false, which
     * keeps comment, share, collect, text size and the bar sliding disabled.
     */
    private void dealNotPayArticle(HttpEssayInfo httpEssayInfo) {
        canNext = false;
        tvBuy.setVisibility(View.VISIBLE);
        tvBuy.setText("立即阅读："+"¥" + ((httpEssayInfo.getArticleMap().getPrice() == null) ? "0.00" : httpEssayInfo.getArticleMap().getPrice()));
        // Removing first means a repeated page-0 load does not stack a second copy of the same
        // footer.
        mlv.removeFooterView(footNoPayView);
        mlv.addFooterView(footNoPayView);
        setEssayTitle(httpEssayInfo.getArticleMap());
        EssayInfoBean essay_Info_bean = new EssayInfoBean();
        essay_Info_bean.setType("text");
        essay_Info_bean.setInfo(httpEssayInfo.getArticleMap().getSummary());
        essayDatum.add(essay_Info_bean);
    }

    /**
     * The order of the add calls sets the row order: head, audio, content blocks, bottom bar, then
     * comments. A book chapter gets only content rows, with blank spacers above and below.
     */
    private void dealNormalArticle(HttpEssayInfo httpEssayInfo) {
        tvBuy.setVisibility(View.GONE);
        ll_bottom.setVisibility(flagBook ? View.GONE : View.VISIBLE);

        if (!flagBook) {
            setEssayTitle(httpEssayInfo.getArticleMap());
            setMusicItem(httpEssayInfo.getArticleMap());
            setCollect(httpEssayInfo.isCollectStatus());
        }
        setEssayInfo(httpEssayInfo.getArticleMap().getContent());
        if (!flagBook) {
            setBottom(httpEssayInfo);
            setCommentInfo(httpEssayInfo);
        } else {
            tv_node.setText("章节试读");
            Space spaceHead = new Space(getContext());
            // Adds a 50 dp header spacer, which keeps the first chapter row clear of the title bar
            // area.
            spaceHead.setLayoutParams(new GGTListView.LayoutParams(GGTListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 50)));
            mlv.addHeaderView(spaceHead);

            Space spaceFoot = new Space(getContext());
            spaceFoot.setLayoutParams(new GGTListView.LayoutParams(GGTListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 10)));
            mlv.addFooterView(spaceFoot);
        }
    }

    private void setMusicItem(HttpEssayInfo.ArticleMapBean articleMap) {
        // Only type 4 articles get an audio row. A track that is playing is stopped only when its
        // URL differs, so this article's own audio keeps playing.
        if (articleMap.getType() == 4) {
            String musicUrl = articleMap.getAudioUrl();
            if (MusicService.isPlaying()) {
                if (!MusicService.currentUrl.equals(musicUrl)) {
                    MusicService.stop();
                }
            }
            EssayInfoBean essay_Info_bean = new EssayInfoBean();
            essay_Info_bean.setType("EssayInfoMusicItem");
            essay_Info_bean.setEssayId(articleMap.getId());
            essay_Info_bean.setMusicUrl(musicUrl);
            essay_Info_bean.setAudioTime(articleMap.getPlayTime());
            essayDatum.add(essay_Info_bean);
        }
    }

    /**
     * Takes the paging state from the server, then rebuilds the footer. The pay footer is always
     * removed. The comment footers are removed whenever any footer is present. For articles, the
     * no-comment footer is added only when no footer remains and this is the last page; otherwise
     * the loading footer is added. Example: total 1, index 0 gives 0 >= 0, so the no-comment
     * footer; total 3, index 0 gives the loading footer.
     */
    private void setCommentInfo(HttpEssayInfo essayInfo) {
        HttpEssayInfo.CommentPageBean commentPage = essayInfo.getCommentPage();
        currentPage = commentPage.getIndex();
        totalPage = commentPage.getTotal();
        mlv.removeFooterView(footNoPayView);
        //先移除 后判断
        if (mlv.getFooterViewsCount() > 0) {
            mlv.removeFooterView(no_Comment_Foot);
            mlv.removeFooterView(footView);
        }

        if (!flagBook) {
            if (mlv.getFooterViewsCount() == 0 && currentPage >= totalPage - 1) {
                mlv.addFooterView(no_Comment_Foot);
            } else {
                mlv.addFooterView(footView);
            }
        }

        // Each server comment becomes a "comment" row tied to aid, appended in server order.
        List<HttpEssayInfo.CommentPageBean.ResultBean> result = commentPage.getResult();
        for (HttpEssayInfo.CommentPageBean.ResultBean commentInfo : result) {
            //评论者信息
            EssayInfoBean essayBean = new EssayInfoBean();
            essayBean.setType("comment");
            essayBean.setCommentPortrait(commentInfo.getUserImage());
            essayBean.setCommentName(commentInfo.getNickname());
            essayBean.setCommentTime(commentInfo.getTime());
            essayBean.setCommentPraiseStatus(commentInfo.isUserPraiseStatus());
            essayBean.setCommentPraiseNumber(commentInfo.getPraiseNum());
            essayBean.setCommentNumber(commentInfo.getReplyNum());
            essayBean.setCommentInfo(commentInfo.getContent());
            essayBean.setCommentId(commentInfo.getId());
            essayBean.setEssayId(aid);
            essayDatum.add(essayBean);
        }

    }

    /**
     * Builds the bottom bar row and keeps it in bottomBean so commitComment can raise its reply
     * count later.
     */
    private void setBottom(HttpEssayInfo httpEssayInfo) {
        HttpEssayInfo.ArticleMapBean articleMap = httpEssayInfo.getArticleMap();
        bottomBean = new EssayInfoBean();
        bottomBean.setBook(flagBook);
        bottomBean.setType("bottom");
        int status;
        // Praise takes priority. Status 1 means praised, 2 means the not-savor flag is set, and 0
        // means neither; if both flags are true the result is 1.
        if (httpEssayInfo.isArticlePraise()) {
            status = 1;
        } else if (httpEssayInfo.isArticleNotSavor()) {
            status = 2;
        } else {
            status = 0;
        }
        bottomBean.setPraiseStatus(status);
        bottomBean.setOriginalLink(articleMap.getSourceTypeStr());//出处
        bottomBean.setPraiseNumber(articleMap.getPraiseNum());
        bottomBean.setRelation(httpEssayInfo.getSimilarArticleMap());
        bottomBean.setEssayId(aid);
        // The reply count shown in the bar is the comment page's total count, not the size of the
        // loaded page.
        bottomBean.setBottomReadResponseNumber(httpEssayInfo.getCommentPage().getCount());//回复数目
        essayDatum.add(bottomBean);
    }

    /**
     * ToolUtils splits the content into blocks. photoDatum is rebuilt here so image indices match
     * this article's images only.
     */
    private void setEssayInfo(String content) {
        List<EssayInfoDealBean> essayInformation = ToolUtils.dealEssayInfo(content);
        photoDatum = new ArrayList<>();
        for (EssayInfoDealBean info : essayInformation) {
            EssayInfoBean essay_Info_bean = new EssayInfoBean();
            essay_Info_bean.setType(info.getType());
            // Text blocks are always added. Any other block is added only when both its width and
            // height strings are non-empty; otherwise it is dropped, and its URL stays out of
            // photoDatum.
            if (info.getType().equals("text")) {
                essay_Info_bean.setInfo(info.getEssayInfo().toString());
                essayDatum.add(essay_Info_bean);
            } else {
                if (!TextUtils.isEmpty(info.getPhotoHeight()) && !TextUtils.isEmpty(info.getPhotoWith())) {
                    essay_Info_bean.setPic(info.getPhotoURL());
                    photoDatum.add(info.getPhotoURL());
                    // Both strings must parse as integers, or Integer.valueOf throws
                    // NumberFormatException; the width becomes the row's width and the scaled
                    // height its height.
                    essay_Info_bean.setHeight(getPhotoHeight(Integer.valueOf(info.getPhotoWith()), Integer.valueOf(info.getPhotoHeight())));
                    essay_Info_bean.setWidth(Integer.valueOf(info.getPhotoWith()));
                    essayDatum.add(essay_Info_bean);
                }
            }

        }
    }

    /**
     * 设置收藏
     *
     * @param is_collect
     */
    private void setCollect(boolean is_collect) {

        // Drives the label text, icon and color of iv_like, and keeps flag_like the inverse of the
        // shown collected state.
        if (is_collect) {
            flag_like = false;
            iv_like.setCompoundDrawablesWithIntrinsicBounds(drawable_like
                    , null, null, null);
            iv_like.setText("已收藏");
            iv_like.setTextColor(CommonUtils.getColor(getContext(), R.color.globalBlue));
        } else {
            flag_like = true;
            iv_like.setCompoundDrawablesWithIntrinsicBounds(drawable_like_inactive
                    , null, null, null);
            iv_like.setText("收藏");
            iv_like.setTextColor(CommonUtils.getColor(getContext(), R.color.text_color_9));
        }
    }


    /**
     * 通过屏幕的宽计算想要展示的图片的高。
     *
     * @param photoWith
     * @param photoHeight
     * @return
     */
    public int getPhotoHeight(int photoWith, int photoHeight) {

        // Scales the image to the screen width minus a 32 dp margin. Multiplying before dividing
        // keeps precision in integer math. Example: a 1080 px screen with a 96 px margin and a
        // 600x400 image gives (1080-96)*400/600 = 656. A width of zero throws ArithmeticException.
        return (getWindowManager().getDefaultDisplay().getWidth() - PhotoUtils.dip2px(getContext(), 32)) * photoHeight / photoWith;

    }

    /**
     * 设置分享
     */
    private void setShare(HttpEssayInfo.ArticleMapBean articleMapBean) {
        // Uses the articleMap stored on page 0; the canNext check in onGGTClick keeps this from
        // running before a load succeeds.
        ShareUtils.share(this, articleMapBean.getTitle(), articleMapBean.getSummary(), articleMapBean.getArticleUrl(), new UMImage(this, articleMapBean.getCoverImageStr()));
    }
    /**
     * 定义几个图片
     */
    private void setDrawable() {
        // Both icons are loaded once here, and setCollect swaps them on iv_like.
        drawable_like = getResources().getDrawable(R.drawable.like_collection);
        if (drawable_like != null) {
            // 这一步必须要做,否则不会显示.
            drawable_like.setBounds(0, 0, drawable_like.getMinimumWidth(), drawable_like.getMinimumHeight());
        }

        drawable_like_inactive = getResources().getDrawable(R.drawable.like_select);
        if (drawable_like_inactive != null) {
            // 这一步必须要做,否则不会显示.
            drawable_like_inactive.setBounds(0, 0, drawable_like_inactive.getMinimumWidth(), drawable_like_inactive.getMinimumHeight());
        }
    }

    /**
     * 设置评论框
     */
    private void setDialogInfo() {
        // The comment dialog is built once and reused. The activity listens to its text and to
        // both of its buttons, and both buttons are handled in onClick.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);
        et_commend_info = (EditText) dialogView.findViewById(R.id.et_commend_info);
        et_commend_info.addTextChangedListener(this);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_activity_commend_cancle);
        tv_submit = (TextView) dialogView.findViewById(R.id.tv_activity_commend_submit);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        dialog = DialogUtils.getCommentDialog(this, dialogView, et_commend_info);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_activity_recommend_like, R.id.iv_activity_recommend_compose, R.id.iv_back, R.id.iv_activity_recommend_reply, R.id.tv_buy, R.id.iv_text_size})
    void onGGTClick(View view) {
        // The ButterKnife click handler for six views. Compose, share and text size check canNext
        // here; collect does its own checks in collectionEssay.
        switch (view.getId()) {
            //收藏
            case R.id.iv_activity_recommend_like:
                collectionEssay();
                break;
            //评论
            case R.id.iv_activity_recommend_compose:
                if (canNext) {
                    if (LoginUtils.isLogin(getContext())) {
                        dialog.show();
                    } else {
                        // A user who is not logged in is sent to login instead of seeing the
                        // dialog.
                        toActivity(LoginActivity.class);
                    }
                }
                break;
            //返回
            case R.id.iv_back:
                howFinish();
                break;
            //分享
            case R.id.iv_activity_recommend_reply:
                if (canNext) {
                    setShare(articleMap);
                }
                break;
            // Opens the payment screen with request code 1; RESULT_OK from it makes
            // onActivityResult reload page 0, so the paid content appears.
            case R.id.tv_buy:
                if (LoginUtils.isLogin(getContext())) {
                    Intent intent = new Intent(this, AccountActivity.class);
                    intent.putExtra("id", aid);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                } else {
                    toActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_text_size:
                if (canNext) {
                    // The dialog gets the adapter so it can refresh the rows after the text size
                    // changes.
                    ChangeTextSizeDialogFragment dialogFragment = new ChangeTextSizeDialogFragment();
                    dialogFragment.setAdapter(adapter);
                    dialogFragment.show(getSupportFragmentManager(), getClass().getName());
                }
                break;
        }
    }


    /**
     * Updates the label optimistically before the request goes out. flagCollectionFinish drops
     * taps that come while a request is still running.
     */
    private void collectionEssay() {
        if (canNext) {
            if (LoginUtils.isLogin(getContext())) {
                if (flagCollectionFinish) {
                    flagCollectionFinish = false;
                    if (flag_like) {
                        setCollect(true);
                        collectionEssay("save");
                    } else {
                        setCollect(false);
                        collectionEssay("cancel");
                    }
                }
            } else {
                toActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Sends "save" or "cancel". On failure the label reverts: a failed "cancel" shows collected
     * again, and a failed "save" shows not collected.
     */
    private void collectionEssay(String operate) {
        Map<String, String> params = Http.getParams(getContext());
        params.put("falg", "1");
        params.put("operate", operate);
        params.put("oType", "1");
        params.put("aId", aid);
        Http.post(getContext(), collectionUrl, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String response) {
                LogUtils.showLog(this, response);
            }

            @Override
            public void onFailure() {
                // operate.equals("cancel") is true exactly when the item was collected before this
                // request, so it restores the earlier state.
                setCollect(operate.equals("cancel"));
            }

            @Override
            public void onFinish() {
                // Re-allows the next collect tap once this request ends.
                flagCollectionFinish = true;
            }
        });
    }

    /**
     * Handles the relation rows, the dialog's cancel and submit buttons, and the retry overlay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_relation:
                // The row's tag must hold a String, or the cast throws ClassCastException; this
                // opens another instance of this screen.
                toActivity(EssayInfoActivity.class, (String) v.getTag());
                break;
            //取消
            case R.id.tv_activity_commend_cancle:
                // A confirmation appears only when text was typed; otherwise the dialog just
                // closes.
                if (flagHaveInfo) {
                    AlertUtils.showAlertDialogAndDismiss(this, "是否退出此次编辑？", dialog);
                } else {
                    dialog.dismiss();
                }
                break;
            //提交
            case R.id.tv_activity_commend_submit:
                // The text is trimmed, so input that is only whitespace counts as empty and is not
                // sent.
                final String commendInfo = et_commend_info.getText().toString().trim();
                if (TextUtils.isEmpty(commendInfo)) {
                    ToastUtils.showToast(getContext(), "请填写内容");
                } else {
                    // The progress dialog is closed in commitComment's callbacks.
                    DialogUtils.showDialog(this);
                    commitComment(commendInfo);
                }
                break;
            case R.id.tv_recommend_info_screen:
                ((TextView) v).setText("");
                onRefresh();
                break;
        }
    }

    /**
     * Posts a top-level comment ("pId" 0). On success it appends a local row built from the saved
     * nickname and portrait and the current time, so no reload is needed.
     */
    private void commitComment(final String commendInfo) {
        Map<String, String> params = Http.getParams(getContext());
        params.put("oType", "1");
        params.put("oId", aid);
        params.put("pId", "0");
        params.put("content", commendInfo);
        Http.post(getContext(), URL_COMMENT, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String response) {
                ToastUtils.showToast(getContext(), "评论成功");
                EssayInfoBean essayBean = new EssayInfoBean();
                essayBean.setType("comment");
                essayBean.setCommentPortrait(PreferenceUtils.getLongString(getContext(), "head_portrait"));
                essayBean.setCommentName(PreferenceUtils.getLongString(getContext(), "nick_name"));
                essayBean.setCommentTime(TimeUtils.getNowTime());
                essayBean.setCommentPraiseStatus(false);
                essayBean.setCommentPraiseNumber("0");
                essayBean.setCommentNumber("0");
                essayBean.setCommentInfo(commendInfo);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The new comment's id comes from the response JSON; if parsing fails the id
                    // stays unset and the row is still added.
                    essayBean.setCommentId(jsonObject.getString("commentId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                essayBean.setEssayId(aid);
                // Raises the bar's reply count so it includes the new comment without reloading.
                bottomBean.addResponseNumber();
                // The new row goes at the end of the list, below any comments already loaded.
                essayDatum.add(essayBean);
                adapter.notifyDataSetChanged();
                DialogUtils.cancelDialog();
                et_commend_info.setText("");
                dialog.dismiss();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                DialogUtils.cancelDialog();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The submit button's color follows whether any text is present, and flagHaveInfo tells the
     * cancel button whether to ask for confirmation.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            tv_submit.setTextColor(0xff1a9def);
        } else {
            tv_submit.setTextColor(0xffacb2b8);
        }
        flagHaveInfo = s.length() > 0;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs before the children receive the event. It works only after a paid page-0 load (canNext)
     * and while flagHideOrShow is set, and it always passes the event on through super, so the
     * list still scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canNext && flagHideOrShow) {
            int height = llTitle.getHeight();
            int heightBottom = ll_bottom.getHeight();
            float currentY = ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    firstY = ev.getRawY();
                    flagDownOrUp = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move after a down only sets the reference point, so a single
                    // jittery move cannot toggle the bars.
                    if (flagDownOrUp) {
                        oldRawY = currentY;
                        flagDownOrUp = false;
                    } else {
                        // A finger moving down from the reference point brings the bars back: the
                        // title slides from -height to 0 and the bottom from +heightBottom to 0.
                        if (currentY - oldRawY > 0) {
                            if (!flagTopHidden) {
                                flagTopHidden = true;
                                translateHiddenAndShow(llTitle, -height, 0);
                                translateHiddenAndShow(ll_bottom, heightBottom, 0);
                            }
                        } else if (currentY - oldRawY < 0) {
                            if (flagTopHidden) {
                                flagTopHidden = false;
                                translateHiddenAndShow(llTitle, 0, -height);
                                translateHiddenAndShow(ll_bottom, 0, heightBottom);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float rawY = ev.getRawY();
                    // A tap with no movement, using exact float equality, brings hidden bars back.
                    if (firstY == rawY && !flagTopHidden) {
                        flagTopHidden = true;
                        translateHiddenAndShow(llTitle, -height, 0);
                        translateHiddenAndShow(ll_bottom, heightBottom, 0);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 控件隐藏或者显示
     *
     * @param view
     * @param startY
     * @param yH
     */
    public void translateHiddenAndShow(View view, float startY, float yH) {
        // Animates only translationY over 300 ms; the view's layout position stays the same.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", startY, yH);
        oa.setDuration(300);
        oa.start();
    }

    @Override
    public void onBackPressed() {
        howFinish();
    }

    /**
     * When MainActivity.isOpen is false, WelcomeActivity is started before this screen closes;
     * otherwise it simply finishes.
     */
    private void howFinish() {
        if (!MainActivity.isOpen) {
            toActivity(WelcomeActivity.class);
            finish();
        } else {
            finish();
        }
    }


    /**
     * 接受评论页面返回的数据。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library receives the results of its own screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from onItemClick. RESULT_OK marks that comment as praised and adds
        // one to its count, which must parse as an integer. The "position" extra, defaulting to 0,
        // is used directly as an index into essayDatum.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                int position = data.getIntExtra("position", 0);
                EssayInfoBean essayInfoBean = essayDatum.get(position);
                essayInfoBean.setCommentPraiseStatus(true);
                essayInfoBean.setCommentPraiseNumber((Integer.valueOf(essayInfoBean.getCommentPraiseNumber()) + 1) + "");
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A successful purchase reloads from page 0 so the full content replaces the summary.
            onRefresh();
        }


    }

    @Override
    public void onRefresh() {
        // Also serves as the pull-to-refresh callback. It shows the progress bar and the overlay,
        // and resetting to page 0 makes the response rebuild the list.
        pb.setVisibility(View.VISIBLE);
        tv_recommend_info_screen.setVisibility(View.VISIBLE);
        currentPage = 0;
        downLoadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions above 2 that are inside the list and hold a "comment" row open the
        // comment detail; the result comes back to onActivityResult with request code 0.
        if (position > 2 && position < essayDatum.size() && "comment".equals(essayDatum.get(position).getType())) {
            EssayInfoBean essayInfoBean = essayDatum.get(position);
            Intent intent = new Intent(this, EssayCommentInfoActivity.class);
            intent.putExtra("aid", aid);
            intent.putExtra("cid", essayInfoBean.getCommentId());
            intent.putExtra("position", position);
            startActivityForResult(intent, 0);
        }
    }


    public void setEssayTitle(HttpEssayInfo.ArticleMapBean essayTitle) {
        // Type 4 articles leave the title bar text unchanged; other types show the tag name, or
        // the chapter label for books, before the head row is added.
        if (essayTitle.getType() != 4) {
            tv_node.setText(flagBook ? "章节试读" : essayTitle.getTagName());
        }
        EssayInfoBean essay_Info_bean = new EssayInfoBean();
        essay_Info_bean.setType("head");
        essay_Info_bean.setBook(flagBook);
        essay_Info_bean.setTitle(essayTitle.getTitle());
        essay_Info_bean.setTime(essayTitle.getReleaseTime());
        essay_Info_bean.setAuthor(essayTitle.getAuthor());
        essay_Info_bean.setReadNumber(essayTitle.getReadNum());
        essay_Info_bean.setSourceType(essayTitle.getSourceType());
        essayDatum.add(essay_Info_bean);
    }
}
