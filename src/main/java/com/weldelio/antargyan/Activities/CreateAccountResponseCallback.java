/*
 * Handles the Retrofit reply to an account creation request made by NopCreateAccountActivity. A
 * successful reply is parsed as JSON; when its flag field is true, the user id, verification code
 * and request id are copied into the activity and resendOtp is called. Otherwise the server
 * message is shown and the submit button reappears. An error reply's body is parsed for a nested
 * message, with a fixed fallback text when that message is empty. Both response branches end by
 * hiding the progress bar, and a failed call shows a toast.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;
import com.weldelio.antargyan.crypto.PaddedCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountResponseCallback implements Callback<String> {
    private static final boolean assertionsOff;
    final NopCreateAccountActivity activity;

    // Always true, so the null checks on the bodies never throw.
    static {
        assertionsOff = true;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful is true for HTTP codes 200 to 299; other codes carry their text in
        // errorBody rather than body.
        if (response.isSuccessful()) {
            try {
                String answerString = response.body();
                if (assertionsOff || answerString != null) {
                    JSONObject answerObject = new JSONObject(answerString);
                    // optBoolean gives false when the key is absent or not a boolean, so a reply
                    // without the flag takes the else branch.
                    if (answerObject.optBoolean(DownloadFileNameProvider.decrypt(""))) {
                        this.activity.userId = answerObject.optInt(PaddedCipher.decrypt(""));
                        this.activity.verificationCode = answerObject.optString(DownloadFileNameProvider.decrypt(""));
                        this.activity.requestId = answerObject.optString(PaddedCipher.decrypt(""));
                        // The three values are set on the activity before resendOtp runs, so that
                        // call can read them from there.
                        this.activity.resendOtp();
                    } else {
                        if (!answerString.isEmpty()) {
                            String message = answerObject.optString(DownloadFileNameProvider.decrypt(""));
                            this.activity.showMessage(message);
                        }
                        // The button is shown again so the user can resubmit after a rejected
                        // request.
                        this.activity.submitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not valid JSON also restores the button, but shows no message.
                this.activity.submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (assertionsOff || errorBody != null) {
                    String answerString = errorBody.string();
                    // getJSONObject throws if the nested object is missing, which lands in the
                    // catch and shows no message; optString gives an empty string for a missing
                    // field.
                    String errorMsg = new JSONObject(answerString).getJSONObject(PaddedCipher.decrypt("")).optString(DownloadFileNameProvider.decrypt(""));
                    if (errorMsg.isEmpty()) {
                        errorMsg = PaddedCipher.decrypt("");
                        this.activity.showMessage(errorMsg);
                    } else {
                        this.activity.showMessage(errorMsg);
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (JSONException | IOException e) {
                this.activity.submitButton.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            // Reached after parsing succeeds or fails, so the button is visible again after an
            // error reply.
            this.activity.submitButton.setVisibility(View.VISIBLE);
        }

        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure covers cases with no HTTP reply at all, such as a network error, so only a
        // generic toast can be shown.
        Toast.makeText(this.activity, DownloadFileNameProvider.decrypt(""), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.submitButton.setVisibility(View.VISIBLE);
    }

    CreateAccountResponseCallback(NopCreateAccountActivity loginActivity) {
        this.activity = loginActivity;
    }
}
