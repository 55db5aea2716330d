/*
 * Drives the study page of a short video: subtitles and their translation toggle, line loop,
 * speed, dialog mode, marks, word translation, likes, shares, and sentence recording with scoring.
 * Before each test, open() starts the page the way the feed does, builds it from the recorded
 * intent and waits for playback. After each test, the page is closed. Tests that need another
 * video destroy the current page and call open() again, which replaces the shared fields. All
 * checks read either the page's views, the shadow toast and started intents, or the TestServer
 * store.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.dialogfm.SentenceScoreDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.fragment.HomeShortVideoFragmentTest;
import com.bridarel.langooo.user.SessionHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyVideoActivityTest {
    /**
     * These fields are shared by setup, the tests and teardown; open() overwrites page, study and
     * lines, so a test that reopens must destroy the old page first.
     */
    private Store store;
    private ActivityController<StudyVideoActivity> page;
    private StudyVideoActivity study;
    private RecyclerView lines;

    /** Video 1 opened as the short-video feed opens it, playing. */
    @Before
    public void openPlayingVideo() {
        store = TestServer.get().store();
        TestSession.signIn("13800000001");
        // The video URL is registered with the shadow player as a 6000 ms clip with no preparation
        // delay, so open() can see it playing; positions checked below are within this length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.get().url() + "files/lesson-video.mp4"), new ShadowMediaPlayer.MediaInfo(6000, 0));
        open(1);
        // Video 1 has three subtitle rows, and the tests read rows 0 and 1 of them.
        TestSession.waitUntil(() -> lines.getAdapter().getItemCount() == 3);
    }

    /** That video opened as the short-video feed opens it, playing. */
    private void open(int videoId) {
        // The page is started from the application context, and its intent is read back from the
        // application's shadow.
        StudyVideoActivity.startWithShortVideo(RuntimeEnvironment.getApplication(), videoId);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the activity from that intent gives it exactly the extras the feed helper
        // sends.
        page = Robolectric.buildActivity(StudyVideoActivity.class, open).setup();
        study = page.get();
        lines = study.findViewById(R.id.recyclerView);
        // Every test starts with playback running, which the loop and dialog checks rely on.
        TestSession.waitUntil(() -> study.getPlayer().isPlaying());
    }

    /** Closing the page stops its player and drops answers still on the way. */
    @After
    public void close() {
        // Runs after every test. For tests that reopened a video, this closes the second page,
        // since they destroyed the first one themselves.
        page.pause().stop().destroy();
    }

    /** Subtitles show with their translation, which the translate button hides and shows; loop replays a line; speed cycles; dialog mode shows one line, a tap on it the next. */
    @Test
    public void subtitlesTranslationLoopAndSpeed() {
        View first = TestSession.row(lines, 0);
        // getGlobalVisibleRect returns false for a view not on screen, so the row must be laid out
        // and visible.
        assertTrue("the first line is on the screen", first.getGlobalVisibleRect(new Rect()));
        assertEquals("Can I have a latte, please?", ((TextView) first.findViewById(R.id.tv_phrase)).getText().toString());
        TextView translation = first.findViewById(R.id.tv_phrase_trans);
        assertEquals("请给我一杯拿铁。", translation.getText().toString());
        TestSession.tap(study.findViewById(R.id.ll5));
        // The row is looked up again after the tap rather than reusing first, so the check reads
        // the view the list shows now.
        assertEquals(View.INVISIBLE, ((TextView) HomeShortVideoFragmentTest.row(lines, 0).findViewById(R.id.tv_phrase_trans)).getVisibility());
        TestSession.tap(study.findViewById(R.id.ll5));
        assertEquals(View.VISIBLE, ((TextView) HomeShortVideoFragmentTest.row(lines, 0).findViewById(R.id.tv_phrase_trans)).getVisibility());

        // Looping is switched on for the current line.
        TestSession.tap(study.findViewById(R.id.ll1));
        // 2900 ms of main-looper time is run within the 6000 ms clip; a position under 1000 ms
        // afterwards means playback went back to the line instead of running on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        TestSession.waitUntil(() -> study.getPlayer().getCurrentPosition() < 1000);

        TestSession.tap(study.findViewById(R.id.ll4));
        // The speed tap is checked by the resource id the button's new drawable was created from.
        assertEquals(R.drawable.icon_study_edit42, shadowOf(((android.widget.ImageView) study.findViewById(R.id.ll4)).getDrawable()).getCreatedFromResId());

        // The second line's text is read before dialog mode hides the list, so it can be compared
        // after the tap on the dialog.
        String second = ((TextView) HomeShortVideoFragmentTest.row(lines, 1).findViewById(R.id.tv_phrase)).getText().toString();
        TestSession.tap(study.findViewById(R.id.ll_num4));
        View dialog = study.findViewById(R.id.rl_dialog);
        assertEquals("Can I have a latte, please?", ((TextView) dialog.findViewById(R.id.tv_phrase)).getText().toString());
        // A tap on the dialog view moves it to the next line.
        TestSession.tap(dialog);
        assertEquals(second, ((TextView) dialog.findViewById(R.id.tv_phrase)).getText().toString());
    }

    /** In dialog mode the translation hidden while the lines move on comes back as the translation of the line shown. */
    @Test
    public void dialogTranslationShownAgainIsOfTheLineShown() {
        TestSession.tap(study.findViewById(R.id.ll_num4));
        View dialog = study.findViewById(R.id.rl_dialog);
        // The translation is hidden before advancing, so the line change happens while it is
        // hidden.
        TestSession.tap(study.findViewById(R.id.ll5));
        TestSession.tap(dialog);
        assertEquals("Sure, what size?", ((TextView) dialog.findViewById(R.id.tv_phrase)).getText().toString());
        // Showing it again must bind the translation of the line now shown, not that of the first
        // line.
        TestSession.tap(study.findViewById(R.id.ll5));
        TextView translation = dialog.findViewById(R.id.tv_phrase_trans);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("好的，要什么杯型？", translation.getText().toString());
    }

    /** With its only line deleted, a video still switches to dialog mode, and a tap on the line there plays on past it. */
    @Test
    public void dialogModeWithEveryLineDeleted() {
        // The video 1 page from setup is destroyed before video 3 opens; teardown then closes the
        // video 3 page.
        page.pause().stop().destroy();
        open(3);
        // The click goes through the row's first menu item, and the wait ends once right_menu_2 of
        // that row turns visible.
        HomeShortVideoFragmentTest.row(lines, 0).findViewById(R.id.right_menu_1).performClick();
        TestSession.waitUntil(() -> HomeShortVideoFragmentTest.row(lines, 0).findViewById(R.id.right_menu_2).getVisibility() == View.VISIBLE);
        TestSession.tap(study.findViewById(R.id.ll_num4));
        View dialog = study.findViewById(R.id.rl_dialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // The deleted line is still the one dialog mode shows.
        assertEquals("Could I get the check?", ((TextView) dialog.findViewById(R.id.tv_phrase)).getText().toString());
        TestSession.tap(dialog);
        // A position of 3000 ms or more of the 6000 ms clip shows the tap let playback run past
        // the line.
        TestSession.waitUntil(() -> study.getPlayer().getCurrentPosition() >= 3000);
    }

    /** A video without subtitles: the mark button of the full-screen player marks nothing. */
    @Test
    public void fullScreenMarkOnVideoWithoutSubtitles() {
        // The page is closed before the stored record changes, so the next open reads the changed
        // record.
        page.pause().stop().destroy();
        // The key is removed from video 2's record in the store, under the spelling the store
        // uses.
        store.get("shortVideos", 2).remove("subtitlList");
        open(2);
        // Mark records for user 1 are counted before the click so only new ones would change the
        // count.
        int marks = store.where("markRecords", "createUser", 1).size();
        // The mark button is found on the player before full screen and clicked after it.
        View mark = study.getPlayer().findViewById(R.id.iv_mark);
        study.getPlayer().enterFullScreen();
        mark.performClick();
        // Idling runs any work the click posted, so a request it made would already be in the
        // store.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(marks, store.where("markRecords", "createUser", 1).size());
    }

    /** A tapped word is translated in the word sheet and kept in the user's new-word book; a line kept already says so; the notes button opens the marks. */
    @Test
    public void tappedWordIsTranslatedAndMarked() {
        // The first line is already marked for this user, so marking it gives the has_mark toast.
        TestSession.tap(study.findViewById(R.id.ll2));
        assertEquals(study.getString(R.string.has_mark), ShadowToast.getTextOfLatestToast());
        TestSession.tap(study.findViewById(R.id.ll_num1));
        assertEquals(MarkListActivity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());

        TextView phrase = HomeShortVideoFragmentTest.row(lines, 0).findViewById(R.id.tv_phrase);
        Spanned text = (Spanned) phrase.getText();
        // The span is looked up at the first character of "latte" and its onClick is called
        // directly, which stands for a tap on that word.
        int at = text.toString().indexOf("latte");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(phrase);
        TestSession.waitUntil(() -> study.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordTransDialogFragment));
        WordTransDialogFragment sheet = (WordTransDialogFragment) study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WordTransDialogFragment).findFirst().get();
        // The word sheet's tv_n text must hold the noun sense of the word.
        assertTrue(((TextView) sheet.getDialog().findViewById(R.id.tv_n)).getText().toString().contains("n. 拿铁咖啡"));
        // Store.text yields strings, so user 1 and category 2 are compared as "1" and "2".
        TestSession.waitUntil(() -> store.where("markRecords", "wordText", "latte").stream()
                .anyMatch(mark -> "1".equals(Store.text(mark, "createUser")) && "2".equals(Store.text(mark, "markCategoryId"))));
    }

    /** Like and unlike go to the server and show the count; sharing to a platform counts a share of the video. */
    @Test
    public void likeAndShare() {
        JsonObject video = store.get("shortVideos", 1);
        // Both counts are read before any tap, so each check below is relative to them.
        long likes = Store.number(video, "praiseTotalNum");
        long shares = Store.number(video, "transmitTotalNum");
        TextView shown = study.findViewById(R.id.tv_num2);
        TestSession.tap(study.findViewById(R.id.iv_study_num2));
        // The shown count must reach likes + 1 before the store is checked.
        TestSession.waitUntil(() -> shown.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, Store.number(video, "praiseTotalNum"));
        assertTrue(store.has("praise", 1, 1));
        TestSession.tap(study.findViewById(R.id.iv_study_num2));
        // A second tap undoes the like, and the stored count returns to its starting value.
        TestSession.waitUntil(() -> Store.number(video, "praiseTotalNum") == likes);

        study.findViewById(R.id.share).performClick();
        // Idling lets the share sheet's fragment transaction commit so it can be found among the
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment sheet = (ShareDialogFragment) study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialogFragment).findFirst().get();
        sheet.getDialog().findViewById(R.id.tv_share_wx).performClick();
        // Tapping the tv_share_wx platform adds exactly one to the stored share count.
        TestSession.waitUntil(() -> Store.number(video, "transmitTotalNum") == shares + 1);
    }

    /** Holding the record button records the sentence; the scoring stand-in scores it and the score is shown and kept. */
    @Test
    @Config(shadows = LoudRecorder.class)
    public void sentenceIsRecordedScoredAndSent() {
        // The audio and storage permissions are granted on the application's shadow before the
        // record button is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSession.tap(study.findViewById(R.id.ll3));
        // Idling commits the score sheet's fragment so it can be found below.
        shadowOf(Looper.getMainLooper()).idle();
        SentenceScoreDialogFragment sheet = (SentenceScoreDialogFragment) study.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SentenceScoreDialogFragment).findFirst().get();
        // The views are searched in the decor view of the sheet's dialog window.
        View dialog = sheet.getDialog().getWindow().getDecorView();
        assertEquals("Can I have a latte, please?", ((TextView) dialog.findViewById(R.id.tv_sentence)).getText().toString());

        View record = dialog.findViewById(R.id.imbtn_with);
        // Press, 3 seconds of main-looper time, then release stands for holding the button;
        // LoudRecorder keeps the level high the whole time.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The score is stored under subtitle id 1, the first line; its overall comes back as
        // "100", and the sheet shows "Excellent!".
        TestSession.waitUntil(() -> !store.where("subtitleScores", "subtitleId", 1).isEmpty());
        JsonObject score = store.where("subtitleScores", "subtitleId", 1).get(0);
        assertEquals("100", Store.text(score, "overall"));
        assertEquals("Excellent!", ((TextView) dialog.findViewById(R.id.tv_grade)).getText().toString());
    }

    /** A word the dictionary lacks answers the server's message; signed out, a like opens sign-in and sends nothing. */
    @Test
    public void unknownWordAndSignedOutLike() {
        TextView phrase = HomeShortVideoFragmentTest.row(lines, 0).findViewById(R.id.tv_phrase);
        ((Spanned) phrase.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(phrase);
        // The toast must carry the server's message, which quotes the looked-up word.
        TestSession.waitUntil(() -> "没有找到“Can”的释义".equals(ShadowToast.getTextOfLatestToast()));

        // The count is read while still signed in, before SessionHelper.clear() signs the user
        // out.
        long likes = Store.number(store.get("shortVideos", 1), "praiseTotalNum");
        SessionHelper.clear();
        TestSession.tap(study.findViewById(R.id.iv_study_num2));
        assertEquals(LoginPswActivity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        // Idling runs anything the tap posted; the unchanged count shows that no like reached the
        // store.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(likes, Store.number(store.get("shortVideos", 1), "praiseTotalNum"));
    }

    /** A microphone that always hears speech. */
    @Implements(MediaRecorder.class)
    public static class LoudRecorder extends ShadowMediaRecorder {
        /**
         * 20000 is returned on every call, so any check of the level during recording sees a loud
         * input.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return 20000;
        }
    }
}
