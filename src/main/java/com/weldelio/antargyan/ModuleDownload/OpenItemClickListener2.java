/*
 * Handles a tap on one row of the download list by running a chain of device and validity checks.
 * When every check passes, it opens the row's local file in a viewer activity chosen by the row's
 * segment index; when no usable file is on disk, it hands the row to the adapter's
 * updateItemState. The listener reads the row from the adapter's downloadItems2 list at its fixed
 * position and copies many of its fields into the adapter's shared preferences. It then reads
 * several of them back to query DatabaseHelper for date windows, access level and view counts. The
 * order is fixed: system settings, then displays, device binding, free space, date windows, access
 * level, view quota, and finally file-length verification and the prefs writes that precede each
 * startActivity. Each failed check shows a dialog or toast and returns, and one outer catch
 * absorbs any exception.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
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
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

import static com.weldelio.antargyan.Models.ValueDecoder.getValue;
import static com.weldelio.antargyan.util.LabelDecoder.getLabel;

/**
 * Click listener for one row of DownloadAdapter2. It keeps no mutable state of its own and reaches
 * prefs, the editor, resources, dialogs, the downloadItems2 list and the static HTML flags through
 * the adapter reference. It must therefore be built with the adapter that owns the row.
 */
class OpenItemClickListener2 implements View.OnClickListener {
    /**
     * The owning adapter, despite the field name. Its own activity field supplies the Context for
     * settings, system services, files and startActivity. Its prefs and prefsEditor carry values
     * from one step of onClick to the next.
     */
    final DownloadAdapter2 activity;
    /**
     * Index into activity.downloadItems2, fixed at construction. Every row field that onClick uses
     * is read through this index at click time. If the list changes after binding, another row is
     * read, or an out-of-range index throws into the outer catch.
     */
    final int position;
    /**
     * View holder of the row. It is passed unchanged to activity.updateItemState whenever the
     * click ends in that hand-off instead of opening a file.
     */
    final DownloadViewHolder2 downloader;
    /**
     * Job of the row, also used only as an argument to updateItemState. onClick never reads fields
     * from it; it takes them from downloadItems2.get(position) instead.
     */
    final DownloadJob contentItem;

    /**
     * Stores the four references without checks. A null adapter shows up only on the first click,
     * as a NullPointerException caught inside onClick.
     */
    OpenItemClickListener2(DownloadAdapter2 activity, int position, DownloadViewHolder2 downloader, DownloadJob contentItem) {
        this.activity = activity;
        this.position = position;
        this.downloader = downloader;
        this.contentItem = contentItem;
    }

    /**
     * Runs every check synchronously on the UI thread, including database queries and file-system
     * calls. Each failing check shows feedback and returns, and the segment branches are mutually
     * exclusive. A click therefore produces at most one dialog or toast from this method and at
     * most one activity launch.
     */
    @Override
    public void onClick(View view) {

        // One try wraps the whole method. A missing setting, a failed date parse, a null string, a
        // non-numeric remote id or a null directory ends the click at the catch at the bottom
        // instead of propagating out of onClick.
        try {
            // First gate: a global system setting read as an int. The value 0 shows the adapter's
            // auto-time dialog and stops. This two-argument getInt has no default, so an absent
            // setting throws SettingNotFoundException and the click ends silently in the outer
            // catch.
            if (Settings.Global.getInt(activity.activity.getContentResolver(), getValue("")) == 0) {
                activity.showAutoDateTimeDialog(activity.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }

            // Second gate: a secure setting read with default 0. Only the exact value 1 blocks,
            // showing the confirm dialog with the developer-option text. An absent setting, 0 or
            // any other value lets the click continue.
            if (Settings.Secure.getInt(activity.activity.getContentResolver(), getLabel(""), 0) == 1) {
                activity.showConfirmDialog(activity.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // A fresh DatabaseHelper is constructed on every click from the adapter's activity,
            // and every lookup below goes through this one instance.
            DatabaseHelper databaseHelper = new DatabaseHelper(activity.activity);

            // Three ids saved earlier in prefs, each 0 when absent. They key the lookup just
            // below, the device-binding query and the text of the deregistration dialog.
            long getGift_id = activity.prefs.getLong(getValue(""), 0L);
            long getDownload_id = activity.prefs.getLong(getLabel(""), 0L);
            long getSync_ids = activity.prefs.getLong(getValue(""), 0L);

            // The returned int chooses between two copies of the same flow. 0 adds the display
            // inspection first; any other value goes straight to the device-binding check in the
            // else branch at the bottom of the method.
            int downloadId = databaseHelper.lookupIntByThreeIds(getGift_id, getDownload_id, getSync_ids);
            if (downloadId == 0) {
                // Only a single built-in display is allowed
                Display[] displays = ((DisplayManager) activity.activity.getApplicationContext().getSystemService(getLabel(""))).getDisplays();
                // DisplayManager.getDisplays with no category returns all current logical
                // displays. The count alone decides whether this path may go on.
                int length = displays.length;
                // With zero displays none of the inner code runs. Nothing follows this block in
                // the zero-id branch, so onClick ends with no dialog, toast or launch.
                if (length != 0) {
                    // Two or more displays, for example length 2 when a second screen is attached,
                    // show the screen-cast dialog and stop before any prefs are written.
                    if (length > 1) {
                        activity.showScreenCastDialog();
                        return;
                    }
                    // Exactly one display is the only count that reaches the content steps on this
                    // path. Since length is neither 0 nor above 1 here, this test is always true.
                    if (length == 1) {
                        Display display = displays[0];
                        // The single display must have id 0, the platform's default display id,
                        // and its toString text must contain a fixed marker. Failing either
                        // condition shows the screen-cast dialog. String.contains is
                        // case-sensitive.
                        if (display.getDisplayId() != 0 || !display.toString().contains(getValue(""))) {
                            activity.showScreenCastDialog();
                            return;
                        }

                        // Device identity: the saved prefs value is used unless it is null or
                        // fully matches a pattern, in which case a system secure string is read
                        // instead. String.matches is anchored, so a partial match does not count.
                        String savedDeviceId = activity.prefs.getString(getLabel(""), null);
                        String deviceId = savedDeviceId == null || savedDeviceId.matches(getValue(""))
                                ? Settings.Secure.getString(activity.activity.getApplicationContext().getContentResolver(), getLabel(""))
                                : savedDeviceId;
                        // The id bound to the three saved ids in the database. The device id must
                        // match it completely, and because matches treats the bound value as a
                        // regular expression, special regex characters in it change the test.
                        String id = databaseHelper.executeSql(getGift_id, getDownload_id, getSync_ids);
                        // A failed match ends the click with one of two dialogs. A non-empty bound
                        // id builds a message around a second database string; an empty bound id,
                        // which a non-empty device id cannot fully match, shows the detail-page
                        // text.
                        if (!deviceId.matches(id)) {
                            if (id != null && !id.isEmpty()) {
                                String content = databaseHelper.queryString(getGift_id, getDownload_id, getSync_ids);
                                // insert(0, ...) on an empty StringBuilder acts as a plain append.
                                // The message reads: deregister text, then the string from
                                // queryString, then register text.
                                activity.showMessageDialog(new StringBuilder().insert(0, activity.resources.getString(R.string.Content_Adapter_DeRegister)).
                                        append(content).append(activity.resources.getString(R.string.Content_Adapter_Register)).toString());
                                return;
                            }
                            // Reached only when the bound id is empty and the device id is not. No
                            // database string is added here.
                            activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Detail_Page));
                            return;
                        }

                        // From here on, the row's fields are copied out of downloadItems2 at this
                        // listener's position. getPausedTime is passed as the first key to most
                        // later database calls, and getRemoteId becomes part of the local file
                        // name.
                        long getPausedTime = activity.downloadItems2.get(position).getPausedTime();
                        String getMethod = activity.downloadItems2.get(position).getMethod();
                        String getRangeHeader = activity.downloadItems2.get(position).getRangeHeader();
                        // getTimeoutMillis is compared below against free bytes on the download
                        // volume, so this value is treated as a byte count.
                        long getTimeoutMillis = activity.downloadItems2.get(position).getTimeoutMillis();
                        String getChecksumType = activity.downloadItems2.get(position).getChecksumType();
                        String getDescription = activity.downloadItems2.get(position).getDescription();
                        String getContentType = activity.downloadItems2.get(position).getContentType();
                        // getHost and getPassword hold the start and end texts of a time window. A
                        // non-empty getHost sends each segment branch into its windowed variant,
                        // which also parses getPassword.
                        String getHost = activity.downloadItems2.get(position).getHost();
                        String getPassword = activity.downloadItems2.get(position).getPassword();
                        String getEtag = activity.downloadItems2.get(position).getEtag();
                        String getRemoteId = activity.downloadItems2.get(position).getRemoteId();
                        // These two values are applied right away, before any later check can
                        // return, so they stay in prefs even when the click is rejected further
                        // down.
                        activity.prefsEditor.putLong(getValue(""), getPausedTime);
                        activity.prefsEditor.putString(getLabel(""), getRemoteId);
                        activity.prefsEditor.apply();

                        activity.downloadItems2.get(position).getCacheKey();
                        activity.downloadItems2.get(position).getHeaders();
                        activity.downloadItems2.get(position).clearState();
                        activity.downloadItems2.get(position).getMd5Hash();
                        // The segment index selects the branch below. 0 is rejected with a toast,
                        // 1 to 6 each have a branch, and any other value passes every common check
                        // and writes prefs but matches no branch, so nothing opens.
                        int getSegmentIndex = activity.downloadItems2.get(position).getSegmentIndex();
                        activity.downloadItems2.get(position).getReadTimeout();
                        activity.downloadItems2.get(position).getStartOffset();
                        int getRedirectCount = activity.downloadItems2.get(position).getRedirectCount();
                        int getTimeoutSeconds = activity.downloadItems2.get(position).getTimeoutSeconds();
                        activity.downloadItems2.get(position).getMaxConnections();
                        int getMaxSegments = activity.downloadItems2.get(position).getMaxSegments();
                        int getErrorCount = activity.downloadItems2.get(position).getErrorCount();
                        int getPriority = activity.downloadItems2.get(position).getPriority();
                        int getState = activity.downloadItems2.get(position).getState();
                        int getSequenceNumber = activity.downloadItems2.get(position).getSequenceNumber();
                        long getConnectTime = activity.downloadItems2.get(position).getConnectTime();
                        // Only the value 2 lets a verified file be opened. With any other value a
                        // file of correct length is kept but not opened, and the click ends
                        // without feedback.
                        int getTotalParts = activity.downloadItems2.get(position).getTotalParts();

                        // Second batch of row values, applied before the storage check, so they
                        // persist even when that check fails.
                        activity.prefsEditor.putLong(getValue(""), getConnectTime);
                        activity.prefsEditor.putInt(getLabel(""), getSequenceNumber);
                        activity.prefsEditor.putInt(getValue(""), getState);
                        activity.prefsEditor.putString(getLabel(""), getEtag);
                        activity.prefsEditor.apply();

                        // Free space on the volume that holds the app's external downloads
                        // directory is block size times available blocks. For example, 4096-byte
                        // blocks with 1000 free gives 4,096,000 bytes.
                        File getExternalFilesDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        StatFs statFs = new StatFs(getExternalFilesDir.getPath());
                        long freeSpace = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                        // A zero getTimeoutMillis skips the test. Otherwise, a value at or above
                        // the free space shows a warning toast and stops: 5,000,000 against
                        // 4,096,000 warns, 4,000,000 passes, and exactly 4,096,000 also warns.
                        if (getTimeoutMillis != 0L && getTimeoutMillis >= freeSpace) {
                            FancyToast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Content_In_Device), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                            return;
                        }

                        // contentLength comes from prefs with a default of 0. Together with the
                        // row's paused-time value it keys the expected-length lookup, and it is
                        // reused later for the view-count queries.
                        long getContentLength = activity.prefs.getLong(getValue(""), 0L);
                        long getViewPageLength;
                        // The expected length gets its own try so that a failing lookup does not
                        // abort the click. It still lets the flow continue, but with a length no
                        // file can match.
                        try {
                            getViewPageLength = databaseHelper.lookupLongByTwoIds(getPausedTime, getContentLength);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A fallback of 0 fails the later test that requires a non-zero
                            // expected length. Every file on disk for this row is then deleted and
                            // the row is handed to updateItemState.
                            getViewPageLength = 0L;
                        }

                        // Segment 0 means there is nothing to open: a toast is shown and the click
                        // stops. The prefs batches above have already been applied.
                        if (getSegmentIndex == 0) {
                            FancyToast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Econtent), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                            return;
                        }

                        // url is the range header, rewritten only when it contains a marker.
                        // replaceAll reads its first argument as a regular expression and replaces
                        // every match. A null, empty or marker-free header is kept unchanged, null
                        // included.
                        String url = getRangeHeader != null && !getRangeHeader.isEmpty() && getRangeHeader.contains(getLabel(""))
                                ? getRangeHeader.replaceAll(getValue(""), getLabel("")) : getRangeHeader;

                        // Third batch, applied before the remote-id conversion and before any
                        // segment branch, so these values are already in prefs when the branch
                        // queries and launches run.
                        activity.prefsEditor.putInt(getValue(""), getErrorCount);
                        activity.prefsEditor.putInt(getLabel(""), getPriority);
                        activity.prefsEditor.putString(getValue(""), getDescription);
                        activity.prefsEditor.putString(getLabel(""), getContentType);
                        activity.prefsEditor.putString(getValue(""), getChecksumType);
                        activity.prefsEditor.putInt(getLabel(""), getMaxSegments);
                        activity.prefsEditor.putInt(getValue(""), getRedirectCount);
                        activity.prefsEditor.putInt(getLabel(""), getTimeoutSeconds);
                        activity.prefsEditor.putLong(getValue(""), getPausedTime);
                        activity.prefsEditor.putString(getLabel(""), getMethod);
                        activity.prefsEditor.putString(getValue(""), url);
                        activity.prefsEditor.apply();
                        // A non-empty remote id is also stored as a long. Long.parseLong accepts
                        // only decimal digits with an optional sign: "1234" becomes 1234L, "007"
                        // becomes 7L, and "12a" throws NumberFormatException into the outer catch
                        // after the earlier writes.
                        if (getRemoteId != null && !getRemoteId.isEmpty()) {
                            long remote = Long.parseLong(getRemoteId);
                            activity.prefsEditor.putLong(getLabel(""), remote);
                            activity.prefsEditor.apply();
                        }
                        // Five values are read back right after apply. apply updates the in-memory
                        // prefs at once and writes to disk later, so these reads see what this
                        // click just stored. They key the content-item, access-level and
                        // view-count queries of every branch.
                        long download_manager_idions = activity.prefs.getLong(getValue(""), 0L);
                        long getSync_id = activity.prefs.getLong(getLabel(""), 0L);
                        long download_viapage = activity.prefs.getLong(getValue(""), 0L);
                        String gfilename = activity.prefs.getString(getLabel(""), null);
                        long remoteid = activity.prefs.getLong(getValue(""), 0L);

                        // Type 1: opened in NewRioActivity
                        if (getSegmentIndex == 1) {
                            // Segment 1 branch, ending in NewRioActivity. It first loads the
                            // content items whose start and end dates bound when the content may
                            // be opened.
                            ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                            String start = null;
                            String end = null;
                            // Each pass overwrites start and end, so only the last item's dates
                            // survive. With an empty array both stay null and the date check below
                            // is skipped.
                            for (ContentItem item : items) {
                                start = item.getStartDate();
                                end = item.getEndDate();
                            }
                            // The date window applies only when a start date is present. An end
                            // date must then exist too, or replace on a null end throws into the
                            // outer catch.
                            if (start != null && !start.isEmpty()) {
                                // Both dates go through the same substitution. The end text also
                                // gets a suffix appended, so that both texts parse with the
                                // pattern used for the current time.
                                String startText = start.replace(getLabel(""), getValue(""));
                                String endText = end.replace(getLabel(""), getValue(""));
                                String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                                Date now = new Date();
                                // The current time is formatted and parsed back with the same
                                // pattern. This cuts it to that pattern's precision, so all three
                                // dates compare at one resolution. A ParseException from any of
                                // the three parses ends the click in the outer catch.
                                SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                String nowText = dfAndTime.format(now);
                                Date productDateTime = dfAndTime.parse(startText);
                                Date endDate = dfAndTime.parse(endDateText);
                                Date currentDateTime = dfAndTime.parse(nowText);
                                // This line does not change the flow, because
                                // DateFormat.parse(String) throws on failure instead of returning
                                // null.
                                assert currentDateTime != null;
                                // The current time must be strictly after the start and strictly
                                // before the end. With start at tick 10 and end at tick 18 at the
                                // pattern's resolution, ticks 10 and 18 are refused and tick 12
                                // passes.
                                if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                            }
                            // The access level is written to a field on the adapter, not a local,
                            // so the adapter still holds it after the click ends.
                            activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                            // Level 2 also requires the row's paused-time value to equal a second
                            // database result, which widens from int to long for the comparison.
                            // Other levels skip this test.
                            if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                                activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                            // Windowed variant, taken only when getHost is non-empty. The else
                            // branch further down repeats the file steps without any time window.
                            if (getHost != null && !getHost.isEmpty()) {
                                Date now = new Date();
                                // The current time is formatted with one pattern and parsed with
                                // another. The window bounds are the getHost and getPassword texts
                                // after one substitution, parsed with that second pattern.
                                String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                                String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                                String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                                DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                Date productStartTime = dateFormat.parse(productStartTimeStr);
                                Date productEndTime = dateFormat.parse(productEndTimeStr);
                                Date currentTime = dateFormat.parse(timeText);
                                // isDateWithin on the adapter decides the window. A null current
                                // time cannot occur here because parse throws instead. Outside the
                                // window only a toast is shown.
                                if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                                    // getMethod must be non-empty and contain at least one of two
                                    // markers. Otherwise this segment shows the not-available
                                    // dialog.
                                    if (getMethod != null && !getMethod.isEmpty()) {
                                        if (getMethod.contains(getLabel("")) || getMethod.contains(getValue(""))) {
                                            if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                                Jsoup.parse(getMethod).text();
                                            }
                                            // The local file name is prefix + remote id + suffix.
                                            // StringBuilder appends a null remote id as the four
                                            // letters null, so the name is still built.
                                            String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                            // The path is the downloads directory's text plus a
                                            // separator string plus the name, joined by
                                            // concatenation rather than the File(parent, child)
                                            // constructor.
                                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                            // url and the new file name are applied before the
                                            // existence test. The savedName read a few lines below
                                            // depends on this write.
                                            activity.prefsEditor.putString(getValue(""), url);
                                            activity.prefsEditor.putString(getLabel(""), fileName);
                                            activity.prefsEditor.apply();
                                            // If the file does not exist yet, the row is handed to
                                            // updateItemState only when the network is available.
                                            // Offline, the click ends silently.
                                            if (!file.exists()) {
                                                if (activity.isNetworkAvailable()) {
                                                    activity.updateItemState(downloader, contentItem);
                                                }
                                            } else {
                                                // The directory is fetched again, and the name comes
                                                // back from prefs rather than from fileName. The
                                                // second File therefore follows whatever is stored
                                                // under that key.
                                                File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String savedName = activity.prefs.getString(getValue(""), null);
                                                File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                                if (savedFile.exists()) {
                                                    // A file is usable only if its length equals the
                                                    // non-zero expected length. With an expected 52,000
                                                    // bytes, a 52,000-byte file passes and a 51,999-byte
                                                    // file is deleted.
                                                    if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                        // A verified file opens only when getTotalParts is
                                                        // 2. Otherwise this branch does nothing more.
                                                        if (getTotalParts == 2) {
                                                            // One flag and the full path under two keys are
                                                            // applied first, then a second flag in a separate
                                                            // apply. All of this precedes startActivity.
                                                            activity.prefsEditor.putInt(getValue(""), 1);
                                                            activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                            activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                            activity.prefsEditor.apply();
                                                            activity.prefsEditor.putInt(getLabel(""), 1);
                                                            activity.prefsEditor.apply();
                                                            // The Intent names NewRioActivity and carries no
                                                            // extras; the file path reaches the viewer only
                                                            // through the prefs written above. It is started
                                                            // through the adapter's activity.
                                                            Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity.class);
                                                            activity.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // The existence check before delete repeats the
                                                        // outer one. In this windowed segment-1 path, the
                                                        // call that follows runs whether or not the network
                                                        // is available.
                                                        if (savedFile.exists()) {
                                                            savedFile.delete();
                                                        }
                                                        activity.updateItemState(downloader, contentItem);
                                                    }
                                                } else if (activity.isNetworkAvailable()) {
                                                    // The saved-name file is absent although the file
                                                    // built from fileName exists. The row is handed off
                                                    // only when online.
                                                    activity.updateItemState(downloader, contentItem);
                                                }
                                            }
                                        } else {
                                            // getMethod is non-empty but has neither marker, so
                                            // the not-available dialog is shown.
                                            activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // getMethod is null or empty, which gets the same
                                        // not-available dialog in segment 1.
                                        activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    // The current time falls outside the getHost/getPassword
                                    // window: a long toast with the validity text, and nothing
                                    // else.
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Windowless variant for segment 1, taken when getHost is null or
                                // empty. The method, file and length steps are the same, and here
                                // every updateItemState call first tests the network.
                                if (getMethod != null && !getMethod.isEmpty()) {
                                    if (getMethod.contains(getValue("")) || getMethod.contains(getLabel(""))) {
                                        if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                            Jsoup.parse(getMethod).text();
                                        }
                                        // The name is built in the same prefix + remote id +
                                        // suffix order as in the windowed path, so a null remote
                                        // id again becomes the text null.
                                        String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                        // The path is assembled by string concatenation under the
                                        // external downloads directory, as in the windowed path.
                                        File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                        // The url and name writes come before the existence checks
                                        // so that the savedName read further on finds the fresh
                                        // name.
                                        activity.prefsEditor.putString(getLabel(""), url);
                                        activity.prefsEditor.putString(getValue(""), fileName);
                                        activity.prefsEditor.apply();
                                        // No file: updateItemState runs only with a network
                                        // connection; otherwise nothing happens.
                                        if (!file.exists()) {
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        } else {
                                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedName = activity.prefs.getString(getLabel(""), null);
                                            // The second File is built from the name read back
                                            // from prefs, not from the local fileName variable.
                                            File savedFile = new File(downloadsDir + getValue("") + savedName);
                                            if (savedFile.exists()) {
                                                // The length must equal the expected value and that
                                                // value must not be 0. A lookup that failed earlier,
                                                // giving 0, always falls to the delete branch.
                                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                    // getTotalParts must be exactly 2. A value such as 1
                                                    // or 3 leaves a correct file unopened.
                                                    if (getTotalParts == 2) {
                                                        // The viewer prefs are two applies: the int flag and
                                                        // both path entries first, then the second int flag.
                                                        activity.prefsEditor.putInt(getLabel(""), 1);
                                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                        activity.prefsEditor.apply();
                                                        activity.prefsEditor.putInt(getValue(""), 1);
                                                        activity.prefsEditor.apply();
                                                        // Segment 1 opens NewRioActivity in both variants,
                                                        // with no extras on the Intent.
                                                        Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity.class);
                                                        activity.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // A wrong-length file is removed before the
                                                    // hand-off, which here waits for the network check.
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (activity.isNetworkAvailable()) {
                                                        activity.updateItemState(downloader, contentItem);
                                                    }
                                                }
                                            } else if (activity.isNetworkAvailable()) {
                                                // The saved-name file is absent; the hand-off still
                                                // requires connectivity.
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else {
                                        // No marker in getMethod, so the not-available dialog is
                                        // shown.
                                        activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    // getMethod is null or empty, so the same dialog is shown.
                                    activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            }
                        }

                        // Type 2: audio
                        if (getSegmentIndex == 2) {
                            // Segment 2 branch, ending in NewRioActivity_Audio. It uses the same
                            // content-item date window as segment 1.
                            ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                            String start = null;
                            String end = null;
                            // As before, the loop keeps the dates of the final item only. For
                            // three items the first two are overwritten.
                            for (ContentItem item : items) {
                                start = item.getStartDate();
                                end = item.getEndDate();
                            }
                            // The window check needs a non-empty start. An empty string counts as
                            // no start, so the check is skipped, just as for null.
                            if (start != null && !start.isEmpty()) {
                                String startText = start.replace(getLabel(""), getValue(""));
                                String endText = end.replace(getLabel(""), getValue(""));
                                String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                                Date now = new Date();
                                // The same format/parse round trip of the current time as in
                                // segment 1, so the comparison below uses the pattern's
                                // resolution.
                                SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                String nowText = dfAndTime.format(now);
                                Date productDateTime = dfAndTime.parse(startText);
                                Date endDate = dfAndTime.parse(endDateText);
                                Date currentDateTime = dfAndTime.parse(nowText);
                                assert currentDateTime != null;
                                // Strict comparison: now equal to the start, or equal to the end,
                                // shows the expired dialog.
                                if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                            }
                            // The stored access level on the adapter is overwritten on every click
                            // that reaches this line.
                            activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                            // In this branch, a level-2 mismatch shows the product-expired text
                            // instead of the permission text that segment 1 uses.
                            if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                                activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                            // Windowed variant of segment 2, gated on a non-empty getHost.
                            if (getHost != null && !getHost.isEmpty()) {
                                Date now = new Date();
                                String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                                String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                                String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                                DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                Date productStartTime = dateFormat.parse(productStartTimeStr);
                                Date productEndTime = dateFormat.parse(productEndTimeStr);
                                Date currentTime = dateFormat.parse(timeText);
                                // A window match lets the method markers be checked; otherwise
                                // only the validity toast appears.
                                if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                                    // An empty getMethod shows the not-available dialog in segment
                                    // 2 as well.
                                    if (getMethod != null && !getMethod.isEmpty()) {
                                        if (getMethod.contains(getLabel("")) || getMethod.contains(getValue(""))) {
                                            if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                                Jsoup.parse(getMethod).text();
                                            }
                                            // File name and path are built the same way as in
                                            // segment 1.
                                            String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                            // The url and name are applied before any file check.
                                            activity.prefsEditor.putString(getValue(""), url);
                                            activity.prefsEditor.putString(getLabel(""), fileName);
                                            activity.prefsEditor.apply();
                                            // This path tests existence first and handles the
                                            // no-file case in the trailing else-if. The results
                                            // are the same as in segment 1's windowed path.
                                            if (file.exists()) {
                                                File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String savedName = activity.prefs.getString(getValue(""), null);
                                                File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                                if (savedFile.exists()) {
                                                    // Length equality with a non-zero expectation:
                                                    // expected 0 always fails, so the file is deleted.
                                                    if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                        // Only getTotalParts equal to 2 proceeds to launch
                                                        // the audio viewer.
                                                        if (getTotalParts == 2) {
                                                            // Viewer prefs are applied before startActivity, in
                                                            // two applies.
                                                            activity.prefsEditor.putInt(getValue(""), 1);
                                                            activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                            activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                            activity.prefsEditor.apply();
                                                            activity.prefsEditor.putInt(getLabel(""), 1);
                                                            activity.prefsEditor.apply();
                                                            // Audio rows launch NewRioActivity_Audio with no
                                                            // extras.
                                                            Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                            activity.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        if (savedFile.exists()) {
                                                            savedFile.delete();
                                                        }
                                                        // After a wrong-length file is deleted, the hand-off
                                                        // here does not wait for a network check.
                                                        activity.updateItemState(downloader, contentItem);
                                                    }
                                                } else if (activity.isNetworkAvailable()) {
                                                    // The saved-name file is absent; the hand-off
                                                    // happens only when online.
                                                    activity.updateItemState(downloader, contentItem);
                                                }
                                            } else if (activity.isNetworkAvailable()) {
                                                // No file under the built name: the hand-off happens
                                                // only with connectivity.
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        } else {
                                            // getMethod has neither marker, so the not-available
                                            // dialog is shown.
                                            activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    // Outside the window, so the validity toast is shown.
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Windowless variant of segment 2. Every updateItemState call in
                                // it first checks the network.
                                if (getMethod != null && !getMethod.isEmpty()) {
                                    if (getMethod.contains(getValue("")) || getMethod.contains(getLabel(""))) {
                                        if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                            Jsoup.parse(getMethod).text();
                                        }
                                        // The file name is built from the remote id between prefix
                                        // and suffix.
                                        String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                        File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                        activity.prefsEditor.putString(getLabel(""), url);
                                        activity.prefsEditor.putString(getValue(""), fileName);
                                        activity.prefsEditor.apply();
                                        // A missing file leads to the hand-off only when online.
                                        if (!file.exists()) {
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        } else {
                                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String savedName = activity.prefs.getString(getLabel(""), null);
                                            // This File again comes from the name read back from
                                            // prefs.
                                            File savedFile = new File(downloadsDir + getValue("") + savedName);
                                            if (savedFile.exists()) {
                                                // The expected length must match exactly and be
                                                // non-zero before the audio viewer can open.
                                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                    if (getTotalParts == 2) {
                                                        // Two applies of viewer prefs come before the
                                                        // Intent.
                                                        activity.prefsEditor.putInt(getLabel(""), 1);
                                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                        activity.prefsEditor.apply();
                                                        activity.prefsEditor.putInt(getValue(""), 1);
                                                        activity.prefsEditor.apply();
                                                        // Windowless audio rows also open
                                                        // NewRioActivity_Audio.
                                                        Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                        activity.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // A wrong-length file is deleted, then the
                                                    // network-gated hand-off runs.
                                                    if (savedFile.exists()) {
                                                        savedFile.delete();
                                                    }
                                                    if (activity.isNetworkAvailable()) {
                                                        activity.updateItemState(downloader, contentItem);
                                                    }
                                                }
                                            } else if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else {
                                        // No marker, so the not-available dialog is shown.
                                        activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    // Null or empty getMethod, so the not-available dialog is
                                    // shown.
                                    activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            }
                        }

                        // Type 3: image
                        if (getSegmentIndex == 3) {
                            // Segment 3 branch, ending in DisplayImage. Unlike segments 1 and 2,
                            // it checks a view-count quota before the file steps.
                            ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                            String start = null;
                            String end = null;
                            // Last item wins; an empty array skips the date window entirely.
                            for (ContentItem item : items) {
                                start = item.getStartDate();
                                end = item.getEndDate();
                            }
                            // The date window runs only with a non-empty start, and then needs a
                            // non-null end.
                            if (start != null && !start.isEmpty()) {
                                String startText = start.replace(getLabel(""), getValue(""));
                                String endText = end.replace(getLabel(""), getValue(""));
                                String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                                Date now = new Date();
                                // The round trip through the pattern truncates the current time so
                                // it compares at the same resolution as the stored dates.
                                SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                String nowText = dfAndTime.format(now);
                                Date productDateTime = dfAndTime.parse(startText);
                                Date endDate = dfAndTime.parse(endDateText);
                                Date currentDateTime = dfAndTime.parse(nowText);
                                assert currentDateTime != null;
                                // A current time on or outside either bound shows the expired
                                // dialog.
                                if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                            }
                            // The access level for this click is stored on the adapter.
                            activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                            // A level-2 mismatch with the second database value shows the
                            // permission dialog.
                            if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                                activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                            // Windowed variant of segment 3, gated on a non-empty getHost.
                            if (getHost != null && !getHost.isEmpty()) {
                                Date now = new Date();
                                String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                                String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                                String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                                DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                Date productStartTime = dateFormat.parse(productStartTimeStr);
                                Date productEndTime = dateFormat.parse(productEndTimeStr);
                                Date currentTime = dateFormat.parse(timeText);
                                // Inside the window, the view quota is checked before anything
                                // else.
                                if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                                    // Quota inputs: three ids and a name read from prefs. The two
                                    // count queries also take the row's paused-time value and
                                    // contentLength.
                                    long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                                    long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                                    long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                                    String savedViewName = activity.prefs.getString(getValue(""), null);
                                    long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                    long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    // In both arms of the conditional the limit equals
                                    // allowedViews + extraViews. With 5 allowed and 2 extra, 7
                                    // used views are refused and 6 pass; with no extra, 5 used
                                    // views are refused.
                                    if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // From segment 3 on, a null or empty getMethod returns without
                                    // any dialog, unlike segments 1 and 2.
                                    if (getMethod == null || getMethod.isEmpty()) {
                                        return;
                                    }
                                    // A getMethod with neither marker also returns silently in
                                    // this segment.
                                    if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                        return;
                                    }
                                    if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                        Jsoup.parse(getMethod).text();
                                    }
                                    // The image file name is built like the others: prefix, remote
                                    // id, suffix.
                                    String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                    // The url and name are stored before the existence tests.
                                    activity.prefsEditor.putString(getValue(""), url);
                                    activity.prefsEditor.putString(getLabel(""), fileName);
                                    activity.prefsEditor.apply();
                                    // No file: the hand-off runs only when online.
                                    if (!file.exists()) {
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    } else {
                                        File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String savedName = activity.prefs.getString(getValue(""), null);
                                        // savedFile is rebuilt from the name read back from prefs.
                                        File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                        if (savedFile.exists()) {
                                            // The length must equal the non-zero database value. A
                                            // 0 from a failed lookup sends every copy to deletion.
                                            if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                if (getTotalParts == 2) {
                                                    // The short name is the text after the last
                                                    // separator. lastIndexOf gives its position and +1
                                                    // skips it. If the separator is absent, -1 + 1 = 0
                                                    // keeps the whole path. For x|y|z.jpg with separator
                                                    // |, the result is z.jpg.
                                                    String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                                    // The remote id and that short name are stored next
                                                    // to the full path before the image viewer starts.
                                                    activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                                    activity.prefsEditor.putString(getValue(""), name);
                                                    activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                    activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                    activity.prefsEditor.apply();
                                                    // The int flag goes in a second apply after the
                                                    // string entries.
                                                    activity.prefsEditor.putInt(getLabel(""), 1);
                                                    activity.prefsEditor.apply();
                                                    // The image viewer is DisplayImage, started with no
                                                    // extras.
                                                    Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayImage.class);
                                                    activity.activity.startActivity(intent);
                                                }
                                            } else {
                                                // A wrong-length image is deleted, then the row is
                                                // handed off when online.
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                if (activity.isNetworkAvailable()) {
                                                    activity.updateItemState(downloader, contentItem);
                                                }
                                            }
                                        } else if (activity.isNetworkAvailable()) {
                                            // The saved-name file is absent, so the hand-off
                                            // requires connectivity.
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    }
                                } else {
                                    // Outside the time window, so the validity toast is shown and
                                    // the quota is never checked.
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Windowless variant of segment 3. The quota check runs with no
                                // time window.
                                long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                                long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                                long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                                String savedViewName = activity.prefs.getString(getLabel(""), null);
                                long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                // The same limit of allowed plus extra: 3 allowed and 0 extra
                                // refuses at 3 used.
                                if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Silent return for a null or empty getMethod.
                                if (getMethod == null || getMethod.isEmpty()) {
                                    return;
                                }
                                // Silent return when neither marker is present.
                                if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                                    return;
                                }
                                if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                    Jsoup.parse(getMethod).text();
                                }
                                // File name built from the remote id as before.
                                String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                activity.prefsEditor.putString(getLabel(""), url);
                                activity.prefsEditor.putString(getValue(""), fileName);
                                activity.prefsEditor.apply();
                                // A missing file leads to a network-gated hand-off.
                                if (!file.exists()) {
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = activity.prefs.getString(getLabel(""), null);
                                    // The second File comes from the prefs-stored name.
                                    File savedFile = new File(downloadsDir + getValue("") + savedName);
                                    if (savedFile.exists()) {
                                        // A correct, non-zero length is required before opening.
                                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                            if (getTotalParts == 2) {
                                                // The short name is the part after the last
                                                // separator, or the whole path when there is none.
                                                String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                                activity.prefsEditor.putString(getValue(""), getRemoteId);
                                                activity.prefsEditor.putString(getLabel(""), name);
                                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                activity.prefsEditor.apply();
                                                activity.prefsEditor.putInt(getValue(""), 1);
                                                activity.prefsEditor.apply();
                                                // The windowless image path also ends in
                                                // DisplayImage.
                                                Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayImage.class);
                                                activity.activity.startActivity(intent);
                                            }
                                        } else {
                                            // A wrong-length image is removed before the
                                            // network-gated hand-off.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            }
                        }

                        // Type 4: PDF
                        if (getSegmentIndex == 4) {
                            // Segment 4 branch, ending in DisplayPDF. It has the same date window,
                            // access level, time window and view quota as segment 3.
                            ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                            String start = null;
                            String end = null;
                            // Dates from the last content item only.
                            for (ContentItem item : items) {
                                start = item.getStartDate();
                                end = item.getEndDate();
                            }
                            // The window check requires a start; the end must then be present too.
                            if (start != null && !start.isEmpty()) {
                                String startText = start.replace(getLabel(""), getValue(""));
                                String endText = end.replace(getLabel(""), getValue(""));
                                String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                                Date now = new Date();
                                // The current time is truncated by the format/parse round trip
                                // before the comparison.
                                SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                String nowText = dfAndTime.format(now);
                                Date productDateTime = dfAndTime.parse(startText);
                                Date endDate = dfAndTime.parse(endDateText);
                                Date currentDateTime = dfAndTime.parse(nowText);
                                assert currentDateTime != null;
                                // Outside the strict window, so the expired dialog is shown.
                                if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                            }
                            // The access level is recorded on the adapter.
                            activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                            if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                                // In this segment a level-2 mismatch shows the
                                // do-not-have-permission-to-play text.
                                activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                return;
                            }
                            // Windowed PDF variant, gated on a non-empty getHost.
                            if (getHost != null && !getHost.isEmpty()) {
                                Date now = new Date();
                                String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                                String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                                String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                                DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                Date productStartTime = dateFormat.parse(productStartTimeStr);
                                Date productEndTime = dateFormat.parse(productEndTimeStr);
                                Date currentTime = dateFormat.parse(timeText);
                                if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                                    // Quota inputs come from prefs written earlier, not from this
                                    // row.
                                    long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                                    long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                                    long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                                    String savedViewName = activity.prefs.getString(getValue(""), null);
                                    long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                    long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    // The limit equals allowed plus extra: 10 allowed and 5 extra
                                    // refuse at 15 used and admit 14.
                                    if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Silent return for a null or empty getMethod.
                                    if (getMethod == null || getMethod.isEmpty()) {
                                        return;
                                    }
                                    // Silent return when neither marker is present.
                                    if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                        return;
                                    }
                                    if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                        Jsoup.parse(getMethod).text();
                                    }
                                    // The PDF file name follows the common prefix + remote id +
                                    // suffix layout.
                                    String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                    activity.prefsEditor.putString(getValue(""), url);
                                    activity.prefsEditor.putString(getLabel(""), fileName);
                                    activity.prefsEditor.apply();
                                    // A missing file leads to the hand-off only with connectivity.
                                    if (!file.exists()) {
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    } else {
                                        File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String savedName = activity.prefs.getString(getValue(""), null);
                                        // The name is read back from prefs to build the file that
                                        // is checked.
                                        File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                        if (savedFile.exists()) {
                                            // An exact, non-zero length match is required.
                                            if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                if (getTotalParts == 2) {
                                                    // The short name is the substring after the last
                                                    // separator; if none is found, the whole path is
                                                    // used.
                                                    String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                                    activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                                    activity.prefsEditor.putString(getValue(""), name);
                                                    activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                    activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                    activity.prefsEditor.apply();
                                                    activity.prefsEditor.putInt(getLabel(""), 1);
                                                    activity.prefsEditor.apply();
                                                    // PDF rows open DisplayPDF, with no extras.
                                                    Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayPDF.class);
                                                    activity.activity.startActivity(intent);
                                                }
                                            } else {
                                                // A wrong-length PDF is deleted, then the
                                                // network-gated hand-off runs.
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                if (activity.isNetworkAvailable()) {
                                                    activity.updateItemState(downloader, contentItem);
                                                }
                                            }
                                        } else if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    }
                                } else {
                                    // Outside the time window, so the validity toast is shown.
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Windowless PDF variant. The quota is checked with no time
                                // window.
                                long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                                long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                                long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                                String savedViewName = activity.prefs.getString(getLabel(""), null);
                                long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                // Refused once used views reach allowed plus extra.
                                if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Silent return for a null or empty getMethod.
                                if (getMethod == null || getMethod.isEmpty()) {
                                    return;
                                }
                                if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                                    return;
                                }
                                if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                    Jsoup.parse(getMethod).text();
                                }
                                // Same file name layout.
                                String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                activity.prefsEditor.putString(getLabel(""), url);
                                activity.prefsEditor.putString(getValue(""), fileName);
                                activity.prefsEditor.apply();
                                // A missing file leads to a network-gated hand-off.
                                if (!file.exists()) {
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = activity.prefs.getString(getLabel(""), null);
                                    File savedFile = new File(downloadsDir + getValue("") + savedName);
                                    if (savedFile.exists()) {
                                        // A length mismatch or a zero expected length goes to
                                        // deletion.
                                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                            if (getTotalParts == 2) {
                                                // The short name comes from the text after the last
                                                // separator.
                                                String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                                activity.prefsEditor.putString(getValue(""), getRemoteId);
                                                activity.prefsEditor.putString(getLabel(""), name);
                                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                activity.prefsEditor.apply();
                                                activity.prefsEditor.putInt(getValue(""), 1);
                                                activity.prefsEditor.apply();
                                                // Windowless PDF rows also open DisplayPDF.
                                                Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayPDF.class);
                                                activity.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Deletion comes before the network-gated hand-off.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            }
                        }

                        // Type 5: HTML
                        if (getSegmentIndex == 5) {
                            // Segment 5 branch, ending in DisplayHTMLContent. It adds handling of
                            // the adapter's static HTML state on top of the segment-3 steps.
                            ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                            String start = null;
                            String end = null;
                            // Last item's dates only.
                            for (ContentItem item : items) {
                                start = item.getStartDate();
                                end = item.getEndDate();
                            }
                            // The date window applies only with a start date.
                            if (start != null && !start.isEmpty()) {
                                String startText = start.replace(getLabel(""), getValue(""));
                                String endText = end.replace(getLabel(""), getValue(""));
                                String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                                Date now = new Date();
                                // The current time is truncated by a format/parse round trip to
                                // compare at the pattern's resolution.
                                SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                String nowText = dfAndTime.format(now);
                                Date productDateTime = dfAndTime.parse(startText);
                                Date endDate = dfAndTime.parse(endDateText);
                                Date currentDateTime = dfAndTime.parse(nowText);
                                assert currentDateTime != null;
                                // Outside the strict window, so the expired dialog is shown.
                                if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                            }
                            // The access level is stored on the adapter.
                            activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                            // A level-2 mismatch shows the permission dialog.
                            if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                                activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                            // Windowed HTML variant, gated on a non-empty getHost.
                            if (getHost != null && !getHost.isEmpty()) {
                                Date now = new Date();
                                String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                                String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                                String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                                DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                Date productStartTime = dateFormat.parse(productStartTimeStr);
                                Date productEndTime = dateFormat.parse(productEndTimeStr);
                                Date currentTime = dateFormat.parse(timeText);
                                if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                                    long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                                    long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                                    long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                                    String savedViewName = activity.prefs.getString(getValue(""), null);
                                    long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                    long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    // View quota: refused once used views reach allowed plus
                                    // extra.
                                    if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Silent return for a null or empty getMethod.
                                    if (getMethod == null || getMethod.isEmpty()) {
                                        return;
                                    }
                                    if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                        return;
                                    }
                                    if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                        Jsoup.parse(getMethod).text();
                                    }
                                    // HTML file name layout: prefix, remote id, suffix.
                                    String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                    activity.prefsEditor.putString(getValue(""), url);
                                    activity.prefsEditor.putString(getLabel(""), fileName);
                                    activity.prefsEditor.apply();
                                    // A missing file leads to the hand-off only when online.
                                    if (!file.exists()) {
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    } else {
                                        File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String savedName = activity.prefs.getString(getValue(""), null);
                                        File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                        if (savedFile.exists()) {
                                            // An exact, non-zero length match is required before
                                            // the HTML steps.
                                            if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                if (getTotalParts == 2) {
                                                    // currentToken, a static on DownloadAdapter2, is set
                                                    // to the full path before the gate below. It keeps
                                                    // that value even when the viewer does not open.
                                                    DownloadAdapter2.currentToken = savedFile.toString();
                                                    // If the static enabled flag is still true from an
                                                    // earlier open, it is cleared and resetHtmlState
                                                    // runs first.
                                                    if (DownloadAdapter2.enabled) {
                                                        DownloadAdapter2.enabled = false;
                                                        activity.resetHtmlState();
                                                    }
                                                    // After the step above, enabled is always false
                                                    // here. canOpenHtmlContent alone decides whether the
                                                    // HTML viewer opens; if it returns false, the click
                                                    // ends silently.
                                                    if (!DownloadAdapter2.enabled && activity.canOpenHtmlContent()) {
                                                        // The key from getHtmlContentKey is applied together
                                                        // with a true flag, the remote id, the short name
                                                        // and the full path.
                                                        String htmlKey = activity.getHtmlContentKey();
                                                        String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                                        activity.prefsEditor.putString(getLabel(""), htmlKey);
                                                        activity.prefsEditor.putBoolean(getValue(""), true);
                                                        activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                                        activity.prefsEditor.putString(getValue(""), name);
                                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                        activity.prefsEditor.apply();
                                                        // enabled is set only after those prefs are applied
                                                        // and before the launch. The next HTML open through
                                                        // this code therefore resets state first.
                                                        DownloadAdapter2.enabled = true;
                                                        activity.prefsEditor.putInt(getLabel(""), 1);
                                                        activity.prefsEditor.apply();
                                                        // HTML rows open DisplayHTMLContent with no extras.
                                                        Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                        activity.activity.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // A wrong-length HTML file is deleted, then the
                                                // network-gated hand-off runs. currentToken is not
                                                // touched on this path.
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                if (activity.isNetworkAvailable()) {
                                                    activity.updateItemState(downloader, contentItem);
                                                }
                                            }
                                        } else if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    }
                                } else {
                                    // Outside the time window, so the validity toast is shown.
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Windowless HTML variant. The quota is checked with no time
                                // window.
                                long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                                long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                                long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                                String savedViewName = activity.prefs.getString(getLabel(""), null);
                                long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                // Refused at used views equal to or above allowed plus extra.
                                if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                    Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Silent return for a null or empty getMethod.
                                if (getMethod == null || getMethod.isEmpty()) {
                                    return;
                                }
                                if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                                    return;
                                }
                                if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                    Jsoup.parse(getMethod).text();
                                }
                                // Same file name layout.
                                String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                activity.prefsEditor.putString(getLabel(""), url);
                                activity.prefsEditor.putString(getValue(""), fileName);
                                activity.prefsEditor.apply();
                                // A missing file leads to a network-gated hand-off.
                                if (!file.exists()) {
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = activity.prefs.getString(getLabel(""), null);
                                    File savedFile = new File(downloadsDir + getValue("") + savedName);
                                    if (savedFile.exists()) {
                                        // Length verification as in the windowed HTML path.
                                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                            if (getTotalParts == 2) {
                                                // The static token is set from the verified path
                                                // before the enabled handling.
                                                DownloadAdapter2.currentToken = savedFile.toString();
                                                // An enabled flag left true is cleared and
                                                // resetHtmlState is called before the open.
                                                if (DownloadAdapter2.enabled) {
                                                    DownloadAdapter2.enabled = false;
                                                    activity.resetHtmlState();
                                                }
                                                // enabled is necessarily false at this point, so
                                                // canOpenHtmlContent is the only condition.
                                                if (!DownloadAdapter2.enabled && activity.canOpenHtmlContent()) {
                                                    String htmlKey = activity.getHtmlContentKey();
                                                    String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                                    activity.prefsEditor.putString(getValue(""), htmlKey);
                                                    activity.prefsEditor.putBoolean(getLabel(""), true);
                                                    activity.prefsEditor.putString(getValue(""), getRemoteId);
                                                    activity.prefsEditor.putString(getLabel(""), name);
                                                    activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                    activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                    activity.prefsEditor.apply();
                                                    // enabled becomes true after the prefs apply and
                                                    // before the int flag and the launch.
                                                    DownloadAdapter2.enabled = true;
                                                    activity.prefsEditor.putInt(getValue(""), 1);
                                                    activity.prefsEditor.apply();
                                                    // Windowless HTML rows also open DisplayHTMLContent.
                                                    Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                    activity.activity.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            // Deletion of a wrong-length file comes before the
                                            // network-gated hand-off.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            }
                        }

                        // Type 6: text documents
                        if (getSegmentIndex == 6) {
                            // Segment 6 branch, ending in DisplayTextDocuments. It has the same
                            // steps as segment 3 but is written with early returns instead of
                            // nested else blocks.
                            ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                            String start = null;
                            String end = null;
                            // Last item's dates only.
                            for (ContentItem item : items) {
                                start = item.getStartDate();
                                end = item.getEndDate();
                            }
                            // The date window is checked only when a start exists.
                            if (start != null && !start.isEmpty()) {
                                String startText = start.replace(getLabel(""), getValue(""));
                                String endText = end.replace(getLabel(""), getValue(""));
                                String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                                Date now = new Date();
                                // The current time goes through the same format/parse truncation
                                // as in the other segments.
                                SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                String nowText = dfAndTime.format(now);
                                Date productDateTime = dfAndTime.parse(startText);
                                Date endDate = dfAndTime.parse(endDateText);
                                Date currentDateTime = dfAndTime.parse(nowText);
                                assert currentDateTime != null;
                                // Outside the strict window, so the expired dialog is shown.
                                if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                            }
                            // The access level is recorded on the adapter.
                            activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                            // A level-2 mismatch shows the permission dialog.
                            if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                                activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                            // Windowed text-document variant, gated on a non-empty getHost.
                            if (getHost != null && !getHost.isEmpty()) {
                                Date now = new Date();
                                String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                                String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                                String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                                DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                                Date productStartTime = dateFormat.parse(productStartTimeStr);
                                Date productEndTime = dateFormat.parse(productEndTimeStr);
                                Date currentTime = dateFormat.parse(timeText);
                                if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                                    long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                                    long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                                    long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                                    String savedViewName = activity.prefs.getString(getValue(""), null);
                                    long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                                    long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                                    // Quota: refused once used views reach allowed plus extra.
                                    if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                        Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Silent return for a null or empty getMethod.
                                    if (getMethod == null || getMethod.isEmpty()) {
                                        return;
                                    }
                                    if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                        return;
                                    }
                                    if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                        Jsoup.parse(getMethod).text();
                                    }
                                    // Text-document file name layout: prefix, remote id, suffix.
                                    String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                    activity.prefsEditor.putString(getValue(""), url);
                                    activity.prefsEditor.putString(getLabel(""), fileName);
                                    activity.prefsEditor.apply();
                                    // A missing file leads to a network-gated hand-off, then an
                                    // explicit return.
                                    if (!file.exists()) {
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                        return;
                                    }
                                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = activity.prefs.getString(getValue(""), null);
                                    File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                    // The saved-name file exists; the length test decides between
                                    // opening and deletion.
                                    if (savedFile.exists()) {
                                        // An exact, non-zero length match is required.
                                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                            if (getTotalParts == 2) {
                                                // The short name is everything after the last
                                                // separator, or the full path when the separator is
                                                // absent.
                                                String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                                activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                                activity.prefsEditor.putString(getValue(""), name);
                                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                activity.prefsEditor.apply();
                                                activity.prefsEditor.putInt(getLabel(""), 1);
                                                activity.prefsEditor.apply();
                                                // Text documents open DisplayTextDocuments with no
                                                // extras.
                                                Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                activity.activity.startActivity(intent);
                                            }
                                            // A correct-length file returns here whether or not
                                            // getTotalParts is 2.
                                            return;
                                        }
                                        // A wrong-length file is deleted, then the network-gated
                                        // hand-off runs.
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                        return;
                                    }
                                    // The saved-name file is absent, so the hand-off waits on
                                    // connectivity.
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                    return;
                                }
                                // Outside the time window: toast, then return.
                                Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Windowless text-document variant, reached when getHost is null or
                            // empty.
                            long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                            long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                            long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                            String savedViewName = activity.prefs.getString(getLabel(""), null);
                            long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                            long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            // Refused at used views equal to or above allowed plus extra.
                            if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return for a null or empty getMethod.
                            if (getMethod == null || getMethod.isEmpty()) {
                                return;
                            }
                            if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                                return;
                            }
                            if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                Jsoup.parse(getMethod).text();
                            }
                            // Same file name layout.
                            String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                            activity.prefsEditor.putString(getLabel(""), url);
                            activity.prefsEditor.putString(getValue(""), fileName);
                            activity.prefsEditor.apply();
                            // A missing file leads to a network-gated hand-off and a return.
                            if (!file.exists()) {
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                                return;
                            }
                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = activity.prefs.getString(getLabel(""), null);
                            File savedFile = new File(downloadsDir + getValue("") + savedName);
                            if (savedFile.exists()) {
                                // Length verification before opening.
                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                    if (getTotalParts == 2) {
                                        // The short name is taken after the last separator.
                                        String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                        activity.prefsEditor.putString(getValue(""), getRemoteId);
                                        activity.prefsEditor.putString(getLabel(""), name);
                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                        activity.prefsEditor.apply();
                                        activity.prefsEditor.putInt(getValue(""), 1);
                                        activity.prefsEditor.apply();
                                        // Windowless text documents also open
                                        // DisplayTextDocuments.
                                        Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        activity.activity.startActivity(intent);
                                    }
                                    // A verified file ends the click here even if getTotalParts is
                                    // not 2.
                                    return;
                                }
                                // A wrong-length file is deleted, followed by the network-gated
                                // hand-off.
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                                return;
                            }
                            // The saved-name file is absent, so the hand-off happens only when
                            // online.
                            if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                            return;
                        }
                    }
                }
            } else {
                // Non-zero-id path. It runs the same device-binding check, but without inspecting
                // displays first, so a second display does not block here.
                String savedDeviceId = activity.prefs.getString(getLabel(""), null);
                String deviceId = savedDeviceId == null || savedDeviceId.matches(getValue(""))
                        ? Settings.Secure.getString(activity.activity.getApplicationContext().getContentResolver(), getLabel(""))
                        : savedDeviceId;
                String id = databaseHelper.executeSql(getGift_id, getDownload_id, getSync_ids);
                // The bound id from the database must fully match the device id, used as a regular
                // expression.
                if (!deviceId.matches(id)) {
                    if (id != null && !id.isEmpty()) {
                        // A non-empty bound id produces the deregister/register dialog with the
                        // queried string in the middle.
                        String content = databaseHelper.queryString(getGift_id, getDownload_id, getSync_ids);
                        activity.showMessageDialog(new StringBuilder().insert(0, activity.resources.getString(R.string.Content_Adapter_DeRegister)).
                                append(content).append(activity.resources.getString(R.string.Content_Adapter_Register)).toString());
                        return;
                    }
                    // An empty bound id that does not match shows the detail-page dialog.
                    activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Detail_Page));
                    return;
                }

                // Row fields are copied from downloadItems2 at this position, as in the zero-id
                // path.
                long getPausedTime = activity.downloadItems2.get(position).getPausedTime();
                String getMethod = activity.downloadItems2.get(position).getMethod();
                String getRangeHeader = activity.downloadItems2.get(position).getRangeHeader();
                long getTimeoutMillis = activity.downloadItems2.get(position).getTimeoutMillis();
                String getChecksumType = activity.downloadItems2.get(position).getChecksumType();
                String getDescription = activity.downloadItems2.get(position).getDescription();
                String getContentType = activity.downloadItems2.get(position).getContentType();
                String getHost = activity.downloadItems2.get(position).getHost();
                String getPassword = activity.downloadItems2.get(position).getPassword();
                String getEtag = activity.downloadItems2.get(position).getEtag();
                String getRemoteId = activity.downloadItems2.get(position).getRemoteId();
                // The paused-time value and remote id are applied before any later check can
                // return.
                activity.prefsEditor.putLong(getValue(""), getPausedTime);
                activity.prefsEditor.putString(getLabel(""), getRemoteId);
                activity.prefsEditor.apply();

                activity.downloadItems2.get(position).getCacheKey();
                activity.downloadItems2.get(position).getHeaders();
                activity.downloadItems2.get(position).clearState();
                activity.downloadItems2.get(position).getMd5Hash();
                // The segment index picks the viewer branch: 1 to 6 open, 0 is rejected, and other
                // values do nothing.
                int getSegmentIndex = activity.downloadItems2.get(position).getSegmentIndex();
                activity.downloadItems2.get(position).getReadTimeout();
                activity.downloadItems2.get(position).getStartOffset();
                int getRedirectCount = activity.downloadItems2.get(position).getRedirectCount();
                int getTimeoutSeconds = activity.downloadItems2.get(position).getTimeoutSeconds();
                activity.downloadItems2.get(position).getMaxConnections();
                int getMaxSegments = activity.downloadItems2.get(position).getMaxSegments();
                int getErrorCount = activity.downloadItems2.get(position).getErrorCount();
                int getPriority = activity.downloadItems2.get(position).getPriority();
                int getState = activity.downloadItems2.get(position).getState();
                int getSequenceNumber = activity.downloadItems2.get(position).getSequenceNumber();
                long getConnectTime = activity.downloadItems2.get(position).getConnectTime();
                // getTotalParts must be 2 for any verified file to be opened.
                int getTotalParts = activity.downloadItems2.get(position).getTotalParts();

                // Second batch of row values, applied before the storage check.
                activity.prefsEditor.putLong(getValue(""), getConnectTime);
                activity.prefsEditor.putInt(getLabel(""), getSequenceNumber);
                activity.prefsEditor.putInt(getValue(""), getState);
                activity.prefsEditor.putString(getLabel(""), getEtag);
                activity.prefsEditor.apply();

                // Free bytes are block size times available blocks: 2048-byte blocks and 500 free
                // give 1,024,000 bytes.
                File getExternalFilesDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                StatFs statFs = new StatFs(getExternalFilesDir.getPath());
                long freeSpace = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                // A non-zero getTimeoutMillis at or above that figure warns and stops: 1,024,000
                // warns, 1,023,999 passes.
                if (getTimeoutMillis != 0L && getTimeoutMillis >= freeSpace) {
                    FancyToast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Content_In_Device), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                    return;
                }

                // contentLength from prefs, used as the second key of the length lookup and later
                // of the view-count queries.
                long getContentLength = activity.prefs.getLong(getValue(""), 0L);
                long getViewPageLength;
                try {
                    getViewPageLength = databaseHelper.lookupLongByTwoIds(getPausedTime, getContentLength);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed length lookup leaves 0, which makes every on-disk copy fail
                    // verification.
                    getViewPageLength = 0L;
                }

                // Segment 0 gets a toast and stops after the prefs writes above.
                if (getSegmentIndex == 0) {
                    FancyToast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Econtent), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }

                // The range header is rewritten by a regular-expression replaceAll only when it
                // contains the marker; otherwise it is kept, even if null.
                String url = getRangeHeader != null && !getRangeHeader.isEmpty() && getRangeHeader.contains(getLabel(""))
                        ? getRangeHeader.replaceAll(getValue(""), getLabel("")) : getRangeHeader;

                // The third prefs batch is applied before the per-segment branches run.
                activity.prefsEditor.putInt(getValue(""), getErrorCount);
                activity.prefsEditor.putInt(getLabel(""), getPriority);
                activity.prefsEditor.putString(getValue(""), getDescription);
                activity.prefsEditor.putString(getLabel(""), getContentType);
                activity.prefsEditor.putString(getValue(""), getChecksumType);
                activity.prefsEditor.putInt(getLabel(""), getMaxSegments);
                activity.prefsEditor.putInt(getValue(""), getRedirectCount);
                activity.prefsEditor.putInt(getLabel(""), getTimeoutSeconds);
                activity.prefsEditor.putLong(getValue(""), getPausedTime);
                activity.prefsEditor.putString(getLabel(""), getMethod);
                activity.prefsEditor.putString(getValue(""), url);
                activity.prefsEditor.apply();
                // A non-empty remote id must parse as a decimal long; "-5" gives -5L, and "5.0"
                // throws into the outer catch.
                if (getRemoteId != null && !getRemoteId.isEmpty()) {
                    long remote = Long.parseLong(getRemoteId);
                    activity.prefsEditor.putLong(getLabel(""), remote);
                    activity.prefsEditor.apply();
                }
                // The five keys are read back after apply, which makes them visible in memory at
                // once.
                long download_manager_idions = activity.prefs.getLong(getValue(""), 0L);
                long getSync_id = activity.prefs.getLong(getLabel(""), 0L);
                long download_viapage = activity.prefs.getLong(getValue(""), 0L);
                String gfilename = activity.prefs.getString(getLabel(""), null);
                long remoteid = activity.prefs.getLong(getValue(""), 0L);

                // Type 1: opened in NewRioActivity
                if (getSegmentIndex == 1) {
                    // Segment 1 on the non-zero-id path, ending in NewRioActivity.
                    ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                    String start = null;
                    String end = null;
                    // Only the last content item's dates are kept.
                    for (ContentItem item : items) {
                        start = item.getStartDate();
                        end = item.getEndDate();
                    }
                    // The date window is checked only with a non-empty start; the end must then be
                    // non-null.
                    if (start != null && !start.isEmpty()) {
                        String startText = start.replace(getLabel(""), getValue(""));
                        String endText = end.replace(getLabel(""), getValue(""));
                        String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                        Date now = new Date();
                        // The current time is truncated by a format/parse round trip to the
                        // pattern's resolution.
                        SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        String nowText = dfAndTime.format(now);
                        Date productDateTime = dfAndTime.parse(startText);
                        Date endDate = dfAndTime.parse(endDateText);
                        Date currentDateTime = dfAndTime.parse(nowText);
                        assert currentDateTime != null;
                        // Access is refused when the current time is not strictly inside the
                        // start/end interval.
                        if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                            activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // The access level is stored on the adapter.
                    activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                    // A level-2 mismatch shows the permission dialog.
                    if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                        activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // Windowed variant, gated on a non-empty getHost.
                    if (getHost != null && !getHost.isEmpty()) {
                        Date now = new Date();
                        // The current time is formatted with one pattern and parsed with another,
                        // matching the getHost/getPassword bounds.
                        String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                        String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                        String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                        DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        Date productStartTime = dateFormat.parse(productStartTimeStr);
                        Date productEndTime = dateFormat.parse(productEndTimeStr);
                        Date currentTime = dateFormat.parse(timeText);
                        // Inside the window the method markers are checked; otherwise the validity
                        // toast is shown.
                        if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                            // An empty getMethod shows the not-available dialog in this segment.
                            if (getMethod != null && !getMethod.isEmpty()) {
                                if (getMethod.contains(getLabel("")) || getMethod.contains(getValue(""))) {
                                    if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                        Jsoup.parse(getMethod).text();
                                    }
                                    // File name: prefix, remote id, suffix.
                                    String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                    // The url and name are applied before the existence tests.
                                    activity.prefsEditor.putString(getValue(""), url);
                                    activity.prefsEditor.putString(getLabel(""), fileName);
                                    activity.prefsEditor.apply();
                                    // Existence is tested first; the no-file case is the trailing
                                    // else-if, which needs the network.
                                    if (file.exists()) {
                                        File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String savedName = activity.prefs.getString(getValue(""), null);
                                        File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                        if (savedFile.exists()) {
                                            // The length must equal the non-zero expected value.
                                            if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                // Only getTotalParts equal to 2 launches the viewer.
                                                if (getTotalParts == 2) {
                                                    activity.prefsEditor.putInt(getValue(""), 1);
                                                    activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                    activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                    activity.prefsEditor.apply();
                                                    activity.prefsEditor.putInt(getLabel(""), 1);
                                                    activity.prefsEditor.apply();
                                                    // NewRioActivity is started with no extras after two
                                                    // applies of viewer prefs.
                                                    Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity.class);
                                                    activity.activity.startActivity(intent);
                                                }
                                            } else {
                                                // A wrong-length file is deleted before the
                                                // hand-off.
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                // In this windowed segment-1 path the hand-off does
                                                // not wait for a network check.
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        } else if (activity.isNetworkAvailable()) {
                                            // The saved-name file is absent, so the hand-off
                                            // happens only when online.
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        // No file under the built name, so the hand-off happens
                                        // only when online.
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    // No marker in getMethod, so the not-available dialog is
                                    // shown.
                                    activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Null or empty getMethod, so the not-available dialog is shown.
                                activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        } else {
                            // Outside the time window, so the validity toast is shown.
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Windowless segment-1 variant. All hand-offs here check the network.
                        if (getMethod != null && !getMethod.isEmpty()) {
                            if (getMethod.contains(getValue("")) || getMethod.contains(getLabel(""))) {
                                if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                    Jsoup.parse(getMethod).text();
                                }
                                // Same file name layout as above.
                                String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                activity.prefsEditor.putString(getLabel(""), url);
                                activity.prefsEditor.putString(getValue(""), fileName);
                                activity.prefsEditor.apply();
                                // A missing file leads to a network-gated hand-off.
                                if (!file.exists()) {
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = activity.prefs.getString(getLabel(""), null);
                                    // The second File comes from the prefs-stored name.
                                    File savedFile = new File(downloadsDir + getValue("") + savedName);
                                    if (savedFile.exists()) {
                                        // An exact, non-zero length match is required.
                                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                            if (getTotalParts == 2) {
                                                activity.prefsEditor.putInt(getLabel(""), 1);
                                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                activity.prefsEditor.apply();
                                                activity.prefsEditor.putInt(getValue(""), 1);
                                                activity.prefsEditor.apply();
                                                // Windowless segment 1 also opens NewRioActivity.
                                                Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity.class);
                                                activity.activity.startActivity(intent);
                                            }
                                        } else {
                                            // A wrong-length file is deleted before the
                                            // network-gated hand-off.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        // The saved-name file is absent, so the hand-off needs the
                                        // network.
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            } else {
                                activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        } else {
                            activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    }
                }

                // Type 2: audio
                if (getSegmentIndex == 2) {
                    // Segment 2 on the non-zero-id path, ending in NewRioActivity_Audio.
                    ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                    String start = null;
                    String end = null;
                    // Dates come from the final content item only.
                    for (ContentItem item : items) {
                        start = item.getStartDate();
                        end = item.getEndDate();
                    }
                    // The date window is checked only when a start exists.
                    if (start != null && !start.isEmpty()) {
                        String startText = start.replace(getLabel(""), getValue(""));
                        String endText = end.replace(getLabel(""), getValue(""));
                        String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                        Date now = new Date();
                        SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        String nowText = dfAndTime.format(now);
                        Date productDateTime = dfAndTime.parse(startText);
                        Date endDate = dfAndTime.parse(endDateText);
                        Date currentDateTime = dfAndTime.parse(nowText);
                        assert currentDateTime != null;
                        if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                            // Here the date-window failure shows the DisplayHTMLContent_Emulators
                            // text, unlike the product-expired text of the zero-id path.
                            activity.showMessageDialog(activity.resources.getString(R.string.DisplayHTMLContent_Emulators));
                            return;
                        }
                    }
                    activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                    // A level-2 mismatch shows the permission dialog.
                    if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                        activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // Windowed audio variant, gated on a non-empty getHost.
                    if (getHost != null && !getHost.isEmpty()) {
                        Date now = new Date();
                        String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                        String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                        String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                        DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        Date productStartTime = dateFormat.parse(productStartTimeStr);
                        Date productEndTime = dateFormat.parse(productEndTimeStr);
                        Date currentTime = dateFormat.parse(timeText);
                        // The window decides between the file steps and the validity toast.
                        if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                            if (getMethod != null && !getMethod.isEmpty()) {
                                if (getMethod.contains(getLabel("")) || getMethod.contains(getValue(""))) {
                                    if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                        Jsoup.parse(getMethod).text();
                                    }
                                    String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                                    activity.prefsEditor.putString(getValue(""), url);
                                    activity.prefsEditor.putString(getLabel(""), fileName);
                                    activity.prefsEditor.apply();
                                    // Existence is tested first; absence falls to the
                                    // network-gated else-if.
                                    if (file.exists()) {
                                        File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String savedName = activity.prefs.getString(getValue(""), null);
                                        File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                        if (savedFile.exists()) {
                                            // Verification by exact, non-zero length.
                                            if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                                if (getTotalParts == 2) {
                                                    activity.prefsEditor.putInt(getValue(""), 1);
                                                    activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                    activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                    activity.prefsEditor.apply();
                                                    activity.prefsEditor.putInt(getLabel(""), 1);
                                                    activity.prefsEditor.apply();
                                                    // The audio viewer is started with no extras.
                                                    Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    activity.activity.startActivity(intent);
                                                }
                                            } else {
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                // After a wrong-length file is deleted, the hand-off
                                                // does not test the network.
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        } else if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        // No file under the built name, so the hand-off happens
                                        // only when online.
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        } else {
                            // Outside the time window, so the validity toast is shown.
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Windowless audio variant with network-gated hand-offs throughout.
                        if (getMethod != null && !getMethod.isEmpty()) {
                            if (getMethod.contains(getValue("")) || getMethod.contains(getLabel(""))) {
                                if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                                    Jsoup.parse(getMethod).text();
                                }
                                String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                                File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                                activity.prefsEditor.putString(getLabel(""), url);
                                activity.prefsEditor.putString(getValue(""), fileName);
                                activity.prefsEditor.apply();
                                // A missing file leads to a network-gated hand-off.
                                if (!file.exists()) {
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                } else {
                                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = activity.prefs.getString(getLabel(""), null);
                                    File savedFile = new File(downloadsDir + getValue("") + savedName);
                                    if (savedFile.exists()) {
                                        // The length must match exactly and be non-zero.
                                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                            if (getTotalParts == 2) {
                                                activity.prefsEditor.putInt(getLabel(""), 1);
                                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                activity.prefsEditor.apply();
                                                activity.prefsEditor.putInt(getValue(""), 1);
                                                activity.prefsEditor.apply();
                                                // NewRioActivity_Audio is opened from the windowless
                                                // path too.
                                                Intent intent = new Intent(activity.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                activity.activity.startActivity(intent);
                                            }
                                        } else {
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            // A wrong-length file is deleted, then the
                                            // network-gated hand-off runs.
                                            if (activity.isNetworkAvailable()) {
                                                activity.updateItemState(downloader, contentItem);
                                            }
                                        }
                                    } else if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            } else {
                                activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        } else {
                            activity.showMessageDialog(activity.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    }
                }

                // Type 3: image
                if (getSegmentIndex == 3) {
                    // Segment 3 on the non-zero-id path, ending in DisplayImage, with a view
                    // quota.
                    ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                    String start = null;
                    String end = null;
                    for (ContentItem item : items) {
                        start = item.getStartDate();
                        end = item.getEndDate();
                    }
                    // The date window is checked with the last item's start and end.
                    if (start != null && !start.isEmpty()) {
                        String startText = start.replace(getLabel(""), getValue(""));
                        String endText = end.replace(getLabel(""), getValue(""));
                        String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                        Date now = new Date();
                        SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        String nowText = dfAndTime.format(now);
                        Date productDateTime = dfAndTime.parse(startText);
                        Date endDate = dfAndTime.parse(endDateText);
                        Date currentDateTime = dfAndTime.parse(nowText);
                        assert currentDateTime != null;
                        if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                            activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // The access level is recorded on the adapter.
                    activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                    if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                        activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // Windowed image variant, gated on a non-empty getHost.
                    if (getHost != null && !getHost.isEmpty()) {
                        Date now = new Date();
                        String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                        String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                        String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                        DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        Date productStartTime = dateFormat.parse(productStartTimeStr);
                        Date productEndTime = dateFormat.parse(productEndTimeStr);
                        Date currentTime = dateFormat.parse(timeText);
                        if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                            // Quota inputs come from prefs: three ids and a name.
                            long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                            long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                            long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                            String savedViewName = activity.prefs.getString(getValue(""), null);
                            long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                            long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            // The limit is allowed plus extra: 4 allowed and 1 extra refuse at 5
                            // used.
                            if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return for a null or empty getMethod.
                            if (getMethod == null || getMethod.isEmpty()) {
                                return;
                            }
                            if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                return;
                            }
                            if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                Jsoup.parse(getMethod).text();
                            }
                            // Image file name layout: prefix, remote id, suffix.
                            String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                            activity.prefsEditor.putString(getValue(""), url);
                            activity.prefsEditor.putString(getLabel(""), fileName);
                            activity.prefsEditor.apply();
                            // A missing file leads to a network-gated hand-off.
                            if (!file.exists()) {
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                            } else {
                                File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedName = activity.prefs.getString(getValue(""), null);
                                File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                if (savedFile.exists()) {
                                    // An exact, non-zero length match is required.
                                    if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                        if (getTotalParts == 2) {
                                            // The short name is the text after the last separator,
                                            // or the whole path when the separator is absent.
                                            String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                            activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                            activity.prefsEditor.putString(getValue(""), name);
                                            activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                            activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                            activity.prefsEditor.apply();
                                            activity.prefsEditor.putInt(getLabel(""), 1);
                                            activity.prefsEditor.apply();
                                            // DisplayImage is started with no extras.
                                            Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayImage.class);
                                            activity.activity.startActivity(intent);
                                        }
                                    } else {
                                        // A wrong-length image is deleted before the network-gated
                                        // hand-off.
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    }
                                } else if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                            }
                        } else {
                            // Outside the time window, so the validity toast is shown.
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Windowless image variant: the quota is checked with no time window.
                        long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                        long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                        long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                        String savedViewName = activity.prefs.getString(getLabel(""), null);
                        long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                        long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                        long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                        // Refused at used views equal to or above allowed plus extra.
                        if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent return for a null or empty getMethod.
                        if (getMethod == null || getMethod.isEmpty()) {
                            return;
                        }
                        if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                            return;
                        }
                        if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                            Jsoup.parse(getMethod).text();
                        }
                        // Same file name layout.
                        String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                        File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                        activity.prefsEditor.putString(getLabel(""), url);
                        activity.prefsEditor.putString(getValue(""), fileName);
                        activity.prefsEditor.apply();
                        // A missing file leads to a network-gated hand-off.
                        if (!file.exists()) {
                            if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                        } else {
                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = activity.prefs.getString(getLabel(""), null);
                            File savedFile = new File(downloadsDir + getValue("") + savedName);
                            if (savedFile.exists()) {
                                // Length verification before the image viewer.
                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                    if (getTotalParts == 2) {
                                        // The short name is taken after the last separator.
                                        String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                        activity.prefsEditor.putString(getValue(""), getRemoteId);
                                        activity.prefsEditor.putString(getLabel(""), name);
                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                        activity.prefsEditor.apply();
                                        activity.prefsEditor.putInt(getValue(""), 1);
                                        activity.prefsEditor.apply();
                                        // Windowless image rows also open DisplayImage.
                                        Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayImage.class);
                                        activity.activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            } else if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                        }
                    }
                }

                // Type 4: PDF
                if (getSegmentIndex == 4) {
                    // Segment 4 on the non-zero-id path, ending in DisplayPDF.
                    ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                    String start = null;
                    String end = null;
                    for (ContentItem item : items) {
                        start = item.getStartDate();
                        end = item.getEndDate();
                    }
                    // The date window is checked only with a start date.
                    if (start != null && !start.isEmpty()) {
                        String startText = start.replace(getLabel(""), getValue(""));
                        String endText = end.replace(getLabel(""), getValue(""));
                        String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                        Date now = new Date();
                        SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        String nowText = dfAndTime.format(now);
                        Date productDateTime = dfAndTime.parse(startText);
                        Date endDate = dfAndTime.parse(endDateText);
                        Date currentDateTime = dfAndTime.parse(nowText);
                        assert currentDateTime != null;
                        if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                            activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                    if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                        // A level-2 mismatch shows the do-not-have-permission-to-play text.
                        activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        return;
                    }
                    // Windowed PDF variant, gated on a non-empty getHost.
                    if (getHost != null && !getHost.isEmpty()) {
                        Date now = new Date();
                        String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                        String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                        String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                        DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        Date productStartTime = dateFormat.parse(productStartTimeStr);
                        Date productEndTime = dateFormat.parse(productEndTimeStr);
                        Date currentTime = dateFormat.parse(timeText);
                        if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                            // View-quota inputs are read from prefs.
                            long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                            long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                            long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                            String savedViewName = activity.prefs.getString(getValue(""), null);
                            long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                            long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            // The limit is allowed plus extra: 8 allowed and 0 extra refuse at 8
                            // used.
                            if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return for a null or empty getMethod.
                            if (getMethod == null || getMethod.isEmpty()) {
                                return;
                            }
                            if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                return;
                            }
                            if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                Jsoup.parse(getMethod).text();
                            }
                            // PDF file name layout.
                            String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                            activity.prefsEditor.putString(getValue(""), url);
                            activity.prefsEditor.putString(getLabel(""), fileName);
                            activity.prefsEditor.apply();
                            // A missing file leads to a network-gated hand-off.
                            if (!file.exists()) {
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                            } else {
                                File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedName = activity.prefs.getString(getValue(""), null);
                                File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                if (savedFile.exists()) {
                                    // An exact, non-zero length match is required.
                                    if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                        if (getTotalParts == 2) {
                                            // The short name comes from the text after the last
                                            // separator.
                                            String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                            activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                            activity.prefsEditor.putString(getValue(""), name);
                                            activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                            activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                            activity.prefsEditor.apply();
                                            activity.prefsEditor.putInt(getLabel(""), 1);
                                            activity.prefsEditor.apply();
                                            // DisplayPDF is started with no extras.
                                            Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayPDF.class);
                                            activity.activity.startActivity(intent);
                                        }
                                    } else {
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    }
                                } else if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                            }
                        } else {
                            // Outside the time window, so the validity toast is shown.
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Windowless PDF variant, with a quota check and no time window.
                        long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                        long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                        long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                        String savedViewName = activity.prefs.getString(getLabel(""), null);
                        long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                        long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                        long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                        // Refused once used views reach the allowed plus extra total.
                        if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent return for a null or empty getMethod.
                        if (getMethod == null || getMethod.isEmpty()) {
                            return;
                        }
                        if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                            return;
                        }
                        if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                            Jsoup.parse(getMethod).text();
                        }
                        // Same file name layout.
                        String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                        File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                        activity.prefsEditor.putString(getLabel(""), url);
                        activity.prefsEditor.putString(getValue(""), fileName);
                        activity.prefsEditor.apply();
                        // A missing file leads to a network-gated hand-off.
                        if (!file.exists()) {
                            if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                        } else {
                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = activity.prefs.getString(getLabel(""), null);
                            File savedFile = new File(downloadsDir + getValue("") + savedName);
                            if (savedFile.exists()) {
                                // Length verification before opening.
                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                    if (getTotalParts == 2) {
                                        // The short name is taken after the last separator.
                                        String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                        activity.prefsEditor.putString(getValue(""), getRemoteId);
                                        activity.prefsEditor.putString(getLabel(""), name);
                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                        activity.prefsEditor.apply();
                                        activity.prefsEditor.putInt(getValue(""), 1);
                                        activity.prefsEditor.apply();
                                        // Windowless PDF rows also open DisplayPDF.
                                        Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayPDF.class);
                                        activity.activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            } else if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                        }
                    }
                }

                // Type 5: HTML
                if (getSegmentIndex == 5) {
                    // Segment 5 on the non-zero-id path, ending in DisplayHTMLContent.
                    ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                    String start = null;
                    String end = null;
                    for (ContentItem item : items) {
                        start = item.getStartDate();
                        end = item.getEndDate();
                    }
                    // The date window is checked with the last item's dates.
                    if (start != null && !start.isEmpty()) {
                        String startText = start.replace(getLabel(""), getValue(""));
                        String endText = end.replace(getLabel(""), getValue(""));
                        String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                        Date now = new Date();
                        SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        String nowText = dfAndTime.format(now);
                        Date productDateTime = dfAndTime.parse(startText);
                        Date endDate = dfAndTime.parse(endDateText);
                        Date currentDateTime = dfAndTime.parse(nowText);
                        assert currentDateTime != null;
                        if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                            activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                    // A level-2 mismatch shows the permission dialog.
                    if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                        activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // Windowed HTML variant, gated on a non-empty getHost.
                    if (getHost != null && !getHost.isEmpty()) {
                        Date now = new Date();
                        String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                        String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                        String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                        DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        Date productStartTime = dateFormat.parse(productStartTimeStr);
                        Date productEndTime = dateFormat.parse(productEndTimeStr);
                        Date currentTime = dateFormat.parse(timeText);
                        if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                            // View-quota inputs come from prefs.
                            long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                            long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                            long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                            String savedViewName = activity.prefs.getString(getValue(""), null);
                            long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                            long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            // Refused at used views equal to or above allowed plus extra.
                            if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return for a null or empty getMethod.
                            if (getMethod == null || getMethod.isEmpty()) {
                                return;
                            }
                            if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                return;
                            }
                            if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                Jsoup.parse(getMethod).text();
                            }
                            // HTML file name layout.
                            String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                            activity.prefsEditor.putString(getValue(""), url);
                            activity.prefsEditor.putString(getLabel(""), fileName);
                            activity.prefsEditor.apply();
                            // A missing file leads to a network-gated hand-off.
                            if (!file.exists()) {
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                            } else {
                                File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedName = activity.prefs.getString(getValue(""), null);
                                File savedFile = new File(downloadsDir + getLabel("") + savedName);
                                if (savedFile.exists()) {
                                    // An exact, non-zero length match is required.
                                    if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                        if (getTotalParts == 2) {
                                            // The static token on DownloadAdapter2 is set to the
                                            // verified path before the enabled handling.
                                            DownloadAdapter2.currentToken = savedFile.toString();
                                            // A leftover true enabled flag is cleared and
                                            // resetHtmlState is called.
                                            if (DownloadAdapter2.enabled) {
                                                DownloadAdapter2.enabled = false;
                                                activity.resetHtmlState();
                                            }
                                            // enabled is false here in every case, so only
                                            // canOpenHtmlContent decides; false ends the click
                                            // silently.
                                            if (!DownloadAdapter2.enabled && activity.canOpenHtmlContent()) {
                                                // The HTML content key is stored with a true flag,
                                                // the remote id, the short name and the path in one
                                                // apply.
                                                String htmlKey = activity.getHtmlContentKey();
                                                String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                                activity.prefsEditor.putString(getLabel(""), htmlKey);
                                                activity.prefsEditor.putBoolean(getValue(""), true);
                                                activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                                activity.prefsEditor.putString(getValue(""), name);
                                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                                activity.prefsEditor.apply();
                                                // enabled turns true after that apply and before the
                                                // second apply and the launch.
                                                DownloadAdapter2.enabled = true;
                                                activity.prefsEditor.putInt(getLabel(""), 1);
                                                activity.prefsEditor.apply();
                                                // DisplayHTMLContent is started with no extras.
                                                Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                activity.activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        if (activity.isNetworkAvailable()) {
                                            activity.updateItemState(downloader, contentItem);
                                        }
                                    }
                                } else if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                            }
                        } else {
                            // Outside the time window, so the validity toast is shown.
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Windowless HTML variant: the quota is checked with no time window.
                        long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                        long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                        long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                        String savedViewName = activity.prefs.getString(getLabel(""), null);
                        long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                        long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                        long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                        // Refused once used views reach allowed plus extra.
                        if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent return for a null or empty getMethod.
                        if (getMethod == null || getMethod.isEmpty()) {
                            return;
                        }
                        if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                            return;
                        }
                        if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                            Jsoup.parse(getMethod).text();
                        }
                        // Same file name layout.
                        String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                        File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                        activity.prefsEditor.putString(getLabel(""), url);
                        activity.prefsEditor.putString(getValue(""), fileName);
                        activity.prefsEditor.apply();
                        // A missing file leads to a network-gated hand-off.
                        if (!file.exists()) {
                            if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                        } else {
                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = activity.prefs.getString(getLabel(""), null);
                            File savedFile = new File(downloadsDir + getValue("") + savedName);
                            if (savedFile.exists()) {
                                // Length verification before the HTML steps.
                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                    if (getTotalParts == 2) {
                                        // The static token is set from the verified path.
                                        DownloadAdapter2.currentToken = savedFile.toString();
                                        // A true enabled flag is reset, together with
                                        // resetHtmlState.
                                        if (DownloadAdapter2.enabled) {
                                            DownloadAdapter2.enabled = false;
                                            activity.resetHtmlState();
                                        }
                                        // Only canOpenHtmlContent gates the open here, since
                                        // enabled was cleared above.
                                        if (!DownloadAdapter2.enabled && activity.canOpenHtmlContent()) {
                                            String htmlKey = activity.getHtmlContentKey();
                                            String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                            activity.prefsEditor.putString(getValue(""), htmlKey);
                                            activity.prefsEditor.putBoolean(getLabel(""), true);
                                            activity.prefsEditor.putString(getValue(""), getRemoteId);
                                            activity.prefsEditor.putString(getLabel(""), name);
                                            activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                            activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                            activity.prefsEditor.apply();
                                            // enabled is set after the prefs apply and before the
                                            // launch.
                                            DownloadAdapter2.enabled = true;
                                            activity.prefsEditor.putInt(getValue(""), 1);
                                            activity.prefsEditor.apply();
                                            // Windowless HTML rows also open DisplayHTMLContent.
                                            Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayHTMLContent.class);
                                            activity.activity.startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (activity.isNetworkAvailable()) {
                                        activity.updateItemState(downloader, contentItem);
                                    }
                                }
                            } else if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                        }
                    }
                }

                // Type 6: text documents
                if (getSegmentIndex == 6) {
                    // Segment 6 on the non-zero-id path, ending in DisplayTextDocuments, written
                    // with early returns.
                    ContentItem[] items = databaseHelper.findContentItems(download_manager_idions, gfilename, getSync_id, remoteid);
                    String start = null;
                    String end = null;
                    for (ContentItem item : items) {
                        start = item.getStartDate();
                        end = item.getEndDate();
                    }
                    // The date window uses the last item's start and end.
                    if (start != null && !start.isEmpty()) {
                        String startText = start.replace(getLabel(""), getValue(""));
                        String endText = end.replace(getLabel(""), getValue(""));
                        String endDateText = new StringBuilder().insert(0, endText).append(getLabel("")).toString();
                        Date now = new Date();
                        SimpleDateFormat dfAndTime = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        String nowText = dfAndTime.format(now);
                        Date productDateTime = dfAndTime.parse(startText);
                        Date endDate = dfAndTime.parse(endDateText);
                        Date currentDateTime = dfAndTime.parse(nowText);
                        assert currentDateTime != null;
                        if (!currentDateTime.after(productDateTime) || !currentDateTime.before(endDate)) {
                            activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    activity.accessLevel = databaseHelper.lookupIntByIdAndIndexSimple(download_viapage, gfilename, getSync_id);
                    // A level-2 mismatch shows the permission dialog.
                    if (activity.accessLevel == 2 && getPausedTime != databaseHelper.queryIntForFour(getPausedTime, remoteid, getSync_id)) {
                        activity.showMessageDialog(activity.resources.getString(R.string.AntVP_Activity_Permission));
                        return;
                    }
                    // Windowed text-document variant, gated on a non-empty getHost.
                    if (getHost != null && !getHost.isEmpty()) {
                        Date now = new Date();
                        String timeText = new SimpleDateFormat(getLabel(""), Locale.ENGLISH).format(now);
                        String productStartTimeStr = getHost.replace(getValue(""), getLabel(""));
                        String productEndTimeStr = getPassword.replace(getValue(""), getLabel(""));
                        DateFormat dateFormat = new SimpleDateFormat(getValue(""), Locale.ENGLISH);
                        Date productStartTime = dateFormat.parse(productStartTimeStr);
                        Date productEndTime = dateFormat.parse(productEndTimeStr);
                        Date currentTime = dateFormat.parse(timeText);
                        // Quota inputs are read from prefs.
                        if (currentTime != null && activity.isDateWithin(currentTime, productStartTime, productEndTime)) {
                            long savedViewId = activity.prefs.getLong(getLabel(""), 0L);
                            long savedViewSync = activity.prefs.getLong(getValue(""), 0L);
                            long savedViewUser = activity.prefs.getLong(getLabel(""), 0L);
                            String savedViewName = activity.prefs.getString(getValue(""), null);
                            long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                            long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                            // Refused at used views equal to or above allowed plus extra.
                            if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                                Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent return for a null or empty getMethod.
                            if (getMethod == null || getMethod.isEmpty()) {
                                return;
                            }
                            if (!getMethod.contains(getLabel("")) && !getMethod.contains(getValue(""))) {
                                return;
                            }
                            if (getMethod.contains(getLabel("")) && getMethod.contains(getValue(""))) {
                                Jsoup.parse(getMethod).text();
                            }
                            // Text-document file name layout.
                            String fileName = new StringBuilder().insert(0, getLabel("")).append(getRemoteId).append(getValue("")).toString();
                            File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getLabel("") + fileName);
                            activity.prefsEditor.putString(getValue(""), url);
                            activity.prefsEditor.putString(getLabel(""), fileName);
                            activity.prefsEditor.apply();
                            // A missing file leads to a network-gated hand-off, then a return.
                            if (!file.exists()) {
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                                // Explicit return in place of the else used by the other segments.
                                return;
                            }
                            File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = activity.prefs.getString(getValue(""), null);
                            File savedFile = new File(downloadsDir + getLabel("") + savedName);
                            if (savedFile.exists()) {
                                // An exact, non-zero length match is required.
                                if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                                    if (getTotalParts == 2) {
                                        // The short name is taken after the last separator.
                                        String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getValue("")) + 1);
                                        activity.prefsEditor.putString(getLabel(""), getRemoteId);
                                        activity.prefsEditor.putString(getValue(""), name);
                                        activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                        activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                        activity.prefsEditor.apply();
                                        activity.prefsEditor.putInt(getLabel(""), 1);
                                        activity.prefsEditor.apply();
                                        // DisplayTextDocuments is started with no extras.
                                        Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        activity.activity.startActivity(intent);
                                    }
                                    // A correct-length file returns here even when getTotalParts
                                    // is not 2.
                                    return;
                                }
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (activity.isNetworkAvailable()) {
                                    activity.updateItemState(downloader, contentItem);
                                }
                                // After a wrong-length file is deleted and the network-gated
                                // hand-off runs, the click returns.
                                return;
                            }
                            if (activity.isNetworkAvailable()) {
                                activity.updateItemState(downloader, contentItem);
                            }
                            // The saved-name file is absent: network-gated hand-off, then return.
                            return;
                        }
                        // Outside the time window: toast and return.
                        Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Windowless text-document variant with the quota check.
                    long savedViewId = activity.prefs.getLong(getValue(""), 0L);
                    long savedViewSync = activity.prefs.getLong(getLabel(""), 0L);
                    long savedViewUser = activity.prefs.getLong(getValue(""), 0L);
                    String savedViewName = activity.prefs.getString(getLabel(""), null);
                    long allowedViews = databaseHelper.getAllowedViews(savedViewId, getContentLength, savedViewSync, savedViewUser, savedViewName);
                    long usedViews = databaseHelper.getUsedViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                    long extraViews = databaseHelper.getExtraViews(getPausedTime, getContentLength, savedViewSync, savedViewUser, savedViewId);
                    // Refused once used views reach allowed plus extra.
                    if (usedViews >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(activity.activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Silent return for a null or empty getMethod.
                    if (getMethod == null || getMethod.isEmpty()) {
                        return;
                    }
                    if (!getMethod.contains(getValue("")) && !getMethod.contains(getLabel(""))) {
                        return;
                    }
                    if (getMethod.contains(getValue("")) && getMethod.contains(getLabel(""))) {
                        Jsoup.parse(getMethod).text();
                    }
                    // Same file name layout.
                    String fileName = new StringBuilder().insert(0, getValue("")).append(getRemoteId).append(getLabel("")).toString();
                    File file = new File(activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + getValue("") + fileName);
                    activity.prefsEditor.putString(getLabel(""), url);
                    activity.prefsEditor.putString(getValue(""), fileName);
                    activity.prefsEditor.apply();
                    // A missing file leads to a network-gated hand-off and a return.
                    if (!file.exists()) {
                        if (activity.isNetworkAvailable()) {
                            activity.updateItemState(downloader, contentItem);
                        }
                        return;
                    }
                    File downloadsDir = activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String savedName = activity.prefs.getString(getLabel(""), null);
                    File savedFile = new File(downloadsDir + getValue("") + savedName);
                    if (savedFile.exists()) {
                        // Length verification before opening.
                        if (savedFile.length() == getViewPageLength && getViewPageLength != 0L) {
                            if (getTotalParts == 2) {
                                // The short name is the text after the last separator, or the
                                // whole path.
                                String name = savedFile.toString().substring(savedFile.toString().lastIndexOf(getLabel("")) + 1);
                                activity.prefsEditor.putString(getValue(""), getRemoteId);
                                activity.prefsEditor.putString(getLabel(""), name);
                                activity.prefsEditor.putString(getValue(""), savedFile.toString());
                                activity.prefsEditor.putString(getLabel(""), savedFile.toString());
                                activity.prefsEditor.apply();
                                activity.prefsEditor.putInt(getValue(""), 1);
                                activity.prefsEditor.apply();
                                // Windowless text documents also open DisplayTextDocuments.
                                Intent intent = new Intent(activity.activity.getApplicationContext(), DisplayTextDocuments.class);
                                activity.activity.startActivity(intent);
                            }
                            // A verified file ends the click here whatever getTotalParts is.
                            return;
                        }
                        if (savedFile.exists()) {
                            savedFile.delete();
                        }
                        if (activity.isNetworkAvailable()) {
                            activity.updateItemState(downloader, contentItem);
                        }
                        // Return after deletion and the network-gated hand-off.
                        return;
                    }
                    if (activity.isNetworkAvailable()) {
                        activity.updateItemState(downloader, contentItem);
                    }
                    // Final return for the case where the saved-name file is absent.
                    return;
                }
            }

        } catch (Exception e) {
            // Every exception from the steps above ends here with only a printed stack trace. The
            // user sees no message, and prefs already applied stay written.
            e.printStackTrace();
        }

    }

    /**
     * Returns its argument unchanged. Inside this class this method takes precedence over the
     * statically imported method of the same name, so every call to getValue here is this
     * identity.
     */
    public static String getValue(String value) {
        return value;
    }

    /**
     * Returns its argument unchanged. Like getValue, it takes precedence over the static import of
     * the same name within this class.
     */
    public static String getLabel(String value) {
        return value;
    }
}
