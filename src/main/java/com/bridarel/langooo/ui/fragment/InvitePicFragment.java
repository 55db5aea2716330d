/*
 * Renders an invite card from an InviteDetailBean passed in as a Serializable argument. The card
 * has a Glide-loaded poster, a title formatted with the user number through the langooo_num
 * string, and a QR code generated from the invite URL. initView reads the argument first and then
 * fills the views.
 */
package com.bridarel.langooo.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.bean.InviteDetailBean;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.QrCodeUtils;

import java.io.Serializable;

public class InvitePicFragment extends BaseFragment {
    @BindView(R.id.iv_pic)
    ImageView picIv;
    @BindView(R.id.iv_qr)
    ImageView qrIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_des)
    TextView desTv;
    /**
     * Set only by readArguments; it stays null when the "bean" argument is absent.
     */
    private InviteDetailBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_pic;
    }


    public static InvitePicFragment newInstance(InviteDetailBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("bean",bean);
        InvitePicFragment fragment = new InvitePicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Arguments must be read first: showInvite dereferences bean, which stays null when no
        // "bean" argument was given.
        readArguments();
        showInvite();
    }

    private void showInvite() {
        // The same drawable shows while the poster loads and when the load fails.
        Glide.with(this).load(StringUtils.nullToEmpty(bean.getPoster())).asBitmap()
                .error(R.drawable.default_ima_bg_small)
                .placeholder(R.drawable.default_ima_bg_small)
                .into(picIv);
        titleTv.setText(getString(R.string.langooo_num, StringUtils.nullToEmpty(bean.getUserNo())));
        // The same size is passed for width and height, so the QR bitmap is square at 50 dp
        // converted to pixels.
        int qrSize = ScreenUtils.dpToPx(getContext(), 50);
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(StringUtils.nullToEmpty(bean.getInviteUrl()), qrSize, qrSize);
        qrIv.setImageBitmap(qrCodeBitmap);
    }

    private void readArguments() {
        Bundle arguments=getArguments();
        if (arguments!=null){
            Serializable json = arguments.getSerializable("bean");
            if (json!=null){
                // The cast requires that the stored value is an InviteDetailBean; newInstance
                // stores exactly that type under "bean".
                bean=(InviteDetailBean)json;
            }
        }

    }
}
