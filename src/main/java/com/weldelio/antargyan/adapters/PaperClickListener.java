/*
 * Click handler for one row of TheoryExamsDisplayAdapter that decides whether the paper at that
 * position may be uploaded. It reads string fields from the row's map in adapter.adapterData and
 * rejects papers whose status marks them as uploaded. For later rows it also asks
 * adapter.examDatabase whether the previous row's paper has been checked. When the paper is
 * allowed, it stores the row's values through adapter.prefsEditor. It then starts a
 * PaperUploadTask or opens MainActivityPdf, but only when adapter.isConnected() is true. Any
 * exception, including a malformed number, is caught at the end, so the click simply does nothing.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;
import com.shashank.sony.fancytoastlib.FancyToast;

class PaperClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        try {
            // Each field is looked up with a key from Settings2.decodeKey or
            // DownloadFileNameProvider.decodeName. A missing entry yields null, which the
            // emptiness checks below treat as 0 or as absent.
            String currentKey = adapter.adapterData.get(position).get(Settings2.decodeKey(""));
            String currentName = adapter.adapterData.get(position).get(DownloadFileNameProvider.decodeName(""));
            String currentKeyCopy = adapter.adapterData.get(position).get(Settings2.decodeKey(""));
            String statusText = adapter.adapterData.get(position).get(DownloadFileNameProvider.decodeName(""));
            int status = 0;
            if (statusText != null && !statusText.isEmpty()) {
                // For example, "3" gives 3 and passes the check below, and a null or empty value
                // stays 0 and also passes. "abc", or a value beyond int range, throws
                // NumberFormatException and the click ends in the catch.
                status = Integer.parseInt(statusText);
            }

            // Statuses from 4 upwards, except 10, mean the paper was already uploaded
            if (status < 4 || status == 10) {
                // The first row has no predecessor, so it skips the previous-paper check.
                if (this.position == 0) {
                    String currentNameText = adapter.adapterData.get(position).get(DownloadFileNameProvider.decodeName(""));
                    int currentNameNumber;
                    if (currentNameText != null && !currentNameText.isEmpty()) {
                        currentNameNumber = Integer.parseInt(currentNameText);
                    } else {
                        currentNameNumber = 0;
                    }
                    // The values go to prefs before anything starts. apply() makes them visible in
                    // memory at once and writes them to disk in the background.
                    adapter.prefsEditor.putInt(Settings2.decodeKey(""), currentNameNumber);
                    adapter.prefsEditor.putString(DownloadFileNameProvider.decodeName(""), currentKey);
                    adapter.prefsEditor.putString(Settings2.decodeKey(""), currentName);
                    adapter.prefsEditor.apply();
                    // With both key and name present, the upload task runs on the shared thread
                    // pool. If either is missing, the PDF screen opens instead. When offline,
                    // neither happens and no message is shown.
                    if (currentKey != null && !currentKey.isEmpty() && currentName != null && !currentName.isEmpty()) {
                        if (adapter.isConnected()) {
                            (new PaperUploadTask(adapter)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    } else if (adapter.isConnected()) {
                        Intent intent = new Intent(adapter.activity, MainActivityPdf.class);
                        adapter.activity.startActivity(intent);
                    }
                } else {
                    if (this.position - 1 >= 0) {
                        // Five fields of the previous row are parsed, four as long and one as int,
                        // each defaulting to 0 when null or empty, and are then passed to
                        // getResultStatus.
                        String prevKeyText = adapter.adapterData.get(position - 1).get(Settings2.decodeKey(""));
                        String prevNameText = adapter.adapterData.get(position - 1).get(DownloadFileNameProvider.decodeName(""));
                        String prevKeyCheckText = adapter.adapterData.get(position - 1).get(Settings2.decodeKey(""));
                        String prevNameAltText = adapter.adapterData.get(position - 1).get(DownloadFileNameProvider.decodeName(""));
                        String prevKeyAltText = adapter.adapterData.get(position - 1).get(Settings2.decodeKey(""));
                        String prevNameExtraText = adapter.adapterData.get(position - 1).get(DownloadFileNameProvider.decodeName(""));
                        long prevKeyAlt;
                        if (prevKeyAltText != null && !prevKeyAltText.isEmpty()) {
                            prevKeyAlt = Long.parseLong(prevKeyAltText);
                        } else {
                            prevKeyAlt = 0L;
                        }

                        long prevNameExtra;
                        if (prevNameExtraText != null && !prevNameExtraText.isEmpty()) {
                            prevNameExtra = Long.parseLong(prevNameExtraText);
                        } else {
                            prevNameExtra = 0L;
                        }

                        long prevNameAlt;
                        if (prevNameAltText != null && !prevNameAltText.isEmpty()) {
                            prevNameAlt = Long.parseLong(prevNameAltText);
                        } else {
                            prevNameAlt = 0L;
                        }

                        long prevName;
                        if (prevNameText != null && !prevNameText.isEmpty()) {
                            prevName = Long.parseLong(prevNameText);
                        } else {
                            prevName = 0L;
                        }

                        // Parsed only so that a malformed value aborts the click
                        if (prevKeyCheckText != null && !prevKeyCheckText.isEmpty()) {
                            Integer.parseInt(prevKeyCheckText);
                        }

                        int prevKey;
                        if (prevKeyText != null && !prevKeyText.isEmpty()) {
                            prevKey = Integer.parseInt(prevKeyText);
                        } else {
                            prevKey = 0;
                        }

                        // The argument order is prevNameAlt, prevName, prevKey, prevKeyAlt,
                        // prevNameExtra, which differs from the order in which the fields were
                        // read.
                        int resultStatus = adapter.examDatabase.getResultStatus(prevNameAlt, prevName, prevKey, prevKeyAlt, prevNameExtra);
                        // 8 means the previous paper has already been checked
                        if (resultStatus == 8) {
                            // Unlike the first-row branch, the int stored here comes from the
                            // previous row, while the two strings still come from the clicked row.
                            adapter.prefsEditor.putInt(Settings2.decodeKey(""), prevKey);
                            adapter.prefsEditor.putString(DownloadFileNameProvider.decodeName(""), currentKey);
                            adapter.prefsEditor.putString(Settings2.decodeKey(""), currentName);
                            adapter.prefsEditor.apply();
                            if (currentKey != null && !currentKey.isEmpty() && currentName != null && !currentName.isEmpty()) {
                                if (adapter.isConnected()) {
                                    (new PaperUploadTask(adapter)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                }
                            } else if (adapter.isConnected()) {
                                Intent intent = new Intent(adapter.activity, MainActivityPdf.class);
                                adapter.activity.startActivity(intent);
                            }
                        } else {
                            // Any status other than 8 blocks this row with a long error toast, so
                            // a row can be uploaded only after its predecessor reaches 8.
                            FancyToast.makeText(adapter.activity, adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_previous_paper_not_yet_checking), FancyToast.LENGTH_LONG, FancyToast.ERROR, true).show();
                        }
                    }
                }
            } else {
                FancyToast.makeText(adapter.activity, adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_already_uploaded_paper), FancyToast.LENGTH_LONG, FancyToast.ERROR, true).show();
            }
        } catch (Exception e) {
            // Parsing errors, index errors and any other runtime failure are only printed; the
            // user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * One listener is built per row, with position captured here rather than read from the view at
     * click time.
     */
    PaperClickListener(final TheoryExamsDisplayAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
