/*
 * Takes the file picker's selection for NewContentListActivity, keeps the first path and the name
 * after the last delimiter, and calls processSelectedFile only when the extension matches one of
 * two patterns. Any other extension gets a long toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.Metrics;

/**
 *  File-picker listener.
 */
class NewContentFilePickerListener implements DialogSelectionListener {
    private final NewContentListActivity activity;

    NewContentFilePickerListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        try {
            // Only the first path is used. An empty array throws here, and the catch leaves the
            // fields unchanged.
            activity.filePath = files[0];
            // If the delimiter is absent, lastIndexOf gives -1, so the name becomes the whole
            // path.
            activity.currentModuleName = activity.filePath.substring(activity.filePath.lastIndexOf(Metrics.lookup("")) + 1);

            // With no extension delimiter, substring(-1) throws and the catch swallows it with no
            // toast.
            String ext = activity.filePath.substring(activity.filePath.lastIndexOf(MediaItem2.lookup("")));

            if (ext.matches(Metrics.lookup(""))
                    || ext.matches(MediaItem2.lookup(""))) {
                activity.processSelectedFile();
            } else
                Toast.makeText(activity.getApplicationContext(), Metrics.lookup(""), Toast.LENGTH_LONG).show();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
