package com.weldelio.antargyan.Models;

/**
 * Video watch ratio values.
 */
public class MetricsEntry {
    long openedAt;
    long touchedAt;
    long classId;
    long closedAt;
    double weightRatio;
    String bodyText;
    long courseId;
    long watchCount;
    long contentKey;

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setTouchedAt(long touchedAt) {
        this.touchedAt = touchedAt;
    }

    public long getTouchedAt() {
        return touchedAt;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getClassId() {
        return classId;
    }

    public void setClosedAt(long closedAt) {
        this.closedAt = closedAt;
    }

    public long getClosedAt() {
        return closedAt;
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

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public void setContentKey(long contentKey) {
        this.contentKey = contentKey;
    }

    public long getContentKey() {
        return contentKey;
    }
}
