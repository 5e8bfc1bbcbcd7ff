/*
 * Handles a string response from an asynchronous Retrofit call made for a DetailFragment and one
 * ContentItem. A successful body goes, with the item, to the fragment's handleResponse. An error
 * body is parsed as JSON for a nested message, which is shown in the fragment's message dialog,
 * and the fragment's dialog is then closed if it is showing. A transport failure closes that
 * dialog and shows a short toast. Every outcome ends by hiding DetailFragment's static progress
 * bar.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Generate a callback method that will receive the response.
class ApiCallback3 implements Callback<String> {
    final DetailFragment owner;
    final ContentItem item;

    ApiCallback3(DetailFragment owner, ContentItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override  // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonResponse = response.body();
            owner.handleResponse(jsonResponse, this.item);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = errorBody.string();
                // getJSONObject throws JSONException when the inner object is missing. When the
                // inner field is absent, optString returns an empty string, which selects the
                // generic service-error text below.
                String nestedError = new JSONObject(string).getJSONObject(ResumeContent.decode(""))
                        .optString(RawDataKeys.decode(""));

                if (!nestedError.isEmpty()) {
                    owner.showMessageDialog2(nestedError);

                } else {
                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // A failed read or parse shows no dialog, but the dismissal and progress-bar steps
                // after this block still run.
                e.printStackTrace();
            }

            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        }
        DetailFragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override  // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }

        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DetailFragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
