/*
 * Retrofit callback for a NotificationActivity request. A 2xx reply saves a KeyModel with value 1
 * through the activity's repository. Error replies only have their error body read, and transport
 * failures are ignored.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.KeyModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCallback implements Callback<String> {


    // Store reference to the parent activity
    final NotificationActivity activity;

    NotificationCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            try {
                String serverResponse = response.body();
                assert serverResponse != null;
                KeyModel key = new KeyModel();
                // The stored value is the constant 1; the body's content is never inspected, only
                // its presence asserted.
                key.setValue(1);
                // saveKeys is inside the try, so a repository exception is logged and does not
                // reach Retrofit.
                activity.repository.saveKeys(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                // Reading consumes the error body; nothing is shown or stored on this path.
                String serverResponse = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty handler: a failed request leaves the repository untouched and shows nothing.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
