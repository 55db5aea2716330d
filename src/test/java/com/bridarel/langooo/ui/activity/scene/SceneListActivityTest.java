/*
 * Covers edge cases of the scene screens without the Speaking shadow used by
 * SceneChatActivityTest. A dialogue without roles toasts the data error and starts nothing. A held
 * line there is marked with show tag 2, and no score is stored for it. After scenes and categories
 * are withdrawn on the server, a refresh shows the empty pages. Scene lists are started from a
 * bare Activity through SceneListActivity.start and taken with next.
 */
package com.bridarel.langooo.ui.activity.scene;

import static com.bridarel.langooo.ui.Screens.hold;
import static com.bridarel.langooo.ui.Screens.idle;
import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.adapter.SceneChatAdapter;
import com.bridarel.langooo.ui.bean.ChatMultiBean;
import com.bridarel.langooo.user.SessionHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SceneListActivityTest {

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aDialogueWithoutRolesOpensNothingAndASilentLineFailsAndIsNotSent() {
        TestServer.get();
        signIn("13900001909");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain Activity serves only as the context that starts the scene lists.
        Activity home = Screens.open(Activity.class, new Intent());

        SceneListActivity.start(home, 2, "机场");
        SceneListActivity airport = next(home, SceneListActivity.class);
        // The first dialogue of category 2 has no roles: tapping it toasts the data error and no
        // screen is started.
        tapRow(airport.findViewById(R.id.recycleview), 1, 0);
        waitFor(() -> airport.getString(R.string.error_data).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(airport).getNextStartedActivity());

        SceneListActivity.start(home, 1, "餐厅");
        SceneListActivity restaurant = next(home, SceneListActivity.class);
        tapRow(restaurant.findViewById(R.id.recycleview), 2, 1);
        waitFor(() -> shadowOf(restaurant).peekNextStartedActivity() != null);
        SelectRoleActivity roles = next(restaurant, SelectRoleActivity.class);
        tapRow(roles.findViewById(R.id.recyclerView), 2, 0);
        roles.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shadowOf(roles).peekNextStartedActivity() != null);
        SceneChatActivity chat = next(roles, SceneChatActivity.class);
        RecyclerView lines = chat.findViewById(R.id.recyclerView);
        // This dialogue opens with one line on screen.
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        hold(chat.findViewById(R.id.tv_button), 3000);
        idle(2000);
        // The held line leaves show tag 2 on the first row, and no lineScores entry exists for the
        // key ending in |6.
        assertEquals(2, ((ChatMultiBean) ((SceneChatAdapter) lines.getAdapter()).getData().get(0)).getBean().getShowTag());
        assertNull(TestServer.get().store().find("lineScores", SessionHelper.getUserId() + "|6"));
    }

    @Test
    public void aRefreshAfterTheScenesAreWithdrawnShowsTheEmptyPages() {
        Store store = TestServer.get().store();
        // Stores a copy of scene 3 with categoryId 3, the one scene the category-3 list is then
        // expected to show.
        JsonObject hotel = TestServer.addCopy("scenes", 3, "categoryId", 3);
        Activity home = Screens.open(Activity.class, new Intent());
        SceneListActivity.start(home, 3, "酒店");
        SceneListActivity dialogues = next(home, SceneListActivity.class);
        SceneHomeActivity categories = Screens.open(SceneHomeActivity.class, new Intent());
        // Both screens must show their data before the server changes, so it is the refresh that
        // empties them.
        waitFor(() -> TestSession.rows(dialogues.findViewById(android.R.id.content)).size() == 1
                && TestSession.rows(categories.findViewById(android.R.id.content)).size() == 2);
        // Removes the added scene and categories 1 and 2, after which both screens refresh to
        // their empty pages.
        store.remove("scenes", Store.text(hotel, "id"));
        store.remove("sceneCategories", 1);
        store.remove("sceneCategories", 2);
        TestSession.refreshToEmpty(dialogues.findViewById(android.R.id.content));
        TestSession.refreshToEmpty(categories.findViewById(android.R.id.content));
    }
}
