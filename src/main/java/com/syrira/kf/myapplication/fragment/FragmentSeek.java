/*
 * A search screen that shows hot keyword tags and a capped list of recent searches, and opens
 * SeekEssayTwoActivity with the chosen or typed text. Hot tags are drawn at once from a JSON
 * string cached in preferences, then refreshed from the "keyword" endpoint. The cache is rewritten
 * and the tags redrawn only when the server text differs from it. History is reread from the
 * comma-separated "seekHistory" preference on every onStart, and the header's delete button clears
 * both the list and that preference. An EventBus String event carrying SeekEssayOneActivity.TAG
 * triggers the same search as the search button.
 */
package com.syrira.kf.myapplication.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.SeekEssayOneActivity;
import com.syrira.kf.myapplication.activity.SeekEssayTwoActivity;
import com.syrira.kf.myapplication.adapter.BaseViewHolder;
import com.syrira.kf.myapplication.adapter.CommonAdapter;
import com.syrira.kf.myapplication.bean.HttpHotNode;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.view.GGTListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSeek extends BaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Preference key under which the raw JSON text of the last hot-keyword response is cached.
     */
    private static final String HOT_SEEK_TAG = "hot_seek_tag";

    /**
     * Backing list of the history adapter; it is cleared and refilled in place, so the adapter
     * keeps the same instance.
     */
    private List<String> historyDatas;
    private CommonAdapter<String> adapter;

    private static final String URL = "keyword";
    /**
     * Cached raw JSON read at startup; the network callback compares against it to decide whether
     * to redraw.
     */
    private String fragment_hot_seek;

    @BindView(R.id.tfl_seek_hot) TagFlowLayout tfl;
    @BindView(R.id.pb_fragment_seek) ProgressBar pb_seek;
    @BindView(R.id.ggtlv_fragment_seek_history) GGTListView lv;
    @BindView(R.id.et_fragment_seek_one_info) EditText et;

    private void init(){
        setHotTag();
        // Registration is paired with the unregister in onDestroy; without it onMainEvent would
        // never be delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String string){
        // Any other String posted on the bus is ignored.
        if (TextUtils.equals(string, SeekEssayOneActivity.TAG))
            seekInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on each start so searches saved elsewhere show up when the user comes back to
        // this screen.
        setHistory();
    }

    private void setHistory() {
        if (historyDatas == null) {
            historyDatas = new ArrayList<>();
        }
        // Cleared before refilling so repeated onStart calls don't append duplicates.
        historyDatas.clear();

        String seekHistory = PreferenceUtils.getLongString(getContext(), "seekHistory");
        if (!TextUtils.isEmpty(seekHistory)) {
            String[] split = seekHistory.split(",");
            // Only the first five entries are kept, e.g. "a,b,c,d,e,f,g" splits into 7 and shows
            // "a" to "e".
            if (split.length > 5)
                historyDatas.addAll(Arrays.asList(split).subList(0, 5));
            else
                historyDatas.addAll(Arrays.asList(split));

            // The header, click listener and adapter are set up once, on the first start that
            // finds stored history; later starts only refresh the data.
            if (adapter == null) {
                View seekHead = LayoutInflater.from(getContext()).inflate(R.layout.activity_fragment_seek_history_head, null);
                seekHead.findViewById(R.id.tv_activity_seek_history_delete).setOnClickListener(this);
                adapter = new CommonAdapter<String>(getContext(), historyDatas, R.layout.seek_history_info) {
                    @Override
                    public void setContentView(BaseViewHolder holder, String s) {
                        holder.setText(R.id.tv_activity_seek_history, s);
                    }
                };
                // The header takes list position 0, which is why the item click handler shifts
                // positions by one.
                lv.addHeaderView(seekHead);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the header; position 3, for example, maps to historyDatas
                        // index 2.
                        if (position != 0) {
                            String s = historyDatas.get(position - 1);
                            toActivity(SeekEssayTwoActivity.class, s);
                        }
                    }
                });
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                // Shown again here because deleteHistory hides the list.
                lv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setHotTag(){
        // If a cached response exists it is shown straight away and the spinner hidden, before the
        // network request is sent.
        fragment_hot_seek = PreferenceUtils.getLongString(getContext(), HOT_SEEK_TAG);
        if (!TextUtils.isEmpty(fragment_hot_seek)){
            pb_seek.setVisibility(View.GONE);
            showHotTags(JSONObject.parseObject(fragment_hot_seek, HttpHotNode.class));
        }
        Map<String, String> params = Http.getParams(getContext());
        Http.get(getContext(), URL, params, HttpHotNode.class, new Http.CallBack<HttpHotNode>() {
            @Override
            public void onSuccess(HttpHotNode result, String text) {
                // With no cache the response is always stored and shown; with a cache, an
                // identical text skips the redraw.
                if (TextUtils.isEmpty(fragment_hot_seek) || !text.equals(fragment_hot_seek)) {
                    PreferenceUtils.saveLongString(getContext(), HOT_SEEK_TAG, text);
                    showHotTags(result);
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onFinish() {
                // Runs on success or failure, so the spinner never stays visible after the request
                // ends.
                pb_seek.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Any exception while reading the keyword list or setting the adapter is printed, and the tags
     * stay as they were.
     */
    private void showHotTags(HttpHotNode response) {
        try {
            final List<String> tagData = response.getKeywordList();
            tfl.setAdapter(new TagAdapter<String>(tagData) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    @SuppressLint("InflateParams")
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_seek_one_gridview_info, null);
                    tv.setText(s.trim());
                    // The trimmed keyword is stored as the view's tag so the touch handler can
                    // read it back from v.
                    tv.setTag(s.trim());
                    tv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Down turns the tag blue; up opens the search and restores the normal
                            // colour; cancel only restores it.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    tv.setTextColor(CommonUtils.getColor(getContext(), R.color.globalBlue));
                                    break;
                                case MotionEvent.ACTION_UP:
                                    toActivity(SeekEssayTwoActivity.class, (String) v.getTag());
                                    tv.setTextColor(CommonUtils.getColor(getContext(), R.color.text_color_6));
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    tv.setTextColor(CommonUtils.getColor(getContext(), R.color.text_color_6));
                                    break;
                            }
                            // Returning false leaves the event unconsumed so the flow layout still
                            // gets it.
                            return false;
                        }
                    });
                    return tv;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @OnClick({R.id.iv_back, R.id.tv_fragment_seek_one_seek})
    void onGGTClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.tv_fragment_seek_one_seek:
                seekInfo();
                break;
        }
    }

    private void seekInfo(){
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and
        // produces a toast.
        String info = et.getText().toString().trim();
        if (!TextUtils.isEmpty(info))
            toActivity(SeekEssayTwoActivity.class, info);
        else
            ToastUtils.showToast(getContext(), "请输入搜索内容");
    }

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seek_one;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_seek_history_delete:
                deleteHistory();
                break;
        }
    }

    private void deleteHistory() {
        // The list, the stored preference and the visible list are all cleared so the next onStart
        // finds nothing to show.
        historyDatas.clear();
        PreferenceUtils.deleteLong(getContext(), "seekHistory");
        adapter.notifyDataSetChanged();
        lv.setVisibility(View.GONE);
    }
}
