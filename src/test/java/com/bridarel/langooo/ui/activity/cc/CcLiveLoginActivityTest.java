/*
 * Exercises the CC live and replay paths and the course video player in Robolectric. The first
 * test opens a lesson's catalogue, clicks a live chapter through CcLiveLoginActivity on to
 * CcLivePlayActivity, then clicks a recorded chapter and waits for its watch record in the store.
 * The second starts a replay login and drives CcLiveReplayPlayActivity with a hand-made surface
 * and a ShadowMediaPlayer recording through pause and resume, then starts CoursePlayVideoActivity
 * on a local file path. click lays out the list so its rows exist and adds the adapter's header
 * count, and find searches nested fragment managers for the loaded catalogue fragment.
 */
package com.bridarel.langooo.ui.activity.cc;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.LevelCourseDetailsActivity;
import com.bridarel.langooo.ui.activity.course.CoursePlayVideoActivity;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.fragment.LevelCourseCatalogueFragment;
import com.bridarel.langooo.utils.clive.play.CcLivePlayActivity;
import com.bridarel.langooo.utils.clive.replay.CcLiveReplayPlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CcLiveLoginActivityTest {

    /** From a lesson's catalogue: the live chapter opens the live room after the CC login; a recorded one plays online. */
    @Test
    public void liveAndRecordedChapterFromCatalogue() {
        TestSession.signIn("13800000001");
        Bundle data = new Bundle();
        data.putInt("id", 1);
        // Lesson id 1 travels in a Bundle under the extra "data", which is the form
        // LevelCourseDetailsActivity is started with here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LevelCourseDetailsActivity.class).putExtra("data", data);
        LevelCourseDetailsActivity lesson = Robolectric.buildActivity(LevelCourseDetailsActivity.class, open).setup().get();
        // The catalogue fragment may be nested in another fragment and gain its view later, so
        // find is polled until it returns one.
        TestSession.waitUntil(() -> find(lesson.getSupportFragmentManager()) != null);
        RecyclerView list = find(lesson.getSupportFragmentManager()).getView().findViewById(R.id.recyclerView);
        List<LevelCourseCatalogueBean> chapters = ((BaseQuickAdapter<LevelCourseCatalogueBean, ?>) list.getAdapter()).getData();
        // Four chapters must be loaded, because positions 2 and 3 are the live and recorded
        // chapters used below.
        TestSession.waitUntil(() -> chapters.size() == 4);

        click(list, 2);
        Intent login = shadowOf(lesson).getNextStartedActivity();
        // The live chapter starts the CC login with the room id room-1 under the extra id.
        assertEquals("room-1", login.getStringExtra("id"));
        // The login screen is built from that exact intent. It finishes itself after logging in,
        // and its next started screen must be CcLivePlayActivity.
        CcLiveLoginActivity cc = Robolectric.buildActivity(CcLiveLoginActivity.class, login).setup().get();
        TestSession.waitUntil(cc::isFinishing);
        assertEquals(CcLivePlayActivity.class.getName(), shadowOf(cc).getNextStartedActivity().getComponent().getClassName());

        click(list, 3);
        Intent play = shadowOf(lesson).getNextStartedActivity();
        // Setting up the player from the chapter's intent is all it takes to post a watch record.
        // That record is keyed by chapter id "8" as a string, and its watchTime must be 1800.
        Robolectric.buildActivity(CoursePlayVideoActivity.class, play).setup();
        TestSession.waitUntil(() -> !TestServer.get().store().where("watchRecords", "lessonPackageChaperId", "8").isEmpty());
        assertEquals(1800, Store.number(TestServer.get().store().where("watchRecords", "lessonPackageChaperId", "8").get(0), "watchTime"));
    }

    /** A lesson's replay through the CC replay login plays the logged-in recording, pauses and goes on with the screen; a downloaded lesson video plays from its file. */
    @Test
    public void replayAndDownloadedVideo() {
        TestSession.signIn("13800000001");
        // MediaInfo(6000, 0) is a 6000 ms recording with no preparation delay, and it has a
        // rendering-start info event at offset 5. It is registered for the URL the logged-in
        // replay plays: the server's files/record-1.mp4.
        ShadowMediaPlayer.MediaInfo recording = new ShadowMediaPlayer.MediaInfo(6000, 0);
        recording.scheduleInfoAtOffset(5, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.get().url() + "files/record-1.mp4"), recording);
        CcLiveLoginActivity.startReplay(RuntimeEnvironment.getApplication(), "room-1", "live-1", "record-1", "小林");
        // startReplay is given the application context, so the started intent is read from the
        // application's shadow, not an activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CcLiveLoginActivity cc = Robolectric.buildActivity(CcLiveLoginActivity.class, login).setup().get();
        TestSession.waitUntil(cc::isFinishing);
        Intent replay = shadowOf(cc).getNextStartedActivity();
        assertEquals(CcLiveReplayPlayActivity.class.getName(), replay.getComponent().getClassName());
        ActivityController<CcLiveReplayPlayActivity> screen = Robolectric.buildActivity(CcLiveReplayPlayActivity.class, replay).setup();
        View video = screen.get().findViewById(R.id.replay_video_view);
        // The player is read by reflection from the video view's field named player, so that
        // isPlaying can be polled directly.
        DWReplayPlayer player = ReflectionHelpers.getField(video, "player");
        TextureView texture = video.findViewById(R.id.live_video_container);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180); // the window's surface
        TestSession.waitUntil(player::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the first frame shows
        // Idling 10 ms passes the info event at offset 5, after which the no-play tip must be
        // gone.
        assertEquals(View.GONE, video.findViewById(R.id.tv_video_no_play_tip).getVisibility());
        // pause and resume on the controller run the activity lifecycle, and the player must stop
        // and start again with it. destroy ends the replay screen before the local-video half.
        screen.pause();
        assertFalse(player.isPlaying());
        screen.resume();
        assertTrue(player.isPlaying());
        screen.destroy();

        // startLocal is given an empty first argument and a file path, and the path arrives in the
        // intent under the extra position.
        CoursePlayVideoActivity.startLocal(RuntimeEnvironment.getApplication(), "", "/sdcard/langooo/lesson-video.mp4");
        Intent local = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/sdcard/langooo/lesson-video.mp4", local.getStringExtra("position"));
        // Setup only has to bring the player up on a local path without throwing.
        Robolectric.buildActivity(CoursePlayVideoActivity.class, local).setup();
    }

    private static void click(RecyclerView list, int position) {
        // Measuring and laying the list out at 1080 by 6000 binds holders for its rows, because
        // findViewHolderForAdapterPosition only returns holders that are already laid out. The
        // catalogue position is shifted by the header count: position 2 with one header is adapter
        // position 3.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
    }

    private static LevelCourseCatalogueFragment find(FragmentManager manager) {
        // Depth-first search: a catalogue fragment counts only once its view exists, and otherwise
        // the child managers of added fragments are searched. Null means nothing was found yet,
        // which the callers poll on.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof LevelCourseCatalogueFragment && fragment.getView() != null) {
                return (LevelCourseCatalogueFragment) fragment;
            }
            LevelCourseCatalogueFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
