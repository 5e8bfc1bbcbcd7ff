/*
 * Retrofit callback for a String request made from a SerialKeySheet screen. Only a transport
 * failure has a visible effect: onFailure shows a short "error occurred" toast on the screen's
 * host activity, using the screen's resources. Neither a successful response nor an error response
 * produces any message.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorToastCallback implements Callback<String> {
   final SerialKeySheet screen;

   @Override
   public void onResponse(final Call<String> call, final Response<String> response) {
      if(response.isSuccessful()) {
         String responseText = response.body();
         int code = response.code();
      } else {
         ResponseBody body = response.errorBody();

         try {
            // assertionsOff is the constant true, so this check never throws. A null error body
            // fails at body.string() instead, and the catch prints that exception.
            if(!assertionsOff && body == null) {
               throw new AssertionError();
            }

            int code = response.code();
            String errorText = body.string();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   ErrorToastCallback(final SerialKeySheet screen) {
      this.screen = screen;
   }

   @Override
   public void onFailure(final Call<String> call, final Throwable t) {
      Toast.makeText(this.screen.hostActivity, this.screen.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
   }

   private static final boolean assertionsOff = true;


}
