/*
 * Drives the marks list against the test server's store. openMarks seeds one user with exactly
 * three marks, starts the list the way the Mine screen does, and waits for it to load. Each test
 * then works the list, its category drawer, the word translation dialog, the delete confirmation,
 * the sentence detail screen and the label picker. Results are checked by reading the store's
 * records back, since those records are what the screens load and change.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.fragment.HomeShortVideoFragmentTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarkListActivityTest {
    /**
     * Handle on the server's records; word and sentence keep two of the added marks so tests can
     * look them up by id after the screens change them.
     */
    private Store store;
    private JsonObject word;
    private JsonObject sentence;
    private MarkListActivity marks;
    private RecyclerView list;

    /** A new user with a marked scene word, a marked word (new-word book) and a marked line of video 1, opening "Marks" from Mine. */
    @Before
    public void openMarks() {
        store = TestServer.get().store();
        int uid = TestSession.signIn("13800000031").getUid();
        // Removes marks left by earlier tests for this user, so the list holds exactly the three
        // added below.
        store.where("markRecords", "createUser", uid).forEach(mark -> store.remove("markRecords", Store.text(mark, "id")));
        // A scene-word mark with an empty category id, so no label in the drawer claims it.
        store.add("markRecords", JsonParser.parseString("{\"createUser\":" + uid
                + ",\"markType\":4,\"wordText\":\"menu\",\"markResId\":1,\"markResType\":3,\"markCategoryId\":\"\"}").getAsJsonObject());
        word = store.add("markRecords", JsonParser.parseString("{\"createUser\":" + uid
                + ",\"markType\":2,\"wordText\":\"station\",\"markResId\":2,\"markResType\":2,\"markCategoryId\":\"2\"}").getAsJsonObject());
        sentence = store.add("markRecords", JsonParser.parseString("{\"createUser\":" + uid
                + ",\"markType\":1,\"sentenceId\":1,\"markResId\":1,\"markResType\":2,\"markCategoryId\":\"1\"}").getAsJsonObject());
        // MarkListActivity.start runs from a bare activity and the captured intent is built, so
        // the list gets the same extras a real caller passes.
        Activity mine = Robolectric.setupActivity(Activity.class);
        MarkListActivity.start(mine, 0);
        marks = Robolectric.buildActivity(MarkListActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        list = marks.findViewById(R.id.recyclerView);
        // Waits for both the rows and the total label, because they fill separately and the first
        // assertion reads the label.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 3 && ((TextView) marks.findViewById(R.id.tv_all_num)).length() > 0);
    }

    /** A scene word opens its scene; the drawer filters by category; a word shows its translation; a mark is deleted after confirming. */
    @Test
    public void filterTranslateAndDelete() {
        assertEquals("3", ((TextView) marks.findViewById(R.id.tv_all_num)).getText().toString());
        // Row 2 is the scene-word mark; tapping it opens the scene screen, whose title comes from
        // scene 1.
        TestSession.tap(TestSession.row(list, 2));
        assertEquals("餐厅点餐", TestSession.started(marks, SceneDetailsActivity.class).getStringExtra("title"));
        // The toolbar icon opens the category drawer; its row 1 narrows the list to the single
        // new-word mark and renames the title.
        marks.findViewById(R.id.toolbar_right_icon).performClick();
        RecyclerView drawer = marks.findViewById(R.id.rv_deawer);
        HomeShortVideoFragmentTest.row(drawer, 1).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("生词", ((TextView) marks.findViewById(R.id.toolbar_title)).getText().toString());

        HomeShortVideoFragmentTest.row(list, 0).performClick();
        // The translation dialog is added asynchronously, so the test polls the fragment list
        // instead of asserting at once.
        TestSession.waitUntil(() -> marks.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordTransDialogFragment));

        // Deleting asks for confirmation first; only after OK does the row go and the store record
        // disappear.
        HomeShortVideoFragmentTest.row(list, 0).findViewById(R.id.imbtn_delete).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(null, store.find("markRecords", Store.text(word, "id")));
    }

    /** A marked line opens its detail and source video; a new label (an empty name refused) is added and the mark filed under it. */
    @Test
    public void detailOpensSourceAndTakesNewLabel() {
        // With the list unfiltered, row 0 is the sentence mark; its detail loads the line's
        // English and Chinese text.
        HomeShortVideoFragmentTest.row(list, 0).performClick();
        Intent open = shadowOf(marks).getNextStartedActivity();
        MarkSentenceDetailsActivity detail = Robolectric.buildActivity(MarkSentenceDetailsActivity.class, open).setup().get();
        TestSession.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_details_en)).length() > 0);
        assertEquals("请给我一杯拿铁。", ((TextView) detail.findViewById(R.id.tv_details_ch)).getText().toString());
        TestSession.tap(detail.findViewById(R.id.rl_original_video));
        assertEquals(StudyVideoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The picker shows 4 preset chips; the fourth is tapped to enter a new name, and
        // submitting with the input blank shows the prompt toast instead of saving.
        TestSession.tap(detail.findViewById(R.id.rl_add_label));
        Intent labels = shadowOf(detail).getNextStartedActivity();
        AddMarkClassActivity add = Robolectric.buildActivity(AddMarkClassActivity.class, labels).setup().get();
        ViewGroup chips = add.findViewById(R.id.flowerLayout_sys);
        TestSession.waitUntil(() -> chips.getChildCount() == 4);
        TestSession.tap(chips.getChildAt(3).findViewById(R.id.ctv));
        TestSession.tap(add.findViewById(R.id.tv_ok));
        assertEquals(add.getString(R.string.input_label), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_input)).setText("旅行");
        TestSession.tap(add.findViewById(R.id.tv_ok));
        // Once saved, the new label adds a fifth chip; selecting it and confirming files the mark
        // under it and closes the picker.
        TestSession.waitUntil(() -> chips.getChildCount() == 5);
        JsonObject label = store.where("markCategories", "categoryName", "旅行").get(0);
        TestSession.tap(chips.getChildAt(3).findViewById(R.id.ctv));
        TestSession.tap(add.findViewById(R.id.toolbar_right));
        TestSession.waitUntil(add::isFinishing);
        // markCategoryId holds the mark's label ids as text, so the check only needs the new id to
        // appear inside it.
        assertTrue(Store.text(sentence, "markCategoryId").contains(Store.text(label, "id")));

        // Hands the picker's result code 100 back to the detail screen, which then shows two
        // chips: label 1 from setup and the new one.
        shadowOf(detail).receiveResult(labels, 100, null);
        ViewGroup shown = detail.findViewById(R.id.flowerLayout);
        TestSession.waitUntil(() -> shown.getChildCount() == 2);
    }
}
