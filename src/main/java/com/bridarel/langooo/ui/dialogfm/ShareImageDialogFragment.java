/*
 * Bottom-sheet dialog that shares a picture of a caller-supplied view. The caller supplies the
 * view through setShareView and may also register a ShareCallback, a dismiss listener and a
 * ResultListener. When one of the four handled platform buttons is tapped, the dialog either hands
 * the platform to the ShareCallback or captures the view as a bitmap and shares it through
 * ShareUtil with itself as the result callback. The dismiss listener then gets an empty Bundle,
 * and the dialog closes after any bound click. The static saveImage reuses the same capture step
 * to store the picture without a dialog instance.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.qrcode.ImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bridarel.langooo.utils.ScreenUtils;

/**
 * @ClassName: ShareImageDialogFragment
 */

public class ShareImageDialogFragment extends BaseBottomSheetDialogFragment implements ShareUtil.ShareCallback {

    /**
     * View whose current drawing is captured; if it is still null when a platform button is
     * tapped, the share fails with a toast.
     */
    private View shareView;
    private ResultListener resultListener;

    /**
     * Stores the callback that onClick consults first; once set, this fragment no longer captures
     * or shares the image itself.
     */
    public void withDismissListener(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public View getShareView() {
        return shareView;
    }

    public void setShareView(View view) {
        this.shareView = view;
    }

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * When non-null, this takes over sharing, so this fragment's onShareSuccess and onShareError
     * are never reached for that click and resultListener is not called.
     */
    public ShareCallback shareCallback;

    /**
     * Arguments are empty; all state comes through setters after creation.
     */
    public static ShareImageDialogFragment newInstance() {
        Bundle args = new Bundle();
        ShareImageDialogFragment fragment = new ShareImageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_share;
    }

    @Override
    protected void initViews(Bundle rootView, View view) {
        initListeners();
        setupViews();
    }

    private void initListeners() {
    }

    private void setupViews() {
        // The bottom container is hidden and the sheet height fixed at 216 dp converted to pixels
        // for the host activity's screen.
        ll_bottom.setVisibility(View.GONE);
        int height = ScreenUtils.dpToPx(hostActivity, 216.0F);
        setCustomHeight(height);
    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_fc, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_wb, R.id.tv_share_msg, R.id.tv_share_email, R.id.tv_share_copy, R.id.button_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel has no action of its own; the dismiss after the switch closes the sheet.
            case R.id.button_cancel:
                //取消按钮
                break;
            case R.id.tv_share_wx:
                if (shareCallback != null) {
                    shareCallback.onShareRequested(SHARE_MEDIA.WEIXIN);
                } else {
                    shareImage(SHARE_MEDIA.WEIXIN);
                }
                // dismissListener is inherited and notified with an empty Bundle, after the share
                // is started and before dismiss.
                if (dismissListener != null) {
                    Bundle bundle = new Bundle();
                    dismissListener.onDismiss(bundle);
                }
                break;
            case R.id.tv_share_fc:
                if (shareCallback != null) {
                    shareCallback.onShareRequested(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                if (dismissListener != null) {
                    Bundle bundle = new Bundle();
                    dismissListener.onDismiss(bundle);
                }
                break;
            case R.id.tv_share_qq:
                if (shareCallback != null) {
                    shareCallback.onShareRequested(SHARE_MEDIA.QQ);
                } else {
                    shareImage(SHARE_MEDIA.QQ);
                }
                if (dismissListener != null) {
                    Bundle bundle = new Bundle();
                    dismissListener.onDismiss(bundle);
                }
                break;
            case R.id.tv_share_qzone:
                if (shareCallback != null) {
                    shareCallback.onShareRequested(SHARE_MEDIA.QZONE);
                } else {
                    shareImage(SHARE_MEDIA.QZONE);
                }
                if (dismissListener != null) {
                    Bundle bundle = new Bundle();
                    dismissListener.onDismiss(bundle);
                }
                break;
        }
        // Runs for every bound id, including wb, msg, email and copy, which match no case and so
        // only close the dialog.
        dismiss();
    }

    /**
     * Capture failure and a missing view both end in the same failure toast, with no call to the
     * result listener.
     */
    private void shareImage(SHARE_MEDIA shareMedia) {
        if (shareView != null) {
            Bitmap image = ImageUtils.captureView(shareView);
            if (image != null) {
                // This fragment is passed as the callback, so the platform result arrives in
                // onShareSuccess or onShareError below.
                ShareUtil.shareBitmap(getActivity(), image, shareMedia, this);
            } else {
                ToastUtils.showToast(getString(R.string.share_failure));
            }
        } else {
            ToastUtils.showToast(getString(R.string.share_failure));
        }
    }

    /**
     * Static so a screen can save the picture without creating the dialog; the given context
     * supplies the strings and the toast.
     */
    public static void saveImage(Context context,View shareView){
        if(shareView != null) {
            Bitmap image = ImageUtils.captureView(shareView);
            if (image != null) {
                ImageUtils.saveBitmap(context, image);
                ToastUtils.showToast(context.getString(R.string.save_success));
            } else {
                ToastUtils.showToast(context.getString(R.string.save_failure));
            }
        } else {
            ToastUtils.showToast(context.getString(R.string.save_failure));
        }
    }

    /**
     * Sets the inherited listener that onClick notifies for the four handled platforms.
     */
    public void setOnDismissListener(BaseBottomSheetDialogFragment.DismissListener listener){
        dismissListener = listener;
    }

    @Override
    public void onShareSuccess(SHARE_MEDIA platform) {
        // The toast is shown only while attached, because getString needs the fragment's context.
        if (isAdded()) {
            if (SHARE_MEDIA.WEIXIN == platform) {
                ToastUtils.showToast(getContext(), getString(R.string.share_success));
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.share_success));
            }
        }
        // The result listener is called whether or not the fragment is still attached.
        if(resultListener != null){
            resultListener.onShareSuccess(platform);
        }
        dismiss();
    }

    @Override
    public void onShareError(SHARE_MEDIA platform) {
        if (isAdded()) {
            if (SHARE_MEDIA.WEIXIN == platform) {
                ToastUtils.showToast(getContext(), getString(R.string.share_failure));
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.share_failure));
            }
        }
        if(resultListener != null){
            resultListener.onShareFailure(platform);
        }
        dismiss();
    }

    /**
     * Receives the outcome of a share that this fragment performed itself.
     */
    public interface ResultListener{
        void onShareSuccess(SHARE_MEDIA platform);
        void onShareFailure(SHARE_MEDIA platform);
    }


    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /**
     * Lets the caller perform the share for the chosen platform instead of this fragment.
     */
    public interface ShareCallback {
        void onShareRequested(SHARE_MEDIA shareMedia);
    }
}
