/*
 * Retrofit callback for the request sent from a CategoryScreen. Both HTTP outcomes record the
 * response code in screen.statusCode. A success then passes the body to saveRating. An error body
 * is parsed as JSON, and the message inside a nested object, or a fallback text, is shown with
 * showMessageDialog. A transport failure only shows a short toast and leaves statusCode untouched.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.ContentItem;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RatingCallback implements Callback<String> {
   final CategoryScreen screen;

   @Override
   public void onResponse(final Call<String> call, final Response<String> response) {
      if(response.isSuccessful()) {
         String responseText = response.body();
         this.screen.statusCode = response.code();
         this.screen.saveRating(responseText);
      } else {
         ResponseBody body = response.errorBody();

         try {
            if(!assertionsOff && body == null) {
               throw new AssertionError();
            }

            // The code is set before the body is read, so statusCode is updated even when parsing
            // the body fails.
            this.screen.statusCode = response.code();
            String text = body.string();
            JSONObject json = new JSONObject(text);
            json = json.getJSONObject(Answer.decode(""));
            text = json.optString(ContentItem.decode(""));
            if(!text.isEmpty()) {
               this.screen.showMessageDialog(text);
            } else {
               this.screen.showMessageDialog(Answer.decode(""));
            }
         } catch (IOException | JSONException e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void onFailure(final Call<String> call, final Throwable t) {
      Toast.makeText(this.screen.activity, ContentItem.decode(""), Toast.LENGTH_SHORT).show();
   }

   private static final boolean assertionsOff = true;

   RatingCallback(final CategoryScreen screen) {
      this.screen = screen;
   }
}
