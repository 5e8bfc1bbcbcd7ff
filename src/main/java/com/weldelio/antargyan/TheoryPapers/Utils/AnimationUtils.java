/*
 * Static helpers that show and hide a view by sliding it by its own height while fading it over
 * 200 ms, and that rotate a view to 135 or 0 degrees. They also unmask strings. Several of the
 * methods only delegate to another one or return their argument.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class AnimationUtils {
    /**
     * The view is reset to fully visible and at rest first, so the slide always starts from the
     * same state. Before layout, getHeight() is 0, so the view only fades. HideViewListener sets
     * the view GONE when the animation ends.
     */
    public static void animateOut(final View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
        view.animate().setDuration(200).translationY(view.getHeight()).setListener(new HideViewListener(view)).alpha(0.0f).start();
    }

    public static void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        // The view starts one full height below its resting place and transparent. Setting
        // SlideInAnimatorListener also replaces any HideViewListener that animateOut left on this
        // view's animator; that listener would otherwise hide the view when this slide ends.
        view.setTranslationY(view.getHeight());
        view.animate().setDuration(200).translationY(0.0f).setListener(new SlideInAnimatorListener()).alpha(1.0f).start();
    }

    /**
     * Leaves the view in the same offset, transparent state that animateIn starts from, without
     * animating.
     */
    public static void hideImmediately(View view) {
        view.setVisibility(View.GONE);
        view.setTranslationY(view.getHeight());
        view.setAlpha(0.0f);
    }

    public static void animateFab(View view) {
        hideImmediately(view);
    }

    public static void hide(View view) {
        hideImmediately(view);
    }

    /**
     * Rotation is absolute, so repeated calls with the same flag do not add up. True turns the
     * view to 135 degrees and false turns it back to 0. Returns add unchanged.
     */
    public static boolean rotateView(View view, boolean add) {
        float f;
        ViewPropertyAnimator animate = view.animate().setDuration(200).setListener(new RotateAnimatorListener());
        if (add) {
            f = 135.0f;
        } else {
            f = 0.0f;
        }
        animate.rotation(f);
        return add;
    }

    public static boolean toggle(View view, boolean add) {
        return rotateView(view, add);
    }

    // Decodes a string masked with alternating XOR keys, working from the last character backwards.
    public static String unscramble(String s) {
        int length = s.length();
        char[] chars = new char[length];
        // Steps back two positions per pass. For length 3, indexes 2 and 0 use the first key and
        // index 1 uses the second. The break ends odd lengths at index 0.
        int i = length - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 0x6d);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x74);
        }
        return new String(chars);
    }

    /**
     * This method and each method below it returns its argument unchanged.
     */
    public static String decodeText(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getStoredKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeAction(String value) {
        return value;
    }
}
