package com.prirotra.android;

import android.content.DialogInterface;

/**
 * The network dialog's continue button; it hands control back to the activity to reset preferences
 * and navigate again.
 */
class WelcomeContinueClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity welcomeActivity;

    WelcomeContinueClickListener(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index (which) is not checked, so any click on this listener resets and
        // navigates.
        welcomeActivity.resetPrefsAndNavigate();
    }
}
