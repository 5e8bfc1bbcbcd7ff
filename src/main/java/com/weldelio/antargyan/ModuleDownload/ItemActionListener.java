/*
 * Handles a click on one entry of DownloadAdapter2's downloadItems2 list, choosing the action from
 * that entry's type. It first dismisses the adapter's loading dialog. Type 10 stores the entry's
 * id and name in preferences, reads ids back, and asks DatabaseHelper for a status code that leads
 * to an async content load or a message. Types 1 to 9 load categories from the database and either
 * report that none exist or store the type and name and open the section dialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

class ItemActionListener implements View.OnClickListener{
    final DownloadAdapter2 owner;
    /**
     * Index into owner.downloadItems2, fixed when the listener is built; if the list changes
     * afterwards, the click acts on whatever entry now sits at this index.
     */
    final int position;
    final DatabaseHelper db;

    @Override
    public void onClick(View view) {
        try {
            // The loading dialog is closed before any branch can open a message or section dialog.
            owner.loadingDialog.dismiss();
            int type = owner.downloadItems2.get(position).getType();
            long id;
            String databaseName;
            if (type == 10) {
                id = owner.downloadItems2.get(position).getId();
                databaseName = owner.downloadItems2.get(position).getName();
                // The id and name are written and applied before the reads below, because those
                // reads go through owner.prefs and apply updates the in-memory values at once.
                owner.prefsEditor.putLong(PrefKeys.lookupKey(""), id);
                owner.prefsEditor.putLong(StreamHolder.lookupKey(""), id);
                owner.prefsEditor.putString(PrefKeys.lookupKey(""), databaseName);
                owner.prefsEditor.apply();

                long boardId = owner.prefs.getLong(StreamHolder.lookupKey(""), 0);
                long mediumId = owner.prefs.getLong(PrefKeys.lookupKey(""), 0);
                long subjectId = owner.prefs.getLong(StreamHolder.lookupKey(""), 0);

                // Codes 0 and 1 start loadContentAsync only when the network is available, and 2
                // shows the Content_Adapter_Result message; any other code leads to no action.
                int result = db.findIntByKeysQuiet(id, subjectId, mediumId, boardId);
                if (result == 0) {
                    if (owner.isNetworkAvailable()) {
                        owner.loadContentAsync();
                    }
                }

                if (result == 1) {
                    if (owner.isNetworkAvailable()) {
                        owner.loadContentAsync();
                    }
                }

                if (result == 2) {

                    owner.showMessageDialog(owner.resources.getString(R.string.Content_Adapter_Result));
                }
            }
            if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5
                    || type == 6 || type == 7 || type == 8 || type == 9) {

                // The entry's size value is passed to loadCategories as the middle of its three
                // ids.
                long id2 = owner.downloadItems2.get(position).getSize();
                id = owner.prefs.getLong(PrefKeys.lookupKey(""), 0);

                owner.prefs.getString(StreamHolder.lookupKey(""),null);

                long classId=owner.prefs.getLong(PrefKeys.lookupKey(""),0);
                owner.categories = db.loadCategories
                        (id, id2,classId);

                // With no categories, only the report message is shown, and preferences are left
                // unchanged.
                if (owner.categories.length == 0)
                    owner.showMessageDialog(owner.resources.getString(R.string.Content_Adapter_Report));
                else {
                    databaseName = owner.downloadItems2.get(position).getName();
                    // Type and name are stored and applied before showSectionDialog is called.
                    owner.prefsEditor.putInt(StreamHolder.lookupKey(""), type);
                    owner.prefsEditor.putString(PrefKeys.lookupKey(""), databaseName);
                    owner.prefsEditor.apply();
                    owner.showSectionDialog();

                }
            }
        }catch (Exception ex){
            // Any failure, such as position no longer being valid in the list, is printed and the
            // click ends without further action.
            ex.printStackTrace();

        }
    }
    ItemActionListener(DownloadAdapter2 global, int position, DatabaseHelper db){
        owner=global;
        this.position=position;
        this.db=db;
    }
}
