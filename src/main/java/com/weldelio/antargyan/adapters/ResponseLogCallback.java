package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseLogCallback implements Callback<String> {
    final RecordSyncAdapter fragment;

    /********************************************************************************************
     * Reads the response code and the body or error body of the response; nothing is done with
     * them.
     *******************************************************************************************/
    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String result = response.body();
            int code = response.code();
        } else {
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                int code = response.code();
                String errorResponse = responseBody.string();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.activity, fragment.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    /********************************************************************************************
     * Used to initialise a new instance of this callback
     * @param fragmentControl a reference to the calling fragment
     *******************************************************************************************/
    ResponseLogCallback(RecordSyncAdapter fragmentControl) {
        this.fragment = fragmentControl;
    }
}
