/*
 * Retrofit callback for the OTP sign-in request. A success body is parsed as JSON and a boolean
 * status is read from it. When the status is false, the screen returns to its sign-in state and
 * the server message appears in a blocking dialog. When it is true, an error count and a message
 * are saved through the activity's preferences editor, and verifyAccountCredentials runs if a
 * connection is available. Error responses, parse errors and network failures reset the same
 * views, and both callbacks end by hiding the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.OtpData;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.PdfCreatorUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpResponseCallback implements Callback<String> {
    final SignInActivityNopCommerceOTP otp;

    OtpResponseCallback(SignInActivityNopCommerceOTP otp) {
        this.otp = otp;
    }

    @Override
    public void onResponse(Call<String> call,
                           Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responses = response.body();
                JSONObject object = new JSONObject(responses);
                // optBoolean returns false when the key is absent, so a body without that field
                // takes the failure branch.
                boolean status = object.optBoolean(OtpData.decode(""));
                if (!status) {
                    otp.signInButton.setVisibility(View.VISIBLE);
                    otp.signUpLink.setVisibility(View.VISIBLE);
                    otp.loginTitleView.setVisibility(View.GONE);
                    otp.otpVerificationLayout.setVisibility(View.GONE);
                    String errorMessage = object.optString(PdfCreatorUtil.decode(""));
                    otp.showBlockingDialog(errorMessage);
                } else {
                    // The count is kept in the activity's otpErrorCount field and, together with
                    // the message, is written via apply() before verification starts, so later
                    // reads of the preferences see the new values.
                    otp.otpErrorCount = object.optInt(OtpData.decode(""));
                    String message = object.optString(PdfCreatorUtil.decode(""));
                    otp.editor.putInt(OtpData.decode(""), otp.otpErrorCount);
                    otp.editor.putString(PdfCreatorUtil.decode(""), message);
                    otp.editor.apply();
                    // Without a connection the values remain stored but verification is not
                    // started; the progress bar is still hidden below.
                    if (otp.isNetworkAvailable()) {
                        otp.verifyAccountCredentials();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                otp.signInButton.setVisibility(View.VISIBLE);
                otp.signUpLink.setVisibility(View.VISIBLE);
                otp.loginTitleView.setVisibility(View.GONE);
                otp.otpVerificationLayout.setVisibility(View.GONE);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                // The raw error-body text is shown, not a parsed field. An empty body shows no
                // dialog, but the views are still reset.
                if (!errorResponse.isEmpty()) {
                    otp.showBlockingDialog(errorResponse);
                }
                otp.signInButton.setVisibility(View.VISIBLE);
                otp.signUpLink.setVisibility(View.VISIBLE);
                otp.loginTitleView.setVisibility(View.GONE);
                otp.otpVerificationLayout.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                otp.signInButton.setVisibility(View.VISIBLE);
                otp.signUpLink.setVisibility(View.VISIBLE);
                otp.loginTitleView.setVisibility(View.GONE);
                otp.otpVerificationLayout.setVisibility(View.GONE);
            }
        }
        otp.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure shows a toast, hides the progress bar and restores the sign-in button
        // and sign-up link while hiding the OTP section.
        Toast.makeText(otp, OtpData.decode(""), Toast.LENGTH_SHORT).show();
        otp.progressBar.setVisibility(View.INVISIBLE);
        otp.signInButton.setVisibility(View.VISIBLE);
        otp.signUpLink.setVisibility(View.VISIBLE);
        otp.loginTitleView.setVisibility(View.GONE);
        otp.otpVerificationLayout.setVisibility(View.GONE);
    }
}
