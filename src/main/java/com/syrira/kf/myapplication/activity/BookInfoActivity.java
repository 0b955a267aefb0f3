/*
 * Shows one book's details for the id passed in the BOOK_ID extra. It requests the article
 * endpoint for page 0, and because this activity is its own callback, onSuccess fills the cover,
 * title, author and summary from the parsed response. The failure and finish handlers are empty,
 * so after an error the fields keep their layout defaults. The preview button opens
 * EssayInfoActivity for the same id.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.image.GlideImgManager;
import com.syrira.kf.myapplication.utils.Http;

import java.util.Map;

/**
 * 书籍详情，试读进入章节页
 */
public class BookInfoActivity extends BaseActivity implements Http.CallBack<HttpEssayInfo> {
    /**
     * Intent extra key that callers use to pass the book id; onCreate reads it before building the
     * request.
     */
    public static final String BOOK_ID = "BOOK_ID";
    private static final String URL = "article";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    private String bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra(BOOK_ID);
        tvTitle.setText(getActivityName());
        // Starts from the map that Http.getParams returns and adds the book id and page number 0
        // for this request.
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", bookId);
        params.put("pageNo", "0");
        Http.get(getContext(), URL, params, HttpEssayInfo.class, this);
    }

    @Override
    protected String getActivityName() {
        return "书籍详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_info;
    }

    @Override
    public void onSuccess(HttpEssayInfo httpEssayInfo, String text) {
        HttpEssayInfo.ArticleMapBean book = httpEssayInfo.getArticleMap();
        tvBookName.setText(book.getTitle());
        tvAuthor.setText(book.getAuthor());
        tvSummary.setText(book.getSummary());
        GlideImgManager.glideLoaderBookList(book.getCoverImageStr(), ivCover);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }

    @OnClick({R.id.iv_back, R.id.tv_preview})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_preview:
                Intent intent = new Intent(this, EssayInfoActivity.class);
                // FLAG_BOOK marks the target screen as opened for a book, and the same id is
                // passed under the aid key.
                intent.putExtra(EssayInfoActivity.FLAG_BOOK, true);
                intent.putExtra("aid", bookId);
                startActivity(intent);
                break;
        }
    }
}
