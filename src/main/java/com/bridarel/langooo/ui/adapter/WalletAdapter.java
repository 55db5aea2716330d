/*
 * Binds recharge option cells in a wallet grid from GiftBean items. Each cell shows the in-app
 * currency amount and the real-money price. When its list position equals the static
 * WalletActivity.selectedIndex, it takes the highlighted background and orange text; otherwise it
 * takes the plain background and grey text. The screen has to change selectedIndex and rebind the
 * rows for the highlight to move.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.WalletActivity;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo_lib.bean.GiftBean;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter {

    public WalletAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWallet(helper, (GiftBean) item);
    }


    protected void bindWallet(BaseViewHolder helper, GiftBean item) {
        if (item == null) {
            return;
        }
        // The currency amount gets a null prefix and suffix, while the price below gets an empty
        // prefix and the yuan string as suffix.
        FormatUtils.setNumberText((TextView) helper.getView(R.id.tv_wallet_top), item.getLangoooMoney(), null, null);
        FormatUtils.setNumberText((TextView) helper.getView(R.id.tv_wallet_bot), item.getAndroidRealMoney(), "", mContext.getString(R.string.money_yuan));
        RelativeLayout wallet_rl = helper.getView(R.id.rl_wallet_bg);
        TextView wallet_langooo = helper.getView(R.id.tv_wallet_top);
        TextView wallet_money = helper.getView(R.id.tv_wallet_bot);
        TextView wallet_langooo_mark = helper.getView(R.id.tv_wallet_tip);
        // indexOf uses equals, so if an equal item appears earlier in the list the earlier
        // position is used; an item not in the list gives -1.
        int position = getData().indexOf(item);
        // Both branches set the background and every text color, so a recycled cell never keeps
        // the highlight of another position.
        if (WalletActivity.selectedIndex == position) {
            wallet_rl.setBackgroundResource(R.drawable.bg_wallet_press);
            wallet_langooo.setTextColor(ResourceUtils.getColorById(R.color.color_FD6901));
            wallet_langooo_mark.setTextColor(ResourceUtils.getColorById(R.color.color_FD6901));
            wallet_money.setTextColor(ResourceUtils.getColorById(R.color.color_FD6901));
        } else {
            wallet_rl.setBackgroundResource(R.drawable.bg_wallet);
            wallet_langooo.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
            wallet_langooo_mark.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
            wallet_money.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
        }
    }
}
