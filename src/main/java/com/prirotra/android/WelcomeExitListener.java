/*
 * Dialog button handler that finishes the welcome activity through the handler; it serves as the
 * exit choice of the forced-upgrade prompt.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class WelcomeExitListener implements DialogInterface.OnClickListener
{

  final WelcomeHandler handler;

  WelcomeExitListener(WelcomeHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    handler.activity.finish();
  }
}
