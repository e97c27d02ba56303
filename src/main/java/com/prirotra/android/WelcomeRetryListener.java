package com.prirotra.android;

import android.content.DialogInterface;

class WelcomeRetryListener implements DialogInterface.OnClickListener
{
  final WelcomeHandler handler;

  WelcomeRetryListener(WelcomeHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    handler.activity.checkAndDownload();
  }
}
