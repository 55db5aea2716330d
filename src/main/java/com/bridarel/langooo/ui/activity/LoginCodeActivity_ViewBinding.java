/*
 * Binds LoginCodeActivity's close button, phone label and code field by id, and routes
 * close-button clicks to the activity's onClick. Every lookup is required, so a missing id or a
 * wrong widget type throws at bind time. unbind clears the fields and detaches the click listener,
 * and may run only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.VerificationCodeEditText;

public class LoginCodeActivity_ViewBinding implements Unbinder {
    private LoginCodeActivity target;

    /**
     * Kept so unbind can remove the click listener from this same view after the field is cleared.
     */
    private View closeView;

    @UiThread
    public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
        this.target = target;

        View view;
        // The view is found and cast in two steps because the same view is also given a click
        // listener below.
        view = Utils.findRequiredView(source, R.id.imbtn_colse, "field 'imbtn_colse' and method 'onClick'");
        target.imbtn_colse = Utils.castView(view, R.id.imbtn_colse, "field 'imbtn_colse'", ImageButton.class);
        closeView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_show_phone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'tv_show_phone'", TextView.class);
        target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", VerificationCodeEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginCodeActivity target = this.target;
        // A second call finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imbtn_colse = null;
        target.tv_show_phone = null;
        target.et_verification_code = null;

        // Removing the listener releases its hold on the activity, which the anonymous listener
        // captured as target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
