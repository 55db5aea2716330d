/*
 * Binds the my-course living module according to its status. Status 2 shows today's lessons as a
 * horizontal strip of date titles, plus the details of the chosen lesson. Statuses 1 and 0 hide
 * the content and show a fixed image instead. Selection lives in the beans: convert moves the
 * selected flag from the old index to the new one, then builds a fresh HomeMyCourseAdapter over
 * the lessons. A tap on a title posts an EventBus message carrying its position rather than
 * changing the selection here.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeMyCourseAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.course.CourseMyCourseLivingBean;
import com.bridarel.langooo.ui.bean.course.CourseMyCourseLivingDelegateBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCourseLivingDelegate extends BaseDelegate {
    @Override
    public int getLayoutId() {
        return R.layout.delegate_my_course_living_module;
    }

    @Override
    public int getItemViewType() {
        return 35;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null)   return;
        if (bean instanceof CourseMyCourseLivingDelegateBean) {
            CourseMyCourseLivingDelegateBean courseMyCourseLivingDelegateBean = (CourseMyCourseLivingDelegateBean) bean;
            int index = courseMyCourseLivingDelegateBean.getNewIndex();
            int oldIndex = courseMyCourseLivingDelegateBean.getOldIndex();
            int status = courseMyCourseLivingDelegateBean.getStatus();
            // Any status other than 0, 1 or 2 changes nothing, so the row keeps its previous
            // content.
            if (status == 2){
                holder.setGone(R.id.ll_content, true);
                holder.setGone(R.id.iv_content, false);

                List<CourseMyCourseLivingBean> lessonTodayList = courseMyCourseLivingDelegateBean.getLessonTodayList();
                // Flags change only when the index moved and both indexes fall below the list
                // size. For example, old 0 and new 2 on a three-lesson list unselects lesson 0 and
                // selects lesson 2, while an equal pair leaves the flags alone.
                if (oldIndex != index && lessonTodayList != null
                        && index < lessonTodayList.size() && oldIndex < lessonTodayList.size()){
                    DelegateSuperBean oldDelegateSuperBean = lessonTodayList.get(oldIndex);
                    if (oldDelegateSuperBean != null) {
                        CourseMyCourseLivingBean oldBean = (CourseMyCourseLivingBean) oldDelegateSuperBean;
                        oldBean.setSelect(false);
                    }
                    DelegateSuperBean newDelegateSuperBean = lessonTodayList.get(index);
                    if (newDelegateSuperBean != null) {
                        CourseMyCourseLivingBean newBean =   (CourseMyCourseLivingBean) newDelegateSuperBean;
                        newBean.setSelect(true);
                    }

                }
                if (lessonTodayList != null && lessonTodayList.size() > 0){
                    // The lessons are copied into a List of DelegateSuperBean because the adapter
                    // takes that type, and a List of the subclass cannot be passed in its place.
                    List<DelegateSuperBean> list = new ArrayList<>();
                    list.addAll(lessonTodayList);
                    // A new adapter and layout manager are built on every bind and attached to the
                    // same RecyclerView, replacing the previous ones.
                    HomeMyCourseAdapter homeMyCourseAdapter = new HomeMyCourseAdapter(list);
                    RecyclerView recyclerViewTitle = holder.getView(R.id.recyclerView_title);
                    recyclerViewTitle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    homeMyCourseAdapter.bindToRecyclerView(recyclerViewTitle);
                    homeMyCourseAdapter.setOnItemClickListener((adapter, view, position) ->
                            MyCourseLivingDelegate.onLessonClicked(adapter,view,position));
                    // Scrolls the strip so the selected title is in view.
                    recyclerViewTitle.scrollToPosition(index);
                    // An index at or past the list size yields null, and bindLessonStatus then
                    // leaves the detail views unchanged.
                    CourseMyCourseLivingBean courseMyCourseLivingBean = index < lessonTodayList.size() ? lessonTodayList.get(index) : null;
                    bindLessonStatus(holder,courseMyCourseLivingBean);
                }
            } else if (status == 1){
                //没有章节
                holder.setGone(R.id.ll_content, false);
                holder.setGone(R.id.iv_content, true);
                holder.setImageResource(R.id.iv_content,R.drawable.course_my_no_chapter);
            }else if (status == 0){
                //未购买课程
                holder.setGone(R.id.ll_content, false);
                holder.setGone(R.id.iv_content, true);
                holder.setImageResource(R.id.iv_content,R.drawable.course_my_no_buy);
            }

        }
    }

    /**
     * Posts an EventMsgBean created with code 1134 and the tapped position; the adapter and view
     * arguments are not used.
     */
    private  static void onLessonClicked(BaseQuickAdapter adapter, View view, int position) {
        EventMsgBean eventMsgBean = EventMsgBean.getInstance(1134);
        eventMsgBean.setIndex(position);
        EventBus.getDefault().post(eventMsgBean);
    }

    /**
     * 进入课时对应的状态
     * @param holder
     * @param courseMyCourseLivingBean
     */
    private void bindLessonStatus(BaseViewHolder holder, CourseMyCourseLivingBean courseMyCourseLivingBean) {
        if (courseMyCourseLivingBean == null)   return;
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(courseMyCourseLivingBean.getChapterTitle()))
                .setText(R.id.tv_name, StringUtils.nullToEmpty(courseMyCourseLivingBean.getNickName()));
        TextView tvStatus = holder.getView(R.id.tv_status);
        // A liveStatus of 1 gets the go button and an animated live gif. A value of 2 or 3 gets
        // the finished label with the live badge hidden. Every other value, including 0, gets the
        // today label with badge text but no gif.
        int status = courseMyCourseLivingBean.getLiveStatus();
        if (status == 1){
            tvStatus.setText(context.getString(R.string.course_my_do_go));
            tvStatus.setTextColor(ResourceUtils.getColorById(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.shape_oval_yellow_price_solid);

            holder.setVisible(R.id.ll_live_status,true);
            // setGone with true shows the gif view, and Glide then loads icon_live_ing into it as
            // an animated GIF.
            holder.setGone(R.id.iv_live_status,true);
            holder.setText(R.id.tv_live_status,context.getString(R.string.live_status_ing));
            Glide.with(context).load(R.drawable.icon_live_ing).asGif()
                    .into((ImageView) holder.getView(R.id.iv_live_status));

        } else if (status == 2  || status == 3) {
            tvStatus.setText(context.getString(R.string.live_status_over));
            tvStatus.setTextColor(ResourceUtils.getColorById(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.shape_oval_gray_dark_normal);

            // setVisible with false hides the badge row but keeps its space in the layout.
            holder.setVisible(R.id.ll_live_status,false);

        }else {
            tvStatus.setText(context.getString(R.string.lesson_today));
            tvStatus.setTextColor(ResourceUtils.getColorById(R.color.yellow_price));
            tvStatus.setBackgroundResource(R.drawable.shape_oval_yellow_price_trans_solid);

            holder.setVisible(R.id.ll_live_status,true);
            // The gif view is taken out of the layout here, since only the scheduled-lesson text
            // is shown.
            holder.setGone(R.id.iv_live_status,false);
            ////当天直播还未开始   即将开始
            holder.setText(R.id.tv_live_status,context.getString(R.string.lesson_today2));
        }
    }

}
