/*
 * Shows the sign-in share card and lets the user share it or save it as an image. loadSignInfo
 * fetches the sign window data, and showSignInfo fills in the day count, the example sentence, a
 * QR code for the download URL and the reward hint. The share button opens
 * ShareImageDialogFragment on canvasView. A successful share calls checkShareReward, which, when a
 * reward is granted, shows a toast and reloads the card with isLoading set so the loading state is
 * skipped. The save button writes canvasView out through ShareImageDialogFragment.saveImage.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.SignHomeWindowBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.sign.SignSentenceBean;
import com.bridarel.langooo.ui.dialogfm.ShareImageDialogFragment;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.QrCodeUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;

/**
 * 签到-分享页面
 */
public class SignShareActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView  codeIv; // 二维码
    @BindView(R.id.pageView)
    PageView   pageView;
    @BindView(R.id.ll1)
    View       shareView;
    @BindView(R.id.ll2)
    View       saveView;
    @BindView(R.id.tv_day2)
    TextView   dayTv; // 第n天
    @BindView(R.id.tv_en2)
    TextView   enTv; // 例句英文
    @BindView(R.id.tv_ch2)
    TextView   chTv; // 例句中文
    @BindView(R.id.tv_integral)
    TextView   integralTv; // 赠送积分

    /**
     * The view that is turned into an image, both for sharing and for saving.
     */
    @BindView(R.id.canvasView)
    View       canvasView;

    /**
     * Read once in initViews. Its identity type decides whether a share reward is requested and
     * whether the reward hint is updated.
     */
    private UserBean currentUser;

    private String titleText;
    private boolean isSaving = false;

    /**
     * The title is the only extra; the card data comes from the network.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SignShareActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sign_share;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        currentUser = SessionHelper.getUser();
        readIntentExtras();
        setToolbarTitle(StringUtils.nullToEmpty(titleText));
        setBackButton();
        bindListeners();
        loadSignInfo();
    }

    private void bindListeners() {
        if (null != pageView) {
            // Retrying from the error or empty state reloads the card.
            pageView.setOnRequestClickListener((v) -> onRefreshClick(v));
        }
        // Both buttons go through this activity's onClick, which switches on their ids ll1 and
        // ll2.
        shareView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    private void onRefreshClick(View v) {
        loadSignInfo();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            titleText = intent.getStringExtra("title");
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any handling in the base class still applies.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll1: // 分享
                showShareDialog();
                break;

            case R.id.ll2: // 保存图片
                // isSaving blocks re-entry while saveImage runs and is cleared as soon as that
                // call returns.
                if (!isSaving) {
                    isSaving = true;
                    ShareImageDialogFragment.saveImage(this, canvasView);
                    isSaving = false;
                }
                break;
        }
    }

    private void showShareDialog() {
        ShareImageDialogFragment dialog = ShareImageDialogFragment.newInstance();
        dialog.setShareView(canvasView);
        dialog.setResultListener(new ShareImageDialogFragment.ResultListener() {
            @Override
            public void onShareSuccess(SHARE_MEDIA media) {
                ToastUtils.showToast(getString(R.string.share_success));
                // Only a successful share triggers the reward check; share failures are ignored.
                checkShareReward();
            }

            @Override
            public void onShareFailure(SHARE_MEDIA media) {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void checkShareReward() {
        // Users with identity type 5 never request a share reward; when the user is null, the
        // request is still made.
        if (null != currentUser && currentUser.getUserIdentityType() == 5) {
            return;
        }
        GengRequestBean requestBean = new GengRequestBean();
        apiService.shareSignWindow(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignHomeWindowBean>(SignShareActivity.this) {
                    @Override
                    public void onSuccess(SignHomeWindowBean dataBean, String message) throws IOException {
                        try {
                            if (dataBean != null) {
                                // An isShare value other than 1 leads to a reward toast showing
                                // the formatted reward value, followed by a reload of the card so
                                // the reward hint is worked out again.
                                if (dataBean.getIsShare() != 1) {
                                    ToastUtils.showLangoooMoneyToast(SignShareActivity.this,
                                            getString(R.string.share_success),
                                            getString(R.string.sign_integral_add, FormatUtils.formatNumber(dataBean.getRewardValue())), 0);
                                    // isLoading marks this reload as a background refresh, so
                                    // loadSignInfo skips the loading state and passes true to the
                                    // observer.
                                    isLoading = true;
                                    loadSignInfo();
                                }
                            }
                        } catch (RuntimeException e) {
                            // 忽略运行时异常
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * Set to true only by checkShareReward and reset when a load succeeds.
     */
    private boolean isLoading = false; // 是否为分享奖励后的刷新

    private void loadSignInfo() {
        // The loading state appears only for loads other than the refresh after a reward.
        if (null != pageView && !isLoading) pageView.showLoading();
        GengRequestBean requestBean = new GengRequestBean();
        // Every request for this screen's data sends type "1".
        requestBean.setType("1");
        apiService.isSignWindow(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignHomeWindowBean>(this, isLoading) {
                    @Override
                    public void onSuccess(SignHomeWindowBean dataBean, String message) throws IOException {
                        try {
                            // Cleared first, so the next ordinary load shows the loading state
                            // again.
                            isLoading = false;
                            if (dataBean != null) {
                                if (null != pageView) {
                                    pageView.showContent();
                                }
                                showSignInfo(dataBean);
                            } else {
                                // A null response shows the empty state. Runtime exceptions while
                                // filling the views are swallowed, which leaves the page as it
                                // was.
                                if (null != pageView) pageView.showEmpty();
                            }
                        } catch (RuntimeException e) {
                            // 忽略运行时异常
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        if (null != pageView) pageView.showError(SignShareActivity.this);
                    }
                });
    }

    private void showSignInfo(SignHomeWindowBean dataBean) {
        if (dataBean != null) {
            // 设置签到天数
            setDayText(dayTv, StringUtils.nullToEmpty(dataBean.getDays())); // 代表第n天

            SignSentenceBean sentenceBean = dataBean.getSentence();
            if (sentenceBean != null) {
                enTv.setText(StringUtils.nullToEmpty(sentenceBean.getEnglishTitle())); // 句子
                chTv.setText(StringUtils.nullToEmpty(sentenceBean.getChineseTitle())); // 句子翻译
            }
            // The QR code is a 60dp square converted to pixels and encodes the download URL, or an
            // empty string when the URL is null.
            int codeLen = ScreenUtils.dpToPx(this, 60);
            Bitmap codeBitmap = QrCodeUtils.createQrCode(StringUtils.nullToEmpty(dataBean.getDownUrl()),
                    codeLen, codeLen);
            if (null != codeIv) {
                codeIv.setImageBitmap(codeBitmap);
            }
            // The hint shows only when a reward value exists and isShare is 0. INVISIBLE keeps the
            // hint's space in the layout. With no user, or identity type 5, the visibility is left
            // unchanged.
            if (null != integralTv && null != currentUser && currentUser.getUserIdentityType() != 5) {
                if (!TextUtils.isEmpty(dataBean.getRewardValue()) && dataBean.getIsShare() == 0) {
                    integralTv.setVisibility(View.VISIBLE);
                } else {
                    integralTv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 设置签到天数
     */
    private void setDayText(TextView dayTv, String dayNum) {
        if (dayTv != null) {
            // The day number is formatted into a string resource, and part of that text is then
            // styled.
            String srcText = getString(R.string.sign_day_num2, StringUtils.nullToEmpty(dayNum));
            SpannableString spannableString = new SpannableString(srcText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setTextSize(ScreenUtils.sp2px(SignShareActivity.this, 22));
                    ds.setColor(0xFF036A71);
                }

                @Override
                public void onClick(View widget) {

                }
            };
            // The span covers indexes 1 to len: for dayNum "12" the range is [1, 3). It highlights
            // the number only if the formatted text puts the number right after one leading
            // character. The span sets 22sp text and a fixed color, and its click handler does
            // nothing.
            int len = StringUtils.nullToEmpty(dayNum).length();
            spannableString.setSpan(clickableSpan, 1, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the TextView handle the ClickableSpan.
            dayTv.setMovementMethod(LinkMovementMethod.getInstance());
            dayTv.setText(spannableString);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to UmengHelper before the default handling runs.
        UmengHelper.handleShareResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
