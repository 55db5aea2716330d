/*
 * Starts, restarts and tracks video downloads through the FileDownloader library, after an
 * optional prompt when the device is not on wifi. Course or chapter entries become tasks tagged
 * with their chapter id and given a path under courseDown. Each task is registered in
 * MultiDownloadManager so an id already held there is not queued again, and the tasks start as one
 * queue set that reports to the single static listener. Every listener callback goes through
 * updateStatus, which finds the database row by the tag, updates the manager's map, computes speed
 * and writes status and sizes back. EventBus messages are posted only when such a row was found.
 */
package com.bridarel.langooo.utils.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.fragment.download.DownLoadingFragment;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StoragePaths;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTasks {
      
      
      /**
       * Set when the user confirms the non-wifi dialog and never cleared in this class, so every
       * later check in the same process skips the warning.
       */
      private static boolean wifiConfirmed = false;
      
      /**
       * 方法功能：检查wifi并提示
       * 传入参数说明：@param activity 上下文
       * <p>
       * 返回值说明：  boolean
       */
      public static boolean checkWifiAndWarn(Activity activity,
                                             DialogUtils.ClickCallback callback) {
            // Returning false means no dialog was shown and the caller may start at once; true
            // means the dialog is up and the caller should wait for the callback.
            if (wifiConfirmed || NetworkUtils.isWifiConnected(activity)) {
                  return false;
            }
            Context context = MyApplication.getInstance().getBaseContext();
            
            
            // Only the confirm action is wired to a lambda; it sets the flag before forwarding the
            // bundle, so a wifi check made from inside the callback already passes.
            DialogUtils.showContentDialog(activity,
                context.getString(R.string.think_again),
                context.getString(R.string.think_again_no_do),
                context.getString(R.string.content_use_no_wifi),
                bundle -> onWifiDialogConfirm(callback, bundle));
            return true;
      }
      
      /**
       * A null callback is allowed: the flag is still set, so the next call to checkWifiAndWarn
       * returns false.
       */
      private static void onWifiDialogConfirm(DialogUtils.ClickCallback callback, Bundle bundle) {
            wifiConfirmed = true;
            if (callback != null) {
                  callback.onClickCallBack(bundle);
            }
      }
      
      /**
       * Shared by every queue set created in this class. Each callback maps the library event to a
       * status code (1 to 6) and posts event 1201 only when updateStatus returned true, that is
       * when a database row matched the task's tag.
       */
      private static FileDownloadLargeFileListener listener = new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                  // 3: waiting
                  if (updateStatus(task, soFarBytes, totalBytes, 3)) {
                        EventMsgBean msgBean = EventMsgBean.getInstance(1201);
                        EventBus.getDefault().post(msgBean);
                  }
            }
            
            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                  // 2: downloading
                  if (updateStatus(task, soFarBytes, totalBytes, 2)) {
                        EventMsgBean msgBean = EventMsgBean.getInstance(1201);
                        EventBus.getDefault().post(msgBean);
                  }
            }
            
            // Passes -1 sizes so the stored byte counts stay as they are. Status 1 also makes
            // updateTaskState drop the task from the manager, which posts 1205 before the 1201 and
            // 1202 posted here.
            @Override
            protected void completed(BaseDownloadTask task) {
                  // 1: completed
                  if (updateStatus(task,
                      DownloadTasks.SO_FAR_BYTES_DEFAULT,
                      DownloadTasks.TOTAL_BYTES_DEFAULT,
                      1)) {
                        EventMsgBean msgBean = EventMsgBean.getInstance(1201);
                        EventBus.getDefault().post(msgBean);
                        EventMsgBean moveMsg = EventMsgBean.getInstance(1202);
                        EventBus.getDefault().post(moveMsg);
                  }
            }
            
            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                  // 4: paused
                  if (updateStatus(task, soFarBytes, totalBytes, 4)) {
                        EventMsgBean msgBean = EventMsgBean.getInstance(1201);
                        EventBus.getDefault().post(msgBean);
                  }
            }
            
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                  LogUtils.logInfo("--------download---------error---msg:" + e.getMessage());
                  // 5: error
                  if ((updateStatus(task,
                      DownloadTasks.SO_FAR_BYTES_DEFAULT,
                      DownloadTasks.TOTAL_BYTES_DEFAULT,
                      5))) {
                        EventMsgBean msgBean = EventMsgBean.getInstance(1201);
                        EventBus.getDefault().post(msgBean);
                        // updateStatus returns true only for an Integer tag, so in this branch the
                        // tag is the chapter id and is sent along with event 1206.
                        Object object = task.getTag();
                        if (object != null&&object instanceof Integer) {
                              Integer taskId = (Integer) object;
                              if (taskId != null) {
                                    int id = (int) taskId;
                                    EventMsgBean downLoadMsgBean = EventMsgBean.getInstance(1206);
                                    downLoadMsgBean.setId(id);
                                    EventBus.getDefault().post(downLoadMsgBean);
                              }
                        }
                  }
            }
            
            @Override
            protected void warn(BaseDownloadTask task) {
                  // 6: warn
                  if ((updateStatus(task,
                      DownloadTasks.SO_FAR_BYTES_DEFAULT,
                      DownloadTasks.TOTAL_BYTES_DEFAULT,
                      6))) {
                        EventMsgBean msgBean = EventMsgBean.getInstance(1201);
                        EventBus.getDefault().post(msgBean);
                  }
            }
      };
      /**
       * Both -1 values are sentinels: updateStatus stores sizes only when they are above zero, and
       * updateSpeed sees no growth from them.
       */
      private static final long SO_FAR_BYTES_DEFAULT = -1;
      private static final long TOTAL_BYTES_DEFAULT = -1;
      
      
      /**
       * 方法功能：开始下载
       * 传入参数说明：@param taskList  任务队列1
       * <p>
       * 返回值说明：  void
       */
      public static void startDownloads(List<LevelCourseCatalogueBean> taskList) {
            // A null list is ignored; an empty list matches neither size branch, so nothing is
            // created or started.
            if (taskList == null) {
                  return;
            }
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
            // The queue set is told to retry each failed task once before the listener's error
            // callback runs.
            queueSet.setAutoRetryTimes(1);// times:重做次数
            // Lists of two or more entries skip null beans and beans whose video URL is empty; the
            // single-entry branch below only skips a null bean.
            if (taskList.size() > 1) {
                  
                  List<BaseDownloadTask> tasks = new ArrayList<>();
                  
                  for (int i = 0; i < taskList.size(); i++) {
                        
                        LevelCourseCatalogueBean courseBean = taskList.get(i);
                        if (courseBean != null) {
                              
                              // The chapter id serves as task tag, manager key and part of the
                              // file name, so two beans with the same id share one key and one
                              // path.
                              int courseId = courseBean.getLessonPackageChaperId();//附件ID
                              
                              String downloadPath = getDownloadPath(courseBean.getLessonPackageId(), courseId);
                              String videoUrl = courseBean.getRecordVideoUrl();//视频地址
                              
                              if (!TextUtils.isEmpty(videoUrl)) {
                                    BaseDownloadTask task = FileDownloader.getImpl().create(videoUrl).setTag(courseId).setPath(downloadPath);
                                    
                                    // Ids already held by the manager are neither replaced nor
                                    // restarted. Calling again with the same list therefore starts
                                    // nothing new; paused or failed tasks stay registered and need
                                    // the restart methods.
                                    if (!MultiDownloadManager.getInstance().containsTask(courseId)) {
                                          MultiDownloadManager.getInstance().addTask(courseId, task);
                                          tasks.add(task);
                                    }
                              }
                              
                              
                        }
                        
                        
                  }
                  // Both branches hand the collected tasks to the queue set and start it; if every
                  // entry was skipped, nothing starts.
                  if (tasks.size() > 1) {
                        queueSet.downloadTogether(tasks);
                        queueSet.start();
                  } else if (tasks.size() == 1) {
                        // already registered with the manager in the loop above
                        BaseDownloadTask task = tasks.get(0);
                        queueSet.downloadTogether(task);
                        queueSet.start();
                  }
            } else if (taskList.size() == 1) {
                  LevelCourseCatalogueBean courseBean = taskList.get(0);
                  if (courseBean != null) {
                        int courseId = courseBean.getLessonPackageChaperId();
                        
                        String downloadPath = DownloadTasks.getDownloadPath(courseBean.getLessonPackageId(), courseId);
                        String videoUrl = courseBean.getRecordVideoUrl();//视频地址
                        // The task is built before the manager check, so for an id that is already
                        // registered it is created but never started.
                        BaseDownloadTask task = FileDownloader.getImpl().create(videoUrl).setTag(courseId).setPath(downloadPath);
                        if (!MultiDownloadManager.getInstance().containsTask(courseId)) {
                              MultiDownloadManager.getInstance().addTask(courseId, task);
                              queueSet.downloadTogether(task);
                              queueSet.start();
                        }
                        
                        
                  }
                  
            }
            // Counts every registered task, including ones from earlier calls, so the flag turns
            // true whenever any task is held. It is never set back to false here.
            int downloadCount = MultiDownloadManager.getInstance().getTaskCount();
            if (downloadCount > 0) {
                  DownLoadingFragment.isDownloading = true;
            }
      }

      /**
       * 方法功能：开始下载
       * 传入参数说明：@param taskList  任务队列1
       * <p>
       * 返回值说明：  void
       */
      public static void startChapterDownloads(List<DownLoadBean> taskList) {
            // Follows the same steps as startDownloads but reads DownLoadBean. The key is
            // getChapterId, the path uses getCourseId, and the DownLoadingFragment flag is not
            // touched.
            if (taskList == null) {
                  return;
            }

            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
            queueSet.setAutoRetryTimes(1);// times:重做次数
            if (taskList.size() > 1) {

                  List<BaseDownloadTask> tasks = new ArrayList<>();

                  for (int i = 0; i < taskList.size(); i++) {

                        DownLoadBean downLoadBean = taskList.get(i);
                        if (downLoadBean != null) {

                              int courseId = downLoadBean.getChapterId();//附件ID

                              String downloadPath = getDownloadPath(downLoadBean.getCourseId(), courseId);
                              String videoUrl = downLoadBean.getRecordVideoUrl();//视频地址

                              if (!TextUtils.isEmpty(videoUrl)) {
                                    BaseDownloadTask task = FileDownloader.getImpl().create(videoUrl).setTag(courseId).setPath(downloadPath);

                                    if (!MultiDownloadManager.getInstance().containsTask(courseId)) {
                                          MultiDownloadManager.getInstance().addTask(courseId, task);
                                          tasks.add(task);
                                    }
                              }


                        }


                  }
                  // With no newly registered tasks, neither branch runs and the queue set is
                  // dropped unused.
                  if (tasks.size() > 1) {
                        queueSet.downloadTogether(tasks);
                        queueSet.start();
                  } else if (tasks.size() == 1) {
                        // already registered with the manager in the loop above
                        BaseDownloadTask task = tasks.get(0);
                        queueSet.downloadTogether(task);
                        queueSet.start();
                  }
            } else if (taskList.size() == 1) {
                  DownLoadBean downLoadBean = taskList.get(0);
                  if (downLoadBean != null) {
                        int courseId = downLoadBean.getChapterId();

                        String downloadPath = DownloadTasks.getDownloadPath(downLoadBean.getCourseId(), courseId);

                        String videoUrl = downLoadBean.getRecordVideoUrl();//视频地址
                        // As in startDownloads, the task is only started when its chapter id is
                        // not yet in the manager.
                        BaseDownloadTask task = FileDownloader.getImpl().create(videoUrl).setTag(courseId).setPath(downloadPath);
                        if (!MultiDownloadManager.getInstance().containsTask(courseId)) {
                              MultiDownloadManager.getInstance().addTask(courseId, task);
                              queueSet.downloadTogether(task);
                              queueSet.start();
                        }


                  }

            }
      }





      
      /**
       * 方法功能：重启所有下载任务
       * 返回值说明：  void
       */
      public static void restartAll() {
            // Gathers every non-null task held by the manager and restarts them as one queue.
            // reuseAndStart resets each task before starting, so tasks that have already run
            // (paused, failed) can be started again.
            try {
                  List<BaseDownloadTask> downTaskList = new ArrayList<>();
                  SparseArray<BaseDownloadTask> taskArray = MultiDownloadManager.getInstance().getTasks();
                  if (taskArray != null && taskArray.size() > 0) {
                        for (int i = 0; i < taskArray.size(); i++) {
                              // Walking by index and reading by key visits each entry of the
                              // SparseArray once, in ascending key order.
                              int key = taskArray.keyAt(i);
                              BaseDownloadTask task = taskArray.get(key);
                              if (task != null) {
                                    downTaskList.add(task);
                              }
                        }
                  }
                  LogUtils.logInfo("----downMulitAllRestart----downTaskList----BaseDownloadTask-------size:" + downTaskList.size());
                  FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                  queueSet.setAutoRetryTimes(1);// times:重做次数
                  if (downTaskList.size() > 0) {
                        queueSet.downloadTogether(downTaskList);
                        queueSet.reuseAndStart();
                  } else if (downTaskList.size() == 1) {
                        BaseDownloadTask task = downTaskList.get(0);
                        if (task != null) {
                              queueSet.downloadTogether(task);
                              queueSet.reuseAndStart();
                        }
                  }
            } catch (RuntimeException e) {
                  LogUtils.logInfo("-------------DownloadTask---restart-----------error:" + e.getMessage());
            }
      }
      
      /**
       * 方法功能：重启指定的下载任务
       * 传入参数说明：@param downloadTasks 任务列表
       * 返回值说明：  void
       */
      public static void restartTasks(List<BaseDownloadTask> downloadTasks) {
            try {
                  // A null or empty list does nothing. Otherwise all tasks are restarted together
                  // through the shared listener with one retry each.
                  if (downloadTasks != null && downloadTasks.size() > 0) {
                        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                        queueSet.setAutoRetryTimes(1);// times:重做次数
                        if (downloadTasks.size() > 0) {
                              queueSet.downloadTogether(downloadTasks);
                              queueSet.reuseAndStart();
                        } else if (downloadTasks.size() == 1) {
                              BaseDownloadTask task = downloadTasks.get(0);
                              if (task != null) {
                                    queueSet.downloadTogether(task);
                                    queueSet.reuseAndStart();
                              }
                        }
                  }
            } catch (RuntimeException e) {
                  LogUtils.logInfo("-------------DownloadTask---restart-----------error:" + e.getMessage());
            }
      }
      
      
      /**
       * Restarts one task with the same listener and retry setting; a null task does nothing and
       * library exceptions are only logged.
       */
      public static void restartTask(BaseDownloadTask task) {
            if (task != null) {
                  try {
                        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                        queueSet.setAutoRetryTimes(1);// times:重做次数
                        queueSet.downloadTogether(task);
                        queueSet.reuseAndStart();
                  } catch (RuntimeException e) {
                        LogUtils.logInfo("-------------DownloadTask---restart-----------error:" + e.getMessage());
                  }
            
            }
      }
      
      /**
       * Returns true only when the task is non-null, its tag is an Integer and a database row
       * exists for that chapter id; callers use the result to decide whether to post events. The
       * order is: update the manager, set status and library task id, compute speed, store
       * positive sizes, then write the row.
       */
      public static boolean updateStatus(BaseDownloadTask task, long soFarBytes, long totalBytes, int status) {
            if (task != null) {
                  Object object = task.getTag();
                  if (object != null && object instanceof Integer) {
                        Integer tag = (Integer) object;
                        if (tag != null) {
                              int chapterId = tag;
                              // The row is found with the chapter id taken from the tag, the same
                              // value used as the manager key.
                              DownLoadBean downLoadBean = DownloadDbHelper.queryFirstByTaskId(MyApplication.getInstance().getBaseContext(), chapterId);
                              if (downLoadBean != null) {
                                    LogUtils.logInfo("--------download---------dealStatus---chapterName:" + downLoadBean.getChapterName());
                                    LogUtils.logInfo("--------download---------dealStatus---status:" + status);
                                    LogUtils.logInfo("--------download---------dealStatus---soFarBytes:" + downLoadBean.getHasDownVideoSize() + "-----:totalBytes" + downLoadBean.getTotalBytes());
                                    LogUtils.logInfo("--------download---------dealStatus---recordVideoUrl:" + downLoadBean.getRecordVideoUrl());
                                    updateTaskState(task, chapterId, status);
                                    downLoadBean.setStatus(status);
                                    // The library's own task id is saved beside the chapter id;
                                    // MultiDownloadManager.pause expects this library id, not the
                                    // chapter key.
                                    downLoadBean.setTaskId(task.getId());
                                    // Must run before hasDownVideoSize is overwritten below, because
                                    // updateSpeed reads the previous byte count from it.
                                    updateSpeed(soFarBytes, totalBytes, downLoadBean);
                                    // Zero and the -1 sentinels leave the stored sizes unchanged,
                                    // so a completed or failed row keeps its last known progress.
                                    if (soFarBytes > 0) {
                                          downLoadBean.setHasDownVideoSize(soFarBytes + "");
                                    }
                                    if (totalBytes > 0) {
                                          downLoadBean.setTotalBytes(totalBytes + "");
                                    }
                                    DownloadDbHelper.updateDownload(MyApplication.getInstance().getBaseContext(), downLoadBean);
                                    return true;
                              }
                        }
                  }
            }
            return false;
      }

      // bytes per second since the last update; the last update time (in seconds) is stored via setTimeStamp
      private static void updateSpeed(long soFarBytes, long totalBytes, DownLoadBean downLoadBean) {
            if (downLoadBean != null) {
                  long speed = 0;
                  // The previous byte count is parsed from the string the row stores.
                  long oldSoFarBytes = StringUtils.toLong(downLoadBean.getHasDownVideoSize());
                  // Seconds rather than milliseconds, matching the unit kept by setTimeStamp.
                  long time = System.currentTimeMillis()/1000;
                  long oldTime = downLoadBean.getTimeStamp();
                  if (soFarBytes > oldSoFarBytes) {
                        long bytes = soFarBytes - oldSoFarBytes;
                        if (time > oldTime) {
                              long elapsedSeconds = time - oldTime;
                              if (elapsedSeconds > 0) {
                                    // For example, 1,000,000 bytes stored at second 100 and
                                    // 3,000,000 now at second 104 give (3,000,000 - 1,000,000) / 4
                                    // = 500,000 bytes per second. Integer division drops the
                                    // remainder. Two updates within the same second, or no growth
                                    // in bytes (including the -1 passed by completed, error and
                                    // warn), leave speed as it was.
                                    speed = (bytes / elapsedSeconds);
                                    downLoadBean.setSpeed(FormatUtils.formatCompactNumber(speed));
                              }
                        }
                  }
                   // Written on every call, even when no speed was computed, so the next interval
                   // is measured from this update.
                   downLoadBean.setTimeStamp(time );
            }
      }

      /**
       * Every known status except completed (1) stores the task under its id again, replacing any
       * earlier entry; completed removes it and posts 1205. Unknown codes leave the map unchanged.
       */
      private static void updateTaskState(BaseDownloadTask task, int id, int status) {
            MultiDownloadManager manager = MultiDownloadManager.getInstance();
            switch (status) {
                  case 4: // paused
                        manager.addTask(id, task);
                        break;
                  case 0: // default
                        manager.addTask(id, task);
                        break;
                  case 2: // downloading
                        manager.addTask(id, task);
                        break;
                  case 1: // completed
                        manager.removeTask(id);
                        break;
                  case 3: // waiting
                        manager.addTask(id, task);
                        break;
                  case 5: // error
                        manager.addTask(id, task);
                        break;
                  case 6: // warn
                        manager.addTask(id, task);
                        break;
                  default:
                        break;
            }
      }

      /**
       * 方法功能：生成本地路径
       * 返回值说明：  String
       */
      public static  String getDownloadPath(int courseId, int chapterId) {
            // The root path is joined without an added separator, so it must already end in one.
            // For example, course 12 and chapter 34 give root + "courseDown/course_12_34" on
            // Android.
            return StoragePaths.getRootPath() + "courseDown" + File.separator + "course_" + courseId + "_" + chapterId;
      }
      
      public static String getTempPath(int courseId, int chapterId) {
            // Same as getDownloadPath with ".temp" appended, so the two paths for a chapter differ
            // only by that suffix.
            return StoragePaths.getRootPath() + "courseDown" + File.separator + "course_" + courseId + "_" + chapterId + ".temp";
      }
}
