/*
 * Gives static access to the logged-in session, mostly by passing calls straight through to the
 * UserCache singleton and to PrefUtils. A few values are also copied into static fields. init
 * fills these fields, and the Cached getters load them lazily and then keep returning the stored
 * copy. clear empties the in-memory copies before clearing the persisted session, so the next
 * cached read goes back to storage. isNewDay compares today's yyyy-MM-dd string with the one saved
 * by setTodayDate.
 */
package com.bridarel.langooo.user;

import android.content.Context;
import android.text.TextUtils;

import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.PrefUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;

public class SessionHelper {
    public static final boolean DEBUG = true; // 是否打印调试信息
    public static final String PACKAGE_NAME = "com.bridarel.langooo";//包名
    /**
     * In-memory copies that are reset by clear. The getters below, apart from the Cached ones,
     * read UserCache directly rather than these fields.
     */
    private static UserBean currentUser;

    private static int userId;
    private static String mobile;
    private static int startedState;
    private static String channel = "langooo";
    private static String uuid;

    /**
     * Loads the static fields from UserCache. It needs a Context because the uuid may have to be
     * created from the device id.
     */
    public static void init(Context context) {
        currentUser = UserCache.getInstance().getUser();
        userId = UserCache.getInstance().getUserId();
        channel = UserCache.getInstance().getChannel();
        mobile = UserCache.getInstance().getMobile();
        uuid = UserCache.getInstance().getUuid(context);
    }

    /**
     * Persists the user through UserCache. A null user is ignored there.
     */
    public static void setUser(UserBean user) {
        UserCache.getInstance().saveUser(user);
    }

    /**
     * Returns 0 when no user id is stored, which UserCache also uses as its default.
     */
    public static int getUserId() {

        UserCache cache =   UserCache.getInstance();
        if(cache != null){
            return cache.getUserId();
        }
        return 0;
    }

    public static UserBean getUser() {
        return UserCache.getInstance().getUser();
    }

    public static boolean isLiveTeacher(UserBean userBean) {
        if (userBean != null) {
            // Both conditions are required: user type 3 and a live-menu status that parses to 1.
            // Any other combination, or a null bean, returns false.
            if (userBean.getUserType() == 3 && StringUtils.toInt(userBean.getLineLiveMenuStatus()) == 1) {
            return true;
            }
        }
        return false;
    }

    /**
     * Resets the static copies first, so getMobileCached and getUserId do not keep serving data
     * from the old session.
     */
    public static void clear() {
        mobile = null;
        currentUser = null;
        userId = 0;
        UserCache.getInstance().clearSession();
    }

    /**
     * 获取渠道名称
     */
    public static String getChannel() {
        return UserCache.getInstance().getChannel();
    }


    /**
     * 获取启动状态
     */
    public static int getStartedStateCached(Context context) {
        // A value of 0 means not loaded yet. Stored values are at least 1, so after the first call
        // the value is fixed for the process, and a later setStarted is not reflected here.
        if (startedState == 0) {
            startedState = UserCache.getInstance().getStartedState(context);
        }
        return startedState;
    }

    /**
     * 获取手机(用于显示)
     */
    public static String getMobileCached() {
        // Reloads and reformats the mobile number only when the copy is empty, for example after
        // clear or when nothing is stored.
        if (TextUtils.isEmpty(mobile)) {
            mobile = StringUtils.formatMobile(UserCache.getInstance().getMobile());
        }
        return mobile;
    }

    public static void setDeviceToken(String token) {
        // Null or empty tokens are ignored, so a stored token is never overwritten with an empty
        // value.
        if (!TextUtils.isEmpty(token)){
            UserCache.getInstance().setDeviceToken(token);
        }
    }

    public static String getDeviceToken() {
        return UserCache.getInstance().getDeviceToken();
    }

    public static void setFirst(boolean isFirst){
        UserCache.getInstance().setFirst(isFirst);
    }

    public static boolean isFirst(){
        return UserCache.getInstance().isFirst();
    }
    public static String getUuid(Context context) {
        // Uses the same key and logic as UserCache.getUuid: the stored id if present, otherwise
        // the device id, which is then saved for next time.
        String uuid = PrefUtils.getString(Keys.KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = ScreenUtils.getDeviceId(context);
            PrefUtils.putString(Keys.KEY_UUID, uuid);
        }
        return uuid;
    }

    public static void setTodayDate(String date){
        PrefUtils.putString(Keys.TODAY_DATE,date);
    }
    public static boolean isNewDay(){
        // Builds today's date in yyyy-MM-dd format. setTodayDate must store the same format, or
        // the comparison will always report a new day.
        String today = DateTimeUtils.getInstance().formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        String oldDate = PrefUtils.getString(Keys.TODAY_DATE, "");
        // Returns true when no date is stored or when the stored date differs. This method does
        // not record today itself; callers do that with setTodayDate.
        if (!TextUtils.isEmpty(oldDate)){
            return !TextUtils.equals(oldDate, today);
        }
        return true;
    }


    /**
     * 设置用户access_token
     * @param token token
     */
    public static void setAccessToken(String token){
        UserCache.getInstance().setAccessToken(token);
    }

    /**
     * 获取用户access_token
     */
    public static String getAccessToken() {
        return  UserCache.getInstance().getAccessToken();
    }
}
