/*
 * Click listener that opens the result PDF stored for one row of a TheoryExamsDisplayAdapter. It
 * looks the path up in the row's map by key and starts an activity with an intent whose data URI
 * is a prefix followed by that path. When the path is null or empty, a long toast says the paper
 * is not available.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataHelper;

import java.util.HashMap;

class OpenPaperClickListener2 implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;

    final int position;

    OpenPaperClickListener2(TheoryExamsDisplayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            HashMap<String, String> test = this.adapter.adapterData.get(position);
            String resultPdfFilePath = test.get(ContentItem.decryptString(""));
            // matches("") is true only for an empty string, so it repeats the isEmpty test.
            if (resultPdfFilePath != null && !resultPdfFilePath.isEmpty() && !resultPdfFilePath.matches("")) {
                Intent intent = new Intent(RawDataHelper.decryptString(""));
                // The URI is built as prefix then path, with a MIME type from a decryptString
                // call. If no activity can handle the intent, the exception from startActivity is
                // caught below and only printed.
                intent.setDataAndType(Uri.parse((new StringBuilder()).insert(0, ContentItem.decryptString("")).append(resultPdfFilePath).toString()), RawDataHelper.decryptString(""));
                //Start new activity from parent context
                this.adapter.activity.startActivity(intent);
            } else {
                Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_Paper_Not_Available), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
