/*
 * Drives the app from its first start to a tapped push notification. The main tab is built, the
 * agreement dialog is accepted, and the test waits for a device token before it hands a custom
 * message to the push message handler. The handler must post exactly one notification, whose title
 * comes from the message's describe field. Sending that notification's content intent starts
 * NoticeTransActivity, which forwards to WebViewActivity with the message's url, while the main
 * tab stays open.
 */
package com.bridarel.langooo.application;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.activity.NoticeTransActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.user.SessionHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Once the user agrees at the start, push registers; a custom push message becomes a notification that opens its page. */
    @Test
    public void pushMessageOpensItsPageFromTheNotification() throws Exception {
        // Fetched before any activity is built, as every test in these files does before the app
        // issues requests.
        TestServer.get();
        MyApplication app = MyApplication.getInstance();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The dialog shows up after setup returns, so the click waits until a latest dialog
        // exists.
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // A non-empty device token marks push as registered, and the message must not be handled
        // before this.
        TestSession.waitUntil(() -> !SessionHelper.getDeviceToken().isEmpty());

        UMessage message = new UMessage();
        message.custom = "{\"describe\":\"新课上线\",\"url\":\"http://webview.demoapp.example/#/news\"}";
        // Calls the handler directly, in place of the push SDK delivering the message.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can be posted after handleMessage returns, so the count is read only
        // once at least one exists.
        TestSession.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // contentView is a RemoteViews; apply inflates it against the app so the title TextView
        // can be read.
        View shown = posted.get(0).contentView.apply(app, null);
        assertEquals("新课上线", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());

        // Firing the PendingIntent records the started activity on the application's shadow.
        posted.get(0).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeTransActivity.class.getName(), tapped.getComponent().getClassName());
        // The tapped Intent is passed to the build so the trampoline reads the same extras it
        // would on a real tap.
        NoticeTransActivity trans = Robolectric.buildActivity(NoticeTransActivity.class, tapped).setup().get();
        Intent page = shadowOf(trans).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://webview.demoapp.example/#/news", page.getBundleExtra("data").getString("url"));
        assertFalse(main.isFinishing());
    }
}
