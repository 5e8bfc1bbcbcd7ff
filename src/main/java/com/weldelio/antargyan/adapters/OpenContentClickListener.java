/*
 * Handles a tap on one entry of the category list and decides whether that entry may be opened. If
 * it may, it either fetches a file through a presigned URL or asks the owning screen for a login
 * token. It shares the CategoryScreen's state: it reads that screen's preferences, local database
 * helper and filtered item list, and writes the tapped item's fields back onto the screen. Control
 * passes through a fixed chain of gates: connectivity, a sync status that decides whether attached
 * displays are vetted, a status/limit check, an optional date window, a usage threshold and a
 * free-space check. Most failing gates show a dialog or toast and stop, and any Exception raised
 * along the way is printed and swallowed.
 */
package com.weldelio.antargyan.adapters;

import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds only the owning screen and a fixed row index. Every click re-reads the item and the
 * preferences from the screen, so nothing is cached between taps.
 */
class OpenContentClickListener implements View.OnClickListener {
    /**
     * Owning screen. It supplies prefs, prefsEditor, localDb, activity and filteredItems, and it
     * receives the fields copied from the tapped item.
     */
    final CategoryScreen categoryScreen;
    /**
     * Index into filteredItems, captured when the listener was built. If the list is refiltered
     * afterwards, a click reads whatever entry sits at this index at that moment.
     */
    final int position;

    OpenContentClickListener(CategoryScreen categoryScreen, int position) {
        this.categoryScreen = categoryScreen;
        this.position = position;
    }

    /**
     * Called by the framework on the main thread for each tap, so the database helper calls and
     * the storage lookup below run there too. The whole body sits in one try, so a bad number, a
     * bad date or a bad index ends the click without any visible message.
     */
    @Override
    public void onClick(View view) {
        try {
            // With no connection nothing happens at all: no message is shown and no preference is
            // written.
            if(categoryScreen.isConnected()) {
                // These four preference reads default to 0 when the key is absent. Between them
                // they feed checkSyncStatus, computeStatus, computeLimit, computeThreshold and
                // computeRemaining, so changing the key any one of them uses shifts several
                // decisions at once.
                long isIsEnable = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                long isIsEnableMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                long isEnableType = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                long isEnableMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                // A sync status of exactly 0 takes the path that first vets the attached displays.
                // Any other value skips that vetting and runs the same item-opening steps in the
                // else branch further down.
                if (categoryScreen.localDb.checkSyncStatus(isIsEnable, isEnableType, isEnableMark) == 0) {
                    // The service name comes from the key helper and the result is cast to
                    // DisplayManager. A service of another type throws ClassCastException, and a
                    // null one fails at getDisplays; both end in the outer catch.
                    DisplayManager mDisplay = (DisplayManager) categoryScreen.activity.getSystemService(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    // With no category argument, getDisplays returns all current logical displays,
                    // the default one included.
                    Display[] presentationDisplays = mDisplay.getDisplays();
                    // Any extra or non-default display (e.g. a screen cast) blocks opening the item
                    if (presentationDisplays.length == 0) {
                    } else if (presentationDisplays.length > 1) {
                        // Several displays show the cast dialog. No return is needed here, because
                        // the item-opening code lives only inside the single-display branch. With
                        // zero displays the empty branch above matches and the tap does nothing.
                        categoryScreen.showScreenCastDialog();
                    } else if (presentationDisplays.length == 1) {
                        // The array has exactly one element here, so the loop body runs once. The
                        // break falls through to the item-opening code below, while both other
                        // outcomes show the dialog and return.
                        for (Display display : presentationDisplays) {
                            // Display.DEFAULT_DISPLAY is the id of the built-in display. A lone
                            // display with any other id is handled the same way as casting.
                            if (display.getDisplayId() == Display.DEFAULT_DISPLAY) {
                                // Even the default display must have a toString() that contains
                                // the helper's marker string; if it does not, the cast dialog is
                                // shown and the tap stops.
                                if (display.toString().contains(com.weldelio.antargyan.Models.TaskRecord.key(""))) {
                                    break;
                                } else {
                                    categoryScreen.showScreenCastDialog();
                                    return;
                                }
                            } else {
                                categoryScreen.showScreenCastDialog();
                                return;
                            }

                        }

                        // Each field of the tapped item is looked up in its entry by a key from
                        // the helpers. Fields that are absent come back as null, and only the id
                        // strings further down are checked for null or empty before they are
                        // parsed.
                        String courseIdStr = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                        String courseId = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        String filePath = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                        String fileUrl = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        String fileDownloadUrl = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                        // selectedType, pendingDownload, secretKey and contentType are written
                        // onto the screen before any gate runs, so a click that is later refused
                        // still leaves these fields set to this item. selectedType is re-read from
                        // the item on every click, so the split piece written into it further down
                        // does not carry over to the next tap.
                        categoryScreen.selectedType = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        String sizeStr = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                        categoryScreen.pendingDownload = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        categoryScreen.secretKey = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                        categoryScreen.contentType = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        // The course id string is stored even when it is null. apply() updates the
                        // in-memory preferences at once and writes them to disk in the background,
                        // so the reads further down already see the value.
                        categoryScreen.prefsEditor.putString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), courseId);
                        categoryScreen.prefsEditor.apply();
                        String lessonIdStr = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        long courseIdStr1 = 0;
                        long lessonIdStr1 = 0;
                        // Missing or empty ids default to 0. A non-numeric string makes parseLong
                        // throw NumberFormatException, which ends the click in the outer catch,
                        // and the preference writes already applied stay in place.
                        if (lessonIdStr != null && !lessonIdStr.isEmpty()) {
                            lessonIdStr1 = Long.parseLong(lessonIdStr);
                        }
                        // The course id is stored as a long only when it is present. Otherwise the
                        // long previously stored under that key is kept, and courseIdStr1 stays 0
                        // for the limit check below.
                        if (courseId != null && !courseId.isEmpty()) {
                            courseIdStr1 = Long.parseLong(courseId);
                            categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), courseIdStr1);
                            categoryScreen.prefsEditor.apply();
                        }
                        long sessionIdStr = 0;
                        String sessionId = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        if (sessionId != null && !sessionId.isEmpty()) {
                            sessionIdStr = Long.parseLong(sessionId);
                        }
                        // The lesson and session ids are written even when they are 0, which
                        // overwrites earlier values. The course id, by contrast, is written only
                        // when present.
                        categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), lessonIdStr1);
                        categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.Models.TaskRecord.key(""), sessionIdStr);
                        categoryScreen.prefsEditor.apply();
                        long topicIdStr = 0;
                        // Same null/empty-to-0 rule as the other ids; a non-numeric topic id also
                        // ends in the catch.
                        String topicId = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                        if (topicId != null && !topicId.isEmpty()) {
                            topicIdStr = Long.parseLong(topicId);
                        }
                        categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.Models.TaskRecord.key(""), topicIdStr);

                        // This nullable string preference, together with two of the long
                        // preferences read at the start, goes into computeStatus. Its result is
                        // kept on the screen as lastSyncTime.
                        String isMarkJetUserIsEnable = categoryScreen.prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), null);
                        categoryScreen.lastSyncTime = categoryScreen.localDb.computeStatus(isEnableType, isMarkJetUserIsEnable, isIsEnableMark);
                        // The limit dialog appears only when the status is exactly 2 and
                        // computeLimit returns something other than this course id. For example,
                        // status 2 with courseIdStr1 = 15 and a limit result of 15 lets the click
                        // through, while a result of 12 stops it. With any other status, &&
                        // short-circuits and computeLimit is never called.
                        if (categoryScreen.lastSyncTime == 2 && courseIdStr1 != categoryScreen.localDb.computeLimit(courseIdStr1, isEnableMark, isIsEnableMark)) {
                            categoryScreen.showMessageDialog(com.weldelio.antargyan.Models.TaskRecord.key(""));
                        } else {
                            // A non-empty filePath is read as the start of a date window whose end
                            // comes from fileUrl. When it is absent, the else branch goes straight
                            // to the usage-threshold gate.
                            if (filePath != null && !filePath.isEmpty()) {
                                // The current time is formatted with one pattern and the text is
                                // then parsed with sdf below. todaysDate is therefore rebuilt from
                                // that text rather than taken as the raw current instant.
                                Date currentTime = new Date();
                                SimpleDateFormat formatType = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                                String currentTemp = formatType.format(currentTime);

                                // replace swaps every occurrence of the first helper string for
                                // the second in each bound before parsing.
                                String newStartTime = filePath.replace(com.weldelio.antargyan.Models.TaskRecord.key(""), com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                                // Java assertions are normally off on Android, so this line does
                                // not stop a null fileUrl. The null reaches replace on the next
                                // line, throws NullPointerException and lands in the outer catch.
                                assert fileUrl != null;
                                String newEndTime = fileUrl.replace(com.weldelio.antargyan.Models.TaskRecord.key(""), com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));

                                SimpleDateFormat sdf = new SimpleDateFormat(com.weldelio.antargyan.Models.TaskRecord.key(""));
                                // parse throws ParseException when the text does not fit the
                                // pattern, so a malformed bound ends the click in the catch before
                                // the range check is reached.
                                Date startTime = sdf.parse(newStartTime);
                                Date endTime = sdf.parse(newEndTime);
                                Date todaysDate = sdf.parse(currentTemp);

                                boolean isValid;
                                // Only todaysDate is checked for null; a null today counts as
                                // outside the window. startTime and endTime go to isWithinRange as
                                // they are.
                                if (todaysDate != null) {
                                    isValid = categoryScreen.isWithinRange(todaysDate, startTime, endTime);
                                } else {
                                    isValid = false;
                                }
                                // Outside the window only the toast in the else branch is shown,
                                // and no download or login is started.
                                if (isValid) {
                                    // Three long preferences (0 when absent) and one nullable
                                    // string feed both computations. The two calls take different
                                    // argument lists: computeRemaining gets the item's session id
                                    // first and the first of these preferences last.
                                    long topicIdStrIsFullMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                                    long topicIdStrIsFullMarkPre = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                                    long thresoulndMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                                    String subIdIsMarkEnableLive = categoryScreen.prefs.getString(com.weldelio.antargyan.Models.TaskRecord.key(""), null);
                                    long uploadThreshold = categoryScreen.localDb.computeThreshold(topicIdStrIsFullMark, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, subIdIsMarkEnableLive);
                                    long userTime = categoryScreen.localDb.computeRemaining(sessionIdStr, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, topicIdStrIsFullMark);
                                    // Equality already blocks the item. With a threshold of 60, a
                                    // userTime of 60 shows the limit toast, while 59 lets the
                                    // click continue.
                                    if (userTime >= uploadThreshold) {
                                        Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), Toast.LENGTH_LONG).show();

                                    } else {
                                        // A non-empty selectedType that contains both helper
                                        // markers takes the download path (space check, then
                                        // presigned URL). Any other type, including null or empty,
                                        // falls back to the contentType/login path.
                                        if (categoryScreen.selectedType != null && !categoryScreen.selectedType.isEmpty()) {
                                            if (categoryScreen.selectedType.contains(com.weldelio.antargyan.Models.TaskRecord.key("")) && categoryScreen.selectedType.contains(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""))) {
                                                // A missing or empty size leaves fileSize at 0,
                                                // which skips the space check entirely.
                                                long fileSize = 0;
                                                if (sizeStr != null && !sizeStr.isEmpty()) {
                                                    fileSize = Long.parseLong(sizeStr);
                                                }
                                                // Free space is measured on the volume that holds
                                                // the public Downloads directory, as block size
                                                // times available blocks. For example, 4096-byte
                                                // blocks with 250,000 free gives 1,024,000,000
                                                // bytes.
                                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                                StatFs stat = new StatFs(file.getPath());
                                                long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                // A file whose size equals or exceeds the free bytes
                                                // gets the warning. With 1,024,000,000 bytes free, a
                                                // file of exactly that size is refused and one byte
                                                // less proceeds.
                                                if (fileSize != 0 && fileSize >= bytesAvailable) {
                                                    FancyToast.makeText(categoryScreen.activity,
                                                            com.weldelio.antargyan.Models.TaskRecord.key(""),
                                                            FancyToast.LENGTH_LONG,
                                                            FancyToast.WARNING,
                                                            true).show();
                                                } else {
                                                    // split treats its argument as a regular expression,
                                                    // so special characters in the helper string are not
                                                    // literal. Piece [1] replaces selectedType on the
                                                    // screen; if the split yields fewer than two pieces,
                                                    // indexing [1] throws ArrayIndexOutOfBoundsException
                                                    // into the outer catch.
                                                    String[] contentType = categoryScreen.selectedType.split(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                                                    String contentPage = contentType[0];
                                                    categoryScreen.selectedType = contentType[1];
                                                    // The result of getPresignedUrl is kept on the
                                                    // screen as pendingId. A null result shows a toast
                                                    // and stops; otherwise that same value is handed to
                                                    // submitFeedback.
                                                    categoryScreen.pendingId = categoryScreen.getPresignedUrl(categoryScreen.selectedType);
                                                    if (categoryScreen.pendingId == null) {
                                                        Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.Models.TaskRecord.key(""), Toast.LENGTH_LONG).show();
                                                    } else {
                                                        categoryScreen.submitFeedback(categoryScreen.pendingId);
                                                    }
                                                }
                                            } else {
                                                // Without a contentType the user gets a plain toast.
                                                // With one, connectivity is checked again, and if it
                                                // has dropped since the first check the click ends
                                                // with no message.
                                                if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                                    FancyToast.makeText(categoryScreen.activity,
                                                            com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                                            FancyToast.LENGTH_LONG,
                                                            FancyToast.DEFAULT, true).show();
                                                } else if (categoryScreen.isConnected()) {
                                                    categoryScreen.requestLoginToken();
                                                }
                                            }
                                        } else {
                                            // Same contentType fallback as above, reached here
                                            // because selectedType is null or empty.
                                            if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                                FancyToast.makeText(categoryScreen.activity,
                                                        com.weldelio.antargyan.Models.TaskRecord.key(""),
                                                        FancyToast.LENGTH_LONG,
                                                        FancyToast.DEFAULT, true).show();
                                            } else if (categoryScreen.isConnected()) {
                                                categoryScreen.requestLoginToken();
                                            }
                                        }
                                    }

                                } else {
                                    Toast.makeText(categoryScreen.activity,
                                            com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                            Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // With no start value the date window is skipped entirely, and the
                                // usage gate runs at once on preferences read afresh in this
                                // branch.
                                long topicIdStrIsFullMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                                long topicIdStrIsFullMarkPre = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                                long thresoulndMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                                String subIdIsMarkEnableLive = categoryScreen.prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), null);
                                long uploadThreshold = categoryScreen.localDb.computeThreshold(topicIdStrIsFullMark, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, subIdIsMarkEnableLive);
                                long userTime = categoryScreen.localDb.computeRemaining(sessionIdStr, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, topicIdStrIsFullMark);
                                // Same blocking rule as the windowed path: a userTime equal to the
                                // threshold already refuses the item.
                                if (userTime >= uploadThreshold) {
                                    Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.Models.TaskRecord.key(""), Toast.LENGTH_LONG).show();

                                } else {
                                    if (categoryScreen.selectedType != null && !categoryScreen.selectedType.isEmpty()) {
                                        // The marker test, the size parse and the free-space check
                                        // repeat the windowed branch. The method holds this block
                                        // four times, so a change to one copy has to be made in
                                        // every copy.
                                        if (categoryScreen.selectedType.contains(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key("")) && categoryScreen.selectedType.contains(com.weldelio.antargyan.Models.TaskRecord.key(""))) {
                                            long fileSize = 0;
                                            if (sizeStr != null && !sizeStr.isEmpty()) {
                                                fileSize = Long.parseLong(sizeStr);
                                            }
                                            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                            StatFs stat = new StatFs(file.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            // A zero or missing size bypasses the check; otherwise
                                            // the file must be strictly smaller than the free
                                            // bytes.
                                            if (fileSize != 0 && fileSize >= bytesAvailable) {
                                                FancyToast.makeText(categoryScreen.activity,
                                                        com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                                        FancyToast.LENGTH_LONG,
                                                        FancyToast.WARNING,
                                                        true).show();
                                            } else {
                                                // Split and take index [1] as before. The second
                                                // piece becomes selectedType and is what
                                                // getPresignedUrl receives.
                                                String[] contentType = categoryScreen.selectedType.split(com.weldelio.antargyan.Models.TaskRecord.key(""));
                                                String contentPage = contentType[0];
                                                categoryScreen.selectedType = contentType[1];
                                                categoryScreen.pendingId = categoryScreen.getPresignedUrl(categoryScreen.selectedType);
                                                // A null presigned result only shows a toast and
                                                // leaves pendingId null on the screen.
                                                if (categoryScreen.pendingId == null) {
                                                    Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), Toast.LENGTH_LONG).show();
                                                } else {
                                                    categoryScreen.submitFeedback(categoryScreen.pendingId);
                                                }
                                            }
                                        } else {
                                            // The marker test failed, so the item is opened
                                            // through requestLoginToken when a contentType is
                                            // present and the connection still holds.
                                            if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                                FancyToast.makeText(categoryScreen.activity,
                                                        com.weldelio.antargyan.Models.TaskRecord.key(""),
                                                        FancyToast.LENGTH_LONG,
                                                        FancyToast.DEFAULT, true).show();
                                            } else if (categoryScreen.isConnected()) {
                                                categoryScreen.requestLoginToken();
                                            }
                                        }
                                    } else {
                                        // The same fallback applies when selectedType is null or
                                        // empty.
                                        if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                            FancyToast.makeText(categoryScreen.activity,
                                                    com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                                    FancyToast.LENGTH_LONG,
                                                    FancyToast.DEFAULT, true).show();
                                        } else if (categoryScreen.isConnected()) {
                                            categoryScreen.requestLoginToken();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {

                    // Reached when checkSyncStatus is non-zero. The display check is skipped and
                    // the item goes through the same steps as the single-display path, so extra
                    // displays attached at this point do not block it.
                    String courseIdStr = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                    String courseId = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    String filePath = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                    String fileUrl = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    String fileDownloadUrl = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                    categoryScreen.selectedType = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    String sizeStr = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                    categoryScreen.pendingDownload = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    categoryScreen.secretKey = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                    categoryScreen.contentType = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    // As in the other path, the course id string is stored and applied before any
                    // gate decides whether the item opens.
                    categoryScreen.prefsEditor.putString(com.weldelio.antargyan.Models.TaskRecord.key(""), courseId);
                    categoryScreen.prefsEditor.apply();
                    String lessonIdStr = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    long courseIdStr1 = 0;
                    long lessonIdStr1 = 0;
                    // A missing or empty lesson id becomes 0; a non-numeric one throws and the
                    // click ends in the catch.
                    if (lessonIdStr != null && !lessonIdStr.isEmpty()) {
                        lessonIdStr1 = Long.parseLong(lessonIdStr);
                    }
                    // The course id long is written only when the string is present; otherwise
                    // courseIdStr1 stays 0 for computeLimit.
                    if (courseId != null && !courseId.isEmpty()) {
                        courseIdStr1 = Long.parseLong(courseId);
                        categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.Models.TaskRecord.key(""), courseIdStr1);
                        categoryScreen.prefsEditor.apply();
                    }
                    long sessionIdStr = 0;
                    String sessionId = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    if (sessionId != null && !sessionId.isEmpty()) {
                        sessionIdStr = Long.parseLong(sessionId);
                    }
                    // The lesson and session ids are written even when they are 0, replacing
                    // whatever was stored before.
                    categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.Models.TaskRecord.key(""), lessonIdStr1);
                    categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), sessionIdStr);
                    categoryScreen.prefsEditor.apply();
                    long topicIdStr = 0;
                    String topicId = categoryScreen.filteredItems.get(position).get(com.weldelio.antargyan.Models.TaskRecord.key(""));
                    if (topicId != null && !topicId.isEmpty()) {
                        topicIdStr = Long.parseLong(topicId);
                    }
                    categoryScreen.prefsEditor.putLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), topicIdStr);

                    String isMarkJetUserIsEnable = categoryScreen.prefs.getString(com.weldelio.antargyan.Models.TaskRecord.key(""), null);
                    // Same status and limit rule as the display-checked path: only a status of 2
                    // with a limit result that differs from the course id shows the dialog.
                    categoryScreen.lastSyncTime = categoryScreen.localDb.computeStatus(isEnableType, isMarkJetUserIsEnable, isIsEnableMark);
                    if (categoryScreen.lastSyncTime == 2 && courseIdStr1 != categoryScreen.localDb.computeLimit(courseIdStr1, isEnableMark, isIsEnableMark)) {
                        categoryScreen.showMessageDialog(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                    } else {
                        // When the item carries a start value, the date window decides whether the
                        // item may open at all.
                        if (filePath != null && !filePath.isEmpty()) {
                            Date currentTime = new Date();
                            SimpleDateFormat formatType = new SimpleDateFormat(com.weldelio.antargyan.Models.TaskRecord.key(""));
                            String currentTemp = formatType.format(currentTime);

                            String newStartTime = filePath.replace(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), com.weldelio.antargyan.Models.TaskRecord.key(""));
                            // As in the other path, this assert does not guard anything at run
                            // time; a null fileUrl throws on the next line and ends in the catch.
                            assert fileUrl != null;
                            String newEndTime = fileUrl.replace(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), com.weldelio.antargyan.Models.TaskRecord.key(""));

                            SimpleDateFormat sdf = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                            // A bound that does not match sdf's pattern throws ParseException
                            // here, before the window is tested.
                            Date startTime = sdf.parse(newStartTime);
                            Date endTime = sdf.parse(newEndTime);
                            Date todaysDate = sdf.parse(currentTemp);

                            boolean isValid;
                            // A null today is treated as outside the window.
                            if (todaysDate != null) {
                                isValid = categoryScreen.isWithinRange(todaysDate, startTime, endTime);
                            } else {
                                isValid = false;
                            }
                            if (isValid) {
                                // The threshold inputs are read only after the window has passed,
                                // so a refused window never touches them.
                                long topicIdStrIsFullMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                                long topicIdStrIsFullMarkPre = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                                long thresoulndMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                                String subIdIsMarkEnableLive = categoryScreen.prefs.getString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), null);
                                long uploadThreshold = categoryScreen.localDb.computeThreshold(topicIdStrIsFullMark, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, subIdIsMarkEnableLive);
                                long userTime = categoryScreen.localDb.computeRemaining(sessionIdStr, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, topicIdStrIsFullMark);
                                // Usage at or above the threshold shows the toast and stops the
                                // click.
                                if (userTime >= uploadThreshold) {
                                    Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.Models.TaskRecord.key(""), Toast.LENGTH_LONG).show();
                                } else {
                                    if (categoryScreen.selectedType != null && !categoryScreen.selectedType.isEmpty()) {
                                        // Download path: both markers present in the type.
                                        if (categoryScreen.selectedType.contains(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key("")) && categoryScreen.selectedType.contains(com.weldelio.antargyan.Models.TaskRecord.key(""))) {
                                            long fileSize = 0;
                                            if (sizeStr != null && !sizeStr.isEmpty()) {
                                                fileSize = Long.parseLong(sizeStr);
                                            }
                                            // Free bytes on the Downloads volume, computed the
                                            // same way as block size times available blocks.
                                            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                            StatFs stat = new StatFs(file.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            // A known size at or above the free space shows the
                                            // warning; a size of 0 passes.
                                            if (fileSize != 0 && fileSize >= bytesAvailable) {
                                                FancyToast.makeText(categoryScreen.activity,
                                                        com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                                        FancyToast.LENGTH_LONG,
                                                        FancyToast.WARNING,
                                                        true).show();
                                            } else {
                                                // Fewer than two pieces from the split throws at [1]
                                                // and is swallowed by the catch.
                                                String[] contentType = categoryScreen.selectedType.split(com.weldelio.antargyan.Models.TaskRecord.key(""));
                                                String contentPage = contentType[0];
                                                categoryScreen.selectedType = contentType[1];
                                                // The presigned value goes onto the screen before it
                                                // is checked for null.
                                                categoryScreen.pendingId = categoryScreen.getPresignedUrl(categoryScreen.selectedType);
                                                if (categoryScreen.pendingId == null) {
                                                    Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), Toast.LENGTH_LONG).show();
                                                } else {
                                                    categoryScreen.submitFeedback(categoryScreen.pendingId);
                                                }
                                            }
                                        } else {
                                            // A missing contentType gives a toast; otherwise login
                                            // is requested only if the device is still connected.
                                            if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                                FancyToast.makeText(categoryScreen.activity,
                                                        com.weldelio.antargyan.Models.TaskRecord.key(""),
                                                        FancyToast.LENGTH_LONG,
                                                        FancyToast.DEFAULT, true).show();
                                            } else if (categoryScreen.isConnected()) {
                                                categoryScreen.requestLoginToken();
                                            }
                                        }
                                    } else {
                                        // Fallback for a null or empty type, identical in rule to
                                        // the one above.
                                        if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                            FancyToast.makeText(categoryScreen.activity,
                                                    com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                                    FancyToast.LENGTH_LONG,
                                                    FancyToast.DEFAULT, true).show();
                                        } else if (categoryScreen.isConnected()) {
                                            categoryScreen.requestLoginToken();
                                        }
                                    }
                                }

                            } else {
                                // Shown when today falls outside the item's window or could not be
                                // built.
                                Toast.makeText(categoryScreen.activity,
                                        com.weldelio.antargyan.Models.TaskRecord.key(""),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // No start value, so the window is skipped and the usage gate runs
                            // straight away.
                            long topicIdStrIsFullMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                            long topicIdStrIsFullMarkPre = categoryScreen.prefs.getLong(com.weldelio.antargyan.Models.TaskRecord.key(""), 0);
                            long thresoulndMark = categoryScreen.prefs.getLong(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), 0);
                            String subIdIsMarkEnableLive = categoryScreen.prefs.getString(com.weldelio.antargyan.Models.TaskRecord.key(""), null);
                            long uploadThreshold = categoryScreen.localDb.computeThreshold(topicIdStrIsFullMark, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, subIdIsMarkEnableLive);
                            long userTime = categoryScreen.localDb.computeRemaining(sessionIdStr, isIsEnable, topicIdStrIsFullMarkPre, thresoulndMark, topicIdStrIsFullMark);
                            // Blocks the item once userTime has reached the threshold.
                            if (userTime >= uploadThreshold) {
                                Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""), Toast.LENGTH_LONG).show();
                            } else {
                                if (categoryScreen.selectedType != null && !categoryScreen.selectedType.isEmpty()) {
                                    // Last copy of the download branch. Its marker test and split
                                    // use the same helper strings as the other copies.
                                    if (categoryScreen.selectedType.contains(com.weldelio.antargyan.Models.TaskRecord.key("")) && categoryScreen.selectedType.contains(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""))) {
                                        long fileSize = 0;
                                        if (sizeStr != null && !sizeStr.isEmpty()) {
                                            fileSize = Long.parseLong(sizeStr);
                                        }
                                        // Measures free space on the volume holding the public
                                        // Downloads directory before any fetch is started.
                                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                        StatFs stat = new StatFs(file.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        // Refuses a known size that is equal to or above the
                                        // available bytes.
                                        if (fileSize != 0 && fileSize >= bytesAvailable) {
                                            FancyToast.makeText(categoryScreen.activity,
                                                    com.weldelio.antargyan.Models.TaskRecord.key(""),
                                                    FancyToast.LENGTH_LONG,
                                                    FancyToast.WARNING,
                                                    true).show();

                                        } else {
                                            // Second split piece becomes selectedType; a single
                                            // piece throws into the catch.
                                            String[] contentType = categoryScreen.selectedType.split(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""));
                                            String contentPage = contentType[0];
                                            categoryScreen.selectedType = contentType[1];
                                            // Only a non-null presigned value is passed to
                                            // submitFeedback.
                                            categoryScreen.pendingId = categoryScreen.getPresignedUrl(categoryScreen.selectedType);
                                            if (categoryScreen.pendingId == null) {
                                                Toast.makeText(categoryScreen.activity, com.weldelio.antargyan.Models.TaskRecord.key(""), Toast.LENGTH_LONG).show();
                                            } else {
                                                categoryScreen.submitFeedback(categoryScreen.pendingId);
                                            }
                                        }
                                    } else {
                                        // Without a contentType the toast is shown; with one, the
                                        // connection is re-checked before requestLoginToken.
                                        if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                            FancyToast.makeText(categoryScreen.activity,
                                                    com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys.key(""),
                                                    FancyToast.LENGTH_LONG,
                                                    FancyToast.DEFAULT, true).show();
                                        } else if (categoryScreen.isConnected()) {
                                            categoryScreen.requestLoginToken();
                                        }
                                    }
                                } else {
                                    // Null or empty type leads to the same contentType fallback.
                                    if (categoryScreen.contentType == null || categoryScreen.contentType.isEmpty()) {
                                        FancyToast.makeText(categoryScreen.activity,
                                                com.weldelio.antargyan.Models.TaskRecord.key(""),
                                                FancyToast.LENGTH_LONG,
                                                FancyToast.DEFAULT, true).show();
                                    } else if (categoryScreen.isConnected()) {
                                        // Runs only if the device is still connected at this
                                        // moment.
                                        categoryScreen.requestLoginToken();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any Exception from parsing, casting or indexing is printed and swallowed. The user
            // sees no message, and preference writes already applied are not rolled back.
            e.printStackTrace();
        }
    }
}
