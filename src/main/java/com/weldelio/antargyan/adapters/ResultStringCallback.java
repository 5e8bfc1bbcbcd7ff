package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.ZoomRio.support.ZoomResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultStringCallback implements Callback<String> {
    final RecordSyncAdapter fragment;
    final ContentItem item;
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // we were able to get valid response, pass it on with the item and position
            String result = response.body();
            fragment.loadItems(result, item, position);
        } else {
            // we got non success response
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorResponse = responseBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                JSONObject error_message = errorJson.getJSONObject(Profile.ALLATORIxDEMO_6(""));
                String messageText = error_message.optString(ZoomResponseKeys.ALLATORIxDEMO(""));
                if (!messageText.isEmpty()) {
                    fragment.showMessageDialog2(messageText);
                } else {
                    fragment.showMessageDialog2(Profile.ALLATORIxDEMO_6(""));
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
        fragment.dismissSpinner();
    }

    /********************************************************************************************
     * Used to initialise a new instance of string callback, provide it with parent fragment on which
     * this request was made, the content item and the position passed on with the response
     * @param fragment calling fragment instance
     * @param item content item passed on with the response
     * @param position position passed on with the response
     *******************************************************************************************/
    ResultStringCallback(RecordSyncAdapter fragment, ContentItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }
}
