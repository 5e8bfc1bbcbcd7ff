/*
 * Retrofit callback for the sign-in request of the password sign-in activity. A successful HTTP
 * response is parsed as JSON; a false success flag restores the login and email buttons, hides the
 * title and shows a localized or raw error message, while a true flag stores the returned id and
 * token in preferences and checks the saved session when the network is up. HTTP errors, bad JSON
 * and network failures restore the same controls, and both methods end by hiding the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.TouchStrings;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginResponseCallback implements Callback<String> {

    final SignInActivityNopCommercePassword signInActivity;

    LoginResponseCallback (SignInActivityNopCommercePassword signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            try {

                String rawResponse = response.body();
                assert (rawResponse != null);
                JSONObject jsonRoot = new JSONObject(rawResponse);

                // optBoolean gives false for a missing key, so a reply without the flag counts as
                // a failed login.
                boolean success = jsonRoot.optBoolean(TouchStrings.decode(""));

                if (!success) {

                    signInActivity.loginButton.setVisibility(View.VISIBLE);
                    signInActivity.emailButton.setVisibility(View.VISIBLE);
                    signInActivity.titleView.setVisibility(View.GONE);

                    String errorMessage = jsonRoot.optString(ModelStrings.decodeString(""));
                    // optString gives an empty string for a missing message, in which case no
                    // dialog is shown.
                    if (!errorMessage.isEmpty()) {
                        // matches tests the whole string against a regex, so a partial match falls
                        // through to showing the raw message.
                        if (errorMessage.matches(TouchStrings.decode(""))) {
                            signInActivity.showMessageDialog(signInActivity.resources.getString(R.string.invalid_credentials));
                        } else if (errorMessage.matches(ModelStrings.decodeString(""))) {
                            signInActivity.showMessageDialog(signInActivity.resources.getString(R.string.user_not_found));
                        } else {
                            signInActivity.showMessageDialog(errorMessage);
                        }
                    }

                } else {
                    // Missing fields default to 0 and an empty string and are stored that way.
                    int id = jsonRoot.optInt(TouchStrings.decode(""));
                    String token = jsonRoot.optString(ModelStrings.decodeString(""));

                    signInActivity.preferencesEditor.putInt(TouchStrings.decode(""), id);
                    signInActivity.preferencesEditor.putString(ModelStrings.decodeString(""), token);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process see the new values.
                    signInActivity.preferencesEditor.apply();

                    if (signInActivity.isNetworkAvailable()) {
                        signInActivity.checkSavedSession();
                    }
                }

            } catch (JSONException e) {
                // Malformed JSON restores the controls without showing any message.
                e.printStackTrace();
                signInActivity.loginButton.setVisibility(View.VISIBLE);
                signInActivity.emailButton.setVisibility(View.VISIBLE);
                signInActivity.titleView.setVisibility(View.GONE);
            }

        } else {

            ResponseBody errorBody = response.errorBody();
            assert (errorBody != null);

            try {
                // string() consumes the body and may throw IOException, which the catch below
                // handles the same way.
                String msg = errorBody.string();
                if (!msg.isEmpty()) {
                    signInActivity.showMessageDialog(msg);
                }
                signInActivity.loginButton.setVisibility(View.VISIBLE);
                signInActivity.emailButton.setVisibility(View.VISIBLE);
                signInActivity.titleView.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                signInActivity.loginButton.setVisibility(View.VISIBLE);
                signInActivity.emailButton.setVisibility(View.VISIBLE);
                signInActivity.titleView.setVisibility(View.GONE);
            }
        }

        signInActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        Toast.makeText(signInActivity, TouchStrings.decode(""), Toast.LENGTH_SHORT).show();

        // Reset UI on failure
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
        signInActivity.loginButton.setVisibility(View.VISIBLE);
        signInActivity.emailButton.setVisibility(View.VISIBLE);
        signInActivity.titleView.setVisibility(View.GONE);
    }
}
