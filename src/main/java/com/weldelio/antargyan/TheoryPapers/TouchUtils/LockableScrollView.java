package com.weldelio.antargyan.TheoryPapers.TouchUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Vertical list of the collage pages whose scrolling can be locked while a page
 * image is being touched.
 */
public class LockableScrollView extends ListView {

    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A locked list leaves the gesture to the touched child
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollingEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
