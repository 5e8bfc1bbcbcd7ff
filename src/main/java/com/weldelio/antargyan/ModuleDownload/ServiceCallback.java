/*
 * Retrofit callback for DownloadAdapter2 mirroring DownloadCallback2: success passes the body to
 * adapter.submitRating, an HTTP error shows the server's message or a generic one via
 * adapter.showMessageDialog, and a transport failure shows a toast.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String> {
    final DownloadAdapter2 adapter;

    ServiceCallback(DownloadAdapter2 downloadAdapter2) {
        this.adapter = downloadAdapter2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
            // The HTTP status is written into adapter.position in both branches, before the body
            // is handled.
            adapter.position = response.code();
            adapter.submitRating(responseText);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                adapter.position = response.code();
                String string = errorBody.string();
                JSONObject jObjError = new JSONObject(string);
                // Requires a nested object under the Answer key; otherwise JSONException is
                // printed and no dialog is shown.
                JSONObject jObjError2 = jObjError.getJSONObject(Answer.getKey(""));
                String error = jObjError2.optString(RawDataKeys.getKey(""));
                // An absent field gives an empty string from optString, which selects the generic
                // error text.
                if (!error.isEmpty()) {
                    adapter.showMessageDialog(error);
                } else {
                    adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Only network or conversion failures land here; error status codes arrive through
        // onResponse.
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
