/*
 * Drives a RecyclerView list of download items and the actions around it: cancelling a download,
 * opening a video player from a server response, fetching a content JSON document on a background
 * thread and storing it through DatabaseHelper, and posting a session record with Retrofit. Most
 * inputs are read from the shared SharedPreferences instance under keys produced by
 * PrefKeys.decode and SearchFilter.decode, and several results are written back there.
 * loadContentAsync hands its parsed item array to the UI thread through the jsonItems field, so
 * that field is shared between the worker and main threads. Exceptions throughout are caught and
 * printed rather than rethrown.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelio.antargyan.Activities.VaultHttpServer2;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.VOD.AntMediaLiveVideoPlayerActivity;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Binds DownloadViewHolder2 rows; the fields below are shared by every method, so activity,
 * recyclerView, prefs, prefsEditor, resources and progressDialog must be set before those methods
 * run.
 */
public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {

    Activity activity;
    public VaultHttpServer2 hostActivity;
    RecyclerView recyclerView;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    String baseUrl;

    public static int defaultCount = 1;
    /**
     * Static, so one value is shared by every adapter instance; stopPlayer does nothing while it
     * is false.
     */
    public static boolean enabled;
    String author = null;
    /**
     * jsonItems is assigned on the worker thread in loadContentAsync and read afterwards inside
     * the runOnUiThread block.
     */
    JSONArray jsonItems, jsonResults;
    ArrayList<HashMap<String, String>> dataList;


    /**
     * Each branch, and the fallback for any other status, applies the same gray shape, so the
     * result does not vary with the status passed in.
     */
    static void setStatusBackground(View view, DownloadStatus status){
        if (status == DownloadStatus.SUCCESSFUL) {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.FAILED) {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.PENDING || status == DownloadStatus.PAUSED) {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.RUNNING) {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        }
    }

    /**
     * Builds a non-cancelable dialog, so Back and outside taps do not close it; only the OK
     * button's CloseDialogListener dismisses it.
     */
    public void showMessageDialog(String msg) {
        try {
            final Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);

            dialog.setContentView(R.layout.message_dialog_for_all);
            // This will remove the default background of the
            // dialog layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textMsg = dialog.findViewById(R.id.text_msg);
            textMsg.setText(msg);

            Button resendOkBtn = dialog.findViewById(R.id.resend_ok_btn);
            // The listener receives both this adapter and the dialog so it can close the dialog it
            // was attached to.
            resendOkBtn.setOnClickListener(new CloseDialogListener(this, dialog));

            // display the dialog
            dialog.show();
        } catch (Exception ex) {
            // A failure while inflating or showing the dialog is only printed, so the caller gets
            // no signal that nothing appeared.
            ex.printStackTrace();
        }
    }



    /**
     * On a non-empty response, builds the stream address from stored and decrypted parts, saves it
     * with two integer flags in preferences, then opens AntMediaLiveVideoPlayerActivity; a null or
     * empty response shows the Server_Not_Responding message instead.
     */
    public void openPlayerFromResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                // The progress dialog is closed before parsing, so it is gone even if the JSON
                // turns out to be malformed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JSONObject result = new JSONObject(response);
                String vodId = result.optString(SearchFilter.decode(""));
                prefs.getString(PrefKeys.decode(""), null);
                String iv = prefs.getString(SearchFilter.decode(""), null);
                // The stored IV and a decoded key are passed to AesStringCipher; the decrypted
                // text is trimmed so surrounding whitespace does not end up inside the joined URL.
                String baseUrlNew = new AesStringCipher().decrypt(iv, PrefKeys.decode(""), false).trim();
                // The address is joined in a fixed order: decrypted base, a decoded fragment, the
                // baseUrl field, another decoded fragment, then the vod id from the response.
                String finalUrlGo = baseUrlNew + SearchFilter.decode("") + baseUrl + PrefKeys.decode("") + vodId;
                prefsEditor.putString(SearchFilter.decode(""), finalUrlGo);
                prefsEditor.putInt(PrefKeys.decode(""), 3);
                prefsEditor.apply();
                // A second put after apply is still written, because this later apply commits the
                // editor's pending changes again.
                prefsEditor.putInt(SearchFilter.decode(""), 1);
                prefsEditor.apply();

                Intent i = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
                activity.startActivity(i);
            } else {
                showMessageDialog(resources.getString(R.string.Server_Not_Responding));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Inclusive range check against the LinearLayoutManager's visible window, e.g. first 3 and
     * last 8 gives true for 8 and false for 9; the cast requires the RecyclerView to use a
     * LinearLayoutManager.
     */
    final boolean isItemVisible(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();

        return first <= position && position <= last;
    }

    private void cancelDownload(DownloadViewHolder2 holder, DownloadJob job) {

        // Below Android 13 the method returns without cancelling when hasNotificationPermission is
        // false; on 13 and later it always proceeds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission(activity)) {
            return;
        } else {

            Downloader dl = getDownloader(holder, job);

            // Only a download that is running, paused or pending is cancelled and has its controls
            // hidden; finished or failed ones leave the row untouched.
            if (dl.getStatus(job.getToken()) == DownloadStatus.RUNNING ||
                    dl.getStatus(job.getToken()) == DownloadStatus.PAUSED ||
                    dl.getStatus(job.getToken()) == DownloadStatus.PENDING) {
                dl.cancel(job.getToken());

                holder.cancelButton.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
                holder.sizeText.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Calls stop on the host activity only when the static enabled flag is set and a host is
     * attached.
     */
    final void stopPlayer() {

        if (enabled) {
            if (hostActivity != null) {
                hostActivity.stop();
            }


        }
    }

    /**
     * Runs the network and database work on a new thread, then always posts a UI-thread step that
     * either shows a toast for an empty item list or saves a DownloadJob built from preferences
     * and refreshes the adapter.
     */
    public void loadContentAsync() {
        try {
            new Thread(() -> {

                try {
                    DatabaseHelper db = new DatabaseHelper(activity);

                    long courseId = prefs.getLong(PrefKeys.decode(""), 0);
                    long majorId = prefs.getLong(SearchFilter.decode(""), 0);
                    prefs.getInt(PrefKeys.decode(""), 0);
                    long paperId = prefs.getLong(SearchFilter.decode(""), 0);
                    db.findIntByKeys(majorId, courseId, paperId,
                            prefs.getLong(PrefKeys.decode(""), 0));

                    // The content URL comes from preferences and has one decoded substring
                    // replaced before the connection is opened.
                    String content_url = prefs.getString(SearchFilter.decode(""), null);

                    assert content_url != null;
                    content_url = content_url.replace(PrefKeys.decode(""), SearchFilter.decode(""));

                    URL url = null;
                    HttpURLConnection conn = null;
                    try {
                        url = new URL(content_url);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();

                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        // Each line is appended with a decoded separator, since readLine strips
                        // the original line endings.
                        for (String line; (line = reader.readLine()) != null; ) {
                            sb.append(line).append(PrefKeys.decode(""));
                        }
                        reader.close();

                        String jsonResults = sb.toString();

                        try {

                            JSONObject jsonObject = new JSONObject(jsonResults);

                            int context_type = jsonObject.optInt(SearchFilter.decode(""));
                            String content_id = jsonObject.optString(PrefKeys.decode(""));
                            int question_set_type = jsonObject.optInt(SearchFilter.decode(""));
                            int question_level = jsonObject.optInt(PrefKeys.decode(""));
                            long question_ids = prefs.getLong(SearchFilter.decode(""), 0);
                            int id = jsonObject.optInt(PrefKeys.decode(""));

                            JSONArray jsonArray = jsonObject.optJSONArray(SearchFilter.decode(""));
                            jsonItems = jsonObject.optJSONArray(PrefKeys.decode(""));
                            JSONArray jsonMapping = jsonObject.optJSONArray(SearchFilter.decode(""));

                            // Details are saved only when all three arrays are present, so a
                            // partial response stores nothing while jsonItems still keeps whatever
                            // was parsed.
                            if (jsonArray != null && jsonItems != null && jsonMapping != null) {

                                db.saveDetails(jsonItems, question_ids, context_type, content_id, question_set_type, question_level, id, jsonArray, jsonMapping);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The connection is released in finally so it is closed after a read
                        // failure as well as after success.
                        if (conn != null) {
                            try {
                                conn.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The result is shown even when loading failed.
                activity.runOnUiThread(() -> {
                    try {
                        if (jsonItems.length() == 0) {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        } else {
                            // The job is filled only from stored preference values, with 0 as the
                            // default for any missing key; the retry count is taken from the
                            // stored status integer.
                            DatabaseHelper paper = new DatabaseHelper(activity);
                            long download_speed = prefs.getLong(PrefKeys.decode(""), 0);
                            long offsetBytes = prefs.getLong(SearchFilter.decode(""), 0);
                            int currentStatus = prefs.getInt(PrefKeys.decode(""), 0);
                            long expectedFileSize = prefs.getLong(SearchFilter.decode(""), 0);
                            long pausedTime = prefs.getLong(PrefKeys.decode(""), 0);

                            DownloadJob downloadJob = new DownloadJob();

                            downloadJob.setDownloadSpeed(download_speed);
                            downloadJob.setStartOffset(offsetBytes);
                            downloadJob.setExpectedSize(expectedFileSize);
                            downloadJob.setPausedTime(pausedTime);
                            downloadJob.setRetryCount(currentStatus);

                            paper.updatePaper(downloadJob);

                            refreshAdapter();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Returns null when no holder is laid out at that layout position, so callers must check
     * before use.
     */
    private DownloadViewHolder2 getViewHolderAt(int index) {
        return (DownloadViewHolder2) recyclerView.findViewHolderForLayoutPosition(index);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(PrefKeys.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both connected and available;
        // a null NetworkInfo means no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    public boolean isBetween(Date date, Date startDate, Date endDate) {
        // Both bounds are inclusive: a date equal to startDate compares as 0 and is treated as
        // inside the range.
        return (date.compareTo(startDate) >= 0) && (date.compareTo(endDate) <= 0);
    }

    /**
     * Posts a session record asynchronously; the response is handled by UpdateStringCallback, and
     * any failure while building the request is only printed.
     */
    public void submitSessionData() {

        try {

            String iv = prefs.getString(SearchFilter.decode(""), null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect and read timeouts are both raised to five minutes, so a slow server delays
            // the callback rather than failing early.
            builder.connectTimeout(5, TimeUnit.MINUTES);
            builder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = builder.build();

            Retrofit retrofitApi = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            RioApiService service = retrofitApi.create(RioApiService.class);

            long userId = prefs.getLong(PrefKeys.decode(""), 0);
            long paperId = prefs.getLong(SearchFilter.decode(""), 0);

            // Only the user and paper ids carry stored values; every other entry is sent as 0,
            // false or JSON null.
            JSONObject sendAns = new JSONObject();
            sendAns.put(PrefKeys.decode(""), userId);
            sendAns.put(SearchFilter.decode(""), paperId);
            sendAns.put(PrefKeys.decode(""), JSONObject.NULL);
            sendAns.put(SearchFilter.decode(""), 0);
            sendAns.put(PrefKeys.decode(""), JSONObject.NULL);
            sendAns.put(SearchFilter.decode(""), 0);
            sendAns.put(PrefKeys.decode(""), 0);
            sendAns.put(SearchFilter.decode(""), JSONObject.NULL);
            sendAns.put(PrefKeys.decode(""), 0);
            sendAns.put(SearchFilter.decode(""), JSONObject.NULL);
            sendAns.put(PrefKeys.decode(""), false);
            sendAns.put(SearchFilter.decode(""), 0);
            sendAns.put(PrefKeys.decode(""), 0);
            sendAns.put(SearchFilter.decode(""), false);
            sendAns.put(PrefKeys.decode(""), JSONObject.NULL);
            sendAns.put(SearchFilter.decode(""), JSONObject.NULL);
            sendAns.put(PrefKeys.decode(""), JSONObject.NULL);
            sendAns.put(SearchFilter.decode(""), JSONObject.NULL);
            sendAns.put(PrefKeys.decode(""), 0);
            sendAns.put(SearchFilter.decode(""), 0);
            sendAns.put(PrefKeys.decode(""), 0);
            sendAns.put(SearchFilter.decode(""), 0);

            // The second argument joins a decoded prefix with the stored IV string read at the top
            // of this method.
            service.addTheoryExam(sendAns.toString(), PrefKeys.decode("") + iv)
                    .enqueue(new UpdateStringCallback(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



}
