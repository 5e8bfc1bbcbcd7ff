/*
 * Runnable that only calls refresh on the held DetailFragment, on whatever thread runs it.
 */
package com.weldelio.antargyan.adapters;

class RefreshRunnable implements Runnable {
    final DetailFragment fragment;

    @Override
    public void run() {
        fragment.refresh();
    }

    RefreshRunnable(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
