/*
 * Drives the offline download flow end to end under Robolectric. Each test signs a fresh user in
 * and records a paid order for the lesson on the test server. It then binds the FileDownloader
 * service in-process and starts with Wi-Fi connected and no rows or files for the lesson. Tests
 * pick chapters in DownLoadSelActivity and answer the storage-permission request by hand. They
 * wait until DownloadDbHelper reports completed rows, then inspect the manager's tabs, the chapter
 * list and the video player. The static service binder and the static currentPage field carry
 * state across tests, so setUp reuses the one and resets the other.
 */
package com.bridarel.langooo.ui.activity.download;

import static com.bridarel.langooo.ui.activity.sign.SignTaskActivityTest.row;
import static com.bridarel.langooo.ui.activity.sign.SignTaskActivityTest.signIn;
import static com.bridarel.langooo.ui.activity.sign.SignTaskActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.activity.course.CoursePlayVideoActivity;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.fragment.download.DownLoadHaveFragment;
import com.bridarel.langooo.ui.fragment.download.DownLoadingFragment;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo.utils.download.DownloadTasks;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Downloads: chapters of a bought lesson fetched from the server stand-in, managed and played offline. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerActivityTest {
    /** Lesson 2 of the seed data, with chapters 3 and 4 recorded. */
    private static final int LESSON = 2;
    /**
     * Built once and kept static, so later tests in the same JVM reuse this binder instead of
     * creating a second service; setUp still registers it with each test's application shadow.
     */
    private static IBinder service;
    /**
     * Controllers of every screen opened through open(), destroyed in tearDown in the order they
     * were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new user per test, so orders and download rows from other tests do not belong to this
        // one.
        UserBean user = signIn();
        JsonObject order = new JsonObject();
        order.addProperty("uid", user.getId());
        order.addProperty("goodsId", LESSON);
        // Stores an order for this user and lesson, then marks it paid by the orderId the store
        // returned.
        TestServer.get().markOrderPaid(TestServer.get().store().add("orders", order).get("orderId"));
        // The system binds FileDownloader's download service when the library asks for it: one service per process.
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (service == null) {
            service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
            // Both "processes" share one message flow here: the service took it over, the app's side gets it back.
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        // Routes bindService calls for this intent to the saved binder; this runs in every test
        // because the registration lives on the application shadow.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service);
        // Every test starts on connected Wi-Fi; tests that need mobile data or no network override
        // it afterwards.
        network(ConnectivityManager.TYPE_WIFI, true);
        // A fresh start: no rows or files of the lesson, on the first tab.
        DownloadDbHelper.deleteByCode(app, LESSON);
        file(3).delete();
        file(4).delete();
        // currentPage is static on the activity, so a tab chosen in an earlier test would
        // otherwise carry over into this one.
        DownLoadManagerActivity.currentPage = 0;
    }

    @After
    public void tearDown() {
        // Closed screens leave the event bus, as they do when the user leaves them.
        opened.forEach(ActivityController::destroy);
        // Removes the rows this test created; the downloaded files are left for the next setUp to
        // delete.
        DownloadDbHelper.deleteByCode(app, LESSON);
    }

    /**
     * setup() takes the screen through create, start and resume; the controller is recorded so
     * tearDown can destroy it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Replaces the active network seen through ConnectivityManager; type is a
     * ConnectivityManager.TYPE_* constant, and connected picks both the detailed and the plain
     * state, e.g. (TYPE_WIFI, false) yields a disconnected Wi-Fi network.
     */
    private void network(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Opens the chapter picker for the lesson, waits for its two chapters, selects all and taps
     * download; before the tap the button must read the download label followed by (2). Returns
     * the picker so the caller can answer the dialog or permission request that follows.
     */
    private DownLoadSelActivity pickAll() {
        Intent intent = new Intent(app, DownLoadSelActivity.class).putExtra("id", LESSON).putExtra("name", "职场英语表达");
        DownLoadSelActivity pick = open(DownLoadSelActivity.class, intent);
        RecyclerView chapters = pick.findViewById(R.id.recyclerView);
        waitFor(() -> chapters.getAdapter().getItemCount() == 2);
        pick.findViewById(R.id.tv_all_sel).performClick();
        assertEquals(pick.getString(R.string.app_download) + "(2)", ((TextView) pick.findViewById(R.id.tv_down)).getText().toString());
        pick.findViewById(R.id.tv_down).performClick();
        return pick;
    }

    /**
     * Delivers the result straight to the activity, as the system would after its dialog, giving
     * both entries the same result; callers that grant also call grantPermissions on the shadow
     * first.
     */
    private static void answerPermission(Activity activity, int result) {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(100, asked, new int[]{result, result});
    }

    /**
     * Blocks until exactly count chapters of the lesson are recorded as completed; 0 is used after
     * a delete.
     */
    private void downloaded(int count) {
        waitFor(() -> DownloadDbHelper.queryCompletedByType(app, LESSON).size() == count);
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the view of the first attached fragment of the given type among the manager's
     * fragments, and fails the test if none is attached.
     */
    private static <T extends android.support.v4.app.Fragment> android.view.View tab(DownLoadManagerActivity manager, Class<T> type) {
        for (android.support.v4.app.Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Path where DownloadTasks stores this chapter of the lesson, used both to clear files and to
     * check downloaded sizes.
     */
    private static File file(int chapter) {
        return new File(DownloadTasks.getDownloadPath(LESSON, chapter));
    }

    @Test
    public void downloadsThePickedChaptersOverMobileDataOnceConfirmed() {
        // Mobile data makes the picker warn before downloading.
        network(ConnectivityManager.TYPE_MOBILE, true);
        DownLoadSelActivity pick = pickAll();
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(pick.getString(R.string.content_use_no_wifi), warning.getText().toString());
        // Confirming the warning leads on to the storage permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(pick, PackageManager.PERMISSION_GRANTED);
        // A granted permission starts the downloads and closes the picker.
        assertTrue(pick.isFinishing());

        downloaded(2);
        // Both chapters are served from the same file on the test server, so each download must
        // match that file's length.
        assertEquals(new File("stubs/server/data/files/lesson-video.mp4").length(), file(3).length());
        assertEquals(file(3).length(), file(4).length());
        DownLoadManagerActivity manager = open(DownLoadManagerActivity.class, new Intent(app, DownLoadManagerActivity.class));
        RecyclerView have = tab(manager, DownLoadHaveFragment.class).findViewById(R.id.recyclerView);
        // The two chapters are grouped under one course row, whose count reads 2.
        waitFor(() -> have.getAdapter().getItemCount() == 1);
        assertEquals(manager.getString(R.string.download_course_num, "2"),
                ((TextView) row(have, 0).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void startsAllWaitingDownloadsAndDeletesTheSelectedCourse() {
        // Stores two rows that are not completed, so the manager's downloading tab lists them
        // without going through the picker.
        for (int chapter = 3; chapter <= 4; chapter++) {
            DownLoadBean waiting = new DownLoadBean();
            waiting.setCourseId(LESSON);
            waiting.setChapterId(chapter);
            // The chapter query keeps the two URLs distinct, though both serve the same file.
            waiting.setRecordVideoUrl(TestServer.get().url() + "files/lesson-video.mp4?chapter=" + chapter);
            DownloadDbHelper.saveDownload(app, waiting);
        }
        DownLoadManagerActivity manager = open(DownLoadManagerActivity.class, new Intent(app, DownLoadManagerActivity.class));
        ((ViewPager) manager.findViewById(R.id.viewPager)).setCurrentItem(1);
        // currentPage follows the pager only once the page change has run on the main looper.
        waitFor(() -> DownLoadManagerActivity.currentPage == 1);
        android.view.View downloading = tab(manager, DownLoadingFragment.class);
        assertEquals(manager.getString(R.string.app_downloading_num, "2"), text(downloading, R.id.tv_down_num));
        assertEquals("暂停下载", text(row(downloading.findViewById(R.id.recyclerView), 0), R.id.tv_speed));
        // Starting all flips the button to the pause-all label, and the downloads then run to
        // completion.
        downloading.findViewById(R.id.tv_start_pause).performClick();
        assertEquals(manager.getString(R.string.download_all_pause), text(downloading, R.id.tv_start_pause));
        downloaded(2);
        // A second tap toggles the label back to start-all.
        downloading.findViewById(R.id.tv_start_pause).performClick();
        assertEquals(manager.getString(R.string.download_all_start), text(downloading, R.id.tv_start_pause));

        ((ViewPager) manager.findViewById(R.id.viewPager)).setCurrentItem(0);
        waitFor(() -> DownLoadManagerActivity.currentPage == 0);
        // The title bar's right button puts the have tab into selection, so tapping the course row
        // selects it and the delete label counts 1.
        manager.findViewById(R.id.tv_right).performClick();
        android.view.View have = tab(manager, DownLoadHaveFragment.class);
        row(have.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(manager.getString(R.string.app_delete) + "(1)", text(have, R.id.tv_delete));
        // Deleting the one course removes both chapter rows and both files, and the list empties.
        have.findViewById(R.id.tv_delete).performClick();
        downloaded(0);
        assertFalse(file(3).exists() || file(4).exists());
        waitFor(() -> ((RecyclerView) have.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void savesNothingWithoutStoragePermissionOrNetwork() {
        DownLoadSelActivity pick = pickAll();
        // Denying storage shows the permission explanation dialog and saves nothing.
        answerPermission(pick, PackageManager.PERMISSION_DENIED);
        assertEquals(pick.getString(R.string.permiss_content), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // A second picker, this time granting permission with no network: it toasts the network
        // error instead of downloading.
        pick = pickAll();
        network(ConnectivityManager.TYPE_WIFI, false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(pick, PackageManager.PERMISSION_GRANTED);
        assertEquals(pick.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // Neither attempt left a row for the lesson in the database.
        assertTrue(DownloadDbHelper.queryAll(app).stream().noneMatch(row -> row.getCourseId() == LESSON));
    }

    @Test
    public void playsADownloadedChapterOfflineAndDropsOneWhoseFileIsGone() {
        DownLoadSelActivity pick = pickAll();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(pick, PackageManager.PERMISSION_GRANTED);
        downloaded(2);
        // With both chapters on disk, the network is cut so playback must use the local files.
        network(ConnectivityManager.TYPE_WIFI, false);

        DownLoadManagerActivity manager = open(DownLoadManagerActivity.class, new Intent(app, DownLoadManagerActivity.class));
        RecyclerView have = tab(manager, DownLoadHaveFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> have.getAdapter().getItemCount() == 1);
        row(have, 0).performClick();
        // Tapping the course row starts the chapter list, which is then opened from the recorded
        // intent.
        DownloadChapterListActivity list = open(DownloadChapterListActivity.class, shadowOf(manager).getNextStartedActivity());
        RecyclerView chapters = list.findViewById(R.id.recyclerView);
        assertEquals(2, chapters.getAdapter().getItemCount());

        String path = file(3).getPath();
        // Gives the shadow media player a 60-second duration for the local file URI, so the player
        // has media it can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(android.net.Uri.fromFile(file(3)).toString()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        row(chapters, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        // The player receives the local file path in the position extra.
        assertEquals(path, play.getStringExtra("position"));
        CoursePlayVideoActivity player = open(CoursePlayVideoActivity.class, play);
        CcVideoPlayer video = player.findViewById(R.id.ccVideoPlayer);
        waitFor(video::isPlaying);

        // Removing chapter 4's file before tapping it makes the list toast the file error and drop
        // that chapter from both the database and the list, leaving one.
        assertTrue(file(4).delete());
        row(chapters, 1).performClick();
        assertEquals(list.getString(R.string.download_file_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DownloadDbHelper.queryCompletedByType(app, LESSON).size());
        assertEquals(1, chapters.getAdapter().getItemCount());
    }
}
