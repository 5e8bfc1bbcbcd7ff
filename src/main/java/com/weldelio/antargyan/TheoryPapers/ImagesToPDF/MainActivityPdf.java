/*
 * Shows the files kept in a folder under getFilesDir() and lets the user create, open, share,
 * rename, delete and export them. Creation goes to ImageToPDF through startActivityForResult.
 * onActivityResult then handles each request code: a finished conversion is found on disk and its
 * path saved to preferences before Upload_TheoryPaper opens, and a folder pick copies either the
 * pending file or the selected files into the chosen document tree. Single-file actions use a
 * bottom sheet of click listeners, and multi-selection runs a support ActionMode. Positions
 * selected in FileAdapter are looked up in pdfFiles, so both lists must keep the same order.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.weldelio.antargyan.Activities.Upload_TheoryPaper;
import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.TheoryPapers.Utils.RecyclerViewEmptySupport;
import com.weldelio.antargyan.TheoryPapers.filebrowser.FileAdapter;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("Convert2Lambda")
public class MainActivityPdf extends AppCompatActivity {
  /**
   * Passed to every decryptText call, and used as the preferences file name for prefs and
   * prefsEditor.
   */
  public static final String EMPTY_STRING = "";

  /**
   * Editor for the same preferences file that prefs reads. It is kept for the activity's lifetime
   * so onActivityResult can write through it, and apply() saves in the background.
   */
  SharedPreferences.Editor prefsEditor;
  SharedPreferences prefs;

  boolean isBusy;

  /**
   * Assigned at the end of onCreate, after every listener has been given this activity directly.
   */
  MainActivityPdf activity;
  /**
   * Request codes that onActivityResult checks to tell its three result types apart.
   * REQUEST_PICK_FOLDER_SINGLE has package visibility, unlike the other two.
   */
  private static final int REQUEST_IMAGE_TO_PDF = 42;

  static final int REQUEST_PICK_FOLDER_SINGLE = 24;
  private static final int REQUEST_PICK_FOLDER_MULTIPLE = 43;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The whole setup runs inside one try block, so an exception partway through only prints a
    // stack trace and leaves every later view, listener and dialog unset.
    try {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.app_bar_main_pdf);
      // The editor and the reader are taken from the same file name and mode, so values written in
      // onActivityResult can be read back through prefs.
      prefsEditor = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE).edit();
      prefs = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE);
      String logoTitle =
          prefs.getString(PlaybackState.decryptText(EMPTY_STRING), null);
      final Toolbar toolbar = this.findViewById(R.id.toolbar);
      toolbar.setTitle(EMPTY_STRING);
      this.setSupportActionBar(toolbar);

      TextView logoText = toolbar.findViewById(R.id.applicationLogo);
      logoText.setText(logoTitle);
      // The storage permission check only runs below API 33 (TIRAMISU). It is repeated further
      // down, but each call returns at once once the permission is granted.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        checkStoragePermission();
      }

      FloatingActionButton fabWithCamera =
          (FloatingActionButton) findViewById(R.id.mainaddCameraFAB);
      FloatingActionButton fabImport =
          (FloatingActionButton) findViewById(R.id.mainaddFilesFAB);

      // folderPrefs opens a second, separately named preferences file, distinct from the one
      // behind prefs.
      folderPrefs = getSharedPreferences(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
          MODE_PRIVATE);

      // The main FAB gets a ToggleFabClick that holds fabImport, while fabImport and the camera
      // FAB each get their own listener holding this activity.
      AnimationUtils.animateFab(fabImport);
      ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new ToggleFabClick(this,
          fabImport));
      fabImport.setOnClickListener(new ImportFilesClickListener(this));
      fabWithCamera.setOnClickListener(new CameraClickListener(this));

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        checkStoragePermission();
      }

      recyclerView = MainActivityPdf.this.findViewById(R.id.mainRecycleView);
      recyclerView.setEmptyView(
          MainActivityPdf.this.findViewById(R.id.toDoEmptyView)); // Set the empty view
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setHasFixedSize(true); // Size of RV will not change

      if (ContextCompat.checkSelfPermission(this, PlaybackState.decryptText(EMPTY_STRING)) != PackageManager.PERMISSION_GRANTED) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          checkStoragePermission();
        }
      }
      // The callback must exist before onItemSelected can call startSupportActionMode with it.
      actionModeCallback = new FileListActionModeCallback(this);
      activity = this;
      // Must run before showProgressDialog, updateProgress or onFileProcessed, because these use
      // progressDialog, progressBar and progressPercentText without null checks.
      initProgressDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true lets the options menu be shown, but no items are added to it here.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  private void sortFiles(Comparator<File> comparator) {
    // Sort the file list using the provided comparator
    Collections.sort(adapter.files, comparator);
    // Notify the adapter that the dataset has changed
    adapter.notifyDataSetChanged();
  }

  /**
   * Passes pdfName to ImageToPDF as an extra. The result comes back to onActivityResult under
   * REQUEST_IMAGE_TO_PDF.
   */
  public void openImageToPdf(String pdfName) {
    try {
      Intent intent = new Intent(this.getApplicationContext(), ImageToPDF.class);
      intent.putExtra(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING), pdfName);
      startActivityForResult(intent, REQUEST_IMAGE_TO_PDF);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Delegates straight to openImageToPdf.
   */
  public void startAction(String pdfName) {
      openImageToPdf(pdfName);
  }


  // Check if back button is pressed
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  // To handle the result of the activity you
  //    started (for getting the result)
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      super.onActivityResult(requestCode, resultCode, data);

      // Only a RESULT_OK with non-null data is handled. The output path is rebuilt from the folder
      // under getFilesDir() plus a name assembled from an int and a long read from prefs, both
      // defaulting to 0 when missing.
      if (requestCode == REQUEST_IMAGE_TO_PDF && resultCode == RESULT_OK) {
        if (data != null) {
          File filesDir = this.getFilesDir();
          File tempDir = new File(
              filesDir + PlaybackState.decryptText(EMPTY_STRING));

          // mkdirs creates any missing parent folders, so the exists check below also works the
          // first time.
          if (!tempDir.exists()) {
            tempDir.mkdirs();
          }

          int timestamp =
              prefs.getInt(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING), 0);
          long time = prefs.getLong(PlaybackState.decryptText(EMPTY_STRING), 0L);

          String newName =
              MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING) + time + PlaybackState.decryptText(EMPTY_STRING) + timestamp;
          String dest = tempDir.getAbsolutePath() + MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING) + newName + PlaybackState.decryptText(EMPTY_STRING);
          File destFile = new File(dest);
          // Upload_TheoryPaper is started only when the rebuilt path names an existing file. The
          // path is saved to preferences first so it can be read from there, and if the file is
          // missing nothing happens.
          if (destFile.exists()) {
            prefsEditor.putString(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
                dest);
            prefsEditor.apply();
            Intent intent = new Intent(this, Upload_TheoryPaper.class);
            startActivity(intent);
          }
        }
      }

      if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_FOLDER_SINGLE) {
        if (data != null) {
          DocumentFile documentFile = DocumentFile.fromTreeUri(this, data.getData());

          // This branch only acts when pendingExportFile was set before the folder picker opened.
          // It clears the field afterwards so a later pick does not export the same file again.
          if (pendingExportFile != null) {
            DocumentFile file = documentFile.createFile(PlaybackState.decryptText(EMPTY_STRING), pendingExportFile.getName());
            try {
              // copyFileToDocument catches its own I/O errors, so the toast below still shows even
              // when the copy fails.
              copyFileToDocument(pendingExportFile, file);
            } catch (IOException e) {
              e.printStackTrace();
            }
            pendingExportFile = null;
            // The bottom sheet from showFileOptions is closed once its export is done. The null
            // check covers a pick that started without the sheet being shown.
            if (bottomSheet != null) {
              bottomSheet.dismiss();
            }
            Toast.makeText(this, MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING) + documentFile.getName(), Toast.LENGTH_LONG).show();
          }
        }
      }

      if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_FOLDER_MULTIPLE) {
        if (data != null) {
          // Each selected adapter position is used as an index into pdfFiles and copied into the
          // picked tree under its original name. The action mode is then ended, which closes the
          // selection UI.
          List<Integer> selectedPositions = adapter.getSelectedPositions();
          List<File> selectedPdfFiles = new ArrayList<File>();
          DocumentFile documentFile = DocumentFile.fromTreeUri(this, data.getData());

          for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            File pendingExportFile = pdfFiles.get(selectedPositions.get(i));
            DocumentFile ducFile = documentFile.createFile(PlaybackState.decryptText(EMPTY_STRING), pendingExportFile.getName());
            try {
              copyFileToDocument(pendingExportFile, ducFile);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          if (actionMode != null) {
            actionMode.finish();
          }
          Toast.makeText(this, MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING) + documentFile.getName(), Toast.LENGTH_LONG).show();

        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Files are deleted from storage and from the adapter one at a time. Walking the selected
   * positions from last to first means that, when they are in ascending order, each removal only
   * shifts items that have already been handled.
   */
  final void deleteSelectedFiles() {
    // Get the list of selected positions
    List<Integer> selectedPositions = adapter.getSelectedPositions();

    // Remove each selected item from the dataset
    for (int i = selectedPositions.size() - 1; i >= 0; i--) {
      // Remove the file from storage
      File fileToDelete = pdfFiles.get(selectedPositions.get(i));
      // The boolean result of delete() is not checked, so the item is removed from the list even
      // if the file stays on disk.
      fileToDelete.delete();

      // Remove the item from the dataset
      adapter.removeItem(selectedPositions.get(i));
    }

    // Notify the adapter that the dataset has changed
    adapter.notifyDataSetChanged();
  }

  /**
   * If the permission is already granted, nothing happens. Otherwise the code either shows an
   * alert whose neutral button is handled by OpenUrlDialogListener, or requests the permission
   * directly with request code 2.
   */
  private void checkStoragePermission() {
    if (ContextCompat.checkSelfPermission(this,
        PlaybackState.decryptText(EMPTY_STRING)) == PackageManager.PERMISSION_GRANTED) {
      return;
    }

    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
        MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING))) {
      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      alertDialog.setTitle(PlaybackState.decryptText(EMPTY_STRING));
      alertDialog.setMessage(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING));
      alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, PlaybackState.decryptText(EMPTY_STRING),
          new OpenUrlDialogListener(this));
      alertDialog.show();
    } else {
      ActivityCompat.requestPermissions(this,
          new String[] { MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING) }, 2);
    }
  }

  // For storing the created pdfs
  List<File> pdfFiles = null;

  AlertDialog alertDialog = null;

  FileAdapter adapter;

  Comparator<File> fileComparator = null;

  /**
   * Rebuilds pdfFiles from the folder's listing, sorted with NewestFirstComparator, and attaches a
   * new FileAdapter and PdfFileItemClickListener. Any earlier adapter and its selection are
   * replaced.
   */
  final void loadPdfFiles() {
    pdfFiles = new ArrayList<>();
    File filesDir = getFilesDir();
    File tempDir =
        new File(filesDir + PlaybackState.decryptText(EMPTY_STRING));
    if (!tempDir.exists()) {
      tempDir.mkdirs();
    }
    // Arrays.sort reorders the listing in place before it is copied, so pdfFiles and the adapter
    // start in the comparator's order.
    File[] listOfFiles = tempDir.listFiles();
    Arrays.sort(listOfFiles, new NewestFirstComparator(this));
    for (File listOfFile : listOfFiles) {
      pdfFiles.add(listOfFile);
    }

    // Initialize the adapter
    adapter = new FileAdapter(this, pdfFiles);
    adapter.setOnFileItemListener(new PdfFileItemClickListener(this));

    recyclerView.setAdapter(adapter); // Assign the adapter to the RecyclerView

  }

  private SharedPreferences folderPrefs;

  /**
   * Uses the same count rule as toggleSelection. When no items remain selected the action mode
   * ends; otherwise the title shows the count. Either way actionMode must already be running.
   */
  final void clearSelection() {
    adapter.clearSelection();
    int selectedCount = adapter.getSelectedCount();
    if (selectedCount == 0) {
      // Finish the action mode if no items are selected
      actionMode.finish();
    } else {
      // Update the action mode title to show the number of selected items
      actionMode.setTitle(String.valueOf(selectedCount));
      // invalidate() makes the action mode call its callback's onPrepareActionMode again, so the
      // menu can react to the new count.
      actionMode.invalidate();
    }
  }

  /**
   * For example, selecting a third item makes the title read 3. Deselecting the last selected item
   * finishes the mode instead of showing 0.
   */
  private void toggleSelection(int position) {
    adapter.toggleSelection(position);
    int selectedCount = adapter.getSelectedCount();
    if (selectedCount == 0) {
      // Finish the action mode if no items are selected
      actionMode.finish();
    } else {
      // Update the action mode title to show the number of selected items
      actionMode.setTitle(String.valueOf(selectedCount));
      actionMode.invalidate();
    }
  }

  /**
   * Streams the file into the document's URI in 1024-byte chunks until read() returns -1. Both
   * catch blocks only print the stack trace, so callers never see an exception from the open, read
   * or write.
   */
  public void copyFileToDocument(File file, DocumentFile document) throws IOException {
    try {
      OutputStream outputStream =
          getContentResolver().openOutputStream(document.getUri());

      FileInputStream inputStream = new FileInputStream(file.getPath());
      byte[] buf = new byte[1024];
      int bufferLength;
      // Only bufferLength bytes are written each pass, so a final partial chunk does not write
      // stale bytes left in buf from the previous read.
      while ((bufferLength = inputStream.read(buf)) != -1) {
        outputStream.write(buf, 0, bufferLength);
      }

      inputStream.close();
      outputStream.flush();
      outputStream.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  MenuItem menuItem;

  private boolean hasPendingAction = false;

  private RecyclerViewEmptySupport recyclerView;

  /**
   * The contextual action mode is started on the first selection and reused while actionMode stays
   * non-null. The toggle then updates the title or ends the mode.
   */
  void onItemSelected(int position) {
    // Start the contextual action mode if it is not running yet
    if (actionMode == null) {
      actionMode = startSupportActionMode(actionModeCallback);
    }
    // Toggle the selected state of the item
    toggleSelection(position);
  }

  /**
   * Delegates to onItemSelected.
   */
  void toggleSelectionAt(int position) {
      onItemSelected(position);
  }

  private TextView statusText;

  /**
   * Opens a full-screen dialog with a transparent background and loads a URL into its WebView. The
   * close button gets a DismissDialogClickListener holding the dialog.
   */
  final void showPrivacyPolicy() {
    Dialog dialog = new Dialog(MainActivityPdf.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.privacy_layout);
    dialog.setCancelable(true);

    dialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.copyFrom(dialog.getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;

    ImageButton close = dialog.findViewById(R.id.bt_close);
    close.setOnClickListener(new DismissDialogClickListener(this, dialog));

    WebView privacyWebView = dialog.findViewById(R.id.privacy_webview);
    privacyWebView.setVerticalScrollBarEnabled(true);
    privacyWebView.loadUrl(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING));

    // The layout parameters copied and widened above only take effect once they are set back on
    // the window here.
    dialog.getWindow().setAttributes(lp);
    dialog.show();
  }

  /**
   * Builds a bottom sheet where each row gets a listener bound to this activity and the given
   * file. The sheet is kept in bottomSheet so onActivityResult can dismiss it after a single-file
   * export.
   */
  void showFileOptions(File file) {
    View view = this.getLayoutInflater().inflate(R.layout.sheet_list, null);

    View emailFile = view.findViewById(R.id.lyt_email);
    emailFile.setOnClickListener(new ShareFileIntentClick(this, file));

    View shareButton = view.findViewById(R.id.lyt_share);
    shareButton.setOnClickListener(new ShareFileClick(this, file));

    View renameFile = view.findViewById(R.id.lyt_rename);
    renameFile.setOnClickListener(new RenameFileClick(this, file));

    View deleteFile = view.findViewById(R.id.lyt_delete);
    deleteFile.setOnClickListener(new RemoveFileClick(this, file));

    View copyFiles = view.findViewById(R.id.lyt_copyTo);
    copyFiles.setOnClickListener(new PickDestinationClick(this, file));

    View extractText = view.findViewById(R.id.lyt_ocr);
    extractText.setOnClickListener(new PdfConvertClick(this, file));

    View openFile = view.findViewById(R.id.lyt_openFile);
    openFile.setOnClickListener(new OpenPdfViewClick(this, file));

    this.bottomSheet = new BottomSheetDialog(this);
    this.bottomSheet.setContentView(view);
    this.bottomSheet.show();
    // DismissClearListener runs whenever the sheet closes, whether a row was used or not.
    this.bottomSheet.setOnDismissListener(new DismissClearListener(this));
  }

  void showFileOptionsFor(File file) {
      showFileOptions(file);
  }

  /**
   * The dialog's message ends with the file's absolute path. The positive button is handled by
   * ShareChooserDialogClick with the file, and the negative button by KeepDialogClick.
   */
  public void showDeleteDialog(File file) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(PlaybackState.decryptText(EMPTY_STRING));
    builder.setMessage(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING) + file.getAbsolutePath());
    builder.setPositiveButton(PlaybackState.decryptText(EMPTY_STRING),
        new ShareChooserDialogClick(this, file));
    builder.setNegativeButton(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
        new KeepDialogClick(this));
    Dialog dialog = builder.create();
    dialog.show();
  }

  Dialog progressDialog;

  BottomSheetDialog bottomSheet;

  /**
   * Shows the dialog and resets the bar to 0 out of maxUploads, so a new run never starts from the
   * previous run's progress.
   */
  public void showProgressDialog(int maxUploads) {
    progressDialog.show();
    progressBar.setProgressMax(maxUploads);
    progressBar.setProgress(0);
  }

  /**
   * Delegates to showProgressDialog, so it also shows the dialog.
   */
  public void setProgressMax(int maxUploads) {
      showProgressDialog(maxUploads);
  }

  /**
   * The edit field starts filled with the file's current name. RenameFileListener gets both the
   * field and the file, so it reads whatever text is there when the positive button is pressed.
   */
  public void showRenameDialog(File file) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    LayoutInflater inflater = this.getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.rename_layout, null);
    builder.setView(dialogView);

    EditText renameEditText2 = dialogView.findViewById(R.id.renameEditText2);
    renameEditText2.setText(file.getName());

    builder.setTitle(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING));
    builder.setPositiveButton(PlaybackState.decryptText(EMPTY_STRING),
        new RenameFileListener(this, renameEditText2, file));
    builder.setNegativeButton(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
        new SkipDialogClick(this));

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void initProgressDialog() {
    progressDialog = new Dialog(this);
    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    progressDialog.setContentView(R.layout.progressdialog);
    // Not cancelable, so back presses and outside touches cannot close it. Only onFileProcessed
    // dismisses it in this class.
    progressDialog.setCancelable(false);

    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
    lp2.copyFrom(progressDialog.getWindow().getAttributes());
    lp2.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;

    // The bar and percentage views are cached once here, and the progress methods use them later.
    progressBar = progressDialog.findViewById(R.id.circularProgressBar);
    progressPercentText = progressDialog.findViewById(R.id.progressPercentage);
    progressDialog.getWindow().setAttributes(lp2);
  }

  private CircularProgressBar progressBar;

  private TextView progressPercentText;

  ActionMode actionMode;

  private FileListActionModeCallback actionModeCallback;

  /**
   * Collects FileProvider URIs for the selected positions in reverse order and sends them in a
   * single share intent. The authority is the package name plus a suffix, and it must match a
   * provider declared for the app.
   */
  final void shareSelectedFiles() {
    Context context = getApplicationContext();
    Intent shareIntent = ShareCompat.IntentBuilder.from(this).getIntent();
    shareIntent.setAction(PlaybackState.decryptText(EMPTY_STRING));

    List<Integer> selectedPositions = adapter.getSelectedPositions();
    ArrayList<Uri> fileUris = new ArrayList<>();
    for (int i = selectedPositions.size() - 1; i >= 0; i--) {
      File pdfFile = pdfFiles.get(selectedPositions.get(i));
      // Get the URI using FileProvider for the current file
      Uri uri = FileProvider.getUriForFile(context,
          context.getPackageName() +
              MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
          pdfFile);
      fileUris.add(uri);
    }
    shareIntent.putParcelableArrayListExtra(PlaybackState.decryptText(EMPTY_STRING),
        fileUris);
    shareIntent.setType(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING));
    // Without this flag, the receiving app could not open the content URIs.
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // If there is a share activity.
    if (shareIntent.resolveActivity(this.getPackageManager()) != null) {
      startActivity(shareIntent);
    }
    actionMode.finish();
  }

  private void showAboutDialog() {
    Dialog dialog = new Dialog(MainActivityPdf.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_about);
    dialog.setCancelable(true);

    dialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.copyFrom(dialog.getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

    ImageButton close = dialog.findViewById(R.id.bt_close);
    close.setOnClickListener(new DismissDialogClick(this, dialog));

    Button privacy = dialog.findViewById(R.id.bt_privcy);
    privacy.setOnClickListener(new PrivacyPolicyClick(this));
    dialog.show();
    // Here the layout parameters are applied after show(), and the window still picks them up.
    dialog.getWindow().setAttributes(lp);
  }

  /**
   * The running ActionMode is passed to ConfirmDeleteListener along with this activity.
   * DismissNoOpClick handles the negative button.
   */
  public void showConfirmDelete(final ActionMode mode) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING));
    builder.setPositiveButton(PlaybackState.decryptText(EMPTY_STRING),

        new ConfirmDeleteListener(this, mode));
    builder.setNegativeButton(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
        new DismissNoOpClick(this));
    Dialog dialog = builder.create();
    dialog.show();
  }

  public void updateProgress(int progress, int maxProgress) {
    progressBar.setProgress(progress);
    // Integer division rounds down: progress 3 with maxProgress 8 gives 300 / 8 = 37. maxProgress
    // must be above zero, because dividing by zero throws ArithmeticException.
    int percentage = (progress * 100) / maxProgress;
    progressPercentText.setText(percentage + PlaybackState.decryptText(EMPTY_STRING));
  }

  /**
   * Clears the progress UI before offering the next step, so the following run starts at zero with
   * blank text.
   */
  public void onFileProcessed(File pdf) {
    progressDialog.dismiss();
    progressPercentText.setText(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING));
    progressBar.setProgress(0);
    showDeleteDialog(pdf);
  }

  /**
   * Delegates to onFileProcessed.
   */
  public void onPdfReady(File pdf) {
      onFileProcessed(pdf);
  }

  final void pickFolderForMultiple() {
    Intent intent = new Intent(PlaybackState.decryptText(EMPTY_STRING));
    // The intent carries a write grant, and its result comes back in onActivityResult under
    // REQUEST_PICK_FOLDER_MULTIPLE.
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    startActivityForResult(intent, REQUEST_PICK_FOLDER_MULTIPLE);
  }

  /**
   * Read and cleared in the REQUEST_PICK_FOLDER_SINGLE branch of onActivityResult. While it is
   * null, a single folder pick copies nothing.
   */
  File pendingExportFile;

  /**
   * The positive button is handled by DeleteFileDialogClick bound to pdf, and the negative button
   * by IgnoreClick. The dialog does nothing else itself.
   */
  public void showConfirmExport(final File pdf) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(PlaybackState.decryptText(EMPTY_STRING));
    builder.setPositiveButton(MeetingUiHelper.JsonKeys.decryptText(EMPTY_STRING),
        new DeleteFileDialogClick(this, pdf));
    builder.setNegativeButton(PlaybackState.decryptText(EMPTY_STRING),
        new IgnoreClick(this));
    Dialog dialogEXP = builder.create();
    dialogEXP.show();
  }
}
