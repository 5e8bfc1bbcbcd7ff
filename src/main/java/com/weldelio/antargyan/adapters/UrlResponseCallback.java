/*
 * Retrofit callback for a String request that keeps its URL alongside it. A successful body is
 * passed, together with that URL, to the host's importRecords. An error body is parsed as JSON,
 * and the nested message, or a fallback text, is shown with showMessageDialog2, after which the
 * spinner is dismissed. A transport failure dismisses the spinner without any toast or dialog.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.ZoomRio.util.ZoomResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UrlResponseCallback implements Callback<String> {
   final DetailFragment host;
   final String url;

   @Override
   public void onResponse(final Call<String> call, final Response<String> response) {
      if(response.isSuccessful()) {
         String responseText = response.body();
         this.host.importRecords(responseText, this.url);
      } else {
         ResponseBody body = response.errorBody();

         try {
            if(!assertionsOff && body == null) {
               throw new AssertionError();
            }

            // string() consumes the OkHttp response body, so the body can be read only once.
            String text = body.string();
            JSONObject json = new JSONObject(text);
            JSONObject errorObject = json.getJSONObject(ZoomResponseKeys.decode(""));
            text = errorObject.optString(Answer.decode(""));
            if(!text.isEmpty()) {
               this.host.showMessageDialog2(text);
            } else {
               this.host.showMessageDialog2(ZoomResponseKeys.decode(""));
            }
         } catch (IOException | JSONException e) {
            this.host.dismissSpinner();
            e.printStackTrace();
         }

         this.host.dismissSpinner();
      }

   }

   @Override
   public void onFailure(final Call<String> call, final Throwable t) {
      this.host.dismissSpinner();
   }

   private static final boolean assertionsOff = true;

   UrlResponseCallback(final DetailFragment host, final String url) {
      this.host = host;
      this.url = url;
   }
}
