/*
 * Declares the two sides of the live-push screen. PushView is what the screen does on request: it
 * starts or stops pushing, takes status, config and video-size updates, and shows or hides its
 * panels. PushPresenter drives the push lifecycle, chat and room updates.
 */
package com.bridarel.langooo.utils.clive.push;

import android.widget.EditText;

import com.bokecc.sdk.mobile.push.chat.model.ChatUser;
import com.bokecc.sdk.mobile.push.core.DWPushConfig;
import com.bridarel.langooo.base.Presenter;
import com.bridarel.langooo_lib.cc.cpush.PushMessage;

public class CcLivePushContract {

    interface PushView extends Presenter {
        void startPush(DWPushConfig config);
        void appendChatMessage(String text, ChatUser user);

        void onPushStatus(int status);
        void onPushConfigChanged(DWPushConfig config);
        void onVideoSize(int width, int height, int bitrate);
        void showBeatyWindow();
        void hideBeautyWindow();
        void showVolumeWindow();
        void hideVolumeWindow();
        void showEmojiGrid();
        void hideEmojiGrid();
        void stopPush();
        void showPrivateChat();
        void showChatInput(EditText et);
        void showChatInputWithLimit(EditText et, int max);
    }

    /**
     * startPush through releasePush take no arguments, so whatever push configuration they use
     * comes from the implementing object's own state.
     */
    interface PushPresenter {
        void startPush();
        void pausePush();
        void resumePush();
        void releasePush();

        void loadChatHistory();
        void clearChat();
        void refreshUserList();

        /**
         * Attaches and detaches a PushMessage rather than a PushView, so the presenter is paired
         * with an object of that type.
         */
        void bindView(PushMessage view);
        void unbindView(PushMessage view);

        void onUserCountChanged(int count);
        void onUserName(String userName);
        void onRoomTitle(String title);
        void sendMessage(int id, String message);
    }

}
