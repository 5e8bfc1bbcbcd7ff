/*
 * Sends a JSON payload built from stored preference values to a Retrofit service and turns a JSON
 * module response into local database rows. uploadPending reads values from prefs, builds the
 * payload and path, and queues the request with a NewContentListCallback for this activity.
 * parseContentJson walks each module with its nested unit and list arrays and upserts UnitLayout,
 * ListSettings and ModulePreferences rows through contentStore: it inserts when a count lookup
 * returns 0 and updates otherwise. After that, an int preference decides whether to start content,
 * show information or show a dialog. prefs, contentStore and progressBar must be assigned before
 * either method runs, or the resulting NullPointerException is caught and only printed.
 */
package com.weldelio.antargyan.Activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.weldelio.antargyan.Models.ListSettings;
import com.weldelio.antargyan.Models.ModelKeys;
import com.weldelio.antargyan.Models.ModulePreferences;
import com.weldelio.antargyan.Models.SectionItem;
import com.weldelio.antargyan.Models.UnitLayout;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.text.ViewKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

public class NewContentListActivity extends AppCompatActivity {
    public static boolean active;
    /**
     * Source of every stored value read by both methods; missing entries fall back to the 0 or
     * null defaults passed to each getter.
     */
    SharedPreferences prefs;
    /**
     * Shown at the start of parsing and hidden only on the paths where the int preference equals
     * 1.
     */
    public ProgressBar progressBar;
    long syncTimestamp;
    /**
     * Receives every parsed row; each insert-or-update choice depends on its count lookups.
     */
    DatabaseHelper contentStore;
    TextView moduleNameView;
    /**
     * Scratch array for the current module's units, replaced on each module iteration, so after
     * parsing it holds only the last module's array.
     */
    JSONArray jsonUnits;
    SectionItem[] sections;
    Button actionButton2;
    /**
     * Top-level module array from the latest response; replaced on every parse and null when the
     * response lacks that key.
     */
    JSONArray contentArray3;
    /**
     * Scratch array for the current module's lists, overwritten per module just like jsonUnits.
     */
    JSONArray jsonLists;
    String contentUrl2;

    public void uploadPending() {
        try {
            // May be null when the preference is missing; the path built below still gets a value.
            String phoneNumber = prefs.getString(ViewKeys.key(""), null);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // Five-minute connect and read limits allow slow uploads to finish before OkHttp gives
            // up.
            okHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            okHttpClientBuilder.build();

            // Retrofit asks converter factories in the order they were added, so the scalars
            // converter handles String bodies as plain text before Gson is tried.
            RioApiService service = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build())
                    .build().create(RioApiService.class);

            // Both stored longs default to 0 when absent, so a fresh install still sends numeric
            // fields.
            long storedSyncMarker = prefs.getLong(ModelKeys.keyName(""), 0L);
            long storedPhoneKey = prefs.getLong(ViewKeys.key(""), 0L);

            // After the two stored values, every other field is a fixed default of 0, false or
            // JSON null; if two key calls return the same name, the later put replaces the earlier
            // value.
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put(ModelKeys.keyName(""), storedSyncMarker);
            jsonPayload.put(ViewKeys.key(""), storedPhoneKey);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), false);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), false);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), JSONObject.NULL);
            jsonPayload.put(ViewKeys.key(""), JSONObject.NULL);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), 0);
            jsonPayload.put(ModelKeys.keyName(""), 0);
            jsonPayload.put(ViewKeys.key(""), 0);

            String jsonStr = jsonPayload.toString();
            // Path is the key prefix followed by the phone number; a null phone number is appended
            // as the four characters "null".
            String endpoint = new StringBuilder().insert(0, ModelKeys.keyName("")).append(phoneNumber).toString();

            // enqueue runs the call on OkHttp's threads and returns at once, so the reply is
            // handled only inside the callback.
            service.addTheoryExam(jsonStr, endpoint).enqueue(new NewContentListCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Upserts each module and its nested rows, then runs the follow-up chosen by the stored int
     * preference; all parsing and database work happens on the calling thread.
     */
    public void parseContentJson(String response) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // A malformed response throws here, and the catch below leaves the database untouched
            // and the progress bar visible.
            JSONObject rootObj = new JSONObject(response);
            contentArray3 = rootObj.optJSONArray(ViewKeys.key(""));

            // Without a module array, parsing skips straight to the follow-up check.
            if (contentArray3 != null) {
                for (int i = 0; i < contentArray3.length(); i++) {
                    JSONObject moduleObj = contentArray3.getJSONObject(i);
                    // The opt getters return 0, 0L or an empty string for missing keys, so
                    // incomplete modules still produce rows filled with those defaults.
                    int moduleId = moduleObj.optInt(ModelKeys.keyName(""));
                    long timestamp = moduleObj.optLong(ViewKeys.key(""));
                    long timestamp2 = moduleObj.optLong(ModelKeys.keyName(""));
                    int modCount = moduleObj.optInt(ViewKeys.key(""));
                    String moduleName = moduleObj.optString(ModelKeys.keyName(""));
                    String contentName = moduleObj.optString(ViewKeys.key(""));
                    int moduleAvailable = moduleObj.optInt(ModelKeys.keyName(""));
                    int moduleStatus = moduleObj.optInt(ViewKeys.key(""));
                    String label = moduleObj.optString(ModelKeys.keyName(""));
                    long serialNumber = moduleObj.optLong(ViewKeys.key(""));
                    int moduleAvailableMainCenter = moduleObj.optInt(ModelKeys.keyName(""));
                    int courseId = moduleObj.optInt(ViewKeys.key(""));
                    int trainingId = moduleObj.optInt(ModelKeys.keyName(""));
                    int trainingCenterId = moduleObj.optInt(ViewKeys.key(""));
                    long expiryTime = moduleObj.optLong(ModelKeys.keyName(""));
                    long lastUpdateTime = moduleObj.optLong(ViewKeys.key(""));

                    jsonUnits = moduleObj.optJSONArray(ModelKeys.keyName(""));

                    if (jsonUnits != null) {
                        for (int u = 0; u < jsonUnits.length(); u++) {
                            JSONObject unitObj = jsonUnits.getJSONObject(u);
                            int unitId = unitObj.optInt(ViewKeys.key(""));
                            int moduleId1 = unitObj.optInt(ModelKeys.keyName(""));
                            int moduleAvailable1 = unitObj.optInt(ViewKeys.key(""));
                            int moduleAvailableMainCenter1 = unitObj.optInt(ModelKeys.keyName(""));
                            unitObj.optString(ViewKeys.key(""));
                            unitObj.optString(ModelKeys.keyName(""));
                            String unitName = unitObj.optString(ViewKeys.key(""));
                            String contentName1 = unitObj.optString(ModelKeys.keyName(""));
                            int moduleStatus1 = unitObj.optInt(ViewKeys.key(""));
                            int moduleId2 = unitObj.optInt(ModelKeys.keyName(""));
                            int trainingId1 = unitObj.optInt(ViewKeys.key(""));

                            // Each unit takes the parent module's timestamp rather than a value of
                            // its own, which ties it to that module version.
                            UnitLayout layout = new UnitLayout();
                            layout.setUnitId(unitId);
                            layout.setAvailable(moduleAvailable1);
                            layout.setUnitName(unitName);
                            layout.setTimestamp(timestamp);
                            layout.setModuleId(moduleId1);
                            layout.setMainCenterAvailable((long) moduleAvailableMainCenter1);
                            layout.setStatus(moduleStatus1);
                            layout.setContentName(contentName1);
                            layout.setLinkedModuleId(moduleId2);
                            layout.setTrainingId(trainingId1);

                            // Upsert keyed by unit module id, unit id and module timestamp: a
                            // count of 0 inserts, and any other count, such as 1 on a repeated
                            // response, updates through saveLayout.
                            if (contentStore.countRowsForKey(moduleId1, unitId, timestamp) == 0)
                                contentStore.insertLayout(layout);
                            else
                                contentStore.saveLayout(layout);
                        }
                    }

                    jsonLists = moduleObj.optJSONArray(ModelKeys.keyName(""));

                    if (jsonLists != null) {
                        for (int j = 0; j < jsonLists.length(); j++) {
                            JSONObject listObj = jsonLists.getJSONObject(j);
                            int listId = listObj.optInt(ViewKeys.key(""));
                            int entityId = listObj.optInt(ModelKeys.keyName(""));
                            int moduleAvailable2 = listObj.optInt(ViewKeys.key(""));
                            int moduleAvailableMainCenter2 = listObj.optInt(ModelKeys.keyName(""));
                            int position = listObj.optInt(ViewKeys.key(""));
                            int level = listObj.optInt(ModelKeys.keyName(""));
                            long listSetId = listObj.optLong(ViewKeys.key(""));
                            String listCode = listObj.optString(ModelKeys.keyName(""));
                            String listName = listObj.optString(ViewKeys.key(""));
                            int moduleStatus2 = listObj.optInt(ModelKeys.keyName(""));
                            int trainingId2 = listObj.optInt(ViewKeys.key(""));
                            long duration = listObj.optLong(ModelKeys.keyName(""));
                            int count = listObj.optInt(ViewKeys.key(""));
                            String description = listObj.optString(ModelKeys.keyName(""));
                            int type = listObj.optInt(ViewKeys.key(""));
                            int mode = listObj.optInt(ModelKeys.keyName(""));

                            // Uses both module timestamps; the list set id also fills the group
                            // id, and the single count value fills count, total and limit.
                            ListSettings settings = new ListSettings();
                            settings.setPosition(position);
                            settings.setModuleTimestamp(timestamp2);
                            settings.setTimestamp(timestamp);
                            settings.setListId(listId);
                            settings.setEntityId(entityId);
                            settings.setAvailable(moduleAvailable2);
                            settings.setMainCenterAvailable(moduleAvailableMainCenter2);
                            settings.setLevel(level);
                            settings.setListSetId(listSetId);
                            settings.setGroupId(listSetId);
                            settings.setListCode(listCode);
                            settings.setListName(listName);
                            settings.setStatus(moduleStatus2);
                            settings.setTrainingId(trainingId2);
                            settings.setListName(listName);
                            settings.setDuration(duration);
                            settings.setCount(count);
                            settings.setTotal(count);
                            settings.setLimit(count);
                            settings.setDescription(description);
                            settings.setType(type);
                            settings.setMode(mode);

                            // Lists are matched only by list id and module timestamp, so the same
                            // list id under a new timestamp becomes a new row.
                            if (contentStore.countRowsByKey(listId, timestamp) == 0)
                                contentStore.insertSettings(settings);
                            else
                                contentStore.updateSettings(settings);
                        }
                    }

                    // The main-center flag is stored as text, so 3 becomes "3".
                    ModulePreferences preferences = new ModulePreferences();
                    preferences.setIdentifier("" + moduleAvailableMainCenter);
                    preferences.setSlot(courseId);
                    preferences.setModuleId(moduleId);
                    preferences.setOwnerId(timestamp);
                    // The int cast keeps only the low 32 bits: 4294967297 becomes 1.
                    preferences.setMask((int) timestamp2);
                    preferences.setMargin(modCount);
                    preferences.setTag(moduleName);
                    preferences.setOrigin(contentName);
                    preferences.setSample(moduleAvailable);
                    preferences.setVersion(moduleStatus);
                    preferences.setLabel(label);
                    preferences.setSerial(serialNumber);
                    // The int value is widened to long to match the setter.
                    preferences.setDeadline((long) trainingCenterId);
                    preferences.setRank(courseId);
                    preferences.setGen(trainingId);
                    preferences.setExpiry(expiryTime);
                    preferences.setLastUpdate(lastUpdateTime);

                    // Module rows are matched by module id and timestamp, in the same
                    // insert-or-update pattern as units and lists.
                    if (contentStore.countRecords(moduleId, timestamp) == 0)
                        contentStore.insertPreferences(preferences);
                    else
                        contentStore.updatePreferences(preferences);
                }
            }

            // Selects the follow-up: 1 runs the count checks, 2 opens a dialog, and any other
            // value ends the method with no further action.
            int hasExam = prefs.getInt(ViewKeys.key(""), 0);

            if (hasExam == 1) {
                // These stored values default to 0 and serve as lookup keys for the two database
                // queries below.
                long storedSyncMarker = prefs.getLong(ModelKeys.keyName(""), 0L);
                long storedPhoneKey = prefs.getLong(ViewKeys.key(""), 0L);
                int countKey = prefs.getInt(ModelKeys.keyName(""), 0);
                long ownerKey = prefs.getLong(ViewKeys.key(""), 0L);
                long ownerKey2 = prefs.getLong(ModelKeys.keyName(""), 0L);

                // If the stored count exceeds the database value, content starts when isEligible
                // allows it; with 3 stored and 2 found, startContent is reached.
                if (countKey > contentStore.findIntByKeys(storedPhoneKey, storedSyncMarker, ownerKey, ownerKey2)) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (isEligible()) startContent();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    // When the stored count is not larger, content starts only if no rows fall in
                    // the range; otherwise showExamInfo runs instead.
                    if (contentStore.countRange(storedPhoneKey, storedSyncMarker) == 0L) {
                        if (isEligible()) startContent();
                    } else {
                        showExamInfo();
                    }
                }
            }

            if (hasExam == 2) {
                showExamDialog();
            }

        } catch (Exception ex) {
            // Parse or database errors are printed and swallowed, so rows written before the
            // failure stay in place.
            ex.printStackTrace();
        }
    }
}
