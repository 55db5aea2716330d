/*
 * Shows the 3-to-5 level that ActiveTestActivity worked out for a spoken sentence, and lets the
 * user either submit it or go back and try again. The readArguments step reads the serialized
 * ActivePassValueBean and the scene index from the "data" bundle. showScore then fills the score
 * text, rating bar, tip string and badge image from that level. Submitting logs a per-scene
 * analytics event and posts the id, level and topic id to the server. A positive promotion count
 * in the reply opens ActivePrizeActivity with the same bean. The screen is also an EventBus
 * subscriber: it registers in initViews, an event with code 15 finishes it, and it unregisters in
 * onDestroy.
 */
package com.bridarel.langooo.ui.activity.active;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.ActivePassValueBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.ActvieSaveScoreRequestBean;
import com.bridarel.langooo.ui.response.ActvieSaveScoreResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveResultActivity extends BaseActivity {


    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_again)
    Button btn_again;
    @BindView(R.id.tv_show_notify)
    TextView tv_show_notify;
    @BindView(R.id.tv_show_score)
    TextView tv_show_score;
    @BindView(R.id.simpleRatingBar)
    SimpleRatingBar simpleRatingBar;
    /**
     * Tip strings indexed by level: index 0 for level 3 and any unmatched value, 1 for level 4, 2
     * for level 5, so the array needs at least three entries.
     */
    @BindArray(R.array.acive_array)
    String[] acive_array;
    @BindView(R.id.img_active_level)
    ImageView img_active_level;
    /**
     * Set only by readArguments; it stays null when the intent has no "data" bundle, and then
     * setToolbarTitle(passBean.getTitle()) in initViews throws.
     */
    private ActivePassValueBean passBean;
    /**
     * Stays -1 only when there is no "data" bundle; a bundle without the key makes getInt return
     * 0, which counts as the first scene.
     */
    private int scenePosition = -1;//情景位置

    @Override
    protected int getLayoutId() {
        return R.layout.act_active_result;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first: the toolbar title and showScore both read passBean.
        readArguments();
        setBackButton();
        setToolbarTitle(passBean.getTitle());
        // The guard avoids EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showScore();
        bindClickListeners();

    }

    /**
     * Runs on the main thread. Code 15 finishes this screen and every other code is ignored;
     * ActiveTestActivity handles code 15 the same way, so one post closes both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgEvent) {
        switch (msgEvent.getCode()) {

            case 15:
                finish();
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews so the bus holds no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showScore() {


        // The level arrives as a string and is parsed by StringUtils.toInt; for example "4" prints
        // 4, picks the second tip, sets four stars and shows the scorelogo_2 badge.
        int score = StringUtils.toInt(passBean.getScore());
        tv_show_score.setText(score + "");
        if (score == 3) {

            tv_show_notify.setText(acive_array[0]);
            simpleRatingBar.setRating(3.0f);
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo_3);
        } else if (score == 4) {
            tv_show_notify.setText(acive_array[1]);
            simpleRatingBar.setRating(4.0f);
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo_2);
        } else if (score == 5) {
            tv_show_notify.setText(acive_array[2]);
            simpleRatingBar.setRating(5.0f);
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo);
        } else {
            simpleRatingBar.setRating(3.0f);
            tv_show_notify.setText(acive_array[0]);
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo_3);
        }

    }

    private void readArguments() {
        // getBundleExtra returns null when the extra is absent, which leaves passBean null and
        // scenePosition at -1.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            passBean = (ActivePassValueBean) bundle.getSerializable("bean");
            scenePosition = bundle.getInt("scenePosition");
        }
    }


    private void bindClickListeners() {
        // Passing this requires BaseActivity to be a View.OnClickListener; both buttons end up in
        // the onClick override below.
        btn_submit.setOnClickListener(this);
        btn_again.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tracking runs before the request is sent; the analytics event is logged even if the
            // submit later fails.
            case R.id.btn_submit:
                trackSceneClick();
                submitScore();
                break;
            case R.id.btn_again:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_TRY_AGAIN);
                finish();
                break;

        }
    }

    private void trackSceneClick() {
        // Indexes 0 to 5 each log one submit event; -1 or any other value logs nothing.
        switch (scenePosition) {
            case 0:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE1_SUBMIT);
                break;
            case 1:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE2_SUBMIT);
                break;
            case 2:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE3_SUBMIT);
                break;
            case 3:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE4_SUBMIT);
                break;
            case 4:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE5_SUBMIT);
                break;
            case 5:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE6_SUBMIT);
                break;
        }
    }

    private void submitScore() {

        // Id, level and topic id are each parsed back to int; the level sent is the mapped 3-5
        // value, not the raw speech score.
        ActvieSaveScoreRequestBean requestBean = new ActvieSaveScoreRequestBean(StringUtils.toInt(passBean.getId()), StringUtils.toInt(passBean.getScore()), StringUtils.toInt(passBean.getTopicId()));


        // bindToLifecycle ties the subscription to this activity's lifecycle before the result
        // reaches BaseObserver.
        apiService.addEvaluationScore(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ActvieSaveScoreResponseBean>(this) {
                    @Override
                    public void onSuccess(ActvieSaveScoreResponseBean saveScoreResponseBean, String msg) throws IOException {
                        if (saveScoreResponseBean != null) {

                            // A missing or zero promotion count opens nothing; for example "2"
                            // stores 2 in the bean and starts ActivePrizeActivity.
                            int promotionNum = StringUtils.toInt(saveScoreResponseBean.getPromotionNum());
                            if (promotionNum > 0) {
                                Bundle bundle = new Bundle();
                                // The count is written into passBean before it is serialized, so
                                // ActivePrizeActivity receives it with the rest of the result.
                                passBean.setPromotionNum(promotionNum);
                                bundle.putSerializable("bean", passBean);
                                openActivityWithBundle(ActivePrizeActivity.class, bundle, false);

                            }

                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });

    }
}
