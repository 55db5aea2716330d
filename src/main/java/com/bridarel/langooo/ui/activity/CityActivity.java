/*
 * Shows the cities the server returns for an id passed by the caller, and hands the tapped city
 * back to that caller. initViews reads the "data" bundle, sets up the toolbar, binds CityAdapter
 * to cityList, sends the request, and only then attaches the row click listener. A successful
 * response refills cityList in place and notifies the adapter. A tap puts the chosen CityBean
 * under "bean", sets result code 100 and closes the screen.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.CityAdapter;
import com.bridarel.langooo.ui.bean.CityBean;
import com.bridarel.langooo.ui.request.CityListRequestBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * The adapter is built on this same list object, so it is refilled in place rather than
     * replaced, or the adapter would keep showing the old rows.
     */
    private List<CityBean> cityList = new ArrayList<>();

    private CityAdapter adapter;

    private String cityId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run before loadCities, which builds its request from cityId. Without a "data"
        // bundle, cityId stays null.
        readIntentArgs();
        setBackButton();
        setToolbarTitle(getString(R.string.location_city));

        initRecyclerView();
        loadCities();
        setItemClickListener();
    }

    private void loadCities() {
        // cityId comes from readIntentArgs and is null when the caller passed no "data" bundle or
        // no "id" in it.
        CityListRequestBean bean = new CityListRequestBean(cityId);
        apiService.getCityList(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CityBean>>(this) {
                    @Override
                    public void onSuccess(List<CityBean> beans, String message) throws IOException {
                        // Clearing first makes each response replace the rows. A null or empty
                        // response leaves the list empty rather than keeping the old cities.
                        cityList.clear();
                        if (beans != null && !beans.isEmpty()) {
                            cityList.addAll(beans);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    private void readIntentArgs() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            cityId = bundle.getString("id");
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter must exist before loadCities and setItemClickListener run, since both use
        // it.
        adapter = new CityAdapter(R.layout.item_str_arrow, cityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes cityList directly, because the adapter shows that list with no
        // header rows.
        CityBean bean = this.cityList.get(position);
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        // The caller reads the chosen city from the "bean" extra when it sees result code 100.
        setResult(100, intent);
        finish();
    }
}
