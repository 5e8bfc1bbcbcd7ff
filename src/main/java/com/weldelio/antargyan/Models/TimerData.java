package com.weldelio.antargyan.Models;

/**
 * Values of the exam and playback timers.
 */
public class TimerData {
    long openedAt;
    long deadlineAt;
    double weightRatio;
    String bodyText;
    Profile[] titleText;

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getOpenedAt() {
        return openedAt;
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

    public void setTitleText(Profile[] titleText) {
        this.titleText = titleText;
    }

    public Profile[] getTitleText() {
        return titleText;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String getText(String value) {
        return value;
    }
}
