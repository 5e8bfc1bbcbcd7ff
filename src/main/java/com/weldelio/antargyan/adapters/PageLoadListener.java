/*
 * Click handler for a ContentItem in DetailFragment. When connected, it shows a non-cancelable
 * wait dialog, stores the item's timestamp and value in the fragment's preferences and calls
 * sendRecordUpdate with the timestamp; when the timestamp is 0, it shows a message dialog instead.
 * State 4 and every other state differ only in which key classes receive the timestamp and value,
 * and state 4 also requires a non-empty URL. The fragment's dialog is dismissed in every case,
 * including early returns and exceptions.
 */
package com.weldelio.antargyan.adapters;

import android.app.ProgressDialog;
import android.view.View;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.prefs.PrefKeys;

class PageLoadListener implements View.OnClickListener {
    final DetailFragment fragment;
    final ContentItem item;

    @Override
    public void onClick(View view) {

        try {
            // Returning here still runs the finally block, so the fragment's dialog closes even
            // without a connection.
            if (!fragment.isConnected())
                return;

            int itemViewType = item.getState();
            String url = item.getUrl();


            switch (itemViewType) {
                case 4:
                    // Either test rejects an empty URL; a null URL throws NullPointerException
                    // into the catch below.
                    if (url.isEmpty() || url.matches(""))
                        return;
                    fragment.progressDialog2 = new ProgressDialog(fragment.activity);
                    fragment.progressDialog2.setMessage(fragment.resources.getString(R.string.Please_wait_same_page));
                    fragment.progressDialog2.setCancelable(false);
                    fragment.progressDialog2.show();
                    if (fragment.isConnected()) {
                        long timestamp = item.getTimestamp();
                        if (timestamp != 0) {
                            // apply() updates the in-memory preferences at once, so the values are
                            // readable when sendRecordUpdate runs, while the disk write proceeds
                            // asynchronously.
                            fragment.prefsEditor.putLong(PrefKeys.value(""), timestamp);
                            fragment.prefsEditor.putString(LessonItem.value(""), item.getValue());
                            fragment.prefsEditor.apply();
                            fragment.sendRecordUpdate(timestamp);
                        } else {
                            // A timestamp of 0 sends no update and shows a PrefKeys message
                            // instead.
                            fragment.showMessageDialog2(PrefKeys.value(""));
                        }
                    }
                    break;
                default:

                    fragment.progressDialog2 = new ProgressDialog(fragment.activity);
                    fragment.progressDialog2.setMessage(fragment.resources.getString(R.string.Please_wait_same_page));
                    fragment.progressDialog2.setCancelable(false);
                    fragment.progressDialog2.show();
                    if (fragment.isConnected()) {
                        long timestamp = item.getTimestamp();
                        if (timestamp != 0) {
                            // Same steps as state 4, but with the key classes swapped: the
                            // timestamp goes under the LessonItem key and the value under the
                            // PrefKeys key.
                            fragment.prefsEditor.putLong(LessonItem.value(""), timestamp);
                            fragment.prefsEditor.putString(PrefKeys.value(""), item.getValue());
                            fragment.prefsEditor.apply();
                            fragment.sendRecordUpdate(timestamp);
                        } else {
                            fragment.showMessageDialog2(LessonItem.value(""));
                        }
                    }
                    break;
            }





        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Wrapped in its own try so that a null or already-closed dialog cannot throw out
                // of the click handler.
                fragment.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    PageLoadListener(DetailFragment detailFragment, ContentItem contentItem) {
        this.fragment = detailFragment;
        this.item = contentItem;
    }
}
