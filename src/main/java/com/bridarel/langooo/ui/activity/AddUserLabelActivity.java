/*
 * Edits the user's personal labels. readIntentData takes label names from the bundle, and
 * initLabelViews turns them into LabelBeans shown as selected chips in flowerLayout_self, followed
 * by a "+" entry with id -1. Each tap toggles a chip in and out of selectedLabels. A new name
 * typed in the input box is checked, appended before the "+" entry, and the row is rebuilt. Saving
 * posts the comma-joined selected names, stores the returned user in SessionHelper, posts two
 * EventBus messages and closes. editState marks unsaved changes, so the back key and the toolbar's
 * left button ask first through a dialog.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LabelBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.SaveUserLabelRequestBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.views.FlowGroupView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 添加个性化标签
 */
public class AddUserLabelActivity extends BaseActivity {


    /**
     * All labels in display order, with the "+" entry (id -1) kept last.
     */
    private List<LabelBean> labels = new ArrayList<>();

    /**
     * Labels currently chosen. createLabelView adds every non-"+" label here as it builds its
     * view, so each freshly drawn label starts selected.
     */
    private List<LabelBean> selectedLabels = new ArrayList<>();
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.flowerLayout_self)
    FlowGroupView flowerLayout_self;
    @BindView(R.id.flowerLayout_sys)
    FlowGroupView flowerLayout_sys;
    /**
     * Trimmed and filtered input, set by checkInput and used by the tv_ok branch.
     */
    private String newLabel;

    /**
     * Highest id handed out. Initial labels get ids 0 to n-1, leaving this at n-1, and each new
     * label takes the next one; three initial labels mean the first added label gets id 3. With no
     * initial labels it stays 0, and the first new label gets 1.
     */
    private int lastLabelId = 0;

    /**
     * Label names from the bundle key "list"; null when no bundle or key is given.
     */
    private ArrayList<String> initialLabels;
    // 1 未修改，2 已修改
    private int editState = 1;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        readIntentData();

        initLabelViews();
        setBackButton();
        setToolbarTitle(getString(R.string.personality_label));
        setToolbarRightText(getString(R.string.app_save));
        bindListeners();

    }

    /**
     * Input that is empty after trimming and filtering is rejected first, so the "+" entry's empty
     * name never triggers the duplicate toast.
     */
    private boolean checkInput() {
        newLabel = StringUtils.filterInput(et_input.getText().toString().trim());
        if (TextUtils.isEmpty(newLabel)) {
            ToastUtils.showToast(getString(R.string.input_label));
            return false;
        }

        if (isDuplicateLabel(newLabel)) {
            ToastUtils.showToast(getString(R.string.label_repeat));
            return false;
        }
        return true;
    }

    /**
     * Exact, case-sensitive name match against every entry in labels, selected or not.
     */
    private boolean isDuplicateLabel(String label) {
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (TextUtils.equals(label, labels.get(i).getLabelName())) {

                    return true;
                }
            }
        }
        return false;

    }

    private void bindListeners() {

        tv_ok.setOnClickListener(this);
    }

    private void resetInput() {
        et_input.setText("");
        ll_comment.setVisibility(View.GONE);

        hideKeyboard(this, et_input);

    }


    /**
     * 关闭软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputManeger = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        inputManeger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.tv_ok:

                if (checkInput()) {
                    // Marks the screen as changed, so back and the left toolbar button will ask
                    // about saving.
                    editState = 2;
                    // 在系统+号前添加新添加的标签
                    for (int i = 0; i < labels.size(); i++) {
                        // Drops the "+" entry so the new label, then a fresh "+" entry, can be
                        // appended, keeping "+" last.
                        if (labels.get(i).getId() == -1) {
                            labels.remove(i);
                        }
                    }

                    labels.add(new LabelBean(++lastLabelId, newLabel));
                    labels.add(new LabelBean(-1, ""));
                    // The rebuild clears selectedLabels and lets createLabelView re-add every
                    // label. After adding, all labels show as selected, including any the user had
                    // deselected.
                    flowerLayout_self.removeAllViews();
                    selectedLabels.clear();

                    for (int i = 0; i < labels.size(); i++) {
                        flowerLayout_self.addView(createLabelView(labels.get(i)));
                    }
                    resetInput();
                }
                break;
            case R.id.toolbar_left:

                confirmExit();
                break;
            case R.id.toolbar_right:
                saveLabels();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an edited screen intercepts back; consuming the key keeps the activity open until
        // the dialog answers.
        if (keyCode == KeyEvent.KEYCODE_BACK && editState == 2) {

            confirmExit();
            return true;

        }



        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // With editState 1 no dialog is shown and nothing happens here.
        if (editState == 2) {

            //告知用户是否要保存
            DialogUtils.showTitleContentDialogWithResult(this, "", "", "",getString(R.string.is_save_update), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle data) {
                    if (data!=null) {
                        // Key 2 saves, which closes the screen on success; any other key closes
                        // without saving; a null bundle leaves the screen as it is.
                        if(data.getInt("key")== 2) {
                            saveLabels();
                        }else {
                            finish();
                        }
                    }
                }
            });
        }
    }

    private void saveLabels() {
        // Only selected labels are sent, as one comma-joined string of names.
        SaveUserLabelRequestBean bean = new SaveUserLabelRequestBean(joinLabelNames(selectedLabels));
        apiService.updateUserLabel(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean data, String message) throws IOException {

                // A null user skips the session update and shows an error toast, but the server
                // message, both events and finish still follow.
                if (data!=null) {
                    SessionHelper.setUser(data);

                }else {
                    ToastUtils.showToast(getString(R.string.error_data));

                }
                ToastUtils.showToast(StringUtils.nullToEmpty(message));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
                EventBus.getDefault().post(new EventMsgBean(13, ""));
                finish();
            }

            // On failure the screen stays open with its edits.
            @Override
            public void onFailure(int errorCode, String message) throws IOException {

            }
        });
    }


    /**
     * Appends each name and a comma, so "a" and "b" build "a,b,", and removeLastSeparator receives
     * the buffer with ","; an empty selection gives an empty buffer.
     */
    private String joinLabelNames(List<LabelBean> selectedLabels) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < selectedLabels.size(); i++) {
            names.append(selectedLabels.get(i).getLabelName());
            names.append(",");
        }

        return StringUtils.removeLastSeparator(names, ",");
    }

    private void initLabelViews() {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        if (initialLabels != null && !initialLabels.isEmpty()) {
            for (int i = 0; i < initialLabels.size(); i++) {
                labels.add(new LabelBean(i, initialLabels.get(i)));
                lastLabelId = i;
            }
        }

        //填加自定义"+"按钮
        labels.add(new LabelBean(-1, ""));

        for (int i = 0; i < labels.size(); i++) {
            flowerLayout_self.addView(createLabelView(labels.get(i)));
        }
    }

    public View createLabelView(LabelBean label) {
        View labelView = ResourceUtils.inflateViewById(R.layout.layout_user_label);
        TextView ctv = labelView.findViewById(R.id.ctv);
        if (label.getId() == -1) {//添加标签入口
            ctv.setText("");
            ctv.setBackgroundResource(R.drawable.bg_add_mark);

            ctv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentBox();
                }
            });
        } else {
            ctv.setText(label.getLabelName());
            ctv.setBackgroundResource(R.drawable.bg_mark_sel);
            ctv.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
            // The tag holds the Boolean selection state read by the click handler. It starts true
            // because the label was just added to selectedLabels.
            ctv.setTag(true);
            selectedLabels.add(label);
            ctv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles between selected and unselected, and either way the screen counts as
                    // edited. Removal is by id, so ids from lastLabelId must stay distinct from
                    // the initial ones.
                    if (!(boolean) v.getTag()) {
                        editState = 2;

                        ctv.setBackgroundResource(R.drawable.bg_mark_sel);
                        ctv.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
                        ctv.setTag(true);
                        selectedLabels.add(label);
                    } else {
                        editState = 2;

                        // Unselected chips keep the blue text and only lose the selected
                        // background.
                        ctv.setBackgroundResource(R.drawable.bg_mark);
                        ctv.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
                        ctv.setTag(false);
                        for (int i = 0; i < selectedLabels.size(); i++) {
                            if (selectedLabels.get(i).getId() == label.getId()) {
                                selectedLabels.remove(i);
                            }
                        }
                    }
                }
            });
        }
        return labelView;
    }


    private void showCommentBox() {
        ll_comment.setVisibility(View.VISIBLE);
        toggleSoftInput(true);


    }


    private void readIntentData() {

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            initialLabels =bundle.getStringArrayList("list");

        }

    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as AddMarkClassActivity; only flowerLayout_self is filled here.
        return R.layout.act_mark_add_class;
    }
}
