/*
 * Lets the user attach mark categories to an item. readBundleData reads the mode (type), content,
 * id, source flag, an id string and a preselected list. loadMarks then fetches all categories,
 * appends a "+" entry with id -1, and refreshMarkViews draws them into flowerLayout_sys, putting
 * chips for already selected ones into flowerLayout_self. Tapping a category adds it to
 * selectedMarks and to the chip row, and tapping a chip undoes that. The "+" entry opens an input
 * box whose text is posted as a new category, after which the list is reloaded. The toolbar's
 * right text submits the joined ids through submitMark, which returns result code 100 and closes
 * the screen on success.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.MarkBean;
import com.bridarel.langooo.ui.request.AddMarkRequsetBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.MarkRequestBean;
import com.bridarel.langooo.ui.response.MarkResponseBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 添加标签
 */
public class AddMarkClassActivity extends BaseActivity {


    /**
     * Categories from the server plus the trailing "+" entry with id -1; rebuilt on every
     * loadMarks response.
     */
    private List<MarkBean> marks = new ArrayList<>();
    /**
     * 已选择的标签数据
     */
    private List<MarkBean> selectedMarks = new ArrayList<>();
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
     * Trimmed text of the input box, set by validateInput and read by submitNewMark, so validation
     * must run first.
     */
    private String labelText;

    @BindView(R.id.toolbar_right)
    TextView toolbar_right;


    /**
     * Source flag read from the bundle key "falg"; sent in type 1, 2 and 4 requests.
     */
    private int source;
    /**
     * Submit mode from the bundle: 1 to 4 pick the request shape in submitMark. 0 is the value
     * when no bundle or key is given, and it blocks submission with an error toast.
     */
    private int type = 0;
    /**
     * Bundle "id", sent only in type 1 requests.
     */
    private int markId = 0;

    /**
     * Id string from the bundle, sent only in type 3 requests; onClick and submitMark declare
     * locals of the same name that hide it.
     */
    private String ids;
    /**
     * Bundle "content", sent only in type 2 requests.
     */
    private String  content;


    @Override
    protected void preInit() {
        super.preInit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mark_add_class;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readBundleData must run before setupViews, which replaces a null selectedMarks (a bundle
        // without "list") with an empty list before any later code reads it.
        readBundleData();
        setBackButton();
        setToolbarTitle(getString(R.string.add_mark));
        setToolbarRightText(getString(R.string.app_complete));
        setupViews();
        loadMarks();
        bindListeners();

    }

    private void setupViews() {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        // Stays disabled and grey until enableSaveButton runs after the first tap on a category or
        // chip; preselected marks from the bundle do not enable it.
        toolbar_right.setEnabled(false);
        toolbar_right.setText(getString(R.string.app_complete));
        toolbar_right.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
        if(selectedMarks==null){
            selectedMarks= new ArrayList<>();
        }
    }


    private void bindListeners() {
        tv_ok.setOnClickListener(this);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the text with its filtered form. setText fires this watcher again, and
                // the recursion stops on the pass where the text already equals its filtered form;
                // setSelection puts the cursor after the last character.
                String inputStr = et_input.getText().toString();
                String newStr = StringUtils.filterInput(inputStr.toString());
                if (!inputStr.equals(newStr)) {
                    et_input.setText(newStr);
                    et_input.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_ok:
                // submitNewMark builds its request from labelText right away, so clearing the box
                // immediately afterwards does not affect what is sent.
                if (validateInput()) {
                    submitNewMark();
                    clearInput();
                }
                break;
            case R.id.toolbar_right:
                // At least one mark must be selected. The save button stays enabled after chips
                // are removed, so this check is what catches an empty selection.
                if(selectedMarks !=null&& selectedMarks.size()>=1 ) {


                    if(type==0){
                        ToastUtils.showToast(getString(R.string.error_data));

                    }else {

                        LogUtils.logValue("====" + selectedMarks.toString());

                        // The size check above guarantees joinIds gets a non-empty list.
                        String ids = joinIds(selectedMarks);
                        submitMark(type, ids, markId);
                    }

                }
                else {
                    ToastUtils.showToast(getString(R.string.add_mark_not));
                }
                LogUtils.logValue("===" + selectedMarks.toString());
                break;

        }
    }

    private void clearInput() {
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

    /**
     * Request shape depends on type: 2 sends ids, content and source; 1 sends ids, markId and
     * source; 3 sends the selected ids with the bundle's id string; 4 sends ids, type and source.
     * Only types 1 and 2 record an analytics event.
     */
    private void submitMark( int type,String ids, int markId) {



        MarkRequestBean bean=null;
        if(type==2){
            StatisticsUtils.trackEvent(this, AnalyticsEvents.shortVideoLearnPatternMarkWord);


            bean = new MarkRequestBean(ids , content,source);
        }else  if(type==1){


            StatisticsUtils.trackEvent(this, AnalyticsEvents.shortVideoLearnPatternMarkSentence);

            bean = new MarkRequestBean(ids , markId, source);
        }
        else  if(type==3){

            bean = new MarkRequestBean(ids , this.ids);
        }
        else  if(type==4){

            bean = new MarkRequestBean(ids , type,source);
        }


        // On success the caller receives result code 100 and the screen closes; on failure nothing
        // happens here and the screen stays open.
        apiService.addMark(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<MarkResponseBean>(this) {
            @Override
            public void onSuccess(MarkResponseBean data, String message) throws IOException {



                setResult(100);
                finish();

            }

            @Override
            public void onFailure(int errorCode, String message) throws IOException {

            }
        });
    }

    private void submitNewMark() {
        // On success the full category list is reloaded rather than the returned MarkBean being
        // inserted locally.
        AddMarkRequsetBean bean = new AddMarkRequsetBean(labelText);
        apiService.addMarkCategory(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<MarkBean>(this) {
            @Override
            public void onSuccess(MarkBean data, String message) throws IOException {
                loadMarks();
            }

            @Override
            public void onFailure(int errorCode, String message) throws IOException {

            }
        });
    }

    private boolean validateInput() {
        // Whitespace-only input counts as empty and is rejected with a toast.
        labelText = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(labelText)) {
            ToastUtils.showToast(getString(R.string.input_label));
            return false;
        }
        return true;
    }

    /**
     * 加载系统标签列表数据
     */
    private void loadMarks() {
        CommonRequestBean bean = new CommonRequestBean();
        apiService.getAllMarkCategories(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<MarkBean>>(this) {
            @Override
            public void onSuccess(List<MarkBean> data, String message) throws IOException {
                // Clearing first stops repeated reloads, as after submitNewMark, from duplicating
                // entries. The "+" entry is appended even for a null or empty response, so the row
                // always has at least one item.
                marks.clear();
                if (data != null && !data.isEmpty()) {
                    marks.addAll(data);
                }
                //添加系统"+"号用户自定义标签
                marks.add(new MarkBean(-1, getString(R.string.app_add), -1));

                refreshMarkViews();
            }

            @Override
            public void onFailure(int errorCode, String message) throws IOException {

            }
        });
    }

    /**
     * 填充数据源并刷新视图
     */
    private void refreshMarkViews() {
        // Both rows are emptied, and flowerLayout_self is refilled only through createMarkView for
        // listed marks that are in selectedMarks, so the chips follow the current server list.
        flowerLayout_sys.removeAllViews();
        flowerLayout_self.removeAllViews();
        for (int i = 0; i < marks.size(); i++) {
            flowerLayout_sys.addView(createMarkView(marks.get(i), i));
        }
    }

    /**
     * 添加系统标签的列表标签布局
     */
    private View createMarkView(MarkBean mark, int position) {
        View labelView = ResourceUtils.inflateViewById(R.layout.layout_label);
        TextView label = labelView.findViewById(R.id.ctv);
        label.setTextColor(ResourceUtils.getColorById(R.color.color_333));
        // Id -1 is the "+" entry: blank text with the add background and no selection state.
        if (mark.getId() == -1) {
            label.setText("");
            label.setBackgroundResource(R.drawable.bg_add_mark);
        } else {
            //编辑状态下
            if (selectedMarks != null && !selectedMarks.isEmpty()) {
                // Non-matching passes set the unselected style, and a later match overrides it and
                // breaks. The label therefore ends up selected if any entry in selectedMarks has
                // the same id; matching is by id, not by object.
                for (int i = 0; i < selectedMarks.size(); i++) {
                    //系统标签添加
                    if (selectedMarks.get(i).getId() == mark.getId()) {
                        label.setBackgroundResource(R.drawable.bg_mark_sel);
                        label.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
                        // Disabled so the same mark cannot be picked twice; the chip's click
                        // handler re-enables it.
                        label.setEnabled(false);
                        // Text is "#", a tab, then the name; highlightText is given the blue
                        // colour and "#" as the part to mark.
                        label.setText(StringUtils.highlightText(getResources().getColor(R.color.color_007AFF), "#\t"+mark.getCategoryName(), "#"));
                        LogUtils.logValue("========" + i + "   " + selectedMarks.get(i));
                        flowerLayout_self.addView(createSelectedMarkView(mark, label));
                        break;
                    } else {
                        label.setText(StringUtils.highlightText(getResources().getColor(R.color.color_007AFF), "#\t"+mark.getCategoryName(), "#"));
                        label.setBackgroundResource(R.drawable.bg_mark);
                    }
                }
            } else {
                //非编辑状态下
                label.setText(StringUtils.highlightText(getResources().getColor(R.color.color_007AFF), "#\t"+mark.getCategoryName(), "#"));
                label.setBackgroundResource(R.drawable.bg_mark);
            }
        }
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mark.getId() == -1) {//自定义标签添加入口
                    showCommentBox();
                } else {//引用系统标签

                    // Selecting disables the label so it cannot be added twice, and pairs it with
                    // a chip that keeps a reference to this label for undoing.
                    label.setBackgroundResource(R.drawable.bg_mark_sel);
                    label.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
                    selectedMarks.add(mark);
                    label.setEnabled(false);

                    flowerLayout_self.addView(createSelectedMarkView(mark, label));
                    enableSaveButton();
                }
            }
        });
        return labelView;

    }

    private void enableSaveButton() {
        toolbar_right.setEnabled(true);
        toolbar_right.setText(getString(R.string.app_complete));
        toolbar_right.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
    }

    /**
     * 添加已选择的标签的列表视图
     */
    private View createSelectedMarkView(MarkBean mark, TextView label) {
        // Chip showing only the plain name; it holds the source label so removing the chip can
        // restore that label's unselected look and re-enable it.
        View selectedView = ResourceUtils.inflateViewById(R.layout.layout_label);
        TextView text = selectedView.findViewById(R.id.ctv);

        text.setBackgroundResource(R.drawable.bg_mark_sel);
        text.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
        text.setText(mark.getCategoryName());


        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //遍历删除selectedMarks中的对象
                for (int i = 0; i < selectedMarks.size(); i++) {
                    // Removes by id, matching how createMarkView pairs bundle entries with
                    // categories.
                    if (selectedMarks.get(i).getId() == mark.getId()) {
                        selectedMarks.remove(i);
                    }
                }
                flowerLayout_self.removeView(selectedView);

                label.setTextColor(ResourceUtils.getColorById(R.color.color_333));
                label.setText(StringUtils.highlightText(getResources().getColor(R.color.color_007AFF), "#\t"+mark.getCategoryName(), "#"));
                label.setBackgroundResource(R.drawable.bg_mark);
                label.setEnabled(true);

            // Re-enables saving even when the list has just become empty; onClick rejects an empty
            // selection.
            enableSaveButton();
            }
        });
        return selectedView;
    }


    /**
     * 点击添加标签，手动添加
     */
    private void showCommentBox() {
        ll_comment.setVisibility(View.VISIBLE);
        // The box is hidden again by clearInput after a valid submit.
        toggleSoftInput(true);

    }

    public void readBundleData() {

        // Keys read are "type", "content", "id", "falg", "ids" and "list"; missing int keys read
        // as 0.
        Bundle bundle = getIntent().getBundleExtra("data");

        if (bundle != null) {
            type = bundle.getInt("type");
            content = bundle.getString("content");
            markId = bundle.getInt("id");
            source = bundle.getInt("falg");

            ids = bundle.getString("ids");


            // Replaces the default list and is null if "list" is absent; setupViews restores an
            // empty list in that case.
            selectedMarks = bundle.getParcelableArrayList("list");

        }

    }


    /**
     * Appends each id followed by a comma, so ids 3 and 7 build "3,7,". The buffer is then handed
     * to removeLastSeparator with "," as the separator.
     */
    private String joinIds(List<MarkBean> selectedMarks) {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < selectedMarks.size(); i++) {
            ids.append(selectedMarks.get(i).getId());
            ids.append(",");
        }
        return StringUtils.removeLastSeparator(ids, ",");
    }
}
