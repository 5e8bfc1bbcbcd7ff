/*
 * Handles a tap on one row of the download list by running a chain of device and entitlement
 * checks, copying the row's DownloadJob fields into the adapter's shared preferences, and then
 * either asking the adapter to fetch the content file or opening a viewer activity for a copy
 * already on disk. The checks run in a fixed order: automatic time, a secure setting, the displays
 * (only when the first database lookup gives 0), device registration, free space, date windows,
 * access level and, for content types 3 to 6, a view quota. Each failure shows a dialog or toast
 * and stops, or stops silently. The value of getDownloadIdNumber selects which of six nearly
 * identical blocks runs and which activity starts. Data reaches the viewers only through
 * adapter.prefsEditor, and later reads of adapter.prefs in this method depend on the keys written
 * earlier in it.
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
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Holds the adapter, row position, view holder and job captured when the listener was created.
 * onClick reads every job value back through adapter.jobs at that position, and only passes the
 * item field on to updateItemState.
 */
class DownloadClickListener implements View.OnClickListener{

    /**
     * Index into adapter.jobs. Every job value used by onClick is fetched with this index, so it
     * must still point at the same row when the tap arrives.
     */
    final int position;
    /**
     * Passed unchanged to adapter.updateItemState, together with item, whenever a download is
     * requested.
     */
    final DownloadViewHolder2 downloader;
    /**
     * Only forwarded to updateItemState. The values that are checked and stored come from
     * adapter.jobs.get(position) instead of from this object.
     */
    final DownloadJob item;
    /**
     * Supplies the activity, resources, prefs, prefsEditor and jobs list, and the dialog, network
     * and HTML session helpers that onClick calls.
     */
    final DownloadAdapter2 adapter;

    /**
     * The view system calls this on the main thread when the row is tapped. It runs all checks and
     * the dispatch in one pass. An early return keeps any preference writes already applied, so a
     * refused tap can still leave updated values in prefs.
     */
    @Override
    public void onClick(View view) {
        // One try covers the whole handler. A SettingNotFoundException, a ParseException from a
        // date pattern, a NumberFormatException or a NullPointerException ends the tap after the
        // stack trace is printed, with no message to the user.
        try {
            // This getInt overload has no default value, so an absent setting throws and the outer
            // catch ends the tap. A stored 0 sends the user to the auto date and time dialog
            // instead.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), MediaInfo.keyName("")) == 0) {
                // The dialog receives the MainActivity_Auto_time text. Once it is shown, the tap
                // does nothing more.
                adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // This call supplies a default of 0, so a missing setting passes. Only a stored value
            // of exactly 1 opens the confirm dialog built from the developer option text.
            if (Settings.Secure.getInt(adapter.activity.getContentResolver(), SearchFilter.keyLabel(""), 0) == 1) {
                // Local alias of the adapter field. It refers to the same object that supplies
                // both the dialog and its text.
                DownloadAdapter2 DownloadAdapter = adapter;
                DownloadAdapter.showConfirmDialog(DownloadAdapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // A new DatabaseHelper is built on every tap and serves every lookup and query further
            // down in both branches.
            DatabaseHelper db = new DatabaseHelper(adapter.activity);
            // These three ids default to 0 when absent. In both branches they key
            // lookupIntByThreeIds, lookupRegisteredId and queryString, always in this order.
            long prefString0 = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
            long prefString1 = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
            // Read under a MediaInfo key, as prefString0 is. Whether the two keys are equal is
            // decided by MediaInfo.keyName, not by this method.
            long prefString2 = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
            // The result selects the branch. A result of 0 runs the path that inspects the
            // displays. Any other value, negatives included, runs the else branch at the bottom,
            // which repeats the same steps without looking at displays.
            int intValue = db.lookupIntByThreeIds(prefString0, prefString1, prefString2);
            if (intValue == 0) {
                // The service name comes from SearchFilter.keyLabel, and the result is cast
                // straight to DisplayManager. A service of another type would raise
                // ClassCastException into the outer catch.
                DisplayManager manager = (DisplayManager) adapter.activity.getApplicationContext().getSystemService(SearchFilter.keyLabel(""));
                // getDisplays with no category returns all current logical displays, not only the
                // built-in screen, so every extra display counts toward the length.
                Display[] displays = manager.getDisplays();
                // Display count rules. Zero ends the tap silently, more than one opens the screen
                // cast dialog, and exactly one must also pass the id and description test below.
                if (displays.length != 0) {
                    if (displays.length > 1) {
                        // Two or more displays are refused whatever they are. The tap ends after
                        // the dialog.
                        adapter.showScreenCastDialog();
                        return;
                    } else {
                        // At this point the array holds exactly one display.
                        if (displays.length == 1) {
                            Display display = displays[0];
                            // The single display passes only if its id is 0, the value of
                            // Display.DEFAULT_DISPLAY, and its toString text contains the
                            // MediaInfo text. Failing either part opens the screen cast dialog.
                            if (display.getDisplayId() != 0 || !display.toString().contains(MediaInfo.keyName(""))) {
                                adapter.showScreenCastDialog();
                                return;
                            }
                        }
                    }
                } else {
                    // With no displays reported, the tap ends without any message and without
                    // touching prefs.
                    return;
                }
                // Stored identifier, or null when the key is absent.
                String getPrefsUUID = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                // A stored identifier is used unless it is null or matches the MediaInfo pattern.
                // String.matches requires the whole string to match the regular expression.
                // Otherwise the secure setting named by SearchFilter.keyLabel supplies the value.
                String App_Uuid = (getPrefsUUID != null && !(getPrefsUUID.matches(MediaInfo.keyName(""))))
                        ? getPrefsUUID : Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(), SearchFilter.keyLabel(""));
                // The identifier registered for the three preference ids. The next step compares
                // App_Uuid against it.
                String RegisterId = db.lookupRegisteredId(prefString0, prefString1, prefString2);
                // RegisterId is used as a regular expression, so App_Uuid must match it
                // completely, and characters such as '.' or '+' in the stored id act as pattern
                // syntax. A null on either side throws into the outer catch.
                if (!(App_Uuid.matches(RegisterId))) {
                    // A mismatch against a non-empty registered id builds a message from the
                    // DeRegister text, the queryString result and the Register text, in that
                    // order.
                    if (RegisterId != null && !RegisterId.isEmpty()) {
                        String testcon = db.queryString(prefString0, prefString1, prefString2);
                        // insert at index 0 on an empty builder places the DeRegister text first,
                        // and the two appends follow it.
                        String msg = new StringBuilder().insert(0, adapter.resources.getString(R.string.Content_Adapter_DeRegister)).
                                append(testcon).append(adapter.resources.getString(R.string.Content_Adapter_Register)).toString();
                        // Shown as a message dialog. The tap then ends before any job value is
                        // read or written.
                        adapter.showMessageDialog(msg);
                        return;
                    }
                    // Reached when the registered id is empty and App_Uuid is not. An empty
                    // pattern matches only an empty string, so an empty App_Uuid would have passed
                    // instead. The detail page text is shown.
                    String msg = adapter.resources.getString(R.string.Content_Adapter_Detail_Page);
                    adapter.showMessageDialog(msg);
                    return;
                }

                // Each job value is fetched by calling adapter.jobs.get(position) again. If the
                // list has changed since the listener was created, these values come from whatever
                // job now sits at that index.
                long generalContentId = adapter.jobs.get(position).getGeneralContentId();
                String domain = adapter.jobs.get(position).getDomain();
                String url = adapter.jobs.get(position).getUrl();
                // fileLength feeds the free-space test. getFileSize below is a separate value that
                // is only stored as text.
                long fileLength = adapter.jobs.get(position).getFileLength();
                String hash = adapter.jobs.get(position).getHash();
                // filename and mimeType are only copied into prefs. The local file name used later
                // is built from the content name instead.
                String filename = adapter.jobs.get(position).getFilename();
                String mimeType = adapter.jobs.get(position).getMimeType();
                String startDate = adapter.jobs.get(position).getStartDate();
                String endDate = adapter.jobs.get(position).getEndDate();
                // Turned into a String because it is stored with putString in the next batch.
                String fileSize = String.valueOf(adapter.jobs.get(position).getFileSize());
                // The content name is stored as text here. Later it is parsed as a long and used
                // to build the local file name, so it has to be numeric for the tap to get past
                // the parse.
                String generalcontentName = adapter.jobs.get(position).getGeneralContentName();
                // The content id and name are saved and applied before any further check, so they
                // stay in prefs even when a later step refuses the tap.
                adapter.prefsEditor.putLong(MediaInfo.keyName(""), generalContentId);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                adapter.prefsEditor.apply();
                adapter.jobs.get(position).getSysGeneralContentId();
                adapter.jobs.get(position).getLocalUri();
                adapter.jobs.get(position).getCategory();
                adapter.jobs.get(position).getVersion();
                // Selects which of the six content blocks runs below. A value of 0 is refused with
                // a toast, and values outside 1 to 6 reach none of the blocks, so such a tap ends
                // after the preference writes.
                int downloadId = adapter.jobs.get(position).getDownloadIdNumber();
                adapter.jobs.get(position).getCreatedDate();
                adapter.jobs.get(position).getModifiedDate();
                int redirects = adapter.jobs.get(position).getRedirects();
                int retryAfter = adapter.jobs.get(position).getRetryAfter();
                adapter.jobs.get(position).getDroCount();
                int completeRows = adapter.jobs.get(position).getCompleteRows();
                // progress and ImageValid are only copied into prefs in the third batch. No check
                // in this method reads them.
                int progress = adapter.jobs.get(position).getProgressPercent();
                int ImageValid = adapter.jobs.get(position).getImageValid();
                // Read as an int from the job and stored as an int. Nothing in this method
                // compares it with the file on disk.
                int sha256hash = adapter.jobs.get(position).getSha256Hash();
                int chainLength = adapter.jobs.get(position).getChainLength();
                long sourceSailsId = adapter.jobs.get(position).getSourceSailsId();
                // Every block opens a viewer for an existing, size-matching file only when
                // totalRows equals 2. With any other value that file is left alone and nothing
                // starts.
                int totalRows = adapter.jobs.get(position).getTotalRows();

                // Second batch of job values. apply updates the in-memory preference map
                // immediately, so the getLong and getString reads further down see these values
                // before the disk write finishes.
                adapter.prefsEditor.putLong(MediaInfo.keyName(""), sourceSailsId);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), chainLength);
                adapter.prefsEditor.putInt(MediaInfo.keyName(""), sha256hash);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), fileSize);
                adapter.prefsEditor.apply();

                // Free space is measured on the app-specific downloads directory, the same
                // directory in which the content files are looked up later.
                File path = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // StatFs throws IllegalArgumentException when the file system query fails, and the
                // outer catch absorbs it.
                StatFs stat = new StatFs(path.getPath());
                // Free bytes equal the block size times the number of available blocks. For
                // example, 4096-byte blocks with 25,000 free give 102,400,000 bytes.
                long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                long PdfMbSize = fileLength;
                // A zero file length skips the test. Otherwise a length equal to or above the free
                // bytes is refused: with 102,400,000 bytes free, a file of exactly 102,400,000
                // bytes is already rejected.
                if ((PdfMbSize != 0) && (PdfMbSize >= bytesAvailable)) {
                    // FancyToast warning with the Content_In_Device text. The tap ends before any
                    // content lookup.
                    FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Content_In_Device), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                    return;
                }
                long mbsize;

                // Second key passed to lookupLongByTwoIds, and also the second argument of the
                // view quota queries in types 3 to 6.
                long getMbSize = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                try {
                    // mbsize is the byte length that a local copy must have to be reused. Each
                    // block compares it with File.length() of the stored file.
                    mbsize = db.lookupLongByTwoIds(generalContentId, getMbSize);
                } catch (Exception e) {
                    // When the lookup fails, mbsize becomes 0. Every block treats 0 as a size
                    // mismatch, so an existing local copy would be deleted and requested again.
                    mbsize = 0;
                    e.printStackTrace();
                }

                // Alias of downloadId, used only for the zero test.
                int check = downloadId;
                String b_url = url;

                // A download id of 0 matches none of the six blocks. It is refused with the
                // Econtent toast before the third batch of preferences is written.
                if (check == 0) {
                    FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Econtent), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }

                // A null or empty URL is stored unchanged.
                if (b_url != null && !(b_url.isEmpty())) {
                    if (b_url.contains(SearchFilter.keyLabel(""))) {
                        // The contains test looks for the SearchFilter text. replaceAll then
                        // treats the MediaInfo text as a regular expression and the SearchFilter
                        // text as its replacement, in which '$' and '\' have special meaning.
                        b_url = b_url.replaceAll(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                    }
                }
                // Third batch: job values plus the URL after the optional rewrite, applied
                // together so that the reads a few lines down see them.
                adapter.prefsEditor.putInt(MediaInfo.keyName(""), progress);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), ImageValid);
                adapter.prefsEditor.putString(MediaInfo.keyName(""), filename);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), mimeType);
                adapter.prefsEditor.putString(MediaInfo.keyName(""), hash);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), completeRows);
                adapter.prefsEditor.putInt(MediaInfo.keyName(""), redirects);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), retryAfter);
                adapter.prefsEditor.putLong(MediaInfo.keyName(""), generalContentId);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), domain);
                // b_url is the URL after the optional rewrite, not the raw job URL.
                adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                adapter.prefsEditor.apply();

                // The content name must be a decimal long. A non-numeric name makes parseLong
                // throw NumberFormatException, the outer catch swallows it, and the tap ends with
                // all earlier writes already applied.
                if (generalcontentName != null && !(generalcontentName.isEmpty())) {
                    long contentId = Long.parseLong(generalcontentName);
                    adapter.prefsEditor.putLong(SearchFilter.keyLabel(""), contentId);
                    adapter.prefsEditor.apply();
                }
                // These five values are read back from prefs rather than taken from locals, so
                // they depend on the keys the writes above used. Absent keys give 0 or null.
                long id = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                long vId = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                long accessId = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                // FileName may be null. It is passed as is to loadContentItems and
                // queryAccessLevel.
                String FileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                long headerSize = adapter.prefs.getLong(MediaInfo.keyName(""), 0);

                // Type 1 ends in NewRioActivity. Its checks run in this order: the content item
                // date window, the access level, the job's own date window, then the domain
                // markers, before the local file is looked up.
                if (downloadId == 1) {
                    // Only the start and end dates of the last returned item are kept, because the
                    // loop overwrites both on each pass. An empty array leaves them null and skips
                    // the first window test.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // The item window is tested only when a start date exists. A present start
                    // date with a null end date makes replace throw into the outer catch.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        // String.replace swaps a literal substring, not a pattern, in both dates
                        // before they are parsed with the MediaInfo pattern.
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        // Only the end date gets the SearchFilter text appended before parsing.
                        // The start date is parsed as replaced.
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // A string that does not fit the pattern makes parse throw ParseException,
                        // which ends the tap through the outer catch.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        // Formatting the current time and parsing it back drops any precision the
                        // pattern does not hold, so the current time is compared at the same
                        // granularity as the two bounds.
                        Date currentTime = dateFormat.parse(currentTiming);

                        // Assertions are normally disabled on Android, so this line does not
                        // affect the outcome.
                        assert currentTime != null;
                        // Both bounds are exclusive. With start 10:00 and end 18:00, a current
                        // time of exactly 10:00 fails and 10:01 passes, at whatever precision the
                        // pattern keeps.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            // Outside the item window the expiry dialog is shown and the tap ends.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // The access level is stored in adapter.accessLevel as well as in getId, so
                    // the adapter keeps this job's level even when a later check refuses the tap.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    // Level 2 requires queryPermissionValue to return exactly generalContentId.
                    // Any other level skips this test.
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // A mismatch opens the permission dialog and stops the tap.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Second window, taken from the job itself. When the job's start date is null
                    // or empty, the else branch below goes straight to the domain and file steps.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // The job dates have the MediaInfo text replaced by the SearchFilter text,
                        // the reverse of the swap made on the item dates. A null end date throws
                        // on the next line.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        // sdFrmat parses all three strings, so after the replace the job dates
                        // must already be in its layout.
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        // Starts false, so the window counts as failed unless isWithinRange says
                        // otherwise.
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            // Inclusion here is decided by adapter.isWithinRange, not by the
                            // before and after tests used for the item window.
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // A failed job window only shows a toast and does not return. No later
                        // block matches downloadId 1, so the handler ends after the toast.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // The domain must be non-empty and contain at least one of the two
                            // marker texts. Otherwise the content-not-available dialog appears.
                            if (!(domain == null) && (!(domain.isEmpty()))) {
                                if (domain.contains(SearchFilter.keyLabel("")) || domain.contains(MediaInfo.keyName(""))) {
                                    // With both markers present, Jsoup reduces the domain to its
                                    // text content, without tags.
                                    if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                        domain = Jsoup.parse(domain).text();
                                    }

                                    // Local name is SearchFilter text, then the content name, then
                                    // MediaInfo text. The path joins the downloads directory and
                                    // that name with the SearchFilter text between them.
                                    String HtmlFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                                    String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + HtmlFileName;
                                    File file = new File(filepath);

                                    // Stored and applied before the existence test. The name
                                    // checked on the else path is read back from prefs, not taken
                                    // from HtmlFileName.
                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), HtmlFileName);
                                    adapter.prefsEditor.apply();

                                    // If the file is missing, a download is requested through
                                    // updateItemState, but only while isNetworkAvailable reports
                                    // true. Offline, the tap ends with no message.
                                    if (!(file.exists())) {
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // When the built path exists, a second path is formed from
                                        // the downloads directory and the name read back from
                                        // prefs. That second file is the one that is size-checked
                                        // and opened.
                                        File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        // A null name turns into the text "null" through string
                                        // concatenation, so the second path then fails its exists
                                        // test and leads to a fresh request.
                                        String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                        String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                        File renameFile = new File(renamePdfFile);
                                        if (renameFile.exists()) {
                                            // Reuse requires a non-zero mbsize equal to the file's
                                            // length in bytes. With mbsize 2,048,000, a
                                            // 2,048,000-byte file is reused. A 2,000,000-byte
                                            // file, or mbsize 0, causes deletion.
                                            if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                                if (renameFile.exists()) {
                                                    renameFile.delete();
                                                }
                                                // In this dated branch of type 1, the new request is
                                                // made without first checking isNetworkAvailable.
                                                adapter.updateItemState(downloader, item);
                                            } else {
                                                // Only totalRows 2 opens the viewer. Any other value
                                                // leaves the verified file in place and ends the tap
                                                // with nothing shown.
                                                if (totalRows == 2) {
                                                    // An int flag of 1 and the file path under two keys
                                                    // are applied in one batch, before a second flag is
                                                    // set.
                                                    adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                    adapter.prefsEditor.apply();

                                                    // A separate batch sets one more int to 1, applied
                                                    // just before the activity starts.
                                                    adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                    adapter.prefsEditor.apply();

                                                    // The intent carries no extras. The values written
                                                    // just above reach the activity only through prefs.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                    adapter.activity.startActivity(intent);
                                                    // Returning here ends the handler once
                                                    // NewRioActivity has been started.
                                                    return;
                                                }
                                            }
                                        } else {
                                            // The path read back from prefs does not exist, so a
                                            // download is requested if the network is available.
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        }
                                    }
                                } else {
                                    // The domain contains neither marker, so the
                                    // content-not-available dialog is shown and the tap ends.
                                    adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    return;
                                }
                            } else {
                                // A null or empty domain leads to the same dialog.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        }
                    } else {
                        // Without a job start date, the domain, file and reuse steps run directly.
                        // The roles of the two key sources are swapped compared with the dated
                        // branch.
                        if (!(domain == null) && (!(domain.isEmpty()))) {
                            // Same marker test as the dated branch, with the two calls in the
                            // opposite order.
                            if (domain.contains(MediaInfo.keyName("")) || domain.contains(SearchFilter.keyLabel(""))) {
                                if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                                    domain = Jsoup.parse(domain).text();
                                }

                                // Here the name is MediaInfo text, the content name, then
                                // SearchFilter text, and the separator in the path is the
                                // MediaInfo text: the mirror of the dated branch's layout.
                                String HtmlFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                                String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + HtmlFileName;
                                File file = new File(filepath);

                                // The URL goes under the SearchFilter key and the name under the
                                // MediaInfo key, the reverse of the dated branch.
                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                                adapter.prefsEditor.putString(MediaInfo.keyName(""), HtmlFileName);
                                adapter.prefsEditor.apply();

                                // No file at the built path: a download is requested when the
                                // network is available.
                                if (!(file.exists())) {
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // The file to check is rebuilt from the name stored under the
                                    // SearchFilter key, joined to the downloads directory with the
                                    // MediaInfo text.
                                    File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                                    String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                                    File renameFile = new File(renamePdfFile);
                                    if (renameFile.exists()) {
                                        // mbsize 0, or a length different from mbsize, deletes the
                                        // file. In this undated branch the new request waits for
                                        // isNetworkAvailable.
                                        if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                            if (renameFile.exists()) {
                                                renameFile.delete();
                                            }
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        } else {
                                            // totalRows must be 2 for the viewer to open. The
                                            // first int flag goes under the SearchFilter key, and
                                            // the one applied afterwards goes under the MediaInfo
                                            // key.
                                            if (totalRows == 2) {
                                                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                adapter.prefsEditor.apply();

                                                adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                adapter.prefsEditor.apply();

                                                // Opens NewRioActivity once the stored file has
                                                // passed the size test.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                adapter.activity.startActivity(intent);
                                                return;
                                            }
                                        }
                                    } else {
                                        // The second path is missing, so the file is requested
                                        // again when online.
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    }
                                }
                            } else {
                                // Undated branch, domain without either marker: the
                                // content-not-available dialog is shown.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        } else {
                            // Undated branch, null or empty domain: the same dialog is shown.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            return;
                        }
                    }
                }
                // Type 2 follows type 1 step for step but finishes in NewRioActivity_Audio. Each
                // block is a separate if rather than an else-if chain, and this one runs only when
                // downloadId is exactly 2.
                if (downloadId == 2) {
                    // Items are looked up with the id, FileName, vId and headerSize read back from
                    // prefs, the same arguments type 1 uses.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    // The loop keeps only the final element's dates. With three items, only the
                    // third item's window is tested.
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // An empty or null item start date skips the expiry test entirely.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        // A missing end date alongside a present start date throws on replace and
                        // ends the tap silently.
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        // The end string becomes the replaced end date followed by the
                        // SearchFilter text.
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Both bounds and the current time go through the same MediaInfo pattern,
                        // so they are compared at one granularity.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // The current time must be strictly between start and end. Being equal to
                        // either bound counts as expired.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            // Expired item window: dialog, then return.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // adapter.accessLevel reflects this job's level even if the tap is refused
                    // afterwards.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    // Level 2 means the permission value has to equal this job's content id before
                    // the tap continues.
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // Any other permission value shows AntVP_Activity_Permission and stops.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // The job's start date, read from adapter.jobs, gates a second window. An
                    // empty one skips it.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // The MediaInfo text in the job dates becomes the SearchFilter text before
                        // parsing. A null endDate throws on the next line.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        // Remains false if CurrentTime is null, which counts as a failed window.
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // A failed job window only shows a toast. With downloadId 2 no later block
                        // matches, so the handler ends after it.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // The content-not-available dialog follows unless the domain is
                            // non-empty and holds at least one marker.
                            if (!(domain == null) && (!(domain.isEmpty()))) {
                                if (domain.contains(SearchFilter.keyLabel("")) || domain.contains(MediaInfo.keyName(""))) {
                                    // Both markers present: the domain is replaced by its Jsoup
                                    // text.
                                    if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                        domain = Jsoup.parse(domain).text();
                                    }
                                    // Same name layout as type 1's dated branch: SearchFilter
                                    // text, content name, MediaInfo text.
                                    String PdfFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                                    String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + PdfFileName;
                                    File file = new File(filepath);
                                    // URL and name are applied to prefs before the file lookup, so
                                    // they persist whichever way the lookup goes.
                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), PdfFileName);
                                    adapter.prefsEditor.apply();
                                    // Without the file, updateItemState is asked to fetch it,
                                    // provided the network is available.
                                    if (!(file.exists())) {
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // The file to verify comes from the downloads directory
                                        // plus the name read back under the MediaInfo key.
                                        File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                        String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                        File renameFile = new File(renamePdfFile);
                                        if (renameFile.exists()) {
                                            // A size mismatch, or mbsize 0, removes the stale copy
                                            // and requests it again. In this dated branch no
                                            // network check comes first.
                                            if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                                if (renameFile.exists()) {
                                                    renameFile.delete();
                                                }
                                                adapter.updateItemState(downloader, item);
                                            } else {
                                                // With totalRows 2, NewRioActivity_Audio opens on
                                                // the checked file. Otherwise nothing further
                                                // happens.
                                                if (totalRows == 2) {
                                                    // The flag and path values go out in one batch, and
                                                    // a second flag follows in its own apply.
                                                    adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                    adapter.prefsEditor.apply();

                                                    adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                    adapter.prefsEditor.apply();

                                                    // The target here is NewRioActivity_Audio.
                                                    // Everything it receives from this method was stored
                                                    // in prefs just above.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    adapter.activity.startActivity(intent);
                                                    return;
                                                }
                                            }
                                        } else {
                                            // The name read back from prefs gives no existing
                                            // file, so a download is requested when online.
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        }
                                    }
                                } else {
                                    // No marker in the domain: content-not-available dialog, then
                                    // return.
                                    adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    return;
                                }
                            } else {
                                // Null or empty domain: the same dialog.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        }
                    } else {
                        // Undated type 2 path: domain checks, the mirrored name layout, and reuse
                        // or fetch of the local file.
                        if (!(domain == null) && (!(domain.isEmpty()))) {
                            // The marker test accepts a domain containing either text.
                            if (domain.contains(MediaInfo.keyName("")) || domain.contains(SearchFilter.keyLabel(""))) {
                                if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                                    domain = Jsoup.parse(domain).text();
                                }
                                // Mirrored name: MediaInfo text first, SearchFilter text last,
                                // with the MediaInfo text as the path separator.
                                String PdfFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                                String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + PdfFileName;
                                File file = new File(filepath);
                                // In this branch the URL goes under the SearchFilter key and the
                                // name under the MediaInfo key.
                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                                adapter.prefsEditor.putString(MediaInfo.keyName(""), PdfFileName);
                                adapter.prefsEditor.apply();
                                // Fetch if absent and online.
                                if (!(file.exists())) {
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    // The name is read back under the SearchFilter key, the key
                                    // the name was not written under in this branch, unless the
                                    // two key sources return the same key.
                                    String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                                    String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                                    File renameFile = new File(renamePdfFile);
                                    if (renameFile.exists()) {
                                        // A wrong-sized copy is deleted. The new request here
                                        // waits for isNetworkAvailable, unlike the dated branch of
                                        // this type.
                                        if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                            if (renameFile.exists()) {
                                                renameFile.delete();
                                            }
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        } else {
                                            // Two flags and the path are written before
                                            // NewRioActivity_Audio starts. A totalRows value other
                                            // than 2 skips all of it.
                                            if (totalRows == 2) {
                                                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                adapter.prefsEditor.apply();

                                                adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                adapter.prefsEditor.apply();

                                                // Starts NewRioActivity_Audio from the undated path.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                adapter.activity.startActivity(intent);
                                                return;
                                            }
                                        }
                                    } else {
                                        // Missing second path: a download is requested if online.
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    }
                                }
                            } else {
                                // Undated type 2, unmarked domain: dialog and return.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        } else {
                            // Undated type 2, empty domain: dialog and return.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            return;
                        }
                    }
                }
                // Type 3 ends in DisplayImage. Unlike types 1 and 2, it adds a view quota check
                // and leaves silently when the domain is missing or unmarked.
                if (downloadId == 3) {
                    // Item lookup with the same four arguments as the other types, so all six
                    // blocks test the same item window.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    // Only the last item's dates survive the loop. An empty result skips the
                    // expiry test.
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // The expiry test runs only when the item has a start date.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        // The SearchFilter suffix is added to the end bound alone.
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // A bound that does not parse throws ParseException and ends the tap
                        // through the outer catch.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Open interval: the tap passes only when the current time is after start
                        // and before end.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // The access level is queried with accessId, FileName and vId read back from
                    // prefs, and kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        // At level 2 the permission value must equal generalContentId.
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // The job's own window is tested only when its start date is present.
                    // Otherwise the undated branch runs the quota and file steps.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Job dates have the MediaInfo text swapped for the SearchFilter text
                        // before parsing.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            // The window test is delegated to adapter.isWithinRange.
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // A failed window only shows a toast. No later block matches 3, so the
                        // handler ends.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // The quota ids are read from prefs as longs (key, user, group) plus a
                            // name string, defaulting to 0 and null.
                            long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                            long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            // The limit query is keyed by viewsKey and viewsName. The count and
                            // extra-views queries are keyed by generalContentId, with viewsKey
                            // last. getMbSize is the second argument of all three.
                            long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                            long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            // The tap is refused once the count reaches the limit plus any extra
                            // views. A limit of 5 with 2 extra allows counts 0 to 6 and refuses 7.
                            // With no extra views, a count of 5 is refused.
                            if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // No domain: the tap ends with no message, unlike types 1 and 2, which
                            // show a dialog.
                            if (domain == null || domain.isEmpty()) {
                                return;
                            }
                            // Neither marker: also a silent end.
                            if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                                return;
                            }
                            // Both markers present: the domain becomes its Jsoup text.
                            if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                domain = Jsoup.parse(domain).text();
                            }
                            // Local name is SearchFilter text, content name, MediaInfo text,
                            // placed under the downloads directory.
                            String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                            String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                            File file = new File(filepath);
                            // URL and name are stored and applied before the existence test.
                            adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                            adapter.prefsEditor.apply();
                            // The file is absent, so it is fetched when the network is available.
                            if (!(file.exists())) {
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            } else {
                                File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // The size check uses the name read back under the MediaInfo key,
                                // not contentFileName directly.
                                String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                File renameFile = new File(renamePdfFile);
                                if (renameFile.exists()) {
                                    // A length different from mbsize, or mbsize 0, deletes the
                                    // copy and requests a new one when online.
                                    if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                        if (renameFile.exists()) {
                                            renameFile.delete();
                                        }
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // The viewer opens only for a size-matching file and
                                        // totalRows 2.
                                        if (totalRows == 2) {
                                            // PdfData is the text after the last occurrence of the
                                            // MediaInfo text in the path. If that occurrence is at
                                            // index 20, the result starts at index 21. If the text
                                            // is absent, lastIndexOf gives -1 and the whole path
                                            // is kept.
                                            String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                            // Content name, trailing segment and full path under
                                            // two keys are applied together.
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), PdfData);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                            adapter.prefsEditor.apply();

                                            // One more int set to 1 is applied on its own, just
                                            // before the activity starts.
                                            adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                            adapter.prefsEditor.apply();

                                            // DisplayImage opens only after the size check has
                                            // passed and totalRows was 2.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                            adapter.activity.startActivity(intent);
                                            return;
                                        }
                                    }
                                } else {
                                    // The second path is missing, so a download is requested when
                                    // online.
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Undated type 3: the quota ids are read with the two key sources swapped
                        // relative to the dated branch, and the same quota rule follows.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        // Same three queries in the same argument order as the dated branch.
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Same threshold: count at or above limit plus extra refuses the tap. With
                        // limit 3, extra 0 and count 3, the toast is shown.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end when there is no domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end when neither marker is present.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            domain = Jsoup.parse(domain).text();
                        }
                        // Mirrored name: MediaInfo text, content name, SearchFilter text, with the
                        // MediaInfo text between directory and name.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        // URL under the SearchFilter key and name under the MediaInfo key in this
                        // branch.
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Absent file: fetch when online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // The name is read back under the SearchFilter key to form the path
                            // that is verified.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // A size mismatch or mbsize 0 deletes and re-requests, gated on
                                // the network check.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 is required before DisplayImage opens.
                                    if (totalRows == 2) {
                                        // The trailing segment starts after the last SearchFilter
                                        // text this time. A -1 from lastIndexOf keeps the full
                                        // string.
                                        String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), PdfData);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        // Final int flag, applied separately, before the activity
                                        // starts.
                                        adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Opens DisplayImage from the undated branch.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                        adapter.activity.startActivity(intent);
                                        return;
                                    }
                                }
                            } else {
                                // Second path missing: download when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
                // Type 4 opens DisplayPDF and has the same quota and silent exits as type 3. Only
                // its level-2 permission message differs.
                if (downloadId == 4) {
                    // Same item lookup as the other types.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // The item window applies only when the last item carries a start date.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        // The end bound gets the SearchFilter suffix before parsing.
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Parsing failures end the tap through the outer catch without a message.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Start and end are both exclusive in this test.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // The level is stored on the adapter and in getId.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        // The permission value is compared with the job's content id.
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        if (!(generalContentId == getMbSize2)) {
                            // Type 4 uses MainActivity_Do_not_have_permission_play here, where the
                            // other types use AntVP_Activity_Permission.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }
                    }

                    // An empty job start date sends control to the undated branch.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Both job dates have the MediaInfo text replaced by the SearchFilter
                        // text. A null endDate throws.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            // The window result comes from adapter.isWithinRange.
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // Failure only shows a toast, and no later block matches downloadId 4.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Quota ids come from prefs, with 0 or null defaults.
                            long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                            long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            // Limit, count and extra views all take getMbSize as their second
                            // argument.
                            long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                            long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            // Refused when the count is at or above the limit plus extras. With
                            // limit 10 and extra 0, the tenth recorded view already blocks the
                            // tap.
                            if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // No domain: silent end.
                            if (domain == null || domain.isEmpty()) {
                                return;
                            }
                            // Neither marker: silent end.
                            if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                                return;
                            }
                            // Both markers: the domain becomes its Jsoup text.
                            if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                domain = Jsoup.parse(domain).text();
                            }
                            // SearchFilter text, content name, MediaInfo text make the local name.
                            String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                            String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                            File file = new File(filepath);
                            // URL and name are applied before the file lookup.
                            adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                            adapter.prefsEditor.apply();
                            // Fetch when absent and online.
                            if (!(file.exists())) {
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            } else {
                                File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // The name read back under the MediaInfo key decides which file is
                                // verified.
                                String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                File renameFile = new File(renamePdfFile);
                                if (renameFile.exists()) {
                                    // A length mismatch, or mbsize 0, triggers delete and
                                    // re-request when online.
                                    if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                        if (renameFile.exists()) {
                                            renameFile.delete();
                                        }
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // Only totalRows 2 leads to DisplayPDF.
                                        if (totalRows == 2) {
                                            // The segment after the last MediaInfo text, or the
                                            // whole path when the text is absent.
                                            String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), PdfData);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                            adapter.prefsEditor.apply();

                                            // The last flag is applied separately before launch.
                                            adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                            adapter.prefsEditor.apply();

                                            // DisplayPDF starts, and the handler returns right
                                            // after.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                            adapter.activity.startActivity(intent);
                                            return;
                                        }
                                    }
                                } else {
                                    // Second path missing: request when online.
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Undated type 4: quota ids are read with the key sources swapped.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        // The limit query takes viewsName, and the count and extra queries take
                        // viewsKey last.
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // At or above limit plus extra views, the expiry toast is shown and the
                        // tap ends.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end on an empty domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end when no marker is present.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            domain = Jsoup.parse(domain).text();
                        }
                        // Mirrored name layout with MediaInfo text first.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        // URL under the SearchFilter key and name under the MediaInfo key.
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Absent file: fetch if online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // The name is read back under the SearchFilter key for the file that
                            // is verified.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates the viewer.
                                    if (totalRows == 2) {
                                        // The segment after the last SearchFilter text. If the
                                        // text is absent, the full path is kept.
                                        String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), PdfData);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        // Separate apply of the final int flag.
                                        adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Opens DisplayPDF from the undated branch.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                        adapter.activity.startActivity(intent);
                                        return;
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
                // Type 5 opens DisplayHTMLContent. Before starting it, the block ends any previous
                // HTML session and starts a new one through DownloadAdapter2's static fields.
                if (downloadId == 5) {
                    // Same item lookup and last-item window as the other types.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // A present item start date triggers the expiry test.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Bounds are parsed with the MediaInfo pattern, and a mismatch throws into
                        // the outer catch.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Strictly inside the window, or the expiry dialog follows.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // Level from queryAccessLevel, also kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        // At level 2 the permission value has to equal generalContentId.
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // A job start date is needed for the dated branch. Otherwise the undated
                    // branch runs.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Job dates have the MediaInfo text replaced by the SearchFilter text
                        // before parsing.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            // isWithinRange decides the job window.
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // A failed window only shows a toast. No later block matches 5.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Quota ids are read from prefs.
                            long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                            long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            // The three quota queries share getMbSize, viewsUser and viewsGroup.
                            long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                            long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            // Refused at or above limit plus extras. A limit of 4 with 1 extra
                            // refuses a count of 5.
                            if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // No domain: silent end.
                            if (domain == null || domain.isEmpty()) {
                                return;
                            }
                            // No marker: silent end.
                            if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                                return;
                            }
                            if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                domain = Jsoup.parse(domain).text();
                            }
                            // Local name built from SearchFilter text, content name and MediaInfo
                            // text.
                            String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                            String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                            File file = new File(filepath);
                            // URL and name are applied before the lookup.
                            adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                            adapter.prefsEditor.apply();
                            // Fetch when absent and online.
                            if (!(file.exists())) {
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            } else {
                                // The verified file uses the name read back under the MediaInfo
                                // key.
                                File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                File renameFile = new File(renamePdfFile);
                                if (renameFile.exists()) {
                                    // A size mismatch or mbsize 0 leads to delete and re-request
                                    // when online.
                                    if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                        if (renameFile.exists()) {
                                            renameFile.delete();
                                        }
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // totalRows 2 gates the session and viewer steps. Nothing
                                        // happens otherwise.
                                        if (totalRows == 2) {
                                            // currentToken is static, so this path is shared by
                                            // every adapter and listener. It is set before any
                                            // session call, even when no session ends up starting.
                                            DownloadAdapter2.currentToken = renameFile.toString();
                                            // close a previously opened HTML session before starting a new one
                                            if (DownloadAdapter2.enabled) {
                                                // enabled is cleared before endHtmlSession runs, so
                                                // the flag already reads false while the old session
                                                // is being ended.
                                                DownloadAdapter2.enabled = false;
                                                adapter.endHtmlSession();
                                            }
                                            // The viewer opens only when enabled is false and
                                            // startHtmlSession returns true. If the session does
                                            // not start, no prefs are written and no activity
                                            // opens.
                                            if (!DownloadAdapter2.enabled && adapter.startHtmlSession()) {
                                                // The session key from the adapter is stored in
                                                // prefs with the rest of this batch.
                                                String sessionKey = adapter.getHtmlSessionKey();
                                                // HtmlData is the path text after the last MediaInfo
                                                // text, or the whole path when that text is absent.
                                                String HtmlData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), sessionKey);
                                                // A boolean true goes into prefs alongside the key,
                                                // name, segment and path.
                                                adapter.prefsEditor.putBoolean(MediaInfo.keyName(""), true);
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), HtmlData);
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                adapter.prefsEditor.apply();
                                                // enabled is set only after the batch is applied.
                                                // The next tap on any row then ends this session
                                                // first.
                                                DownloadAdapter2.enabled = true;
                                                // The final int flag is applied on its own, just
                                                // before launch.
                                                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                adapter.prefsEditor.apply();

                                                // No return follows, but for downloadId 5 nothing
                                                // else runs after the activity starts.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        }
                                    }
                                } else {
                                    // Second path missing: request when online.
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Undated type 5: quota ids are read with the key sources swapped.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Same quota threshold as the dated branch.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // No marker in the domain: silent end.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            domain = Jsoup.parse(domain).text();
                        }
                        // Mirrored name with MediaInfo text first and SearchFilter text last.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        // URL under the SearchFilter key and name under the MediaInfo key.
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // The name read back under the SearchFilter key forms the verified
                            // path.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and request again when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 is required for the session and the viewer.
                                    if (totalRows == 2) {
                                        // Static token set to the verified path before the session
                                        // calls.
                                        DownloadAdapter2.currentToken = renameFile.toString();
                                        // close a previously opened HTML session before starting a new one
                                        if (DownloadAdapter2.enabled) {
                                            // Clears the shared flag before ending the earlier
                                            // session.
                                            DownloadAdapter2.enabled = false;
                                            adapter.endHtmlSession();
                                        }
                                        // Viewer and prefs writes depend on startHtmlSession
                                        // returning true.
                                        if (!DownloadAdapter2.enabled && adapter.startHtmlSession()) {
                                            String sessionKey = adapter.getHtmlSessionKey();
                                            // Segment after the last SearchFilter text this time.
                                            String HtmlData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), sessionKey);
                                            // The boolean true is stored under the SearchFilter
                                            // key in this branch.
                                            adapter.prefsEditor.putBoolean(SearchFilter.keyLabel(""), true);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), HtmlData);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                            adapter.prefsEditor.apply();
                                            // Marks the session as open for the next tap.
                                            DownloadAdapter2.enabled = true;
                                            adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                            adapter.prefsEditor.apply();

                                            // Opens DisplayHTMLContent from the undated branch.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
                // Type 6 opens DisplayTextDocuments. It is the only type that returns right after
                // a failed job window.
                if (downloadId == 6) {
                    // Same item lookup as the other types.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Expiry test only when the last item has a start date.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Unparseable bounds end the tap through the outer catch.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Exclusive bounds. Equal to start or end counts as expired.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // The access level is also stored on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        if (!(generalContentId == getMbSize2)) {
                            // The permission value differs from the content id, so the dialog is
                            // shown and the tap stops.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Dated branch when the job has a start date, undated branch otherwise.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Job dates have the MediaInfo text swapped for the SearchFilter text. A
                        // null endDate throws.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            // adapter.isWithinRange decides the result.
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            // Unlike types 1 to 5, type 6 returns straight after the validity
                            // toast.
                            return;
                        }
                        // Quota ids are read from prefs.
                        long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                        // Limit keyed by viewsKey and viewsName. Count and extras keyed by
                        // generalContentId.
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // At or above limit plus extras, the views-expired toast is shown and the
                        // tap ends.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end without a domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end without a marker.
                        if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                            return;
                        }
                        if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                            Jsoup.parse(domain).text();
                        }
                        // Local name is SearchFilter text, content name, MediaInfo text.
                        String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                        File file = new File(filepath);
                        // URL and name are applied before the file lookup.
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Fetch when absent and online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the MediaInfo key for the verified file.
                            String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // A size mismatch or mbsize 0 deletes the file and re-requests it
                                // when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates the viewer.
                                    if (totalRows == 2) {
                                        // TextData is the path segment after the last MediaInfo
                                        // text, or the full path when that text is absent.
                                        String TextData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                        // Name, segment and path under two keys are applied
                                        // together.
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), TextData);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        // Final int flag, applied before launch.
                                        adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                        adapter.prefsEditor.apply();

                                        // DisplayTextDocuments starts. This is the last step of
                                        // the dated type 6 path.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    } else {
                        // Undated type 6 goes straight to the quota step, with the key sources
                        // swapped.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        // Same three quota queries and arguments as the dated branch.
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // At or above limit plus extras, the tap is refused with a toast.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end on an empty domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end when neither marker appears.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            Jsoup.parse(domain).text();
                        }
                        // Mirrored name with MediaInfo text first.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        // URL under the SearchFilter key and name under the MediaInfo key.
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Absent file: fetch if online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the SearchFilter key for the verified path.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 is required before the viewer opens.
                                    if (totalRows == 2) {
                                        // Segment after the last SearchFilter text.
                                        String TextData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), TextData);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        // Final flag applied on its own.
                                        adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Opens DisplayTextDocuments from the undated branch.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
            } else {
                // Branch for a non-zero lookupIntByThreeIds result. The display checks are skipped
                // and the registration test comes first. Everything after that matches the display
                // branch.
                String prefsUUID = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                // Same choice of identifier: the stored value unless null or matching the
                // MediaInfo pattern, otherwise the secure setting.
                String App_Uuid = (prefsUUID != null && !(prefsUUID.matches(MediaInfo.keyName(""))))
                        ? prefsUUID : Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(), SearchFilter.keyLabel(""));
                // Registered id for the same three preference ids.
                String regId = db.lookupRegisteredId(prefString0, prefString1, prefString2);
                // Full regular-expression match of App_Uuid against regId. A null on either side
                // throws into the outer catch.
                if (!(App_Uuid.matches(regId))) {
                    // A non-empty registered id that did not match leads to the DeRegister and
                    // Register message.
                    if (regId != null && !regId.isEmpty()) {
                        // The message places the queryString result between the DeRegister and
                        // Register texts.
                        String testcon = db.queryString(prefString0, prefString1, prefString2);
                        String msg = new StringBuilder().insert(0, adapter.resources.getString(R.string.Content_Adapter_DeRegister)).append(testcon).append(adapter.resources.getString(R.string.Content_Adapter_Register)).toString();
                        adapter.showMessageDialog(msg);
                        return;
                    }
                    // Empty registered id with a non-empty App_Uuid: the detail page text is shown
                    // and the tap ends.
                    String msg = adapter.resources.getString(R.string.Content_Adapter_Detail_Page);
                    adapter.showMessageDialog(msg);
                    return;
                }

                // Job values are read again from adapter.jobs at position. This branch repeats the
                // display branch's preference writes in the same order.
                long generalContentId = adapter.jobs.get(position).getGeneralContentId();
                String domain = adapter.jobs.get(position).getDomain();
                String url = adapter.jobs.get(position).getUrl();
                long fileLength = adapter.jobs.get(position).getFileLength();
                String hash = adapter.jobs.get(position).getHash();
                String filename = adapter.jobs.get(position).getFilename();
                String mimeType = adapter.jobs.get(position).getMimeType();
                String startDate = adapter.jobs.get(position).getStartDate();
                String endDate = adapter.jobs.get(position).getEndDate();
                // Stored as text, so it is converted with String.valueOf.
                String fileSize = String.valueOf(adapter.jobs.get(position).getFileSize());
                // Has to be numeric for the later parseLong to succeed.
                String generalcontentName = adapter.jobs.get(position).getGeneralContentName();
                // First batch: content id and name, applied before any further check.
                adapter.prefsEditor.putLong(MediaInfo.keyName(""), generalContentId);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                adapter.prefsEditor.apply();
                adapter.jobs.get(position).getSysGeneralContentId();
                adapter.jobs.get(position).getLocalUri();
                adapter.jobs.get(position).getCategory();
                adapter.jobs.get(position).getVersion();
                // Chooses among the six blocks below. A value of 0 is refused, and values above 6
                // reach none of them.
                int downloadId = adapter.jobs.get(position).getDownloadIdNumber();
                adapter.jobs.get(position).getCreatedDate();
                adapter.jobs.get(position).getModifiedDate();
                int redirects = adapter.jobs.get(position).getRedirects();
                int retryAfter = adapter.jobs.get(position).getRetryAfter();
                adapter.jobs.get(position).getDroCount();
                int completeRows = adapter.jobs.get(position).getCompleteRows();
                int progress = adapter.jobs.get(position).getProgressPercent();
                int ImageValid = adapter.jobs.get(position).getImageValid();
                int sha256hash = adapter.jobs.get(position).getSha256Hash();
                int chainLength = adapter.jobs.get(position).getChainLength();
                long sourceSailsId = adapter.jobs.get(position).getSourceSailsId();
                // A size-matching file opens a viewer only when this equals 2.
                int totalRows = adapter.jobs.get(position).getTotalRows();

                // Second batch of job values, visible to reads in this method as soon as apply
                // returns.
                adapter.prefsEditor.putLong(MediaInfo.keyName(""), sourceSailsId);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), chainLength);
                adapter.prefsEditor.putInt(MediaInfo.keyName(""), sha256hash);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), fileSize);
                adapter.prefsEditor.apply();

                // Free space is measured on the downloads directory that holds the content files.
                File path = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                StatFs stat = new StatFs(path.getPath());
                // Block size times available blocks, for example 4096 × 10,000 = 40,960,000 bytes.
                long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                long PdfMbSize = fileLength;
                // A non-zero file length at or above the free bytes is refused with the warning
                // toast.
                if ((PdfMbSize != 0) && (PdfMbSize >= bytesAvailable)) {
                    FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Content_In_Device), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                    return;
                }
                long mbsize;

                // Second key for the expected-size lookup and the quota queries.
                long getMbSize = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                try {
                    // Expected byte length of a reusable local copy.
                    mbsize = db.lookupLongByTwoIds(generalContentId, getMbSize);
                } catch (Exception e) {
                    // A failed lookup gives mbsize 0, which forces re-download in every block.
                    mbsize = 0;
                    e.printStackTrace();
                }

                // Here the zero test reads downloadId directly.
                if (downloadId == 0) {
                    FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Econtent), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                    return;
                }

                // Starts as the raw job URL and may be rewritten next.
                String b_url = url;
                if (b_url != null && !(b_url.isEmpty())) {
                    if (b_url.contains(SearchFilter.keyLabel(""))) {
                        // Regular-expression replace, run only when the URL contains the
                        // SearchFilter text.
                        b_url = b_url.replaceAll(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                    }
                }
                // Third batch: job values plus the possibly rewritten URL.
                adapter.prefsEditor.putInt(MediaInfo.keyName(""), progress);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), ImageValid);
                adapter.prefsEditor.putString(MediaInfo.keyName(""), filename);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), mimeType);
                adapter.prefsEditor.putString(MediaInfo.keyName(""), hash);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), completeRows);
                adapter.prefsEditor.putInt(MediaInfo.keyName(""), redirects);
                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), retryAfter);
                adapter.prefsEditor.putLong(MediaInfo.keyName(""), generalContentId);
                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), domain);
                adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                adapter.prefsEditor.apply();

                // A non-numeric content name throws NumberFormatException, and the outer catch
                // ends the tap.
                if (generalcontentName != null && !(generalcontentName.isEmpty())) {
                    // The parsed content id is stored as a long under a SearchFilter key.
                    long contentId = Long.parseLong(generalcontentName);
                    adapter.prefsEditor.putLong(SearchFilter.keyLabel(""), contentId);
                    adapter.prefsEditor.apply();
                }
                // The ids for the content queries are read back from prefs, with 0 or null
                // defaults.
                long id = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                long vId = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                long accessId = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                String FileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                long headerSize = adapter.prefs.getLong(MediaInfo.keyName(""), 0);

                // Type 1 of the non-display branch: same steps as the display branch's type 1,
                // ending in NewRioActivity.
                if (downloadId == 1) {
                    // Only the last item's dates are kept after the loop.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Item expiry test when a start date is present.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // Parse errors end the tap through the outer catch.
                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Both bounds exclusive.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }
                    // Level stored on the adapter as well as in getId.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // At level 2, a permission value other than the content id shows the
                        // dialog.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Job window when its start date is set.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        // The MediaInfo text in the job dates is replaced by the SearchFilter text
                        // before parsing.
                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // Toast only, with no return. Nothing later matches downloadId 1.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // The domain must be non-empty and marked, or the
                            // content-not-available dialog follows.
                            if (!(domain == null) && (!(domain.isEmpty()))) {
                                if (domain.contains(SearchFilter.keyLabel("")) || domain.contains(MediaInfo.keyName(""))) {
                                    if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                        domain = Jsoup.parse(domain).text();
                                    }

                                    // Local name from SearchFilter text, content name and
                                    // MediaInfo text.
                                    String HtmlFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                                    String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + HtmlFileName;
                                    File file = new File(filepath);

                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), HtmlFileName);
                                    adapter.prefsEditor.apply();

                                    // Fetch when absent and online.
                                    if (!(file.exists())) {
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        // The verified file comes from the name read back under
                                        // the MediaInfo key.
                                        String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                        String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                        File renameFile = new File(renamePdfFile);
                                        if (renameFile.exists()) {
                                            // Wrong size or mbsize 0: delete and re-request, with
                                            // no network check in this dated branch.
                                            if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                                if (renameFile.exists()) {
                                                    renameFile.delete();
                                                }
                                                adapter.updateItemState(downloader, item);
                                            } else {
                                                // totalRows 2 opens NewRioActivity.
                                                if (totalRows == 2) {
                                                    adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                    adapter.prefsEditor.apply();

                                                    adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                    adapter.prefsEditor.apply();

                                                    // Launch after both flag batches are applied.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                    adapter.activity.startActivity(intent);
                                                    return;
                                                }
                                            }
                                        } else {
                                            // Second path missing: request when online.
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        }
                                    }
                                } else {
                                    // Unmarked domain: dialog, then return.
                                    adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    return;
                                }
                            } else {
                                // Empty domain: dialog, then return.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        }
                    } else {
                        // Undated type 1: mirrored keys and name layout.
                        if (!(domain == null) && (!(domain.isEmpty()))) {
                            if (domain.contains(MediaInfo.keyName("")) || domain.contains(SearchFilter.keyLabel(""))) {
                                if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                                    domain = Jsoup.parse(domain).text();
                                }

                                // MediaInfo text, content name, SearchFilter text.
                                String HtmlFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                                String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + HtmlFileName;
                                File file = new File(filepath);

                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                                adapter.prefsEditor.putString(MediaInfo.keyName(""), HtmlFileName);
                                adapter.prefsEditor.apply();

                                // Fetch when absent and online.
                                if (!(file.exists())) {
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    // Name read back under the SearchFilter key.
                                    String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                                    String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                                    File renameFile = new File(renamePdfFile);
                                    if (renameFile.exists()) {
                                        // Wrong size or mbsize 0: delete and re-request when
                                        // online.
                                        if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                            if (renameFile.exists()) {
                                                renameFile.delete();
                                            }
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        } else {
                                            // totalRows 2 is needed before NewRioActivity opens.
                                            if (totalRows == 2) {
                                                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                adapter.prefsEditor.apply();

                                                adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                adapter.prefsEditor.apply();

                                                // Opens NewRioActivity from the undated path.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                adapter.activity.startActivity(intent);
                                                return;
                                            }
                                        }
                                    } else {
                                        // Second path missing: request when online.
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    }
                                }
                            } else {
                                // Unmarked domain: dialog.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        } else {
                            // Empty domain: dialog.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            return;
                        }
                    }
                }
                // Type 2 of the non-display branch, ending in NewRioActivity_Audio.
                if (downloadId == 2) {
                    // Same item lookup, keeping only the last item's dates.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Item expiry test when a start date exists.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Exclusive window test.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // Level kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // Permission value mismatch at level 2 stops the tap.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Dated job window when its start date is set.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // Toast only. Nothing later matches downloadId 2.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // A marked, non-empty domain is required, or the dialog follows.
                            if (!(domain == null) && (!(domain.isEmpty()))) {
                                if (domain.contains(SearchFilter.keyLabel("")) || domain.contains(MediaInfo.keyName(""))) {
                                    if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                        domain = Jsoup.parse(domain).text();
                                    }
                                    // Local name built in the dated layout.
                                    String PdfFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                                    String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + PdfFileName;
                                    File file = new File(filepath);
                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), PdfFileName);
                                    adapter.prefsEditor.apply();
                                    // Fetch when absent and online.
                                    if (!(file.exists())) {
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                        // The name read back under the MediaInfo key forms the
                                        // verified path.
                                        String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                        String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                        File renameFile = new File(renamePdfFile);
                                        if (renameFile.exists()) {
                                            // Wrong size or mbsize 0: delete and request again
                                            // without a network check.
                                            if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                                if (renameFile.exists()) {
                                                    renameFile.delete();
                                                }
                                                adapter.updateItemState(downloader, item);
                                            } else {
                                                // totalRows 2 opens NewRioActivity_Audio.
                                                if (totalRows == 2) {
                                                    adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                    adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                    adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                    adapter.prefsEditor.apply();

                                                    adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                    adapter.prefsEditor.apply();

                                                    // Launch after the flag batches.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    adapter.activity.startActivity(intent);
                                                    return;
                                                }
                                            }
                                        } else {
                                            // Second path missing: request when online.
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        }
                                    }
                                } else {
                                    // Unmarked domain: dialog.
                                    adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    return;
                                }
                            } else {
                                // Empty domain: dialog.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        }
                    } else {
                        // Undated type 2 with mirrored keys.
                        if (!(domain == null) && (!(domain.isEmpty()))) {
                            if (domain.contains(MediaInfo.keyName("")) || domain.contains(SearchFilter.keyLabel(""))) {
                                if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                                    domain = Jsoup.parse(domain).text();
                                }
                                // Mirrored name layout.
                                String PdfFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                                String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + PdfFileName;
                                File file = new File(filepath);
                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                                adapter.prefsEditor.putString(MediaInfo.keyName(""), PdfFileName);
                                adapter.prefsEditor.apply();
                                // Fetch when absent and online.
                                if (!(file.exists())) {
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    // Name read back under the SearchFilter key.
                                    String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                                    String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                                    File renameFile = new File(renamePdfFile);
                                    if (renameFile.exists()) {
                                        // Wrong size or mbsize 0: delete and re-request when
                                        // online.
                                        if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                            if (renameFile.exists()) {
                                                renameFile.delete();
                                            }
                                            if (adapter.isNetworkAvailable() == true) {
                                                adapter.updateItemState(downloader, item);
                                            }
                                        } else {
                                            // totalRows 2 is required for the viewer.
                                            if (totalRows == 2) {
                                                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                adapter.prefsEditor.apply();

                                                adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                                adapter.prefsEditor.apply();

                                                // Opens NewRioActivity_Audio from the undated path.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                adapter.activity.startActivity(intent);
                                                return;
                                            }
                                        }
                                    } else {
                                        // Second path missing: request when online.
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    }
                                }
                            } else {
                                // Unmarked domain: dialog.
                                adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                return;
                            }
                        } else {
                            // Empty domain: dialog.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            return;
                        }
                    }
                }
                // Type 3 of the non-display branch: quota check and DisplayImage, with silent
                // exits on a bad domain.
                if (downloadId == 3) {
                    // Same item lookup.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Item expiry test when a start date exists.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Exclusive window.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // Level kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // Permission value mismatch at level 2 stops the tap.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Dated job window.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // Toast only. Nothing later matches 3.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Quota ids from prefs.
                            long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                            long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                            long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            // Refused at or above limit plus extras. A limit of 2 with 3 extra
                            // allows counts 0 to 4.
                            if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent end without a domain.
                            if (domain == null || domain.isEmpty()) {
                                return;
                            }
                            // Silent end without a marker.
                            if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                                return;
                            }
                            if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                domain = Jsoup.parse(domain).text();
                            }
                            // Dated name layout.
                            String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                            String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                            File file = new File(filepath);
                            adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                            adapter.prefsEditor.apply();
                            // Fetch when absent and online.
                            if (!(file.exists())) {
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            } else {
                                File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // Name read back under the MediaInfo key.
                                String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                File renameFile = new File(renamePdfFile);
                                if (renameFile.exists()) {
                                    // Wrong size or mbsize 0: delete and re-request when online.
                                    if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                        if (renameFile.exists()) {
                                            renameFile.delete();
                                        }
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // totalRows 2 gates DisplayImage.
                                        if (totalRows == 2) {
                                            // Segment after the last MediaInfo text, or the full
                                            // path.
                                            String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), PdfData);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                            adapter.prefsEditor.apply();

                                            adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                            adapter.prefsEditor.apply();

                                            // Launch after the flag batches.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                            adapter.activity.startActivity(intent);
                                            return;
                                        }
                                    }
                                } else {
                                    // Second path missing: request when online.
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Undated type 3: quota ids with swapped key sources.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Same threshold rule.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end without a domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end without a marker.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            domain = Jsoup.parse(domain).text();
                        }
                        // Mirrored name layout.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Fetch when absent and online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the SearchFilter key.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates the viewer.
                                    if (totalRows == 2) {
                                        // Segment after the last SearchFilter text.
                                        String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), PdfData);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Opens DisplayImage from the undated path.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                        adapter.activity.startActivity(intent);
                                        return;
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
                // Type 4 of the non-display branch: quota check and DisplayPDF.
                if (downloadId == 4) {
                    // Same item lookup.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Item expiry test when a start date exists.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Exclusive window.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // Level kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        if (!(generalContentId == getMbSize2)) {
                            // As in the display branch, type 4 shows the play-permission text
                            // here.
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }
                    }

                    // Dated job window.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // Toast only. Nothing later matches 4.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Quota ids from prefs.
                            long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                            long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                            long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            // Refused at or above limit plus extras.
                            if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent end without a domain.
                            if (domain == null || domain.isEmpty()) {
                                return;
                            }
                            // Silent end without a marker.
                            if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                                return;
                            }
                            if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                domain = Jsoup.parse(domain).text();
                            }
                            // Dated name layout.
                            String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                            String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                            File file = new File(filepath);
                            adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                            adapter.prefsEditor.apply();
                            // Fetch when absent and online.
                            if (!(file.exists())) {
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            } else {
                                File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // Name read back under the MediaInfo key.
                                String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                File renameFile = new File(renamePdfFile);
                                if (renameFile.exists()) {
                                    // Wrong size or mbsize 0: delete and re-request when online.
                                    if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                        if (renameFile.exists()) {
                                            renameFile.delete();
                                        }
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // totalRows 2 gates DisplayPDF.
                                        if (totalRows == 2) {
                                            // Segment after the last MediaInfo text.
                                            String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), PdfData);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                            adapter.prefsEditor.apply();

                                            adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                            adapter.prefsEditor.apply();

                                            // Launch after the flag batches.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                            adapter.activity.startActivity(intent);
                                            return;
                                        }
                                    }
                                } else {
                                    // Second path missing: request when online.
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Undated type 4: quota ids with swapped key sources.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Same threshold rule.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end without a domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end without a marker.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            domain = Jsoup.parse(domain).text();
                        }
                        // Mirrored name layout.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Fetch when absent and online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the SearchFilter key.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates the viewer.
                                    if (totalRows == 2) {
                                        // Segment after the last SearchFilter text.
                                        String PdfData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), PdfData);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Opens DisplayPDF from the undated path.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                        adapter.activity.startActivity(intent);
                                        return;
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
                // Type 5 of the non-display branch: quota check, HTML session hand-over and
                // DisplayHTMLContent.
                if (downloadId == 5) {
                    // Same item lookup.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Item expiry test when a start date exists.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Exclusive window.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // Level kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // Permission value mismatch at level 2 stops the tap.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Dated job window.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        // Toast only. Nothing later matches 5.
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                        } else {
                            // Quota ids from prefs.
                            long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                            long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                            String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                            long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                            // Refused at or above limit plus extras.
                            if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Silent end without a domain.
                            if (domain == null || domain.isEmpty()) {
                                return;
                            }
                            // Silent end without a marker.
                            if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                                return;
                            }
                            if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                                domain = Jsoup.parse(domain).text();
                            }
                            // Dated name layout.
                            String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                            String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                            File file = new File(filepath);
                            adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                            adapter.prefsEditor.apply();
                            // Fetch when absent and online.
                            if (!(file.exists())) {
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            } else {
                                File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // Name read back under the MediaInfo key.
                                String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                                String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                                File renameFile = new File(renamePdfFile);
                                if (renameFile.exists()) {
                                    // Wrong size or mbsize 0: delete and re-request when online.
                                    if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                        if (renameFile.exists()) {
                                            renameFile.delete();
                                        }
                                        if (adapter.isNetworkAvailable() == true) {
                                            adapter.updateItemState(downloader, item);
                                        }
                                    } else {
                                        // totalRows 2 gates the session and viewer.
                                        if (totalRows == 2) {
                                            // Shared static token set to the verified path.
                                            DownloadAdapter2.currentToken = renameFile.toString();
                                            // close a previously opened HTML session before starting a new one
                                            if (DownloadAdapter2.enabled) {
                                                // Flag cleared before the earlier session is ended.
                                                DownloadAdapter2.enabled = false;
                                                adapter.endHtmlSession();
                                            }
                                            // Continues only if startHtmlSession returns true.
                                            if (!DownloadAdapter2.enabled && adapter.startHtmlSession()) {
                                                String sessionKey = adapter.getHtmlSessionKey();
                                                // Segment after the last MediaInfo text.
                                                String HtmlData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), sessionKey);
                                                adapter.prefsEditor.putBoolean(MediaInfo.keyName(""), true);
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), HtmlData);
                                                adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                                adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                                adapter.prefsEditor.apply();
                                                // Marks a session as open for the next tap.
                                                DownloadAdapter2.enabled = true;
                                                adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                                adapter.prefsEditor.apply();

                                                // Opens DisplayHTMLContent.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        }
                                    }
                                } else {
                                    // Second path missing: request when online.
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                }
                            }
                        }
                    } else {
                        // Undated type 5: quota ids with swapped key sources.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Same threshold rule.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end without a domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end without a marker.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            domain = Jsoup.parse(domain).text();
                        }
                        // Mirrored name layout.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Fetch when absent and online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the SearchFilter key.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates the session steps.
                                    if (totalRows == 2) {
                                        // Static token set before the session calls.
                                        DownloadAdapter2.currentToken = renameFile.toString();
                                        // close a previously opened HTML session before starting a new one
                                        if (DownloadAdapter2.enabled) {
                                            // Shared flag cleared before ending the earlier
                                            // session.
                                            DownloadAdapter2.enabled = false;
                                            adapter.endHtmlSession();
                                        }
                                        // The viewer depends on startHtmlSession returning true.
                                        if (!DownloadAdapter2.enabled && adapter.startHtmlSession()) {
                                            String sessionKey = adapter.getHtmlSessionKey();
                                            // Segment after the last SearchFilter text.
                                            String HtmlData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), sessionKey);
                                            adapter.prefsEditor.putBoolean(SearchFilter.keyLabel(""), true);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), HtmlData);
                                            adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                            adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                            adapter.prefsEditor.apply();
                                            // Session marked open.
                                            DownloadAdapter2.enabled = true;
                                            adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                            adapter.prefsEditor.apply();

                                            // Opens DisplayHTMLContent from the undated path.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
                // Type 6 of the non-display branch: quota check and DisplayTextDocuments,
                // returning right after a failed job window.
                if (downloadId == 6) {
                    // Same item lookup.
                    ContentItem[] contentItems = db.loadContentItems(id, FileName, vId, headerSize);
                    String startime = null;
                    String endtime = null;
                    for (int count = 0; count < contentItems.length; count++) {
                        startime = contentItems[count].getStartDate();
                        endtime = contentItems[count].getEndDate();
                    }
                    // Item expiry test when a start date exists.
                    if (!(startime == null) && (!(startime.isEmpty()))) {
                        String startDateTime = startime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        String endDateTime = endtime.replace(SearchFilter.keyLabel(""), MediaInfo.keyName(""));
                        endtime = new StringBuilder().insert(0, endDateTime).append(SearchFilter.keyLabel("")).toString();

                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        Date startTime = dateFormat.parse(startDateTime);
                        Date endTime = dateFormat.parse(endtime);
                        Date currentTime = dateFormat.parse(currentTiming);

                        assert currentTime != null;
                        // Exclusive window.
                        if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        } else {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                            return;
                        }
                    }

                    // Level kept on the adapter.
                    final int getId = adapter.accessLevel = db.queryAccessLevel(accessId, FileName, vId);
                    if (getId == 2) {
                        long getMbSize2 = db.queryPermissionValue(generalContentId, headerSize, vId);
                        // Permission value mismatch at level 2 stops the tap.
                        if (!(generalContentId == getMbSize2)) {
                            adapter.showMessageDialog(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                    }

                    // Dated job window.
                    if (!(startDate == null) && (!(startDate.isEmpty()))) {
                        Date date = new Date(); // get the current System date time
                        // Set the format for date
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SearchFilter.keyLabel(""), Locale.ENGLISH);
                        String currentTiming = dateFormat.format(date); // here get current Time in string format

                        String startDateTime = startDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        String endDateString = endDate.replace(MediaInfo.keyName(""), SearchFilter.keyLabel(""));
                        SimpleDateFormat sdFrmat = new SimpleDateFormat(MediaInfo.keyName(""), Locale.ENGLISH);

                        Date CurrentTime = sdFrmat.parse(currentTiming); // Here get Current System Date from time format
                        Date StartTime = sdFrmat.parse(startDateTime);
                        Date EndTime = sdFrmat.parse(endDateString);
                        boolean timeConditionsPassed = false;
                        if (CurrentTime != null) {
                            timeConditionsPassed = adapter.isWithinRange(CurrentTime, StartTime, EndTime);
                        }
                        if (!(timeConditionsPassed)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            // Type 6 returns right after the validity toast.
                            return;
                        }
                        // Quota ids from prefs.
                        long viewsKey = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsUser = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsGroup = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        String viewsName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Refused at or above limit plus extras.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end without a domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end without a marker.
                        if (!domain.contains(SearchFilter.keyLabel("")) && !domain.contains(MediaInfo.keyName(""))) {
                            return;
                        }
                        if (domain.contains(SearchFilter.keyLabel("")) && domain.contains(MediaInfo.keyName(""))) {
                            Jsoup.parse(domain).text();
                        }
                        // Dated name layout.
                        String contentFileName = new StringBuilder().insert(0, SearchFilter.keyLabel("")).append(generalcontentName).append(MediaInfo.keyName("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + SearchFilter.keyLabel("") + contentFileName;
                        File file = new File(filepath);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), b_url);
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Fetch when absent and online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the MediaInfo key.
                            String retrieveFileName = adapter.prefs.getString(MediaInfo.keyName(""), null);
                            String renamePdfFile = retrievePaths + SearchFilter.keyLabel("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates DisplayTextDocuments.
                                    if (totalRows == 2) {
                                        // Segment after the last MediaInfo text.
                                        String TextData = renameFile.toString().substring(renameFile.toString().lastIndexOf(MediaInfo.keyName("")) + 1);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), generalcontentName);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), TextData);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        adapter.prefsEditor.putInt(SearchFilter.keyLabel(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Launch after the flag batches.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // Second path missing: request when online.
                                if (adapter.isNetworkAvailable() == true) {
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    } else {
                        // Undated type 6: quota ids with swapped key sources.
                        long viewsKey = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        long viewsUser = adapter.prefs.getLong(SearchFilter.keyLabel(""), 0);
                        long viewsGroup = adapter.prefs.getLong(MediaInfo.keyName(""), 0);
                        String viewsName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                        long viewLimit = db.queryViewLimit(viewsKey, getMbSize, viewsUser, viewsGroup, viewsName);
                        long viewCount = db.queryViewCount(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        long extraViews = db.queryExtraViews(generalContentId, getMbSize, viewsUser, viewsGroup, viewsKey);
                        // Same threshold rule.
                        if (viewCount >= (extraViews != 0 ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Silent end without a domain.
                        if (domain == null || domain.isEmpty()) {
                            return;
                        }
                        // Silent end without a marker.
                        if (!domain.contains(MediaInfo.keyName("")) && !domain.contains(SearchFilter.keyLabel(""))) {
                            return;
                        }
                        if (domain.contains(MediaInfo.keyName("")) && domain.contains(SearchFilter.keyLabel(""))) {
                            Jsoup.parse(domain).text();
                        }
                        // Mirrored name layout.
                        String contentFileName = new StringBuilder().insert(0, MediaInfo.keyName("")).append(generalcontentName).append(SearchFilter.keyLabel("")).toString();
                        String filepath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + MediaInfo.keyName("") + contentFileName;
                        File file = new File(filepath);
                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), b_url);
                        adapter.prefsEditor.putString(MediaInfo.keyName(""), contentFileName);
                        adapter.prefsEditor.apply();
                        // Fetch when absent and online.
                        if (!(file.exists())) {
                            if (adapter.isNetworkAvailable() == true) {
                                adapter.updateItemState(downloader, item);
                            }
                        } else {
                            File retrievePaths = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Name read back under the SearchFilter key.
                            String retrieveFileName = adapter.prefs.getString(SearchFilter.keyLabel(""), null);
                            String renamePdfFile = retrievePaths + MediaInfo.keyName("") + retrieveFileName;
                            File renameFile = new File(renamePdfFile);
                            if (renameFile.exists()) {
                                // Wrong size or mbsize 0: delete and re-request when online.
                                if (!(renameFile.length() == mbsize) || mbsize == 0) {
                                    if (renameFile.exists()) {
                                        renameFile.delete();
                                    }
                                    if (adapter.isNetworkAvailable() == true) {
                                        adapter.updateItemState(downloader, item);
                                    }
                                } else {
                                    // totalRows 2 gates the viewer.
                                    if (totalRows == 2) {
                                        // Segment after the last SearchFilter text.
                                        String TextData = renameFile.toString().substring(renameFile.toString().lastIndexOf(SearchFilter.keyLabel("")) + 1);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), generalcontentName);
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), TextData);
                                        adapter.prefsEditor.putString(MediaInfo.keyName(""), renameFile.toString());
                                        adapter.prefsEditor.putString(SearchFilter.keyLabel(""), renameFile.toString());
                                        adapter.prefsEditor.apply();

                                        adapter.prefsEditor.putInt(MediaInfo.keyName(""), 1);
                                        adapter.prefsEditor.apply();

                                        // Opens DisplayTextDocuments from the undated path, the
                                        // last possible step of the handler.
                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        adapter.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                if (adapter.isNetworkAvailable() == true) {
                                    // Second path missing: request when online.
                                    adapter.updateItemState(downloader, item);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Every failure inside onClick ends here. Only the stack trace is printed, and the
            // user sees nothing unless a message was already shown.
            e.printStackTrace();
        }
    }

    /**
     * Captures the adapter, row index, view holder and job without checking them. A stale index
     * only shows up when onClick calls adapter.jobs.get.
     */
    DownloadClickListener(DownloadAdapter2 paramPdfAdapter2, int paramInt, DownloadViewHolder2 paramPdfViewHolder2, DownloadJob paramDownJob) {
        adapter = paramPdfAdapter2;
        position = paramInt;
        downloader = paramPdfViewHolder2;
        item = paramDownJob;
    }
}
