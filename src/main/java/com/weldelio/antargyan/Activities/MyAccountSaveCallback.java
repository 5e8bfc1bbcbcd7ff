/*
 * Retrofit callback that, given a non-empty successful body, reads two strings from the JSON
 * object and saves them to the page's preferences editor under two keys. It then calls
 * signUpUser() if the page has a valid session. An empty body shows a message dialog instead. An
 * error response shows the error body text when it is non-empty, and both the error path and the
 * failure path hide the spinner.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Models.LessonItem;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountSaveCallback implements Callback<String> {
    final MyAccountPage page;

    MyAccountSaveCallback(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            try {

                String responseStr = response.body();
                if(responseStr == null || responseStr.isEmpty()) {
                    page.showMessageDialog(BookInfo.decodeString(""));
                } else {
                    JSONObject json = new JSONObject(responseStr);
                    // optString returns an empty string for a missing key, so absent fields are
                    // stored as empty values rather than skipped.
                    String endTime = json.optString(BookInfo.decodeString(""));
                    String startTime = json.optString(LessonItem.decodeString(""));

                    page.prefsEditor.putString(BookInfo.decodeString(""), endTime);
                    page.prefsEditor.putString(LessonItem.decodeString(""), startTime);
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background. This makes both values readable before signUpUser() runs.
                    page.prefsEditor.apply();
                    if (page.hasValidSession()) {
                        page.signUpUser();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String msg = errorBody.string();
                if(!msg.isEmpty()) {
                    page.showMessageDialog(msg);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            page.spinner.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(page, LessonItem.decodeString(""), Toast.LENGTH_SHORT).show();
        page.spinner.setVisibility(View.INVISIBLE);
    }
}
