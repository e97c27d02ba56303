/*
 * Dispatches WelcomeActivity's messages. An update prompt offers upgrade or later, and a download
 * failure closes the progress dialog, shows an error toast and moves on. A forced-upgrade prompt
 * offers upgrade or exit. The go-to-main message and any unknown code reset preferences and
 * navigate on.
 */
package com.prirotra.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;

class WelcomeHandler extends Handler
{

  final WelcomeActivity activity;

  WelcomeHandler(WelcomeActivity welcomeActivity)
  {
    this.activity = welcomeActivity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case WelcomeActivity.MSG_UPDATE_PROMPT:
        Logger.debug("WelcomeActivity", "本地版本和服务器版本不同，并且今天没有显示过");
        AppUtils.showTwoButtonDialog(activity, "升级提醒", activity.version.getBrief(), "升级", new WelcomeUpdateListener(this), "暂时不更新", new WelcomeLaterListener(this));
        break;
      case WelcomeActivity.MSG_DOWNLOAD_FAILED:
        activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.down_error, Toast.LENGTH_SHORT).show();
        activity.resetPrefsAndNavigate();
        break;
      case WelcomeActivity.MSG_FORCE_UPGRADE:
        // The forced-upgrade dialog is skipped once the activity is destroyed, since a dialog
        // cannot be shown over a destroyed activity.
        if (!activity.destroyed)
        {
          AppUtils.showTwoButtonDialog(activity, "升级提醒", "该版本已经不支持,请升级到最新版本", "升级", new WelcomeUpgradeListener(this), "退出", new WelcomeExitListener(this));
        }
        break;
      case WelcomeActivity.MSG_GO_MAIN:
        activity.resetPrefsAndNavigate();
        break;
      default:
        activity.resetPrefsAndNavigate();
        break;
    }
  }
}
