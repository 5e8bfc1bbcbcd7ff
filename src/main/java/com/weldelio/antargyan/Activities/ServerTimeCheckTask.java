/*
 * AsyncTask that fetches a time value from an HTTP response header and then decides what
 * NewContentListActivity should load. onPreExecute shows a non-cancellable progress dialog, and
 * doInBackground stores the header value in the activity's errorMessage field. onPostExecute
 * dismisses the dialog and checks a reference time against a validity window read from
 * preferences. That time is the server value when errorMessage is non-null, otherwise the device
 * clock; both branches then act alike. Out of range shows an error; in range, contentStore counts
 * choose between loadContentList2, loadContentList and showExamInfo.
 */
package com.weldelio.antargyan.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.Settings2;

public class ServerTimeCheckTask extends AsyncTask<Void, Void, Void> {
    final NewContentListActivity activity;
    public ServerTimeCheckTask(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            super.onPostExecute(aVoid);
            if (activity.progressDialog2.isShowing()) {
                activity.progressDialog2.dismiss();
            }
            // doInBackground sets errorMessage only after a 200 reply with the header present;
            // while it is still null, the device clock is used below.
            if (activity.errorMessage != null) {
                // Missing preference keys default to 0, so the ids and counts passed to
                // contentStore are 0 when nothing was saved.
                long start = activity.prefs.getLong(Settings2.decrypt(""), 0);
                long end = activity.prefs.getLong(Answer.decrypt(""), 0);
                long appid = activity.prefs.getLong(Settings2.decrypt(""), 0);
                long sectionid = activity.prefs.getLong(Answer.decrypt(""), 0);
                long courseid = activity.prefs.getLong(Settings2.decrypt(""), 0);
                int persistanceToDays = activity.prefs.getInt(Answer.decrypt(""), 0);

                SimpleDateFormat formatterDateTime = new SimpleDateFormat(Settings2.decrypt(""));
                DateFormat serverFormatter = new SimpleDateFormat(Answer.decrypt(""));
                serverFormatter.setTimeZone(TimeZone.getTimeZone(Settings2.decrypt("")));
                // The header is parsed in a fixed zone, then formatted and reparsed with the local
                // pattern, which moves it into the device's default zone and drops fields that
                // pattern lacks.
                Date serverDateTime = serverFormatter.parse(activity.errorMessage);
                assert (serverDateTime != null);
                Date currentDateTime = formatterDateTime.parse(formatterDateTime.format(serverDateTime));

                String fromDateTimeString = activity.prefs.getString(Answer.decrypt(""), null);
                assert (fromDateTimeString != null);
                // The stored from/to strings go through a string replace before being parsed with
                // the same pattern; a missing value makes replace throw, which ends in the catch.
                Date validFromDateTime = formatterDateTime.parse(fromDateTimeString.replace(Settings2.decrypt(""), Answer.decrypt("")));

                String toDateTimeString = activity.prefs.getString(Settings2.decrypt(""), null);
                assert (toDateTimeString != null);

                Date validToDateTime = formatterDateTime.parse(toDateTimeString.replace(Answer.decrypt(""), Settings2.decrypt("")));

                assert (currentDateTime != null);
                // Outside the window an error dialog is shown and nothing is loaded.
                if (!activity.isWithinDateRange(currentDateTime, validFromDateTime, validToDateTime)) {
                    activity.showErrorDialog(Answer.decrypt(""));
                    return;
                }
                // With a zero queue count, loadContentList2 runs with the progress bar shown, but
                // only when the network is up; offline, nothing happens.
                int appInQueueCount = activity.contentStore.getQueueCount(start, courseid, appid, sectionid, end);
                if (appInQueueCount == 0) {
                    if (activity.isNetworkAvailable()) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.loadContentList2();
                    }
                } else {
                    // Otherwise, if the saved day count exceeds contentStore's day count, the list
                    // is reloaded. Else a non-zero record id shows the exam info, and a zero id
                    // reloads when online. Example: persistanceToDays 3 and getDaysCount 2 reload;
                    // 2 and 2 fall through to the record check.
                    if (persistanceToDays > activity.contentStore.getDaysCount(courseid, start, appid, sectionid)) {
                        if (activity.isNetworkAvailable()) {
                            activity.loadContentList();
                        }
                    } else {
                        if (activity.contentStore.getRecordId(courseid, start) != 0) {
                            activity.showExamInfo();
                        } else {
                            if (activity.isNetworkAvailable()) {
                                activity.loadContentList();
                            }
                        }
                    }
                }
            } else {
                // Device-clock path: the current time is formatted and reparsed with the same
                // pattern, so it is compared at the same precision as the window bounds.
                long start = activity.prefs.getLong(Settings2.decrypt(""), 0);
                long end = activity.prefs.getLong(Answer.decrypt(""), 0);
                long appid = activity.prefs.getLong(Settings2.decrypt(""), 0);
                long sectionid = activity.prefs.getLong(Answer.decrypt(""), 0);
                long courseid = activity.prefs.getLong(Settings2.decrypt(""), 0);
                int persistanceToDays = activity.prefs.getInt(Answer.decrypt(""), 0);

                SimpleDateFormat formatterDateTime = new SimpleDateFormat(Settings2.decrypt(""));
                long offlineDateTime = Calendar.getInstance().getTime().getTime();
                Date offlineCurrentDateTime = formatterDateTime.parse(formatterDateTime.format(offlineDateTime));

                String fromDateTimeString = activity.prefs.getString(Answer.decrypt(""), null);
                assert (fromDateTimeString != null);
                Date validFromDateTime = formatterDateTime.parse(fromDateTimeString.replace(Settings2.decrypt(""), Answer.decrypt("")));
                
                String toDateTimeString = activity.prefs.getString(Settings2.decrypt(""), null);
                assert (toDateTimeString != null);
                Date validToDateTime = formatterDateTime.parse(toDateTimeString.replace(Answer.decrypt(""), Settings2.decrypt("")));

                assert (offlineCurrentDateTime != null);
                if (!activity.isWithinDateRange(offlineCurrentDateTime, validFromDateTime, validToDateTime)) {
                    activity.showErrorDialog(Answer.decrypt(""));
                    return;
                }
                int appInQueueCount = activity.contentStore.getQueueCount(start, courseid, appid, sectionid, end);
                if (appInQueueCount == 0) {
                    if (activity.isNetworkAvailable()) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.loadContentList2();
                    }
                } else {
                    if (persistanceToDays > activity.contentStore.getDaysCount(courseid, start, appid, sectionid)) {
                        if (activity.isNetworkAvailable()) {
                            activity.loadContentList();
                        }
                    } else {
                        if (activity.contentStore.getRecordId(courseid, start) != 0) {
                            activity.showExamInfo();
                        } else {
                            if (activity.isNetworkAvailable()) {
                                activity.loadContentList();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception after the dismiss, such as an unparseable date, is printed and nothing
            // is loaded.
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {

            try {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet httpGetRequest = new HttpGet(Settings2.decrypt(""));
                HttpResponse httpResponse = client.execute(httpGetRequest);
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                    // getFirstHeader returns null when the header is absent, so getValue throws
                    // into the outer catch and errorMessage stays unchanged.
                    Header header = httpResponse.getFirstHeader(Answer.decrypt(""));
                    activity.errorMessage = header.getValue();
                } else {
                    // Closing the entity content releases the connection before the non-200 status
                    // becomes an IOException, which is only logged below.
                    httpResponse.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException cpe) {
                Log.d(Settings2.decrypt(""), cpe.getMessage());
            } catch (IOException ioe) {
                Log.d(Answer.decrypt(""), ioe.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog2 = new ProgressDialog(activity);
        activity.progressDialog2.setMessage(Answer.decrypt(""));
        activity.progressDialog2.setCancelable(false);
        activity.progressDialog2.show();
    }
}
