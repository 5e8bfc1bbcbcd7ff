/*
 * Shows course, section and download lists read from a local DatabaseHelper, and exchanges data
 * with a remote API through Retrofit. Ids and a token read from SharedPreferences pick which rows
 * each query returns, so prefs and contentStore must be assigned before any method here runs.
 * syncContent uploads progress records on a background thread, then on the UI thread stores the
 * sync time and calls showSectionList2, which fills courseListView and calls loadData.
 * fetchRemoteText stores a downloaded text in responseBody, which syncContent copies into every
 * uploaded record. The list methods fall back to reloadContentWithFilter when a query returns no
 * rows.
 */
package com.weldelio.antargyan.Activities;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;
import com.weldelio.antargyan.adapters.ContentAdapter;
import com.weldelio.antargyan.adapters.ProductListAdapter;
import com.weldelio.antargyan.adapters.ProductRowAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewContentListActivity extends AppCompatActivity {

    /**
     * Every method reads its ids and the access token from prefs; prefsEditor is used only to
     * store the time of the last sync.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Sections from querySections, bound to courseListView by showSectionList2.
     */
    ArrayList<ItemDetails> contentList;
    ArrayList<ItemDetails> contentItems2;

    ListView courseListView, contentList3;
    TextView dateText, messageView, statusView;

    /**
     * Status returned by queryStatus; the value 2 makes refreshRequests use the filtered download
     * query.
     */
    int loadState ;


    TextView emptyView2;

    /**
     * Adapter whose filteredItems rows prepareDownload changes at index position.
     */
    ContentAdapter contentHolder;

    /**
     * Rows shown in contentList3, filled by either showItemList or showContentList.
     */
    ArrayList<ItemDetails> itemsList;
    /**
     * Paging values passed to the database queries: pageIndex2 goes first and pageIndex second in
     * the download queries, and pageIndex2 alone in the record queries.
     */
    int pageIndex2=0, pageIndex=0;
    Dialog confirmDialog;
    /**
     * extraInfo, responseBody and sessionId are written into every record uploaded by syncContent;
     * downloadPath is the text shown in messageView; contentUrl2 is the URL that prepareDownload
     * stores and downloads.
     */
    String pendingToken, pendingMessage, sessionId, downloadPath, contentUrl2, extraInfo = null;
    String accountId, courseId, responseBody="";
    /**
     * contentId, position and cacheFile together describe the single item that prepareDownload
     * resets and downloads again.
     */
    long contentId;
    int position;
    File cacheFile;
    DatabaseHelper contentStore;
    /**
     * Result of the latest download query in refreshRequests.
     */
    DownloadJob[] contents;
    /**
     * Time formatted once per sync and shared by every record in that batch.
     */
    String  timestamp;
    /**
     * Cleared at the start of refreshRequests, so it must be non-null by then.
     */
    ArrayList<HashMap<String,String>> allItems;



    /**
     * Progress records loaded for upload by syncContent.
     */
    ProgressRecord sections[];


    Button actionButton, actionButton2, backButton3;





    /**
     * The four preference values are read on the calling thread, and the new thread captures them
     * as effectively final locals. Database work, JSON building and the network call then run off
     * the UI thread. Whatever the upload does, including failing with an exception, the thread
     * still posts the sync-time update and showSectionList2 to the UI thread, because that call
     * sits outside the inner try.
     */
    public void syncContent() {
        try {
            long courseValue = prefs.getLong(PrefKeys.prefKey(""), 0);
            long subjectValue = prefs.getLong(KeyStrings.keyString(""), 0);
            long sectionValue =  prefs.getLong(PrefKeys.prefKey(""), 0);
            String dataSet = prefs.getString(KeyStrings.keyString(""), null);
            try {
                new Thread(() -> {
                    try {
                        int allsynced = contentStore.countmatchingProli(
                                subjectValue, courseValue, sectionValue, dataSet);
                        // When no row matches, nothing is uploaded, but the UI step below still
                        // runs and records a sync time.
                        if (allsynced != 0) {
                            Date d = new Date();
                            // A new formatter for each run keeps SimpleDateFormat, which is not
                            // thread-safe, local to this thread. Setting the time zone explicitly
                            // makes the timestamp independent of the device zone.
                            SimpleDateFormat ouputformatter = new SimpleDateFormat(KeyStrings.keyString(""));
                            ouputformatter.setTimeZone(TimeZone.getTimeZone(PrefKeys.prefKey("")));
                            timestamp = ouputformatter.format(d);
                            sections = contentStore.queryclasses(0, subjectValue, sectionValue,
                                    dataSet, courseValue);
                            // An empty result sends no request.
                            if (sections.length >= 1) {
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < sections.length; i++) {
                                    sections[i].refresh();
                                    long ids = (sections[i].getRecordId());
                                    // markSynced is called before the request is even built, and
                                    // nothing in this method reverses it if the upload later
                                    // fails.
                                    sections[i].markSynced();
                                    long actseqno = (sections[i].getSequence());
                                    long Proli = (sections[i].getOffset());
                                    String inpo = (sections[i].getStatusText());
                                    long timetaken = (sections[i].getDuration());
                                    String phase = (sections[i].getLabel());
                                    long tim_stamp = (sections[i].getTimestamp());
                                    double fec = (sections[i].getRatio());
                                    long sessictr = (sections[i].getSize());
                                    long courseId = sections[i].getParentId();
                                    // Each record becomes one JSON object. Some values come from
                                    // the record; others (timestamp, extraInfo, responseBody,
                                    // sessionId) are activity fields, so every object in the batch
                                    // carries the same values for them.
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put(KeyStrings.keyString(""), actseqno);
                                    // JSONObject.NULL writes an explicit JSON null. By contrast,
                                    // putting a Java null, as extraInfo is until assigned, removes
                                    // that key from the object.
                                    jsonObject1.put(PrefKeys.prefKey(""), JSONObject.NULL);
                                    jsonObject1.put(KeyStrings.keyString(""), ids);
                                    jsonObject1.put(PrefKeys.prefKey(""), Proli);
                                    jsonObject1.put(KeyStrings.keyString(""), sessictr);
                                    jsonObject1.put(PrefKeys.prefKey(""), timetaken);

                                    jsonObject1.put(KeyStrings.keyString(""),inpo);
                                    jsonObject1.put(PrefKeys.prefKey(""), phase);
                                    jsonObject1.put(KeyStrings.keyString(""), fec);
                                    jsonObject1.put(PrefKeys.prefKey(""), KeyStrings.keyString(""));
                                    jsonObject1.put(PrefKeys.prefKey(""), timestamp);
                                    jsonObject1.put(KeyStrings.keyString(""), tim_stamp);
                                    jsonObject1.put(PrefKeys.prefKey(""), courseId);
                                    jsonObject1.put(KeyStrings.keyString(""), extraInfo);

                                    jsonObject1.put(PrefKeys.prefKey(""), responseBody);
                                    jsonObject1.put(KeyStrings.keyString(""), sessionId);
                                    jsonObject1.put(PrefKeys.prefKey(""), KeyStrings.keyString(""));
                                    jsonObject1.put(PrefKeys.prefKey(""), KeyStrings.keyString(""));

                                    jsonArray.put(jsonObject1);
                                }

                                // The whole batch goes out as one array wrapped in a single outer
                                // object.
                                JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put(PrefKeys.prefKey(""), jsonArray);
                                // The stored token is appended to a prefix as the second call
                                // argument; if it is absent, string concatenation inserts the text
                                // "null".
                                String tmps = prefs.getString(KeyStrings.keyString(""), null);


                                // Five-minute connect and read timeouts leave room for a large
                                // batch.
                                OkHttpClient.Builder client = new OkHttpClient.Builder();
                                client.connectTimeout(5, TimeUnit.MINUTES);
                                client.readTimeout(5, TimeUnit.MINUTES);
                                client.build();

                                OkHttpClient saveclient = client.build();
                                // The scalars converter is registered first, so Retrofit uses it
                                // for the plain String body and String response before trying
                                // Gson.
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory((GsonConverterFactory.create()))
                                        .client(saveclient).build();
                                RioApiService service = retrofit.create(RioApiService.class);
                                Call<String> dataCall
                                        = service.insertBulkAnalyticsBI(
                                        jsonObject2.toString(), PrefKeys.prefKey("") + tmps);
                                // enqueue returns at once, so the sync time below is stored before
                                // the server answers; ContentListResponseCallback handles the
                                // reply.
                                dataCall.enqueue(new ContentListResponseCallback(this));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Must run on the UI thread because showSectionList2 changes views.
                    runOnUiThread(() -> {
                        Date d = new Date();
                        String currentDateTimeString = new SimpleDateFormat(KeyStrings.keyString(""))
                                .format(d);
                        // apply writes the preference asynchronously.
                        prefsEditor.putString(PrefKeys.prefKey(""), currentDateTimeString);
                        prefsEditor.apply();
                        showSectionList2();

                    });


                }).start();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reloads the pending download list from the database, then hands the result to populateList.
     * A status of 2 from queryStatus builds an extra filter from a list of strings; any other
     * status uses the unprocessed-download query.
     */
    public void refreshRequests() {


        try {


            long orgId = prefs.getLong(KeyStrings.keyString(""), 0);

            long osId = prefs.getLong(PrefKeys.prefKey(""), 0);
            long userId = prefs.getLong(KeyStrings.keyString(""), 0);

            // Drops rows from a previous load only when some exist, so populateList starts from an
            // empty list.
            if (allItems.size() > 0) {
                contents = null;
                allItems.clear();
            }

            long orgValue = prefs.getLong(PrefKeys.prefKey(""), 0);
            long typeId = prefs.getLong(KeyStrings.keyString(""), 0);
            String accessToken = prefs.getString(PrefKeys.prefKey(""), null);


            int limit = pageIndex2;
            int limit2 = pageIndex;

            loadState = contentStore.queryStatus(typeId, accessToken, orgValue);

            // The where clause is prefix + joined list + suffix. For example, the list ["a","b"]
            // with separator S, prefix P and suffix Q gives "PaSbQ"; an empty list gives just
            // "PQ".
            if (loadState == 2) {

                ArrayList<String> distinctList
                        = contentStore.queryStringList(
                        orgId, typeId, userId
                        );

                String distinctJoined
                        = TextUtils.join(KeyStrings.keyString(""), distinctList);

                distinctJoined = PrefKeys.prefKey("") + distinctJoined;

                String whereclause = distinctJoined + KeyStrings.keyString("");

                contents = contentStore
                        .getFilteredDownloads(orgId,
                                osId, userId, limit ,limit2, whereclause);
                // The message appears only when at least one download was found; an empty result
                // leaves the message view as it was.
                if (contents.length != 0) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(downloadPath);
                }

                populateList();

            } else {
                contents = contentStore
                        .getUnprocessedDownloads(orgId,
                                osId, userId, limit , limit2);
                if (contents.length != 0) {

                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(downloadPath);
                }
                populateList();

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads records for a period using two preference ids and pageIndex2. Rows go into
     * contentList3 through ProductListAdapter; an empty result switches to
     * reloadContentWithFilter.
     */
    public void showItemList() {
        try {
            long value1 = prefs.getLong(PrefKeys.prefKey(""), 0);
            long value2 = prefs.getLong(KeyStrings.keyString(""), 0);
            itemsList = contentStore
                    .queryRecordsForPeriod(value1, value2, pageIndex2);
            if (itemsList.size() != 0) {
                contentList3.setVisibility(View.VISIBLE);
                ProductListAdapter adapter = new ProductListAdapter(this, itemsList);
                contentList3.setAdapter(adapter);


                // This listener reacts to item selection, as with a keyboard or trackball, while
                // showContentList installs a click listener on the same list.
                contentList3.setOnItemSelectedListener(new ContentItemSelectedListener(this));

            } else {
                reloadContentWithFilter();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Shows HTML instructions in a full-screen dialog. Because setCancelable(false) blocks the
     * back key and outside touches, the cancel_button listener is the only way to close the
     * dialog.
     */
    public void showInstructionsDialog(String instructions) {
        try {
            final Dialog customDialog
                    = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            customDialog.setCancelable(false);
            customDialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView textView = (TextView) customDialog.findViewById(R.id.exam_instructions);
            // The two-argument Html.fromHtml exists only from API 24; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                textView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));

            } else {
                textView.setText((Html.fromHtml(instructions)));
            }
            Button syncButton
                    = (Button) customDialog.findViewById(R.id.cancel_button);
            syncButton.setOnClickListener(new ContentDialogDismissListener(this, customDialog));
            customDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Posts a request to listExamAttempts, and FetchCallback receives the reply. The body nests
     * orgId and typeId inside an outer object that also holds the fixed values 100000 and 2,
     * giving the shape {k1:100000, k2:2, k3:{a:orgId, b:typeId}}.
     */
    public void fetchConfig() {
        try {
            long orgId = prefs.getLong(PrefKeys.prefKey(""), 0);
            long typeId = prefs.getLong(KeyStrings.keyString(""), 0);

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();


            jsonObject2.put(PrefKeys.prefKey(""), orgId);

            jsonObject2.put(KeyStrings.keyString(""), typeId);


            jsonObject.put(PrefKeys.prefKey(""),
                    100000);

            jsonObject.put(KeyStrings.keyString(""), 2);


            jsonObject.put(PrefKeys.prefKey(""), jsonObject2);

            String tmps
                    = prefs.getString(KeyStrings.keyString(""), null);


            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(5, TimeUnit.MINUTES);
            client.readTimeout(5, TimeUnit.MINUTES);
            client.build();

            OkHttpClient saveclient = client.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory((GsonConverterFactory.create()))
                    .client(saveclient).build();

            RioApiService service = retrofit.create(RioApiService.class);
            Call<String> dataCall

                    = service.listExamAttempts(jsonObject.toString(), PrefKeys.prefKey("") + tmps);

            // The call runs asynchronously, so this method does not block the caller.
            dataCall.enqueue(new FetchCallback(this));


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads text from a URL on a background thread into responseBody, then calls syncToServer on
     * the UI thread. With the delimiter set, next() returns only the first token of the stream.
     */
    public void fetchRemoteText() {

        try {

            new Thread(() -> {
                try {
                    try {
                        Scanner s = new Scanner(new URL(KeyStrings.keyString("")).openStream(), "");
                        responseBody = s.useDelimiter(PrefKeys.prefKey("")).next();
                        System.out.println(KeyStrings.keyString("") + responseBody);
                    } catch (final IOException e) {
                        // On a read failure responseBody keeps its previous value, which is ""
                        // before any successful read.
                        e.printStackTrace();
                    }


                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }

                // Runs even after a failed read, so syncToServer always follows.
                runOnUiThread(() -> syncToServer());
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Marks the adapter row at position and resets the stored count for contentId. It then
     * restarts the download, first deleting any cached file so the download begins from nothing.
     * When offline, no download starts, but the row mark and database reset still stay.
     */
    public void prepareDownload() {

        try {
            contentHolder.filteredItems.get(position).put(PrefKeys.prefKey(""), KeyStrings.keyString(""));


            DatabaseHelper dbhelper
                    = new DatabaseHelper(this);
            // contentId goes into the paused-time field and the URL into the protocol field;
            // updateCount takes the job with totalParts reset to 0.
            DownloadJob dm = new DownloadJob();
            dm.setPausedTime(contentId);
            dm.setTotalParts(0);
            dm.setProtocol(contentUrl2);


            dbhelper.updateCount(dm);


            if (!cacheFile.exists()) {

                if (isOnline()) {
                    Log.e(PrefKeys.prefKey(""), KeyStrings.keyString(""));

                    // The zeros reset the progress shown for this row before the new download is
                    // queued.
                    updateDownloadStatus(position, 0, 0, 0,
                            PrefKeys.prefKey(""));
                    enqueueDownload(accountId, courseId, contentUrl2, position, contentId);


                }

            } else {
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                if (isOnline()) {

                    Log.e(KeyStrings.keyString(""), PrefKeys.prefKey(""));

                    updateDownloadStatus(position, 0, 0, 0, KeyStrings.keyString(""));
                    enqueueDownload(accountId, courseId, contentUrl2, position, contentId);


                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads sections for two preference ids and binds them to courseListView with a click
     * listener. loadData runs whether or not any sections were found.
     */
    public void showSectionList2() {
        try {
            long x = prefs.getLong(PrefKeys.prefKey(""), 0);
            long y = prefs.getLong(KeyStrings.keyString(""), 0);


            contentList = contentStore.querySections(x, y);
            if (contentList.size() != 0) {


                courseListView.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
                //Make LinearParams
                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f
                );
                courseListView.setLayoutParams(params);

                ProductRowAdapter productRowAdapter
                        = new ProductRowAdapter(this, contentList);
                courseListView.setAdapter(productRowAdapter);


                courseListView.setOnItemClickListener(new NewContentListItemClickListener(this));
                // Runs after the adapter is set, so the list is already filled when loadData
                // starts.
                loadData();

            } else {
                loadData();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Works like showItemList but uses queryRecords. It also gives contentList3 a weighted layout,
     * makes emptyView2 visible and installs a click listener instead of a selection listener.
     */
    public void showContentList() {
        try {
            long x = prefs.getLong(PrefKeys.prefKey(""), 0);
            long y = prefs.getLong(KeyStrings.keyString(""), 0);
            int z = pageIndex2;

            itemsList = contentStore
                    .queryRecords(x, y, z);
            if (itemsList.size() != 0) {


                contentList3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f
                ));

                contentList3.setVisibility(View.VISIBLE);
                // emptyView2 is made visible together with the list whenever there are rows.
                emptyView2.setVisibility(View.VISIBLE);

                ProductListAdapter adapter = new ProductListAdapter(this, itemsList);
                contentList3.setAdapter(adapter);

                contentList3.setOnItemClickListener(new ContentItemClickListener2(this));


            } else {
                reloadContentWithFilter();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
