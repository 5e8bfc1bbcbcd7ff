/*
 * Handles a Retrofit reply for MainActivity. A successful body goes to parseAndSaveItems. An error
 * body is parsed for a nested message, which is shown in an info dialog (a resource text is used
 * when it is empty) before loadCourses runs. A network failure also calls loadCourses, and both
 * callbacks hide progressBar2.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.ApiClient;
import com.weldelio.antargyan.crypto.PaddedCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JsonErrorResponseCallback implements Callback<String> {
    private static final boolean assertionsOff;
    final MainActivity activity;

    // Always true, so the null check on the error body never throws.
    static {
        assertionsOff = true;
    }

    JsonErrorResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String answerString = response.body();
            this.activity.parseAndSaveItems(answerString);
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                if (assertionsOff || errorResponse != null) {
                    // A missing nested object or a malformed body throws JSONException, which is
                    // only logged, so neither a dialog nor loadCourses follows in that case.
                    String answerString = new JSONObject(errorResponse.string()).getJSONObject(PaddedCipher.decrypt("")).optString(ApiClient.decrypt(""));
                    if (answerString.isEmpty()) {
                        this.activity.showInfoDialog(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    } else {
                        this.activity.showInfoDialog(answerString);
                    }

                    this.activity.loadCourses();
                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after both branches, including a logged parse error, so the spinner never stays
        // up after a reply.
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
        // loadCourses is called directly here, as it is after a parsed error reply.
        this.activity.loadCourses();
    }
}
