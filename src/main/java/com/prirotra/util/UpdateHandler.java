/*
 * Runs on the thread whose Looper it was created on and turns UpdateManager messages into UI.
 * MSG_SHOW_UPDATE opens an upgrade prompt showing the version brief, and MSG_DOWNLOAD_FAILED
 * closes the download dialog and shows an error toast.
 */
package com.prirotra.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirotra.android.R;

class UpdateHandler extends Handler {

    final UpdateManager updater;

    UpdateHandler(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        // A check dialog that exists but is no longer showing means the message is dropped.
        if(updater.checkProgressDialog!=null&&!updater.checkProgressDialog.isShowing()){
            return;
        }
        if(updater.isSilent&& updater.checkProgressDialog!=null) {	// 静默模式时取消提示框
            updater.checkProgressDialog.dismiss();
            updater.checkProgressDialog = null;
        }
        // Any other message code does nothing.
        switch (msg.what) {
            case UpdateManager.MSG_SHOW_UPDATE:	// 有新版本
                Logger.debug(updater.tag, "更新版本提示");
                AppUtils.showTwoButtonDialog(updater.context,"升级提醒",
                        updater.versionInfo.getBrief(), "升级",
                        new UpdateConfirmListener(this), "暂时不更新", new UpdateCancelListener(
                        this));
                break;
            case UpdateManager.MSG_DOWNLOAD_FAILED:	// 下载失败
                updater.downloadDialog.dismiss();
                Toast.makeText(updater.context,R.string.down_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
