/*
 * Click listener that closes the fragment's dialog4. Any exception from dismissing it, including a
 * null field, is printed and the click is otherwise ignored.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DetailFragment fragment;

    DismissDialogClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            this.fragment.dialog4.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
