/*
 * Dialog button handler for declining the optional update; it resets preferences and navigates on
 * through the welcome activity.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class WelcomeLaterListener implements DialogInterface.OnClickListener
{
  final WelcomeHandler handler;

  WelcomeLaterListener(WelcomeHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    handler.activity.resetPrefsAndNavigate();
  }
}
