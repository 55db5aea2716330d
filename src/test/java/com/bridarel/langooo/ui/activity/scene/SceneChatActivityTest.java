/*
 * Plays one role-play dialogue through, starting from the scene home. The test picks the first
 * scene, its first dialogue and its first role, then holds the record button for two lines. It
 * then checks the total shown in the score dialog and the line score the server stored. @Config
 * runs the class with the Speaking shadow from Screens. Record and storage permissions are granted
 * up front so recording starts without a prompt.
 */
package com.bridarel.langooo.ui.activity.scene;

import static com.bridarel.langooo.ui.Screens.hold;
import static com.bridarel.langooo.ui.Screens.idle;
import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.Screens.Speaking;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Speaking.class)
public class SceneChatActivityTest {

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void rolePlayScoresEachOfMyLinesAndShowsTheTotal() {
        TestServer.get();
        signIn("13900001901");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SceneHomeActivity home = Screens.open(SceneHomeActivity.class, new Intent());
        tapRow(home.findViewById(R.id.recycleview), 2, 0);
        SceneListActivity list = next(home, SceneListActivity.class);
        tapRow(list.findViewById(R.id.recycleview), 2, 0);
        // The dialogue list starts the role screen only after its request returns, so the test
        // waits for the intent before taking it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        SelectRoleActivity roles = next(list, SelectRoleActivity.class);
        tapRow(roles.findViewById(R.id.recyclerView), 2, 0);
        roles.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shadowOf(roles).peekNextStartedActivity() != null);
        SceneChatActivity chat = next(roles, SceneChatActivity.class);

        RecyclerView lines = chat.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        // Holding the button for 3000 ms records a line; the extra idle second lets it be scored,
        // after which the list grows from 2 to 4 rows.
        hold(chat.findViewById(R.id.tv_button), 3000);
        idle(1000);
        waitFor(() -> lines.getAdapter().getItemCount() == 4);
        hold(chat.findViewById(R.id.tv_button), 3000);
        idle(1000);
        // After the second line a total-score dialog is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog total = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) total.findViewById(R.id.tv_score)).getText().toString().contains("100"));
        // The score stored under the key of this user followed by |4 is 100.
        assertEquals(100, com.bridarel.langooo.server.Store.number(
                TestServer.get().store().find("lineScores", SessionHelper.getUserId() + "|4"), "score"));
    }
}
