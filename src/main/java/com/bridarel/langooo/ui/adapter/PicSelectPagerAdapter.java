/*
 * Pages through selected pictures in a full-screen preview. Each page inflates the shared photo
 * layout, enables zoom on the PhotoView, loads the picture URL through Glide with a placeholder
 * and error image, and finishes the preview activity on tap. The page view doubles as the key for
 * isViewFromObject and destroyItem.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.answer.CommonPicSelectPreActivity;
import com.bridarel.langooo.ui.bean.delegate.CommonPicSelectBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.views.photoview.PhotoView;

import java.util.List;

public class PicSelectPagerAdapter extends PagerAdapter {
    private List<CommonPicSelectBean> pics;
    private CommonPicSelectPreActivity activity;

    public PicSelectPagerAdapter(CommonPicSelectPreActivity activity, List<CommonPicSelectBean> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view = View.inflate(context, R.layout.item_photo, null);
        CommonPicSelectBean photo = pics.get(position);
        if (photo != null) {
            PhotoView img = view.findViewById(R.id.photo_view);
            // closeActivity finishes the activity held since construction.
            img.setOnClickListener(this::closeActivity);
            img.enable();
            // A null URL is passed to Glide as an empty string.
            Glide.with(context).load(StringUtils.nullToEmpty(photo.getPicUrl())).placeholder(R.drawable.default_ima_bg_square).error(R.drawable.default_ima_bg_square).into(img);
            container.addView(view);
        }
        // For a null entry the view is returned without being added to the container.
        return view;
    }

    private void closeActivity(View v) {
        activity.finish();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
