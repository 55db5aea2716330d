/*
 * Binds the views of the live-push screen to fields of CcLivePushActivity and connects clicks on
 * some of them to activity methods. The constructor finds each view by id under a root view,
 * stores the typed ones on the activity and installs a debouncing click listener on each clickable
 * one. unbind reverses this: it nulls the activity's view fields and removes every listener. The
 * calls must come in that order, and unbind may run only once, because the stored activity
 * reference is what marks a live binding.
 */
package com.bridarel.langooo.utils.clive.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.push.view.DWTextureView;
import com.bridarel.langooo.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements Unbinder so the activity can keep this one object and release all of its view
 * references with a single unbind call.
 */
public class CcLivePushActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private CcLivePushActivity activity;

    /**
     * Each view that gets a click listener is kept in one of these fields so unbind can detach the
     * listener. For the close, volume, camera, chat, back, user-list close, private close and send
     * buttons this is the only reference, since the activity has no field for them.
     */
    private View tempFrameView;
    private View privateChatIconView;
    private View emojiView;                             // 表情
    private View beautyView;                             // 美颜
    private View maskLayerView;
    private View closeView;
    private View volumeView;
    private View cameraView;
    private View chatView;
    private View backChatView;
    private View privateChatUserCloseView;
    private View privateChatCloseView;
    private View sendChatView;

    /**
     * Uses the window's decor view as the root, which is the top of the activity's view hierarchy,
     * so an id anywhere in the content layout is found.
     */
    @UiThread
    public CcLivePushActivity_ViewBinding(CcLivePushActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is missing under source, and the message
     * names the field or method given in the quoted description. The AsType and castView variants
     * also throw when the view has a different class. If a lookup fails part-way, the fields
     * assigned before it stay set on the activity.
     */
    @UiThread
    public CcLivePushActivity_ViewBinding(final CcLivePushActivity activity, View source) {
        // Stored so unbind can reach the same instance later. The listeners capture the final
        // parameter rather than this field, so they keep the activity reachable until they are
        // removed.
        this.activity = activity;
        activity.mStatusText = Utils.findRequiredViewAsType(source, R.id.id_push_status, "field 'mStatusText'", TextView.class);
        activity.mPushTime = Utils.findRequiredViewAsType(source, R.id.id_push_time, "field 'mPushTime'", TextView.class);
        activity.mTextureView = Utils.findRequiredViewAsType(source, R.id.id_push_gl_surface, "field 'mTextureView'", DWTextureView.class);
        // A view that is bound to both a field and a method is found untyped first. That single
        // object then gets the listener and is cast separately for the field.
        View tempFrame = Utils.findRequiredView(source, R.id.id_push_temp_frame, "field 'mFrameLayout' and method 'onDismissHandle'");
        activity.mFrameLayout = Utils.castView(tempFrame, R.id.id_push_temp_frame, "field 'mFrameLayout'", FrameLayout.class);
        tempFrameView = tempFrame;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click's re-enable post has run, so a fast double tap calls onDismissHandle once. That
        // guard is shared by all such listeners, so it also swallows a near-simultaneous tap on
        // another bound button.
        tempFrame.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onDismissHandle();
            }
        });
        // Bound as a plain View with no cast, so any widget type with this id is accepted. The
        // same holds for mVolumeView and mRoot.
        activity.mBeautifulView = Utils.findRequiredView(source, R.id.id_push_beautiful_window, "field 'mBeautifulView'");
        activity.mSkinBlurSeek = Utils.findRequiredViewAsType(source, R.id.id_beautiful_skin, "field 'mSkinBlurSeek'", DiscreteSeekBar.class);
        activity.mWhiteSeek = Utils.findRequiredViewAsType(source, R.id.id_beautiful_white, "field 'mWhiteSeek'", DiscreteSeekBar.class);
        activity.mPinkSeek = Utils.findRequiredViewAsType(source, R.id.id_beautiful_pink, "field 'mPinkSeek'", DiscreteSeekBar.class);
        activity.mVolumeView = Utils.findRequiredView(source, R.id.id_push_volume_window, "field 'mVolumeView'");
        activity.mVolumeSeek = Utils.findRequiredViewAsType(source, R.id.id_volume_seek, "field 'mVolumeSeek'", DiscreteSeekBar.class);
        activity.mUsername = Utils.findRequiredViewAsType(source, R.id.id_push_username, "field 'mUsername'", TextView.class);
        activity.mRoomUserCount = Utils.findRequiredViewAsType(source, R.id.id_push_watch_count, "field 'mRoomUserCount'", TextView.class);
        activity.mOperLayout = Utils.findRequiredViewAsType(source, R.id.id_push_oper, "field 'mOperLayout'", RelativeLayout.class);
        activity.mChatInputLayout = Utils.findRequiredViewAsType(source, R.id.id_chat_send_input_layout, "field 'mChatInputLayout'", RelativeLayout.class);
        activity.mChatList = Utils.findRequiredViewAsType(source, R.id.id_push_chat_list, "field 'mChatList'", RecyclerView.class);
        activity.mPrivateChatUserName = Utils.findRequiredViewAsType(source, R.id.id_private_chat_title, "field 'mPrivateChatUserName'", TextView.class);
        View privateChatIcon = Utils.findRequiredView(source, R.id.id_push_private_chat, "field 'mPrivateIcon' and method 'openPrivateChatUserList'");
        activity.mPrivateIcon = Utils.castView(privateChatIcon, R.id.id_push_private_chat, "field 'mPrivateIcon'", ImageView.class);
        privateChatIconView = privateChatIcon;
        privateChatIcon.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.openPrivateChatUserList();
            }
        });
        activity.mPrivateChatUserList = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_list, "field 'mPrivateChatUserList'", RecyclerView.class);
        activity.mPrivateChatUserLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_layout, "field 'mPrivateChatUserLayout'", LinearLayout.class);
        activity.mPrivateChatMsgList = Utils.findRequiredViewAsType(source, R.id.id_private_chat_list, "field 'mPrivateChatMsgList'", RecyclerView.class);
        activity.mPrivateChatMsgLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_msg_layout, "field 'mPrivateChatMsgLayout'", LinearLayout.class);
        activity.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", LinearLayout.class);
        activity.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
        View emoji = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'emoji'");
        activity.mEmoji = Utils.castView(emoji, R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
        emojiView = emoji;
        emoji.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.emoji();
            }
        });
        activity.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_content, "field 'mChatInput'", EditText.class);
        View beauty = Utils.findRequiredView(source, R.id.id_push_beauty, "field 'mBeauty' and method 'toggleBeauty'");
        activity.mBeauty = Utils.castView(beauty, R.id.id_push_beauty, "field 'mBeauty'", ImageView.class);
        beautyView = beauty;
        beauty.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toggleBeauty();
            }
        });
        activity.mRoot = Utils.findRequiredView(source, R.id.id_push_root, "field 'mRoot'");
        // Clicks on the mask layer call dismissAll, while a click on the temporary frame above
        // calls onDismissHandle. These are two separate entry points.
        View maskLayer = Utils.findRequiredView(source, R.id.id_push_mask_layer, "field 'mMaskLayer' and method 'dismissAll'");
        activity.mMaskLayer = Utils.castView(maskLayer, R.id.id_push_mask_layer, "field 'mMaskLayer'", FrameLayout.class);
        maskLayerView = maskLayer;
        maskLayer.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.dismissAll();
            }
        });
        // From here on the views are bound only to methods. Each one needs to be a clickable View
        // and nothing more, so no type check is done.
        closeView = Utils.findRequiredView(source, R.id.id_push_close, "method 'onClose'");
        closeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClose();
            }
        });
        volumeView = Utils.findRequiredView(source, R.id.id_push_volume, "method 'onUpdateVolume'");
        volumeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onUpdateVolume();
            }
        });
        cameraView = Utils.findRequiredView(source, R.id.id_push_camera, "method 'swapCamera'");
        cameraView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.swapCamera();
            }
        });
        chatView = Utils.findRequiredView(source, R.id.id_push_chat, "method 'onChat'");
        chatView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onChat();
            }
        });
        backChatView = Utils.findRequiredView(source, R.id.id_private_chat_back, "method 'backChatUser'");
        backChatView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.backChatUser();
            }
        });
        privateChatUserCloseView = Utils.findRequiredView(source, R.id.id_private_chat_user_close, "method 'closePrivateChatUserList'");
        privateChatUserCloseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.closePrivateChatUserList();
            }
        });
        privateChatCloseView = Utils.findRequiredView(source, R.id.id_private_chat_close, "method 'closePrivate'");
        privateChatCloseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.closePrivate();
            }
        });
        sendChatView = Utils.findRequiredView(source, R.id.id_push_chat_send, "method 'sendChat'");
        sendChatView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.sendChat();
            }
        });
    }

    /**
     * Clears the stored activity before touching anything else. A repeated call then fails at the
     * check below instead of calling setOnClickListener on view fields that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CcLivePushActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling the activity's fields drops its references to the views, so they can be
        // collected even if the activity object lives longer than its window.
        activity.mStatusText = null;
        activity.mPushTime = null;
        activity.mTextureView = null;
        activity.mFrameLayout = null;
        activity.mBeautifulView = null;
        activity.mSkinBlurSeek = null;
        activity.mWhiteSeek = null;
        activity.mPinkSeek = null;
        activity.mVolumeView = null;
        activity.mVolumeSeek = null;
        activity.mUsername = null;
        activity.mRoomUserCount = null;
        activity.mOperLayout = null;
        activity.mChatInputLayout = null;
        activity.mChatList = null;
        activity.mPrivateChatUserName = null;
        activity.mPrivateIcon = null;
        activity.mPrivateChatUserList = null;
        activity.mPrivateChatUserLayout = null;
        activity.mPrivateChatMsgList = null;
        activity.mPrivateChatMsgLayout = null;
        activity.mChatLayout = null;
        activity.mEmojiGrid = null;
        activity.mEmoji = null;
        activity.mChatInput = null;
        activity.mBeauty = null;
        activity.mRoot = null;
        activity.mMaskLayer = null;

        // Removing each listener drops the anonymous object that captured activity, so the views
        // stop keeping the activity reachable. These fields are non-null here, because a
        // constructor that returned normally assigned all of them.
        tempFrameView.setOnClickListener(null);
        tempFrameView = null;
        privateChatIconView.setOnClickListener(null);
        privateChatIconView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
        maskLayerView.setOnClickListener(null);
        maskLayerView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        backChatView.setOnClickListener(null);
        backChatView = null;
        privateChatUserCloseView.setOnClickListener(null);
        privateChatUserCloseView = null;
        privateChatCloseView.setOnClickListener(null);
        privateChatCloseView = null;
        sendChatView.setOnClickListener(null);
        sendChatView = null;
    }
}
