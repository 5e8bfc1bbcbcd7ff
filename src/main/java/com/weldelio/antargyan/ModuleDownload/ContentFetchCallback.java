/*
 * Retrofit callback for a request that returns its body as a String, created for a
 * ContentListActivity1. When the request fails at the transport level it shows a short toast with
 * a localized error message taken from that activity's resources.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentFetchCallback implements Callback<String> {
    /**
     * The activity is set once in the constructor. onFailure uses it both as the toast context and
     * as the source of the error string.
     */
    final ContentListActivity1 activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String summary_JSON = response.body();
            int resp = response.code();

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;

                int code = response.code();
                errorBody.string();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    ContentFetchCallback(ContentListActivity1 contentListActivity) {

        this.activity = contentListActivity;
    }

    /**
     * Retrofit calls onFailure for network errors and for requests or responses it could not
     * process. HTTP error codes do not come here; they arrive in onResponse with isSuccessful()
     * false.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
