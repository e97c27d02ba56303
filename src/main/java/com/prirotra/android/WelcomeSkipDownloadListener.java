/*
 * Dialog button handler that skips the download. When the version's force_upgrade value is 1, it
 * first shows a toast urging an upgrade. In every case it then resets preferences and navigates
 * on.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.widget.Toast;

class WelcomeSkipDownloadListener implements DialogInterface.OnClickListener
{
  final WelcomeActivity activity;

  WelcomeSkipDownloadListener(WelcomeActivity welcomeActivity)
  {
    this.activity = welcomeActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (1 == activity.version.getForce_upgrade())
    {// 强制升级
      Toast.makeText(activity, "客户端做了较大改动，为了不影响你是使用，请升级到最新版本", Toast.LENGTH_SHORT).show();// 改动较大提示
    }
    activity.resetPrefsAndNavigate();

  }
}
