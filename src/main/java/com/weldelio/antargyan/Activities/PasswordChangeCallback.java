/*
 * Retrofit callback for ChangePasswordActivity's password request that switches the form between
 * two layouts depending on the server reply. A successful response calls onPasswordChanged with a
 * fixed message. An error response is read as JSON, and its nested detail text is trimmed and
 * shown in a message dialog. If that text matches a regular expression, the form enters reset
 * mode: the main field is locked, and the change, submit and reset controls appear. Non-matching
 * text, parse errors and transport failures instead return the form to its update/cancel state.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.PlaybackState;

class PasswordChangeCallback implements Callback<String> {
    final ChangePasswordActivity activity;
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String successDetail = PlaybackState.decrypt("");
            activity.onPasswordChanged(successDetail);
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                if (assertionsOff || errorResponse != null) {
                    String errorText = errorResponse.string();
                    JSONObject jsonObject = new JSONObject(errorText);
                    JSONObject recordObject = jsonObject.getJSONObject(Answer2.decrypt(""));
                    // optString returns an empty string for a missing key, which takes the
                    // generic-message branch below.
                    String detail = recordObject.optString(PlaybackState.decrypt(""));
                    if (!detail.isEmpty()) {
                        String truncated = detail.trim();
                        // String.matches must match the whole trimmed text, not only part of it.
                        if (truncated.matches(Answer2.decrypt(""))) {
                            // The current KeyListener is stored in the view's tag before being
                            // cleared, so the field turns read-only while its input behaviour
                            // stays reachable from the tag.
                            activity.changePasswordEditText.setTag(activity.changePasswordEditText.getKeyListener());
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
                            // The reset field is emptied and given a new hint so the user starts
                            // fresh input.
                            activity.resetEditText.setText("");
                            activity.resetEditText.setHint(PlaybackState.decrypt(""));
                        } else {
                            // Non-matching detail shows update/cancel and hides the same eight
                            // controls that reset mode makes visible; the key listener is left as
                            // it is.
                            activity.updateButton.setVisibility(View.VISIBLE);
                            activity.cancelButton.setVisibility(View.VISIBLE);
                            activity.changeButton.setVisibility(View.GONE);
                            activity.submitButton.setVisibility(View.GONE);
                            activity.resetLayout.setVisibility(View.GONE);
                            activity.passwordLayout.setVisibility(View.GONE);
                            activity.confirmPasswordLayout.setVisibility(View.GONE);
                            activity.passwordEditText.setVisibility(View.GONE);
                            activity.confirmPasswordEditText.setVisibility(View.GONE);
                            activity.resetEditText.setVisibility(View.GONE);
                        }
                        activity.showMessageDialog(truncated);
                    } else {
                        activity.showMessageDialog(Answer2.decrypt(""));
                    }
                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                // A body that cannot be read or parsed restores the update/cancel layout without
                // showing any dialog.
                e.printStackTrace();
                activity.updateButton.setVisibility(View.VISIBLE);
                activity.cancelButton.setVisibility(View.VISIBLE);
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
        // Ends the loading state after whichever branch above completed without an uncaught
        // exception.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failures such as no connection get a toast rather than a dialog, plus the same
        // update/cancel layout.
        Toast.makeText(activity, PlaybackState.decrypt(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.updateButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.changeButton.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.GONE);
        activity.resetLayout.setVisibility(View.GONE);
        activity.passwordLayout.setVisibility(View.GONE);
        activity.confirmPasswordLayout.setVisibility(View.GONE);
        activity.passwordEditText.setVisibility(View.GONE);
        activity.confirmPasswordEditText.setVisibility(View.GONE);
        activity.resetEditText.setVisibility(View.GONE);
    }

    PasswordChangeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }
}
