package com.weldelio.antargyan.Models;

/**
 * An audio watch list entry.
 */
public class WatchListEntry {
    long openedAt;
    long startedAt;
    long lapsedAt;
    long deadlineAt;
    double weightRatio;
    String bodyText;

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setLapsedAt(long lapsedAt) {
        this.lapsedAt = lapsedAt;
    }

    public long getLapsedAt() {
        return lapsedAt;
    }

    public void setDeadlineAt(long deadlineAt) {
        this.deadlineAt = deadlineAt;
    }

    public long getDeadlineAt() {
        return deadlineAt;
    }

    public void setWeightRatio(double weightRatio) {
        this.weightRatio = weightRatio;
    }

    public double getWeightRatio() {
        return weightRatio;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getBodyText() {
        return bodyText;
    }
}
