/*
 * Plays one episode of a listening series and shows its cover, title and keyword labels; the user
 * can step to the previous or next episode, open the episode list, or tap a keyword to get a
 * translation dialog. The position is kept in type (1-based) against totalRow. Prev, next, retry
 * and a result from the list each adjust id or type and then call updateCountdownView, which
 * fetches the details and, on a non-null result, runs bindDetails and then initPlayer.
 * updateButtonState maps the position to a button state, and VideoPlayerManager's shared player is
 * paused, resumed or released as the lifecycle and episode changes.
 */
package com.bridarel.langooo.ui.activity.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.read.ListenCountdownActivity;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.ListenDetailsRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.ListenerAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *		desc : 练听播放
 *  </pre>
 */
public class ListenPlayerActivity extends ListenCountdownActivity  implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.imgbtn_up)
    ImageView imgbtn_up;
    @BindView(R.id.imgbtn_next)
    ImageView imgbtn_next;
    @BindView(R.id.imgbtn_puse)
    ImageView imgbtn_puse;

    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.audioPlayer)
    ListenerAudioPlayerController audioPlayer;//自定义音频播放控制器
    @BindView(R.id.flowGroupView)
    FlowGroupView flowGroupView;

    /**
     * Labels for the current episode, cleared and refilled by each bindDetails; label taps and
     * onItemClick index into it.
     */
    private List<String> keyWords = new ArrayList<>();//标签
    /**
     * Episode count from the last details response; it stays 0 until the first load succeeds.
     */
    private int totalRow;//总集

    /**
     * Last state reported by togglePlayback. When the translation dialog closes, playback is
     * paused unless this is 1.
     */
    private int playState;

    private String audioUrl;
    private AudioPlayerHelper audioHelper;

    /**
     * Sent with each details request; playNext and playPrevious reset it to 0 before changing
     * type.
     */
    private int id = 0;//当前集数对应的id
    private int type = 1;//当前集数
    /**
     * Stays true until the first non-null response. It controls the full-page loading view and the
     * flag given to BaseObserver.
     */
    private boolean firstLoad = true;
    /**
     * Used both as the request code and as the result code that onActivityResult expects from the
     * list screen.
     */
    public static int requestCode = 1002;

    /**
     * Without extras, readIntentExtras falls back to id 0, episode 1 and topic 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ListenPlayerActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }
    public static void start(Context context, int id, int index) {
        Intent intent = new Intent();
        intent.setClass(context, ListenPlayerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", index);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    public static void startWithTopic(Context context, int id, int index, int topic) {
        Intent intent = new Intent();
        intent.setClass(context, ListenPlayerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", index);
        intent.putExtra("topic_id", topic);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    /**
     * Sent as the topic type of each details request; it is 0 when the intent has no "topic_id"
     * extra.
     */
    private  int topicId2=0;
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setRead(false);
        // Must come before updateCountdownView, whose request is built from id, type and topicId2.
        readIntentExtras(getIntent());
        setBackButton();
        bindListeners();
        updateCountdownView();
        // The request is asynchronous, so this runs first and keeps every control disabled until a
        // response arrives and sets the real state.
        updateButtonState(0);

    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            type = intent.getIntExtra("type", 1);
            topicId2 = intent.getIntExtra("topic_id", 0);
        }
    }

    /**
     * 更新内容
     */
    private void updateCountdownView() {
        // Only the first load covers the screen; later episode changes keep the current content
        // visible while loading.
        if (pageView != null && firstLoad) {
            pageView.showLoading();// 加载中
        }
        ListenDetailsRequestBean requestBean = new ListenDetailsRequestBean(id,type, 1);
        requestBean.setTopicType(topicId2);
        apiService.getTrainingDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ListenDetailsBean>(this, !firstLoad) {
                    @Override
                    public void onSuccess(ListenDetailsBean result, String msg) throws IOException {
                        if (pageView != null) {
                            pageView.showContent();// 隐藏占位
                        }
                        // A null result leaves the content showing but disables the controls, and
                        // firstLoad stays true.
                        if (result != null) {
                            if (firstLoad) {
                                firstLoad = false;
                            }
                            // bindDetails must come first because initPlayer reads the audioUrl
                            // that it sets.
                            bindDetails(result);
                            initPlayer(); //播放音频
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                            updateButtonState(0);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // After a failure the controls stay disabled; the error page's retry calls
                        // onRetryClick, which repeats the request with the same id and type.
                        updateButtonState(0);
                        if (pageView != null) {
                            pageView.showError(ListenPlayerActivity.this.getBaseContext());
                        }

                    }
                });
    }


    /**
     * 绑定值
     * @param result
     */
    private void bindDetails(ListenDetailsBean result) {
        totalRow=result.getTotalRow();//一共多少集
        // nullToEmpty means audioUrl is never null after this, so initPlayer's isEmpty check is
        // the one that decides whether playback starts.
        audioUrl = StringUtils.nullToEmpty(result.getAudioUrl());

        //封面
        ImageLoader2.loadSquareBackground(this, StringUtils.nullToEmpty(result.getCoverUrl()), img_title);

         // Example with 5 episodes: episode 1 gives state 1, episode 3 gives state 2 and episode 5
         // gives state 3; a one-episode series at episode 1 gives state 4.
         if(StringUtils.toInt(result.getTotalRow())==type){ // 如果是最后一集
             if(type==1){//如果是唯一一集
                 updateButtonState(4);
             }else{//如果是其它集
                 updateButtonState(3);
             }
         }else{//如果不是最后一集
             if(type==1){//如果是第一集
                 updateButtonState(1);
             }else{//如果不是第一集
                 updateButtonState(2);
             }
         }

        //集名
        tv_title.setText(StringUtils.nullToEmpty(result.getName())); //集名

        //标签
        keyWords.clear();
        List<String> keyWordsList = result.getKeyWordsList();
        // INVISIBLE, not GONE, hides the label heading while keeping its space in the layout.
        if(keyWordsList==null||keyWordsList.isEmpty()){
            tv_list.setVisibility(View.INVISIBLE);
        }else{
            tv_list.setVisibility(View.VISIBLE);
            keyWords.addAll(keyWordsList);
        }
        bindKeyWordLabels();
        //翻译和文本

        onDetailsLoaded(result);
    }

    /**
     * 绑定标签点击释义
     */
    private void bindKeyWordLabels() {

        // Labels from the previous episode are removed first so they do not pile up.
        flowGroupView.removeAllViews();
        for (int i = 0; i < keyWords.size(); i++) {
            View markView = ResourceUtils.inflateViewById(R.layout.item_label);
            TextView labelText = markView.findViewById(R.id.tv_label);
            labelText.setText(keyWords.get(i));
            // The index is captured for the click handler, which reads keyWords when the label is
            // tapped.
            final int index = i;
            labelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioPlayer.setPlayButton(imgbtn_puse);
                    translateWord(keyWords.get(index));
                }
            });
            flowGroupView.addView(markView);
        }

    }


    /**
     * 更新按钮状态
     * @param state
     */
    private void updateButtonState(int state) {
        // State 0 disables all three buttons and the controller. States 1 to 4 enable them all and
        // change only the images, so at either end the buttons still respond, and playNext or
        // playPrevious show a toast instead of moving.
        if(state==0){//不可点击
            imgbtn_up.setEnabled(false);
            setButtonImage(true,false);

            imgbtn_puse.setEnabled(false);

            imgbtn_next.setEnabled(false);
            setButtonImage(false,false);
            audioPlayer.setEnable(false);
        }else if(state==1){//有下一集，无上一集
            imgbtn_up.setEnabled(true);
            setButtonImage(true,false);

            imgbtn_puse.setEnabled(true);

            imgbtn_next.setEnabled(true);
            setButtonImage(false,true);

            audioPlayer.setEnable(true);

        }else if(state==2){//有上一集和下一集
            imgbtn_up.setEnabled(true);
            setButtonImage(true,true);

            imgbtn_puse.setEnabled(true);

            imgbtn_next.setEnabled(true);
            setButtonImage(false,true);

            audioPlayer.setEnable(true);
        }else if(state==3){//有上一集，无下一集
            imgbtn_up.setEnabled(true);
            setButtonImage(true,true);

            imgbtn_puse.setEnabled(true);

            imgbtn_next.setEnabled(true);
            setButtonImage(false,false);

            audioPlayer.setEnable(true);

        }else{//无上一集和下一集
            imgbtn_up.setEnabled(true);
            setButtonImage(true,false);

            imgbtn_puse.setEnabled(true);

            imgbtn_next.setEnabled(true);
            setButtonImage(false,false);

            audioPlayer.setEnable(true);
        }
    }

    /**
     * 切换下一集和上一集的样式
     * @param isUp
     * @param state
     */
    private void setButtonImage(boolean isUp,boolean state){
        // isUp chooses the button to change, and state chooses its active or inactive drawable.
        if(state){
            if(isUp){
                imgbtn_up.setImageResource(R.drawable.listen_up_true);
            }else{
                imgbtn_next.setImageResource(R.drawable.listen_next_true);
            }
        }else{
            if(isUp){
                imgbtn_up.setImageResource(R.drawable.listen_up_false);
            }else{
                imgbtn_next.setImageResource(R.drawable.listen_next_false);
            }
        }

    }
    /**
     *  初始化音频播放器
     */
    private void initPlayer() {
        // A new helper is created after every successful load and attached to the same controller
        // view.
        audioHelper = new AudioPlayerHelper(this);
        audioPlayer.setPuseLogo(imgbtn_puse);
        audioPlayer.setOnPlayListener(new ListenerAudioPlayerController.OnPlayListener() {
            @Override
            public void onPlaying() {

            }

            @Override
            public void onPause() {
                // Controller events are forwarded to the inherited pause, resume and setPlaying
                // methods.
                pause();
            }

            @Override
            public void onResume() {
                resume();
            }

            @Override
            public void onFirstPlay() {
                setPlaying(true);
            }

            @Override
            public void onComplete() {
            }
        });
        audioHelper.setController(audioPlayer);
        // Audio starts only when the response gave a non-empty URL.
        if(audioUrl!=null && !audioUrl.isEmpty()){
            audioHelper.setUp(audioUrl, null);
            audioHelper.start();
        }
    }

    private void bindListeners() {
        imgbtn_next.setOnClickListener(this);
        imgbtn_puse.setOnClickListener(this);
        imgbtn_up.setOnClickListener(this);
        pageView.setOnRequestClickListener(this::onRetryClick);
    }


    /**
     * 占位页的状态
     * @param v
     */
    private void onRetryClick(View v) {
        updateCountdownView();
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, then the ids below are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtn_up : //上一集
                playPrevious();
                break;
            case R.id.imgbtn_puse : //播放或暂停
                audioPlayer.togglePlayback(imgbtn_puse, new ListenerAudioPlayerController.OnToggleListener() {
                    @Override
                    public void onToggle(int state) {
                        playState = state;
                    }
                });
                break;
            case R.id.imgbtn_next :// 下一集
                playNext();
                break;
            case R.id.toolbar_right: // 跳到目录
                // The list screen is opened for a result; onActivityResult reads the episode it
                // returns.
                openActivityForResult(ListenListActivity.class, requestCode);
                break;

        }

    }

    /**
     * 下一集
     */
    private void playNext() {
        id = 0;
        // totalRow is 0 before any data arrives, so this branch then always shows the last-episode
        // toast.
        if (type<totalRow) {
            // If confirmExit returns false the step happens at once; otherwise the same release,
            // increment and reload run later from the listener.
            if (!confirmExit(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerManager.getInstance().release();
                    type++;
                    updateCountdownView();
                }
            })) {
                VideoPlayerManager.getInstance().release();
                type++;
                updateCountdownView();
            }
        } else {
            ToastUtils.showToast(getString(R.string.listen_no_end));//已经是最后一集
        }
    }

    /**
     * 上一集
     */
    private void playPrevious() {
        id = 0;
        // Episodes start at 1, so stepping back stops at the first episode with a toast.
        if (type > 1) {
            if (!confirmExit(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerManager.getInstance().release();
                    type--;
                    updateCountdownView();
                }
            })) {
                VideoPlayerManager.getInstance().release();
                type--;
                updateCountdownView();
            }
        } else {
            ToastUtils.showToast(getString(R.string.listen_no_first));//已经是第一集
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when both codes equal requestCode; its "page" extra becomes the
        // episode number.
        if(requestCode == this.requestCode && resultCode == this.requestCode){
            id = data.getIntExtra("id", 0);
            type = data.getIntExtra("page", 1);
            updateCountdownView();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shared player is paused and resumed with the activity and released in onDestroy.
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void setSuspended(boolean isSuspended) {
        super.setSuspended(isSuspended);
        // Suspension from the base class pauses the shared player, and resuming the activity
        // starts it again.
        if (isSuspended) {
            VideoPlayerManager.getInstance().pause();
        } else {
            VideoPlayerManager.getInstance().resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes keyWords, so this follows the same path as tapping a label.
        audioPlayer.setPlayButton(imgbtn_puse);
        translateWord(keyWords.get(position));
    }

    /**
     * 单词翻译
     */
    public void translateWord(String keys) {

            // The word is translated from "en" to "zh". A null result or a failure shows nothing.
            WordTransRequestBean bean = new WordTransRequestBean(keys, "en", "zh");
            apiService.translateWord(bean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<WordTransBean>(this) {
                        @Override
                        public void onSuccess(WordTransBean result, String msg) throws IOException {
                            if (result != null) {
                                showTranslationDialog(result,keys);
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {
                        }
                    });

    }

    /**
     * 构建翻译弹出框的内容
     */
    private void showTranslationDialog(WordTransBean result,String keys) {

        WordTransDialogFragment dialog = WordTransDialogFragment.newInstance(keys);
        dialog.setWordTransBean(result);
        dialog.setMarkVisible(false);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle result) {
                // Closing the dialog pauses playback unless the last toggle reported state 1.
                if(playState != 1){
                    audioPlayer.pausePlayback();
                }
            }
        });
    }

    private void emptyHook() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_listen_player;
    }
}
