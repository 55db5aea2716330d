/*
 * Saves four chapters of course 5 through DownloadDbHelper against the Robolectric application's
 * database, and expects only two rows to be kept: a repeated chapter id and an empty video address
 * are both rejected. It then checks the completed, by-status and by-id queries, and a delete by
 * id, against those two rows.
 */
package com.bridarel.langooo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.data.DownloadDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownLoadBeanDaoTest {

    /**
     * Derives the chapter name from the id, so 52 gives "第52章"; status 1 is what the completed
     * query counts.
     */
    private static DownLoadBean chapter(int courseId, int chapterId, String url, int status) {
        DownLoadBean bean = new DownLoadBean();
        bean.setCourseId(courseId);
        bean.setChapterId(chapterId);
        bean.setChapterName("第" + chapterId + "章");
        bean.setRecordVideoUrl(url);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void downloadsAreStoredOncePerChapterAndQueriedBack() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadDbHelper.saveDownload(context, chapter(5, 51, "http://v/51.mp4", 1));
        DownloadDbHelper.saveDownload(context, chapter(5, 52, "http://v/52.mp4", 0));
        // the same chapter, or a chapter without a video address, is not stored again
        DownloadDbHelper.saveDownload(context, chapter(5, 51, "http://v/51b.mp4", 0));
        DownloadDbHelper.saveDownload(context, chapter(5, 53, "", 0));

        // Only chapters 51 and 52 were stored.
        assertEquals(2, DownloadDbHelper.queryAll(context).size());
        // Of course 5's two rows, only chapter 51 has status 1, so the completed query returns it
        // alone.
        assertEquals(51, DownloadDbHelper.queryCompletedByType(context, 5).get(0).getChapterId());
        assertEquals(1, DownloadDbHelper.queryCompletedByType(context, 5).size());
        // The rejected 51b also had status 0, so chapter 52 being first shows it was not stored.
        assertEquals("第52章", DownloadDbHelper.queryByStatus(context, 0).get(0).getChapterName());
        assertTrue(DownloadDbHelper.queryCompletedByType(context, 6).isEmpty());

        // The task id given here is the chapter id.
        DownloadDbHelper.deleteByTaskId(context, 52);
        assertNull(DownloadDbHelper.queryFirstByTaskId(context, 52));
        // The first address is kept, so the repeated save did not overwrite it.
        assertEquals("http://v/51.mp4", DownloadDbHelper.queryFirstByTaskId(context, 51).getRecordVideoUrl());
    }
}
