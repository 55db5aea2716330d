/*
 * A bottom sheet listing strings in a RecyclerView; tapping a row passes that row's position, in a
 * Bundle under "position", to the inherited dismissListener and then closes the sheet. setData
 * must be called before the views are initialised, because initAdapter hands the adapter the items
 * list held at that moment.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.ui.adapter.CommentAdapter;
import com.bridarel.langooo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends BaseBottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    private String title;
    private List<String> items = new ArrayList<>();
    private CommentAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_bottom_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View v) {
        // Peek height is half the screen height, for example 1920 px gives 960 px.
        setPeekHeight(ScreenUtils.getScreenHeight(hostActivity) / 2);
        setCallbackDisabled(true);
        initAdapter();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter keeps the list reference held now; a later setData assigns a new list to the
        // field but not to the adapter.
        adapter = new CommentAdapter(R.layout.item_tv, items);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recycler);
    }

    public void setData(String title, List<String> items, DismissListener listener) {
        this.dismissListener = listener;
        this.items = items;
        this.title = title;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle b = new Bundle();
        b.putInt("position", position);
        // dismissListener is used without a null check, so setData must have supplied a listener
        // before any row is tapped.
        dismissListener.onDismiss(b);
        dismiss();
    }
}
