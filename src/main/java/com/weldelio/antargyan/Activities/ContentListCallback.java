/*
 * Handles the String result of a Retrofit call for NewContentListActivity. A successful body goes
 * straight to the owner's fetchFromJson. An HTTP error has its body parsed as JSON for a message
 * shown through showAlert, and then the progress bar is hidden. A transport failure hides the bar,
 * stores a future date in the owner's preferences and shows the section list.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.RatingDao;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListCallback implements Callback<String> {
    /**
     * Held true, so each guarded AssertionError below is skipped and never thrown.
     */
    private static final boolean assertionsDisabled = true;
    final NewContentListActivity owner;

    ContentListCallback(NewContentListActivity newContentListActivity) {
        this.owner = newContentListActivity;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonData = response.body();
            if (!assertionsDisabled && jsonData == null) {
                throw new AssertionError();
            }
            this.owner.fetchFromJson(jsonData);
            // Returning here skips the progress-bar line at the end of the method.
            return;
        }
        ResponseBody erBody = response.errorBody();
        try {
            if (!assertionsDisabled && erBody == null) {
                throw new AssertionError();
            }
            String errorText = erBody.string();
            // getJSONObject throws JSONException when the nested object is missing, which is
            // caught below and leaves no alert. optString gives an empty string for a missing
            // field, which picks the fallback alert.
            String receivedResponse = new JSONObject(errorText).getJSONObject(RatingDao.decode("")).optString(ProgressRecord.decode(""));
            if (!receivedResponse.isEmpty()) {
                this.owner.showAlert(receivedResponse);
            } else {
                this.owner.showAlert(RatingDao.decode(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        this.owner.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        this.owner.progressBar.setVisibility(View.INVISIBLE);
        int dif = this.owner.prefs.getInt(ProgressRecord.decode(""), 7);
        SimpleDateFormat format = new SimpleDateFormat(RatingDao.decode(""));
        Calendar cal = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so the stored offset counts days. With nothing stored, the
        // default 7 moves today forward by a week.
        cal.add(5, dif);
        String newdate = format.format(cal.getTime());
        this.owner.prefsEditor.putString(ProgressRecord.decode(""), newdate);
        // apply writes in the background, so showSectionList2 does not wait for the disk write.
        this.owner.prefsEditor.apply();
        this.owner.showSectionList2();
    }
}
