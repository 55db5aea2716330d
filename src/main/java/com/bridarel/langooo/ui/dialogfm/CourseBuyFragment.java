/*
 * Shows a bottom sheet with the dia_course_appointment layout at a fixed height.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.ScreenUtils;

public class CourseBuyFragment extends BaseBottomSheetDialogFragment {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_course_appointment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // 200dp is converted to pixels for the current screen density, so the sheet keeps the same
        // physical height across devices.
        setCustomHeight(ScreenUtils.dpToPx(getContext(), 200.0F));
    }
}
