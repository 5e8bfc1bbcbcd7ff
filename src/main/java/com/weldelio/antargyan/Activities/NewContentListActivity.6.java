/*
 * Loads a list of content items for display. fetchContent downloads a JSON array from a URL held
 * in shared preferences on a background thread, stores or updates each element as an ItemDetails
 * row in the DatabaseHelper, and then calls fetchContentList on the UI thread. loadData and
 * loadFilteredData read class, subject and section ids from the same preferences, choose a query
 * path from the value lookupId returns, and pass the resulting DownloadJob array to populateList.
 * showFilterDialog, showAlert and syncRemote hand their button clicks and the network reply to
 * separate listener and callback classes that receive this activity. prefs, contentStore and
 * allItems are dereferenced without checks, so they need to be assigned before these methods run.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Network.ContentApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewContentListActivity extends AppCompatActivity {

    /**
     * Source of the URL, ids, token and timestamp read throughout; it is read both on the UI
     * thread and inside the fetchContent worker thread.
     */
    SharedPreferences prefs;

    /**
     * Local database written by the fetchContent worker thread and queried by loadData and
     * loadFilteredData.
     */
    DatabaseHelper contentStore;

    ArrayList<ItemDetails> contentItems2;

    public ProgressBar progressBar;
    Dialog dialog;

    /**
     * Result of lookupId from the last load; the value 2 selects the query path that takes a
     * joined string built from queryString.
     */
    int loadState;

    /**
     * Result of the last load query, handed to populateList; it is set to null when a reload finds
     * allItems non-empty.
     */
    com.weldelio.antargyan.Models.DownloadJob[] contents;

    ArrayList<HashMap<String, String>> allItems;

    TextView countView, detailView;

    ProgressRecord[] sections;

    Button actionButton2;
    String url;

    /**
     * responseArray holds the last array parsed by fetchContent and is assigned from the worker
     * thread.
     */
    JSONArray contentArray3, responseArray;

    String errorMessage = null;

    ProgressDialog progressDialog2;

    /**
     * With no stored URL it skips the network and calls fetchContentList directly on the calling
     * thread. Otherwise fetchContentList runs on the UI thread after the worker finishes, even
     * when the download or parsing failed, because that call comes after the try block.
     */
    public void fetchContent() {

        try {

            url = prefs.getString(PrefKeys.decryptString(""), null);
            if(url == null)
            {
                fetchContentList();
                return;
            }
            // Network work runs off the main thread, since Android rejects network I/O there with
            // NetworkOnMainThreadException.
            Thread thread = new Thread(() -> {


                HttpURLConnection connection = null;
                BufferedReader reader = null;
                StringBuilder stringBuilder = new StringBuilder();

                try {

                    URL urlVal = new URL(url);
                    connection = (HttpURLConnection) urlVal.openConnection();
                    connection.connect();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line;

                    while ((line = reader.readLine()) != null) {
                        // A separator from KeyStrings is appended after each line, because
                        // readLine strips line endings.
                        stringBuilder.append(line).append(KeyStrings.decryptString(""));
                    }
                    reader.close(); // Close the reader before parsing the response
                    String jars = stringBuilder.toString();

                    // The whole body must parse as a JSON array; an object or malformed text
                    // throws, is only logged, and nothing is stored.
                    JSONArray jsonArray = new JSONArray(jars);
                    responseArray = jsonArray;
                    // An empty array leaves the database untouched.
                    if (jsonArray.length() > 0) {

                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Extracting each JSON object
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            // optInt, optString and optLong return 0, an empty string or 0 for
                            // absent keys instead of throwing, so a partly filled object still
                            // yields a row.
                            int id = jsonObject.optInt(PrefKeys.decryptString(""));
                            String label = jsonObject.optString(KeyStrings.decryptString(""));
                            String summary = jsonObject.optString(PrefKeys.decryptString(""));
                            String imageUrl = jsonObject.optString(KeyStrings.decryptString(""));
                            String subtitle = jsonObject.optString(PrefKeys.decryptString(""));
                            int count = jsonObject.optInt(KeyStrings.decryptString(""));
                            String kind = jsonObject.optString(PrefKeys.decryptString(""));
                            long score = jsonObject.optLong(KeyStrings.decryptString(""));
                            String link = jsonObject.optString(PrefKeys.decryptString(""));
                            int level = jsonObject.optInt(KeyStrings.decryptString(""));
                            long size = jsonObject.optLong(PrefKeys.decryptString(""));
                            int positionVal = jsonObject.optInt(KeyStrings.decryptString(""));
                            long duration = jsonObject.optLong(PrefKeys.decryptString(""));
                            String icon = jsonObject.optString(KeyStrings.decryptString(""));
                            String author = jsonObject.optString(PrefKeys.decryptString(""));
                            String title = jsonObject.optString(KeyStrings.decryptString(""));
                            String contentUrl = jsonObject.optString(PrefKeys.decryptString(""));
                            int quota = jsonObject.optInt(KeyStrings.decryptString(""));
                            String color = jsonObject.optString(PrefKeys.decryptString(""));
                            long updatedAt = jsonObject.optLong(KeyStrings.decryptString(""));
                            String description = jsonObject.optString(PrefKeys.decryptString(""));
                            int orderVal = jsonObject.optInt(KeyStrings.decryptString(""));
                            long releaseTime = jsonObject.optLong(PrefKeys.decryptString(""));
                            int priorityVal = jsonObject.optInt(KeyStrings.decryptString(""));
                            long expiresAt = jsonObject.optLong(PrefKeys.decryptString(""));

                            ItemDetails val = new ItemDetails();

                            // The parsed id goes into setWidth and is also the first argument of
                            // countRows2 below.
                            val.setWidth(id);
                            val.setLabel(label);
                            val.setSummary(summary);
                            val.setImageUrl(imageUrl);
                            val.setSubtitle(subtitle);
                            val.setCount(count);
                            val.setKind(kind);
                            val.setScore(score);
                            val.setLink(link);
                            val.setLevel(level);
                            val.setSize(size);
                            val.setPosition(positionVal);
                            val.setDuration(duration);
                            val.setIcon(icon);
                            val.setAuthor(author);
                            val.setTitle(title);
                            val.setContentUrl(contentUrl);
                            val.setQuota(quota);
                            val.setColor(color);
                            val.setUpdatedAt(updatedAt);
                            val.setDescription(description);
                            val.setOrder(orderVal);
                            val.setReleaseTime(releaseTime);
                            val.setPriority(priorityVal);
                            val.setExpiresAt(expiresAt);
                            // Each item is stamped with the timestamp stored in prefs, which
                            // defaults to 0 when none is saved.
                            long dateVal = prefs.getLong(KeyStrings.decryptString(""), 0);
                            val.setCreatedAt(dateVal);


                            // A count of 0 for this id and timestamp inserts a new row; any other
                            // count updates the existing one, so the branch depends only on
                            // whether countRows2 finds a match.
                            if (contentStore.countRows2(id, dateVal) == 0) {
                                contentStore.insertItem(val);
                            } else {
                                contentStore.updateRecord(val);
                            }

                        }

                    }


                }
                catch(IOException ex){
                    ex.printStackTrace();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }finally{
                    // The connection is released whether parsing succeeded or threw.
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                }

                // The list refresh is posted to the UI thread, where Android views may be updated.
                runOnUiThread(()->{

                    fetchContentList();

                });

            });
            thread.start();


        }
        catch (Exception e){
            try
            {
                e.printStackTrace();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }

    }
    /**
     * loadSpinnerItems is called after setContentView, once the dialog's views exist. The filter
     * and cancel actions are handled by NewContentListButtonListener and
     * DismissContentDialogClickListener, each given this activity.
     */
    public void showFilterDialog() {
        try {
            dialog = new Dialog(NewContentListActivity.this);
            // Back presses and outside touches do not close this dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.filter_video_dialog);

            Spinner courseSpinner = dialog.findViewById(R.id.course_spinner1);

            Spinner subjectSpinner = dialog.findViewById(R.id.subjects_spinner1);

            loadSpinnerItems();

            Button filterBtn = dialog.findViewById(R.id.filter_btn11);
            Button cancelButton = dialog.findViewById(R.id.btn_cancel1);
            filterBtn.setOnClickListener(new NewContentListButtonListener(NewContentListActivity.this));
            cancelButton.setOnClickListener(new DismissContentDialogClickListener(NewContentListActivity.this));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the same flow as loadData but queries papers, using findPapers or queryPapers
     * instead of findContents or queryContents. Ids default to 0 when missing from prefs.
     */
    public void loadFilteredData()
    {
        try{

            long classId = prefs.getLong(PrefKeys.decryptString(""), 0);
            long subjectId = prefs.getLong(KeyStrings.decryptString(""), 0);
            long sectionId = prefs.getLong(PrefKeys.decryptString(""), 0);
            // Old results are dropped only when allItems has entries; an empty list skips the
            // reset.
            if(allItems.size()>0)
            {
                contents = null;
                allItems.clear();
            }
            long instituteId = prefs.getLong(KeyStrings.decryptString(""), 0);
            long classId2 = prefs.getLong(PrefKeys.decryptString(""), 0);
            String prefVal = prefs.getString(KeyStrings.decryptString(""), null);
            // lookupId chooses the query: 2 takes the filtered path built from queryString, and
            // any other value uses the plain query on the three ids.
            loadState = contentStore.lookupId(classId2, prefVal, instituteId);
            if(loadState == 2)
            {
                ArrayList<String> listVal = contentStore.queryString(classId, classId2, sectionId);
                // The strings from queryString are joined with one separator, then a prefix is
                // inserted at the front and a suffix appended; for ["a","b"] with prefix P,
                // separator S and suffix X the result is PaSbX, and an empty list gives just PX.
                String listString = TextUtils.join(PrefKeys.decryptString(""), listVal);
                listString = new StringBuilder().insert(0, KeyStrings.decryptString("")).append(listString).toString();
                listString = new StringBuilder().insert(0, listString).append(PrefKeys.decryptString("")).toString();
                contents = contentStore.findPapers(classId, subjectId, sectionId, listString);
                populateList();
            }
            else
            {
                contents = contentStore.queryPapers(classId, subjectId, sectionId);
                populateList();
            }



        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads class, subject and section ids, resets the previous result, then runs findContents or
     * queryContents and passes contents to populateList. Any exception, including one from a null
     * allItems, is printed and populateList is not reached.
     */
    public void loadData()
    {
        try{

            long classId = prefs.getLong(KeyStrings.decryptString(""), 0);
            long subjectId = prefs.getLong(PrefKeys.decryptString(""), 0);
            long sectionId = prefs.getLong(KeyStrings.decryptString(""), 0);
            if(allItems.size()>0)
            {
                contents = null;
                allItems.clear();
            }
            long instituteId = prefs.getLong(PrefKeys.decryptString(""), 0);
            long classId2 = prefs.getLong(KeyStrings.decryptString(""), 0);
            String prefVal = prefs.getString(PrefKeys.decryptString(""), null);
            loadState = contentStore.lookupId(classId2, prefVal, instituteId);
            if(loadState == 2)
            {
                ArrayList<String> listVal = contentStore.queryString(classId, classId2, sectionId);
                // Uses the same prefix, separator and suffix construction as loadFilteredData,
                // with each key taken from the other helper class.
                String listString = TextUtils.join(KeyStrings.decryptString(""), listVal);
                listString = new StringBuilder().insert(0, PrefKeys.decryptString("")).append(listString).toString();
                listString = new StringBuilder().insert(0, listString).append(KeyStrings.decryptString("")).toString();
                contents = contentStore.findContents(classId, subjectId, sectionId, listString);
                populateList();

            }
            else
            {
                contents = contentStore.queryContents(classId, subjectId, sectionId);
                populateList();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows body in a non-cancelable alert whose only button is a negative one handled by
     * NegativeClickListener; the title and button text come from PrefKeys and KeyStrings.
     */
    public void showAlert(String body) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(PrefKeys.decryptString("")).setMessage(body).setCancelable(false).setNegativeButton(KeyStrings.decryptString(""), new NegativeClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows progressBar, then sends an asynchronous request through
     * ContentApiService.getVersionDetails with ContentListCallback bound to this activity; this
     * method never hides progressBar itself.
     */
    public void syncRemote() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            String authToken = prefs.getString(KeyStrings.decryptString(""), null);

            // Five-minute connect and read timeouts let slow responses arrive before the call
            // fails.
            OkHttpClient client0 = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            // Scalars is registered before Gson, so String and primitive parameters and responses
            // are handled as raw text and other types fall through to Gson.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("").
                    addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(client0).build();

            ContentApiService apiService = retrofit.create(ContentApiService.class);
            // The request body is an empty JSON object, sent as its string form "{}".
            JSONObject jsonObject = new JSONObject();

            // The header value is a prefix from PrefKeys followed by the stored token; when no
            // token is saved, append adds the four characters null.
            String headerValue = new StringBuilder().insert(0, PrefKeys.decryptString("")).append(authToken).toString();

            Call<ResponseBody> call1 = apiService.getVersionDetails(jsonObject.toString(), headerValue);
            // enqueue returns at once and the callback runs later, so code after this call cannot
            // rely on the response.
            call1.enqueue(new ContentListCallback(this));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }


}
