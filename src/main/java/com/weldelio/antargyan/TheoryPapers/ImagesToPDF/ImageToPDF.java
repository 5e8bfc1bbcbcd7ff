/*
 * An Android screen that gathers images into a three-column grid and turns them into a PDF. Images
 * come from a multi-select picker, or from the camera by way of a crop step. The static `images`
 * list is built together with the grid adapter, and every add, replace, remove or sort changes it
 * and then notifies the adapter. Long-press selection runs through a support action mode. The list
 * goes either to `PdfCreationTask`, whose callbacks drive the progress dialog, or to the
 * `PdfCreater` screen. Both paths end by finishing this activity with `RESULT_OK`.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.TheoryPapers.Utils.ItemTouchCallback;
import com.weldelio.antargyan.TheoryPapers.Utils.PdfCreationTask;
import com.weldelio.antargyan.TheoryPapers.Utils.RecyclerViewEmptySupport;
import com.weldelio.antargyan.TheoryPapers.filebrowser.GridSpacingDecoration;
import com.weldelio.antargyan.TheoryPapers.filebrowser.ImageGridAdapter;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiHelper;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageToPDF extends AppCompatActivity {
    /**
     * `onActivityResult` tests each of these request codes separately, so one returning result is
     * handled by one branch.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PICK_IMAGES = 42;
    private static final int REQUEST_PDF_CREATOR = 265;
    /**
     * Static, so it outlives this activity instance. `setupRecyclerView` replaces it with a new
     * list, and the adapter is built on that same instance, so both see every change.
     */
    public static ArrayList<MediaItem2> images;
    public static final String EMPTY = "";
    private TextInputLayout inputLayout;
    private TextView progressPercentage;
    private TextView subtitleText;
    public ItemTouchHelper touchHelper;
    private View emptyView;
    private FloatingActionButton convertButton;
    ImageGridAdapter adapter;
    private ActionModeCallback actionModeCallback;
    /**
     * Set in `captureImage` to the file the camera app should write. It is read back when the
     * `REQUEST_CAPTURE` result arrives, so it must not change between those two points.
     */
    private String cachePath;
    private MenuItem menuItem;
    SharedPreferences.Editor prefsEditor;
    private EditText editText;
    AppCompatCheckBox selectAllCheckBox;
    ActionMode actionMode;
    SharedPreferences prefs;
    private FloatingActionButton addButton;
    private Dialog progressDialog;
    private FloatingActionButton collageButton;
    private CircularProgressBar progressBar;
    FloatingActionButton addCameraButton;
    LinearLayout parentFloatLayout;
    ImageToPDF activity;
    private CoordinatorLayout coordinatorLayout;
    FloatingActionButton addFilesButton;
    private RecyclerViewEmptySupport recyclerView;
    /**
     * When this is -1, a crop result is appended as a new image. Any other value is the grid
     * position whose `Uri` the cropped image replaces.
     */
    int selectedIndex = -1;
    boolean selectionMode = false;
    private boolean isLoading = false;
    private boolean isBusy = false;

    /**
     * Holds a comparator for sorting. It stays null until something assigns one.
     */
    Comparator<MediaItem2> sortComparator = null;

    /**
     * Stops with a toast when there are no images. Otherwise it builds the output name from two
     * stored preference values and starts `PdfCreationTask` with an empty password and watermark.
     * Below API 33 a denied permission only triggers the request and returns, so creation happens
     * only on a later call.
     */
    final void createPdf() {
        if (images.size() < 1) {
            Toast.makeText(this, SearchFilter.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        // Both stored values fall back to 0 when absent. With nothing saved, the name becomes
        // prefix + "0" + separator + "0".
        int outputCount = prefs.getInt(MeetingUiHelper.JsonKeys.decode(""), 0);
        long currentTime = prefs.getLong(SearchFilter.decode(""), 0);
        String fname = MeetingUiHelper.JsonKeys.decode("") + currentTime + SearchFilter.decode("") + outputCount;
        // On Android 13 (TIRAMISU) and later the task starts without any runtime permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PdfCreationTask pdfCreationTask = new PdfCreationTask(activity, images, fname, null);
            pdfCreationTask.setPageSize(MeetingUiHelper.JsonKeys.decode(""));
            pdfCreationTask.setScaleType(SearchFilter.decode(""));
            pdfCreationTask.setPassword("");
            pdfCreationTask.setWatermark("");
            pdfCreationTask.execute(new Void[0]);
            return;
        }
        int res = ContextCompat.checkSelfPermission(activity, MeetingUiHelper.JsonKeys.decode(""));
        if (res != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            return;
        }
        PdfCreationTask pdfCreationTask = new PdfCreationTask(activity, images, fname, null);
        pdfCreationTask.setPageSize(SearchFilter.decode(""));
        pdfCreationTask.setScaleType(MeetingUiHelper.JsonKeys.decode(""));
        pdfCreationTask.setPassword("");
        pdfCreationTask.setWatermark("");
        pdfCreationTask.execute(new Void[0]);
    }

    /**
     * Builds the grid and links the adapter, click and drag listeners, and an `ItemTouchHelper`
     * driven by `ItemTouchCallback` over the same adapter. Cells can therefore be dragged to
     * reorder the shared list.
     */
    private void setupRecyclerView() {
        // Must come before the adapter is created further down, since the adapter is handed this
        // exact list.
        images = new ArrayList<>();
        this.recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recyclerView);
        this.recyclerView.setEmptyView(findViewById(R.id.toDoEmptyView));
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setItemAnimator(null);
        // Spacing is 2 dp turned into pixels. At density 2.0 that gives 4 px between the three
        // columns.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(3, dpToPx(this, 2), true));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnScrollListener(new ScrollToggleListener(this));
        this.adapter = new ImageGridAdapter(this, images);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setClickListener(new ImageItemClickListener(this));
        this.adapter.setDragStartListener(new DragStartCallback(this));
        ItemTouchCallback callback = new ItemTouchCallback(this.adapter);
        this.touchHelper = new ItemTouchHelper(callback);
        this.touchHelper.attachToRecyclerView(this.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_image_to_pdf);
            // The editor and the reader come from the same preferences file, so values written
            // through one are visible through the other.
            this.prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            this.prefs = getSharedPreferences("", MODE_PRIVATE);
            String title = this.prefs.getString(MeetingUiHelper.JsonKeys.decode(""), null);
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            setupRecyclerView();
            initFloatingButtons();
            this.convertButton = (FloatingActionButton) findViewById(R.id.converttopdf);
            this.convertButton.setOnClickListener(new ImageToPdfClickListener(this));
            // This launch extra picks the first action: open the picker, start the camera, or do
            // neither when it matches neither decoded value.
            String startchk = getIntent().getStringExtra(SearchFilter.decode(""));
            if (startchk.equals(MeetingUiHelper.JsonKeys.decode(""))) {
                pickImages();
            } else if (startchk.equals(SearchFilter.decode(""))) {
                captureImage();
            }
            this.activity = this;
            setupProgressDialog();
            this.actionModeCallback = new ActionModeCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches do the same work; below API 33 the storage permission must be granted first.
     * It makes a folder in the app cache and names a new file there. It gives the camera app a
     * `FileProvider` URI for that file and starts the camera for `REQUEST_CAPTURE`. If no activity
     * can handle the intent, nothing happens.
     */
    public void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(SearchFilter.decode(""));
            if (intent.resolveActivity(getPackageManager()) != null) {
                File cacheDir = getCacheDir();
                this.cachePath = cacheDir + MeetingUiHelper.JsonKeys.decode("");
                new File(this.cachePath);
                File folder = new File(this.cachePath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Adding `currentTimeMillis` makes each capture a new file name. A second photo
                // therefore does not overwrite a file an earlier grid item may still point to.
                this.cachePath = cacheDir + SearchFilter.decode("") + System.currentTimeMillis() + MeetingUiHelper.JsonKeys.decode("");
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + SearchFilter.decode(""), new File(this.cachePath));
                intent.putExtra(MeetingUiHelper.JsonKeys.decode(""), photoURI);
                startActivityForResult(intent, REQUEST_CAPTURE);
                return;
            }
            return;
        }
        int res = ContextCompat.checkSelfPermission(this, SearchFilter.decode(""));
        if (res != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            return;
        }
        Intent intent = new Intent(MeetingUiHelper.JsonKeys.decode(""));
        if (intent.resolveActivity(getPackageManager()) != null) {
            File cacheDir = getCacheDir();
            this.cachePath = cacheDir + SearchFilter.decode("");
            new File(this.cachePath);
            File folder = new File(this.cachePath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            this.cachePath = cacheDir + MeetingUiHelper.JsonKeys.decode("") + System.currentTimeMillis() + SearchFilter.decode("");
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + MeetingUiHelper.JsonKeys.decode(""), new File(this.cachePath));
            intent.putExtra(SearchFilter.decode(""), photoURI);
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    // Lets the listener classes of this package reach the private selectItem.
    static void startSelection(ImageToPDF activity, int position) {
        activity.selectItem(position);
    }

    /**
     * Goes through `startSelection`, so the first toggle also starts the action mode.
     */
    void toggleItemSelection(int position) {
        startSelection(this, position);
    }

    /**
     * Stops with a toast on an empty list. Otherwise it opens `PdfCreater`, and a `RESULT_OK` from
     * it closes this screen too through `onActivityResult`.
     */
    final void openPdfCreator() {
        if (images.size() < 1) {
            Toast.makeText(this, MeetingUiHelper.JsonKeys.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), PdfCreater.class);
        startActivityForResult(intent, REQUEST_PDF_CREATOR);
    }

    /**
     * The files button starts hidden. The add button's listener decides when the camera and files
     * buttons appear.
     */
    private void initFloatingButtons() {
        this.addCameraButton = (FloatingActionButton) findViewById(R.id.addCameraFAB);
        this.addFilesButton = (FloatingActionButton) findViewById(R.id.addFilesFAB);
        this.parentFloatLayout = (LinearLayout) findViewById(R.id.parentfloatbutton);
        // Hidden here so the add button alone shows at first.
        AnimationUtils.hide(this.addFilesButton);
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.myCoordinatorLayout);
        this.addButton = (FloatingActionButton) findViewById(R.id.fabadd);
        this.collageButton = (FloatingActionButton) findViewById(R.id.collageit);
        this.addButton.setOnClickListener(new ToggleClickListener(this));
        this.addFilesButton.setOnClickListener(new PickImagesClick(this));
        this.addCameraButton.setOnClickListener(new CaptureImageClickListener(this));
        this.collageButton.setOnClickListener(new CollageClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens a chooser with a type, an array of two accepted MIME types and a boolean extra. The
     * picked items come back either as clip data (several) or as a single data `Uri`, which
     * `onActivityResult` handles.
     */
    public void pickImages() {
        Intent intent = new Intent(SearchFilter.decode(""));
        intent.setType(MeetingUiHelper.JsonKeys.decode(""));
        String[] mimetypes = {SearchFilter.decode(""), MeetingUiHelper.JsonKeys.decode("")};
        intent.putExtra(SearchFilter.decode(""), mimetypes);
        intent.putExtra(MeetingUiHelper.JsonKeys.decode(""), true);
        startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    /**
     * Builds the progress dialog once and keeps its progress bar and percentage text for later
     * updates. It cannot be cancelled, so the user cannot dismiss it while a PDF is being written.
     * The transparent window with wrap-content size leaves only the layout's own content visible.
     */
    private void setupProgressDialog() {
        this.progressDialog = new Dialog(this);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setContentView(R.layout.progressdialog);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.progressDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.progressBar = (CircularProgressBar) this.progressDialog.findViewById(R.id.circularProgressBar);
        this.progressPercentage = (TextView) this.progressDialog.findViewById(R.id.progressPercentage);
        // The edited layout params take effect only once they are set back on the window.
        this.progressDialog.getWindow().setAttributes(lp);
    }

    /**
     * Needs `setupProgressDialog` to have run first. `max` is the total step count that later
     * `onProgressUpdate` calls count up toward, starting from 0.
     */
    public void showProgress(int max) {
        this.progressDialog.show();
        this.progressBar.setProgressMax(max);
        this.progressBar.setProgress(0.0f);
    }

    /**
     * Expects `actionMode` to be non-null, which `selectItem` ensures. When the selection count
     * drops to zero the action mode ends; otherwise its title shows the count.
     */
    private void updateSelection(int position) {
        ImageGridAdapter imageGridAdapter = this.adapter;
        imageGridAdapter.toggleSelection(position);
        int selectedItems = imageGridAdapter.getSelectedItemCount();
        if (selectedItems == 0) {
            this.actionMode.finish();
        } else {
            this.actionMode.setTitle(String.valueOf(selectedItems));
            this.actionMode.invalidate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    Uri imageUri = data.getClipData().getItemAt(i).getUri();
                    MediaItem2 mediaItem = new MediaItem2(imageUri, this);
                    addImage(mediaItem);
                }
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                MediaItem2 mediaItem2 = new MediaItem2(uri, this);
                addImage(mediaItem2);
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (this.selectedIndex != -1) {
                    MediaItem2 item = images.get(this.selectedIndex);
                    item.setUri(resultUri);
                    this.adapter.notifyItemChanged(this.selectedIndex);
                } else {
                    MediaItem2 imageItem = new MediaItem2(resultUri, getApplicationContext());
                    addImage(imageItem);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            File f = new File(this.cachePath);
            // The camera can report OK without writing the file. In that case no crop is started
            // and nothing is added.
            if (f.exists()) {
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + MeetingUiHelper.JsonKeys.decode(""), new File(this.cachePath));
                CropImage.activity(photoURI).start(this);
            }
        }
        if (requestCode == REQUEST_PDF_CREATOR) {
            if (resultCode == RESULT_OK) {
                finishWithResult();
            }
        }
    }

    /**
     * Removes the selected positions from last to first, so removing a later item does not shift
     * the earlier positions still to be removed. For selections [1, 3], item 3 goes first and item
     * 1 is still at index 1. A full refresh follows because several positions changed.
     */
    final void deleteSelected() {
        List<Integer> selectedPosition = this.adapter.getSelectedItems();
        for (int i = selectedPosition.size() - 1; i >= 0; i--) {
            this.adapter.removeItem(selectedPosition.get(i));
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing once the permission is granted. If Android says a rationale should be shown, it
     * shows a dialog whose one neutral button is handled by `OpenUrlClickListener`. Otherwise it
     * asks for the permission with request code 2.
     */
    private void requestStoragePermission() {
        int res = ContextCompat.checkSelfPermission(this, SearchFilter.decode(""));
        if (res != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, MeetingUiHelper.JsonKeys.decode(""))) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(SearchFilter.decode(""));
                alertDialog.setMessage(MeetingUiHelper.JsonKeys.decode(""));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, SearchFilter.decode(""), new OpenUrlClickListener(this));
                alertDialog.show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{MeetingUiHelper.JsonKeys.decode("")}, 2);
        }
    }

    /**
     * Resets the percentage text and the bar so the dialog starts clean if shown again, then
     * finishes with `RESULT_OK`. The `isSuccess` flag is not looked at.
     */
    public void onProgressDone(Boolean isSuccess) {
        this.progressDialog.dismiss();
        this.progressPercentage.setText(MeetingUiHelper.JsonKeys.decode(""));
        this.progressBar.setProgress(0.0f);
        finishWithResult();
    }

    /**
     * Has the same effect as `onProgressDone`; both names lead to one path.
     */
    public void onPdfCreated(Boolean isSuccess) {
        onProgressDone(isSuccess);
    }

    /**
     * Starts the action mode only on the first selection and reuses it after that, until
     * `updateSelection` or `clearSelection` finishes it.
     */
    private void selectItem(int position) {
        if (this.actionMode == null) {
            this.actionMode = startSupportActionMode(this.actionModeCallback);
        }
        updateSelection(position);
    }

    /**
     * Flips the selection state of every item through the adapter, then uses the same count rule
     * as `updateSelection`: zero ends the action mode, otherwise the title shows the count.
     */
    final void clearSelection() {
        this.adapter.toggleAllSelection();
        int selected = this.adapter.getSelectedItemCount();
        if (selected == 0) {
            this.actionMode.finish();
        } else {
            this.actionMode.setTitle(String.valueOf(selected));
            this.actionMode.invalidate();
        }
    }

    /**
     * `applyDimension` multiplies by the display density and the result is rounded. For example, 2
     * dp at density 2.75 is 5.5, which rounds to 6 px.
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * `pOutOf` must be nonzero. The percentage uses integer division, so progress 3 of 8 gives 300
     * / 8 = 37, and it reaches 100 only when progress equals `pOutOf`.
     */
    public void onProgressUpdate(int progress, int pOutOf) {
        this.progressBar.setProgress(progress);
        int percent = (progress * 100) / pOutOf;
        this.progressPercentage.setText(percent + SearchFilter.decode(""));
    }

    /**
     * Gives the same result as calling `onProgressUpdate` directly.
     */
    public void updateProgress(int progress, int pOutOf) {
        onProgressUpdate(progress, pOutOf);
    }

    /**
     * Hands back an empty intent with `RESULT_OK` so the calling screen knows this one completed,
     * then closes it.
     */
    public void finishWithResult() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Appends to the shared list and notifies only the new last position, so only the new cell is
     * bound.
     */
    private void addImage(MediaItem2 mediaItem) {
        images.add(mediaItem);
        this.adapter.notifyItemInserted(images.size() - 1);
    }
    /**
     * Sorts the adapter's items in place. A full refresh is needed because any cell may have
     * moved.
     */
    private void sortImages(Comparator<MediaItem2> comperator) {
        Collections.sort(this.adapter.items, comperator);
        this.adapter.notifyDataSetChanged();
    }
}
