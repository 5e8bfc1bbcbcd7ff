/*
 * Retrofit callback for a string response that hands a successful body to the owner's storeUpdate.
 * On an HTTP error it reads the error body as JSON and shows the message found in a nested object,
 * or a generic service-error string when that message is empty. A transport failure gets a short
 * generic toast instead. Each path ends by hiding the static progress spinner shared through
 * DownloadViewHolder2.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.support.messages.ErrorMessageKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateStringCallback implements Callback<String> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast toast = Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT);
        toast.show();
        DownloadViewHolder2.progressSpinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String resposeString = response.body();
            owner.storeUpdate(resposeString);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                if ((!assertionsOff) && (responseBody == null)) {
                    throw new AssertionError();
                }
                String errorJson = responseBody.string();
                JSONObject errorObject = new JSONObject(errorJson);
                // A missing nested object or a non-JSON body throws JSONException, which the catch
                // below prints, so no dialog appears for that error; a missing message key yields
                // an empty string and the generic text.
                JSONObject metaObject = errorObject.getJSONObject(Metrics.decode(""));
                String message = metaObject.optString(ErrorMessageKeys.decode(""));
                if (!message.isEmpty()) {
                    owner.showMessageDialog(message);
                } else {
                    owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, so the shared spinner stops once any server reply has been
        // handled.
        DownloadViewHolder2.progressSpinner.setVisibility(View.INVISIBLE);
    }

    UpdateStringCallback(DownloadAdapter2 owner) {
        super();
        this.owner = owner;
    }

    final DownloadAdapter2 owner;
}
