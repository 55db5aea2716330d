/*
 * Runs a spoken scene dialogue in a bottom sheet: the dialogue lines are fetched and listed, and
 * holding the record button has an oral-evaluation SDK score the user's reading of the latest
 * user-side line. A result scoring above 1 is shown on the list for three seconds, then submitted
 * with the ids captured when the button was pressed, and the reply appends the next lines. A next
 * number of "-1" or an empty reply ends the round; two seconds later the total-score dialog offers
 * a restart or a share. The touch handler, SDK callback, timers and network callbacks share the
 * chat list and captured ids.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.SceneChatAdapter;
import com.bridarel.langooo.ui.bean.ChatMultiBean;
import com.bridarel.langooo.ui.bean.ChatQuestionBean;
import com.bridarel.langooo.ui.bean.ResultStringBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.request.CharListRequestBean;
import com.bridarel.langooo.ui.request.ChatTotalScoreRequestBean;
import com.bridarel.langooo.ui.request.SubmitTestResultRequestBean;
import com.bridarel.langooo.ui.response.ChatQuestionResponseBean;
import com.bridarel.langooo.ui.response.ChatTotalScoreResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.audio.VolumeHelper;
import com.bridarel.langooo.views.popup.RecordPopup;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @Description: 聊天对话框
 */

public class SceneChatDialogFragment extends BaseBottomSheetDialogFragment implements View.OnTouchListener, TAIOralEvaluationListener {

    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Shown while the button is held; its level is fed by volumeListener, not by the SDK's volume
     * callback.
     */
    private RecordPopup recordingPopup;
    private SceneChatAdapter chatAdapter;
    /**
     * chatAdapter is built on this same list, so every change here must be followed by a notify
     * call before the list redraws. Type 2 items are the user's lines and type 1 items the other
     * side's.
     */
    private List<ChatMultiBean> chatItems = new ArrayList<>();
    /**
     * topicId, chapterId and id come from the arguments, are sent with every request, and are not
     * changed after readArguments.
     */
    private int topicId;
    private int	chapterId;
    private int	id;//所选角色编号
    /**
     * questionId, questionNumber and currentItemIndex are captured on every touch of the record
     * button and read later by the evaluation and submit callbacks, so a new touch before those
     * finish replaces them.
     */
    private int	questionId;
    private int	questionNumber;
    /**
     * Reset to 0 when recording starts and set to the evaluated audio length when a final result
     * arrives.
     */
    private long speechDuration = 0;
    private int currentItemIndex;
    private String backgroundImage;
    private String title;
    /**
     * One evaluator serves every recording; its listener is this fragment, set in bindListeners.
     */
    private TAIOralEvaluation evaluator = new TAIOralEvaluation();
    private VolumeHelper volumeMeter;
    /**
     * Held so onDestroyView can cancel the score display timer; only the most recently started one
     * is kept.
     */
    private CountDownTimer scoreTimer;

    /**
     * Stores the values under the keys readArguments reads; themeId is stored as "id", the role
     * number later sent in requests.
     */
    public static SceneChatDialogFragment newInstance(int topicId, int chapterId, int themeId, String imgUrl) {
        Bundle args = new Bundle();
        args.putInt("id", themeId);
        args.putInt("topic_id", topicId);
        args.putInt("chapterId", chapterId);
        args.putString("image", imgUrl);
        SceneChatDialogFragment fragment = new SceneChatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_fm_chat;
    }

    /**
     * Order matters: arguments are read first so setupViews has the background URL, and the
     * adapter exists before calculateSheetHeight starts the request whose response calls
     * appendChatItems on it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        readArguments();
        setCallbackDisabled(true);
        setPeekHeight(0);
        setupViews();
        setupRecyclerView();
        bindListeners();
        calculateSheetHeight();
    }


    /**
     * Requests the dialogue lines for topicId and chapterId with a fixed third argument of 1, then
     * sets the title and appends the lines. A null or empty result leaves the list as it was, and
     * a failure is ignored.
     */
    private void calculateSheetHeight() {
        CharListRequestBean request = new CharListRequestBean(topicId, chapterId, 1);
        apiService.getSceneDialogueWithRole(request).compose(applySchedulers()).subscribe(new BaseObserver<ChatQuestionResponseBean>(getActivity()) {
            @Override
            public void onSuccess(ChatQuestionResponseBean result, String message) throws IOException {
                if (result != null) {
                    backgroundImage = result.getBackGroundImg();
                    title = StringUtils.nullToEmpty(result.getTitle());
                    tv_title.setText(title);
                    List<ChatQuestionBean> list = result.getTblEasyTalkTestVos();
                    if (list == null || list.isEmpty()) { //_rule_:没有数据
                    } else {
                        appendChatItems(list);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
            }
        });
    }

    /**
     * Maps each line to an item: isMe 1 becomes type 2, any other value type 1, so isMe values
     * [0,1,0] give types [1,2,1]. Items are added after the existing ones, never replacing them,
     * and the list then scrolls to its last item.
     */
    private void appendChatItems(List<ChatQuestionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ChatQuestionBean questionBean = list.get(i);
            if (questionBean.getIsMe() == 1) {
                chatItems.add(new ChatMultiBean(2, 1, questionBean));
            } else {
                chatItems.add(new ChatMultiBean(1, 1,questionBean));
            }
        }
        chatAdapter.notifyDataSetChanged();
        // recyclerView is set to null by the view binding's unbind, so a response arriving after
        // that skips the scroll.
        if (recyclerView != null && chatAdapter != null) {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Loads the background from the argument URL, shows the divider only when the reported device
     * brand equals the given string, and creates the volume meter and recording popup that onTouch
     * drives.
     */
    private void setupViews() {
        ImageLoader2.loadUrl(hostActivity, backgroundImage, img_bg);
        if (TextUtils.equals(ScreenUtils.getBrand(), "Meizu")){
            view_line.setVisibility(View.VISIBLE);
        }else {
            view_line.setVisibility(View.GONE);
        }
        volumeMeter = new VolumeHelper();
        volumeMeter.setVolumeListener(volumeListener);
        recordingPopup = new RecordPopup(hostActivity);
        recordingPopup.setBackgroundAlpha(0.98f);
    }

    /**
     * A span count of 1 lays the items out as a single column.
     */
    private void setupRecyclerView() {
        chatAdapter = new SceneChatAdapter(chatItems);
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 1));
        chatAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 创建空数据页面
     */
    private View createEmptyView() {
        return ResourceUtils.inflateViewById(R.layout.header_emptyview);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Cancelling the pending timer keeps its onFinish from touching the list and adapter after the
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        if (scoreTimer != null) {
            scoreTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * The record button gets raw touch events rather than clicks, so pressing starts recording and
     * releasing stops it.
     */
    private void bindListeners() {
        img_close.setOnClickListener(view -> onCloseClicked(view));
        tv_button.setOnTouchListener(this);
        evaluator.setListener(this);
    }

    /**
     * Keys match newInstance; with no arguments every field keeps its default of 0 or null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            topicId = bundle.getInt("topic_id");
            chapterId	 = bundle.getInt("chapterId");
            backgroundImage = bundle.getString("image");
        }
    }

    /**
     * Builds the settings for one recording; each call gets a new random session id, and the given
     * sentence is the reference text the speech is scored against.
     */
    private TAIOralEvaluationParam buildEvaluationParam(String sentence) {
        TAIOralEvaluationParam param = new TAIOralEvaluationParam();
        param.context = getActivity();
        param.appId = "YOUR_APP_ID";
        param.sessionId = UUID.randomUUID().toString();
        param.workMode = 1;
        param.evalMode = 1;
        param.storageMode = 0;
        param.serverType = 0;
        param.fileType = 3;
        param.scoreCoeff = 1.0;
        param.storageMode = 1;
        param.refText = sentence;
        param.secretId = "YOUR_SECRET_ID";
        param.secretKey = "YOUR_SECRET_KEY";
        return param;
    }

    /**
     * Only the record button is handled. With an empty list or no user line it returns false and
     * does nothing, which also covers lastQuestionId and lastQuestionNumber, both needing at least
     * one user line. Down, up and cancel return true so the view keeps receiving the rest of the
     * gesture; other actions such as move return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.tv_button) {
            if (chatItems == null || chatItems.isEmpty()) { //_rule_:没有数据
                return false;
            }
            String lastText = lastUserText();
            if (lastText == null) {
                return false;
            }
            questionId = lastQuestionId();
            questionNumber = lastQuestionNumber();
            // This is the last item of the whole list, whatever its type; the score tag is later
            // set on that item.
            currentItemIndex = lastItemIndex();
            switch (event.getAction()) {
                // Up and cancel do the same teardown: stop the evaluation, stop the volume meter
                // and close the popup.
                case MotionEvent.ACTION_UP://手指离开屏幕 松开按钮
                    evaluator.stopRecordAndEvaluation(taiError -> {
                        LogUtils.logInfo("-------腾讯评分结束："+taiError.desc);
                    });
                    volumeMeter.stop();
                    recordingPopup.dismiss();
                    return true;
                case MotionEvent.ACTION_DOWN://手指按住 开始录音
                    // A popup left open by an earlier gesture is closed before it is shown again.
                    if (recordingPopup != null && recordingPopup.isShowing()) {
                        recordingPopup.dismiss();
                    }
                    LogUtils.logInfo("----------腾讯评分内容：" + lastText);
                    speechDuration = 0;
                    evaluator.startRecordAndEvaluation(buildEvaluationParam(lastText),taiError -> {
                        LogUtils.logInfo("-------腾讯评分开始："+taiError.desc);
                    });
                    volumeMeter.start();
                    //显示录音的dialog
                    recordingPopup.showAtLocation(linear, Gravity.CENTER, 0, 0);
                    return true;
                case MotionEvent.ACTION_CANCEL: //一般是down事件页面已消失了
                    evaluator.stopRecordAndEvaluation(taiError -> {
                    });
                    volumeMeter.stop();
                    recordingPopup.dismiss();
                    return true;
            }
        }
        return false;
    }

    /**
     * 最后聊天文本
     */
    private String lastUserText() {
        // Returns the content of the last type 2 item, so types [1,2,1,2,1] give the item at index
        // 3; null when there is none, which onTouch uses to ignore the press.
        List<ChatQuestionBean> userQuestions = new ArrayList<>();
        for (int i = 0; i < chatItems.size(); i++) {
            ChatMultiBean multiBean = chatItems.get(i);
            if (multiBean.getItemType() == 2) {
                userQuestions.add(multiBean.getBean());
            }
        }
        if (userQuestions.isEmpty()) {
            return null;
        }
        return userQuestions.get(userQuestions.size() - 1).getContent();
    }

    /**
     * 最后一项的位置
     */
    private int lastItemIndex() {
        // Index of the last item of any type; it would be -1 on an empty list, a case onTouch
        // rules out before calling it.
        return chatItems.size() - 1;
    }

    /**
     * 疑问句id
     */
    private int lastQuestionId() {
        // Same scan as lastUserText but returns the id of the last type 2 item; it needs at least
        // one such item, which onTouch checks first.
        List<ChatQuestionBean> aiQuestions = new ArrayList<>();
        for (int i = 0; i < chatItems.size(); i++) {
            ChatMultiBean multiBean = chatItems.get(i);
            if (multiBean.getItemType() == 2) {
                aiQuestions.add(multiBean.getBean());
            }
        }
        return aiQuestions.get(aiQuestions.size() - 1).getId();
    }

    /**
     * 疑问句编号
     */
    private int lastQuestionNumber() {
        // Returns the number of the last type 2 item, under the same precondition as
        // lastQuestionId.
        List<ChatQuestionBean> aiQuestions = new ArrayList<>();
        for (int i = 0; i < chatItems.size(); i++) {
            ChatMultiBean multiBean = chatItems.get(i);
            if (multiBean.getItemType() == 2) {
                aiQuestions.add(multiBean.getBean());
            }
        }
        return aiQuestions.get(aiQuestions.size() - 1).getNumber();
    }


    /**
     * Passes the meter's level to the popup, truncating the double to an int, so 42.7 becomes 42.
     */
    VolumeHelper.VolumeListener volumeListener = new VolumeHelper.VolumeListener() {
        @Override
        public void onVolumeChanged(double volume) {
            if (recordingPopup != null) {
                recordingPopup.setVolume((int) volume);
            }
        }
    };

    /**
     * Left empty; the popup level comes from volumeListener instead.
     */
    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onEndOfSpeech() {
    }

    /**
     * Only a final chunk (bEnd) that carries a result updates the list; a non-final chunk or a
     * missing result shows an error toast. List and toast work is posted with runOnUiThread so it
     * runs on the main thread, and is skipped when the fragment has no activity.
     */
    @Override
    public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, final TAIOralEvaluationRet taiOralEvaluationRet, final TAIError error) {
        LogUtils.logInfo("-----------腾讯评分--："+error.desc+"====="+taiOralEvaluationData+"====="+taiOralEvaluationRet);
        Activity activity = getActivity();
        if (taiOralEvaluationData != null && taiOralEvaluationData.bEnd) {
            if (taiOralEvaluationRet != null) {
                speechDuration = taiOralEvaluationData.length;
                if (activity != null) { //_rule_:不空才执行
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A score above 1 sets tag 1 on the current item and starts the
                            // display-then-submit timer; a score of 1 or less, such as 0.8, sets
                            // tag 2 and nothing is submitted, so the user must record again to
                            // move on.
                            if (taiOralEvaluationRet.suggestedScore > 1) { //_rule_:评分大于1的
                                chatItems.get(currentItemIndex).getBean().setShowTag(1);
                                showScoreThenSubmit(3000, taiOralEvaluationRet);
                            } else {
                                chatItems.get(currentItemIndex).getBean().setShowTag(2);
                            }
                            chatAdapter.notifyItemChanged(currentItemIndex);
                        }
                    });
                }
            } else {
                if (activity != null) { //_rule_:不空才执行
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                    });
                }
            }
        } else {
            if (activity != null) { //_rule_:不空才执行
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.error_data));
                    }
                });
            }
        }
    }

    /**
     * Waits millis (3000 from onEvaluationData), then resets the tag to 0, drops the per-word
     * results from ret and submits it. The 990 ms interval only drives onTick, which does nothing.
     */
    private void showScoreThenSubmit(long millis, TAIOralEvaluationRet ret) {
        chatAdapter.notifyDataSetChanged();
        CountDownTimer timerTask = new CountDownTimer(millis, 990) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                //隐藏评分显示
                chatItems.get(currentItemIndex).getBean().setShowTag(0);
                ret.words = null;
                chatAdapter.notifyDataSetChanged();
                submitResult(ret);
            }
        };
        scoreTimer = timerTask;
        timerTask.start();
    }


    /**
     * Sends the captured question id and number with topic, chapter, role id and the score
     * summary. The reply holds the next lines: they are appended, and if any has next number "-1"
     * the total score loads after 2 seconds, so ["5","-1"] appends both then finishes. A null or
     * empty reply also ends the round; failures are ignored.
     */
    private void submitResult(TAIOralEvaluationRet ret) {
        SubmitTestResultRequestBean request = new SubmitTestResultRequestBean(questionId, topicId, chapterId, id, toResultString(ret), StringUtils.nullToEmpty(questionNumber));
        apiService.submitEvaluationResult(request).compose(applySchedulers()).subscribe(new BaseObserver<List<ChatQuestionBean>>(getActivity()) {
            @Override
            public void onSuccess(List<ChatQuestionBean> result, String message) throws IOException {
                boolean isFinish = false;
                if (result != null && !result.isEmpty()) {
                    for (int i = 0; i < result.size(); i++) {
                        String nextNumber = result.get(i).getNextNumber();
                        if (TextUtils.equals(nextNumber,"-1")){
                            isFinish = true;
                        }
                    }
                    appendChatItems(result);
                    if (isFinish){
                        delayThenNextRound(2000);
                    }
                } else {
                    delayThenNextRound(2000);
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
            }
        });
    }

    /**
     * Waits millis, 2000 from submitResult, with ticks ignored, then loads the total score.
     */
    private void delayThenNextRound(long millis) {
        CountDownTimer timerTask = new CountDownTimer(millis, 990) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                loadTotalScore();//加载总分结果
            }
        };
        timerTask.start();
    }

    /**
     * Copies the session id, the three pronunciation scores, the audio URL and the suggested score
     * into the request body; no other result fields are sent.
     */
    private ResultStringBean toResultString(TAIOralEvaluationRet ret) {
        ResultStringBean bean = new ResultStringBean();
        bean.setSessionId(ret.sessionId);
        bean.setPronAccuracy(ret.pronAccuracy);
        bean.setPronFluency(ret.pronFluency);
        bean.setPronCompletion(ret.pronCompletion);
        bean.setAudioUrl(ret.audioUrl);
        bean.setSuggestedScore(ret.suggestedScore);
        return bean;
    }

    /**
     * Fetches the total score for topic, chapter and role, clears the chat list, then shows the
     * score dialog. Its callback bundle carries "key": 1 reloads the dialogue from the start, 2
     * shares the result, and any other key or a null bundle does nothing.
     */
    private void loadTotalScore() {
        ChatTotalScoreRequestBean request = new ChatTotalScoreRequestBean(topicId, chapterId, id);
        apiService.getUserEvaluationScore(request).compose(applySchedulers()).subscribe(new BaseObserver<ChatTotalScoreResponseBean>(getActivity()) {
            @Override
            public void onSuccess(ChatTotalScoreResponseBean result, String message) throws IOException {
                chatItems.clear();
                chatAdapter.notifyDataSetChanged();
                DialogUtils.showChatScoreDialog(hostActivity, result.getShareResponseVo(), result.getScore(), title, new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bun) {
                        if (bun != null) {
                            int key = bun.getInt("key");
                            switch (key) {
                                case 1: //在写一次
                                    chatItems.clear();
                                    calculateSheetHeight();
                                    break;
                                case 2: //分享
                                    shareResult(result.getShareResponseVo());
                                    break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
            }
        });
    }

    /**
     * Shares as a mini program, with the built link used for both URL arguments and empty strings
     * in place of null fields; a successful share closes the sheet, an error does nothing.
     */
    private void shareResult(ShareBean bean) {
        ShareUtil.shareMiniProgram(getActivity(), buildShareUrl(StringUtils.nullToEmpty(bean.getShareUrl())),
                StringUtils.nullToEmpty(bean.getShareThumbnail()), StringUtils.nullToEmpty(bean.getShareTitle()),
                StringUtils.nullToEmpty(bean.getShareDesc()), buildShareUrl(StringUtils.nullToEmpty(bean.getShareUrl())),
                "YOUR_MINI_PROGRAM_ID", new ShareUtil.ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA share_media) {
                        dismiss();
                    }

                    @Override
                    public void onShareError(SHARE_MEDIA share_media) {
                    }
                });
    }

    /**
     * Appends topic and chapter as query parameters, so base "p" with topic 5 and chapter 7 gives
     * "p?topicId=5&mainId=7".
     */
    private String buildShareUrl(String url) {
        return url + "?topicId=" + topicId + "&mainId=" + chapterId;
    }
}
