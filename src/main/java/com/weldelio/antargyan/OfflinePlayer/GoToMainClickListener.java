/*
 * Click handler that returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so screens above an
 * existing MainActivity are closed, and then finishes this document screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class GoToMainClickListener implements View.OnClickListener {
    final DisplayTextDocuments_Local outer;
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivity(intent);
        outer.finish();
    }

    GoToMainClickListener(DisplayTextDocuments_Local displayTextDocuments_Local) {
        this.outer = displayTextDocuments_Local;
    }
}
