/*
 * Shows one mark loaded by id, in one of two layouts chosen by the "falg" extra. Flag 3 shows a
 * text body and links to a user page by "toUid"; any other flag shows a cover image, a phrase and
 * its translation, and links to a video or a course. Category names are split on commas and shown
 * as tags. Sharing needs a completed load, and editing categories reloads the details on a result
 * of 100. Both back paths set result 100 so the list screen reloads.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.MarkDetailsBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.io.IOException;
import java.util.ArrayList;

public class MarkSentenceDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbar_right_icon;
    @BindView(R.id.img_details_head_bg)
    ImageView img_details_head_bg;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.tv_details_en)
    TextView tv_details_en;
    @BindView(R.id.tv_details_ch)
    TextView tv_details_ch;
    @BindView(R.id.rl_original_video)
    RelativeLayout rl_original_video;
    @BindView(R.id.rl_add_label)
    RelativeLayout rl_add_label;
    @BindView(R.id.flowerLayout)
    FlowGroupView flowerLayout;
    @BindView(R.id.sentence_ll)
    View sententceView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * detailId, flag and teacherId come from the extras. resType and resId are filled only when a
     * non-3 mark loads.
     */
    private int detailId;
    private int resType;
    private int resId;
    private int flag;
    private int teacherId;
    /**
     * Becomes true after the first non-null response. Sharing checks it because detailsBean is
     * null until then.
     */
    private boolean loaded = false;
    MarkDetailsBean detailsBean;
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readIntent must run before loadDetails, because it sets detailId. A missing "data"
        // bundle leaves every id at 0.
        readIntent();
        setupToolbar();
        bindClicks();
        loadDetails();
    }

    private void setupToolbar() {
        setBackButton();
        toolbar_right_icon.setVisibility(View.VISIBLE);
        toolbar_right_icon.setBackgroundResource(R.drawable.share_black);
    }

    private void readIntent(){
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null){
            detailId = bundle.getInt("id");
            flag = bundle.getInt("falg");
            teacherId = bundle.getInt("toUid");
        }
        updateViewMode();
    }

    /**
     * Flag 3 hides the sentence block and shows the plain text view. Any other value does the
     * reverse, and the header label changes to match.
     */
    private void updateViewMode(){
        if (flag == 3){
            sententceView.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            toTv.setText(getString(R.string.spoken_attachment));
        }else{
            sententceView.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            toTv.setText(getString(R.string.original_video));
        }
    }

    /**
     * On a null response or a failure nothing changes, and loaded keeps its previous value.
     */
    private void loadDetails() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(detailId);
        apiService.getMarkDetail(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<MarkDetailsBean>(this) {
            @Override
            public void onSuccess(MarkDetailsBean data, String message) throws IOException {
                if (data != null){
                    showDetails(data);
                    loaded = true;
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mark_details;
    }

    /**
     * The Glide image options are a center crop followed by rounded corners of 5.
     */
    private void showDetails(MarkDetailsBean detailsBean) {
        this.detailsBean = detailsBean;
        if (flag == 3){
            contentTv.setText(detailsBean.getContent());
        }else{
            Glide.with(this).load(StringUtils.nullToEmpty(detailsBean.getCoverImg())).placeholder(R.drawable.default_ima_bg).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(this), new RoundedCornersTransformation(this, 5)}).into(img_details_head_bg);
            tv_details_en.setText(StringUtils.nullToEmpty(detailsBean.getPhrase()));
            tv_details_ch.setText(StringUtils.nullToEmpty(detailsBean.getTranslatedPhrase()));
            resType = StringUtils.toInt(detailsBean.getMarkResType());
            resId = StringUtils.toInt(detailsBean.getMarkResId());
        }
        String categories = StringUtils.nullToEmpty(detailsBean.getMarkCategoryName());
        // Old tags are removed first, so a reload after a category edit does not add duplicates.
        flowerLayout.removeAllViews();
        if (TextUtils.isEmpty(categories)) {
            flowerLayout.setVisibility(View.GONE);
        } else {
            flowerLayout.setVisibility(View.VISIBLE);
            // Example: "Grammar,Travel" gives two tags, "#Grammar" and "#Travel".
            String[] labels = categories.split(",");
            for (String lable : labels) {
                flowerLayout.addView(createLabelView(lable));
            }
        }
    }

    private View createLabelView(String labelName) {
        View view = ResourceUtils.inflateViewById(R.layout.layout_label);
        TextView labelView = view.findViewById(R.id.ctv);
        labelView.setBackgroundResource( R.drawable.bg_efeff3);
        labelView.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
        labelView.setText("#" + labelName);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    private void bindClicks() {
        rl_add_label.setOnClickListener(this);
        rl_original_video.setOnClickListener(this);
        toolbar_left.setOnClickListener(this);
        toolbar_right_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // For flag 3 this row opens the teacher's user page; otherwise it opens the mark's
            // source.
            case R.id.rl_original_video:
                if (flag == 3){
                    UserCenterActivity.launch(this,teacherId);
                }else{
                    openSourcePage();
                }
                break;
            case R.id.rl_add_label:
                addToCategory();
                break;
            case R.id.toolbar_left:
                // Result 100 makes MarkListActivity reload page 1 and the category counts.
                setResult(100);
                finish();
                break;
            case R.id.toolbar_right_icon:
                if (loaded){
                    share();
                }else{
                    ToastUtils.showToast(getString(R.string.is_loading));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resource type 2 opens a short video by resId. Any other type opens the course package, but
     * only once details have loaded.
     */
    private void openSourcePage(){
        if (resType == 2){
            StudyVideoActivity.startWithShortVideo(this,StringUtils.toInt(resId));
        }else if (detailsBean != null){
            CourseDetailsActivity.start(this,StringUtils.toInt(detailsBean.getCoursePackageId()),false);
        }
    }

    private void share(){
        ShareBean bean = detailsBean.getShareResponse();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        // The link is the share URL with the topic id appended as a query. Example: URL "S" with
        // topic id 7 gives "S?id=7".
        String shareUrl = StringUtils.nullToEmpty(bean.getShareUrl()) + "?id=" + bean.getShareTopicId();
        dialogFragment.configureShare(this, StringUtils.nullToEmpty(bean.getShareThumbnail()),
                StringUtils.nullToEmpty(bean.getShareTitle()),
                shareUrl,
                StringUtils.nullToEmpty(bean.getShareDesc()));
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Does nothing before details load. Flag 3 sends type 3 and the mark id as the string "ids".
     * Other flags send type 1, the sentence id, the mark id under "falg" and the current category
     * list.
     */
    private void addToCategory(){
        if(detailsBean!=null){
            if (flag == 3){
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("ids", StringUtils.nullToEmpty(detailsBean.getId()));
                openActivityForResultWithBundle(AddMarkClassActivity.class, bundle, 100);
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("id", StringUtils.toInt(detailsBean.getSentenceId()));
                bundle.putInt("falg", StringUtils.toInt(detailsBean.getId()));
                bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) detailsBean.getCategoryList());
                openActivityForResultWithBundle(AddMarkClassActivity.class, bundle, 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100){
            loadDetails();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 100 and finishes, then still passes the event on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }
}
