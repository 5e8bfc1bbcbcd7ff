/*
 * Retrofit callback that handles a String response for MyAccountPage. An empty or missing body
 * shows a message dialog. Otherwise the body is parsed as JSON, and if its status field is
 * non-zero and the page reports a valid session, the page goes on to fetchToken(). An error
 * response shows the raw error body text, and both the error path and the failure path hide the
 * spinner.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.TheoryPapers.media.MediaItem2;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountPageCallback2 implements Callback<String> {
    final MyAccountPage page;

    MyAccountPageCallback2(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            try {

                String responseStr = response.body();
                if(responseStr == null || responseStr.isEmpty()) {
                    page.showMessageDialog(MediaItem2.decode(""));
                } else {
                    JSONObject json = new JSONObject(responseStr);

                    // optInt returns 0 when the key is missing or not numeric. Such a body is
                    // treated like a zero status, and nothing further happens.
                    int status = json.optInt(SearchFilter.decode(""));
                    if (status != 0 && page.hasValidSession()) {
                        page.fetchToken();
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
        Toast.makeText(page, SearchFilter.decode(""), Toast.LENGTH_SHORT).show();
        page.spinner.setVisibility(View.INVISIBLE);
    }
}
