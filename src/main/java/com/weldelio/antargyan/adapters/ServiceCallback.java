/*
 * Handles a reply for RecordSyncAdapter by passing a successful body to handleDeregisterResponse.
 * An error body is parsed as JSON for a nested message, which is shown through showMessageDialog2.
 * The localized service-error string is used when that message is empty. Both onResponse and
 * onFailure end by hiding the static progressBar, which holds the bar of the most recently built
 * CourseViewHolder.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;
import com.weldelio.antargyan.crypto.AesStringCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String> {
    final RecordSyncAdapter owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonResponse = response.body();
            owner.handleDeregisterResponse(jsonResponse);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String jsonResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONObject nestedJson = jsonObject.getJSONObject(DownloadFileNameProvider.decodeString(""));
                String newMessage = nestedJson.optString(AesStringCipher.decodeString(""));

                // optString gives an empty string for a missing key, so the localized text covers
                // that case as well.
                if (!newMessage.isEmpty()) {
                    owner.showMessageDialog2(newMessage);
                } else {
                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {

                // An error body that is not JSON shows nothing, but the progress bar is still
                // hidden below.
                e.printStackTrace();
            }

        }
        RecordSyncAdapter.progressBar.setVisibility(View.INVISIBLE);
    }

    ServiceCallback(RecordSyncAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failure gets a toast rather than a dialog, and no loadDialog is touched here.
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        RecordSyncAdapter.progressBar.setVisibility(View.INVISIBLE);

    }
}
