package com.weldelio.antargyan.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.weldelio.antargyan.StringDecoder;

// Cancel button that tells the user the action was not done; the dialog's button closes it
class CancelClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        try {
            new AlertDialog.Builder(v.getContext())
                    .setMessage(StringDecoder.decode(""))
                    .setCancelable(false)
                    .setNegativeButton(StringDecoder.decode(""), new DialogDismissListener3(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
