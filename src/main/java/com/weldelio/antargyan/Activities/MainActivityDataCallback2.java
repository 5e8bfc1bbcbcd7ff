/*
 * Retrofit callback that stores a successful body in mainActivity.deviceId and passes it to
 * parseRecords. On an HTTP error it parses the error body as JSON and takes a string from a nested
 * object. It shows that string in the info dialog, or a fixed decoded text when the string is
 * empty, and then dismisses progress. A network failure shows a short toast and also dismisses
 * progress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.RequestConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityDataCallback2 implements Callback<String> {

    MainActivity mainActivity;

    MainActivityDataCallback2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {


        if (response.isSuccessful()) {
            mainActivity.deviceId = response.body();
            mainActivity.parseRecords(mainActivity.deviceId);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorJson = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorJson);
                // optString returns an empty string when the key is absent, which selects the
                // fallback message; a missing outer object instead throws JSONException.
                String errorMsg = jsonObject.getJSONObject(Answer.decode("")).optString(RequestConfig.decode(""));

                if (!errorMsg.isEmpty()) {
                    mainActivity.showInfoDialog(errorMsg);
                } else {
                    mainActivity.showInfoDialog(Answer.decode(""));
                }
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
                // On a read or parse failure no dialog is shown, and dismissProgress runs both
                // here and again below.
                mainActivity.dismissProgress();
            }
            mainActivity.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, RequestConfig.decode(""), Toast.LENGTH_SHORT).show();
        mainActivity.dismissProgress();
    }
}
