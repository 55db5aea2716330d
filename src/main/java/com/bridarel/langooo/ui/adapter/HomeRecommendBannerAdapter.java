/*
 * Fills a vertical banner with daily recommendation cards. Each HomeRecommendBean's type picks the
 * card's title string, header image and tap target. Type 0 opens sign sharing with the English
 * sentence, type 1 opens a listening detail, and every other type opens a reading detail. The
 * sentence text is shown in all three cases.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.listen.ListenerDetailsActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenDetailActivity;
import com.bridarel.langooo.ui.activity.sign.SignShareActivity;
import com.bridarel.langooo.ui.bean.HomeRecommendBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.views.vertical_bannar_view.BaseBannerAdapter;
import com.bridarel.langooo_lib.views.vertical_bannar_view.VerticalBannerView;

import java.util.List;

/**
 * 描    述：每日一推
 */
public class HomeRecommendBannerAdapter extends BaseBannerAdapter<HomeRecommendBean> {

    /**
     * Context used to start the target activities when the button is tapped.
     */
    private Context context;

    public HomeRecommendBannerAdapter(Context context, List<HomeRecommendBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View createItemView(VerticalBannerView view) {
        // Inflated with a null root, so layout attributes on the item's root element are not
        // applied here.
        return LayoutInflater.from(view.getContext()).inflate(R.layout.item_home_today_recommend, null);
    }

    @Override
    public void bindItemView(View view, HomeRecommendBean bean) {
        if (bean != null) {
            TextView title = view.findViewById(R.id.tv_content_title);
            ImageView imgHeader = view.findViewById(R.id.img_header);
            TextView content = view.findViewById(R.id.tv_content);
            RelativeLayout rlBtn = view.findViewById(R.id.rl_btn);
            // Each branch sets the title, header image, text and listener, so a recycled item view
            // never keeps another type's look or tap target.
            if (bean.getType() == 0) {
                title.setText(ResourceUtils.getStringById(R.string.home_vbanner_type1));
                imgHeader.setBackgroundResource(R.drawable.home_day_say);
                content.setText(bean.getEnSentence());
                rlBtn.setOnClickListener(v -> openSignShare(bean, v));
            } else if (bean.getType() == 1) {
                title.setText(ResourceUtils.getStringById(R.string.home_vbanner_type2));
                imgHeader.setBackgroundResource(R.drawable.home_day_listen);
                content.setText(bean.getEnSentence());
                rlBtn.setOnClickListener(v -> openListenDetail(bean, v));
            } else {
                title.setText(ResourceUtils.getStringById(R.string.home_vbanner_type3));
                imgHeader.setBackgroundResource(R.drawable.home_day_read);
                content.setText(bean.getEnSentence());
                rlBtn.setOnClickListener(v -> openReadDetail(bean, v));
            }
        }
    }

    /**
     * A null sentence is passed to the sharing screen as an empty string; the clicked view is not
     * used.
     */
    private void openSignShare(HomeRecommendBean bean, View v) {
        SignShareActivity.start(context, StringUtils.nullToEmpty(bean.getEnSentence()));
    }

    /**
     * Passes the bean id with the fixed arguments 1 and 0; the clicked view is not used.
     */
    private void openListenDetail(HomeRecommendBean bean, View v) {
        ListenerDetailsActivity.start(context, bean.getId(), 1, 0);
    }

    /**
     * Uses the same fixed arguments as the listening path, but goes through startWithTopic on the
     * reading screen.
     */
    private void openReadDetail(HomeRecommendBean bean, View v) {
        ReadListenDetailActivity.startWithTopic(context, bean.getId(), 1, 0);
    }
}
