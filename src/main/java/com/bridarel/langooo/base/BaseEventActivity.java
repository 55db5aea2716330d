/*
 * Extends the base activity for screens that place calls or book teachers, and that receive IM
 * events from the event bus. onCreate registers on the bus and then creates a CallAppointHelper,
 * which every call, booking, activity result and IM event is handed to. onDestroy unregisters from
 * the bus. Subclasses must supply reload.
 */
package com.bridarel.langooo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridarel.langooo.call.CallAppointHelper;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo_im.event.EventBusLibBean;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventActivity extends BaseActivity {
  /**
   * Both alias this and are set in onCreate, for code that wants an Activity or Context reference.
   */
  protected Activity activity;
  protected Context context;
  /**
   * Same value and permission list as BaseEventFragment, so both hosts share one request code.
   */
  protected static final int REQUEST_CODE = 1212;
  protected static final String[] PERMISSIONS = CallAppointHelper.PERMISSIONS;
  private CallAppointHelper helper;

  public abstract void reload();

  protected void requestCall(int targetUid) {
    helper.requestCallPermission(targetUid);
  }

  protected void requestTopicCall(int targetUid, int topicId) {
    helper.requestTopicCallPermission(targetUid, topicId);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    activity = this;
    // The check avoids a second registration if the bus already holds this instance.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // The helper is created last in onCreate, so the call methods and onActivityResult rely on
    // onCreate having run.
    helper = CallAppointHelper.of(this);
  }

  @Override protected void onDestroy() {
    // BaseActivity.onDestroy also unregisters when registered, so this guarded call finds nothing
    // left to remove and does nothing.
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Results go to PermissionUtils before the superclass sees them.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    helper.onActivityResult(requestCode, resultCode, data);
  }

  protected void startCallToTeacher() {
    helper.startCallToTeacher();
  }

  protected void appointTeacher(TeacherOnlineBean bean) {
    helper.appointTeacher(bean);
  }

  protected void appointTeacherById(String teacherId, String teacherName, String des) {
    helper.appointTeacherById(teacherId, teacherName, des);
  }

  /**
   * Delivered on the main thread, so the helper may touch views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBusLibBean event) {
    helper.onImMessage(event);
  }
}
