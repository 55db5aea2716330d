/*
 * Builds and shows centered, full-width dialogs for starting a paid video session and for choosing
 * a course to join. Each show method inflates its own layout, fills in text and wires click
 * listeners, then hands the dialog to applyWindowAndShow, which sizes the window, sets the content
 * and displays it. Confirm buttons forward to the caller's ClickCallback and then cancel the
 * dialog, and wallet links open WalletActivity. The two course dialogs keep their selection in
 * static indices that persist across dialogs and lists, and nothing in this class resets them.
 */
package com.bridarel.langooo.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.ui.activity.CouponListActivity;
import com.bridarel.langooo.ui.activity.WalletActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.UserCourseSelectDialogAdapter;
import com.bridarel.langooo.ui.response.UserCourseOnlineResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.MaxHeightRecyclerView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 参加课程弹出框
 */
public class PurchaseDialogHelper {

    /**
     * Index of the course last tapped in showCoursesDialog; being static, it outlives each dialog
     * and is shared by every caller, so a new list starts out with the old index.
     */
    public static int selectedCourseIndex = 0;
    /**
     * Separate index for the appointment dialog, so selecting in one kind of dialog never clears
     * items in the other kind's list.
     */
    public static int selectedAppointCourseIndex = 0;


    /**
     * Created lazily by getInstance; the class has no instance fields, so this single object only
     * serves as a shared entry point to the show methods.
     */
    private static PurchaseDialogHelper instance;

    public static PurchaseDialogHelper getInstance() {
        if (instance == null) {
            instance = new PurchaseDialogHelper();
        }
        return instance;
    }


    /**
     * Private so that instances come only from getInstance.
     */
    private PurchaseDialogHelper() {

    }


    /**
     * 视频 弹出框
     */
    public Dialog showVideoDialog(final Activity context, String title, String hour, DialogUtils.ClickCallback onClick, DialogUtils.DialogStateListener stateListener) {
        // Plain video-call dialog: title and duration, two confirm buttons, a wallet link and a
        // close icon; it is returned already shown so the caller can dismiss it later.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);

        View view = LayoutInflater.from(context).inflate(R.layout.view_contect_video_user, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBuy = view.findViewById(R.id.tv_buy);
        TextView tvBuy2 = view.findViewById(R.id.tv_buy2);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tv_pay = view.findViewById(R.id.tv_pay);

        tvTitle.setText(title);
        // hour is appended as given before the minutes suffix, so a null hour is rendered as
        // "null分钟" by string concatenation.
        tvTime.setText(hour + "分钟");

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // tvBuy passes an empty Bundle while tvBuy2 passes null, so a callback can
                    // tell which button fired by checking whether its argument is null.
                    Bundle data = new Bundle();
                    onClick.onClickCallBack(data);
                    // cancel also dismisses, so the dismiss listener below runs and
                    // stateListener.onDismissed is called after the callback; when onClick is null
                    // the button does nothing and the dialog stays open.
                    dialog.cancel();
                }
            }
        });
        tvBuy2.setOnClickListener(v -> {
            confirmVideoCallback(onClick, dialog, v);
        });

        // Close, back press and outside taps all end in dismissal, so stateListener sees
        // onDismissed for every way the dialog closes.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (stateListener != null) {
                    stateListener.onDismissed(dialog);
                }
            }
        });
        // Registered before applyWindowAndShow calls show, so onShown fires for the first display.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (stateListener != null) {
                    stateListener.onShown(dialog);
                }
            }
        });


        // Opens the wallet without closing the dialog, so the dialog is still there when the user
        // comes back.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                context.startActivity(intent);
            }
        });


        applyWindowAndShow(dialog, view, Gravity.CENTER, true);
        return dialog;
    }

    /**
     * Handler for tvBuy2: sends null to the callback and then cancels; with a null onClick it
     * neither calls back nor closes.
     */
    private static void confirmVideoCallback(DialogUtils.ClickCallback onClick, Dialog dialog, View v) {
        if (onClick != null) {
            onClick.onClickCallBack(null);
            dialog.cancel();
        }
    }

    /**
     * 视频（含价格与优惠券）弹出框
     */
    public Dialog showVideoPriceDialog(final Activity context, String title, String price, String hour, String couponCount, String couponDiscount, DialogUtils.ClickCallback onClick, DialogUtils.DialogStateListener stateListener) {
        // The int from StringUtils.toInt(price) is divided by ten with integer division, so a
        // price of 125 is shown as 12 and the remainder is dropped.
        String coins = StringUtils.nullToEmpty(StringUtils.toInt(price) / 10);
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_contect_video, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvBuy = view.findViewById(R.id.tv_buy);
        TextView tvBuy2 = view.findViewById(R.id.tv_buy2);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tv_pay = view.findViewById(R.id.tv_pay);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv_coupon = view.findViewById(R.id.tv_coupon);
        ImageView iv_money = view.findViewById(R.id.iv_money);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the billing-rules page in the in-app web view without closing this dialog.
                WebViewActivity.start(context, UrlConstants.billingNormUrl);
            }
        });

        tvTitle.setText(title);
        // The formatted coin amount is inserted into the online_price string resource.
        tvPrice.setText(context.getString(R.string.online_price, FormatUtils.formatNumber(coins)));
        tvTime.setText(hour + "分钟");

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    Bundle data = new Bundle();
                    onClick.onClickCallBack(data);
                    dialog.cancel();
                }
            }
        });

        tvBuy2.setOnClickListener(v -> {
            confirmVideoPriceCallback(onClick, dialog, v);
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (stateListener != null) {
                    stateListener.onDismissed(dialog);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (stateListener != null) {
                    stateListener.onShown(dialog);
                }
            }
        });

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                context.startActivity(intent);
            }
        });
        //优先级：优惠金额 > 可用优惠券数量 > 无可用优惠券
        if (!TextUtils.isEmpty(couponDiscount)) {
            // The discount text is shown as given with a leading minus, for example "5" becomes
            // "-5", and tapping opens the coupon list with type 1.
            iv_money.setVisibility(View.VISIBLE);
            tv_coupon.setText("-" + couponDiscount);
            tv_coupon.setTextColor(Color.parseColor("#ffFF3B30"));
            tv_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponListActivity.startWithType(context, 1);
                }
            });
        } else if (!TextUtils.isEmpty(couponCount) && Integer.valueOf(couponCount) > 0) {
            // Reached only when couponDiscount is empty; Integer.valueOf throws
            // NumberFormatException for a non-numeric couponCount such as "abc".
            tv_coupon.setTextColor(Color.parseColor("#ffFF3B30"));
            tv_coupon.setText(context.getString(R.string.coupon_number_use, couponCount));
            iv_money.setVisibility(View.INVISIBLE);
            tv_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponListActivity.startWithType(context, 1);
                }
            });
        } else if (!TextUtils.isEmpty(couponCount) && Integer.valueOf(couponCount) == 0) {
            // Zero coupons greys the text and installs an empty click handler so tapping does
            // nothing; an empty or negative couponCount matches none of the branches and keeps the
            // layout's default text and visibility.
            tv_coupon.setText(context.getString(R.string.coupon_number_no_use));
            tv_coupon.setTextColor(Color.parseColor("#ff8C8C8C"));
            iv_money.setVisibility(View.INVISIBLE);
            tv_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        applyWindowAndShow(dialog, view, Gravity.CENTER, true);
        return dialog;
    }

    /**
     * Same contract as confirmVideoCallback: null goes to the callback, then the dialog is
     * cancelled, and nothing happens when onClick is null.
     */
    private static void confirmVideoPriceCallback(DialogUtils.ClickCallback onClick, Dialog dialog, View v) {
        if (onClick != null) {

            onClick.onClickCallBack(null);
            dialog.cancel();
        }
    }


    /**
     * 参加课程，选择课程弹出框
     */
    public Dialog showCoursesDialog(Object host, final Activity context, String title, String headImg, final List<UserCourseOnlineResponseBean> mList, final DialogUtils.ClickCallback onClick) {
        // Course-selection dialog: the tutor's name and round avatar above a height-limited list
        // of courses; tapping a row moves a single selection flag between items.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        // One Bundle per dialog, handed to the callback by tvBuy; nothing is put into it, so
        // callers read the choice from selectedCourseIndex or from the items' select flags.
        final Bundle data = new Bundle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_contect_video_courses, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tvBuy = view.findViewById(R.id.tv_buy);
        TextView tvBuy2 = view.findViewById(R.id.tv_buy2);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tv_pay = view.findViewById(R.id.tv_pay);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置适配器
        UserCourseSelectDialogAdapter mAdapter = new UserCourseSelectDialogAdapter(mList, context, host);
        // Attaches the adapter to the list so the item click listener set below receives row taps.
        mAdapter.bindToRecyclerView(recyclerView);
        tv_name.setText(StringUtils.nullToEmpty(title));
        Glide.with(context).load(StringUtils.nullToEmpty(headImg))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(iv_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // The loaded bitmap is wrapped in a circular drawable so the avatar
                        // appears as a circle; the placeholder is set by Glide outside setResource
                        // and so is not rounded.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(iv_icon.getResources(), bitmap);
                        drawable.setCircular(true);
                        iv_icon.setImageDrawable(drawable);
                    }
                });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != selectedCourseIndex) {   //如果当前的单击项不是前面点击的选中项，修改前面的选中项checked为false，否则不做修改，
                    // The size check guards against a stale index from an earlier, longer list;
                    // for example index 4 left over when the new list has 3 items would make get
                    // throw.
                    if (selectedCourseIndex < mList.size()) {
                        mList.get(selectedCourseIndex).setSelect(false);
                    }
                }
                //修改当前选中项
                mList.get(position).setSelect(true);
                selectedCourseIndex = position;
                // A full refresh redraws both the item just cleared and the item just selected.
                adapter.notifyDataSetChanged();
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClickCallBack(data);
                    dialog.cancel();
                }
            }
        });
        tvBuy2.setOnClickListener(v -> {
            confirmCoursesCallback(onClick, dialog, v);
        });

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                context.startActivity(intent);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog sets no dismiss or show listener, so closing here notifies nobody;
                // unlike the video dialogs, close uses dismiss rather than cancel.
                dialog.dismiss();
            }
        });
        applyWindowAndShow(dialog, view, Gravity.CENTER, true);
        return dialog;
    }


    /**
     * Handler for tvBuy2 in the course dialog: passes null instead of the dialog's Bundle, then
     * cancels, and does nothing when onClick is null.
     */
    private static void confirmCoursesCallback(DialogUtils.ClickCallback onClick, Dialog dialog, View v) {
        if (onClick != null) {
            onClick.onClickCallBack(null);
            dialog.cancel();
        }
    }

    /**
     * 参加预约型课程
     */
    public Dialog showAppointCoursesDialog(Object host, final Activity context, String title, String headImg, final List<UserCourseOnlineResponseBean> mList, final DialogUtils.ClickCallback onClick) {
        // Appointment variant of the course dialog: same header, list and single selection, but
        // with one confirm button and its own static index.
        final Dialog dialog = new Dialog(context, R.style.NoTitleDialog);
        final Bundle data = new Bundle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_contect_video_courses_appoint, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tvBuy2 = view.findViewById(R.id.tv_buy2);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tv_pay = view.findViewById(R.id.tv_pay);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //设置适配器
        UserCourseSelectDialogAdapter mAdapter = new UserCourseSelectDialogAdapter(mList, context, host, 1);
        mAdapter.bindToRecyclerView(recyclerView);


        tv_name.setText(StringUtils.nullToEmpty(title));
        Glide.with(context).load(StringUtils.nullToEmpty(headImg))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(iv_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(iv_icon.getResources(), bitmap);
                        drawable.setCircular(true);
                        iv_icon.setImageDrawable(drawable);
                    }
                });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != selectedAppointCourseIndex) {   //如果当前的单击项不是前面点击的选中项，修改前面的选中项checked为false，否则不做修改，
                    // Same stale-index guard as the course dialog, applied to
                    // selectedAppointCourseIndex.
                    if (selectedAppointCourseIndex < mList.size()) {
                        mList.get(selectedAppointCourseIndex).setSelect(false);
                    }
                }
                //修改当前选中项
                mList.get(position).setSelect(true);
                selectedAppointCourseIndex = position;
                adapter.notifyDataSetChanged();
            }
        });

        tvBuy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only confirm here passes the dialog's empty Bundle, not null as tvBuy2 does
                // in showCoursesDialog, so callbacks shared between the two dialogs see different
                // arguments for the same button id.
                if (onClick != null) {
                    onClick.onClickCallBack(data);
                    dialog.cancel();
                }
            }
        });


        // Opens the wallet while the dialog stays on screen.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                context.startActivity(intent);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        applyWindowAndShow(dialog, view, Gravity.CENTER, true);
        return dialog;
    }


    /**
     * The last parameter drives both setCancelable and setCanceledOnTouchOutside, so passing true
     * lets both the back key and taps outside cancel the dialog; all four show methods pass CENTER
     * and true.
     */
    private static void applyWindowAndShow(Dialog dialog, View view, int gravity, boolean canceledOnTouchOutside) {
        Window win = dialog.getWindow();
        win.setGravity(gravity);
        // The width fills the screen while the height wraps the inflated content; the window is
        // laid out before the content view is set and the dialog is shown.
        win.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Showing here triggers any OnShowListener set earlier, which in the two video dialogs
        // forwards to stateListener.onShown.
        dialog.show();
    }


}
