/*
 * Closes the DetailFragment's dialog2 when a view is clicked; any exception during dismissal,
 * including a null dialog2, is only printed.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DialogDismissListener4 implements View.OnClickListener {
    final DetailFragment fragment;

    @Override
    public void onClick(View view) {
        try {
            fragment.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogDismissListener4(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }
}
