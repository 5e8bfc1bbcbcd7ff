/*
 * Sets its view GONE when the animation ends, so a view faded by animateOut no longer takes layout
 * space. A cancelled animation also ends this way.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewListener extends AnimatorListenerAdapter {
    final View view;

    HideViewListener(View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }
}
