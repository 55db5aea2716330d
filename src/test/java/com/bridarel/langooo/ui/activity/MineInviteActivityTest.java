/*
 * Opens the invite screen for a signed-in user and checks its three poster pages. It checks that
 * the middle poster carries the user's number and a rendered QR bitmap, and that the save and
 * share buttons report their outcome by toast.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.next;
import static com.bridarel.langooo.TestSession.page;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The invite posters with the user's number and QR code, shared or saved. */
@RunWith(RobolectricTestRunner.class)
public class MineInviteActivityTest {

    @Test
    public void showsThePostersWithTheUsersQrCodeAndSavesOrSharesTheOneOnScreen() {
        UserBean user = signIn("13940000011");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineInviteActivity.start(mine);
        MineInviteActivity invite = next(mine, MineInviteActivity.class);
        ViewPager pager = invite.findViewById(R.id.viewPager);
        // The pager's adapter is set only once the invite data arrives, so its page count can be
        // read only after this wait.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The reward text must include the amount 20 formatted through the app's money string.
        assertTrue(((TextView) invite.findViewById(R.id.tv_reword)).getText().toString().contains(invite.getString(R.string.langooo_money, "20")));

        // page returns page 1's view; waiting for a height lets the poster lay out before its text
        // and image are read.
        View poster = page(invite.getSupportFragmentManager(), pager, 1);
        waitUntil(() -> poster.getHeight() > 0);
        assertEquals(invite.getString(R.string.langooo_num, user.getId()), ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qr)).getDrawable()).getBitmap());

        // Saving reports success at once, while the share failure toast arrives asynchronously,
        // hence the wait on it.
        invite.findViewById(R.id.ll3).performClick();
        assertEquals(invite.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.ll1).performClick();
        waitUntil(() -> invite.getString(R.string.share_failure).equals(ShadowToast.getTextOfLatestToast()));
    }
}
