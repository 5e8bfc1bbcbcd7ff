/*
 * Syncs user-record JSON from a server into a local store through DatabaseHelper, and reloads
 * pages of DownloadJob content using ids kept in SharedPreferences. fetchFromJson reads one array
 * from the payload. If the array is empty, it posts a placeholder record to the server with
 * Retrofit and hands the reply to ResponseCallback. Otherwise it inserts or updates each element
 * as a UserProfile, then may call showExamDialog. Both reload methods clear the current list, set
 * loadState through lookupId, load either a filtered or a plain page into contents, and then call
 * populateList. Errors in every method are caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.Network.ApiService;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

public class NewContentListActivity extends AppCompatActivity {
    /**
     * Holds the page most recently loaded by a reload method; it is set to null before each reload
     * that clears allItems.
     */
    DownloadJob[] contents;
    JSONArray contentArray;
    DatabaseHelper contentStore;
    ProgressRecord[] sections;
    /**
     * Cleared by both reload methods, and only when it is non-empty, before populateList runs
     * again.
     */
    ArrayList<HashMap<String,String>> allItems;
    String contentUrl2;
    JSONArray jsonCategories;
    SharedPreferences prefs;
    Button actionButton;
    TextView questionNavigation;
    /**
     * Set by lookupId on each reload; the value 2 makes that reload use the filtered query.
     */
    int loadState;
    /**
     * reloadContentWithFilter pages with pageIndex2, while reloadContentFromPrefs uses pageIndex
     * and pageIndex3; all three start at 0.
     */
    int pageIndex2 = 0;
    int pageIndex = 0;
    int pageIndex3 = 0;
    public void fetchFromJson(String json) {
        try{
            // If the key is absent or not an array, optJSONArray yields null, the length call
            // throws, and the catch below prints the error.
            jsonCategories = new JSONObject(json).optJSONArray(KeyStrings.decode(""));
            assert jsonCategories != null;if (jsonCategories.length() == 0) {
                // Empty result: send a default record to the server
                long user_id = prefs.getLong(PrefKeys.getKey(""), 0);
                long identi = prefs.getLong(KeyStrings.decode(""),0);
                // Only the two stored ids carry real values; every other field is null, 0 or
                // false, with keys alternating between the PrefKeys and KeyStrings lookups.
                JSONObject userObj = new JSONObject();
                userObj.put(PrefKeys.getKey(""), user_id);
                userObj.put(KeyStrings.decode(""), identi);
                userObj.put(PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(PrefKeys.getKey(""), false);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), false);
                userObj.put(PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(PrefKeys.getKey(""), JSONObject.NULL);
                userObj.put(KeyStrings.decode(""), JSONObject.NULL);
                userObj.put(PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), 0);
                userObj.put(PrefKeys.getKey(""), 0);
                userObj.put(KeyStrings.decode(""), 0);
                // If the pref is unset this is null, and string concatenation at the call below
                // then appends the text "null".
                String url = prefs.getString(PrefKeys.getKey(""), null);
                OkHttpClient.Builder httpb = new OkHttpClient.Builder();
                // Connect and read timeouts are five minutes each.
                httpb.connectTimeout(5, TimeUnit.MINUTES);
                httpb.readTimeout(5, TimeUnit.MINUTES);
                httpb.build();
                // The scalars converter is added before Gson, and Retrofit tries converters in
                // order, so the Call<String> reply is read as plain text.
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).
                        addConverterFactory(GsonConverterFactory.create()).client(httpb.build()).build();

                ApiService webservice = retrofit.create(ApiService.class);
                // The request body is the JSON text of userObj, and the second argument is a
                // decoded prefix followed by the stored url.
                Call<String> repos = webservice.addTheoryExamAlt(userObj.toString(), KeyStrings.decode("") + url);
                // The call is asynchronous, so the method returns at once and ResponseCallback
                // gets this activity to handle the reply.
                repos.enqueue(new ResponseCallback(this));
                return;
            } else {
                for (int num = 0;
                     num < jsonCategories.length();
                     num++) {
                    // getJSONObject throws on a non-object element; the catch then stops the loop,
                    // and elements saved before it stay stored.
                    JSONObject jsonObject = jsonCategories.getJSONObject(num);
                    // The opt getters return 0 or an empty string for missing keys, so absent
                    // fields are stored as those defaults.
                    int loginCount = jsonObject.optInt(PrefKeys.getKey(""));
                    long points = jsonObject.optLong(KeyStrings.decode(""));
                    long totalSpent = jsonObject.optLong(PrefKeys.getKey(""));
                    int visits = jsonObject.optInt(KeyStrings.decode(""));
                    String email = jsonObject.optString(PrefKeys.getKey(""));
                    String city = jsonObject.optString(KeyStrings.decode(""));
                    int streak = jsonObject.optInt(PrefKeys.getKey(""));
                    int version = jsonObject.optInt(KeyStrings.decode(""));
                    String address = jsonObject.optString(PrefKeys.getKey(""));
                    long cacheTime = jsonObject.optLong(KeyStrings.decode(""));
                    int score = jsonObject.optInt(PrefKeys.getKey(""));
                    String bio = jsonObject.optString(KeyStrings.decode(""));
                    int medals = jsonObject.optInt(PrefKeys.getKey(""));
                    String avatarUrl = jsonObject.optString(KeyStrings.decode(""));
                    String phone = jsonObject.optString(PrefKeys.getKey(""));
                    String nickname = jsonObject.optString(KeyStrings.decode(""));
                    int flags = jsonObject.optInt(PrefKeys.getKey(""));
                    int rank = jsonObject.optInt(KeyStrings.decode(""));
                    int attempts = jsonObject.optInt(PrefKeys.getKey(""));
                    int teamSize = jsonObject.optInt(KeyStrings.decode(""));
                    // Age is never read from the JSON, so every profile is stored with age 0.
                    int age = 0;
                    long sessionStart = jsonObject.optLong(PrefKeys.getKey(""));
                    long lastLogin = jsonObject.optLong(KeyStrings.decode(""));
                    UserProfile profile = new UserProfile();
                    profile.setLoginCount(loginCount);
                    profile.setPoints(points);
                    profile.setTotalSpent(totalSpent);
                    profile.setVisits(visits);
                    profile.setEmail(email);
                    profile.setCity(city);
                    profile.setStreak(streak);
                    profile.setVersion(version);
                    profile.setAddress(address);
                    profile.setCacheTime(cacheTime);
                    profile.setScore(score);
                    profile.setBio(bio);
                    profile.setMedals(medals);
                    profile.setAvatarUrl(avatarUrl);
                    profile.setPhone(phone);
                    profile.setNickname(nickname);
                    profile.setFlags(flags);
                    profile.setRank(rank);
                    profile.setAttempts(attempts);
                    profile.setTeamSize(teamSize);
                    profile.setAge(age);
                    profile.setSessionStart(sessionStart);
                    profile.setLastLogin(lastLogin);
                    // This is an upsert keyed on loginCount and points: a count of zero inserts a
                    // new row, and any other count updates through saveProfile.
                    if (contentStore.countRows(loginCount, points) == 0) {
                        contentStore.insertRecord(profile);
                    } else{
                        contentStore.saveProfile(profile);
                    }

                }
                // Runs only after the loop has stored every element; a stored int equal to 2 opens
                // the exam dialog.
                if (jsonCategories.length() != 0){
                    int num = prefs.getInt(PrefKeys.getKey(""), 0);
                    if (num == 2){
                        showExamDialog();
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The dialog cannot be cancelled by back or an outside tap, so its negative button, handled by
     * DialogDismissListener with this activity, is the only way to close it.
     */
    public void showErrorDialog(String msg) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(KeyStrings.decode("")).setMessage(msg)
                    .setCancelable(false)
                    .setNegativeButton(PrefKeys.getKey(""), new DialogDismissListener(this));

            AlertDialog alert = dialog.create();
            alert.show();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the stored course, subject and flow ids, paging with pageIndex and
     * pageIndex3.
     */
    public void reloadContentFromPrefs() {
        try {
            long course = prefs.getLong(PrefKeys.getKey(""), 0);
            long subject = prefs.getLong(KeyStrings.decode(""),0);
            long flow = prefs.getLong(PrefKeys.getKey(""), 0);
            // When allItems is non-empty, contents is nulled here; if a later step throws, it
            // stays null and populateList is skipped.
            if (allItems.size() > 0) {
                contents = null;
                allItems.clear();
            }

            long identifier = prefs.getLong(KeyStrings.decode(""), 0L);
            long newId = prefs.getLong(PrefKeys.getKey(""), 0l);
            String contentUrl = prefs.getString(KeyStrings.decode(""), null);

            // The result stays in the loadState field after this method returns.
            loadState = contentStore.lookupId(newId, contentUrl, identifier);
            if (loadState == 2) {
                ArrayList<String> unacks = contentStore.queryString(course, newId, flow);
                // The filter string is the prefix, the joined values, and the suffix; for example,
                // ["a","b"] joined with separator s gives "a" + s + "b". An empty list leaves only
                // the prefix and suffix.
                String joined = TextUtils.join(PrefKeys.getKey(""), unacks);
                String s = KeyStrings.decode("") + joined;
                String acknowledgedresults = s + PrefKeys.getKey("");
                contents = contentStore.loadPapersFiltered(course, subject, flow, pageIndex, pageIndex3, acknowledgedresults);
            } else {
                // With any loadState other than 2, the page is loaded without the acknowledgement
                // filter.
                contents = contentStore.loadPapersPaged(course, subject, flow, pageIndex, pageIndex3);
            }
            // Reached only when every lookup and load above succeeded.
            populateList();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Like reloadContentFromPrefs, but it reads every pref before clearing and pages with
     * pageIndex2 alone, through the single-index overloads.
     */
    public void reloadContentWithFilter() {
        try {
            long course = prefs.getLong(PrefKeys.getKey(""), 0);
            long subject = prefs.getLong(KeyStrings.decode(""),0);
            long flow = prefs.getLong(PrefKeys.getKey(""), 0);
            long identifier = prefs.getLong(KeyStrings.decode(""), 0L);
            long newId = prefs.getLong(PrefKeys.getKey(""), 0l);
            String contentUrl = prefs.getString(KeyStrings.decode(""), null);
            if (allItems.size() > 0) {
                contents = null;
                allItems.clear();
            }
            // A result of 2 selects the filtered branch, as in the other reload method.
            loadState = contentStore.lookupId(newId, contentUrl, identifier);
            if (loadState == 2) {
                ArrayList<String> unacks = contentStore.queryString(course, newId, flow);
                String joined = TextUtils.join(PrefKeys.getKey(""), unacks);
                String s = KeyStrings.decode("") + joined;
                String acknowledgedresults = s + PrefKeys.getKey("");
                // The filter string is built the same way as in reloadContentFromPrefs, but only
                // pageIndex2 is passed.
                contents = contentStore.loadPapersFiltered(course, subject, flow, pageIndex2, acknowledgedresults);
            } else {
                contents = contentStore.loadPapers(course, subject, flow, pageIndex2);
            }
            populateList();
        } catch (Exception e){
            e.printStackTrace();
        }

    }


}
