/*
 * Click handler of TheoryExamsDisplayAdapter that opens a stored model answer link. It reads the
 * link from the adapter's preferences and shows a long toast when it is null or empty. Otherwise
 * it starts an activity whose data is a decoded prefix joined to the link, with a decoded MIME
 * type.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.PrefKeys2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.PaddedCipher;

class ModelAnswerClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter outer;

    ModelAnswerClickListener(TheoryExamsDisplayAdapter outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            String modelAnswerLink = outer.preferences.getString(PaddedCipher.decode(""), null);
            if (modelAnswerLink == null || modelAnswerLink.isEmpty() || modelAnswerLink.matches("")) {
                Toast.makeText(outer.activity, outer.resources.getString(R.string.TheoryExamsDisplayAdapter_Model_Answer_Paper_Not_Available), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(PrefKeys2.decode(""));
            intent.setDataAndType(Uri.parse(PaddedCipher.decode("") + modelAnswerLink), PrefKeys2.decode(""));
            // Exceptions here, such as no activity able to handle the intent, are printed and
            // nothing else is shown.
            outer.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
