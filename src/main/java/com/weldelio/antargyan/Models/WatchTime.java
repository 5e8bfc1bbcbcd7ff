package com.weldelio.antargyan.Models;

/**
 * Watch time of a live video.
 */
public class WatchTime {
    long subscription;
    long sequence;
    long classId;
    long weightRatio;
    double progressScale;
    String bodyText;
    long courseId;
    long contentKey;

    public void setSubscription(long subscription) {
        this.subscription = subscription;
    }

    public long getSubscription() {
        return subscription;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getClassId() {
        return classId;
    }

    public void setWeightRatio(long weightRatio) {
        this.weightRatio = weightRatio;
    }

    public long getWeightRatio() {
        return weightRatio;
    }

    public void setProgressScale(double progressScale) {
        this.progressScale = progressScale;
    }

    public double getProgressScale() {
        return progressScale;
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

    public void setContentKey(long contentKey) {
        this.contentKey = contentKey;
    }

    public long getContentKey() {
        return contentKey;
    }
}
