/*
 * Starts the update download when its button is pressed. It shows the download dialog, places the
 * target APK in the app download directory, creates a DownloadTask from the version's download URL
 * with the manager as its listener, and submits the task to the shared thread pool.
 */
package com.prirotra.util;

import android.content.DialogInterface;

import com.prirotra.application.TDApplication;
import com.prirotra.download.DownloadTask;

import java.io.File;

class DownloadClickListener implements DialogInterface.OnClickListener{

    final UpdateManager updater;

    DownloadClickListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //立即更新：
        updater.showDownloadDialog();
        // Set before the task is built, because the task takes this file's path.
        updater.apkFile =new File(TDApplication.getDownloadDir(), "prirotra.apk");
        updater.downloader = new DownloadTask(updater.versionInfo.getDown_url(), updater.apkFile.getAbsolutePath(), 2);
        updater.downloader.setListener(updater);
        ThreadPoolManager.getInstance().execute(updater.downloader);
    }
}
