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

@RunWith(RobolectricTestRunner.class)
public class CourseNewGoodFragmentTest {

    /** The boutique course screen shows the banners of its type (5) as a header above the categories. */
    @Test
    public void showsBannerHeaderAboveCategories() {
        Store store = TestServer.get().store();
        JsonObject banner = store.get("banners", 1).deepCopy();
        banner.remove("id");
        banner.addProperty("type", 5);
        store.add("banners", banner);

        FragmentDoActivity host = Robolectric.buildActivity(FragmentDoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentDoActivity.class).putExtra("type", "CourseGoodMain")).setup().get();
        RecyclerView list = host.findViewById(R.id.recycleview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSession.waitUntil(() -> adapter.getData().size() > 0 && adapter.getHeaderLayoutCount() == 1);
    }
}
