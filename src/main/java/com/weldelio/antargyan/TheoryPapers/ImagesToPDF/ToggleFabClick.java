/*
 * Click handler that flips MainActivityPdf.isBusy through AnimationUtils.toggle on the clicked
 * view, then animates the stored button in or out to match.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

class ToggleFabClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final FloatingActionButton button;

    ToggleFabClick(MainActivityPdf activity, FloatingActionButton button){
        this.activity = activity;
        this.button = button;

    }

    @Override
    public void onClick(View v) {
        // isBusy takes whatever toggle returns rather than the plain negation, so it follows the
        // result from AnimationUtils.
        activity.isBusy = AnimationUtils.toggle(v,
                !activity.isBusy
        );

        // A true value animates the button in; false animates it out.
        if (activity.isBusy)
            AnimationUtils.animateIn(button);
        else
            AnimationUtils.animateOut(button);
    }
}
