package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {

    TextView emptyText;
    JSONArray jsonItems;
    Dialog cancelDialog;
    TextView durationView;
    JSONArray items;
    SharedPreferences prefs;
    Resources resources;
    Activity activity;

    public void storeJsonModules(String response) {

        JSONArray jsonItems;
        JSONObject mainObj;
        Retrofit retrofit;
        RioApiService apiService;
        JSONObject jsonObject1;

        try {
            DatabaseHelper db;

            db = new DatabaseHelper(activity);
            mainObj = new JSONObject(response);
            jsonItems = mainObj.optJSONArray(SearchFilter.decode(""));
            this.items = jsonItems;
            assert jsonItems != null;
            if (jsonItems.length() == 0) {

                long l1 = this.prefs.getLong(PrefKeys.decode(""), 0L);
                long l2 = this.prefs.getLong(SearchFilter.decode(""), 0L);
                JSONObject obj = new JSONObject();


                obj.put(PrefKeys.decode(""), l1);
                obj.put(SearchFilter.decode(""), l2);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), false);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), false);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), JSONObject.NULL);
                obj.put(SearchFilter.decode(""), JSONObject.NULL);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), 0);
                obj.put(PrefKeys.decode(""), 0);
                obj.put(SearchFilter.decode(""), 0);


                String token = this.prefs.getString(PrefKeys.decode(""), null);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5L, TimeUnit.MINUTES);
                builder.readTimeout(5L, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();

                retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                apiService = retrofit.create(RioApiService.class);
                apiService.sendModuleData(
                                obj.toString(),
                                (SearchFilter.decode("") + token))
                        .enqueue(new ServiceCallback2(this));
                return;
            } else {

                int i = 0;
                while (true) {
                    JSONArray currentItems = this.items;
                    if (i < currentItems.length()) {
                        jsonObject1 = currentItems.getJSONObject(i);

                        int userid = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        long trxadcoinreward = jsonObject1.optLong(
                                SearchFilter.decode(""));
                        long coinsPerTask = jsonObject1.optLong(
                                PrefKeys.decode(""));
                        int adcomplete = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        String uniqueid = jsonObject1.optString(
                                PrefKeys.decode(""));
                        String earn = jsonObject1.optString(
                                SearchFilter.decode(""));
                        int per_completion = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        int level = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        String trxcoinsadd = jsonObject1.optString(
                                PrefKeys.decode(""));
                        long adcoinsearned = jsonObject1.optLong(
                                SearchFilter.decode(""));
                        int dailyAddCoin = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        String presentOnline = jsonObject1.optString(
                                SearchFilter.decode(""));
                        int todayWithdrawal = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        String topearners = jsonObject1.optString(
                                SearchFilter.decode(""));
                        String withdrawalrequests = jsonObject1.optString(
                                PrefKeys.decode(""));
                        String completedtask = jsonObject1.optString(
                                SearchFilter.decode(""));
                        int referralcount = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        int quizanswered = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        int loginstreak = jsonObject1.optInt(
                                PrefKeys.decode(""));
                        int threeday_series = jsonObject1.optInt(
                                SearchFilter.decode(""));
                        long sessionStart = jsonObject1.optLong(
                                PrefKeys.decode(""));
                        long sessionEnd = jsonObject1.optLong(
                                SearchFilter.decode(""));

                        UserProfile profile = new UserProfile();

                        profile.setLoginCount(userid);
                        profile.setPoints(trxadcoinreward);
                        profile.setTotalSpent(coinsPerTask);
                        profile.setVisits(adcomplete);
                        profile.setEmail(uniqueid);
                        profile.setCity(earn);
                        profile.setStreak(per_completion);
                        profile.setLevel(level);
                        profile.setAddress(trxcoinsadd);
                        profile.setCacheTime(adcoinsearned);
                        profile.setScore(dailyAddCoin);
                        profile.setBio(presentOnline);
                        profile.setMedals(todayWithdrawal);
                        profile.setAvatarUrl(topearners);
                        profile.setPhone(withdrawalrequests);
                        profile.setLabel(completedtask);
                        profile.setFlags(referralcount);
                        profile.setRank(quizanswered);
                        profile.setAttempts(loginstreak);
                        profile.setTeamSize(threeday_series);

                        profile.setAge(0);
                        profile.setSessionStart(sessionStart);
                        profile.setSessionEnd(sessionEnd);

                        // Insert the record if it is not stored yet, otherwise update it
                        if (db.countRows(userid, trxadcoinreward) == 0) {
                            db.insertRecord(profile);
                        } else {

                            db.updateRecord(profile);

                        }
                        ++i;
                    } else {
                        break;
                    }
                }
                if (this.items.length() == 0)
                    return;
                if (this.prefs.getInt(PrefKeys.decode(""), 0) != 2)
                    return;
            }

            showExamDialog2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeResponse(String response) {
        JSONObject mainObj;
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            mainObj = new JSONObject(response);
            JSONArray jsonItems = mainObj.optJSONArray(SearchFilter.decode(""));
            this.items = jsonItems;
            if (jsonItems == null) {
                showMessageDialog(this.resources.getString(R.string.Content_Adapter_Theory));
                return;
            }
            int i = 0;
            while (true) {
                JSONArray currentItems = this.items;
                if (i < currentItems.length()) {
                    JSONObject jsonObject1 = currentItems.getJSONObject(i);
                    int userid = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    long trxadcoinreward = jsonObject1.optLong(
                            SearchFilter.decode(""));
                    long coinsPerTask = jsonObject1.optLong(
                            PrefKeys.decode(""));
                    int adcomplete = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    String uniqueid = jsonObject1.optString(
                            PrefKeys.decode(""));
                    String earn = jsonObject1.optString(
                            SearchFilter.decode(""));
                    int per_completion = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    int level = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    String trxcoinsadd = jsonObject1.optString(
                            PrefKeys.decode(""));
                    long adcoinsearned = jsonObject1.optLong(
                            SearchFilter.decode(""));
                    int dailyAddCoin = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    String presentOnline = jsonObject1.optString(
                            SearchFilter.decode(""));
                    int todayWithdrawal = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    String topearners = jsonObject1.optString(
                            SearchFilter.decode(""));
                    String withdrawalrequests = jsonObject1.optString(
                            PrefKeys.decode(""));
                    String completedtask = jsonObject1.optString(
                            SearchFilter.decode(""));
                    int referralcount = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    int quizanswered = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    int loginstreak = jsonObject1.optInt(
                            PrefKeys.decode(""));
                    int threeday_series = jsonObject1.optInt(
                            SearchFilter.decode(""));
                    long sessionStart = jsonObject1.optLong(
                            PrefKeys.decode(""));
                    long sessionEnd = jsonObject1.optLong(
                            SearchFilter.decode(""));

                    UserProfile profile = new UserProfile();

                    profile.setLoginCount(userid);
                    profile.setPoints(trxadcoinreward);
                    profile.setTotalSpent(coinsPerTask);
                    profile.setVisits(adcomplete);
                    profile.setEmail(uniqueid);
                    profile.setCity(earn);
                    profile.setStreak(per_completion);
                    profile.setLevel(level);
                    profile.setAddress(trxcoinsadd);
                    profile.setCacheTime(adcoinsearned);
                    profile.setScore(dailyAddCoin);
                    profile.setBio(presentOnline);
                    profile.setMedals(todayWithdrawal);
                    profile.setAvatarUrl(topearners);
                    profile.setPhone(withdrawalrequests);
                    profile.setLabel(completedtask);
                    profile.setFlags(referralcount);
                    profile.setRank(quizanswered);
                    profile.setAttempts(loginstreak);
                    profile.setTeamSize(threeday_series);

                    profile.setAge(0);
                    profile.setSessionStart(sessionStart);
                    profile.setSessionEnd(sessionEnd);

                    if (db.countRows(userid, trxadcoinreward) == 0) {
                        db.insertRecord(profile);
                    } else {

                        db.updateRecord(profile);
                    }
                    ++i;
                } else {

                    int i2;
                    i2 = this.prefs.getInt(
                            PrefKeys.decode(""), 0);
                    if (i2 == 2) {
                        break;
                    }
                    return;

                }
            }

            showExamDialog2();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void sendRequest() {
        Retrofit retrofit;
        RioApiService currencyService;
        long l1, l2;

        try {
            l1 = this.prefs.getLong(
                    PrefKeys.decode(""), 0L);
            l2 = this.prefs.getLong(
                    SearchFilter.decode(""), 0L);
            JSONObject obj1 = new JSONObject();
            JSONObject obj2 = new JSONObject();
            obj2.put(PrefKeys.decode(""), l1);
            obj2.put(SearchFilter.decode(""), l2);
            obj1.put(PrefKeys.decode(""), 100000);
            obj1.put(SearchFilter.decode(""), 2);
            obj1.put(PrefKeys.decode(""), obj2);

            String token = this.prefs.getString(SearchFilter.decode(""), null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.MINUTES);
            builder.readTimeout(5L, TimeUnit.MINUTES);
            OkHttpClient client = builder.build();

            retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            currencyService = retrofit.create(RioApiService.class);
            currencyService.sendModuleQuery(
                            obj1.toString(),
                            (PrefKeys.decode("") + token))
                    .enqueue(new ResultStringCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
