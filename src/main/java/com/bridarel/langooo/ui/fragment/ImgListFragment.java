/*
 * Shows a vertical list of intro images for one level, identified by the id and type arguments set
 * in newInstance. initView reads the arguments, binds an ImgListAdapter to items, then requests
 * the images once. A non-empty response is appended to items and the adapter notified; a failure
 * leaves the list empty.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ImgListAdapter;
import com.bridarel.langooo.ui.bean.IntroImgListBean;
import com.bridarel.langooo.ui.request.LevelDetailsRequestBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImgListFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private ImgListAdapter adapter;
    /**
     * levelType and levelId stay 0 when no arguments are present, and the request is still sent
     * with those values.
     */
    private int levelType;
    private int levelId;
    private List<IntroImgListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_recycler;
    }

    public static ImgListFragment newInstance(int type,int id) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putInt("id",id);
        ImgListFragment fragment = new ImgListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // readArguments must come before loadImages, because the request is built from levelId and
        // levelType.
        readArguments();
        initAdapter();
        loadImages();
    }

    private void loadImages() {
        // newInstance takes type first, but the request bean takes id first.
        LevelDetailsRequestBean bean=new LevelDetailsRequestBean(levelId,levelType);
        apiService.getIntroImages(bean).compose(applySchedulers(bindToLifecycle())).subscribe(new
                BaseObserver<List<IntroImgListBean>>(activity,false) {
            @Override
            public void onSuccess(List<IntroImgListBean> introImgListBeans, String s) throws
                    IOException {
                if (introImgListBeans!=null&&!introImgListBeans.isEmpty()){
                    // Rows are appended, not replaced; each call adds its results to whatever
                    // items already holds.
                    items.addAll(introImgListBeans);
                }
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String error) throws IOException {

            }
        });
    }

    private void initAdapter() {
        adapter=new ImgListAdapter(R.layout.item_img,items);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            levelId = arguments.getInt("id");
            levelType = arguments.getInt("type");
        }
    }
}
