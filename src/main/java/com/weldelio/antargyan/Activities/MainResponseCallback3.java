/*
 * Retrofit callback for a MainActivity request returning a String. On success the body is stored
 * as deviceId and passed to handleRecordResponse. On an error status the error body is parsed as
 * JSON, and a nested object's detail text, or a fallback message, is shown in an info dialog. On
 * transport failure a toast appears. The progress indicator is dismissed on the error and failure
 * paths, not here on success.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.common.PrefKeys;
import com.weldelio.antargyan.ZoomRio.ui.ApiClient;

class MainResponseCallback3 implements Callback<String> {
    final MainActivity mainActivity;
    private static final boolean assertionsOff;
    static {
        assertionsOff = true;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            mainActivity.deviceId = response.body();
            mainActivity.handleRecordResponse(mainActivity.deviceId);

        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                if (assertionsOff || errorResponse != null) {
                    String errorJson = errorResponse.string();
                    JSONObject jsonObject = new JSONObject(errorJson);
                    JSONObject recordObject = jsonObject.getJSONObject(ApiClient.decrypt(""));
                    String detail = recordObject.optString(PrefKeys.decrypt(""));
                    // optString yields an empty string when the key is absent, so a missing detail
                    // falls back to the generic message.
                    if (!detail.isEmpty()) {
                        mainActivity.showInfoDialog(detail);
                    } else {
                        mainActivity.showInfoDialog(ApiClient.decrypt(""));
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // On a read or parse failure, dismissProgress runs here and again just below.
                mainActivity.dismissProgress();
            }
            mainActivity.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, PrefKeys.decrypt(""), Toast.LENGTH_SHORT).show();
        mainActivity.dismissProgress();
    }

    MainResponseCallback3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
