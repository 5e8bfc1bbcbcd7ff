/*
 * On click, shows NewContentListActivity's description in its instructions dialog. If the
 * description is null or empty, a long toast from ContentStrings is shown instead. Any exception
 * is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentStrings;

class SubmitClickListener2 implements View.OnClickListener {
    SubmitClickListener2(NewContentListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // The null check comes before isEmpty so an unset description cannot throw a
            // NullPointerException.
            if(activity.description!= null && !activity.description.isEmpty()) {

                if (activity.description.matches("")) {
                    Toast.makeText(activity, ContentListStrings.decode(""), Toast.LENGTH_LONG).show();
                } else {
                    activity.showInstructionsDialog(activity.description);
                }
            } else {
                Toast.makeText(activity, ContentStrings.decodeString(""), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final NewContentListActivity activity;
}
