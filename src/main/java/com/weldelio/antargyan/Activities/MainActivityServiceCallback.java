/*
 * Retrofit callback for MainActivity's service request. A successful body is handed to
 * submitSerialKey; an error body is parsed as JSON and the message inside a nested object is shown
 * in the info dialog, or a generic service-error text when that message is empty. Both onResponse
 * and onFailure end by hiding progressBar2.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.FieldCodec;
import com.weldelio.antargyan.Models.LabelCodec;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityServiceCallback implements Callback<String> {
    final MainActivity mainActivity;

    MainActivityServiceCallback(MainActivity mainActivityRef) {
        this.mainActivity = mainActivityRef;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.mainActivity.submitSerialKey(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errBody = errorBody.string();
                // getJSONObject throws JSONException when the outer key is missing or not an
                // object, which goes to the catch with no dialog; optString returns an empty
                // string when the inner key is absent, which the next check turns into the generic
                // message.
                String errorMsg = new JSONObject(errBody).getJSONObject(LabelCodec.decodeString("")).optString(FieldCodec.decodeString(""));
                if (!errorMsg.isEmpty()) {
                    this.mainActivity.showInfoDialog(errorMsg);
                } else {
                    this.mainActivity.showInfoDialog(this.mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Placed after both branches so the progress bar is hidden whether the request succeeded
        // or returned an error.
        this.mainActivity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A short toast with the generic error text; the progress bar is hidden here as well
        // because onResponse will not run.
        Toast.makeText(this.mainActivity, this.mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.mainActivity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
