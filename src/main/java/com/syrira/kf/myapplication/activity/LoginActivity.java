/*
 * Handles sign-in either by account and password or through WeChat via the Umeng share SDK. Text
 * watchers check both fields as the user types, keeping flags plus the last valid values. The
 * login button reads these before posting to the "login" endpoint. The WeChat path fetches
 * platform info and posts it to "thirdPartLogin". Both paths end in dealSuccessText, which stores
 * the raw response and closes the screen. A posted EventBus string can also close it.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpUserInfo;
import com.syrira.kf.myapplication.bean.WeiXinInfo;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Endpoint used for the WeChat path. URL is used for the password login.
     */
    private static final String URL_WX = "thirdPartLogin";
    private static final String URL = "login";
    @BindView(R.id.et_activity_login_username)
    EditText et_userName;
    @BindView(R.id.et_activity_login_password)
    EditText et_passWord;
    @BindView(R.id.btn_activity_login_login)
    Button btn_login;
    @BindView(R.id.tv_test)
    TextView tvTest;
    /**
     * These flags show whether the current field text is valid. userNameTrue and passWordTrue keep
     * the last valid value and are read only while the matching flag is true.
     */
    private boolean is_userName = false;
    private boolean is_passWord = false;
    private String userNameTrue;
    private String passWordTrue;
    /**
     * Set only in registerWeiXin, and later used by onActivityResult.
     */
    private UMShareAPI umShareAPI;
    String deviceId;
    boolean hasDeviceId = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An optional "text" extra is shown as a toast when the screen opens.
        String openActivity = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(openActivity)){
            ToastUtils.showToast(getContext(),openActivity);
        }
        init();
        // Registration here is paired with unregister in onDestroy, so string events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen, for example back from the WeChat authorisation, closes any
        // loading dialog left open.
        DialogUtils.cancelDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Any String posted on the default EventBus arrives here. Only "LoginActivity_Finish" has
        // an effect.
        if (event.equals("LoginActivity_Finish")) {
            finish();
        }
    }

    @Override
    protected String getActivityName() {
        return "登录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private void init() {
        //手机号正则：^((13[0-9])|(15[^4,\D])|(18[0-9])|(17[0-9]))\d{8}$
        //邮箱：^([a-zA-Z0-9_\-\.]+)@((\[[0-9]{1,3}\.[0-9]{1,3}\.[0-9]{1,3}\.)|(([a-zA-Z0-9\-]+\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\]?)$
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //默认用户名不存在
                is_userName = false;
                // The flag was already reset above, so empty or unmatched text leaves the account
                // invalid.
                if (!TextUtils.isEmpty(s)) {
                    String userName = s.toString().trim();
                    boolean mail = false;
                    boolean phone;
                    // A phone number is 11 digits starting 13, 15 (third digit not 4), 17 or 18.
                    // For example, 13812345678 matches and 15412345678 does not.
                    phone = userName.matches("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                    if (!phone) {
                        // The email pattern is tried only when the phone pattern fails, so the
                        // text is either form or invalid.
                        mail = userName.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                    }
                    if (phone || mail) {
                        is_userName = true;
                        userNameTrue = userName;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                is_passWord = false;
                if (!TextUtils.isEmpty(s)) {
                    String passWord = s.toString().trim();
                    // The whole trimmed text must be 6 to 16 characters. For example, "abc12" (5)
                    // fails and "abc123" passes.
                    if (passWord.matches(".{6,16}")) {
                        is_passWord = true;
                        passWordTrue = passWord;
                    }
                    // The blue background follows any non-empty password, even one that failed the
                    // length check.
                    btn_login.setBackgroundResource(R.drawable.button_blue_selecter);
                } else {
                    btn_login.setBackgroundResource(R.drawable.rectangle_gray_background);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * All six views route here through the generated binding, and the view id picks the action.
     */
    @OnClick({R.id.btn_activity_login_login, R.id.tv_activity_login_forget, R.id.tv_activity_login_protocol, R.id.iv_back, R.id.tv_register, R.id.ll_wx_login})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_login_login:
                login();
                break;
            case R.id.tv_activity_login_forget:
                // The forgot-password and register actions both open FindPassWordActivity. They
                // are told apart only by the extras passed.
                Intent intent = new Intent(LoginActivity.this, FindPassWordActivity.class);
                intent.putExtra("text", "找回密码");
                intent.putExtra("data", "请输入您注册的手机号");
                startActivity(intent);
                break;
            case R.id.tv_register:
                toActivity(FindPassWordActivity.class, "注册用户");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activity_login_protocol:
                ActivityUtils.toWebActivity(getContext(), "用户协议", "http://www.app.example/html/protocol.html");
                break;
            case R.id.ll_wx_login:
                //********微信登录********
                registerWeiXin();
                break;
        }
    }

    private void login() {
        // Both fields must have passed their checks; otherwise a single combined error toast is
        // shown.
        if (is_userName && is_passWord) {
            login(userNameTrue, passWordTrue);
        } else {
            ToastUtils.showToast(getContext(), "账号或密码错误，请重新输入。");
        }
    }
    private void registerWeiXin() {
        // Kept in a field so onActivityResult can forward the authorisation result to it.
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                DialogUtils.showDialog(LoginActivity.this);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //****登录成功回调
                if (map != null) {
                    //************创建了新的对象******************
                    WeiXinInfo weiXin_info = new WeiXinInfo(map);

                    // Runs only when the SDK returns a non-null map. The base parameters come from
                    // Http.getParams, and the WeChat profile fields are added on top.
                    Map<String, String> params = Http.getParams(getContext());
                    params.put("type", "1");
                    params.put("sType", "1");
                    params.put("uid", weiXin_info.getUnionid());
                    params.put("openid", weiXin_info.getOpenid());
                    params.put("country", weiXin_info.getCountry());
                    params.put("nickname", weiXin_info.getNickname());
                    params.put("city", weiXin_info.getCity());
                    params.put("province", weiXin_info.getProvince());
                    params.put("userImage", weiXin_info.getHeadimgurl());
                    // Sex is sent as its decimal string form.
                    params.put("gender", String.valueOf(weiXin_info.getSex()));

                    // This callback leaves onFinish empty, so the loading dialog opened in onStart
                    // stays up until dealSuccessText closes the screen or onResume runs.
                    Http.post(getContext(), URL_WX, params, HttpUserInfo.class, new Http.CallBack<HttpUserInfo>() {
                        @Override
                        public void onSuccess(HttpUserInfo httpUserInfo, String text) {
                            dealSuccessText(text);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // The error message is logged, then the dialog opened in onStart is closed.
                Log.e("weixin", throwable.getMessage());
                DialogUtils.cancelDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                DialogUtils.cancelDialog();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API, which is how the WeChat authorisation
        // reaches the listener set in registerWeiXin.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shows a loading dialog, posts the account, the MD5 hash of the password from MD5Utils, and
     * dType "1". The dialog is closed in onFinish.
     */
    public void login(final String account, String passWord) {
        DialogUtils.showDialog(getContext());

        Map<String, String> params = Http.getParams(getContext());
        params.put("loginname", account);
        params.put("password", MD5Utils.GetMD5Code(passWord));
        params.put("dType", "1");
        Log.i("Point", "LoginMessage");
        Http.post(getContext(), URL, params, HttpUserInfo.class, new Http.CallBack<HttpUserInfo>() {
            @Override
            public void onSuccess(HttpUserInfo httpUserInfo, String text) {
                dealSuccessText(text);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of login, once the request ends.
                DialogUtils.cancelDialog();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The raw response text, not the parsed bean, is what LoginUtils stores. The screen then
     * finishes.
     */
    private void dealSuccessText(String text) {
        ToastUtils.showToast(getContext(), "登录成功");
        LoginUtils.saveUserInfo(getContext(), text);
        finish();

    }
}
