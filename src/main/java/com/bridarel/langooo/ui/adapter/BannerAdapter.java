/*
 * Binds HomeRecommendBean cards for a home banner. bindBanner chooses the title string, header
 * image, content text and rl_btn click action from getType. Type 0 shows the sentence and shares
 * it on tap; type 1 opens ListenerDetailsActivity; any other value opens ReadListenDetailActivity.
 * Sharing opens SignShareActivity when SessionHelper reports a user; otherwise it starts
 * LoginPswActivity for a result with request code 100.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.listen.ListenerDetailsActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenDetailActivity;
import com.bridarel.langooo.ui.activity.sign.SignShareActivity;
import com.bridarel.langooo.ui.bean.HomeRecommendBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter {
    public BannerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBanner(helper, (HomeRecommendBean) item);
    }

    protected void bindBanner(BaseViewHolder helper, HomeRecommendBean b) {
        if (b != null) {
            if (b.getType() == 0) {
                helper.setText(R.id.tv_content_title, ResourceUtils.getStringById(R.string.home_vbanner_type1));
                helper.setBackgroundRes(R.id.img_header, R.drawable.home_day_say);
                // Type 0 shows getEnSentence, while the other types show getTitle.
                helper.setText(R.id.tv_content, b.getEnSentence());
                // A new listener is set on every bind and replaces the one from the row's previous
                // item, so the captured b always matches the card on screen.
                helper.getView(R.id.rl_btn).setOnClickListener(view -> onSentenceClick(b, view));
            } else if (b.getType() == 1) {
                helper.setText(R.id.tv_content_title, ResourceUtils.getStringById(R.string.home_vbanner_type2));
                helper.setBackgroundRes(R.id.img_header, R.drawable.home_day_listen);
                helper.setText(R.id.tv_content, b.getTitle());
                helper.getView(R.id.rl_btn).setOnClickListener(view -> openListenDetail(b, view));
            } else {
                helper.setText(R.id.tv_content_title, ResourceUtils.getStringById(R.string.home_vbanner_type3));
                helper.setBackgroundRes(R.id.img_header, R.drawable.home_day_read);
                helper.setText(R.id.tv_content, b.getTitle());
                helper.getView(R.id.rl_btn).setOnClickListener(view -> openReadDetail(b, view));
            }

        }
    }

    private void onSentenceClick(HomeRecommendBean b, View view) {
        shareSentence(b);
    }

    private void openListenDetail(HomeRecommendBean b, View view) {
        // Passes the item's id with the fixed values 1 and 0, the same values the reading card
        // passes to its own screen.
        ListenerDetailsActivity.start(mContext, b.getId(), 1, 0);
    }

    private void openReadDetail(HomeRecommendBean b, View view) {
        ReadListenDetailActivity.startWithTopic(mContext, b.getId(), 1, 0);
    }

    private void shareSentence(HomeRecommendBean b) {
        // The user is checked at tap time, not at bind time, so someone who logs in after the card
        // is bound can share without a rebind.
        if (SessionHelper.getUser() != null) {
            SignShareActivity.start(mContext, StringUtils.nullToEmpty(b.getEnSentence()));
        } else {
            // Request code 100 identifies this login request in the starting screen's result
            // callback.
            LoginPswActivity.startForResult(mContext, 100);
        }
    }

}
