/*
 * No-op Runnable that keeps the FcmTokenRegistrationTask given at construction; running it has no
 * effect.
 */
package com.weldelio.antargyan.Activities;

class EmptyTaskRunnable implements Runnable {

    private final FcmTokenRegistrationTask host;

    EmptyTaskRunnable(FcmTokenRegistrationTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Empty runnable
    }
}
