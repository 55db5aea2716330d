/*
 * Bottom sheet for the sign-in result, with two panels that are swapped by visibility. sign1View
 * is the card with the day count and a sentence pair, and sign2View is a share panel with a poster
 * that repeats them beside a QR code built from url. The share icon switches to the poster and
 * cancel switches back. Choosing a share target captures picCopyView as a bitmap, hands it to
 * ShareUtil and, on success, reports the share to the server. That report may show a reward toast
 * and then closes the sheet. The flags signed, shared and sharing, updated in onPause and
 * onResume, close the sheet when the user returns after signing or sharing.
 */
package com.bridarel.langooo.ui.dialogfm.sign;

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
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.sign.SignTaskActivity;
import com.bridarel.langooo.ui.bean.SignHomeWindowBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.ImageUtils;
import com.bridarel.langooo_lib.qrcode.QrCodeUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;

public class SignShareDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * These annotated fields are assigned by the matching _ViewBinding class; the unannotated
     * views below are looked up with findViewById in initViews.
     */
    @BindView(R.id.ll1)
    View wxView;
    @BindView(R.id.ll2)
    View wxCircleView;
    @BindView(R.id.ll3)
    View qqView;
    @BindView(R.id.ll4)
    View qqCircleView;

    @BindView(R.id.layout2)
    View picCopyView;
    @BindView(R.id.button_cancel)
    View cancelButton;

    private TextView integralTv;

    private TextView chineseTv;
    private TextView englishTv;
    private TextView chinese2Tv;
    private TextView english2Tv;

    private TextView day1Tv;
    private TextView day2Tv;

    /**
     * Bound as optional, so this can be null and every use checks it first.
     */
    @BindView(R.id.iv_code)
    ImageView codeIv;

    ImageView closeIv;
    ImageView shareIv;

    private TextView signTv;

    private View sign1View;
    private View sign2View;

    private String englishSentence;
    private String chineseSentence;
    private String url;
    private String data;
    /**
     * Defaults to "1" only when there is no argument bundle; with a bundle that lacks "number" it
     * becomes "0".
     */
    private String signNumber = "1";
    /**
     * A value of 1 marks the sheet as signed from the start and changes the flag passed to
     * SignTaskActivity.
     */
    private int notificationState;

    /**
     * shared is set by onShareDone and signed by goToSignTask or by notificationState 1; onResume
     * dismisses if either is true.
     */
    private boolean shared = false;
    private boolean signed = false;
    /**
     * Set just before a share starts and also on every onPause, so onResume treats any return to
     * the sheet as a possible return from sharing.
     */
    private boolean sharing = false;

    /**
     * Each key written here is read back under the same name in calculateSheetHeight.
     */
    public static SignShareDialogFragment newInstance(String number,
                                                      String english,
                                                      String chinese,
                                                      String url, String data,int isNotificationEnabled) {
        SignShareDialogFragment fragment = new SignShareDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("number", number);
        arguments.putString("ENGLISH_SENTENCE", english);
        arguments.putString("CHINESE_SENTENCE", chinese);
        arguments.putString("url", url);
        arguments.putString("data", data);
        arguments.putInt("isNotificationEnabled",isNotificationEnabled);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calculateSheetHeight();
    }

    private void calculateSheetHeight() {
        Bundle args = getArguments();
        if(args != null) {
            this.signNumber = args.getString("number", "0");
            this.englishSentence = args.getString("ENGLISH_SENTENCE");
            this.chineseSentence = args.getString("CHINESE_SENTENCE");
            this.url = args.getString("url");
            this.data = args.getString("data");
            this.notificationState= args.getInt("isNotificationEnabled");
        }

        // With notificationState 1, signed is already true, so the first resume after any pause
        // dismisses the sheet.
        if (notificationState==1){
            signed=true;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_sign_share;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        setCallbackDisabled(true);
        sign1View = contentView.findViewById(R.id.sign1);
        sign2View = contentView.findViewById(R.id.sign2);

        day1Tv = contentView.findViewById(R.id.tv_day);
        day2Tv = contentView.findViewById(R.id.tv_day2);

        chineseTv = contentView.findViewById(R.id.tv_ch);
        englishTv = contentView.findViewById(R.id.tv_en);
        chinese2Tv = contentView.findViewById(R.id.tv_ch2);
        english2Tv = contentView.findViewById(R.id.tv_en2);

        closeIv = contentView.findViewById(R.id.iv_close);
        shareIv = contentView.findViewById(R.id.iv_share);
        signTv = contentView.findViewById(R.id.tv_sign);

        integralTv= contentView.findViewById(R.id.tv_integral);

        // The sign, close and share icons use lambdas, while the share targets and cancel go
        // through this fragment's onClick override, which switches on the view id.
        signTv.setOnClickListener(v->onSignClick(v));
        closeIv.setOnClickListener(v->onCloseClick(v));
        shareIv.setOnClickListener(v->onShareClick(v));

        wxView.setOnClickListener(this);
        wxCircleView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqCircleView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Both panels are filled first, then the card panel is shown and the poster panel hidden.
        refreshContent();
        showSignView(false);
    }

    private void onSignClick(View v) {
        goToSignTask();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onShareClick(View v) {
        showSignView(true);
    }

    /**
     * Sends an empty GengRequestBean; the sheet stays open if the response is null or the request
     * fails, since onFailure does nothing.
     */
    private void reportShare() {
        GengRequestBean bean = new GengRequestBean();
        apiService.shareSignWindow(bean)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<SignHomeWindowBean>(getActivity()) {
                    @Override
                    public void onSuccess(SignHomeWindowBean o, String errInfo) throws IOException {
                        if(o == null)
                            return;
                        try {
                            // The reward toast appears whenever getIsShare() is anything other
                            // than 1, using the formatted reward value.
                            if(o.getIsShare() != 1) {
                                ToastUtils.showLangoooMoneyToast(SignShareDialogFragment.this.getContext(), getString(R.string.share_success),
                                        getString(R.string.sign_integral_add, FormatUtils.formatNumber(o.getRewardValue())), 0);
                            }
                            SignShareDialogFragment.this.onShareDone();
                        } catch (RuntimeException e) {
                        }finally {
                            // In finally, so the sheet closes even if the toast or onShareDone
                            // throws a RuntimeException, which the empty catch swallows.
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errInfo) throws IOException {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // ll1 to ll4 map to WEIXIN, WEIXIN_CIRCLE, QQ and QZONE, and cancel returns to the card
        // panel; any other id does nothing here beyond super.onClick.
        switch (v.getId()){
            case R.id.ll1:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll2:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll3:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll4:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.button_cancel:
                showSignView(false);
                break;
        }

    }

    //打开签到任务页
    private void goToSignTask(){
        // notificationState 1 starts the task page with false, and any other value starts it with
        // true.
        if (notificationState==1) {
            SignTaskActivity.start(getContext(),false);
        }else {
            SignTaskActivity.start(getContext(),true);
        }
        signed = true;

        dismissAllowingStateLoss();
    }


    /**
     * Both panels get the same day count; the poster side is bound before the card side.
     */
    private void refreshContent(){
        setDayText(day2Tv, signNumber);
        bindPoster();

        setDayText(day1Tv, signNumber);
        bindSentences();
    }

    /**
     * If either panel view is missing, nothing changes; true shows the poster panel and false
     * shows the card.
     */
    private void showSignView(boolean show) {
        if(show) {
            if(sign1View == null || sign2View == null)
                return;
            sign1View.setVisibility(View.GONE);
            sign2View.setVisibility(View.VISIBLE);
        } else {
            if(sign1View == null || sign2View == null)
                return;
            sign1View.setVisibility(View.VISIBLE);
            sign2View.setVisibility(View.GONE);
        }
    }

    private void bindSentences(){
        if((englishTv != null) && (chineseTv != null)) {
            englishTv.setText(StringUtils.nullToEmpty(englishSentence));
            chineseTv.setText(StringUtils.nullToEmpty(chineseSentence));
        }
        // integralTv ends up GONE whether or not data is empty.
        if(integralTv != null) {
            if(!TextUtils.isEmpty(data)) {
                integralTv.setVisibility(View.GONE);
            } else {
                integralTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The QR code is 60dp square in pixels and encodes url, or an empty string when url is null;
     * the bitmap is built even when codeIv is absent.
     */
    private void bindPoster(){
        if((english2Tv != null) && (chinese2Tv != null)) {
            english2Tv.setText(StringUtils.nullToEmpty(englishSentence));
            chinese2Tv.setText(StringUtils.nullToEmpty(chineseSentence));
        }

        int pix = ScreenUtils.dpToPx(getContext(), 60);
        Bitmap qrCodeBmp = QrCodeUtils.createQrCode(StringUtils.nullToEmpty(url),pix,pix);
        if(codeIv != null) {
            codeIv.setImageBitmap(qrCodeBmp);
        }
    }

    /**
     * The span starts at index 1 and covers content's length, for example "12" styles characters 1
     * to 3, so it lines up with the number only if sign_day_num2 puts its argument right after one
     * leading character.
     */
    private void setDayText(TextView textView, String content){
        if(textView == null)
            return;
        String msg = getString(R.string.sign_day_num2, StringUtils.nullToEmpty(content));
        SpannableString mSpannableString = new SpannableString(msg);
        int start = 1;
        int end = start + StringUtils.nullToEmpty(content).length();
        // The span's onClick is empty and only updateDrawState matters, enlarging the number to
        // 22sp and coloring it.
        ClickableSpan numberSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(getContext(), 22));
                ds.setColor(0xFF036A71);
            }
        };
        mSpannableString.setSpan(numberSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(mSpannableString);
    }

    private void shareTo(SHARE_MEDIA media) {
        // The poster panel is captured as it currently renders; a null bitmap only shows the
        // failure toast and leaves sharing unchanged.
        Bitmap bitmap = ImageUtils.captureView(picCopyView);
        if (bitmap !=null){
            // sharing is set before leaving for the share target so that onResume can tell the
            // user is coming back from a share.
            sharing = true;
            ShareUtil.shareBitmap(getActivity(), bitmap,media, new ShareUtil.ShareCallback() {
                @Override
                public void onShareSuccess(SHARE_MEDIA media) {
                    reportShare();
                }

                @Override
                public void onShareError(SHARE_MEDIA media) {
                    // A failed share only shows a toast; the sheet stays open and shared remains
                    // false.
                    ToastUtils.showToast(getString(R.string.share_failure));
                }
            });
        }else {
            ToastUtils.showToast(getString(R.string.share_failure));
        }
    }

    /**
     * If a share is in progress the sheet closes; otherwise it returns to the card panel. When
     * called from reportShare, the finally block there closes the sheet either way.
     */
    private void onShareDone() {
        shared = true;
        if(sharing) {
            dismissAllowingStateLoss();
        } else {
            showSignView(false);
            if(integralTv != null) {
                integralTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // sharing is reset on each resume after a pause; the sheet then closes only if signing or
        // a successful share already set signed or shared.
        if(sharing) {
            sharing = false;
          if(signed || shared) {
              dismissAllowingStateLoss();
          }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!sharing) {
            sharing = true;
        }
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
