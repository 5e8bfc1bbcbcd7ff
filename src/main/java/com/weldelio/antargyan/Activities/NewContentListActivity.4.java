/*
 * Builds the rows for a content list and stores remote download records in a local database.
 * populateList turns the contents array into one string map per item, adds them to allItems and
 * copies the result into displayItems. When the array is empty, it hides the list and shows a
 * toast instead. fetchFromJson reads a URL out of a JSON string, downloads a JSON array from it on
 * a background thread and inserts each element into contentStore as a DownloadRequestStore. Back
 * on the UI thread, it then saves a date dayCount days ahead into preferences and calls
 * showSectionList2. The preferences, the store, the progress bar and the list view are used
 * without null checks, so they need to be assigned before either method runs.
 */
package com.weldelio.antargyan.Activities;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.DownloadRequestStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewContentListActivity extends AppCompatActivity {
    TextView dateText;
    /**
     * Holds the array last parsed from the download in fetchFromJson; it is assigned on the worker
     * thread, not the UI thread.
     */
    JSONArray contentArray;
    /**
     * Read for the day offset used to compute the stored date; a missing key falls back to 7.
     */
    SharedPreferences prefs;
    /**
     * Editor for the computed date; apply updates the in-memory preferences at once and writes to
     * disk asynchronously.
     */
    SharedPreferences.Editor prefsEditor;
    TextView cardView;
    /**
     * Source array for populateList; an empty array hides the list, while a null array throws
     * inside the try and is only logged.
     */
    com.weldelio.antargyan.Models.Content[] contents;
    /**
     * Kept as a field rather than a local so the worker thread's lambda can reassign it, because
     * Java lambdas may only capture effectively final locals.
     */
    String url;
    public ProgressBar progressBar;
    public ListView contentList2;
    /**
     * Accumulates one map per content item; populateList appends without clearing, so calling it
     * twice leaves every item in it twice.
     */
    ArrayList<HashMap<String,String>> allItems;
    /**
     * Recreated on every non-empty populateList call as a separate list. Adding or removing
     * entries here leaves allItems untouched, although both lists share the same map objects.
     */
    public ArrayList<HashMap<String,String>> displayItems;
    /**
     * Receives one insertDownloadRequest call per downloaded array element.
     */
    com.weldelio.antargyan.database.DatabaseHelper contentStore;
    com.weldelio.antargyan.Models.Section[] sections;

    /**
     * Converts contents into string maps; the work is wrapped in a single try, so any failure is
     * logged and the method returns quietly.
     */
    public void populateList() {
        try {
            prefs.getLong(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), 0);

            // An empty array hides the list entirely and tells the user through a long toast;
            // allItems and displayItems are left as they were.
            if(contents.length == 0) {
                contentList2.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), Toast.LENGTH_LONG).show();
            }else{
                // MATCH_PARENT with weight 1.0 lets the list take all the remaining space when its
                // parent is a LinearLayout.
                contentList2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                contentList2.setVisibility(View.VISIBLE);

                for(int i = 0; i< contents.length; i++)
                {
                    // Every value is stored as a String. Numeric getters are concatenated with "",
                    // so an id of 42 becomes "42", while object getters are stored as returned,
                    // including null. Keys alternate between two helper calls, and a HashMap keeps
                    // only the last value put for any repeated key.
                    final HashMap<String, String> item = new HashMap<String, String>();
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getSectionId() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getSectionName());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getSubSection());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getContentType());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getTitle());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDescription());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getFileUrl());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getTypeId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getFileSize() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getSortOrder() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getStatus() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getThumbnailUrl());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getDownloadId());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getLocalPath());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getMimeType());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getAuthorName());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getLanguage());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDuration() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getPageCount() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getViewCount() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getLikeCount() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getCreatedDate());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getUpdatedDate());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getParentId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getParentTitle());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getCategoryId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getSubjectId() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getChapterId() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getTopicId() + "");
                    // These entries hold fixed values instead of fields read from the content
                    // item.
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getTags());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getPrice() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDiscount() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getStartDate());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getEndDate());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getValidityDays() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getDownloadCount() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getVideoUrl());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getAudioUrl());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getDocumentUrl());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getExternalLink());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getMeetingId());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getLiveStatus() + "");
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getHostName());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getInstructorName());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getQuestionCount() + "");
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getRemarks());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getVersion());
                    item.put(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), contents[i].getChecksum());
                    item.put(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), contents[i].getExtraInfo());

                    // If a getter throws partway through the array, the items added before it stay
                    // in allItems and displayItems is not refreshed.
                    allItems.add(item);
                }
                // The copy is taken only after the loop finishes, so displayItems reflects
                // allItems including anything left there by earlier calls.
                displayItems = new ArrayList<>();
                displayItems.addAll(allItems);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Without JSON it skips the network and only stores the date and shows the sections. With JSON
     * it downloads and stores records first, then does the same date and section steps on the UI
     * thread.
     */
    public void fetchFromJson(String csonStr) {
        try {
            // Both null and "" take this branch, so callers without a payload still get the date
            // written and showSectionList2 called.
            if (csonStr == null || csonStr.isEmpty()) {
                int dayCount = prefs.getInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), 7);
                SimpleDateFormat todayDate = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                Calendar cal = Calendar.getInstance();
                // Calendar.add rolls over month and year boundaries; for example, day 28 of a
                // 31-day month plus the default 7 gives day 4 of the next month.
                cal.add(Calendar.DAY_OF_MONTH, dayCount);
                String d = todayDate.format(cal.getTime());
                prefsEditor.putString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), d);
                prefsEditor.apply();
                showSectionList2();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject cson = new JSONObject(csonStr);
                // getJSONObject throws when the key is absent, while optString on the next line
                // returns "" instead of null for a missing key.
                JSONObject obj = cson.getJSONObject(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                url = obj.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                // Network access runs on a separate thread because Android throws
                // NetworkOnMainThreadException for network calls on the main thread.
                new Thread(() -> {
                    HttpURLConnection connection = null;

                    try {
                        // String.replace substitutes every literal occurrence. An empty url from
                        // optString reaches new URL and throws MalformedURLException, which the
                        // IOException catch logs.
                        url = url.replace(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                        URL url_ = new URL(url);
                        connection = (HttpURLConnection) url_.openConnection();
                        // For HTTP status codes of 400 and above, the getInputStream call below
                        // throws an IOException, so no records are inserted.
                        connection.connect();

                        // InputStreamReader without a charset decodes using the platform default.
                        BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder finBuilder = new StringBuilder();
                        String line;

                        // readLine strips line terminators, so each line gets the returned suffix
                        // appended before the pieces are joined.
                        while ((line = rd.readLine()) != null) {
                            finBuilder.append(line + com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                        }
                        rd.close();

                        String cson1Str = finBuilder.toString();
                        // The body must be a top-level JSON array; an object or malformed body
                        // makes this constructor throw, and nothing is inserted.
                        contentArray = new JSONArray(cson1Str);

                        for(int i = 0; i<contentArray.length(); i++)
                        {
                            JSONObject object = contentArray.getJSONObject(i);
                            // Each opt call returns a default when its key is missing, 0 for
                            // numbers and "" for strings, so absent fields never throw here.
                            long id = object.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            long sectionId = object.optLong(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            long typeId = object.optLong(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            String subSection = object.optString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            String title = object.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            String fileUrl = object.optString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            String paId = object.optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            int size = object.optInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            int order = object.optInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            int status = object.optInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));

                            // The same fileUrl fills both the file and remote URL, and the same
                            // paId fills both id setters.
                            DownloadRequestStore request = new DownloadRequestStore();
                            request.setTitle(title);
                            request.setId(id);
                            request.setSectionId(sectionId);
                            request.setTypeId(typeId);
                            request.setSubSection(subSection);
                            request.setFileUrl(fileUrl);
                            request.setPaId(paId);
                            request.setRemoteUrl(fileUrl);
                            request.setRemotePaId(paId);
                            request.setSize(size);
                            request.setOrder(order);
                            request.setStatus(status);

                            // Rows are inserted one at a time, so an exception on a later element
                            // keeps the rows already written and skips the rest.
                            contentStore.insertDownloadRequest(request);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        // Runs on success and on every caught failure, releasing the connection
                        // even when reading or parsing failed.
                        if (connection != null){
                            try{
                                connection.disconnect();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    // Placed after the try/finally, so the UI steps run whether the download
                    // succeeded or not.
                    runOnUiThread(() -> {

                        try {
                            // INVISIBLE hides the bar but keeps its layout space.
                            progressBar.setVisibility(View.INVISIBLE);

                            // Same computation as the empty-payload branch: today plus dayCount
                            // days, formatted and saved before the sections are shown.
                            int dayCount = prefs.getInt(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), 7);
                            SimpleDateFormat todayDate = new SimpleDateFormat(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""));
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_MONTH, dayCount);
                            String d = todayDate.format(cal.getTime());
                            prefsEditor.putString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""), d);
                            prefsEditor.apply();

                            showSectionList2();

                        } catch (Exception e){
                            // The catch repeats the date write and showSectionList2, so a failure
                            // in the first attempt is retried once before the exception is logged.
                            int dayCount = prefs.getInt(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), 7);
                            SimpleDateFormat todayDate = new SimpleDateFormat(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.e.ALLATORIxDEMO_4(""));
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_MONTH, dayCount);
                            String d = todayDate.format(cal.getTime());
                            prefsEditor.putString(com.weldelio.antargyan.Models.xa.ALLATORIxDEMO_5(""), d);
                            prefsEditor.apply();

                            showSectionList2();

                            e.printStackTrace();
                        }
                    });

                }).start();

            }
        } catch (Exception e) {
            // Catches failures from the synchronous part only; exceptions inside the worker thread
            // are handled by its own catches.
            e.printStackTrace();
        }
    }
}
