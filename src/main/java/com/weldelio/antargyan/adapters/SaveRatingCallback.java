package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.ModuleDownload.DownloadRepository;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveRatingCallback implements Callback<String> {
    final RecordSyncAdapter fragment;

    /********************************************************************************************
     * When a response from server is received at this point, first step done is to check if the
     * response is a successful if yes we pass it on, else a parsing is done over error body to
     * extract error message and display an appropriate dialog to user.
     *******************************************************************************************/
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // we were able to get valid response, set parsed string and pass it on
            fragment.imageUrl = response.body();
            fragment.handleRecordResponse(fragment.imageUrl);
        } else {
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorResponse = responseBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                JSONObject error_message = errorJson.getJSONObject(RatingDao.ALLATORIxDEMO_5(""));
                String messageText = error_message.optString(DownloadRepository.ALLATORIxDEMO(""));
                if (!messageText.isEmpty()) {
                    fragment.showMessageDialog2(messageText);
                }
                else {
                    fragment.showMessageDialog2(RatingDao.ALLATORIxDEMO_5(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                fragment.dismissSpinner();
            }
            fragment.dismissSpinner();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.activity, DownloadRepository.ALLATORIxDEMO(""), Toast.LENGTH_SHORT).show();
        fragment.dismissSpinner();
    }

    SaveRatingCallback(RecordSyncAdapter fragment) {
        this.fragment = fragment;
    }
}
