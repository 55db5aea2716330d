/*
 * Builds the course detail list from a mix of beans whose item type picks both the layout and the
 * binding: type 3 is the teacher and course description block, type 2 a single comment, and type 1
 * the header row above the comments with its evaluation button. convertDetailItem routes each item
 * by that type to bindTeacherInfo, bindComment or bindCommentEntry. bindTeacherInfo loads the
 * description into a WebView through loadDescription and getHtmlData, draws the labels through
 * bindTags and createTagView, and fills in gender, age, rating and introduction. Child clicks are
 * registered on the teacher avatar and, in the not-yet-reviewed state, on the evaluation button.
 */
package com.bridarel.langooo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.bean.CommentOnlineBean;
import com.bridarel.langooo.ui.bean.OpenClassDetailBean;
import com.bridarel.langooo.ui.bean.OpenClassDetailSuperBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * Describe：课程详情
 */

public class OpenClassDetailAdapter extends BaseMultiItemQuickAdapter<OpenClassDetailSuperBean,BaseViewHolder>{

    /**
     * Double quote placed around the attribute values of the meta tag built in getHtmlData.
     */
    private String quoteMark="\"";

    @Override
    protected void convert(BaseViewHolder helper, OpenClassDetailSuperBean item) {
        convertDetailItem(helper,item);
    }

    public OpenClassDetailAdapter(List<OpenClassDetailSuperBean> data) {
        super(data);
        // These values must match what each bean returns from getItemType, since that value
        // selects the layout to inflate for the row.
        addItemType(3, R.layout.item_open_class_detail);
        addItemType(2, R.layout.item_course_comments);
        addItemType(1, R.layout.item_svideo_comment_edit);
    }

    protected void convertDetailItem(BaseViewHolder holder,OpenClassDetailSuperBean item){
        if(item == null)return;
        // Types 3 and 1 both expect OpenClassDetailBean and type 2 expects CommentOnlineBean. A
        // bean whose class does not match its type is skipped, and the row keeps its previous
        // content.
        int itemType = item.getItemType();
        if(itemType == 3){//老师信息
            if(item instanceof OpenClassDetailBean){
                bindTeacherInfo(holder, (OpenClassDetailBean) item);
            }
        }else if(itemType == 2){
            if(item instanceof CommentOnlineBean){
                bindComment(holder, (CommentOnlineBean) item);
            }

        }else if(itemType == 1){
            if(item instanceof OpenClassDetailBean){
                bindCommentEntry(holder, (OpenClassDetailBean) item);
            }
        }
    }

    private void bindCommentEntry(BaseViewHolder holder, OpenClassDetailBean data) {
        if (data == null) {
            return;
        }
        // Only the value 1 counts as booked; any other value hides the evaluation button below.
        boolean isAppointment=data.getIsAppointment()==1?true:false;
        holder.setText(R.id.tv1,mContext.getString(R.string.course_evaluation));
        holder.setVisible(R.id.tv_comment_number,false);
        //已预约才显示按钮
        if(isAppointment) {
            //是否评论
            if (data.getIsComment() == 1) {//已评论
                // Already reviewed: the button is shown in grey, and no child click is registered
                // for it in this branch.
                holder.setText(R.id.tv_comment_edit,mContext.getString(R.string.writing_evaluation_has));
                // In this holder's setGone, true makes the view visible and false sets it to GONE,
                // so this call shows the button.
                holder.setGone(R.id.tv_comment_edit,true);
                TextView view=holder.getView(R.id.tv_comment_edit);
                view.setTextColor(holder.itemView.getResources().getColorStateList(R.color.gray_text));
            } else {//未评论
                holder.setText(R.id.tv_comment_edit,mContext.getString(R.string.writing_evaluation));
                holder.setGone(R.id.tv_comment_edit,true);
                // Only the not-yet-reviewed state registers the button as a child click target.
                holder.addOnClickListener(R.id.tv_comment_edit);
                TextView textView = holder.getView(R.id.tv_comment_edit);
                textView.setTextColor(holder.itemView.getResources().getColorStateList(R.color.blue_text));
            }
        }else{
            holder.setGone(R.id.tv_comment_edit,false);
        }
        // A free flag above zero hides tv and view; zero or below shows them.
        if(data.getIsFree()>0){
            holder.setGone(R.id.tv,false);
            holder.setGone(R.id.view,false);
        }else{
            holder.setGone(R.id.tv,true);
            holder.setGone(R.id.view,true);
        }
    }

    private void bindComment(BaseViewHolder holder, CommentOnlineBean data) {
        if(data == null)return;

        //头像
        ImageView avatar = holder.getView(R.id.ima_com_head);
        Glide.with(holder.itemView.getContext())
                .load(data.getFromUserHeadImg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(avatar) {
                    // Only the loaded bitmap passes through this override, which wraps it in a
                    // circular RoundedBitmapDrawable; the placeholder and error drawables are
                    // shown unrounded.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        final RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        holder.setText(R.id.tv_com_name,data.getFromUserName());  //用户名
        holder.setText(R.id.tv_com_time,FormatUtils.formatDateTime(data.getDateTime()));  //日期
        holder.setText(R.id.tv_com_content,data.getContent());   //评论内容

        SimpleRatingBar rb= (SimpleRatingBar)holder.getView(R.id.simpleRatingBar);
        // The score is divided by 20 to get the star count, so a score of 100 gives 5 stars and 90
        // gives 4.5.
        rb.setRating(Float.valueOf(data.getScore())/ Float.valueOf(20.00f));//评分比例
    }

    @SuppressLint("ResourceAsColor")
    private void bindTeacherInfo(BaseViewHolder holder, OpenClassDetailBean data){
        //加载课程简介
        WebView webView=holder.getView(R.id.webView);
        // The description is shown in a WebView as a full HTML page; see getHtmlData.
        loadDescription(webView,data.getOpenClassDesc());

        //名字
        holder.setText(R.id.tv_teach_name,data.getTeacherName());
        //老师类型
        String teacherType=data.getTeacherType();
        Resources resources = holder.itemView.getResources();
        //"1":导学,"2":就业,"3":专家
        TextView tvType=holder.getView(R.id.tv_teach_type);
        // Each known type sets its own label, text color and background and shows the view; any
        // other value, including null, hides it.
        if("1".equals(teacherType)){
            holder.setText(R.id.tv_teach_type,mContext.getString(R.string.teacher_tutoring));
            tvType.setTextColor(resources.getColorStateList(R.color.open_teach_type));
            holder.setGone(R.id.tv_teach_type,true);
            holder.setBackgroundRes(R.id.tv_teach_type,R.drawable.bg_open_tech_type);
        }else if("2".equals(teacherType)){
            holder.setText(R.id.tv_teach_type,mContext.getString(R.string.teacher_job));
            tvType.setTextColor(resources.getColorStateList(R.color.open_teach_type2));
            holder.setGone(R.id.tv_teach_type,true);
            holder.setBackgroundRes(R.id.tv_teach_type,R.drawable.bg_open_tech_type2);
        }else if("3".equals(teacherType)){
            holder.setText(R.id.tv_teach_type,mContext.getString(R.string.teacher_experts));
            tvType.setTextColor(resources.getColorStateList(R.color.open_teach_type3));
            holder.setGone(R.id.tv_teach_type,true);
            holder.setBackgroundRes(R.id.tv_teach_type,R.drawable.bg_open_tech_type3);

        }else{
            // The text set here stays unseen, because the view is set to GONE on the next line.
            holder.setText(R.id.tv_teach_type,mContext.getString(R.string.teacher_experts));
            holder.setGone(R.id.tv_teach_type,false);
        }
        //头像
        ImageView avatar = (ImageView) holder.getView(R.id.iv_head);
        Glide.with(holder.itemView.getContext())
                .load(data.getTeacherHeadImg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(avatar) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        final RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        TextView tvAge=holder.getView(R.id.tv_teach_gender);
        //性别
        int sex = data.getGender();
        if (sex == 1) {//男
            // setCompoundDrawables draws a drawable at its own bounds, which are empty on a newly
            // obtained drawable, so the bounds are first set to the drawable's minimum size.
            Drawable drawable= resources.getDrawable(R.drawable.icon_boy);
            // 这一步必须要做,否则不会显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAge.setCompoundDrawables(drawable, null, null, null);
            tvAge.setTextColor(resources.getColorStateList(R.color.blue_text));
            tvAge.setBackgroundResource(R.drawable.bg_open_tech_gender2);
        }else if(sex==2){//女
            Drawable drawable= resources.getDrawable(R.drawable.icon_girl);
            // 这一步必须要做,否则不会显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAge.setCompoundDrawables(drawable, null, null, null);
            tvAge.setTextColor(resources.getColorStateList(R.color.open_teach_gender));
            tvAge.setBackgroundResource(R.drawable.bg_open_tech_gender);
        }else{//不男不女
            // A gender other than 1 or 2 removes the icon but keeps the earlier text color and
            // background.
            tvAge.setCompoundDrawables(null, null, null, null);
        }

        //年龄
        String age=data.getAge()+"岁";
        tvAge.setText(age);

        SimpleRatingBar rb= (SimpleRatingBar)holder.getView(R.id.simpleRatingBar);
        // Same scale as bindComment: the score divided by 20, so 70 gives 3.5 stars.
        rb.setRating(Float.valueOf(data.getScore())/20);//评分比例

        //标签
        bindTags(holder,data.getUserLabel());

        //简介
        TextView tvIntroduce=holder.getView(R.id.tv_teach_introduce);
        // The introduction is parsed as HTML into styled text before it is shown.
        tvIntroduce.setText(Html.fromHtml(StringUtils.nullToEmpty(data.getIntroduction())), null);

        holder.addOnClickListener(R.id.iv_head);
    }

    private void bindTags(BaseViewHolder holder, String labels) {
        LinearLayout llTagContainer = holder.getView(R.id.ll_tag);
        // Clearing first keeps a recycled holder from stacking the previous row's tags onto this
        // one.
        llTagContainer.removeAllViews();
        if (!TextUtils.isEmpty(labels)) {
            // Each comma-separated part becomes one tag, so "java,python" gives "#java" and
            // "#python"; an empty part between two commas still yields a tag reading just "#",
            // while split drops trailing empty parts.
            String[] strings = labels.split(",");
            for (String string : strings) {
                llTagContainer.addView(createTagView(llTagContainer, string));
            }
        }
    }

    /**
     * 创建标签view
     */
    private View createTagView(LinearLayout parent, String name) {
        // The parent is used only for layout parameters and the view is not attached here;
        // bindTags adds it to the container.
        View tag = LayoutInflater
                .from(MyApplication.getInstance().getBaseContext())
                .inflate(R.layout.item_svideo_tag, parent, false);

        TextView nameView = tag.findViewById(R.id.tv);
        nameView.setText("#" + name);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return tag;
    }

    /*
     * 加载h5网页数据
     */
    private void loadDescription(WebView webView,String data){
        // A null base URL and UTF-8 encoding are used, and the whole page text comes from
        // getHtmlData.
        webView.loadDataWithBaseURL(null, getHtmlData(data), "text/html", "UTF-8", "");
    }

    /**
     * Wraps the body fragment in html, head and body tags, with a meta tag declaring UTF-8:
     * "<p>Hi</p>" becomes "<html><head>…</head><body><p>Hi</p></body></html>". StringBuffer
     * appends a null body as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta http-equiv="+quoteMark+"content-type"+quoteMark+" content="+quoteMark+"text/html;charset=utf-8"+quoteMark+"></head>";
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("<html>");
        stringBuffer.append(head);
        stringBuffer.append("<body>");
        stringBuffer.append(bodyHTML);
        stringBuffer.append("</body>");
        stringBuffer.append("</html>");
        return stringBuffer.toString();
    }
}
