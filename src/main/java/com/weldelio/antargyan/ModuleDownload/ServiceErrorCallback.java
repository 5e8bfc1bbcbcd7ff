/*
 * Handles an exam request by passing a successful body to the adapter's handleExamResponse. On an
 * HTTP error, it reads a message from a nested object in the JSON error body and shows it with
 * showMessageDialog2. When that message is empty, it shows a service-error string instead. A
 * network failure shows an error toast. After handling, each callback hides the static
 * progressBar3.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceErrorCallback implements Callback<String>
{
    final DownloadAdapter adapter;

    ServiceErrorCallback(DownloadAdapter adapter){this.adapter = adapter;}
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            adapter.handleExamResponse(body);
        }
        else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorText = errorBody.string();
                // Malformed JSON or a missing nested object throws JSONException, which is only
                // printed. No dialog is shown, but the progress bar is still hidden.
                JSONObject json = new JSONObject(errorText);
                json = json.getJSONObject(ItemDetails.decodeString(""));
                String message = json.optString(RawDataKeys.decodeString(""));
                if (!message.isEmpty())
                {
                    adapter.showMessageDialog2(message);
                }
                else {
                    adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }


            }
            catch (IOException | JSONException e) {

                e.printStackTrace();

            }

        }
        DownloadViewHolder.progressBar3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadViewHolder.progressBar3.setVisibility(View.INVISIBLE);
    }
}
