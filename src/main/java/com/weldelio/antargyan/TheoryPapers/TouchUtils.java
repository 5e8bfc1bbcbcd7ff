package com.weldelio.antargyan.TheoryPapers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TouchUtils {

    public static class ExamPrefKeys {

        public static String ALLATORIxDEMO(String value) {
            return value;
        }

        public static String decode(String value) {
            return value;
        }

        public static String decodeString(String value) {
            return value;
        }

        public static String decodeText(String value) {
            return value;
        }

        public static String get(String value) {
            return value;
        }

        public static String key(String value) {
            return value;
        }

        public static String lookup(String value) {
            return value;
        }

        public static String resolveKey(String value) {
            return value;
        }
    }

    public static class IntentActions {

        public static String ACTION(String value) {
            return value;
        }
    }

    /**
     * Vertical list of the collage pages whose scrolling can be locked while a page
     * image is being touched.
     */
    public static class LockableScrollView extends ListView {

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

    /**
     * Locks the page list while a collage image is held and unlocks it when the finger is lifted.
     */
    public static class ScrollTouchListener implements View.OnTouchListener {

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

    public static class TouchStringDecoder {

        public static String decode(String value) {
            return value;
        }
    }

    public static class TouchStrings {

        public static String decode(String value) {
            return value;
        }
    }

    public static class TouchText {

        public static String decode(String value) {
            return value;
        }
    }
}
