/*
 * Save button of the collage name dialog. On API 33 (TIRAMISU) and later it checks only the typed
 * name. On older versions it first checks a permission and, if that is missing, asks PdfCreater to
 * request it instead of saving. A non-empty name goes to the CollageBuilder through setFileName
 * and the dialog closes, while an empty name keeps the dialog open and shows a long Snackbar.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiHelper;

class SaveNameClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText text;
    final PdfCreater creater;

    SaveNameClickListener(PdfCreater creater, EditText text, Dialog dialog) {
        this.creater = creater;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // From API 33 onward no runtime permission check is made before saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String name = text.getText().toString();
            // Only an exactly empty string is rejected, so a name of spaces is accepted.
            if (!name.equals("")) {
                creater.collageController.setFileName(name);
                dialog.dismiss();
            } else {
                Snackbar.make(v, MeetingUiHelper.JsonKeys.text(""), Snackbar.LENGTH_LONG).show();
            }
        } else {
            if (ContextCompat.checkSelfPermission(creater,
                    Statistics.text(""))
                    != PackageManager.PERMISSION_GRANTED) {
                // Nothing is saved on this path, so the user must tap save again after granting
                // the permission.
                creater.requestStoragePermission();
            } else {
                String name = text.getText().toString();
                if (!name.equals("")) {
                    creater.collageController.setFileName(name);
                    dialog.dismiss();
                } else {
                    Snackbar.make(v, MeetingUiHelper.JsonKeys.text(""), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
}
