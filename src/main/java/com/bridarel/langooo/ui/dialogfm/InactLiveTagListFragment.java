/*
 * Bottom sheet that lists labels and lets the user pick one. The adapter shares the labels list,
 * so updateLabels refills it in place and the adapter redraws from that same object.
 * selectedPosition marks which row shows the selected icon. A row tap hands the label name, id and
 * row position to the dismiss listener and closes the sheet, while the close area only closes it.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.ui.bean.LabelBean;
import com.bridarel.langooo.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import com.bridarel.langooo.utils.ScreenUtils;

public class InactLiveTagListFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.close_rl)
    RelativeLayout closeIv;


    private BaseQuickAdapter<LabelBean, BaseViewHolder> adapter;
    /**
     * The adapter reads this exact list, so replacing the object instead of clearing and refilling
     * it would leave the adapter showing old data.
     */
    private List<LabelBean> labels = new ArrayList<>();
    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_inact_live_tag_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        setCallbackDisabled(false);
        // Peek height is the screen height in pixels minus what ScreenUtils.dpToPx returns for 320
        // dp. For example, a 1920 px tall screen with a 960 px result peeks at 960 px.
        setPeekHeight(getResources().getDisplayMetrics().heightPixels - ScreenUtils.dpToPx(getContext(), 320));
        closeIv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_inact_live_tag, labels) {

            @Override
            protected void convert(BaseViewHolder helper, LabelBean item) {
                convertLabel(helper, item);
            }

            protected void convertLabel(BaseViewHolder helper, LabelBean item) {
                if (item != null) {
                    // The row position comes from indexOf, which finds the first equal label, so
                    // when two labels compare equal both take the first one's index.
                    int currPos = labels.indexOf(item);
                    // setGone's flag means visible: true shows the icon and false hides it, so
                    // only the row at selectedPosition shows it.
                    if (selectedPosition == currPos) {
                        helper.setGone(R.id.selected_iv, true);
                    } else {
                        helper.setGone(R.id.selected_iv, false);
                    }
                    helper.setText(R.id.title_tv, item.getLabelName());
                }
            }
        };
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabelBean label = labels.get(position);
                // Without a dismiss listener, a row tap neither reports the choice nor closes the
                // sheet.
                if (dismissListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", label.getLabelName());
                    bundle.putInt("id", label.getId());
                    bundle.putInt("position", position);
                    dismissListener.onDismiss(bundle);
                    dismiss();
                }
            }
        });
    }


    public void updateLabels(List<LabelBean> labels, int selectedPos) {
        // The selection is stored even when labels is null, though then no redraw is requested. If
        // this is called before initViews, the adapter is still null and the filled list is shown
        // once the adapter is built.
        this.selectedPosition = selectedPos;
        if (labels != null) {
            this.labels.clear();
            this.labels.addAll(labels);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_rl:
                dismiss();
                break;
            default:
                break;
        }
    }
}
