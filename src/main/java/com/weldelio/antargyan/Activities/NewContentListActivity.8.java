/*
 * Keeps a content list screen in step with a server and a local database. syncToServer reads
 * stored profile records on a background thread, sends them as one JSON batch through a Retrofit
 * call, and then hands control to syncContent on the UI thread. fetchRemoteData downloads a JSON
 * array from a URL kept in preferences and writes each item to the database, inserting new rows
 * and updating known ones, before choosing a dialog on the UI thread. loadRecords reads one page
 * of stored contents and passes it to populateList. All three need prefs and contentStore assigned
 * first, and loadRecords also needs allItems, because each dereferences them without a null check.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewContentListActivity extends AppCompatActivity {

    ListView courseListView;
    /**
     * Session id written into every record that syncToServer builds.
     */
    String sessionId;

    /**
     * Source of the ids, the auth token and the download URL that every method here reads.
     */
    SharedPreferences prefs;
    /**
     * Set from preferences in fetchRemoteData and rewritten in place by the download thread.
     */
    String url;

    String error;

    JSONArray responseArray;

    String errorMessage=null;

    /**
     * Hidden on the UI thread once a remote fetch finishes, whether it succeeded or failed.
     */
    public ProgressBar progressBar;

    Dialog dialog2;


    /**
     * Filled on the sync thread by loadProfiles and replaced on every call.
     */
    Profile[] categoryArray;
    ProgressRecord[] sections;


    // Builds one JSON record per stored profile and posts them to the server in a single batch.
    public void syncToServer() {
        // The outer catch only guards starting the thread; failures inside the thread are caught
        // there.
        try {

            // Database reads and request setup run off the UI thread; the nested catches ensure
            // execution always reaches the runOnUiThread call at the end.
            Thread postThread=new Thread(()->{
                try{
                    // Falls back to 0 when no id is stored, and that value is passed straight to
                    // loadProfiles.
                    long contenID=prefs.getLong(KeyStrings.keyFor(""),0);

                    try{

                        // If loadProfiles returns null, reading length throws a
                        // NullPointerException that the middle catch absorbs, so nothing is sent.
                        categoryArray=contentStore.loadProfiles(contenID);
                        // An empty result sends no request, but syncContent still runs afterwards.
                        if (categoryArray.length>=1){

                            try{

                                JSONArray records;

                                records=new JSONArray();

                                // Builds one JSONObject per profile, in array order, and appends
                                // each to records.
                                for (int i=0;i<categoryArray.length;i++)
                                {
                                    categoryArray[i].getCount();
                                    long limit=categoryArray[i].getLimit();
                                    categoryArray[i].getSize();
                                    categoryArray[i].getUrl();
                                    long weight=categoryArray[i].getWeight();
                                    categoryArray[i].getRegion();
                                    long length=categoryArray[i].getLength();
                                    long startTime=categoryArray[i].getStartTime();
                                    double scale=categoryArray[i].getScale();
                                    categoryArray[i].getWidth();
                                    categoryArray[i].getLabel();
                                    String summary=categoryArray[i].getSummary();

                                    // A blank summary leads to a check on the category; if that is
                                    // blank too, the current time is formatted with a pattern from
                                    // PrefKeys.
                                    if (summary ==null || summary.isEmpty()|| summary.matches(""))
                                    {
                                        String categoryName=categoryArray[i].getCategory();
                                        if (categoryName!=null && !categoryName.isEmpty() && !categoryName.matches(""))
                                        {
                                            categoryArray[i].getCategory();
                                        }
                                        else{
                                            Date date=new Date();
                                            new SimpleDateFormat(PrefKeys.keyFor("")).format(date);
                                        }
                                    }

                                    String category=categoryArray[i].getCategory();
                                    // A blank category likewise formats the current time, this
                                    // time with a pattern from KeyStrings.
                                    if (category ==null || category.isEmpty()||category.matches(""))
                                    {
                                        Date date=new Date();
                                        new SimpleDateFormat(KeyStrings.keyFor("")).format(date);
                                    }
                                    categoryArray[i].getLength();
                                    categoryArray[i].getScore();
                                    long lastSeen=categoryArray[i].getLastSeen();
                                    long position=categoryArray[i].getPosition();
                                    categoryArray[i].getUpdatedAt();
                                    categoryArray[i].getCode();
                                    categoryArray[i].getEndTime();
                                    String note=categoryArray[i].getNote();
                                    String tag=categoryArray[i].getTag();
                                    // org.json drops a key whose value is null, so a null note or
                                    // tag is left out of the record. put throws JSONException if
                                    // scale is NaN or infinite.
                                    JSONObject eachProfile=new JSONObject();
                                    eachProfile.put(PrefKeys.keyFor(""),sessionId);
                                    eachProfile.put(KeyStrings.keyFor(""),limit);
                                    eachProfile.put(PrefKeys.keyFor(""),weight);
                                    eachProfile.put(KeyStrings.keyFor(""),lastSeen);
                                    eachProfile.put(PrefKeys.keyFor(""),position);
                                    eachProfile.put(KeyStrings.keyFor(""),length);
                                    eachProfile.put(PrefKeys.keyFor(""),startTime);
                                    eachProfile.put(KeyStrings.keyFor(""),scale);
                                    eachProfile.put(PrefKeys.keyFor(""),note);
                                    eachProfile.put(KeyStrings.keyFor(""),tag);
                                    records.put(eachProfile);
                                }

                                // The whole batch goes under one key and is sent as a single
                                // string body.
                                JSONObject message=new JSONObject();
                                message.put(PrefKeys.keyFor(""),records);

                                // Null when no token is stored; string concatenation then turns it
                                // into the text "null" after the prefix.
                                String token=prefs.getString(KeyStrings.keyFor(""),null);

                                OkHttpClient.Builder client=null;
                                client=new OkHttpClient.Builder();
                                // Connecting and reading may each wait up to 300 seconds, five
                                // minutes, before the call fails.
                                client.connectTimeout(300, TimeUnit.SECONDS);
                                client.readTimeout(300,TimeUnit.SECONDS);
                                OkHttpClient httpClient=client.build();

                                Retrofit retrofit=null;
                                // Retrofit uses the first converter that accepts a type, so the
                                // scalars converter sends the String body as raw text rather than
                                // letting Gson quote it.
                                retrofit=new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(httpClient)
                                        .build();

                                RioApiService apiService=retrofit.create(RioApiService.class);
                                String authenticationString=PrefKeys.keyFor("")+token;
                                // enqueue returns at once and the response reaches
                                // SyncResponseCallback later. Inside the lambda, this is the
                                // enclosing activity.
                                apiService.insertBulkAnalyticsDetails(message.toString(),authenticationString)
                                        .enqueue(new SyncResponseCallback(this));

                            }catch (JSONException e)
                            {
                                // Reached only when building the JSON fails, and in that case the
                                // request is never queued.
                                e.printStackTrace();
                            }
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Runs after success, failure or an empty profile list alike, and because the call
                // is asynchronous it usually runs before the server has replied.
                runOnUiThread(()->{
                    syncContent();
                });
            });
            postThread.start();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Holds the page most recently read by loadRecords.
     */
    DownloadJob[] contents;

    /**
     * Backs all reads and writes here and must be assigned before any of these methods runs.
     */
    DatabaseHelper contentStore;
    public void loadRecords()
    {
        try{
            long moduleId,examId,maxId;
            // Each of the three ids defaults to 0 when it is missing from preferences.
            moduleId = prefs.getLong(KeyStrings.keyFor(""),0);
            examId = prefs.getLong(PrefKeys.keyFor(""),0);
            maxId=prefs.getLong(KeyStrings.keyFor(""),0);
            // Empties the previous rows first, so the list holds only the page about to be loaded.
            if (allItems.size()>0)
            {
                contents=null;
                allItems.clear();
            }
            // pageIndex2 chooses which page is read, starting from page 0.
            contents=contentStore.loadPagedContents(moduleId,examId,maxId,pageIndex2);

            // Runs only when the load did not throw, because an exception jumps to the catch
            // first.
            populateList();
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    public void openDownloadsDirectory(String name,String case1,String case2, int case3,long case4)
    {
        // Any exception is printed and not passed to the caller.
        try{

            // Resolves the shared public Downloads directory through Environment.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Row data for the list, one string map per item, cleared on each reload.
     */
    ArrayList<HashMap<String,String>> allItems;


    /**
     * Page number passed to loadPagedContents.
     */
    int pageIndex2=0;

    Button actionButton2;
    /**
     * Last downloaded array; written on the fetch thread and read on the UI thread.
     */
    JSONArray cachedArray;
    JSONArray contentArray;


    final void fetchRemoteData() {
        try {

            // A missing URL skips the network step and shows the filter dialog at once.
            url = prefs.getString(PrefKeys.keyFor(""),null);
            if (url!=null){
                Thread fetchThread=new Thread(()->{
                    try{
                        HttpURLConnection conn = null;
                        try {
                            // String.replace swaps every occurrence of the first looked-up text
                            // for the second.
                            url=url.replace(PrefKeys.keyFor(""),KeyStrings.keyFor(""));
                            // No request method is set, so HttpURLConnection sends a GET.
                            conn = (HttpURLConnection) new URL(url).openConnection();


                            conn.connect();
                            // For HTTP error statuses getInputStream throws an IOException, which
                            // skips parsing and goes to the IOException catch.
                            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            StringBuilder data1 = new StringBuilder();
                            String line;
                            while ((line = rd.readLine()) != null) {
                                // Each line is appended with a separator from PrefKeys, since
                                // readLine strips line endings.
                                data1.append(line).append(PrefKeys.keyFor(""));
                            }
                            rd.close();
                            String jsonResponse = data1.toString();


                            // A body that is not a JSON array throws JSONException, which bypasses
                            // the IOException catch and lands in the outer catch after finally
                            // disconnects. contentArray then keeps its previous value, null on a
                            // first run.
                            contentArray=new JSONArray(jsonResponse);
                            if (contentArray.length()!=0){

                                for (int j = 0; j < contentArray.length(); j++) {
                                    JSONObject obj = contentArray.getJSONObject(j);
                                    // The opt getters return 0 or an empty string for a missing
                                    // key instead of throwing, so one incomplete item does not
                                    // abort the loop.
                                    int itemId = obj.optInt(KeyStrings.keyFor(""));
                                    String label = obj.optString(PrefKeys.keyFor(""));
                                    String summary = obj.optString(KeyStrings.keyFor(""));
                                    String imageUrl = obj.optString(PrefKeys.keyFor(""));
                                    String subtitle = obj.optString(KeyStrings.keyFor(""));
                                    int count = obj.optInt(PrefKeys.keyFor(""));
                                    String kind = obj.optString(KeyStrings.keyFor(""));
                                    long score = obj.optLong(PrefKeys.keyFor(""));
                                    String link = obj.optString(KeyStrings.keyFor(""));
                                    int level = obj.optInt(PrefKeys.keyFor(""));
                                    long size = obj.optLong(KeyStrings.keyFor(""));
                                    int position = obj.optInt(PrefKeys.keyFor(""));
                                    long duration = obj.optLong(KeyStrings.keyFor(""));
                                    String icon = obj.optString(PrefKeys.keyFor(""));
                                    String author = obj.optString(KeyStrings.keyFor(""));
                                    String title = obj.optString(PrefKeys.keyFor(""));
                                    String timestamp = obj.optString(KeyStrings.keyFor(""));
                                    int quota = obj.optInt(PrefKeys.keyFor(""));
                                    String color = obj.optString(KeyStrings.keyFor(""));
                                    long updatedAt = obj.optLong(PrefKeys.keyFor(""));
                                    String description = obj.optString(KeyStrings.keyFor(""));
                                    int order = obj.optInt(PrefKeys.keyFor(""));
                                    long rank = obj.optLong(KeyStrings.keyFor(""));
                                    int priority = obj.optInt(PrefKeys.keyFor(""));
                                    long expiresAt = obj.optLong(KeyStrings.keyFor(""));


                                    // Copies every parsed field into a record for the database.
                                    ItemDetails subjectRecord=new ItemDetails();
                                    subjectRecord.setWidth(itemId);
                                    subjectRecord.setLabel(label);
                                    subjectRecord.setSummary(summary);
                                    subjectRecord.setImageUrl(imageUrl);
                                    subjectRecord.setSubtitle(subtitle);
                                    subjectRecord.setCount(count);
                                    subjectRecord.setKind(kind);
                                    subjectRecord.setScore(score);
                                    subjectRecord.setLink(link);
                                    subjectRecord.setLevel(level);
                                    subjectRecord.setSize(size);
                                    subjectRecord.setPosition(position);
                                    subjectRecord.setDuration(duration);
                                    subjectRecord.setIcon(icon);
                                    subjectRecord.setAuthor(author);
                                    subjectRecord.setTitle(title);
                                    subjectRecord.setTimestamp(timestamp);
                                    subjectRecord.setQuota(quota);
                                    subjectRecord.setColor(color);
                                    subjectRecord.setUpdatedAt(updatedAt);
                                    subjectRecord.setDescription(description);
                                    subjectRecord.setOrder(order);
                                    subjectRecord.setRank(rank);
                                    subjectRecord.setPriority(priority);
                                    subjectRecord.setExpiresAt(expiresAt);
                                    // Read again on each pass; every record is tagged with this
                                    // course id through setCreatedAt.
                                    long courseID=prefs.getLong(PrefKeys.keyFor(""),0);
                                    subjectRecord.setCreatedAt(courseID);
                                    // The item id plus course id act as the row key. For example,
                                    // item 7 is inserted on the first fetch and updated on later
                                    // fetches, so repeated fetches do not create duplicates.
                                    if (contentStore.countRows2(itemId,courseID)==0){
                                        contentStore.insertItemDetails(subjectRecord);
                                    }else{
                                        contentStore.updateRecord(subjectRecord);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path, including the JSON parse failure, so the
                            // connection is always released.
                            if (conn != null) {
                                try {
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after success or any caught failure, so the progress bar is always
                    // hidden.
                    runOnUiThread(()->{

                        try{
                            progressBar.setVisibility(View.INVISIBLE);
                            // A non-empty array shows the filter dialog and an empty array shows
                            // the error dialog. A null array, where parsing was never reached,
                            // still shows the filter dialog.
                            if (contentArray!=null){
                                if (contentArray.length()!=0){
                                    showFilterDialog();
                                }else{
                                    showErrorDialog(KeyStrings.keyFor(""));
                                }

                            }else{
                                showFilterDialog();
                            }


                        }catch (Exception e)
                        {
                            // Any exception while showing the UI falls back to an error dialog
                            // with a different message.
                            showErrorDialog(PrefKeys.keyFor(""));
                            e.printStackTrace();
                        }
                    });
                });
                fetchThread.start();
            }else{
                // With no stored URL, the filter dialog is shown without contacting the server.
                showFilterDialog();
            }


        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
