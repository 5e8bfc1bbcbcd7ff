/*
 * Runnable tied to a LoggingWebViewClient whose run body is empty, so running it changes no state.
 */
package com.weldelio.antargyan.OfflinePlayer;

class IdleRunnable implements Runnable {
        final LoggingWebViewClient task;

        IdleRunnable(LoggingWebViewClient task) {
            this.task = task;
        }

        @Override
        public void run() {
        }
    }
