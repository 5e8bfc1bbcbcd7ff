/*
 * Handles the reply to an account request made from MyAccountPageOld. On a successful status it
 * closes the password login dialog if one is showing. On an error status it reads the error body
 * and shows it in a message dialog when it is non-empty. On a transport failure it shows a short
 * toast. Both callbacks end by hiding the activity's progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.ZoomRio.ui.UiStrings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountResponseCallback2 implements Callback<String> {
    /**
     * Fixed to true in the static block, so the null guards below never throw.
     */
    private static final boolean assertionsDisabled;
    final MyAccountPageOld activity;

    static {
        assertionsDisabled = true;
    }

    AccountResponseCallback2(MyAccountPageOld myAccountOld) {
        this.activity = myAccountOld;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The dialog may never have been created or may already be closed, so it is dismissed
            // only when it exists and is showing.
            if (activity.passwordLoginDialog != null && activity.passwordLoginDialog.isShowing()) {
                activity.passwordLoginDialog.dismiss();
            }
            String body = response.body();
        } else {
            ResponseBody errBody = response.errorBody();
            try {
                if (!assertionsDisabled && errBody == null) {
                    throw new AssertionError();
                }
                // If the error body is null, this call throws; the catch below only logs it, and
                // the progress bar is still hidden afterwards.
                String errorResponse = errBody.string();
                if (!errorResponse.isEmpty()) {
                    activity.showMessageDialog(errorResponse);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(activity, UiStrings.decodeString(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
