/*
 * Runs the publisher's live screen around a DWPushConfig read from the launching intent, or a
 * default-built one when none arrives. The click handlers below use config, chatAdapter and
 * exitPopup, which initViews sets up. Tool windows open one at a time through showWindow, which
 * clears them all via dismissAll first. Sent chat lines live only in the in-memory messages list,
 * and back or close goes through a confirmation popup before the activity finishes.
 */
package com.bridarel.langooo.utils.clive.push;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.push.core.DWPushConfig;
import com.bokecc.sdk.mobile.push.view.DWTextureView;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo_lib.cc.popup.ExitPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The publisher's live screen, opened after a publisher login with the push settings under
 * "cc_demo_push_config". The camera stream and the RTMP push belong to the CC push SDK, which is not
 * rebuilt here: the screen shows the settings it was given, keeps the chat of this session and
 * opens and closes its tool windows (beauty, volume, emoji, private chat).
 */
public class CcLivePushActivity extends BaseActivity {

    TextView mStatusText;
    TextView mPushTime;
    DWTextureView mTextureView;
    FrameLayout mFrameLayout;
    View mBeautifulView;
    DiscreteSeekBar mSkinBlurSeek;
    DiscreteSeekBar mWhiteSeek;
    DiscreteSeekBar mPinkSeek;
    View mVolumeView;
    DiscreteSeekBar mVolumeSeek;
    TextView mUsername;
    TextView mRoomUserCount;
    RelativeLayout mOperLayout;
    RelativeLayout mChatInputLayout;
    RecyclerView mChatList;
    TextView mPrivateChatUserName;
    ImageView mPrivateIcon;
    RecyclerView mPrivateChatUserList;
    LinearLayout mPrivateChatUserLayout;
    RecyclerView mPrivateChatMsgList;
    LinearLayout mPrivateChatMsgLayout;
    LinearLayout mChatLayout;
    GridView mEmojiGrid;
    ImageView mEmoji;
    EditText mChatInput;
    ImageView mBeauty;
    View mRoot;
    FrameLayout mMaskLayer;

    /**
     * Never null once initViews has run; toggleBeauty and swapCamera change it in place.
     */
    private DWPushConfig config;
    /**
     * Backing list of chatAdapter, appended to only by sendChat and held only for this activity
     * instance.
     */
    private final List<String> messages = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> chatAdapter;
    private ExitPopup exitPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cc_live_push;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        config = data == null ? null : (DWPushConfig) data.getSerializable("cc_demo_push_config");
        // A missing bundle or key gives the builder's defaults, so the status text and the toggles
        // never read a null config.
        if (config == null) {
            config = new DWPushConfig.DWPushConfigBuilder().build();
        }
        mStatusText.setText(getString(R.string.cc_push_status, config.fps, config.bitrate));
        mBeauty.setSelected(config.beauty);
        // The adapter shows the messages list itself, so sendChat adds to that list and then calls
        // notifyDataSetChanged.
        chatAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, messages) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mChatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter.bindToRecyclerView(mChatList);
        exitPopup = new ExitPopup(this);
        exitPopup.setConfirmListener(new ExitPopup.ConfirmListener() {
            @Override
            public void onConfirm() {
                exitPopup.dismiss();
                finish();
            }
        });
    }

    /**
     * Only one tool window is open at a time: dismissAll hides the others first, then this one and
     * the mask layer appear.
     */
    private void showWindow(View window) {
        dismissAll();
        window.setVisibility(View.VISIBLE);
        mMaskLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every tool window and the mask and brings back the operation bar, which onChat alone
     * hides.
     */
    void dismissAll() {
        mBeautifulView.setVisibility(View.GONE);
        mVolumeView.setVisibility(View.GONE);
        mEmojiGrid.setVisibility(View.GONE);
        mChatInputLayout.setVisibility(View.GONE);
        mPrivateChatUserLayout.setVisibility(View.GONE);
        mPrivateChatMsgLayout.setVisibility(View.GONE);
        mMaskLayer.setVisibility(View.GONE);
        mOperLayout.setVisibility(View.VISIBLE);
    }

    void onDismissHandle() {
        dismissAll();
    }

    /**
     * Each call flips the beauty flag and opens the beauty panel, whether beauty was just turned
     * on or off.
     */
    void toggleBeauty() {
        config.beauty = !config.beauty;
        mBeauty.setSelected(config.beauty);
        showWindow(mBeautifulView);
    }

    void onUpdateVolume() {
        showWindow(mVolumeView);
    }

    /**
     * Toggles only the emoji grid, without showWindow, so the chat input stays open beside it.
     */
    void emoji() {
        mEmojiGrid.setVisibility(mEmojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void swapCamera() {
        // 0 becomes 1 and any other value, such as 1, becomes 0; only the config changes here.
        config.cameraType = config.cameraType == 0 ? 1 : 0;
    }

    void onChat() {
        showWindow(mChatInputLayout);
        // Must follow showWindow, since its dismissAll makes the operation bar visible again.
        mOperLayout.setVisibility(View.GONE);
    }

    void sendChat() {
        // Trimmed first, so "  hi " is stored as "hi", and blank input returns early with the
        // input left open.
        String text = mChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        messages.add(text);
        chatAdapter.notifyDataSetChanged();
        mChatInput.setText("");
        dismissAll();
    }

    void openPrivateChatUserList() {
        showWindow(mPrivateChatUserLayout);
    }

    void closePrivateChatUserList() {
        dismissAll();
    }

    /**
     * Going back from a conversation: showWindow hides the message layout and reopens the user
     * list.
     */
    void backChatUser() {
        showWindow(mPrivateChatUserLayout);
    }

    void closePrivate() {
        dismissAll();
    }

    void onClose() {
        exitPopup.show(mRoot);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it shows the same exit popup as onClose.
        onClose();
    }
}
