/*
 * Holds labels, image locations and paths, byte sizes, counters and flag bits for one item, plus
 * static string helpers. The seven String fields declared first are public and are read or written
 * directly. The remaining fields are package-private and go through plain getters and setters, so
 * a getter returns exactly what the last setter stored, or 0 or null on a new object. The only
 * helper that changes its input XORs each character; the other static helpers hand back their
 * argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class MediaItem2 {
    /**
     * These public fields have no accessors in this class, so callers assign and read them
     * directly; each starts as null.
     */
    public String primaryLabel;
    public String secondaryLabel;
    public String thumbUrl;
    public String iconUrl;
    public String iconName;
    public String thumbPath;
    public String iconPath;
    String marker;
    String shortText;
    long sizeBytes, sizeTotal, bytesRead;
    /**
     * Every counter here is a plain int with no range check, and each setter simply replaces the
     * previous value, negative numbers included.
     */
    int colorIndex,cols,rowCount, minCount, maxCount, spanCount, zIndex, layer, stepCount, flagBits, pageIdx;

    public int getRowCount() {
        return rowCount;
    }

    public int getCols() {
        return cols;
    }

    public void setCols(int cols) {
        this.cols = cols;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSizeTotal(long sizeTotal) {
        this.sizeTotal = sizeTotal;
    }

    public int getZIndex() {
        return zIndex;
    }

    public int getStepCount() {
        return stepCount;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public String getMarker() {
        return marker;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setPageIdx(int pageIdx) {
        this.pageIdx = pageIdx;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public int getFlagBits() {
        return flagBits;
    }

    public String getShortText() {
        return shortText;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public long getSizeTotal() {
        return sizeTotal;
    }

    public void setFlagBits(int flagBits) {
        this.flagBits = flagBits;
    }

    public int getPageIdx() {
        return pageIdx;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The output array has the input's length, so an empty string comes back empty, and a null
        // argument throws NullPointerException at s.length().
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // Tracing "abc": indexes 2 and 0 are XORed with 70 and index 1 with 110. For a
            // two-character input, index 1 takes 70 and index 0 takes 110, so the key applied to
            // the first character depends on whether the length is odd or even.
            c1[i] = (char) (s.charAt(i) ^ 70);
            // Decrementing inside the test moves to the pair's second character and stops an
            // odd-length input before it reads index -1; the loop's own i-- then steps past the
            // pair just handled.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 110);
        }
        // XOR with the same key cancels itself, so passing the result back in returns the original
        // string.
        return new String(c1);
    }

    /**
     * Returns its argument as is; no decoding happens, and null comes back as null.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * Identity helper: the value passed in is the value returned.
     */
    public static String get(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String getDisplayTag(String value) {
        return value;
    }

    /**
     * No lookup is performed; the argument is returned as given.
     */
    public static String lookup(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged, null included.
     */
    public static String decodeKey(String value) {
        return value;
    }

    /**
     * Identity helper like the others in this class.
     */
    public static String decodeText(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String getMediaKey(String value) {
        return value;
    }
}
