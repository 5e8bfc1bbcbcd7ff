/*
 * Closes the owning ContentAdapter's report dialog on click; reportDialog must already be set,
 * since it is used without a null check.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContentAdapter owner;

    @Override
    public void onClick(View v) {
        owner.reportDialog.dismiss();
    }

    DismissClickListener(ContentAdapter owner) {
        this.owner = owner;
    }

}
