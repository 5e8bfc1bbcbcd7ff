/*
 * Back handler for the text documents screen that returns to the main screen: CLEAR_TOP closes
 * everything above an existing main activity in the task, and finish closes this screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class DocumentsBackListener implements View.OnClickListener {
    final DisplayTextDocuments activity;

    DocumentsBackListener(DisplayTextDocuments documents) {
        activity = documents;
    }

    @Override
    public void onClick(View unusedView) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
