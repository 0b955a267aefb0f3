/*
 * Renders one recommendation module as a list of track names with a play/pause switch, and starts
 * MusicService to play a chosen track. handleData copies the bean's name, URL and audio-id lists
 * into fields and builds one TextView per name in llModuleInfo, tagged with its index. It then
 * highlights the row at MusicService.position and sets the switch icon. A tap on a name or on the
 * switch calls changeSwitchUI and then startMusic, which recolors the rows and sends both lists
 * plus the index to the service. The static flagCurrentMusic is shared by every instance of this
 * item.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;

import java.util.ArrayList;

import kale.adapter.item.AdapterItem;

public class PersonalRecommendMusicItem implements AdapterItem<UniversalItemBean>, View.OnClickListener {
    public static final String TYPE = "MusicCustomListItem";
    private String moduleId;
    /**
     * Index of the row that changeTvUI last colored blue; the switch button plays from this row,
     * and handleData resets it to 0 before it rebuilds the rows.
     */
    private int currentMusicPosition;   //当前音乐的index
    @BindView(R.id.tv_module_name)
    TextView tvModuleName;
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.ll_module_info)
    LinearLayout llModuleInfo;   //存放TEXTVIEW
    @BindView(R.id.iv_music_switch)
    ImageView ivMusicSwitch;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.v_head_divider)
    View v_divider;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Static, so it is shared across all instances; startMusic sets it true, and initSwitchUI
     * shows x_austop only while it is true and the service is playing. Nothing in this class sets
     * it false.
     */
    public static boolean flagCurrentMusic = true;

    private Context context;

    /**
     * Taken from the bean in handleData and sent to the service on every start; changeTvUI also
     * uses urlList's size to find the last row.
     */
    private ArrayList<String> urlList;
    private ArrayList<String> audioIdList;

    @Override
    public int getLayoutResId() {
        return R.layout.item_music_custom;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
        // Used to build rows, resolve colors and start the service, so bindViews must run before
        // handleData.
        context = root.getContext();
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        tvModuleName.setText(bean.getModuleName());
        moduleId = bean.getModuleId();
        urlList = bean.getUrlList();
        audioIdList = bean.getAudioIdList();

        if (bean.isFlagSetting()) {
            ivCustom.setVisibility(View.VISIBLE);
        } else {
            ivCustom.setVisibility(View.GONE);
        }
        if (bean.isShowHeadDivider()) {
            v_divider.setVisibility(View.VISIBLE);
        } else {
            v_divider.setVisibility(View.GONE);
        }
        if (bean.isFlagMore()) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        ArrayList<String> musicNameList = bean.getMusicNameList();
        // Rows are rebuilt on each bind; without this, names from a previously bound bean would
        // stay in the list.
        llModuleInfo.removeAllViews();
        // Reset before changeTvUI so that it grays row 0 and not an index that may not exist in
        // the new list.
        currentMusicPosition = 0;
        // An empty list hides fl and leaves llModuleInfo with no children, so the range check in
        // changeTvUI skips highlighting.
        if (musicNameList.size() > 0) {
            fl.setVisibility(View.VISIBLE);
            for (int i = 0; i < musicNameList.size(); i++) {
                setTextView(musicNameList.get(i), i);
            }
        } else {
            fl.setVisibility(View.GONE);
        }

        // The service's index is not checked against which list the service is playing; for
        // example, MusicService.position 2 with three names colors the third row blue.
        changeTvUI(MusicService.position);

        initSwitchUI();
    }

    private void initSwitchUI() {
        if (MusicService.isPlaying() && flagCurrentMusic) {
            ivMusicSwitch.setImageResource(R.drawable.x_austop);
        } else {
            ivMusicSwitch.setImageResource(R.drawable.x_auplay);
        }
    }

    /**
     * The tag holds the row's index, which onClick casts back to Integer to know which track was
     * tapped.
     */
    private void setTextView(String text, int num) {
        TextView textView = new TextView(context);
        textView.setPadding(0, CommonUtils.dip2px(context, 3), 0, CommonUtils.dip2px(context, 3));
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTag(num);
        textView.setMaxEms(10);
        textView.setMaxLines(1);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_3));
        textView.setOnClickListener(this);
        llModuleInfo.addView(textView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        // Taps do nothing until MusicService.flagPrepared is true. changeSwitchUI runs before
        // startMusic, so it compares against the service's previous position.
        if (MusicService.flagPrepared) {
            changeSwitchUI((Integer) v.getTag());
            startMusic((Integer) v.getTag());
        }
    }

    //开始ＭＵＳＩＣＳＥＲＶＩＣＥ
    private void startMusic(int position) {
        // The service receives every URL and id under URL_ARRAY and ID_ARRAY, not just the chosen
        // one, with the chosen index under POSITION.
        flagCurrentMusic = true;
        changeTvUI(position);

        Intent intent = new Intent(context, MusicService.class);
        intent.putStringArrayListExtra("URL_ARRAY", urlList);
        intent.putStringArrayListExtra("ID_ARRAY", audioIdList);
        intent.putExtra("POSITION", position);
        context.startService(intent);
    }

    /**
     * Picks the icon before the service is told to start. If the service is already playing
     * newPosition, or newPosition is negative, it shows x_auplay; otherwise it shows x_austop. For
     * example, while index 1 plays, tapping row 1 gives x_auplay and tapping row 2 gives x_austop.
     */
    public void changeSwitchUI(int newPosition) {
        if ((MusicService.isPlaying() && MusicService.position == newPosition) || newPosition < 0) {
            ivMusicSwitch.setImageResource(R.drawable.x_auplay);
        } else {
            ivMusicSwitch.setImageResource(R.drawable.x_austop);
        }
    }

    /**
     * For a valid child index it moves the blue from currentMusicPosition to newPosition; for
     * example, going from 0 to 2 turns row 0 back to text_color_3 and row 2 to globalBlue. Other
     * values change nothing, except -2, which grays the row at urlList.size() - 1 and resets the
     * index to 0. That case relies on urlList having as many entries as there are rows.
     */
    public void changeTvUI(int newPosition) {
        if (newPosition > -1 && newPosition < llModuleInfo.getChildCount()) {
            TextView currentText = (TextView) llModuleInfo.getChildAt(currentMusicPosition);
            TextView newText = (TextView) llModuleInfo.getChildAt(newPosition);
            currentText.setTextColor(context.getResources().getColor(R.color.text_color_3));      //当前置为未选
            newText.setTextColor(context.getResources().getColor(R.color.globalBlue));        //设置新选
            currentMusicPosition = newPosition;
        }
        if (newPosition == -2) {       //播放完毕
            TextView lastText = (TextView) llModuleInfo.getChildAt(urlList.size() - 1);
            lastText.setTextColor(context.getResources().getColor(R.color.text_color_3));      //当前置为未选
            currentMusicPosition = 0;
        }
    }

    /**
     * Bound to both the switch and tv_more. The switch restarts from currentMusicPosition, with
     * the same prepared check and call order as onClick. tv_more opens the module's article list
     * with moduleId and "0".
     */
    @OnClick({R.id.iv_music_switch, R.id.tv_more})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_music_switch:
                if (MusicService.flagPrepared) {
                    changeSwitchUI(currentMusicPosition);
                    startMusic(currentMusicPosition);
                }
                break;
            case R.id.tv_more:
                ActivityUtils.toModuleArticleMoreActivity(view.getContext(), moduleId, "0");
                break;
        }
    }
}
