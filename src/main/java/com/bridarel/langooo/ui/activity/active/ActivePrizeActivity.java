/*
 * Shows the reward screen after a scene test: the prize draws left, a draw button, and a share
 * path that renders an off-screen poster and shares it as a bitmap. initViews reads the
 * ActivePassValueBean passed in, takes the draw count from it, tells ActiveActivity to close with
 * event code 15, and builds the poster. The poster's images load asynchronously and each sets a
 * ready flag. Tapping btn_prize draws while promotionCount is positive, otherwise shares the
 * poster once both flags are set. A successful share fetches a fresh count, and every path that
 * changes promotionCount ends in refreshPrizeState.
 */
package com.bridarel.langooo.ui.activity.active;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.ActivePassValueBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.ActivePrizeRequsetBean;
import com.bridarel.langooo.ui.response.ActivePrizeResponseBean;
import com.bridarel.langooo.ui.response.AddActiveTimesResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import com.bridarel.langooo.utils.ScreenUtils;

public class ActivePrizeActivity extends BaseActivity {
    @BindView(R.id.btn_prize)
    Button btn_prize;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.img_prize)
    ImageView img_prize;

    @BindView(R.id.tv_1)
    TextView tv_1;

    /**
     * The field tv_3 is bound to the view with id tv_2 in this layout.
     */
    @BindView(R.id.tv_2)
    TextView tv_3;

    private View shareView;

    /**
     * Reads the shareLayout field instead of taking a parameter, so it must only run after
     * bindShareViews has assigned that field.
     */
    final Runnable shareRunnable = new Runnable() {
        @Override
        public void run() {
            shareBitmap(shareLayout);
        }
    };

    /**
     * Draws remaining, as last reported by the launch bean or by the server; refreshPrizeState
     * reads it to choose between draw mode and share mode.
     */
    private int promotionCount;
    private int activeId;
    private int initialPromotionNum;

    private ActivePassValueBean passedBean;


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // passedBean is dereferenced right after, so the launching intent must carry a "data"
        // bundle holding the serialized "bean".
        readPassedBean();
        setBackButton();
        setToolbarTitle(StringUtils.nullToEmpty(passedBean.getTitle()));

        // Must run before anything reads promotionCount, since onClick branches on it.
        initPromotionState();

        // 通知活动场景列表页关闭
        EventBus.getDefault().post(new EventMsgBean(15, ""));

        bindListeners();

        buildShareView();

    }

    /**
     * The poster is inflated without a parent and never attached to a window, so it only gets a
     * size from the manual measure and layout below: 375 dp wide and at most 588 dp tall,
     * converted to pixels.
     */
    private void buildShareView(){

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int shareWidth = ScreenUtils.dpToPx(this, 375);
        int shareHeight = ScreenUtils.dpToPx(this, 588);


        shareView = LayoutInflater.from(this).inflate(R.layout.view_active_share, null, false);

        layoutShareView(shareView, shareWidth, shareHeight);

        bindShareViews();

    }
    /**
     * Set by the Glide callbacks for the content image and the share image; onClick refuses to
     * share until both are true, so the captured bitmap includes them.
     */
    private RelativeLayout shareLayout;
    private boolean contentImageReady;
    private boolean shareImageReady;
    private void bindShareViews() {
        shareLayout = (RelativeLayout)shareView.findViewById(R.id.rl_share);
        final ImageView img_head = (ImageView)shareView.findViewById(R.id.img_head);
        final ImageView img_m_bg = (ImageView)shareView.findViewById(R.id.img_m_bg);
        final ImageView img_ewm = (ImageView)shareView.findViewById(R.id.img_ewm);
        ImageView img_active_level = (ImageView)shareView.findViewById(R.id.img_active_level);
        TextView tv_name = (TextView)shareView.findViewById(R.id.tv_name);
        TextView tv_des = (TextView)shareView.findViewById(R.id.tv_des);
        TextView tv_en = (TextView)shareView.findViewById(R.id.tv_en);
        TextView tv_ch = (TextView)shareView.findViewById(R.id.tv_ch);

        /**
         * 头像
         */
        Glide.with(this).load(StringUtils.nullToEmpty(SessionHelper.getUser().getHeadImg()))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(img_head) {
                    // Overrides the default bitmap target behaviour so the avatar is shown cropped
                    // to a circle.
                    @Override
                    protected void setResource(Bitmap resource) {
                        final RoundedBitmapDrawable cropped = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        cropped.setCircular(true);
                        img_head.setImageDrawable(cropped);
                    }
                });


        // A SimpleTarget sets the image and raises the ready flag only when loading succeeds; a
        // failed load leaves the flag false and sharing stays blocked.
        Glide.with(this).load(passedBean.getContentImg()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                img_m_bg.setImageDrawable(resource);
                contentImageReady = true;

            }
        });

        Glide.with(this).load(passedBean.getShareImg()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                img_ewm.setImageDrawable(resource);
                shareImageReady = true;
            }
        });

        // Picks badge and caption from the score: 5 gives the top badge with notify3, 4 the second
        // badge with notify2, and 3 or any other value falls back to the third badge with notify1.
        int score = StringUtils.toInt(passedBean.getScore());
        if (score == 3){
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo_3);
            tv_des.setText(getString(R.string.active_share_notify1));
        } else if (score == 4) {
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo_2);
            tv_des.setText(getString(R.string.active_share_notify2));
        } else if (score == 5) {
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo);
            tv_des.setText(getString(R.string.active_share_notify3));
        }else {
            img_active_level.setBackgroundResource(R.drawable.active_test_result_scorelogo_3);
            tv_des.setText(getString(R.string.active_share_notify1));
        }

        tv_name.setText(SessionHelper.getUser().getNickName());
        tv_en.setText(StringUtils.nullToEmpty(passedBean.getContentEn()));
        tv_ch.setText(StringUtils.nullToEmpty(passedBean.getContentcH()));
    }

    /**
     * Width is forced with EXACTLY while height is only an AT_MOST bound, so the poster keeps its
     * full width but may end up shorter, such as 800 px under a 1000 px bound if that is all its
     * content needs. captureView uses the resulting size.
     */
    private void layoutShareView(View v, int w, int h){
        v.layout(0,0,w,h);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(w,
                View.MeasureSpec.EXACTLY);
        int heightSpec;
        heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);

        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void bindListeners() {
        btn_prize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        if (viewId == R.id.btn_prize) {
            // Zero or fewer draws switches the button to sharing; a positive count goes straight
            // to a draw request.
            if (promotionCount <= 0) {
                if (shareImageReady && contentImageReady) {
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.share);

                    // The capture runs in a later main-thread message rather than inside this
                    // click callback.
                    Handler handler = new Handler();
                    handler.post(shareRunnable);

                } else {
                    ToastUtils.showToast(getString(R.string.active_share_img));
                }

            } else {
                StatisticsUtils.trackEvent(this, AnalyticsEvents.lotteryNumber);
                requestPrize();
            }
        }
    }

    private void shareBitmap(View shareView) {
        // shareView here is the parameter, the poster's rl_share layout, not the field of the same
        // name.
        final Bitmap bitmap = captureView(shareView);
        shareView.destroyDrawingCache();

        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setMode(3);
        dialogFragment.withDismissListener(new ShareDialogFragment.PlatformSelectListener() {
            @Override
            public void onPlatformSelected(SHARE_MEDIA appId) {

                // The bitmap is captured once per click and reused for whichever platform the user
                // picks.
                ShareUtil.shareBitmap(ActivePrizeActivity.this, bitmap, appId, new ShareUtil.ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA medial) {
                        // Only a successful share asks the server for extra draws.
                        addActiveTimes();
                    }

                    @Override
                    public void onShareError(SHARE_MEDIA medial) {
                    ToastUtils.showToast(getString(R.string.share_failure));
                    }
                });
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "");

    }

    /**
     * Reports the share for the activity id in passedBean; the reply's promotionNum replaces
     * promotionCount, which can move the screen back into draw mode.
     */
    private void addActiveTimes(){
        ActivePrizeRequsetBean requsetBean = new ActivePrizeRequsetBean(StringUtils.toInt(passedBean.getId()));

        apiService.shareEvaluationScoreCallback(requsetBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<AddActiveTimesResponseBean>(this) {
                    @Override
                    public void onSuccess(AddActiveTimesResponseBean bean, String token) throws IOException {
                        if (bean != null) {
                            promotionCount = StringUtils.toInt(bean.getPromotionNum());
                            refreshPrizeState();
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMessage) throws IOException {

                    }
                });
    }

    /**
     * Draws the view at its current laid-out size; a zero width or height makes createBitmap
     * throw, so layoutShareView must have run first.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    /**
     * Spends a draw on the server: restNum in the reply becomes the new count and the prize image
     * at the returned url is shown in img_prize. A failed request leaves the count unchanged.
     */
    private void requestPrize(){
        ActivePrizeRequsetBean requsetBean = new ActivePrizeRequsetBean(StringUtils.toInt(passedBean.getId()));

        apiService.getPrizeDraw(requsetBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ActivePrizeResponseBean>(this) {
                    @Override
                    public void onSuccess(ActivePrizeResponseBean bean, String token) throws IOException {
                        if (bean != null) {
                            promotionCount = StringUtils.toInt(bean.getRestNum());
                            Glide.with(ActivePrizeActivity.this).load(StringUtils.nullToEmpty(bean.getUrl()))
                                    .into(img_prize);

                            refreshPrizeState();
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMessage) throws IOException {

                    }
                });
    }

    /**
     * The raw promotionNum text is shown first, then refreshPrizeState rewrites tv_num from the
     * parsed count.
     */
    private void initPromotionState() {
        activeId = StringUtils.toInt(passedBean.getId());
        promotionCount = StringUtils.toInt(passedBean.getPromotionNum());
        initialPromotionNum = StringUtils.toInt(passedBean.getPromotionNum());
        tv_num.setText(StringUtils.nullToEmpty(passedBean.getPromotionNum()));


        refreshPrizeState();
    }

    /**
     * A positive count puts the remaining number on the button and shows tv_num and tv_3. Zero or
     * less makes the button invite sharing, switches tv_1 to the no-draws text and hides the count
     * views.
     */
    private void refreshPrizeState() {
        if (promotionCount > 0) {
            btn_prize.setText(getString(R.string.active_prize, StringUtils.nullToEmpty(promotionCount)));
            tv_num.setText(StringUtils.nullToEmpty(promotionCount));
            tv_1.setVisibility(View.VISIBLE);
            tv_3.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            tv_1.setText(getString(R.string.active_prize_times));
        } else {
            btn_prize.setText(getString(R.string.active_prize_share));
            tv_num.setText(StringUtils.nullToEmpty(promotionCount));
            tv_1.setVisibility(View.VISIBLE);
            tv_3.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            tv_1.setText(getString(R.string.active_prize_0));
        }
    }

    private void readPassedBean() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {

            passedBean = (ActivePassValueBean) bundle.getSerializable("bean");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share API before the base class tears the activity down.
        UmengHelper.releaseShareApi(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UmengHelper.handleShareResult after the base class
        // has seen it.
        UmengHelper.handleShareResult(this, requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_active_prize;
    }

}
