/*
 * Binds the home menu row from a HomeMenuBean: two tip labels driven by its HomeMaskTipBean flags,
 * and four menu blocks whose clicks open the listen list, the read list, the scene home screen and
 * the exercises screen. The listen and read entries start their lists for a result, using request
 * codes owned by the player and detail activities.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.bridarel.langooo.ui.activity.listen.ListenListActivity;
import com.bridarel.langooo.ui.activity.listen.ListenPlayerActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenDetailActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenListActivity;
import com.bridarel.langooo.ui.activity.scene.SceneHomeActivity;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.home.HomeMaskTipBean;
import com.bridarel.langooo.ui.bean.home.HomeMenuBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.cvideo.VideoUtils;

public class HomeMenuDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof HomeMenuBean) {
            HomeMaskTipBean homeMaskTipBean = ((HomeMenuBean) bean).getHomeMaskTipBean();
            // Each tip checks its "new" flag first, so when both flags equal 1 the new label wins;
            // any value other than 1 counts as unset. setVisible(false) makes a tip invisible but
            // keeps its space in the layout.
            if (homeMaskTipBean != null) {
                if (homeMaskTipBean.getIsNewListten() == 1) {
                    holder.setVisible(R.id.tv_tip1, true);
                    holder.setText(R.id.tv_tip1, StringUtils.nullToEmpty(mContext.getString(R.string.sign_new)));
                } else if (homeMaskTipBean.getListenMarkEarnScore() == 1) {
                    holder.setVisible(R.id.tv_tip1, true);
                    holder.setText(R.id.tv_tip1, StringUtils.nullToEmpty(mContext.getString(R.string.sign_integral_get)));
                } else {
                    holder.setVisible(R.id.tv_tip1, false);
                }
                if (homeMaskTipBean.getIsNewReading() == 1) {
                    holder.setVisible(R.id.tv_tip2, true);
                    holder.setText(R.id.tv_tip2, StringUtils.nullToEmpty(mContext.getString(R.string.sign_new)));
                } else if (homeMaskTipBean.getReadingMarkEarnScore() == 1) {
                    holder.setVisible(R.id.tv_tip2, true);
                    holder.setText(R.id.tv_tip2, StringUtils.nullToEmpty(mContext.getString(R.string.sign_integral_get)));
                } else {
                    holder.setVisible(R.id.tv_tip2, false);
                }
            } else {
                // Without tip data both labels are hidden, so a recycled row shows no stale tip.
                holder.setVisible(R.id.tv_tip1, false);
                holder.setVisible(R.id.tv_tip2, false);
            }
            // getView returns null for ids missing from the layout, so each block is checked
            // first. Listeners are set anew on every bind, replacing the previous row's listeners.
            View menuListen = holder.getView(R.id.ll_menu_1);
            if (menuListen != null) {
                menuListen.setOnClickListener(v -> openListenList(v));
            }
            View menuRead = holder.getView(R.id.ll_menu_2);
            if (menuRead != null) {
                menuRead.setOnClickListener(v -> openReadList(v));
            }
            View menuScene = holder.getView(R.id.ll_menu_3);
            if (menuScene != null) {
                menuScene.setOnClickListener(v -> openScene(v));
            }
            View menuExercises = holder.getView(R.id.ll_menu_4);
            if (menuExercises != null) {
                menuExercises.setOnClickListener(v -> openExercises(v));
            }
        }
    }

    private void openListenList(View view) {
        // Started for a result with ListenPlayerActivity's request code, from the activity that
        // VideoUtils.getActivity returns for mContext.
        ListenListActivity.startForResult(VideoUtils.getActivity(mContext), ListenPlayerActivity.requestCode);
    }

    private void openReadList(View view) {
        // Follows the same pattern as the listen entry, but uses ReadListenDetailActivity's
        // request code.
        ReadListenListActivity.startForResult(VideoUtils.getActivity(mContext), ReadListenDetailActivity.requestCode);
    }

    private void openScene(View view) {
        SceneHomeActivity.launch(getActivity());
    }

    private void openExercises(View view) {
        // Exercises open in FragmentDoActivity with the ExercisesMain content type, and no result
        // is requested.
        FragmentDoActivity.start(mContext, FragmentDoActivity.ContentType.ExercisesMain);
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_HOME_MENU;
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_home_menu;
    }
}
