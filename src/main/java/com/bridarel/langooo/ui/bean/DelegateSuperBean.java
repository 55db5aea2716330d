/*
 * Holds the view-type codes and shared row state for items in a BaseRecyclerViewAdapterHelper
 * multi-type list. A bean reports its code through getItemType, which the adapter reads to choose
 * a layout for that row. Subclasses in this package fix their code in their constructors by
 * calling setItemType with one of the constants below. The title, the show-more flag and
 * itemTypeType travel on every row, so a header can be drawn from the same object.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Serves both as a concrete row and as the base for module beans. Used directly, it reports
 * whatever code setItemType last stored.
 */
public class DelegateSuperBean implements MultiItemEntity {
    /**
     * item type
     */

    /**
     * 答疑相关
     */
    public static final int ITEM_ANSWER_QUE_MAIN = 120;
    /**
     * No two constants in this class share a value. A new code must take an unused number, or two
     * different row kinds would map to the same adapter view type.
     */
    public static final int ITEM_ANSWER_QUE_DO = 121;
    public static final int ITEM_ANSWER_QUE_DETAIL_TOP = 122;
    public static final int ITEM_ANSWER_QUE_PIC =123;

    /**
     * Values are not declared in numeric order, so scan the whole list before adding one.
     */
    public static final int ITEM_READ_LISTEN = 101;
    public static final int ITEM_READ_LISTEN_SUBTITLE = 102;
    public static final int ITEM_READ_LISTEN_WORD = 103;

    public static final int ITEM_SENTENCE = 24;
    public static final int ITEM_CATEGORY = 23;
    public static final int ITEM_RECOMMEND_TITLE = 22;
    public static final int ITEM_RECOMMEND = 21;
    public static final int ITEM_CLASS_TITLE = 17;
    public static final int ITEM_CLASS = 18;
    public static final int ITEM_CLASS_FOCUS = 25;
    public static final int ITEM_LANGOOO_ONLINE_TITLE = 12;
    public static final int ITEM_LANGOOO_ONLINE = 13;
    public static final int ITEM_LANGOOO_ONLINE_CATEGORY = 38;
    public static final int ITEM_LANGOOO_ONLINE_CATEGORY_CELL = 39;
    public static final int ITEM_LIVE_TITLE = 14;
    public static final int ITEM_LIVING = 15;
    public static final int ITEM_LIVE = 16;
    public static final int ITEM_BANNAR = 11;
    public static final int ITEM_TITLE = 10;
    public static final int ITEM_SVIDIO_TITLE = 9;
    public static final int ITEM_SVIDIO_HOME1 = 7;
    public static final int ITEM_SVIDIO_HOME2 = 8;
    public static final int ITEM_COMMENT_EDIT = 4;
    public static final int ITEM_COMMENT_MAIN = 5;
    public static final int ITEM_COMMENT_OTHER = 6;
    public static final int ITEM_CLASS_RECOMMEND = 28;
    public static final int ITEM_CLASS_LIVE_RECENT = 35;
    public static final int ITEM_COURSE_DOWN_ING = 110;
    public static final int ITEM_COURSE_DOWN_HAS = 111;
    public static final int ITEM_COURSE_STUDENT = 27;
    public static final int ITEM_RECORDE = 2;
    public static final int ITEM_RECOMMENT = 3;
    public static final int ITEM_HOME_MENU = 90;
    public static final int ITEM_TYPE_FIND_INFO = 40;//发现
    public static final int ITEM_SVIDIO = 29;
    //签到
    public static final int ITEM_TYPE_SIGN_DAY = 51;//每日此事
    public static final int ITEM_TYPE_SIGN_TASK = 52;//任务和抽奖
    public static final int ITEM_TYPE_SIGN_DAY_SENTENCE = 53;//每日一句
    public static final int ITEM_TYPE_TITLE = 44;// 综合班 模块标题
    public static final int ITEM_CLASS_LIVE_RECENT_TITLE = 36;// 首页 最近课   title
    public static final int ITEM_CLASS_LIVE_RECENT_CLASS = 37;// 首页 最近课   直播是的class
    public static final int ITEM_CLASS_BUY = 34;// 首页 课程  已购买

    public static final int ITEM_TYPE_TEXT = 30; //发现图片 文字格式
    public static final int ITEM_TYPE_TEXT_IMG = 31; //发现图片 文字+图片单图
    public static final int ITEM_TYPE_TEXT_MOREIMG = 32; //发现图片 文字+图片多图
    public static final int ITEM_COMMON_PIC_SELECT = 1001;//上传校验选择图片item


    public static final int ITEM_GOOD_CLASS_TITLE = 81;// 每日一听 标题
    public static final int ITEM_GOOD_CLASS = 82;// 每日一听内容
    public static final int ITEM_GOOD_CLASS_RECOMMEND = 83;// 每日一听热门推荐
    public static final int ITEM_GOOD_CLASS_FOCUS = 26;// 每日一听关注

    public static final int ITEM_TYPE_THIRD_RECOMMEND = 33;
    public static final int ITEM_TYPE_COMMENT_MAIN = 71;//详情 评论回复
    public static final int ITEM_TYPE_COMMENT_REPLAY = 72;//详情 回复

    public static final int ITEM_TYPE_CONVERSATION = 61;//对话首页
    public static final int ITEM_TYPE_CONVERSATION_DETAIL_TOP = 62;//对话  单个 详情的头部

    public static final int ITEM_USER = 1;

    /**
     * Starts at 0, a value none of the constants use, until setItemType is called.
     */
    private int itemType;
    /**
     * Heading text carried with the row; nothing in this class reads it.
     */
    private String itemTypeTitle;
    private boolean showMore ;  //是否展示更多按钮
    /**
     * A second, free-form type value kept beside itemType. getItemType ignores it, so it never
     * changes which layout is chosen.
     */
    private int itemTypeType = 0;

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemTypeTitle() {
        return itemTypeTitle;
    }

    public void setItemTypeTitle(String itemTypeTitle) {
        this.itemTypeTitle = itemTypeTitle;
    }

    public int getItemTypeType() {
        return itemTypeType;
    }

    public void setItemTypeType(int itemTypeType) {
        this.itemTypeType = itemTypeType;
    }
}
