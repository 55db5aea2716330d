/*
 * Base for read and listen list screens that adds a four-column category menu above the list.
 * initMenu builds the categories from a string array chosen by the read flag, and bindMenu
 * attaches them to the grid. A tap posts an EventBus event that this same screen receives; the
 * handler stores the new category id in selectedId and calls the subclass's reloadFirstPage. The
 * screen registers with EventBus in initExtras so it can receive its own event.
 */
package com.bridarel.langooo.ui.activity.read;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.read.ReadListenMenuAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.home.HomeMenuBean;
import com.bridarel.langooo.ui.bean.read.MenuBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ReadListenMenuActivity extends BaseActivity {

    private RecyclerView menuRecyclerView;

    /**
     * Category id sent with list requests; 0 is the id of the first menu entry.
     */
    protected int selectedId = 0;

    /**
     * Set when a category change starts a reload; the subclass clears it when the response
     * arrives.
     */
    private boolean loading = false;

    private boolean read;

    /**
     * True only while this screen posts its own category event, so other live screens ignore it.
     */
    private boolean postingMenuEvent = false;

    private ReadListenMenuAdapter menuAdapter;

    private HomeMenuBean menu;

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        super.initExtras(savedInstanceState);
        EventBus.getDefault().register(this);
        menuRecyclerView = findViewById(R.id.menu_recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        // Loading is set before reloadFirstPage, so the reload it triggers can see it.
        if (msg != null && msg.getCode() == 1175 && postingMenuEvent) {
            setLoading(true);
            selectedId = msg.getId();
            reloadFirstPage();
        }
    }

    public abstract void reloadFirstPage();

    protected void initMenu() {
        // A menu built earlier is only refreshed, which keeps the current selection.
        if (menu != null) {
            bindMenu(menu);
        } else {
            menu = new HomeMenuBean();
            menu.setRead(getRead());
            List<MenuBean> menuList = new ArrayList<>();
            String[] menuNames = getResources().getStringArray(read ? R.array.read_listen_category_read : R.array.read_listen_category_listen);
            if (menuNames != null && menuNames.length > 0) {
                for (int i = 0; i < menuNames.length; i++) {
                    MenuBean menuBean = new MenuBean();
                    menuBean.setTitle(StringUtils.nullToEmpty(menuNames[i]));

                    // The first entry always has id 0, and later entries are offset by 3 in read
                    // mode. Example: the third name gets id 5 in read mode and 2 in listen mode.
                    if (i == 0) {
                        menuBean.setId(0);
                    } else {
                        menuBean.setId(read ? i + 3 : i);
                    }

                    // The entry whose id matches selectedId starts selected.
                    if (selectedId == menuBean.getId()) {
                        menuBean.setSelect(true);
                    } else {
                        menuBean.setSelect(false);
                    }
                    menuList.add(menuBean);
                }
                menu.setMenuList(menuList);
                bindMenu(menu);
            }
        }
    }


    private void bindMenu(HomeMenuBean menu) {
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        } else {
            List<MenuBean> menuList = menu.getMenuList();
            menuAdapter = new ReadListenMenuAdapter(menuList, menu.isRead());
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            menuRecyclerView.setLayoutManager(layoutManager);
            menuAdapter.bindToRecyclerView(menuRecyclerView);

            // The listener keeps this menuList, the same list the adapter shows.
            menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemSelected(menuList, adapter, view, position));
        }
    }

    /**
     * Starts at 0, matching the first entry, which initMenu marks selected while selectedId is 0.
     */
    private int selectedPosition;

    private void onMenuItemSelected(List<MenuBean> menuList, BaseQuickAdapter adapter, View view, int position) {
        // Tapping the entry that is already selected does nothing, so no reload is sent.
        if (position == selectedPosition) {
            return;
        }

        MenuBean menuBean = menuList.get(selectedPosition);
        if (menuBean != null) {
            menuBean.setSelect(false);
        }

        MenuBean selectedMenu = menuList.get(position);
        if (selectedMenu != null) {
            selectedMenu.setSelect(true);
            EventMsgBean msgBean = EventMsgBean.getInstance(1175);
            msgBean.setId(selectedMenu.getId());
            // EventBus delivers MAIN-mode subscribers at once when posting from the main thread,
            // so onMessageEvent runs inside post while the flag is set. The finally block clears
            // the flag even if a subscriber throws.
            postingMenuEvent = true;
            try {
                EventBus.getDefault().post(msgBean);
            } finally {
                postingMenuEvent = false;
            }
        }

        selectedPosition = position;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
