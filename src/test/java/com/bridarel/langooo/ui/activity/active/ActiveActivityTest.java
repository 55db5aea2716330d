/*
 * Walks a speaking campaign from end to end with the Screens helpers and the Speaking shadow. The
 * steps are: choose from the campaign list, record on the test screen, get a graded result,
 * submit, draw on the prize screen, and share to WeChat for another draw. Permissions, the
 * start-app flag, push setup and an installed WeChat package must all be in place before the first
 * screen opens. Screens.close runs after the test.
 */
package com.bridarel.langooo.ui.activity.active;

import static com.bridarel.langooo.ui.Screens.hold;
import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.ui.Screens.Speaking;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Speaking.class)
public class ActiveActivityTest {

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void speakingCampaignGradesSubmitsDrawsAndSharesForAnotherDraw() {
        TestServer.get();
        signIn("13900001902");
        // Recording and storage permissions are granted up front, so the screens meet no
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserCache.getInstance().setStartApp(true); // the privacy terms agreed: share platforms set up
        ((MyApplication) RuntimeEnvironment.getApplication()).initPush();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm lets the share path find WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        Bundle campaign = new Bundle();
        campaign.putString("title", "口语挑战");
        // Campaign 7 is passed in the "data" bundle together with its title.
        campaign.putInt("id", 7);
        ActiveActivity scenes = Screens.open(ActiveActivity.class, new Intent().putExtra("data", campaign));
        tapRow(scenes.findViewById(R.id.recyclerView), 2, 0);
        scenes.findViewById(R.id.btn_start).performClick();
        ActiveTestActivity test = next(scenes, ActiveTestActivity.class);
        // The record button is held for 3000 ms; releasing it leads to the result screen.
        hold(test.findViewById(R.id.imbtn_active_with), 3000);
        waitFor(() -> shadowOf(test).peekNextStartedActivity() != null);

        ActiveResultActivity result = next(test, ActiveResultActivity.class);
        // The result screen is expected to show a score of 5.
        assertEquals("5", ((TextView) result.findViewById(R.id.tv_show_score)).getText().toString());
        result.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);

        ActivePrizeActivity prize = next(result, ActivePrizeActivity.class);
        Button draw = prize.findViewById(R.id.btn_prize);
        // One draw is available at first; after drawing, the button turns to the share prompt.
        assertEquals("1", ((TextView) prize.findViewById(R.id.tv_num)).getText().toString());
        draw.performClick();
        waitFor(() -> draw.getText().toString().equals(prize.getString(R.string.active_prize_share)));

        draw.performClick();
        waitFor(() -> prize.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        DialogFragment sheet = (DialogFragment) prize.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialogFragment).findFirst().get();
        sheet.getDialog().findViewById(R.id.tv_share_wx).performClick();
        Intent share;
        // Sharing may start several activities for a result; earlier ones are skipped until the
        // intent aimed at com.tencent.mm.
        do {
            share = shadowOf(prize).getNextStartedActivityForResult().intent;
        } while (!"com.tencent.mm".equals(share.getPackage()));
        // Returning RESULT_OK for the WeChat share grants a draw, so the button shows one draw
        // again.
        shadowOf(prize).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> draw.getText().toString().equals(prize.getString(R.string.active_prize, "1")));
    }
}
