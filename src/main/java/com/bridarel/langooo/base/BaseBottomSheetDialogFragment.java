/*
 * Base for bottom sheet dialogs that fill most of the screen. The content view is inflated once
 * and cached, then bound and passed to initViews together with a ready ApiService. onStart does
 * the sizing: it sets the sheet's layout height to the screen height minus peekHeight, uses
 * customHeight as the peek height when non-zero (else the same computed height), and installs a
 * callback that resets drags unless disabled. The height and callback setters only matter if
 * called before onStart. onDestroy unbinds the views and calls the DismissListener with a null
 * bundle.
 */
package com.bridarel.langooo.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bridarel.langooo.R;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment
    implements View.OnClickListener {
  /**
   * Assigned in onStart, and the callback below calls setState on it.
   */
  private BottomSheetBehavior<View> bottomSheetBehavior;

  protected View contentView;
  private Unbinder unbinder;

  public ApiService apiService;
  public Activity hostActivity;

  private View sheetView;
  /**
   * Not passed to setPeekHeight: it is subtracted from the screen height. A 1920 pixel screen with
   * peekHeight 200 gives a 1720 pixel sheet.
   */
  private int peekHeight = 0;
  /**
   * Zero means the peek height equals the computed sheet height, so the sheet starts fully shown.
   */
  private int customHeight = 0;//如果 自己设置就用客户设置的

  /**
   * 是否关闭Callback
   */
  private boolean callbackDisabled = false;

  /**
   * Called from onDestroy, not from the dialog's own dismiss, and always with a null bundle.
   */
  public DismissListener dismissListener;

  /**
   * Any drag is answered by setting STATE_COLLAPSED; with the default peek height equal to the
   * sheet height, collapsed is the fully shown position, so a drag does not carry the sheet toward
   * hidden.
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
          }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
      };

  /**
   * Returns this so the listener can be set in the same expression that builds the fragment.
   */
  public BaseBottomSheetDialogFragment withDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * Without a context the default dialog is returned instead of a BottomSheetDialog.
   */
  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (getContext() == null) {
      return super.onCreateDialog(savedInstanceState);
    }
    return new BottomSheetDialog(getContext(),R.style.TransparentBottomSheetStyle);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated only once per fragment instance; later calls return the cached view.
    if (contentView == null) {
      contentView = inflater.inflate(getLayoutId(), container, false);
    }
    return contentView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    apiService = ApiClient.getInstance().getApiService();
    // initViews runs after binding and apiService setup, and only when a content view exists.
    if (contentView != null) initViews(savedInstanceState, view);
  } @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    hostActivity = activity;
  }
  protected abstract int getLayoutId();

  protected abstract void initViews(Bundle savedInstanceState, View contentView);

  /**
   * Unbinding first means initViews-bound fields are released before the listener runs.
   */
  @Override
  public void onDestroy() {
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    if (dismissListener != null) {
      dismissListener.onDismiss(null);
    }
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    getDialog().getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    final BottomSheetDialog d = (BottomSheetDialog) getDialog();
    if (d != null) {
      // design_bottom_sheet is the container that BottomSheetDialog wraps the content in; its
      // height and behavior are adjusted here.
      sheetView = d.findViewById(R.id.design_bottom_sheet);
      if (sheetView != null) {
        // set height of sheet
        sheetView.getLayoutParams().height = calculateSheetHeight();

        // init behavior using sheetView
        bottomSheetBehavior = BottomSheetBehavior.from(sheetView);

        // add callback
        if (!callbackDisabled) {
          bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        }
        // With customHeight 600 the peek is 600 while the sheet's layout height stays screen minus
        // peekHeight.
        bottomSheetBehavior.setPeekHeight(customHeight == 0 ? calculateSheetHeight() : customHeight);
      }
    }
  }

  /**
   * Falls back to 1920 when there is no context or window manager; otherwise a 2160 pixel tall
   * display with peekHeight 0 yields 2160.
   */
  private int calculateSheetHeight() {
    int deviceHeight = 1920;

    if (getContext() != null) {
      WindowManager windowManager =
          (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
      Point point = new Point();
      if (windowManager != null) {
        windowManager.getDefaultDisplay().getSize(point);
        return point.y - getPeekHeight();
      }
    }

    return deviceHeight;
  }

  public int getPeekHeight() {
    return peekHeight;
  }

  /**
   * Read in onStart, so it must be set before the dialog starts.
   */
  public void setPeekHeight(int peekHeight) {
    this.peekHeight = peekHeight;
  }

  public void setCustomHeight(int customHeight) {
    this.customHeight = customHeight;
  }

  /**
   * Checked only in onStart; changing it later does not add or remove the callback.
   */
  public void setCallbackDisabled(boolean callbackDisabled) {
    this.callbackDisabled = callbackDisabled;
  }

  @Override
  public void onClick(View v) {

  }

  public <T> ObservableTransformer<T, T> bindSchedulers(final com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent) {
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

  public interface DismissListener {
    void onDismiss(Bundle bundle);
  }

  /**
   * Same thread switching as bindSchedulers but without lifecycle binding, so the subscriber must
   * dispose the subscription itself.
   */
  public <T> ObservableTransformer<T, T> applySchedulers() {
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
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      }
    };
  }

}
