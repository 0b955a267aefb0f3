/*
 * Shows the user's balance from user/myfee and one tappable row for each charge item in the
 * response. Tapping a row starts AccountActivity for a result, passing the item id and type "5".
 * When that screen returns RESULT_OK for request code 1, the balance and rows are downloaded
 * again.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpMyBalanceBean;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.Http;

import java.util.Map;

public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.ll_money)
  LinearLayout llMoney;
  public static final String URL ="user/myfee";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    downLoad();
  }

  /**
   * Builds one full-width row 45dp high with 15dp side padding, an arrow on the right and the text
   * "¥ " followed by the price. The item id is stored as the row's tag for onClick.
   */
  private TextView getTextView(String id,String detail) {
    Drawable drawable = CommonUtils.getDrawable(getContext(), R.drawable.arrow);
    // setCompoundDrawables uses the drawable's own bounds, so without this call the arrow would
    // have zero size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    int dip2px = CommonUtils.dip2px(getContext(), 15);
    TextView textView = new TextView(getContext());
    textView
        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            CommonUtils.dip2px(getContext(), 45)));
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setPadding(dip2px, 0, dip2px, 0);
    textView.setCompoundDrawables(null, null, drawable, null);
    textView.setTextColor(CommonUtils.getColor(getContext(), R.color.text_color_3));
    // The text size is in sp, the default unit of setTextSize.
    textView.setTextSize(16);
    textView.setText("¥ "+detail);
    textView.setTag(id);
    textView.setBackgroundResource(R.drawable.general_select);
    textView.setOnClickListener(this);
    return textView;
  }
  private void downLoad() {
    Map<String, String> params = Http.getParams(getContext());
    Http.get(getContext(), URL, params, HttpMyBalanceBean.class, new Http.CallBack<HttpMyBalanceBean>() {
      @Override
      public void onSuccess(HttpMyBalanceBean data, String resultStr) {
        tvBalance.setText(data.getFee());
        // Clears the old rows first so that a reload after a purchase does not duplicate them.
        llMoney.removeAllViews();
        for (HttpMyBalanceBean.ChargeCommodityListBean bean : data.getChargeCommodityList()) {
          llMoney.addView(getTextView(bean.getId(),bean.getPrice()));
        }
      }

      @Override
      public void onFailure() {

      }

      @Override
      public void onFinish() {

      }
    });
  }

  private void initView() {
    tvTitle.setText(getActivityName());
  }

  @Override
  protected String getActivityName() {
    return "我的余额";
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_balance;
  }

  @OnClick(R.id.iv_back)
  void onGGTClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this, AccountActivity.class);
    // The tag is the item id String set in getTextView.
    intent.putExtra("id", (String) v.getTag());
    intent.putExtra("type", "5");
    // Request code 1 is the one onActivityResult checks before reloading.
    startActivityForResult(intent, 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only when the charge screen reports success, so a cancelled or failed charge leaves
    // the screen unchanged.
    if(requestCode ==1&&resultCode==RESULT_OK){
      downLoad();
    }
  }
}
