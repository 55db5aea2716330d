/*
 * Base for support fragments that handles view setup, lazy loading and common screen helpers.
 * onCreateView inflates getLayoutId once and reuses that root view when the view is recreated;
 * onViewCreated binds ButterKnife views and calls initView only for a freshly inflated root.
 * lazyLoadData runs once, when the activity has been created and the fragment is visible to the
 * user, whichever happens last. It also provides toolbar helpers that look up fixed ids in the
 * fragment view, a reused progress dialog, navigation that passes data under the "data" extra with
 * a slide transition, an IO-to-main Rx transformer tied to a lifecycle, and keyboard and EventBus
 * helpers; onDestroy unbinds views, detaches the presenter and dismisses the dialog.
 */
package com.bridarel.langooo.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends Presenter> extends com.trello.rxlifecycle2.components.support.RxFragment implements View.OnClickListener {

    /**
     * Set in onAttach and null before it; navigation, the status bar and permission requests all
     * use it.
     */
    public Activity activity;

    protected ProgressDialog progressDialog;

    /**
     * Assigned by subclasses; the base only detaches and clears it in onDestroy.
     */
    protected T presenter;

    /**
     * Kept after the view is destroyed, so a recreated view reuses the same widgets and their
     * state.
     */
    public View rootView;

    /**
     * False after each fresh inflate and true once initView has run for that root.
     */
    private boolean isInitialized = false;

    private String tag = getClass().getSimpleName();

    public ApiService apiService;

    /**
     * Set true only in onActivityCreated.
     */
    private boolean activityCreated;

    /**
     * Set true after the first lazyLoadData call and never reset, so loading happens at most once
     * per fragment instance.
     */
    private boolean lazyLoaded;

    /**
     * Holds the ButterKnife unbinder from onViewCreated, released in onDestroy.
     */
    private Unbinder lazyLoad;

    /**
     * Created on first use in toggleKeyboard and reused afterwards.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void onResume() {
        super.onResume();
        // Pages are tracked under the fully qualified class name, and onPause ends the same name.
        UmengHelper.trackPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengHelper.trackPageEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            isInitialized = false;
        } else {
            // A reused root may still be attached to its old container; detaching it avoids the
            // exception a view throws when added to a second parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs on every view creation, including against a reused root.
        lazyLoad = ButterKnife.bind(this, view);
        initStatusBar();
        apiService = ApiClient.getInstance().getApiService();
        // initView runs only for a newly inflated root; when the root is reused, the views keep
        // what initView set up before.
        if (rootView != null && !isInitialized) {
            isInitialized = true;
            initView(savedInstanceState, view);
        }
    }

    protected void initStatusBar() {
        // Uses the activity field, so it needs onAttach to have run; the alpha of 0 adds no
        // darkening over the statusbar_color.
        StatusBarUtil.setColor(activity, ResourceUtils.getColorById(R.color.statusbar_color), 0);
        StatusBarUtil.setLightMode(activity);
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState, View view);

    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        lazyLoadIfReady();
    }

    private void lazyLoadIfReady() {
        // Needs all three conditions. For example, in a pager the visible hint can become true
        // before the activity is created; nothing loads then, and onActivityCreated triggers the
        // load later.
        if (getUserVisibleHint() && activityCreated && !lazyLoaded) {
            lazyLoadData();
            lazyLoaded = true;
        }
    }

    /**
     * Empty by default; subclasses override it to fetch data on first visibility.
     */
    @UiThread
    public void lazyLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfReady();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        // Views are unbound and the presenter detached here, in onDestroy, not in onDestroyView,
        // because rootView outlives the view.
        if (lazyLoad != null) {
            lazyLoad.unbind();
            lazyLoad = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 获取toolbar
     */
    public Toolbar getToolbar() {
        // Relies on getView(), so this and the other toolbar helpers need the view to exist,
        // between onCreateView and onDestroyView.
        return getView().findViewById(R.id.app_toolbar);
    }

    /**
     * 标题
     */
    public void setToolbarTitle(String title) {
        TextView toolbar_title = getView().findViewById(R.id.toolbar_title);
        if (toolbar_title != null) {
            // An empty title leaves the current title and visibility as they are.
            if (!TextUtils.isEmpty(title)) {
                toolbar_title.setVisibility(View.VISIBLE);
                toolbar_title.setText(title);
            }
        }
    }

    /**
     * 右侧文字
     */
    public void setToolbarRightText(String rightText) {
        TextView toolbar_right_text = getView().findViewById(R.id.toolbar_right);
        if (toolbar_right_text != null) {
            if (!TextUtils.isEmpty(rightText)) {
                toolbar_right_text.setVisibility(View.VISIBLE);
                toolbar_right_text.setText(rightText);
                // Clicks on the right text go to this fragment's onClick, which subclasses
                // override.
                toolbar_right_text.setOnClickListener(this);
            }
        }
    }

    public TextView getToolbarRightView() {
        return getView().findViewById(R.id.toolbar_right);
    }

    /**
     * 左侧返回按钮
     */
    public void showBackArrow() {
        // Only sets the icon; no click listener is attached here.
        setToolbarLeftIcon(R.drawable.arrow_left_black);
    }

    /**
     * 右侧图片
     */
    public void setToolbarRightIcon(int resId) {
        ImageView imageView = getView().findViewById(R.id.toolbar_right_icon);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * 左侧图片
     */
    public void setToolbarLeftIcon(int resId) {
        ImageView imageView = getView().findViewById(R.id.toolbar_left);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * 检查是否对某权限授权了
     */
    public boolean checkPermission(String permission) {
        boolean permitted = true;
        // Below Jelly Bean the result is always true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permitted = false;
            }
        }
        return permitted;
    }

    /**
     * 展示进度条
     */
    public void showProgressDialog(String message, boolean canCancel) {
        // The dialog is created once and reused, so canCancel takes effect only on the first call;
        // later calls keep the original cancelability and change only the message.
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(canCancel);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        // Only hides the dialog; the instance is kept for the next showProgressDialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 申请权限
     */
    public void requestActivityPermissions(String[] permissions, int requestCode) {
        // The request is made through the activity, so the results arrive at the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }



    /**
     * 不带参数
     */
    public void navigateTo(Class<?> cls, boolean canFinish) {
        // The transition is applied after startActivity and the optional finish, the order
        // overridePendingTransition needs to take effect.
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        if (canFinish) {
            activity.finish();
        }
        slideInFromRight(activity);
    }

    public void shakeAndNavigate(View button, Class<?> cls, boolean canFinish) {
        try {
            // Navigation waits for the shake to end; if loading or starting the animation throws,
            // it navigates at once.
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.button_shake);
            shake.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                       navigateTo(cls, canFinish);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            button.startAnimation(shake);
        } catch (Exception e) {
            navigateTo(cls, canFinish);
        }
    }

    /**
     * 带Bundle参数
     */
    public void navigateWithBundle(Class<?> cls, Bundle bundle, boolean canFinish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            // The Bundle is nested as one extra named "data", not merged into the intent, so the
            // target reads it with getBundleExtra("data").
            intent.putExtra("data", bundle);
        }
        activity.startActivity(intent);
        if (canFinish) {
            activity.finish();
        }
        slideInFromRight(activity);
    }

    public void navigateWithSerializable(Class<?> cls, Serializable serializable, boolean canFinish) {
        Intent intent = new Intent(activity, cls);
        if (serializable != null) {
            // Uses the same "data" key, so the target must know whether it receives a Bundle or a
            // Serializable.
            intent.putExtra("data", serializable);
        }
        activity.startActivity(intent);
        if (canFinish) {
            activity.finish();
        }
        slideInFromRight(activity);
    }

    /**
     * 跳转
     */
    protected void navigateForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        // Started through the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
        slideInFromRight(activity);
    }

    /**
     * The context must be an Activity, since it is cast directly.
     */
    public static void slideInFromRight(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    /**
     * 添加线程管理
     */
    public <T> ObservableTransformer<T, T> applySchedulers(
            final LifecycleTransformer<T> lifecycle) {
        //这里compose相当于连下来T由前方下来进行转换，最后由compose拿取转换过的单位
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscribes on the IO scheduler, delivers on the main thread, then applies the
                // lifecycle transformer so delivery ends with the bound lifecycle event; the
                // doOnSubscribe step does nothing. The method's type parameter T hides the class's
                // presenter type T.
                return upstream.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(lifecycle);
            }
        };
    }

    /**
     * 按钮事件
     */
    @Override
    public void onClick(View view) {
    }


    protected void toggleKeyboard(boolean open ){
        
        if(inputMethodManager == null){
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }
        
        // With no focused view, opening forces the keyboard through toggleSoftInput; with one, it
        // shows the keyboard for that view. Closing does nothing when no view has focus.
        if(open){

            if(getFocusedView() == null){
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
            }else {

                inputMethodManager.showSoftInput(getFocusedView(), 0);
            }
        } else{

           if(getFocusedView() != null){
               inputMethodManager.hideSoftInputFromWindow(
                       getFocusedView().getWindowToken(),
                       InputMethodManager.HIDE_NOT_ALWAYS);
           }

        }

    }

    private View getFocusedView(){

        // Can return null when nothing in the window has focus.
        return  getActivity().getCurrentFocus();
    }

    protected void registerEventBus() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
