package com.prirotra.android;

/**
 * Posted to the welcome handler; logs push info through the receiver's activity reference.
 */
class WelcomePushInfoTask implements Runnable {

    final WelcomeActivity.CallbackReceiver owner;

    WelcomePushInfoTask(WelcomeActivity.CallbackReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The receiver's welcomeActivity must be set before this task is posted to the handler.
        owner.welcomeActivity.logPushInfo();
    }
}
