/*
 * Lets the user edit a profile: it loads current details from URL_QUERY, fills the form, and sends
 * changes back through URL_UPDATE. Industry, post, experience and gender share one
 * OptionsPickerView whose backing list is refilled before each opening, and boolean flags tell its
 * selection callback which field to update; city uses a separate two-level picker. A new avatar
 * comes from the TakePhoto library, is written to a file on a worker thread, then uploaded. The
 * handler chains message 0 (upload) to message 1 (profile update), and the upload path posts 1 on
 * failure as well as on success. A changed post first opens a confirmation dialog, and the commit
 * resumes when a POST_CHANGE string arrives over EventBus.
 */
package com.syrira.kf.myapplication.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpPersonalDetails;
import com.syrira.kf.myapplication.dialog.UpdateDialogFragment;
import com.syrira.kf.myapplication.fragment.FragmentKnowledgeMap;
import com.syrira.kf.myapplication.fragment.FragmentProblems;
import com.syrira.kf.myapplication.fragment.FragmentRecommend;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.PhotoUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements InvokeListener and TakeResultListener so TakePhoto can ask for permissions and report
 * results here, OnDismissListener to restore the window alpha, and OnClickListener for the three
 * buttons of the avatar dialog.
 */
public class ModifyPersonalInformationActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener, PopupWindow.OnDismissListener, View.OnClickListener {
    //创建获取照片工具
    private TakePhoto takePhoto;
    //该参数是授权管理器
    private InvokeParam invokeParam;
    //更新数据所使用的地址
    public static final String URL_UPDATE = "user/updateUserInfo";
    //搜索数据所使用的地址
    public static final String URL_QUERY = "user/userDetail";
    //更新头像的地址
    public final static String URL_IMAGE = "https://upload.example:8082/upload.htm?app=userImage&type=json";
    //支持岗位变化时候上传的字符
    public final static String POST_CHANGE = "POST_CHANGE";
    //选择器当前显示的数据集合
    private ArrayList<HttpPersonalDetails.ListBean> data;
    //个人修改时候所用的OptionsPickerView
    private OptionsPickerView<HttpPersonalDetails.ListBean> pickerView;
    //选择修改头像时候的透明背景
    private Dialog photoDialog;
    @BindView(R.id.et_activity_modify_nickname)
    EditText et_nickname;
    @BindView(R.id.tv_activity_modify_business)
    TextView tv_industry;
    @BindView(R.id.tv_activity_modify_post)
    TextView tv_post;
    @BindView(R.id.tv_activity_modify_sex)
    TextView tv_sex;
    @BindView(R.id.tv_activity_modify_experience)
    TextView tv_experience;
    @BindView(R.id.tv_activity_modify_city)
    TextView tv_city;
    @BindView(R.id.et_activity_modify_company)
    EditText et_company;
    /**
     * Its length is mirrored into tvIntroduceNumber by the TextWatcher set up in init.
     */
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.iv_activity_modify)
    ImageView iv_activity_modify;
    @BindView(R.id.tv_introduce_number)
    TextView tvIntroduceNumber;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.pb_screen)
    ProgressBar pbScreen;
    /**
     * Covers the form until the profile loads; after a failed load it shows tvScreen instead of
     * pbScreen, and a tap on it retries through onGGTClick.
     */
    @BindView(R.id.fl_screen)
    FrameLayout flScreen;
    //打开相机拍照时相片的文件
    private File imageFile;
    //所选照片的Bitmap
    private Bitmap photoBitmap;
    //拍照时为图片路径，选择时切换到显示图片的地址
    private String photoPath;
    //所选择图片的路径
    private String upLoadPhotoPath;
    //照片来源：0为拍照，1为相册
    private int photoSourceType;
    //职业编号
    private String industryId;
    //岗位编号
    private String postId;
    //工作经验编号
    private String experienceId;
    //性别编号
    private String sexId;
    //职业列表
    private List<HttpPersonalDetails.ListBean> industryList;
    //岗位列表
    private List<HttpPersonalDetails.ListBean> positionList;
    //工龄列表
    private List<HttpPersonalDetails.ListBean> experienceList;
    //性别列表
    private List<HttpPersonalDetails.ListBean> sexList;
    //省份集合
    private ArrayList<String> provinceList;
    //城市集合
    private ArrayList<ArrayList<String>> cityList;
    //城市选择器
    private OptionsPickerView optionPicker;
    //所选城市
    private String chooseCity;
    //职业选择Dialog位置的记忆位置
    private int industryNumber = 0;
    //岗位选择Dialog位置的记忆位置
    private int postNumber = 0;
    //工龄选择Dialog位置的记忆位置
    private int experienceNumber = 0;
    //性别选择Dialog位置的记忆位置
    private int sexNumber;
    //标志是否修改个人信息
    private boolean flag_Changed;
    //判断是否为性别修改界面
    private boolean flag_sex;
    //判断是否为职业修改界面
    private boolean flag_industry;
    //判断是否为岗位修改界面
    private boolean flag_post;
    //判断是否为工龄修改界面
    private boolean flag_experience;
    //获取个人信息失败的标志
    private boolean flag_initFailure;
    //所选岗位名称
    private String tagPostName;
    //服务器返回的图片地址
    private String updateImageUrl;
    //是否更改岗位，用以更改数据时调用
    private boolean flag_post_change;
    //管理软件盘的类
    private InputMethodManager inputMethodManager;
    //触发上传头像与更新信息的handler
    private Handler handler = new Handler() {
        // Runs on the Looper the Handler was created with, which is the main thread for an
        // activity field, so the worker thread in commitInfo can hand off here; message 0 uploads
        // the avatar, message 1 sends the profile fields.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    upLoad();
                    break;
                case 1:
                    updateInfo();
                    break;
            }
        }
    };

    /**
     * TakePhoto gets the saved state before the base class runs; init, initCityPicker and
     * initPhotoDialog follow super.onCreate because they use the bound views and the layout
     * inflater.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        init();
        initCityPicker();
        initPhotoDialog();
    }

    /**
     * Forwards saved state to TakePhoto as well as to the base class.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards activity results to TakePhoto, which reports a finished pick or capture through
     * takeSuccess, takeFail or takeCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getActivityName() {
        return "个人资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_personal_information;
    }

    /**
     * Parallel to the comma-separated R.string.province list: city[i] holds the comma-separated
     * cities of the i-th province name, so both must stay in the same order.
     */
    private int[] city = new int[]{R.string.北京, R.string.广东, R.string.山东, R.string.江苏, R.string.河南, R.string.上海, R.string.河北, R.string.浙江, R.string.吉林, R.string.陕西, R.string.湖南, R.string.重庆, R.string.福建, R.string.天津, R.string.云南, R.string.四川, R.string.广西, R.string.安徽, R.string.海南, R.string.湖北, R.string.山西, R.string.辽宁, R.string.台湾, R.string.黑龙江, R.string.内蒙古, R.string.澳门, R.string.贵州, R.string.甘肃, R.string.青海, R.string.新疆维吾尔, R.string.西藏, R.string.宁夏, R.string.香港};

    /**
     * Builds the two-level province/city picker. For each province index i, city[i] is split on
     * commas into the i-th inner list; if R.string.province had more entries than city has
     * elements, city[i] would throw ArrayIndexOutOfBoundsException.
     */
    private void initCityPicker() {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();

        String[] splitProvince = getResources().getString(R.string.province).split(",");
        for (int i = 0; i < splitProvince.length; i++) {
            provinceList.add(splitProvince[i]);
            String[] splitCity = getResources().getString(city[i]).split(",");
            ArrayList<String> cityArrayList = new ArrayList<>();
            Collections.addAll(cityArrayList, splitCity);
            cityList.add(cityArrayList);
        }
        // The boolean is the library's linkage switch, so the city column follows the selected
        // province; no third level is given, so options3 in the callback goes unused.
        optionPicker = new OptionsPickerView(this);
        optionPicker.setPicker(provinceList, cityList, true);
        optionPicker.setCyclic(false);
        optionPicker.setSelectOptions(0, 0, 0);
        optionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the city name is kept in chooseCity for upload; the province is only shown,
                // e.g. options1 2 and option2 5 show the third province and its sixth city
                // separated by two spaces.
                String chooseProvince = provinceList.get(options1);
                chooseCity = cityList.get(options1).get(option2);
                tv_city.setText(chooseProvince + "  " + chooseCity);
            }
        });
    }

    /**
     * 用于重置标志的方法
     */
    private void resetFlag() {
        // Called at the start of every onGGTClick, so at most one of these flags is true when the
        // shared picker fires.
        flag_industry = false;
        flag_post = false;
        flag_experience = false;
        flag_sex = false;
    }

    /**
     * 用于标记个人信息修改的flag值
     */
    private void isChanged() {
        // Set only from picker selections and takeSuccess; edits in the text fields and the city
        // picker do not set it, so howToFinish only warns for the former.
        flag_Changed = true;
    }

    /**
     * 当点击修改个人头像的时候会弹出透明背景的dialog选择是从相册获取还是拍照
     */
    private void initPhotoDialog() {
        // Builds the avatar-source dialog once; all three buttons route to this activity's
        // onClick, which dismisses the dialog before acting.
        View dialogView = getLayoutInflater().inflate(R.layout.activity_publish_dialog, null);
        View tv_photo_album = dialogView.findViewById(R.id.tv_publish_dialog_photo_album);
        View tv_publish_dialog_camera = dialogView.findViewById(R.id.tv_publish_dialog_camera);
        View tv_publish_dialog_cancel = dialogView.findViewById(R.id.tv_publish_dialog_cancle);
        tv_photo_album.setOnClickListener(this);
        tv_publish_dialog_camera.setOnClickListener(this);
        tv_publish_dialog_cancel.setOnClickListener(this);
        photoDialog = DialogUtils.getPhotoDialog(this, dialogView);
        // Registration happens once per onCreate and is paired with unregister in onDestroy;
        // registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(String event) {
        // Matches only the POST_CHANGE string, which is also the tag the post-change dialog is
        // shown under; MAIN thread mode lets commitInfo touch views directly.
        if (TextUtils.equals(event, POST_CHANGE))
            // 更改岗位信息确认后重新存储个人信息
            commitInfo();

    }


    /**
     * 上传头像
     */
    private void upLoad() {
        // Without a saved avatar path the upload is skipped and the profile update runs straight
        // away via message 1.
        if (!TextUtils.isEmpty(upLoadPhotoPath)) {
            File file = new File(upLoadPhotoPath);
            try {
                // RequestParams.put with a File throws FileNotFoundException when the file is
                // missing; that case also continues to the profile update.
                RequestParams params = new RequestParams();
                params.put("userId", PreferenceUtils.getLongString(getContext(), "userId"));
                params.put("file", file);
                params.put("cx", "300");
                params.put("cy", "300");
                params.put("fileFileName", file.getName());
                Http.post(getContext(), URL_IMAGE, params, new TextHttpResponseHandler() {

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                handler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                // Only resultCode "0" stores thumbUrl into updateImageUrl and the
                                // cached head_portrait; any other code leaves updateImageUrl as it
                                // was, which is nothing on a first attempt.
                                JSONObject jsonObject = JSONObject.parseObject(s);
                                if (jsonObject.getString("resultCode").equals("0")) {
                                    updateImageUrl = jsonObject.getString("thumbUrl");
                                    PreferenceUtils.saveLongString(getContext(), "head_portrait", updateImageUrl);
                                }
                                handler.sendEmptyMessage(1);
                            }
                        }
                );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 存储个人信息并反馈
     */
    private void updateInfo() {
        // Starts from the shared base parameters and adds only fields that have something to send.
        // Industry, post and experience need both a shown label and an id, and these ids are set
        // only by picker selections, so a value merely loaded by init is left out: an industry
        // shown from the server but not re-picked has industryId null and no industry key is sent.
        Map<String, String> params = Http.getParams(getContext());
        if (!TextUtils.isEmpty(tv_industry.getText().toString()) && industryId != null)//如果职称与id不为空添加改参数
            params.put("industry", industryId);
        if (!TextUtils.isEmpty(tv_post.getText().toString()) && postId != null)//如果岗位与id不为空添加改参数
            params.put("position", postId);
        if (!TextUtils.isEmpty(tv_experience.getText().toString()) && experienceId != null)//如果工龄与id不为空添加改参数
            params.put("experience", experienceId);
        if (!TextUtils.isEmpty(et_nickname.getText().toString()))//如果昵称信息不为空添加改参数
            params.put("nickname", et_nickname.getText().toString());
        if (!TextUtils.isEmpty(tv_sex.getText().toString()))//如果性别信息不为空添加改参数
            params.put("gender", sexId);
        // chooseCity is also filled from the server in init, so the loaded city is resent even
        // when unchanged.
        if (!TextUtils.isEmpty(chooseCity))//如果城市信息不为空添加改参数
            params.put("city", chooseCity);
        if (!TextUtils.isEmpty(et_company.getText().toString()))//如果公司信息不为空添加改参数
            params.put("company", et_company.getText().toString());
        if (!TextUtils.isEmpty(et_introduce.getText().toString()))//如果简介信息不为空添加改参数
            params.put("summary", et_introduce.getText().toString());
        if (!TextUtils.isEmpty(updateImageUrl))//如果头像服务器地址不为空添加改参数
            params.put("userImage", updateImageUrl);
        Http.post(getContext(), URL_UPDATE, params, new Http.CallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                String nickname = et_nickname.getText().toString();
                if (!TextUtils.isEmpty(et_nickname.getText().toString())) {
                    //将昵称保存到本地
                    PreferenceUtils.saveLongString(getContext(), "nick_name", nickname);
                    ToastUtils.showToast(getContext(), "更新成功");
                    FragmentRecommend.flagRecommendRefresh = true;
                    FragmentKnowledgeMap.flagKnowledgeMap = true;
                    FragmentProblems.flagProblem = true;
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                // Dismisses the progress dialog that commitInfo showed.
                DialogUtils.cancelDialog();
            }
        });
    }

    /**
     * 当进入该页面的时候，初始化数据
     */
    private void init() {
        // Also re-run from the retry tap, so data, sexList and pickerView are rebuilt each time.
        data = new ArrayList<>();
        sexList = new ArrayList<>();
        //监听输入框输入的个数
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 50, e.g. 12 characters display as 12/50.
                tvIntroduceNumber.setText(s.length() + "/" + 50);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //添加性别数据
        HttpPersonalDetails.ListBean woman = new HttpPersonalDetails.ListBean();
        woman.setId("0");
        woman.setTagName("女");
        HttpPersonalDetails.ListBean man = new HttpPersonalDetails.ListBean();
        man.setId("1");
        man.setTagName("男");
        //添加进入性别适配器中
        sexList.add(man);
        sexList.add(woman);
        setPikerView();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //从本地获取头像并显示
        ImageUtils.downLoadCircleImageView(iv_activity_modify, PreferenceUtils.getLongString(getContext(), "head_portrait"));
        //进行数据的请求
        Http.get(getContext(), URL_QUERY, Http.getParams(getContext()), HttpPersonalDetails.class, new Http.CallBack<HttpPersonalDetails>() {

            @Override
            public void onSuccess(HttpPersonalDetails jsonData, String msg) {
                flag_initFailure = false;
                // The cover is hidden only here; onFailure turns it into a retry prompt instead.
                flScreen.setVisibility(View.GONE);
                String nickname = jsonData.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    et_nickname.setText(nickname);
                }
                industryList = jsonData.getIndustryList();
                // dealData shows the matching label and returns its index, which becomes the
                // picker's starting position; e.g. if position "7" is the fourth entry of
                // positionList, tv_post shows its name and postNumber becomes 3.
                industryNumber = dealData(jsonData.getIndustry(), industryList, tv_industry);
                positionList = jsonData.getPositionList();
                postNumber = dealData(jsonData.getPosition(), positionList, tv_post);
                experienceList = jsonData.getExperienceList();
                experienceNumber = dealData(jsonData.getExperience(), experienceList, tv_experience);
                String gender = jsonData.getGender();
                if (!TextUtils.isEmpty(gender)) {
                    // Any value other than "0" or "1" leaves the text empty with a hint, and an
                    // empty gender leaves sexNumber untouched; sexId is not set by the load.
                    switch (gender) {
                        case "0":
                            tv_sex.setText("女");
                            sexNumber = 1;
                            break;
                        case "1":
                            tv_sex.setText("男");
                            sexNumber = 0;
                            break;
                        default:
                            tv_sex.setHint("请填选择性别");
                            sexNumber = 0;
                            break;
                    }
                }
                // chooseCity is taken even when empty, while the province is shown beside it only
                // when the city is non-empty.
                chooseCity = jsonData.getCity();
                String province = jsonData.getProvince();
                if (!TextUtils.isEmpty(chooseCity)) {
                    tv_city.setText(province + " " + chooseCity);
                }
                String company = jsonData.getCompany();
                if (!TextUtils.isEmpty(company)) {
                    et_company.setText(company);
                }
                String introduce = jsonData.getSummary();
                if (!TextUtils.isEmpty(introduce)) {
                    et_introduce.setText(introduce);
                }
            }

            @Override
            public void onFailure() {
                // Marks the failure so a tap on fl_screen retries, and swaps the progress bar for
                // the message text.
                flag_initFailure = true;
                flScreen.setVisibility(View.VISIBLE);
                tvScreen.setVisibility(View.VISIBLE);
                pbScreen.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 根据id在列表中查找对应项并显示其名称
     *
     * @param id       要查找的id
     * @param listBeen 查找的列表
     * @param tag_name 显示名称的TextView
     * @return Dialog中默认的选项
     */
    private int dealData(String id, List<HttpPersonalDetails.ListBean> listBeen, TextView tag_name) {
        // Linear search by id; returns the index of the first match, or 0 when id is empty or
        // nothing matches, in which case the TextView is left as it was. listBeen must be non-null
        // whenever id is non-empty.
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < listBeen.size(); i++) {
                HttpPersonalDetails.ListBean listBean = listBeen.get(i);
                if (listBean.getId().equals(id)) {
                    tag_name.setText(listBean.getTagName());
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 设置Dialog的样式、回调、是否可以滑动
     */
    private void setPikerView() {
        // One picker serves four fields. It is given the data list itself, and getArray refills
        // that same list before each show, so the callback reads data.get(options1) from whichever
        // list was loaded last.
        pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(data);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                HttpPersonalDetails.ListBean listBean = data.get(options1);
                isChanged();
                // The single flag set in onGGTClick after resetFlag decides which field this
                // selection updates.
                if (flag_industry) {
                    tv_industry.setText(listBean.getTagName());
                    industryNumber = options1;
                    industryId = listBean.getId();
                } else if (flag_post) {
                    tagPostName = listBean.getTagName();
                    tv_post.setText(listBean.getTagName());
                    // Compares with the previous index before overwriting it: postNumber 2 and a
                    // pick of 4 set it true, a later pick of 2 compares with 4 and stays true, and
                    // picking the same entry twice in a row sets it false.
                    flag_post_change = postNumber != options1;
                    postNumber = options1;
                    postId = listBean.getId();
                } else if (flag_experience) {
                    tv_experience.setText(listBean.getTagName());
                    experienceNumber = options1;
                    experienceId = listBean.getId();
                } else if (flag_sex) {
                    // sexNumber is an index into sexList while sexId is the entry's id, so they
                    // differ: picking index 0 sets sexId "1".
                    sexNumber = options1;
                    sexId = listBean.getId();
                    tv_sex.setText(listBean.getTagName());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_activity_modify_personal_change_photo, R.id.tv_activity_modify_commit, R.id.fl_screen
            , R.id.ll_activity_modify_business, R.id.ll_activity_modify_post, R.id.ll_sex, R.id.ll_activity_modify_experience, R.id.ll_city})
    void onGGTClick(View view) {
        // Every click first hides the keyboard and clears the picker flags, so only the case below
        // sets one.
        inputMethodManager.hideSoftInputFromWindow(et_nickname.getWindowToken(), 0);
        resetFlag();
        switch (view.getId()) {
            case R.id.iv_back:
                howToFinish();
                break;
            case R.id.ll_activity_modify_personal_change_photo:
                photoDialog.show();
                break;
            case R.id.ll_activity_modify_business:
                // getArray must run before showPickerView so the picker shows the right list;
                // industryList is null until the profile loads, and ArrayList.addAll(null) throws
                // NullPointerException.
                getArray(industryList);
                flag_industry = true;
                showPickerView(industryNumber);
                break;
            case R.id.ll_activity_modify_post:
                getArray(positionList);
                flag_post = true;
                showPickerView(postNumber);
                break;
            case R.id.ll_sex:
                getArray(sexList);
                flag_sex = true;
                showPickerView(sexNumber);
                break;
            case R.id.ll_city:
                optionPicker.show();
                break;
            case R.id.ll_activity_modify_experience:
                getArray(experienceList);
                flag_experience = true;
                showPickerView(experienceNumber);
                break;
            case R.id.tv_activity_modify_commit:
                // A changed post goes through UpdateDialogFragment with type 3 and the new post
                // name, and the commit is then carried out by onEventMain; otherwise commitInfo
                // runs directly.
                if (flag_post_change) {
                    UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(UpdateDialogFragment.TYPE, 3);
                    bundle.putString("POST_NAME", tagPostName);
                    updateDialogFragment.setArguments(bundle);
                    updateDialogFragment.show(getSupportFragmentManager(), POST_CHANGE);
                } else commitInfo();
                break;
            case R.id.fl_screen:
                // Retry works only after a failed load; it restores the progress bar and re-runs
                // init, which requests the profile again.
                if (flag_initFailure) {
                    flag_initFailure = false;
                    pbScreen.setVisibility(View.VISIBLE);
                    flScreen.setVisibility(View.VISIBLE);
                    tvScreen.setVisibility(View.GONE);
                    init();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        howToFinish();
    }

    /**
     * 区别点击退出的方案
     */
    private void howToFinish() {
        // With unsent picker or photo changes the user gets a confirmation dialog before leaving;
        // otherwise the screen closes at once.
        if (flag_Changed)
            AlertUtils.showAlertDialogAndFinish(ModifyPersonalInformationActivity.this, "修改个人信息尚未提交，确认返回吗？");
        else finish();
    }

    /**
     * 提交个人信息的处理
     */
    private void commitInfo() {
        // The nickname is trimmed and must be 2 to 10 characters, e.g. " ab " trims to length 2
        // and passes while "a" fails; an empty one gets its own message.
        String s = et_nickname.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            int length = s.length();
            if (length < 2 || length > 10) {
                ToastUtils.showToast(getContext(), "请输入2-10位昵称");
            } else {
                // This progress dialog is closed in updateInfo's onFinish.
                DialogUtils.showDialog(ModifyPersonalInformationActivity.this);
                // With a new photo, the bitmap is written on a worker thread and message 0 brings
                // upLoad back to the handler's thread; without one upLoad runs directly, and
                // upLoadPhotoPath is set only in that thread, so it is empty unless an earlier
                // commit set it.
                if (!TextUtils.isEmpty(photoPath)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String photoName = "userHead.jpg";
                            // upLoadPhotoPath is assigned before the message is sent, so upLoad
                            // sees it when message 0 is handled.
                            upLoadPhotoPath = Constant.PHOTO_SAVE + File.separator + photoName;
                            PhotoUtils.savePhotoToSDCard(getContext(), photoBitmap, 80, photoName, false);
                            handler.sendEmptyMessage(0);
                        }
                    }).start();
                } else upLoad();
            }
        } else {
            ToastUtils.showToast(getContext(), "昵称不能为空");
        }
    }

    private void showPickerView(int option) {
        // Restores the remembered index for the field being edited, e.g. experienceNumber 3 opens
        // the wheel on the fourth entry.
        pickerView.setSelectOptions(option);
        pickerView.show();
    }

    @Override
    public void onDismiss() {
        // Sets the window's background alpha back to 1f when a popup closes.
        ToolUtils.backgroundAlpha(this, 1f);
    }

    /**
     * 从相册选择图片
     */
    private void openAlbum() {
        // photoSourceType tells takeSuccess where to read the chosen path: 1 means the gallery
        // result.
        photoSourceType = 1;
        getTakePhoto().onPickFromGallery();
    }

    /**
     * 拍照获取头像
     */
    private void openCamera() {
        photoSourceType = 0;
        // Ensures the folder exists and creates headPhoto.jpg in it; the capture is written to
        // that file's Uri, and takeSuccess later reads imageFile's path because photoSourceType is
        // 0.
        File file = new File(Constant.PHOTO_SAVE);
        if (!file.exists())
            file.mkdirs();
        imageFile = new File(file, "headPhoto.jpg");
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri = Uri.fromFile(imageFile);
        getTakePhoto().onPickFromCapture(imageUri);
    }

    /**
     * 将所选列表放入选择器的数据集合
     *
     * @param changeData
     */
    public void getArray(List<HttpPersonalDetails.ListBean> changeData) {
        // Copies into data rather than replacing it, so the list object handed to pickerView stays
        // the same.
        data.clear();
        data.addAll(changeData);
    }

    /**
     * 点击选择后头像时候的选择
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dismisses first; the cancel button has no case and so only closes the dialog.
        photoDialog.dismiss();
        switch (v.getId()) {
            case R.id.tv_publish_dialog_photo_album:
                openAlbum();
                break;
            case R.id.tv_publish_dialog_camera:
                openCamera();
                break;
        }
    }

    /**
     * 获取头像照片成功时执行的方法
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        isChanged();
        // Camera results use the file created in openCamera, gallery results the original path
        // from the result; the bitmap is requested at the ImageView's width and height and kept in
        // photoBitmap for commitInfo to save.
        if (photoSourceType == 0)
            photoPath = imageFile.getAbsolutePath();//拍照时获取的地址
        else photoPath = result.getImage().getOriginalPath(); //相册时候获取的地址
        photoBitmap = PhotoUtils.getBitmap(photoPath, iv_activity_modify.getWidth(), iv_activity_modify.getHeight());
        iv_activity_modify.setImageBitmap(photoBitmap);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a runtime permission request is pending; invokeParam is kept so
        // onRequestPermissionsResult can hand it back to PermissionManager.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler with this activity as listener,
        // so TakePhoto calls pass through invoke's permission check; every use goes through this
        // getter, including the one in onCreate before super.onCreate.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome to PermissionManager together with the invokeParam saved in invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


}
