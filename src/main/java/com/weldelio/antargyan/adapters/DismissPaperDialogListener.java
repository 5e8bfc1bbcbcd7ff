package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissPaperDialogListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;

    /********************************************************************************************
     * Used to dismiss message dialog if user decides to dismiss it
     * @param view returned view object
     *******************************************************************************************/
    @Override
    public void onClick(View view) {
        try {
            adapter.messageDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    DismissPaperDialogListener(TheoryExamsDisplayAdapter adapter) {
        this.adapter = adapter;
    }
}
