/*
 * Redraws the download screen on the looper of the thread that created it: an error message shows
 * a short toast, and message 2 sets the progress text to current/max in KB and a formatted
 * percent, both read from the progress bar.
 */
package com.prirotra.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadProgressHandler extends Handler {
    final DownloadActivity activity;
    DownloadProgressHandler(DownloadActivity activity) { super(); this.activity = activity; }
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case DownloadActivity.MSG_ERROR:
                Toast.makeText(activity,"下载失败",Toast.LENGTH_SHORT).show();
                break;
            case 2:
                String percent = activity.formatPercent(activity.progressBar.getProgress(), activity.progressBar.getMax());
                activity.progressText.setText(activity.progressBar.getProgress() + "/" + activity.progressBar.getMax() + "KB");
                activity.percentText.setText(percent);
                break;
            default:
                break;
        }
    }
}
