/*
 * Handles a delete tap on one row of a category screen's filtered list. It closes the info dialog,
 * works out where the row's file lives, and asks for confirmation only if that file exists on
 * disk. A row with a stored path uses that path directly. Otherwise a file name is built from the
 * row's topic and time stamp and placed inside the screen's download directory. The two cases give
 * the confirmation dialog different positive-button listeners, and both use
 * DismissActivityDialogListener for the negative button.
 */
package com.weldelio.antargyan.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.weldelio.antargyan.Models.TopicInfo;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.PathUtils;

import java.io.File;

class DeletePaperClickListener implements View.OnClickListener {
    final CategoryScreen screen;
    final int position;

    DeletePaperClickListener(CategoryScreen screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The info dialog is closed before any lookup, so it goes away even when the file is
            // missing and no confirmation follows.
            this.screen.infoDialog.dismiss();

            try {
                String filePath = this.screen.filteredItems.get(position).get(PathUtils.decryptString(""));
                // A null or empty stored path is not treated as missing; it falls through to the
                // branch that builds the name from topic and time stamp.
                if (filePath != null && !filePath.isEmpty()) {
                    if ((new File(filePath)).exists()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen.activity);
                        builder.setMessage(this.screen.activity.getString(R.string.are_you_sure_to_delete1)).setCancelable(false).setPositiveButton(this.screen.activity.getString(R.string.yes_1), new ConfirmDeleteClickListener(this)).setNegativeButton(this.screen.activity.getString(R.string.no_1), new DismissActivityDialogListener(this));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    String topic = this.screen.filteredItems.get(position).get(TopicInfo.decryptString(""));
                    String timeStamp = this.screen.filteredItems.get(position).get(PathUtils.decryptString(""));
                    // The topic is rewritten only when it contains the given text. replaceAll
                    // treats its first argument as a regular expression.
                    if (topic != null && !topic.isEmpty() && topic.contains(TopicInfo.decryptString(""))) {
                        topic = topic.replaceAll(PathUtils.decryptString(""), TopicInfo.decryptString(""));
                    }

                    // insert(0, topic) on an empty builder puts the topic first, as an append
                    // would. A null topic or time stamp becomes the text null in the name.
                    String fileName = (new StringBuilder()).insert(0, topic).append(PathUtils.decryptString("")).append(timeStamp).append(TopicInfo.decryptString("")).toString();
                    filePath = this.screen.downloadDir + PathUtils.decryptString("") + fileName;
                    // When no file exists at the built path, no dialog is shown and the tap has no
                    // visible effect.
                    if ((new File(filePath)).exists()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen.activity);
                        builder.setMessage(this.screen.activity.getString(R.string.are_you_sure_to_delete1)).setCancelable(false).setPositiveButton(this.screen.activity.getString(R.string.yes_1), new DeleteFileConfirmListener(this)).setNegativeButton(this.screen.activity.getString(R.string.no_1), new DismissActivityDialogListener(this));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
