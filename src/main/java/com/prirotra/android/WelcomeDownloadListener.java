/*
 * Dialog button handler that starts the update download. It shows the progress dialog and targets
 * prirotra.apk in the application download directory. It then runs a DownloadTask for the
 * version's download URL on the shared thread pool.
 */
package com.prirotra.android;

import android.content.DialogInterface;

import com.prirotra.application.TDApplication;
import com.prirotra.download.DownloadTask;
import com.prirotra.util.ThreadPoolManager;

import java.io.File;

class WelcomeDownloadListener implements DialogInterface.OnClickListener
{
  final WelcomeActivity activity;

  WelcomeDownloadListener(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // 显示下载进度对话框
    activity.showDownloadDialog(); // 生成下载进度对话框
    // 创建下载文件
    activity.apkFile = new File(TDApplication.getDownloadDir(), "prirotra.apk"); // 创建缓存文件

    // The task is created here and gets the activity as its listener before it is submitted to the
    // thread pool.
    activity.downloader = new DownloadTask(activity.version.getDown_url(), this.activity.apkFile.getAbsolutePath(), 2); // 创建缓存下载对象
    // 加入监听
    activity.downloader.setListener(activity); // 添加下载监听器
    // 在后台开始下载
    ThreadPoolManager.getInstance().execute(activity.downloader);
  }
}
