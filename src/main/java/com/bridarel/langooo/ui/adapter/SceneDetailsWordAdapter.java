/*
 * Binds scene vocabulary rows: the word, its phonetic text and an HTML-formatted meaning, plus a
 * marked state. Marked words show img_like and the marked icon. Unmarked words hide img_like and
 * offer the mark button as a child click.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.SceneWordBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class SceneDetailsWordAdapter extends BaseQuickAdapter<SceneWordBean, BaseViewHolder> {
    public SceneDetailsWordAdapter(int layoutResId, @Nullable List<SceneWordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneWordBean item) {
        if (item != null) {
            // The meaning is parsed as HTML, so tags in the paraphrase render as styling rather
            // than appearing as literal text.
            helper
                    .setText(R.id.tv_en, StringUtils.nullToEmpty(item.getWord()))
                    .setText(R.id.tv_yinbiao, StringUtils.nullToEmpty(item.getSyllable()))
                    .setText(R.id.tv_content, Html.fromHtml(StringUtils.nullToEmpty(item.getWordParaphrase())))
            ;
            ImageView likeView = (ImageView) helper.getView(R.id.img_like);
            ImageButton markButton = (ImageButton) helper.getView(R.id.imgbtn_mark);
            if (item.isMarked()) {
                likeView.setVisibility(View.VISIBLE);
                markButton.setBackgroundResource(R.drawable.icon_marked);
            } else {
                // INVISIBLE, unlike GONE, keeps the icon's space, so marked and unmarked rows keep
                // the same layout.
                likeView.setVisibility(View.INVISIBLE);
                markButton.setBackgroundResource(R.drawable.icon_mark);
                // Marked rows skip this registration, so a click for the mark button is set up
                // only while the word is unmarked.
                helper.addOnClickListener(R.id.imgbtn_mark);
            }
        }
    }
}
