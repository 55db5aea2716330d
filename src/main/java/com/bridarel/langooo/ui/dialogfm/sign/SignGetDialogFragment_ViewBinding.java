/*
 * Binds the sign-in dialog's views to fields of a SignGetDialogFragment and later clears them. The
 * constructor looks up every view by id inside the inflated source view and writes it straight
 * into the fragment's fields, including four seven-entry lists, one entry per slot ll1 to ll7.
 * unbind() reverses this by nulling the same fields, and it may run only once per binding. The
 * fragment reads these fields only between construction and unbind().
 */
package com.bridarel.langooo.ui.dialogfm.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

//签到弹窗
public class SignGetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind() sets it to null, and that null is how a second
     * unbind() call is detected.
     */
    private SignGetDialogFragment target;

    /**
     * Each ButterKnife Utils.findRequired* call throws if its id is missing from source, and the
     * quoted field name goes into that error, so every id listed here must exist in the layout.
     */
    @UiThread
    public SignGetDialogFragment_ViewBinding(SignGetDialogFragment target, View source) {
        this.target = target;

        target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", ImageView.class);

        // signLayout, redLayout, redGetLayout and redGetView are looked up as plain View, so any
        // view type with that id is accepted; the other single fields are cast to ImageView or
        // TextView and fail if the layout declares another type.
        target.signLayout = Utils.findRequiredView(source, R.id.ll_tip, "field 'signLayout'");
        target.signSignsTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_num_money, "field 'signSignsTv'", TextView.class);
        target.signCashIv = Utils.findRequiredViewAsType(source, R.id.iv_sign_cash, "field 'signCashIv'", ImageView.class);
        target.signDoTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_do, "field 'signDoTv'", TextView.class);

        target.redLayout = Utils.findRequiredView(source, R.id.ll_red, "field 'redLayout'");
        target.redTypeIv = Utils.findRequiredViewAsType(source, R.id.iv_red_signs, "field 'redTypeIv'", ImageView.class);
        target.redMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'redMoneyTv'", TextView.class);

        target.redGetLayout = Utils.findRequiredView(source, R.id.ll_red_do, "field 'redGetLayout'");
        target.redGetTypeIv = Utils.findRequiredViewAsType(source, R.id.iv_red_do_signs, "field 'redGetTypeIv'", ImageView.class);
        target.redGetView= Utils.findRequiredView(source, R.id.ll_red_do_get, "field 'redGetView'");

        // The list keeps argument order, so index 0 is ll1 and index 6 is ll7; the other three
        // lists follow the same order, so one index addresses the same slot in all four.
        target.signViewList = Utils.listOf(Utils.findRequiredView(source, R.id.ll1, "field 'signViewList'"), Utils.findRequiredView(source, R.id.ll2, "field 'signViewList'"), Utils.findRequiredView(source, R.id.ll3, "field 'signViewList'"), Utils.findRequiredView(source, R.id.ll4, "field 'signViewList'"),
                Utils.findRequiredView(source, R.id.ll5, "field 'signViewList'"), Utils.findRequiredView(source, R.id.ll6, "field 'signViewList'"), Utils.findRequiredView(source, R.id.ll7, "field 'signViewList'"));

        // Image ids follow the pattern iv<slot>1, for example iv31 lands at index 2, the third
        // slot.
        target.signDayIvList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.iv11, "field 'signDayIvList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv21, "field 'signDayIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv31, "field 'signDayIvList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv41, "field 'signDayIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv51, "field 'signDayIvList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv61, "field 'signDayIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv71, "field 'signDayIvList'", ImageView.class));

        // Second image of each slot, ids iv<slot>2, for example iv72 at index 6.
        target.signShowIvList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.iv12, "field 'signShowIvList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv22, "field 'signShowIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv32, "field 'signShowIvList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv42, "field 'signShowIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv52, "field 'signShowIvList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv62, "field 'signShowIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv72, "field 'signShowIvList'", ImageView.class));

        // Text view of each slot, tv1 at index 0 through tv7 at index 6.
        target.signGetTvList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv1, "field 'signGetTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv2, "field 'signGetTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv3, "field 'signGetTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv4, "field 'signGetTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv5, "field 'signGetTvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv6, "field 'signGetTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv7, "field 'signGetTvList'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        SignGetDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call fails at the check above
        // instead of clearing the fields again.
        this.target = null;

        target.closeIv = null;

        target.signLayout = null;
        target.signSignsTv = null;
        target.signCashIv = null;
        target.signDoTv = null;

        target.redLayout = null;
        target.redTypeIv = null;
        target.redMoneyTv = null;

        target.redGetLayout = null;
        target.redGetTypeIv = null;
        target.redGetView = null;

        target.signViewList = null;

        target.signDayIvList = null;
        target.signShowIvList = null;
        target.signGetTvList = null;
    }
}
