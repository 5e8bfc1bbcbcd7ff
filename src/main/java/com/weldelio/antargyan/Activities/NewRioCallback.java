/*
 * Retrofit callback for a request from NewRioActivity. Both successful and error responses store
 * their HTTP status in recordStatus. A successful body is passed to submitQuery. An error body is
 * parsed as JSON for a nested object holding a server message, which is shown in a dialog. A
 * generic service error is shown instead when that message is empty.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioCallback implements Callback<String> {
    final NewRioActivity host;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String videoUrl = response.body();
            host.recordStatus = response.code();
            host.submitQuery(videoUrl);
            // This return keeps the error handling below from running for successful responses.
            return;
        }

        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            host.recordStatus = response.code();

            String errBody = errorBody.string();
            // A body that is not JSON, or that lacks the nested object, throws JSONException. It
            // is caught below, so no dialog appears in that case.
            JSONObject responseObj = new JSONObject(errBody);
            JSONObject jsonObject = responseObj.getJSONObject(BookInfo.getKey(""));
            //server response
            String message = jsonObject.optString(RequestConfig.getKey(""));
            if (!message.isEmpty()) {
                host.showMessageDialog(message);
                return;
            }
            host.showMessageDialog(host.resources.getString(R.string.MainActivity_Error_In_Service));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure has no status code, so recordStatus is left unchanged here.
        Toast.makeText(host.getApplicationContext(), host.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    NewRioCallback(NewRioActivity rioActivity) {
        host = rioActivity;
    }
}
