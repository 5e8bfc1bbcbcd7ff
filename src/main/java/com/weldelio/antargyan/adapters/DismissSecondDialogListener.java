/*
 * View click listener that closes the adapter's report dialog, reading the field when the click
 * happens.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissSecondDialogListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;

    /********************************************************************************************
     * Used to dismiss report dialog
     * @param view returned view object
     *******************************************************************************************/
    @Override
    public void onClick(View view) {
        // Any exception from dismissing, such as a null dialog field, is printed and swallowed so
        // the click does not crash.
        try {
            adapter.reportDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    DismissSecondDialogListener(TheoryExamsDisplayAdapter adapter) {
        this.adapter = adapter;
    }
}
