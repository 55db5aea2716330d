/*
 * Adapter built from nine delegates, plus static helpers that send a lesson to the right screen.
 * openLesson chooses between the live path and a detail page. openLiveLesson falls back to the
 * detail page when the room is not marked live, no user session exists, or the room id is empty.
 * The detail helpers pick LevelCourseSpellDetailsActivity for a group flag of 1 and
 * LevelCourseDetailsActivity otherwise.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bridarel.langooo.ui.activity.LevelCourseDetailsActivity;
import com.bridarel.langooo.ui.activity.LevelCourseSpellDetailsActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.adapter.delegate.BannerItemDelegate;
import com.bridarel.langooo.ui.adapter.delegate.DailySentenceDelegate;
import com.bridarel.langooo.ui.adapter.delegate.HomeMenuDelegate;
import com.bridarel.langooo.ui.adapter.delegate.LessonClassDelegate;
import com.bridarel.langooo.ui.adapter.delegate.OnlineHomeTitleDelegate;
import com.bridarel.langooo.ui.adapter.delegate.RecentLiveClassDelegate;
import com.bridarel.langooo.ui.adapter.delegate.RecentLiveTitleDelegate;
import com.bridarel.langooo.ui.adapter.delegate.RecommendClassDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ShortVideoHome2Delegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 首页的adapter
 */
@SuppressWarnings("rawtypes")
public class HomeAdapter extends BaseDelegateAdapter{


    public HomeAdapter(List<DelegateSuperBean> data) {
        super(data);
    }


    @Override
    public void initDelegates() {
        registerDelegate(OnlineHomeTitleDelegate.class);
        registerDelegate(RecentLiveClassDelegate.class);
        registerDelegate(RecentLiveTitleDelegate.class);
        registerDelegate(RecommendClassDelegate.class);
        registerDelegate(BannerItemDelegate.class);
        registerDelegate(LessonClassDelegate.class);
        registerDelegate(HomeMenuDelegate.class);
        registerDelegate(DailySentenceDelegate.class);
        registerDelegate(ShortVideoHome2Delegate.class);
    }



    /**
     * Does nothing for a null bean. An isGroup of 1 opens LevelCourseSpellDetailsActivity, and any
     * other value opens LevelCourseDetailsActivity; both receive the lesson package id converted
     * by StringUtils.toInt.
     */
    public static void openLessonDetail(Context mContext, LessonsBean lessonBean) {
        if(lessonBean!=null){
            int isGroup = lessonBean.getIsGroup();
            if(isGroup == 1){
                LevelCourseSpellDetailsActivity.start(mContext, StringUtils.toInt(lessonBean.getLessonPackageId()), false);
            }else{
                LevelCourseDetailsActivity.start(mContext, StringUtils.toInt(lessonBean.getLessonPackageId()), false);
            }
        }
    }


    /**
     * Same routing as openLessonDetail for callers that already hold the numeric id, with type
     * playing the role of isGroup. For example, type 0 with id 42 opens LevelCourseDetailsActivity
     * for 42.
     */
    public static void openLessonDetailById(Context mContext,int type,int id) {

        if(type == 1){
            LevelCourseSpellDetailsActivity.start(mContext, id, false);
        }else{
            LevelCourseDetailsActivity.start(mContext, id, false);
        }
    }

    public static void openLesson(Context mContext, LessonsBean lessonBean) {

        if(lessonBean!=null){
            // A free chapter, or otherwise an authorStatus of 1, goes to the live path, and
            // everything else opens the detail page. For example, isChapterFree 0 with
            // authorStatus 0 ends in openLessonDetail.
            if(lessonBean.getIsChapterFree()==1){
                openLiveLesson(mContext, lessonBean);
            }else{
                if(lessonBean.getAuthorStatus() == 1){
                    openLiveLesson(mContext, lessonBean);
                }else{
                    openLessonDetail(mContext, lessonBean);
                }
            }
        }

    }


    /**
     * Unlike openLesson, this method reads the bean with no null check, so callers must pass a
     * non-null bean.
     */
    public static void openLiveLesson(Context mContext, LessonsBean bean) {

        if(bean.getLiveRoomStatus()==1){
            final UserBean userBean = SessionHelper.getUser();
            if(userBean!=null){
                //课程直播
                String roomId = bean.getLiveRoomId();
                // TextUtils.isEmpty is true for both null and empty ids, so a room marked live but
                // lacking an id still ends on the detail page. For example, liveRoomStatus 1 with
                // a logged-in user and a null id opens openLessonDetail.
                if (TextUtils.isEmpty(roomId)) {
                    openLessonDetail(mContext, bean);
                } else {
                    //用户信息
                    CcLiveLoginActivity.startLiveWithShare(mContext, StringUtils.nullToEmpty(roomId), StringUtils.nullToEmpty(userBean.getNickName()),bean.getShareResponseVo());
                }
            }else{
                openLessonDetail(mContext, bean);
            }
        }else{
            openLessonDetail(mContext, bean);
        }
    }


}
