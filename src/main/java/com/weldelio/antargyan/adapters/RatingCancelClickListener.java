/*
 * View click listener that closes the CategoryScreen's rating dialog without reading or submitting
 * the rating.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class RatingCancelClickListener implements View.OnClickListener {
   final CategoryScreen screen;

   @Override
   public void onClick(final View view) {
      this.screen.ratingDialog.dismiss();
   }

   RatingCancelClickListener(final CategoryScreen screen) {
      this.screen = screen;
   }
}
