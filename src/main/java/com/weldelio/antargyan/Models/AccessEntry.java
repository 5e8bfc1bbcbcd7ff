package com.weldelio.antargyan.Models;

/** A timed access of a content (opened, closed and deadline times, weight ratio). */
public class AccessEntry {
    private String bodyText;
    private int closedAt;
    private long deadlineAt;
    private long lapsedAt;
    private long openedAt;
    private long productId;
    private long touchedAt;
    private double weightRatio;

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public int getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(int closedAt) {
        this.closedAt = closedAt;
    }

    public long getDeadlineAt() {
        return deadlineAt;
    }

    public void setDeadlineAt(long deadlineAt) {
        this.deadlineAt = deadlineAt;
    }

    public long getLapsedAt() {
        return lapsedAt;
    }

    public void setLapsedAt(long lapsedAt) {
        this.lapsedAt = lapsedAt;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getTouchedAt() {
        return touchedAt;
    }

    public void setTouchedAt(long touchedAt) {
        this.touchedAt = touchedAt;
    }

    public double getWeightRatio() {
        return weightRatio;
    }

    public void setWeightRatio(double weightRatio) {
        this.weightRatio = weightRatio;
    }
}
