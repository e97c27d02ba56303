/*
 * Dialog button handler for the upgrade choice of the forced-upgrade prompt; it calls the welcome
 * activity's checkAndDownload.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class WelcomeUpgradeListener implements DialogInterface.OnClickListener
{
  final WelcomeHandler handler;

  WelcomeUpgradeListener(WelcomeHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    handler.activity.checkAndDownload();
  }
}
