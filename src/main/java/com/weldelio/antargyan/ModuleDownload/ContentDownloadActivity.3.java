/*
 * Handles one entry of a RecyclerView adapter's list. handleDownloadClick reads ids from
 * SharedPreferences, asks DatabaseHelper for an expected file size, a status and view counts, and
 * examines the item's file in the app's external Downloads folder. When a network is available it
 * may first require exactly one default display. It then either resumes a complete two-part file
 * or copies the item's data into preferences and adapter fields and passes a chain of gates
 * (access status, date window, view limit, free space) before calling resolveUrl or requestToken.
 * Offline it only resumes a complete two-part file, or deletes the file and shows a message.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelio.antargyan.Models.ContentModel;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;

/**
 * The adapter keeps its working state in fields rather than in the view holder, which is only
 * handed on to resumeDownload. The list supplies the item at a position, prefs and prefsEditor
 * carry ids between steps, and the URL fields keep the chosen item's data after
 * handleDownloadClick returns. Each call on the same instance overwrites those fields, so they
 * always describe the most recently handled item.
 */
public class ContentDownloadActivity extends RecyclerView.Adapter<DownloadViewHolder2> {

    /**
     * Static, so one value is shared by every instance of the adapter; it starts at 1.
     */
    public static int defaultCount = 1;
    /**
     * Serves as the Context for the database helper, the display service, the external files
     * directory and every toast, so it must be set before handleDownloadClick runs.
     */
    Activity activity;
    /**
     * Indexed by the position passed to handleDownloadClick and read many times in each branch.
     * The list must not change between those reads, and an out-of-range position throws, which the
     * method's outer catch absorbs without a message.
     */
    List<DownloadJob> downloadItems2;
    /**
     * Supplies the localized texts for the toasts and dialogs; a missing resource id makes
     * getString throw, which also ends in the outer catch.
     */
    Resources resources;
    /**
     * Holds the result of the latest status lookup. Only the value 2 triggers the extra access
     * check, and the value stays in the field after the call returns.
     */
    int downloadCount;
    JSONArray jsonItems;
    ContentModel[] contentModels;
    /**
     * mediaUrl is overwritten with the item's full path in every online branch that reaches the
     * gates, and a non-empty value is one of the conditions for calling requestToken.
     */
    String baseUrl, mediaUrl;
    /**
     * All three start as null and are set from the item's folder name, URL and save path before
     * resolveUrl or requestToken runs. Those calls take no arguments, so these fields are where
     * the chosen item's data is left for them; cachedSource also decides which of the two calls is
     * made.
     */
    String cachedSource = null, coverUrl = null, iconUrl = null;
    /**
     * Read for the ids that select database rows. getLong returns 0 for an absent key, so a
     * missing id reaches the database lookups as 0 rather than failing.
     */
    SharedPreferences prefs;
    /**
     * Every write goes through this editor and is followed by apply. apply updates the in-memory
     * preferences at once and saves to disk later, so later reads in the same call see the new
     * values, provided the editor belongs to prefs.
     */
    SharedPreferences.Editor prefsEditor;

    // Checks the attached displays, the stored file, the validity dates and the view limit
    // of the item at position before going on with it.
    public void handleDownloadClick(DownloadJob job, DownloadViewHolder2 holder, int position) {
        // A single try covers the whole body. Any exception, whether from a bad position, a date
        // that cannot be parsed, an id that is not a number or a missing service, is printed and
        // the handling stops with no message shown.
        try {
            // A new helper is created on each call from the activity, and every lookup below goes
            // through this one instance.
            DatabaseHelper db = new DatabaseHelper(activity);
            // Read before the network test because every branch, online or offline, passes this
            // value to the stored-size lookup; it is 0 when the key is absent.
            long instridtag = prefs.getLong(SearchFilter.textOf(""), 0);
            // Chooses between the two main branches. isNetworkAvailable is called again just
            // before requestToken, so an online path checks connectivity twice and can still stop
            // if the network drops in between.
            if (isNetworkAvailable()) {
                // These three ids are read once and reused below. settypetag goes to the status
                // lookup and the access check, intridtag to the display lookup and the status
                // lookup, and entertag to the display lookup and the access check.
                long settypetag = prefs.getLong(PrefKeys.textOf(""), 0);
                long intridtag = prefs.getLong(SearchFilter.textOf(""), 0);
                long entertag = prefs.getLong(PrefKeys.textOf(""), 0);
                // Only a result of exactly 0 leads to the display check. Any other value,
                // including a negative one, skips it and goes straight to the file logic in the
                // else branch.
                int displaytag = db.lookupIntByThreeIds(instridtag, intridtag, entertag);
                if (displaytag == 0) {
                    // The service name comes from the helper call. If the returned object is not a
                    // DisplayManager the cast throws ClassCastException, and a null result makes
                    // getDisplays throw; both end in the outer catch.
                    DisplayManager displayManager = (DisplayManager) activity.getSystemService(SearchFilter.textOf(""));
                    Display[] displays = displayManager.getDisplays();
                    // The number of displays the system reports at this moment; the three cases
                    // below split on it.
                    int cursortag = displays.length;
                    // When no display is reported the method returns quietly, with neither a
                    // dialog nor a toast.
                    if (cursortag == 0) {
                        return;
                    } else if (cursortag > 1) {
                        showScreenCastDialog();
                    } else if (cursortag == 1) {
                        // The one display must pass two tests: it must be the default display, and
                        // its toString text must contain the helper-supplied text.
                        Display display = displays[0];
                        // Failing either test shows the dialog and returns. The tests are joined
                        // by or, so a default display whose description lacks the text is still
                        // refused.
                        if (display.getDisplayId() != Display.DEFAULT_DISPLAY || !display.toString().contains(PrefKeys.textOf(""))) {
                            showScreenCastDialog();
                            return;
                        }
                        // The item's id becomes the middle of the local file name built below.
                        String filenametag = downloadItems2.get(position).getItemId();
                        // The range header is rewritten only when it is non-empty and contains the
                        // helper-supplied text. replaceAll treats its first argument as a regular
                        // expression, not as plain text.
                        String integertag = downloadItems2.get(position).getRangeHeader();
                        if (integertag != null && !integertag.isEmpty() && integertag.contains(SearchFilter.textOf(""))) {
                            integertag = integertag.replaceAll(PrefKeys.textOf(""), SearchFilter.textOf(""));
                        }
                        // A total-parts value of exactly 2 is the only case that resumes an
                        // existing complete file. Any other value sends even a complete file
                        // through the gate chain.
                        int reftypetag = downloadItems2.get(position).getTotalParts();
                        // The item's paused time, together with instridtag, selects the expected
                        // byte size in the database.
                        long fieldtag = downloadItems2.get(position).getPausedTime();
                        long idtag = 0;
                        // The lookup has its own try, so a failure is printed and leaves idtag at
                        // 0. The size check below treats 0 as no match, so the stored file is then
                        // deleted rather than resumed.
                        try {
                            idtag = db.lookupLongByTwoIds(fieldtag, instridtag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The file name is helper-supplied text, then the item id, then more
                        // helper-supplied text.
                        String outputfilename = PrefKeys.textOf("") + filenametag + SearchFilter.textOf("");
                        // String concatenation turns the external Downloads directory File into
                        // its path text before the separator text and file name are appended.
                        String destinationFilePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + PrefKeys.textOf("") + outputfilename;
                        File downloadedFile = new File(destinationFilePath);
                        // From here the branch splits three ways: an existing file of the expected
                        // size, an existing file of another size, and no file at all.
                        if (downloadedFile.exists()) {
                            // A stored file counts as complete only when its length equals the
                            // database size and that size is non-zero. Example: a 5,242,880-byte
                            // file with a stored size of 5,242,880 passes; a stored size of 0, or
                            // a file of 5,000,000 bytes, fails.
                            if (downloadedFile.length() == idtag && idtag != 0) {
                                // A complete two-part file goes to resumeDownload with the
                                // original job, holder and position, and the whole gate chain is
                                // skipped.
                                if (reftypetag == 2) {
                                    resumeDownload(job, holder, position);
                                } else {
                                    // A complete file that is not two-part still runs the gates.
                                    // The item's fields are copied out first: four into adapter
                                    // fields for the later calls, the others into locals for the
                                    // checks.
                                    String docidtag = downloadItems2.get(position).getItemId();
                                    String searchidtag = downloadItems2.get(position).getHost();
                                    String updatetypetag = downloadItems2.get(position).getPassword();
                                    cachedSource = downloadItems2.get(position).getFolderName();
                                    coverUrl = downloadItems2.get(position).getUrl();
                                    iconUrl = downloadItems2.get(position).getSavePath();
                                    long columntypetag = downloadItems2.get(position).getSequenceNumber();
                                    mediaUrl = downloadItems2.get(position).getFullPath();
                                    // The raw item id is saved as a string first. apply makes it
                                    // visible at once to the status lookup below, which reads a
                                    // string preference.
                                    prefsEditor.putString(SearchFilter.textOf(""), docidtag);
                                    prefsEditor.apply();
                                    long libidtag = 0;
                                    // A null or empty id skips parsing and leaves libidtag at 0. A
                                    // non-numeric id makes parseLong throw NumberFormatException,
                                    // which ends the handling in the outer catch after the string
                                    // has already been saved.
                                    if (docidtag != null && !docidtag.isEmpty()) {
                                        libidtag = Long.parseLong(docidtag);
                                        prefsEditor.putLong(PrefKeys.textOf(""), libidtag);
                                        prefsEditor.apply();
                                    }
                                    // The sequence number and paused time are stored before the
                                    // limit lookups, which read their ids back from preferences.
                                    // The paused time is also passed directly to the view-count
                                    // lookup.
                                    long uinttypetag = downloadItems2.get(position).getPausedTime();
                                    prefsEditor.putLong(SearchFilter.textOf(""), columntypetag);
                                    prefsEditor.putLong(PrefKeys.textOf(""), uinttypetag);
                                    prefsEditor.apply();
                                    // The status combines intridtag, a string read back from
                                    // preferences just after the writes above, and settypetag; the
                                    // result is kept in the downloadCount field.
                                    downloadCount = db.lookupStatus(intridtag, prefs.getString(SearchFilter.textOf(""), null), settypetag);
                                    // Status 2 adds an access check in which computeRemaining must
                                    // return the item's own id. Example: id 42 passes only on a
                                    // result of 42; 0 or 41 shows the permission dialog, and the
                                    // method returns before any date or limit check.
                                    if (downloadCount == 2) {
                                        long requestidtag = db.computeRemaining(libidtag, entertag, settypetag);
                                        if (libidtag != requestidtag) {
                                            showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                            return;
                                        }
                                    }
                                    // A non-empty host value means the item carries a validity
                                    // window. An empty or null one skips straight to the limit
                                    // check in the else branch below.
                                    if (searchidtag != null && !searchidtag.isEmpty()) {
                                        // The current time is formatted with one pattern and
                                        // parsed back below with another, so only the fields both
                                        // patterns share take part in the comparison with the
                                        // window.
                                        Date date = new Date();
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PrefKeys.textOf(""), Locale.ENGLISH);
                                        String formattedStartDate = simpleDateFormat.format(date);
                                        // Start and end come from the host and password values
                                        // after a text replacement. A null password makes replace
                                        // throw, and the outer catch then ends the handling with
                                        // no message.
                                        String startDate2 = searchidtag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                        assert updatetypetag != null;
                                        String endDate2 = updatetypetag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                        String patterntag = SearchFilter.textOf("");
                                        SimpleDateFormat sdf = new SimpleDateFormat(patterntag, Locale.ENGLISH);
                                        // parse throws ParseException when the start of the text
                                        // cannot be read; that also lands in the outer catch, so a
                                        // malformed window produces no toast.
                                        Date startDate = sdf.parse(startDate2);
                                        Date endDate = sdf.parse(endDate2);
                                        Date currentDate = sdf.parse(formattedStartDate);
                                        // isWithinValidity decides using the three parsed dates. A
                                        // false result, or a null current date, shows the validity
                                        // toast and nothing is downloaded.
                                        if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                            Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                        } else {
                                            // The three ids for the limit are read back from
                                            // preferences after this item's values were written
                                            // above, so the writes must stay before these reads.
                                            long values2tag = prefs.getLong(PrefKeys.textOf(""), 0);
                                            long inttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                            long tag2 = prefs.getLong(PrefKeys.textOf(""), 0);
                                            // The allowed count comes from computeLimit over those
                                            // ids, instridtag and a string preference. The used
                                            // count comes from lookupLongByFiveIds keyed first by
                                            // the item's paused time.
                                            long longitudetag = db.computeLimit(values2tag, instridtag, inttag, tag2, prefs.getString(SearchFilter.textOf(""), null));
                                            long unlimitedtag = db.lookupLongByFiveIds(uinttypetag, instridtag, inttag, tag2, values2tag);
                                            // Reaching the limit is enough to stop. Example: a
                                            // limit of 5 with a count of 5 shows the expired
                                            // toast, while a count of 4 goes on to the download
                                            // step.
                                            if (unlimitedtag >= longitudetag) {
                                                Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            } else {
                                                // A folder name that is non-empty and contains both
                                                // helper-supplied texts takes the resolveUrl path
                                                // after a space check. Any other value, null
                                                // included, takes the requestToken path.
                                                if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                                    // The item's timeout value is used here as the
                                                    // number of bytes the content needs.
                                                    long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                                    File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                    String availabletag = path3.getPath();
                                                    StatFs stat = new StatFs(availabletag);
                                                    long blockSize = stat.getBlockSizeLong();
                                                    long availableBlocks = stat.getAvailableBlocksLong();
                                                    // Free space is block size times available blocks of
                                                    // the volume holding the external Downloads folder.
                                                    // Example: 4,096-byte blocks with 500,000 free gives
                                                    // 2,048,000,000 bytes.
                                                    long externalbytes = blockSize * availableBlocks;
                                                    // A needed size of 0 skips the space test. Otherwise
                                                    // the warning appears when the needed size is at
                                                    // least the free space, so an exact fit is refused
                                                    // too.
                                                    if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                    } else {
                                                        // resolveUrl is reached only after the access,
                                                        // window, limit and space checks have all passed for
                                                        // this item.
                                                        resolveUrl();
                                                    }
                                                } else {
                                                    // requestToken also needs a non-empty mediaUrl and a
                                                    // network that is still available; if either is
                                                    // missing, nothing happens and no message is shown.
                                                    if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                        requestToken();
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // With no validity window the same limit lookup runs at
                                        // once; from here on this branch matches the windowed path
                                        // above.
                                        long valuestag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long texttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long stringtag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(SearchFilter.textOf(""), null));
                                        long htag = db.lookupLongByFiveIds(uinttypetag, instridtag, texttag, stringtag, valuestag);
                                        // A used count equal to or above the allowed count shows
                                        // the expired toast and ends the handling.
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
                                            // A zero needed size is never compared, so such an
                                            // item always reaches resolveUrl here.
                                            if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            } else {
                                                resolveUrl();
                                            }
                                        } else {
                                            // Without a usable media path, or without a network,
                                            // this path ends silently.
                                            if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                requestToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The stored file has the wrong size or no stored size exists, so
                                // it is deleted before the gates run. The result of delete is
                                // ignored, and the chain goes on even if the file remains.
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete();
                                }
                                // The gate chain runs again on the same item fields, with the
                                // values written under the keys this branch uses.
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
                                    // A non-numeric item id throws here and the outer catch stops
                                    // the handling; the string id written just above stays saved.
                                    mintag = Long.parseLong(itemidtag);
                                    prefsEditor.putLong(SearchFilter.textOf(""), mintag);
                                    prefsEditor.apply();
                                }
                                long pausedtimetag = downloadItems2.get(position).getPausedTime();
                                // Both values are written before the status and limit lookups read
                                // preferences again.
                                prefsEditor.putLong(PrefKeys.textOf(""), intaretag);
                                prefsEditor.putLong(SearchFilter.textOf(""), pausedtimetag);
                                prefsEditor.apply();
                                // The result is kept in downloadCount; only 2 leads to the access
                                // check below.
                                downloadCount = db.lookupStatus(intridtag, prefs.getString(PrefKeys.textOf(""), null), settypetag);
                                if (downloadCount == 2) {
                                    long minacquiretag = db.computeRemaining(mintag, entertag, settypetag);
                                    // Any mismatch between the parsed id and the computed value
                                    // shows the permission dialog and returns.
                                    if (mintag != minacquiretag) {
                                        showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                        return;
                                    }
                                }
                                // An empty host skips the window check and goes directly to the
                                // limit check in the else branch below.
                                if (arraytag != null && !arraytag.isEmpty()) {
                                    Date weektag = new Date();
                                    // The current date is formatted here and parsed back with the
                                    // second pattern below, so both sides of the comparison use
                                    // the same fields.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SearchFilter.textOf(""), Locale.ENGLISH);
                                    String formattedStartDate = simpleDateFormat.format(weektag);
                                    String startDate2 = arraytag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    assert column2tag != null;
                                    String endDate2 = column2tag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    String daytag = PrefKeys.textOf("");
                                    SimpleDateFormat sdf = new SimpleDateFormat(daytag, Locale.ENGLISH);
                                    // A window value whose start cannot be parsed throws and ends
                                    // the handling without a toast.
                                    Date startDate = sdf.parse(startDate2);
                                    Date endDate = sdf.parse(endDate2);
                                    Date currentDate = sdf.parse(formattedStartDate);
                                    // Outside the window, the validity toast is shown and no
                                    // download starts.
                                    if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                        Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    } else {
                                        long valuestag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long texttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long stringtag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        // The allowed count is computed from preference ids that
                                        // include this item's values written above.
                                        long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(PrefKeys.textOf(""), null));
                                        long htag = db.lookupLongByFiveIds(pausedtimetag, instridtag, texttag, stringtag, valuestag);
                                        // A count equal to the limit already counts as expired.
                                        // Example: limit 3 and count 3 stop here.
                                        if (htag >= linetag) {
                                            Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        } else {
                                            // The folder-name test uses both helper-supplied
                                            // texts; if either is missing, the requestToken path
                                            // is taken.
                                            if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                                long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                                File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String availablelongtag = path.getPath();
                                                StatFs stat = new StatFs(availablelongtag);
                                                long blockSize = stat.getBlockSizeLong();
                                                long availableBlocks = stat.getAvailableBlocksLong();
                                                long size = blockSize * availableBlocks;
                                                // Example: a needed size of 3,000,000,000 against
                                                // 2,048,000,000 free bytes shows the warning, and
                                                // resolveUrl is not called.
                                                if (filelengthtag != 0 && filelengthtag >= size) {
                                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                } else {
                                                    resolveUrl();
                                                }
                                            } else {
                                                // The network is checked again here, so connectivity
                                                // lost since the first check stops the request
                                                // silently.
                                                if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                    requestToken();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // This no-window path runs the same limit lookup with ids read
                                    // back from preferences.
                                    long i2tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long bigttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long i3tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long unsignedtag = db.computeLimit(i2tag, instridtag, bigttag, i3tag, prefs.getString(PrefKeys.textOf(""), null));
                                    long booleantag = db.lookupLongByFiveIds(pausedtimetag, instridtag, bigttag, i3tag, i2tag);
                                    // Reaching the allowed count shows the expired toast.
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
                                        // The needed size must be non-zero and below the free
                                        // space for resolveUrl to run.
                                        if (filelengthtag != 0 && filelengthtag >= size) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        } else {
                                            resolveUrl();
                                        }
                                    } else {
                                        // requestToken needs both a media path and a live network.
                                        if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                            requestToken();
                                        }
                                    }
                                }
                            }
                        } else {
                            // No stored file exists, so the gate chain runs directly, with nothing
                            // to delete or resume.
                            String docidtag = downloadItems2.get(position).getItemId();
                            String searchidtag = downloadItems2.get(position).getHost();
                            String updatetypetag = downloadItems2.get(position).getPassword();
                            cachedSource = downloadItems2.get(position).getFolderName();
                            coverUrl = downloadItems2.get(position).getUrl();
                            iconUrl = downloadItems2.get(position).getSavePath();
                            long columntypetag = downloadItems2.get(position).getSequenceNumber();
                            mediaUrl = downloadItems2.get(position).getFullPath();
                            // The item id string is written first so that the status lookup below
                            // reads this item's value.
                            prefsEditor.putString(SearchFilter.textOf(""), docidtag);
                            prefsEditor.apply();
                            long libidtag = 0;
                            if (docidtag != null && !docidtag.isEmpty()) {
                                // parseLong fails on non-digit text, and the outer catch then ends
                                // the handling silently.
                                libidtag = Long.parseLong(docidtag);
                                prefsEditor.putLong(PrefKeys.textOf(""), libidtag);
                                prefsEditor.apply();
                            }
                            long uinttypetag = downloadItems2.get(position).getPausedTime();
                            prefsEditor.putLong(SearchFilter.textOf(""), columntypetag);
                            prefsEditor.putLong(PrefKeys.textOf(""), uinttypetag);
                            prefsEditor.apply();
                            // The status result is stored in downloadCount before it is compared
                            // with 2.
                            downloadCount = db.lookupStatus(intridtag, prefs.getString(SearchFilter.textOf(""), null), settypetag);
                            if (downloadCount == 2) {
                                long requestidtag = db.computeRemaining(libidtag, entertag, settypetag);
                                // With status 2, the computed value must equal the item's id, or
                                // the permission dialog appears and the method returns.
                                if (libidtag != requestidtag) {
                                    showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            // The validity window applies only when the host value is non-empty.
                            if (searchidtag != null && !searchidtag.isEmpty()) {
                                Date date = new Date();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PrefKeys.textOf(""), Locale.ENGLISH);
                                String formattedStartDate = simpleDateFormat.format(date);
                                String startDate2 = searchidtag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                assert updatetypetag != null;
                                String endDate2 = updatetypetag.replace(SearchFilter.textOf(""), PrefKeys.textOf(""));
                                String patterntag = SearchFilter.textOf("");
                                SimpleDateFormat sdf = new SimpleDateFormat(patterntag, Locale.ENGLISH);
                                // Both window ends must parse; a parse failure ends in the outer
                                // catch with no message.
                                Date startDate = sdf.parse(startDate2);
                                Date endDate = sdf.parse(endDate2);
                                Date currentDate = sdf.parse(formattedStartDate);
                                // A false result from isWithinValidity shows the validity toast.
                                if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                } else {
                                    long values2tag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long inttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long tag2 = prefs.getLong(PrefKeys.textOf(""), 0);
                                    // Allowed and used counts are compared exactly as in the other
                                    // branches; the preference writes above feed these reads.
                                    long longitudetag = db.computeLimit(values2tag, instridtag, inttag, tag2, prefs.getString(SearchFilter.textOf(""), null));
                                    long unlimitedtag = db.lookupLongByFiveIds(uinttypetag, instridtag, inttag, tag2, values2tag);
                                    // Used equal to or above allowed shows the expired toast.
                                    if (unlimitedtag >= longitudetag) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    } else {
                                        // A folder name with both texts requires a free-space
                                        // check before resolveUrl.
                                        if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                            long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                            File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String availabletag = path3.getPath();
                                            StatFs stat = new StatFs(availabletag);
                                            long blockSize = stat.getBlockSizeLong();
                                            long availableBlocks = stat.getAvailableBlocksLong();
                                            long externalbytes = blockSize * availableBlocks;
                                            // A needed size at or above the free space shows the
                                            // warning toast and resolveUrl is not called.
                                            if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            } else {
                                                resolveUrl();
                                            }
                                        } else {
                                            // Otherwise requestToken runs only with a media path
                                            // and a network.
                                            if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                requestToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // No window is set, so the limit check runs on its own.
                                long valuestag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long texttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long stringtag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(SearchFilter.textOf(""), null));
                                long htag = db.lookupLongByFiveIds(uinttypetag, instridtag, texttag, stringtag, valuestag);
                                // Reaching the allowed count shows the expired toast.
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
                                    // Free bytes are block size times available blocks; a zero
                                    // needed size bypasses the comparison.
                                    if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    } else {
                                        resolveUrl();
                                    }
                                } else {
                                    // Without a media path or a network, this path ends with no
                                    // message.
                                    if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                        requestToken();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The display check is skipped because the database lookup gave a non-zero
                    // value; the file logic that follows has the same three outcomes as in the
                    // single-display branch.
                    String filenametag = downloadItems2.get(position).getItemId();
                    String integertag = downloadItems2.get(position).getRangeHeader();
                    // The range header is rewritten with a regular-expression replacement only
                    // when it holds the helper-supplied text.
                    if (integertag != null && !integertag.isEmpty() && integertag.contains(PrefKeys.textOf(""))) {
                        integertag = integertag.replaceAll(SearchFilter.textOf(""), PrefKeys.textOf(""));
                    }
                    // Only a total-parts value of 2 lets a complete file be resumed.
                    int reftypetag = downloadItems2.get(position).getTotalParts();
                    long fieldtag = downloadItems2.get(position).getPausedTime();
                    long idtag = 0;
                    // A failed size lookup is printed and leaves idtag at 0, which forces the
                    // mismatch path below.
                    try {
                        idtag = db.lookupLongByTwoIds(fieldtag, instridtag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The file name and path are built from helper-supplied text around the item
                    // id, under the external Downloads directory.
                    String outputfilename = SearchFilter.textOf("") + filenametag + PrefKeys.textOf("");
                    String destinationFilePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.textOf("") + outputfilename;
                    File downloadedFile = new File(destinationFilePath);
                    if (downloadedFile.exists()) {
                        // The file must match a non-zero stored size to count as complete.
                        if (downloadedFile.length() == idtag && idtag != 0) {
                            if (reftypetag == 2) {
                                // A complete two-part file is resumed, and the gates are skipped.
                                resumeDownload(job, holder, position);
                            } else {
                                // A complete file that is not two-part goes through the gates,
                                // starting with its fields being copied out.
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
                                // An empty id leaves mintag at 0, and the access check below then
                                // compares against 0.
                                if (itemidtag != null && !itemidtag.isEmpty()) {
                                    mintag = Long.parseLong(itemidtag);
                                    prefsEditor.putLong(SearchFilter.textOf(""), mintag);
                                    prefsEditor.apply();
                                }
                                long pausedtimetag = downloadItems2.get(position).getPausedTime();
                                prefsEditor.putLong(PrefKeys.textOf(""), intaretag);
                                prefsEditor.putLong(SearchFilter.textOf(""), pausedtimetag);
                                prefsEditor.apply();
                                // The status is taken from intridtag, a string preference and
                                // settypetag, and is stored in downloadCount.
                                downloadCount = db.lookupStatus(intridtag, prefs.getString(PrefKeys.textOf(""), null), settypetag);
                                if (downloadCount == 2) {
                                    long minacquiretag = db.computeRemaining(mintag, entertag, settypetag);
                                    // With status 2, any computed value other than the item id
                                    // denies access and returns.
                                    if (mintag != minacquiretag) {
                                        showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                        return;
                                    }
                                }
                                // A non-empty host value turns on the date-window check.
                                if (arraytag != null && !arraytag.isEmpty()) {
                                    Date weektag = new Date();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SearchFilter.textOf(""), Locale.ENGLISH);
                                    String formattedStartDate = simpleDateFormat.format(weektag);
                                    String startDate2 = arraytag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    assert column2tag != null;
                                    String endDate2 = column2tag.replace(PrefKeys.textOf(""), SearchFilter.textOf(""));
                                    String daytag = PrefKeys.textOf("");
                                    SimpleDateFormat sdf = new SimpleDateFormat(daytag, Locale.ENGLISH);
                                    // A window value that cannot be parsed throws and ends the
                                    // handling in the outer catch.
                                    Date startDate = sdf.parse(startDate2);
                                    Date endDate = sdf.parse(endDate2);
                                    Date currentDate = sdf.parse(formattedStartDate);
                                    // A date outside the window shows the validity toast.
                                    if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                        Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    } else {
                                        long valuestag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        long texttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                        long stringtag = prefs.getLong(SearchFilter.textOf(""), 0);
                                        // The allowed count is computed from the preference ids
                                        // written above.
                                        long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(PrefKeys.textOf(""), null));
                                        long htag = db.lookupLongByFiveIds(pausedtimetag, instridtag, texttag, stringtag, valuestag);
                                        // A used count at the limit shows the expired toast.
                                        if (htag >= linetag) {
                                            Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        } else {
                                            // Both helper-supplied texts in the folder name select
                                            // the resolveUrl path.
                                            if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                                long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                                File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                                String availablelongtag = path.getPath();
                                                StatFs stat = new StatFs(availablelongtag);
                                                long blockSize = stat.getBlockSizeLong();
                                                long availableBlocks = stat.getAvailableBlocksLong();
                                                long size = blockSize * availableBlocks;
                                                // A needed size that is non-zero and at least the
                                                // free space triggers the space warning.
                                                if (filelengthtag != 0 && filelengthtag >= size) {
                                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                } else {
                                                    resolveUrl();
                                                }
                                            } else {
                                                // The requestToken path needs a media path and a
                                                // network.
                                                if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                    requestToken();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The limit check without a window reads the same preference
                                    // ids as the windowed path.
                                    long i2tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long bigttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long i3tag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long unsignedtag = db.computeLimit(i2tag, instridtag, bigttag, i3tag, prefs.getString(PrefKeys.textOf(""), null));
                                    long booleantag = db.lookupLongByFiveIds(pausedtimetag, instridtag, bigttag, i3tag, i2tag);
                                    // Reaching the allowed count here shows the validity message
                                    // instead of the expired one.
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
                                        // Example: a needed size of 0 skips the comparison and
                                        // goes straight to resolveUrl.
                                        if (filelengthtag != 0 && filelengthtag >= size) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        } else {
                                            resolveUrl();
                                        }
                                    } else {
                                        // Without a media path, or after losing the network,
                                        // nothing happens.
                                        if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                            requestToken();
                                        }
                                    }
                                }
                            }
                        } else {
                            // A file of the wrong size is deleted before the gate chain starts;
                            // the outcome of delete does not affect what follows.
                            if (downloadedFile.exists()) {
                                downloadedFile.delete();
                            }
                            // The chain runs with the item's fields copied into locals and adapter
                            // fields.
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
                                // A non-numeric id throws NumberFormatException, and the outer
                                // catch ends the handling.
                                libidtag = Long.parseLong(docidtag);
                                prefsEditor.putLong(PrefKeys.textOf(""), libidtag);
                                prefsEditor.apply();
                            }
                            long uinttypetag = downloadItems2.get(position).getPausedTime();
                            prefsEditor.putLong(SearchFilter.textOf(""), columntypetag);
                            prefsEditor.putLong(PrefKeys.textOf(""), uinttypetag);
                            prefsEditor.apply();
                            // The status lookup reads the string id written just above.
                            downloadCount = db.lookupStatus(intridtag, prefs.getString(SearchFilter.textOf(""), null), settypetag);
                            if (downloadCount == 2) {
                                long requestidtag = db.computeRemaining(libidtag, entertag, settypetag);
                                // A computed value that differs from the item id shows the
                                // permission dialog and returns.
                                if (libidtag != requestidtag) {
                                    showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                            }
                            // A window check runs only for a non-empty host value.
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
                                // A date outside the window, or a null current date, shows the
                                // validity toast.
                                if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                } else {
                                    long values2tag = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long inttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                    long tag2 = prefs.getLong(PrefKeys.textOf(""), 0);
                                    long longitudetag = db.computeLimit(values2tag, instridtag, inttag, tag2, prefs.getString(SearchFilter.textOf(""), null));
                                    long unlimitedtag = db.lookupLongByFiveIds(uinttypetag, instridtag, inttag, tag2, values2tag);
                                    // Used at or above allowed shows the expired toast.
                                    if (unlimitedtag >= longitudetag) {
                                        Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    } else {
                                        // The folder name must hold both texts to reach the space
                                        // check.
                                        if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(PrefKeys.textOf("")) && cachedSource.contains(SearchFilter.textOf(""))) {
                                            long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                            File path3 = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                            String availabletag = path3.getPath();
                                            StatFs stat = new StatFs(availabletag);
                                            long blockSize = stat.getBlockSizeLong();
                                            long availableBlocks = stat.getAvailableBlocksLong();
                                            long externalbytes = blockSize * availableBlocks;
                                            // Insufficient free space shows the warning instead of
                                            // calling resolveUrl.
                                            if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            } else {
                                                resolveUrl();
                                            }
                                        } else {
                                            // requestToken runs only when a media path exists and
                                            // the network is up.
                                            if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                                requestToken();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without a window, the limit check comes first.
                                long valuestag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long texttag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long stringtag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(SearchFilter.textOf(""), null));
                                long htag = db.lookupLongByFiveIds(uinttypetag, instridtag, texttag, stringtag, valuestag);
                                // A count at the limit shows the expired toast.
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
                                    // Free bytes come from the block count times the block size;
                                    // an exact fit is refused.
                                    if (filelengthtag != 0 && filelengthtag >= externalbytes) {
                                        FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    } else {
                                        resolveUrl();
                                    }
                                } else {
                                    // Without a media path or a network, the path ends silently.
                                    if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                        requestToken();
                                    }
                                }
                            }
                        }
                    } else {
                        // No stored file exists, so the gates run directly on the item's fields.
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
                        // downloadCount is set here; only 2 adds the access check.
                        downloadCount = db.lookupStatus(intridtag, prefs.getString(PrefKeys.textOf(""), null), settypetag);
                        if (downloadCount == 2) {
                            long minacquiretag = db.computeRemaining(mintag, entertag, settypetag);
                            if (mintag != minacquiretag) {
                                showMessageDialog(resources.getString(R.string.AntVP_Activity_Permission));
                                return;
                            }
                        }
                        // A non-empty host value means the date window is checked first.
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
                            // Outside the window, the validity toast is shown.
                            if (currentDate == null || !isWithinValidity(currentDate, startDate, endDate)) {
                                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            } else {
                                long valuestag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long texttag = prefs.getLong(PrefKeys.textOf(""), 0);
                                long stringtag = prefs.getLong(SearchFilter.textOf(""), 0);
                                long linetag = db.computeLimit(valuestag, instridtag, texttag, stringtag, prefs.getString(PrefKeys.textOf(""), null));
                                long htag = db.lookupLongByFiveIds(pausedtimetag, instridtag, texttag, stringtag, valuestag);
                                // A count at the limit shows the expired toast.
                                if (htag >= linetag) {
                                    Toast.makeText(activity, resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                } else {
                                    // Both texts in the folder name lead to the space check and
                                    // resolveUrl.
                                    if (cachedSource != null && !cachedSource.isEmpty() && cachedSource.contains(SearchFilter.textOf("")) && cachedSource.contains(PrefKeys.textOf(""))) {
                                        long filelengthtag = downloadItems2.get(position).getTimeoutMillis();
                                        File path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String availablelongtag = path.getPath();
                                        StatFs stat = new StatFs(availablelongtag);
                                        long blockSize = stat.getBlockSizeLong();
                                        long availableBlocks = stat.getAvailableBlocksLong();
                                        long size = blockSize * availableBlocks;
                                        // A needed size that is non-zero and at least the free
                                        // space shows the warning.
                                        if (filelengthtag != 0 && filelengthtag >= size) {
                                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        } else {
                                            resolveUrl();
                                        }
                                    } else {
                                        // requestToken needs a media path and a network.
                                        if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                            requestToken();
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no window, the limit lookup runs directly.
                            long i2tag = prefs.getLong(SearchFilter.textOf(""), 0);
                            long bigttag = prefs.getLong(PrefKeys.textOf(""), 0);
                            long i3tag = prefs.getLong(SearchFilter.textOf(""), 0);
                            long unsignedtag = db.computeLimit(i2tag, instridtag, bigttag, i3tag, prefs.getString(PrefKeys.textOf(""), null));
                            long booleantag = db.lookupLongByFiveIds(pausedtimetag, instridtag, bigttag, i3tag, i2tag);
                            // Reaching the allowed count shows the expired toast.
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
                                // The space test is skipped when the needed size is 0.
                                if (filelengthtag != 0 && filelengthtag >= size) {
                                    FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                } else {
                                    resolveUrl();
                                }
                            } else {
                                // No media path or no network means nothing is requested.
                                if (mediaUrl != null && !mediaUrl.isEmpty() && isNetworkAvailable()) {
                                    requestToken();
                                }
                            }
                        }
                    }
                }
            } else {
                // Offline, no preferences are written and no gate runs; only the stored file is
                // examined.
                String filenametag = downloadItems2.get(position).getItemId();
                String integertag = downloadItems2.get(position).getRangeHeader();
                if (integertag != null && !integertag.isEmpty() && integertag.contains(SearchFilter.textOf(""))) {
                    integertag = integertag.replaceAll(PrefKeys.textOf(""), SearchFilter.textOf(""));
                }
                // As online, only a total-parts value of 2 lets a complete file be resumed.
                int reftypetag = downloadItems2.get(position).getTotalParts();
                long fieldtag = downloadItems2.get(position).getPausedTime();
                long idtag = 0;
                // A failed size lookup leaves idtag at 0, so any existing file is then deleted
                // below.
                try {
                    idtag = db.lookupLongByTwoIds(fieldtag, instridtag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The path is built the same way as in the online branch, from the item id and the
                // external Downloads directory.
                String outputfilename = PrefKeys.textOf("") + filenametag + SearchFilter.textOf("");
                String destinationFilePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + PrefKeys.textOf("") + outputfilename;
                File downloadedFile = new File(destinationFilePath);
                // With no stored file, the offline branch ends silently because this if has no
                // else.
                if (downloadedFile.exists()) {
                    // Example: a 1,048,576-byte file with a stored size of 1,048,576 is complete;
                    // a stored size of 0 never is.
                    if (downloadedFile.length() == idtag && idtag != 0) {
                        if (reftypetag == 2) {
                            // Resuming works offline and needs the original job, holder and
                            // position.
                            resumeDownload(job, holder, position);
                        } else {
                            // A complete file that is not two-part cannot pass the gates offline,
                            // so it is deleted and the download message is shown; the next online
                            // attempt then finds no file.
                            if (downloadedFile.exists()) {
                                downloadedFile.delete();
                            }
                            showMessageDialog(resources.getString(R.string.Content_Adapter_File_Download));
                        }
                    } else {
                        // A file of the wrong size is deleted offline as well, and the same
                        // message is shown.
                        if (downloadedFile.exists()) {
                            downloadedFile.delete();
                        }
                        showMessageDialog(resources.getString(R.string.Content_Adapter_File_Download));
                    }
                }
            }
        } catch (Exception e) {
            // Reaching this point only prints the stack trace. Partial preference writes made
            // before the exception stay saved, and no message tells the user.
            e.printStackTrace();
        }
    }

}
