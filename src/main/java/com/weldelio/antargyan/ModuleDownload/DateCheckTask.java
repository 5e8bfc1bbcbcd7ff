/*
 * Decides whether a content item may be opened now and, if so, which download or display step the
 * host adapter takes next. The background step fetches a server response and copies one of its
 * headers into host.examTitle. onPreExecute and onPostExecute run on the UI thread around it,
 * showing and then dismissing host.loadingDialog2. onPostExecute uses that header as the current
 * time when present and the device clock otherwise, checks it against a start and end kept in
 * host.prefs, then picks submitProgress, downloadData or showExamInfo from counts read through
 * DatabaseHelper.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DateCheckTask extends AsyncTask<Void, Void, Void> {

    /**
     * Adapter whose fields (examTitle, loadingDialog2, prefs, resources, activity) this task reads
     * and writes; activity and resources must be set before execute() because onPreExecute uses
     * them at once.
     */
    final DownloadAdapter host;

    public DateCheckTask(DownloadAdapter downloadAdapter) {
        this.host = downloadAdapter;
    }

    /**
     * Runs off the UI thread and only stores the header value; everything that touches views waits
     * for onPostExecute.
     */
    protected Void doInBackground(Void... voids) {
        try {
            try {
                HttpClient client = new DefaultHttpClient();
                // Blocking GET to the URL returned by RequestConfig.getConfigKey; a network
                // failure surfaces as IOException and leaves host.examTitle as it was.
                HttpResponse response = client.execute(new HttpGet(RequestConfig.getConfigKey("")));
                StatusLine statusLine = response.getStatusLine();
                // Only a 200 response is read; if the header is missing, getFirstHeader returns
                // null and the NullPointerException falls to the outer catch, again leaving
                // examTitle unchanged.
                if (statusLine.getStatusCode() == 200) {
                    host.examTitle = response.getFirstHeader(RootUtil.getKey("")).getValue();
                } else {
                    // The body is closed before throwing so the connection is released; the
                    // IOException carries the reason phrase and is logged just below.
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {
                Log.d(RequestConfig.getConfigKey(""), e.getMessage());
            } catch (IOException e) {
                Log.d(RootUtil.getKey(""), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Non-cancelable, so the user cannot act on the item until onPostExecute dismisses it.
        host.loadingDialog2 = new ProgressDialog(host.activity);
        host.loadingDialog2.setMessage(host.resources.getString(R.string.please_wait));
        host.loadingDialog2.setCancelable(false);
        host.loadingDialog2.show();
    }

    protected void onPostExecute(Void task) {
        try {
            super.onPostExecute(task);
            // Dismissed first so the dialog closes even when a later step throws and the final
            // catch swallows it.
            if (host.loadingDialog2.isShowing()) {
                host.loadingDialog2.dismiss();
            }
            DatabaseHelper dh = new DatabaseHelper(host.activity);
            // A non-null value means the server time was fetched; the else branch repeats the same
            // decision using the device clock.
            if (host.examTitle != null) {
                // Identifiers of the selected item, each defaulting to 0 when never saved;
                // together they select the rows counted in DatabaseHelper below.
                long pathId = host.prefs.getLong(RequestConfig.getConfigKey(""), 0);
                long reportId = host.prefs.getLong(RootUtil.getKey(""), 0);
                long programId = host.prefs.getLong(RequestConfig.getConfigKey(""), 0);
                long courseId = host.prefs.getLong(RootUtil.getKey(""), 0);
                long itemId = host.prefs.getLong(RequestConfig.getConfigKey(""), 0);
                int received = host.prefs.getInt(RootUtil.getKey(""), 0);
                SimpleDateFormat sdf = new SimpleDateFormat(RequestConfig.getConfigKey(""), Locale.ENGLISH);
                DateFormat df = new SimpleDateFormat(RootUtil.getKey(""), Locale.ENGLISH);
                // The header is parsed in the time zone named by this key, while sdf formats in
                // the default zone.
                df.setTimeZone(TimeZone.getTimeZone(RequestConfig.getConfigKey("")));
                Date headerDate = df.parse(host.examTitle);
                assert headerDate != null;
                String formattedDate = sdf.format(headerDate);
                // Formatting and reparsing truncates the time to the fields sdf's pattern carries,
                // so it compares at the same precision as start and finish; if the pattern stops
                // at minutes, 10:15:42 becomes 10:15:00.
                Date currentDate = sdf.parse(formattedDate);
                String startDateTime = host.prefs.getString(RootUtil.getKey(""), null);
                assert startDateTime != null;
                // One substring of the stored text is replaced before parsing so it fits sdf's
                // pattern; a missing preference gives null, replace throws, and the task ends in
                // the final catch with no message or download.
                String startDate = startDateTime.replace(RequestConfig.getConfigKey(""), RootUtil.getKey(""));
                Date start = sdf.parse(startDate);
                String endDateTime = host.prefs.getString(RequestConfig.getConfigKey(""), null);
                assert endDateTime != null;
                String endDate = endDateTime.replace(RootUtil.getKey(""), RequestConfig.getConfigKey(""));
                Date finish = sdf.parse(endDate);
                assert currentDate != null;
                // Outside the window only a message is shown and nothing is fetched.
                if (!host.checkDateRange(currentDate, start, finish)) {
                    host.showMessageDialog2(host.resources.getString(R.string.Content_Adapter_Date_Time));
                } else {
                    // Zero completed book downloads for these ids leads to submitProgress, with
                    // the shared spinner made visible.
                    int completed = dh.countBookDownloads(pathId, itemId, programId, courseId, reportId);
                    if (completed == 0) {
                        // Offline, this and the other download branches do nothing and show no
                        // message.
                        if (host.isNetworkAvailable()) {
                            DownloadViewHolder.progressBar3.setVisibility(View.VISIBLE);
                            host.submitProgress();
                        }
                    } else if (received > dh.findIntByKeys(itemId, pathId, programId, courseId)) {
                        if (host.isNetworkAvailable()) {
                            host.downloadData();
                        }
                    } else {
                        // With the counts in step, saved questions for itemId and pathId lead to
                        // showExamInfo; none saved means a download is still needed.
                        long insertedId = dh.countDownloadedQuestions(itemId, pathId);
                        if (insertedId == 0) {
                            if (host.isNetworkAvailable()) {
                                host.downloadData();
                            }
                        } else {
                            host.showExamInfo();
                        }
                    }
                }
            } else {
                // Same flow as the branch above, except each key here comes from the other helper
                // than in the matching line there.
                long pathId = host.prefs.getLong(RootUtil.getKey(""), 0);
                long reportId = host.prefs.getLong(RequestConfig.getConfigKey(""), 0);
                long programId = host.prefs.getLong(RootUtil.getKey(""), 0);
                long courseId = host.prefs.getLong(RequestConfig.getConfigKey(""), 0);
                long itemId = host.prefs.getLong(RootUtil.getKey(""), 0);
                int received = host.prefs.getInt(RequestConfig.getConfigKey(""), 0);
                SimpleDateFormat sdf = new SimpleDateFormat(RootUtil.getKey(""), Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                // Device clock, so this branch depends on the phone's own time setting.
                Date currentDate = calendar.getTime();
                String formattedDate = sdf.format(currentDate);
                currentDate = sdf.parse(formattedDate);
                String startDateTime = host.prefs.getString(RequestConfig.getConfigKey(""), null);
                assert startDateTime != null;
                String startDate = startDateTime.replace(RootUtil.getKey(""), RequestConfig.getConfigKey(""));
                Date start = sdf.parse(startDate);
                String endDateTime = host.prefs.getString(RootUtil.getKey(""), null);
                assert endDateTime != null;
                String endDate = endDateTime.replace(RequestConfig.getConfigKey(""), RootUtil.getKey(""));
                Date finish = sdf.parse(endDate);
                assert currentDate != null;
                if (!host.checkDateRange(currentDate, start, finish)) {
                    host.showMessageDialog2(host.resources.getString(R.string.Content_Adapter_Date_Time));
                } else {
                    int completed = dh.countBookDownloads(pathId, itemId, programId, courseId, reportId);
                    if (completed == 0) {
                        if (host.isNetworkAvailable()) {
                            DownloadViewHolder.progressBar3.setVisibility(View.VISIBLE);
                            host.submitProgress();
                        }
                    } else if (received > dh.findIntByKeys(itemId, pathId, programId, courseId)) {
                        if (host.isNetworkAvailable()) {
                            host.downloadData();
                        }
                    } else {
                        long insertedId = dh.countDownloadedQuestions(itemId, pathId);
                        if (insertedId == 0) {
                            if (host.isNetworkAvailable()) {
                                host.downloadData();
                            }
                        } else {
                            host.showExamInfo();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
