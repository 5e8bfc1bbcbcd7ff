package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;

/**
 * Question paper button of the theory exam dialog: opens the stored question paper file.
 */
class QuestionPaperClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    QuestionPaperClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String path = activity.prefs.getString(KeyStrings.decode(""), null);
            if (path == null || path.isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.Content_Adapter_Question_Paper), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(KeyStrings.decode(""));
            intent.setDataAndType(Uri.parse(KeyStrings.decode("") + path), KeyStrings.decode(""));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
