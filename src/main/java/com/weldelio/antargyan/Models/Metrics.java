package com.weldelio.antargyan.Models;

/**
 * Mutable holder. The timestamps are set independently, with no check that closedAt or endedAt
 * follows openedAt or startedAt. Unset values read 0 or null.
 */
public class Metrics {
    long startedAt;
    long lapsedAt;
    long openedAt;
    long closedAt;
    long endedAt;
    long touchedAt;
    long checkpoint;
    long deadlineAt;
    double weightRatio;
    int stage;
    double fillRatio;
    String titleText;
    String bodyText;
    String tagText;

    public void setStage(int stage) {
        this.stage = stage;
    }

    public double getWeightRatio() {
        return weightRatio;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setWeightRatio(double weightRatio) {
        this.weightRatio = weightRatio;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getClosedAt() {
        return closedAt;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getCheckpoint() {
        return checkpoint;
    }

    public long getDeadlineAt() {
        return deadlineAt;
    }

    public double getFillRatio() {
        return fillRatio;
    }

    public String getTagText() {
        return tagText;
    }

    public void setDeadlineAt(long deadlineAt) {
        this.deadlineAt = deadlineAt;
    }

    public void setFillRatio(double fillRatio) {
        this.fillRatio = fillRatio;
    }

    public void setTouchedAt(long touchedAt) {
        this.touchedAt = touchedAt;
    }

    public void setClosedAt(long closedAt) {
        this.closedAt = closedAt;
    }

    public void setLapsedAt(long lapsedAt) {
        this.lapsedAt = lapsedAt;
    }

    public long getTouchedAt() {
        return touchedAt;
    }

    public int getStage() {
        return stage;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public long getLapsedAt() {
        return lapsedAt;
    }

    public void setCheckpoint(long checkpoint) {
        this.checkpoint = checkpoint;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // Empty input gives empty output, and null throws NullPointerException.
        char[] c1 = new char[s.length()];
        // Distance from the end picks the key. For length 3, indices 2, 1 and 0 take 16, 77 and
        // 16.
        for (int i = s.length()- 1; i>=0; i--){
            c1[i] = (char) (s.charAt(i) ^ 16);
            // Moves two places per pass with the loop's i--. Stops odd lengths from reading index
            // -1.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 77);
        }
        return new String(c1);
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String resolveString(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
