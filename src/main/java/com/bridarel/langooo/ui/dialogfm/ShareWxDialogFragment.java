/*
 * Bottom-sheet dialog that shares a web page to WeChat or WeChat Moments. The page's thumbnail,
 * title, URL and description come from a ShareBean passed in the arguments. A share button first
 * checks that the WEIXIN platform is installed, then starts the share through ShareUtil with this
 * fragment as callback. The paused and resultReceived flags delay dismissal until the fragment is
 * resumed, so the dialog closes only when it is back in the foreground. The result is also
 * forwarded to an optional ShareWxListener.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bridarel.langooo.utils.ScreenUtils;

/**
 * @ClassName: ShareWxDialogFragment
 * @Description: 微信分享
 */

public class ShareWxDialogFragment extends BaseBottomSheetDialogFragment implements ShareUtil.ShareCallback {

    /**
     * Read from the arguments in initViews; if it stays null, both share buttons do nothing.
     */
    private ShareBean shareBean;

    private ShareWxListener listener;

    /**
     * Set by shareToWx and onPause, and cleared by onResume. While true, a share result only
     * records resultReceived instead of dismissing.
     */
    private boolean paused = false;
    /**
     * Marks that a share result arrived. onResume uses it to finish a dismissal that was deferred
     * while paused.
     */
    private boolean resultReceived = false;

    /**
     * The bean travels in the arguments Bundle, so it must be Serializable and is restored if the
     * fragment is recreated.
     */
    public static ShareWxDialogFragment newInstance(ShareBean shareBean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", shareBean);
        ShareWxDialogFragment fragment = new ShareWxDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: a tap sets paused=true, the result callback sets resultReceived=true but skips
        // dismissal, and this resume then dismisses. If the result comes after resume, the
        // callback dismisses directly.
        if (paused) {
            paused = false;
            if (resultReceived) {
                // The state-loss variant is used because the resume may follow a saved instance
                // state.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!paused) {
            paused = true;
        }
    }

    public void withDismissListener(ShareWxListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_wx_share;
    }

    @Override
    protected void initViews(Bundle rootView, View view) {
        loadBeanFromArguments();
        int height = ScreenUtils.dpToPx(hostActivity, 216.0F);
        setCustomHeight(height);
    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_fc, R.id.button_cancel})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_share_wx:
                if (UmengHelper.isPlatformInstalled(hostActivity, SHARE_MEDIA.WEIXIN)) {
                    shareToWx(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(getString(R.string.wx_install_first));
                }
                break;
            case R.id.tv_share_fc:
                // Moments is also gated on the WEIXIN platform being installed, not WEIXIN_CIRCLE.
                if (UmengHelper.isPlatformInstalled(hostActivity, SHARE_MEDIA.WEIXIN)) {
                    shareToWx(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(getString(R.string.wx_install_first));
                }
                break;
        }
    }

    private void shareToWx(SHARE_MEDIA shareMedia) {
        if (shareBean == null) {
            return;
        }
        // Setting paused before the share starts covers a result that arrives before onPause has
        // run.
        paused = true;
        // Clearing this keeps an earlier share's result from dismissing the dialog on the next
        // resume.
        resultReceived = false;
        ShareUtil.shareWebPage(hostActivity, StringUtils.nullToEmpty(shareBean.getShareThumbnail()), StringUtils.nullToEmpty(shareBean.getShareTitle()), StringUtils.nullToEmpty(shareBean.getShareUrl()), StringUtils.nullToEmpty(shareBean.getShareDesc()), shareMedia, this);
    }

    private void loadBeanFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareBean = (ShareBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public void onShareSuccess(SHARE_MEDIA platform) {
        // The toast and listener run only while the fragment is attached, but the flag and
        // dismissal below run either way.
        if (isAdded()) {
            if (SHARE_MEDIA.WEIXIN == platform) {
                ToastUtils.showToast(getContext(), getString(R.string.share_success));
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.share_success));
            }
            if (listener != null) {
                listener.onShareSuccess(platform);
            }
        }
        resultReceived = true;
        if (!paused)
            dismissAllowingStateLoss();
    }

    @Override
    public void onShareError(SHARE_MEDIA platform) {
        if (isAdded()) {
            if (SHARE_MEDIA.WEIXIN == platform) {
                ToastUtils.showToast(getContext(), getString(R.string.share_failure));
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.share_failure));
            }
            if (listener != null) {
                listener.onShareFailure(platform);
            }
        }
        // The error path uses the same deferral as success, so a failed share also closes the
        // dialog.
        resultReceived = true;
        if (!paused)
            dismissAllowingStateLoss();
    }

    /**
     * Receives the share outcome, and only while the fragment is still attached.
     */
    public interface ShareWxListener {
        void onShareSuccess(SHARE_MEDIA platform);
        void onShareFailure(SHARE_MEDIA platform);
    }
}
