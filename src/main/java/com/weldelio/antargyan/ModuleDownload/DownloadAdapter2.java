/*
 * Binds a module's download jobs to list rows and handles taps on them. onBindViewHolder applies
 * the stored language and draws icons, durations and progress. It checks each job's file against
 * its expected size, records the result through DatabaseHelper and hands the buttons to listener
 * objects built with this adapter. A tap passes handleDownloadClick's display, permission, date,
 * view-limit and space checks, then either resolveUrl and loadData presign and fetch the file, or
 * requestToken signs a JWT and fetchDownloadList loads the exam list. Methods share state through
 * fields such as prefs, resources, cachedSource and the dialogs, which stay null until the first
 * row is bound.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.util.List;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;
import java.util.ArrayList;
import java.util.HashMap;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.StringTable;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;
import ir.siaray.downloadmanagerplus.classes.Downloader;
import java.net.URL;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.RatingBar;
import com.weldelio.antargyan.Activities.VaultHttpServer2;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.VOD.LiveVideoPlayerActivity;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.net.Uri;
import android.os.Build;
import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.weldelio.antargyan.Activities.HttpHelper;
import com.weldelio.antargyan.Models.AESUtil;
import com.shashank.sony.fancytoastlib.FancyToast;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Objects;
import javax.crypto.SecretKey;
import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.VOD.AntMediaLiveVideoPlayerActivity;
import com.weldelio.antargyan.Models.UserProfile;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.text.Html;
import android.widget.LinearLayout;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.Preferences;
import android.hardware.display.DisplayManager;
import android.os.StatFs;
import android.view.Display;
import com.weldelio.antargyan.Models.ContentModel;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.weldelio.antargyan.adapters.ExamReportAdapter;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.utils.Utils;
import com.weldelio.antargyan.adapters.TheoryExamsDisplayAdapter;

/**
 * RecyclerView adapter over DownloadViewHolder2 rows of one module's contents, not an Activity;
 * the hosting Activity is handed in through the constructor. (Its other half was filed under the
 * name ContentDownloadActivity, "despite its name" an adapter too; both halves are joined here.)
 */
// Adapter that also builds the theory exam detail dialog and the instructions dialog.
public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {
    /**
     * Context whose resources carry the chosen language. It starts as the activity, and
     * onBindViewHolder replaces it with updateLocale's result on every bind, so strings read
     * through resources follow the latest stored language.
     */
    public Context appContext;
    /**
     * Host activity. Every dialog, preference file, DatabaseHelper, Downloader and started screen
     * here is created against it, so the adapter must not outlive it.
     */
    Activity activity;
    /**
     * Read from appContext on each bind, and the toasts and dialogs elsewhere take their text from
     * it. Calling those before any row is bound finds it null, and the call ends in its catch
     * block.
     */
    Resources resources;
    /**
     * Exam-name view of the theory exam dialog, assigned in showExamDialog2 each time that dialog
     * is built.
     */
    TextView statusView;
    /**
     * Section statistics listed by showSectionDialog. It must hold an array before that call,
     * because the loop reads its length directly.
     */
    public Statistics[] categories;
    /**
     * Preference file opened on every bind. All later methods read their ids, tokens and encrypted
     * settings from it.
     */
    SharedPreferences prefs;
    /**
     * Editor of the same preferences, used by setLanguage, updateLocale, handleDownloadClick and
     * the player hand-off. Each write is followed by apply, which stores asynchronously.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Row data. getItemCount, onBindViewHolder and the tap handlers index it by adapter position,
     * so positions must stay within this list.
     */
    List<com.weldelio.antargyan.Models.DownloadJob> downloadItems2;
    // DownloadClickListener reads the rows under this name: the same list
    List<DownloadJob> jobs;
    /**
     * Session metrics loaded on each bind by DatabaseHelper.loadSessions. Only the last entry's
     * body text and weight ratio are used.
     */
    com.weldelio.antargyan.Models.Metrics[] downloadStates;
    /**
     * Static download directory path, rewritten on each bind and read by buildDownloader and
     * startDownload as the Downloader's base directory. Every adapter instance shares this one
     * value.
     */
    public static String destinationDir;
    /**
     * App-specific external Downloads directory. Its string form is the parent of every path
     * checked in onBindViewHolder and updateItemState.
     */
    File cacheFile;
    /**
     * Language code read from preferences. When none is stored, the empty code is applied instead.
     */
    String moduleKey;
    /**
     * Folder-name source of the item last bound or tapped. resolveUrl reads it and replaces it
     * with the part after the separator, so its value depends on which method ran last.
     */
    String cachedSource = null;
    /**
     * Full-path value of the item last examined by onBindViewHolder or bindDownloadItem.
     */
    String fullPath;

    /**
     * Binds one row. It resets preferences and language, then sets title, last-played text, icon,
     * duration and progress from the job and its stored sessions. It then decides which download
     * controls show from the file on disk and wires the buttons. Each bind also writes the file
     * state back through DatabaseHelper, so scrolling and notifyDataSetChanged cause database
     * writes. Any exception is printed and leaves the row partly bound.
     */
    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder2 holder, @SuppressLint("RecyclerView") int position) {
        try {
            // Preferences are reopened on every bind so that prefs and prefsEditor exist before
            // any click handler runs. The editor is taken first because setLanguage, called a few
            // steps later, writes through it.
            prefsEditor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();
            prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
            // the rating and server parts read these under other names
            pref = prefs;
            // Aliases under the names used by the rating, playlist and server code; both names
            // point at the same objects.
            editor = prefsEditor;
            moduleKey = prefs.getString(com.weldelio.antargyan.Models.SearchFilter.key(""), null);
            // An absent stored language falls back to the empty code, so Locale and the editor
            // never receive null.
            if (moduleKey == null) {
                moduleKey = "";
                // setLanguage stores the code and changes the activity's configuration.
                // updateLocale below then builds the context whose resources this bind reads.
                setLanguage(moduleKey);
            }
            setLanguage(moduleKey);
            // updateLocale returns a new configuration context on Android 7.0 and later. On older
            // versions it returns the same context with its resources updated. In either case
            // resources comes from what it returns.
            appContext = updateLocale(appContext, moduleKey);
            resources = appContext.getResources();

            // getExternalFilesDir returns null when shared storage is unavailable. In that case
            // toString throws and the outer catch ends this bind before the title or icons are
            // set.
            cacheFile = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            destinationDir = cacheFile.toString();
            // The same object as downloadItems2.get(position). setTotalParts below changes it in
            // place, and the listeners receive it.
            com.weldelio.antargyan.Models.DownloadJob model = downloadItems2.get(position);

            // The range-header value is the row title.
            holder.titleText.setText(downloadItems2.get(position).getRangeHeader());
            // The job's paused-time value and three stored longs are the keys of the session query
            // below.
            long pausedTime = downloadItems2.get(position).getPausedTime();
            long downloadedTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""), 0);
            long saveTime = prefs.getLong(com.weldelio.antargyan.Models.SearchFilter.key(""), 0);
            long savedSesstion = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""), 0);

            com.weldelio.antargyan.database.DatabaseHelper databaseHelper = new com.weldelio.antargyan.database.DatabaseHelper(activity);
            // A fresh DatabaseHelper is made per bind. loadSessions returns this job's stored
            // sessions, possibly as an empty array.
            downloadStates = databaseHelper.loadSessions(saveTime, pausedTime, downloadedTime, savedSesstion);
            // The sequence number is the media length in seconds. It is used both for the duration
            // text and as the denominator of the watched percentage.
            int duration = downloadItems2.get(position).getSequenceNumber();
            String extractedFileName = null;
            double bytesRead = 0;

            // the last stored session wins
            for (int i = 0; i < downloadStates.length; i++) {
                // An empty array leaves the name null and bytesRead at 0. That hides the
                // last-played text and takes the no-progress branch for audio and video.
                extractedFileName = downloadStates[i].getBodyText();
                bytesRead = downloadStates[i].getWeightRatio();
            }

            // Every branch here hides lastPlayedText. A non-empty name also gets its text set,
            // prefixed by the Content_Adapter_Content string.
            if (extractedFileName == null) {
                holder.lastPlayedText.setVisibility(View.GONE);
            } else {
                if (extractedFileName.isEmpty()) {
                    holder.lastPlayedText.setVisibility(View.GONE);
                } else if (extractedFileName.matches("")) {
                    holder.lastPlayedText.setVisibility(View.GONE);
                } else {
                    // When one key-derived substring is present, another key-derived substring of
                    // the name is replaced before the text is set.
                    if (extractedFileName.contains(com.weldelio.antargyan.Models.SearchFilter.key(""))) {
                        extractedFileName = extractedFileName.replace(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""), com.weldelio.antargyan.Models.SearchFilter.key(""));
                    }
                    holder.lastPlayedText.setVisibility(View.GONE);
                    holder.lastPlayedText.setText(new StringBuilder(resources.getString(com.weldelio.antargyan.R.string.Content_Adapter_Content)).append(extractedFileName).toString());
                }
            }

            // The segment index is the content type. Type 1 uses video icons, 2 audio icons, 4 PDF
            // icons and 10 the assignment icon; types 3, 5, 6 and 11 only set the info button.
            int typeOfContent = downloadItems2.get(position).getSegmentIndex();

            // Video rows get duration text, then progress from the last session's position against
            // the length.
            if (typeOfContent == 1) {
                holder.infoButton.setVisibility(View.GONE);
                if (duration == 0) {
                } else {
                    // duration is in seconds; split into h/m/s for display
                    int hours = duration / 3600;
                    // Worked example: a duration of 3725 gives hours 1, minutes (3725 - 3600) / 60
                    // = 2 and seconds 3725 - (3600 + 120) = 5.
                    int minutes = ((duration - hours * 3600) / 60);
                    int seconds = duration - (hours * 3600 + minutes * 60);
                    // When hours are present the seconds are dropped and the text ends with the
                    // NewRioActivity_Hr unit. The prefix and separators come from key lookups, and
                    // which form is used depends on whether hours and minutes are single digits.
                    if (hours != 0) {
                        // Hours from 1 to 9 take the StringBuilder forms and 10 or more the
                        // concatenated ones. Within each, minutes 0 to 9 pick the inner form.
                        if (hours >= 0 && hours <= 9) {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(hours).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            } else {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(hours).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            } else {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            }
                        }
                    } else {
                        // Under one minute only the seconds are shown, with the NewRioActivity_Sec
                        // unit; 45 seconds takes the two-digit form.
                        if (minutes == 0) {
                            if (seconds >= 0 && seconds <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec)).toString());
                            } else {
                                holder.durationText.setText(seconds + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec));
                            }
                        } else {
                            // From one minute up to an hour, minutes and seconds are shown with
                            // the NewRioActivity_Min unit. For example, 125 seconds gives minutes
                            // 2 and seconds 5, both single digits.
                            if (minutes >= 0 && minutes <= 9) {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(seconds).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                } else {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                }
                            } else {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                } else {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                }
                            }
                        }
                    }
                }

                // No stored position means unwatched: the row gets the plain video icon and no
                // completion label.
                if (bytesRead == 0) {
                    holder.completionStatus.setVisibility(View.GONE);
                    holder.completionStatus.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                    // video_icon marks an unwatched video.
                    holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.video_icon);

                } else {
                    // Percentage watched, rounded: a stored position of 270 against a length of
                    // 300 gives 90. With a length of 0 and a positive position, the double
                    // quotient is infinite, Math.round returns Long.MAX_VALUE, and the row counts
                    // as watched.
                    long progressPercent = Math.round((bytesRead / duration) * 100);
                    holder.percentProgress.setVisibility(View.GONE);
                    // 99 or more counts as finished: the title takes the login-button colour, the
                    // bar is filled, the overlay is hidden and the blue video icon marks the row.
                    if (progressPercent >= 99) {
                        holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, com.weldelio.antargyan.R.color.color_login_buttons));
                        holder.percentProgress.setProgress(100);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.video_icon_blue);
                    } else {
                        // Below 99, the bar shows the rounded percentage and the plain icon stays.
                        holder.percentProgress.setProgress(progressPercent);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""));
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.video_icon);
                    }
                }
            }
            // Audio rows repeat the video rules, using the audio-file icons instead of the video
            // ones.
            if (typeOfContent == 2) {
                holder.infoButton.setVisibility(View.GONE);
                if (duration == 0) {
                } else {
                    // Same split of seconds into hours, minutes and seconds as for video. For
                    // example, 59 gives 0, 0 and 59 and takes the seconds-only branch.
                    int hours = duration / 3600;
                    int minutes = ((duration - hours * 3600) / 60);
                    int seconds = duration - (hours * 3600 + minutes * 60);
                    if (hours != 0) {
                        if (hours >= 0 && hours <= 9) {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(hours).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            } else {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(hours).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr)).toString());
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            } else {
                                holder.durationText.setText(hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + minutes + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Hr));
                            }
                        }
                    } else {
                        if (minutes == 0) {
                            if (seconds >= 0 && seconds <= 9) {
                                holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec)).toString());
                            } else {
                                holder.durationText.setText(seconds + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Sec));
                            }
                        } else {
                            if (minutes >= 0 && minutes <= 9) {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(minutes).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(seconds).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                } else {
                                    holder.durationText.setText(new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(minutes).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).append(seconds).append(com.weldelio.antargyan.Models.SearchFilter.key("")).append(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min)).toString());
                                }
                            } else {
                                if (seconds >= 0 && seconds <= 9) {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                } else {
                                    holder.durationText.setText(minutes + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("") + seconds + com.weldelio.antargyan.Models.SearchFilter.key("") + resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_Min));
                                }
                            }
                        }
                    }
                }

                if (bytesRead == 0) {
                    // Unplayed audio keeps the plain audio icon.
                    holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_audio_file_24);
                    holder.completionStatus.setVisibility(View.GONE);
                    holder.completionStatus.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                } else {
                    // Same percentage as for video; 150 of 600 seconds gives 25.
                    long progressPercent = Math.round((bytesRead / duration) * 100);
                    holder.percentProgress.setVisibility(View.GONE);
                    if (progressPercent >= 99) {
                        // The blue audio icon marks finished audio.
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_audio_file_24_blue);
                        holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, com.weldelio.antargyan.R.color.color_login_buttons));
                        holder.percentProgress.setProgress(100);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.weldelio.antargyan.Models.SearchFilter.key(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                    } else {
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_audio_file_24);
                        holder.percentProgress.setProgress(progressPercent);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""));
                    }
                }
            }
            // Types 3, 5 and 6 get no icon or duration here; only the info button is set.
            if (typeOfContent == 3) {
                holder.infoButton.setVisibility(View.GONE);

            }

            // PDF rows: a non-empty last-played name hides the thumbnail overlay, and the row ends
            // with the plain PDF icon.
            if (typeOfContent == 4) {
                holder.infoButton.setVisibility(View.GONE);
                if (extractedFileName == null) {
                } else {
                    if (extractedFileName.isEmpty()) {
                    } else {
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                        holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_picture_as_pdf_24_blue);
                    }
                }
                holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_picture_as_pdf_24);

            }
            if (typeOfContent == 5) {
                holder.infoButton.setVisibility(View.GONE);

            }

            if (typeOfContent == 6) {
                holder.infoButton.setVisibility(View.GONE);
            }
            // Assignment rows use the assignment icon.
            if (typeOfContent == 10) {
                holder.infoButton.setVisibility(View.VISIBLE);
                holder.coverImage.setImageResource(com.weldelio.antargyan.R.drawable.baseline_assignment_24);
            }
            if (typeOfContent == 11) {
                holder.infoButton.setVisibility(View.GONE);
            } else {
                holder.infoButton.setVisibility(View.GONE);
            }

            // cachedSource and fullPath are adapter fields, so each bind overwrites the values
            // left by the previous row. The tap handlers read the list again rather than relying
            // on these fields.
            cachedSource = downloadItems2.get(position).getFolderName();
            if (cachedSource == null || cachedSource.isEmpty()) {
                fullPath = downloadItems2.get(position).getFullPath();
                if (fullPath == null) {
                    holder.playButton.setVisibility(View.GONE);
                } else {
                    if (fullPath.isEmpty()) {
                        holder.playButton.setVisibility(View.GONE);
                    } else {
                        if (typeOfContent == 1) {
                            holder.playButton.setVisibility(View.GONE);
                        } else {

                            holder.playButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (typeOfContent == 1) {
                    holder.playButton.setVisibility(View.GONE);
                } else {
                    holder.playButton.setVisibility(View.GONE);
                }
            }

            String displayName = downloadItems2.get(position).getRangeHeader();
            String uniqueFilePart = downloadItems2.get(position).getFileName();
            if (displayName != null) {
                if (displayName.isEmpty()) {
                } else {
                    if (displayName.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""))) {
                        displayName = displayName.replaceAll(com.weldelio.antargyan.Models.SearchFilter.key(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key(""));
                    }
                }
            }
            // Expected local file: the job's file name wrapped in a key-derived prefix and suffix,
            // joined to the Downloads directory with a key-derived separator.
            String fileNameWithPrefix = new StringBuilder(com.weldelio.antargyan.Models.SearchFilter.key("")).append(uniqueFilePart).append(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")).toString();
            // String concatenation uses File.toString on cacheFile, which gives its directory
            // path.
            String filePath = cacheFile + com.weldelio.antargyan.Models.SearchFilter.key("") + fileNameWithPrefix;
            File sizeFilePath = new File(filePath);
            // Cancel starts visible and is hidden again below once the file is found complete.
            holder.cancelButton.setVisibility(View.VISIBLE);
            // Only an existing file is measured. Otherwise the job's method string decides which
            // download controls appear.
            if (sizeFilePath.exists()) {
                long targetFileSize = downloadItems2.get(position).getTimeoutMillis();
                // Example of the within-10-bytes rule: an expected 5,000,000 and a found 4,999,994
                // differ by 6 and count as complete, while 4,999,980 does not.
                long targetSizeMettingRemark = (sizeFilePath.length());
                // a file within 10 bytes of the expected size counts as fully downloaded
                if (Math.abs(targetSizeMettingRemark - targetFileSize) <= 10) {
                    // Complete file: the size label is hidden, and the job is recorded with two
                    // parts, one chunk, its file name and its local path. Setting totalParts 2 on
                    // the model is what makes a later tap open the file instead of downloading it.
                    holder.sizeText.setVisibility(View.GONE);
                    long pausedTimeValue = downloadItems2.get(position).getPausedTime();
                    com.weldelio.antargyan.database.DatabaseHelper databaseHelper2 = new com.weldelio.antargyan.database.DatabaseHelper(activity);
                    com.weldelio.antargyan.Models.DownloadJob statisticsModel = new com.weldelio.antargyan.Models.DownloadJob();
                    statisticsModel.setPausedTime(pausedTimeValue);
                    // The expected size is stored as the record's speed-limit value, and the local
                    // path as its cookie value.
                    statisticsModel.setSpeedLimit(targetFileSize);
                    statisticsModel.setTotalParts(2);
                    statisticsModel.setChunkCount(1);
                    statisticsModel.setProtocol(uniqueFilePart);
                    statisticsModel.setCookie(sizeFilePath.toString());
                    databaseHelper2.updateAttempt(statisticsModel);
                    model.setTotalParts(2);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.GONE);

                } else {
                    // Partial file: the job's stored size, parts, chunk and path are cleared, and
                    // the model's totalParts is set to 0, so the next tap starts a fresh download.
                    long pausedTimeValue = downloadItems2.get(position).getPausedTime();
                    com.weldelio.antargyan.database.DatabaseHelper databaseHelper2 = new com.weldelio.antargyan.database.DatabaseHelper(activity);
                    com.weldelio.antargyan.Models.DownloadJob statisticsModel = new com.weldelio.antargyan.Models.DownloadJob();
                    statisticsModel.setPausedTime(pausedTimeValue);
                    statisticsModel.setTotalParts(0);
                    statisticsModel.setCookie(null);
                    statisticsModel.setSpeedLimit(0);
                    statisticsModel.setChunkCount(0);
                    statisticsModel.setProtocol(uniqueFilePart);
                    // updateProgress writes the reset record for this file name.
                    databaseHelper2.updateProgress(statisticsModel);
                    model.setTotalParts(0);
                    // Type 11 rows keep the download thumbnail hidden.
                    if (typeOfContent == 11) {
                        holder.thumbnail.setVisibility(View.GONE);
                    } else {
                        holder.thumbnail.setVisibility(View.VISIBLE);
                    }
                    // There is nothing complete to delete, so delete is hidden.
                    holder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                // No file on disk: the job's method string decides whether a download is offered.
                // A null, empty or non-matching method hides every download control.
                String method = downloadItems2.get(position).getMethod();
                if (method != null) {
                    if (method.isEmpty()) {
                        holder.thumbnail.setVisibility(View.GONE);
                        holder.successImage.setVisibility(View.GONE);
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.percentText.setVisibility(View.GONE);
                    } else {
                        // A method containing either key-derived marker keeps the download
                        // thumbnail, except for type 11.
                        if (method.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.key("")) || method.contains(com.weldelio.antargyan.Models.SearchFilter.key(""))) {
                            if (typeOfContent == 11) {
                                holder.thumbnail.setVisibility(View.GONE);
                            } else {
                                holder.thumbnail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.thumbnail.setVisibility(View.GONE);
                            holder.successImage.setVisibility(View.GONE);
                            holder.downloadProgress.setVisibility(View.GONE);
                            holder.percentText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.successImage.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.GONE);
                    holder.percentText.setVisibility(View.GONE);
                }
            }
            // Each control gets its own listener object, built with this adapter and, for most,
            // with this bind's position, holder and job.
            holder.cancelButton.setOnClickListener(new AutoTimeCheckListener(this, holder, model));
            holder.thumbnail.setOnClickListener(new DownloadClickListener(this, position, holder, model));
            holder.successImage.setOnClickListener(new OpenItemClickListener2(this, position, holder, model));
            holder.itemView.setOnClickListener((new ExamStartClickListener(this, model, holder, position)));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, holder, model));
            holder.playButton.setOnClickListener(new NoOpClickListener(this));
            holder.infoButton.setOnClickListener(new ResumeSaveClickListener(this, position));
            holder.optionsButton.setOnClickListener(new SaveSelectionClickListener(this, position));

            // Gives the holder a new progress listener tied to this position and job, replacing
            // the one from any earlier bind, before updateItemState reads the job's status.
            bindClickListener(holder, model, position);
            // updateItemState then adjusts the controls for the Downloader status, which can
            // override the visibility chosen above.
            updateItemState(holder, model);
            // The job is stored as the row view's tag.
            holder.itemView.setTag(model);
        } catch (Exception e) {
            // Any failure during binding is only printed; the row keeps whatever was set before
            // it.
            e.printStackTrace();
        }
    }


	/**
	 * Applies a language code to the activity. It stores the code with prefsEditor, keeps the
	 * Locale in the public locale field and pushes it into the activity's resource configuration.
	 * prefsEditor must already exist, which onBindViewHolder ensures by opening it first.
	 */
	public void setLanguage(String chkType) {
		try {


			Resources res = activity.getResources();
			locale = new Locale(chkType);
			prefsEditor.putString(SearchFilter.text(""), chkType);
			prefsEditor.apply();

			Configuration config = res.getConfiguration();
			config.setLocale(locale);

			// updateConfiguration changes the activity's shared Resources, so strings fetched from
			// the activity afterwards use the new locale.
			activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    /**
     * Auto date-time dialog, kept in a field because its button listeners are built with the
     * adapter only, not the dialog.
     */
    Dialog activeDialog;
    /**
     * Static 1 used in two places: the Downloader notification visibility in buildDownloader and
     * the fallback value in getLocalAddress through getDefaultCount. A change to it affects both.
     */
    public static int defaultCount = 1;
    /**
     * Report rows built by showReportDialog.
     */
    ArrayList<HashMap<String, String>> dataList;
    /**
     * Exam sections loaded by showDialog.
     */
    public com.weldelio.antargyan.Models.ExamSection[] categories2;
    TextView durationView2;


    /**
     * Presigned address produced by resolveUrl; null when presigning failed.
     */
    String checksum = null;
    /**
     * The folder-name source as resolveUrl received it, before any splitting.
     */
    String author = null;

    /**
     * All rows use one layout, but getItemViewType returns the position. RecyclerView therefore
     * keeps a separate view type per position, and a holder is only rebound to the position it was
     * created for.
     */
    @NonNull
    @Override
    public DownloadViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate list_row view from layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_download_list_vrow_new, parent, false);

        return new DownloadViewHolder2(v);
    }

    public void showConfirmDialog(String text) {
        try {
            // Not cancelable, so only the two buttons close it; each listener is given this dialog
            // so it can dismiss it.
            Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_developer_option);
            // A transparent window background lets the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tv = dialog.findViewById(R.id.text_msg);
            tv.setText(text);
            Button close = dialog.findViewById(R.id.cancel_btn);
            Button yes = dialog.findViewById(R.id.yes_btn);

            close.setOnClickListener(new DialogDismissClickListener2(this, dialog));
            yes.setOnClickListener(new DismissSettingsClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Displays a custom dialog prompting the user to enable automatic date and time settings.
    public void showAutoDateTimeDialog(String string) {
        try {

            // Not cancelable, so the user must choose cancel or open settings.
            activeDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            activeDialog.setCancelable(false);
            activeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView tv = activeDialog.findViewById(R.id.text_msg);
            tv.setText(string);
            Button close = activeDialog.findViewById(R.id.cancel_btn);
            Button yes = activeDialog.findViewById(R.id.yes_btn);

            close.setOnClickListener(new DismissDialogClickListener(this));
            yes.setOnClickListener(new OpenSettingsClickListener(this));
            activeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses and processes a content source string
    public void resolveUrl() {
        // Requires cachedSource to hold the tapped item's folder name, which handleDownloadClick
        // sets just before calling this. A source without the separator marker is loaded as given;
        // otherwise the part after the separator is presigned and that address is loaded. A source
        // with the marker but nothing after the separator throws on parts[1], and the catch prints
        // it.
        try {
            author = cachedSource;
            // author keeps the unsplit source. Without the separator marker it is loaded directly.
            if (!author.contains(RawDataStrings.decode(""))) {
                loadData(author);
                return;
            }
            String[] parts = cachedSource.split(ModelStrings.decode(""));
            String prefix = parts[0];
            // The stored-object name becomes the new cachedSource, so a second call without a
            // fresh assignment would split this remainder again.
            cachedSource = parts[1];
            checksum = normalizeUrl(cachedSource);
            // normalizeUrl returns null when no storage settings are stored or presigning failed.
            // In that case the user is told and nothing is loaded.
            if (checksum == null) {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                return;
            }
            loadData(checksum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Chooses between playing and downloading an item depending on its segment index
    public void bindDownloadItem(DownloadJob item, DownloadViewHolder2 holder, int position) {
        // The folder name is tried first, then the full path, and whichever is non-empty decides.
        // Type 1 plays, and every other type goes to downloadItem.
        try {
            int length = downloadItems2.get(position).getSegmentIndex();
            cachedSource = downloadItems2.get(position).getFolderName();
            if (cachedSource != null) {
                // An empty folder name is treated like a missing one.
                if (!cachedSource.isEmpty()) {
                    if (length == 1) {
                        playItem(item, holder, position);
                    } else {
                        downloadItem(item, holder, position);
                    }
                    return;
                }
            }


            // Reached only when the folder name is null or empty.
            fullPath = downloadItems2.get(position).getFullPath();
            if (fullPath != null) {
                if (!fullPath.isEmpty()) {
                    if (length == 1) {
                        playItem(item, holder, position);
                    } else {
                        downloadItem(item, holder, position);
                    }
                    return;
                }
            }
            // Neither source is set, so the download path runs whatever the type.
            downloadItem(item, holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per job in the list.
        return downloadItems2.size();
    }
    JSONArray jsonArray;
    /**
     * submitRating goes on only when this field holds 200; any other value shows the
     * record-not-found message.
     */
    int position;

    /**
     * Shared by showExamDialog, showInfoDialog and showExamDialog2, each of which replaces it.
     * showDialog and showSectionDialog call isShowing on it first, so if none of those has run,
     * the call throws and their catch shows nothing.
     */
    Dialog loadingDialog;

    /**
     * Content id used for the local rating in submitRating's first branch.
     */
    String contentId = null;
    String iconUrl = null;

    /**
     * Installs the progress listener first so that setListener picks up the new
     * holder.downloadListener. It then sets the Downloader's address, token and destination
     * subfolder, and uses the subfolder as the notification title too.
     */
    private void startDownload(final DownloadViewHolder2 itemHolder, final DownloadJob download, int itemPosition)
    {
        bindClickListener(itemHolder, download, itemPosition);
        Downloader.getInstance(activity).setUrl(download.getUri()).setListener(itemHolder.downloadListener).setToken(download.getToken())
                .setDestinationDir(destinationDir, download.getDestinationDir()).setNotificationTitle(download.getDestinationDir())
                .showProgress();
    }


    /**
     * Brings the download controls in line with the Downloader status. Active or paused downloads
     * show cancel, ended or failed ones repeat the file-size check, and a successful status
     * changes nothing. The progress bar is set from the job's percent in every case.
     */
    void updateItemState(final DownloadViewHolder2 itemHolder, final DownloadJob download)
    {
        // A null status would make the switch throw; this method has no catch around it, so the
        // exception reaches onBindViewHolder's catch.
        switch (download.getDownloadStatus()) {
            case PENDING:
            case RUNNING: {
                // Pending, running and paused downloads all keep cancel available.
                itemHolder.cancelButton.setVisibility(View.VISIBLE);


                break;
            }
            case PAUSED: {
                itemHolder.cancelButton.setVisibility(View.VISIBLE);

                break;
            }
            // Ended, cancelled and failed downloads reach the same file check, since a partial or
            // finished file may still be on disk.
            case NONE:
            case CANCELED:
            case FAILED: {

                try {
                    // Only methods containing a key-derived marker can have a local file; any
                    // other method hides all download controls.
                    String method = download.getMethod();
                    if (method != null && !method.isEmpty()) {
                        if(method.contains(StringTable.decode("")) || method.contains(PrefKeys.decode(""))) {
                            String fileURL = download.getRangeHeader();
                            String fileName = download.getFileLabel();

                            if (fileURL != null && !fileURL.isEmpty()) {
                                if (fileURL.contains(StringTable.decode(""))) {
                                    fileURL = fileURL.replaceAll(PrefKeys.decode(""), StringTable.decode(""));
                                }
                            }

                            // Local path built from the job's file label with a key-derived
                            // prefix, suffix and separator, like the path onBindViewHolder builds
                            // from the file name.
                            String temp = PrefKeys.decode("") + fileName + StringTable.decode("");
                            String inputFile = cacheFile + PrefKeys.decode("") + temp;
                            File file = new File(inputFile);
                            // When no file exists, the controls are left as they were.
                            if (file.exists()) {

                                long serverFileSize = download.getTimeoutMillis();

                                // Label file as downloaded.
                                long diff = Math.abs(file.length() - serverFileSize);
                                // Same 10-byte tolerance as onBindViewHolder: a file of 1,048,570
                                // bytes against an expected 1,048,576 differs by 6 and counts as
                                // complete.
                                if (diff <= 10) {
                                    itemHolder.sizeText.setVisibility(View.GONE);
                                    long lastPausedTime = download.getPausedTime();

                                    // Recorded as two parts and one chunk, with the size, file
                                    // label and path, and the job object is marked totalParts 2.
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

                                    // The stored size, parts, chunk and path are cleared, and the
                                    // job is reset to totalParts 0.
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

                                    // As in onBindViewHolder, type 11 keeps the thumbnail hidden.
                                    if (statusCheck == 11) {
                                        itemHolder.thumbnail.setVisibility(View.GONE);
                                    } else {
                                        itemHolder.thumbnail.setVisibility(View.VISIBLE);
                                    }
                                    itemHolder.deleteButton.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            // A method without either marker has no download controls.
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
                    // On failure, cancel is shown so the user can still stop a download.
                    e.printStackTrace();
                    itemHolder.cancelButton.setVisibility(View.VISIBLE);
                }




                break;
            }
            default:
                break;
        }
        // The numeric status is logged under a key-derived tag.
        int downloadState = download.getDownloadStatus().getValue();
        Log.e(StringTable.decode(""), "" + downloadState);
        // Runs for every status, including those the switch leaves untouched.
        itemHolder.downloadProgress.setProgress(download.getPercent());//setting the downloading progress


    }

    /**
     * Storage-settings rows from the last getPresignedUrl query; only the first row is used.
     */
    RioLiveSettings[] settings;
    TextView statusText;
    ListView listView;
    /**
     * Instructions text of the theory exam dialog.
     */
    TextView instructionsView;

    /**
     * Full-screen list dialog shared by showSectionDialog and showDialog. Each builds a new one
     * into this field for its back listener.
     */
    Dialog confirmDialog;
//using this dialog for confirming the submit the marks of the quiz
    Dialog cancelDialog;

    /**
     * Lists the section statistics in a full-screen dialog after closing loadingDialog. For each
     * entry it derives a number and a maximum mark, then passes the rows to HistoryListAdapter.
     */
    public void showSectionDialog()
    {
        try {
            // loadingDialog must have been created by one of the exam or info dialogs; otherwise
            // this throws and the catch prints it.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // Light theme and not cancelable, so only the back button closes it.
            confirmDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.display_exam_section_list);
            listView = (ListView) confirmDialog.findViewById(R.id.sublist);
            TextView heading = (TextView) confirmDialog.findViewById(R.id.display_exam_name_mcq);
            ArrayList<HashMap<String, String>> exampleList = new ArrayList<HashMap<String, String>>();

            String title;
            String positiveMarks;
            String negativeMarks;
            // One row per statistics entry, in array order.
            for (int i = 0; i < categories.length; i++) {
                HashMap<String, String> examInfo = new HashMap<String, String>();
                // The same preference string is read for every entry and stored in each row.
                String unical = prefs.getString(PrefKeys.decode(""), null);
                title = categories[i].getTitle();
                String category = categories[i].getCategory();
                long registerNumber = categories[i].getRegisterNumber();
                long responseSerial = categories[i].getResponseSerial();
                // A non-zero response serial is added to the register number; for example, 40 and
                // 5 give 45.
                if(responseSerial != 0){
                    registerNumber = registerNumber + responseSerial;
                }
                positiveMarks = categories[i].getPositiveMarks();
                int titleCode = categories[i].getQuestionCount();
                double regionCode = categories[i].getRegionCode();
                long dateKey = categories[i].getDateKey();
                // The maximum mark is positive marks times question count, plus negative marks
                // times count when those are non-zero. For example, "2" with 25 questions gives
                // 50, and a negative "0.5" adds (long) 12.5 = 12 for a total of 62, since the
                // casts truncate. A positive-marks string that is not a number throws, and the
                // dialog is not shown.
                float positiveScore = Float.parseFloat(positiveMarks);
                long obtainedMax = (long) (positiveScore * titleCode);
                negativeMarks = categories[i].getNegativeMarks();
                if (negativeMarks != null && !negativeMarks.isEmpty()) {
                    if (!negativeMarks.matches("")) {
                        final float negativeScore = Float.parseFloat(negativeMarks);
                        if (negativeScore != 0) {
                            obtainedMax = obtainedMax + (long) (negativeScore * titleCode);
                        }
                    }
                }
                long attemptCount = categories[i].getAttemptCount();

                // Values are stored as strings under key-derived names, and the list is handed to
                // HistoryListAdapter.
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
            // HistoryListAdapter turns the maps into rows.
            HistoryListAdapter adapter = new HistoryListAdapter(activity,exampleList);
            listView.setAdapter(adapter);
            Button back_btn = (Button) confirmDialog.findViewById(R.id.back_btn);
            back_btn.setOnClickListener(new DismissFileDialogListener(this));

            // show it
            confirmDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Handles the server's rating response and mirrors the rating locally. It needs position to be
     * 200, a non-empty response and a content id in it. Then it reads the user fields from
     * preferences, fills a RatingDao from the comment box and the rating field, and inserts it or
     * updates the existing row. technology_comment must exist, so showRatingDialog must have run
     * first.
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
                    // The content id from the response keys the stored rating in the second
                    // branch.
                    JSONObject rioResponse = new JSONObject(response);
                    String ratingContentID = rioResponse.optString(StringTable.decode(""));
                    // A missing content id ends the method silently, with no message.
                    if (!ratingContentID.isEmpty())
                    {
                        if (ratingContentID.matches(""))
                        {
                            // User, account and plan values come from preferences under
                            // key-derived names.
                            long unicalUser = prefs.getLong(PrefKeys.decode(""), 0);
                            long userID = prefs.getLong(StringTable.decode(""), 0);
                            String userPass = prefs.getString(PrefKeys.decode(""), null);
                            String userName = prefs.getString(StringTable.decode(""), null);
                            long constID = prefs.getLong(PrefKeys.decode(""), 0);
                            RatingDao ratingModel = new RatingDao();
                            // The comment text comes from the rating dialog's edit box.
                            ratingModel.setComment(technology_comment.getText().toString());
                            ratingModel.setUserPass(userPass);
                            ratingModel.setContentId(contentId);
                            ratingModel.setUserId(userID);
                            ratingModel.setRating(rating);
                            ratingModel.setConstId(constID);
                            ratingModel.setUserName(userName);
                            ratingModel.setUnicalUserId(unicalUser);

                            // A count of 0 means no rating is stored yet for this content and user
                            // pair, so it is inserted; otherwise the row is updated. This keeps
                            // one local rating per pair.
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

                            // The same fields as the first branch, read under the alternate key
                            // set.
                            long unicalUser = prefs.getLong(StringTable.decode(""), 0);
                            long userID = prefs.getLong(PrefKeys.decode(""), 0);
                            String userPass = prefs.getString(StringTable.decode(""), null);
                            String userName = prefs.getString(PrefKeys.decode(""), null);
                            long constID = prefs.getLong(StringTable.decode(""), 0);
                            RatingDao ratingModel = new RatingDao();
                            ratingModel.setComment(technology_comment.getText().toString());
                            ratingModel.setUserPass(userPass);
                            ratingModel.setContentId(ratingContentID);
                            ratingModel.setUserId(userID);
                            ratingModel.setRating(rating);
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
                    // An empty response shows the record-not-found message.
                    showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                }
            } else {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The address a stored source is loaded from: its presigned URL
    String normalizeUrl(String fileName) {
        // Delegates to getPresignedUrl, so null means failure.
        return getPresignedUrl(fileName);
    }

    /**
     * Builds a one-minute GET address for an object in the stored bucket. Three preference longs
     * select the storage-settings row, and its bucket, endpoint, access key and secret are
     * decrypted with AesStringCipher and trimmed. An Amazon S3 client then signs the request. It
     * returns null when no settings exist (after a toast), when the service rejects the request,
     * or on any other exception.
     */
    public String getPresignedUrl(String fileName) {
        String urlString = null;

        try
        {

        // One cipher instance decrypts all four stored values.
        AesStringCipher aesStringCipher = new AesStringCipher();
        String phoneiesmi1 = PrefKeys.decode("");
        String phonetype = StringTable.decode("");
        String brand = PrefKeys.decode("");
        // The three longs select which settings row applies; a missing value reads as 0.
        long iesmie = prefs.getLong(phoneiesmi1, 0);
        long modeliesmie = prefs.getLong(phonetype, 0);
        long brandiesmie = prefs.getLong(brand, 0);
        DatabaseHelper DB = new DatabaseHelper(activity);
        settings = DB.querySettingsRange(modeliesmie, iesmie, brandiesmie);
        // An empty settings result leaves nothing to sign with, and the caller sees null.
        if (settings.length != 0) {
            String str = settings[0].getBucketName();
            String str1 = settings[0].getEndpoint();
            String str2 = settings[0].getAccessKey();
            String str3 = settings[0].getSecretKey();
            // Each stored value is decrypted with its own key-derived key and trimmed, so stray
            // whitespace does not reach the client.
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
                // The region sets the signing region, and setEndpoint replaces the host, so the
                // endpoint value decides which server the address points at.
                AmazonS3 s3Client = new AmazonS3Client(awsCreds, Region.getRegion(Regions.AP_SOUTH_1));
                s3Client.setEndpoint(s3urlStr);

                // the link stays valid for one minute
                Date expiration = new Date();
                long msec = System.currentTimeMillis();
                // 60,000 ms are added to now, so an address made at 12:00:00 stops working at
                // 12:01:00.
                msec += 1000 * 60;
                expiration.setTime(msec);
                System.out.println(StringTable.decode(""));
                GeneratePresignedUrlRequest generatePresignedUrlRequest =
                        new GeneratePresignedUrlRequest(bucketnameStr, fileName)
                                .withMethod(HttpMethod.GET).withExpiration(expiration);
                // Signing happens locally; no request is sent to the storage service here.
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
        try
        {
            e.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
        // null unless every step above succeeded.
        return urlString;
    }
    /**
     * Progress dialog of loadData and requestContent. downloadAndPlay and openDownloadedFile
     * dismiss it, and openDownloadedFile calls isShowing on it directly, so one of those two must
     * have run first.
     */
    ProgressDialog progressDialog2 ;
    /**
     * Local server started by startServer and stopped by stopPlayer.
     */
    public VaultHttpServer2 hostActivity;
    SharedPreferences.Editor editor ;
    SharedPreferences pref ;

    Dialog ratingDialog2;
    /**
     * Rating dialog built by showRatingDialog. Its comment box is read by sendRating and
     * submitRating.
     */
    Dialog ratingDialog;
    /**
     * Star bar of the rating dialog.
     */
    RatingBar ratingBar;
    /**
     * Comment box of the rating dialog.
     */
    EditText technology_comment;
    /**
     * Rounded star count sent by sendRating and stored by submitRating.
     */
    int rating;
    /**
     * Rating as text, parsed and rounded by sendRating; null or empty sends a JSON null.
     */
    public String rating_num = null;
    /**
     * Stored ratings from the last queryRatings call.
     */
    RatingDao[] rat;
    TextView rating_txt;
    /**
     * Content id of the user's stored rating. Once set by showRatingDialog or sendRating it stays
     * set, so later ratings are sent as updates.
     */
    String id = null;
    /**
     * Object name that downloadAndPlay presigns.
     */
    String contentImage=null;
    /**
     * Encrypted value that downloadAndPlay decrypts and writes into the playlist.
     */
    String path=null;
    /**
     * startServer starts a server only while this is false, and stopPlayer stops one only while it
     * is true.
     */
    public static boolean enabled = false;
    String msg;

    /**
     * Sends the user's rating to the server when a network is available. A stored rating's content
     * id makes the request an updateRating with that id; without one, a new rating goes through
     * addRating. The call runs asynchronously, and its response goes to ResponseCallback or
     * ServiceCallback.
     */
    public void sendRating(){
        try{
            // Without a network the rating is neither sent nor queued.
            if (isNetworkAvailable()) {
                DatabaseHelper db = new DatabaseHelper(activity);
                // Retrieving data from SharedPreferences object
                String usertoken = pref.getString(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), null);

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                // Five-minute connect and read timeouts, the same as every Retrofit client built
                // in this class.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                // Scalars is registered before Gson, so String bodies and results are handled as
                // plain text.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                RioApiService service = retrofit.create(RioApiService.class);

                long user_id = pref.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), 0);
                long account_id = pref.getLong(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), 0);
                String device_name = pref.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), null);
                String device_id = pref.getString(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), null);
                long planId = pref.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), 0);

                JSONObject jsonObject = new JSONObject();
                JSONObject RatingObject = new JSONObject();
                // Stored ratings for this user, account and plan. The first one's content id
                // decides between update and add.
                rat = db.queryRatings(user_id, account_id, planId);

                // Only the first stored rating is consulted.
                if (rat.length != 0) {
                    id = rat[0].getContentId();
                }

                // an existing rating is updated, otherwise a new one is added
                if(id !=null && !id.isEmpty()){

                    RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), account_id);
                    RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), user_id);
                    String comment1 = technology_comment.getText().toString();
                    if(!comment1.isEmpty()) {
                        // An empty comment is sent as JSON null, not as an empty string.
                        RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), comment1);
                    }else{
                        RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), JSONObject.NULL);
                    }
                    String rating1 = rating_num;

                    if(rating1!=null && !rating1.isEmpty()) {
                        // Math.round on a float rounds half up: "3.5" gives 4 and "2.4" gives 2.
                        rating = Math.round(Float.parseFloat(rating1));
                        RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), rating);
                    }else{
                        RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), JSONObject.NULL);
                    }
                    RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), device_id);
                    RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), device_name);
                    RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), planId);
                    // The existing content id goes into both the rating object and the outer body
                    // of the update call.
                    RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), id);
                    jsonObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), RatingObject);
                    jsonObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""),id);
                    // The JSON travels as a string. The second argument is a key-derived prefix
                    // joined to the stored user token.
                    Call<String> call =service.updateRating(jsonObject.toString(),com.weldelio.antargyan.Models.PrefKeys.decodeKey("")+usertoken);
                    call.enqueue(new ResponseCallback(this));
                }else {

                    RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), account_id);
                    RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), user_id);
                    String comment1 = technology_comment.getText().toString();
                    if(!comment1.isEmpty()) {
                        RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), comment1);
                    }else{
                        RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), JSONObject.NULL);
                    }
                    String rating1 = rating_num;
                    if(rating1!=null && !rating1.isEmpty()) {
                        rating = Math.round(Float.parseFloat(rating1));
                        RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), rating);
                    }else{
                        RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), JSONObject.NULL);
                    }
                    RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), device_id);
                    RatingObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), device_name);
                    RatingObject.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), planId);
                    // The add body wraps the rating object without an id.
                    jsonObject.put(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), RatingObject);

                    Call<String> call = service.addRating(jsonObject.toString(), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey("") + usertoken);
                    call.enqueue(new ServiceCallback(this));
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the storage-credentials JSON that openVault decrypted and presigns the object named by
     * contentImage for one minute. It rewrites the playlist file stored in preferences to point at
     * that address and at the decrypted path value, then starts LiveVideoPlayerActivity.
     * contentImage and path must be set before the call. A missing playlist file shows an error
     * after the progress dialog is dismissed.
     */
    public void downloadAndPlay(String response){
        try {
            if (response == null || response.isEmpty()) {
                // An empty credentials reply shows the Content_Adapter_S3_Json toast and does
                // nothing else.
                Toast.makeText(activity,resources.getString(R.string.Content_Adapter_S3_Json), Toast.LENGTH_LONG).show();
            } else {
                AesStringCipher cipher = new AesStringCipher();

                JSONObject jsonObject = new JSONObject(response);
                // Two values are read and discarded; only the access key, secret, bucket and
                // endpoint are used.
                jsonObject.optString(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""));
                String accessKey = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""));
                String secretKey = jsonObject.optString(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""));
                jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""));
                String bucketName = jsonObject.optString(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""));
                String s3ServiceEndpoint = jsonObject.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""));
                try {
                    BasicAWSCredentials credentials;
                    credentials = new BasicAWSCredentials(accessKey, secretKey);
                    AmazonS3 s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    // Same region and endpoint handling as getPresignedUrl, but with credentials
                    // from the reply instead of stored settings.
                    s3Client.setEndpoint(s3ServiceEndpoint);

                    java.util.Date expiration = new java.util.Date();
                    long msec = expiration.getTime();
                    // Valid for 60,000 ms, one minute from now.
                    long vailddurationsec = 60000;
                    msec += vailddurationsec;
                    expiration.setTime(msec);

                    System.out.println(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""));

                    // contentImage names the object, so it must be set before this method runs.
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, contentImage);

                    generatePresignedUrlRequest.withMethod(HttpMethod.GET);

                    generatePresignedUrlRequest.withExpiration(expiration);

                    URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);

                    String url_path = url.toString();

                    // Path of the playlist file. When no path is stored, new File(null) throws and
                    // the outer catch prints it.
                    String playlistFile = pref.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), null);
                    File directory = new File(playlistFile);

                    // A missing playlist shows the generic error after the progress dialog is
                    // closed.
                    if (directory.exists()) {

                        String data = "";
                        FileInputStream fis = new FileInputStream(directory);
                        DataInputStream in = new DataInputStream(fis);
                        BufferedReader br =
                                new BufferedReader(new InputStreamReader(in));
                        String strLine;
                        // readLine strips line endings, so each line is rejoined with a
                        // key-derived separator before the replacements.
                        while ((strLine = br.readLine()) != null) {
                            data = data + strLine + com.weldelio.antargyan.Models.PrefKeys.decodeKey("");
                        }
                        String keyName = com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey("");
                        // replaceAll treats the pattern as a regular expression and gives
                        // backslashes and dollar signs in the replacement group meaning, so both
                        // strings are interpreted rather than copied literally.
                        String regex = (com.weldelio.antargyan.Models.PrefKeys.decodeKey("")) + keyName + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey("");
                        String replacement = (com.weldelio.antargyan.Models.PrefKeys.decodeKey("")) + url_path + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey("");
                        // point the playlist at the presigned url
                        data = data.replaceAll(regex, replacement);

                        String new_path = cipher.decrypt(path, com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), false);
                        // A second replacement puts the decrypted path in place of a key-derived
                        // marker.
                        String upper = data.replaceAll(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), new_path);

                        // Opening the output stream truncates the file, so the reader is fully
                        // drained before this point.
                        FileOutputStream fos = new FileOutputStream(directory);

                        fos.write(upper.getBytes());

                        br.close();
                        in.close();
                        fis.close();

                        fos.close();
                        //close progressbar
                        if (progressDialog2 != null && progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }

                        // The rewritten playlist's path is stored for the player to read.
                        editor.putString(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), directory.toString());
                        editor.apply();

                        Intent intent = new Intent(activity, LiveVideoPlayerActivity.class);
                        // If a player is already in the task, CLEAR_TOP closes the activities
                        // above it instead of stacking a second one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);


                    } else {
                        if (progressDialog2 != null && progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                        // The user sees MainActivity_An_Error_Occurred.
                        Toast.makeText(activity, resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
                    }

                }catch (AmazonServiceException ase) {
                    ase.printStackTrace();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the rating dialog and pre-fills it from the first stored rating for the user, account
     * and plan. A found rating also sets id, so sendRating will update it.
     */
    public void showRatingDialog(){
        try {
            ratingDialog = new Dialog(activity);
            ratingDialog.setCancelable(false);
            ratingDialog.setContentView(R.layout.rating_for_booking);
            DatabaseHelper db = new DatabaseHelper(activity);

            ratingBar = (RatingBar) ratingDialog.findViewById(R.id.ratingBar1);
            technology_comment = (EditText) ratingDialog.findViewById(R.id.tech_comment_enter);
            Button btnCancel = (Button) ratingDialog.findViewById(R.id.ratingcancel);
            Button btnEnter = (Button) ratingDialog.findViewById(R.id.ratingconfirm);

            long user_id = pref.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), 0);
            long account_id = pref.getLong(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), 0);
            long planId = pref.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.SearchFilter.decodeKey(""), 0);

            int rate=0;
            String comment=null;
            // Uses the same user, account and plan values that sendRating queries.
            rat = db.queryRatings(user_id, account_id, planId);

            if(rat.length!=0) {
                comment = rat[0].getComment();
                rate=rat[0].getRating();
                id=rat[0].getContentId();
            }

            // A missing rating leaves 0 stars.
            if(rate!=0){
                ratingBar.setRating(rate);
            }else{
                ratingBar.setRating(0);
            }
            if(comment!=null){
                technology_comment.setText(comment);
            }else{
                technology_comment.setText("");
            }

            btnCancel.setOnClickListener(new ScreenDismissListener(this));
            // Confirm goes to RatingSubmitClickListener and cancel to ScreenDismissListener.
            btnEnter.setOnClickListener(new RatingSubmitClickListener(this));

            ratingDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and asks the server for the file details of path. The response goes
     * to FileDownloadCallback, and the dialog stays up until a later step dismisses it. Without a
     * network nothing happens and no dialog appears.
     */
    public void loadData(String path){
        try {
            if (isNetworkAvailable()) {
                //open progreebar
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                RioApiService service = retrofit.create(RioApiService.class);
                // The path is sent as given; resolveUrl passes either a raw source or a presigned
                // address.
                Call<ResponseBody> call = service.getFileDetails(path);

                call.enqueue(new FileDownloadCallback(this));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //--------------------------------------------------------
    //-------------server configuration-----------------------
    //--------------------------------------------------------

    // four digits, each from 1 to 9
    public int generateCode(){
        // Stays 0 only if creating the generator throws, and startServer rejects that value.
        int n=0;
        try{
            SecureRandom r = new SecureRandom();
            for(int i=0;i<4;i++){
                // nextInt(9) gives 0–8 and +1 gives 1–9, so digits 3, 7, 1, 9 build 3719. Results
                // fall between 1111 and 9999 and never contain a zero digit.
                n=(n*10)+(r.nextInt(9)+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return n;
    }
    /**
     * Starts the local VaultHttpServer2 with a new random code and stores that code. It returns
     * false when enabled is already true, when the code is 0, or when start throws.
     */
    final boolean startServer(){

        if ( !enabled ) {

            // A new code is made each time a start is attempted.
            int generated = generateCode();
            try {
                if(generated==0){
                    throw new Exception();
                }
                // Create a VaultHttpServer2 instance and start it
                hostActivity = new VaultHttpServer2(generated);
                // If start throws, enabled is untouched, nothing is stored and false is returned.
                hostActivity.start();
                // The code is saved so that later reads of the same key get it back.
                editor.putInt(com.weldelio.antargyan.Models.PrefKeys.decodeKey(""), generated);
                editor.apply();
                return true;

            } catch ( Exception ex ) {

                ex.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Both names start the same server.
     */
    boolean canOpenHtmlContent() {
        return startServer();
    }

    boolean startHtmlSession() {
        return startServer();
    }
    /**
     * Text returned by the JWT-authorized request in requestToken. openPlayerFromResponse builds
     * the player address around it.
     */
    String baseUrl;
    JSONArray jsonItems;
    /**
     * Inserted between the request path parts in requestToken.
     */
    String separator;
    DownloadJob[] downloadItems;
    /**
     * Signed token of the last requestToken run.
     */
    String jwtToken = null;
    /**
     * Progress dialog of requestToken, dismissed by openPlayerFromResponse.
     */
    ProgressDialog progressDialog;
    /**
     * Root data stream of the last opened vault.
     */
    CBFSStorageStream storageStream;
    /**
     * Screen-cast dialog, held in a field so its anonymous cancel listener can reach it.
     */
    Dialog errorDialog;
    /**
     * Vault opened by openVault.
     */
    Cbvault vault;

    /**
     * Starts a Downloader download for a row, or reports one that has finished. Below Android 13
     * it first requires the storage permission. A finished download only shows its path; otherwise
     * the download starts and either a message or the progress views appear.
     */
    final void handleDownloadClick(DownloadViewHolder2 holder, DownloadJob item) {
        // hasStoragePermission requests the permission and returns false, so this tap does nothing
        // and the user must tap again after granting it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasStoragePermission(activity))
            return;

        // A freshly configured Downloader for this job, wired to the holder's current progress
        // listener.
        Downloader downloader = getDownloader(holder, item);

        // A finished download is reported, not restarted.
        if (downloader.getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
            String filePath = Uri
                    .parse(downloader.getDownloadedFilePath(item.getToken()))
                    .getPath()
                    .toLowerCase();
            // The path is lower-cased only for display in the toast.
            Toast.makeText(activity, filePath, Toast.LENGTH_SHORT).show();
        } else {
            // start is called for every status other than successful, including running ones.
            downloader.start();

            // When the reason value is 1 after start, the job's method text is shown in a message
            // instead of the progress views.
            if (downloader.mReason.getValue() == 1) {
                showMessageDialog(AESUtil.decode("") + item.getMethod());
            } else {
                // Show the progress bar only for a newly started download.
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.percentText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a progress dialog, then on a background thread signs a JWT with a decrypted stored
     * secret and calls a decrypted stored URL with it; the reply lands in baseUrl. Back on the UI
     * thread, an unauthorized or empty reply opens the screen-cast dialog, and any other reply
     * continues to fetchDownloadList. If baseUrl is still null, the UI step throws, dismisses the
     * dialog and shows an error toast.
     */
    public void requestToken() {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(resources.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Network and signing work run off the UI thread; only the final decision is posted
            // back.
            Thread thread = new Thread(() -> {
                try {
                    AesStringCipher stringCipher = new AesStringCipher();

                    // Request expiry: 24 hours from now, in seconds
                    Calendar requestCalendar = Calendar.getInstance();
                    // 24 hours ahead as epoch seconds: the millisecond time is divided by 1000,
                    // giving now plus 86,400 seconds.
                    requestCalendar.add(Calendar.HOUR, 24);
                    long expirationTime = requestCalendar.getTime().getTime()/1000L;
                    Calendar calendar = Calendar.getInstance();
                    // Twelve months ahead for the token's own expiry, separate from the request
                    // expiry sent in the URL.
                    calendar.add(Calendar.MONTH, 12);
                    // Token expiry: 12 months from now
                    Date expirationDate = calendar.getTime();
                    // Both the signing secret and the target URL are stored encrypted and are
                    // decrypted with key-derived keys.
                    String secret = prefs.getString(AESUtil.decode(""), null);
                    String url = prefs.getString(PrefKeys.decode(""), null);

                    String finalsecret = stringCipher.decrypt(secret, AESUtil.decode(""), false);
                    String finalurl = stringCipher.decrypt(url, PrefKeys.decode(""), false);

                    finalsecret = finalsecret.trim();
                    finalurl = finalurl.trim();
                    // A null secret already fails at trim above, and assertions are normally
                    // disabled on Android.
                    assert finalsecret != null;
                    byte[] keyBytes = finalsecret.getBytes();
                    // hmacShaKeyFor rejects keys shorter than 256 bits with an exception, so the
                    // decrypted secret must be at least 32 bytes. A shorter secret leaves baseUrl
                    // unchanged.
                    SecretKey secretKey = Keys.hmacShaKeyFor(keyBytes);
                    // Create the JWT token with an expiration time
                    jwtToken = Jwts.builder()
                            .setSubject(AESUtil.decode(""))
                            .setExpiration(expirationDate)
                            .signWith(secretKey)
                            .compact();


                    // Request path: the decrypted URL, key-derived pieces joined by separator, and
                    // the expiry seconds. The JWT goes as a header value.
                    baseUrl = HttpHelper.getWithHeader(finalurl + PrefKeys.decode("") + separator + AESUtil.decode("") + separator + PrefKeys.decode("") + expirationTime + AESUtil.decode(""), jwtToken);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    try {
                        // This exact text and an empty reply both open the screen-cast dialog.
                        if (Objects.equals(baseUrl, "HTTP Error: 401 Unauthorized")) {
                            showScreenCastDialog();
                        } else if (baseUrl.equalsIgnoreCase("")) {
                            showScreenCastDialog();
                        } else {
                            // A successful reply goes on to the exam list, and the progress dialog
                            // stays up here.
                            fetchDownloadList();
                        }
                    } catch (Exception e) {
                        // A null baseUrl lands here: the dialog closes and a generic error is
                        // shown.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(activity, resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
                    }

                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the local server address from the last non-loopback IPv4 address found across all
     * interfaces. The stored number, or getDefaultCount when none is stored, follows it, and the
     * whole is wrapped in key-derived pieces. With no such interface, the address part stays
     * empty.
     */
    final String getLocalAddress() {

        String ipv4 = "";

        try {
            // Every interface, and every address of each interface, is walked.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Each matching address overwrites the previous one, so the last one
                    // enumerated wins.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (InetAddressUtils.isIPv4Address(inetAddress
                                .getHostAddress())) {
                            ipv4 = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(PrefKeys.decode(""), ex.toString());
        }
        // 0 means nothing is stored and falls back to the shared default of 1.
        int value=prefs.getInt(AESUtil.decode(""),0);

        if (value==0){
            value=getDefaultCount();
        }

        // Result: a key-derived prefix, the address, a key-derived separator, the number and a
        // key-derived suffix.
        ipv4=PrefKeys.decode("") + ipv4 + AESUtil.decode("")+value+PrefKeys.decode("");
        return ipv4;
    }

    String getHtmlContentKey() {
        return getLocalAddress();
    }

    String getHtmlSessionKey() {
        return getLocalAddress();
    }

    /**
     * Not cancelable; the single button closes it.
     */
    public void showScreenCastDialog() {
        try {
            errorDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            errorDialog.setCancelable(false);
            errorDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancel_btn_ = errorDialog.findViewById(R.id.cancel_);
            cancel_btn_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                }
            });

            errorDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the input is longer than 10 characters, keeps the first five and last four around a
     * key-derived marker: "ABCDEFGHIJKL" becomes "ABCDE", the marker and "IJKL". Inputs of 10 or
     * fewer characters are returned unchanged, and null throws.
     */
    public static String maskMiddle(String input) {
        if (input.length() > 10) {
            // substring(length - 4, length) is the last four characters.
            return input.substring(0, 5) + PrefKeys.decode("") + input.substring(input.length() - 4, input.length());
        } else {
            return input;
        }
    }
    /**
     * Opens a downloaded cbfsstorage vault and plays its content; a missing file triggers
     * requestContent instead. Otherwise the vault's root data holds an encrypted password. Once
     * that is decrypted and accepted by checkVaultPassword, one stored file is read whole, turned
     * into text and passed to downloadAndPlay. A rejected password ends silently, and storage or
     * other errors are shown in a message dialog.
     */
    public void openVault(File vaultFile) {
        try {
            // Check if the vault file exists
            if (!vaultFile.exists()) {
                // With no vault on disk, the content is requested from the server instead.
                requestContent("");
                return;
            }

            try {
                // create new object
                vault = new Cbvault();

                // Set the license key
               vault.setRuntimeLicense(PrefKeys.decode(""));

                // Paths inside the vault use '/', and neither journaling nor access-time updates
                // are enabled.
                vault.setVaultFile(vaultFile.getAbsolutePath());
                vault.setPathSeparator('/');
                vault.setUseJournaling(false);
                vault.setUseAccessTime(false);
                // Set encryption
                vault.setVaultEncryption(2);
                // Open the vault
                vault.openVault(2);

                // Open the vault stream and read data
                storageStream = vault.openRootData();
                // The whole root data is read in one call, with its length cast to int.
                byte[] result = storageStream.read((int)storageStream.getLength())  ;
                String filepassword = new String(result, "");
                AesStringCipher stringCipher = new AesStringCipher();
                // The root data is itself AES-encrypted text; decrypting it gives the vault
                // password.
                filepassword = stringCipher.decrypt(filepassword, AESUtil.decode(""), false);
                // Check if the password is valid
                boolean checkresult = vault.checkVaultPassword(filepassword);
                // A wrong password skips the read without a message.
                if (checkresult) {
                    // The accepted password is set on the vault before any file inside it is
                    // opened.
                    vault.setVaultPassword(filepassword);
                    try {
                        // Opens a key-named file with the same password; its entire length is read
                        // into resultdata.
                        CBFSStorageStream stream =vault.openFileEx(PrefKeys.decode(""), 2, true, false,true,true, 0, filepassword, 0, 0, 0);
                        long currentFileSize = stream.getLength();
                        byte[] resultdata = stream.read((int)currentFileSize)  ;

                        // Copies resultdata through a ByteArrayInputStream. available() equals the
                        // array length, so buffer holds the same bytes.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(resultdata);
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer, 0, size);

                       String  questionString = new String(buffer, Charset.forName(""));
                       downloadAndPlay(questionString);

                    } catch (CBFSStorageException e) {
                        // Storage errors are shown with the DisplayImage_Download_Error suffix.
                        showMessageDialog(e.getMessage()+resources.getString(R.string.DisplayImage_Download_Error));
                        e.printStackTrace();
                        return;
                    }
                }

            } catch(Exception ex) {
           // Other failures show the exception message.
           showMessageDialog(ex.getMessage());
           ex.printStackTrace();
           return;
            }

        } catch(Exception ex) {
            showMessageDialog(ex.getMessage());
            ex.printStackTrace();
        }
    }

    void openFile(File vaultFile) {
        // Both names open the vault the same way.
        openVault(vaultFile);
    }

    public void onDownloadComplete(File vaultFile) {
        openVault(vaultFile);
    }
    // Asked before a running download is cancelled: the check that starting one makes
    public static boolean hasNotificationPermission(Activity activity) {
        // The same storage check used before starting a download.
        return hasStoragePermission(activity);
    }

    /**
     * Returns true when a key-named permission is granted. Otherwise it requests a key-named
     * permission with request code 1, whose answer arrives at the activity, and returns false for
     * now.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (androidx.core.app.ActivityCompat.checkSelfPermission(activity,
                PrefKeys.decode(""))
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity,
                    new String[]{AESUtil.decode("")}, 1);
            return false;
        }
        return true;
    }
    /**
     * Shows the shared spinner, then on a background thread downloads a JSON list from a stored
     * URL and saves it through DatabaseHelper.saveSyncPayload when its three arrays are present.
     * Back on the UI thread, an empty list shows a toast. Otherwise the paper row is updated from
     * preference values and showExamDialog opens.
     */
    public void fetchDownloadList() {
        try {
            // progressSpinner is static on DownloadViewHolder2, so one spinner is shared by all
            // rows.
            DownloadViewHolder2.progressSpinner.setVisibility(View.VISIBLE);
            // Network work runs on a plain thread, and results reach the UI through runOnUiThread.
            Thread thread = new Thread(() -> {
                try {
                    DatabaseHelper db = new DatabaseHelper(activity);
                    long totalItemRecords = prefs.getLong(AESUtil.decode(""), 0);
                    long totalofPages = prefs.getLong(PrefKeys.decode(""), 0);
                    prefs.getInt(AESUtil.decode(""), 0);
                    long paideachpage = prefs.getLong(PrefKeys.decode(""), 0);
                    db.findIntByKeys(totalofPages, totalItemRecords, paideachpage, prefs.getLong(AESUtil.decode(""), 0));
                    String url = prefs.getString(PrefKeys.decode(""), null);
                    // Assertions are normally off on Android, so a missing URL makes replace throw
                    // and the outer catch takes over.
                    assert url != null;
                    // One key-derived substring of the stored URL is replaced before connecting.
                    url = url.replace(AESUtil.decode(""), "" + PrefKeys.decode(""));
                    URL url2 = new URL(url);

                    HttpURLConnection httpURLConnection = null;
                    try {
                        // A plain GET; connect and read use HttpURLConnection's default settings.
                        httpURLConnection = (HttpURLConnection) url2.openConnection();
                        httpURLConnection.connect();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));

                        String line;
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((line = bufferedReader.readLine()) != null) {
                            // Lines are rejoined with a key-derived separator, since readLine
                            // drops the line endings.
                            stringBuilder.append(line).append(AESUtil.decode(""));
                        }
                        bufferedReader.close();
                        String jsonString = stringBuilder.toString();
                        try {
                            // An unparseable body is printed and skipped, and the UI step still
                            // runs.
                            JSONObject jsonObject = new JSONObject(jsonString);
                            long currentOffset = prefs.getLong(PrefKeys.decode(""), 0);

                            int totalNumberOfRecords = jsonObject.optInt(AESUtil.decode(""));
                            String method = jsonObject.optString(PrefKeys.decode(""));

                            int number_of_pages = jsonObject.optInt(AESUtil.decode(""));
                            int number_of_records_per_page = jsonObject.optInt(PrefKeys.decode(""));
                            int record_count = jsonObject.optInt(AESUtil.decode(""));
                            JSONArray recordsArray = jsonObject.optJSONArray(PrefKeys.decode(""));
                            jsonItems = jsonObject.optJSONArray(AESUtil.decode(""));
                            JSONArray stepsArray = jsonObject.optJSONArray(PrefKeys.decode(""));

                            // All three arrays must be present; otherwise nothing is saved, though
                            // jsonItems may already have been replaced.
                            if (null != recordsArray && null != jsonItems && null != stepsArray) {
                            db.saveSyncPayload(jsonItems,
                                    currentOffset,
                                    totalNumberOfRecords,
                                    method,
                                    number_of_pages,
                                    number_of_records_per_page,
                                    record_count,
                                    recordsArray,
                                    stepsArray
                            );
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The connection is released in every outcome.
                        if (httpURLConnection != null) {
                            try {
                                httpURLConnection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.runOnUiThread(() -> {
                    try {
                        // jsonItems is a field that loadContentAsync also writes. When no list was
                        // ever parsed it is null, this call throws, and the catch leaves the
                        // spinner visible.
                        if (jsonItems.length() == 0) {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        } else {
                            // The spinner is hidden only on this path; an empty list keeps it
                            // showing.
                            DownloadViewHolder2.progressSpinner.setVisibility(View.INVISIBLE);
                            DatabaseHelper db = new DatabaseHelper(activity);
                            long totalItemRecords = prefs.getLong(AESUtil.decode(""), 0);
                            long totalofPages = prefs.getLong(PrefKeys.decode(""), 0);
                            int remaingItemFromPage = prefs.getInt(AESUtil.decode(""), 0);
                            long paideachpage = prefs.getLong(PrefKeys.decode(""), 0);
                            long misstime = prefs.getLong(AESUtil.decode(""), 0);
                            // Paper progress is rebuilt from five stored preference values and
                            // written with updatePaper.
                            DownloadJob downloadItems = new DownloadJob();
                            downloadItems.setDownloadSpeed(totalItemRecords);
                            downloadItems.setStartOffset(totalofPages);
                            downloadItems.setExpectedSize(paideachpage);
                            downloadItems.setPausedTime(misstime);
                            downloadItems.setRetryCount(remaingItemFromPage);
                            // updatePaper runs synchronously before showExamDialog reads the
                            // papers.
                            db.updatePaper(downloadItems);
                            showExamDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the position and gives the holder a new DownloadProgressListener for this position and
     * job. Downloader builders read holder.downloadListener afterwards.
     */
    private void bindClickListener(DownloadViewHolder2 holder, DownloadJob downloadItem, int postion) {
        // The position is logged through the download library's logger.
        ir.siaray.downloadmanagerplus.utils.Log.print(PrefKeys.decode("") + postion);
        holder.downloadListener = new DownloadProgressListener(this, postion, downloadItem, holder);

    }
    /**
     * List whose layout manager isItemVisible and getViewHolderAt query.
     */
    RecyclerView recyclerView;
    JSONArray jsonResults;


    /**
     * Every branch sets the same gray button background.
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
     * Not cancelable; the OK button's listener receives the dialog so it can dismiss it.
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
            resendOkBtn.setOnClickListener(new CloseDialogListener(this, dialog));

            // display the dialog
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Opens the live player from the server reply. It dismisses requestToken's progress dialog,
     * reads the video id, and joins a decrypted stored base address, baseUrl and the id into the
     * player address. It then stores that address with two flag values and starts
     * AntMediaLiveVideoPlayerActivity.
     */
    public void openPlayerFromResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                // Throws when requestToken never created progressDialog, and the catch prints it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JSONObject result = new JSONObject(response);
                String vodId = result.optString(SearchFilter.decode(""));
                prefs.getString(PrefKeys.decode(""), null);
                String iv = prefs.getString(SearchFilter.decode(""), null);
                // The stored base address is decrypted and trimmed before joining.
                String baseUrlNew = new AesStringCipher().decrypt(iv, PrefKeys.decode(""), false).trim();
                // Address layout: the decrypted base, a key-derived separator, the token text from
                // requestToken, another separator, then the video id.
                String finalUrlGo = baseUrlNew + SearchFilter.decode("") + baseUrl + PrefKeys.decode("") + vodId;
                prefsEditor.putString(SearchFilter.decode(""), finalUrlGo);
                // Stores the address and two fixed flag values, 3 and 1, before the player starts.
                prefsEditor.putInt(PrefKeys.decode(""), 3);
                prefsEditor.apply();
                prefsEditor.putInt(SearchFilter.decode(""), 1);
                prefsEditor.apply();

                Intent i = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
                activity.startActivity(i);
            } else {
                // An empty reply shows the server-not-responding message.
                showMessageDialog(resources.getString(R.string.Server_Not_Responding));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * True when position lies between the first and last visible items, inclusive: with items 4 to
     * 9 on screen, 9 is visible and 10 is not. An empty list reports -1 for both, so no position
     * is visible. The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    final boolean isItemVisible(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();

        return first <= position && position <= last;
    }

    boolean isItemEnabled(int position) {
        return isItemVisible(position);
    }

    /**
     * Cancels a pending, running or paused download and hides its controls. Finished or unknown
     * downloads are left alone.
     */
    void cancelDownload(DownloadViewHolder2 holder, DownloadJob job) {

        // Below Android 13, the storage permission is checked, and requested if missing, before
        // anything is cancelled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission(activity)) {
            return;
        } else {

            Downloader dl = getDownloader(holder, job);

            // getStatus is called once for each state tested.
            if (dl.getStatus(job.getToken()) == DownloadStatus.RUNNING ||
                    dl.getStatus(job.getToken()) == DownloadStatus.PAUSED ||
                    dl.getStatus(job.getToken()) == DownloadStatus.PENDING) {
                dl.cancel(job.getToken());

                // All progress and action controls of the row are hidden after a cancel.
                holder.cancelButton.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
                holder.sizeText.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            }

        }
    }

    // The row's download button, past its gates (AutoTimeCheckListener): plays, downloads or cancels its item.
    void showDownloadOptions(DownloadViewHolder2 holder, DownloadJob job) {
        // getAdapterPosition is -1 when the row is no longer in the adapter. The list lookup then
        // throws inside bindDownloadItem, which prints it.
        bindDownloadItem(job, holder, holder.getAdapterPosition());
    }


    /**
     * Stops the local server only when enabled is true and one was started.
     */
    final void stopPlayer() {

        if (enabled) {
            if (hostActivity != null) {
                hostActivity.stop();
            }


        }
    }

    void resetHtmlState() {
        stopPlayer();
    }

    void endHtmlSession() {
        stopPlayer();
    }

    /**
     * Loads content details the same way fetchDownloadList loads the list: a background GET to a
     * stored URL, then saveDetails when three arrays are present. On the UI thread it then shows a
     * toast for an empty list, or runs updatePaper followed by refreshAdapter.
     */
    public void loadContentAsync() {
        try {
            // Runs on a plain thread that reads prefs and activity directly.
            new Thread(() -> {

                try {
                    DatabaseHelper db = new DatabaseHelper(activity);

                    long courseId = prefs.getLong(PrefKeys.decode(""), 0);
                    long majorId = prefs.getLong(SearchFilter.decode(""), 0);
                    prefs.getInt(PrefKeys.decode(""), 0);
                    long paperId = prefs.getLong(SearchFilter.decode(""), 0);
                    db.findIntByKeys(majorId, courseId, paperId,
                            prefs.getLong(PrefKeys.decode(""), 0));

                    String content_url = prefs.getString(SearchFilter.decode(""), null);

                    assert content_url != null;
                    // One key-derived substring of the stored URL is swapped before the request.
                    content_url = content_url.replace(PrefKeys.decode(""), SearchFilter.decode(""));

                    URL url = null;
                    HttpURLConnection conn = null;
                    try {
                        url = new URL(content_url);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();

                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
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
                            // This value comes from preferences, not from the reply.
                            long question_ids = prefs.getLong(SearchFilter.decode(""), 0);
                            int id = jsonObject.optInt(PrefKeys.decode(""));

                            JSONArray jsonArray = jsonObject.optJSONArray(SearchFilter.decode(""));
                            jsonItems = jsonObject.optJSONArray(PrefKeys.decode(""));
                            JSONArray jsonMapping = jsonObject.optJSONArray(SearchFilter.decode(""));

                            // Without all three arrays nothing is saved.
                            if (jsonArray != null && jsonItems != null && jsonMapping != null) {

                                db.saveDetails(jsonItems, question_ids, context_type, content_id, question_set_type, question_level, id, jsonArray, jsonMapping);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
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
                        // A null jsonItems throws here and the catch prints it; no toast or
                        // refresh follows.
                        if (jsonItems.length() == 0) {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        } else {
                            // Paper progress is rebuilt from stored values, as in
                            // fetchDownloadList.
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

                            // Rebinds every row, which reruns their file checks and database
                            // writes.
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
     * Null when that position has no laid-out holder.
     */
    private DownloadViewHolder2 getViewHolderAt(int index) {
        return (DownloadViewHolder2) recyclerView.findViewHolderForLayoutPosition(index);
    }

    /**
     * True only with an active network that reports both connected and available. The service is
     * looked up by a key-derived name and cast to ConnectivityManager.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(PrefKeys.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Inclusive at both ends: a date equal to the start or the end counts as inside. A null
     * argument throws.
     */
    public boolean isBetween(Date date, Date startDate, Date endDate) {
        return (date.compareTo(startDate) >= 0) && (date.compareTo(endDate) <= 0);
    }

    public boolean isWithinValidity(Date date, Date startDate, Date endDate) {
        return isBetween(date, startDate, endDate);
    }

    public boolean isDateWithin(Date date, Date startDate, Date endDate) {
        return isBetween(date, startDate, endDate);
    }

    public boolean isWithinRange(Date date, Date startDate, Date endDate) {
        return isBetween(date, startDate, endDate);
    }

    public boolean isWithinDateRange(Date date, Date startDate, Date endDate) {
        return isBetween(date, startDate, endDate);
    }

    /**
     * Posts a new theory-exam record for the stored user and paper, with fixed defaults in every
     * other field, and hands the reply to UpdateStringCallback.
     */
    public void submitSessionData() {

        try {

            // This stored string is sent after a key-derived prefix as the second call argument.
            String iv = prefs.getString(SearchFilter.decode(""), null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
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

            JSONObject sendAns = new JSONObject();
            // Two ids come from preferences; the remaining fields are fixed nulls, zeros and
            // falses.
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

            // The request runs asynchronously, so this method returns before any reply.
            service.addTheoryExam(sendAns.toString(), PrefKeys.decode("") + iv)
                    .enqueue(new UpdateStringCallback(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    TextView emptyText;
    TextView durationView;
    /**
     * Array parsed by storeJsonModules or storeResponse; their loops read it again on each pass.
     */
    JSONArray items;

    /**
     * Stores the module records of a reply. An empty list posts a default record for the stored
     * ids through sendModuleData and stops. Otherwise each entry becomes a UserProfile that is
     * inserted or updated by its first two numeric values, and when the stored test state is 2,
     * the theory exam dialog opens. A reply without the array throws and is printed.
     */
    public void storeJsonModules(String response) {

        JSONArray jsonItems;
        JSONObject mainObj;
        Retrofit retrofit;
        RioApiService apiService;
        JSONObject jsonObject1;

        try {
            DatabaseHelper db;

            db = new DatabaseHelper(activity);
            mainObj = new JSONObject(response);
            jsonItems = mainObj.optJSONArray(SearchFilter.decode(""));
            this.items = jsonItems;
            assert jsonItems != null;
            // An empty list means nothing is stored on the server yet, so a default record is
            // posted.
            if (jsonItems.length() == 0) {

                // The default record mirrors submitSessionData's fields: two stored ids, then
                // fixed nulls, zeros and falses.
                long l1 = this.prefs.getLong(PrefKeys.decode(""), 0L);
                long l2 = this.prefs.getLong(SearchFilter.decode(""), 0L);
                JSONObject obj = new JSONObject();


                obj.put(PrefKeys.decode(""), l1);
                obj.put(SearchFilter.decode(""), l2);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), false);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), false);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), 0);


                String token = this.prefs.getString(PrefKeys.decode(""), null);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5L, TimeUnit.MINUTES);
                builder.readTimeout(5L, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();

                retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                apiService = retrofit.create(RioApiService.class);
                // ServiceCallback2 receives the reply to the default post.
                apiService.sendModuleData(
                                obj.toString(),
                                (SearchFilter.decode("") + token))
                        .enqueue(new ServiceCallback2(this));
                return;
            } else {

                int i = 0;
                while (true) {
                    JSONArray currentItems = this.items;
                    if (i < currentItems.length()) {
                        // getJSONObject throws on a non-object entry. The catch then stops the
                        // whole import there, keeping the rows already written.
                        jsonObject1 = currentItems.getJSONObject(i);

                        int userid = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        long trxadcoinreward = jsonObject1.optLong(
                                SearchFilter.decode(""));
                        long coinsPerTask = jsonObject1.optLong(
                                PrefKeys.decode(""));
                        int adcomplete = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        String uniqueid = jsonObject1.optString(
                                PrefKeys.decode(""));
                        String earn = jsonObject1.optString(
                                SearchFilter.decode(""));
                        int per_completion = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        int level = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        String trxcoinsadd = jsonObject1.optString(
                                PrefKeys.decode(""));
                        long adcoinsearned = jsonObject1.optLong(
                                SearchFilter.decode(""));
                        int dailyAddCoin = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        String presentOnline = jsonObject1.optString(
                                SearchFilter.decode(""));
                        int todayWithdrawal = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        String topearners = jsonObject1.optString(
                                SearchFilter.decode(""));
                        String withdrawalrequests = jsonObject1.optString(
                                PrefKeys.decode(""));
                        String completedtask = jsonObject1.optString(
                                SearchFilter.decode(""));
                        int referralcount = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        int quizanswered = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        int loginstreak = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        int threeday_series = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        long sessionStart = jsonObject1.optLong(
                                PrefKeys.decode(""));
                        long sessionEnd = jsonObject1.optLong(
                                SearchFilter.decode(""));

                        // Fields are copied one to one, and age is fixed at 0.
                        UserProfile profile = new UserProfile();

                        profile.setLoginCount(userid);
                        profile.setPoints(trxadcoinreward);
                        profile.setTotalSpent(coinsPerTask);
                        profile.setVisits(adcomplete);
                        profile.setEmail(uniqueid);
                        profile.setCity(earn);
                        profile.setStreak(per_completion);
                        profile.setLevel(level);
                        profile.setAddress(trxcoinsadd);
                        profile.setCacheTime(adcoinsearned);
                        profile.setScore(dailyAddCoin);
                        profile.setBio(presentOnline);
                        profile.setMedals(todayWithdrawal);
                        profile.setAvatarUrl(topearners);
                        profile.setPhone(withdrawalrequests);
                        profile.setLabel(completedtask);
                        profile.setFlags(referralcount);
                        profile.setRank(quizanswered);
                        profile.setAttempts(loginstreak);
                        profile.setTeamSize(threeday_series);

                        profile.setAge(0);
                        profile.setSessionStart(sessionStart);
                        profile.setSessionEnd(sessionEnd);

                        // Insert the record if it is not stored yet, otherwise update it
                        if (db.countRows(userid, trxadcoinreward) == 0) {
                            // countRows on the first int and long sets the record identity, so two
                            // entries with the same pair update one row and the later one wins.
                            db.insertRecord(profile);
                        } else {

                            db.updateRecord(profile);

                        }
                        ++i;
                    } else {
                        break;
                    }
                }
                // Only a stored test state of 2 goes on to showExamDialog2.
                if (this.items.length() == 0)
                    return;
                if (this.prefs.getInt(PrefKeys.decode(""), 0) != 2)
                    return;
            }

            // Reached only with a non-empty list and a stored state of 2.
            showExamDialog2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like storeJsonModules but without the default post. A missing array shows the
     * Content_Adapter_Theory message, and each entry is inserted or updated the same way. Only a
     * stored test state of 2 leads to showExamDialog2.
     */
    public void storeResponse(String response) {
        JSONObject mainObj;
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            mainObj = new JSONObject(response);
            JSONArray jsonItems = mainObj.optJSONArray(SearchFilter.decode(""));
            this.items = jsonItems;
            // No array: the message is shown and nothing is stored.
            if (jsonItems == null) {
                showMessageDialog(this.resources.getString(R.string.Content_Adapter_Theory));
                return;
            }
            int i = 0;
            while (true) {
                JSONArray currentItems = this.items;
                if (i < currentItems.length()) {
                    JSONObject jsonObject1 = currentItems.getJSONObject(i);
                    int userid = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    long trxadcoinreward = jsonObject1.optLong(
                            SearchFilter.decode(""));
                    long coinsPerTask = jsonObject1.optLong(
                            PrefKeys.decode(""));
                    int adcomplete = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    String uniqueid = jsonObject1.optString(
                            PrefKeys.decode(""));
                    String earn = jsonObject1.optString(
                            SearchFilter.decode(""));
                    int per_completion = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    int level = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    String trxcoinsadd = jsonObject1.optString(
                            PrefKeys.decode(""));
                    long adcoinsearned = jsonObject1.optLong(
                            SearchFilter.decode(""));
                    int dailyAddCoin = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    String presentOnline = jsonObject1.optString(
                            SearchFilter.decode(""));
                    int todayWithdrawal = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    String topearners = jsonObject1.optString(
                            SearchFilter.decode(""));
                    String withdrawalrequests = jsonObject1.optString(
                            PrefKeys.decode(""));
                    String completedtask = jsonObject1.optString(
                            SearchFilter.decode(""));
                    int referralcount = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    int quizanswered = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    int loginstreak = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    int threeday_series = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    long sessionStart = jsonObject1.optLong(
                            PrefKeys.decode(""));
                    long sessionEnd = jsonObject1.optLong(
                            SearchFilter.decode(""));

                    UserProfile profile = new UserProfile();

                    profile.setLoginCount(userid);
                    profile.setPoints(trxadcoinreward);
                    profile.setTotalSpent(coinsPerTask);
                    profile.setVisits(adcomplete);
                    profile.setEmail(uniqueid);
                    profile.setCity(earn);
                    profile.setStreak(per_completion);
                    profile.setLevel(level);
                    profile.setAddress(trxcoinsadd);
                    profile.setCacheTime(adcoinsearned);
                    profile.setScore(dailyAddCoin);
                    profile.setBio(presentOnline);
                    profile.setMedals(todayWithdrawal);
                    profile.setAvatarUrl(topearners);
                    profile.setPhone(withdrawalrequests);
                    profile.setLabel(completedtask);
                    profile.setFlags(referralcount);
                    profile.setRank(quizanswered);
                    profile.setAttempts(loginstreak);
                    profile.setTeamSize(threeday_series);

                    profile.setAge(0);
                    profile.setSessionStart(sessionStart);
                    profile.setSessionEnd(sessionEnd);

                    if (db.countRows(userid, trxadcoinreward) == 0) {
                        db.insertRecord(profile);
                    } else {

                        db.updateRecord(profile);
                    }
                    ++i;
                } else {

                    int i2;
                    i2 = this.prefs.getInt(
                            PrefKeys.decode(""), 0);
                    // 2 breaks out to open the dialog; any other value returns without it.
                    if (i2 == 2) {
                        break;
                    }
                    return;

                }
            }

            showExamDialog2();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    // Stores the exam records of a theory-exam update response (the body filed as a second storeResponse),
    // then goes on by the stored test state.
    public void storeUpdate(String response) {



        // The spinner is shown first and hidden only on the state 1 path.
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            DownloadViewHolder2.progressSpinner.setVisibility( View.VISIBLE );
            JSONObject jsonRoot = new JSONObject(response);

            // Exam records are imported when present; a reply without them still goes on according
            // to the stored state.
            examsJson = jsonRoot.optJSONArray(SearchFilter.text(""));

            if (examsJson != null) {
                // importRecords stores the exam array.
                db.importRecords(examsJson);
            }





            // State 1 refreshes the exam list when online, state 2 opens the theory dialog, and
            // any other value leaves the spinner showing.
            int tests = prefs.getInt(PrefKeys.text(""), 0);
            if (tests == 1) {
long examId = prefs.getLong(SearchFilter.text(""), 0);
long tabId = prefs.getLong(PrefKeys.text(""), 0);
prefs.getInt(SearchFilter.text(""), 0);
long subjectIds = prefs.getLong(PrefKeys.text(""), 0);
                long categoryIds = prefs.getLong(SearchFilter.text(""), 0);
                db.findIntByKeys( tabId, examId,subjectIds,categoryIds);
                DownloadViewHolder2.progressSpinner.setVisibility( View.INVISIBLE );
                if (isNetworkAvailable())
                {
                    // Offline, the spinner is hidden and nothing else happens.
                    fetchDownloadList();
                }



            }

            if (tests == 2) {
                showExamDialog2();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Posts a module query for two stored ids, nested under the fixed values 100000 and 2. The
     * stored token goes after a key-derived prefix, and ResultStringCallback receives the reply.
     */
    public void sendRequest() {
        Retrofit retrofit;
        RioApiService service;
        long l1, l2;

        try {
            l1 = this.prefs.getLong(
                    PrefKeys.decode(""), 0L);
            l2 = this.prefs.getLong(
                    SearchFilter.decode(""), 0L);
            JSONObject obj1 = new JSONObject();
            JSONObject obj2 = new JSONObject();
            obj2.put(PrefKeys.decode(""), l1);
            obj2.put(SearchFilter.decode(""), l2);
            obj1.put(PrefKeys.decode(""), 100000);
            obj1.put(SearchFilter.decode(""), 2);
            obj1.put(PrefKeys.decode(""), obj2);

            // The token is sent after a key-derived prefix as the second argument.
            String token = this.prefs.getString(SearchFilter.decode(""), null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.MINUTES);
            builder.readTimeout(5L, TimeUnit.MINUTES);
            OkHttpClient client = builder.build();

            retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            service = retrofit.create(RioApiService.class);
            service.sendModuleQuery(
                            obj1.toString(),
                            (PrefKeys.decode("") + token))
                    .enqueue(new ResultStringCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	String label;
	/**
	 * Locale last applied by setLanguage.
	 */
	public Locale locale;
	/**
	 * Attempt count of the last paper shown by showExamDialog.
	 */
	int attemptCount;


	TextView examNameText;
	TextView dateText;
	TextView durationText;
	TextView countText;
	TextView errorText;
	TextView descriptionText;
	TextView instructionsText;
	TextView lastUpdatedText;
	TextView attemptsText;
	TextView negativeMarkingText;
/**
 * Title of the last paper in showExamDialog.
 */
String examTitle = null;

	/**
	 * Exam records from the last storeUpdate reply.
	 */
	JSONArray examsJson;

/**
 * Builds the exam information dialog from the papers stored for three preference ids. Each paper
 * in turn overwrites the same views, so with several papers the last one's values are shown. No
 * papers means a toast and no dialog. The start button's listener receives the DatabaseHelper, and
 * cancel closes the dialog.
 */
public void showExamDialog() {



	try {



		// Built before the query, so when no papers exist it is left unshown but still replaces
		// loadingDialog.
		loadingDialog = new Dialog( activity,  com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView( R.layout.exam_info_display);


		long examId = prefs.getLong(PrefKeys.text(""), 0);
		long tabId = prefs.getLong(SearchFilter.text(""), 0);
		long subjectIds = prefs.getLong(PrefKeys.text(""), 0);



		examNameText = loadingDialog.findViewById(R.id.Exam_Name_);
		dateText = loadingDialog.findViewById(R.id.Total_Marks_exam);
		durationText = loadingDialog.findViewById(R.id.TotalDurationExam);
		emptyText = loadingDialog.findViewById(R.id.startdate_exam);
		countText = loadingDialog.findViewById(R.id.enddateexam);
		errorText = loadingDialog.findViewById(R.id.exam_navigation);
		descriptionText = loadingDialog.findViewById(R.id.question_navigation);
		instructionsText = loadingDialog.findViewById(R.id.exam_instructions);
		lastUpdatedText = loadingDialog.findViewById(R.id.total_no_of_sections);

		attemptsText = loadingDialog.findViewById(R.id.noofattemptmcq);
		durationView = loadingDialog.findViewById(R.id.remainingmcqcount);
		negativeMarkingText = loadingDialog.findViewById(R.id.examnegativemarking);

		LinearLayout attemptLayout = loadingDialog.findViewById(R.id.l29);
		LinearLayout durationLayout = loadingDialog.findViewById(R.id.l293);
		LinearLayout descriptionLayout = loadingDialog.findViewById(R.id.l298);

		LinearLayout negativeLayout = loadingDialog.findViewById(R.id.l278d);
		LinearLayout positiveMarking = loadingDialog.findViewById(R.id.l278v);
		LinearLayout negativeMarking = loadingDialog.findViewById(R.id.l278dN);
		LinearLayout startDateLayout = loadingDialog.findViewById(R.id.l222);
		LinearLayout endDateLayout = loadingDialog.findViewById(R.id.l2);



		DatabaseHelper db = new DatabaseHelper(activity);

		downloadItems = db.queryPapersInRange(subjectIds, tabId, examId);
		// The section count is shown in its own row when non-zero.
		int categories = db.lookupIntByTwoIds(tabId, subjectIds);



		if (downloadItems.length == 0 ) {
			//no data available
			FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Data_Not_Available), Toast.LENGTH_LONG, FancyToast.DEFAULT,true).show();

			return;
		}

		// Each paper overwrites the same views, so the last one wins.
		for (int i = 0; i < downloadItems.length; i++) {


    examTitle = downloadItems[i].getChecksum();
    String contentDescription = downloadItems[i].getTitle();
    String lastUpdated = downloadItems[i].getStatusMessage();
    String noOfMarks = downloadItems[i].getChecksumType();
    int duration = downloadItems[i].getReadTimeout();
    String startDate = downloadItems[i].getStartDate();
    String endDate = downloadItems[i].getMd5Hash();
	int maximumError = downloadItems[i].getRedirectCount();
	int maximumDes = downloadItems[i].getTimeoutSeconds();
attemptCount = downloadItems[i].getMaxSegments();

	// A non-zero attempt count shows negativeLayout with that count; both layouts hide when it is
	// 0.
	if (attemptCount == 0) {
		negativeLayout.setVisibility(View.GONE);
		positiveMarking.setVisibility(View.GONE);


	} else {
		negativeLayout.setVisibility(View.VISIBLE);
		positiveMarking.setVisibility(View.GONE);
		attemptsText.setText("" + attemptCount);

	}
	// 0 hides the row, 1 and 2 show it with two key-derived texts, and any other value leaves the
	// layout's own visibility.
	if (maximumError == 0) {
		attemptLayout.setVisibility(View.GONE);

	}
	if (maximumError == 1) {
		attemptLayout.setVisibility(View.VISIBLE);
		errorText.setText(SearchFilter.text(""));
	}
	if (maximumError == 2) {
		attemptLayout.setVisibility(View.VISIBLE);
		errorText.setText(PrefKeys.text(""));
	}
	 // The same 0, 1, 2 rule applies to the second row.
	 if (maximumDes == 0) {
		durationLayout.setVisibility(View.GONE);

	}
	if (maximumDes == 1) {
		durationLayout.setVisibility(View.VISIBLE);
		descriptionText.setText(SearchFilter.text(""));
	}
	if (maximumDes == 2) {
		durationLayout.setVisibility(View.VISIBLE);
		descriptionText.setText(PrefKeys.text(""));
	}
	if (categories != 0) {
		descriptionLayout.setVisibility(View.VISIBLE);
		lastUpdatedText.setText("" + categories);
	} else {
		descriptionLayout.setVisibility(View.GONE);

	}
	// The title and the second text come from the paper's checksum and status-message values.
	examNameText.setText(examTitle);
	dateText.setText(lastUpdated);

	// Retrieve and format duration data
	if (duration != 0) {
		int durationa = duration;
		// 3725 seconds becomes 1, 2 and 5 through division and remainders, and a key-derived
		// format string lays them out.
		int hours = durationa / 3600;
		int minutes = (durationa % 3600) / 60;
		int seconds = durationa % 60;
		String formattedDuration = String.format(SearchFilter.text(""), hours, minutes, seconds);
		durationText.setText(formattedDuration);
	} else {
		// A zero duration shows a key-derived placeholder.
		durationText.setText(PrefKeys.text(""));
	}
	// Both date rows follow the start date here and the end date below. The end-date check runs
	// second, so its result sets the visibility of both rows.
	if (startDate == null || startDate.isEmpty()) {
		startDateLayout.setVisibility(View.GONE);
		endDateLayout.setVisibility(View.GONE);
	} else {
		startDateLayout.setVisibility(View.VISIBLE);
		endDateLayout.setVisibility(View.VISIBLE);
		// The stored date is normalised by one replacement, parsed in English with one pattern and
		// reformatted with another. A date the pattern cannot read throws, and the dialog is not
		// shown.
		String startDateNow = startDate.replace(SearchFilter.text(""), PrefKeys.text(""));
		SimpleDateFormat inputFormat = new SimpleDateFormat(SearchFilter.text(""), Locale.ENGLISH);
		java.util.Date dateStart = inputFormat.parse(startDateNow);
		SimpleDateFormat outputFormat = new SimpleDateFormat(PrefKeys.text(""), Locale.ENGLISH);
		assert dateStart != null;
		String formattedDate = outputFormat.format(dateStart.getTime());
		emptyText.setText(formattedDate);
	}


	if (endDate == null || endDate.isEmpty()) {
		startDateLayout.setVisibility(View.GONE);
		endDateLayout.setVisibility(View.GONE);
	} else {
		startDateLayout.setVisibility(View.VISIBLE);
		endDateLayout.setVisibility(View.VISIBLE);
		String endDateNow = endDate.replace(SearchFilter.text(""), PrefKeys.text(""));
		SimpleDateFormat inputFormat = new SimpleDateFormat(SearchFilter.text(""), Locale.ENGLISH);
		java.util.Date dateEnd = inputFormat.parse(endDateNow);
		SimpleDateFormat outputFormat = new SimpleDateFormat(PrefKeys.text(""), Locale.ENGLISH);
		assert dateEnd != null;
		String formattedDate = outputFormat.format(dateEnd.getTime());
		countText.setText(formattedDate);
	}


	// Retrieve and set content description


	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		// Android 7.0 and later use the compact HTML flag; older versions use the single-argument
		// form.
		instructionsText.setText(Html.fromHtml(contentDescription, Html.FROM_HTML_MODE_COMPACT));
	} else {
		instructionsText.setText(Html.fromHtml(contentDescription));
	}
	// Negative marking, shown only when set

	if (noOfMarks == null || noOfMarks.isEmpty()) {
		// The negative-marking row shows only when that text is present.
		negativeMarking.setVisibility(View.GONE);
	} else {
		negativeMarking.setVisibility(View.VISIBLE);
		negativeMarkingText.setText(noOfMarks + "");
	}
}



		// The start-test listener gets the DatabaseHelper built above.
		Button startTest = loadingDialog.findViewById(R.id.start_exam);
		startTest.setOnClickListener(new StartTestClickListener(this, db));

		Button cancelDialog = loadingDialog.findViewById(R.id.cancel_my_dialog);
		cancelDialog.setOnClickListener(new AlertDismissClickListener(this));

		loadingDialog.show();


	} catch (Exception e) {
		e.printStackTrace();
	}

}


	/**
	 * Stores the language code and returns a context that uses it. On Android 7.0 and later it
	 * takes the configuration-context route, and otherwise the older resource update.
	 */
	public Context updateLocale(Context mContext, String lang) {
		prefsEditor.putString(PrefKeys.text(""), lang);
		prefsEditor.apply();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return updateLocaleNougat(mContext, lang);
		} else {
			return updateLocaleLegacy(mContext, lang);
		}



	}

	/**
	 * Sets the process-wide default locale, so String.format calls without a locale follow it.
	 * Returns a new context whose configuration carries the locale and its layout direction.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public Context updateLocaleNougat(Context context, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);

		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);

		// createConfigurationContext returns a new context rather than changing the one passed in.
		return context.createConfigurationContext(configuration);
	}

	/**
	 * For versions before Android 7.0: sets the default locale, updates the context's own
	 * Resources in place and returns the same context.
	 */
	public Context updateLocaleLegacy(Context mContext, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);

		Resources res = mContext.getResources();
		Configuration config = res.getConfiguration();
		config.locale = locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLayoutDirection(locale);
		}
		// updateConfiguration changes this context's Resources for everything that shares them.
		res.updateConfiguration(config, res.getDisplayMetrics());

		return mContext;
	}


	/**
	 * Ids equal positions, so an item moved within the list gets a new id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One view type per position, which limits holder reuse to that same position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}
    /**
     * Static section rows of showDialog, shared by every adapter instance and replaced on each
     * call.
     */
    public static ArrayList<HashMap<String, String>> moduleList;
    public static final String prefsName = "MyStudent";
    public static String currentToken;
    String demoMarker;
    TextView titleText;
    Dialog commentDialog;
    DownloadJob[] secondaryItems;
    TextView subtitleText;
    TextView progressText;
    JSONArray cachedJson;
    TextView sizeText;
    TextView authorText;
    int selectedPosition;
    TextView ratingText;
    Dialog infoDialog;
    int currentPage;
    TextView priceText;
    TextView messageText;
    TextView labelText;
    ProgressDialog downloadProgressDialog;
    com.weldelio.antargyan.Models.Preferences[] entryArray;
    TextView infoText;
    ProgressDialog loadingProgressDialog;
    TextView headerText;
    int itemCount;
    TextView footerText;
    TextView detailText;
    public CBFSStorageStream cacheStream;
    long totalBytes;
    Statistics[] statisticsEntries;
    int progress;
    ListView reportList;
    ListView moduleListView;
    UserProfile[] exams;
    RatingDao[] ratings;
    SharedPreferences preferences;
    JSONArray pendingResults;
    String apiKey = null;
    String pendingUrl = null;
    public String fileName = null;
    /**
     * Item address taken from getUrl in handleDownloadClick; openDownloadedFile splits it.
     */
    String coverUrl = null;

    /**
     * Keeps the activity, the row list under two names and the recycler view. prefs, prefsEditor
     * and resources stay null until the first onBindViewHolder.
     */
    public DownloadAdapter2(Activity activity, List<DownloadJob> downloadItems2, RecyclerView recyclerView) {
        this.activity = activity;
        this.downloadItems2 = downloadItems2;
        this.jobs = downloadItems2;
        this.recyclerView = recyclerView;
        // appContext starts as the activity until updateLocale replaces it.
        this.appContext = activity;
    }

    // Replaces the current dialog with a full-screen list of exam sections and downloadable items.
    public void showDialog() {
        // Closes loadingDialog, which must exist, then lists the stored sections of the current
        // category and mock exam, followed by any download jobs, in a full-screen dialog backed by
        // ExamSectionsAdapter2.
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            confirmDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.display_exam_section_list);
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            listView = confirmDialog.findViewById(R.id.sublist);
            TextView display_num_exam_name = confirmDialog.findViewById(R.id.display_exam_name_mcq);
            // The category id, mock exam id and exam name come from preferences.
            long category_id = prefs.getLong(SearchFilter.decode(""), 0);
            long Mock_exam_id = prefs.getLong(PrefKeys.decode(""), 0);
            String exam_name = prefs.getString(SearchFilter.decode(""), null);
            display_num_exam_name.setText(exam_name);
            moduleList = new ArrayList<>();
            categories2 = databaseHelper.getExamSections(category_id, Mock_exam_id);
            // No sections means a toast and no dialog, even when download jobs exist.
            if (categories2.length == 0) {
                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Data_Not_Available), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }
            if (moduleList.size() > 0) {
                moduleList.clear();
            }
            for (int i = 0; i < categories2.length; i++) {

                HashMap<String, String> map = new HashMap<>();

                // Each section row holds its name, description, question count, duration, marks,
                // created and updated times, and a status.
                map.put(PrefKeys.decode(""), categories2[i].getName());
                map.put(SearchFilter.decode(""), categories2[i].getDescription());
                map.put(PrefKeys.decode(""), "" + categories2[i].getQuestionCount());
                map.put(SearchFilter.decode(""), "" + categories2[i].getDuration());
                map.put(PrefKeys.decode(""), "" + categories2[i].getMarks());
                map.put(SearchFilter.decode(""), categories2[i].getCreatedAt());
                map.put(PrefKeys.decode(""), categories2[i].getUpdatedAt());
                map.put(SearchFilter.decode(""), PrefKeys.decode(""));

                // One preference value is read for every section, so all rows carry the same
                // status.
                int section_download_status = prefs.getInt(SearchFilter.decode(""), 0);
                if (section_download_status != 0) {
                    map.put(PrefKeys.decode(""), "" + section_download_status);
                } else {
                    map.put(SearchFilter.decode(""), PrefKeys.decode(""));
                }
                moduleList.add(map);
            }


            // Download jobs are added only when the section count is non-zero.
            long section_count = databaseHelper.getSectionCount(category_id, Mock_exam_id);
            if (section_count != 0) {
                secondaryItems = databaseHelper.getDownloadJobs(Mock_exam_id, category_id, prefs.getLong(SearchFilter.decode(""), 0));
                for (int i = 0; i < secondaryItems.length; i++) {

                    HashMap<String, String> map = new HashMap<>();

                    // Job rows carry a fixed 9999 value and the section count.
                    map.put(PrefKeys.decode(""), 9999 + "");
                    map.put(SearchFilter.decode(""), "" + section_count);
                    map.put(PrefKeys.decode(""), secondaryItems[i].getTitle());
                    map.put(SearchFilter.decode(""), secondaryItems[i].getSubtitle());

                    int section_download_status = prefs.getInt(PrefKeys.decode(""), 0);
                    if (section_download_status != 0) {
                        map.put(SearchFilter.decode(""), "" + section_download_status);
                    } else {
                        map.put(PrefKeys.decode(""), SearchFilter.decode(""));
                    }
                    moduleList.add(map);
                }

            }
            listView.setAdapter(new ExamSectionsAdapter2(DownloadAdapter2.this, activity, moduleList));

            // Item taps go to YesClickListener.
            listView.setOnItemClickListener(new YesClickListener(this));

            // Back goes to DismissMainDialogListener.
            Button btn = confirmDialog.findViewById(R.id.back_btn);
            btn.setOnClickListener(new DismissMainDialogListener(this));


            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Status from the last lookupStatus in handleDownloadClick; 2 triggers the id check.
     */
    int downloadCount;
    ContentModel[] contentModels;
    /**
     * Full-path value of the tapped item; requestToken is only tried when it is non-empty.
     */
    String mediaUrl;

    // Checks the attached displays, the stored file, the validity dates and the view limit
    // of the item at position before going on with it.
    public void handleDownloadClick(DownloadJob job, DownloadViewHolder2 holder, int position) {
        // With a network, a stored flag decides whether the screen check runs. On every path the
        // expected size comes from the database, and a complete file with totalParts 2 is opened.
        // Otherwise the ids are stored, then the permission rule, validity dates and view limit
        // are checked. The item then goes either to resolveUrl, after a free-space check, or to
        // requestToken.
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            long instridtag = prefs.getLong(SearchFilter.textOf(""), 0);
            if (isNetworkAvailable()) {
                long settypetag = prefs.getLong(PrefKeys.textOf(""), 0);
                long intridtag = prefs.getLong(SearchFilter.textOf(""), 0);
                long entertag = prefs.getLong(PrefKeys.textOf(""), 0);
                // A result of 0 turns on the display check.
                int displaytag = db.lookupIntByThreeIds(instridtag, intridtag, entertag);
                if (displaytag == 0) {
                    DisplayManager displayManager = (DisplayManager) activity.getSystemService(SearchFilter.textOf(""));
                    Display[] displays = displayManager.getDisplays();
                    // No display returns at once, more than one shows the screen-cast dialog, and
                    // only a single display continues.
                    int cursortag = displays.length;
                    if (cursortag == 0) {
                        return;
                    } else if (cursortag > 1) {
                        showScreenCastDialog();
                    } else if (cursortag == 1) {
                        Display display = displays[0];
                        // The single display must be the default one, and its description must
                        // contain a key-derived marker; otherwise the screen-cast dialog is shown.
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY || !display.toString().contains(PrefKeys.textOf(""))) {
                            showScreenCastDialog();
                            return;
                        }
                        String filenametag = downloadItems2.get(position).getItemId();
                        String integertag = downloadItems2.get(position).getRangeHeader();
                        if (integertag != null && !integertag.isEmpty() && integertag.contains(SearchFilter.textOf(""))) {
                            integertag = integertag.replaceAll(PrefKeys.textOf(""), SearchFilter.textOf(""));
                        }
                        // totalParts 2 is what onBindViewHolder records for a complete file.
                        int reftypetag = downloadItems2.get(position).getTotalParts();
                        long fieldtag = downloadItems2.get(position).getPausedTime();
                        long idtag = 0;
                        try {
                            // Expected length for this job. A lookup failure leaves 0, which
                            // counts as incomplete below.
                            idtag = db.lookupLongByTwoIds(fieldtag, instridtag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Local path built from the item id with a key-derived prefix, suffix and
                        // separator.
                        String outputfilename = PrefKeys.textOf("") + filenametag + SearchFilter.textOf("");
                        String destinationFilePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + PrefKeys.textOf("") + outputfilename;
                        File downloadedFile = new File(destinationFilePath);
                        if (downloadedFile.exists()) {
                            // Exact size match here, unlike the 10-byte tolerance in
                            // onBindViewHolder; an expected length of 0 never matches.
                            if (downloadedFile.length() == idtag && idtag != 0) {
                                if (reftypetag == 2) {
                                    // A complete, recorded file is opened through resumeDownload.
                                    resumeDownload(job, holder, position);
                                } else {
                                    String docidtag = downloadItems2.get(position).getItemId();
                                    String searchidtag = downloadItems2.get(position).getHost();
                                    String updatetypetag = downloadItems2.get(position).getPassword();
                                    cachedSource = downloadItems2.get(position).getFolderName();
                                    coverUrl = downloadItems2.get(position).getUrl();
                                    iconUrl = downloadItems2.get(position).getSavePath();
                                    long columntypetag = downloadItems2.get(position).getSequenceNumber();
                                    mediaUrl = downloadItems2.get(position).getFullPath();
                                    // The item id, length and paused time are stored for later
                                    // steps. A non-empty id must parse as a long, or the catch
                                    // ends the tap.
                                    prefsEditor.putString(SearchFilter.textOf(""), docidtag);
                                    prefsEditor.apply();
                                    long libidtag = 0;
                                    if (docidtag != null && !docidtag.isEmpty()) {
                                        libidtag = Long.parseLong(docidtag);
                                        prefsEditor.putLong(PrefKeys.textOf(""), libidtag);
                                        prefsEditor.apply();
                                    }
                                    long uinttypetag = downloadItems2.get(position).getPausedTime();
                                    prefsEditor.putLong(SearchFilter.textOf(""), columntypetag);
                                    prefsEditor.putLong(PrefKeys.textOf(""), uinttypetag);
                                    prefsEditor.apply();
                                    // A status of 2 requires computeRemaining to return the same
                                    // id; a different value shows the permission message and
                                    // stops.
                                    downloadCount = db.lookupStatus(intridtag, prefs.getString(SearchFilter.textOf(""), null), settypetag);
                                    if (downloadCount == 2) {
                                        long requestidtag = db.computeRemaining(libidtag, entertag, settypetag);
                                        if (libidtag != requestidtag) {
                                            showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                            return;
                                        }
                                    }
                                    // With a start date present, today must lie within the item's
                                    // dates, inclusive.
                                    if (searchidtag != null && !searchidtag.isEmpty()) {
                                        Date date = new Date();
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PrefKeys.textOf(""), Locale.ENGLISH);
                                        // Today is formatted with one key pattern and parsed back
                                        // with the item's date pattern, so all three dates go
                                        // through the same parser.
                                        String formattedStartDate = simpleDateFormat.format(date);
                                        String startDate2 = searchidtag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                        assert updatetypetag != null;
                                        String endDate2 = updatetypetag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                        String patterntag = SearchFilter.textOf("");
                                        SimpleDateFormat sdf = new SimpleDateFormat(patterntag, Locale.ENGLISH);
                                        Date startDate = sdf.parse(startDate2);
                                        Date endDate = sdf.parse(endDate2);
                                        Date currentDate = sdf.parse(formattedStartDate);
                                        if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                            Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                        } else {
                                            long values2tag = prefs.getLong(PrefKeys.textOf(""), 0);
                                            long inttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                            long tag2 = prefs.getLong(PrefKeys.textOf(""), 0);
                                            long longitudetag = db.computeLimit(values2tag, instridtag, inttag, tag2, prefs.getString(SearchFilter.textOf(""), null));
                                            long unlimitedtag = db.lookupLongByFiveIds(uinttypetag, instridtag, inttag, tag2, values2tag);
                                            // The view count from the database must be below the
                                            // computed limit; reaching the limit shows the
                                            // views-expired toast.
                                            if (unlimitedtag >= longitudetag) {
                                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            } else {
                                                // A source carrying both key-derived markers is a
                                                // stored object fetched through resolveUrl; any
                                                // other item with a full path goes through
                                                // requestToken.
                                                if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                                    long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                                    File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    String availabletag = path3.getPath();
                                                    StatFs stat = new StatFs(availabletag);
                                                    long blockSize = stat.getBlockSizeLong();
                                                    long availableBlocks = stat.getAvailableBlocksLong();
                                                    // Free space is block size times available blocks:
                                                    // for example, 4096 times 250,000 gives
                                                    // 1,024,000,000 bytes. An item of 2,000,000,000
                                                    // bytes is then refused with a warning, and an
                                                    // unknown size of 0 skips the check.
                                                    long externalbytes = blockSize * availableBlocks;
                                                    if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                    } else {
                                                        resolveUrl();
                                                    }
                                                } else {
                                                    if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                        // requestToken needs a network, which is checked
                                                        // again here.
                                                        requestToken();
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No start date: the date check is skipped, and only the
                                        // view limit and the routing above apply.
                                        long valuestag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long texttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long stringtag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(SearchFilter.textOf(""), null));
                                        long htag = db.lookupLongByFiveIds(uinttypetag, instridtag, texttag, stringtag, valuestag);
                                        if (htag >= linetag) {
                                            Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        } else if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                            long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                            File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String availabletag = path3.getPath();
                                            StatFs stat = new StatFs(availabletag);
                                            long blockSize = stat.getBlockSizeLong();
                                            long availableBlocks = stat.getAvailableBlocksLong();
                                            long externalbytes = blockSize * availableBlocks;
                                            if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            } else {
                                                resolveUrl();
                                            }
                                        } else {
                                            if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                requestToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Wrong size: the file is deleted, and the item goes through the
                                // same checks as a new download.
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete();
                                }
                                String itemidtag = downloadItems2.get(position).getItemId();
                                String arraytag = downloadItems2.get(position).getHost();
                                String column2tag = downloadItems2.get(position).getPassword();
                                cachedSource = downloadItems2.get(position).getFolderName();
                                coverUrl = downloadItems2.get(position).getUrl();
                                iconUrl = downloadItems2.get(position).getSavePath();
                                long intaretag = downloadItems2.get(position).getSequenceNumber();
                                mediaUrl = downloadItems2.get(position).getFullPath();
                                prefsEditor.putString(PrefKeys.textOf(""), itemidtag);
                                prefsEditor.apply();
                                long mintag = 0;
                                if (itemidtag != null && !itemidtag.isEmpty()) {
                                    mintag = Long.parseLong(itemidtag);
                                    prefsEditor.putLong(SearchFilter.textOf(""), mintag);
                                    prefsEditor.apply();
                                }
                                long pausedtimetag = downloadItems2.get(position).getPausedTime();
                                prefsEditor.putLong(PrefKeys.textOf(""), intaretag);
                                prefsEditor.putLong(SearchFilter.textOf(""), pausedtimetag);
                                prefsEditor.apply();
                                downloadCount = db.lookupStatus(intridtag, prefs.getString(PrefKeys.textOf(""), null), settypetag);
                                if (downloadCount == 2) {
                                    long minacquiretag = db.computeRemaining(mintag, entertag, settypetag);
                                    if (mintag != minacquiretag) {
                                        showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                        return;
                                    }
                                }
                                if (arraytag != null && !arraytag.isEmpty()) {
                                    Date weektag = new Date();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SearchFilter.textOf(""), Locale.ENGLISH);
                                    String formattedStartDate = simpleDateFormat.format(weektag);
                                    String startDate2 = arraytag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    assert column2tag != null;
                                    String endDate2 = column2tag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    String daytag = PrefKeys.textOf("");
                                    SimpleDateFormat sdf = new SimpleDateFormat(daytag, Locale.ENGLISH);
                                    Date startDate = sdf.parse(startDate2);
                                    Date endDate = sdf.parse(endDate2);
                                    Date currentDate = sdf.parse(formattedStartDate);
                                    if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                        Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    } else {
                                        long valuestag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long texttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long stringtag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(PrefKeys.textOf(""), null));
                                        long htag = db.lookupLongByFiveIds(pausedtimetag, instridtag, texttag, stringtag, valuestag);
                                        if (htag >= linetag) {
                                            Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        } else {
                                            if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                                long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                                File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String availablelongtag = path.getPath();
                                                StatFs stat = new StatFs(availablelongtag);
                                                long blockSize = stat.getBlockSizeLong();
                                                long availableBlocks = stat.getAvailableBlocksLong();
                                                long size = blockSize * availableBlocks;
                                                if (filelengthtag != 0 && filelengthtag >= size) {
                                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                } else {
                                                    resolveUrl();
                                                }
                                            } else {
                                                if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                    requestToken();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    long i2tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long bigttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long i3tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long unsignedtag = db.computeLimit(i2tag, instridtag, bigttag, i3tag, prefs.getString(PrefKeys.textOf(""), null));
                                    long booleantag = db.lookupLongByFiveIds(pausedtimetag, instridtag, bigttag, i3tag, i2tag);
                                    if (booleantag >= unsignedtag) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    } else if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                        long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String availablelongtag = path.getPath();
                                        StatFs stat = new StatFs(availablelongtag);
                                        long blockSize = stat.getBlockSizeLong();
                                        long availableBlocks = stat.getAvailableBlocksLong();
                                        long size = blockSize * availableBlocks;
                                        if (filelengthtag != 0 && filelengthtag >= size) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        } else {
                                            resolveUrl();
                                        }
                                    } else {
                                        if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                            requestToken();
                                        }
                                    }
                                }
                            }
                        } else {
                            // No file yet: the same id storage, permission, date, limit and
                            // routing steps run, without a deletion.
                            String docidtag = downloadItems2.get(position).getItemId();
                            String searchidtag = downloadItems2.get(position).getHost();
                            String updatetypetag = downloadItems2.get(position).getPassword();
                            cachedSource = downloadItems2.get(position).getFolderName();
                            coverUrl = downloadItems2.get(position).getUrl();
                            iconUrl = downloadItems2.get(position).getSavePath();
                            long columntypetag = downloadItems2.get(position).getSequenceNumber();
                            mediaUrl = downloadItems2.get(position).getFullPath();
                            prefsEditor.putString(SearchFilter.textOf(""), docidtag);
                            prefsEditor.apply();
                            long libidtag = 0;
                            if (docidtag != null && !docidtag.isEmpty()) {
                                libidtag = Long.parseLong(docidtag);
                                prefsEditor.putLong(PrefKeys.textOf(""), libidtag);
                                prefsEditor.apply();
                            }
                            long uinttypetag = downloadItems2.get(position).getPausedTime();
                            prefsEditor.putLong(SearchFilter.textOf(""), columntypetag);
                            prefsEditor.putLong(PrefKeys.textOf(""), uinttypetag);
                            prefsEditor.apply();
                            downloadCount = db.lookupStatus(intridtag, prefs.getString(SearchFilter.textOf(""), null), settypetag);
                            if (downloadCount == 2) {
                                long requestidtag = db.computeRemaining(libidtag, entertag, settypetag);
                                if (libidtag != requestidtag) {
                                    showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            if (searchidtag != null && !searchidtag.isEmpty()) {
                                Date date = new Date();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PrefKeys.textOf(""), Locale.ENGLISH);
                                String formattedStartDate = simpleDateFormat.format(date);
                                String startDate2 = searchidtag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                assert updatetypetag != null;
                                String endDate2 = updatetypetag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                String patterntag = SearchFilter.textOf("");
                                SimpleDateFormat sdf = new SimpleDateFormat(patterntag, Locale.ENGLISH);
                                Date startDate = sdf.parse(startDate2);
                                Date endDate = sdf.parse(endDate2);
                                Date currentDate = sdf.parse(formattedStartDate);
                                if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                } else {
                                    long values2tag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long inttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long tag2 = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long longitudetag = db.computeLimit(values2tag, instridtag, inttag, tag2, prefs.getString(SearchFilter.textOf(""), null));
                                    long unlimitedtag = db.lookupLongByFiveIds(uinttypetag, instridtag, inttag, tag2, values2tag);
                                    if (unlimitedtag >= longitudetag) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    } else {
                                        if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                            long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                            File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String availabletag = path3.getPath();
                                            StatFs stat = new StatFs(availabletag);
                                            long blockSize = stat.getBlockSizeLong();
                                            long availableBlocks = stat.getAvailableBlocksLong();
                                            long externalbytes = blockSize * availableBlocks;
                                            if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            } else {
                                                resolveUrl();
                                            }
                                        } else {
                                            if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                requestToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                long valuestag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long texttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long stringtag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(SearchFilter.textOf(""), null));
                                long htag = db.lookupLongByFiveIds(uinttypetag, instridtag, texttag, stringtag, valuestag);
                                if (htag >= linetag) {
                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                } else if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                    long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                    File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String availabletag = path3.getPath();
                                    StatFs stat = new StatFs(availabletag);
                                    long blockSize = stat.getBlockSizeLong();
                                    long availableBlocks = stat.getAvailableBlocksLong();
                                    long externalbytes = blockSize * availableBlocks;
                                    if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    } else {
                                        resolveUrl();
                                    }
                                } else {
                                    if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                        requestToken();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The display check is skipped because the stored flag is non-zero; the rest
                    // repeats the checks above.
                    String filenametag = downloadItems2.get(position).getItemId();
                    String integertag = downloadItems2.get(position).getRangeHeader();
                    if (integertag != null && !integertag.isEmpty() && integertag.contains(PrefKeys.textOf(""))) {
                        integertag = integertag.replaceAll(SearchFilter.textOf(""), PrefKeys.textOf(""));
                    }
                    int reftypetag = downloadItems2.get(position).getTotalParts();
                    long fieldtag = downloadItems2.get(position).getPausedTime();
                    long idtag = 0;
                    try {
                        idtag = db.lookupLongByTwoIds(fieldtag, instridtag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String outputfilename = SearchFilter.textOf("") + filenametag + PrefKeys.textOf("");
                    String destinationFilePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.textOf("") + outputfilename;
                    File downloadedFile = new File(destinationFilePath);
                    if (downloadedFile.exists()) {
                        if (downloadedFile.length() == idtag && idtag != 0) {
                            if (reftypetag == 2) {
                                // As above, a complete recorded file opens directly.
                                resumeDownload(job, holder, position);
                            } else {
                                String itemidtag = downloadItems2.get(position).getItemId();
                                String arraytag = downloadItems2.get(position).getHost();
                                String column2tag = downloadItems2.get(position).getPassword();
                                cachedSource = downloadItems2.get(position).getFolderName();
                                coverUrl = downloadItems2.get(position).getUrl();
                                iconUrl = downloadItems2.get(position).getSavePath();
                                long intaretag = downloadItems2.get(position).getSequenceNumber();
                                mediaUrl = downloadItems2.get(position).getFullPath();
                                prefsEditor.putString(PrefKeys.textOf(""), itemidtag);
                                prefsEditor.apply();
                                long mintag = 0;
                                if (itemidtag != null && !itemidtag.isEmpty()) {
                                    mintag = Long.parseLong(itemidtag);
                                    prefsEditor.putLong(SearchFilter.textOf(""), mintag);
                                    prefsEditor.apply();
                                }
                                long pausedtimetag = downloadItems2.get(position).getPausedTime();
                                prefsEditor.putLong(PrefKeys.textOf(""), intaretag);
                                prefsEditor.putLong(SearchFilter.textOf(""), pausedtimetag);
                                prefsEditor.apply();
                                downloadCount = db.lookupStatus(intridtag, prefs.getString(PrefKeys.textOf(""), null), settypetag);
                                if (downloadCount == 2) {
                                    long minacquiretag = db.computeRemaining(mintag, entertag, settypetag);
                                    if (mintag != minacquiretag) {
                                        showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                        return;
                                    }
                                }
                                if (arraytag != null && !arraytag.isEmpty()) {
                                    Date weektag = new Date();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SearchFilter.textOf(""), Locale.ENGLISH);
                                    String formattedStartDate = simpleDateFormat.format(weektag);
                                    String startDate2 = arraytag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    assert column2tag != null;
                                    String endDate2 = column2tag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    String daytag = PrefKeys.textOf("");
                                    SimpleDateFormat sdf = new SimpleDateFormat(daytag, Locale.ENGLISH);
                                    Date startDate = sdf.parse(startDate2);
                                    Date endDate = sdf.parse(endDate2);
                                    Date currentDate = sdf.parse(formattedStartDate);
                                    if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                        Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    } else {
                                        long valuestag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long texttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long stringtag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(PrefKeys.textOf(""), null));
                                        long htag = db.lookupLongByFiveIds(pausedtimetag, instridtag, texttag, stringtag, valuestag);
                                        if (htag >= linetag) {
                                            Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        } else {
                                            if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                                long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                                File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String availablelongtag = path.getPath();
                                                StatFs stat = new StatFs(availablelongtag);
                                                long blockSize = stat.getBlockSizeLong();
                                                long availableBlocks = stat.getAvailableBlocksLong();
                                                long size = blockSize * availableBlocks;
                                                if (filelengthtag != 0 && filelengthtag >= size) {
                                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                } else {
                                                    resolveUrl();
                                                }
                                            } else {
                                                if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                    requestToken();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    long i2tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long bigttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long i3tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long unsignedtag = db.computeLimit(i2tag, instridtag, bigttag, i3tag, prefs.getString(PrefKeys.textOf(""), null));
                                    long booleantag = db.lookupLongByFiveIds(pausedtimetag, instridtag, bigttag, i3tag, i2tag);
                                    if (booleantag >= unsignedtag) {
                                        Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    } else if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                        long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String availablelongtag = path.getPath();
                                        StatFs stat = new StatFs(availablelongtag);
                                        long blockSize = stat.getBlockSizeLong();
                                        long availableBlocks = stat.getAvailableBlocksLong();
                                        long size = blockSize * availableBlocks;
                                        if (filelengthtag != 0 && filelengthtag >= size) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        } else {
                                            resolveUrl();
                                        }
                                    } else {
                                        if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                            requestToken();
                                        }
                                    }
                                }
                            }
                        } else {
                            // A size mismatch in this branch also deletes the file first.
                            if (downloadedFile.exists()) {
                                downloadedFile.delete();
                            }
                            String docidtag = downloadItems2.get(position).getItemId();
                            String searchidtag = downloadItems2.get(position).getHost();
                            String updatetypetag = downloadItems2.get(position).getPassword();
                            cachedSource = downloadItems2.get(position).getFolderName();
                            coverUrl = downloadItems2.get(position).getUrl();
                            iconUrl = downloadItems2.get(position).getSavePath();
                            long columntypetag = downloadItems2.get(position).getSequenceNumber();
                            mediaUrl = downloadItems2.get(position).getFullPath();
                            prefsEditor.putString(SearchFilter.textOf(""), docidtag);
                            prefsEditor.apply();
                            long libidtag = 0;
                            if (docidtag != null && !docidtag.isEmpty()) {
                                libidtag = Long.parseLong(docidtag);
                                prefsEditor.putLong(PrefKeys.textOf(""), libidtag);
                                prefsEditor.apply();
                            }
                            long uinttypetag = downloadItems2.get(position).getPausedTime();
                            prefsEditor.putLong(SearchFilter.textOf(""), columntypetag);
                            prefsEditor.putLong(PrefKeys.textOf(""), uinttypetag);
                            prefsEditor.apply();
                            downloadCount = db.lookupStatus(intridtag, prefs.getString(SearchFilter.textOf(""), null), settypetag);
                            if (downloadCount == 2) {
                                long requestidtag = db.computeRemaining(libidtag, entertag, settypetag);
                                if (libidtag != requestidtag) {
                                    showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            if (searchidtag != null && !searchidtag.isEmpty()) {
                                Date date = new Date();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PrefKeys.textOf(""), Locale.ENGLISH);
                                String formattedStartDate = simpleDateFormat.format(date);
                                String startDate2 = searchidtag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                assert updatetypetag != null;
                                String endDate2 = updatetypetag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                String patterntag = SearchFilter.textOf("");
                                SimpleDateFormat sdf = new SimpleDateFormat(patterntag, Locale.ENGLISH);
                                Date startDate = sdf.parse(startDate2);
                                Date endDate = sdf.parse(endDate2);
                                Date currentDate = sdf.parse(formattedStartDate);
                                if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                } else {
                                    long values2tag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long inttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long tag2 = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long longitudetag = db.computeLimit(values2tag, instridtag, inttag, tag2, prefs.getString(SearchFilter.textOf(""), null));
                                    long unlimitedtag = db.lookupLongByFiveIds(uinttypetag, instridtag, inttag, tag2, values2tag);
                                    if (unlimitedtag >= longitudetag) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    } else {
                                        if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                            long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                            File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String availabletag = path3.getPath();
                                            StatFs stat = new StatFs(availabletag);
                                            long blockSize = stat.getBlockSizeLong();
                                            long availableBlocks = stat.getAvailableBlocksLong();
                                            long externalbytes = blockSize * availableBlocks;
                                            if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            } else {
                                                resolveUrl();
                                            }
                                        } else {
                                            if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                requestToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                long valuestag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long texttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long stringtag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(SearchFilter.textOf(""), null));
                                long htag = db.lookupLongByFiveIds(uinttypetag, instridtag, texttag, stringtag, valuestag);
                                if (htag >= linetag) {
                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                } else if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                    long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                    File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String availabletag = path3.getPath();
                                    StatFs stat = new StatFs(availabletag);
                                    long blockSize = stat.getBlockSizeLong();
                                    long availableBlocks = stat.getAvailableBlocksLong();
                                    long externalbytes = blockSize * availableBlocks;
                                    if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    } else {
                                        resolveUrl();
                                    }
                                } else {
                                    if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                        requestToken();
                                    }
                                }
                            }
                        }
                    } else {
                        // No local file: straight to the id, permission, date and limit checks.
                        String itemidtag = downloadItems2.get(position).getItemId();
                        String arraytag = downloadItems2.get(position).getHost();
                        String column2tag = downloadItems2.get(position).getPassword();
                        cachedSource = downloadItems2.get(position).getFolderName();
                        coverUrl = downloadItems2.get(position).getUrl();
                        iconUrl = downloadItems2.get(position).getSavePath();
                        long intaretag = downloadItems2.get(position).getSequenceNumber();
                        mediaUrl = downloadItems2.get(position).getFullPath();
                        prefsEditor.putString(PrefKeys.textOf(""), itemidtag);
                        prefsEditor.apply();
                        long mintag = 0;
                        if (itemidtag != null && !itemidtag.isEmpty()) {
                            mintag = Long.parseLong(itemidtag);
                            prefsEditor.putLong(SearchFilter.textOf(""), mintag);
                            prefsEditor.apply();
                        }
                        long pausedtimetag = downloadItems2.get(position).getPausedTime();
                        prefsEditor.putLong(PrefKeys.textOf(""), intaretag);
                        prefsEditor.putLong(SearchFilter.textOf(""), pausedtimetag);
                        prefsEditor.apply();
                        downloadCount = db.lookupStatus(intridtag, prefs.getString(PrefKeys.textOf(""), null), settypetag);
                        if (downloadCount == 2) {
                            long minacquiretag = db.computeRemaining(mintag, entertag, settypetag);
                            if (mintag != minacquiretag) {
                                showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                        }
                        if (arraytag != null && !arraytag.isEmpty()) {
                            Date weektag = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SearchFilter.textOf(""), Locale.ENGLISH);
                            String formattedStartDate = simpleDateFormat.format(weektag);
                            String startDate2 = arraytag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                            assert column2tag != null;
                            String endDate2 = column2tag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                            String daytag = PrefKeys.textOf("");
                            SimpleDateFormat sdf = new SimpleDateFormat(daytag, Locale.ENGLISH);
                            Date startDate = sdf.parse(startDate2);
                            Date endDate = sdf.parse(endDate2);
                            Date currentDate = sdf.parse(formattedStartDate);
                            if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            } else {
                                long valuestag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long texttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long stringtag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(PrefKeys.textOf(""), null));
                                long htag = db.lookupLongByFiveIds(pausedtimetag, instridtag, texttag, stringtag, valuestag);
                                if (htag >= linetag) {
                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                } else {
                                    if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                        long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String availablelongtag = path.getPath();
                                        StatFs stat = new StatFs(availablelongtag);
                                        long blockSize = stat.getBlockSizeLong();
                                        long availableBlocks = stat.getAvailableBlocksLong();
                                        long size = blockSize * availableBlocks;
                                        if (filelengthtag != 0 && filelengthtag >= size) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        } else {
                                            resolveUrl();
                                        }
                                    } else {
                                        if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                            requestToken();
                                        }
                                    }
                                }
                            }
                        } else {
                            long i2tag = prefs.getLong(SearchFilter.textOf(""), 0);
                            long bigttag = prefs.getLong(PrefKeys.textOf(""), 0);
                            long i3tag = prefs.getLong(SearchFilter.textOf(""), 0);
                            long unsignedtag = db.computeLimit(i2tag, instridtag, bigttag, i3tag, prefs.getString(PrefKeys.textOf(""), null));
                            long booleantag = db.lookupLongByFiveIds(pausedtimetag, instridtag, bigttag, i3tag, i2tag);
                            if (booleantag >= unsignedtag) {
                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            } else if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String availablelongtag = path.getPath();
                                StatFs stat = new StatFs(availablelongtag);
                                long blockSize = stat.getBlockSizeLong();
                                long availableBlocks = stat.getAvailableBlocksLong();
                                long size = blockSize * availableBlocks;
                                if (filelengthtag != 0 && filelengthtag >= size) {
                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                } else {
                                    resolveUrl();
                                }
                            } else {
                                if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                    requestToken();
                                }
                            }
                        }
                    }
                }
            } else {
                // Offline, only an existing, complete and recorded file is opened. A complete file
                // without that record, or a mismatched file, is deleted and the download message
                // shown. With no file, nothing happens.
                String filenametag = downloadItems2.get(position).getItemId();
                String integertag = downloadItems2.get(position).getRangeHeader();
                if (integertag != null && !integertag.isEmpty() && integertag.contains(SearchFilter.textOf(""))) {
                    integertag = integertag.replaceAll(PrefKeys.textOf(""), SearchFilter.textOf(""));
                }
                int reftypetag = downloadItems2.get(position).getTotalParts();
                long fieldtag = downloadItems2.get(position).getPausedTime();
                long idtag = 0;
                try {
                    idtag = db.lookupLongByTwoIds(fieldtag, instridtag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String outputfilename = PrefKeys.textOf("") + filenametag + SearchFilter.textOf("");
                String destinationFilePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + PrefKeys.textOf("") + outputfilename;
                File downloadedFile = new File(destinationFilePath);
                if (downloadedFile.exists()) {
                    if (downloadedFile.length() == idtag && idtag != 0) {
                        if (reftypetag == 2) {
                            resumeDownload(job, holder, position);
                        } else {
                            if (downloadedFile.exists()) {
                                downloadedFile.delete();
                            }
                            showMessageDialog(resources.getString(R.string.Content_Adapter_File_Download));
                        }
                    } else {
                        if (downloadedFile.exists()) {
                            downloadedFile.delete();
                        }
                        showMessageDialog(resources.getString(R.string.Content_Adapter_File_Download));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound actions are routed to the checked tap handler.
     */
    public void onBindItem(DownloadJob job, DownloadViewHolder2 holder, int position) {
        handleDownloadClick(job, holder, position);
    }

    /**
     * Shows the details dialog of one item. Types 1 to 9 show description, size, duration,
     * last-played date, full description and the copy button. Type 10 shows exam dates and
     * instructions for MCQ (error count 1) or theory (error count 2). The report button hides when
     * the error count is 2, and the rate button gets ConfirmDismissListener.
     */
    public void showInfoDialog(int position) {
        try {
            loadingDialog = new Dialog(activity);
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(R.layout.display_info_content);
            TextView shortDec = loadingDialog.findViewById(R.id.short_decs_);
            TextView sizeMB = loadingDialog.findViewById(R.id.size_in_mb);
            TextView duration = loadingDialog.findViewById(R.id.duration_of_contnet);
            TextView lastPlayedDate = loadingDialog.findViewById(R.id.last_played_date);
            TextView fullDesc = loadingDialog.findViewById(R.id.long_desc);

            TextView startMcqDate = loadingDialog.findViewById(R.id.start_mcq_date);
            TextView endMcqDate = loadingDialog.findViewById(R.id.mcq_end_date);

            TextView startTheoryDate = loadingDialog.findViewById(R.id.start_date_theory);
            TextView endTheoryDate = loadingDialog.findViewById(R.id.end_date_theory);

            TextView examInstruction = loadingDialog.findViewById(R.id.exam_instructions2);

            LinearLayout shortDecLA = loadingDialog.findViewById(R.id.short_des);
            LinearLayout sizeLA = loadingDialog.findViewById(R.id.size_m);
            LinearLayout durationLA = loadingDialog.findViewById(R.id.duration_);
            LinearLayout lastPlayedLA = loadingDialog.findViewById(R.id.last_played);
            LinearLayout fullDescLA = loadingDialog.findViewById(R.id.full_desc);

            LinearLayout startMcqDateLA = loadingDialog.findViewById(R.id.start_date_mcq_l);
            LinearLayout endMcqDateLA = loadingDialog.findViewById(R.id.end_mcq_date_l);

            LinearLayout startTheoryDateLA = loadingDialog.findViewById(R.id.start_date_theory_l);
            LinearLayout endTheoryDateLA = loadingDialog.findViewById(R.id.end_date_theory_l);

            LinearLayout examInstructionLA = loadingDialog.findViewById(R.id.exam_instructions1);

            Button copyContentShareBtn = loadingDialog.findViewById(R.id.copy_content_);

            int errorCount = downloadItems2.get(position).getErrorCount(); //If error count = 2 then hide report btn
            int segmentIndex = downloadItems2.get(position).getSegmentIndex(); // If segmentIndex value is 10 then show exam fields

            // Types 1 to 9 hide the exam-only rows and show the general rows that have values.
            if (segmentIndex == 1 || segmentIndex == 2 || segmentIndex == 3 || segmentIndex == 4 || segmentIndex == 5 || segmentIndex == 6 || segmentIndex == 7 || segmentIndex == 8 || segmentIndex == 9) {

                startMcqDateLA.setVisibility(View.GONE);
                endMcqDateLA.setVisibility(View.GONE);

                startTheoryDateLA.setVisibility(View.GONE);
                endTheoryDateLA.setVisibility(View.GONE);

                examInstructionLA.setVisibility(View.GONE);

                // The remote-name value is the short description.
                String shortDescString = downloadItems2.get(position).getRemoteName();
                if (shortDescString != null && !shortDescString.isEmpty()) {
                    shortDecLA.setVisibility(View.VISIBLE);
                    shortDec.setText(shortDescString);
                } else {
                    shortDecLA.setVisibility(View.GONE);
                }

                // The connect-time value holds the size in bytes.
                long fileSize = downloadItems2.get(position).getConnectTime();

                if (fileSize != 0) {
                    sizeLA.setVisibility(View.VISIBLE);
                    // Integer division: 5,242,880 bytes gives 5120 KB and 5 MB, so MB is shown,
                    // while 800,000 bytes gives 781 KB and 0 MB, so KB is shown.
                    long sizeInKb = fileSize / 1024;
                    long sizeInMb = sizeInKb / 1024;

                    if (sizeInMb != 0) {
                        sizeMB.setText(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("") + sizeInMb + SearchFilter.decodeString(""));
                    } else {
                        sizeMB.setText(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("") + sizeInKb + SearchFilter.decodeString(""));
                    }
                } else {
                    sizeLA.setVisibility(View.GONE);
                }


                //Duration in seconds, shown as hours, minutes or seconds
                int duration1 = downloadItems2.get(position).getSequenceNumber();

                if (duration1 != 0) {
                    durationLA.setVisibility(View.VISIBLE);
                    int Hours, Mins, Secs;
                    // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, and hours and minutes
                    // are shown. 125 gives 2 minutes and 5 seconds, and 45 shows seconds only.
                    Hours = duration1 / 3600;
                    Mins = (duration1 % 3600) / 60;
                    Secs = duration1 % 60;
                    String formattedValue;
                    if (Hours != 0) {
                        formattedValue = Hours + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("") + Mins + SearchFilter.decodeString("") + resources.getString(R.string.NewRioActivity_Hr);
                    } else if (Mins != 0) {
                        formattedValue = Mins + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("") + Secs + SearchFilter.decodeString("") + resources.getString(R.string.NewRioActivity_Min);
                    } else {
                        formattedValue = Secs + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("") + resources.getString(R.string.NewRioActivity_Sec);
                    }
                    duration.setText(formattedValue + "");
                } else {
                    durationLA.setVisibility(View.GONE);
                }

                // The proxy-url value is the last-played date text.
                String lastPlayedDate1 = downloadItems2.get(position).getProxyUrl();
                if (lastPlayedDate1 != null && !lastPlayedDate1.isEmpty()) {
                    lastPlayedLA.setVisibility(View.VISIBLE);
                    lastPlayedDate.setText(lastPlayedDate1);
                } else {
                    lastPlayedLA.setVisibility(View.GONE);
                }

                // The file-extension value is the full description.
                String fullDesc1 = downloadItems2.get(position).getFileExtension();
                if (fullDesc1 != null && !fullDesc1.isEmpty()) {
                    fullDescLA.setVisibility(View.VISIBLE);
                    fullDesc.setText(fullDesc1);
                } else {
                    fullDescLA.setVisibility(View.GONE);
                }

                String baseUrlEx = downloadItems2.get(position).getMethod();
                // Copy is offered only for methods containing one of two key-derived markers.
                if (baseUrlEx != null && !baseUrlEx.isEmpty()) {
                    if (baseUrlEx.contains(SearchFilter.decodeString("")) || baseUrlEx.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""))) {
                        copyContentShareBtn.setVisibility(View.VISIBLE);
                    } else {
                        copyContentShareBtn.setVisibility(View.GONE);
                    }
                } else {
                    copyContentShareBtn.setVisibility(View.GONE);
                }
            }

            // Type 10 hides the general rows and shows the exam rows instead.
            if (segmentIndex == 10) {
                shortDecLA.setVisibility(View.GONE);
                sizeLA.setVisibility(View.GONE);
                durationLA.setVisibility(View.GONE);
                lastPlayedLA.setVisibility(View.GONE);
                fullDescLA.setVisibility(View.GONE);

                copyContentShareBtn.setVisibility(View.GONE);

                int errorCount1 = downloadItems2.get(position).getErrorCount(); //1 shows MCQ dates, 2 shows theory dates

                if (errorCount1 == 1) {

                    startTheoryDateLA.setVisibility(View.GONE);
                    endTheoryDateLA.setVisibility(View.GONE);

                    // MCQ dates come from the start-date and md5-hash values.
                    String mcqStartDate = downloadItems2.get(position).getStartDate();
                    String mcqEndDate = downloadItems2.get(position).getMd5Hash();

                    if (mcqStartDate != null && !mcqStartDate.isEmpty()) {

                        mcqStartDate = mcqStartDate.replace(SearchFilter.decodeString(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""));
                        // Dates are parsed with one key pattern and reformatted with another. An
                        // unreadable date throws, and the dialog is not shown.
                        Date mcqStartDateD = new SimpleDateFormat(SearchFilter.decodeString(""), Locale.ENGLISH).parse(mcqStartDate);
                        assert mcqStartDateD != null;
                        String mcqStartDate1 = new SimpleDateFormat(PrefKeys.decodeString(""), Locale.ENGLISH).format(mcqStartDateD.getTime());
                        assert mcqEndDate != null;
                        mcqEndDate = mcqEndDate.replace(SearchFilter.decodeString(""), PrefKeys.decodeString(""));
                        Date mcqEndDateD = new SimpleDateFormat(SearchFilter.decodeString(""), Locale.ENGLISH).parse(mcqEndDate);
                        assert mcqEndDateD != null;
                        String mcqEndDate1 = new SimpleDateFormat(PrefKeys.decodeString(""), Locale.ENGLISH).format(mcqEndDateD.getTime());
                        startMcqDate.setText(mcqStartDate1);
                        endMcqDate.setText(mcqEndDate1);
                    } else {
                        startMcqDateLA.setVisibility(View.GONE);
                        endMcqDateLA.setVisibility(View.GONE);
                    }

                    String instructions = downloadItems2.get(position).getTitle();

                    if (instructions != null && !instructions.isEmpty()) {
                        if (instructions.matches("")) {
                            examInstructionLA.setVisibility(View.GONE);
                        } else {
                            examInstructionLA.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                examInstruction.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                examInstruction.setText(Html.fromHtml(instructions));
                            }
                        }
                    } else {
                        examInstructionLA.setVisibility(View.GONE);
                    }

                }
                if (errorCount1 == 2) {

                    startMcqDateLA.setVisibility(View.GONE);
                    endMcqDateLA.setVisibility(View.GONE);

                    String theoryStartDate = downloadItems2.get(position).getCacheKey();
                    // Theory dates come from the cache-key and headers values.
                    String theoryEndDate = downloadItems2.get(position).getHeaders();

                    // Without a start date, both theory date rows hide.
                    if (theoryStartDate != null && !theoryStartDate.isEmpty()) {

                        theoryStartDate = theoryStartDate.replace(SearchFilter.decodeString(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""));
                        Date theoryStartDateD = new SimpleDateFormat(SearchFilter.decodeString(""), Locale.ENGLISH).parse(theoryStartDate);
                        assert theoryStartDateD != null;
                        String theoryStartDate1 = new SimpleDateFormat(PrefKeys.decodeString(""), Locale.ENGLISH).format(theoryStartDateD.getTime());
                        assert theoryEndDate != null;
                        theoryEndDate = theoryEndDate.replace(SearchFilter.decodeString(""), PrefKeys.decodeString(""));
                        Date theoryEndDateD = new SimpleDateFormat(SearchFilter.decodeString(""), Locale.ENGLISH).parse(theoryEndDate);
                        assert theoryEndDateD != null;
                        String theoryEndDate1 = new SimpleDateFormat(PrefKeys.decodeString(""), Locale.ENGLISH).format(theoryEndDateD.getTime());
                        startTheoryDate.setText(theoryStartDate1);
                        endTheoryDate.setText(theoryEndDate1);
                    } else {
                        startTheoryDateLA.setVisibility(View.GONE);
                        endTheoryDateLA.setVisibility(View.GONE);
                    }

                    String instructions = downloadItems2.get(position).getTitle();

                    if (instructions != null && !instructions.isEmpty()) {
                        if (instructions.matches("")) {
                            examInstructionLA.setVisibility(View.GONE);
                        } else {
                            examInstructionLA.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                examInstruction.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                examInstruction.setText(Html.fromHtml(instructions));
                            }
                        }
                    } else {
                        examInstructionLA.setVisibility(View.GONE);
                    }
                }
            }

            Button cancel1Btn = loadingDialog.findViewById(R.id.cancel1_btnc);
            cancel1Btn.setOnClickListener(new LoadingDialogDismissListener(this));

            Button reportBtn = loadingDialog.findViewById(R.id.report_);

            // An error count of 2 hides report.
            if (errorCount == 2) {
                reportBtn.setVisibility(View.GONE);
            } else {
                reportBtn.setVisibility(View.VISIBLE);
            }

            DatabaseHelper db = new DatabaseHelper(activity);
            // Report gets the position and the DatabaseHelper.
            reportBtn.setOnClickListener(new ItemActionListener(this, position, db));

            copyContentShareBtn.setOnClickListener(new CopyTextClickListener(this, position));

            Button rateContentBtn = loadingDialog.findViewById(R.id.rate_content_);
            rateContentBtn.setOnClickListener(new ConfirmDismissListener(this));

            // Shown cancelable, unlike the exam dialogs.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a finished download after dismissing progressDialog2. When the file is present and
     * coverUrl carries both key-derived markers, it opens the key-named vault file in the
     * Downloads directory through openFile, or requests it when that file is missing.
     */
    public void openDownloadedFile(String filePath) {
        try {

            // progressDialog2 must exist, so loadData or requestContent must have run.
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            File file = new File(filePath);

            if (file.exists()) {
                // coverUrl must contain both markers; otherwise the key-not-found toast appears.
                if (coverUrl.contains(SearchFilter.decodeString("")) && coverUrl.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""))) {
                    String startingPart1 = coverUrl.split(SearchFilter.decodeString(""))[0];
                    // coverUrl keeps only the part after the separator from here on.
                    coverUrl = coverUrl.split(SearchFilter.decodeString(""))[1];
                    String destinationPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.decodeString("") + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("");
                    File destinationFile = new File(destinationPath);
                    // An existing vault file is opened; a missing one is requested.
                    if (destinationFile.exists()) {
                        openFile(destinationFile);
                    } else {
                        requestContent("");
                    }
                } else {
                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Key_NF), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }

            } else {
                // A missing file means the download has not finished.
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures a Downloader for one job, allowing roaming, metered networks on Android 4.1 and
     * later, and both network types. The download is visible in the system downloads list and
     * scanned by the media scanner, with notification visibility from defaultCount. The readable
     * size of the last-attempt value is the description, and the job's destination subfolder is
     * the title. The holder's current listener receives progress, so bindClickListener must have
     * run.
     */
    Downloader buildDownloader(DownloadViewHolder2 holder, DownloadJob downloadJob) {
        Downloader downloader = Downloader.getInstance(activity)
                .setListener(holder.downloadListener).setUrl(downloadJob.getUri()).setToken(downloadJob.getToken())
                .setKeptAllDownload(false)
                .setAllowedOverRoaming(true).setVisibleInDownloadsUi(true)
                .setDescription(Utils.readableFileSize(downloadJob.getLastAttemptTime()))
                .setScanningByMediaScanner(true).setNotificationVisibility(defaultCount)
                // mobile and Wi-Fi networks
                .setAllowedNetworkTypes(3)
                .setDestinationDir(destinationDir, downloadJob.getDestinationDir())
                .setNotificationTitle(downloadJob.getDestinationDir());
        // setAllowedOverMetered is only called from Android 4.1 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            downloader.setAllowedOverMetered(true);
        }
        return downloader;
    }

    Downloader getDownloader(DownloadViewHolder2 holder, DownloadJob downloadJob) {
        return buildDownloader(holder, downloadJob);
    }

    /**
     * Static route to buildDownloader for callers that hold only the adapter.
     */
    static Downloader findDownloadItem(DownloadAdapter2 adapter, DownloadViewHolder2 holder, DownloadJob downloadJob) {
        return adapter.buildDownloader(holder, downloadJob);
    }

    /**
     * Shows progressDialog2 and, when online, enqueues downloadFile for the given address with
     * FileDownloadCallback2. Offline, nothing happens.
     */
    public void requestContent(String url) {
        try {
            if (isNetworkAvailable()) {
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                // The client is built again inside the Retrofit builder, with the same timeouts.
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
                RioApiService apiService = retrofit.create(RioApiService.class);
                apiService.downloadFile(url).enqueue(new FileDownloadCallback2(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final ActionListener createProgressListener(final DownloadViewHolder2 holder, final RoundCornerProgressBar progressBar, final DownloadJob docDownloadItem, int position) {
        return new DeleteActionListener(this, docDownloadItem, holder, progressBar);
    }

    /**
     * Lists stored report entries for three preference values in a full-screen dialog; with no
     * entries, a toast is shown and no dialog.
     */
    public void showReportDialog() {
        try {
            // Light theme and not cancelable, so only the cancel button closes it.
            cancelDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            cancelDialog.setCancelable(false);
            cancelDialog.setContentView(R.layout.display_report);
            reportList = cancelDialog.findViewById(R.id.sublist);
            Button cancel1Button = cancelDialog.findViewById(R.id.cancel1_btn1);
            cancel1Button.setOnClickListener(new DismissClickListener(this));
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            long fromTime = prefs.getLong(SearchFilter.decodeString(""), 0);
            long toTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""), 0);
            long slot = prefs.getLong(SearchFilter.decodeString(""), 0);
            dataList = new ArrayList<>();

            if (dataList.size() > 0) {
                entryArray = null;
                dataList.clear();
            }

            // The second preference value is passed first.
            entryArray = databaseHelper.loadEntries(toTime, fromTime, slot);
            if (entryArray.length == 0) {
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // The same label is put in every row.
            String label = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""), null);

            for (int i = 0; i < entryArray.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put(SearchFilter.decodeString(""), entryArray[i].getRank() + "");
                map.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""), entryArray[i].getMask() + "");
                map.put(SearchFilter.decodeString(""), entryArray[i].getSlot() + "");
                map.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""), entryArray[i].getTtl() + "");
                map.put(SearchFilter.decodeString(""), label);
                dataList.add(map);
            }
            ExamReportAdapter adapterQuizReport = new ExamReportAdapter(activity, dataList);
            reportList.setAdapter(adapterQuizReport);
            // Item taps go to EmptyItemClickListener.
            reportList.setOnItemClickListener(new EmptyItemClickListener(this));
            cancelDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    TextView dateLabel;
    TextView endDateView;
    TextView attemptedView;
    ArrayList<HashMap<String, String>> examRows;
    String descriptionHtml = null;

    /**
     * Builds the theory exam dialog: paper details go into the header views, with dates shifted by
     * 5 hours 30 minutes, and the exam name is saved to preferences. A numbered list of stored
     * theory exams follows. Either query being empty shows a toast and no dialog. With several
     * papers the last one's values remain, including descriptionHtml.
     */
    public void showExamDialog2() {
        try {
            loadingDialog = new Dialog(
                    activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.theory_exam_instructions);
            statusView = loadingDialog.findViewById(R.id.Exam_Name_);
            dateLabel = loadingDialog.findViewById(R.id.Total_Marks_exam);
            durationView2 = loadingDialog.findViewById(R.id.TotalDurationExam);
            sizeText = loadingDialog.findViewById(R.id.startdate_exam);
            endDateView = loadingDialog.findViewById(R.id.enddateexam);
            instructionsView = loadingDialog.findViewById(R.id.exam_instructions);
            attemptedView = loadingDialog.findViewById(R.id.ExamAttemptedno);
            ListView listView = loadingDialog.findViewById(R.id.sublist);

            DatabaseHelper db = new DatabaseHelper(activity);
            String date = null;
            String enddate = null;
            // The goal, child and course numbers and the attempted count come from preferences.
            long goalNo = prefs.getLong(SearchFilter.decrypt(""), 0);
            long childNo = prefs.getLong(PrefKeys.decrypt(""), 0);
            int attempted = prefs.getInt(SearchFilter.decrypt(""), 0);
            long courseNo = prefs.getLong(PrefKeys.decrypt(""), 0);

            // Papers are queried with the child number first.
            downloadItems = db.queryPapersInRange(childNo, goalNo, courseNo);

            if (downloadItems.length == 0) {
                FancyToast.makeText(activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            for (int i = 0; i < downloadItems.length; i++) {
                String Name = downloadItems[i].getName();
                String totalMarks = downloadItems[i].getTotalMarks();
                descriptionHtml = downloadItems[i].getDescription();
                int Duration = downloadItems[i].getDuration();
                int exambtnshow = downloadItems[i].getAttemptedCount();
                date = downloadItems[i].getStartDate();
                enddate = downloadItems[i].getEndDate();

                SimpleDateFormat format = new SimpleDateFormat(
                        SearchFilter.decrypt(""),
                        Locale.ENGLISH);
                // An empty date is shown as it is, without shifting.
                if (date != null && !date.isEmpty()) {
                    Date dateObject;
                    String dateString = date.replace(PrefKeys.decrypt(""),
                            SearchFilter.decrypt(""));
                    dateObject = format.parse(dateString);
                    assert dateObject != null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateObject);
                    // A stored 09:15 becomes 14:45, and the result is formatted back with the same
                    // pattern.
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    date = format.format(calendar.getTime());
                }
                if (enddate != null && !enddate.isEmpty()) {
                    Date endDateObject;
                    String enddatestring = enddate.replace(PrefKeys.decrypt(""),
                            SearchFilter.decrypt(""));
                    endDateObject = format.parse(enddatestring);
                    assert endDateObject != null;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(endDateObject);
                    calendar1.add(Calendar.HOUR, 5);
                    calendar1.add(Calendar.MINUTE, 30);
                    enddate = format.format(calendar1.getTime());
                }

                statusView.setText(Name);
                dateLabel.setText(totalMarks);
                sizeText.setText(date);
                endDateView.setText(enddate);
                // The paper's attempted count is shown as text.
                attemptedView.setText(exambtnshow + "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructionsView.setText(Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    instructionsView.setText(Html.fromHtml(descriptionHtml));
                }

                if (Duration != 0) {
                    // 3725 seconds gives 1, 2 and 5, as in showExamDialog.
                    int hours = Duration / 3600;
                    int minutes = (Duration % 3600) / 60;
                    int secs = Duration % 60;
                    String time = String.format(PrefKeys.decrypt(""),
                            hours, minutes, secs);
                    durationView2.setText(time);
                } else {
                    durationView2.setText(SearchFilter.decrypt(""));
                }
                // The exam name of each paper is saved, so the last one remains.
                prefsEditor.putString(PrefKeys.decrypt(""), Name);
                prefsEditor.apply();

            }

            // Theory exams for the child and goal numbers and two more stored values.
            exams = db.queryTheoryExams(childNo, goalNo,
                    prefs.getLong(SearchFilter.decrypt(""), 0),
                    prefs.getLong(PrefKeys.decrypt(""), 0));

            if (exams.length == 0) {
                FancyToast.makeText(activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }
            examRows = new ArrayList<>();
            if (examRows.size() > 0) {
                examRows.clear();
            }
            for (int i = 0; i < exams.length; i++) {

                // Row numbers start at 1.
                int sno = i + 1;
                HashMap<String, String> hashMap = new HashMap<>();


                hashMap.put(SearchFilter.decrypt(""), "" + sno);
                hashMap.put(PrefKeys.decrypt(""), "" + exams[i].getPaperId());
                hashMap.put(SearchFilter.decrypt(""), "" + exams[i].getExamNo());
                hashMap.put(PrefKeys.decrypt(""), "" + exams[i].getTotalMarks());
                hashMap.put(SearchFilter.decrypt(""), exams[i].getQuestionPaperFile());
                hashMap.put(PrefKeys.decrypt(""), exams[i].getModelAnswerFile());
                hashMap.put(SearchFilter.decrypt(""), "" + exams[i].getObtainedMarks());
                hashMap.put(PrefKeys.decrypt(""), "" + exams[i].getAttemptNo());
                hashMap.put(SearchFilter.decrypt(""), "" + exams[i].getStatus());
                // Every row carries the same shifted dates, attempted count and two ids.
                hashMap.put(PrefKeys.decrypt(""), date);
                hashMap.put(SearchFilter.decrypt(""), enddate);
                hashMap.put(PrefKeys.decrypt(""), attempted + "");
                hashMap.put(SearchFilter.decrypt(""), childNo + "");
                hashMap.put(PrefKeys.decrypt(""), courseNo + "");
                hashMap.put(SearchFilter.decrypt(""), exams[i].getRemarks());
                examRows.add(hashMap);
            }
            TheoryExamsDisplayAdapter theoryExamsDisplayAdapter = new TheoryExamsDisplayAdapter(activity, examRows);
            listView.setAdapter(theoryExamsDisplayAdapter);
            // List taps go to NoOpItemClickListener2.
            listView.setOnItemClickListener(new NoOpItemClickListener2(this));
            Button instuctionbutton = loadingDialog.findViewById(R.id.Instructions_button);
            // Instructions, question paper, model answer and cancel each get a listener built only
            // with the adapter.
            instuctionbutton.setOnClickListener(new DownloadClickListener2(this));
            Button queBtn = loadingDialog.findViewById(R.id.question_paper_file);
            queBtn.setOnClickListener(new OpenFileClickListener2(this));
            Button modelbtn = loadingDialog.findViewById(R.id.model_ans_paper);
            modelbtn.setOnClickListener(new OpenLinkListener(this));
            Button canceldialog = loadingDialog.findViewById(R.id.cancel1_btnc);
            canceldialog.setOnClickListener(new DismissSecondaryDialogListener(this));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given HTML in a non-cancelable dialog with one close button.
     */
    public void showInstructionsDialog(String html) {
        try {
            final Dialog dialog = new Dialog(
                    activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView instructionsText = dialog.findViewById(R.id.exam_instructions);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                instructionsText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            } else {
                instructionsText.setText(Html.fromHtml(html));
            }

            Button instuctionbutton = dialog.findViewById(R.id.cancel_button);
            instuctionbutton.setOnClickListener(new DialogDismissClickListener3(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Access state of the item being opened, looked up by the open listeners before the permission check.
    int accessLevel;
    // Progress dialog of the version check that runs before a theory exam opens.
    ProgressDialog loadingDialog2;

    // Default port of the local content server when none was stored.
    int getDefaultCount() {
        // Returns the shared static value, declared as 1.
        return defaultCount;
    }

    // Redraws the rows after stored download data changed.
    void refreshAdapter() {
        // Rebinds every row, so each visible one repeats its file checks and database writes.
        notifyDataSetChanged();
    }

    // The info button of a row, once the item's state is stored: its details dialog (rate, report, history).
    void refreshItem(int position) {
        // Rebuilds loadingDialog as the details dialog for this position.
        showInfoDialog(position);
    }

    // Redraws one row after the options of its item were stored.
    void applySelection(int position) {
        // Reruns onBindViewHolder for that position only.
        notifyItemChanged(position);
    }

    // Downloads an item, or cancels it while it is still running.
    void downloadItem(DownloadJob item, DownloadViewHolder2 holder, int position) {
        // The status is read from a freshly built Downloader for the job's token.
        DownloadStatus status = getDownloader(holder, item).getStatus(item.getToken());
        // Any pending, running or paused download is cancelled; everything else, including failed
        // and finished downloads, goes to the start path.
        if (status == DownloadStatus.PENDING || status == DownloadStatus.RUNNING || status == DownloadStatus.PAUSED) {
            cancelDownload(holder, item);
        } else {
            // handleDownloadClick builds its own Downloader again before starting.
            handleDownloadClick(holder, item);
        }
    }

    // Plays an item through the same checked path as a tap on its thumbnail.
    void playItem(DownloadJob item, DownloadViewHolder2 holder, int position) {
        // Calls the listener directly with the thumbnail view instead of waiting for a tap.
        new DownloadClickListener(this, position, holder, item).onClick(holder.thumbnail);
    }

    // Opens an item whose download is complete, as a tap on its "downloaded" mark does.
    void resumeDownload(DownloadJob item, DownloadViewHolder2 holder, int position) {
        // Calls the open listener directly with the success-image view.
        new OpenItemClickListener2(this, position, holder, item).onClick(holder.successImage);
    }

    // Listener told when a downloaded file of a row has been deleted.
    final ActionListener createDeleteListener(DownloadViewHolder2 holder, DownloadListener listener, DownloadJob item, int position) {
        // The DeleteActionListener gets the holder's progress bar.
        return new DeleteActionListener(this, item, holder, holder.downloadProgress);
    }
}
