package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.weldelio.antargyan.Activities.DisplayHTMLContent;
import com.weldelio.antargyan.Activities.VaultHttpServer;
import com.weldelio.antargyan.Activities.renderTest;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.DownloadProgress;
import com.weldelio.antargyan.Models.Exam;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.VOD.AntMediaLiveVideoPlayerActivity;
import com.weldelio.antargyan.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * RecyclerView adapter over DownloadViewHolder rows of a module's contents (DownloadJob items), the
 * sibling of DownloadAdapter2: opening an item (ContentClickListener, OpenItemClickListener), downloading it
 * (DownloadStateListener), deleting it, rating it, and the exam dialogs of a test item with its
 * sections (ExamSectionsAdapter). Decrypted HTML content is served by a local VaultHttpServer.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    Activity activity;
    Resources resources;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    List<DownloadJob> items;
    RecyclerView recyclerView;
    File cacheFile;

    // sections of the open exam, shown by ExamSectionsAdapter; TestStartClickListener2 reads them by position
    public static ArrayList<HashMap<String, String>> downloadItems = new ArrayList<>();
    // vault file served by VaultHttpServer, and whether the HTML viewer is open
    public static String currentFilePath;
    public static boolean htmlViewerOpen;
    VaultHttpServer server;

    Dialog examDialog;
    Dialog loadingDialog;
    Dialog loadingDialog3;
    Dialog confirmDialog;
    Dialog dialog;
    Dialog reportDialog;
    ProgressDialog loadingDialog2;
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;
    RatingBar ratingBar;
    EditText commentInput;

    // rating given in the rating dialog, as text
    String authToken;
    // instructions of the open exam
    String cachedToken;
    // stream address checked by StatusCheckRunnable
    String downloadUrl;
    // server date, from the Date header read by DateCheckTask
    String examTitle;
    String currentExamName;
    int responseCode;
    // access state of the item being opened, looked up by the open listeners
    int accessStatus;

    DownloadJob[] examItems;
    ExamSection[] examSections;
    Exam[] examSections2;

    public DownloadAdapter(Activity activity, List<DownloadJob> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        this.resources = activity.getResources();
        this.prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
        this.cacheFile = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_download_list_vrow_new, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        try {
            DownloadJob item = items.get(position);
            holder.itemTitle.setText(item.getRangeHeader());
            holder.downloadListener = new DownloadStateListener(this, position, item, holder);
            DownloadProgress progress = new DownloadProgress();
            progress.setPausedTime(item.getPausedTime());
            progress.setTotalParts(item.getTotalParts());

            DatabaseHelper db = new DatabaseHelper(activity);
            holder.thumbnailView.setOnClickListener(new ContentClickListener(this, position, holder, item));
            holder.downloadedIcon.setOnClickListener(new OpenItemClickListener(this, position, holder, item));
            holder.streamIcon.setOnClickListener(new DownloadClickListener3(this, progress, holder, position));
            holder.cancelButton.setOnClickListener(new DownloadCheckListener(this, holder, progress));
            holder.deleteButton.setOnClickListener(new DeleteClickListener2(this, position, holder, item));
            holder.viewDetailsIcon.setOnClickListener(new SaveDownloadPrefsListener(this, position));
            holder.optionsIcon.setOnClickListener(new CopyClickListener(this, position));
            holder.playButton.setOnClickListener(new SectionStartClickListener(this, position));
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, db));
            holder.glassCover.setOnClickListener(new EmptyClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final RioApiService apiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(RioApiService.class);
    }

    final String authHeader() {
        return DownloadRepository.decode("") + prefs.getString(DownloadRepository.decode(""), null);
    }

    // The user and the exam the requests of this adapter are about.
    final JSONObject examBody() throws Exception {
        JSONObject body = new JSONObject();
        body.put(DownloadRepository.decode(""), prefs.getLong(DownloadRepository.decode(""), 0L));
        body.put(DownloadRepository.decode(""), prefs.getLong(DownloadRepository.decode(""), 0L));
        body.put(DownloadRepository.decode(""), prefs.getLong(DownloadRepository.decode(""), 0L));
        return body;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }

    public boolean isWithinRange(Date date, Date startDate, Date endDate) {
        return (date.compareTo(startDate) >= 0) && (date.compareTo(endDate) <= 0);
    }

    public boolean checkDateRange(Date date, Date startDate, Date endDate) {
        return isWithinRange(date, startDate, endDate);
    }

    final boolean isPositionVisible(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        return first <= position && position <= last;
    }

    // ---------------- downloads ----------------

    final Downloader findDownloadItem(DownloadViewHolder holder, DownloadJob item) {
        Downloader downloader = Downloader.getInstance(activity)
                .setUrl(item.getUri())
                .setListener(holder.downloadListener)
                .setToken(item.getToken())
                .setDestinationDir(cacheFile.toString(), item.getDestinationDir())
                .setNotificationTitle(item.getDestinationDir());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            downloader.setAllowedOverMetered(true);
        }
        return downloader;
    }

    // Downloads an item whose file is absent or incomplete, or cancels it while it runs.
    public void handleDownloadClick(DownloadViewHolder holder, DownloadJob item) {
        try {
            Downloader downloader = findDownloadItem(holder, item);
            switch (downloader.getStatus(item.getToken())) {
                case PENDING:
                case RUNNING:
                case PAUSED:
                    downloader.cancel(item.getToken());
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.downloadProgressBar.setVisibility(View.GONE);
                    holder.percentText.setVisibility(View.GONE);
                    holder.sizeText.setVisibility(View.GONE);
                    holder.speedText.setVisibility(View.GONE);
                    break;
                default:
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.downloadProgressBar.setVisibility(View.VISIBLE);
                    holder.percentText.setVisibility(View.VISIBLE);
                    holder.sizeText.setVisibility(View.VISIBLE);
                    downloader.start();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDownload(DownloadViewHolder holder, DownloadJob item) {
        handleDownloadClick(holder, item);
    }

    // The same for a row known by its stored download state (DownloadCheckListener).
    public void handleDownloadClick(DownloadViewHolder holder, DownloadProgress progress) {
        for (DownloadJob item : items) {
            if (item.getPausedTime() == progress.getPausedTime()) {
                handleDownloadClick(holder, item);
                return;
            }
        }
    }

    // Opens the item at position through the checked open path of its thumbnail.
    public void openItem(DownloadProgress progress, DownloadViewHolder holder, int position) {
        if (position >= 0 && position < items.size()) {
            new ContentClickListener(this, position, holder, items.get(position)).onClick(holder.thumbnailView);
        }
    }

    final ActionListener createActionListener(DownloadViewHolder holder, RoundCornerProgressBar progressBar, DownloadJob item, int position) {
        return new DeleteProgressListener(this, item, holder, progressBar);
    }

    final ActionListener createDeleteListener(DownloadViewHolder holder, DownloadListener listener, DownloadJob item, int position) {
        return new DeleteProgressListener(this, item, holder, holder.downloadProgressBar);
    }

    // A stored resume state or section was chosen: its row is redrawn.
    void selectItem(int position) {
        notifyItemChanged(position);
    }

    // ---------------- local HTML viewer ----------------

    // Starts the local server that serves the decrypted HTML content on a random four-digit port.
    final boolean prepareHtmlViewer() {
        if (server != null) {
            return true;
        }
        int port = 0;
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 4; i++) {
            port = (port * 10) + (random.nextInt(9) + 1);
        }
        try {
            server = new VaultHttpServer(port);
            server.start();
            prefsEditor.putInt(DownloadRepository.decode(""), port);
            prefsEditor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            server = null;
            return false;
        }
    }

    boolean canPlayOffline() {
        return prepareHtmlViewer();
    }

    final void resetHtmlViewer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    void stopPlayer() {
        resetHtmlViewer();
    }

    // Address of the local server, which the HTML viewer loads.
    final String getHtmlViewerKey() {
        int port = prefs.getInt(DownloadRepository.decode(""), 0);
        return DownloadRepository.decode("") + port + DownloadRepository.decode("");
    }

    String getOfflineToken() {
        return getHtmlViewerKey();
    }

    // A downloaded content file: served to and shown in the HTML viewer.
    public void playLocalFile(String path) {
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            File file = new File(path);
            if (!file.exists()) {
                showMessageDialog2(resources.getString(R.string.Content_Adapter_Download_Not_Complete));
                return;
            }
            currentFilePath = path;
            if (htmlViewerOpen) {
                htmlViewerOpen = false;
                resetHtmlViewer();
            }
            if (prepareHtmlViewer()) {
                prefsEditor.putString(DownloadRepository.decode(""), getHtmlViewerKey());
                prefsEditor.putString(DownloadRepository.decode(""), path);
                prefsEditor.apply();
                htmlViewerOpen = true;
                activity.startActivity(new Intent(activity.getApplicationContext(), DisplayHTMLContent.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleDownloadedFile(File file) {
        playLocalFile(file.getPath());
    }

    // The stream checked by StatusCheckRunnable answers: it plays in the Ant Media player.
    public void playAntMediaStream(String url) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            prefsEditor.putString(DownloadRepository.decode(""), url);
            prefsEditor.apply();
            activity.startActivity(new Intent(activity, AntMediaLiveVideoPlayerActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------- exams ----------------

    // Exam information of the chosen test, with its start button (TestStartClickListener).
    public void showExamInfo() {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            long examId = prefs.getLong(DownloadRepository.decode(""), 0L);
            long tabId = prefs.getLong(DownloadRepository.decode(""), 0L);
            long subjectId = prefs.getLong(DownloadRepository.decode(""), 0L);
            examItems = db.queryPapersInRange(subjectId, tabId, examId);
            if (examItems.length == 0) {
                showMessageDialog2(resources.getString(R.string.Content_Adapter_Data_Not_Available));
                return;
            }
            examDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            examDialog.setCancelable(false);
            examDialog.setContentView(R.layout.exam_info_display);
            TextView name = examDialog.findViewById(R.id.Exam_Name_);
            TextView marks = examDialog.findViewById(R.id.Total_Marks_exam);
            TextView instructions = examDialog.findViewById(R.id.exam_instructions);
            TextView attempts = examDialog.findViewById(R.id.noofattemptmcq);
            DownloadJob exam = examItems[0];
            currentExamName = exam.getChecksum();
            cachedToken = exam.getTitle();
            name.setText(currentExamName);
            marks.setText(exam.getStatusMessage());
            attempts.setText("" + exam.getMaxSegments());
            if (cachedToken != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructions.setText(Html.fromHtml(cachedToken, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    instructions.setText(Html.fromHtml(cachedToken));
                }
                instructions.setOnClickListener(new InstructionsClickListener(this));
            }
            Button start = examDialog.findViewById(R.id.start_exam);
            Button close = examDialog.findViewById(R.id.cancel_my_dialog);
            start.setOnClickListener(new TestStartClickListener(this, db));
            close.setOnClickListener(new DialogCloseClickListener(this));
            examDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sections of the chosen test (ExamSectionsAdapter); TestStartClickListener has loaded examSections2.
    public void showSectionList() {
        try {
            if (examDialog != null && examDialog.isShowing()) {
                examDialog.dismiss();
            }
            dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);
            TextView examName = dialog.findViewById(R.id.display_exam_name_mcq);
            examName.setText(currentExamName);
            ListView list = dialog.findViewById(R.id.sublist);
            downloadItems = examRows(examSections2);
            list.setAdapter(new ExamSectionsAdapter(this, activity, downloadItems));
            list.setOnItemClickListener(new NoOpItemClickListener(this));
            Button back = dialog.findViewById(R.id.back_btn);
            back.setOnClickListener(new InfoDialogDismissListener(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Report sections of a content item (ItemClickListener has loaded examSections).
    public void showSectionList2() {
        try {
            reportDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            reportDialog.setCancelable(false);
            reportDialog.setContentView(R.layout.display_report);
            ListView list = reportDialog.findViewById(R.id.sublist);
            list.setAdapter(new ExamSectionsAdapter(this, activity, sectionRows(examSections)));
            list.setOnItemClickListener(new NoOpItemClickListener3(this));
            Button close = reportDialog.findViewById(R.id.cancel1_btn1);
            close.setOnClickListener(new DismissClickListener3(this));
            reportDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final ArrayList<HashMap<String, String>> sectionRows(ExamSection[] sections) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        if (sections == null) {
            return rows;
        }
        for (ExamSection section : sections) {
            HashMap<String, String> row = new HashMap<>();
            row.put(DownloadRepository.decode(""), "" + section.getSectionId());
            row.put(DownloadRepository.decode(""), section.getName());
            row.put(DownloadRepository.decode(""), "" + section.getQuestionCount());
            row.put(DownloadRepository.decode(""), "" + section.getDuration());
            rows.add(row);
        }
        return rows;
    }

    final ArrayList<HashMap<String, String>> examRows(Exam[] sections) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        if (sections == null) {
            return rows;
        }
        for (Exam section : sections) {
            HashMap<String, String> row = new HashMap<>();
            row.put(DownloadRepository.decode(""), "" + section.getId());
            row.put(DownloadRepository.decode(""), section.getTitle());
            row.put(DownloadRepository.decode(""), section.getDescription());
            rows.add(row);
        }
        return rows;
    }

    // Loads the paper of a test item; DownloadResponseCallback goes on with loadExamData.
    public void fetchData() {
        try {
            DownloadViewHolder.progressBar3.setVisibility(View.VISIBLE);
            apiService().sendModuleData(examBody().toString(), authHeader())
                    .enqueue(new DownloadResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadExamData(String response) {
        storeRecords(response);
        showExamInfo();
    }

    // Downloads the questions of a test that has none stored; ModuleDetailCallback goes on with parseExamList.
    public void downloadData() {
        try {
            DownloadViewHolder.progressBar3.setVisibility(View.VISIBLE);
            apiService().sendModuleQuery(examBody().toString(), authHeader())
                    .enqueue(new ModuleDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The questions are stored: the test (state 0) opens.
    public void parseExamList(String response) {
        if (storeRecords(response)) {
            if (examDialog != null && examDialog.isShowing()) {
                examDialog.dismiss();
            }
            activity.startActivity(new Intent(activity, renderTest.class));
        }
    }

    // Registers a new attempt of a theory exam; ServiceErrorCallback goes on with handleExamResponse.
    // A "please wait" dialog shows meanwhile; the user may close it.
    public void submitProgress() {
        try {
            apiService().addTheoryExam(examBody().toString(), authHeader())
                    .enqueue(new ServiceErrorCallback(this));
            loadingDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            loadingDialog.setContentView(R.layout.message_dialog_for_all);
            ((TextView) loadingDialog.findViewById(R.id.text_msg)).setText(resources.getString(R.string.please_wait));
            loadingDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new ProgressDialogDismissListener(this));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadViewHolder.progressBar3.setVisibility(View.INVISIBLE);
        }
    }

    public void handleExamResponse(String response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        storeRecords(response);
        showTheoryExamDialog();
    }

    // The registered theory exam: its instructions, question paper and model answer.
    public void showTheoryExamDialog() {
        try {
            examDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            examDialog.setCancelable(false);
            examDialog.setContentView(R.layout.theory_exam_instructions);
            ((TextView) examDialog.findViewById(R.id.Exam_Name_)).setText(currentExamName);
            ((ListView) examDialog.findViewById(R.id.sublist)).setOnItemClickListener(new NoOpItemClickListener4(this));
            examDialog.findViewById(R.id.Instructions_button).setOnClickListener(new InstructionsClickListener(this));
            examDialog.findViewById(R.id.question_paper_file).setOnClickListener(new OpenFileClickListener(this));
            examDialog.findViewById(R.id.model_ans_paper).setOnClickListener(new OpenFileClickListener3(this));
            examDialog.findViewById(R.id.cancel1_btnc).setOnClickListener(new DownloadDialogDismissListener(this));
            examDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final boolean storeRecords(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONArray records = root.optJSONArray(DownloadRepository.decode(""));
            if (records != null) {
                new DatabaseHelper(activity).importRecords(records);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // ---------------- rating ----------------

    public void showRatingDialog() {
        try {
            loadingDialog3 = new Dialog(activity);
            loadingDialog3.setCancelable(false);
            loadingDialog3.setContentView(R.layout.rating_for_booking);
            ratingBar = loadingDialog3.findViewById(R.id.ratingBar1);
            commentInput = loadingDialog3.findViewById(R.id.tech_comment_enter);
            Button cancel = loadingDialog3.findViewById(R.id.ratingcancel);
            Button confirm = loadingDialog3.findViewById(R.id.ratingconfirm);
            cancel.setOnClickListener(new DismissOnClickListener(this));
            confirm.setOnClickListener(new RatingSubmitListener(this));
            loadingDialog3.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the rating chosen in the rating dialog; DownloadCallback2 goes on with processRatingResponse.
    public void submitRating() {
        try {
            JSONObject body = examBody();
            body.put(DownloadRepository.decode(""), authToken);
            body.put(DownloadRepository.decode(""), commentInput != null ? commentInput.getText().toString() : "");
            apiService().addRating(body.toString(), authHeader()).enqueue(new DownloadCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processRatingResponse(String response) {
        storeRecords(response);
        Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Rating_Submitted), Toast.LENGTH_LONG).show();
    }

    // ---------------- dialogs ----------------

    // Developer options are on: offers their settings.
    public void showMessageDialog(String text) {
        try {
            Dialog developerDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            developerDialog.setCancelable(false);
            developerDialog.setContentView(R.layout.message_developer_option);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView message = developerDialog.findViewById(R.id.text_msg);
            message.setText(text);
            Button close = developerDialog.findViewById(R.id.cancel_btn);
            Button yes = developerDialog.findViewById(R.id.yes_btn);
            close.setOnClickListener(new DialogCloseListener(this, developerDialog));
            yes.setOnClickListener(new StartActivityClickListener(this, developerDialog));
            developerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog2(String text) {
        try {
            Dialog messageDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView message = messageDialog.findViewById(R.id.text_msg);
            message.setText(text);
            Button ok = messageDialog.findViewById(R.id.resend_ok_btn);
            ok.setOnClickListener(new DismissDialogListener4(this, messageDialog));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Automatic date and time is off: offers the date settings.
    public void showAutoDateTimeDialog(String text) {
        try {
            confirmDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView message = confirmDialog.findViewById(R.id.text_msg);
            message.setText(text);
            Button close = confirmDialog.findViewById(R.id.cancel_btn);
            Button yes = confirmDialog.findViewById(R.id.yes_btn);
            close.setOnClickListener(new DismissDialogListener3(this));
            yes.setOnClickListener(new OpenSettingsListener(this));
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAutoTimeDialog(String text) {
        showAutoDateTimeDialog(text);
    }

    // The screen is being cast or mirrored: content does not open.
    public void showScreenCastDialog() {
        try {
            Dialog castDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancel = castDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(new DialogCloseListener(this, castDialog));
            castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInstructionsDialog(String html) {
        try {
            Dialog instructionsDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            instructionsDialog.setCancelable(false);
            instructionsDialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView text = instructionsDialog.findViewById(R.id.exam_instructions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            } else {
                text.setText(Html.fromHtml(html));
            }
            Button close = instructionsDialog.findViewById(R.id.cancel_button);
            close.setOnClickListener(new DialogCloseClickListener2(this, instructionsDialog));
            instructionsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
