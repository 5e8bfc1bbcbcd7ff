/*
 * Retrofit callback that keeps the index it was created with. A successful body is stored in
 * mainActivity.deviceId and saved by saveRecord under that index. Because each request gets its
 * own instance, each response is paired with its own index. HTTP errors show a nested server
 * message or a fixed decoded fallback in the info dialog, and a failed request shows a toast. Both
 * of those paths end by dismissing progress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.ZoomRio.extra.media.MediaUtil;
import com.weldelio.antargyan.ZoomRio.ui.UiUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityIndexedCallback implements Callback<String> {

    MainActivity mainActivity;
    /**
     * Set once at construction and passed to saveRecord unchanged.
     */
    int index;

    MainActivityIndexedCallback(MainActivity mainActivity, int index) {
        this.mainActivity = mainActivity;
        this.index = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            mainActivity.deviceId = response.body();
            mainActivity.saveRecord(mainActivity.deviceId, index);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorJson = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorJson);
                // An absent inner key gives an empty string and so the fallback text; an absent
                // outer object throws into the catch.
                String errorMsg = jsonObject.getJSONObject(UiUtil.decode("")).optString(MediaUtil.decode(""));

                if (!errorMsg.isEmpty()) {
                    mainActivity.showInfoDialog(errorMsg);
                } else {
                    mainActivity.showInfoDialog(UiUtil.decode(""));
                }
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
                // On this path dismissProgress is called both here and again below.
                mainActivity.dismissProgress();
            }
            mainActivity.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, MediaUtil.decode(""), Toast.LENGTH_SHORT).show();
        mainActivity.dismissProgress();
    }
}
