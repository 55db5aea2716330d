package com.bridarel.langooo.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.ui.bean.ShortVideoBean;

import java.util.List;

/**
 * Adds one play to the first loaded ShortVideoBean whose id matches, for example 41 becomes 42,
 * then stops searching. It runs on a worker thread; unless noRefresh is set, the list is redrawn
 * on the UI thread.
 */
public class PlayCountUpdater implements Runnable {

    private final Activity activity;
    private final List<?> items;
    private final RecyclerView.Adapter adapter;
    int videoId;
    boolean noRefresh = false;

    public PlayCountUpdater(Activity activity, List<?> items, RecyclerView.Adapter adapter, int videoId, boolean noRefresh) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
        this.videoId = videoId;
        this.noRefresh = noRefresh;
    }

    @Override
    public void run() {
        if (items != null) {
            for (Object item : items) {
                if (item instanceof ShortVideoBean && ((ShortVideoBean) item).getId() == videoId) {
                    ShortVideoBean bean = (ShortVideoBean) item;
                    bean.setPlayNum(bean.getPlayNum() + 1);
                    activity.runOnUiThread(this::refreshAdapter);
                    break;
                }
            }
        }
    }

    private void refreshAdapter() {
        if (adapter != null && !noRefresh) {
            adapter.notifyDataSetChanged();
        }
    }
}
