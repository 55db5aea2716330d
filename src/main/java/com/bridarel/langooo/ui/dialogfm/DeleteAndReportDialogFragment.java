/*
 * Bottom sheet offering delete, report and cancel actions for one item identified by targetId.
 * Taps on the buttons or the background arrive in onClick, which either dismisses the sheet or
 * sends one request through apiService. On success the dismiss listener receives a Bundle whose
 * "type" tells the caller which action finished, and then the sheet closes. The caller sets
 * targetId before the user taps.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoReportRequestBean;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;

/**
 * 删除举报
 */
public class DeleteAndReportDialogFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.tv_delete)
    TextView deleteTv;
    @BindView(R.id.tv_report)
    TextView reportTv;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;
    @BindView(R.id.ll)
    View topLl;
    @BindView(R.id.bg)
    View bgView;


    /**
     * Sent as both the report's topic id and the delete request's id; it stays 0 if setTargetId is
     * never called before a tap.
     */
    private int targetId;

    public void setTargetId(int id) {
        this.targetId = id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_delete_report;
    }

    public int getTargetId() {
        return targetId;
    }

    /**
     * The fragment itself is the click listener for all four views, so every tap is routed through
     * onClick by view id.
     */
    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        deleteTv.setOnClickListener(this);
        reportTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        bgView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and background share one branch; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.bg:
                dismiss();
                break;
            case R.id.tv_delete:
                deleteContent();
                break;
            case R.id.tv_report:
                reportContent();
                break;
            default:
                break;
        }
    }

    /**
     * 举报内容
     */
    private void reportContent() {
        // Topic type is fixed at 1 and the text is the pushreport string resource, so every report
        // sent from this sheet carries the same content.
        ShortVideoReportRequestBean requestBean = new ShortVideoReportRequestBean();
        requestBean.setTopicId(targetId);
        requestBean.setTopicType(1);
        requestBean.setContent(getString(R.string.pushreport));
        apiService.reportTopic(requestBean)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<String>(getActivity()) {

                    @Override
                    public void onSuccess(String s, String body) throws IOException {
                        ToastUtils.showToast(getString(R.string.do_success));
                        // Bundle type 1 marks a finished report, while deleteContent sends 2, so
                        // the listener can tell them apart. The listener is optional, and the
                        // sheet closes either way.
                        if (dismissListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            dismissListener.onDismiss(bundle);
                        }
                        dismiss();
                    }

                    // A failure leaves the sheet open with no message, so the user can tap again.
                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    /**
     * 删除内容
     */
    private void deleteContent() {
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean();
        // Request type 1 is separate from the Bundle type 2 sent on success. Unlike reporting,
        // deleting shows no toast.
        requestBean.setType(1);
        requestBean.setId(targetId);
        apiService.markUninterested(requestBean)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<String>(getActivity()) {

                    @Override
                    public void onSuccess(String s, String body) throws IOException {
                        if (dismissListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            dismissListener.onDismiss(bundle);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

}
