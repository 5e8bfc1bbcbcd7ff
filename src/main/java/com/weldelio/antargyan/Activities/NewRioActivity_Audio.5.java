/*
 * Plays a locally stored audio item and keeps its local usage records and server tags up to date.
 * showHistory lists saved tags in a dialog, and sendPlaybackLog posts a new tag built from
 * preference values, the note box and the player position. startPlayback reads earlier metrics and
 * then inserts or updates Profile, Metrics, ProgressRecord and DownloadJob rows. It then wires the
 * CBFS storage stream into ExoPlayer through StreamHolder and starts the timers. All of these use
 * the shared prefs, repository, player and id fields, so those must be set before any of them is
 * called.
 */
package com.weldelio.antargyan.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.adapters.TagAdapter;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Opened in startPlayback over the stream and URI held by StreamHolder; its URI becomes the
     * media item's URI.
     */
    CbfsDataSource dataSource;
    public ExoPlayer player;
    public final static int BUFFER_SIZE = 200;
    public CBFSStorageStream currentFile;
    public SurfaceView surfaceView;
    public ImageView playPauseIcon;
    /**
     * These views are static, so they are shared by every instance of the activity rather than
     * owned by one.
     */
    public static LinearLayout playerLayout;
    public static RelativeLayout mainLayout, controlsContainer;
    double progress;
    Context appContext;
    String fileUrl, contentKey;
    String fileName;
    TaskRecord model;
    long recordId, contentId, channelId, contentId2, courseId;
    /**
     * startPlayback only enters its setup branch while both this and isPaused2 are true, and sets
     * both to false once playback starts.
     */
    boolean isPaused =
            true;
    String filePath = "";
    long elapsedTime, lastPosition;
    AlertDialog dialog;
    public float playbackSpeed = 1.0f;
    String currentDate;
    /**
     * Reset to 0 at the start of each startPlayback call.
     */
    long elapsedTicks = 0;
    Timer saveTimer;
    MediaSource mediaSource;
    boolean isPaused2 = true;
    /**
     * Written into the new Profile's duration when no profile row exists yet.
     */
    public long startOffset = 0;
    Dialog messageDialog2;
    View rootView;
    Resources resources;
    long durationSeconds, bookmarkId;
    /**
     * Holds the last count read from the metrics table; startPlayback stores this value plus one
     * on each later start.
     */
    long progressCount = 0;
    double duration;
    int bufferState = 0;
    MediaInfo[] historyItems;
    String deviceId;
    Profile[] cacheEntries;
    Profile[] cachedTracks;
    Metrics[] progressItems;
    EditText noteInput;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper repository;
    /**
     * Set to true only after the player has been prepared and told to play.
     */
    boolean playbackStarted = false;

    /**
     * Builds a dialog listing the tags stored for the record and content ids held in preferences;
     * a click on a row is handled by AudioListItemClickListener.
     */
    public void showHistory() {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(appContext, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            @SuppressLint("InflateParams") View mView = getLayoutInflater().inflate(R.layout.activites_list_history, null);

            mBuilder.setView(mView);
            ListView allocated_bookinglist = mView.findViewById(R.id.allocated_bookinglist);

            // This overwrites the recordId field, so later calls such as startPlayback see the
            // value read from preferences here.
            recordId = prefs.getLong(UiStrings.decode(""), 0);
            // A local variable that hides the contentId2 field; the field keeps its own value.
            long contentId2 = prefs.getLong(AppStrings.decode(""), 0);
            historyItems = repository.getTagHistory(recordId, contentId2);


            // With no tags a toast is shown, but the dialog below is still built and shown, with
            // an empty list and only the cancel button.
            if (historyItems.length != 0) {
                // Each row becomes a map of six string entries for TagAdapter; pub_date is turned
                // into text by concatenating it with an empty string.
                ArrayList<HashMap<String, String>> bookingList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < historyItems.length; i++) {
                    HashMap<String, String> user = new HashMap<String, String>();
                    final String ISBN = historyItems[i].getIsbn();
                    String title = historyItems[i].getTitle();
                    final String image_url = historyItems[i].getImageUrl();
                    final String cat_id = historyItems[i].getCatId();
                    final String media_name = historyItems[i].getMediaName();
                    final long pub_date = historyItems[i].getPubDate();
                    user.put(UiStrings.decode(""), title);
                    user.put(AppStrings.decode(""), ISBN);
                    user.put(UiStrings.decode(""), image_url);
                    user.put(AppStrings.decode(""), cat_id);
                    user.put(UiStrings.decode(""), media_name);
                    user.put(AppStrings.decode(""), "" + pub_date);
                    bookingList.add(user);
                }
                TagAdapter verticalAdapter = new TagAdapter(this, bookingList);
                allocated_bookinglist.setAdapter(verticalAdapter);
                allocated_bookinglist.setOnItemClickListener(new AudioListItemClickListener(this));

            } else {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
            }
            // The builder's negative button handles dismissal through DismissAudioDialogListener.
            mBuilder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DismissAudioDialogListener(this));
            // The shown dialog is kept in the field so code elsewhere can reach it.
            dialog = mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one tag for the current item to the server, but only when isOnline reports a
     * connection; offline calls do nothing.
     */
    public void sendPlaybackLog() {
        try {
            if (isOnline()) {

                String mytoken = prefs.getString(UiStrings.decode(""), null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read timeouts are both five minutes, so a slow server holds the
                // request open for a long time before failing.
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                builder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();

                RioApiService service = retrofit.create(RioApiService.class);

                // Missing preference values default to 0 for longs and null for strings;
                // JSONObject.put leaves out a key whose value is null.
                long mem_no = prefs.getLong(AppStrings.decode(""), 0);
                long user_id = prefs.getLong(UiStrings.decode(""), 0);
                String tag_name = prefs.getString(AppStrings.decode(""), null);
                String Tag_String = prefs.getString(UiStrings.decode(""), null);
                long tag_date = prefs.getLong(AppStrings.decode(""), 0);
                long tag_time = prefs.getLong(UiStrings.decode(""), 0);
                String tag_auto = prefs.getString(AppStrings.decode(""), null);


                JSONObject paramObject = new JSONObject();
                JSONObject taskObject = new JSONObject();


                taskObject.put(UiStrings.decode(""), user_id);
                taskObject.put(AppStrings.decode(""), tag_name);
                taskObject.put(UiStrings.decode(""), tag_time);
                taskObject.put(AppStrings.decode(""), tag_auto);
                taskObject.put(UiStrings.decode(""), mem_no);

                String tagStr = noteInput.getText().toString();

                // An empty note is sent as an explicit JSON null rather than an empty string.
                if (!tagStr.isEmpty()) {
                    taskObject.put(AppStrings.decode(""), tagStr);
                } else {
                    taskObject.put(UiStrings.decode(""), JSONObject.NULL);
                }
                taskObject.put(AppStrings.decode(""), Tag_String);
                taskObject.put(UiStrings.decode(""), tag_date);

                // The player position is in milliseconds. At 0 the formatted time is sent as JSON
                // null; otherwise it goes through formatTime. The raw millisecond value is always
                // added below.
                long simpleTimeStamp = player.getCurrentPosition();

                if (simpleTimeStamp != 0) {
                    String timeStamp = formatTime(player.getCurrentPosition());
                    taskObject.put(AppStrings.decode(""), timeStamp);
                } else {
                    taskObject.put(UiStrings.decode(""), JSONObject.NULL);
                }
                taskObject.put(AppStrings.decode(""), simpleTimeStamp);

                // The tag fields are nested inside one outer object, and that outer object is the
                // request body.
                paramObject.put(UiStrings.decode(""), taskObject);

                // The stored token is prefixed with a decoded string before being sent with the
                // call.
                Call<String> call = service.createContentTags(paramObject.toString(), AppStrings.decode("") + mytoken);
                // The call runs asynchronously; SendTagCallback handles the response after this
                // method has returned.
                call.enqueue(new SendTagCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs RioScreen every second, first after one second. Each call creates a new Timer and
     * replaces the saveTimer reference.
     */
    public void startTimer() {
        try {
            saveTimer = new Timer();
            saveTimer.scheduleAtFixedRate(new RioScreen(this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable message dialog, so back presses and outside taps don't close it; its
     * OK button is handled by MessageDialogOkListener.
     */
    public void showMessageDialog(String message) {
        try {
            messageDialog2 = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog2.setCancelable(false);
            messageDialog2.setContentView(R.layout.message_dialog_for_all);
            // The window background is made transparent so only the inflated layout is visible.
            messageDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView tv = messageDialog2.findViewById(R.id.text_msg);
            tv.setText(message);
            Button userbutton = messageDialog2.findViewById(R.id.resend_ok_btn);
            userbutton.setOnClickListener(new MessageDialogOkListener(this));

            messageDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads earlier metrics for this content and records a new open in the local tables. It then
     * builds an ExoPlayer source over the CBFS stream and starts playback. Any exception,
     * including OutOfMemoryError, is only printed.
     */
    public void startPlayback() {
        try {
        elapsedTicks = 0;
        startAfterDelay();
        startPollTimer();
        int curr_page = 0;

        // The loop overwrites the fields on every pass, so only the last row's values remain. With
        // no rows the fields keep their previous values, which start at 0.
        progressItems = repository.getMetrics(contentId, channelId, contentId2, recordId);
        for (int i = 0; i < progressItems.length; i++) {
            progressCount = progressItems[i].getCount();
            progress = progressItems[i].getProgress();
            elapsedTime = progressItems[i].getElapsedTime();
            lastPosition = progressItems[i].getLastPosition();
        }
        // The stream and its length are put in StreamHolder so that CbfsDataSource below can read
        // them from there.
        StreamHolder.setStream(currentFile);
        long totalReadable = currentFile.getLength();
        StreamHolder.setLength(totalReadable);

        // Marks the surface as secure, so Android keeps its content out of screenshots and off
        // non-secure displays.
        surfaceView.setSecure(true);

        // The whole setup only runs when there is a file path and neither pause flag has been
        // cleared, so a second call after playback starts skips it.
        if (filePath != null && !filePath.isEmpty() && isPaused && isPaused2) {
            Date date = new Date();
            SimpleDateFormat df2 = new SimpleDateFormat(UiStrings.decode(""), Locale.ENGLISH);
            String dateText = df2.format(date);

            long mem_no = prefs.getLong(AppStrings.decode(""), 0);
            long user_id = prefs.getLong(UiStrings.decode(""), 0);
            cacheEntries = repository.getProfiles(contentId, channelId, contentId2, recordId);
            long Tag_seek = 0;
            long pds_id = 0;
            // As with the metrics, only the last profile row's seek count and id are kept.
            for (int i = 0; i < cacheEntries.length; i++) {
                Tag_seek = cacheEntries[i].getTagSeek();
                pds_id = cacheEntries[i].getPdsId();
            }
            // Both values at 0 mean no profile row was found, so a new one is inserted with count
            // 1. Otherwise the stored count goes up by one; for example a stored seek of 3 is
            // written back as 4.
            if (Tag_seek == 0 && pds_id == 0) {
                String last = filePath;
                // Keeps the part of the path after the last separator; if the separator is absent,
                // lastIndexOf gives -1 and the whole path is kept.
                fileName = last.substring(last.lastIndexOf(AppStrings.decode("")) + 1);
                Profile pds = new Profile();
                pds.setFormat(fileName);
                pds.setFilePath(model.getFilePath());
                pds.setPublisher(UiStrings.decode(""));
                pds.setDuration(startOffset);
                pds.setOrder(currentFile.getLength());
                pds.setIsbn(AppStrings.decode(""));
                pds.setUrl(null);
                pds.setLimit(contentId2);
                pds.setWeight(durationSeconds);
                pds.setRating(recordId);
                pds.setRegion(deviceId);
                pds.setSize(bookmarkId);
                pds.setCount(1L);
                pds.setProgress(0.0);
                pds.setPosition(user_id);
                pds.setRevision(0);
                pds.setAuthor(currentDate);
                pds.setSummary(currentDate);
                pds.setLength(recordId);
                pds.setCreatedAt(1);
                pds.setUpdatedAt(courseId);
                pds.setTitle(dateText);
                pds.setLastSeen(mem_no);
                pds.setNote(currentDate);
                repository.insertProfile(pds);
            } else {
                Tag_seek = Tag_seek + 1;
                Profile pds = new Profile();
                pds.setWeight(contentId);
                pds.setCount(Tag_seek);
                pds.setCategory(currentDate);
                pds.setScore(recordId);
                pds.setSize(bookmarkId);
                pds.setLimit(contentId2);
                pds.setUpdatedAt(courseId);
                pds.setTitle(dateText);
                pds.setRegion(deviceId);
                pds.setLastSeen(channelId);
                repository.updateProfile(pds);
            }
            // When no usage has been recorded (count, elapsed time and last position all 0), a
            // metrics row is inserted with a count of 1. Otherwise the count is raised; for
            // example 2 becomes 3.
            if (progressCount == 0 && elapsedTime == 0 && lastPosition == 0) {
                Metrics pdlDetail = new Metrics();
                pdlDetail.setOpenedAt(contentId2);
                pdlDetail.setReferenceId(durationSeconds);
                pdlDetail.setTouchedAt(user_id);
                pdlDetail.setLapsedAt(recordId);
                pdlDetail.setDeadlineAt(mem_no);
                pdlDetail.setClosedAt(1L);
                pdlDetail.setWeightRatio(progress);
                pdlDetail.setBodyText(dateText);
                repository.insertMetrics(pdlDetail);
            } else {
                long nextCount = progressCount + 1;
                Metrics pdlDetail = new Metrics();
                pdlDetail.setOpenedAt(contentId2);
                pdlDetail.setReferenceId(contentId);
                pdlDetail.setTouchedAt(user_id);
                pdlDetail.setLapsedAt(recordId);
                pdlDetail.setDeadlineAt(mem_no);
                pdlDetail.setClosedAt(nextCount);
                pdlDetail.setWeightRatio(progress);
                pdlDetail.setBodyText(dateText);
                repository.updateMetrics(pdlDetail);
            }
            // The row id from the previous progress record is stored in the new record's row id
            // field.
            long klRowId = prefs.getLong(UiStrings.decode(""), 0);


            // Each start adds a fresh progress record with zero progress, position and elapsed
            // time and a status of 1.
            ProgressRecord cartobj = new ProgressRecord();
            cartobj.setCurrentPage(curr_page);
            cartobj.setRowId(klRowId);
            cartobj.setContentId(contentId2);
            cartobj.setDuration(durationSeconds);
            cartobj.setBookmarkId(bookmarkId);
            cartobj.setStartDate(currentDate);
            cartobj.setEndDate(currentDate);
            cartobj.setProgress(0.0);
            cartobj.setPosition(0);
            cartobj.setCreatedDate(currentDate);
            cartobj.setElapsed(0);
            cartobj.setUpdatedDate(currentDate);
            cartobj.setRecordId(recordId);
            cartobj.setAccessDate(currentDate);
            cartobj.setOwnerId(recordId);
            cartobj.setStatus(1);
            cartobj.setCourseId(courseId);
            cartobj.setDeviceId(deviceId);
            cartobj.setMemberNo(mem_no);
            cartobj.setUserId(user_id);

            // The new row id is saved with commit, which writes synchronously, so the value is
            // stored before playback setup goes on.
            Long rowid = repository.insertProgressRecord(cartobj);
            Log.e(AppStrings.decode(""), Long.toString(rowid));
            prefsEditor.putLong(UiStrings.decode(""), rowid);
            prefsEditor.commit();

            // A download job row is added on each start with a chunk count of 1.
            DownloadJob content_download_status = new DownloadJob();
            content_download_status.setPausedTime(mem_no);
            content_download_status.setChunkCount(1);
            content_download_status.setProxyUrl(currentDate);
            repository.insertDownloadJob(content_download_status);


                playerLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
                controlsContainer.setVisibility(View.VISIBLE);
                playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                // Built from StreamHolder, so this relies on the setStream call made earlier in
                // this method.
                dataSource = new CbfsDataSource(StreamHolder.getStream(), StreamHolder.getUri());
                DataSpec dataSpec = new DataSpec(Uri.parse(StreamHolder.getUri().toString()));
                try {
                    // An IOException on open is only printed, and player setup goes on anyway.
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The factory that ExoPlayer uses to create data sources for this media item.
                AudioDataSourceFactory2 dataSourceFactor = new AudioDataSourceFactory2(this);

                Log.e("", AppStrings.decode("") + dataSource.getUri());

                // Stores the data source URI with apply, which writes asynchronously.
                prefsEditor.putString(UiStrings.decode(""), dataSource.getUri().toString());
                prefsEditor.apply();

                assert dataSource.getUri() != null;

                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());

                // A progressive source with the default extractors, so the container format is
                // detected from the stream bytes.
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactor, new DefaultExtractorsFactory())
                        .createMediaSource(mediaItem);
                player.setMediaSource(mediaSource);

                // prepare must come before playback; setPlayWhenReady(true) then starts playing as
                // soon as enough data is buffered.
                player.prepare();
                player.setPlayWhenReady(true);
                // Clearing both pause flags stops the setup branch above from running again on a
                // later call.
                isPaused = false;
                isPaused2 = false;
                playbackStarted = true;
                startUpdateTimer();
                startProgressTimer();
                startTimer();

            // These run only inside the setup branch, after the player has been started.
            startPolling();
            startPollTimer();
        }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
