package com.bridarel.langooo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bridarel.langooo.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen built on the app's base activity the way the app's screens are. */
    public static class Screen extends BaseActivity {
        int initViews;

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected View createLayoutView() {
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            return content;
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            assertNotNull(apiService);
            initViews++;
        }
    }

    public static class Page extends BaseFragment {
        int initView;
        int lazyLoads;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(Bundle savedInstanceState, View view) {
            assertNotNull(apiService);
            initView++;
        }

        @Override
        public void lazyLoadData() {
            lazyLoads++;
        }
    }

    @Test
    public void screenAndPageStartWithTheirApiHandle() {
        TestServer.get();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(1, screen.initViews);

        Page page = new Page();
        View content = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        screen.getSupportFragmentManager().beginTransaction().add(content.getId(), page).commitNow();
        assertEquals(1, page.initView);
        assertEquals(1, page.lazyLoads);

        // a recreated view keeps its root, so the page is neither set up nor loaded again
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(1, page.initView);
        assertEquals(1, page.lazyLoads);
    }
}
