/*
 * Binds the menu row of the reading and listening home as a four-column grid of MenuBean entries
 * from a HomeMenuBean, drawn by ReadListenMenuAdapter with the bean's isRead flag. A tap moves the
 * select flag from the previously chosen entry to the tapped one, posts an EventMsgBean with code
 * 1175 carrying that entry's id, and refreshes the grid. The chosen index lives in selectedIndex
 * on the delegate itself, so it outlasts rebinding of the row.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.read.ReadListenMenuAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.home.HomeMenuBean;
import com.bridarel.langooo.ui.bean.read.MenuBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ReadListenMenuDelegate extends BaseDelegate {

    /**
     * Index of the entry last marked selected; because it starts at 0, the first tap clears entry
     * 0's flag.
     */
    private int selectedIndex = 0;

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_HOME_MENU;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof HomeMenuBean) {
            HomeMenuBean homeListBean = (HomeMenuBean) delegateSuperBean;
            List<MenuBean> menuList = homeListBean.getMenuList();
            // With a null menu list the recycler is not touched and keeps whatever a previous bind
            // set.
            if (menuList != null) {
                RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.menu_recyclerView);
                ReadListenMenuAdapter mMenuAdapter = new ReadListenMenuAdapter(menuList, homeListBean.isRead());
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                mMenuAdapter.bindToRecyclerView(recyclerView);
                // The listener captures this bind's menuList, so clicks act on the same list the
                // adapter was built from.
                mMenuAdapter.setOnItemClickListener((adapter, view, position)
                        -> onMenuItemClick(menuList, adapter, view, position));
            }
        }
    }

    /**
     * 菜单 栏目点击
     *
     * @param menuList
     * @param position
     */
    private void onMenuItemClick(List<MenuBean> menuList, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        //重置选中状态
        MenuBean selectedBean = selectedIndex < menuList.size() ? menuList.get(selectedIndex) : null;
        // The bounds check means a stale index past the list's end, such as 5 in a list of 3,
        // clears nothing.
        if (selectedBean != null) {
            selectedBean.setSelect(false);
        }

        MenuBean menuBean = menuList.get(position);
        if (menuBean != null) {
            menuBean.setSelect(true);

            // The chosen entry's id travels in an EventMsgBean with code 1175 on the default
            // EventBus.
            EventMsgBean msgBean = EventMsgBean.getInstance(1175);
            msgBean.setId(menuBean.getId());//传递所选中ID
            EventBus.getDefault().post(msgBean);
        }

        // The index is stored even when the entry at position is null.
        selectedIndex = position;

        if (baseQuickAdapter != null) {
            // A full refresh redraws both the cleared entry and the newly selected one.
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_read_listen_menu;
    }
}
