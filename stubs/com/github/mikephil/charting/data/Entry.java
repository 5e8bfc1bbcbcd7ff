// Stand-in for the MPAndroidChart library, which no registry serves:
// one value of a data set, at x index xIndex.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;

    public Entry(float val, int xIndex) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
