/*
 * Fragment counterpart of BaseEventActivity: registers on the event bus in onCreate, unregisters
 * in onDestroy, and hands calls, bookings, permission results, activity results and IM events to a
 * CallAppointHelper. The helper is created in onCreateView, after the base fragment has built its
 * view. The delegating methods therefore depend on onCreateView having run first. Subclasses must
 * supply reload.
 */
package com.bridarel.langooo.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridarel.langooo.call.CallAppointHelper;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo_im.event.EventBusLibBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventFragment extends BaseFragment {
  protected static final int REQUEST_CODE = 1212;
  protected static final String[] PERMISSIONS = CallAppointHelper.PERMISSIONS;
  private CallAppointHelper helper;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view comes from BaseFragment; the helper is created only after it exists.
    View view = super.onCreateView(inflater,container,savedInstanceState);
    helper = CallAppointHelper.of(this);
    return view;

  }
  protected void requestCall(int targetUid) {
    helper.requestCallPermission(targetUid);
  }

  protected void requestTopicCall(int targetUid, int topicId) {
    helper.requestTopicCallPermission(targetUid, topicId);
  }
  @Override public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    // Unlike the activity version, permission results go to the helper itself before the
    // superclass.
    helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass handles the result first, then it is logged and passed to the helper.
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.logInfo( "======fragment:onActivityResult");
    helper.onActivityResult(requestCode, resultCode, data);
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBusLibBean event) {
    helper.onImMessage(event);
  }

  protected void startCallToTeacher() {
    helper.startCallToTeacher();
  }

  protected void appointTeacher(TeacherOnlineBean dataBean) {
    helper.appointTeacher(dataBean);
  }
  protected void appointTeacherById(String teacherId, String teacherName, String des) {
    helper.appointTeacherById(teacherId, teacherName, des);
  }
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The isRegistered check keeps a second onCreate from registering twice.
    if (!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }

  }
  public abstract void reload();
  @Override
  public void onDestroy() {
    // Unregistered after super.onDestroy, mirroring the registration in onCreate.
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }
}
