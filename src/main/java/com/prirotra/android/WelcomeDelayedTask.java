package com.prirotra.android;

/**
 * Runnable posted with a delay that logs push info through the receiver's activity reference.
 */
class WelcomeDelayedTask implements Runnable {

    final WelcomeActivity.CallbackReceiver owner;

    WelcomeDelayedTask(WelcomeActivity.CallbackReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.welcomeActivity.logPushInfo();
    }
}
