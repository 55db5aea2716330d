/*
 * Shows the chat record of a finished connection and lets the user mark entries, keeping one mark
 * flag per entry in an int array. The flags arrive from the finish screen through the intent and
 * are handed to the adapter. A successful mark request sets them to 1, and they go back to the
 * finish screen with result code 111 whenever this screen finishes, including through the back
 * key. allMarked records that no flag is 0 and disables the mark-all button once true. After each
 * successful mark, a snackbar offers to open AddMarkClassActivity with the ids from the reply.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.HomeOnlineMarkAdatapter;
import com.bridarel.langooo.ui.request.MarkRequestBean;
import com.bridarel.langooo.ui.response.MarkResponseBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.SnackbarUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;
import java.util.Arrays;

public class HomeOnlineImWatchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_mark)
    TextView markTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeOnlineMarkAdatapter markAdapter;

    @BindView(R.id.pageView)
    PageView pageView;

    private String sessionId;
    /**
     * Read from the "title" extra, which the finish screen fills with its watch flag.
     */
    private long connectDuration;
    private int recordId;
    private int teacherId;
    /**
     * Mark flags: 0 is unmarked and 1 is set after a successful mark; null when the caller had no
     * array.
     */
    private int[] markList;
    /**
     * True once no flag is 0; while true, the mark-all button sends nothing.
     */
    private boolean allMarked = false;
    private View contentView;

    public static void start(Activity context, String sessionId, long duration,
                             int recordId, int teacherId, int[] markList) {
        Intent intent = new Intent(context, HomeOnlineImWatchActivity.class);
        intent.putExtra("id", sessionId);
        intent.putExtra("title", duration);
        intent.putExtra("content", recordId);
        intent.putExtra("teacher_id", teacherId);

        // A null array is left out, so getIntArrayExtra returns null on this screen and finish
        // then sets no result.
        if (markList != null) {
            intent.putExtra("isMarkList", markList);
        }

        // Request code 110 is the value HomeOnlineFinishActivity.onActivityResult checks.
        context.startActivityForResult(intent, 110);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_online_im_watch;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.online_im_watch));
        // Extras are read before setupViews so that the adapter is created with the incoming
        // flags.
        readIntentExtras();
        setupViews();
        loadData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("id");
            connectDuration = intent.getLongExtra("title", 0);
            recordId = intent.getIntExtra("content", 0);
            teacherId = intent.getIntExtra("teacher_id", 0);
            markList = intent.getIntArrayExtra("isMarkList");
            refreshMarkState();
        }
    }

    private void setupViews() {
        contentView = findViewById(android.R.id.content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no items and the incoming flags.
        markAdapter = new HomeOnlineMarkAdatapter(null, markList);
        markAdapter.bindToRecyclerView(recyclerView);

        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        markAdapter.setOnItemChildClickListener(this);
        markTv.setOnClickListener(this);
    }

    /**
     * Only switches the page to its loading state; it also serves as the page view's retry action.
     */
    private void loadData() {
        pageView.showLoading();
    }

    /**
     * A position of 0 or more marks that one entry and a negative position marks all of them; the
     * request carries recordId, teacherId as a string, and the id string.
     */
    private void submitMark(int position, String id) {

        MarkRequestBean markRequestBean = new MarkRequestBean(recordId, String.valueOf(teacherId), id);
        apiService.addMark(markRequestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<MarkResponseBean>(HomeOnlineImWatchActivity.this) {
                    @Override
                    public void onSuccess(MarkResponseBean markResponseBean, String msg) throws IOException {
                        if (position >= 0) {//单个
                            //保存为已标记
                            markList[position] = 1;

                            // The snackbar's action opens AddMarkClassActivity with type 3 and the
                            // reply's ids, a null ids value being sent as an empty string.
                            SnackbarUtils.with(contentView)
                                    .setMessage(getString(R.string.mark_already_in))
                                    .setMessageColor(ResourceUtils.getColorById(R.color.color_333))
                                    .setBackgroundRes(R.drawable.dia_top_bg)
                                    .setDuration(0).setActionWithColor(getString(R.string.add_mark),
                                    ResourceUtils.getColorById(R.color.color_007AFF),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (markResponseBean != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", 3);
                                                bundle.putString("ids", StringUtils.nullToEmpty(markResponseBean.getIds()));
                                                openActivityWithBundle(AddMarkClassActivity.class, bundle, false);
                                            }
                                        }
                                    }).show();

                            //刷新标记按钮状态
                            refreshMarkState();
                        } else {//全部标记
                            if (markList != null) {
                                // Every flag is set to 1 in place, and allMarked is then set
                                // directly rather than through refreshMarkState.
                                Arrays.fill(markList, 1);
                            }
                            SnackbarUtils.with(contentView)
                                    .setMessage(getString(R.string.mark_already_in))
                                    .setMessageColor(ResourceUtils.getColorById(R.color.color_333))
                                    .setBackgroundRes(R.drawable.dia_top_bg)
                                    .setDuration(0).setActionWithColor(getString(R.string.add_mark),
                                    ResourceUtils.getColorById(R.color.color_007AFF),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (markResponseBean != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", 3);
                                                bundle.putString("ids", StringUtils.nullToEmpty(markResponseBean.getIds()));
                                                openActivityWithBundle(AddMarkClassActivity.class, bundle, false);
                                            }
                                        }
                                    }).show();
                            allMarked = true;
                        }
                        // Runs after either branch so the list redraws with the new flags.
                        if (markAdapter != null) {
                            markAdapter.notifyDataSetChanged();
                        }
                        if (allMarked) {
                            // Disabling the button means onClick cannot start another mark-all
                            // request.
                            markTv.setEnabled(false);
                        }


                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mark://全部标记
                // Once everything is marked, further taps send nothing.
                if (!allMarked) {
                    addMark();
                }
                break;
        }
    }

    private void addMark() {
        StringBuffer buffer = new StringBuffer();
        // Passing -1 selects the mark-all branch of submitMark.
        submitMark(-1, buffer.toString());
    }

    @Override
    public void finish() {
        // The flags go back with result 111 only when an array exists; otherwise no result is set
        // and the caller keeps its own copy.
        if (markList != null) {
            Intent intent = new Intent();
            intent.putExtra("isMarkList", markList);
            setResult(111, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Routed through finish so the back key also returns the flags.
        finish();
    }

    /**
     * 刷新标记按钮状态:可点/已点
     */
    private void refreshMarkState() {
        // Stops at the first 0 with allMarked false; if no 0 is found, including for an empty
        // array, allMarked becomes true and the button is disabled. A null array leaves both
        // unchanged. For example, {1, 0, 1} gives false and {1, 1} gives true.
        if (markList != null) {
            for (int status : markList) {
                if (status == 0) {
                    allMarked = false;
                    return;
                }
            }
            allMarked = true;

            if (allMarked) {
                markTv.setEnabled(false);
            }
        }
    }
}
