/*
 * Shows the topic's roles in a two-column bottom sheet and confirms one before opening the scene
 * chat. When a role number is passed in as id, that role is pre-checked, confirm is enabled and
 * taps on the grid are ignored; when id is 0 the user picks by tapping. Confirming posts the
 * chosen role number for the topic, then on success closes this sheet and opens
 * SceneChatDialogFragment with the same topic, chapter, image and role.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.SelectRoleAdapter;
import com.bridarel.langooo.ui.bean.RoleBean;
import com.bridarel.langooo.ui.request.MakeSureRoleRequestBean;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.bridarel.langooo.utils.ScreenUtils;

/**
 * @Description: 选择角色
 */

public class SelectRoleDialogFragment extends BaseBottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    SelectRoleAdapter roleAdapter;
    /**
     * roleAdapter is built on this list; each item's checked flag drives the selection shown.
     */
    private List<RoleBean> roles = new ArrayList<>();
    /**
     * id is the preset role from the arguments, 0 for none; selectedRoleNo is the role to submit,
     * 0 meaning nothing chosen.
     */
    private int id = 0;
    private int selectedRoleNo = 0;
    private int	topicId;
    private int	chapterId;
    private String image;


    public static SelectRoleDialogFragment newInstance(int id, ArrayList<RoleBean> list, int topicId, int chapterId, String image) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", list);
        args.putInt("id", id);
        args.putInt("topic_id", topicId);
        args.putInt("chapterId", chapterId);
        args.putString("image", image);
        SelectRoleDialogFragment fragment = new SelectRoleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_fm_sel_role;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        // Fixes the sheet at 310 dp converted to pixels. Arguments are read before the adapter is
        // built so the grid starts with the roles, and preselection runs after, since it notifies
        // the adapter.
        setCustomHeight(ScreenUtils.dpToPx(hostActivity, 310f));
        readArguments();
        setupRecyclerView();
        calculateSheetHeight();
        bindListeners();
    }

    /**
     * With a preset id, checks each role whose role number parses to id and unchecks the rest, so
     * id 3 over roles 1 to 4 checks only role 3. selectedRoleNo becomes id and confirm is enabled
     * even if no role matched; an empty list skips both.
     */
    private void calculateSheetHeight() {
        if (id == 0) { //_rule_:没有用户选择角色
            return;
        }
        if (roles == null || roles.isEmpty()) { //_rule_:没有数据
        } else {
            for (int i = 0; i < roles.size(); i++) {
                RoleBean bean = roles.get(i);
                if (id == StringUtils.toInt(bean.getRoleNo())) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }
            selectedRoleNo = id;
            setConfirmEnabled(true);
        }
        roleAdapter.notifyDataSetChanged();
    }


    private void bindListeners() {
        roleAdapter.setOnItemClickListener(this);
        // The confirm view uses this fragment as its click listener, so its tap arrives in
        // onClick.
        tv_ok.setOnClickListener(this);
    }

    /**
     * Passes every click to the base class first, then submits only when a role is chosen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_ok) {
            if (selectedRoleNo == 0) { //_rule_:没有用户选择角色
                return;
            }
            submitRole();
        }
    }

    /**
     * A failed request is ignored and the sheet stays open.
     */
    private void submitRole() {
        MakeSureRoleRequestBean request = new MakeSureRoleRequestBean(topicId,selectedRoleNo);
        apiService.pickRole(request).compose(applySchedulers()).subscribe(new BaseObserver<String>(getActivity()) {
            @Override
            public void onSuccess(String result, String message) throws IOException {
                dismiss();
                SceneChatDialogFragment.newInstance(topicId,chapterId,selectedRoleNo,image).show(getFragmentManager(), "");
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
            }
        });
    }

    /**
     * The "list" argument must be present, since addAll is given it directly; the other keys match
     * newInstance.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<RoleBean> listData = bundle.getParcelableArrayList("list");
            roles.clear();
            roles.addAll(listData);
            id = bundle.getInt("id");
            topicId	 = bundle.getInt("topic_id");
            chapterId	 = bundle.getInt("chapterId");
            image	 = bundle.getString("image");
        }
    }

    private void setupRecyclerView() {
        roleAdapter = new SelectRoleAdapter(R.layout.item_sel_role, roles);
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
        roleAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Works only without a preset id. Tapping an unchecked role checks it and enables confirm,
     * tapping the checked one clears the choice and disables confirm, and every other role is
     * unchecked, so at most one is checked; tapping position 1 twice leaves selectedRoleNo at 0.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (id == 0) { //_rule_:没有用户选择角色
            for (int i = 0; i < roles.size(); i++) {
                RoleBean bean = roles.get(i);
                if (i == position) {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        selectedRoleNo = 0;
                        setConfirmEnabled(false);
                    } else {
                        bean.setChecked(true);
                        selectedRoleNo = bean.getRoleNo();
                        setConfirmEnabled(true);
                    }
                } else {
                    bean.setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setConfirmEnabled(boolean enabled) {
        tv_ok.setEnabled(enabled);
    }
}
