/*
 * Holds a playback snapshot: an int position, a double ratio and long timestamp and elapsed
 * values, each with a plain getter and setter. No value is derived from another, so the ratio is
 * not computed from position or elapsed. The static decodeText and the pass-through helpers are
 * independent of any instance.
 */
package com.weldelio.antargyan.Models;

public class PlaybackState {
    int position;
    /**
     * Any double is kept, including NaN or values outside 0 to 1. No check is done.
     */
    double ratio;
    long timestamp;
    long elapsed;
    public int getPosition()
    {
        return this.position;
    }
    public void setTimestamp(long time)
    {
        this.timestamp=time;

    }
    public double getRatio()
    {
        return this.ratio;
    }
    public long getTimestamp()
    {
    return this.timestamp;
    }
    public void setRatio(double r)
    {
        this.ratio=r;

    }
    public long getElapsed()
    {
        return elapsed;
    }
    public void setElapsed(long t)
    {
        this.elapsed=t;
    }
    public void setPosition(int p)
    {
        this.position=p;
    }

    /**
     * Fills the result from the end backwards. The last index is XOR-ed with 0x55 and the one
     * before with 0x74, alternating; for length 3, indices 2 and 0 use 0x55 and index 1 uses 0x74.
     * The break avoids index -1 on odd lengths. Applying it twice restores the input, and null
     * throws NullPointerException.
     */
    public static String decodeText(String t) {
        char[] r = new char[t.length()];
        for (int i = t.length() - 1; i >= 0; ) {
            r[i] = (char) (t.charAt(i) ^ 0x55);
            i--;
            if (i < 0) break;
            r[i] = (char) (t.charAt(i) ^ 0x74);
            i--;
        }
        return new String(r);
    }

    /**
     * Each of these helpers returns its argument unchanged, null included.
     */
    public static String resolve(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
