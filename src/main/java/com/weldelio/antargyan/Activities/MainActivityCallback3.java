/*
 * Receives the result of a registration request made from the main screen. A successful body goes
 * straight to the activity's registration handler. On an error response, a message is read from a
 * nested object in the error body and shown in an info dialog, or a decoded default is shown if
 * that field is missing or empty. A network failure shows a toast and dismisses progress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.TheoryPapers.TouchUtils.TouchStringDecoder;
import com.weldelio.antargyan.ZoomRio.support.SupportStringDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback3 implements Callback<String> {
    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.activity.handleRegistrationResponse(response.body());
            // Returning here skips the dismissProgress call below, so on success the progress
            // indicator is left to the activity's handler.
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            String errorMessage = new JSONObject(errorBody.string()).getJSONObject(SupportStringDecoder.decode("")).optString(TouchStringDecoder.decode(""));
            if (errorMessage.isEmpty()) {
                this.activity.showInfoDialog(SupportStringDecoder.decode(""));
            } else {
                this.activity.showInfoDialog(errorMessage);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            this.activity.dismissProgress();
        }
        this.activity.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, TouchStringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        this.activity.dismissProgress();
    }

    MainActivityCallback3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
