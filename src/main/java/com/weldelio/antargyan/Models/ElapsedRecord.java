package com.weldelio.antargyan.Models;

/**
 * Elapsed listening time of offline audio.
 */
public class ElapsedRecord {
    long openedAt;
    long course;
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

    public void setCourse(long course) {
        this.course = course;
    }

    public long getCourse() {
        return course;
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
