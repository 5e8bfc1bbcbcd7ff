/*
 * Retrofit callback for a request from the old account page. Success closes the sign-up dialog if
 * it is showing, an error status shows a non-empty error body in a message dialog, and a transport
 * failure shows a toast. Each path ends by hiding the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.ExamSection;

class MyAccountCallback implements Callback<String> {
    final MyAccountPageOld accountActivity;

    MyAccountCallback(MyAccountPageOld page) {
        accountActivity = page;
    }

    @Override
    public void onResponse(Call<String> unusedCall, Response<String> response) {
        if (response.isSuccessful()) {
            // The null and isShowing checks avoid dismissing a dialog that was never created or is
            // already closed.
            if (accountActivity.signUpDialog != null && accountActivity.signUpDialog.isShowing()) {
                accountActivity.signUpDialog.dismiss();
            }
            String myaccount = response.body();
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String enc = responseBody.string();
                if (!enc.isEmpty()) {
                    accountActivity.showMessageDialog(enc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, even when reading the error body failed.
        accountActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> unusedCall, Throwable unusedT) {
        Toast.makeText(accountActivity, ExamSection.decode(""), Toast.LENGTH_SHORT).show();
        accountActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
