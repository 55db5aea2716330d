/*
 * Base screen for the app's activities, with a generic presenter slot. Creation wires the layout,
 * view binding and ApiService before calling the subclass's initViews, and onDestroy undoes each
 * of those registrations in turn. Toolbar helpers look up optional views by id and act only when
 * the layout has them. Navigation goes through openActivity variants and finish, which pair each
 * screen change with a slide transition. Back navigation, from the system key or the toolbar left
 * icon, goes through goBack, which falls back to the main tab screen when MyApplication says it is
 * not alive.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.utils.ActivityAntiUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.UmengHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Setup order in onCreate: preInit, content view, initExtras, registration with MyApplication,
 * status bar, view binding, apiService, then initViews.
 */
public abstract class BaseActivity<T extends Presenter> extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity
    implements View.OnClickListener {

  private String tag = this.getClass().getSimpleName();
  protected ProgressDialog progressDialog;
  public InputMethodManager inputMethodManager;
  public Unbinder unbinder;
  public ApiService apiService;
  public ImageView rightIconView;
  protected T presenter;
  /**
   * Alias of this used as the Intent context and finish target by the open helpers, so anonymous
   * listeners do not need BaseActivity.this.
   */
  protected BaseActivity self = this;

  /**
   * Paired with onPause, which reports the same class name, so each resume has a matching pause.
   */
  @Override protected void onResume() {
    super.onResume();
    UmengHelper.trackPageResume(this,getClass().getName());
  }

  @Override protected void onStop() {
    super.onStop();
    warnIfCovered();
  }

  /**
   * The checks run on a new worker thread, started once per onStop, so the main thread does not
   * wait on them.
   */
  protected void warnIfCovered(){
    // Shows a safety warning when none of the three checks holds.
    new Thread(new Runnable() {
      @Override public void run() {
        boolean isForeground = ActivityAntiUtils.isForegroundAppAllowed(getApplicationContext());
        boolean isLauncher=ActivityAntiUtils.isLauncherForeground(getApplicationContext());
        boolean keylock=ActivityAntiUtils.isKeyguardLocked(getApplicationContext());
        // If any one of the three checks returns true, nothing is shown and the thread simply
        // ends.
        if(!isForeground&&!isLauncher&&!keylock){
          // A Toast needs a Looper on the thread that shows it, so it is shown on the main thread
          // and this worker thread ends.
          runOnUiThread(new Runnable() {
            @Override public void run() {
              Toast.makeText(getApplicationContext(), R.string.activity_safe_warning, Toast.LENGTH_LONG).show();
            }
          });
        }
      }
    }).start();
  }
  @Override protected void onPause() {
    super.onPause();
    UmengHelper.trackPagePause(this,getClass().getName());
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preInit();
    // A layout id of 0 means the subclass builds its view in code, so such a subclass must
    // override createLayoutView, whose default returns null.
    if (getLayoutId()==0){
      setContentView(createLayoutView());
    }else {
      setContentView(getLayoutId());
    }
    initExtras(savedInstanceState);
    // Undone by removeActivity in onDestroy; goBack later asks the same application object whether
    // the main tab is alive.
    MyApplication.getInstance().addActivity(this);
    UmengHelper.notifyAppStart(this);
    // Fetched eagerly here; toggleSoftInput fetches it again if it is still null.
    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    setupStatusBar();

    // Binding needs the content view set above. initViews is the first hook where bound views and
    // apiService are both ready.
    unbinder = ButterKnife.bind(this);

    apiService = ApiClient.getInstance().getApiService();
    initViews(savedInstanceState);
  }

  protected void setupStatusBar() {
    StatusBarUtil.setColorNoTranslucent(this,
        ResourceUtils.getColorById(R.color.statusbar_color));

    StatusBarUtil.setLightMode(this);
  }

  /**
   * findViewById returns null when the current layout has no such view, so callers of these three
   * getters must check for null.
   */
  public Toolbar getToolbar() {
    return (Toolbar) findViewById(R.id.app_toolbar);
  }

  public TextView getRightTextView() {
    return (TextView) findViewById(R.id.toolbar_right);
  }

  public ImageView getRightIconView() {
    return (ImageView) findViewById(R.id.toolbar_right_icon);
  }

  /**
   * A null or empty title leaves the title view unchanged and hidden as before; a layout without
   * toolbar_title makes this a no-op.
   */
  public void setToolbarTitle(final String title) {
    TextView titleTextView = (TextView) findViewById(R.id.toolbar_title);
    if (titleTextView != null && !TextUtils.isEmpty(title)) {
      titleTextView.setVisibility(View.VISIBLE);
      titleTextView.setText(title);
    }
  }

  /**
   * The click is routed to this activity's onClick, whose default is empty, so a subclass
   * overrides onClick and checks the view id.
   */
  public void setToolbarRightText(final String rightText) {
    TextView rightTextView = (TextView) findViewById(R.id.toolbar_right);
    if (rightTextView != null && !TextUtils.isEmpty(rightText)) {
      rightTextView.setVisibility(View.VISIBLE);
      rightTextView.setText(rightText);
      rightTextView.setOnClickListener(this);
    }
  }

  public void setBackButton() {
    setLeftIcon(R.drawable.arrow_left_black);
  }

  /**
   * The result code is set before goBack runs, so it is in place when the activity finishes.
   */
  public void setBackButtonWithResult(final int result) {
    setLeftIconWithResult(R.drawable.arrow_left_black, result);
  }

  /**
   * The found view is kept in rightIconView; that field stays null until this is called, or if the
   * layout lacks the icon.
   */
  public void setRightIcon(int iconId) {
    rightIconView = (ImageView) findViewById(R.id.toolbar_right_icon);
    if (rightIconView != null) {
      rightIconView.setVisibility(View.VISIBLE);
      rightIconView.setImageResource(iconId);
      rightIconView.setOnClickListener(this);
    }
  }

  public void setLeftIcon(int iconId) {
    ImageView leftIconView = (ImageView) findViewById(R.id.toolbar_left);
    if (leftIconView != null) {
      leftIconView.setVisibility(View.VISIBLE);
      leftIconView.setImageResource(iconId);
      leftIconView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          goBack();
        }
      });
    }
  }

  public void setLeftIconWithResult(int iconId, final int result) {
    ImageView leftIconView = (ImageView) findViewById(R.id.toolbar_left);
    if (leftIconView != null) {
      leftIconView.setVisibility(View.VISIBLE);
      leftIconView.setImageResource(iconId);
      leftIconView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          BaseActivity.this.setResult(result);
          goBack();
        }
      });
    }
  }

  /**
   * When the application is present and reports the main tab as not alive, the main tab screen is
   * opened and this one finished; in every other case, including a null application, this screen
   * just closes.
   */
  protected void goBack() {
    final MyApplication application = MyApplication.getInstance();
    if (application != null) {
      if (!application.isMainTabAlive()) {
        openActivity(MainTabActivity.class, true);
      } else {
        closeScreen();
      }
    } else {
      closeScreen();
    }
  }

  protected void closeScreen() {
    finish();
  }

  /**
   * The system back key and the toolbar left icon share goBack, so both follow the same main-tab
   * fallback.
   */
  @Override public void onBackPressed() {
    goBack();
  }

  /**
   * The presenter is detached and views unbound before super.onDestroy, and both fields are
   * cleared after it. The isRegistered check makes the bus unregistration harmless when a subclass
   * has already unregistered.
   */
  @Override protected void onDestroy() {
    MyApplication.getInstance().removeActivity(this);
    if (presenter != null) presenter.detachView();
    if (unbinder != null) unbinder.unbind();
    super.onDestroy();
    presenter = null;
    unbinder = null;
    if(EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Reached only for touches no child view consumed, such as taps on empty space; those hide the
   * keyboard.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    toggleSoftInput(false);
    return super.onTouchEvent(event);
  }

  /**
   * Showing with no focused view forces the keyboard via toggleSoftInput; with focus it shows it
   * for that view. Hiding needs a window token from the focused view, so with nothing focused the
   * hide branch does nothing.
   */
  protected void toggleSoftInput(boolean show) {
    if (inputMethodManager == null) {
      inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }
    if (show) {
      if (getCurrentFocus() == null) {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      } else {
        inputMethodManager.showSoftInput(getCurrentFocus(), 0);
      }
    } else {
      if (getCurrentFocus() != null) {
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  public boolean hasPermission(String permission) {

    // Below JELLY_BEAN every permission counts as granted; from there on the check runs against
    // the application context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), permission)
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }

      return true;
    } else {
      return true;
    }
  }

  /**
   * The outcome arrives in onRequestPermissionsResult with permissionFlag as its request code.
   */
  public void requestAppPermissions(String[] permissions, int permissionFlag) {
    ActivityCompat.requestPermissions(this, permissions, permissionFlag);
  }

  protected abstract void initViews(@Nullable Bundle savedInstanceState);

  protected abstract int getLayoutId();

  /**
   * The dialog is created once and reused, so cancelable only takes effect on the first call: a
   * later call with a different value keeps the first setting.
   */
  public void showProgress(String hint, boolean cancelable) {
    // Dismissing first lets a repeat call swap the message on the same dialog.
    hideProgress();
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setCancelable(cancelable);
      progressDialog.setCanceledOnTouchOutside(false);
    }
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage(hint);
    progressDialog.show();
  }

  public void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }


  @Override
  public void onClick(View v) {

  }
  /**
   * When isFinish is true, finish runs first and sets the reverse slide, and slideInFromRight is
   * called after it.
   */
  protected void openActivity(Class<?> cls, boolean isFinish) {
    startActivity(new Intent(self, cls));
    if (isFinish) {
      self.finish();
    }
    slideInFromRight(self);
  }
  /**
   * The new screen opens only when the shake animation on v ends, so the animation is seen before
   * the transition.
   */
  public void animateAndOpen(View v, final Class<?> cls,
      final boolean isFinish) {

    try {
      Animation a = AnimationUtils.loadAnimation(this,R.anim.button_shake);
      a.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
          openActivity(cls, isFinish);

        }
        @Override
        public void onAnimationRepeat(Animation animation) {            }
        @Override
        public void onAnimationStart(Animation animation) {            }
      });
      v.startAnimation(a);
    } catch (Exception e) {
      // Just incase aniamtion is problem.
      // Not to crash
      openActivity(cls, isFinish);
    }

  }
  protected void initExtras(Bundle savedInstanceState) {

  }
  /**
   * Extras are nested as one Bundle under the key "data", so the target screen reads them with
   * getBundleExtra("data"); null extras leave that key out.
   */
  protected void openActivityWithBundle(Class<?> cls, Bundle extras,
      boolean isFinish) {
    Intent intent = new Intent(self, cls);
    if (extras != null) {
      intent.putExtra("data", extras);
    }
    startActivity(intent);
    if (isFinish) {
      self.finish();
    }
    slideInFromRight(self);
  }
  /**
   * The result comes back to onActivityResult under requestId; this screen stays open.
   */
  protected void openActivityForResultWithBundle(Class<?> cls, Bundle extras, int requestId) {
    Intent intent = new Intent(self, cls);
    if (extras != null) {
      intent.putExtra("data", extras);
    }
    startActivityForResult(intent, requestId);
    slideInFromRight(self);
  }
  protected void openActivityForResult(Class<?> cls, int requestId) {
    Intent intent = new Intent(self, cls);
    startActivityForResult(intent, requestId);
    slideInFromRight(self);
  }
  private void placeholder() {

  }
  /**
   * Runs before any content view is set, the earliest hook a subclass gets in onCreate.
   */
  protected void preInit(){

  }
  /**
   * Called only when getLayoutId returns 0.
   */
  protected View createLayoutView(){
    return null;
  }

  /* ****************************************************
   *
   *
   *  定义一些Transitions效果
   *
   *
   ************************************************** */
  public static void slideInFromRight(Context context) {
    //slide in from right to center
    ((Activity) context).overridePendingTransition(R.anim.in_from_right,
        R.anim.out_to_left);
  }

  /**
   * The context is cast to Activity, so passing any other Context throws ClassCastException.
   */
  public static void slideInFromRightReverse(Context context) {
    ((Activity) context).overridePendingTransition(R.anim.right_in,
        R.anim.right_out);
  }

  /**
   * Every finish, including those from goBack and the open helpers, plays the reverse slide.
   */
  @Override
  public void finish() {
    super.finish();
    slideInFromRightReverse(this);
  }
  /* ****************************************************
   *
   *
   *  定义一些可以复用的RxJava操作
   *
   *
   ************************************************** */
  public <T> ObservableTransformer<T, T> bindSchedulers(final com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent) {
    // Subscribes upstream on the io scheduler, delivers items on the main thread, and ends the
    // stream when the given lifecycle transformer fires; the doOnSubscribe step does nothing.
    return new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
              @Override
              public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                // no-op
              }
            })
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindUntilEvent);
      }
    };
  }
}
