/*
 * Defines string constants used as key names. In the code shown, these name PrefUtils preference
 * entries, and one names a dictionary file extension. The values are what gets written to storage,
 * so changing one makes data saved under the old string unreachable. Several pairs share a meaning
 * but have different values (USER_ID and UID, UM_DEVICE_TOKEN and UM_DEVICE_TOKEN_LEGACY), so each
 * constant reads its own entry.
 */
package com.bridarel.langooo.user;

/**
 * Only static final fields, so the class is used without an instance.
 */
public class Keys {
    public static final String BANNERS = "banners";
    public static final String TOKEN = "token";
    /** 上传头像 */
    public static final String HEAD_IMAGE_HEAD = "head_image_head";
    public static final String NAME = "name";
    public static final String SEX = "sex";
    /**搜索类型*/
    public static final String SEARCH_TYPE = "search_type";
    /**网易云账号信息*/
    public static final String NIM_USER = "nim_user";
    /**
     * Removed together with NIM_USER when UserCache clears accounts on logout.
     */
    public static final String NIM_ACCOUNT = "nim_account";

    /**
     * Shared by SessionHelper.getUuid and UserCache.getUuid, so both read and create the same
     * stored device id.
     */
    public static final String KEY_UUID = "key_uuid";
    /**
     * Used as a prefix: UserCache appends the app version name, giving one started flag per
     * version.
     */
    public static final String IS_STARTED = "isstarted";
    public static final String KEY_MOBILE = "key_mobile";
    public static final String KEY_SHORT_VIDEO_ID = "keyShortVideoId";

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";


    public static final String LIST = "list";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    /**
     * The value is kept exactly as written, since it is what gets stored and looked up.
     */
    public static final String VIDEO = "vedio";
    public static final String AUDIO = "audio";
    public static final String PICTURE = "picture";
    public static final String PICTURES = "pictures";

    public static final String STATUS_BAR = "statusbar";

    public static final String GUIDE_SV = "guide_sv";
    public static final String GUIDE_SV_DETAILS = "guide_sv_details";
    public static final String STUDY_SUB = "study_sub";

    /**
     * An empty string, usable as a neutral default value.
     */
    public static final String EMPTY = "";
    public static final String DATA = "data";
    public static final String LESSON_ID = "lessonId";
    public static final String CHAPTER_ID = "chapterId";
    public static final String PAGE = "page";
    public static final String BOOLEAN_IS = "boolean_is";
    public static final String ADDRESS = "address";
    public static final String ENGLISH_SENTENCE_KEY = "ENGLISH_SENTENCE";
    public static final String CHINESE_SENTENCE_KEY = "CHINESE_SENTENCE";

    public static final String INDEX = "index";
    /**用户token*/
    public static final String USER_ACCESS_TOKEN = "user_Access_Token";

    /**引导页控制开关*/
    public static final String SHOW_GUIDE = "show_guide";
    public static final String GUIDE_SCENE = "guide_scen";
    public static final String GUIDE_SENTENCE_SCORE = "guide_sentenceScore";
    /**课程包ID*/
    public static final String COURSE_PACKAGE_ID = "coursePackageId";
    /**老师ID*/
    public static final String TEACHER_ID = "teacher_id";
    /**数字*/
    public static final String NUMBER = "number";
    public static final String CONTENT_CH = "content_ch";
    public static final String TOPIC_ID = "topic_id";

    /**
     * 通知栏是否已打开
     */
    public static final String IS_NOTIFICATION_ENABLED = "isNotificationEnabled";
    /**
     * 存储打开应用的日期
     */
    public static final String TODAY_DATE = "today_date";
    /**
     * Its value differs from UM_DEVICE_TOKEN, so the two name separate entries.
     */
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String TO_UID = "toUid";
    public static final String IDS = "ids";
    public static final String CODE = "code";
    public static final String PRE_STATUS_ID = "preStatusId";

    public static final String IMG_ADD = "img_add";
    public static final String SHOW_TEACHER_ONLINE_DIA = "show_teacher_online_dia";
    public static final String RIGHT_TITLE = "right_title";
    public static final String RIGHT_URL = "right_url";
    public static final String COUPON_ID = "couponId";
    public static final String COUPON_MONEY = "couponMoney";
    public static final String PHONE = "phone";
    public static final String ORDER_ID = "order_id";
    public static final String MSG_UNREAD_NUM = "msg_unread_num";
    /**
     * 应用是否启动
     */
    public static final String START_APP = "start_app";
    public static final String SIGN_TASK_TIP = "sign_task_tip";

    public static final String KEY = "key";

    public static final String IS_FIRST = "isfirst";

    /**
     * Key used by UserCache.setDeviceToken and getDeviceToken.
     */
    public static final String UM_DEVICE_TOKEN = "um_devicetoken";

    public static final String VERSION_CODE = "versionCode";

    public static final String VERSION_NAME = "versionName";

    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String ID = "id";

    /**
     * The value is "uid", which is not the same entry as USER_ID ("userid").
     */
    public static final String UID  = "uid";
    public static final String USER = "user";
    public static final String UM_DEVICE_TOKEN_LEGACY = "UMDeviceToken";

    /**
     * Holds the logged-in user's id. UserCache also uses it to build the "user" + id key under
     * which the user object is saved.
     */
    public static final String USER_ID = "userid";

    //用户类型
    public static final String USER_TYPE = "userType";
    //直播课老师状态
    public static final String LINE_LIVE_MENU_STATUS = "lineLiveMenuStatus";
    //易谈老师状态
    public static final String EASY_TALK_TEACHER_STATUS = "easyTalkTeacherStatus";

    /**
     * Used by UserCache.loadDictionary as a file extension, giving paths of the form
     * filesDir/language.dic.
     */
    public static final String DIC = "dic";
    public static final String VIDEO_TEXT_SIZE = "videotextsize";
    public static final String COLOR = "color";
    /**
     * The value is used as it stands.
     */
    public static final String FLAG = "falg";
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String POSITION = "position";
    public static final String BEAN = "bean";
    public static final String DESCRIPTION = "des";
    public static final String IMAGE = "image";
}
