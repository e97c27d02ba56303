package com.prirotra.android;

import android.content.DialogInterface;

/**
 * Retry button of the welcome dialog; it hands control back to the activity to reset preferences
 * and navigate again.
 */
class WelcomeRetryClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity welcomeActivity;

    WelcomeRetryClickListener(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        welcomeActivity.resetPrefsAndNavigate();
    }
}
