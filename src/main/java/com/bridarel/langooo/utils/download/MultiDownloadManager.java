/*
 * Keeps one process-wide map from chapter id to FileDownloader task, held by a singleton created
 * on first use. DownloadTasks checks it before queuing and adds or removes entries as status
 * changes. Removing an entry posts an EventBus message carrying the id. Pause and release go
 * straight to the library and leave the map as it is.
 */
package com.bridarel.langooo.utils.download;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MultiDownloadManager {
      private static final String TAG = "MultiDownLoadManager";
      /**
       * getTasks returns this same array rather than a copy, so callers iterate over and can
       * change the live map.
       */
      private SparseArray<BaseDownloadTask> tasks = new SparseArray<>();
      
      /**
       * The holder class is first loaded when getInstance runs, and JVM class initialization
       * creates the instance once.
       */
      private static final class SingletonHolder {
            private static final MultiDownloadManager INSTANCE =
                new MultiDownloadManager();
      }
      
      public static MultiDownloadManager getInstance() {
            return MultiDownloadManager.SingletonHolder.INSTANCE;
      }
      
      /*
       * download status
       * id 附件ID  task 任务
       * 0.默认 1.下载完成 2.下载中 3.等待下载 4.暂停 5.错误
       */
      
      /**
       * 方法功能：判断任务中是否包含该ID的任务
       * 传入参数说明：@param id 任务id
       * 返回值说明：  boolean
       */
      public boolean containsTask(int id) {
            return tasks.get(id) != null;
      }
      
      
      /**
       * 方法功能：添加任务到任务队列
       * 传入参数说明：@param id id
       * 传入参数说明：@param task  任务
       * 返回值说明：  void
       */
      public void addTask(int id, BaseDownloadTask task) {
            // SparseArray.append replaces the value when the key already exists, so both branches
            // store the task and overwrite any earlier one.
            if (tasks.get(id) == null) {
                  tasks.append(id, task);
            } else {
                  tasks.append(id, task);
            }
      }
      
      /**
       * 方法功能：移除任务队列中的任务
       * 传入参数说明：@param id 任务id
       * 返回值说明：  void
       */
      public  void removeTask(int id) {
            // The 1205 event is posted only when an entry was actually removed; removing an absent
            // id does nothing.
            if (tasks.get(id) != null) {
                  tasks.remove(id);
                  EventMsgBean msgBean = EventMsgBean.getInstance(1205);
                  msgBean.setId(id);
                  EventBus.getDefault().post(msgBean);
            }
      }
      
      public  int getTaskCount() {
            return tasks.size();
      }
      
      
      public  SparseArray<BaseDownloadTask> getTasks() {
            LogUtils.logInfo("--------downTaskList-----------size:" + tasks.size());
            return tasks;
      }
      
      public void pauseAll() {
            FileDownloader.getImpl().pauseAll();
      }
      
      /**
       * Takes the library's task id, not the chapter key used by the map.
       */
      public void pause(int downloadId) {
            FileDownloader.getImpl().pause(downloadId);
      }
      
      /**
       * Pauses everything and unbinds the download service; any RuntimeException is swallowed, and
       * the map keeps its entries.
       */
      public void release() {
            try {
                  pauseAll();
                  FileDownloader.getImpl().unBindService();
            } catch (RuntimeException e) {
            
            }
      }
      
      public void reset() {
      
      }
}
