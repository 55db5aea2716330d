/*
 * Shows a list of photos as swipeable full-screen pages in the preview activity. instantiateItem
 * inflates a zoomable view for each page, loads the image with Glide from a local file or a URL,
 * and adds the view to the container. The view itself is the page key, which isViewFromObject and
 * destroyItem rely on. Tapping a photo closes the preview.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.PhotoPreActivity;
import com.bridarel.langooo_lib.bean.PhotoBean;
import com.bridarel.langooo_lib.views.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<PhotoBean> photos;
    /**
     * Held so that a tap on any page can finish the preview screen.
     */
    private PhotoPreActivity activity;

    public PhotoPagerAdapter(PhotoPreActivity activity, List<PhotoBean> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view = View.inflate(context, R.layout.item_photo, null);
        PhotoBean photo = photos.get(position);
        if (photo != null) {
            PhotoView img = view.findViewById(R.id.photo_view);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            img.enable();
            // Type 3 marks a path on the device, which Glide receives as a file Uri; other types
            // pass the stored string as it is.
            if (photo.getType() == 3) {//本地文件
                File file = new File(photo.getPhotoUrl());
                Glide.with(context).load(Uri.fromFile(file)).placeholder(R.drawable.default_ima_bg_square).error(R.drawable.default_ima_bg_square).into(img);
            } else {
                Glide.with(context).load(photo.getPhotoUrl()).placeholder(R.drawable.default_ima_bg_square).error(R.drawable.default_ima_bg_square).into(img);
            }
            // A null entry skips this add, so the returned view is never attached.
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }
}
