/*
 * Dialog button handler for accepting the optional update prompt; it calls the welcome activity's
 * checkAndDownload.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class WelcomeUpdateListener implements DialogInterface.OnClickListener
{
  final WelcomeHandler handler;

  WelcomeUpdateListener(WelcomeHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    handler.activity.checkAndDownload();
  }
}
