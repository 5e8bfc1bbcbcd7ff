/*
 * Wraps a single call to the DetailFragment's uploadRecords so it can be passed wherever a
 * Runnable is accepted.
 */
package com.weldelio.antargyan.adapters;

class ReloadRunnable implements Runnable {
    final DetailFragment fragment;

    @Override
    public void run() {
        fragment.uploadRecords();

    }

    ReloadRunnable(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }
}
