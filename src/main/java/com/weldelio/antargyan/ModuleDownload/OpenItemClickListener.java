/*
 * Handles a tap on a row of the download list by running a chain of device, licence and file
 * checks, then either opening the stored file in a viewer activity chosen by the item's media type
 * or passing the row to the adapter's cancelDownload. The listener reads the row's fields from
 * owner.items at the captured position and copies many of them into the adapter's
 * SharedPreferences through prefsEditor. It reads some of them back to query DatabaseHelper for
 * validity dates, access status and view quotas, and it applies each batch of writes before the
 * following reads and before any startActivity call. Every failed check shows a dialog or toast
 * and returns, and any exception is caught at the end of onClick and only logged. The pipeline
 * appears twice: it runs directly when the registration count from the database is nonzero, and
 * otherwise only after a display check finds a single built-in display.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Activities.DisplayHTMLContent;
import com.weldelio.antargyan.Activities.DisplayImage;
import com.weldelio.antargyan.Activities.DisplayPDF;
import com.weldelio.antargyan.Activities.DisplayTextDocuments;
import com.weldelio.antargyan.Activities.NewRioActivity;
import com.weldelio.antargyan.Activities.NewRioActivity_Audio;
import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Created once per bound row with the adapter, row position, view holder and job, and holds only
 * final references. On each click the row data is fetched again through owner.items.get(position),
 * so the listener acts on whatever item sits at that index at click time, not on a copy taken when
 * the row was bound.
 */
class OpenItemClickListener implements View.OnClickListener {
    /**
     * Everything the handler touches beyond the database goes through this adapter: its activity
     * and resources, its preferences and editor, its item list, its dialogs, its network test and
     * cancelDownload. onClick also writes the adapter's accessStatus field and the static HTML
     * viewer fields on DownloadAdapter, so those values outlive this listener.
     */
    final DownloadAdapter owner;
    /**
     * Index into owner.items fixed when the listener is created. If the list shrinks afterwards so
     * that the index lies past the end, get throws IndexOutOfBoundsException, which the catch at
     * the bottom of onClick logs without telling the user.
     */
    final int position;
    /**
     * View holder of the bound row. onClick never reads it and only passes it on, together with
     * item, to owner.cancelDownload whenever the local file is missing or incomplete.
     */
    final DownloadViewHolder holder;
    /**
     * Job bound to the row. Like holder it is only forwarded to owner.cancelDownload; the titles,
     * sizes, dates and ids used in the checks come from owner.items instead.
     */
    final DownloadJob item;

    /**
     * Stores the four arguments as given, with no validation. A null adapter only surfaces inside
     * onClick, where the first access to owner.activity throws inside the try block and is logged
     * by its catch.
     */
    OpenItemClickListener(DownloadAdapter adapter, int position, DownloadViewHolder holder, DownloadJob item) {
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Runs the gates in a fixed order: the automatic time setting, the developer options setting,
     * then a registration count from DatabaseHelper that chooses between the direct path and the
     * display-checked path. Both paths then check the device key, free space, media type, product
     * validity window, access permission, the item's own validity range and, for media types 3 to
     * 6, the view quota. Only after that is the local file opened or handed to cancelDownload. A
     * failing step reports through a dialog or toast and returns, and any preference writes
     * applied before it stay stored.
     */
    @Override
    public void onClick(View view) {
        // One try block wraps the whole handler. Missing settings, unparsable dates or numbers,
        // database errors and null values all end in the catch at the bottom, which prints the
        // stack trace and shows nothing to the user.
        try {
            // Settings.Global.getInt without a default value throws
            // Settings.SettingNotFoundException when the setting does not exist. That exception
            // skips every later check and lands in the outer catch, so the click silently does
            // nothing.
            int autoTimeEnabled = Settings.Global.getInt(owner.activity.getContentResolver(), RootUtil.decodeText(""));
            // A stored 0 means the setting is off. The adapter's auto date-time dialog is then
            // shown with the MainActivity_Auto_time text and the click ends; any nonzero value,
            // such as 1, lets it go on to the next gate.
            if (autoTimeEnabled == 0) {
                String msg = owner.resources.getString(R.string.MainActivity_Auto_time);
                owner.showAutoDateTimeDialog(msg);
                return;
            }
            // Unlike the previous lookup, this one passes 0 as the default, so a device where the
            // setting has never been written reads as 0 and is not blocked.
            int isDeveloperOptionsEnabled = Settings.Secure.getInt(owner.activity.getContentResolver(), Profile.decodeLabel(""), 0);
            // Only the exact value 1 stops the click, with the developer-option text shown through
            // owner.showMessageDialog. Values 0 or 2 both fall through to the registration lookup.
            if (isDeveloperOptionsEnabled == 1) {
                String msg2 = owner.resources.getString(R.string.MainActivity_Developer_Option);
                owner.showMessageDialog(msg2);
                return;
            }
            // A fresh DatabaseHelper is built on owner.activity for every click and reused by
            // every query in the rest of the handler, on both paths.
            DatabaseHelper dh = new DatabaseHelper(owner.activity);
            // These three ids, each read as a long that defaults to 0 when its key is absent, form
            // the key for the registration count and later for getDeviceKey and queryString. The
            // display-checked path reuses the same three values.
            long contentsId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
            long product_ID = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
            long packageSrNo = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
            // The count decides which path runs. Any nonzero result, positive or negative, takes
            // the direct path below; exactly 0 takes the else branch at the very end, which
            // inspects the attached displays first and only then repeats these checks.
            int count = dh.lookupIntByThreeIds(contentsId, product_ID, packageSrNo);
            if (count != 0) {
                // A local alias of owner.prefs, not a separate preferences file; reads through it
                // see the same data as owner.prefs.
                SharedPreferences deregisterDevicePreferences = owner.prefs;
                // The key kept in preferences wins unless it is null or fully matches the regular
                // expression given to matches. In either of those cases the value of a secure
                // setting, read through the application context's content resolver, takes its
                // place.
                String deviceKey = deregisterDevicePreferences.getString(Profile.decodeLabel(""), null);
                if ((deviceKey == null) || (deviceKey.matches(RootUtil.decodeText("")))) {
                    deviceKey = Settings.Secure.getString(owner.activity.getApplicationContext().getContentResolver(), Profile.decodeLabel(""));
                }
                // device_key is the key this device presents, and deviceKey2 on the next line is
                // the key the database holds for the same three ids; the click goes on only when
                // they agree.
                String device_key = deviceKey;
                String deviceKey2 = dh.getDeviceKey(contentsId, product_ID, packageSrNo);
                // String.matches compiles deviceKey2 as a regular expression and requires it to
                // cover all of device_key. For keys made only of letters and digits this behaves
                // like an equality test: "a1b2" matches "a1b2" but not "a1b".
                if (!device_key.matches(deviceKey2)) {
                    // With a non-empty stored key, the dialog text embeds the string queryString
                    // returns for the same triple. With an empty stored key, the
                    // Content_Adapter_Detail_Page text is shown instead. Either way the click
                    // returns here.
                    if (deviceKey2 != null && !deviceKey2.isEmpty()) {
                        String text5 = dh.queryString(contentsId, product_ID, packageSrNo);
                        // On an empty builder, insert at index 0 followed by two appends gives
                        // prefix + text5 + suffix. For an illustrative prefix "Remove from ",
                        // text5 "Tab-7" and suffix " first", the dialog reads "Remove from Tab-7
                        // first"; a null text5 is appended as the four letters "null".
                        String DeRegisterDevice = new StringBuilder().insert(0, owner.resources.getString(R.string.Content_Adapter_DeRegister)).append(text5).append(owner.resources.getString(R.string.Content_Adapter_Register)).toString();
                        owner.showMessageDialog2(DeRegisterDevice);
                        return;
                    }
                    // Reached only when the keys differ and the database holds an empty key for
                    // this triple.
                    String DeRegisterDevice2 = owner.resources.getString(R.string.Content_Adapter_Detail_Page);
                    owner.showMessageDialog2(DeRegisterDevice2);
                    return;
                }
                // From here every field is read from owner.items at the captured position rather
                // than from the item field. Each getter repeats the list lookup, which returns the
                // same element as long as the list is not changed between calls.
                long contentId = owner.items.get(position).getContentId();
                String documentName = owner.items.get(position).getDocumentName();
                String title = owner.items.get(position).getTitle();
                long fileSize = owner.items.get(position).getFileSize();
                String checksumType = owner.items.get(position).getChecksumType();
                String contentType = owner.items.get(position).getContentType();
                String description = owner.items.get(position).getDescription();
                String validFrom = owner.items.get(position).getValidFrom();
                String validTo = owner.items.get(position).getValidTo();
                // key comes from getHash1 and documents from getRemoteId. documents is later
                // embedded in the local file name and, when non-empty, parsed as a long.
                String key = owner.items.get(position).getHash1();
                String documents = owner.items.get(position).getRemoteId();
                // contentId and the remote id are applied in a batch of their own, before the
                // remaining fields are even read, so they are stored even if a later step fails.
                owner.prefsEditor.putLong(RootUtil.decodeText(""), contentId);
                owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                owner.prefsEditor.apply();
                owner.items.get(position).getCacheKey();
                owner.items.get(position).getHeaders();
                owner.items.get(position).getMd5Hash();
                owner.items.get(position).getStartIndex();
                // mediaType selects the viewer branch further down. 0 is rejected with a toast, 1
                // to 6 each lead to one viewer activity, and any other value stores the fields but
                // opens nothing and shows no message.
                int mediaType = owner.items.get(position).getMediaType();
                owner.items.get(position).getEndIndex();
                owner.items.get(position).getObjectId();
                // These integers are not used in any test; they are copied into preferences after
                // the free-space and media-type checks have passed.
                int timeoutSeconds = owner.items.get(position).getTimeoutSeconds();
                int segmentIndex = owner.items.get(position).getSegmentIndex();
                owner.items.get(position).getStartOffset();
                int maxSegments = owner.items.get(position).getMaxSegments();
                int redirectCount = owner.items.get(position).getRedirectCount();
                int errorCount = owner.items.get(position).getErrorCount();
                int state = owner.items.get(position).getState();
                int sequenceNumber = owner.items.get(position).getSequenceNumber();
                long connectTime = owner.items.get(position).getConnectTime();
                // downloadStatus is taken from getTotalParts. The local file is opened only when
                // this value is 2, so a complete file with any other value ends the click without
                // a message.
                int downloadStatus = owner.items.get(position).getTotalParts();
                // This batch is applied before the free-space test, so connectTime,
                // sequenceNumber, state and the hash stay in preferences even when that test or a
                // later one returns early.
                owner.prefsEditor.putLong(RootUtil.decodeText(""), connectTime);
                owner.prefsEditor.putInt(Profile.decodeLabel(""), sequenceNumber);
                owner.prefsEditor.putInt(RootUtil.decodeText(""), state);
                owner.prefsEditor.putString(Profile.decodeLabel(""), key);
                owner.prefsEditor.apply();
                // Space is measured on the volume holding the app's external Downloads directory.
                // getExternalFilesDir returns null when shared storage is unavailable, and
                // root.getPath() then throws into the outer catch.
                File root = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                StatFs mStatFs = new StatFs(root.getPath());
                // Free bytes are the block size times the number of free blocks: 4096-byte blocks
                // with 250,000 free blocks give 1,024,000,000 bytes.
                final long avialable = mStatFs.getBlockSizeLong() * mStatFs.getAvailableBlocksLong();
                // A fileSize of 0 bypasses the test. Otherwise a size equal to or larger than the
                // free space, such as 1,024,000,000 against the figure above, shows the warning
                // toast and stops; 1,000,000,000 would pass.
                if ((fileSize != 0L) && (fileSize >= avialable)) {
                    FancyToast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                    return;
                }
                // filetype serves as the second key of the expected-size lookup and also feeds
                // every view-quota query in types 3 to 6.
                long filetype = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                long allFileSize;
                // allFileSize is the size the downloaded file must have to count as complete; it
                // is compared with the file length before any viewer opens.
                try {
                    allFileSize = dh.lookupLongByTwoIds(contentId, filetype);
                } catch (Exception e) {
                    e.printStackTrace();
                    allFileSize = 0L;
                }
                // Type 0 is turned away with the econtent toast before the field batch below, so
                // none of those fields are written for it.
                if (mediaType == 0) {
                    FancyToast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }
                // The rewrite runs only on a non-empty title that contains the label. replaceAll
                // reads its first argument as a regular expression and treats $ and backslash in
                // the second as special.
                if ((title != null) && (!title.isEmpty()) && (title.contains(Profile.decodeLabel("")))) {
                    title = title.replaceAll(RootUtil.decodeText(""), Profile.decodeLabel(""));
                }
                // This batch writes the row's integer and text fields in one apply. It runs for
                // every media type other than 0, including values that have no branch below.
                owner.prefsEditor.putInt(RootUtil.decodeText(""), redirectCount);
                owner.prefsEditor.putInt(Profile.decodeLabel(""), errorCount);
                owner.prefsEditor.putString(RootUtil.decodeText(""), contentType);
                owner.prefsEditor.putString(Profile.decodeLabel(""), description);
                owner.prefsEditor.putString(RootUtil.decodeText(""), checksumType);
                owner.prefsEditor.putInt(Profile.decodeLabel(""), maxSegments);
                owner.prefsEditor.putInt(RootUtil.decodeText(""), timeoutSeconds);
                owner.prefsEditor.putInt(Profile.decodeLabel(""), segmentIndex);
                // contentId is stored a second time here, in the same batch as documentName and
                // the possibly rewritten title.
                owner.prefsEditor.putLong(RootUtil.decodeText(""), contentId);
                owner.prefsEditor.putString(Profile.decodeLabel(""), documentName);
                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                owner.prefsEditor.apply();
                // When non-empty, the remote id must be a decimal long. "12345" is stored as
                // 12345, while "12a" or a value above Long.MAX_VALUE makes Long.parseLong throw
                // NumberFormatException; the click then ends in the outer catch and the earlier
                // writes remain.
                if ((documents != null) && (!documents.isEmpty())) {
                    long primary_user_id = Long.parseLong(documents);
                    owner.prefsEditor.putLong(Profile.decodeLabel(""), primary_user_id);
                    owner.prefsEditor.apply();
                }
                // These five values are read back after the writes above. apply() updates the
                // in-memory SharedPreferences at once, so if prefsEditor edits owner.prefs these
                // reads already see what was just stored. The longs default to 0 and count_message
                // to null.
                long base_url = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                long count_result = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                long count_error = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                String count_message = owner.prefs.getString(Profile.decodeLabel(""), null);
                long count_product_validity = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                // Media type 1 passes the product window, the access permission and the item's own
                // range, then opens NewRioActivity. No view quota is checked for this type.
                if (mediaType == 1) {
                    // The rows returned for the product keys are used only for their start and end
                    // dates.
                    ContentItem[] viewsForResult = dh.queryContentItems(base_url, count_message, count_result, count_product_validity);
                    String validity_start_from = null;
                    String validity_end_to = null;
                    // Each pass overwrites both dates, so only the last row counts. With three
                    // rows ending in March, June and April, the April end is the one tested. An
                    // empty array leaves both dates null, and the window test is skipped.
                    for (int i = 0; i < viewsForResult.length; i++) {
                        validity_start_from = viewsForResult[i].getStartDate();
                        validity_end_to = viewsForResult[i].getEndDate();
                    }
                    // the product must be inside its validity window
                    if ((validity_start_from != null) && (!validity_start_from.isEmpty())) {
                        // The same substring replacement is applied to both dates, and the end
                        // date gets a label appended, before both are parsed with the pattern
                        // below.
                        validity_start_from = validity_start_from.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to = validity_end_to.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to += Profile.decodeLabel("");
                        // The current time is formatted and parsed back with the same pattern.
                        // This drops any fields the pattern lacks, so "now" is compared at the
                        // pattern's precision.
                        Date dateCurrentDate = new Date();
                        SimpleDateFormat dateCurrentFormat = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        String stringCurrentDate = dateCurrentFormat.format(dateCurrentDate);
                        // SimpleDateFormat.parse throws ParseException when the text does not fit
                        // the pattern, and the click then ends in the outer catch. A start date
                        // present without an end date makes the replace call on the null end date
                        // throw, with the same result.
                        Date date1 = dateCurrentFormat.parse(validity_start_from);
                        Date date2 = dateCurrentFormat.parse(validity_end_to);
                        Date date3 = dateCurrentFormat.parse(stringCurrentDate);
                        assert date3 != null;
                        // The window is open at both ends: now must be strictly after the start
                        // and strictly before the end. When now parses to the same instant as the
                        // start, after() returns false and the expiry dialog appears.
                        if (!date3.after(date1) || !date3.before(date2)) {
                            owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // The status is kept on the adapter, so it is still readable by other adapter
                    // code after the click. Only status 2 leads to the per-content permission
                    // test; every other value skips it.
                    owner.accessStatus = dh.getAccessStatus(count_error, count_message, count_result);
                    // With status 2, the permission lookup must return this very contentId. For
                    // contentId 42, a result of 0 or 41 shows the permission dialog and returns,
                    // while 42 lets the click go on.
                    if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity, count_result)) {
                        owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // The item's own validity range is tested only when validFrom is non-empty.
                    // Otherwise the else branch below goes straight to the document name and file
                    // checks.
                    if ((validFrom != null) && (!validFrom.isEmpty())) {
                        Date dateCurrentDateClientTime = new Date();
                        // Now is formatted with one pattern and parsed with another, so the first
                        // pattern's output must be readable by the second or parse throws into the
                        // outer catch.
                        String stringCurrentDateClientTime = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime);
                        String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        // validTo is not checked on its own; it is used whenever validFrom is
                        // non-empty, and a null validTo makes replace throw.
                        String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        DateFormat simpleDateFormat1 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        Date date11Valid = simpleDateFormat1.parse(validFromText);
                        Date date3Valid = simpleDateFormat1.parse(validToText);
                        Date date2Valid = simpleDateFormat1.parse(stringCurrentDateClientTime);
                        // owner.isWithinRange decides whether now lies in the item's range. When
                        // parse returns null or the range test fails, the Content_Adapter_Validity
                        // toast is shown instead.
                        if (date2Valid != null && owner.isWithinRange(date2Valid, date11Valid, date3Valid)) {
                            if ((documentName != null) && (!documentName.isEmpty())) {
                                // documentName must contain at least one of the two labels; a name
                                // with neither gets the not-available dialog in the else below.
                                if ((documentName.contains(Profile.decodeLabel(""))) || (documentName.contains(RootUtil.decodeText("")))) {
                                    if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                        Jsoup.parse(documentName).text();
                                    }
                                    // The local name is the remote id placed between two labels,
                                    // and the path is the Downloads directory, a separator label
                                    // and that name. The same item therefore maps to the same file
                                    // on every click.
                                    String outputFile = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                    String pathToSave = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile;
                                    File file = new File(pathToSave);
                                    // The title and the computed file name are applied before the
                                    // existence test, so they are stored whether the file is
                                    // opened or passed to cancelDownload.
                                    owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                    owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile);
                                    owner.prefsEditor.apply();
                                    // With no file at that path, cancelDownload runs only when
                                    // owner.isNetworkAvailable() returns true. Offline, the click
                                    // ends with no effect and no message.
                                    if (!file.exists()) {
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    } else {
                                        File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        // The name is read back from preferences instead of taking
                                        // outputFile directly. If the key is missing,
                                        // concatenation produces a path ending in "null" that does
                                        // not exist, and the network branch below runs.
                                        String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                        String abspath = root2 + Profile.decodeLabel("") + savedFileName;
                                        File savedFile = new File(abspath);
                                        if (savedFile.exists()) {
                                            // A file is complete only when its length equals a
                                            // non-zero expected size. A 1,000-byte file passes
                                            // against 1,000 but fails against 1,024 or against 0.
                                            if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                // Even a complete file opens only when
                                                // downloadStatus is 2. For any other value this
                                                // branch ends with nothing changed and no message.
                                                if (downloadStatus == 2) {
                                                    // The flag values and the file path go out in two
                                                    // batches, and both are applied before
                                                    // startActivity, so they are already stored when the
                                                    // viewer is launched.
                                                    owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                    owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                    owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                    owner.prefsEditor.apply();
                                                    owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                    owner.prefsEditor.apply();
                                                    // The intent is built on the application context but
                                                    // started through owner.activity, so the viewer
                                                    // joins that activity's task.
                                                    Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity.class);
                                                    owner.activity.startActivity(intent);
                                                }
                                            } else {
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else {
                                    // Shown when documentName contains neither label.
                                    owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Shown when documentName is null or empty.
                                owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        } else {
                            // Toast.makeText is given the literal duration 1, which equals
                            // Toast.LENGTH_LONG.
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                        }
                    } else {
                        // Without validFrom the item's own range is not tested. The label checks
                        // are written in the opposite order here, but the early return still needs
                        // both labels to be absent.
                        if ((documentName != null) && (!documentName.isEmpty())) {
                            if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                            if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                Jsoup.parse(documentName).text();
                            }
                            // The name has the same shape as in the validFrom branch: a label, the
                            // remote id and a label, placed under the Downloads directory after a
                            // separator label.
                            String outputFile = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                            String outputPath = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile;
                            File file = new File(outputPath);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile);
                            owner.prefsEditor.apply();
                            // Missing file: cancelDownload runs only if the network is available;
                            // otherwise the click ends quietly.
                            if (!file.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            } else {
                                File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                String abspath = root2 + RootUtil.decodeText("") + savedFileName;
                                File savedFile = new File(abspath);
                                if (savedFile.exists()) {
                                    // Completeness is judged the same way: equal, non-zero length.
                                    // Here, unlike the validFrom branch above, a mismatch deletes
                                    // the file and calls cancelDownload only when the network is
                                    // available.
                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                        // As in the branch above, only downloadStatus 2 opens the
                                        // file.
                                        if (downloadStatus == 2) {
                                            owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                            owner.prefsEditor.apply();
                                            // Type 1 opens NewRioActivity from both the validFrom
                                            // and the no-validFrom branches.
                                            Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity.class);
                                            owner.activity.startActivity(intent);
                                        }
                                    } else {
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            }
                        } else {
                            // A null or empty documentName in this branch also shows the
                            // not-available dialog.
                            owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    }
                } else if (mediaType == 2) {
                    // As for type 1, only the last returned row's dates are kept, and an empty
                    // result skips the window test.
                    ContentItem[] viewsForResult = dh.queryContentItems(base_url, count_message, count_result, count_product_validity);
                    String validity_start_from = null;
                    String validity_end_to = null;
                    for (int i = 0; i < viewsForResult.length; i++) {
                        validity_start_from = viewsForResult[i].getStartDate();
                        validity_end_to = viewsForResult[i].getEndDate();
                    }
                    // A non-empty start date turns the window test on; the end date is then
                    // required too, because replace is called on it.
                    if ((validity_start_from != null) && (!validity_start_from.isEmpty())) {
                        validity_start_from = validity_start_from.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to = validity_end_to.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to += Profile.decodeLabel("");
                        Date dateCurrentDate = new Date();
                        SimpleDateFormat dateCurrentFormat = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        String stringCurrentDate = dateCurrentFormat.format(dateCurrentDate);
                        Date date1 = dateCurrentFormat.parse(validity_start_from);
                        Date date2 = dateCurrentFormat.parse(validity_end_to);
                        Date date3 = dateCurrentFormat.parse(stringCurrentDate);
                        assert date3 != null;
                        // The same open-ended window applies: a now that equals the end date after
                        // parsing is also rejected.
                        if (!date3.after(date1) || !date3.before(date2)) {
                            // The string resource shown here differs from the one used by the
                            // other media types.
                            owner.showMessageDialog2(owner.resources.getString(R.string.DisplayHTMLContent_Emulators));
                            return;
                        }
                    }
                    // The adapter's accessStatus is overwritten on every click that gets this far,
                    // whatever its value was before.
                    owner.accessStatus = dh.getAccessStatus(count_error, count_message, count_result);
                    // A failed permission match shows the AntVP_Activity_Permission dialog, as for
                    // type 1.
                    if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity, count_result)) {
                        owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // The item's range check follows the same steps as for type 1, with the same
                    // two patterns for formatting and parsing now.
                    if ((validFrom != null) && (!validFrom.isEmpty())) {
                        Date dateCurrentDateClientTime = new Date();
                        String stringCurrentDateClientTime = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime);
                        String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        DateFormat simpleDateFormat1 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        Date date11Valid = simpleDateFormat1.parse(validFromText);
                        Date date3Valid = simpleDateFormat1.parse(validToText);
                        Date date2Valid = simpleDateFormat1.parse(stringCurrentDateClientTime);
                        // A null parse result for now counts as out of range and leads to the
                        // validity toast.
                        if (date2Valid != null && owner.isWithinRange(date2Valid, date11Valid, date3Valid)) {
                            if ((documentName != null) && (!documentName.isEmpty())) {
                                // In this branch a name with neither label shows the not-available
                                // dialog and nothing else runs, because the file steps sit in the
                                // else.
                                if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                } else {
                                    if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                        Jsoup.parse(documentName).text();
                                    }
                                    // The local file name is built as for type 1, so audio and
                                    // video items are told apart only by media type, not by file
                                    // name.
                                    String outputFile = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                    String pathToSave = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile;
                                    File file = new File(pathToSave);
                                    owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                    owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile);
                                    owner.prefsEditor.apply();
                                    // Missing file: the download is handed to cancelDownload only
                                    // when online.
                                    if (!file.exists()) {
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    } else {
                                        File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                        String abspath = root2 + Profile.decodeLabel("") + savedFileName;
                                        File savedFile = new File(abspath);
                                        if (savedFile.exists()) {
                                            // A file of the exact non-zero expected size is
                                            // complete; anything else is deleted below.
                                            if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                if (downloadStatus == 2) {
                                                    owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                    owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                    owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                    owner.prefsEditor.apply();
                                                    owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                    owner.prefsEditor.apply();
                                                    // Audio items open NewRioActivity_Audio once the
                                                    // flags and path are applied.
                                                    Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    owner.activity.startActivity(intent);
                                                }
                                            } else {
                                                // In this validFrom branch a mismatched file is
                                                // deleted and cancelDownload runs with no network
                                                // test.
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                }
                            } else {
                                owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        } else {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                        }
                    } else {
                        // Without validFrom, a null or empty documentName shows the not-available
                        // dialog in the else, and a name with neither label returns after the same
                        // dialog.
                        if ((documentName != null) && (!documentName.isEmpty())) {
                            if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                            if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                Jsoup.parse(documentName).text();
                            }
                            // The name and path follow the same construction as in the validFrom
                            // branch.
                            String outputFile = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                            String outputPath = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile;
                            File file = new File(outputPath);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile);
                            owner.prefsEditor.apply();
                            if (!file.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            } else {
                                File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                String abspath = root2 + RootUtil.decodeText("") + savedFileName;
                                File savedFile = new File(abspath);
                                if (savedFile.exists()) {
                                    // Here a mismatched size deletes the file and calls
                                    // cancelDownload only when the network is available.
                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                            owner.prefsEditor.apply();
                                            // NewRioActivity_Audio is launched after both
                                            // preference batches are applied.
                                            Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                            owner.activity.startActivity(intent);
                                        }
                                    } else {
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            }
                        } else {
                            owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    }
                } else if (mediaType == 3) {
                    // The product validity rows are fetched with the same four keys as for the
                    // other types.
                    ContentItem[] viewsForResult = dh.queryContentItems(base_url, count_message, count_result, count_product_validity);
                    String validity_start_from = null;
                    String validity_end_to = null;
                    for (int i = 0; i < viewsForResult.length; i++) {
                        validity_start_from = viewsForResult[i].getStartDate();
                        validity_end_to = viewsForResult[i].getEndDate();
                    }
                    // The product window test is identical to type 1, including the appended
                    // end-date label.
                    if ((validity_start_from != null) && (!validity_start_from.isEmpty())) {
                        validity_start_from = validity_start_from.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to = validity_end_to.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to += Profile.decodeLabel("");
                        Date dateCurrentDate = new Date();
                        SimpleDateFormat dateCurrentFormat = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        String stringCurrentDate = dateCurrentFormat.format(dateCurrentDate);
                        Date date1 = dateCurrentFormat.parse(validity_start_from);
                        Date date2 = dateCurrentFormat.parse(validity_end_to);
                        Date date3 = dateCurrentFormat.parse(stringCurrentDate);
                        assert date3 != null;
                        // Equality with either boundary counts as outside the window here as well.
                        if (!date3.after(date1) || !date3.before(date2)) {
                            owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // Status 2 requires the permission lookup to return this contentId before
                    // anything else runs.
                    owner.accessStatus = dh.getAccessStatus(count_error, count_message, count_result);
                    if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity, count_result)) {
                        owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // The quota test sits inside the range test, so an item outside its range gets
                    // the validity toast without any quota lookups.
                    if ((validFrom != null) && (!validFrom.isEmpty())) {
                        Date dateCurrentDateClientTime = new Date();
                        String stringCurrentDateClientTime = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime);
                        String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        DateFormat simpleDateFormat1 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        Date date11Valid = simpleDateFormat1.parse(validFromText);
                        Date date3Valid = simpleDateFormat1.parse(validToText);
                        Date date2Valid = simpleDateFormat1.parse(stringCurrentDateClientTime);
                        if (date2Valid != null && owner.isWithinRange(date2Valid, date11Valid, date3Valid)) {
                            // the number of allowed views must not be used up
                            long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            // These ids and the code come from preferences and default to 0 and
                            // null; the same keys are used in the no-validFrom branch below, in a
                            // different decoder order.
                            long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                            // The allowed count takes firstViewId first and also takes viewCode.
                            // The used and extra counts take contentId first and firstViewId last.
                            // All three share filetype, secondViewId and thirdViewId.
                            long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                            long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            // The limit is allowedViews plus extraViews; when extraViews is 0 both
                            // arms of the conditional give allowedViews. With 5 allowed, 2 extra
                            // and 7 used the toast shows and the click ends, while 6 used lets it
                            // go on.
                            if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                return;
                            }
                            // A null or empty documentName skips this whole block, and the click
                            // ends without a message.
                            if ((documentName != null) && (!documentName.isEmpty())) {
                                // For types 3 to 6 a name with neither label returns silently,
                                // unlike types 1 and 2, which show the not-available dialog.
                                if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                    return;
                                }
                                if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                    Jsoup.parse(documentName).text();
                                }
                                // The file name is built as for the other types: remote id between
                                // two labels, under the Downloads directory.
                                String outputFile = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                String pathToSave = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile;
                                File file = new File(pathToSave);
                                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile);
                                owner.prefsEditor.apply();
                                // Missing image file: cancelDownload runs only when online.
                                if (!file.exists()) {
                                    if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                } else {
                                    File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                    String abspath = root2 + Profile.decodeLabel("") + savedFileName;
                                    File savedFile = new File(abspath);
                                    if (savedFile.exists()) {
                                        // Completeness again requires an exact, non-zero size
                                        // match before the image can open.
                                        if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // fileName is the text after the last separator
                                                // label. lastIndexOf returns -1 when the label is
                                                // absent, so adding 1 gives 0 and the whole path is
                                                // kept; for the illustrative text "p|q|r" and
                                                // separator "|" the result is "r".
                                                String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                // Besides the path, the image viewer gets the remote
                                                // id and the bare file name, stored in the same
                                                // batch.
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                owner.prefsEditor.apply();
                                                owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                owner.prefsEditor.apply();
                                                // DisplayImage starts only after both batches are
                                                // applied.
                                                Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayImage.class);
                                                owner.activity.startActivity(intent);
                                            }
                                        } else {
                                            // A mismatched image file is deleted and the download
                                            // is retried through cancelDownload only when online.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    } else if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                }
                            }
                        } else {
                            // The image item is outside its own validity range.
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                        }
                    } else {
                        long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                        long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        // The same limit rule applies: used views at or above allowed plus extra
                        // end the click with the views-expired toast.
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if ((documentName != null) && (!documentName.isEmpty())) {
                            // The label order is reversed compared with the validFrom branch, but
                            // either label present lets the click continue.
                            if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                return;
                            }
                            if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                Jsoup.parse(documentName).text();
                            }
                            // Same file name construction as the validFrom branch.
                            String outputFile = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                            String outputPath = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile;
                            File file = new File(outputPath);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile);
                            owner.prefsEditor.apply();
                            if (!file.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            } else {
                                File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                String abspath = root2 + RootUtil.decodeText("") + savedFileName;
                                File savedFile = new File(abspath);
                                if (savedFile.exists()) {
                                    // Exact non-zero size plus downloadStatus 2 are both required
                                    // to open the image.
                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            // The separator comes from the other decoder here; the
                                            // same -1 rule keeps the whole path when it is absent.
                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                            owner.prefsEditor.apply();
                                            // DisplayImage is launched from this branch too, after
                                            // the remote id, file name and path are applied.
                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayImage.class);
                                            owner.activity.startActivity(intent);
                                        }
                                    } else {
                                        // A mismatched file is deleted and replaced through
                                        // cancelDownload only with network access.
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            }
                        }
                    }
                } else if (mediaType == 4) {
                    // The validity rows are read with the same keys, and only the last row's dates
                    // matter.
                    ContentItem[] viewsForResult = dh.queryContentItems(base_url, count_message, count_result, count_product_validity);
                    String validity_start_from = null;
                    String validity_end_to = null;
                    for (int i = 0; i < viewsForResult.length; i++) {
                        validity_start_from = viewsForResult[i].getStartDate();
                        validity_end_to = viewsForResult[i].getEndDate();
                    }
                    // The window is skipped when the last start date is null or empty.
                    if ((validity_start_from != null) && (!validity_start_from.isEmpty())) {
                        validity_start_from = validity_start_from.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to = validity_end_to.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to += Profile.decodeLabel("");
                        Date dateCurrentDate = new Date();
                        SimpleDateFormat dateCurrentFormat = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        String stringCurrentDate = dateCurrentFormat.format(dateCurrentDate);
                        Date date1 = dateCurrentFormat.parse(validity_start_from);
                        Date date2 = dateCurrentFormat.parse(validity_end_to);
                        Date date3 = dateCurrentFormat.parse(stringCurrentDate);
                        assert date3 != null;
                        // A now outside the open window shows the validity-expired dialog.
                        if (!date3.after(date1) || !date3.before(date2)) {
                            owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    owner.accessStatus = dh.getAccessStatus(count_error, count_message, count_result);
                    // The PDF type uses its own permission message; the comparison itself is the
                    // same as for the other types.
                    if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity, count_result)) {
                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        return;
                    }
                    // The item's own range is checked only for a non-empty validFrom.
                    if ((validFrom != null) && (!validFrom.isEmpty())) {
                        Date dateCurrentDateClientTime = new Date();
                        String stringCurrentDateClientTime = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime);
                        String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        DateFormat simpleDateFormat1 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        Date date11Valid = simpleDateFormat1.parse(validFromText);
                        Date date3Valid = simpleDateFormat1.parse(validToText);
                        Date date2Valid = simpleDateFormat1.parse(stringCurrentDateClientTime);
                        if (date2Valid != null && owner.isWithinRange(date2Valid, date11Valid, date3Valid)) {
                            long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                            // The quota lookups use the same argument order as type 3.
                            long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                            long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            // With allowedViews 3 and extraViews 0 the limit is 3, so a viewCount
                            // of 3 already shows the views-expired toast.
                            if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                return;
                            }
                            if ((documentName != null) && (!documentName.isEmpty())) {
                                // A name with neither label ends the click silently here too.
                                if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                    return;
                                }
                                if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                    Jsoup.parse(documentName).text();
                                }
                                // The PDF's local name is built the same way as for other types.
                                String outputFile = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                String pathToSave = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile;
                                File file = new File(pathToSave);
                                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile);
                                owner.prefsEditor.apply();
                                // No local PDF: cancelDownload runs only when online.
                                if (!file.exists()) {
                                    if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                } else {
                                    File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                    String abspath = root2 + Profile.decodeLabel("") + savedFileName;
                                    File savedFile = new File(abspath);
                                    if (savedFile.exists()) {
                                        // The PDF opens only when its length equals the non-zero
                                        // expected size and downloadStatus is 2.
                                        if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // The file name after the last separator goes into
                                                // preferences beside the full path.
                                                String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                owner.prefsEditor.apply();
                                                owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                owner.prefsEditor.apply();
                                                // DisplayPDF starts after the remote id, file name,
                                                // path and flag are applied.
                                                Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayPDF.class);
                                                owner.activity.startActivity(intent);
                                            }
                                        } else {
                                            // An incomplete PDF is deleted before cancelDownload,
                                            // which itself runs only when online.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    } else if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                }
                            }
                        } else {
                            // The PDF item is outside its own validity range.
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                        }
                    } else {
                        long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                        long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        // A used count at or above the limit stops the PDF from opening.
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if ((documentName != null) && (!documentName.isEmpty())) {
                            if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                return;
                            }
                            if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                Jsoup.parse(documentName).text();
                            }
                            // The name and path match the construction in the validFrom branch.
                            String outputFile = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                            String outputPath = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile;
                            File file = new File(outputPath);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile);
                            owner.prefsEditor.apply();
                            if (!file.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            } else {
                                File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                String abspath = root2 + RootUtil.decodeText("") + savedFileName;
                                File savedFile = new File(abspath);
                                if (savedFile.exists()) {
                                    // Exact non-zero length is required before the PDF can open.
                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                            owner.prefsEditor.apply();
                                            // DisplayPDF is opened from this branch as well, after
                                            // both batches are applied.
                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayPDF.class);
                                            owner.activity.startActivity(intent);
                                        }
                                    } else {
                                        // A mismatched file is deleted, and the download is
                                        // restarted only when online.
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            }
                        }
                    }
                } else if (mediaType == 5) {
                    // Product validity rows are read exactly as for the other types.
                    ContentItem[] viewsForResult = dh.queryContentItems(base_url, count_message, count_result, count_product_validity);
                    String validity_start_from = null;
                    String validity_end_to = null;
                    for (int i = 0; i < viewsForResult.length; i++) {
                        validity_start_from = viewsForResult[i].getStartDate();
                        validity_end_to = viewsForResult[i].getEndDate();
                    }
                    // Only a non-empty last start date enables the product window test.
                    if ((validity_start_from != null) && (!validity_start_from.isEmpty())) {
                        validity_start_from = validity_start_from.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to = validity_end_to.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to += Profile.decodeLabel("");
                        Date dateCurrentDate = new Date();
                        SimpleDateFormat dateCurrentFormat = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        String stringCurrentDate = dateCurrentFormat.format(dateCurrentDate);
                        Date date1 = dateCurrentFormat.parse(validity_start_from);
                        Date date2 = dateCurrentFormat.parse(validity_end_to);
                        Date date3 = dateCurrentFormat.parse(stringCurrentDate);
                        assert date3 != null;
                        // Boundary instants count as outside the window for HTML items too.
                        if (!date3.after(date1) || !date3.before(date2)) {
                            owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // Status 2 requires the permission lookup to match contentId.
                    owner.accessStatus = dh.getAccessStatus(count_error, count_message, count_result);
                    if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity, count_result)) {
                        owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // The item's own range is checked when validFrom is non-empty.
                    if ((validFrom != null) && (!validFrom.isEmpty())) {
                        Date dateCurrentDateClientTime = new Date();
                        String stringCurrentDateClientTime = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime);
                        String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        DateFormat simpleDateFormat1 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        Date date11Valid = simpleDateFormat1.parse(validFromText);
                        Date date3Valid = simpleDateFormat1.parse(validToText);
                        Date date2Valid = simpleDateFormat1.parse(stringCurrentDateClientTime);
                        if (date2Valid != null && owner.isWithinRange(date2Valid, date11Valid, date3Valid)) {
                            long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                            // The allowed, used and extra view counts are looked up in the same
                            // way as for images and PDFs.
                            long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                            long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            // An exhausted quota shows the views-expired toast before any file
                            // work.
                            if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                return;
                            }
                            if ((documentName != null) && (!documentName.isEmpty())) {
                                // A name with neither label returns without a message.
                                if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                    return;
                                }
                                if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                    Jsoup.parse(documentName).text();
                                }
                                // The local HTML file name uses the same construction as the other
                                // types.
                                String outputFile = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                String pathToSave = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile;
                                File file = new File(pathToSave);
                                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile);
                                owner.prefsEditor.apply();
                                // Missing HTML file: cancelDownload is called only when online.
                                if (!file.exists()) {
                                    if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                } else {
                                    File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                    String abspath = root2 + Profile.decodeLabel("") + savedFileName;
                                    File savedFile = new File(abspath);
                                    if (savedFile.exists()) {
                                        // Completeness requires an exact, non-zero size match.
                                        if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // currentFilePath is static, so it is shared by
                                                // every DownloadAdapter instance. It is set before
                                                // the viewer checks and keeps this path even when
                                                // prepareHtmlViewer returns false.
                                                DownloadAdapter.currentFilePath = savedFile.toString();
                                                // an already open HTML viewer is reset before a new one is opened
                                                if (DownloadAdapter.htmlViewerOpen) {
                                                    // The flag is cleared before resetHtmlViewer runs,
                                                    // so the check that follows sees false.
                                                    DownloadAdapter.htmlViewerOpen = false;
                                                    owner.resetHtmlViewer();
                                                }
                                                // After the reset the flag is always false here, so
                                                // entry depends only on owner.prepareHtmlViewer().
                                                // When that returns false nothing more is stored and
                                                // no activity starts.
                                                if (!DownloadAdapter.htmlViewerOpen && owner.prepareHtmlViewer()) {
                                                    // The viewer key from the adapter is stored with a
                                                    // true flag, the remote id, the file name and the
                                                    // path in one batch.
                                                    String viewerKey = owner.getHtmlViewerKey();
                                                    // The file name is cut after the last separator
                                                    // label, and the whole path is kept when the label
                                                    // is absent.
                                                    String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                    owner.prefsEditor.putString(Profile.decodeLabel(""), viewerKey);
                                                    owner.prefsEditor.putBoolean(RootUtil.decodeText(""), true);
                                                    owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                    owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                    owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                    owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                    owner.prefsEditor.apply();
                                                    // The static flag is set before the activity starts,
                                                    // so the next click on an HTML item resets the
                                                    // viewer first.
                                                    DownloadAdapter.htmlViewerOpen = true;
                                                    owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                    owner.prefsEditor.apply();
                                                    // DisplayHTMLContent starts only after both
                                                    // preference batches are applied.
                                                    Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                    owner.activity.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            // An incomplete HTML file is deleted and replaced
                                            // through cancelDownload only when online.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    } else if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                }
                            }
                        } else {
                            // The HTML item is outside its own validity range.
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                        }
                    } else {
                        long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                        long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        // Used views at or above allowed plus extra end the click here.
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if ((documentName != null) && (!documentName.isEmpty())) {
                            if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                return;
                            }
                            if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                Jsoup.parse(documentName).text();
                            }
                            // Name and path follow the same construction as in the validFrom
                            // branch.
                            String outputFile = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                            String outputPath = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile;
                            File file = new File(outputPath);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile);
                            owner.prefsEditor.apply();
                            if (!file.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            } else {
                                File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                String abspath = root2 + RootUtil.decodeText("") + savedFileName;
                                File savedFile = new File(abspath);
                                if (savedFile.exists()) {
                                    // Exact non-zero length is required before the HTML viewer
                                    // logic runs.
                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            // The shared static path is set here as well, before
                                            // the reset and prepare steps.
                                            DownloadAdapter.currentFilePath = savedFile.toString();
                                            if (DownloadAdapter.htmlViewerOpen) {
                                                DownloadAdapter.htmlViewerOpen = false;
                                                owner.resetHtmlViewer();
                                            }
                                            // As above, prepareHtmlViewer must return true for
                                            // anything to be stored or launched.
                                            if (!DownloadAdapter.htmlViewerOpen && owner.prepareHtmlViewer()) {
                                                String viewerKey = owner.getHtmlViewerKey();
                                                // The file name is taken after the last separator,
                                                // using the other decoder's label.
                                                String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), viewerKey);
                                                owner.prefsEditor.putBoolean(Profile.decodeLabel(""), true);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                owner.prefsEditor.apply();
                                                // The flag marks a viewer as open for the next click
                                                // on an HTML item.
                                                DownloadAdapter.htmlViewerOpen = true;
                                                owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                owner.prefsEditor.apply();
                                                // DisplayHTMLContent is launched from this branch
                                                // too.
                                                Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                owner.activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        // An incomplete file is deleted and the download is
                                        // retried only when online.
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            }
                        }
                    }
                } else if (mediaType == 6) {
                    // The validity rows are read with the same four keys as for all other types.
                    ContentItem[] viewsForResult = dh.queryContentItems(base_url, count_message, count_result, count_product_validity);
                    String validity_start_from = null;
                    String validity_end_to = null;
                    for (int i = 0; i < viewsForResult.length; i++) {
                        validity_start_from = viewsForResult[i].getStartDate();
                        validity_end_to = viewsForResult[i].getEndDate();
                    }
                    // The product window test is enabled only by a non-empty last start date.
                    if ((validity_start_from != null) && (!validity_start_from.isEmpty())) {
                        validity_start_from = validity_start_from.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to = validity_end_to.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                        validity_end_to += Profile.decodeLabel("");
                        Date dateCurrentDate = new Date();
                        SimpleDateFormat dateCurrentFormat = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        String stringCurrentDate = dateCurrentFormat.format(dateCurrentDate);
                        Date date1 = dateCurrentFormat.parse(validity_start_from);
                        Date date2 = dateCurrentFormat.parse(validity_end_to);
                        Date date3 = dateCurrentFormat.parse(stringCurrentDate);
                        assert date3 != null;
                        // A now equal to or outside either boundary shows the validity-expired
                        // dialog.
                        if (!date3.after(date1) || !date3.before(date2)) {
                            owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    owner.accessStatus = dh.getAccessStatus(count_error, count_message, count_result);
                    // Status 2 requires the permission lookup to return this contentId.
                    if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity, count_result)) {
                        owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // The item range is checked for a non-empty validFrom, as for the other types.
                    if ((validFrom != null) && (!validFrom.isEmpty())) {
                        Date dateCurrentDateClientTime = new Date();
                        String stringCurrentDateClientTime = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime);
                        String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                        DateFormat simpleDateFormat1 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                        Date date11Valid = simpleDateFormat1.parse(validFromText);
                        Date date3Valid = simpleDateFormat1.parse(validToText);
                        Date date2Valid = simpleDateFormat1.parse(stringCurrentDateClientTime);
                        if (date2Valid != null && owner.isWithinRange(date2Valid, date11Valid, date3Valid)) {
                            long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                            // The quota lookups follow the same argument pattern as types 3 to 5.
                            long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                            long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                            // An exhausted quota ends the click with a toast.
                            if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                return;
                            }
                            if ((documentName != null) && (!documentName.isEmpty())) {
                                // A name with neither label ends the click silently.
                                if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                    return;
                                }
                                if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                    Jsoup.parse(documentName).text();
                                }
                                // The local text-document name uses the shared construction.
                                String outputFile = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                String pathToSave = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile;
                                File file = new File(pathToSave);
                                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile);
                                owner.prefsEditor.apply();
                                // Missing file: cancelDownload runs only when online.
                                if (!file.exists()) {
                                    if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                } else {
                                    File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                    String abspath = root2 + Profile.decodeLabel("") + savedFileName;
                                    File savedFile = new File(abspath);
                                    if (savedFile.exists()) {
                                        // The text document opens only with an exact, non-zero
                                        // size match and downloadStatus 2.
                                        if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // The bare file name is cut after the last separator
                                                // label.
                                                String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                owner.prefsEditor.apply();
                                                owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                owner.prefsEditor.apply();
                                                // DisplayTextDocuments starts after both preference
                                                // batches are applied.
                                                Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                owner.activity.startActivity(intent);
                                            }
                                        } else {
                                            // An incomplete file is deleted; a new download is
                                            // attempted only when online.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    } else if (owner.isNetworkAvailable()) {
                                        owner.cancelDownload(holder, item);
                                    }
                                }
                            }
                        } else {
                            // The text document is outside its own validity range.
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                        }
                    } else {
                        long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                        long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                        String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                        // Used views at or above the limit end the click before any file access.
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if ((documentName != null) && (!documentName.isEmpty())) {
                            if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                return;
                            }
                            if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                Jsoup.parse(documentName).text();
                            }
                            // Name and path are built the same way as in the validFrom branch.
                            String outputFile = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                            String outputPath = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile;
                            File file = new File(outputPath);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile);
                            owner.prefsEditor.apply();
                            if (!file.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            } else {
                                File root2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                String abspath = root2 + RootUtil.decodeText("") + savedFileName;
                                File savedFile = new File(abspath);
                                if (savedFile.exists()) {
                                    // Exact non-zero length and downloadStatus 2 are required to
                                    // open the document.
                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                            owner.prefsEditor.apply();
                                            // DisplayTextDocuments is launched from this branch as
                                            // well.
                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayTextDocuments.class);
                                            owner.activity.startActivity(intent);
                                        }
                                    } else {
                                        // An incomplete file is deleted and the download is
                                        // retried only when online.
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.cancelDownload(holder, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.cancelDownload(holder, item);
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when the registration count is 0. The result of getSystemService is cast
                // to DisplayManager, and a service of another type would raise ClassCastException
                // into the outer catch.
                DisplayManager dm = (DisplayManager) owner.activity.getApplicationContext().getSystemService(Profile.decodeLabel(""));
                Display[] displays = dm.getDisplays();
                // Zero displays ends the click with nothing shown, more than one shows the screen
                // cast dialog, and exactly one is examined further.
                int totalDisplays = displays.length;
                if (totalDisplays != 0) {
                    if (totalDisplays > 1) {
                        owner.showScreenCastDialog();
                    } else if (totalDisplays == 1) {
                        // With a length of 1, displays[0] is the only entry.
                        Display display = displays[0];
                        int id = display.getDisplayId();
                        String displayDescription = display.toString();
                        // only the built-in display may be active
                        if ((id == 0) && (displayDescription.contains(RootUtil.decodeText("")))) {
                            // The device key is resolved again with the same fallback as on the
                            // direct path, because that earlier value belongs to the other branch.
                            String devicekey = owner.prefs.getString(Profile.decodeLabel(""), null);
                            if (devicekey == null || devicekey.matches(RootUtil.decodeText(""))) {
                                devicekey = Settings.Secure.getString(owner.activity.getApplicationContext().getContentResolver(), Profile.decodeLabel(""));
                            }
                            String device_key = devicekey;
                            // The database key is fetched for the same three ids read at the top
                            // of the click.
                            String deviceKey3 = dh.getDeviceKey(contentsId, product_ID, packageSrNo);
                            // The whole of device_key must match deviceKey3 read as a regular
                            // expression, as on the direct path.
                            if (!device_key.matches(deviceKey3)) {
                                String DeRegisterDevice3;
                                // With a non-empty stored key the message embeds the queryString
                                // text; with an empty one the detail-page text is shown. Both
                                // return.
                                if (deviceKey3 != null && !deviceKey3.isEmpty()) {
                                    String text6 = dh.queryString(contentsId, product_ID, packageSrNo);
                                    // The message is built as prefix, queried text and suffix, in
                                    // that order.
                                    DeRegisterDevice3 = new StringBuilder().insert(0, owner.resources.getString(R.string.Content_Adapter_DeRegister)).append(text6).append(owner.resources.getString(R.string.Content_Adapter_Register)).toString();
                                    owner.showMessageDialog2(DeRegisterDevice3);
                                    return;
                                }
                                DeRegisterDevice3 = owner.resources.getString(R.string.Content_Adapter_Detail_Page);
                                owner.showMessageDialog2(DeRegisterDevice3);
                                return;
                            }
                            // From here the entire direct-path pipeline is repeated with renamed
                            // locals. A change to a check in one copy needs the same change in the
                            // other to keep both paths consistent.
                            long contentId = owner.items.get(position).getContentId();
                            String documentName = owner.items.get(position).getDocumentName();
                            String title = owner.items.get(position).getTitle();
                            long fileSize = owner.items.get(position).getFileSize();
                            String checksumType = owner.items.get(position).getChecksumType();
                            String contentType = owner.items.get(position).getContentType();
                            String description = owner.items.get(position).getDescription();
                            String validFrom = owner.items.get(position).getValidFrom();
                            String validTo = owner.items.get(position).getValidTo();
                            String key = owner.items.get(position).getHash1();
                            String documents = owner.items.get(position).getRemoteId();
                            // contentId and the remote id are applied first, as on the direct
                            // path.
                            owner.prefsEditor.putLong(RootUtil.decodeText(""), contentId);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                            owner.prefsEditor.apply();
                            owner.items.get(position).getCacheKey();
                            owner.items.get(position).getHeaders();
                            owner.items.get(position).getMd5Hash();
                            owner.items.get(position).getStartIndex();
                            // mediaType selects among types 0 to 6 in the same way as on the
                            // direct path; other values store fields and open nothing.
                            int mediaType = owner.items.get(position).getMediaType();
                            owner.items.get(position).getEndIndex();
                            owner.items.get(position).getObjectId();
                            int timeoutSeconds = owner.items.get(position).getTimeoutSeconds();
                            int segmentIndex = owner.items.get(position).getSegmentIndex();
                            owner.items.get(position).getStartOffset();
                            int maxSegments = owner.items.get(position).getMaxSegments();
                            int redirectCount = owner.items.get(position).getRedirectCount();
                            int errorCount = owner.items.get(position).getErrorCount();
                            int state = owner.items.get(position).getState();
                            int sequenceNumber = owner.items.get(position).getSequenceNumber();
                            long connectTime = owner.items.get(position).getConnectTime();
                            // Here too getTotalParts supplies the status that must equal 2 before
                            // a complete file opens.
                            int downloadStatus = owner.items.get(position).getTotalParts();
                            // These four values are applied before the free-space test and remain
                            // stored if it fails.
                            owner.prefsEditor.putLong(RootUtil.decodeText(""), connectTime);
                            owner.prefsEditor.putInt(Profile.decodeLabel(""), sequenceNumber);
                            owner.prefsEditor.putInt(RootUtil.decodeText(""), state);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), key);
                            owner.prefsEditor.apply();
                            // Free space is measured again on this path, on the same Downloads
                            // volume.
                            File root5 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            StatFs mStatFs2 = new StatFs(root5.getPath());
                            // For 512-byte blocks and 2,000,000 free blocks the product is
                            // 1,024,000,000 bytes.
                            final long avialable2 = mStatFs2.getBlockSizeLong() * mStatFs2.getAvailableBlocksLong();
                            // A file at least as large as the free space shows the warning toast,
                            // and a fileSize of 0 skips the test.
                            if ((fileSize != 0L) && (fileSize >= avialable2)) {
                                FancyToast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                return;
                            }
                            long filetype = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            long allFileSize;
                            // A lookup failure becomes an expected size of 0, which later makes
                            // any local file count as incomplete.
                            try {
                                allFileSize = dh.lookupLongByTwoIds(contentId, filetype);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                allFileSize = 0L;
                            }
                            // Type 0 is refused with the econtent toast before the field batch.
                            if (mediaType == 0) {
                                FancyToast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                                return;
                            }
                            // The title rewrite works as on the direct path, with
                            // regular-expression replacement rules.
                            if ((title != null) && (!title.isEmpty()) && (title.contains(Profile.decodeLabel("")))) {
                                title = title.replaceAll(RootUtil.decodeText(""), Profile.decodeLabel(""));
                            }
                            // The field batch is applied for every non-zero media type.
                            owner.prefsEditor.putInt(RootUtil.decodeText(""), redirectCount);
                            owner.prefsEditor.putInt(Profile.decodeLabel(""), errorCount);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), contentType);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), description);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), checksumType);
                            owner.prefsEditor.putInt(Profile.decodeLabel(""), maxSegments);
                            owner.prefsEditor.putInt(RootUtil.decodeText(""), timeoutSeconds);
                            owner.prefsEditor.putInt(Profile.decodeLabel(""), segmentIndex);
                            owner.prefsEditor.putLong(RootUtil.decodeText(""), contentId);
                            owner.prefsEditor.putString(Profile.decodeLabel(""), documentName);
                            owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                            owner.prefsEditor.apply();
                            // A non-numeric remote id throws NumberFormatException here and ends
                            // the click in the outer catch.
                            if ((documents != null) && (!documents.isEmpty())) {
                                long primary_user_id2 = Long.parseLong(documents);
                                owner.prefsEditor.putLong(Profile.decodeLabel(""), primary_user_id2);
                                owner.prefsEditor.apply();
                            }
                            // These values are read back after the writes and default to 0 or null
                            // when absent.
                            long base_url2 = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            long count_result2 = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                            long count_error2 = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            String count_message2 = owner.prefs.getString(Profile.decodeLabel(""), null);
                            long count_product_validity2 = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                            // Type 1 on this path mirrors the direct path and opens
                            // NewRioActivity.
                            if (mediaType == 1) {
                                ContentItem[] viewsForResult2 = dh.queryContentItems(base_url2, count_message2, count_result2, count_product_validity2);
                                String temp = null;
                                String temp2 = null;
                                // Only the last row's dates survive the loop, and an empty result
                                // leaves temp null.
                                for (int i2 = 0; i2 < viewsForResult2.length; i2++) {
                                    temp = viewsForResult2[i2].getStartDate();
                                    temp2 = viewsForResult2[i2].getEndDate();
                                }
                                // The window test runs only when the last start date is non-empty.
                                if ((temp != null) && (!temp.isEmpty())) {
                                    temp = temp.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 = temp2.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 += Profile.decodeLabel("");
                                    Date dateCurrentDate2 = new Date();
                                    SimpleDateFormat dateCurrentFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    String stringCurrentDate2 = dateCurrentFormat2.format(dateCurrentDate2);
                                    Date date12 = dateCurrentFormat2.parse(temp);
                                    Date date22 = dateCurrentFormat2.parse(temp2);
                                    Date date32 = dateCurrentFormat2.parse(stringCurrentDate2);
                                    assert date32 != null;
                                    // Now must lie strictly inside the window, or the
                                    // validity-expired dialog shows.
                                    if (!date32.after(date12) || !date32.before(date22)) {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The adapter's accessStatus is overwritten here too.
                                owner.accessStatus = dh.getAccessStatus(count_error2, count_message2, count_result2);
                                // Status 2 requires a permission value equal to contentId.
                                if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity2, count_result2)) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                if ((validFrom != null) && (!validFrom.isEmpty())) {
                                    Date dateCurrentDateClientTime12 = new Date();
                                    String stringCurrentDateClientTime12 = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime12);
                                    String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    Date date110Valid = simpleDateFormat2.parse(validFromText);
                                    Date date31Valid = simpleDateFormat2.parse(validToText);
                                    Date date22Valid = simpleDateFormat2.parse(stringCurrentDateClientTime12);
                                    // Outside the item's own range, the validity toast is shown.
                                    if (date22Valid != null && owner.isWithinRange(date22Valid, date110Valid, date31Valid)) {
                                        if ((documentName != null) && (!documentName.isEmpty())) {
                                            // Either label in documentName is enough to continue
                                            // to the file checks.
                                            if ((documentName.contains(Profile.decodeLabel(""))) || (documentName.contains(RootUtil.decodeText("")))) {
                                                if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                                    Jsoup.parse(documentName).text();
                                                }
                                                // The local name is the remote id between two
                                                // labels, under the Downloads directory.
                                                String outputFile2 = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                                String docptah = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile2;
                                                File file22 = new File(docptah);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile2);
                                                owner.prefsEditor.apply();
                                                // Missing file: cancelDownload runs only when
                                                // online.
                                                if (!file22.exists()) {
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                } else {
                                                    File root6 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                                    String abspath2 = root6 + Profile.decodeLabel("") + savedFileName;
                                                    File savedFile = new File(abspath2);
                                                    if (savedFile.exists()) {
                                                        // Completeness needs an exact, non-zero size match
                                                        // and downloadStatus 2.
                                                        if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                            if (downloadStatus == 2) {
                                                                owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                                owner.prefsEditor.apply();
                                                                owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                                owner.prefsEditor.apply();
                                                                // NewRioActivity starts after both batches are
                                                                // applied.
                                                                Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity.class);
                                                                owner.activity.startActivity(intent);
                                                            }
                                                        } else {
                                                            // A mismatched file is deleted, and cancelDownload
                                                            // is called with no network test in this branch.
                                                            if (savedFile.exists()) {
                                                                savedFile.delete();
                                                            }
                                                            owner.cancelDownload(holder, item);
                                                        }
                                                    } else if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else {
                                                // documentName contains neither label.
                                                owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            }
                                        } else {
                                            // documentName is null or empty.
                                            owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                    }
                                } else {
                                    // With no validFrom, an empty or null name shows the
                                    // not-available dialog, and a name with neither label returns
                                    // after that dialog.
                                    if ((documentName != null) && (!documentName.isEmpty())) {
                                        if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                            owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            return;
                                        }
                                        if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                            Jsoup.parse(documentName).text();
                                        }
                                        String outputFile3 = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                                        String outputPath2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile3;
                                        File file23 = new File(outputPath2);
                                        owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                                        owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile3);
                                        owner.prefsEditor.apply();
                                        if (!file23.exists()) {
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else {
                                            File root7 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                            String abspath3 = root7 + RootUtil.decodeText("") + savedFileName;
                                            File savedFile = new File(abspath3);
                                            if (savedFile.exists()) {
                                                // Here a mismatched size deletes the file and calls
                                                // cancelDownload only when online.
                                                if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                        owner.prefsEditor.apply();
                                                        owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                        owner.prefsEditor.apply();
                                                        // NewRioActivity is launched from this branch as
                                                        // well.
                                                        Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity.class);
                                                        owner.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }
                            } else if (mediaType == 2) {
                                ContentItem[] viewsForResult2 = dh.queryContentItems(base_url2, count_message2, count_result2, count_product_validity2);
                                String temp = null;
                                String temp2 = null;
                                for (int i2 = 0; i2 < viewsForResult2.length; i2++) {
                                    temp = viewsForResult2[i2].getStartDate();
                                    temp2 = viewsForResult2[i2].getEndDate();
                                }
                                // A non-empty last start date enables the window test, and the end
                                // date must then be present.
                                if ((temp != null) && (!temp.isEmpty())) {
                                    temp = temp.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 = temp2.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 += Profile.decodeLabel("");
                                    Date dateCurrentDate2 = new Date();
                                    SimpleDateFormat dateCurrentFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    String stringCurrentDate2 = dateCurrentFormat2.format(dateCurrentDate2);
                                    Date date12 = dateCurrentFormat2.parse(temp);
                                    Date date22 = dateCurrentFormat2.parse(temp2);
                                    Date date32 = dateCurrentFormat2.parse(stringCurrentDate2);
                                    assert date32 != null;
                                    // Reaching either boundary counts as outside the window.
                                    if (!date32.after(date12) || !date32.before(date22)) {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                owner.accessStatus = dh.getAccessStatus(count_error2, count_message2, count_result2);
                                // A failed permission match on this path shows
                                // MainActivity_Product_Validity_Expired rather than a permission
                                // text.
                                if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity2, count_result2)) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                                if ((validFrom != null) && (!validFrom.isEmpty())) {
                                    Date dateCurrentDateClientTime12 = new Date();
                                    String stringCurrentDateClientTime12 = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime12);
                                    String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    Date date110Valid = simpleDateFormat2.parse(validFromText);
                                    Date date31Valid = simpleDateFormat2.parse(validToText);
                                    Date date22Valid = simpleDateFormat2.parse(stringCurrentDateClientTime12);
                                    // The item's own range must contain now, or the validity toast
                                    // is shown.
                                    if (date22Valid != null && owner.isWithinRange(date22Valid, date110Valid, date31Valid)) {
                                        if ((documentName != null) && (!documentName.isEmpty())) {
                                            // A name with neither label shows the not-available
                                            // dialog and skips the file steps.
                                            if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                                owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            } else {
                                                if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                                    Jsoup.parse(documentName).text();
                                                }
                                                String outputFile2 = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                                String docptah = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile2;
                                                File file22 = new File(docptah);
                                                owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                                owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile2);
                                                owner.prefsEditor.apply();
                                                // Missing audio file: the download is started only
                                                // when online.
                                                if (!file22.exists()) {
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                } else {
                                                    File root6 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                                    String abspath2 = root6 + Profile.decodeLabel("") + savedFileName;
                                                    File savedFile = new File(abspath2);
                                                    if (savedFile.exists()) {
                                                        // The audio file opens only at the exact non-zero
                                                        // size and with downloadStatus 2.
                                                        if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                            if (downloadStatus == 2) {
                                                                owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                                owner.prefsEditor.apply();
                                                                owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                                owner.prefsEditor.apply();
                                                                // NewRioActivity_Audio starts once both batches are
                                                                // applied.
                                                                Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                                owner.activity.startActivity(intent);
                                                            }
                                                        } else {
                                                            // A mismatched file is deleted and cancelDownload
                                                            // runs with no network test here.
                                                            if (savedFile.exists()) {
                                                                savedFile.delete();
                                                            }
                                                            owner.cancelDownload(holder, item);
                                                        }
                                                    } else if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            }
                                        } else {
                                            owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                    }
                                } else {
                                    // Without validFrom, name and file checks run directly.
                                    if ((documentName != null) && (!documentName.isEmpty())) {
                                        if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                            owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            return;
                                        }
                                        if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                            Jsoup.parse(documentName).text();
                                        }
                                        String outputFile3 = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                                        String outputPath2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile3;
                                        File file23 = new File(outputPath2);
                                        owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                                        owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile3);
                                        owner.prefsEditor.apply();
                                        if (!file23.exists()) {
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else {
                                            File root7 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                            String abspath3 = root7 + RootUtil.decodeText("") + savedFileName;
                                            File savedFile = new File(abspath3);
                                            if (savedFile.exists()) {
                                                // On this branch a mismatched file is deleted and
                                                // the download is retried only when online.
                                                if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                        owner.prefsEditor.apply();
                                                        owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                        owner.prefsEditor.apply();
                                                        // The audio viewer is launched from this branch too.
                                                        Intent intent = new Intent(owner.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                        owner.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    } else {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }
                            } else if (mediaType == 3) {
                                ContentItem[] viewsForResult2 = dh.queryContentItems(base_url2, count_message2, count_result2, count_product_validity2);
                                String temp = null;
                                String temp2 = null;
                                for (int i2 = 0; i2 < viewsForResult2.length; i2++) {
                                    temp = viewsForResult2[i2].getStartDate();
                                    temp2 = viewsForResult2[i2].getEndDate();
                                }
                                // The product window applies only when a start date was returned.
                                if ((temp != null) && (!temp.isEmpty())) {
                                    temp = temp.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 = temp2.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 += Profile.decodeLabel("");
                                    Date dateCurrentDate2 = new Date();
                                    SimpleDateFormat dateCurrentFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    String stringCurrentDate2 = dateCurrentFormat2.format(dateCurrentDate2);
                                    Date date12 = dateCurrentFormat2.parse(temp);
                                    Date date22 = dateCurrentFormat2.parse(temp2);
                                    Date date32 = dateCurrentFormat2.parse(stringCurrentDate2);
                                    assert date32 != null;
                                    if (!date32.after(date12) || !date32.before(date22)) {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                owner.accessStatus = dh.getAccessStatus(count_error2, count_message2, count_result2);
                                // Status 2 needs a matching permission value before the quota is
                                // checked.
                                if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity2, count_result2)) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                if ((validFrom != null) && (!validFrom.isEmpty())) {
                                    Date dateCurrentDateClientTime12 = new Date();
                                    String stringCurrentDateClientTime12 = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime12);
                                    String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    Date date110Valid = simpleDateFormat2.parse(validFromText);
                                    Date date31Valid = simpleDateFormat2.parse(validToText);
                                    Date date22Valid = simpleDateFormat2.parse(stringCurrentDateClientTime12);
                                    // The quota is checked only inside the item's valid range.
                                    if (date22Valid != null && owner.isWithinRange(date22Valid, date110Valid, date31Valid)) {
                                        long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                        long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        // With 4 allowed, 0 extra and 4 used, the limit of 4 is
                                        // reached and the toast shows.
                                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                            return;
                                        }
                                        if ((documentName != null) && (!documentName.isEmpty())) {
                                            // A name with neither label returns silently.
                                            if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                                return;
                                            }
                                            if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                                Jsoup.parse(documentName).text();
                                            }
                                            String outputFile2 = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                            String docptah = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile2;
                                            File file22 = new File(docptah);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile2);
                                            owner.prefsEditor.apply();
                                            // Missing image: cancelDownload runs only when online.
                                            if (!file22.exists()) {
                                                if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            } else {
                                                File root6 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                                String abspath2 = root6 + Profile.decodeLabel("") + savedFileName;
                                                File savedFile = new File(abspath2);
                                                if (savedFile.exists()) {
                                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                        if (downloadStatus == 2) {
                                                            // The bare file name is the part after the last
                                                            // separator, or the whole path when the separator is
                                                            // absent.
                                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                            owner.prefsEditor.apply();
                                                            owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                            owner.prefsEditor.apply();
                                                            // DisplayImage is launched after both preference
                                                            // batches are applied.
                                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayImage.class);
                                                            owner.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // An incomplete image is deleted and the download is
                                                        // retried only when online.
                                                        if (savedFile.exists()) {
                                                            savedFile.delete();
                                                        }
                                                        if (owner.isNetworkAvailable()) {
                                                            owner.cancelDownload(holder, item);
                                                        }
                                                    }
                                                } else if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                    }
                                } else {
                                    long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                    long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                                    long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                    long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    // The views-expired toast ends the click when the limit is
                                    // reached.
                                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }
                                    if ((documentName != null) && (!documentName.isEmpty())) {
                                        if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                            return;
                                        }
                                        if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                            Jsoup.parse(documentName).text();
                                        }
                                        String outputFile3 = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                                        String outputPath2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile3;
                                        File file23 = new File(outputPath2);
                                        owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                                        owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile3);
                                        owner.prefsEditor.apply();
                                        if (!file23.exists()) {
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else {
                                            File root7 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                            String abspath3 = root7 + RootUtil.decodeText("") + savedFileName;
                                            File savedFile = new File(abspath3);
                                            if (savedFile.exists()) {
                                                // Exact non-zero size and downloadStatus 2 are
                                                // needed to open the image.
                                                if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                        owner.prefsEditor.apply();
                                                        owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                        owner.prefsEditor.apply();
                                                        // DisplayImage is launched from this branch as well.
                                                        Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayImage.class);
                                                        owner.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    }
                                }
                            } else if (mediaType == 4) {
                                ContentItem[] viewsForResult2 = dh.queryContentItems(base_url2, count_message2, count_result2, count_product_validity2);
                                String temp = null;
                                String temp2 = null;
                                for (int i2 = 0; i2 < viewsForResult2.length; i2++) {
                                    temp = viewsForResult2[i2].getStartDate();
                                    temp2 = viewsForResult2[i2].getEndDate();
                                }
                                // The product window is tested only with a non-empty last start
                                // date.
                                if ((temp != null) && (!temp.isEmpty())) {
                                    temp = temp.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 = temp2.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 += Profile.decodeLabel("");
                                    Date dateCurrentDate2 = new Date();
                                    SimpleDateFormat dateCurrentFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    String stringCurrentDate2 = dateCurrentFormat2.format(dateCurrentDate2);
                                    Date date12 = dateCurrentFormat2.parse(temp);
                                    Date date22 = dateCurrentFormat2.parse(temp2);
                                    Date date32 = dateCurrentFormat2.parse(stringCurrentDate2);
                                    assert date32 != null;
                                    if (!date32.after(date12) || !date32.before(date22)) {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                owner.accessStatus = dh.getAccessStatus(count_error2, count_message2, count_result2);
                                // A permission value other than contentId under status 2 stops the
                                // PDF.
                                if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity2, count_result2)) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                    return;
                                }
                                if ((validFrom != null) && (!validFrom.isEmpty())) {
                                    Date dateCurrentDateClientTime12 = new Date();
                                    String stringCurrentDateClientTime12 = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime12);
                                    String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    Date date110Valid = simpleDateFormat2.parse(validFromText);
                                    Date date31Valid = simpleDateFormat2.parse(validToText);
                                    Date date22Valid = simpleDateFormat2.parse(stringCurrentDateClientTime12);
                                    // Outside the item's range the validity toast appears and no
                                    // quota lookup runs.
                                    if (date22Valid != null && owner.isWithinRange(date22Valid, date110Valid, date31Valid)) {
                                        long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                        long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        // Used views at or above allowed plus extra end the click.
                                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                            return;
                                        }
                                        if ((documentName != null) && (!documentName.isEmpty())) {
                                            // A name with neither label ends the click quietly.
                                            if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                                return;
                                            }
                                            if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                                Jsoup.parse(documentName).text();
                                            }
                                            String outputFile2 = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                            String docptah = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile2;
                                            File file22 = new File(docptah);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile2);
                                            owner.prefsEditor.apply();
                                            // Missing PDF: the download is started only with
                                            // network.
                                            if (!file22.exists()) {
                                                if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            } else {
                                                File root6 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                                String abspath2 = root6 + Profile.decodeLabel("") + savedFileName;
                                                File savedFile = new File(abspath2);
                                                if (savedFile.exists()) {
                                                    // The PDF opens only at the exact non-zero expected
                                                    // size with downloadStatus 2.
                                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                        if (downloadStatus == 2) {
                                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                            owner.prefsEditor.apply();
                                                            owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                            owner.prefsEditor.apply();
                                                            // DisplayPDF starts after the remote id, file name
                                                            // and path are stored.
                                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayPDF.class);
                                                            owner.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // An incomplete PDF is deleted and replaced only
                                                        // when online.
                                                        if (savedFile.exists()) {
                                                            savedFile.delete();
                                                        }
                                                        if (owner.isNetworkAvailable()) {
                                                            owner.cancelDownload(holder, item);
                                                        }
                                                    }
                                                } else if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                    }
                                } else {
                                    long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                    long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                                    long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                    long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }
                                    if ((documentName != null) && (!documentName.isEmpty())) {
                                        if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                            return;
                                        }
                                        if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                            Jsoup.parse(documentName).text();
                                        }
                                        String outputFile3 = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                                        String outputPath2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile3;
                                        File file23 = new File(outputPath2);
                                        owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                                        owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile3);
                                        owner.prefsEditor.apply();
                                        if (!file23.exists()) {
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else {
                                            File root7 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                            String abspath3 = root7 + RootUtil.decodeText("") + savedFileName;
                                            File savedFile = new File(abspath3);
                                            if (savedFile.exists()) {
                                                // Completeness requires equal, non-zero sizes.
                                                if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                        owner.prefsEditor.apply();
                                                        owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                        owner.prefsEditor.apply();
                                                        // DisplayPDF is launched from this branch too.
                                                        Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayPDF.class);
                                                        owner.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    }
                                }
                            } else if (mediaType == 5) {
                                ContentItem[] viewsForResult2 = dh.queryContentItems(base_url2, count_message2, count_result2, count_product_validity2);
                                String temp = null;
                                String temp2 = null;
                                for (int i2 = 0; i2 < viewsForResult2.length; i2++) {
                                    temp = viewsForResult2[i2].getStartDate();
                                    temp2 = viewsForResult2[i2].getEndDate();
                                }
                                // The product window is tested only with a non-empty last start
                                // date.
                                if ((temp != null) && (!temp.isEmpty())) {
                                    temp = temp.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 = temp2.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 += Profile.decodeLabel("");
                                    Date dateCurrentDate2 = new Date();
                                    SimpleDateFormat dateCurrentFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    String stringCurrentDate2 = dateCurrentFormat2.format(dateCurrentDate2);
                                    Date date12 = dateCurrentFormat2.parse(temp);
                                    Date date22 = dateCurrentFormat2.parse(temp2);
                                    Date date32 = dateCurrentFormat2.parse(stringCurrentDate2);
                                    assert date32 != null;
                                    if (!date32.after(date12) || !date32.before(date22)) {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                owner.accessStatus = dh.getAccessStatus(count_error2, count_message2, count_result2);
                                // Status 2 requires the permission value to equal contentId.
                                if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity2, count_result2)) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                if ((validFrom != null) && (!validFrom.isEmpty())) {
                                    Date dateCurrentDateClientTime12 = new Date();
                                    String stringCurrentDateClientTime12 = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime12);
                                    String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    Date date110Valid = simpleDateFormat2.parse(validFromText);
                                    Date date31Valid = simpleDateFormat2.parse(validToText);
                                    Date date22Valid = simpleDateFormat2.parse(stringCurrentDateClientTime12);
                                    // The quota check runs only for an item inside its own range.
                                    if (date22Valid != null && owner.isWithinRange(date22Valid, date110Valid, date31Valid)) {
                                        long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                        long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        // An exhausted quota ends the click with a toast.
                                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                            return;
                                        }
                                        if ((documentName != null) && (!documentName.isEmpty())) {
                                            // A name with neither label ends the click silently.
                                            if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                                return;
                                            }
                                            if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                                Jsoup.parse(documentName).text();
                                            }
                                            String outputFile2 = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                            String docptah = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile2;
                                            File file22 = new File(docptah);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile2);
                                            owner.prefsEditor.apply();
                                            // Missing HTML file: cancelDownload runs only when
                                            // online.
                                            if (!file22.exists()) {
                                                if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            } else {
                                                File root6 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                                String abspath2 = root6 + Profile.decodeLabel("") + savedFileName;
                                                File savedFile = new File(abspath2);
                                                if (savedFile.exists()) {
                                                    // An exact non-zero size match is required before
                                                    // the viewer steps.
                                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                        if (downloadStatus == 2) {
                                                            // The static path is set before prepareHtmlViewer is
                                                            // consulted and stays set if it returns false.
                                                            DownloadAdapter.currentFilePath = savedFile.toString();
                                                            // An already-open viewer is cleared and reset before
                                                            // a new one is prepared.
                                                            if (DownloadAdapter.htmlViewerOpen) {
                                                                DownloadAdapter.htmlViewerOpen = false;
                                                                owner.resetHtmlViewer();
                                                            }
                                                            // Nothing is stored or launched unless
                                                            // prepareHtmlViewer returns true.
                                                            if (!DownloadAdapter.htmlViewerOpen && owner.prepareHtmlViewer()) {
                                                                String viewerKey = owner.getHtmlViewerKey();
                                                                String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                                owner.prefsEditor.putString(Profile.decodeLabel(""), viewerKey);
                                                                owner.prefsEditor.putBoolean(RootUtil.decodeText(""), true);
                                                                owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                                owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                                owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                                owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                                owner.prefsEditor.apply();
                                                                // The static flag is set before the activity starts.
                                                                DownloadAdapter.htmlViewerOpen = true;
                                                                owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                                owner.prefsEditor.apply();
                                                                // DisplayHTMLContent starts once both batches are
                                                                // applied.
                                                                Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                                owner.activity.startActivity(intent);
                                                            }
                                                        }
                                                    } else {
                                                        // An incomplete HTML file is deleted and retried
                                                        // only when online.
                                                        if (savedFile.exists()) {
                                                            savedFile.delete();
                                                        }
                                                        if (owner.isNetworkAvailable()) {
                                                            owner.cancelDownload(holder, item);
                                                        }
                                                    }
                                                } else if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                    }
                                } else {
                                    long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                    long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                                    long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                    long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    // At or above the limit, the views-expired toast ends the
                                    // click.
                                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }
                                    if ((documentName != null) && (!documentName.isEmpty())) {
                                        if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                            return;
                                        }
                                        if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                            Jsoup.parse(documentName).text();
                                        }
                                        String outputFile3 = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                                        String outputPath2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile3;
                                        File file23 = new File(outputPath2);
                                        owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                                        owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile3);
                                        owner.prefsEditor.apply();
                                        if (!file23.exists()) {
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else {
                                            File root7 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                            String abspath3 = root7 + RootUtil.decodeText("") + savedFileName;
                                            File savedFile = new File(abspath3);
                                            if (savedFile.exists()) {
                                                // Exact non-zero size and downloadStatus 2 are
                                                // required before the viewer steps.
                                                if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        // The shared static path is updated on this branch
                                                        // as well.
                                                        DownloadAdapter.currentFilePath = savedFile.toString();
                                                        if (DownloadAdapter.htmlViewerOpen) {
                                                            DownloadAdapter.htmlViewerOpen = false;
                                                            owner.resetHtmlViewer();
                                                        }
                                                        // The viewer opens only when prepareHtmlViewer
                                                        // returns true after the reset.
                                                        if (!DownloadAdapter.htmlViewerOpen && owner.prepareHtmlViewer()) {
                                                            String viewerKey = owner.getHtmlViewerKey();
                                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), viewerKey);
                                                            owner.prefsEditor.putBoolean(Profile.decodeLabel(""), true);
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                            owner.prefsEditor.apply();
                                                            // The flag marks the viewer as open for later
                                                            // clicks.
                                                            DownloadAdapter.htmlViewerOpen = true;
                                                            owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                            owner.prefsEditor.apply();
                                                            // DisplayHTMLContent is launched from this branch
                                                            // too.
                                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                            owner.activity.startActivity(intent);
                                                        }
                                                    }
                                                } else {
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    }
                                }
                            } else if (mediaType == 6) {
                                ContentItem[] viewsForResult2 = dh.queryContentItems(base_url2, count_message2, count_result2, count_product_validity2);
                                String temp = null;
                                String temp2 = null;
                                for (int i2 = 0; i2 < viewsForResult2.length; i2++) {
                                    temp = viewsForResult2[i2].getStartDate();
                                    temp2 = viewsForResult2[i2].getEndDate();
                                }
                                // The product window applies only with a non-empty last start
                                // date.
                                if ((temp != null) && (!temp.isEmpty())) {
                                    temp = temp.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 = temp2.replace(Profile.decodeLabel(""), RootUtil.decodeText(""));
                                    temp2 += Profile.decodeLabel("");
                                    Date dateCurrentDate2 = new Date();
                                    SimpleDateFormat dateCurrentFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    String stringCurrentDate2 = dateCurrentFormat2.format(dateCurrentDate2);
                                    Date date12 = dateCurrentFormat2.parse(temp);
                                    Date date22 = dateCurrentFormat2.parse(temp2);
                                    Date date32 = dateCurrentFormat2.parse(stringCurrentDate2);
                                    assert date32 != null;
                                    if (!date32.after(date12) || !date32.before(date22)) {
                                        owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                owner.accessStatus = dh.getAccessStatus(count_error2, count_message2, count_result2);
                                // Status 2 requires a permission value equal to contentId.
                                if (owner.accessStatus == 2 && contentId != dh.getPermissionValue(contentId, count_product_validity2, count_result2)) {
                                    owner.showMessageDialog2(owner.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                if ((validFrom != null) && (!validFrom.isEmpty())) {
                                    Date dateCurrentDateClientTime12 = new Date();
                                    String stringCurrentDateClientTime12 = new SimpleDateFormat(Profile.decodeLabel(""), Locale.ENGLISH).format(dateCurrentDateClientTime12);
                                    String validFromText = validFrom.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    String validToText = validTo.replace(RootUtil.decodeText(""), Profile.decodeLabel(""));
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat(RootUtil.decodeText(""), Locale.ENGLISH);
                                    Date date110Valid = simpleDateFormat2.parse(validFromText);
                                    Date date31Valid = simpleDateFormat2.parse(validToText);
                                    Date date22Valid = simpleDateFormat2.parse(stringCurrentDateClientTime12);
                                    // The quota is checked only when now is within the item's
                                    // range.
                                    if (date22Valid != null && owner.isWithinRange(date22Valid, date110Valid, date31Valid)) {
                                        long firstViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        long secondViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                        long thirdViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                        String viewCode = owner.prefs.getString(RootUtil.decodeText(""), null);
                                        long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                        long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                        // Used views at or above the limit end the click.
                                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                            return;
                                        }
                                        if ((documentName != null) && (!documentName.isEmpty())) {
                                            // A name with neither label returns without a message.
                                            if (!documentName.contains(Profile.decodeLabel("")) && !documentName.contains(RootUtil.decodeText(""))) {
                                                return;
                                            }
                                            if ((documentName.contains(Profile.decodeLabel(""))) && (documentName.contains(RootUtil.decodeText("")))) {
                                                Jsoup.parse(documentName).text();
                                            }
                                            String outputFile2 = Profile.decodeLabel("") + documents + RootUtil.decodeText("");
                                            String docptah = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Profile.decodeLabel("") + outputFile2;
                                            File file22 = new File(docptah);
                                            owner.prefsEditor.putString(RootUtil.decodeText(""), title);
                                            owner.prefsEditor.putString(Profile.decodeLabel(""), outputFile2);
                                            owner.prefsEditor.apply();
                                            // Missing text file: cancelDownload runs only with
                                            // network.
                                            if (!file22.exists()) {
                                                if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            } else {
                                                File root6 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String savedFileName = owner.prefs.getString(RootUtil.decodeText(""), null);
                                                String abspath2 = root6 + Profile.decodeLabel("") + savedFileName;
                                                File savedFile = new File(abspath2);
                                                if (savedFile.exists()) {
                                                    // The document opens only at the exact non-zero size
                                                    // with downloadStatus 2.
                                                    if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                        if (downloadStatus == 2) {
                                                            String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(RootUtil.decodeText("")) + 1);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), documents);
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), fileName);
                                                            owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                            owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                            owner.prefsEditor.apply();
                                                            owner.prefsEditor.putInt(Profile.decodeLabel(""), 1);
                                                            owner.prefsEditor.apply();
                                                            // DisplayTextDocuments starts after both batches are
                                                            // applied.
                                                            Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                            owner.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // An incomplete document is deleted and
                                                        // re-downloaded only when online.
                                                        if (savedFile.exists()) {
                                                            savedFile.delete();
                                                        }
                                                        if (owner.isNetworkAvailable()) {
                                                            owner.cancelDownload(holder, item);
                                                        }
                                                    }
                                                } else if (owner.isNetworkAvailable()) {
                                                    owner.cancelDownload(holder, item);
                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                    }
                                } else {
                                    long firstViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    long secondViewId = owner.prefs.getLong(Profile.decodeLabel(""), 0L);
                                    long thirdViewId = owner.prefs.getLong(RootUtil.decodeText(""), 0L);
                                    String viewCode = owner.prefs.getString(Profile.decodeLabel(""), null);
                                    long allowedViews = dh.getAllowedViews(firstViewId, filetype, secondViewId, thirdViewId, viewCode);
                                    long viewCount = dh.getViewCount(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    long extraViews = dh.getExtraViews(contentId, filetype, secondViewId, thirdViewId, firstViewId);
                                    // The views-expired toast ends the click when the limit is
                                    // reached.
                                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }
                                    if ((documentName != null) && (!documentName.isEmpty())) {
                                        if (!documentName.contains(RootUtil.decodeText("")) && !documentName.contains(Profile.decodeLabel(""))) {
                                            return;
                                        }
                                        if ((documentName.contains(RootUtil.decodeText(""))) && (documentName.contains(Profile.decodeLabel("")))) {
                                            Jsoup.parse(documentName).text();
                                        }
                                        String outputFile3 = RootUtil.decodeText("") + documents + Profile.decodeLabel("");
                                        String outputPath2 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + RootUtil.decodeText("") + outputFile3;
                                        File file23 = new File(outputPath2);
                                        owner.prefsEditor.putString(Profile.decodeLabel(""), title);
                                        owner.prefsEditor.putString(RootUtil.decodeText(""), outputFile3);
                                        owner.prefsEditor.apply();
                                        if (!file23.exists()) {
                                            if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        } else {
                                            File root7 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedFileName = owner.prefs.getString(Profile.decodeLabel(""), null);
                                            String abspath3 = root7 + RootUtil.decodeText("") + savedFileName;
                                            File savedFile = new File(abspath3);
                                            if (savedFile.exists()) {
                                                // Completeness requires equal, non-zero sizes.
                                                if (savedFile.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        String fileName = savedFile.toString().substring(savedFile.toString().lastIndexOf(Profile.decodeLabel("")) + 1);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), documents);
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), fileName);
                                                        owner.prefsEditor.putString(RootUtil.decodeText(""), savedFile.toString());
                                                        owner.prefsEditor.putString(Profile.decodeLabel(""), savedFile.toString());
                                                        owner.prefsEditor.apply();
                                                        owner.prefsEditor.putInt(RootUtil.decodeText(""), 1);
                                                        owner.prefsEditor.apply();
                                                        // DisplayTextDocuments is launched from this branch
                                                        // as well.
                                                        Intent intent = new Intent(owner.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                        owner.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (owner.isNetworkAvailable()) {
                                                        owner.cancelDownload(holder, item);
                                                    }
                                                }
                                            } else if (owner.isNetworkAvailable()) {
                                                owner.cancelDownload(holder, item);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A single display whose id is not 0, or whose description lacks the
                            // label, gets the screen cast dialog and no further checks.
                            owner.showScreenCastDialog();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every exception from the handler ends here. Only the stack trace is printed, the
            // user sees nothing, and preference writes applied before the failure remain stored.
            e.printStackTrace();
        }
    }

}
