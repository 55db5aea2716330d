/*
 * Binds a list of MenuBean items to rows of the item_read_listen_menu layout, showing each item's
 * title and an icon and switching the background, icon and title colour by the item's select flag.
 * The list library calls convert for each visible row; convert casts the item and hands it to
 * bindItem, which passes the item's id to setIconByIndex. Selection lives only in each MenuBean,
 * so a change appears once the row is bound again.
 */
package com.bridarel.langooo.ui.adapter.read;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.read.MenuBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class ReadListenMenuAdapter extends BaseQuickAdapter{

    private boolean multiSelect;

    /**
     * The data list goes to the library adapter as is, and every row uses the one
     * item_read_listen_menu layout.
     */
    public ReadListenMenuAdapter(@Nullable List<MenuBean> data, boolean multiSelect) {
        super(R.layout.item_read_listen_menu, data);
        this.multiSelect = multiSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is declared without a type argument, so each item arrives as Object. An item
        // of any type other than MenuBean throws ClassCastException here.
        bindItem(helper, (MenuBean) item);
    }

    protected void bindItem(BaseViewHolder holder, MenuBean item) {
        // A null item leaves the row's views as they were last bound.
        if (item != null) {
            // nullToEmpty turns a null title into empty text, so setText receives a string.
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()));

            View mViewBg = holder.getView(R.id.rl_bg);
            if (item.isSelect()) {
                mViewBg.setBackgroundResource(R.drawable.shape_rect_blue_solid_12dp);
            } else {
                mViewBg.setBackgroundResource(R.color.white);
            }

            // The icon is picked by the item's id, not by its position in the list.
            setIconByIndex(holder, item.getId(), item.isSelect());

            // The title colour matches the background set above: white on the blue selected shape,
            // black_text on the white unselected one.
            holder.setTextColor(R.id.tv_title, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.black_text));
        }
    }

    private void setIconByIndex(BaseViewHolder holder, int index, boolean isSelect) {
        // Each id from 0 to 6 has a pair of drawables, one for the selected state and one for the
        // unselected state. For example, id 3 gives icon_read_menu42 when selected and
        // icon_read_menu41 when not. Any other id matches no case, so the icon view keeps the
        // image it already had.
        switch (index) {
            case 0:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu12);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu11);
                }
                break;
            case 1:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu22);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu21);
                }
                break;
            case 2:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu32);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu31);
                }
                break;
            case 3:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu42);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu41);
                }
                break;
            case 4:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu52);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu51);
                }
                break;
            case 5:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu62);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu61);
                }
                break;
            case 6:
                if (isSelect) {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu72);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_read_menu71);
                }
                break;
        }
    }
}
