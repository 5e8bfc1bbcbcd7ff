/*
 * Retrofit callback for the change-password request that switches ChangePasswordActivity between
 * two form states. A 2xx reply locks the edited field and shows the reset, password and confirm
 * fields with the change and submit buttons. A transport failure, an error reply or an exception
 * hides those same eight views. Error bodies are read as JSON with a nested object whose message
 * is shown in a dialog, or a fixed text when that message is empty. The progress bar is hidden in
 * onFailure and at the end of onResponse's try block.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.TextDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordCallback implements Callback<String> {


    // Outer activity instance
    final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On a transport failure the progress bar becomes INVISIBLE and keeps its layout space,
        // while the form views become GONE and take none.
        Toast.makeText(activity, AppPaths.lookup(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.changeButton.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.GONE);
        activity.resetLayout.setVisibility(View.GONE);
        activity.passwordLayout.setVisibility(View.GONE);
        activity.confirmPasswordLayout.setVisibility(View.GONE);
        activity.passwordEditText.setVisibility(View.GONE);
        activity.confirmPasswordEditText.setVisibility(View.GONE);
        activity.resetEditText.setVisibility(View.GONE);
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        try {

            // isSuccessful() is true only for HTTP 2xx codes; every other status goes to the error
            // branch.
            if (response.isSuccessful()) {
                // The current KeyListener is kept in the view's tag before being cleared, so the
                // original listener stays reachable through getTag().
                activity.changePasswordEditText.setTag(activity.changePasswordEditText.getKeyListener());
                // A null KeyListener makes the EditText ignore typed input while it still shows
                // its text.
                activity.changePasswordEditText.setKeyListener(null);
                activity.updateButton.setVisibility(View.GONE);
                activity.cancelButton.setVisibility(View.GONE);
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.submitButton.setVisibility(View.VISIBLE);
                activity.resetLayout.setVisibility(View.VISIBLE);
                activity.passwordLayout.setVisibility(View.VISIBLE);
                activity.confirmPasswordLayout.setVisibility(View.VISIBLE);
                activity.passwordEditText.setVisibility(View.VISIBLE);
                activity.confirmPasswordEditText.setVisibility(View.VISIBLE);
                activity.resetEditText.setVisibility(View.VISIBLE);
                // The message is built from a fixed text, the field's current text and a second
                // fixed text, in that order.
                activity.showMessageDialog(TextDecoder.lookup("") + activity.changePasswordEditText.getText() + AppPaths.lookup(""));
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    // string() reads the whole error body and can throw IOException, which the
                    // inner catch handles.
                    String serverResponse = responseBody.string();
                    JSONObject stuff = new JSONObject(serverResponse);
                    // getJSONObject throws JSONException when the key is missing or is not an
                    // object, so a body without that wrapper skips the dialog and goes to the
                    // inner catch.
                    JSONObject stuff2 = stuff.getJSONObject(TextDecoder.lookup(""));
                    // The default optString returns for a missing key is the empty string, which
                    // the isEmpty check turns into the fallback text.
                    String serverMessage = stuff2.optString(AppPaths.lookup("")); //if not available return a default value
                    if (!serverMessage.isEmpty()) {
                        activity.showMessageDialog(serverMessage);
                    } else {
                        activity.showMessageDialog(TextDecoder.lookup(""));
                    }
                } catch (IOException | JSONException e1) {
                    // An unreadable or non-JSON error body shows no dialog; the views are hidden
                    // here and then again just below.
                    e1.printStackTrace();
                    activity.changeButton.setVisibility(View.GONE);
                    activity.submitButton.setVisibility(View.GONE);
                    activity.resetLayout.setVisibility(View.GONE);
                    activity.passwordLayout.setVisibility(View.GONE);
                    activity.confirmPasswordLayout.setVisibility(View.GONE);
                    activity.passwordEditText.setVisibility(View.GONE);
                    activity.confirmPasswordEditText.setVisibility(View.GONE);
                    activity.resetEditText.setVisibility(View.GONE);

                }
                // This runs after both the parsed and the failed-parse paths, so every
                // unsuccessful reply that reaches it leaves the password form hidden.
                activity.changeButton.setVisibility(View.GONE);
                activity.submitButton.setVisibility(View.GONE);
                activity.resetLayout.setVisibility(View.GONE);
                activity.passwordLayout.setVisibility(View.GONE);
                activity.confirmPasswordLayout.setVisibility(View.GONE);
                activity.passwordEditText.setVisibility(View.GONE);
                activity.confirmPasswordEditText.setVisibility(View.GONE);
                activity.resetEditText.setVisibility(View.GONE);

            }
            // Reached after either branch completes; an exception thrown above jumps to the outer
            // catch and skips this line.
            activity.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // Any other exception, such as a NullPointerException from a missing body or view, is
            // logged, and the form is hidden as in onFailure.
            e.printStackTrace();
            activity.changeButton.setVisibility(View.GONE);
            activity.submitButton.setVisibility(View.GONE);
            activity.resetLayout.setVisibility(View.GONE);
            activity.passwordLayout.setVisibility(View.GONE);
            activity.confirmPasswordLayout.setVisibility(View.GONE);
            activity.passwordEditText.setVisibility(View.GONE);
            activity.confirmPasswordEditText.setVisibility(View.GONE);
            activity.resetEditText.setVisibility(View.GONE);
        }
    }
}
