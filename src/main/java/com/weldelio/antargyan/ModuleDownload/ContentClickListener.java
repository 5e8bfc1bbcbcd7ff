/*
 * Handles a tap on one row of the download list by running a chain of gate checks, then either
 * starting a download or opening an already downloaded file in a viewer activity. Each tap reads
 * device settings, the display list, a locally stored device registration, free storage, product
 * and content validity windows, an access status and, for some media types, view counts. The first
 * gate that fails stops the tap with a dialog or toast. Row values are read from adapter.items at
 * the captured position and copied into the adapter's shared preferences in staged batches before
 * any activity starts. The integer from getSegmentIndex picks the viewer: 1 NewRioActivity, 2
 * NewRioActivity_Audio, 3 DisplayImage, 4 DisplayPDF, 5 DisplayHTMLContent, 6
 * DisplayTextDocuments. Both halves of onClick run the same sequence, and only the half taken when
 * the three-id status lookup returns 0 inspects the displays first.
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
import com.weldelio.antargyan.Models.ExamSection;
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
 * Click listener bound to one list row. Beyond the four references captured when the row is bound,
 * it keeps no state of its own. Every check, preference write, dialog and navigation goes through
 * the adapter passed in, so the listener only works while that adapter and its activity are alive.
 */
class ContentClickListener implements View.OnClickListener {
    /**
     * Owning adapter. It supplies the activity, the resources, the preferences and their editor,
     * the items list, the shared accessStatus field and every dialog, network, download and player
     * helper that this listener calls.
     */
    final DownloadAdapter adapter;
    /**
     * Index into adapter.items. Every item value checked below is read through this index at tap
     * time, not when the listener was built. If the list changes in between, the values come from
     * whatever item then sits at this index.
     */
    final int position;
    /**
     * View holder of the tapped row. It is not read here and is only passed unchanged to
     * adapter.handleDownloadClick whenever a download is started.
     */
    final DownloadViewHolder holder;
    /**
     * Download job bound to the row. It is only forwarded to handleDownloadClick, while every
     * value this listener tests comes from adapter.items, not from this object.
     */
    final DownloadJob content;

    /**
     * Stores the four references and nothing else. No setting, database or file is touched until
     * onClick runs.
     */
    ContentClickListener(DownloadAdapter adapter, int pos, DownloadViewHolder holder, DownloadJob model) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.content = model;
    }

    /**
     * Runs the whole gate sequence on every tap. The order is device settings, displays (first
     * half only), registration, storage, media type, then the per-type validity, access, view
     * count and file checks. Preferences are written in stages so values stored early in the call
     * can be read back later in it. Every early return leaves the batches already applied in
     * place, and no return value or callback reports which gate stopped the tap.
     */
    @Override
    public void onClick(View v) {
        // One try covers the whole handler. A missing setting, an unparsable date or number, a
        // failed database call or a null value reached anywhere below ends the tap inside this
        // block.
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // named setting is absent. That exception goes to the outer catch, so on such a device
            // the tap ends silently before any dialog.
            int autoTimeEnabled = Settings.Global.getInt(adapter.activity.getContentResolver(),
                    ContentItem.decodeString(""));
            // A value of exactly 0 opens the auto time dialog and stops. Any other value, for
            // example 1, lets the tap continue to the next setting.
            if (autoTimeEnabled == 0) {
                adapter.showAutoTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // This read passes a default of 0, so an absent secure setting counts as off and does
            // not throw. Only an exact value of 1 shows the developer option message and stops.
            // Values such as 0 or 2 continue.
            if (Settings.Secure.getInt(adapter.activity.getContentResolver(),
                    ExamSection.decodeString(""), 0) == 1) {
                adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // A new helper is created on each tap and used for every lookup that follows. It is
            // held only in this local, not in a field of the listener or the adapter.
            DatabaseHelper databaseHelper = new DatabaseHelper(adapter.activity);

            // These three longs default to 0 when the preference is absent. Together they form the
            // key triple for the status lookup here and for the registration and device name
            // lookups further down.
            long l1 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
            long userId = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
            long ac = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
            // The status picks one of the two halves of the handler. A result of 0 runs the
            // display checks before anything else, while any other result, such as 1 or -1, skips
            // them and goes straight to the registration test in the else branch.
            int status = databaseHelper.lookupIntByThreeIds(l1, userId, ac);

            // Only this half looks at the connected displays. The else branch repeats the rest of
            // the sequence without them.
            if (status == 0) {
                // The service name comes from ExamSection.decodeString and the result is cast to
                // DisplayManager. If the service is not a DisplayManager, the cast throws and the
                // outer catch ends the tap.
                DisplayManager mDisplayManager = (DisplayManager) adapter.activity.getApplicationContext()
                        .getSystemService(ExamSection.decodeString(""));
                // getDisplays with no category returns every display the system currently reports,
                // so mirrored, external and virtual displays are counted along with the built-in
                // panel.
                Display[] displays = mDisplayManager.getDisplays();

                // With an empty array nothing inside this block runs. Because the else belongs to
                // the status test, not to this one, the tap then ends with no dialog, no download
                // and no viewer.
                if (displays.length != 0) {
                    // Two or more displays, for example the built-in panel plus one mirrored
                    // output, show the screen cast dialog and stop before any preference is
                    // written.
                    if (displays.length > 1) {
                        adapter.showScreenCastDialog();
                        return;
                    }
                    // Exactly one display remains. In this half only this path goes on to the
                    // registration, storage and media checks.
                    if (displays.length == 1) {
                        Display singleDisplay = displays[0];
                        int displayId = singleDisplay.getDisplayId();
                        // Display.toString returns a description that includes the display name
                        // along with other details, so the contains test below finds the token
                        // anywhere in that text, not only in the name.
                        String displayName = singleDisplay.toString();

                        // Display id 0 is Display.DEFAULT_DISPLAY. A single display with another
                        // id, or one whose description lacks the token from
                        // ContentItem.decodeString, gets the same screen cast dialog as a
                        // multi-display setup.
                        if (displayId != 0 || !displayName.contains(ContentItem.decodeString(""))) {
                            adapter.showScreenCastDialog();
                            return;
                        }

                        // Device registration check
                        String helloWorld = adapter.prefs.getString(ExamSection.decodeString(""), null);
                        // Device identity used for the registration comparison. It comes either
                        // from a stored preference or from the secure settings provider.
                        String androidId;
                        // A null preference, or one that fully matches the regular expression from
                        // ContentItem.decodeString, falls back to the secure settings value. Any
                        // other stored string is used as it is.
                        if (helloWorld == null || helloWorld.matches(ContentItem.decodeString(""))) {
                            // Settings.Secure.getString returns null when the named setting has no
                            // value. A null here would make the matches call below throw into the
                            // outer catch.
                            androidId = Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(),
                                    ExamSection.decodeString(""));
                        } else {
                            androidId = helloWorld;
                        }

                        // Registered identity stored in the local database under the same key
                        // triple as the status lookup.
                        String username = databaseHelper.queryStringByIds(l1, userId, ac);

                        // String.matches treats username as a regular expression that must match
                        // the whole of androidId, not a substring. Two equal strings without regex
                        // metacharacters therefore match. A mismatch leads to one of the two
                        // dialogs below.
                        if (!androidId.matches(username)) {
                            // A non-empty registered value that does not match this device's
                            // identity means the registration belongs to another device. The
                            // dialog then names that device.
                            if (username != null && !username.isEmpty()) {
                                // Device name for the same key triple. It is inserted as it stands
                                // between the two message texts.
                                String deviceName = databaseHelper.queryRegisteredDeviceName(l1, userId, ac);
                                // The message is built by plain concatenation: the de-register
                                // text, then the device name, then the register text. A null name
                                // would appear as the word null.
                                String message = adapter.resources.getString(R.string.Content_Adapter_DeRegister) + deviceName
                                        + adapter.resources.getString(R.string.Content_Adapter_Register);
                                adapter.showMessageDialog2(message);
                                return;
                            }
                            // An empty registered value gets the detail page message instead of a
                            // device name. This dialog also stops the tap.
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Detail_Page));
                            return;
                        }

                        // From here on, values are copied out of adapter.items at the captured
                        // position into locals. Each value is read once and reused by every branch
                        // of the switch below.
                        long timeLimitMillis = adapter.items.get(position).getPausedTime();
                        String contentId = adapter.items.get(position).getMethod();
                        String bodyPayload = adapter.items.get(position).getRangeHeader();
                        // Expected content size in bytes, used only by the storage check below. A
                        // value of 0 turns that check off.
                        long contentSize = adapter.items.get(position).getTimeoutMillis();
                        String sanitizedTitle = adapter.items.get(position).getChecksumType();
                        String description = adapter.items.get(position).getDescription();
                        String contentType = adapter.items.get(position).getContentType();
                        String category = adapter.items.get(position).getHost();
                        String maxVideoQuality = adapter.items.get(position).getPassword();
                        String eContentType = adapter.items.get(position).getEtag();
                        // The item's file name. It later becomes part of the local file name and
                        // is parsed as a long when non-empty.
                        String name = adapter.items.get(position).getFileName();

                        // First staged write. It is applied at once, before the storage and media
                        // type checks, so these two values stay stored even if one of those checks
                        // stops the tap.
                        adapter.prefsEditor.putLong(ContentItem.decodeString(""), timeLimitMillis);
                        adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                        adapter.prefsEditor.apply();
                        adapter.items.get(position).getCacheKey();
                        adapter.items.get(position).getHeaders();
                        // resetState is called between the reads above and those below, so the
                        // values read after it reflect whatever state it leaves on the item.
                        adapter.items.get(position).resetState();
                        adapter.items.get(position).getMd5Hash();
                        // Media type that drives the switch. 0 stops with a toast, 1 to 6 each
                        // select a viewer, and any other value, such as 7 or -1, matches no case,
                        // so the tap ends after the preference writes with nothing opened.
                        int mediaType = adapter.items.get(position).getSegmentIndex();
                        adapter.items.get(position).getReadTimeout();
                        adapter.items.get(position).getStartOffset();
                        int eContentID = adapter.items.get(position).getRedirectCount();
                        int timeoutSeconds = adapter.items.get(position).getTimeoutSeconds();
                        adapter.items.get(position).getMaxConnections();
                        int eContentIdhai = adapter.items.get(position).getMaxSegments();
                        int qid = adapter.items.get(position).getErrorCount();
                        int lenLenght = adapter.items.get(position).getPriority();
                        int optStatus = adapter.items.get(position).getState();
                        int count = adapter.items.get(position).getSequenceNumber();
                        long subjectId = adapter.items.get(position).getConnectTime();
                        // Only a value of 2 lets a complete local file open in a viewer. With any
                        // other value a complete file is left on disk and the tap ends without
                        // storing viewer inputs or starting an activity.
                        int downloadStatus = adapter.items.get(position).getTotalParts();
                        // Second staged write. Like the first, it is applied before any later
                        // check can stop the tap.
                        adapter.prefsEditor.putLong(ContentItem.decodeString(""), subjectId);
                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), count);
                        adapter.prefsEditor.putInt(ContentItem.decodeString(""), optStatus);
                        adapter.prefsEditor.putString(ExamSection.decodeString(""), eContentType);
                        adapter.prefsEditor.apply();

                        // Check available storage space
                        File storageDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // StatFs reports on the filesystem that holds the app's external downloads
                        // directory. When external storage is unavailable, getExternalFilesDir
                        // returns null, getPath throws, and the outer catch ends the tap.
                        StatFs stats = new StatFs(storageDir.getPath());
                        // Free bytes available to the app are available blocks times block size:
                        // 5,000 blocks of 4,096 bytes give 20,480,000 bytes. Both factors are
                        // longs, so the product is computed in long arithmetic.
                        long availableBytes = stats.getAvailableBlocksLong() * stats.getBlockSizeLong();

                        // A size of 0 skips the check. Otherwise a size equal to or above the free
                        // space warns and stops, so needing 20,480,000 bytes with exactly
                        // 20,480,000 free is refused, while 20,479,999 passes.
                        if (contentSize != 0 && contentSize >= availableBytes) {
                            FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                            return;
                        }

                        // Second key paired with the item value for the recorded size lookup. The
                        // same value is also passed to every view count query in cases 3 to 6.
                        long l2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                        long allFileSize;
                        try {
                            // Recorded full size of this item's file. A failure is printed and
                            // replaced by 0. Every completeness test below also requires a nonzero
                            // size, so with 0 an existing file is treated as incomplete, deleted
                            // and downloaded again.
                            allFileSize = databaseHelper.lookupLongByTwoIds(timeLimitMillis, l2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            allFileSize = 0L;
                        }

                        // Media type 0 stops here with a plain toast. This happens after the
                        // storage check but before the third batch of preferences and the name
                        // parse.
                        if (mediaType == 0) {
                            FancyToast.makeText(adapter.activity.getApplicationContext(),
                                    adapter.resources.getString(R.string.Content_Adapter_Econtent),
                                    Toast.LENGTH_LONG,
                                    FancyToast.DEFAULT,
                                    true).show();
                            return;
                        }

                        // Starts as the raw payload. It is rewritten only when it is non-empty and
                        // contains the token from ExamSection.decodeString, so null, empty and
                        // token-free payloads are stored unchanged.
                        String emailToSend = bodyPayload;
                        if (bodyPayload != null && !bodyPayload.isEmpty()) {
                            if (bodyPayload.contains(ExamSection.decodeString(""))) {
                                // replaceAll treats its first argument as a regular expression and
                                // its second as a replacement template, in which dollar signs and
                                // backslashes have special meaning.
                                emailToSend = bodyPayload.replaceAll(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            }
                        }

                        // Third staged write: item details are grouped into one apply so that
                        // later reads of these keys see the whole set together.
                        adapter.prefsEditor.putInt(ContentItem.decodeString(""), qid);
                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), lenLenght);
                        adapter.prefsEditor.putString(ContentItem.decodeString(""), description);
                        adapter.prefsEditor.putString(ExamSection.decodeString(""), contentType);
                        adapter.prefsEditor.putString(ContentItem.decodeString(""), sanitizedTitle);
                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), eContentIdhai);
                        adapter.prefsEditor.putInt(ContentItem.decodeString(""), eContentID);
                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), timeoutSeconds);
                        adapter.prefsEditor.putLong(ContentItem.decodeString(""), timeLimitMillis);
                        adapter.prefsEditor.putString(ExamSection.decodeString(""), contentId);
                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                        // apply updates the in-memory preferences immediately and writes to disk
                        // in the background. That is why the reads a few lines below already see
                        // these values.
                        adapter.prefsEditor.apply();

                        // A null or empty name skips the parse and leaves the earlier stored value
                        // in place.
                        if (name != null && !name.isEmpty()) {
                            // Long.parseLong accepts only an optional sign and decimal digits. A
                            // name such as 12a, or one beyond the long range, throws
                            // NumberFormatException into the outer catch after three batches were
                            // already applied.
                            long publicationPrice = Long.parseLong(name);
                            adapter.prefsEditor.putLong(ExamSection.decodeString(""), publicationPrice);
                            adapter.prefsEditor.apply();
                        }
                        // These keys are read back right after the writes above, so they may
                        // return values this tap just stored. Keys never written default to 0 or
                        // null. The five values feed the product, access and status lookups inside
                        // every case.
                        long priceDiscount = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                        long packageId = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                        long courseId = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                        String libraryDiscount = adapter.prefs.getString(ExamSection.decodeString(""), null);
                        long publicationId = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);

                        // Every case has the same shape: product window, then access status, then
                        // either the content window or none, then the content id test, then the
                        // local file decision. The cases differ in their messages, the viewer
                        // started and whether a view limit applies.
                        switch (mediaType) {
                            // Case 1 opens NewRioActivity. Like case 2, it has no view count
                            // check, and it answers an unusable content id with a dialog rather
                            // than a silent return.
                            case 1: {
                                // Product validity period
                                ContentItem[] itemList = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                                // Both bounds start null, so an empty result leaves the product
                                // window check switched off.
                                String startDate = null;
                                String endDate = null;
                                // The loop keeps overwriting the bounds, so after it they hold the
                                // dates of the last row. With three rows, the first two rows'
                                // dates are discarded.
                                for (ContentItem item : itemList) {
                                    startDate = item.getStartDate();
                                    endDate = item.getEndDate();
                                }
                                // The product window is checked only when a start date exists. A
                                // null or empty start date skips it and moves on to the access
                                // status.
                                if (startDate != null && !startDate.isEmpty()) {
                                    // Both bounds are normalised by token replacement to fit the
                                    // pattern from ContentItem.decodeString. The end bound also
                                    // gets the suffix from ExamSection.decodeString appended
                                    // before it is parsed.
                                    String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                                    String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                                    Date currentTimeDate = new Date();
                                    // Locale.ENGLISH keeps month and day words fixed, so parsing
                                    // does not change with the device language.
                                    SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    // The current time is formatted and then parsed back with the
                                    // same pattern. This truncates it to the pattern's precision,
                                    // so it compares with the two bounds at the same resolution.
                                    String realTime = sdf.format(currentTimeDate);
                                    // SimpleDateFormat.parse throws ParseException when the text
                                    // does not fit the pattern, which ends the tap through the
                                    // outer catch without a message.
                                    Date dateBw = sdf.parse(sdate);
                                    Date dateAf = sdf.parse(edate);
                                    Date date = sdf.parse(realTime);
                                    assert date != null;
                                    // Both comparisons are strict. With bounds of 1,000 and 5,000
                                    // ms, a current time of 1,000 or 5,000 fails and shows the
                                    // expired dialog, while 3,000 passes.
                                    if (!date.after(dateBw) || !date.before(dateAf)) {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // Publication permission check
                                adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                                // Only access status 2 triggers the second lookup. The tap stops
                                // when that lookup differs from the item value, for example 0
                                // against 42. Status 1 or 3 skips the test. The status is also
                                // left in adapter.accessStatus, where the adapter can read it
                                // after the tap.
                                if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // A non-empty category string turns on the content window check. A
                                // null or empty one skips to the content id and file handling in
                                // the else part.
                                if (category != null && !category.isEmpty()) {
                                    // Content validity period
                                    Date currentTimeDateHere = new Date();
                                    // The current time is formatted with the ExamSection pattern
                                    // and then parsed below with a second formatter built from the
                                    // ContentItem pattern.
                                    String realTimeHere = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDateHere);
                                    // The start bound comes from category and the end bound from
                                    // maxVideoQuality, both after the same token replacement.
                                    String sdateHere = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    String edateHere = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    // This formatter parses all three strings, so they must all
                                    // fit its pattern. Text that does not fit throws
                                    // ParseException into the outer catch.
                                    DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    Date startDateHere = dateFormat.parse(sdateHere);
                                    Date endDateHere = dateFormat.parse(edateHere);
                                    Date currentDateHere = dateFormat.parse(realTimeHere);
                                    // The null guard only short-circuits the call.
                                    // adapter.isWithinRange decides how the current time is
                                    // compared with the two bounds.
                                    boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                                    // Outside the content window a long toast explains the
                                    // validity, and nothing is stored, downloaded or opened.
                                    if (isWithinRangeHere) {
                                        // An empty or null content id gets the not available
                                        // dialog, and nothing is stored or started.
                                        if (contentId != null && !contentId.isEmpty()) {
                                            // The content id must contain at least one of two
                                            // tokens. An id with neither token also gets the not
                                            // available dialog.
                                            if (contentId.contains(ExamSection.decodeString("")) || contentId.contains(ContentItem.decodeString(""))) {
                                                // When both tokens are present, the id is parsed as
                                                // HTML with Jsoup and replaced by its visible text
                                                // without tags. An id with only one token is kept as
                                                // it is.
                                                if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                                    contentId = Jsoup.parse(contentId).text();
                                                }
                                                // The local file name wraps the item name in a
                                                // prefix and a suffix. The full path puts that name
                                                // under the app's external downloads directory,
                                                // joined by a separator token.
                                                String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                                String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                                File file = new File(filePath);
                                                // Payload and file name are stored before the
                                                // existence test, so the second path built a few
                                                // lines below reads this file name back from
                                                // preferences.
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                                adapter.prefsEditor.apply();
                                                // Without a local file, a download starts only when
                                                // the network is available. Offline, the tap ends
                                                // with no message.
                                                if (!file.exists()) {
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                } else {
                                                    // The second path is rebuilt from the stored
                                                    // preference value. A null read would become the
                                                    // text null inside the path, and that file would
                                                    // normally not exist.
                                                    File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                                    if (pathValue.exists()) {
                                                        // A file counts as complete only when its length
                                                        // equals the recorded size and that size is nonzero.
                                                        // 2,097,152 bytes on disk against 2,097,152 recorded
                                                        // passes, while 1,048,576 against 2,097,152 does
                                                        // not.
                                                        if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                            // A complete file with any state other than 2 leaves
                                                            // everything as it is: nothing is stored and no
                                                            // activity starts.
                                                            if (downloadStatus == 2) {
                                                                // Viewer inputs are a flag of 1 and the file path
                                                                // under two keys. They are applied before
                                                                // startActivity, so the values are in memory when
                                                                // the activity is created.
                                                                adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                                adapter.prefsEditor.apply();
                                                                // A separate apply stores the last flag. Both
                                                                // applies update memory at once, before the intent
                                                                // is sent.
                                                                adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                                adapter.prefsEditor.apply();
                                                                // The intent is built from the application context
                                                                // and started through the adapter's activity, which
                                                                // keeps the new screen on that activity's task.
                                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                                adapter.activity.startActivity(intent);
                                                            }
                                                        } else {
                                                            // A length mismatch deletes the file. The exists
                                                            // check repeats the one above, so delete runs only
                                                            // on a file that was just seen.
                                                            if (pathValue.exists()) {
                                                                pathValue.delete();
                                                            }
                                                            // handleDownloadClick is called right after the
                                                            // deletion, without waiting on isNetworkAvailable.
                                                            adapter.handleDownloadClick(holder, content);
                                                        }
                                                    } else if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                }
                                            } else {
                                                // The content id lacks both tokens, so nothing is
                                                // stored and the not available dialog appears.
                                                adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            }
                                        } else {
                                            // A null or empty content id reaches the same not
                                            // available dialog.
                                            adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // Plain Toast rather than FancyToast. It signals that the
                                        // current time fell outside the content window.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // No category: the same content id and file handling, with no
                                    // content window.
                                    if (contentId != null && !contentId.isEmpty()) {
                                        if (contentId.contains(ContentItem.decodeString("")) || contentId.contains(ExamSection.decodeString(""))) {
                                            if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                                contentId = Jsoup.parse(contentId).text();
                                            }
                                            // Same naming scheme as the windowed branch, built
                                            // from the decoded prefix, suffix and separator in the
                                            // opposite class order.
                                            String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                            String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                            File file = new File(filePath);
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                            adapter.prefsEditor.apply();
                                            if (!file.exists()) {
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            } else {
                                                // The second path is read back from the value stored
                                                // two lines above the existence test.
                                                File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                                if (pathValue.exists()) {
                                                    // The same completeness rule applies here: the
                                                    // length must equal the recorded size, and the
                                                    // recorded size must not be 0.
                                                    if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                        if (downloadStatus == 2) {
                                                            adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                            adapter.prefsEditor.apply();
                                                            adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                            adapter.prefsEditor.apply();
                                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                            adapter.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        // A partial or stale file is removed before any new
                                                        // download is requested.
                                                        if (pathValue.exists()) {
                                                            pathValue.delete();
                                                        }
                                                        // In this branch the new download after deletion is
                                                        // requested only when the network is available.
                                                        // Offline, the deleted file is not replaced during
                                                        // this tap.
                                                        if (adapter.isNetworkAvailable()) {
                                                            adapter.handleDownloadClick(holder, content);
                                                        }
                                                    }
                                                } else if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else {
                                            adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }
                                // break keeps the media cases separate. Without it, case 2 would
                                // run its own gates after case 1.
                                break;
                            }
                            // Case 2 opens NewRioActivity_Audio and has the same gates as case 1.
                            // Only its access status message differs.
                            case 2: {
                                // Audio content
                                ContentItem[] itemList2 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                                String startDate = null;
                                String endDate = null;
                                for (ContentItem item : itemList2) {
                                    startDate = item.getStartDate();
                                    endDate = item.getEndDate();
                                }
                                // An empty start date skips the product window. Otherwise both
                                // bounds must parse with the ContentItem pattern.
                                if (startDate != null && !startDate.isEmpty()) {
                                    String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                                    String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                                    Date currentTimeDate = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    String realTime = sdf.format(currentTimeDate);
                                    Date dateBw = sdf.parse(sdate);
                                    Date dateAf = sdf.parse(edate);
                                    Date date = sdf.parse(realTime);
                                    assert date != null;
                                    // The product window is open only strictly between its bounds,
                                    // so a current time equal to either bound shows the expired
                                    // dialog.
                                    if (!date.after(dateBw) || !date.before(dateAf)) {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The looked-up status is stored on the adapter before it is
                                // tested, so it is kept there even when the test stops the tap.
                                adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                                if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                                    // A failed access test in this case shows the product validity
                                    // expired message.
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;
                                }
                                // The content window applies only with a non-empty category. The
                                // bounds come from category and maxVideoQuality.
                                if (category != null && !category.isEmpty()) {
                                    Date currentTimeDate2Here = new Date();
                                    String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                                    String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    Date startDateHere = dateFormat.parse(sdate2here);
                                    Date endDateHere = dateFormat.parse(edate2here);
                                    Date currentDateHere = dateFormat.parse(realTime2Here);
                                    // The window is judged by adapter.isWithinRange on the three
                                    // parsed dates.
                                    boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                                    // Inside the content window, the content id and the local file
                                    // decide the outcome.
                                    if (isWithinRangeHere) {
                                        if (contentId != null && !contentId.isEmpty()) {
                                            if (contentId.contains(ExamSection.decodeString("")) || contentId.contains(ContentItem.decodeString(""))) {
                                                if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                                    // When both tokens are present, the id is turned
                                                    // into plain text by Jsoup.
                                                    contentId = Jsoup.parse(contentId).text();
                                                }
                                                String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                                String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                                File file = new File(filePath);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                                adapter.prefsEditor.apply();
                                                // A missing file with network starts a download. A
                                                // missing file offline ends the tap silently.
                                                if (!file.exists()) {
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                } else {
                                                    // Path rebuilt from the stored file name, in the
                                                    // downloads directory with the separator token.
                                                    File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                                    if (pathValue.exists()) {
                                                        // Completeness needs an exact byte match with a
                                                        // nonzero recorded size. With a recorded size of 0
                                                        // from a failed lookup, this test always fails.
                                                        if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                            if (downloadStatus == 2) {
                                                                adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                                adapter.prefsEditor.apply();
                                                                adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                                adapter.prefsEditor.apply();
                                                                // The audio viewer is started only after the flag
                                                                // and both path keys are applied.
                                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                                adapter.activity.startActivity(intent);
                                                            }
                                                        } else {
                                                            // A mismatched file is deleted here.
                                                            if (pathValue.exists()) {
                                                                pathValue.delete();
                                                            }
                                                            // The download is requested straight after deletion,
                                                            // with no network test.
                                                            adapter.handleDownloadClick(holder, content);
                                                        }
                                                    } else if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                }
                                            } else {
                                                adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                            }
                                        } else {
                                            adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        // Outside the content window only the validity toast
                                        // appears.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // No category: the content id test and file handling run with
                                    // no content window.
                                    if (contentId != null && !contentId.isEmpty()) {
                                        if (contentId.contains(ContentItem.decodeString("")) || contentId.contains(ExamSection.decodeString(""))) {
                                            if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                                contentId = Jsoup.parse(contentId).text();
                                            }
                                            // Local name from the name and the decoded prefix and
                                            // suffix.
                                            String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                            String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                            File file = new File(filePath);
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                            adapter.prefsEditor.apply();
                                            if (!file.exists()) {
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            } else {
                                                // The second path reads back the name stored just
                                                // above.
                                                File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                                if (pathValue.exists()) {
                                                    // Complete file: exact length match and a nonzero
                                                    // recorded size.
                                                    if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                        if (downloadStatus == 2) {
                                                            adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                            adapter.prefsEditor.apply();
                                                            adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                            adapter.prefsEditor.apply();
                                                            // Audio viewer opened for a complete file whose
                                                            // state is 2.
                                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                            adapter.activity.startActivity(intent);
                                                        }
                                                    } else {
                                                        if (pathValue.exists()) {
                                                            pathValue.delete();
                                                        }
                                                        // The replacement download waits for the network.
                                                        if (adapter.isNetworkAvailable()) {
                                                            adapter.handleDownloadClick(holder, content);
                                                        }
                                                    }
                                                } else if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else {
                                            adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                        }
                                    } else {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                }
                                // End of case 2.
                                break;
                            }
                            // Case 3 adds a view limit after the content window. An unusable
                            // content id ends the tap silently instead of showing a dialog, and a
                            // complete file opens DisplayImage.
                            case 3: {
                                // Image content
                                ContentItem[] itemList3 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                                String startDate = null;
                                String endDate = null;
                                for (ContentItem item : itemList3) {
                                    startDate = item.getStartDate();
                                    endDate = item.getEndDate();
                                }
                                // Product window check, skipped when there is no start date.
                                if (startDate != null && !startDate.isEmpty()) {
                                    String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                                    String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                                    Date currentTimeDate = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    String realTime = sdf.format(currentTimeDate);
                                    Date dateBw = sdf.parse(sdate);
                                    Date dateAf = sdf.parse(edate);
                                    Date date = sdf.parse(realTime);
                                    assert date != null;
                                    // Current time must be strictly after the start and strictly
                                    // before the end bound. Equality on either side counts as
                                    // expired.
                                    if (!date.after(dateBw) || !date.before(dateAf)) {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The access status is stored on the adapter, then tested against
                                // the item value when it equals 2.
                                adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                                if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                                    // A failed access test shows the AntVP_Activity_Permission
                                    // message.
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // The content window, when a category is present, comes before the
                                // view limit.
                                if (category != null && !category.isEmpty()) {
                                    Date currentTimeDate2Here = new Date();
                                    String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                                    String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    Date startDateHere = dateFormat.parse(sdate2here);
                                    Date endDateHere = dateFormat.parse(edate2here);
                                    Date currentDateHere = dateFormat.parse(realTime2Here);
                                    // adapter.isWithinRange decides whether the tap proceeds. A
                                    // false result shows only the validity toast.
                                    boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                                    if (isWithinRangeHere) {
                                        // Keys and a name string for the view count queries. The
                                        // longs default to 0 and the string to null when absent.
                                        long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                        long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                        // View limit check
                                        long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                        // The view limit stops the tap once count2 reaches count3
                                        // plus count1. With count1 = 2 and count3 = 3, count2 = 5
                                        // is refused and count2 = 4 is allowed.
                                        long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                        long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                        // The sum is computed in long arithmetic, and the equality
                                        // case counts as used up.
                                        if (count2 >= count3 + count1) {
                                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // After the view limit, a null or empty content id returns
                                        // with no message in this case.
                                        if (contentId == null || contentId.isEmpty()) {
                                            return;
                                        }
                                        // An id containing neither token also returns silently,
                                        // before any file name is stored.
                                        if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                            return;
                                        }
                                        // When both tokens are present, the id is replaced by its
                                        // HTML-free text.
                                        if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                            contentId = Jsoup.parse(contentId).text();
                                        }
                                        // File name and path are built as in the other cases,
                                        // under the external downloads directory.
                                        String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                        String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                        File file = new File(filePath);
                                        // Payload and file name are stored before the existence
                                        // test so the second path can read the name back.
                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                        adapter.prefsEditor.apply();
                                        // Download only when the file is missing and the network
                                        // is available.
                                        if (!file.exists()) {
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        } else {
                                            // The second path is built from the stored preference
                                            // value, not from ext directly.
                                            File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                            if (pathValue.exists()) {
                                                // Exact length match against a nonzero recorded size
                                                // decides whether the file is complete.
                                                if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        // Text after the last occurrence of the ContentItem
                                                        // token in the path. When the token is absent,
                                                        // lastIndexOf returns -1 and substring(0) keeps the
                                                        // whole path.
                                                        String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                        // The item name, the extracted suffix and the path
                                                        // under two keys are stored for the image viewer in
                                                        // one apply.
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.apply();
                                                        // A final flag of 1 is applied separately, just
                                                        // before the intent.
                                                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // The image viewer is launched from the application
                                                        // context through the adapter's activity.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // An incomplete file is removed before a download is
                                                    // requested.
                                                    if (pathValue.exists()) {
                                                        pathValue.delete();
                                                    }
                                                    // The replacement download is requested only with
                                                    // network.
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else {
                                        // Out-of-window taps show only the validity toast.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // No category: the view limit still applies, with keys read
                                    // through the decoded names in swapped order.
                                    long l23 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                    long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                                    // The same three counts and the same stop rule: count2 at or
                                    // above count3 plus count1 ends the tap with the views expired
                                    // toast.
                                    long count1 = databaseHelper.queryLongWithName(l23, l2, userId2, ac2, secretCode);
                                    long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l23);
                                    long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l23);
                                    if (count2 >= count3 + count1) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // An unusable content id again ends silently in this branch.
                                    if (contentId == null || contentId.isEmpty()) {
                                        return;
                                    }
                                    // Neither token present means a silent return.
                                    if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                        return;
                                    }
                                    if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                        contentId = Jsoup.parse(contentId).text();
                                    }
                                    // Local name and path for this branch.
                                    String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                    String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                    File file = new File(filePath);
                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    } else {
                                        // The second path reads back the stored file name.
                                        File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                        if (pathValue.exists()) {
                                            // Complete only when the byte length matches a nonzero
                                            // recorded size.
                                            if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                if (downloadStatus == 2) {
                                                    // Suffix after the last ExamSection token. If the
                                                    // token is missing, the whole path is kept.
                                                    String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayImage starts after the name, suffix, paths
                                                    // and flag are applied.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // A partial file is deleted.
                                                if (pathValue.exists()) {
                                                    pathValue.delete();
                                                }
                                                // The re-download after deletion waits for the
                                                // network.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                }
                                // End of case 3.
                                break;
                            }
                            // Case 4 mirrors case 3, including the view limit, and opens
                            // DisplayPDF for a complete file.
                            case 4: {
                                // PDF content
                                ContentItem[] itemList4 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                                String startDate = null;
                                String endDate = null;
                                for (ContentItem item : itemList4) {
                                    startDate = item.getStartDate();
                                    endDate = item.getEndDate();
                                }
                                // The product window is skipped when the start date is null or
                                // empty.
                                if (startDate != null && !startDate.isEmpty()) {
                                    String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                                    String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                                    Date currentTimeDate = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    String realTime = sdf.format(currentTimeDate);
                                    Date dateBw = sdf.parse(sdate);
                                    Date dateAf = sdf.parse(edate);
                                    Date date = sdf.parse(realTime);
                                    assert date != null;
                                    // Strict window: equality with either bound shows the expired
                                    // dialog.
                                    if (!date.after(dateBw) || !date.before(dateAf)) {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The access status is kept on the adapter for use after this tap.
                                adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                                if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                                    // Here a failed access test shows the
                                    // MainActivity_Do_not_have_permission_play message.
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                                    return;
                                }
                                // The content window applies only with a non-empty category.
                                if (category != null && !category.isEmpty()) {
                                    Date currentTimeDate2Here = new Date();
                                    String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                                    String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    Date startDateHere = dateFormat.parse(sdate2here);
                                    Date endDateHere = dateFormat.parse(edate2here);
                                    Date currentDateHere = dateFormat.parse(realTime2Here);
                                    // The three parsed dates go to adapter.isWithinRange.
                                    boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                                    if (isWithinRangeHere) {
                                        // Keys for the view count queries, defaulting to 0 or
                                        // null.
                                        long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                        long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                        // View limit: for example count1 = 0 and count3 = 10 allow
                                        // up to count2 = 9, and count2 = 10 shows the views
                                        // expired toast.
                                        long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                        long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                        long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                        if (count2 >= count3 + count1) {
                                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // An empty content id ends the tap with no message.
                                        if (contentId == null || contentId.isEmpty()) {
                                            return;
                                        }
                                        // An id with neither token ends the tap with no message.
                                        if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                            return;
                                        }
                                        // When both tokens are present, Jsoup reduces the id to
                                        // plain text.
                                        if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                            contentId = Jsoup.parse(contentId).text();
                                        }
                                        // Local name and path under the downloads directory.
                                        String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                        String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                        File file = new File(filePath);
                                        // The name is stored so the second path below can read it
                                        // back.
                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                        adapter.prefsEditor.apply();
                                        // A missing file with network starts a download.
                                        if (!file.exists()) {
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        } else {
                                            // Second path from the stored preference value.
                                            File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                            if (pathValue.exists()) {
                                                // The length must equal a nonzero recorded size.
                                                if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        // File suffix after the last ContentItem token, or
                                                        // the full path when the token is absent.
                                                        String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.apply();
                                                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // The PDF viewer starts after all viewer inputs are
                                                        // applied.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // A partial file is deleted before any new download
                                                    // is requested.
                                                    if (pathValue.exists()) {
                                                        pathValue.delete();
                                                    }
                                                    // Download after deletion only with network.
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else {
                                        // Out-of-window taps show the validity toast.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // No category: the view limit still runs before the file
                                    // checks.
                                    long l21 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                    long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                                    // The tap stops once count2 reaches count3 plus count1.
                                    long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                    long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                    long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                    if (count2 >= count3 + count1) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A null or empty id returns silently.
                                    if (contentId == null || contentId.isEmpty()) {
                                        return;
                                    }
                                    // No token present means a silent return.
                                    if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                        return;
                                    }
                                    if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                        contentId = Jsoup.parse(contentId).text();
                                    }
                                    // Local name for this branch, built in the opposite decoded
                                    // order.
                                    String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                    String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                    File file = new File(filePath);
                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    } else {
                                        // Second path read back from preferences.
                                        File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                        if (pathValue.exists()) {
                                            // Exact size match against a nonzero recorded value.
                                            if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                if (downloadStatus == 2) {
                                                    // Suffix after the last ExamSection token in the
                                                    // path.
                                                    String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayPDF opens for a complete file whose state
                                                    // is 2.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Mismatched file removed.
                                                if (pathValue.exists()) {
                                                    pathValue.delete();
                                                }
                                                // Replacement download only with network.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                }
                                // End of case 4.
                                break;
                            }
                            // Case 5 uses the case 3 gates, then applies a single-viewer rule
                            // through static fields on DownloadAdapter before opening
                            // DisplayHTMLContent.
                            case 5: {
                                // HTML content
                                ContentItem[] itemList5 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                                String startDate = null;
                                String endDate = null;
                                for (ContentItem item : itemList5) {
                                    startDate = item.getStartDate();
                                    endDate = item.getEndDate();
                                }
                                // The window check is skipped when the start date is null or
                                // empty.
                                if (startDate != null && !startDate.isEmpty()) {
                                    String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                                    String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                                    Date currentTimeDate = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    String realTime = sdf.format(currentTimeDate);
                                    Date dateBw = sdf.parse(sdate);
                                    Date dateAf = sdf.parse(edate);
                                    Date date = sdf.parse(realTime);
                                    assert date != null;
                                    // Strictly inside the product window or the expired dialog
                                    // appears.
                                    if (!date.after(dateBw) || !date.before(dateAf)) {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The access status is stored on the adapter before the status 2
                                // test.
                                adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                                if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // Content window check when a category is present.
                                if (category != null && !category.isEmpty()) {
                                    Date currentTimeDate2Here = new Date();
                                    String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                                    String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    Date startDateHere = dateFormat.parse(sdate2here);
                                    Date endDateHere = dateFormat.parse(edate2here);
                                    Date currentDateHere = dateFormat.parse(realTime2Here);
                                    // adapter.isWithinRange decides the content window.
                                    boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                                    if (isWithinRangeHere) {
                                        // Keys for the view count queries.
                                        long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                        long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                        // View limit: count2 at or above count3 plus count1 stops
                                        // the tap.
                                        long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                        long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                        long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                        if (count2 >= count3 + count1) {
                                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // An empty id returns with no message.
                                        if (contentId == null || contentId.isEmpty()) {
                                            return;
                                        }
                                        // Neither token present means a silent return.
                                        if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                            return;
                                        }
                                        // When both tokens are present, the id is turned into
                                        // plain text.
                                        if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                            contentId = Jsoup.parse(contentId).text();
                                        }
                                        // Local name and path for the HTML file.
                                        String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                        String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                        File file = new File(filePath);
                                        // The name is stored before the existence test.
                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                        adapter.prefsEditor.apply();
                                        // Download when the file is missing and the network is
                                        // available.
                                        if (!file.exists()) {
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        } else {
                                            // Second path from the stored file name.
                                            File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                            if (pathValue.exists()) {
                                                // Completeness: the length equals a nonzero recorded
                                                // size.
                                                if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        // The static path is set before the viewer gate, so
                                                        // it changes even when canPlayOffline later refuses
                                                        // and nothing opens.
                                                        DownloadAdapter.currentFilePath = pathValue.toString();
                                                        // Close an already open viewer before opening a new one
                                                        if (DownloadAdapter.htmlViewerOpen) {
                                                            // Clearing the flag and stopping the player makes
                                                            // the next test true. A tap while a viewer is marked
                                                            // open therefore closes the old one and opens the
                                                            // new one.
                                                            DownloadAdapter.htmlViewerOpen = false;
                                                            adapter.stopPlayer();
                                                        }
                                                        // After the reset, only canPlayOffline decides. When
                                                        // it returns false, the tap ends with the static
                                                        // path updated and no viewer.
                                                        if (!DownloadAdapter.htmlViewerOpen && adapter.canPlayOffline()) {
                                                            // The token from the adapter is stored with the
                                                            // other viewer inputs in the batch below.
                                                            final String lveid = adapter.getOfflineToken();
                                                            // Suffix after the last ContentItem token, or the
                                                            // whole path when the token is absent.
                                                            String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), lveid);
                                                            // A boolean true is stored alongside the token.
                                                            adapter.prefsEditor.putBoolean(ContentItem.decodeString(""), true);
                                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                            adapter.prefsEditor.apply();
                                                            // The flag is static, so it is shared by every
                                                            // listener and adapter instance until some code
                                                            // clears it again.
                                                            DownloadAdapter.htmlViewerOpen = true;
                                                            adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                            adapter.prefsEditor.apply();
                                                            // The HTML viewer is launched after both applies.
                                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                            adapter.activity.startActivity(intent);
                                                        }
                                                    }
                                                } else {
                                                    // A mismatched file is removed before a download is
                                                    // requested.
                                                    if (pathValue.exists()) {
                                                        pathValue.delete();
                                                    }
                                                    // The replacement download waits for the network.
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else {
                                        // The validity toast appears when the content window is
                                        // closed.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // No category: view limit keys read through the decoded names
                                    // in swapped order.
                                    long l21 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                    long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                                    // Same stop rule: count2 reaching count3 plus count1 shows the
                                    // views expired toast.
                                    long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                    long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                    long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                    if (count2 >= count3 + count1) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A null or empty id returns silently.
                                    if (contentId == null || contentId.isEmpty()) {
                                        return;
                                    }
                                    // An id with neither token returns silently.
                                    if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                        return;
                                    }
                                    if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                        contentId = Jsoup.parse(contentId).text();
                                    }
                                    // Local name for this branch.
                                    String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                    String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                    File file = new File(filePath);
                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    } else {
                                        // Second path read back from the stored name.
                                        File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                        if (pathValue.exists()) {
                                            // Exact byte match with a nonzero recorded size.
                                            if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                if (downloadStatus == 2) {
                                                    // The static current path is updated before the
                                                    // open-viewer test.
                                                    DownloadAdapter.currentFilePath = pathValue.toString();
                                                    // An already open viewer is marked closed and its
                                                    // player stopped first.
                                                    if (DownloadAdapter.htmlViewerOpen) {
                                                        DownloadAdapter.htmlViewerOpen = false;
                                                        adapter.stopPlayer();
                                                    }
                                                    // canPlayOffline alone now gates the launch.
                                                    if (!DownloadAdapter.htmlViewerOpen && adapter.canPlayOffline()) {
                                                        final String lveid = adapter.getOfflineToken();
                                                        // Suffix after the last ExamSection token.
                                                        String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), lveid);
                                                        adapter.prefsEditor.putBoolean(ExamSection.decodeString(""), true);
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.apply();
                                                        // The static flag is set to true just before the
                                                        // launch.
                                                        DownloadAdapter.htmlViewerOpen = true;
                                                        adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // DisplayHTMLContent is started for this file.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // Partial file deleted.
                                                if (pathValue.exists()) {
                                                    pathValue.delete();
                                                }
                                                // Download after deletion only with network.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                }
                                // End of case 5.
                                break;
                            }
                            // Case 6 follows the case 3 sequence and opens DisplayTextDocuments
                            // for a complete file.
                            case 6: {
                                // Text documents
                                ContentItem[] itemList6 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                                String startDate = null;
                                String endDate = null;
                                for (ContentItem item : itemList6) {
                                    startDate = item.getStartDate();
                                    endDate = item.getEndDate();
                                }
                                // Product window skipped without a start date.
                                if (startDate != null && !startDate.isEmpty()) {
                                    String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                                    String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                                    Date currentTimeDate = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    String realTime = sdf.format(currentTimeDate);
                                    Date dateBw = sdf.parse(sdate);
                                    Date dateAf = sdf.parse(edate);
                                    Date date = sdf.parse(realTime);
                                    assert date != null;
                                    // Strict product window test.
                                    if (!date.after(dateBw) || !date.before(dateAf)) {
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;
                                    }
                                }
                                // The access status is kept on the adapter.
                                adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                                if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                                    return;
                                }
                                // Content window when a category is present.
                                if (category != null && !category.isEmpty()) {
                                    Date currentTimeDate2Here = new Date();
                                    String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                                    String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                                    DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                                    Date startDateHere = dateFormat.parse(sdate2here);
                                    Date endDateHere = dateFormat.parse(edate2here);
                                    Date currentDateHere = dateFormat.parse(realTime2Here);
                                    // adapter.isWithinRange decides the window.
                                    boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                                    if (isWithinRangeHere) {
                                        // Keys for the view count queries.
                                        long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                        long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                        String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                        // View limit: count2 at or above count3 plus count1 stops
                                        // the tap.
                                        long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                        long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                        long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                        if (count2 >= count3 + count1) {
                                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // An empty id returns silently.
                                        if (contentId == null || contentId.isEmpty()) {
                                            return;
                                        }
                                        // An id with neither token returns silently.
                                        if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                            return;
                                        }
                                        if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                            Jsoup.parse(contentId).text();
                                        }
                                        // In this case the file name and path use contentId only
                                        // through the tests above. The name comes from the item's
                                        // file name.
                                        String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                        String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                        File file = new File(filePath);
                                        // The name is stored before the existence test.
                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                        adapter.prefsEditor.apply();
                                        // Download when the file is missing and the network is
                                        // available.
                                        if (!file.exists()) {
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        } else {
                                            // Second path from the stored name.
                                            File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                            if (pathValue.exists()) {
                                                // Completeness check with a nonzero recorded size.
                                                if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        // Suffix after the last ContentItem token, or the
                                                        // whole path when the token is absent.
                                                        String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.apply();
                                                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // The text document viewer starts after the inputs
                                                        // are applied.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // Mismatched file deleted.
                                                    if (pathValue.exists()) {
                                                        pathValue.delete();
                                                    }
                                                    // Replacement download only with network.
                                                    if (adapter.isNetworkAvailable()) {
                                                        adapter.handleDownloadClick(holder, content);
                                                    }
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else {
                                        // Closed content window: validity toast only.
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // No category: view limit keys.
                                    long l21 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                    long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                    String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                                    // Stop when count2 reaches count3 plus count1.
                                    long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                    long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                    long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                    if (count2 >= count3 + count1) {
                                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Empty id: silent return.
                                    if (contentId == null || contentId.isEmpty()) {
                                        return;
                                    }
                                    // Neither token present: silent return.
                                    if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                        return;
                                    }
                                    if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                        Jsoup.parse(contentId).text();
                                    }
                                    // Local name for this branch.
                                    String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                    String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                    File file = new File(filePath);
                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    } else {
                                        // Second path read back from preferences.
                                        File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                        if (pathValue.exists()) {
                                            // Exact size match against a nonzero record.
                                            if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                if (downloadStatus == 2) {
                                                    // Suffix after the last ExamSection token.
                                                    String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // DisplayTextDocuments opens for a complete file
                                                    // whose state is 2.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Partial file removed.
                                                if (pathValue.exists()) {
                                                    pathValue.delete();
                                                }
                                                // Download after deletion only with network.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                }
                                // End of case 6. Types outside 1 to 6 fall out of the switch with
                                // nothing started.
                                break;
                            }
                        }
                    }
                }
            } else {
                // Device registration check
                String helloWorld = adapter.prefs.getString(ExamSection.decodeString(""), null);
                // Nonzero status: the same registration test as the display-checked half, with no
                // display inspection.
                String androidId;
                // A null stored identity, or one fully matching the ContentItem pattern, is
                // replaced by the secure settings value.
                if (helloWorld == null || helloWorld.matches(ContentItem.decodeString(""))) {
                    androidId = Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(),
                            ExamSection.decodeString(""));
                } else {
                    androidId = helloWorld;
                }

                // Registered value for the same key triple as the status lookup.
                String username = databaseHelper.queryStringByIds(l1, userId, ac);

                // Full regular expression match of androidId against the registered value decides
                // whether this device may continue.
                if (!androidId.matches(username)) {
                    // A non-empty mismatching registration names the other device in the dialog.
                    if (username != null && !username.isEmpty()) {
                        // Device name inserted between the de-register and register texts.
                        String deviceName = databaseHelper.queryRegisteredDeviceName(l1, userId, ac);
                        String message = adapter.resources.getString(R.string.Content_Adapter_DeRegister) + deviceName
                                + adapter.resources.getString(R.string.Content_Adapter_Register);
                        adapter.showMessageDialog2(message);
                        return;
                    }
                    // An empty registration shows the detail page message.
                    adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Detail_Page));
                    return;
                }

                // Same item reads as the first half. From here the two halves differ only in a few
                // messages and in which decoded class supplies each key.
                long timeLimitMillis = adapter.items.get(position).getPausedTime();
                String contentId = adapter.items.get(position).getMethod();
                String bodyPayload = adapter.items.get(position).getRangeHeader();
                // Expected size for the storage check. 0 skips it.
                long contentSize = adapter.items.get(position).getTimeoutMillis();
                String sanitizedTitle = adapter.items.get(position).getChecksumType();
                String description = adapter.items.get(position).getDescription();
                String contentType = adapter.items.get(position).getContentType();
                String category = adapter.items.get(position).getHost();
                String maxVideoQuality = adapter.items.get(position).getPassword();
                String eContentType = adapter.items.get(position).getEtag();
                String name = adapter.items.get(position).getFileName();

                // First staged write, applied before any later gate can stop the tap.
                adapter.prefsEditor.putLong(ContentItem.decodeString(""), timeLimitMillis);
                adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                adapter.prefsEditor.apply();
                adapter.items.get(position).getCacheKey();
                adapter.items.get(position).getHeaders();
                // Item reads after this call see the state resetState leaves.
                adapter.items.get(position).resetState();
                adapter.items.get(position).getMd5Hash();
                // Media type for the switch. 0 stops, 1 to 6 select a viewer, and other values do
                // nothing.
                int mediaType = adapter.items.get(position).getSegmentIndex();
                adapter.items.get(position).getReadTimeout();
                adapter.items.get(position).getStartOffset();
                int eContentID = adapter.items.get(position).getRedirectCount();
                int timeoutSeconds = adapter.items.get(position).getTimeoutSeconds();
                adapter.items.get(position).getMaxConnections();
                int eContentIdhai = adapter.items.get(position).getMaxSegments();
                int qid = adapter.items.get(position).getErrorCount();
                int lenLenght = adapter.items.get(position).getPriority();
                int optStatus = adapter.items.get(position).getState();
                int count = adapter.items.get(position).getSequenceNumber();
                long subjectId = adapter.items.get(position).getConnectTime();
                // Only 2 lets a complete file open.
                int downloadStatus = adapter.items.get(position).getTotalParts();
                // Second staged write.
                adapter.prefsEditor.putLong(ContentItem.decodeString(""), subjectId);
                adapter.prefsEditor.putInt(ExamSection.decodeString(""), count);
                adapter.prefsEditor.putInt(ContentItem.decodeString(""), optStatus);
                adapter.prefsEditor.putString(ExamSection.decodeString(""), eContentType);
                adapter.prefsEditor.apply();

                // Check available storage space
                File storageDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // StatFs on the filesystem of the external downloads directory. A null directory
                // throws into the outer catch.
                StatFs stats = new StatFs(storageDir.getPath());
                // Free bytes as blocks times block size: 10,000 blocks of 4,096 bytes give
                // 40,960,000 bytes.
                long availableBytes = stats.getAvailableBlocksLong() * stats.getBlockSizeLong();

                // Needing 40,960,000 bytes with exactly that much free is refused. A size of 0
                // always passes.
                if (contentSize != 0 && contentSize >= availableBytes) {
                    FancyToast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                    return;
                }

                // Paired key for the recorded size lookup and the view count queries.
                long l2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                long allFileSize;
                try {
                    // A failed lookup yields 0, which later forces existing files to be treated as
                    // incomplete.
                    allFileSize = databaseHelper.lookupLongByTwoIds(timeLimitMillis, l2);
                } catch (Exception e) {
                    e.printStackTrace();
                    allFileSize = 0L;
                }

                // Media type 0 stops with the econtent toast.
                if (mediaType == 0) {
                    FancyToast.makeText(adapter.activity.getApplicationContext(),
                            adapter.resources.getString(R.string.Content_Adapter_Econtent),
                            Toast.LENGTH_LONG,
                            FancyToast.DEFAULT,
                            true).show();
                    return;
                }

                // The payload is kept as it is unless it is non-empty and contains the ExamSection
                // token.
                String emailToSend = bodyPayload;
                if (bodyPayload != null && !bodyPayload.isEmpty()) {
                    if (bodyPayload.contains(ExamSection.decodeString(""))) {
                        // Regex-based replacement. Special characters in the replacement string
                        // are interpreted.
                        emailToSend = bodyPayload.replaceAll(ContentItem.decodeString(""), ExamSection.decodeString(""));
                    }
                }

                // Third staged write of item details.
                adapter.prefsEditor.putInt(ContentItem.decodeString(""), qid);
                adapter.prefsEditor.putInt(ExamSection.decodeString(""), lenLenght);
                adapter.prefsEditor.putString(ContentItem.decodeString(""), description);
                adapter.prefsEditor.putString(ExamSection.decodeString(""), contentType);
                adapter.prefsEditor.putString(ContentItem.decodeString(""), sanitizedTitle);
                adapter.prefsEditor.putInt(ExamSection.decodeString(""), eContentIdhai);
                adapter.prefsEditor.putInt(ContentItem.decodeString(""), eContentID);
                adapter.prefsEditor.putInt(ExamSection.decodeString(""), timeoutSeconds);
                adapter.prefsEditor.putLong(ContentItem.decodeString(""), timeLimitMillis);
                adapter.prefsEditor.putString(ExamSection.decodeString(""), contentId);
                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                // apply makes these values readable in memory immediately for the reads below.
                adapter.prefsEditor.apply();

                if (name != null && !name.isEmpty()) {
                    // A non-numeric name throws NumberFormatException into the outer catch after
                    // three batches are stored.
                    long publicationPrice = Long.parseLong(name);
                    adapter.prefsEditor.putLong(ExamSection.decodeString(""), publicationPrice);
                    adapter.prefsEditor.apply();
                }
                // Values read back from preferences, possibly just written by this tap. Missing
                // keys give 0 or null.
                long priceDiscount = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                long packageId = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                long courseId = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                String libraryDiscount = adapter.prefs.getString(ExamSection.decodeString(""), null);
                long publicationId = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);

                // Same per-type switch as the first half.
                switch (mediaType) {
                    // Case 1 opens NewRioActivity with no view count check.
                    case 1: {
                        // Product validity period
                        ContentItem[] itemList = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                        String startDate = null;
                        String endDate = null;
                        for (ContentItem item : itemList) {
                            startDate = item.getStartDate();
                            endDate = item.getEndDate();
                        }
                        // The product window is checked only with a non-empty start date.
                        if (startDate != null && !startDate.isEmpty()) {
                            // Bounds normalised by token replacement, with a suffix appended to
                            // the end bound.
                            String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                            String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                            Date currentTimeDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            // Current time truncated to the pattern by a format and parse round
                            // trip.
                            String realTime = sdf.format(currentTimeDate);
                            Date dateBw = sdf.parse(sdate);
                            Date dateAf = sdf.parse(edate);
                            Date date = sdf.parse(realTime);
                            assert date != null;
                            // Equality with either bound fails the strict test and shows the
                            // expired dialog.
                            if (!date.after(dateBw) || !date.before(dateAf)) {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // Publication permission check
                        adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                        // Only status 2 compares the lookup with the item value. A mismatch stops
                        // with the permission dialog.
                        if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // A non-empty category enables the content window.
                        if (category != null && !category.isEmpty()) {
                            // Content validity period
                            Date currentTimeDateHere = new Date();
                            String realTimeHere = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDateHere);
                            // Start bound from category, end bound from maxVideoQuality.
                            String sdateHere = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            String edateHere = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            // One formatter parses all three strings. A mismatch with its pattern
                            // throws.
                            DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            Date startDateHere = dateFormat.parse(sdateHere);
                            Date endDateHere = dateFormat.parse(edateHere);
                            Date currentDateHere = dateFormat.parse(realTimeHere);
                            // The window is decided by adapter.isWithinRange.
                            boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                            if (isWithinRangeHere) {
                                // An empty content id shows the not available dialog.
                                if (contentId != null && !contentId.isEmpty()) {
                                    // At least one of the two tokens must appear in the id.
                                    if (contentId.contains(ExamSection.decodeString("")) || contentId.contains(ContentItem.decodeString(""))) {
                                        // Both tokens present: the id is reduced to plain text by
                                        // Jsoup.
                                        if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                            contentId = Jsoup.parse(contentId).text();
                                        }
                                        // Local name and path under the external downloads
                                        // directory.
                                        String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                        String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                        File file = new File(filePath);
                                        // The name is stored so the second path can read it back.
                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                        adapter.prefsEditor.apply();
                                        // A missing file starts a download only with network.
                                        if (!file.exists()) {
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        } else {
                                            // Second path from the stored value. A null read would
                                            // become the text null.
                                            File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                            if (pathValue.exists()) {
                                                // Complete when the length equals a nonzero recorded
                                                // size.
                                                if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                    // Only state 2 opens the viewer. Other states leave
                                                    // the file and do nothing.
                                                    if (downloadStatus == 2) {
                                                        // Flag and two path keys applied before the activity
                                                        // starts.
                                                        adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.apply();
                                                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // NewRioActivity is launched through the adapter's
                                                        // activity.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // A mismatched file is deleted.
                                                    if (pathValue.exists()) {
                                                        pathValue.delete();
                                                    }
                                                    // The download is requested right after deletion,
                                                    // with no network test.
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else {
                                        // The id lacks both tokens: not available dialog.
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    // An empty id: not available dialog.
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Closed content window: validity toast.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No category: content id and file handling with no content window.
                            if (contentId != null && !contentId.isEmpty()) {
                                if (contentId.contains(ContentItem.decodeString("")) || contentId.contains(ExamSection.decodeString(""))) {
                                    if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                        contentId = Jsoup.parse(contentId).text();
                                    }
                                    // Local name built in the opposite decoded order.
                                    String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                    String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                    File file = new File(filePath);
                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    } else {
                                        // Second path from the stored name.
                                        File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                        if (pathValue.exists()) {
                                            // Exact size match with a nonzero record.
                                            if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                // State 2 is required to open the viewer.
                                                if (downloadStatus == 2) {
                                                    adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Partial file removed.
                                                if (pathValue.exists()) {
                                                    pathValue.delete();
                                                }
                                                // Re-download waits for the network in this branch.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                } else {
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        }
                        // End of case 1.
                        break;
                    }
                    // Case 2 opens NewRioActivity_Audio. In this half its messages differ from the
                    // first half's case 2.
                    case 2: {
                        // Audio content
                        ContentItem[] itemList2 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                        String startDate = null;
                        String endDate = null;
                        for (ContentItem item : itemList2) {
                            startDate = item.getStartDate();
                            endDate = item.getEndDate();
                        }
                        // Product window only with a start date.
                        if (startDate != null && !startDate.isEmpty()) {
                            String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                            String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                            Date currentTimeDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            String realTime = sdf.format(currentTimeDate);
                            Date dateBw = sdf.parse(sdate);
                            Date dateAf = sdf.parse(edate);
                            Date date = sdf.parse(realTime);
                            assert date != null;
                            // Strict window test on the truncated current time.
                            if (!date.after(dateBw) || !date.before(dateAf)) {
                                // In this branch an expired product window shows the
                                // DisplayHTMLContent_Emulators message.
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.DisplayHTMLContent_Emulators));
                                return;
                            }
                        }
                        // The access status is stored on the adapter, then tested.
                        adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                        if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                            // A failed access test here shows AntVP_Activity_Permission.
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // Content window when a category is present.
                        if (category != null && !category.isEmpty()) {
                            Date currentTimeDate2Here = new Date();
                            String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                            String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            Date startDateHere = dateFormat.parse(sdate2here);
                            Date endDateHere = dateFormat.parse(edate2here);
                            Date currentDateHere = dateFormat.parse(realTime2Here);
                            boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                            // Inside the window the content id decides the next step.
                            if (isWithinRangeHere) {
                                if (contentId != null && !contentId.isEmpty()) {
                                    if (contentId.contains(ExamSection.decodeString("")) || contentId.contains(ContentItem.decodeString(""))) {
                                        // Both tokens present: the id is reduced to plain text.
                                        if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                            contentId = Jsoup.parse(contentId).text();
                                        }
                                        // Local name and path.
                                        String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                        String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                        File file = new File(filePath);
                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                        adapter.prefsEditor.apply();
                                        // A missing file starts a download with network.
                                        if (!file.exists()) {
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        } else {
                                            // Second path from the stored name.
                                            File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                            if (pathValue.exists()) {
                                                // Completeness by exact length against a nonzero
                                                // recorded size.
                                                if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                    if (downloadStatus == 2) {
                                                        adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                        adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                        adapter.prefsEditor.apply();
                                                        adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                        adapter.prefsEditor.apply();
                                                        // The audio viewer starts after the inputs are
                                                        // applied.
                                                        Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                        adapter.activity.startActivity(intent);
                                                    }
                                                } else {
                                                    // A mismatched file is deleted.
                                                    if (pathValue.exists()) {
                                                        pathValue.delete();
                                                    }
                                                    // The download follows immediately, with no network
                                                    // test.
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            } else if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else {
                                        // The id lacks both tokens: not available dialog.
                                        adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                    }
                                } else {
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                // Closed content window: validity toast.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No category branch of case 2.
                            if (contentId != null && !contentId.isEmpty()) {
                                if (contentId.contains(ContentItem.decodeString("")) || contentId.contains(ExamSection.decodeString(""))) {
                                    if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                        contentId = Jsoup.parse(contentId).text();
                                    }
                                    // Local name for this branch.
                                    String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                                    String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                                    File file = new File(filePath);
                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                                    adapter.prefsEditor.apply();
                                    if (!file.exists()) {
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    } else {
                                        // Second path read back from preferences.
                                        File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                        if (pathValue.exists()) {
                                            // Exact match with a nonzero record.
                                            if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                                if (downloadStatus == 2) {
                                                    adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.apply();
                                                    adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // The audio viewer is launched for a complete file
                                                    // whose state is 2.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            } else {
                                                // Partial file deleted.
                                                if (pathValue.exists()) {
                                                    pathValue.delete();
                                                }
                                                // Re-download only with network.
                                                if (adapter.isNetworkAvailable()) {
                                                    adapter.handleDownloadClick(holder, content);
                                                }
                                            }
                                        } else if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                } else {
                                    adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                                }
                            } else {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            }
                        }
                        // End of case 2.
                        break;
                    }
                    // Case 3 opens DisplayImage and applies the view limit.
                    case 3: {
                        // Image content
                        ContentItem[] itemList3 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                        String startDate = null;
                        String endDate = null;
                        for (ContentItem item : itemList3) {
                            startDate = item.getStartDate();
                            endDate = item.getEndDate();
                        }
                        // Product window only with a start date.
                        if (startDate != null && !startDate.isEmpty()) {
                            String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                            String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                            Date currentTimeDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            String realTime = sdf.format(currentTimeDate);
                            Date dateBw = sdf.parse(sdate);
                            Date dateAf = sdf.parse(edate);
                            Date date = sdf.parse(realTime);
                            assert date != null;
                            // Strict product window.
                            if (!date.after(dateBw) || !date.before(dateAf)) {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // The access status is kept on the adapter.
                        adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                        if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // Content window when a category is present.
                        if (category != null && !category.isEmpty()) {
                            Date currentTimeDate2Here = new Date();
                            String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                            String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            Date startDateHere = dateFormat.parse(sdate2here);
                            Date endDateHere = dateFormat.parse(edate2here);
                            Date currentDateHere = dateFormat.parse(realTime2Here);
                            // adapter.isWithinRange decides.
                            boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                            if (isWithinRangeHere) {
                                // View count keys, defaulting to 0 or null.
                                long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                // View limit check
                                long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                // With count1 = 1 and count3 = 4, count2 = 5 stops the tap and
                                // count2 = 4 continues.
                                long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                // The views expired toast ends the tap.
                                if (count2 >= count3 + count1) {
                                    Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // An empty id returns silently.
                                if (contentId == null || contentId.isEmpty()) {
                                    return;
                                }
                                // Neither token: silent return.
                                if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                    return;
                                }
                                // Both tokens: plain text via Jsoup.
                                if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                    contentId = Jsoup.parse(contentId).text();
                                }
                                // Local name and path.
                                String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                File file = new File(filePath);
                                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                adapter.prefsEditor.apply();
                                // A missing file starts a download with network.
                                if (!file.exists()) {
                                    if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                } else {
                                    // Second path from the stored name.
                                    File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                    if (pathValue.exists()) {
                                        // Exact length match with a nonzero recorded size.
                                        if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // Suffix after the last ContentItem token, or the
                                                // full path.
                                                String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                // Name, suffix and paths stored for the image
                                                // viewer.
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.apply();
                                                adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                adapter.prefsEditor.apply();
                                                // DisplayImage is started.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Partial file deleted.
                                            if (pathValue.exists()) {
                                                pathValue.delete();
                                            }
                                            // Re-download only with network.
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                }
                            } else {
                                // Closed content window: validity toast.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No category: view limit keys in swapped decoded order.
                            long l23 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                            long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                            // Stop when count2 reaches count3 plus count1.
                            long count1 = databaseHelper.queryLongWithName(l23, l2, userId2, ac2, secretCode);
                            long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l23);
                            long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l23);
                            if (count2 >= count3 + count1) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // An empty id returns silently.
                            if (contentId == null || contentId.isEmpty()) {
                                return;
                            }
                            // Neither token: silent return.
                            if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                return;
                            }
                            if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                contentId = Jsoup.parse(contentId).text();
                            }
                            // Local name for this branch.
                            String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                            String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                            File file = new File(filePath);
                            adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                            adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            } else {
                                // Second path from the stored name.
                                File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                if (pathValue.exists()) {
                                    if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            // Suffix after the last ExamSection token.
                                            String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // DisplayImage opens for a complete file whose state
                                            // is 2.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayImage.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Mismatched file removed.
                                        if (pathValue.exists()) {
                                            pathValue.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            }
                        }
                        // End of case 3.
                        break;
                    }
                    // Case 4 opens DisplayPDF with the view limit.
                    case 4: {
                        // PDF content
                        ContentItem[] itemList4 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                        String startDate = null;
                        String endDate = null;
                        for (ContentItem item : itemList4) {
                            startDate = item.getStartDate();
                            endDate = item.getEndDate();
                        }
                        // Product window only with a start date.
                        if (startDate != null && !startDate.isEmpty()) {
                            String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                            String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                            Date currentTimeDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            String realTime = sdf.format(currentTimeDate);
                            Date dateBw = sdf.parse(sdate);
                            Date dateAf = sdf.parse(edate);
                            Date date = sdf.parse(realTime);
                            assert date != null;
                            if (!date.after(dateBw) || !date.before(dateAf)) {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // The access status is stored on the adapter.
                        adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                        if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                            // A failed access test shows MainActivity_Do_not_have_permission_play.
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                            return;
                        }
                        // Content window when a category is present.
                        if (category != null && !category.isEmpty()) {
                            Date currentTimeDate2Here = new Date();
                            String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                            String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            Date startDateHere = dateFormat.parse(sdate2here);
                            Date endDateHere = dateFormat.parse(edate2here);
                            Date currentDateHere = dateFormat.parse(realTime2Here);
                            boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                            // Inside the window, the view limit comes first.
                            if (isWithinRangeHere) {
                                // View count keys.
                                long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                // With count1 = 3 and count3 = 0, a count2 of 3 or more stops the
                                // tap.
                                long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                // The views expired toast ends the tap.
                                if (count2 >= count3 + count1) {
                                    Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // An empty id returns silently.
                                if (contentId == null || contentId.isEmpty()) {
                                    return;
                                }
                                if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                    return;
                                }
                                if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                    contentId = Jsoup.parse(contentId).text();
                                }
                                // Local name and path.
                                String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                File file = new File(filePath);
                                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                adapter.prefsEditor.apply();
                                if (!file.exists()) {
                                    if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                } else {
                                    // Second path from the stored name.
                                    File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                    if (pathValue.exists()) {
                                        // Exact size match with a nonzero record.
                                        if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // Suffix after the last ContentItem token.
                                                String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.apply();
                                                adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                adapter.prefsEditor.apply();
                                                // DisplayPDF launched.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Mismatched file deleted.
                                            if (pathValue.exists()) {
                                                pathValue.delete();
                                            }
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                }
                            } else {
                                // Closed content window: validity toast.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No category: view limit keys.
                            long l21 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                            long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                            long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                            long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                            long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                            // Stop when count2 reaches count3 plus count1.
                            if (count2 >= count3 + count1) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // An empty id returns silently.
                            if (contentId == null || contentId.isEmpty()) {
                                return;
                            }
                            // Neither token: silent return.
                            if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                return;
                            }
                            if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                contentId = Jsoup.parse(contentId).text();
                            }
                            String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                            String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                            File file = new File(filePath);
                            adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                            adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            } else {
                                // Second path from preferences.
                                File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                if (pathValue.exists()) {
                                    if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            // Suffix after the last ExamSection token.
                                            String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // DisplayPDF opens for a complete file whose state is
                                            // 2.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        if (pathValue.exists()) {
                                            pathValue.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            }
                        }
                        // End of case 4.
                        break;
                    }
                    // Case 5 opens DisplayHTMLContent under the single-viewer rule.
                    case 5: {
                        // HTML content
                        ContentItem[] itemList5 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                        String startDate = null;
                        String endDate = null;
                        for (ContentItem item : itemList5) {
                            startDate = item.getStartDate();
                            endDate = item.getEndDate();
                        }
                        // Product window only with a start date.
                        if (startDate != null && !startDate.isEmpty()) {
                            String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                            String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                            Date currentTimeDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            String realTime = sdf.format(currentTimeDate);
                            Date dateBw = sdf.parse(sdate);
                            Date dateAf = sdf.parse(edate);
                            Date date = sdf.parse(realTime);
                            assert date != null;
                            if (!date.after(dateBw) || !date.before(dateAf)) {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // The access status is kept on the adapter.
                        adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                        if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // Content window when a category is present.
                        if (category != null && !category.isEmpty()) {
                            Date currentTimeDate2Here = new Date();
                            String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                            String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            Date startDateHere = dateFormat.parse(sdate2here);
                            Date endDateHere = dateFormat.parse(edate2here);
                            Date currentDateHere = dateFormat.parse(realTime2Here);
                            boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                            // Inside the window, the view limit applies first.
                            if (isWithinRangeHere) {
                                long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                // The tap stops once count2 reaches count3 plus count1.
                                if (count2 >= count3 + count1) {
                                    Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (contentId == null || contentId.isEmpty()) {
                                    return;
                                }
                                if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                    return;
                                }
                                if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                    contentId = Jsoup.parse(contentId).text();
                                }
                                String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                File file = new File(filePath);
                                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                adapter.prefsEditor.apply();
                                if (!file.exists()) {
                                    if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                } else {
                                    File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                    if (pathValue.exists()) {
                                        if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // Static path set before the viewer gate, whether or
                                                // not a viewer opens.
                                                DownloadAdapter.currentFilePath = pathValue.toString();
                                                // Close an already open viewer before opening a new one
                                                if (DownloadAdapter.htmlViewerOpen) {
                                                    // Marking the viewer closed and stopping the player
                                                    // lets the new file replace it.
                                                    DownloadAdapter.htmlViewerOpen = false;
                                                    adapter.stopPlayer();
                                                }
                                                // canPlayOffline alone now decides whether anything
                                                // opens.
                                                if (!DownloadAdapter.htmlViewerOpen && adapter.canPlayOffline()) {
                                                    // Offline token stored with the viewer inputs.
                                                    final String lveid = adapter.getOfflineToken();
                                                    // Suffix after the last ContentItem token, or the
                                                    // whole path.
                                                    String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), lveid);
                                                    // Boolean true stored next to the token.
                                                    adapter.prefsEditor.putBoolean(ContentItem.decodeString(""), true);
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                    adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                    adapter.prefsEditor.apply();
                                                    // The static flag is shared across all instances
                                                    // until cleared.
                                                    DownloadAdapter.htmlViewerOpen = true;
                                                    adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                    adapter.prefsEditor.apply();
                                                    // The HTML viewer is launched.
                                                    Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                    adapter.activity.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            if (pathValue.exists()) {
                                                pathValue.delete();
                                            }
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                }
                            } else {
                                // Closed content window: validity toast.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No category: view limit keys.
                            long l21 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                            long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                            long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                            long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                            long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                            // Same view limit rule.
                            if (count2 >= count3 + count1) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (contentId == null || contentId.isEmpty()) {
                                return;
                            }
                            if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                return;
                            }
                            if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                contentId = Jsoup.parse(contentId).text();
                            }
                            String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                            String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                            File file = new File(filePath);
                            adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                            adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            } else {
                                File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                if (pathValue.exists()) {
                                    if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            // Static path updated before the open-viewer test.
                                            DownloadAdapter.currentFilePath = pathValue.toString();
                                            // An open viewer is closed first by clearing the flag
                                            // and stopping the player.
                                            if (DownloadAdapter.htmlViewerOpen) {
                                                DownloadAdapter.htmlViewerOpen = false;
                                                adapter.stopPlayer();
                                            }
                                            // Only canPlayOffline gates the launch here.
                                            if (!DownloadAdapter.htmlViewerOpen && adapter.canPlayOffline()) {
                                                // Token from the adapter stored below.
                                                final String lveid = adapter.getOfflineToken();
                                                String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), lveid);
                                                adapter.prefsEditor.putBoolean(ExamSection.decodeString(""), true);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.apply();
                                                // Flag set just before startActivity.
                                                DownloadAdapter.htmlViewerOpen = true;
                                                adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                                adapter.prefsEditor.apply();
                                                // DisplayHTMLContent is started.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        if (pathValue.exists()) {
                                            pathValue.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            }
                        }
                        // End of case 5.
                        break;
                    }
                    // Case 6 opens DisplayTextDocuments with the view limit.
                    case 6: {
                        // Text documents
                        ContentItem[] itemList6 = databaseHelper.loadContentItems(priceDiscount, libraryDiscount, packageId, publicationId);
                        String startDate = null;
                        String endDate = null;
                        for (ContentItem item : itemList6) {
                            startDate = item.getStartDate();
                            endDate = item.getEndDate();
                        }
                        // Product window only with a start date.
                        if (startDate != null && !startDate.isEmpty()) {
                            String sdate = startDate.replace(ExamSection.decodeString(""), ContentItem.decodeString(""));
                            String edate = endDate.replace(ExamSection.decodeString(""), ContentItem.decodeString("")) + ExamSection.decodeString("");
                            Date currentTimeDate = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            String realTime = sdf.format(currentTimeDate);
                            Date dateBw = sdf.parse(sdate);
                            Date dateAf = sdf.parse(edate);
                            Date date = sdf.parse(realTime);
                            assert date != null;
                            if (!date.after(dateBw) || !date.before(dateAf)) {
                                adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;
                            }
                        }
                        // The access status is kept on the adapter.
                        adapter.accessStatus = databaseHelper.lookupStatus(courseId, libraryDiscount, packageId);
                        if (adapter.accessStatus == 2 && timeLimitMillis != databaseHelper.lookupLongByKeys(timeLimitMillis, publicationId, packageId)) {
                            adapter.showMessageDialog2(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                            return;
                        }
                        // Content window when a category is present.
                        if (category != null && !category.isEmpty()) {
                            Date currentTimeDate2Here = new Date();
                            String realTime2Here = new SimpleDateFormat(ExamSection.decodeString(""), Locale.ENGLISH).format(currentTimeDate2Here);
                            String sdate2here = category.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            String edate2here = maxVideoQuality.replace(ContentItem.decodeString(""), ExamSection.decodeString(""));
                            DateFormat dateFormat = new SimpleDateFormat(ContentItem.decodeString(""), Locale.ENGLISH);
                            Date startDateHere = dateFormat.parse(sdate2here);
                            Date endDateHere = dateFormat.parse(edate2here);
                            Date currentDateHere = dateFormat.parse(realTime2Here);
                            boolean isWithinRangeHere = currentDateHere != null && adapter.isWithinRange(currentDateHere, startDateHere, endDateHere);

                            // View count keys.
                            if (isWithinRangeHere) {
                                long l21 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                long userId2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                                long ac2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                                String secretCode = adapter.prefs.getString(ContentItem.decodeString(""), null);

                                long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                                long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                                long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                                // The views expired toast when count2 reaches count3 plus count1.
                                if (count2 >= count3 + count1) {
                                    Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // An empty id returns silently.
                                if (contentId == null || contentId.isEmpty()) {
                                    return;
                                }
                                if (!contentId.contains(ExamSection.decodeString("")) && !contentId.contains(ContentItem.decodeString(""))) {
                                    return;
                                }
                                if (contentId.contains(ExamSection.decodeString("")) && contentId.contains(ContentItem.decodeString(""))) {
                                    Jsoup.parse(contentId).text();
                                }
                                String ext = ExamSection.decodeString("") + name + ContentItem.decodeString("");
                                String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + ext;
                                File file = new File(filePath);
                                adapter.prefsEditor.putString(ContentItem.decodeString(""), emailToSend);
                                adapter.prefsEditor.putString(ExamSection.decodeString(""), ext);
                                adapter.prefsEditor.apply();
                                if (!file.exists()) {
                                    if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                } else {
                                    // Second path from the stored name.
                                    File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ExamSection.decodeString("") + adapter.prefs.getString(ContentItem.decodeString(""), null));
                                    if (pathValue.exists()) {
                                        if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // Suffix after the last ContentItem token.
                                                String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ContentItem.decodeString("")) + 1);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), name);
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), extNew);
                                                adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                                adapter.prefsEditor.apply();
                                                adapter.prefsEditor.putInt(ExamSection.decodeString(""), 1);
                                                adapter.prefsEditor.apply();
                                                // DisplayTextDocuments launched.
                                                Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                                adapter.activity.startActivity(intent);
                                            }
                                        } else {
                                            if (pathValue.exists()) {
                                                pathValue.delete();
                                            }
                                            if (adapter.isNetworkAvailable()) {
                                                adapter.handleDownloadClick(holder, content);
                                            }
                                        }
                                    } else if (adapter.isNetworkAvailable()) {
                                        adapter.handleDownloadClick(holder, content);
                                    }
                                }
                            } else {
                                // Closed content window: validity toast.
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No category: view limit keys.
                            long l21 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            long userId2 = adapter.prefs.getLong(ExamSection.decodeString(""), 0L);
                            long ac2 = adapter.prefs.getLong(ContentItem.decodeString(""), 0L);
                            String secretCode = adapter.prefs.getString(ExamSection.decodeString(""), null);

                            long count1 = databaseHelper.queryLongWithName(l21, l2, userId2, ac2, secretCode);
                            long count2 = databaseHelper.lookupLongByFiveIds(timeLimitMillis, l2, userId2, ac2, l21);
                            long count3 = databaseHelper.findLongByKeys(timeLimitMillis, l2, userId2, ac2, l21);
                            // Stop rule for views.
                            if (count2 >= count3 + count1) {
                                Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (contentId == null || contentId.isEmpty()) {
                                return;
                            }
                            if (!contentId.contains(ContentItem.decodeString("")) && !contentId.contains(ExamSection.decodeString(""))) {
                                return;
                            }
                            if (contentId.contains(ContentItem.decodeString("")) && contentId.contains(ExamSection.decodeString(""))) {
                                Jsoup.parse(contentId).text();
                            }
                            String ext = ContentItem.decodeString("") + name + ExamSection.decodeString("");
                            String filePath = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + ext;
                            File file = new File(filePath);
                            adapter.prefsEditor.putString(ExamSection.decodeString(""), emailToSend);
                            adapter.prefsEditor.putString(ContentItem.decodeString(""), ext);
                            adapter.prefsEditor.apply();
                            if (!file.exists()) {
                                if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            } else {
                                // Second path from preferences.
                                File pathValue = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ContentItem.decodeString("") + adapter.prefs.getString(ExamSection.decodeString(""), null));
                                if (pathValue.exists()) {
                                    if (pathValue.length() == allFileSize && allFileSize != 0L) {
                                        if (downloadStatus == 2) {
                                            // Suffix after the last ExamSection token.
                                            String extNew = pathValue.toString().substring(pathValue.toString().lastIndexOf(ExamSection.decodeString("")) + 1);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), name);
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), extNew);
                                            adapter.prefsEditor.putString(ContentItem.decodeString(""), pathValue.toString());
                                            adapter.prefsEditor.putString(ExamSection.decodeString(""), pathValue.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(ContentItem.decodeString(""), 1);
                                            adapter.prefsEditor.apply();
                                            // DisplayTextDocuments opens for a complete file whose
                                            // state is 2.
                                            Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class);
                                            adapter.activity.startActivity(intent);
                                        }
                                    } else {
                                        // Partial file deleted before any download.
                                        if (pathValue.exists()) {
                                            pathValue.delete();
                                        }
                                        if (adapter.isNetworkAvailable()) {
                                            adapter.handleDownloadClick(holder, content);
                                        }
                                    }
                                } else if (adapter.isNetworkAvailable()) {
                                    adapter.handleDownloadClick(holder, content);
                                }
                            }
                        }
                        // End of case 6. Other media types leave the switch with nothing started.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Every exception ends up here: the stack trace is printed and the user sees no
            // message, while preference batches already applied stay written.
            e.printStackTrace();
        }
    }
}
