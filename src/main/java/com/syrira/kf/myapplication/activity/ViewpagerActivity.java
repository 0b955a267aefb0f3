/*
 * Full-screen image viewer: the intent supplies a list of image addresses, the index to start at,
 * and whether saving is allowed. One page view is inflated for each entry up front, and the
 * adapter adds and removes these same views, loading each image with Glide as a bitmap and
 * attaching PhotoViewAttacher to it. Selecting a page updates the 1-based counter. The save button
 * copies the current image view's drawing cache and writes it on a background thread. isSave also
 * decides whether entries are loaded as given or as local file paths.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.PhotoUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewpagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private GGTViewPager viewPager;
    /**
     * Holds one pre-inflated page for each entry of datas, at the same index.
     */
    private ArrayList<View> viewData;
    private TextView tv_now;
    /**
     * Starting page index from the intent, default 0.
     */
    private int position;
    private ArrayList<String> datas;
    private Bitmap drawingCache;
    private boolean isSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewData = new ArrayList<>();
        // initView must run before the loop, since the loop iterates over datas, which initView
        // reads from the intent.
        initView();

        for (String data : datas) {
            View view = getLayoutInflater().inflate(R.layout.viewpager_info, null);
            viewData.add(view);
        }

        MyPagerAdapter adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        // Set after the adapter is attached so that the starting index refers to existing pages.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected String getActivityName() {
        return "图片轮播";
    }

    @Override
    public int getLayoutId() {
        return R.layout.viewpager_activity;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An exception thrown while the event is dispatched is caught and dropped instead of
        // propagating, and false is returned in every case.
        try {
            super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    private void initView() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        datas = intent.getStringArrayListExtra("datas");
        isSave = intent.getBooleanExtra("isSave", true);

        viewPager = (GGTViewPager) findViewById(R.id.vp_main);
        viewPager.setActivity(this);

        tv_now = (TextView) findViewById(R.id.tv_viewpager_now_pager);
        TextView tv_total = (TextView) findViewById(R.id.tv_viewpager_totle_pager);

        // The counter is 1-based: a start index of 2 shows "3".
        tv_now.setText("" + (position + 1));
        tv_total.setText("" + datas.size());

        // The button is only made visible and given a listener here; otherwise it keeps whatever
        // visibility the layout gives it.
        if (isSave) {
            Button btn_photo = (Button) findViewById(R.id.btn_save_photo);
            btn_photo.setVisibility(View.VISIBLE);
            btn_photo.setOnClickListener(this);
        }
    }


    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in viewData so it can be added again when the
            // page returns.
            container.removeView(viewData.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(viewData.get(position));
            // The image is loaded again with Glide every time a page is instantiated, including
            // pages that were detached earlier.
            final ImageView ggtImageView = (ImageView) viewData.get(position).findViewById(R.id.niv_viewpager_info);
            String url = "";
            if (isSave) {
                url = datas.get(position);
            } else {
                url = "file://" + datas.get(position);
            }
            Glide.with(getContext())
                    .load(url)

                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A new PhotoViewAttacher is created after the bitmap is set, once for
                            // each load of the page.
                            ggtImageView.setImageBitmap(resource);
                            new PhotoViewAttacher(ggtImageView);
                        }
                    });

            return viewData.get(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter 1-based, the same as in initView.
        tv_now.setText("" + (position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The bitmap to save is taken from the current page's ImageView drawing cache, not fetched
        // again from its address.
        ImageView ggtImageView = (ImageView) viewData.get(viewPager.getCurrentItem()).findViewById(R.id.niv_viewpager_info);
        ggtImageView.setDrawingCacheEnabled(true);
        drawingCache = ggtImageView.getDrawingCache();
        final Bitmap bitmap = drawingCache;
        // The entry string for the current page is passed to savePhotoToSDCard as the name.
        final String name = datas.get(viewPager.getCurrentItem());
        // The toast is shown before the save thread starts, so it does not depend on whether the
        // write succeeds.
        ToastUtils.showToast(getContext(), "图片已保存到" + Constant.PHOTO_SAVE);
        // The write runs off the UI thread, using the bitmap and name captured in the final locals
        // above.
        new Thread() {
            @Override
            public void run() {
                PhotoUtils.savePhotoToSDCard(getContext(),
                        bitmap, 100, name, true);
            }
        }.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
