/*
 * Shows one book cover with its title, sized so that four covers share the screen width, and opens
 * the book's detail screen when ll is tapped.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.BookInfoActivity;
import com.syrira.kf.myapplication.adapterItem.BaseAdapterItem;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.ImageUtils;

public class PersonalRecommendBookItemItem extends BaseAdapterItem<UniversalItemBean> {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    private UniversalItemBean bean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_item_recommend_book;
    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        // Kept so the click handler can read the essay id of the book bound last.
        this.bean = bean;
        int screenWidth = CommonUtils.getScreenWidth(iv.getContext());
        // If getScreenWidth gives 1080 and dip2px gives 210, itemWidth is (1080 - 210) / 4 = 217
        // by integer division, and the height below is (int) (217 * 1.4) = 303.
        int itemWidth = (screenWidth - CommonUtils.dip2px(iv.getContext(), 70)) / 4;
        iv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * 1.4)));

        tv.setText(bean.getEssayTitle());
        ImageUtils.downLoadNormalPhoto(iv, bean.getEssayPhoto());
    }

    @OnClick({R.id.ll})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                // The book's essay id goes to BookInfoActivity under BOOK_ID.
                ActivityUtils.toActivity(view.getContext(), BookInfoActivity.class, BookInfoActivity.BOOK_ID, bean.getEssayId());
                break;
        }
    }
}
