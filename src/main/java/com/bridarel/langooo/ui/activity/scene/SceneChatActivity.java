/*
 * Runs a role-play dialogue for one scene: the dialogue is fetched and shown in a list, and the
 * learner answers their latest line by holding a button to record it for pronunciation scoring by
 * the TAI evaluation SDK. initViews reads the intent ids, prepares the views, adapter and
 * listeners, then loads the dialogue. Pressing the button starts recording against the text of the
 * latest learner line and releasing it stops recording; the SDK then calls onEvaluationData, which
 * marks the line passed or failed. A passed line is submitted after a one-second pause, and the
 * server's reply appends the next lines. When that reply signals the end, the total score is
 * fetched and shown in a dialog that can restart or share, and questionId, questionNumber and
 * lastItemPosition carry the answered line from onTouch to these later callbacks.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.bridarel.langooo.base.BaseActivity;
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
 * 场景训练-对话
 */

public class SceneChatActivity extends BaseActivity implements View.OnTouchListener, TAIOralEvaluationListener {

    /**
     * The view fields below are filled by SceneChatActivity_ViewBinding, so every id must exist in
     * the layout returned by getLayoutId.
     */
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
     * Rows of the dialogue in display order; the learner's own rows are found by item type 2, and
     * the pass/fail tag goes on the row at lastItemPosition.
     */
    private List<ChatMultiBean> chatList = new ArrayList<>();
    private SceneChatAdapter chatAdapter;

    //场景ID
    private int sceneId;
    private int topicId;
    private int chapterId;
    private String title;

    //请求到的背景图片
    private String backgroundImage;

    /**
     * Strict threshold used in onEvaluationData: a suggestedScore of exactly 60 fails, while 60.5
     * passes.
     */
    private static final double PASS_SCORE = 60;
    /**
     * One evaluator serves the whole screen; bindListeners registers this activity as its
     * listener, so scores arrive in onEvaluationData.
     */
    private TAIOralEvaluation evaluation = new TAIOralEvaluation();
    private long duration = 0;
    private VolumeHelper volumeHelper;
    private RecordPopup recordPopup;
    /**
     * Snapshot of the line being answered, refreshed on every touch event over the button and read
     * later by onEvaluationData, delayThenShowTag and submitResult.
     */
    private int questionId;
    private int questionNumber;
    private int lastItemPosition;
    /**
     * Set when the learner shares from the score dialog. The next onResume resets it and
     * reloads the dialogue from the start.
     */
    private boolean needRestart;

    //可以启动SceneChatActivity
    public static void launch(Activity activity, int topicId, int chapterId,int id, String url) {
        // Extras are nested in a Bundle under "data", and the keys here must match the ones read
        // back in readIntentExtras.
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("topic_id", topicId);
        bundle.putInt("chapterId", chapterId);
        bundle.putString("image", url);
        i.putExtra("data", bundle);
        i.setClass(activity, SceneChatActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readIntentExtras must run before setupViews, which loads backgroundImage. setupAdapter
        // must run before loadDialogue, whose callback calls chatAdapter.
        readIntentExtras();
        setupViews();
        setupAdapter();
        bindListeners();
        loadDialogue();
    }

    private void loadDialogue() {
        // Fetches the dialogue for the current topic and chapter; appendQuestions adds to whatever
        // chatList already holds, so the restart paths clear it first.
        CharListRequestBean bean = new CharListRequestBean(topicId, chapterId, 1);
        apiService.getSceneDialogueWithRole(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ChatQuestionResponseBean>(SceneChatActivity.this) {
                    @Override
                    public void onSuccess(ChatQuestionResponseBean result, String msg) throws IOException {
                        if (result != null) {
                            backgroundImage = result.getBackGroundImg();
                            title = StringUtils.nullToEmpty(result.getTitle());
                            tv_title.setText(title);

                            List<ChatQuestionBean> list = result.getTblEasyTalkTestVos();
                            if (list != null && !list.isEmpty()) {
                                appendQuestions(list);
                            }
                        }
                    }

                    // Failures are ignored: the list stays as it was and no message is shown.
                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * Lines with isMe == 1 are wrapped with 2 as the first argument and all others with 1, which
     * is what the getItemType() == 2 lookups below rely on. New rows go after the existing ones,
     * so the replies from submitResult extend the conversation; for example, a list [other, me]
     * adds a type-1 row and then a type-2 row.
     */
    private void appendQuestions(List<ChatQuestionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ChatQuestionBean bean = list.get(i);
            if (bean.getIsMe() == 1) {
                chatList.add(new ChatMultiBean(2, 1, bean));     //自己
            } else {
                chatList.add(new ChatMultiBean(1, 1, bean));     //别人
            }
        }
        chatAdapter.notifyDataSetChanged();

        if (recyclerView != null && chatAdapter != null) {
            // Scrolls to the last row, getItemCount() - 1, so the line to answer next is in view.
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private void setupViews() {
        ImageLoader2.loadUrl(this, backgroundImage, img_bg);

        //魅族机型显示底部分割线
        if (TextUtils.equals(ScreenUtils.getBrand(), "Meizu")) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        // Drives the volume meter in the record popup; onTouch starts and stops it together with
        // recording.
        volumeHelper = new VolumeHelper();
        volumeHelper.setVolumeListener(volumeListener);
        recordPopup = new RecordPopup(this);
        recordPopup.setBackgroundAlpha(0.98f);
    }

    private void setupAdapter() {
        chatAdapter = new SceneChatAdapter(chatList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        chatAdapter.bindToRecyclerView(recyclerView);
    }

    private View createEmptyView() {
        return ResourceUtils.inflateViewById(R.layout.header_emptyview);
    }

    private void close(View v) {
        finish();
    }

    private void bindListeners() {
        img_close.setOnClickListener(v -> close(v));
        // Recording is press-and-hold, so the button gets a touch listener rather than a click
        // listener.
        tv_button.setOnTouchListener(this);
        evaluation.setListener(this);
    }

    /**
     * If there is no "data" bundle, the ids stay 0 and backgroundImage stays null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            sceneId = bundle.getInt("id");
            topicId = bundle.getInt("topic_id");
            chapterId = bundle.getInt("chapterId");
            backgroundImage = bundle.getString("image");
        }
    }

    /**
     * Each recording gets a fresh random sessionId; refText is the sentence the learner is
     * expected to say, and it is the text the recording is scored against.
     */
    private TAIOralEvaluationParam buildEvaluationParam(String content) {
        TAIOralEvaluationParam oralEvalParam = new TAIOralEvaluationParam();
        oralEvalParam.context          = this;
        oralEvalParam.appId            = "YOUR_TENCENT_APP_ID";
        oralEvalParam.sessionId        = UUID.randomUUID().toString();
        oralEvalParam.workMode         = 1;
        oralEvalParam.evalMode         = 1;
        oralEvalParam.storageMode      = 0;
        oralEvalParam.serverType       = 0;
        oralEvalParam.fileType = 3;
        oralEvalParam.scoreCoeff = 1.0;
        oralEvalParam.storageMode      = 1;
        oralEvalParam.refText          = content;
        oralEvalParam.secretId         = "YOUR_TENCENT_SECRET_ID";
        oralEvalParam.secretKey        = "YOUR_TENCENT_SECRET_KEY";
        return oralEvalParam;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.tv_button:
                // With no rows there is no line to answer, so the touch is not consumed.
                if (chatList == null || chatList.isEmpty()) {
                    return false;
                }

                // These lookups run again on every event, moves included, and each expects at
                // least one row of type 2 in chatList.
                final String content = getLastQuestionContent();
                questionId = getLastQuestionId();
                questionNumber = getLastQuestionNumber();
                // lastItemPosition is the final row of the whole list, which is the row that
                // receives the pass/fail tag.
                lastItemPosition = getLastPosition();

                int action = event.getAction();
                switch (action) {
                    // Returning true for ACTION_DOWN keeps the rest of the gesture (UP or CANCEL)
                    // coming to this listener; any popup still open from an earlier press is
                    // closed before the new one shows.
                    case MotionEvent.ACTION_DOWN:
                        if (recordPopup != null && recordPopup.isShowing()) {
                            recordPopup.dismiss();
                        }

                        LogUtils.logInfo("----------腾讯评分内容：" + content);
                        duration = 0;

                        // Starts recording; this callback only logs whether the start succeeded,
                        // and the score arrives later in onEvaluationData.
                        evaluation.startRecordAndEvaluation(buildEvaluationParam(content), new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(final TAIError taiError) {
                                LogUtils.logInfo("-------腾讯评分开始：" + taiError.desc);
                            }
                        });

                        volumeHelper.start();
                        recordPopup.showAtLocation(linear, Gravity.CENTER, 0, 0);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Releasing stops recording and the meter; the score itself is handled in
                        // onEvaluationData, not in this callback.
                        evaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(final TAIError taiError) {
                                LogUtils.logInfo("-------腾讯评分结束：" + taiError.desc);
                            }
                        });
                        volumeHelper.stop();
                        recordPopup.dismiss();
                        return true;
                    // A cancelled gesture stops recording exactly like a release, so neither the
                    // recording nor the popup stays open.
                    case MotionEvent.ACTION_CANCEL:
                        evaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(final TAIError taiError) {

                            }
                        });
                        volumeHelper.stop();
                        recordPopup.dismiss();
                        return true;
                }
                // Other actions, such as ACTION_MOVE, fall through to return false.
                break;
        }
        return false;
    }

    //拿到最后一个问题的内容
    private String getLastQuestionContent() {
        List<ChatQuestionBean> questionList = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            ChatMultiBean bean = chatList.get(i);
            if (bean.getItemType() == 2) {
                questionList.add((ChatQuestionBean) bean.getBean());
            }
        }

        ChatQuestionBean questionBean = questionList.get(questionList.size() - 1);
        return questionBean.getContent();
    }

    /**
     * Index of the final row, or -1 when chatList is empty; onTouch calls it only after checking
     * that the list is not empty.
     */
    private int getLastPosition() {
        return chatList.size() - 1;
    }

    //拿到最后一个问题的ID
    private int getLastQuestionId() {
        List<ChatQuestionBean> questionList = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            ChatMultiBean bean = chatList.get(i);
            if (bean.getItemType() == 2) {
                questionList.add((ChatQuestionBean) bean.getBean());
            }
        }

        ChatQuestionBean questionBean = questionList.get(questionList.size() - 1);
        return questionBean.getId();
    }

    //拿到最后一个问题的number
    private int getLastQuestionNumber() {
        List<ChatQuestionBean> questionList = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            ChatMultiBean bean = chatList.get(i);
            if (bean.getItemType() == 2) {
                questionList.add((ChatQuestionBean) bean.getBean());
            }
        }

        ChatQuestionBean questionBean = questionList.get(questionList.size() - 1);
        return questionBean.getNumber();
    }

    /**
     * All view work is posted with runOnUiThread so it runs on the main thread. Only data with
     * bEnd set and a non-null result is scored; every other call shows the error toast.
     */
    @Override
    public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, final TAIOralEvaluationRet taiOralEvaluationRet, final TAIError taiError) {
        if (taiOralEvaluationData != null && taiOralEvaluationData.bEnd) {
            if (taiOralEvaluationRet != null) {
                duration = taiOralEvaluationData.length;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a pass, the row gets tag 1 and the result is submitted one second
                        // later to fetch the next lines. On a fail, it gets tag 2 and nothing is
                        // submitted, so the learner stays on the same line until a recording
                        // scores above PASS_SCORE.
                        if (taiOralEvaluationRet.suggestedScore > PASS_SCORE) {
                            chatList.get(lastItemPosition).getBean().setShowTag(1);
                            delayThenShowTag(1000, taiOralEvaluationRet);
                        } else {
                            chatList.get(lastItemPosition).getBean().setShowTag(2);
                        }
                        // Redraws only the tagged row; on a pass, delayThenShowTag has already
                        // refreshed the whole list.
                        chatAdapter.notifyItemChanged(lastItemPosition);

                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.error_data));
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
            });
        }
    }

    /**
     * 延迟后重置标记并提交评分结果
     */
    private void delayThenShowTag(long milli, TAIOralEvaluationRet taiOralEvaluationRet) {
        chatAdapter.notifyDataSetChanged();
        // Only onFinish matters here: with milli at 1000, it fires about one second after start,
        // leaving the pass tag visible for that long.
        CountDownTimer timer = new CountDownTimer(milli, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clears the tag on the captured row before submitResult appends the next lines
                // below it.
                chatList.get(lastItemPosition).getBean().setShowTag(0);
                taiOralEvaluationRet.words = null;
                chatAdapter.notifyDataSetChanged();

                submitResult(taiOralEvaluationRet);
            }
        };
        timer.start();
    }

    //提交给服务器，返回的是下一个问题
    private void submitResult(TAIOralEvaluationRet result) {
        // Sends the answered line's id and number, the three scene ids, and the score summary; the
        // reply is the next lines of dialogue.
        SubmitTestResultRequestBean bean = new SubmitTestResultRequestBean(
                questionId,
                topicId,
                chapterId,
                sceneId,
                toResultBean(result),
                StringUtils.nullToEmpty(questionNumber));
        apiService.submitEvaluationResult(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ChatQuestionBean>>(this) {
                    @Override
                    public void onSuccess(List<ChatQuestionBean> result, String msg) throws IOException {
                        //答题 flag = ture标志 到底部了, nextNumber
                        if (result != null && !result.isEmpty()) {
                            // flag becomes true if any returned line has nextNumber "-1"; for
                            // example, with lines whose nextNumber is "5" and "-1", both are
                            // appended and the score follows.
                            boolean flag = false;
                            for (int i = 0; i < result.size(); i++) {
                                //判断是否到达底部
                                if (TextUtils.equals(result.get(i).getNextNumber(), "-1")) {
                                    flag = true;
                                }
                            }

                            // Lines are appended before the score delay, so the final lines stay
                            // visible for that second.
                            appendQuestions(result);

                            if (flag) {
                                //延迟后显示积分
                                delayThenShowScore(1000);
                            }
                        } else {
                            //如果返回的是null数据的话，也可以显示积分了
                            delayThenShowScore(1000);
                        }
                    }

                    // On failure nothing is appended, and the last learner line can be recorded
                    // again.
                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    //整理提交给服务器的评分结果
    private ResultStringBean toResultBean(TAIOralEvaluationRet result) {
        ResultStringBean resultBean = new ResultStringBean();
        resultBean.setSessionId(result.sessionId);
        resultBean.setPronAccuracy(result.pronAccuracy);
        resultBean.setPronFluency(result.pronFluency);
        resultBean.setPronCompletion(result.pronCompletion);
        resultBean.setAudioUrl(result.audioUrl);
        resultBean.setSuggestedScore(result.suggestedScore);
        return resultBean;
    }

    /**
     * Fetches the scene's total score; on success the rows are cleared and a score dialog is
     * shown, whose buttons report a key in the returned bundle.
     */
    private void loadTotalScore() {
        ChatTotalScoreRequestBean bean = new ChatTotalScoreRequestBean(
                topicId,
                chapterId,
                sceneId);
        apiService.getUserEvaluationScore(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ChatTotalScoreResponseBean>(SceneChatActivity.this) {
                    @Override
                    public void onSuccess(ChatTotalScoreResponseBean result, String msg) throws IOException {
                        chatList.clear();
                        chatAdapter.notifyDataSetChanged();

                        DialogUtils.showChatScoreDialog(SceneChatActivity.this,result.getShareResponseVo(),result.getScore(),title,new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                if (bundle != null) {
                                    int key = bundle.getInt("key");
                                    switch (key) {
                                        // Key 1 starts the dialogue over: chatList was already
                                        // cleared and notified above, and loadDialogue refills it.
                                        case 1:
                                            chatList.clear();
                                            loadDialogue();
                                            break;
                                        // Key 2 shares; if the share succeeds, the activity
                                        // finishes instead of reloading.
                                        case 2:
                                            needRestart = true;
                                            share(result.getShareResponseVo());
                                            break;
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRestart is false on the first onResume after creation, so the load started in
        // initViews is not repeated.
        if (needRestart) {
            needRestart = false;
            chatList.clear();
            loadDialogue();
        }
    }

    /**
     * The same built URL is passed in two positions; on success the activity finishes, and on
     * error this callback does nothing.
     */
    private void share(ShareBean shareResponseVo) {
        ShareUtil.shareMiniProgram(this, buildShareUrl(StringUtils.nullToEmpty(shareResponseVo.getShareUrl()))
                , StringUtils.nullToEmpty(shareResponseVo.getShareThumbnail())
                , StringUtils.nullToEmpty(shareResponseVo.getShareTitle())
                , StringUtils.nullToEmpty(shareResponseVo.getShareDesc())
                , buildShareUrl(StringUtils.nullToEmpty(shareResponseVo.getShareUrl()))
                , "YOUR_MINI_PROGRAM_ID"
                , new ShareUtil.ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA platform) {
                        finish();
                    }

                    @Override
                    public void onShareError(SHARE_MEDIA platform) {

                    }
                });
    }

    /**
     * Adds topicId and chapterId as a query string; for example, base "page" with topic 3 and
     * chapter 7 gives "page?topicId=3&mainId=7". It always adds "?", so baseUrl is expected to
     * carry no query of its own.
     */
    private String buildShareUrl(String baseUrl) {
        return baseUrl + "?topicId=" + topicId
                + "&mainId=" + chapterId;
    }

    /**
     * Waits milli ms (1000 from submitResult) before requesting the total score, so the last
     * appended lines are seen first.
     */
    private void delayThenShowScore(long milli) {
        CountDownTimer countDownTimer = new CountDownTimer(milli, 990) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loadTotalScore();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every id looked up by SceneChatActivity_ViewBinding.
        return R.layout.dia_fm_chat;
    }

    /**
     * Feeds the popup's meter; the cast truncates, so a volume of 42.9 becomes 42.
     */
    private VolumeHelper.VolumeListener volumeListener = new VolumeHelper.VolumeListener() {
        @Override
        public void onVolumeChanged(double volume) {
            if (recordPopup != null) {
                recordPopup.setVolume((int) volume);
            }
        }
    };

    /**
     * The evaluator's speech-end and volume callbacks are left empty: recording stops only on
     * release or cancel, and the meter is fed by VolumeHelper.
     */
    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }
}
