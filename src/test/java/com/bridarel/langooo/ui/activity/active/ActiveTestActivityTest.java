/*
 * Checks in Robolectric that the active-speaking test screen, opened with a scene bundle and given
 * a held record button but no recorded sound, shows the R.string.active_noty toast and starts no
 * next screen. TestServer.get(), signIn and the permission grants all come before Screens.open,
 * and the @After hook runs Screens.close after each test.
 */
package com.bridarel.langooo.ui.activity.active;

import static com.bridarel.langooo.ui.Screens.hold;
import static com.bridarel.langooo.ui.Screens.idle;
import static com.bridarel.langooo.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActiveTestActivityTest {

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aSilentRecordingGetsNoGradeAndOpensNoResult() {
        TestServer.get();
        signIn("13900001910");
        // Granted on the shadow application before Screens.open creates the activity, so the
        // screen finds both permissions already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the bundle ActiveActivity's start button passes
        Bundle scene = new Bundle();
        scene.putInt("id", 7);
        scene.putInt("topic_id", 1);
        scene.putString("content", "Can I have a latte, please?");
        ActiveTestActivity test = Screens.open(ActiveTestActivity.class, new Intent().putExtra("data", scene));
        // Screens.hold is given the record button and 3000, then idle is given 500, before the
        // assertions read the latest toast and the next started activity.
        hold(test.findViewById(R.id.imbtn_active_with), 3000);
        idle(500);
        assertEquals(test.getString(R.string.active_noty), ShadowToast.getTextOfLatestToast());
        // A null next started activity means no result screen was opened for the silent recording.
        assertNull(shadowOf(test).getNextStartedActivity());
    }
}
