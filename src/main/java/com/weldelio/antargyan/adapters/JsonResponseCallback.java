/*
 * Handles a string response for a DetailFragment. A successful body is stored in the fragment's
 * imageUrl field and then passed to handleRecordResponse. An error body is parsed as JSON for a
 * nested message shown in the fragment's message dialog, with a fixed message as fallback, and the
 * spinner is then dismissed. A transport failure shows a short toast and dismisses the spinner.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.crypto.PaddedCipher;

// Generate a callback method that will receive the response.
class JsonResponseCallback implements Callback<String> {
    final DetailFragment owner;

    JsonResponseCallback(DetailFragment owner) {
        this.owner = owner;
    }

    @Override  // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored before the handler call, so the field already holds it when
            // handleRecordResponse runs.
            owner.imageUrl = response.body();
            owner.handleRecordResponse(owner.imageUrl);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = errorBody.string();
                String nestedError = new JSONObject(string).getJSONObject(PaddedCipher.decode(""))
                        .optString(RequestConfig.decode(""));

                if (!nestedError.isEmpty()) {
                    owner.showMessageDialog2(nestedError);

                } else {
                    owner.showMessageDialog2(PaddedCipher.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                owner.dismissSpinner();
            }
            owner.dismissSpinner();
        }
    }

    @Override  // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, RequestConfig.decode(""), Toast.LENGTH_SHORT).show();
        owner.dismissSpinner();
    }
}
