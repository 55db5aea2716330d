/*
 * Bottom-sheet share panel whose buttons send one piece of content to a chosen platform, SMS,
 * email or the clipboard. Content comes either from a ShareBean passed to newInstance, which
 * initViews turns into web-page sharing (mode 1), or from one of the public configure methods;
 * mode then picks the ShareUtil call in shareTo. For the wx, fc, qq and qzone buttons, an
 * installed PlatformSelectListener replaces the built-in sharing. ShareUtil reports back through
 * onShareSuccess and onShareError, which show a toast, forward to the ShareResultListener and
 * close the sheet.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.ShareUtil;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import com.bridarel.langooo.utils.ScreenUtils;

public class ShareDialogFragment extends BaseBottomSheetDialogFragment implements ShareUtil.ShareCallback {

    @BindViews({R.id.tv_share_wx, R.id.tv_share_fc, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_wb, R.id.tv_share_msg, R.id.tv_share_email, R.id.tv_share_copy})
    List<TextView> tvList;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    // 1 - 网页分享  2 - 图片分析  3 - 图文分享
    private int mode = 0;   //0 默认不需要分享
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    private String thumbnailUrl;
    private Bitmap shareBitmap;
    private ShareResultListener resultListener;
    /**
     * Activity handed to ShareUtil. It is set only by the configure methods, so it stays null if
     * none of them ran.
     */
    private Activity activity;

    /**
     * When non-null, the wx, fc, qq and qzone buttons pass the chosen platform to it instead of
     * sharing.
     */
    public PlatformSelectListener callback    ;    /*自己监听，不调用平台选择的*/


    private ShareBean shareBean;    /*分享的内容信息*/

    /**
     * Sets the mode directly; a bean passed to newInstance makes initViews reset it to 1.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Installs the PlatformSelectListener consulted by onClick; passing null restores built-in
     * sharing.
     */
    public void withDismissListener(PlatformSelectListener listener) {
        callback = listener;
    }

    /**
     * Stores the bean under "bean"; loadBeanFromArguments reads it back with the same key.
     */
    public static ShareDialogFragment newInstance(ShareBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a bean, configureShare runs with hostActivity and each bean field passed through
     * StringUtils.nullToEmpty, which fixes mode at 1. Without a bean, mode keeps whatever was
     * configured beforehand. updateBottomLayout must come after so it sees the final mode.
     */
    @Override
    protected void initViews(Bundle contentView, View view) {
        loadBeanFromArguments();
        if (shareBean != null) {
            configureShare(hostActivity, StringUtils.nullToEmpty(this.shareBean.getShareThumbnail()), StringUtils.nullToEmpty(this.shareBean.getShareTitle()), StringUtils.nullToEmpty(this.shareBean.getShareUrl()), StringUtils.nullToEmpty(this.shareBean.getShareDesc()));
        }
        updateBottomLayout();
    }

    /**加载 bean */
    private void loadBeanFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            shareBean = (ShareBean) args.getSerializable("bean");
        }
    }

    /**
     * Modes 2 and 3 hide the ll_bottom row; both branches set the same 216 dp height.
     */
    private void updateBottomLayout() {
        if (mode == 2 || mode == 3) {              /*图片分享 、图文分享*/
            ll_bottom.setVisibility(View.GONE);
            setCustomHeight(ScreenUtils.dpToPx(hostActivity, 216f));

        } else {                                    /*网页分享 、默认为 0的时候*/
            ll_bottom.setVisibility(View.VISIBLE);
            setCustomHeight(ScreenUtils.dpToPx(hostActivity, 216f));
        }
    }


    @OnClick({R.id.tv_share_wx, R.id.tv_share_fc, R.id.tv_share_qq, R.id.tv_share_qzone,
            R.id.tv_share_wb, R.id.tv_share_msg, R.id.tv_share_email, R.id.tv_share_copy, R.id.button_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                break;
            case R.id.tv_share_wx:  //微信
                if (callback != null) {
                    callback.onPlatformSelected(SHARE_MEDIA.WEIXIN);
                } else {
                    shareTo(SHARE_MEDIA.WEIXIN);
                }
                if (dismissListener != null) {
                    Bundle arguments = new Bundle();
                    dismissListener.onDismiss(arguments);
                }
                break;
            case R.id.tv_share_fc:  //朋友圈
                if (callback != null) {
                    callback.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                if (dismissListener != null) {
                    Bundle arguments = new Bundle();
                    dismissListener.onDismiss(arguments);
                }
                break;
            case R.id.tv_share_qq:   //qq 好友
                if (callback != null) {
                    callback.onPlatformSelected(SHARE_MEDIA.QQ);
                } else {
                    shareTo(SHARE_MEDIA.QQ);
                }
                if (dismissListener != null) {
                    Bundle arguments = new Bundle();
                    dismissListener.onDismiss(arguments);
                }
                break;
            case R.id.tv_share_qzone:   //qq 空间
                if (callback != null) {
                    callback.onPlatformSelected(SHARE_MEDIA.QZONE);
                } else {
                    shareTo(SHARE_MEDIA.QZONE);
                }
                if (dismissListener != null) {
                    Bundle arguments = new Bundle();
                    dismissListener.onDismiss(arguments);
                }
                break;
            case R.id.tv_share_wb:    //微博
                shareTo(SHARE_MEDIA.SINA);
                if (dismissListener != null) {
                    Bundle arguments = new Bundle();
                    dismissListener.onDismiss(arguments);
                }
                break;
            case R.id.tv_share_msg:
                UiUtils.sendSms(hostActivity, "", shareUrl);    //短信
                break;
            case R.id.tv_share_email:
                UiUtils.sendEmail(hostActivity, "", "langooo", shareUrl);
                break;
            case R.id.tv_share_copy:
                UiUtils.copyToClipboard(hostActivity, shareUrl);     //复制
                ToastUtils.showToast(getString(R.string.copy_success));
                break;
        }
        dismiss();
    }

    /**面板分享到所选平台，按模式选择分享方式 */
    private void shareTo(SHARE_MEDIA shareMedia) {
        // Modes 1 and 3 both share a web page with thumbnail, title, URL and description, and mode
        // 2 shares only the image URL held in thumbnailUrl. Any other mode does nothing. Results
        // come back through this fragment's ShareCallback methods.
        if (mode == 1) {
            ShareUtil.shareWebPage(activity, thumbnailUrl, shareTitle, shareUrl, shareDesc, shareMedia, this);     //网页分享
        } else if (mode == 2) {
            ShareUtil.shareImageUrl(activity, thumbnailUrl, shareMedia, this);      //分享图片
        } else if (mode == 3) {
            ShareUtil.shareWebPage(activity, thumbnailUrl, shareTitle, shareUrl, shareDesc, shareMedia, this);     //网页分享
        }

    }


    /**网页 分享配置 模式 1*/
    public void configureShare(Activity activity, String thumbnailUrl, String title, String shareUrl, String desc) {
        // Each configure method overwrites the fields it names, so the last one called before
        // sharing decides the mode.
        this.mode = 1;
        this.activity = activity;
        this.thumbnailUrl = thumbnailUrl;
        this.shareTitle = title;
        this.shareUrl = shareUrl;
        this.shareDesc = desc;
    }

    /**图文分享 模式 3 */
    public void configureShareMedia(Activity activity, String thumbnailUrl, String title, String shareUrl, String desc) {
        this.mode = 3;
        this.activity = activity;
        this.thumbnailUrl = thumbnailUrl;
        this.shareTitle = title;
        this.shareUrl = shareUrl;
        this.shareDesc = desc;
    }

    /**图片分享配置 模式 2*/
    public void configureImageShare(Activity activity, String imageUrl) {
        // Only the image URL is stored, in thumbnailUrl; title, URL and description keep any
        // earlier values.
        this.mode = 2;
        this.activity = activity;
        this.thumbnailUrl = imageUrl;
    }


    private Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void onShareSuccess(SHARE_MEDIA type) {
        // isAdded guards getContext and getString, which need an attached fragment. The result
        // listener is notified and the sheet dismissed either way.
        if (isAdded()) {
            if (SHARE_MEDIA.WEIXIN == type) {
                ToastUtils.showToast(getContext(), getString(R.string.share_success));
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.share_success));
            }
        }
        if (resultListener != null) {
            resultListener.onShareSuccess(type);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles any held bitmap and drops the reference when the fragment is destroyed.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onShareError(SHARE_MEDIA type) {
        // Same sequence as onShareSuccess, with the failure toast and onShareFailure.
        if (isAdded()) {
            if (SHARE_MEDIA.WEIXIN == type) {
                ToastUtils.showToast(getContext(), getString(R.string.share_failure));
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.share_failure));
            }
        }
        if (resultListener != null) {
            resultListener.onShareFailure(type);
        }
        dismiss();
    }

    /**
     * Returns the listener set by setResultListener, or null when none was set.
     */
    public ShareResultListener calculateSheetHeight() {
        return this.resultListener;
    }

    public void setResultListener(ShareResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Receives outcomes of built-in sharing only; the PlatformSelectListener path never calls
     * ShareUtil here, so it never triggers these.
     */
    public interface ShareResultListener {
        void onShareSuccess(SHARE_MEDIA type);

        void onShareFailure(SHARE_MEDIA type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_share;
    }

    /**
     * Lets the caller take over sharing for the chosen platform; it is installed through
     * withDismissListener.
     */
    public interface PlatformSelectListener {
        void onPlatformSelected(SHARE_MEDIA type);
    }
}
