/*
 * Reads a stored key from the adapter's preferences. When the key is present, it starts an
 * activity whose intent data is a fixed prefix plus that key, with a fixed type. Without a key, it
 * shows a toast with the model paper string.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.R;

class OpenFileClickListener3 implements View.OnClickListener {
    final DownloadAdapter adapter;
    OpenFileClickListener3(DownloadAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {


        try {
            String urlKey = adapter.prefs.getString(Quota.decodeString(""), null);

            if (urlKey != null && !urlKey.isEmpty() && !urlKey.matches("")) {

                Intent intent = new Intent(Booking.decodeString(""));
                intent.setDataAndType(Uri.parse(Quota.decodeString("")+
                        urlKey), Booking.decodeString(""));
                // If no installed app handles the intent, startActivity throws, and the catch only
                // prints the error.
                adapter.activity.startActivity(intent);
            } else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Model_Paper), Toast.LENGTH_LONG).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
