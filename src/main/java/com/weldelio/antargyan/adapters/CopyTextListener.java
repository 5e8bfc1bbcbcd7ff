package com.weldelio.antargyan.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.ZoomRio.common.messages.ErrorMessageKeys;

import org.jsoup.Jsoup;

class CopyTextListener implements View.OnClickListener {
    final CategoryScreen screen;
    final int position;

    @Override
    public void onClick(View view) {
        try {
            String data = screen.filteredItems.get(position).get(LessonItem.value(""));
            if (!(data == null || data.isEmpty()) && (data.contains(ErrorMessageKeys.value("")) || data.contains(LessonItem.value("")))) {
                if (data.contains(ErrorMessageKeys.value("")) && data.contains(LessonItem.value(""))) {
                    String htmlTransformedString = Jsoup.parse(data).text();
                    data = htmlTransformedString;
                }
                // Get the clipboard manager and generate clip data
                ClipboardManager clipboardManager = (ClipboardManager) screen.activity.getSystemService(ErrorMessageKeys.value(""));
                ClipData clipData = ClipData.newPlainText(LessonItem.value(""), data);

                // Set the clip data to the clipboard
                clipboardManager.setPrimaryClip(clipData);

                // Read the clip back to check that it was set
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                String message = item.getText().toString();

                if (!(message == null || message.isEmpty())) {
                    Toast.makeText(screen.activity,ErrorMessageKeys.value(""),Toast.LENGTH_LONG).show();
                }

               }
        } catch (Exception e) {
            // Print exception stack trace if an exception occurs
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                // Handle any exceptions that might occur while printing the stack trace
                e2.printStackTrace();
            }
        }
    }

    CopyTextListener(CategoryScreen categoryScreen, int position) {
        this.screen = categoryScreen;
        this.position = position;
    }
}
