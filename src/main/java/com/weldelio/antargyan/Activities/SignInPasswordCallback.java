/*
 * Handles the Retrofit result of the password sign-in request. A successful reply shows a success
 * toast, opens the account page with FLAG_ACTIVITY_CLEAR_TOP and finishes the sign-in activity,
 * without reading the body's content. An unsuccessful reply reads the error body and shows a
 * generic service-error toast. A transport failure shows a fixed message.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.weldelio.antargyan.Models.SignInStrings;
import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInPasswordCallback implements Callback<String> {
    final SignInActivityNopCommercePassword activity;
    /**
     * Because this is true, neither null check ever throws, and a null success body still reaches
     * the navigation code.
     */
    private static final boolean assertionsOff = true;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                if (!assertionsOff && body == null) {
                    throw new AssertionError();
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                    Intent myAccountPage = new Intent(this.activity.getApplicationContext(), MyAccountPage.class);
                    // CLEAR_TOP removes activities above an existing MyAccountPage in the task
                    // instead of stacking a second copy.
                    myAccountPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(myAccountPage);
                    // Finishing the sign-in screen keeps Back from returning to it after login.
                    this.activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                } else {
                    // Reading the error text consumes the body, but its content does not change
                    // the message shown.
                    errorBody.string();
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.MainActivity_Error_In_Service), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, SignInStrings.decode(""), Toast.LENGTH_SHORT).show();
    }

    SignInPasswordCallback(SignInActivityNopCommercePassword signInActivity) {
        this.activity = signInActivity;
    }


}
