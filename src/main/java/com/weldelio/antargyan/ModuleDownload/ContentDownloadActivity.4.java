/*
 * Shows per-item detail and report dialogs for a list of DownloadJob entries, configures downloads
 * for each row's view holder, and fetches content over Retrofit. showInfoDialog reads the job at a
 * given position and switches between a content layout and an exam layout. requestContent shows
 * progressDialog2 before an asynchronous request, and openDownloadedFile dismisses it, checks the
 * file on disk and either opens a derived file or requests content again. showReportDialog loads
 * database entries for a time range and slot kept in SharedPreferences and lists them. All of
 * these share activity, resources, prefs and the dialog fields, so those must be set before any
 * method runs.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.adapters.ExamReportAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import ir.siaray.downloadmanagerplus.utils.Utils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ContentDownloadActivity extends RecyclerView.Adapter<DownloadViewHolder2> {
    public static boolean enabled = false;
    /**
     * Static, so every instance shares it; buildDownloader passes it to setNotificationVisibility
     * for each download.
     */
    public static int defaultCount = 1;
    /**
     * Static base directory handed to setDestinationDir together with each job's own destination
     * dir.
     */
    public static String destinationDir;
    /**
     * Indexed by the position given to showInfoDialog and its listeners; an out-of-range position
     * throws inside the try and the dialog is never shown.
     */
    List<DownloadJob> downloadItems2;
    /**
     * openDownloadedFile overwrites this with the part after its split, so a second call works on
     * the shortened value.
     */
    String coverUrl = null;
    Resources resources;
    Dialog cancelDialog;
    /**
     * Created by requestContent and dismissed by openDownloadedFile, so openDownloadedFile expects
     * requestContent to have run first; otherwise its catch only prints the error.
     */
    ProgressDialog progressDialog2;
    /**
     * Rows for ExamReportAdapter, replaced with a new list on every showReportDialog call.
     */
    ArrayList<HashMap<String, String>> dataList;
    TextView statusView;
    Activity activity;
    String label;
    /**
     * Rebuilt on each showInfoDialog call; the button listeners get this adapter so they can reach
     * the current dialog.
     */
    Dialog loadingDialog;
    /**
     * Holds the result of the latest DatabaseHelper.loadEntries call in showReportDialog.
     */
    com.weldelio.antargyan.Models.Preferences[] entryArray;
    ListView reportList;
    String baseUrl;
    SharedPreferences prefs;

    /**
     * Builds a fresh detail dialog for one job. segmentIndex 1 to 9 selects content fields and 10
     * selects exam fields; any other value leaves every row at its layout default. Any exception,
     * including a parse error below, is printed and the dialog is not shown.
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

            // Content items: exam rows are hidden first, then each content row is shown only when
            // its value is present.
            if (segmentIndex == 1 || segmentIndex == 2 || segmentIndex == 3 || segmentIndex == 4 || segmentIndex == 5 || segmentIndex == 6 || segmentIndex == 7 || segmentIndex == 8 || segmentIndex == 9) {

                startMcqDateLA.setVisibility(View.GONE);
                endMcqDateLA.setVisibility(View.GONE);

                startTheoryDateLA.setVisibility(View.GONE);
                endTheoryDateLA.setVisibility(View.GONE);

                examInstructionLA.setVisibility(View.GONE);

                // The remote name serves as the short description; null or empty hides the row.
                String shortDescString = downloadItems2.get(position).getRemoteName();
                if (shortDescString != null && !shortDescString.isEmpty()) {
                    shortDecLA.setVisibility(View.VISIBLE);
                    shortDec.setText(shortDescString);
                } else {
                    shortDecLA.setVisibility(View.GONE);
                }

                // Treated as a byte count and shrunk by integer division, so values truncate:
                // 5,000,000 gives 4882 KB and 4 MB, so MB is shown; 500,000 gives 488 KB and 0 MB,
                // so KB is shown.
                long fileSize = downloadItems2.get(position).getConnectTime();

                if (fileSize != 0) {
                    sizeLA.setVisibility(View.VISIBLE);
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
                    // Example: 3725 gives Hours 1, Mins 2, Secs 5, and the hours branch shows
                    // hours and minutes only; 125 gives Mins 2, Secs 5 and the minutes branch
                    // shows both.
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

                // The proxy URL field carries the last-played text, shown as is.
                String lastPlayedDate1 = downloadItems2.get(position).getProxyUrl();
                if (lastPlayedDate1 != null && !lastPlayedDate1.isEmpty()) {
                    lastPlayedLA.setVisibility(View.VISIBLE);
                    lastPlayedDate.setText(lastPlayedDate1);
                } else {
                    lastPlayedLA.setVisibility(View.GONE);
                }

                // The file extension field carries the full description.
                String fullDesc1 = downloadItems2.get(position).getFileExtension();
                if (fullDesc1 != null && !fullDesc1.isEmpty()) {
                    fullDescLA.setVisibility(View.VISIBLE);
                    fullDesc.setText(fullDesc1);
                } else {
                    fullDescLA.setVisibility(View.GONE);
                }

                // The method field decides the share button: it is shown only when the value
                // contains either of the two decoded markers, and hidden when the value is null,
                // empty or matches neither.
                String baseUrlEx = downloadItems2.get(position).getMethod();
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

            // Exam items: all content rows and the share button are hidden, and errorCount picks
            // MCQ or theory dates; values other than 1 or 2 leave date and instruction rows at
            // layout defaults.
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

                    // The MCQ start comes from getStartDate and the end from getMd5Hash.
                    String mcqStartDate = downloadItems2.get(position).getStartDate();
                    String mcqEndDate = downloadItems2.get(position).getMd5Hash();

                    // Only the start is checked; when it is present the end must be non-null too,
                    // because assert statements run only with assertions enabled, so a null end
                    // reaches replace and throws into the outer catch.
                    if (mcqStartDate != null && !mcqStartDate.isEmpty()) {

                        // Each date has a marker replaced, is parsed with one pattern and
                        // reformatted with another, both in Locale.ENGLISH; a ParseException ends
                        // the whole method before the dialog shows.
                        mcqStartDate = mcqStartDate.replace(SearchFilter.decodeString(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""));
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

                    // The title holds the exam instructions as HTML.
                    String instructions = downloadItems2.get(position).getTitle();

                    if (instructions != null && !instructions.isEmpty()) {
                        if (instructions.matches("")) {
                            examInstructionLA.setVisibility(View.GONE);
                        } else {
                            examInstructionLA.setVisibility(View.VISIBLE);
                            // FROM_HTML_MODE_COMPACT needs API 24; older devices use the
                            // single-argument fromHtml.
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

                    // Theory dates use getCacheKey for the start and getHeaders for the end, with
                    // the same replace, parse and format steps and the same non-null rule for the
                    // end.
                    String theoryStartDate = downloadItems2.get(position).getCacheKey();
                    String theoryEndDate = downloadItems2.get(position).getHeaders();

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

            // The dismiss listener gets this adapter so it can close loadingDialog.
            Button cancel1Btn = loadingDialog.findViewById(R.id.cancel1_btnc);
            cancel1Btn.setOnClickListener(new DialogFaDismissListener(this));

            Button reportBtn = loadingDialog.findViewById(R.id.report_);

            if (errorCount == 2) {
                reportBtn.setVisibility(View.GONE);
            } else {
                reportBtn.setVisibility(View.VISIBLE);
            }

            // A new DatabaseHelper is passed with the position, so the report listener acts on the
            // same job the dialog shows.
            DatabaseHelper db = new DatabaseHelper(activity);
            reportBtn.setOnClickListener(new ItemActionListener(this, position, db));

            // The copy listener also receives the position to look up the same job.
            copyContentShareBtn.setOnClickListener(new CopyTextClickListener(this, position));

            Button rateContentBtn = loadingDialog.findViewById(R.id.rate_content_);
            rateContentBtn.setOnClickListener(new ConfirmDismissListener(this));

            // Reached only if no step above threw, so a failed parse or lookup leaves no dialog on
            // screen.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the downloaded file at filePath and a coverUrl containing both decoded markers
     * before it opens anything.
     */
    public void openDownloadedFile(String filePath) {
        try {

            // Dismisses only when showing, so a second call after dismissal does nothing here.
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            File file = new File(filePath);

            // A missing file means the download has not finished, shown as a toast.
            if (file.exists()) {
                // Both markers must be present; otherwise a FancyToast with the
                // Content_Adapter_Key_NF string is shown.
                if (coverUrl.contains(SearchFilter.decodeString("")) && coverUrl.contains(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""))) {
                    String startingPart1 = coverUrl.split(SearchFilter.decodeString(""))[0];
                    // Keeps the part after the first split match in coverUrl; split takes a
                    // regular expression, so the marker is matched as a pattern.
                    coverUrl = coverUrl.split(SearchFilter.decodeString(""))[1];
                    // getExternalFilesDir points inside the app's own external storage, so the
                    // path depends on no storage permission.
                    String destinationPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.decodeString("") + com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString("");
                    File destinationFile = new File(destinationPath);
                    // An existing derived file is opened directly; otherwise the content is
                    // requested again, which shows a new progress dialog.
                    if (destinationFile.exists()) {
                        openFile(destinationFile);
                    } else {
                        requestContent("");
                    }
                } else {
                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Key_NF), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }

            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the shared Downloader from getInstance with this holder's listener, so progress
     * events reach that row. The description is the readable size of getLastAttemptTime, and the
     * job's destination dir is both the file location under destinationDir and the notification
     * title.
     */
    private Downloader buildDownloader(DownloadViewHolder2 holder, DownloadJob downloadJob) {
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
        // setAllowedOverMetered exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            downloader.setAllowedOverMetered(true);
        }
        return downloader;
    }

    /**
     * Runs only when isNetworkAvailable returns true, and then blocks the screen with a
     * non-cancelable progress dialog until it is dismissed.
     */
    public void requestContent(String url) {
        try {
            if (isNetworkAvailable()) {
                progressDialog2 = new ProgressDialog(activity);
                progressDialog2.setMessage(resources.getString(R.string.please_wait));
                progressDialog2.setCancelable(false);
                progressDialog2.show();
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Both connect and read timeouts are five minutes to allow large file bodies.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();

                // Retrofit tries converter factories in the order added, so the scalars converter
                // gets the first chance at each body type before Gson.
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
                RioApiService apiService = retrofit.create(RioApiService.class);
                // enqueue returns at once; the callback receives this adapter and runs when the
                // response arrives.
                apiService.downloadFile(url).enqueue(new FileDownloadCallback2(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the job, holder and progress bar in a DeleteActionListener that also gets this
     * adapter.
     */
    final ActionListener createProgressListener(final DownloadViewHolder2 holder, final RoundCornerProgressBar progressBar, final DownloadJob docDownloadItem, int position) {
        return new DeleteActionListener(this, docDownloadItem, holder, progressBar);
    }

    /**
     * Builds a full-screen, non-cancelable report dialog. Entries are loaded for the time range
     * and slot from prefs, each is turned into a row map, and the list is bound to
     * ExamReportAdapter; when no entries exist, only a toast appears and the dialog is never
     * shown.
     */
    public void showReportDialog() {
        try {
            cancelDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            cancelDialog.setCancelable(false);
            cancelDialog.setContentView(R.layout.display_report);
            reportList = cancelDialog.findViewById(R.id.sublist);
            Button cancel1Button = cancelDialog.findViewById(R.id.cancel1_btn1);
            cancel1Button.setOnClickListener(new DismissClickListener(this));
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            // Missing preference keys default to 0.
            long fromTime = prefs.getLong(SearchFilter.decodeString(""), 0);
            long toTime = prefs.getLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""), 0);
            long slot = prefs.getLong(SearchFilter.decodeString(""), 0);
            dataList = new ArrayList<>();

            if (dataList.size() > 0) {
                entryArray = null;
                dataList.clear();
            }

            // The arguments go in the order toTime, fromTime, slot; keep that order in step with
            // loadEntries when editing.
            entryArray = databaseHelper.loadEntries(toTime, fromTime, slot);
            // An empty result returns before show, so cancelDialog keeps an unshown dialog and
            // reportList has no adapter.
            if (entryArray.length == 0) {
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // This local shadows the label field, which stays unchanged; it is null when the key
            // is absent.
            String label = prefs.getString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys.decodeString(""), null);

            // Each entry becomes one map of string values, numbers turned to text with + "", and
            // the same label is added to every row.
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
            // The item listener gets this adapter so it can reach dataList and entryArray.
            reportList.setOnItemClickListener(new ReportItemClickListener(this));
            cancelDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
