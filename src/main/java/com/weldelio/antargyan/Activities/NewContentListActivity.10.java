/*
 * Fetches a JSON array of content entries from a URL kept in shared preferences and mirrors each
 * entry into the local database through DatabaseHelper: entries not yet stored are inserted, and
 * entries already stored are updated. The network and database work runs on a worker thread. When
 * the response is non-empty, the sync flags of stored rows are reset before the loop and a page or
 * section status is written after it. The result is then handed to the UI thread, which hides the
 * progress bar and either shows an error dialog or calls synchronizeLocal. prefs, obj, db and
 * progressBar must be set before fetchContentList runs, and array2 is the state the worker thread
 * passes to the UI callback.
 */
package com.weldelio.antargyan.Activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

/**
 * Activity whose fields hold the state fetchContentList depends on: preferences and their editor,
 * the database helper, the progress bar and the page index. The work runs off the main thread, so
 * only the UI callback touches views.
 */
public class NewContentListActivity extends AppCompatActivity  {

    JSONArray array;
    Button b1;
    /**
     * Hidden in the UI callback after every fetch attempt. If it is null, the resulting
     * NullPointerException lands in that callback's catch branch, which runs the date-saving and
     * error-dialog path instead of synchronizeLocal.
     */
    public android.widget.ProgressBar progressBar;
    /**
     * Written by the worker thread and read afterwards in the UI callback. It stays null if no
     * response has been parsed yet, and the callback treats null differently from an empty array.
     */
    JSONArray array2=null;

    /**
     * Used only from the worker thread, in this order: updateFlag, then countContent with
     * insertRecord or updateRecord for each entry, then updateEntryStatus.
     */
    DatabaseHelper db;

    /**
     * Holds the request address after the string replacement below. It is a field rather than a
     * local, so the last URL built stays on the activity.
     */
    String url2=null;

    TextView dm;
    /**
     * Passed as the page index to updateEntryStatus after a non-empty response. It starts at 0,
     * and nothing in this method changes it.
     */
    int page=0;
    /**
     * Source of the user, section and group ids, the request URL and the day count used in the
     * error branch. Every long is read with a default of 0 when its key is absent.
     */
    SharedPreferences prefs;
    /**
     * Editor used only in the UI error branch, to store the computed future date string.
     */
    SharedPreferences.Editor obj;
    TextView tv15;

    // Downloads the content list, stores each entry in the database and then updates the screen.
    public void fetchContentList() {
        // Guards the thread creation and start itself. Failures inside the thread are caught by
        // the thread's own handlers below, not here.
        try{
        // Network I/O is done on a new thread because Android throws NetworkOnMainThreadException
        // for network calls made on the main thread.
        new Thread(()->{
            try {
                // user goes into every record's user id and, later, into the content-id slot of
                // the ContentItem. section is used as the location id for the flag reset and as
                // the section id for the status update. temp is used only as the group id for the
                // flag reset.
                long user= prefs.getLong(PrefKeys.decode(""),0);
                long section=prefs.getLong(KeyStrings.decode(""),0);
                long temp=prefs.getLong(PrefKeys.decode(""),0);

                    // Declared outside the inner try so the finally block can disconnect it on
                    // every path, including a parse failure.
                    HttpURLConnection connection = null;
                    try {
                        // Create a URL using the address provided
                        url2 = prefs.getString(PrefKeys.decode(""), null);
                        // String.replace swaps every literal occurrence of the first decoded
                        // string for the second, not a regex match. If the stored URL is absent,
                        // getString returns null, replace throws NullPointerException, and control
                        // goes to the outer catch; the UI step still runs afterward.
                        url2= url2.replace(KeyStrings.decode(""), PrefKeys.decode(""));
                        // A malformed address makes URL throw MalformedURLException, a subclass of
                        // IOException, so the catch just below handles it.
                        URL url = new URL(url2);

                        // Open a connection to the URL
                        connection = (HttpURLConnection) url.openConnection();
                        // An HTTP error status such as 404 makes getInputStream throw an
                        // IOException on the next line, so no response body is parsed and array2
                        // is not reassigned.
                        connection.connect();

                        // Get the JSON response
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder result = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line terminators, so each line is rejoined with a
                            // separator string from KeyStrings before the text is parsed.
                            result.append(line).append(KeyStrings.decode(""));
                        }
                        reader.close();
                        String jsonResponse = result.toString();

                        // Convert the JSON response to a JSONArray
                        array2 = new JSONArray(jsonResponse);
                        // The reset runs only for a non-empty response, so an empty array leaves
                        // stored flags untouched. It must run before the loop, because the update
                        // branch below writes sync flag 1 on entries already stored, and that
                        // write has to come after this reset of the same user, group and location
                        // ids.
                        if(array2.length()!=0) {
                            // reset the flag of the stored records before syncing
                            DownloadJob record = new DownloadJob();
                            record.setGroupId(temp);
                            record.setSyncFlag(0);
                            record.setUserId(user);
                            record.setLocationId(section);
                            db.updateFlag(record);
                        }
                        // getJSONObject throws JSONException if an element is not an object. That
                        // aborts the remaining entries, while rows already inserted or updated in
                        // earlier iterations stay written.
                        for (int i = 0; i < array2.length(); i++) {
                            // Get each object in the array
                            JSONObject jsonObject2 = array2.getJSONObject(i);
                            // Retrieve values from the JSON object
                            int id = jsonObject2.optInt(PrefKeys.decode(""));
                            String channelId=jsonObject2.optString(KeyStrings.decode(""));
                            String title = jsonObject2.optString(PrefKeys.decode(""));
                            long totalSizeInBytes = jsonObject2.optLong(KeyStrings.decode(""));
                            String category = jsonObject2.optString(PrefKeys.decode(""));
                            String extension = jsonObject2.optString(KeyStrings.decode(""));
                            jsonObject2.optBoolean(PrefKeys.decode(""));
                            // The boolean is stored as an int, 1 for true and 0 for false or a
                            // missing key. The same conversion is applied at the saver, visibility
                            // and custom flag reads.
                            int useAuthorization = jsonObject2.optBoolean(KeyStrings.decode("")) ? 1 : 0;
                            long locationId = jsonObject2.optLong(PrefKeys.decode(""));
                            String urlPath = jsonObject2.optString(KeyStrings.decode(""));
                            String urlProtocol = jsonObject2.optString(PrefKeys.decode(""));
                            int urlPort = jsonObject2.optInt(KeyStrings.decode(""));
                            String key= jsonObject2.optString(PrefKeys.decode(""));
                            int group=jsonObject2.optInt(KeyStrings.decode(""));
                            String downloadcheck= jsonObject2.optString(PrefKeys.decode(""));
                            long dsize= jsonObject2.optLong(KeyStrings.decode(""));
                            long prevsize=jsonObject2.optLong(PrefKeys.decode(""));
                            long sSize= jsonObject2.optLong(KeyStrings.decode(""));
                            String sHash=jsonObject2.optString(PrefKeys.decode(""));
                            String caption=jsonObject2.optString(KeyStrings.decode(""));
                            String description=jsonObject2.optString(PrefKeys.decode(""));
                            String videoUrl=jsonObject2.optString(KeyStrings.decode(""));
                            String encoding=jsonObject2.optString(PrefKeys.decode(""));
                            String coverurl=jsonObject2.optString(KeyStrings.decode(""));
                            int pages= jsonObject2.optInt(PrefKeys.decode(""));
                            String locDirPath= jsonObject2.optString(KeyStrings.decode(""));
                            long subsize=jsonObject2.optLong(PrefKeys.decode(""));
                            long size=jsonObject2.optLong(KeyStrings.decode(""));
                            long saverSize=jsonObject2.optLong(PrefKeys.decode(""));
                            String locAccessKey= jsonObject2.optString(KeyStrings.decode(""));
                            String lookupTable = jsonObject2.optString(PrefKeys.decode(""));
                            String metadata=jsonObject2.optString(KeyStrings.decode(""));
                            String filterCriteria=jsonObject2.optString(PrefKeys.decode(""));
                            String sortOrder=jsonObject2.optString(KeyStrings.decode(""));
                            String groupByField=jsonObject2.optString(PrefKeys.decode(""));
                            int saverRequired=jsonObject2.optBoolean(KeyStrings.decode("")) ? 1 : 0;
                            String sampleName= jsonObject2.optString(PrefKeys.decode(""));
                            int questions= jsonObject2.optInt(KeyStrings.decode(""));
                            int items=jsonObject2.optInt(PrefKeys.decode(""));
                            int sequence= jsonObject2.optInt(KeyStrings.decode(""));
                            // This value is used only when the entry is new. The update branch
                            // writes a constant 1 instead.
                            int syncFlag=jsonObject2.optInt(PrefKeys.decode(""));
                            // groupId comes from the entry itself and is distinct from both group,
                            // read above, and temp, the group id taken from preferences.
                            long groupId= jsonObject2.optLong(KeyStrings.decode(""));
                            long requestDate= jsonObject2.optLong(PrefKeys.decode(""));
                            int slot=jsonObject2.optInt(KeyStrings.decode(""));
                            String globalId=jsonObject2.optString(PrefKeys.decode(""));
                            String internalKey=jsonObject2.optString(KeyStrings.decode(""));
                            String schemaVersion=jsonObject2.optString(PrefKeys.decode(""));
                            String linkedCategory=jsonObject2.optString(KeyStrings.decode(""));
                            String sampleFileName=jsonObject2.optString(PrefKeys.decode(""));
                            String downloadKey=jsonObject2.optString(KeyStrings.decode(""));
                            String localStorageKey=jsonObject2.optString(PrefKeys.decode(""));
                            String resolution=jsonObject2.optString(KeyStrings.decode(""));
                            String quality=jsonObject2.optString(PrefKeys.decode(""));
                            String bitrate=jsonObject2.optString(KeyStrings.decode(""));
                            int order=jsonObject2.optInt(PrefKeys.decode(""));
                            int arrayStatus=jsonObject2.optInt(KeyStrings.decode(""));
                            int visibilityFlag=jsonObject2.optBoolean(PrefKeys.decode("")) ? 1 : 0;
                            int retryCount=jsonObject2.optInt(KeyStrings.decode(""));
                            int attempts=jsonObject2.optInt(PrefKeys.decode(""));
                            int pageCount=jsonObject2.optInt(KeyStrings.decode(""));
                            int questionCount=jsonObject2.optInt(PrefKeys.decode(""));
                            int status=jsonObject2.optInt(KeyStrings.decode(""));
                            String location=jsonObject2.optString(PrefKeys.decode(""));
                            String fileName=jsonObject2.optString(KeyStrings.decode(""));
                            String latitude=jsonObject2.optString(PrefKeys.decode(""));
                            String longitude=jsonObject2.optString(KeyStrings.decode(""));
                            String subtitles=jsonObject2.optString(PrefKeys.decode(""));
                            int scale=jsonObject2.optInt(KeyStrings.decode(""));
                            int level=jsonObject2.optInt(PrefKeys.decode(""));
                            String mimeType=jsonObject2.optString(KeyStrings.decode(""));
                            String source= jsonObject2.optString(PrefKeys.decode(""));
                            String encryptedKey=jsonObject2.optString(KeyStrings.decode(""));
                            long fileSize=jsonObject2.optLong(PrefKeys.decode(""));
                            long storageId=jsonObject2.optLong(KeyStrings.decode(""));
                            long checkSum= jsonObject2.optLong(PrefKeys.decode(""));
                            int gridPosition=jsonObject2.optInt(KeyStrings.decode(""));
                            int pageIndex=jsonObject2.optInt(PrefKeys.decode(""));
                            int vendorFlag=jsonObject2.optInt(KeyStrings.decode(""));
                            String link=jsonObject2.optString(PrefKeys.decode(""));
                            String arrayName= jsonObject2.optString(KeyStrings.decode(""));
                            String arrayId=jsonObject2.optString(PrefKeys.decode(""));
                            String label=jsonObject2.optString(KeyStrings.decode(""));
                            // Same true-to-1, false-to-0 conversion as the ternaries above,
                            // written as an if/else.
                            int customFlag;
                            if (jsonObject2.optBoolean(PrefKeys.decode(""))) {
                                customFlag = 1;
                            } else {
                                customFlag = 0;
                            }

                            if (location.matches("")) {
                                location = "";
                            } else {
                                location.isEmpty();
                            }

                            if (fileName.matches("")) {
                                fileName = "";
                            } else {
                                fileName.isEmpty();
                            }
                            if (latitude.matches("")) {
                                latitude = "";
                            }
                            if (longitude.matches("")) {
                                longitude = "";
                            }
                            // String.matches requires the whole key to match the decoded pattern.
                            // When it does, the key is stored as null rather than as the string.
                            if (key.matches(KeyStrings.decode(""))) {
                                key = null;
                            }
                            // Widens the int id to long for both countContent and setContentId.
                            // For example, an id of 42 becomes 42L with no loss.
                            long contentId = id;
                            // The existence check is keyed on the entry's content id, the
                            // preference user id and the entry's groupId, not on temp. The same
                            // content under another group or user therefore counts as absent and
                            // is inserted.
                            if(db.countContent(contentId,user,groupId)==0){ ///Record is not present in the Database
                                // Fields not taken from the JSON are fixed here: download state 0,
                                // delete size 0, empty video and thumbnail ids, and the user id
                                // from preferences.
                                DownloadJob record = new DownloadJob();
                                record.setCustomFlag(customFlag);
                                record.setArrayName(arrayName);
                                record.setArrayId(arrayId);
                                record.setLabel(label);
                                record.setLink(link);
                                record.setDownloadState(0);
                                record.setContentId(contentId);
                                record.setChannelId(channelId);
                                record.setTitle(title);
                                record.setTotalSizeInBytes(totalSizeInBytes);
                                record.setCategory(category);
                                record.setExtension(extension);
                                record.setUseAuthorization(useAuthorization);
                                record.setLevel(level);
                                record.setMimeType(mimeType);
                                record.setSource(source);
                                record.setEncryptedKey(encryptedKey);
                                record.setFileSize(fileSize);
                                record.setStorageId(storageId);
                                record.setCheckSum(checkSum);
                                record.setGridPosition(gridPosition);
                                record.setPageIndex(pageIndex);
                                record.setLocationId(locationId);
                                record.setUrlPath(urlPath);
                                record.setUrlProtocol(urlProtocol);
                                record.setUrlPort(urlPort);
                                record.setKey(key);
                                record.setGroup(group);
                                record.setDownloadCheck(downloadcheck);
                                record.setDownloadSize(dsize);
                                record.setPrevSize(prevsize);
                                record.setSampleSize(sSize);
                                record.setSampleHash(sHash);
                                record.setCaption(caption);
                                record.setDescription(description);
                                record.setVideoUrl(videoUrl);
                                record.setEncoding(encoding);
                                record.setCoverUrl(coverurl);
                                record.setPages(pages);
                                record.setLocDirPath(locDirPath);
                                record.setSubSize(subsize);
                                record.setSize(size);
                                record.setSaverSize(saverSize);
                                record.setLocAccessKey(locAccessKey);
                                record.setLookupTable(lookupTable);
                                record.setMetadata(metadata);
                                record.setFilterCriteria(filterCriteria);
                                record.setSortOrder(sortOrder);
                                record.setGroupByField(groupByField);
                                record.setSaverRequired(saverRequired);
                                record.setSampleName(sampleName);
                                record.setQuestions(questions);
                                record.setItems(items);
                                record.setSequence(sequence);
                                // A new record keeps the sync flag the server sent, unlike the
                                // update branch.
                                record.setSyncFlag(syncFlag);
                                record.setGroupId(groupId);
                                record.setDeleteSize(0L);
                                record.setUserId(user);
                                record.setRequestDate(requestDate);
                                record.setSlot(slot);
                                record.setVideoId("");
                                record.setThumbnailId("");
                                record.setGlobalId(globalId);
                                record.setInternalKey(internalKey);
                                record.setSchemaVersion(schemaVersion);
                                record.setLinkedCategory(linkedCategory);
                                record.setSampleFileName(sampleFileName);
                                record.setDownloadKey(downloadKey);
                                record.setLocalStorageKey(localStorageKey);
                                record.setResolution(resolution);
                                record.setQuality(quality);
                                record.setBitrate(bitrate);
                                record.setOrder(order);
                                record.setArrayStatus(arrayStatus);
                                record.setVisibilityFlag(visibilityFlag);
                                record.setRetryCount(retryCount);
                                record.setAttempts(attempts);
                                record.setPageCount(pageCount);
                                record.setQuestionCount(questionCount);
                                record.setStatus(status);
                                record.setLocation(location);
                                record.setFileName(fileName);
                                record.setLatitude(latitude);
                                record.setLongitude(longitude);
                                record.setSubtitles(subtitles);
                                record.setScale(scale);
                                record.setVendorFlag(vendorFlag);

                                db.insertRecord(record);//////inserting the content into the content table
                            }
                            else{////content already present in the database////

                                // Builds exactly the same field set as the insert branch, with one
                                // difference: the sync flag is set to 1 instead of the entry's
                                // value. A field added to or removed from one branch has to be
                                // mirrored in the other to keep inserts and updates consistent.
                                DownloadJob record = new DownloadJob();
                                record.setCustomFlag(customFlag);
                                record.setArrayName(arrayName);
                                record.setArrayId(arrayId);
                                record.setLabel(label);
                                record.setLink(link);
                                // Download state 0 is passed here just as in the insert branch.
                                record.setDownloadState(0);
                                record.setContentId(contentId);
                                record.setChannelId(channelId);
                                record.setTitle(title);
                                record.setTotalSizeInBytes(totalSizeInBytes);
                                record.setCategory(category);
                                record.setExtension(extension);
                                record.setUseAuthorization(useAuthorization);
                                record.setLevel(level);
                                record.setMimeType(mimeType);
                                record.setSource(source);
                                record.setEncryptedKey(encryptedKey);
                                record.setFileSize(fileSize);
                                record.setStorageId(storageId);
                                record.setCheckSum(checkSum);
                                record.setGridPosition(gridPosition);
                                record.setPageIndex(pageIndex);
                                record.setLocationId(locationId);
                                record.setUrlPath(urlPath);
                                record.setUrlProtocol(urlProtocol);
                                record.setUrlPort(urlPort);
                                record.setKey(key);
                                record.setGroup(group);
                                record.setDownloadCheck(downloadcheck);
                                record.setDownloadSize(dsize);
                                record.setPrevSize(prevsize);
                                record.setSampleSize(sSize);
                                record.setSampleHash(sHash);
                                record.setCaption(caption);
                                record.setDescription(description);
                                record.setVideoUrl(videoUrl);
                                record.setEncoding(encoding);
                                record.setCoverUrl(coverurl);
                                record.setPages(pages);
                                record.setLocDirPath(locDirPath);
                                record.setSubSize(subsize);
                                record.setSize(size);
                                record.setSaverSize(saverSize);
                                record.setLocAccessKey(locAccessKey);
                                record.setLookupTable(lookupTable);
                                record.setMetadata(metadata);
                                record.setFilterCriteria(filterCriteria);
                                record.setSortOrder(sortOrder);
                                record.setGroupByField(groupByField);
                                record.setSaverRequired(saverRequired);
                                record.setSampleName(sampleName);
                                record.setQuestions(questions);
                                record.setItems(items);
                                record.setSequence(sequence);
                                // A constant 1 marks the stored entry as seen in this response,
                                // overriding the sync flag the server sent.
                                record.setSyncFlag(1);
                                record.setGroupId(groupId);
                                record.setDeleteSize(0L);
                                record.setUserId(user);
                                record.setRequestDate(requestDate);
                                record.setSlot(slot);
                                record.setVideoId("");
                                record.setThumbnailId("");
                                record.setGlobalId(globalId);
                                record.setInternalKey(internalKey);
                                record.setSchemaVersion(schemaVersion);
                                record.setLinkedCategory(linkedCategory);
                                record.setSampleFileName(sampleFileName);
                                record.setDownloadKey(downloadKey);
                                record.setLocalStorageKey(localStorageKey);
                                record.setResolution(resolution);
                                record.setQuality(quality);
                                record.setBitrate(bitrate);
                                record.setOrder(order);
                                record.setArrayStatus(arrayStatus);
                                record.setVisibilityFlag(visibilityFlag);
                                record.setRetryCount(retryCount);
                                record.setAttempts(attempts);
                                record.setPageCount(pageCount);
                                record.setQuestionCount(questionCount);
                                record.setStatus(status);
                                record.setLocation(location);
                                record.setFileName(fileName);
                                record.setLatitude(latitude);
                                record.setLongitude(longitude);
                                record.setSubtitles(subtitles);
                                record.setScale(scale);
                                record.setVendorFlag(vendorFlag);

                                // Receives the same record shape that insertRecord gets above.
                                db.updateRecord(record);
                            }
                        }
                        // Runs once after the loop, and only when the response had entries. An
                        // empty array therefore writes no status.
                        if (array2.length() != 0) {
                            ContentItem content = new ContentItem();
                            // The user id read from preferences goes into the content-id slot,
                            // with the page field as page index and the section id from
                            // preferences.
                            content.setContentId(user);
                            content.setPageIndex(page);
                            content.setSectionId(section);
                            db.updateEntryStatus(content);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every path out of the inner try, including a JSONException that
                        // then continues to the outer catch, so the connection is released even
                        // when parsing fails.
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Use runOnUiThread to update UI elements from the main thread
            runOnUiThread(() -> {
                try {

                    // Hide the progress bar
                    progressBar.setVisibility(View.INVISIBLE);

                    // Three outcomes are handled. A parsed non-empty array goes to
                    // synchronizeLocal. A parsed empty array, such as a body of [], shows only the
                    // error dialog. A null array, where nothing was ever parsed, also goes to
                    // synchronizeLocal.
                    if (array2 != null) {
                        if (array2.length() == 0) {
                            showErrorDialog(PrefKeys.decode(""));
                        }
                        else
                        synchronizeLocal();
                    } else {
                        synchronizeLocal();

                    }
                }
                catch (Exception e) {
                    // Reached only if the UI handling above throws. The stored day count defaults
                    // to 7 when its key is absent.
                    int i = prefs.getInt(KeyStrings.decode(""), 7);
                    // Get the current date
                    SimpleDateFormat dateFormat = new SimpleDateFormat(PrefKeys.decode(""));
                    Calendar calendar = Calendar.getInstance();

                    // Move the date forward by the stored number of days
                    calendar.add(Calendar.DAY_OF_MONTH, i);
                    String futureDate = dateFormat.format(calendar.getTime());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read in this process sees the new date immediately.
                    obj.putString(KeyStrings.decode(""), futureDate);
                    obj.apply();
                    // The section list is shown before the error dialog, so the dialog appears
                    // over the refreshed list.
                    showSectionList2();
                    showErrorDialog(PrefKeys.decode(""));
                    e.printStackTrace();
                }

            });


        }).start(); // Start the thread
        }
        catch(Exception e){e.printStackTrace();}
    }
}
