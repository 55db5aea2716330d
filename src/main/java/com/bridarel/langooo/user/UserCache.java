/*
 * Stores user and app state in preferences through PrefUtils, with one lazily created UserCache
 * instance shared through getInstance. The user object is saved under the key "user" plus the user
 * id, and that id is kept under USER_ID, so getUser, persistUser and clearUserData all depend on
 * the order in which USER_ID is written or reset. Static helpers load JSON dictionary files from
 * the app's files directory with Gson and compute a score ratio.
 */
package com.bridarel.langooo.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.JsonUtils;
import com.bridarel.langooo.utils.PrefUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UmengHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Most methods are thin get and set pairs over single PrefUtils keys, each with its own default
 * value.
 */
public class UserCache {

    private static UserCache instance;
    /** 内存缓存 */
    public HashMap<String, Object> cache = new HashMap<String, Object>(); // 全局缓存

    /**
     * 单利模式实例化
     */
    public static UserCache getInstance() {
        // Creates the instance on the first call and returns the same one after that.
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    // ////////////////////////// user相关接口///////////////////////////////////

    public UserBean getUser() {
        try {
            // Looks up the user stored for the current USER_ID. It returns null when reading
            // fails, and when USER_ID has been reset to 0 after logout the lookup uses the key
            // "user0".
            return (UserBean) PrefUtils.readObject("user"+getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void saveList(List list, String key) {
        // Null or empty lists are skipped, so an earlier saved list under the same key is left as
        // it is.
        if (list == null || list.size() == 0)
            return;
        JsonUtils.saveListToCache(list,key);
    }

    public void saveUser(UserBean user) {
        persistUser(user);
    }

    /**
     * 永久保存用户数据
     */
    private void persistUser(UserBean user) {
        // A null user is ignored, and exceptions while saving are printed rather than thrown.
        if (user == null)
            return;
        try {
            // USER_ID is written first, so that getUser afterwards builds the same "user" + uid
            // key used on the next line.
            PrefUtils.putInt(Keys.USER_ID, user.getUid());
            PrefUtils.saveObject(user,"user" + user.getUid());
            PrefUtils.putString(Keys.KEY_MOBILE,user.getTelephone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空用户session
     */
    public void clearSession() {
        // Runs the reserved clear, then user data, then the account keys. Only user data depends
        // on a stored value.
        clearReserved();
        clearUserData();
        clearAccounts();
    }

    private void clearAccounts() {
        PrefUtils.remove(Keys.NIM_ACCOUNT);
        PrefUtils.remove(Keys.NIM_USER);
    }

    /**
     * 清空数据
     */
    public void clearUserData() {
        // The user object must be removed before USER_ID is reset to 0 below, because the key is
        // built from the current id.
        PrefUtils.remove("user" +getUserId());
        PrefUtils.putString(Keys.KEY_MOBILE, "");
        PrefUtils.putInt(Keys.USER_ID, 0);
        PrefUtils.remove(Keys.USER_TYPE);
        PrefUtils.remove(Keys.LINE_LIVE_MENU_STATUS);
        PrefUtils.remove(Keys.EASY_TALK_TEACHER_STATUS);
        PrefUtils.remove(Keys.USER_ACCESS_TOKEN);
    }

    public void clearReserved() {
    }

    public static  String getFilesDirPath(){
        File file = MyApplication.getInstance().getFilesDir();
        return file.toString();
    }

    //加载词典资料
    public static <T> List<T> loadDictionary(String language, Class<T> gsonCls){
        // Builds the path filesDir/language.dic. For example, language "en" reads filesDir/en.dic.
        language = String.format(Locale.CHINESE, "%s/%s.%s", getFilesDirPath(), language, Keys.DIC);
        String json = FileUtils.readFile(language);
        // A file that cannot be read yields null, not an empty list.
        if(json == null){
            return null;
        }
        try {
            Gson gson = new Gson();
            List<T> dics = new ArrayList<>();
            // Each JSON object in the array is converted to gsonCls on its own. Null results are
            // skipped, so the list may be shorter than the array.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                T bean = gson.fromJson(jsonArray.getJSONObject(i).toString(), gsonCls);
                if(bean != null){
                    dics.add(bean);
                }
            }
            return dics;
        } catch (Exception e) {
            // Any parse failure returns null instead of a partly filled list.
            return null;
        }
    }

    public int getUserId() {
        return PrefUtils.getInt(Keys.USER_ID, 0);
    }

    public int getUserType() {
        return PrefUtils.getInt(Keys.USER_TYPE, 0);
    }

    public int getLineLiveMenuStatus() {
        return PrefUtils.getInt(Keys.LINE_LIVE_MENU_STATUS, 0);
    }

    public int getEasyTalkTeacherStatus() {
        return PrefUtils.getInt(Keys.EASY_TALK_TEACHER_STATUS, 0);
    }

    public void setEasyTalkTeacherStatus(int easyTalkTeacherStatus) {
        PrefUtils.putInt(Keys.EASY_TALK_TEACHER_STATUS,easyTalkTeacherStatus);
    }

    /**
     * 获取deviceId
     */
    public String getUuid(Context context) {
        String uuid = PrefUtils.getString(Keys.KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = ScreenUtils.getDeviceId(context);
            PrefUtils.putString(Keys.KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 获取渠道
     */
    public String getChannel() {
        return UmengHelper.getChannel(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * 获取手机
     */
    public String getMobile() {
        return PrefUtils.getString(Keys.KEY_MOBILE, "");
    }

    /**
     * 获取是否打开过应用
     */
    public int getStartedState(Context context) {
        // The key includes the version name, so after a version change the default 1 is returned
        // until setStarted writes 2 for that version.
        return PrefUtils.getInt(Keys.IS_STARTED + ScreenUtils.getVersionName(context), 1);
    }

    public void setStarted(Context context) {
        PrefUtils.putInt(Keys.IS_STARTED + ScreenUtils.getVersionName(context), 2);
    }

    public void setUuid(String uuid) {
        PrefUtils.putString(Keys.KEY_UUID, uuid);
    }

    public void setDeviceToken(String deviceToken) {
        PrefUtils.putString(Keys.UM_DEVICE_TOKEN, deviceToken);
    }

    public String getDeviceToken() {
        return PrefUtils.getString(Keys.UM_DEVICE_TOKEN, "");
    }

    public void setFirst(boolean isFirst) {
        PrefUtils.putBoolean(Keys.IS_FIRST, isFirst);
    }

    public boolean isFirst() {
        // Defaults to true when nothing has been stored yet.
        return PrefUtils.getBoolean(Keys.IS_FIRST, true);
    }

    /**
     * 设置之前的状态ID
     */
    public void setPreStatusId(int preStatusId){
        PrefUtils.putInt(Keys.PRE_STATUS_ID,preStatusId);
    }

    public int getPreStatusId(){
        return PrefUtils.getInt(Keys.PRE_STATUS_ID,0);
    }

    public void clearPreStatusId(){
        PrefUtils.putInt(Keys.PRE_STATUS_ID,0);
    }

    /**
     * 是否显示完善教师信息弹框
     */
    public void setShowTeacherOnlineDialog(boolean isShow){
        PrefUtils.putBoolean(Keys.SHOW_TEACHER_ONLINE_DIA,isShow);
    }

    public boolean isShowTeacherOnlineDialog(){
        return PrefUtils.getBoolean(Keys.SHOW_TEACHER_ONLINE_DIA,false);
    }
    /**
     * 获取未读消息个数内存
     */
    public String getUnreadNum() {
        return PrefUtils.getString(Keys.MSG_UNREAD_NUM, StringUtils.nullToEmpty(System.currentTimeMillis()));
    }

    /**
     * 设置未读消息内存
     */
    public void setUnreadNum(String unreadNum) {
        PrefUtils.putString(Keys.MSG_UNREAD_NUM,unreadNum);
    }

    /**
     * 获取应用是否启动
     */
    public Boolean isStartApp(){
        return PrefUtils.getBoolean(Keys.START_APP, false);
    }

    /**
     * 设置应用为启动状态
     */
    public void setStartApp(boolean start){
        PrefUtils.putBoolean(Keys.START_APP,start);
    }

    /**
     * 设置签到任务 给予提醒
     * true 有未完成签到任务
     * false 无未完成签到任务
     */
    public void setSignTaskTip(boolean tip){
        PrefUtils.putBoolean(Keys.SIGN_TASK_TIP,tip);
    }

    /**
     * 签到任务 提醒获取
     */
    public Boolean isSignTaskTip() {
        return PrefUtils.getBoolean(Keys.SIGN_TASK_TIP, false);
    }

    /**
     * 设置用户access_token
     * @param token token
     */
    public void setAccessToken(String token){
        PrefUtils.putString(Keys.USER_ACCESS_TOKEN, token);
    }

    /**
     * 获取用户access_token
     */
    public String getAccessToken() {
        return PrefUtils.getString(Keys.USER_ACCESS_TOKEN, "");
    }

    public static float computeScore(int unitScore, float teacherScore) {
        // Returns 0 when either input is 0, which also avoids dividing by zero below.
        if (unitScore == 0 || teacherScore == 0) return 0;
        // Divides the teacher score by twice unitScore/100. For example, unitScore 50 and
        // teacherScore 80 give 80 / (0.5 × 2) = 80, and unitScore 100 gives 80 / 2 = 40.
        float ratio = (float) unitScore / 100;
        return teacherScore / (ratio * 2);
    }
}
