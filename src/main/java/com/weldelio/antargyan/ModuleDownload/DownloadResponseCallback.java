/*
 * Handles the Retrofit reply to the exam data request made by DownloadAdapter. A successful body
 * is passed to loadExamData. An error body is parsed as JSON for a nested message shown through
 * showMessageDialog2; when that message is empty, a service-error string resource is shown
 * instead. After a response or a transport failure, the progress bar shared through
 * DownloadViewHolder is hidden; a failure also shows a toast.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ErrorKeys;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadResponseCallback implements Callback<String> {

    final DownloadAdapter adapter;

    DownloadResponseCallback(DownloadAdapter adapter)
    {
        this.adapter=adapter;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful())
        {
            String dataString = response.body();
            adapter.loadExamData(dataString);
        }
        else
        {
            ResponseBody errorBody = response.errorBody();
            try
            {
                assert errorBody != null;
                String myError = errorBody.string();
                String fallbackMessage=null;
                JSONObject jsonObject1 = new JSONObject(myError);
                // getJSONObject throws when the nested object is absent, so such bodies produce no
                // dialog, only a printed trace.
                JSONObject jsonObject2 = jsonObject1.getJSONObject(ContentItem.key(""));
                fallbackMessage = jsonObject2.optString(ErrorKeys.key(""));
                // optString yields "" for a missing field, and that selects the string-resource
                // fallback.
                if (!fallbackMessage.isEmpty())
                {
                    adapter.showMessageDialog2(fallbackMessage);
                }
                else
                {
                    adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }
            catch (IOException | JSONException e)
            {
                e.printStackTrace();
            }
        }
        // progressBar3 is reached through the class, so this hides one bar shared by all holders,
        // not a per-row bar.
        DownloadViewHolder.progressBar3.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadViewHolder.progressBar3.setVisibility(View.INVISIBLE);

    }


}
