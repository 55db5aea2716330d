/*
 * Lets the user pick one role for a chapter, then records the pick with the server and opens the
 * scene chat. readIntent loads the role list, preset role number, topic id, chapter id and
 * background image from the "data" bundle that start builds. If the preset role number is nonzero,
 * that role is checked, confirm is enabled and taps on the grid are ignored; otherwise onItemClick
 * toggles a single choice into selectedRoleId. The confirm button first requests the storage and
 * audio permissions. Only the granted callback calls confirmRole, which posts the chapter and
 * selectedRoleId and then launches SceneChatActivity.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.SelectRoleAdapter;
import com.bridarel.langooo.ui.bean.RoleBean;
import com.bridarel.langooo.ui.request.MakeSureRoleRequestBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.statusbar.StatusBarUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
* Select role page
* */
public class SelectRoleActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * All extras travel in one bundle under "data"; threeTypeId is stored as "topic_id" and
     * sceneId as "chapterId", matching the keys readIntent reads back.
     */
    public static void start(Context context, int id, ArrayList<RoleBean> roleList, int threeTypeId, int sceneId, String imageUrl) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", roleList);
        bundle.putInt("id", id);
        bundle.putInt("topic_id", threeTypeId);
        bundle.putInt("chapterId", sceneId);
        bundle.putString("image", imageUrl);
        intent.putExtra("data", bundle);
        intent.setClass(context, SelectRoleActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }



    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // Runs after the base setup, so the transparent status bar is the setting that remains.
        StatusBarUtils.setTransparentStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_fm_sel_role;
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.imgbtn_close)
    ImageButton imgbtn_close;
    @BindView(R.id.img_bg)
    ImageView img_bg;

    SelectRoleAdapter adapter;
    /**
     * readIntent fills this list in place, so the adapter built afterwards shares the same list.
     */
    private List<RoleBean> roleList = new ArrayList<>();    //main role list

    /**
     * Preset role from the caller; a nonzero value locks the choice to that role.
     */
    private int roleNo = 0;
    /**
     * Role number sent on confirm; 0 means nothing is chosen, and the confirm click is then
     * ignored.
     */
    private int selectedRoleId = 0;
    private int topicId;
    private int chapterId;
    private String imageUrl;







    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Intent data is read before initAdapter and refreshViews, which use roleList, roleNo and
        // imageUrl.
        readIntent();
        initAdapter();
        refreshViews();
        bindListeners();
    }

    private void refreshViews() {
        //set bg image
        ImageLoader2.loadUrl(this, imageUrl, img_bg);
        // With no preset role nothing is checked here, and the list is shown as it was passed in.
        if (roleNo == 0) {
            return;
        }

        //set selected for main role
        if (roleList != null && !roleList.isEmpty()) {
            for (int i = 0; i < roleList.size(); i++) {
                RoleBean bean = roleList.get(i);
                // Example: with roleNo 5 and roles numbered 3 and 5, only the second is checked
                // and selectedRoleId becomes 5.
                if (roleNo == StringUtils.toInt(bean.getRoleNo())) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }

            selectedRoleId = this.roleNo;
            setConfirmEnabled(true);
        }

        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        // The activity itself handles both clicks; onClick picks the action by view id.
        tv_ok.setOnClickListener(this);
        imgbtn_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:         // sure button
                if (selectedRoleId == 0) {
                    return;
                }

                // The confirm request waits for the permission result and goes out only from
                // onPermissionGranted.
                requestPermissions();
                break;
            case R.id.imgbtn_close: //close button
                finish();
                break;
            default:
                break;
        }
    }




    //==============================   Event  ============================================

    private void confirmRole() {
        // Uses the chapter id from the intent and whichever role is currently in selectedRoleId.
        MakeSureRoleRequestBean requestBean = new MakeSureRoleRequestBean(chapterId, selectedRoleId);
        apiService.pickRole(requestBean)
        .compose(bindSchedulers(bindToLifecycle()))
        .subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(String json, String message) throws IOException {
                // Passes the topic, chapter, chosen role and background image on; this page is not
                // finished here.
                SceneChatActivity.launch(SelectRoleActivity.this,
                        topicId, chapterId,
                        selectedRoleId, imageUrl);
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }


    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            ArrayList<RoleBean> roleList = bundle.getParcelableArrayList("list");
            this.roleList.clear();
            // Copied into the existing list rather than replacing the field, so the list object
            // stays the same.
            this.roleList.addAll(roleList);
            this.roleNo = bundle.getInt("id");
            this.topicId = bundle.getInt("topic_id");
            this.chapterId = bundle.getInt("chapterId");
            // Missing keys leave the bundle defaults, 0 for the ints and null for the image.
            this.imageUrl = bundle.getString("image");
        }
    }


    private void initAdapter() {
        adapter = new SelectRoleAdapter(R.layout.item_sel_role, roleList);
        // Two roles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.bindToRecyclerView(recyclerView);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A preset role cannot be changed by tapping.
        if (this.roleNo != 0) {
            return;
        }


        // Single choice: every other item is unchecked, and tapping the checked item clears it.
        // For example, tapping role 3 checks it and sets selectedRoleId to 3; tapping it again
        // unchecks it, resets selectedRoleId to 0 and disables confirm.
        for (int i = 0; i < roleList.size(); i++) {
            RoleBean bean = roleList.get(i);
            if (i == position) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    selectedRoleId = 0;
                    setConfirmEnabled(false);
                } else {
                    bean.setChecked(true);
                    selectedRoleId = bean.getRoleNo();
                    setConfirmEnabled(true);
                }
            } else {
                bean.setChecked(false);
            }
        }


        adapter.notifyDataSetChanged();

    }



    private void setConfirmEnabled(boolean enabled) {
        tv_ok.setEnabled(enabled);
    }

    /******************************************record permission ******************************************/
    private static final int REQUEST_CODE = 100;
    /**
     * Requested together as one request under REQUEST_CODE.
     */
    protected static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to PermissionUtils, whose annotated methods below are keyed by
        // REQUEST_CODE.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        confirmRole();
    }

    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, permissions);
        // No retry follows on its own; the user must tap confirm again to ask once more.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        // Offers a way to the app settings, because the system no longer shows the prompt after
        // never-ask-again.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_mic), new DialogUtils.ClickCallback() {

            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(SelectRoleActivity.this);
            }
        });
    }

    protected void requestPermissions() {
        PermissionUtils.with(this).setRequestCode(REQUEST_CODE)
                .permissions(permissions).request();
    }
}
