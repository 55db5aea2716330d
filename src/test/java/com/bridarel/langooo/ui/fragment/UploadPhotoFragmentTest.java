/*
 * Tests the album pages of UploadPhotoActivity, reached from EditUserInfoActivity. A photo is
 * picked through the photo page and must add a row, a photos record and a PhotoPreActivity
 * preview. The same file is then picked as a video, after Robolectric's media shadows are told its
 * frame and duration, and its preview must start VideoPreActivity. Finally the photo row is
 * deleted through a long-press dialog. pick() stands in for the Boxing picker and the gallery by
 * passing results back along the same chain, and page() finds each page's fragment once it is
 * attached.
 */
package com.bridarel.langooo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.activity.EditUserInfoActivity;
import com.bridarel.langooo.ui.activity.PhotoPreActivity;
import com.bridarel.langooo.ui.activity.UploadPhotoActivity;
import com.bridarel.langooo.ui.activity.VideoPreActivity;
import com.bridarel.langooo.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.clickRow;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.picture;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.popup;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoFragmentTest {

    /** Photos and a video are added to my album from the gallery, previewed, and a photo is deleted again. */
    @Test
    public void albumPhotosAndVideoAddedPreviewedDeleted() throws Exception {
        TestSession.signIn("13800000001");
        // Granting UploadPhotoFragment.PERMISSIONS up front keeps the runtime permission check
        // from stopping the pick flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UploadPhotoFragment.PERMISSIONS);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.tv_photo).performClick();
        UploadPhotoActivity album = next(edit, UploadPhotoActivity.class);
        // One test image file serves as both the photo and the video below.
        File photo = picture(album);

        RecyclerView photos = page(album, UploadPhotoFragment.class).getView().findViewById(R.id.recycleview);
        // Row 0 opens a popup, and its tv_pic item is what leads to the picker.
        clickRow(photos, 0);
        popup().findViewById(R.id.tv_pic).performClick();
        pick(album, Uri.fromFile(photo));
        // The picked file must add a second row to the photo list.
        TestSession.waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        clickRow(photos, 1);
        assertEquals(PhotoPreActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // Exactly one photos record for uid 1 exists after the first pick.
        assertEquals(1, TestServer.get().store().where("photos", "uid", 1).size());

        RecyclerView videos = page(album, UploadVideoFragment.class).getView().findViewById(R.id.recycleview);
        // The file is not really a video, so Robolectric's retriever gets an 8×8 frame for its
        // path and its media player a 3000 ms duration with no preparation delay; without these
        // the video page cannot read the file.
        ShadowMediaMetadataRetriever.addFrame(photo.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(photo.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        clickRow(videos, 0);
        pick(album, Uri.fromFile(photo));
        TestSession.waitUntil(() -> videos.getAdapter().getItemCount() == 2);
        clickRow(videos, 1);
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPreActivity.class.getName(), preview.getComponent().getClassName());
        // Building the preview with its Intent checks that VideoPreActivity starts on that data
        // without throwing.
        Robolectric.buildActivity(VideoPreActivity.class, preview).setup();

        // The long-press opens a confirmation dialog, and its ok button deletes the row.
        row(photos, 1).performLongClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        TestSession.waitUntil(() -> photos.getAdapter().getItemCount() == 1);
        // One record is left, the one added through the video page, and it must carry type "2".
        assertEquals("2", Store.text(TestServer.get().store().where("photos", "uid", 1).get(0), "type"));
    }

    /**
     * Waits until a fragment of the requested type is attached, so the get() on the filtered
     * stream always finds one.
     */
    private static Fragment page(UploadPhotoActivity album, Class<? extends Fragment> type) {
        TestSession.waitUntil(() -> album.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return album.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The picker (Boxing) asks the gallery, which hands back the file; the picker's result goes to the album. */
    private static void pick(Activity album, Uri file) throws Exception {
        // registered in the manifest (else NameNotFoundException)
        assertNotNull(album.getPackageManager().getActivityInfo(shadowOf(album).peekNextStartedActivity().getComponent(), 0));
        // next() builds the picker from the Intent the album started.
        BoxingActivity picker = next(album, BoxingActivity.class);
        // The picker's request to the gallery is only recorded, so its Intent is taken from the
        // shadow.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The gallery's answer is the chosen file as the result data, delivered to the picker with
        // RESULT_OK.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(file));
        // The picker's own Intent is given as the request, so Robolectric can match it to the
        // album's request code; the picker's result code and data are forwarded unchanged.
        shadowOf(album).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
