package com.weldelio.antargyan.TheoryPapers.TouchUtils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Locks the page list while a collage image is held and unlocks it when the finger is lifted.
 */
public class ScrollTouchListener implements View.OnTouchListener {

    private final LockableScrollView scrollView;

    public ScrollTouchListener(LockableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollView != null) {
                    scrollView.setScrollingEnabled(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                view.performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (scrollView != null) {
                    scrollView.setScrollingEnabled(true);
                }
                return true;
            default:
                return true;
        }
    }
}
