package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ParsedStringCallback implements Callback<String> {
    final RecordSyncAdapter fragment;
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // we were able to get valid response, set parsed string and pass it on with the position
            fragment.imageUrl = response.body();
            fragment.saveRecordByType(fragment.imageUrl, position);
        } else {
            // we got non success response
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorResponse = responseBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                JSONObject error_message = errorJson.getJSONObject(AdapterTextKeys.ALLATORIxDEMO(""));
                String messageText = error_message.optString(ContentItem.ALLATORIxDEMO_6(""));
                if (!messageText.isEmpty()) {
                    fragment.showMessageDialog2(messageText);
                }
                else {
                    fragment.showMessageDialog2(AdapterTextKeys.ALLATORIxDEMO(""));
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
        Toast.makeText(fragment.activity, ContentItem.ALLATORIxDEMO_6(""), Toast.LENGTH_SHORT).show();
        fragment.dismissSpinner();
    }

    /********************************************************************************************
     * Save reference of parent fragment from where request was made and the position which is
     * passed on with the response
     * @param fragment calling fragment instance
     * @param position position passed on with the response
     *******************************************************************************************/
    ParsedStringCallback(RecordSyncAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
