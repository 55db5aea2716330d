/*
 * Builds the menu list for the "mine" page and the country list. Each menu row is {id, string
 * resource, drawable resource}. With line teaching enabled, the list is teacher items 1–8, then a
 * divider entry, then the common items without id 14: 8 + 1 + 9 = 18 entries. Otherwise it is the
 * 10 common items only.
 */
package com.bridarel.langooo.utils;

import android.content.Context;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.CountryBean;
import com.bridarel.langooo.ui.bean.DataBean;
import com.bridarel.langooo.ui.bean.MultiItemMineDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 「我的」页菜单（3 列网格，id 与 MineFragment 的点击分支一一对应）和国家列表
 */
public class MenuDataProvider {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LINE = 2;
    /**
     * The divider entry carries COLUMNS in the slot where menu items carry 1.
     */
    private static final int COLUMNS = 3;

    /** 连线老师的授课菜单：id 1-8 */
    private static final int[][] TEACHER_MENU = {
            {1, R.string.mine_online_setting, R.drawable.mine_menu_online_setting},
            {2, R.string.tv_mine_coursesetting, R.drawable.mine_menu_course_setting},
            {3, R.string.takedown_course, R.drawable.mine_menu_takedown_course},
            {4, R.string.mine_line_price, R.drawable.mine_menu_line_price},
            {5, R.string.students, R.drawable.mine_menu_students},
            {6, R.string.mine_schedule, R.drawable.mine_menu_schedule},
            {7, R.string.mine_destine, R.drawable.mine_menu_destine},
            {8, R.string.mine_attachment_record, R.drawable.mine_menu_attachment_record},
    };

    /** 通用菜单：id 9-18，14（升级老师）只给还不是连线老师的用户 */
    private static final int[][] COMMON_MENU = {
            {9, R.string.mine_my_wallet, R.drawable.mine_menu_wallet},
            {10, R.string.mark_new_word, R.drawable.mine_menu_mark},
            {11, R.string.coupon, R.drawable.mine_menu_coupon},
            {12, R.string.already_buy, R.drawable.mine_menu_already_buy},
            {13, R.string.mine_like, R.drawable.mine_menu_like},
            {14, R.string.mine_upgrade_teacher, R.drawable.mine_menu_upgrade_teacher},
            {15, R.string.mine_invite, R.drawable.mine_menu_invite},
            {16, R.string.mine_earnings, R.drawable.mine_menu_earnings},
            {17, R.string.collect, R.drawable.mine_menu_collect},
            {18, R.string.mine_download, R.drawable.mine_menu_download},
    };

    public static List<MultiItemMineDataBean> buildMenuItems(Context context, boolean lineLiveEnabled) {
        List<MultiItemMineDataBean> items = new ArrayList<>();
        if (lineLiveEnabled) {
            // Teacher items come first, so their order in TEACHER_MENU is their order on screen.
            addItems(context, items, TEACHER_MENU, -1);
            items.add(new MultiItemMineDataBean(TYPE_LINE, COLUMNS, null));
        }
        // -1 matches no id, so nothing is skipped when line teaching is off.
        addItems(context, items, COMMON_MENU, lineLiveEnabled ? 14 : -1);
        return items;
    }

    private static void addItems(Context context, List<MultiItemMineDataBean> items, int[][] menu, int skipId) {
        for (int[] entry : menu) {
            if (entry[0] != skipId) {
                // Each entry becomes a DataBean of its id, resolved title and icon.
                items.add(new MultiItemMineDataBean(TYPE_ITEM, 1, new DataBean(entry[0], context.getString(entry[1]), entry[2])));
            }
        }
    }

    /**
     * 国家名与区号两个数组按下标配对
     */
    public static List<CountryBean> getCountryList(String[] names, String[] numbers) {
        List<CountryBean> countries = new ArrayList<>();
        // Pairs up to the shorter array: 5 names and 4 numbers give 4 countries; a null array
        // gives an empty list.
        int size = names == null || numbers == null ? 0 : Math.min(names.length, numbers.length);
        for (int i = 0; i < size; i++) {
            countries.add(new CountryBean(names[i], numbers[i]));
        }
        return countries;
    }
}
