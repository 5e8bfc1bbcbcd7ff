/*
 * Handles a rating request for DownloadAdapter2. A success passes the body to submitRating. An
 * HTTP error shows the message nested in the error JSON, or a generic service error. A network
 * failure shows a toast. Both response branches first store the HTTP status code in
 * adapter.position.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.MessageKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.JsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {

    final DownloadAdapter2 adapter;

    ResponseCallback(DownloadAdapter2 downloadAdapter2) {
        this.adapter = downloadAdapter2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String serviceResponse = response.body();
            this.adapter.position = response.code();
            this.adapter.submitRating(serviceResponse);
            return;
        }
        ResponseBody body = response.errorBody();
        try {
            assert body != null;
            this.adapter.position = response.code();
            String errorResponse = body.string();
            // Expects an object under one key that holds a message field. A missing object throws
            // JSONException, which is only logged and shows no dialog. A missing message yields an
            // empty string and so the generic text.
            String errorMessage = new JSONObject(errorResponse).getJSONObject(JsonKeys.jsonKey("")).optString(MessageKeys.messageKey(""));
            if (!errorMessage.isEmpty()) {
                this.adapter.showMessageDialog(errorMessage);
                return;
            } else {
                this.adapter.showMessageDialog(this.adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                return;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // No status code is stored on failure, only a short toast.
        Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
