/*
 * Shows a stored PDF answer sheet and drives its upload, deletion and final submission against a
 * remote API through Retrofit. onCreate applies the saved language, tags Crashlytics with values
 * from shared preferences, loads any PDF whose path is stored, and wires three buttons to listener
 * objects that receive this activity. Each request method builds its own OkHttp client and
 * Retrofit service, sends a JSON string made from preference values together with a stored hash,
 * and hands the reply to a callback object. The handle methods parse JSON replies, record a
 * UserProfile through DatabaseHelper, show a toast and may reload the PDF or move to another
 * screen. The shared preferences, the localized resources and the pdfFilePath field are the state
 * these steps share, and the network methods need progressBar and prefs to have been set by
 * onCreate first.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.ModuleDownload.ContentListActivity1;
import com.weldelio.antargyan.ModuleDownload.StringDecoder;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.weldelio.antargyan.ZoomRio.util.TextDecoder;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements the three AndroidPdfViewer listener interfaces so that loadPdfFile can pass this
 * activity as the load, page-change and page-error handler; the library then calls loadComplete,
 * onPageChanged and onPageError on it.
 */
public class Upload_TheoryPaper extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {
    public String pendingPath;
    public String selectedPath;
    public boolean pendingFlag;
    public ProgressDialog progressDialog;
    public ProgressDialog uploadProgressDialog;
    public ProgressDialog deleteProgressDialog;
    public ProgressDialog loadingDialog;
    int savedStatus;
    String savedKey;

    private static final String emptyString = "";
    public static final String defaultString = "";
    private static final boolean assertionsOff;

    static {
        // Assertion checks in onCreate are disabled
        assertionsOff = true;
    }

    /**
     * Last URI handed to the PDF view. loadPdfFile replaces it only when the requested file
     * exists, so a missing file leaves the previous value in use, which is null before any
     * successful load.
     */
    Uri pdfUri;
    /**
     * Context whose configuration carries the chosen language; its resources are kept in the
     * resources field.
     */
    Context localizedContext;
    String languageCode;

    /**
     * Locale most recently set by applyLocale.
     */
    public Locale currentLocale;
    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;
    /**
     * Resources of localizedContext, set in onCreate after the locale is applied; every toast and
     * dialog string in this screen is looked up through it.
     */
    Resources resources;
    /**
     * Browse-instruction dialog built by showBrowseInstructionDialog.
     */
    Dialog dialog;

    /**
     * Most recent file picker; each of the three open methods replaces it with a new one.
     */
    FilePickerDialog filePickerDialog;
    /**
     * Path of the answer-sheet PDF, read from preferences in onCreate. handleUploadResponse stores
     * it in the saved profile and reloads it, processSelectedFile reloads it, and
     * handleDeleteResponse deletes the file and sets the field to null.
     */
    String pdfFilePath;
    /**
     * Local database helper; the response handlers record each upload, delete or final state
     * through it as a UserProfile.
     */
    DatabaseHelper answerSheetRepository;
    PDFView pdfView;
    ProgressBar progressBar;
    /**
     * File name returned by the server for an upload; handleUploadResponse fills it and sets it
     * back to null once the profile has been saved.
     */
    String uploadedFileName;
    FirebaseCrashlytics crashlytics;

    /**
     * Order matters here: the preference editor must exist before applyLocale and
     * wrapContextWithLocale write the language, the layout must be set before any findViewById,
     * and pdfView must be found before loadPdfFile uses it. Everything runs inside one try block,
     * so an exception at any step skips every later step, including the button wiring.
     */
    @Override
    protected void onCreate(Bundle instance) {
        try {
            // Keeps the display awake while this activity's window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(instance);
            // Editor and reader open the same private preferences file by the name defaultString.
            // The editor is created first because the locale helpers below write through it.
            prefsEditor = getSharedPreferences(
                    defaultString,
                    AppCompatActivity.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(
                    defaultString,
                    AppCompatActivity.MODE_PRIVATE);
            // With no stored language, defaultString becomes the language code; applyLocale then
            // runs below in both cases.
            languageCode = prefs.getString(StringDecoder.decode(""), null);
            if (languageCode == null) {
                languageCode = defaultString;
                applyLocale(languageCode);

            }
            applyLocale(languageCode);
            // Building the localized context also writes the language back into preferences
            // through prefsEditor.
            localizedContext = wrapContextWithLocale(this, languageCode);
            resources = localizedContext.getResources();

            setContentView(R.layout.paper_upload);
            Date mDate = new Date();
            // Locale.ENGLISH fixes how the date is written, so the default locale set by the
            // locale helpers above does not change the crash-report date text.
            SimpleDateFormat mFormat = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH);
            String formattedDate = mFormat.format(mDate);
            String account = prefs.getString(StringDecoder.decode(""), null);
            String device = prefs.getString(TextDecoder.decode(""), null);
            // A missing id yields 0, which setUserId then receives as the text 0.
            long profileId = prefs.getLong(StringDecoder.decode(""), 0);
            String trackingId = String.valueOf(profileId);
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(trackingId);
            // assertionsOff is fixed to true in the static block, so this check and the one for
            // device never throw; a null account or device reaches setCustomKey as it is.
            if (!assertionsOff && account == null) {
                throw new AssertionError();
            }

            crashlytics.setCustomKey(TextDecoder.decode(""), account);

            if (!assertionsOff && device == null) {
                throw new AssertionError();
            }

            crashlytics.setCustomKey(StringDecoder.decode(""), device);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(TextDecoder.decode(""), formattedDate);

            // The database helper and the views are created before the saved PDF is loaded,
            // because loadPdfFile works on pdfView and every network method shows progressBar.
            answerSheetRepository = new DatabaseHelper(this);
            pdfView = findViewById(R.id.pdfView);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            Circle doubleBounce = new Circle();
            // Replaces the bar's indeterminate animation with a SpinKit Circle drawable.
            progressBar.setIndeterminateDrawable(doubleBounce);
            int selectedSubjectId = prefs.getInt(StringDecoder.decode(""), 0);
            long startTime = prefs.getLong(TextDecoder.decode(""), 0);
            long examId = prefs.getLong(StringDecoder.decode(""), 0);
            long attemptId = prefs.getLong(TextDecoder.decode(""), 0);
            // Load PDF file if already saved
            String pdf = prefs.getString(StringDecoder.decode(""), null);
            // A null stored path skips the load, because loadPdfFile builds a File from the path.
            pdfFilePath = pdf;
            if (pdf != null) {
                loadPdfFile(pdfFilePath);
            }
            // Each listener object receives this activity, which gives it access to the dialogs
            // and request methods declared here.
            findViewById(R.id.btnAddPhots).setOnClickListener(new UploadPaperClickListener(this));
            findViewById(R.id.delete_ans_sheet).setOnClickListener(new UploadAnswerSheetClickListener(this));
            findViewById(R.id.btnuploadCompleteImages).setOnClickListener(new UploadTheoryPaperClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single message dialog used by showMessageDialog, which dismisses any instance still showing
     * before it builds a new one.
     */
    Dialog messageDialog;

    public void showBrowseInstructionDialog() {
        try {
            // Initialize the dialog
            dialog = new Dialog(Upload_TheoryPaper.this, R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.browse_instruction);

            // Set up the dialog
            dialog = new Dialog(Upload_TheoryPaper.this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.browse_instruction);
            // The dialog is not cancelable, so a back press or a tap outside does not close it;
            // the four buttons each get their own listener object built with this activity.
            Button okButton = dialog.findViewById(R.id.login_btn_ok);
            okButton.setOnClickListener(new UploadDialogDismissListener(this));
            Button cameraButton = dialog.findViewById(R.id.cam_btn_ok);
            cameraButton.setOnClickListener(new UploadPaperClickListener2(this));
            Button internalButton = dialog.findViewById(R.id.internal_btn_ok);
            internalButton.setOnClickListener(new UploadTheoryPaperClickListener3(this));
            Button externalButton = dialog.findViewById(R.id.external_btn_ok);
            externalButton.setOnClickListener(new UploadTheoryPaperClickListener2(this));
            dialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Zero-based index of the page currently shown, updated by onPageChanged.
     */
    Integer currentPage = 0;
    String pdfTitle;

    /**
     * Walks the bookmark tree depth-first and logs each entry with its title and page index. Each
     * recursion level passes the prefix with one more piece appended, so deeper nesting shows as a
     * longer prefix. An empty list logs nothing.
     */
    public void printBookmarks(List<PdfDocument.Bookmark> bookmarks, String prefix) {

        for (PdfDocument.Bookmark bookmark : bookmarks) {

            Log.e("", String.format(TextDecoder.decode(""), prefix, bookmark.getTitle(), bookmark.getPageIdx()));

            if (bookmark.hasChildren()) {
                printBookmarks(bookmark.getChildren(), prefix + StringDecoder.decode(""));
            }

        }
    }

    /**
     * Called by the PDF view once the document has loaded. It logs the metadata fields one by one
     * and then the whole table of contents, starting from the root prefix. pageCount is not used.
     */
    @Override
    public void loadComplete(int pageCount) {

        PdfDocument.Meta meta = pdfView.getDocumentMeta();

        Log.e("", StringDecoder.decode("") + meta.getTitle());
        Log.e("", TextDecoder.decode("") + meta.getAuthor());
        Log.e("", StringDecoder.decode("") + meta.getSubject());
        Log.e("", TextDecoder.decode("") + meta.getKeywords());
        Log.e("", StringDecoder.decode("") + meta.getCreator());
        Log.e("", TextDecoder.decode("") + meta.getProducer());
        Log.e("", StringDecoder.decode("") + meta.getCreationDate());
        Log.e("", TextDecoder.decode("") + meta.getModDate());

        printBookmarks(pdfView.getTableOfContents(), StringDecoder.decode(""));

    }

    /**
     * Called by the PDF view on each page change. The library counts pages from zero, so page 0 of
     * a 5-page file goes into the title as 1 and 5.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

        currentPage = page;

        setTitle(String.format(TextDecoder.decode(""), pdfTitle, page + 1, pageCount));

    }

    /**
     * Logs only the index of the failing page; the Throwable itself is not logged.
     */
    @Override
    public void onPageError(int page, Throwable t) {

        Log.e("", TextDecoder.decode("") + page);

    }

    /**
     * Opens the library's file picker for a single file, limited to the configured extensions. The
     * selection listener is attached after show, which still works because the choice arrives from
     * user input after this call returns.
     */
    public void openFilePicker() {
        try {
            DialogProperties props = new DialogProperties();
            props.selection_mode = DialogConfigs.SINGLE_MODE;
            props.selection_type = DialogConfigs.FILE_SELECT;
            props.root = new File(TextDecoder.decode(""));
            props.error_dir = new File(StringDecoder.decode(""));
            props.offset = new File(TextDecoder.decode(""));
            props.extensions = new String[]{StringDecoder.decode(""), TextDecoder.decode("")};

            filePickerDialog = new FilePickerDialog(Upload_TheoryPaper.this, props);
            filePickerDialog.setTitle(StringDecoder.decode(""));
            filePickerDialog.show();

            filePickerDialog.setDialogSelectionListener(new UploadPaperFileSelectListener(this));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Same picker as openFilePicker, but rooted at the external storage directory; root, error
     * directory and starting offset all point at that one path.
     */
    public void openExternalStoragePicker() {
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            DialogProperties props = new DialogProperties();
            props.selection_mode = DialogConfigs.SINGLE_MODE;
            props.selection_type = DialogConfigs.FILE_SELECT;
            props.root = new File(rootPath);
            props.error_dir = new File(rootPath);
            props.offset = new File(rootPath);
            props.extensions = new String[]{StringDecoder.decode(""), TextDecoder.decode("")};

            filePickerDialog = new FilePickerDialog(Upload_TheoryPaper.this, props);
            filePickerDialog.setTitle(StringDecoder.decode(""));
            filePickerDialog.show();

            filePickerDialog.setDialogSelectionListener(new UploadPaperFileSelectListener(this));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Same setup as openFilePicker, but the result goes to UploadPaperFileSelectionListener
     * instead of UploadPaperFileSelectListener.
     */
    public void openInternalStoragePicker() {
        try {
            DialogProperties props = new DialogProperties();
            props.selection_mode = DialogConfigs.SINGLE_MODE;
            props.selection_type = DialogConfigs.FILE_SELECT;
            props.root = new File(TextDecoder.decode(""));
            props.error_dir = new File(StringDecoder.decode(""));
            props.offset = new File(TextDecoder.decode(""));
            props.extensions = new String[]{StringDecoder.decode(""), TextDecoder.decode("")};

            filePickerDialog = new FilePickerDialog(Upload_TheoryPaper.this, props);
            filePickerDialog.setTitle(StringDecoder.decode(""));
            filePickerDialog.show();

            filePickerDialog.setDialogSelectionListener(new UploadPaperFileSelectionListener(this));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Submitting begins by choosing a file from the internal-storage picker.
     */
    public void submitPaper() {
        openInternalStoragePicker();
    }

    /**
     * Reads the record count from the JSON reply. optInt gives 0 for a missing or non-numeric
     * field, and 0 is treated as no record, which shows the not-found toast. A nonzero count sends
     * the selected subject id to lookupRecord and passes the reply to RecordLookupCallback.
     */
    public void handleRecordLookup(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            int totalRecords = json.optInt(TextDecoder.decode(""));

            if (totalRecords != 0) {
                progressBar.setVisibility(View.VISIBLE);
                int selectedSubjectId = prefs.getInt(StringDecoder.decode(""), 0);
                JSONObject requestPayload = new JSONObject();
                requestPayload.put(TextDecoder.decode(""), selectedSubjectId);
                String accountHash = prefs.getString(StringDecoder.decode(""), null);

                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Five-minute connect and read timeouts. A fresh client and Retrofit service are
                // built on every call; nothing is shared between requests.
                clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
                clientBuilder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = clientBuilder.build();

                // The scalars converter is registered before Gson, and Retrofit uses the first
                // factory that accepts a type, so Call<String> replies arrive as raw text for the
                // handlers to parse.
                RioApiService service = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()
                        .create(RioApiService.class);

                // The second argument joins a prefix with the stored hash; if no hash is stored,
                // Java string concatenation inserts the text null.
                Call<String> call = service.lookupRecord(
                        requestPayload.toString(),
                        TextDecoder.decode("") + accountHash
                );
                call.enqueue(new RecordLookupCallback(this));

            } else {
                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.MainActivity_Record_not_found),
                        Toast.LENGTH_LONG
                ).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the session id taken from the JSON reply, together with status value 3, the start time
     * and the exam id, nested under one key, with the subject id beside that object, to
     * saveAnswerSheet. optString gives an empty id if the field is missing. The reply goes to
     * TheoryPaperUploadCallback.
     */
    public void uploadAnswerSheet(String jsonResponse) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject root = new JSONObject(jsonResponse);
            String sessionId = root.optString(TextDecoder.decode(""));

            JSONObject attemptDetails = new JSONObject();
            int selectedSubjectId = prefs.getInt(StringDecoder.decode(""), 0);
            long startTime = prefs.getLong(TextDecoder.decode(""), 0);
            long examId = prefs.getLong(StringDecoder.decode(""), 0);

            attemptDetails.put(TextDecoder.decode(""), sessionId);
            attemptDetails.put(StringDecoder.decode(""), 3);
            attemptDetails.put(TextDecoder.decode(""), startTime);
            attemptDetails.put(StringDecoder.decode(""), examId);

            JSONObject requestPayload = new JSONObject();
            requestPayload.put(TextDecoder.decode(""), selectedSubjectId);
            requestPayload.put(StringDecoder.decode(""), attemptDetails);

            String accountHash = prefs.getString(TextDecoder.decode(""), null);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();

            RioApiService service = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(RioApiService.class);

            Call<String> uploadCall = service.saveAnswerSheet(
                    requestPayload.toString(),
                    StringDecoder.decode("") + accountHash
            );
            uploadCall.enqueue(new TheoryPaperUploadCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at filePath as one multipart form part under the file's own name. This
     * request uses the stored device hash rather than the account hash, and its reply goes to
     * UploadTheoryPaperCallback2.
     */
    public void uploadFile(String filePath) {
        try {
            progressBar.setVisibility(View.VISIBLE);

            String deviceHash = prefs.getString(TextDecoder.decode(""), null);

            File fileToUpload = new File(filePath);
            // RequestBody.create with a File reads the file only when OkHttp writes the request. A
            // missing or unreadable file therefore fails during the network call and is reported
            // to the callback, not to this catch block.
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(StringDecoder.decode("")),
                    fileToUpload
            );

            MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                    TextDecoder.decode(""),
                    fileToUpload.getName(),
                    fileBody
            );

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient httpClient = httpClientBuilder.build();

            RioApiService apiService = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build()
                    .create(RioApiService.class);

            Call<String> uploadCall = apiService.uploadPaperPart(
                    StringDecoder.decode("") + deviceHash,
                    filePart
            );
            uploadCall.enqueue(new UploadTheoryPaperCallback2(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself as both connected and
     * available; otherwise it shows a warning toast and returns false.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(TextDecoder.decode(""));

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() &&
                activeNetwork.isAvailable();

        if (!isConnected) {
            FancyToast.makeText(
                    getApplicationContext(),
                    resources.getString(R.string.MainActivity_No_Internet_connection),
                    FancyToast.LENGTH_LONG,
                    FancyToast.WARNING,
                    true
            ).show();
        }

        return isConnected;
    }

    /**
     * This method and the next three return checkInternetConnection's result, so each of them also
     * shows the offline toast when there is no network.
     */
    public boolean hasStoragePermission() {
        return checkInternetConnection();
    }

    public boolean isReadyToUpload() {
        return checkInternetConnection();
    }

    public boolean isFormValid() {
        return checkInternetConnection();
    }

    public boolean isReadyToSubmit() {
        return checkInternetConnection();
    }

    /**
     * Builds a confirmation dialog that cannot be cancelled; Yes goes to DeleteAnswerSheetListener
     * and Cancel to DialogCancelListener, both built with this activity.
     */
    final void showDeleteConfirmation() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(resources.getString(R.string.Upload_TheoryPaper_Delete));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(resources.getString(R.string.Upload_TheoryPaper_Sure_Delete));

        dialogBuilder.setPositiveButton(
                resources.getString(R.string.MainActivity_Yes),
                new DeleteAnswerSheetListener(this)
        );
        dialogBuilder.setNegativeButton(
                resources.getString(R.string.MainActivity_Cancel),
                new DialogCancelListener(this)
        );
        dialogBuilder.show();
    }

    /**
     * Sends the subject id with status value 4 in a flat payload to completeUpload; unlike the
     * upload and delete payloads, it has no nested attempt object. The reply goes to
     * UploadTheoryPaperResponseCallback.
     */
    public void submitFinishRequest() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            int selectedSubjectId = prefs.getInt(StringDecoder.decode(""), 0);
            JSONObject requestPayload = new JSONObject();
            requestPayload.put(TextDecoder.decode(""), selectedSubjectId);
            requestPayload.put(StringDecoder.decode(""), 4);
            String accountHash = prefs.getString(TextDecoder.decode(""), null);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();

            RioApiService service = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(RioApiService.class);

            Call<String> finalCall = service.completeUpload(
                    requestPayload.toString(),
                    StringDecoder.decode("") + accountHash
            );
            finalCall.enqueue(new UploadTheoryPaperResponseCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show message dialog with text
    public void showMessageDialog(String message) {
        try {
            // Dismissing the old dialog before replacing the field leaves at most one dialog from
            // this method on screen and none still attached to the window.
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            messageDialog = new Dialog(Upload_TheoryPaper.this, R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(true);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            // A transparent window background lets the layout's own shape show without the theme's
            // frame.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            TextView ok_msg_txt = messageDialog.findViewById(R.id.text_msg);
            ok_msg_txt.setText(message);
            Button ok_msg_button = messageDialog.findViewById(R.id.resend_ok_btn);
            ok_msg_button.setOnClickListener(new UploadPaperDismissClickListener(this));
            messageDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Errors are shown in the same dialog as plain messages.
     */
    public void showErrorMessage(String message) {
        showMessageDialog(message);
    }

    // Handle upload completion
    public void handleUploadResponse(String jsonResponse) {
        try {
            // getJSONObject throws when the nested object is missing, which ends in the catch and
            // changes nothing. The two opt calls give an empty name and 0 when their fields are
            // absent.
            JSONObject root = new JSONObject(jsonResponse);
            JSONObject uploadInfo = root.getJSONObject(StringDecoder.decode(""));

            uploadedFileName = uploadInfo.optString(TextDecoder.decode(""));
            uploadStatus = uploadInfo.optInt(StringDecoder.decode(""));

            // An empty file name counts as a failed upload. If the network is up,
            // sendUploadRequest sends the attempt state with a null session and status 1;
            // otherwise the offline toast is the only result.
            if (uploadedFileName != null && !uploadedFileName.isEmpty()) {
                long updatedSpent = prefs.getLong(TextDecoder.decode(""), 0);
                long updatedPoints = prefs.getLong(StringDecoder.decode(""), 0);
                int enrollmentId = prefs.getInt(TextDecoder.decode(""), 0);
                int loginCount = prefs.getInt(StringDecoder.decode(""), 0);
                long startTime = prefs.getLong(TextDecoder.decode(""), 0);
                long lastUploadTimestamp = prefs.getLong(StringDecoder.decode(""), 0);

                // Save updated profile
                UserProfile profile = new UserProfile();
                // The profile links the local PDF path with the server's file name and uses the
                // upload status as its visits value; the other figures are copied from
                // preferences.
                profile.setRegion(pdfFilePath);
                profile.setAvatarUrl(uploadedFileName);
                profile.setTotalSpent(updatedSpent);
                profile.setPoints(updatedPoints);
                profile.setLoginCount(loginCount);
                profile.setSessionStart(startTime);
                profile.setLastSync(lastUploadTimestamp);
                profile.setVisits(uploadStatus);

                answerSheetRepository.saveUserProfile(profile);

                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.Upload_TheoryPaper_File_Uploaded),
                        Toast.LENGTH_SHORT
                ).show();

                // Reloads the PDF from pdfFilePath after the profile has been saved.
                loadPdfFile(pdfFilePath);

                // Reset upload temp data
                uploadedFileName = null;
                // Both fields go back to null and 0 once the profile is saved.
                uploadStatus = 0;

            } else {
                if (checkInternetConnection()) {
                    sendUploadRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the reply straight to handleUploadResponse.
     */
    public void onUploadSuccess(String jsonResponse) {
        handleUploadResponse(jsonResponse);
    }

    /**
     * Same dialog layout as showDeleteConfirmation, except that Yes goes to ConfirmUploadListener.
     */
    final void showUploadConfirmation() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(resources.getString(R.string.Upload_TheoryPaper_Upload_complete1));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(resources.getString(R.string.Upload_TheoryPaper_Sure_Upload));

        dialogBuilder.setPositiveButton(
                resources.getString(R.string.MainActivity_Yes),
                new ConfirmUploadListener(this)
        );

        dialogBuilder.setNegativeButton(
                resources.getString(R.string.MainActivity_Cancel),
                new DialogCancelListener(this)
        );

        dialogBuilder.show();
    }

    // Handle delete response
    public void handleDeleteResponse(String jsonResponse) {
        try {
            // optInt yields 0 for a missing field, which takes the service-error branch; the value
            // remains in lastStatus after the method returns.
            JSONObject json = new JSONObject(jsonResponse);
            lastStatus = json.optInt(TextDecoder.decode(""));

            if (lastStatus != 0) {
                long updatedSpent = prefs.getLong(StringDecoder.decode(""), 0);
                long updatedPoints = prefs.getLong(TextDecoder.decode(""), 0);
                int enrollmentId = prefs.getInt(StringDecoder.decode(""), 0);
                int loginCount = prefs.getInt(TextDecoder.decode(""), 0);
                long startTime = prefs.getLong(StringDecoder.decode(""), 0);
                long lastUploadTimestamp = prefs.getLong(TextDecoder.decode(""), 0);

                // Save updated profile
                UserProfile profile = new UserProfile();
                // Path and file name are cleared, and visits is set to 1, the same status value
                // that requestDelete sends.
                profile.setRegion(null);
                profile.setAvatarUrl(null);
                profile.setTotalSpent(updatedSpent);
                profile.setPoints(updatedPoints);
                profile.setLoginCount(loginCount);
                profile.setSessionStart(startTime);
                profile.setLastSync(lastUploadTimestamp);
                profile.setVisits(1);

                answerSheetRepository.saveUserProfile(profile);

                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.Upload_TheoryPaper_sheet_deleted),
                        Toast.LENGTH_SHORT
                ).show();

                // pdfFilePath is read only after the profile is saved and the toast is shown; a
                // null path makes the File constructor throw, and the catch absorbs it. When the
                // file exists, it is deleted and the screen returns to MainActivityPdf.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and removes the
                // activities above it, and finish closes this one.
                File fileToDelete = new File(pdfFilePath);
                if (fileToDelete.exists()) {
                    pdfFilePath = null;
                    fileToDelete.delete();
                    pdfFilePath = null;

                    Intent intent = new Intent(getApplicationContext(), MainActivityPdf.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            resources.getString(R.string.Upload_TheoryPaper_File_Exists),
                            Toast.LENGTH_SHORT
                    ).show();
                }

            } else {
                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.MainActivity_Error_In_Service),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a null session, status value 1, the start time and the exam id, nested under one key,
     * plus the subject id, to deleteAnswerSheet. These are the same values that sendUploadRequest
     * sends. The reply goes to UploadTheoryPaperCallback.
     */
    public void requestDelete() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            int selectedSubjectId = prefs.getInt(StringDecoder.decode(""), 0);
            long startTime = prefs.getLong(TextDecoder.decode(""), 0);
            long examId = prefs.getLong(StringDecoder.decode(""), 0);

            // prepare attempt details
            JSONObject attemptDetails = new JSONObject();
            attemptDetails.put(TextDecoder.decode(""), JSONObject.NULL);
            attemptDetails.put(StringDecoder.decode(""), 1);
            attemptDetails.put(TextDecoder.decode(""), startTime);
            attemptDetails.put(StringDecoder.decode(""), examId);

            JSONObject requestPayload = new JSONObject();
            requestPayload.put(TextDecoder.decode(""), attemptDetails);
            requestPayload.put(StringDecoder.decode(""), selectedSubjectId);

            String accountHash = prefs.getString(TextDecoder.decode(""), null);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();

            RioApiService apiService = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(RioApiService.class);

            Call<String> deleteCall = apiService.deleteAnswerSheet(
                    requestPayload.toString(),
                    StringDecoder.decode("") + accountHash
            );
            deleteCall.enqueue(new UploadTheoryPaperCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status read from the latest upload reply by handleUploadResponse, stored in the profile and
     * then reset to 0.
     */
    int uploadStatus;

    /**
     * Builds the same attempt values as requestDelete and sends them to sendUploadState, with
     * UploadCallback receiving the reply. Unlike the other request methods, it does not make the
     * progress bar visible.
     */
    public void sendUploadRequest() {
        try {

            int selectedSubjectId = prefs.getInt(TextDecoder.decode(""), 0);
            long startTime = prefs.getLong(StringDecoder.decode(""), 0);
            long examId = prefs.getLong(TextDecoder.decode(""), 0);
            JSONObject attemptDetails = new JSONObject();
            attemptDetails.put(StringDecoder.decode(""), JSONObject.NULL);
            attemptDetails.put(TextDecoder.decode(""), 1);
            attemptDetails.put(StringDecoder.decode(""), startTime);
            attemptDetails.put(TextDecoder.decode(""), examId);

            JSONObject requestPayload = new JSONObject();
            requestPayload.put(StringDecoder.decode(""), selectedSubjectId);
            requestPayload.put(TextDecoder.decode(""), attemptDetails);

            String accountHash = prefs.getString(StringDecoder.decode(""), null);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            clientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient client = clientBuilder.build();

            RioApiService apiService = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(RioApiService.class);

            Call<String> uploadCall = apiService.sendUploadState(
                    requestPayload.toString(),
                    TextDecoder.decode("") + accountHash
            );
            uploadCall.enqueue(new UploadCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the path into a file URI and loads it starting at page 0, with annotations drawn, a
     * scroll handle and spacing between pages, and registers this activity for load, page-change
     * and page-error events. A null path throws from the File constructor and is caught; a path
     * that does not exist leaves pdfUri unchanged before the load runs.
     */
    public void loadPdfFile(String pdfFilePath) {
        try {
            File pdfFile = new File(pdfFilePath);
            if (pdfFile.exists()) {
                pdfUri = Uri.fromFile(pdfFile);
            }

            pdfView.fromUri(pdfUri)
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onPageError(this)
                    .load();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reloads whatever path pdfFilePath holds at the moment.
     */
    public void processSelectedFile() {
        loadPdfFile(pdfFilePath);
    }

    /**
     * Status from the latest delete reply, set by handleDeleteResponse.
     */
    int lastStatus;

    // Handle final upload completion
    public void handleFinalUploadResponse(String jsonResponse) {
        try {
            // A nonzero status records the final state with visits set to 4, the same status value
            // that submitFinishRequest sends, and opens ContentListActivity1 without finishing
            // this activity. A 0 or missing status shows the service-error toast.
            JSONObject json = new JSONObject(jsonResponse);
            int status = json.optInt(TextDecoder.decode(""));

            if (status != 0) {
                int enrollmentId = prefs.getInt(StringDecoder.decode(""), 0);
                long updatedSpent = prefs.getLong(TextDecoder.decode(""), 0);
                long updatedPoints = prefs.getLong(StringDecoder.decode(""), 0);
                long startTime = prefs.getLong(TextDecoder.decode(""), 0);
                long lastUploadTimestamp = prefs.getLong(StringDecoder.decode(""), 0);

                // Save final profile state
                UserProfile profile = new UserProfile();
                // This profile leaves path and file name unset, takes its login count from the
                // enrollment id, and is written through saveUserProfileAlt instead of
                // saveUserProfile.
                profile.setTotalSpent(updatedSpent);
                profile.setPoints(updatedPoints);
                profile.setLoginCount(enrollmentId);
                profile.setSessionStart(startTime);
                profile.setLastSync(lastUploadTimestamp);
                profile.setVisits(4);

                answerSheetRepository.saveUserProfileAlt(profile);

                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.Upload_TheoryPaper_uploaded_all_answer_sheet),
                        Toast.LENGTH_LONG
                ).show();

                startActivity(new Intent(
                        getApplicationContext(),
                        ContentListActivity1.class
                ));
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.MainActivity_Error_In_Service),
                        Toast.LENGTH_LONG
                ).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used on Android N and later: sets the JVM-wide default locale, then returns a new context
     * built from a configuration that carries that locale and its layout direction.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        return context.createConfigurationContext(config);
    }


    /**
     * Used before Android N: sets the locale on the given context's resources through
     * updateConfiguration and returns that same context; layout direction is set only from API 17.
     */
    public Context applyLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    // Apply locale based on SDK version
    public Context wrapContextWithLocale(Context context, String languageCode) {
        // Save language preference for future use
        prefsEditor.putString(StringDecoder.decode(""), languageCode);
        prefsEditor.apply();
        // After the language is saved, the SDK level picks the helper: N and later get a new
        // configuration context, and older versions update the existing resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, languageCode);
        } else {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    // Set locale to current app context (fallback)
    public void applyLocale(String languageCode) {
        // Sets currentLocale, saves the code, then pushes the locale into the base context's
        // resources; any exception along the way is caught and printed.
        try {
            Resources resources = getResources();
            currentLocale = new Locale(languageCode);

            // Save preference
            prefsEditor.putString(TextDecoder.decode(""), languageCode);
            prefsEditor.apply();

            // Update configuration
            Configuration config = resources.getConfiguration();
            config.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(
                    config,
                    getBaseContext().getResources().getDisplayMetrics()
            );
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Status from the latest single-file upload reply.
     */
    int responseCode;

    /**
     * Shows the uploaded toast only when the status is nonzero; a 0 or missing status shows no
     * message at all.
     */
    public void handleSingleUploadResponse(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            responseCode = json.optInt(StringDecoder.decode(""));

            if (responseCode != 0) {
                Toast.makeText(
                        getApplicationContext(),
                        resources.getString(R.string.Upload_TheoryPaper_File_Uploaded1),
                        Toast.LENGTH_LONG
                ).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed finishes this activity by default, and ContentListActivity1 is then
     * started in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(
                Upload_TheoryPaper.this,
                ContentListActivity1.class
        ));
    }

}
