/*
 * Retrofit callback for a String request made for one item index of a DetailFragment. A successful
 * body is stored in the host's imageUrl field and handed, with the index, to saveRecordByType. An
 * error body is parsed as JSON and the message inside a nested object is shown in a dialog, with a
 * fallback text when that message is empty; the spinner is then dismissed. A transport failure
 * shows a short toast and dismisses the spinner.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaperDownloadCallback implements Callback<String> {
   final DetailFragment host;
   final int index;

   @Override
   public void onResponse(final Call<String> call, final Response<String> response) {
      if(response.isSuccessful()) {
         this.host.imageUrl = response.body();
         this.host.saveRecordByType(this.host.imageUrl, this.index);
      } else {
         ResponseBody body = response.errorBody();

         try {
            if(!assertionsOff && body == null) {
               throw new AssertionError();
            }

            String text = body.string();
            JSONObject json = new JSONObject(text);
            JSONObject errorObject = json.getJSONObject(ExamPrefKeys.decode(""));
            // optString returns an empty string rather than throwing when the field is absent, and
            // that empty result selects the fallback text below.
            text = errorObject.optString(RequestConfig.decode(""));
            if(!text.isEmpty()) {
               this.host.showMessageDialog2(text);
            } else {
               this.host.showMessageDialog2(ExamPrefKeys.decode(""));
            }
         } catch (IOException | JSONException e) {
            e.printStackTrace();
            this.host.dismissSpinner();
         }

         this.host.dismissSpinner();
      }

   }

   @Override
   public void onFailure(final Call<String> call, final Throwable t) {
      Toast.makeText(this.host.activity, RequestConfig.decode(""), Toast.LENGTH_SHORT).show();
      this.host.dismissSpinner();
   }

   private static final boolean assertionsOff = true;

   PaperDownloadCallback(final DetailFragment host, final int index) {
      this.host = host;
      this.index = index;
   }
}
