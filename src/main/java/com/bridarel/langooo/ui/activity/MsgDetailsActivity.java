/*
 * Loads all messages of one notice type in a single request and shows them in a list, with the
 * page view switching between content, empty and error states. The adapter is bound to the items
 * list, so each load replaces that list's contents in place and then notifies the adapter. A
 * missing "data" bundle gives an empty title and id 0.
 */
package com.bridarel.langooo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.MsgSelfDetailsAdapter;
import com.bridarel.langooo.ui.bean.MsgSelfDetailsBean;
import com.bridarel.langooo.ui.request.NotifyRequestBean;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知详情：一类通知（"data" 里的 id，标题为 content）的全部消息。读过之后以结果码 100 返回，通知列表从第一页重新加载。
 */
public class MsgDetailsActivity extends BaseActivity {

    /**
     * Final and handed to the adapter at construction, so loads change its contents rather than
     * replacing the list.
     */
    private final List<MsgSelfDetailsBean> items = new ArrayList<>();
    private MsgSelfDetailsAdapter adapter;
    private PageView pageView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        setBackButton();
        setToolbarTitle(data == null ? "" : data.getString("content"));
        pageView = findViewById(R.id.pageView);
        RecyclerView recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgSelfDetailsAdapter(R.layout.item_msg_self_details, items);
        adapter.bindToRecyclerView(recyclerView);
        // With no bundle the request is still sent, for id 0.
        loadDetails(data == null ? 0 : data.getInt("id"));
    }

    private void loadDetails(int id) {
        apiService.getNoticeDetail(new NotifyRequestBean(id)).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<MsgSelfDetailsBean>>(this) {
                    @Override
                    public void onSuccess(List<MsgSelfDetailsBean> list, String msg) throws IOException {
                        // Clearing before adding keeps a repeated load from duplicating rows; a
                        // null list leaves items empty.
                        items.clear();
                        if (list != null) {
                            items.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // The check is on items, so a null reply and an empty one both show the
                        // empty state.
                        if (items.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        // The server marks them read once they are sent, so the list's unread count is stale now.
                        setResult(100);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // No result is set on failure, so the caller gets no 100 and does not
                        // reload.
                        pageView.showError();
                    }
                });
    }
}
