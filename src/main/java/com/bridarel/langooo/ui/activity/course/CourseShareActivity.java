/*
 * Base for course screens that offer sharing. It wires an optional share button, opens a share
 * dialog for logged-in users, and sends users who are not logged in to login instead. When the
 * platform reports a successful share, it sends a share report to the server and, on success,
 * posts an event on the event bus. Subclasses supply the share data through setShareBean and may
 * adjust it in applyShareBean just before the dialog opens.
 */
package com.bridarel.langooo.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.response.SignShareClassResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * The share button's click goes to this activity's onClick, so subclasses handle R.id.btn_share
 * there and call showShareDialog.
 */
public abstract class CourseShareActivity extends BaseActivity {

    private ImageButton shareButton;

    private ShareBean shareBean;

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        super.initExtras(savedInstanceState);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        if(shareButton != null)
            shareButton.setOnClickListener(this);
    }

    /**
     * Called on the stored bean just before the dialog reads its fields, so a subclass can fill in
     * or change them.
     */
    protected abstract void applyShareBean(ShareBean dataBean);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the Umeng share helper so the third-party share callbacks can
        // finish.
        UmengHelper.handleShareResult(this, requestCode, resultCode, data);
    }

    /**
     * A logged-out user is sent to login with request code 100 instead. With no share bean set,
     * nothing happens.
     */
    protected void showShareDialog(int shareId)   {
        if(SessionHelper.getUser() != null)  {
            if(shareBean == null)
                return;
            applyShareBean(shareBean);
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.configureShare(this, StringUtils.nullToEmpty(shareBean.getShareThumbnail()),
                    StringUtils.nullToEmpty(shareBean.getShareTitle()), buildShareUrl(shareId),
                    StringUtils.nullToEmpty(shareBean.getShareDesc()));
            fragment.setResultListener(new ShareDialogFragment.ShareResultListener() {
                @Override
                public void onShareSuccess(SHARE_MEDIA md) {
                    // Only a success reports the share; a failure does nothing.
                    reportShare();
                }

                @Override
                public void onShareFailure(SHARE_MEDIA md) {

                }
            });
            fragment.show(getSupportFragmentManager(), "");
        }else   {
            LoginPswActivity.startForResult(this, 100);
        }
    }

    /**
     * The user id and the share id are added as query parameters. For example, share URL "u", user
     * 7 and share id 3 give "u?uid=7&id=3". The method reads shareBean without a null check, so it
     * relies on showShareDialog having checked it first.
     */
    private String buildShareUrl(int shareId)    {
        String sharedUrl;
        sharedUrl = StringUtils.nullToEmpty(shareBean.getShareUrl()) +
                "?uid=" + SessionHelper.getUserId() + "&id=" + shareId;
        return sharedUrl;
    }

    private void reportShare()    {
        if(shareBean != null) {
            GengRequestBean requestBean = new GengRequestBean();
            requestBean.setTopicId(shareBean.getShareTopicId() + "");
            apiService.shareLivingLesson(requestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<SignShareClassResponseBean>(this, false) {
                        @Override
                        public void onSuccess(SignShareClassResponseBean dataBean, String tag) throws IOException {
                            // After the server accepts the share, an event with code 1151 goes out
                            // on the default bus. Errors thrown while posting are swallowed.
                            try {
                                EventMsgBean eventMsgBean = new EventMsgBean();
                                eventMsgBean.setCode(1151);
                                EventBus.getDefault().post(eventMsgBean);
                            } catch (RuntimeException | Error ignore) {
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {

                        }
                    });
        }
    }

    /**
     * The share button is shown when a bean is set and hidden when it is cleared.
     */
    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        if(this.shareBean != null && shareButton != null)
            shareButton.setVisibility(View.VISIBLE);
        else if(shareButton != null)
            shareButton.setVisibility(View.GONE);
    }

    public ShareBean getShareBean() {
        return shareBean;
    }
}
