/*
 * Only a transport failure produces visible output, a short toast with the generic error string;
 * onResponse shows nothing for either a successful or an error reply.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SilentErrorCallback implements Callback<String> {
    final RecordSyncAdapter owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonResponse = response.body();
            int statusCode = response.code();

        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;

                int statusCode = response.code();
                String jsonResponse = responseBody.string();
            } catch (Exception e) {

                // Exceptions from reading the error body are printed and nothing else happens.
                e.printStackTrace();
            }

        }
    }

    SilentErrorCallback(RecordSyncAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
