package com.weldelio.antargyan.Models;

/**
 * Watch progress of a live video.
 */
public class WatchProgress {
    double total;
    String date;
    String source;
    long handler;
    int index;
    long handlerRef;
    long count;
    long label;
    String code;
    String updatedAt;
    long seconds;
    long createdAt;

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setHandlerRef(long handlerRef) {
        this.handlerRef = handlerRef;
    }

    public long getHandlerRef() {
        return handlerRef;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public long getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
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
}
