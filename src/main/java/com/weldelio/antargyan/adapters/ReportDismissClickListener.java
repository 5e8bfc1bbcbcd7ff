/*
 * Click listener that closes the CategoryScreen's exam section dialog; any exception from that,
 * such as one from an unset dialog, is printed and ignored.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class ReportDismissClickListener implements View.OnClickListener {
    final CategoryScreen owner;

    ReportDismissClickListener(CategoryScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.examSectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
