/*
 * Retrofit string callback for a DetailFragment that also carries a list position. On success it
 * stores the body in the fragment's imageUrl and hands it, together with that position, to
 * handleRecordResult. An error body is parsed as JSON, and an inner object is read under a key
 * from AppPaths.lookup. The message under a PrefKeys key, or a fallback AppPaths string, is then
 * shown with showMessageDialog2. No spinner or progress dialog is touched on any path.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Models.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseHandler implements Callback<String> {
    final DetailFragment host;
    /**
     * Supplied at construction and passed unchanged to handleRecordResult, so the result stays
     * tied to the item that started the call.
     */
    final int index;

    ContentResponseHandler(DetailFragment fragment, int position) {
        host = fragment;
        index = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            host.imageUrl = response.body();
            host.handleRecordResult(host.imageUrl, index);
        } else {
            ResponseBody body = response.errorBody();

            try {
                assert body != null;
                String errorMsg = body.string();

                JSONObject jsonObject = new JSONObject(errorMsg);
                String endPoint = AppPaths.lookup("");

                JSONObject detailsObj = jsonObject.getJSONObject(endPoint);
                String appKey = PrefKeys.lookup("");
                String message = detailsObj.optString(appKey);

                if (!message.isEmpty()) {
                    host.showMessageDialog2(message);
                } else {
                    String url = AppPaths.lookup("");
                    host.showMessageDialog2(url);
                }

            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body ends here with only a stack trace; no
                // dialog is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure only produces a toast with a PrefKeys string.
        String retry = PrefKeys.lookup("");
        Toast.makeText(host.activity, retry, Toast.LENGTH_SHORT).show();
    }
}
