/*
 * Click listener that copies the rating bar's value into screen.ratingText as text, so 3.5f
 * becomes "3.5". It submits the rating only if canSubmit() allows it, then closes the rating
 * dialog, unless an exception is thrown first, in which case the exception is only printed.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class RatingSubmitClickListener implements View.OnClickListener {
   final CategoryScreen screen;

   @Override
   public void onClick(final View view) {
      try {
         CategoryScreen target = this.screen;
         String rating = String.valueOf(this.screen.ratingBar.getRating());
         target.ratingText = rating;
         if(this.screen.canSubmit()) {
            this.screen.submitRating();
         }

         this.screen.ratingDialog.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   RatingSubmitClickListener(final CategoryScreen screen) {
      this.screen = screen;
   }
}
