/*
 * Retrofit callback that passes a successful String body to MyAccountPage.storeCourseList. An
 * error response has its body read and then discarded, and a call failure shows a short toast.
 * Exceptions in every path are printed, not passed on, so the page gets no other signal.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.SearchFilter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountLoadCallback implements Callback<String> {
    final MyAccountPage page;

    MyAccountLoadCallback(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            try {
                String responseStr = response.body();
                assert responseStr != null;
                page.storeCourseList(responseStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // Calling string() reads and consumes the error body, and the resulting text is
                // not kept.
                errorBody.string();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(page, SearchFilter.decode(""), Toast.LENGTH_SHORT).show();
    }
}
