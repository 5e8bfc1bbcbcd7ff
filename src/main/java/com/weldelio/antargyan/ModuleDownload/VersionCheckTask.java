/*
 * Background task that makes one HTTP GET, then decides whether the adapter should start a
 * download, refresh its download list or open the exam dialog. onPreExecute shows a blocking
 * progress dialog. doInBackground stores a response header value in adapter.apiKey. onPostExecute
 * dismisses the dialog and takes a reference date, from apiKey when it is set and otherwise from
 * the device clock. It checks that date against two dates kept in preferences, and then against
 * download records and version numbers in DatabaseHelper. All state is read and written through
 * the DownloadAdapter2 passed in.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class VersionCheckTask extends AsyncTask<Void, Void, Void> {
    final DownloadAdapter2 adapter;

    public VersionCheckTask(DownloadAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is built on the UI thread and is not cancelable, so the user waits until
        // onPostExecute dismisses it.
        adapter.loadingDialog2 = new ProgressDialog(adapter.activity);
        adapter.loadingDialog2.setMessage(adapter.resources.getString(R.string.please_wait));
        adapter.loadingDialog2.setCancelable(false);
        adapter.loadingDialog2.show();

    }

    @Override
    protected Void doInBackground(Void... v) {

        try {
            try {
                HttpClient client = new DefaultHttpClient();
                String requestUrl = Booking.lookupString("");
                HttpGet request = new HttpGet(requestUrl);
                HttpResponse response = client.execute(request);

                StatusLine status = response.getStatusLine();
                // On any status other than 200, the body stream is closed to release the
                // connection and an IOException is thrown; it is logged below, and apiKey keeps
                // whatever value it had before.
                if (status.getStatusCode() != HttpStatus.SC_OK) {
                    InputStream content = response.getEntity().getContent();
                    content.close();
                    throw new IOException(status.getReasonPhrase());
                }

                // header value is later parsed as the server's date
                adapter.apiKey = (response.getFirstHeader( BookInfo.lookupString("")).getValue());

            } catch (ClientProtocolException cpEx) {
                Log.d(Booking.lookupString(""), cpEx.getMessage());
            } catch (IOException ioEx) {
                Log.d(  BookInfo.lookupString(""), ioEx.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {

        try {
            super.onPostExecute(v);

            // The progress dialog is closed before any message or exam dialog can appear.
            if (adapter.loadingDialog2.isShowing()) {
                adapter.loadingDialog2.dismiss();
            }

            DatabaseHelper db = new DatabaseHelper(adapter.activity);

            // A non-null apiKey means a header value is available as the reference date; otherwise
            // the else branch uses the current device time.
            if (adapter.apiKey != null) {

                long boardId = adapter.prefs.getLong(Booking.lookupString(""), 0);
                long subjectId = adapter.prefs.getLong(BookInfo.lookupString(""), 0);
                long mediumId = adapter.prefs.getLong(Booking.lookupString(""), 0);
                long bookId = adapter.prefs.getLong(BookInfo.lookupString(""), 0);

                long classId = adapter.prefs.getLong(Booking.lookupString(""), 0);

                int latestVersion = adapter.prefs.getInt(BookInfo.lookupString(""), 0);

                SimpleDateFormat df = new SimpleDateFormat(Booking.lookupString(""), Locale.ENGLISH);
                // d1 reads the header text in the time zone given to it; df is used for the stored
                // dates, in the default zone.
                SimpleDateFormat d1 = new SimpleDateFormat(BookInfo.lookupString(""), Locale.ENGLISH);
                d1.setTimeZone(TimeZone.getTimeZone(Booking.lookupString("")));
                Date t1 = d1.parse(adapter.apiKey);
                assert t1 != null;
                // Formatting t1 with df and parsing it again drops any detail df's pattern does
                // not hold, so t1 is compared at the same precision as t2 and t3.
                t1 = df.parse(df.format(t1));
                String date1 = adapter.prefs.getString(BookInfo.lookupString(""), null);
                // If a stored date string is missing, replace throws NullPointerException, and the
                // catch at the end skips the rest of the method.
                assert date1 != null;
                date1 = date1.replace(Booking.lookupString(""), BookInfo.lookupString(""));
                Date t2 = df.parse(date1);
                String date2 = adapter.prefs.getString(Booking.lookupString(""), null);
                assert date2 != null;
                date2 = date2.replace(BookInfo.lookupString(""), Booking.lookupString(""));
                Date t3 = df.parse(date2);
                assert t1 != null;
                // Outside the range, only the Content_Adapter_Date_Time message is shown and no
                // download starts.
                if (adapter.isWithinDateRange(t1, t2, t3)) {

                    // A count of zero for these five ids means nothing is stored yet;
                    // submitSessionData runs only when the network is available, and offline
                    // nothing happens.
                    if (db.countByFiveIds(boardId, classId, mediumId, bookId, subjectId) == 0) {
                        //Completely new download
                        if (adapter.isNetworkAvailable()) {
                            // progressSpinner is a static field of DownloadViewHolder2, so it is
                            // shown without reference to a particular row.
                            DownloadViewHolder2.progressSpinner.setVisibility(View.VISIBLE);
                            adapter.submitSessionData();
                        }

                    } else {
                        //previous open book exist


                        if (latestVersion > db.findIntByKeys(classId, boardId, mediumId, bookId)) {
                            //New version available
                            if (adapter.isNetworkAvailable()) {
                                adapter.fetchDownloadList();
                            }

                        } else {
                            // With no downloaded questions, the list is fetched again when online;
                            // otherwise the existing content is opened through showExamDialog.
                            if (db.countDownloadedQuestions(classId, boardId) == 0) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.fetchDownloadList();
                                }

                            } else {
                                adapter.showExamDialog();

                            }

                        }
                    }

                } else {
                    adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Date_Time));
                }

            } else {
                long boardId = adapter.prefs.getLong(BookInfo.lookupString(""), 0);
                long subjectId = adapter.prefs.getLong(Booking.lookupString(""), 0);
                long mediumId = adapter.prefs.getLong(BookInfo.lookupString(""), 0);
                long bookId = adapter.prefs.getLong(Booking.lookupString(""), 0);

                long classId = adapter.prefs.getLong(BookInfo.lookupString(""), 0);

                int latestVersion = adapter.prefs.getInt(Booking.lookupString(""), 0);

                SimpleDateFormat df = new SimpleDateFormat(BookInfo.lookupString(""), Locale.ENGLISH);
                // The device time goes through df in the same way, so t1 matches the precision of
                // the stored dates.
                Date t1 = df.parse(df.format(Calendar.getInstance().getTime()));
                String date1 = adapter.prefs.getString(Booking.lookupString(""), null);
                assert date1 != null;
                date1 = date1.replace(BookInfo.lookupString(""), Booking.lookupString(""));
                Date t2 = df.parse(date1);
                String date2 = adapter.prefs.getString(BookInfo.lookupString(""), null);
                assert date2 != null;
                date2 = date2.replace(Booking.lookupString(""), BookInfo.lookupString(""));
                Date t3 = df.parse(date2);
                assert t1 != null;
                // From here the same decision tree as the apiKey branch is applied to the
                // device-clock date.
                if (adapter.isWithinDateRange(t1, t2, t3)) {

                    if (db.countByFiveIds(boardId, classId, mediumId, bookId, subjectId) == 0) {
                        //Completely new download
                        if (adapter.isNetworkAvailable()) {

                            DownloadViewHolder2.progressSpinner.setVisibility(View.VISIBLE);
                            adapter.submitSessionData();
                        }

                    } else {
                        //previous open book exist

                        if (latestVersion > db.findIntByKeys(classId, boardId, mediumId, bookId)) {
                            //New version available
                            if (adapter.isNetworkAvailable()) {
                                adapter.fetchDownloadList();
                            }
                        } else {
                            if (db.countDownloadedQuestions(classId, boardId) == 0) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.fetchDownloadList();
                                }

                            } else {
                                adapter.showExamDialog();

                            }

                        }
                    }

                } else {
                    adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Date_Time));
                }

            }

        } catch (Exception e) {
            // Any parse or database failure is printed; the progress dialog has already been
            // dismissed, so the user is not left blocked.
            e.printStackTrace();
        }

    }

}
