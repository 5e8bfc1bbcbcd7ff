/*
 * Retrofit callback that pairs a MainActivity with the endpoint its request used. A successful
 * body goes, together with that endpoint, to checkTenant. An error status has its JSON body parsed
 * for a message inside a nested object, which showInfoDialog displays; the generic service-error
 * string replaces an empty message. Then progressBar2 is hidden. A transport failure only hides
 * progressBar2.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback2 implements Callback<String> {
    private static final boolean assertionsOff;
    final MainActivity activity;
    /**
     * Kept so the success path can tell checkTenant which endpoint produced the body.
     */
    final String endpoint;

    static {
        assertionsOff = true;
    }

    MainServiceCallback2(MainActivity mainActivity, String endpoint) {
        this.activity = mainActivity;
        this.endpoint = endpoint;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            if (!assertionsOff && body == null) {
                throw new AssertionError();
            }
            this.activity.checkTenant(this.endpoint, body);
            // Returning here skips the progressBar2 hide below; this method leaves the bar as it
            // is on success.
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            if (assertionsOff || errorBody != null) {
                String errorMessage = new JSONObject(errorBody.string()).getJSONObject(AnimationUtils.decode("")).optString(ItemDetails.decode(""));
                if (!errorMessage.isEmpty()) {
                    this.activity.showInfoDialog(errorMessage);
                } else {
                    this.activity.showInfoDialog(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } else {
                throw new AssertionError();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a parse error, because the catch only prints, so the bar is hidden
        // after every error status.
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable t) {
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
