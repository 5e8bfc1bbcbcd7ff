/*
 * Plays audio held in a CBFSStorageStream through ExoPlayer on a SurfaceView, writes session,
 * metrics and progress records through DatabaseHelper, and posts playback reports with Retrofit.
 * playFrom is the main path: it loads the saved progress row and registers the current file with
 * StreamHolder. If a file path is set and both pause flags are true, it writes the session,
 * metrics, progress and attempt records, then builds a CbfsDataSource and a ProgressiveMediaSource
 * and starts the player at the given offset. sendPlaybackLog reads identifiers from
 * SharedPreferences and picks an update or a create request, depending on whether a stored account
 * name exists. repository, prefs, prefsEditor, player, currentFile and commentInput must all be
 * assigned before either method runs.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TextDecoder;
import com.weldelio.antargyan.Models.ContentModel;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.ZoomRio.ui.UiTextDecoder;
import com.weldelio.antargyan.crypto.CbfsDataSource;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Network.RioApiService;

/**
 * Acts as the SurfaceHolder callback for its own surface view, so the surface lifecycle events
 * arrive in this activity.
 */
public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Surface the player renders to; playFrom marks it secure before playback starts.
     */
    public SurfaceView surfaceView;
    public ExoPlayer player;


    /**
     * Rebuilt on every playFrom that passes the guard; its URI becomes the media item and is saved
     * to preferences.
     */
    CbfsDataSource dataSource;

    Button actionButton ;
    /**
     * Holds the accounts returned by the most recent sendPlaybackLog query.
     */
    UserAccount []comments;
    /**
     * Shared database access for playFrom; sendPlaybackLog creates its own local instance instead.
     */
    DatabaseHelper repository;
    /**
     * Its text is sent as the comment field of the report, or JSON null when empty.
     */
    EditText commentInput;
    MediaSource mediaSource;
    Profile [] cachedTracks;
    ContentModel model;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    Profile[] cacheEntries;
    Metrics[] progressItems;

    /**
     * Stream being played; its length is passed to StreamHolder and stored as the order value of a
     * new session.
     */
    public CBFSStorageStream currentFile;
    String userId;
    String fileName;

    /**
     * These layouts are static, so they are shared by every instance of the activity and outlive
     * any single one.
     */
    public static RelativeLayout mainLayout;
    public static LinearLayout  playerLayout;
    public static RelativeLayout  controlsContainer;

    // Current playback speed
    public float playbackSpeed=1.0f;

    // Variable to track play/pause state
    boolean isPaused=true;

    String filePath="";
    // ===========View=============
    View rootView;

    /**
     * Reset to zero at the start of each playFrom call.
     */
    long elapsedTicks=0;

    // for check Audio is pause or not
    boolean isPaused2=true;

    public ImageView playPauseIcon;

    /**
     * These identifiers key the repository queries and are copied into the session, metrics and
     * progress records, so they must be set before playFrom.
     */
    long bookmarkId;
    long lastPosition;
    long contentId;
    long recordId;
    long contentId2;
    long trackId;

    String accountName;
    long elapsedTime;
    String fileUrl;
    long channelId;
    double progress;
    long progressCount;
    String deviceId;

    AlertDialog dialog;

    /**
     * Stored as the duration of a newly inserted session record.
     */
    public long startOffset = 0L;

    long courseId;

    int counter = 0;

    /**
     * Paints the view's surface opaque black through a temporary EGL context, then releases every
     * EGL object it created; any exception is printed and swallowed.
     */
    private void clearSurface(SurfaceView view) {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);
            int configAttrs[] = { };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            egl.eglChooseConfig(display, configAttrs, configs, 1, numConfig);
            // Uses the first config that eglChooseConfig wrote into the one-slot array.
            EGLConfig config = configs[0];

            // Create GLES 2.0 context
            int[] contextAttrs = {
                    0x3098, 2, // EGL_CONTEXT_CLIENT_VERSION
                    0x3038     // EGL_NONE
            };
            // The context attributes ask for client version 2, so the GLES20 calls below have a
            // matching context.
            EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);

            // Create a window surface for the view
            EGLSurface surface = egl.eglCreateWindowSurface(display, config, view, new int[] {0x3038});
            // The context must be current on this surface before the GLES20 clear can draw into
            // it.
            egl.eglMakeCurrent(display, surface, surface, ctx);

            // Clear the screen to black
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // Swapping presents the cleared frame; without it the black frame would never reach
            // the screen.
            egl.eglSwapBuffers(display, surface);

            // Cleanup
            egl.eglDestroySurface(display, surface);
            // Unbinds the context and surface from the thread before the context is destroyed and
            // the display terminated.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, ctx);
            egl.eglTerminate(display);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // =======================Report Generation===========================
    public void sendPlaybackLog() {
        // Every failure, including JSON and network setup errors, is printed and swallowed, so a
        // report that fails simply is not sent.
        try {
            // When offline, nothing is built or sent.
            if (isOnline()) {
                // Null when the key is absent; it is appended to a decoded prefix to form the
                // request path.
                String endpoint = prefs.getString(UiTextDecoder.text(""), null);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read timeouts are each five minutes.
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                RioApiService api = retrofit.create(RioApiService.class);

                // Read the required values from SharedPreferences
                long contentId = prefs.getLong(TextDecoder.text(""), 0);
                // Absent keys fall back to 0 for numbers and null for strings, and those defaults
                // are sent as they are.
                long studentId = prefs.getLong(UiTextDecoder.text(""), 0);
                String selectedMood = prefs.getString(TextDecoder.text(""), null);
                String moodSessionId = prefs.getString(UiTextDecoder.text(""), null);
                long trackId = prefs.getLong(TextDecoder.text(""), 0);
                long channelId = prefs.getLong(UiTextDecoder.text(""), 0);
                String contentTitle1 = prefs.getString(TextDecoder.text(""), null);

                // This local helper shadows the repository field for the rest of the method.
                DatabaseHelper repository = new DatabaseHelper(this);
                UserAccount[] nameItems = repository.queryAccounts(contentId, studentId, trackId, channelId);
                this.comments = nameItems;
                // The first account's bio becomes the account name; an empty result leaves
                // accountName unchanged, so a name found on an earlier call still chooses the
                // update branch.
                if (nameItems.length != 0) {
                    this.accountName = nameItems[0].getBio();
                }

                // With an account name
                if (this.accountName != null && !this.accountName.isEmpty()) {
                    JSONObject body = new JSONObject();
                    JSONObject student = new JSONObject();

                    student.put(UiTextDecoder.text(""), studentId);
                    student.put(TextDecoder.text(""), selectedMood);

                    student.put(UiTextDecoder.text(""), channelId);
                    student.put(TextDecoder.text(""), contentTitle1);
                    student.put(UiTextDecoder.text(""), contentId);

                    String comment = commentInput.getText().toString();
                    // An empty comment is sent as an explicit JSON null, so the key is still
                    // present in the body.
                    if (!comment.isEmpty()) {
                        student.put(TextDecoder.text(""), comment);
                    } else {
                        student.put(UiTextDecoder.text(""), JSONObject.NULL);
                    }
                    student.put(TextDecoder.text(""), moodSessionId);
                    student.put(UiTextDecoder.text(""), trackId);

                    // A position of exactly 0 is sent as JSON null rather than as a formatted
                    // time.
                    if (player.getCurrentPosition() != 0) {
                        String formatedMessTime = formatTime(player.getCurrentPosition());
                        student.put(TextDecoder.text(""), formatedMessTime);
                    } else {
                        student.put(UiTextDecoder.text(""), JSONObject.NULL);
                    }
                    student.put(TextDecoder.text(""), this.accountName);

                    body.put(UiTextDecoder.text(""), student);
                    body.put(TextDecoder.text(""), this.accountName);

                    Call<String> call3 = api.updateContentQuery(
                            body.toString(),
                            UiTextDecoder.text("") + endpoint
                    );
                    // enqueue runs the request asynchronously; the callback receives this activity
                    // to handle the response.
                    call3.enqueue(new ReportCallback(this));

                } else {
                    // Without an account name
                    JSONObject body = new JSONObject();
                    JSONObject student = new JSONObject();

                    student.put(TextDecoder.text(""), studentId);
                    student.put(UiTextDecoder.text(""), selectedMood);

                    student.put(TextDecoder.text(""), channelId);
                    student.put(UiTextDecoder.text(""), contentTitle1);
                    student.put(TextDecoder.text(""), contentId);

                    String comment = commentInput.getText().toString();
                    if (!comment.isEmpty()) {
                        student.put(UiTextDecoder.text(""), comment);
                    } else {
                        student.put(TextDecoder.text(""), JSONObject.NULL);
                    }
                    student.put(UiTextDecoder.text(""), moodSessionId);
                    student.put(TextDecoder.text(""), trackId);

                    if (player.getCurrentPosition() != 0) {
                        String formatedMessTime = formatTime(player.getCurrentPosition());
                        student.put(UiTextDecoder.text(""), formatedMessTime);
                    } else {
                        student.put(TextDecoder.text(""), JSONObject.NULL);
                    }

                    body.put(UiTextDecoder.text(""), student);

                    Call<String> call4 = api.createContentQuery(
                            body.toString(),
                            TextDecoder.text("") + endpoint
                    );
                    // The create request gets ReportFailureCallback, whereas the update request
                    // gets ReportCallback.
                    call4.enqueue(new ReportFailureCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * offsetMillis is the position in milliseconds that the player seeks to after prepare.
     */
    public void playFrom(long offsetMillis) {
        try {
            elapsedTicks=0;
            startAfterDelay();
            startPollTimer();
            // Returns the stored progress rows for this content, track and record combination.
            progressItems = repository.queryProgressItems(contentId, trackId, contentId2, recordId);

            // Each iteration overwrites the fields, so the last row's values win; an empty result
            // leaves the previous field values in place.
            for (int i = 0; i < progressItems.length; i++) {
                progressCount = progressItems[i].getLengthValue();
                progress = progressItems[i].getOpenedAt();
                elapsedTime = progressItems[i].getClosedAtValue();
                lastPosition = progressItems[i].getDeadlineAt();
            }

            // StreamHolder is filled before the data source is created, because the CbfsDataSource
            // below is built from StreamHolder's storage and URI.
            StreamHolder.setStream(currentFile);
            StreamHolder.setStreamLength(currentFile.getLength());

            // A secure surface keeps its content out of screenshots and off non-secure displays.
            surfaceView.setSecure(true);

            // Because isPaused and isPaused2 are set to false once playback starts, a second call
            // during playback skips every database write and player setup step below.
            if (filePath != null && !filePath.isEmpty() && isPaused && isPaused2) {

                Date currentDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(TextDecoder.text(""), Locale.ENGLISH);

                String formattedDate = sdf.format(currentDate);

                long savedCourseId = prefs.getLong(UiTextDecoder.text(""), 0L);
                long savedTrackId = prefs.getLong(TextDecoder.text(""), 0L);

                // As with the progress rows, only the last cache entry's end time and limit are
                // kept.
                cacheEntries = repository.queryCacheEntries(contentId, trackId, contentId2, recordId);
                long downloadTime=0;
                long status=0;

                for (int i = 0; i < cacheEntries.length; i++) {
                    downloadTime = cacheEntries[i].getEndTime();
                    status = cacheEntries[i].getLimit();
                }

                // With no earlier entry, both values stay 0 and a new session is inserted with
                // length 1; otherwise the existing record is updated with the last end time plus
                // one, e.g. end time 7 gives length 8.
                if (downloadTime == 0 && status == 0) {
                    // If the decoded separator is not found, lastIndexOf returns -1 and
                    // substring(0) keeps the whole path as the file name.
                    int index = filePath.lastIndexOf(UiTextDecoder.text(""));
                    fileName = filePath.substring(index + 1);

                    Profile itemOffline = new Profile();
                    itemOffline.setFormat(this.fileName);
                    itemOffline.setCode(model.getStatus());
                    itemOffline.setPublisher(TextDecoder.text(""));
                    itemOffline.setDuration(startOffset);
                    itemOffline.setOrder(currentFile.getLength());
                    itemOffline.setUrl(UiTextDecoder.text(""));
                    itemOffline.setNote(null);
                    itemOffline.setLimit(contentId2);
                    itemOffline.setWeight(channelId);
                    itemOffline.setRating(recordId);
                    itemOffline.setRegion(deviceId);
                    itemOffline.setSize(courseId);
                    itemOffline.setLength(1L);
                    itemOffline.setProgressRatio(0.0);
                    itemOffline.setEndTime(savedTrackId);
                    itemOffline.setCount(0L);
                    itemOffline.setOwner(userId);
                    itemOffline.setAuthor(userId);
                    itemOffline.setCreatedAt(recordId);
                    itemOffline.setBoost(1L);
                    itemOffline.setUpdatedAt(bookmarkId);
                    itemOffline.setTitle(formattedDate);
                    itemOffline.setGroupId(savedCourseId);
                    itemOffline.setScore(userId);

                    // Insert into database
                    repository.insertSession(itemOffline);

                } else {
                    long updatedStartOffset = downloadTime + 1;

                    Profile itemOffline = new Profile();
                    itemOffline.setWeight(contentId);
                    itemOffline.setLength(updatedStartOffset);
                    itemOffline.setPosition(userId);
                    itemOffline.setRank(recordId);
                    itemOffline.setSize(courseId);
                    itemOffline.setLimit(contentId2);
                    itemOffline.setUpdatedAt(bookmarkId);
                    itemOffline.setTitle(formattedDate);
                    itemOffline.setRegion(deviceId);
                    itemOffline.setGroupId(trackId);
                    repository.updateRecordFields(itemOffline);

                }

                // All three progress values at 0 means no prior progress, so a metrics entry is
                // inserted with closedAt 1; otherwise the entry is updated with the count plus
                // one, e.g. a count of 3 becomes 4.
                if (progressCount == 0 && elapsedTime == 0 && lastPosition == 0) {
                    Metrics record = new Metrics();
                    record.setStartedAt(contentId2);
                    record.setTouchedAt(channelId);
                    record.setTitleText(savedTrackId);
                    record.setEntryId(recordId);
                    record.setLength(savedCourseId);
                    record.setClosedAt(1L);
                    record.setWeightRatio(progress);
                    record.setBodyText(formattedDate);

                    // Insert into database
                    repository.insertEntry(record);

                } else {
                    long count = progressCount + 1;
                    Metrics record = new Metrics();
                    record.setStartedAt(contentId2);
                    record.setTouchedAt(contentId);
                    record.setTitleText(savedTrackId);
                    record.setEntryId(recordId);
                    record.setLength(savedCourseId);
                    record.setClosedAt(count);
                    record.setWeightRatio(progress);
                    record.setBodyText(formattedDate);

                    // Update database
                    repository.updateEntry(record);
                }

                long studentID = prefs.getLong(TextDecoder.text(""), 0L);

                TaskRecord recordPlayer = new TaskRecord();
                recordPlayer.setStatus(0L);
                recordPlayer.setStartTime(studentID);
                recordPlayer.setNote(contentId2);
                recordPlayer.setSequence(channelId);
                recordPlayer.setCreatedAt(courseId);
                recordPlayer.setSourceUrl(userId);
                recordPlayer.setMimeType(userId);
                recordPlayer.setProgressPercent(0.0);
                recordPlayer.setElapsedTime(0L);
                recordPlayer.setAuthor(userId);
                recordPlayer.setCategory(0L);
                recordPlayer.setLabel(userId);
                recordPlayer.setName(recordId);
                recordPlayer.setTag(userId);
                recordPlayer.setParentId(recordId);
                recordPlayer.setFolder(1L);
                recordPlayer.setQuality(bookmarkId);
                recordPlayer.setChecksum(deviceId);
                recordPlayer.setLimit(savedCourseId);
                recordPlayer.setCount(savedTrackId);

                // The returned row id is logged and stored with commit, which writes
                // synchronously, so the id is saved before playback begins.
                Long progressed = repository.insertProgress(recordPlayer);
                Log.e(UiTextDecoder.text(""), Long.toString(progressed));
                prefsEditor.putLong(TextDecoder.text(""), progressed);
                prefsEditor.commit();

                // Marks the attempt for the saved course and user with priority 1.
                DownloadJob attempt = new DownloadJob();
                attempt.setEndTime(savedCourseId);
                attempt.setPriority(1);
                attempt.setRemoteUrl(userId);
                repository.updateAttemptBasic(attempt);

                // Show the player layouts
                playerLayout.setVisibility(View.VISIBLE);
                // The layouts are static, so this changes the views held by the class rather than
                // views owned only by this instance.
                controlsContainer.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);

                // Set control icon to Pause (since playing)
                playPauseIcon.setImageResource(R.drawable.ic_pause_24);

                // Create custom data source
                dataSource = new CbfsDataSource(StreamHolder.getStorage(), StreamHolder.getUri());
                DataSpec dataSpec = new DataSpec(Uri.parse(StreamHolder.getUri().toString()));
                try {
                    // An IOException on open is printed and setup continues, so the player is
                    // still built from the data source's URI.
                    dataSource.open(dataSpec);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The media source reads through this factory; the data source opened above only
                // supplies the URI.
                AudioDataSourceFactory dataSourceFactory = new AudioDataSourceFactory(this);
                Log.e("", UiTextDecoder.text("") + dataSource.getUri());
                // apply writes the URI asynchronously, unlike the commit used for the progress id.
                prefsEditor.putString(TextDecoder.text(""), dataSource.getUri().toString());
                prefsEditor.apply();
                assert dataSource.getUri() != null;

                // Create media item and media source
                MediaItem mediaItem = MediaItem.fromUri(dataSource.getUri());

                // Progressive loading with the default extractors, so the container format is
                // detected from the stream itself.
                mediaSource = new ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        new DefaultExtractorsFactory()
                ).createMediaSource(mediaItem);

                // Set the media source to the player
                player.setMediaSource((ProgressiveMediaSource) mediaSource);

                // Prepare the player
                player.prepare();

                // Seek to the stored position
                player.seekTo(offsetMillis);
                // Start playback
                player.setPlayWhenReady(true);
                // Clearing both flags makes the guard above fail on later calls until something
                // sets them back to true.
                isPaused = false;
                isPaused2 = false;
                // The timer routines start only after the player is prepared and set to play;
                // startPollTimer is also called near the start of the method.
                startUpdateTimer();

                startProgressTimer();
                startTimer();
                startPolling();
                startPollTimer();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
