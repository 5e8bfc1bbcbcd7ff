/*
 * Retrofit callback for a request made from the old account page. On success it closes the OTP
 * login dialog if it is showing and opens the OTP screen. On an error status it shows the error
 * body text in a dialog. On a transport failure it shows a toast.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback2 implements Callback<String> {
    final MyAccountPageOld page;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            if (page.otpLoginDialog != null && page.otpLoginDialog.isShowing()){
                page.otpLoginDialog.dismiss();
            }

            String responseString = response.body();
            page.showOtpScreen();

        } else {

            // An OkHttp error body can be read only once. Non-empty text is shown as it is, and an
            // empty body shows nothing.
            ResponseBody errorBody = response.errorBody();

            String errBody = "";
            try {
                assert errorBody != null;

                errBody = errorBody.string();
                if (!errBody.isEmpty()) {
                    page.showMessageDialog(errBody);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // This runs after both branches, so the bar is hidden whether the call succeeded or
        // returned an error status.
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(page, DataKeys.getKey(""), Toast.LENGTH_SHORT).show();
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    MyAccountCallback2(MyAccountPageOld accountPage) {
        page = accountPage;
    }
}
