/*
 * Handles a string request for DownloadAdapter2. A success goes to storeResponse, an HTTP error
 * shows the message nested in the error JSON or a generic service error, and a failure shows a
 * toast. After handling, the progress spinner is hidden.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback2 implements Callback<String> {

    final DownloadAdapter2 adapter;

    ServiceCallback2(DownloadAdapter2 downloadAdapter2) {
        this.adapter = downloadAdapter2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String serviceResponse = response.body();
            this.adapter.storeResponse(serviceResponse);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String errorResponse = body.string();
                // A missing nested object throws JSONException, which is logged with no dialog; an
                // empty or missing message falls back to the generic text.
                String errorMessage = new JSONObject(errorResponse).getJSONObject(ResumeContent.getKey("")).optString(ResumeContent.getKey(""));
                if (!errorMessage.isEmpty()) {
                    this.adapter.showMessageDialog(errorMessage);
                } else {
                    this.adapter.showMessageDialog(this.adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Placed after the try, so the spinner is hidden even when reading or parsing the error
        // fails. It is a static field, so there is one view for the whole DownloadViewHolder2
        // class.
        DownloadViewHolder2.progressSpinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadViewHolder2.progressSpinner.setVisibility(View.INVISIBLE);
    }
}
