/*
 * Its end callback only defers to the adapter, so it takes no action. Setting it replaces any
 * earlier listener on the view's animator.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotateAnimatorListener extends AnimatorListenerAdapter {
    RotateAnimatorListener() {
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
