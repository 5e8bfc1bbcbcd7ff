package com.weldelio.antargyan.Models;

/**
 * A watch session of a live video.
 */
public class WatchSession {
    double amount;
    String source;
    long handler;
    long count;
    long handlerRef;
    long label;
    String date;
    String code;
    long seconds;
    long createdAt;
    String updatedAt;
    int mode;
    float step;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setHandler(long handler) {
        this.handler = handler;
    }

    public long getHandler() {
        return handler;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public void setHandlerRef(long handlerRef) {
        this.handlerRef = handlerRef;
    }

    public long getHandlerRef() {
        return handlerRef;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public long getLabel() {
        return label;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setStep(float step) {
        this.step = step;
    }

    public float getStep() {
        return step;
    }
}
