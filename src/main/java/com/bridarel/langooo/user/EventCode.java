package com.bridarel.langooo.user;

/**
 * Named EventMsgBean codes. The screens also use plain numbers (6, 21, 1001, 1180, ...); these
 * values are kept apart from them.
 */
public class EventCode {
    /** 退出登录：会话已清除 */
    public static final int LOGOUT = 1;
    /** 用户同意了启动协议，可以初始化推送 */
    public static final int START_APP_AGREED = 2;
    /** 评论选择了图片，msg 为图片 Uri */
    public static final int PIC_SELECTED = 3;
    /** 裁剪完成，msg 为裁剪后图片的 Uri */
    public static final int IMAGE_CROP = 4;
    /** 刷新固定课程列表 */
    public static final int EVENT_GUDING_LESSON = 7;
}
