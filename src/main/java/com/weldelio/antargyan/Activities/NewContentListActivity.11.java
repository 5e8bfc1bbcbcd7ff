/*
 * Lists local content for the user, shows per-row download progress and opens the matching offline
 * viewer for the chosen item. openContent reads the first matching record from DatabaseHelper and
 * copies its fields, along with this activity's own fields, into SharedPreferences. It then picks
 * a viewer activity from contentType and finishes itself after the launch. For types 3 to 6 it
 * first checks the access timestamp and an optional start/end window, and it shows an alert
 * instead of launching when a check fails. Type 5 also stops and restarts a code timer through the
 * static CODETIMER flag before opening HTML content.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.OfflinePlayer.DisplayHTMLContent_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayImage_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayPDF_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayTextDocuments_Local;
import com.weldelio.antargyan.OfflinePlayer.NewRioActivity_Audio_Local;
import com.weldelio.antargyan.OfflinePlayer.NewRioActivity_Local;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import fr.maxcom.libmedia.Licensing;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class NewContentListActivity extends AppCompatActivity {

    /**
     * openContent writes every value through prefsEditor and calls apply, so both fields must be
     * set before it runs; a null here throws inside openContent, where the catch only prints the
     * error.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ArrayList<ItemDetails> contentList;
    /**
     * The field filePath is different from the local filePath in openContent: the field is stored
     * first and, for type 5, becomes the File that is opened, while the local copy holds the
     * database record's path.
     */
    String localKey, filePath;
    /**
     * contentType selects the viewer: 1 opens NewRioActivity_Local, 2 NewRioActivity_Audio_Local,
     * 3 DisplayImage_Local, 4 DisplayPDF_Local, 5 DisplayHTMLContent_Local and 6
     * DisplayTextDocuments_Local. Any other value writes the preferences and launches nothing.
     */
    long categoryId, contentType;
    /**
     * The flag is static, so every instance shares it. openContent sets it to true only after
     * startCodeTimer succeeds, and clears it before stopping a running timer so that only one
     * timer runs at a time.
     */
    public static boolean CODETIMER = false;
    /**
     * Static, and set in the type 5 branch to the full path built from the filePath field before
     * the HTML viewer starts.
     */
    public static String currentFilePath;
    FilePickerDialog filePickerDialog;
    EditText inputField;
    DatabaseHelper contentStore;
    UserProfile[] contentItems;
    /**
     * contentId2 is stored both as a long and as a string, and a zero id is stored as a null
     * string. lastAccessTime is compared with the database timestamp before restricted types open.
     */
    long contentId2, lastAccessTime;
    Button actionButton2;
    String description = null, contentTitle;
    String errorMessage = null;
    JSONArray contentArray;
    ProgressRecord[] sections;
    public ListView contentList2;

    /**
     * position is an adapter position. Subtracting the first visible position turns it into a
     * child index, because the ListView only holds views for rows on screen. For example, position
     * 12 with first visible 10 updates child 2.
     */
    public void updateDownloadRow(int position, long downloadId, long totalBytes, int progress, String status) {
        View view = contentList2.getChildAt(position - contentList2.getFirstVisiblePosition());

        if (view == null) {
            return; // Item not visible
        }


        TextView txtProgress = view.findViewById(R.id.txtProgressDownload);
        ImageView actionIcon = view.findViewById(R.id.download_or);

        ImageView cancelIcon = view.findViewById(R.id.imgCancelDownload);
        ProgressBar progressBar = view.findViewById(R.id.prgDownload); // Retrieve ProgressBar

        // The bar is shown in all three cases, including at 100, so a finished row keeps a full
        // bar while its icons are hidden.
        progressBar.setVisibility(View.VISIBLE); // Show progress bar
        progressBar.setProgress(progress); // Update progress

        // At 100 the text is emptied but its visibility is left alone. At 0 the text and the
        // cancel icon are hidden. Any other value, such as 42, shows the number between two
        // decoded strings and shows the cancel icon.
        if (progress == 100) {
            actionIcon.setImageResource(R.drawable.ic_check_box_24);
            actionIcon.setVisibility(View.GONE); // Hide action icon
            txtProgress.setText(""); // Clear progress text when complete
            cancelIcon.setVisibility(View.GONE); // Hide cancel icon

        } else if (progress == 0) {
            txtProgress.setVisibility(View.GONE); // Hide progress text if not started
            cancelIcon.setVisibility(View.GONE);

        } else {
            txtProgress.setVisibility(View.VISIBLE); // Show progress text
            txtProgress.setText(PrefKeys.decode("") + progress + KeyStrings.decode(""));
            cancelIcon.setVisibility(View.VISIBLE); // Show cancel icon

        }


    }

    /**
     * Both ends are inclusive: a testDate equal to startDate or endDate returns true. The window
     * checks in openContent use strict after/before instead, so there a present time equal to an
     * end fails.
     */
    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.compareTo(startDate) < 0 || testDate.compareTo(endDate) > 0);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. The button actions live in
     * listener classes that receive this activity. Any exception from building or showing the
     * dialog is printed and swallowed, and the caller gets no signal.
     */
    public void showConfirmDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(KeyStrings.decode("")).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(PrefKeys.decode(""), new NewContentListConfirmListener(this))
                    .setNegativeButton(KeyStrings.decode(""), new DismissDialogClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a single-button version of showConfirmDialog, with its positive action handled by
     * OkClickListener and the same swallowed-exception behaviour.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(PrefKeys.decode("")).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(KeyStrings.decode(""), new OkClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The View parameter matches the android:onClick handler signature, which lets a layout button
     * call plain back navigation.
     */
    public void handleBackButton(View view) {
        super.onBackPressed();
    }

    public void openContent(){
        try {
            // The book id comes from preferences and defaults to 0. Together with categoryId it
            // selects the local records.
            long bookId = prefs.getLong(PrefKeys.decode(""), 0);
            // Only element 0 of the result is used. An empty list throws
            // IndexOutOfBoundsException, which the outer catch prints, so nothing is stored or
            // launched.
            ArrayList<ContentItem> contentItemList = contentStore.queryByRange(bookId, categoryId);
            long leaccess = contentItemList.get(0).getLeAccess();
            long sync = contentItemList.get(0).getSync();
            long lastAccessTime = contentItemList.get(0).getLastAccessTime();
            long lrequest_id = contentItemList.get(0).getRequestId();
            long localContentId = contentItemList.get(0).getContentId();
            String filePath = contentItemList.get(0).getFilePath();
            String kp = contentItemList.get(0).getKp();
            String scid = contentItemList.get(0).getScid();
            int ltype = contentItemList.get(0).getType();
            int rioOrptp = contentItemList.get(0).getRioOrPtp();
            String cpLink = contentItemList.get(0).getCpLink();
            // This stores the activity's filePath field. A later line stores the record's own path
            // under a separate key.
            prefsEditor.putString(KeyStrings.decode(""), this.filePath);
            prefsEditor.putLong(PrefKeys.decode(""), sync);
            prefsEditor.putLong(KeyStrings.decode(""), lastAccessTime);
            prefsEditor.putLong(PrefKeys.decode(""), this.contentId2);
            prefsEditor.putLong(KeyStrings.decode(""), this.lastAccessTime);
            prefsEditor.putString(PrefKeys.decode(""), filePath);
            prefsEditor.putString(KeyStrings.decode(""), cpLink);
            prefsEditor.putString(PrefKeys.decode(""), this.contentTitle);
            prefsEditor.putString(KeyStrings.decode(""), this.contentTitle);
            prefsEditor.putLong(PrefKeys.decode(""), leaccess);
            prefsEditor.putLong(KeyStrings.decode(""), localContentId);
            prefsEditor.putLong(PrefKeys.decode(""), lrequest_id);
            prefsEditor.putString(KeyStrings.decode(""), kp);
            prefsEditor.putString(PrefKeys.decode(""), scid);
            prefsEditor.putInt(KeyStrings.decode(""), ltype);
            prefsEditor.putInt(PrefKeys.decode(""), rioOrptp);
            // A zero contentId2 becomes a null string, so readers see no id instead of "0".
            String stringContentId = null;
            if (this.contentId2 != 0)
                stringContentId = String.valueOf(this.contentId2);
            prefsEditor.putString(KeyStrings.decode(""), stringContentId);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the viewer started below can already read these values.
            prefsEditor.apply();
            // These are separate ifs rather than else-ifs, but contentType does not change here,
            // so at most one branch runs. Each branch that launches a viewer calls finish.
            if (contentType == 1) {
                Intent rio = new Intent(getApplicationContext(), NewRioActivity_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 2) {
                Intent rio = new Intent(getApplicationContext(), NewRioActivity_Audio_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 3) {

                // The timestamp check runs only when lookupId returns 2. If the stored access time
                // differs from the database value, showAlert is called and the method returns
                // without launching.
                if (contentStore.lookupId(lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }
                // The loop keeps overwriting both times, so only the last restriction's start and
                // end take part in the check. With no restrictions, startTime stays null and the
                // window check is skipped.
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    endTime = endTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    Date currentDate = new Date();
                    // The current time is formatted and parsed back with the same pattern as the
                    // limits, so all three Dates are compared at that pattern's precision. A
                    // ParseException lands in the outer catch, and nothing is launched.
                    SimpleDateFormat formatter = new SimpleDateFormat(KeyStrings.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    // The empty branch is the pass case: a time strictly between start and end
                    // falls through to the launch. Anything else, including an exact match with
                    // either end, triggers the alert and the return.
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }

                Intent rio = new Intent(getApplicationContext(),DisplayImage_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 4) {
                // This is the same access and window gate as type 3, with the two decoders swapped
                // in the replace and in the pattern, before the PDF viewer opens.
                if (contentStore.lookupId(lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    endTime = endTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(PrefKeys.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }
                Intent rio = new Intent(getApplicationContext(),DisplayPDF_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();
            }
            if (contentType == 5) {

                // The type 5 gate is the same as type 3's. After it, a code timer must start
                // before the HTML viewer is launched.
                if (contentStore.lookupId( lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    endTime = endTime.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(KeyStrings.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(PrefKeys.decode(""));
                        return;
                    }
                }

                // The File is built from the filePath field, not from the record path in the local
                // variable. Its full string is what later goes into preferences and
                // currentFilePath.
                File cFile = new File(this.filePath);
                currentFilePath = cFile.toString();
                // A running timer is stopped first, so the next check always finds the flag false
                // and starts a fresh timer.
                if (CODETIMER) {
                    CODETIMER = false;
                    stopCodeTimer();
                }
                if (!CODETIMER) {
                    // If startCodeTimer returns false, nothing is stored or launched and CODETIMER
                    // stays false, so the activity remains open.
                    if (startCodeTimer()) {
                        String uniqueKey = buildLocalKey();
                        // The local filePath is overwritten with the text after the last
                        // occurrence of the decoded separator. When the separator is absent,
                        // lastIndexOf returns -1 and the whole path is kept.
                        filePath = cFile.toString().substring(cFile.toString().lastIndexOf(KeyStrings.decode("")) + 1);
                        // The key from buildLocalKey is saved together with a true flag and both
                        // forms of the path, and all are applied before CODETIMER is set and the
                        // HTML viewer starts.
                        prefsEditor.putString(PrefKeys.decode(""), uniqueKey);
                        prefsEditor.putBoolean(KeyStrings.decode(""), true);
                        prefsEditor.putString(PrefKeys.decode(""), filePath);
                        prefsEditor.putString(KeyStrings.decode(""), cFile.toString());
                        prefsEditor.putString(PrefKeys.decode(""), cFile.toString());
                        prefsEditor.apply();
                        CODETIMER = true;

                        Intent vHtml = new Intent(getApplicationContext(),DisplayHTMLContent_Local.class);
                        vHtml.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(vHtml);
                        finish();
                    }
                }
            }
            if (contentType == 6) {

                // This repeats the same gate as type 4 with the same decoder order, and then opens
                // the text document viewer.
                if (contentStore.lookupId(lrequest_id, filePath, bookId) == 2) {
                    long checkTimeStamp =  contentStore.fetchAccessTimestamp(this.lastAccessTime, sync, bookId);
                    if(this.lastAccessTime != checkTimeStamp) {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }
                ContentItem[] restrictionList = contentStore.getRestrictions(categoryId, filePath, bookId, sync);
                String startTime = null, endTime = null;
                for (int i = 0; i < restrictionList.length; i++) {
                    startTime = restrictionList[i].getStartTime();
                    endTime = restrictionList[i].getEndTime();
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTime = startTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    endTime = endTime.replace(PrefKeys.decode(""), KeyStrings.decode(""));
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat(PrefKeys.decode(""));
                    String currentTime = formatter.format(currentDate); //get current time
                    Date start = formatter.parse(startTime); //get start time from string
                    Date end = formatter.parse(endTime); //get end time from string
                    Date present = formatter.parse(currentTime); //get present time from string
                    assert present != null;
                    if (present.after(start) && present.before(end)) {

                    } else {
                        showAlert(KeyStrings.decode(""));
                        return;
                    }
                }

                Intent rio = new Intent(getApplicationContext(),DisplayTextDocuments_Local.class);
                rio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(rio);
                finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFilePicker()
    {
        try {
            // The picker's root, its error fallback directory and its starting offset are all the
            // external storage root, so browsing starts there and cannot go above it.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Licensing.allow from the libmedia library runs before the dialog is built, in the
            // same try block, so an exception it throws means no picker is shown.
            Licensing.allow(getApplicationContext());
            DialogProperties properties = new DialogProperties();
            // The picker allows a single file, with no directory selection, and shows only files
            // matching the two decoded extensions.
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.FILE_SELECT;
            properties.root = new File(filePath);
            properties.error_dir = new File(filePath);
            properties.offset = new File(filePath);
            String[] ext = {PrefKeys.decode(""), KeyStrings.decode("")};
            properties.extensions = ext;
            filePickerDialog = new FilePickerDialog(this, properties);
            filePickerDialog.setTitle(PrefKeys.decode(""));
            filePickerDialog.show();
            // The selection listener is attached after show(). It is an instance of
            // NewContentFilePickerListener holding this activity, and it receives the chosen path.
            filePickerDialog.setDialogSelectionListener(new NewContentFilePickerListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
