/*
 * Does nothing at animation end beyond the adapter default. As animateIn's listener, it displaces
 * HideViewListener from the view's animator.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideInAnimatorListener extends AnimatorListenerAdapter {
    SlideInAnimatorListener() {
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
