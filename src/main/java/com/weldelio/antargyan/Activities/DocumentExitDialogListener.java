/*
 * Dialog button handler for the text document screen. It closes the dialog, brings back
 * MainActivity with clear-top so screens above it in this task are removed, and finishes the
 * document screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class DocumentExitDialogListener implements DialogInterface.OnClickListener {

    final DisplayTextDocuments owner;


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }

    DocumentExitDialogListener(DisplayTextDocuments displayTextDocuments) {
        owner = displayTextDocuments;
    }
}
