/*
 * Screen where the user picks a collage preset, names the output file and follows export progress.
 * onCreate inflates the layout, gives each preset view a listener that reconfigures and rebuilds
 * the shared CollageBuilder, then builds it once. The save menu item opens a name dialog whose
 * save button passes the name to the builder. Progress is shown through showProgress,
 * updateProgress and onComplete, in that order, which drive one reused non-cancellable dialog, and
 * a true status ends the screen with RESULT_OK.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.TextSource;
import com.weldelio.antargyan.ZoomRio.ui.UiTextSource;

import java.util.ArrayList;

public class PdfCreater extends AppCompatActivity {

    /**
     * Serves as the SharedPreferences file name for both preferences and editor, so both refer to
     * the same private file.
     */
    public static final String EMPTY_STRING = "";
    /**
     * One view per collage preset, and initViews gives each its own click listener.
     */
    LinearLayout twoByOneView, oneByTwoView, twoByTwoView, twoByThreeView, threeByTwoView, threeByThreeView, oneImageView, eightByOneView;
    /**
     * selectedLayout marks the highlighted preset; it starts as oneImageView and only selectLayout
     * replaces it.
     */
    LinearLayout collageOptionView, listParentView, selectedLayout;
    /**
     * Shared with the preset listeners and SaveNameClickListener, which set its options and call
     * build or setFileName on it.
     */
    com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder collageController;
    /**
     * The progress dialog and its widgets are created once in initProgressDialog and reused for
     * every export, which is why onComplete resets them.
     */
    private Dialog progressDialog;
    private CircularProgressBar circularProgress;
    private TextView progressPercentage;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ArrayList<ArrayList<com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2>> collageGrid;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the save item falls through to the default handling.
        if (item.getItemId() != R.id.savepdf_menu) {
            return super.onOptionsItemSelected(item);
        }

        Dialog genDeskDialog = new Dialog(this);
        genDeskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = this.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.collagesave, null);
        genDeskDialog.setContentView(contentView);
        genDeskDialog.setCancelable(true);

        // Copying the window's attributes means only width and height change, and they are applied
        // after show.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(genDeskDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        genDeskDialog.show();
        genDeskDialog.getWindow().setAttributes(layoutParams);
        // The text field is found through contentView and the buttons through the dialog; both
        // searches cover the same inflated hierarchy.
        EditText editText = contentView.findViewById(R.id.editText2);
        ImageButton close_button = genDeskDialog.findViewById(R.id.bt_close);
        close_button.setOnClickListener(new CloseDialogClickListener(this, genDeskDialog));
        Button save_button = genDeskDialog.findViewById(R.id.bt_save);
        save_button.setOnClickListener(new SaveNameClickListener(this, editText, genDeskDialog));
        return true;
    }

    /**
     * Does nothing when the permission is already granted; otherwise it shows an explanation
     * dialog whose neutral button runs PdfCreaterLinkListener, or asks the system directly with
     * request code 2.
     */
    final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                UiTextSource.text(""))
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    TextSource.text(""))) {
                AlertDialog alertDialog = new AlertDialog.Builder(PdfCreater.this).create();
                alertDialog.setTitle(UiTextSource.text(""));
                alertDialog.setMessage(TextSource.text(""));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, UiTextSource.text(""),
                        new PdfCreaterLinkListener(this));
                alertDialog.show();
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{TextSource.text("")},
                        2);
            }
        }
    }


    /**
     * The dialog cannot be cancelled by back or an outside tap, and its transparent window
     * background leaves only the layout's content visible.
     */
    private void initProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progressdialog);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        circularProgress = progressDialog.findViewById(R.id.circularProgressBar);
        progressPercentage = progressDialog.findViewById(R.id.progressPercentage);
        window.setAttributes(layoutParams);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdfcreater, menu);
        return true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_creater);
        editor = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(EMPTY_STRING, MODE_PRIVATE);
        // getSupportActionBar is used without a null check, so the theme must supply an action bar
        // or this line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listParentView = findViewById(R.id.listParentView);

        collageOptionView = findViewById(R.id.collageOption);
        // The progress dialog and preset listeners are set up before the builder is created and
        // first built.
        initViews();

        collageController = new com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder(this);
        // This first build uses the builder's own defaults, and each preset listener rebuilds it
        // later.
        collageController.build();
    }

    private void initViews() {
        initProgressDialog();
        oneImageView = findViewById(R.id.oneimageview);
        twoByOneView = findViewById(R.id.twoxoneview);
        oneByTwoView = findViewById(R.id.onextwoview);
        twoByTwoView = findViewById(R.id.twoxtwoview);
        twoByThreeView = findViewById(R.id.twoxthreeview);
        threeByTwoView = findViewById(R.id.threextwoview);
        threeByThreeView = findViewById(R.id.threexthreeview);
        eightByOneView = findViewById(R.id.eightxoneview);
        // oneImageView starts highlighted; the other presets keep their layout tint until
        // selectLayout changes them.
        selectedLayout = oneImageView;

        selectedLayout.setBackgroundTintList(getResources().getColorStateList(R.color.collage_state));

        oneImageView.setOnClickListener(new OneImageClickListener(this));
        twoByOneView.setOnClickListener(new TwoOneClickListener(this));
        oneByTwoView.setOnClickListener(new OneTwoClickListener(this));
        twoByTwoView.setOnClickListener(new TwoTwoClickListener(this));
        twoByThreeView.setOnClickListener(new TwoThreeClickListener(this));
        threeByTwoView.setOnClickListener(new ThreeTwoClickListener(this));
        threeByThreeView.setOnClickListener(new ThreeThreeClickListener(this));
        eightByOneView.setOnClickListener(new EightOneClickListener(this));

    }

    /**
     * Returns RESULT_OK with an empty Intent, so the caller learns only that the export succeeded.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * Progress is reset to 0 of size each time, so a later export starts from an empty ring.
     */
    public void showProgress(int size) {
        progressDialog.show();
        circularProgress.setProgressMax(size);
        circularProgress.setProgress(0f);

    }

    public void setProgressMax(int size) {
        showProgress(size);
    }

    /**
     * Integer math truncates: newVal 1 of max 3 gives 33, and 2 of 3 gives 66. A max of 0 makes
     * the division throw ArithmeticException, and newVal * 100 overflows int once newVal passes
     * 21474836.
     */
    public void updateProgress(int newVal, int max) {
        circularProgress.setProgress(newVal);
        int percentage = (newVal*100)/max;
        progressPercentage.setText(percentage
                +  UiTextSource.text(""));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Highlights the newly chosen collage preset and unfocuses the previous one.
    void selectLayout(LinearLayout unfocusedLayout, LinearLayout selectedLayout) {
        // Tapping the preset that is already highlighted changes no tint here, though the
        // listeners still rebuild the collage.
        if (unfocusedLayout != selectedLayout) {

            selectedLayout.setBackgroundTintList(getResources().getColorStateList(R.color.collage_state));

            unfocusedLayout.setBackgroundTintList(getResources().getColorStateList(R.color.collage_unfocus));
            // The field is updated after retinting so the next call unfocuses this view.
            this.selectedLayout = selectedLayout;

        }
    }

    void selectLayoutView(LinearLayout unfocusedLayout, LinearLayout selectedLayout) {
        selectLayout(unfocusedLayout, selectedLayout);
    }

    public com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder getCollageController() {
        return collageController;
    }

    /**
     * The dialog is dismissed and reset on either outcome; a null or false status shows an error
     * toast and leaves the screen open.
     */
    public void onComplete(Boolean status) {
        progressDialog.dismiss();
        progressPercentage.setText(TextSource.text(""));
        circularProgress.setProgress(0f);
        if (Boolean.TRUE.equals(status)) {
            finishWithResult();
        } else {
            Toast.makeText(this, R.string.MainActivity_An_Error_Occurred, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same handling as onComplete, so both entry points end in the same place.
     */
    public void onExportFinished(Boolean status) {
        onComplete(status);
    }

    public LinearLayout getListParentView() {
        return listParentView;
    }

}
