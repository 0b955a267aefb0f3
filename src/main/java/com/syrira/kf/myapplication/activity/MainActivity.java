/*
 * Hosts the app's bottom tab bar and swaps one fragment per tab into a single container, creating
 * each fragment the first time its tab is checked and later only hiding and showing it. Checking a
 * tab runs onCheckedChanged, which unchecks the other tabs and passes a fresh transaction to
 * addOrShowFragment. The deal tab first needs a logged-in user with a token, then asks the server
 * through Retrofit whether to show the deal fragment or open the points store in CreditActivity.
 * At startup the screen also shows a one-time guide, offers an update, login or phone-bind dialog
 * from the stored "login" JSON, requests storage permission and honours a deep link that opens the
 * deal tab.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.Retrofit.HostService;
import com.syrira.kf.myapplication.dialog.UpdateDialogFragment;
import com.syrira.kf.myapplication.fragment.FragmentCredit;
import com.syrira.kf.myapplication.fragment.FragmentDeal;
import com.syrira.kf.myapplication.fragment.FragmentKnowledgeMap;
import com.syrira.kf.myapplication.fragment.FragmentMine;
import com.syrira.kf.myapplication.fragment.FragmentProblems;
import com.syrira.kf.myapplication.fragment.FragmentRecommend;
import com.syrira.kf.myapplication.mybean.TradeBean;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PermissionUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.BadgeView;
import com.syrira.kf.myapplication.view.GuideView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rb_knowledge_map)
    RadioButton rb_knowledge_map;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.rb_recommend)
    RadioButton rbRecommend;
    @BindView(R.id.rb_topic)
    RadioButton rbTopic;
    @BindView(R.id.rb_deal)
    RadioButton rbDeal;

    /**
     * Badge on the main layout showing the unread total that setMessageCount sums from three
     * stored counters.
     */
    @BindView(R.id.tv_activity_main_rad_message)
    BadgeView tv_red_message;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long lastBackPressTime = 0;
    private FragmentProblems fragment_problems;
    private FragmentMine fragment_mine;
    private FragmentRecommend fragment_recommend;
    private FragmentKnowledgeMap fragment_knowledge_map;
    private FragmentManager manager;
    /**
     * Fragment now shown in the container; addOrShowFragment compares against it to skip a tab
     * that is already visible.
     */
    private Fragment currentFragment;
    /**
     * Transaction begun for the most recent checked tab; the deal tab's network reply in isTrade
     * commits its fragment through this field after the request returns.
     */
    FragmentTransaction fragmentTransaction;
    private FragmentDeal fragmentDeal;
    private Gson gson;
    private FragmentCredit fragmentCredit;
    private static final String URL_INTEGRAL_STORE = "integral/duibalogin";
    /**
     * True from onCreate until finish() is called on this activity.
     */
    public static boolean isOpen = false;
    private Retrofit retrofit;
    /**
     * Holds the subscription to each trade request so onDestroy can cancel replies that would
     * otherwise reach a destroyed screen.
     */
    private CompositeDisposable tradeDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // Built before init and isUrl because a deep link can check the deal tab, and that path
        // calls isTrade, which needs this Retrofit instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(Http.H5_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        isOpen = true;
        // init checks the recommend tab first, so a recommend fragment is always added; isUrl runs
        // last so a deep link can then switch to the deal tab.
        init();
        initGuideView();
        checkUpDateAndLogin();
        checkGGTPermission();
        isUrl();
    }

    /**
     * Checks the deal tab when the launching intent's URI carries the query parameter jiaoyi=1,
     * which runs the same login check and trade request as a user tap.
     */
    public void isUrl() {
        Uri uri = this.getIntent().getData();
        if (uri != null&&"1".equals(uri.getQueryParameter("jiaoyi"))) {
            rbDeal.setChecked(true);
        }
    }

    @Override
    protected String getActivityName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so counters changed on other screens are
        // reflected in the badge.
        setMessageCount();
    }

    private void initGuideView() {
        ImageView iv = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        iv.setImageResource(R.drawable.guide);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        // Points at the "mine" tab with a circular 25dp highlight shifted 50dp; showOnce keeps it
        // from reappearing after the first display, and a tap dismisses it.
        GuideView guideView = GuideView.Builder.newInstance(this)
                .showOnce()
                .setTargetView(rb_mine)
                .setCustomGuideView(iv)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setOffset(CommonUtils.dip2px(getContext(), 50), 0)
                .setRadius(CommonUtils.dip2px(getContext(), 25))
                .setShape(GuideView.MyShape.CIRCULAR)
                .setOnclickExit(true)
                .setBgColor(CommonUtils.getColor(getContext(), R.color.toastBackground)).build();
            guideView.show();
    }

    private void setMessageCount() {
        // A missing key yields "0", so absent counters add nothing; each stored value is parsed as
        // an int, so it must be a numeric string.
        String message_praise = PreferenceUtils.getLongString(getContext(), "praise", "0");
        String message_comment = PreferenceUtils.getLongString(getContext(), "comment", "0");
        String message_system = PreferenceUtils.getLongString(getContext(), "system", "0");
        // For example stored praise "2", comment "3" and system "0" give a badge of 5.
        int message_count = Integer.valueOf(message_praise) + Integer.valueOf(message_comment) + Integer.valueOf(message_system);
        tv_red_message.setBadgeCount(message_count);
    }

    private void checkGGTPermission() {
        if (!PermissionUtils.checkPermission(getContext(), Constant.WRITE_EXTERNAL_STORAGE))
            PermissionUtils.requestPermission(this, Constant.WRITE_EXTERNAL_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void checkUpDateAndLogin() {
        // The stored value is a JSON object whose boolean flags decide which dialog, if any, to
        // show.
        String updateInfo = PreferenceUtils.getLongString(getContext(), "login");
        if (!TextUtils.isEmpty(updateInfo)) { //当不为空时，自动请求是否需要更新、登录、绑定
            JSONObject jsonObject = JSONObject.parseObject(updateInfo);
            Boolean isUpdate = jsonObject.getBoolean("isUpdate");
            Boolean showLogin = jsonObject.getBoolean("showLogin");
            Boolean showBindPhone = jsonObject.getBoolean("showPhoneBind");
            // Only one dialog is shown, in priority update, then login, then phone binding; a flag
            // that is missing reads as null and counts as false.
            if (isUpdate != null && isUpdate) {
                // The key is spelled "updateReamrk" and must match the stored JSON exactly.
                String updateReamrk = jsonObject.getString("updateReamrk");
                String downloadUrl = jsonObject.getString("downloadUrl");
                Boolean forceUpdate = jsonObject.getBoolean("forceUpdate");
                UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
                Bundle bundle = new Bundle();
                // TYPE selects the dialog mode: 0 update with text, URL and force flag, 1 login, 2
                // phone binding.
                bundle.putInt(UpdateDialogFragment.TYPE, 0);
                bundle.putString("content", updateReamrk);
                bundle.putString("downloadUrl", downloadUrl);
                bundle.putBoolean("forceUpdate", forceUpdate);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "UPDATE");
            } else if (showLogin != null && showLogin) {
                UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(UpdateDialogFragment.TYPE, 1);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "LOGIN");
            } else if (showBindPhone != null && showBindPhone) {
                UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(UpdateDialogFragment.TYPE, 2);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "BIND");
            }
        }
    }


    private void init() {
        manager = getSupportFragmentManager();
        rbRecommend.setOnCheckedChangeListener(this);
        rb_knowledge_map.setOnCheckedChangeListener(this);
        rb_mine.setOnCheckedChangeListener(this);
        rbTopic.setOnCheckedChangeListener(this);
        rbDeal.setOnCheckedChangeListener(this);
        // Runs the listener below, so the recommend fragment is created and shown as the first
        // screen.
        rbRecommend.setChecked(true);
    }

    @Override
    public void finish() {
        super.finish();
        isOpen = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tradeDisposables.dispose();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses less than 2000 ms apart exit: a press at 10000 then one at 11500 finishes,
        // but a second press at 12500 only shows the toast again and restarts the window.
        if (currentTime - lastBackPressTime < 2000)
            finish();
        else {
            lastBackPressTime = currentTime;
            ToastUtils.showToast(getContext(), "再次点击退出应用");
        }
    }

    /**
     * Hides the current fragment, adds the new one to fl_main_activity on its first use or just
     * shows it later, and commits; fragments stay added, so their state survives tab switches.
     * When the fragment is already current, nothing is done and the transaction is left
     * uncommitted.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment != fragment) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_main_activity, fragment).show(fragment).commit();
            } else
                transaction.show(fragment).commit();
            currentFragment = fragment;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other tabs below fires this listener again with isChecked false, which
        // this test ignores, so only the newly checked tab does any work.
        if (isChecked) {
            fragmentTransaction = manager.beginTransaction();
            switch (buttonView.getId()) {
                case R.id.rb_recommend:
                    rb_knowledge_map.setChecked(false);
                    rb_mine.setChecked(false);
                    rbTopic.setChecked(false);
                    rbDeal.setChecked(false);

                    if (fragment_recommend == null)
                        fragment_recommend = new FragmentRecommend();
                    addOrShowFragment(fragmentTransaction, fragment_recommend);

                    break;
                case R.id.rb_knowledge_map:
                    rbRecommend.setChecked(false);
                    rb_mine.setChecked(false);
                    rbTopic.setChecked(false);
                    rbDeal.setChecked(false);
                    if (fragment_knowledge_map == null)
                        fragment_knowledge_map = new FragmentKnowledgeMap();
                    addOrShowFragment(fragmentTransaction, fragment_knowledge_map);
                    break;
                case R.id.rb_topic:
                    rb_knowledge_map.setChecked(false);
                    rbRecommend.setChecked(false);
                    rb_mine.setChecked(false);
                    rbDeal.setChecked(false);

                    if (fragment_problems == null) {
                        fragment_problems = new FragmentProblems();
                        // The problems fragment is told through its arguments to run in "topic"
                        // mode; the bundle is set only once, when the fragment is first created.
                        Bundle bundle = new Bundle();
                        bundle.putString("recommend_or_topic", "topic");
                        fragment_problems.setArguments(bundle);
                    }
                    addOrShowFragment(fragmentTransaction, fragment_problems);
                    break;

                case R.id.rb_mine:
                    rb_knowledge_map.setChecked(false);
                    rbRecommend.setChecked(false);
                    rbTopic.setChecked(false);
                    rbDeal.setChecked(false);
                    if (fragment_mine == null)
                        fragment_mine = new FragmentMine();
                    addOrShowFragment(fragmentTransaction, fragment_mine);
                    break;
                case R.id.rb_deal:
                    // The deal tab needs both a login flag and a non-null token; the fragment is
                    // then shown only after isTrade's server reply says so.
                    if (LoginUtils.isLogin(getContext()) && LoginUtils.getUserInfo(this).getToken() != null) {
                        rb_knowledge_map.setChecked(false);
                        rbRecommend.setChecked(false);
                        rbTopic.setChecked(false);
                        rb_mine.setChecked(false);
                        // Not created when fragmentCredit already exists.
                        if (fragmentDeal == null && fragmentCredit == null) {
                            fragmentDeal = new FragmentDeal();
                        }
                        isTrade();
                    } else {
                        //未登录或token为空时，跳转至登录页面
                        if (LoginUtils.getUserInfo(this).getToken() == null) {
                            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
                            PreferenceUtils.cleanTemporary(this);
                            rbDeal.setChecked(false);
                        } else {
                            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                            rbDeal.setChecked(false);
                        }
                        toActivity(LoginActivity.class);
                        break;
                    }
            }
        }
    }

    private void toIntegralStore(String loginConversionUrl) {
        Intent intent = new Intent();
        intent.setClass(getContext(), CreditActivity.class);
        intent.putExtra("url", loginConversionUrl);
        startActivity(intent);
    }

    public void getDuiBaURL() {
        // Adds the stored user id to the shared request parameters; on success the "loginUrl"
        // field of the response entity is opened in CreditActivity, and failure leaves the screen
        // unchanged.
        Map<String, String> params = Http.getParams(getContext());
        params.put("uid", PreferenceUtils.getLongString(getContext(), "userId"));
        Http.get(getContext(), URL_INTEGRAL_STORE, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String status, String entity) {
                String loginConversionUrl = JSONObject.parseObject(entity).getString("loginUrl");
                toIntegralStore(loginConversionUrl);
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
     * Requests the trade mode on the io scheduler and handles the reply on the main thread,
     * because it changes tabs and commits fragment transactions.
     */
    public void isTrade() {
        HostService pHostService = retrofit.create(HostService.class);
        pHostService.getTrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TradeBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        tradeDisposables.add(d);
                    }

                    @Override
                    public void onNext(TradeBean trade) {
                        // "1": 跳转积分商城, "2": 显示交易页面
                        String tradeType = trade.getObject();
                        // Mode "1" opens the points store instead of a deal page and moves the
                        // selection back to the recommend tab.
                        if (tradeType.equals("1")) {
                            getDuiBaURL();
                            rbDeal.setChecked(false);
                            rbRecommend.setChecked(true);
                        } else if (tradeType.equals("2") && rbDeal.isChecked()) {
                            addOrShowFragment(fragmentTransaction, fragmentDeal);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), ",交易页面无法访问,请检查网络连接", Toast.LENGTH_SHORT).show();
                        rbDeal.setChecked(false);
                        rbRecommend.setChecked(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
