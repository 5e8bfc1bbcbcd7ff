/*
 * Drives a RecyclerView of download jobs and also hosts dialog, rating and link helpers that share
 * the adapter's activity, preferences, resources and DatabaseHelper. Downloads start through the
 * Downloader builder with each holder's listener, while updateItemState checks idle jobs against a
 * file on disk, writes a completed or reset record to the database, and then toggles the holder's
 * views. showSectionDialog turns the statistics array into string maps for a HistoryListAdapter
 * shown in a dialog, and submitRating inserts or updates a RatingDao depending on whether a stored
 * rating already exists. getPresignedUrl decrypts stored storage settings and builds a GET link
 * that expires one minute later. Fields such as prefs, statistics, cacheFile, loadingDialog,
 * commentInput and resources are read without null checks, so they must be set before these
 * methods run.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.StringTable;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2>
{
    public static int defaultCount = 1;
    /**
     * Static, so every adapter instance shares it; it is passed to the Downloader as the base
     * directory, and each job's own destination directory is placed under it.
     */
    public static String destinationDir;
    Activity activity ;
    JSONArray jsonArray;
    /**
     * submitRating goes on to store a rating only when this equals 200; any other value shows the
     * record-not-found message.
     */
    int position;

    Dialog loadingDialog;

    /**
     * Used as the rating's content id in one of submitRating's two branches; the other branch uses
     * the id taken from the response.
     */
    String contentId = null;
    String iconUrl = null;

    /**
     * Wires the row's click handling for this job and position, then configures the Downloader
     * singleton for the activity with the job's URI, token and folders, and starts it with a
     * progress display. The job's destination directory string also serves as the notification
     * title.
     */
    private void startDownload(final DownloadViewHolder2 itemHolder, final DownloadJob download, int itemPosition)
    {
        bindClickListener(itemHolder, download, itemPosition);
        Downloader.getInstance(activity).setUrl(download.getUri()).setListener(itemHolder.downloadListener).setToken(download.getToken())
                .setDestinationDir(destinationDir, download.getDestinationDir()).setNotificationTitle(download.getDestinationDir())
                .showProgress();
    }


    /**
     * Active states (PENDING, RUNNING, PAUSED) only show the cancel button. NONE, CANCELED and
     * FAILED go through the on-disk check below. Whatever the state, the method ends by logging
     * the status value and applying the job's percent to the progress bar.
     */
    private void updateItemState(final DownloadViewHolder2 itemHolder, final DownloadJob download)
    {
        switch (download.getDownloadStatus()) {
            case PENDING:
            case RUNNING: {
                itemHolder.cancelButton.setVisibility(View.VISIBLE);


                break;
            }
            case PAUSED: {
                itemHolder.cancelButton.setVisibility(View.VISIBLE);

                break;
            }
            case NONE:
            case CANCELED:
            case FAILED: {

                try {
                    String method = download.getMethod();
                    if (method != null && !method.isEmpty()) {
                        // Only jobs whose method contains one of the two decoded markers get the
                        // file check; any other method, and a null or empty one, hides the
                        // thumbnail, success image, progress bar and percent text.
                        if(method.contains(StringTable.decode("")) || method.contains(PrefKeys.decode(""))) {
                            String fileURL = download.getRangeHeader();
                            String fileName = download.getFileLabel();

                            if (fileURL != null && !fileURL.isEmpty()) {
                                if (fileURL.contains(StringTable.decode(""))) {
                                    fileURL = fileURL.replaceAll(PrefKeys.decode(""), StringTable.decode(""));
                                }
                            }

                            // The expected local path is cacheFile, then a separator, then a
                            // prefix, the file label and a suffix. If no file exists at that path,
                            // no view changes and nothing is written to the database.
                            String temp = PrefKeys.decode("") + fileName + StringTable.decode("");
                            String inputFile = cacheFile + PrefKeys.decode("") + temp;
                            File file = new File(inputFile);
                            if (file.exists()) {

                                // The expected server size comes from the job's timeout field; it
                                // is compared with the local file length just below.
                                long serverFileSize = download.getTimeoutMillis();

                                // Label file as downloaded.
                                long diff = Math.abs(file.length() - serverFileSize);
                                // A 10-byte tolerance counts as complete. For example, a local
                                // file of 1,048,570 bytes against a server size of 1,048,576 gives
                                // a difference of 6, so it is complete, while 1,000,000 bytes
                                // gives 48,576 and the record is reset.
                                if (diff <= 10) {
                                    itemHolder.sizeText.setVisibility(View.GONE);
                                    long lastPausedTime = download.getPausedTime();

                                    // Records completion through updateProgress: total parts 2,
                                    // chunk count 1, the server size stored in the speed-limit
                                    // field and the file path stored in the cookie field. The
                                    // record is keyed by the file label and the paused time, and
                                    // the in-memory job is set to 2 as well so it matches the
                                    // stored row.
                                    DatabaseHelper DB = new DatabaseHelper(activity);
                                    DownloadJob attempt = new DownloadJob();
                                    attempt.setPausedTime(lastPausedTime);
                                    attempt.setSpeedLimit(serverFileSize);
                                    attempt.setTotalParts(2);
                                    attempt.setChunkCount(1);
                                    attempt.setProtocol(fileName);
                                    attempt.setCookie(file.toString());
                                    DB.updateProgress(attempt);
                                    download.setTotalParts(2);

                                    itemHolder.deleteButton.setVisibility(View.VISIBLE);
                                } else {
                                    // Download did not complete, reset its stored info
                                    long lastPausedTime = download.getPausedTime();

                                    // The reset goes through updateAttempt instead, zeroing the
                                    // parts, chunks and size and clearing the stored path. The
                                    // in-memory job is also set back to 0 parts.
                                    DatabaseHelper DB = new DatabaseHelper(activity);
                                    DownloadJob attempt = new DownloadJob();
                                    attempt.setPausedTime(lastPausedTime);
                                    attempt.setTotalParts(0);
                                    attempt.setCookie(null);
                                    attempt.setSpeedLimit(0L);
                                    attempt.setChunkCount(0);
                                    attempt.setProtocol(fileName);
                                    DB.updateAttempt(attempt);
                                    download.setTotalParts(0);
                                    int statusCheck = download.getSegmentIndex();

                                    // A segment index of 11 hides the thumbnail; any other value
                                    // shows it.
                                    if (statusCheck == 11) {
                                        itemHolder.thumbnail.setVisibility(View.GONE);
                                    } else {
                                        itemHolder.thumbnail.setVisibility(View.VISIBLE);
                                    }
                                    itemHolder.deleteButton.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            itemHolder.thumbnail.setVisibility(View.GONE);
                            itemHolder.successImage.setVisibility(View.GONE);
                            itemHolder.downloadProgress.setVisibility(View.GONE);
                            itemHolder.percentText.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        itemHolder.thumbnail.setVisibility(View.GONE);
                        itemHolder.successImage.setVisibility(View.GONE);
                        itemHolder.downloadProgress.setVisibility(View.GONE);
                        itemHolder.percentText.setVisibility(View.GONE);

                    }


                } catch (Exception e) {
                    // Any exception thrown in the idle-state handling is logged and leaves the
                    // cancel button visible, so the user still has a control on the row.
                    e.printStackTrace();
                    itemHolder.cancelButton.setVisibility(View.VISIBLE);
                }




                break;
            }
            default:
                break;
        }
        int downloadState = download.getDownloadStatus().getValue();
        Log.e(StringTable.decode(""), "" + downloadState);
        // This runs for every status, so idle rows also show whatever percent the job last held.
        itemHolder.downloadProgress.setProgress(download.getPercent());//setting the downloading progress


    }

    /**
     * Filled by getPresignedUrl from the database; only the first entry is used.
     */
    RioLiveSettings[] settings;
    /**
     * Base directory under which updateItemState looks for an already downloaded file.
     */
    File cacheFile;
    String statusText;
    SharedPreferences prefs;
    ListView listView;
    Statistics[] statistics;

    TextView statusView;
    TextView instructionsView;

    Dialog confirmDialog;//using this dialog for confirming the submit the marks of the quiz
    Dialog cancelDialog;  //using this dialog for cancel alert dialog


    Resources resources;

    /**
     * loadingDialog must already exist: it is dismissed first if it is showing. Any exception,
     * including one from parsing marks, is caught, so no dialog appears at all. One string map per
     * Statistics entry is built, in array order.
     */
    public void showSectionDialog()
    {
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            confirmDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.display_exam_section_list);
            listView = (ListView) confirmDialog.findViewById(R.id.sublist);
            TextView heading = (TextView) confirmDialog.findViewById(R.id.display_exam_name_mcq);
            ArrayList<HashMap<String, String>> exampleList = new ArrayList<HashMap<String, String>>();

            String title;
            String positiveMarks;
            String negativeMarks;
            for (int i = 0; i < statistics.length; i++) {
                HashMap<String, String> examInfo = new HashMap<String, String>();
                // The same preference value is read on every pass and copied into each row.
                String unical = prefs.getString(PrefKeys.decode(""), null);
                title = statistics[i].getTitle();
                String category = statistics[i].getCategory();
                long registerNumber = statistics[i].getRegisterNumber();
                long responseSerial = statistics[i].getResponseSerial();
                // A non-zero response serial is added to the register number; for example, 1000 +
                // 25 gives 1025.
                if(responseSerial != 0){
                    registerNumber = registerNumber + responseSerial;
                }
                positiveMarks = statistics[i].getPositiveMarks();
                int titleCode = statistics[i].getQuestionCount();
                double regionCode = statistics[i].getRegionCode();
                long dateKey = statistics[i].getDateKey();
                // parseFloat throws on null or non-numeric marks, which aborts the whole dialog
                // through the outer catch.
                float positiveScore = Float.parseFloat(positiveMarks);
                // The per-question positive mark times the question count is truncated to a long;
                // for example, 2.5 × 7 = 17.5 becomes 17.
                long obtainedMax = (long) (positiveScore * titleCode);
                negativeMarks = statistics[i].getNegativeMarks();
                if (negativeMarks != null && !negativeMarks.isEmpty()) {
                    if (!negativeMarks.matches("")) {
                        final float negativeScore = Float.parseFloat(negativeMarks);
                        if (negativeScore != 0) {
                            // The negative weight is added to the total, and each product is
                            // truncated on its own. With 0.5 × 7 = 3.5 becoming 3, the earlier
                            // example totals 20.
                            obtainedMax = obtainedMax + (long) (negativeScore * titleCode);
                        }
                    }
                }
                long attemptCount = statistics[i].getAttemptCount();

                // Every value is stored as a string, because HistoryListAdapter receives maps of
                // strings.
                examInfo.put(StringTable.decode(""), title);
                examInfo.put(PrefKeys.decode(""), unical);
                examInfo.put(StringTable.decode(""), category);
                examInfo.put(PrefKeys.decode(""), "" +registerNumber);
                examInfo.put(StringTable.decode(""), "" +dateKey);
                examInfo.put(PrefKeys.decode(""), "" +obtainedMax);
                examInfo.put(StringTable.decode(""), "" +regionCode);
                examInfo.put(PrefKeys.decode(""), "" +attemptCount);
                exampleList.add(examInfo);

            }
            HistoryListAdapter adapter = new HistoryListAdapter(activity,exampleList);
            listView.setAdapter(adapter);
            Button back_btn = (Button) confirmDialog.findViewById(R.id.back_btn);
            // The back button's listener receives this adapter, so it can reach the dialog fields
            // held here.
            back_btn.setOnClickListener(new DismissFileDialogListener(this));

            // show it
            confirmDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Both are read only when submitRating runs, so they hold whatever the rating UI last set.
     */
    int ratingValue;
    EditText commentInput;

    /**
     * Parses the response as JSON and reads a content id from it. Depending on that id, it uses
     * either the adapter's contentId with one set of preference keys, or the response's id with
     * another. It then inserts a new rating or updates the existing one, based on a stored count.
     */
    public void submitRating(String response)
    {
        try
        {
            DatabaseHelper DB = new DatabaseHelper(activity);
            if (position == 200)
            {
                if (response != null && !response.isEmpty())
                {
                    JSONObject rioResponse = new JSONObject(response);
                    String ratingContentID = rioResponse.optString(StringTable.decode(""));
                    // optString returns an empty string when the key is absent, so a response
                    // without an id ends here silently, with no message.
                    if (!ratingContentID.isEmpty())
                    {
                        if (ratingContentID.matches(""))
                        {
                            long unicalUser = prefs.getLong(PrefKeys.decode(""), 0);
                            long userID = prefs.getLong(StringTable.decode(""), 0);
                            String userPass = prefs.getString(PrefKeys.decode(""), null);
                            String userName = prefs.getString(StringTable.decode(""), null);
                            long constID = prefs.getLong(PrefKeys.decode(""), 0);
                            RatingDao ratingModel = new RatingDao();
                            ratingModel.setComment(commentInput.getText().toString());
                            ratingModel.setUserPass(userPass);
                            ratingModel.setContentId(contentId);
                            ratingModel.setUserId(userID);
                            ratingModel.setRating(ratingValue);
                            ratingModel.setConstId(constID);
                            ratingModel.setUserName(userName);
                            ratingModel.setUnicalUserId(unicalUser);

                            // The existing-rating check is keyed by content id, unical user and
                            // user id. A count of 0 inserts the rating and shows the submitted
                            // message; otherwise the stored row is updated and the already-rated
                            // message is shown.
                            int ratingResponse = DB.getRatingCount(contentId, unicalUser, userID);

                            if (ratingResponse == 0) {
                                DB.insertRating(ratingModel);
                                showMessageDialog(resources.getString(R.string.Content_Adapter_Rating_Submitted));
                            } else {
                                DB.updateRating(ratingModel);
                                showMessageDialog(resources.getString(R.string.Content_Adapter_Content_Rating));
                            }
                        } else
                        {

                            // Same steps as the other branch, but the preference keys come from
                            // the opposite decode tables and the content id comes from the
                            // response.
                            long unicalUser = prefs.getLong(StringTable.decode(""), 0);
                            long userID = prefs.getLong(PrefKeys.decode(""), 0);
                            String userPass = prefs.getString(StringTable.decode(""), null);
                            String userName = prefs.getString(PrefKeys.decode(""), null);
                            long constID = prefs.getLong(StringTable.decode(""), 0);
                            RatingDao ratingModel = new RatingDao();
                            ratingModel.setComment(commentInput.getText().toString());
                            ratingModel.setUserPass(userPass);
                            ratingModel.setContentId(ratingContentID);
                            ratingModel.setUserId(userID);
                            ratingModel.setRating(ratingValue);
                            ratingModel.setConstId(constID);
                            ratingModel.setUserName(userName);
                            ratingModel.setUnicalUserId(unicalUser);

                            int ratingResponse = DB.getRatingCount(ratingContentID, unicalUser, userID);

                            if (ratingResponse == 0) {
                                DB.insertRating(ratingModel);
                                showMessageDialog(resources.getString(R.string.Content_Adapter_Rating_Submitted));
                            } else {
                                DB.updateRating(ratingModel);
                                showMessageDialog(resources.getString(R.string.Content_Adapter_Content_Rating));
                            }


                        }
                    }
                }
                else
                {
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            // Malformed JSON, or a commentInput that was never set, lands here and is only logged,
            // so the user sees no message.
            e.printStackTrace();
        }
    }


    /**
     * Returns the presigned link, or null when no settings match or when any step fails.
     */
    public String getPresignedUrl(String fileName) {
        String urlString = null;

        try
        {

        AesStringCipher aesStringCipher = new AesStringCipher();
        String phoneiesmi1 = PrefKeys.decode("");
        String phonetype = StringTable.decode("");
        String brand = PrefKeys.decode("");
        // The three stored longs default to 0 when absent and select the matching settings rows.
        long iesmie = prefs.getLong(phoneiesmi1, 0);
        long modeliesmie = prefs.getLong(phonetype, 0);
        long brandiesmie = prefs.getLong(brand, 0);
        DatabaseHelper DB = new DatabaseHelper(activity);
        settings = DB.querySettingsRange(modeliesmie, iesmie, brandiesmie);
        // No matching settings shows a toast and leaves the result null.
        if (settings.length != 0) {
            String str = settings[0].getBucketName();
            String str1 = settings[0].getEndpoint();
            String str2 = settings[0].getAccessKey();
            String str3 = settings[0].getSecretKey();
            // Each of the four stored fields is decrypted with its own key and trimmed before use,
            // so stray whitespace does not end up in the endpoint or the credentials.
            String bucketName = aesStringCipher.decrypt(str, StringTable.decode(""), false);
            String s3url = aesStringCipher.decrypt(str1, PrefKeys.decode(""), false);
            String s3AccessKey = aesStringCipher.decrypt(str2, StringTable.decode(""), false);
            String s3AccessKeyPassword = aesStringCipher.decrypt(str3, PrefKeys.decode(""), false);
            String bucketnameStr = bucketName.trim();
            String s3urlStr = s3url.trim();
            String s3AccessKeyStr = s3AccessKey.trim();
            String s3AccessKeyPasswordStr = s3AccessKeyPassword.trim();


            try {
                BasicAWSCredentials awsCreds = new BasicAWSCredentials(s3AccessKeyStr, s3AccessKeyPasswordStr);
                // The region is fixed, but the endpoint is then replaced by the decrypted one.
                AmazonS3 s3Client = new AmazonS3Client(awsCreds, Region.getRegion(Regions.AP_SOUTH_1));
                s3Client.setEndpoint(s3urlStr);

                // the link stays valid for one minute
                Date expiration = new Date();
                long msec = System.currentTimeMillis();
                // Expiry is the current time plus 60,000 ms.
                msec += 1000 * 60;
                expiration.setTime(msec);
                System.out.println(StringTable.decode(""));
                GeneratePresignedUrlRequest generatePresignedUrlRequest =
                        new GeneratePresignedUrlRequest(bucketnameStr, fileName)
                                .withMethod(HttpMethod.GET).withExpiration(expiration);
                URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                urlString = url.toString();
            } catch (AmazonServiceException e) {
                // The call was transmitted successfully, but Amazon S3 couldn't process
                // it, so it returned an error response.
                e.printStackTrace();
            }
        } else {

            Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
        }

    } catch (Exception e) {
        // Any failure, such as a decryption error or prefs not being set, is only logged, and the
        // method falls through to return null.
        try
        {
            e.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
        return urlString;
    }
}
