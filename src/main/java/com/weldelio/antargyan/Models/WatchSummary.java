package com.weldelio.antargyan.Models;

/**
 * Total watch time of a day.
 */
public class WatchSummary {
    long handler;
    String locale;
    double total;
    String date;
    String updatedAt;
    long accountId;

    public void setHandler(long handler) {
        this.handler = handler;
    }

    public long getHandler() {
        return handler;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }
}
