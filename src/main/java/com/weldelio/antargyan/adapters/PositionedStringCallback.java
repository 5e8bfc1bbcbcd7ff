package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.ZoomRio.support.messages.ErrorMessageKeys;
import com.weldelio.antargyan.ZoomRio.ui.UiTextKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***********************************************************************************************
 * Callback for a string request, passes the response on along with the position of this request
 **********************************************************************************************/
class PositionedStringCallback implements Callback<String> {
    final RecordSyncAdapter fragment;
    final int position;

    /********************************************************************************************
     * Used to determine success or failure of request. On success the response is passed on with
     * the position, otherwise the error message from the server is displayed
     * @param response the response from server
     *******************************************************************************************/
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // we were able to get valid response, set parsed string and pass it on with the position
            fragment.imageUrl = response.body();
            fragment.saveRecord(fragment.imageUrl, position);
        } else {
            // we got non success response
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorResponse = responseBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                JSONObject error_message = errorJson.getJSONObject(UiTextKeys.ALLATORIxDEMO(""));
                String messageText = error_message.optString(ErrorMessageKeys.ALLATORIxDEMO(""));
                if (!messageText.isEmpty()) {
                    fragment.showMessageDialog2(messageText);
                } else {
                    fragment.showMessageDialog2(UiTextKeys.ALLATORIxDEMO(""));
                }


            } catch (IOException | JSONException e) {
                e.printStackTrace();
                fragment.dismissSpinner();
            }
            fragment.dismissSpinner();


        }

    }

    /********************************************************************************************
     * An inbuilt callback triggered when retrofit request fails
     *******************************************************************************************/
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.activity, ErrorMessageKeys.ALLATORIxDEMO(""), Toast.LENGTH_SHORT).show();
        fragment.dismissSpinner();
    }

    /********************************************************************************************
     * Use to initialize instance of parsed string callback and provide reference of parent fragment
     * from where request was triggered and the position passed on with the response
     * @param fragment image adapter instance
     * @param position position passed on with the response
     *******************************************************************************************/
    PositionedStringCallback(RecordSyncAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
