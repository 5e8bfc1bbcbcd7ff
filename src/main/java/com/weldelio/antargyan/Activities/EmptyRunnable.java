/*
 * Runnable tied to a DisplayHtmlWebViewClient whose run does nothing, so posting it has no effect.
 */
package com.weldelio.antargyan.Activities;

class EmptyRunnable implements Runnable {
    final DisplayHtmlWebViewClient handler;

    EmptyRunnable(DisplayHtmlWebViewClient displayHtmlWebViewClient) {
        this.handler = displayHtmlWebViewClient;
    }

    public void run() {
    }
}
