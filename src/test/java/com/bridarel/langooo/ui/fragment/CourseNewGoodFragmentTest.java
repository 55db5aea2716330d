/*
 * Robolectric tests of the boutique course screen, which FragmentDoActivity hosts when given the
 * "CourseGoodMain" type, run against the in-process TestServer store. The banner test changes the
 * store before the activity is built, so the screen's first load already sees the new banner. The
 * refresh test changes the store only after the first rows have loaded. It restores the removed
 * categories in a finally block, because both tests share one store.
 */
package com.bridarel.langooo.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseNewGoodFragmentTest {

    /** The boutique course screen shows the banners of its type (5) as a header above the categories. */
    @Test
    public void showsBannerHeaderAboveCategories() {
        Store store = TestServer.get().store();
        // deepCopy gives a detached Gson tree, so the id and type edits below leave banner 1
        // itself unchanged in the store.
        JsonObject banner = store.get("banners", 1).deepCopy();
        // Without this removal the copy would carry banner 1's id into the store.
        banner.remove("id");
        banner.addProperty("type", 5);
        store.add("banners", banner);

        // The banner is added before setup, so the screen's first request already returns it.
        FragmentDoActivity host = Robolectric.buildActivity(FragmentDoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentDoActivity.class).putExtra("type", "CourseGoodMain")).setup().get();
        RecyclerView list = host.findViewById(R.id.recycleview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Both conditions are needed: rows prove the categories arrived, and exactly one header
        // layout is the banner header sitting above them.
        TestSession.waitUntil(() -> adapter.getData().size() > 0 && adapter.getHeaderLayoutCount() == 1);
    }

    /** The boutique page pulled to refresh after its categories were withdrawn shows the empty page. */
    @Test
    public void aRefreshAfterTheCategoriesAreWithdrawnShowsTheEmptyPage() {
        Store store = TestServer.get().store();
        FragmentDoActivity host = Robolectric.buildActivity(FragmentDoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentDoActivity.class).putExtra("type", "CourseGoodMain")).setup().get();
        List<?> rows = TestSession.rows(host.getWindow().getDecorView());
        TestSession.waitUntil(() -> rows.size() > 0);
        // The objects are captured before removal so that the same categories can be put back
        // afterwards.
        List<JsonObject> categories = store.list("lessonCategories");
        // The store removes each category by the text of its categoryId field, not by position.
        categories.forEach(category -> store.remove("lessonCategories", Store.text(category, "categoryId")));
        try {
            // The whole refresh runs inside try, so the categories return to the store even if the
            // empty page never appears.
            TestSession.refreshToEmpty(host.getWindow().getDecorView());
        } finally {
            // the other case of this class lists them
            categories.forEach(category -> store.add("lessonCategories", category));
        }
    }
}
