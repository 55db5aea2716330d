/*
 * Bottom sheet that shows a title, a body text and one button labelled by the "data" argument.
 * newInstance packs the three strings into arguments, and initViews reads them back and sets the
 * sheet height to half the screen. It then calls setCallbackDisabled(true), fills the views with
 * null turned to empty, and attaches the click listener. Pressing the button reports to
 * dismissListener with a null argument.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;

public class SingleStrDialogFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.tv_comm_title)
    TextView tv_comm_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn)
    Button btn;
    private String title;
    private String content;
    private String data;

    /**
     * The keys used here must match those that readArguments reads.
     */
    public static SingleStrDialogFragment newInstance(String title, String content, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("data", data);
        SingleStrDialogFragment dialogFragment = new SingleStrDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_str;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View currentView) {
        readArguments();
        // Half the screen height, for example 960 px on a 1920 px screen.
        setCustomHeight(ScreenUtils.getScreenHeight(hostActivity) / 2);
        setCallbackDisabled(true);
        fillViews();
        calculateSheetHeight();
    }

    /**
     * Only registers this fragment as the button's click listener; it sets no height.
     */
    private void calculateSheetHeight() {
        btn.setOnClickListener(this);
    }

    /**
     * The base class handles the click first; only the button then reports to dismissListener with
     * null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn) {
            dismissListener.onDismiss(null);
        }
    }

    private void fillViews() {
        tv_comm_title.setText(StringUtils.nullToEmpty(title));
        tv_content.setText(StringUtils.nullToEmpty(content));
        btn.setText(StringUtils.nullToEmpty(data));
    }

    /**
     * Missing arguments leave all three strings null, and fillViews shows them as empty text.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            content = arguments.getString("content");
            data = arguments.getString("data");
        }
    }

}
