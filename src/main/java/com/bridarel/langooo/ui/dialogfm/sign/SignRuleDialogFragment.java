/*
 * Shows a rule text in a bottom sheet. A title and description are passed in through newInstance's
 * argument bundle, read back in onCreate, and written to two text views in initViews. If either
 * string is null or empty, the sheet dismisses itself at once. The close icon also dismisses it.
 */
package com.bridarel.langooo.ui.dialogfm.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;

public class SignRuleDialogFragment extends BaseBottomSheetDialogFragment {

    TextView titleTv;
    TextView desTv;
    ImageView closeIv;

    private String title;
    private String des;

    /**
     * The keys "title" and "des" must match those read in calculateSheetHeight, or both fields
     * stay null and the sheet closes immediately.
     */
    public static SignRuleDialogFragment newInstance(String title, String des) {

        SignRuleDialogFragment fragment = new SignRuleDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("des", des);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calculateSheetHeight();
    }

    /**
     * Despite its name this only copies the arguments into fields; without an argument bundle both
     * stay null, which initViews treats as empty.
     */
    private void calculateSheetHeight() {
        Bundle args = getArguments();
        if(args != null) {
            this.title = args.getString("title");
            this.des = args.getString("des");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_sign_rule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        setPeekHeight(0);
        setCallbackDisabled(true);

        titleTv = contentView.findViewById(R.id.tv_title);
        desTv = contentView.findViewById(R.id.tv_des);
        closeIv = contentView.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(v->onCloseClick(v));

        // The close listener is attached before this check; when either string is empty the sheet
        // dismisses and the text views are left unset.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(des)) {
            dismiss();
            return;
        }
        titleTv.setText(title);
        desTv.setText(des);
    }
    private void onCloseClick(View v) {
        dismiss();
    }
}
