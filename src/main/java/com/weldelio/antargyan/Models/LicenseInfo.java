package com.weldelio.antargyan.Models;

/**
 * Licence and validity values of a live video for the user.
 */
public class LicenseInfo {
    long id;
    long userId;
    long subscriptionId;
    long permissionType;
    long hourLimit;
    long adminId;
    int keyStatus;
    String allowedDevices;
    int planType;
    String validFrom;
    String validTo;
    long maxViews;
    String watchTimeFactor;
    int planMode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public long getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(long permissionType) {
        this.permissionType = permissionType;
    }

    public long getHourLimit() {
        return hourLimit;
    }

    public void setHourLimit(long hourLimit) {
        this.hourLimit = hourLimit;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getAllowedDevices() {
        return allowedDevices;
    }

    public void setAllowedDevices(String allowedDevices) {
        this.allowedDevices = allowedDevices;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public long getMaxViews() {
        return maxViews;
    }

    public void setMaxViews(long maxViews) {
        this.maxViews = maxViews;
    }

    public String getWatchTimeFactor() {
        return watchTimeFactor;
    }

    public void setWatchTimeFactor(String watchTimeFactor) {
        this.watchTimeFactor = watchTimeFactor;
    }

    public int getPlanMode() {
        return planMode;
    }

    public void setPlanMode(int planMode) {
        this.planMode = planMode;
    }
}
