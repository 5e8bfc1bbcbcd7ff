package com.weldelio.antargyan.Models;

/**
 * A unit of a module.
 */
public class UnitLayout {
    int unitId;
    int available;
    String unitName;
    long timestamp;
    int moduleId;
    long mainCenterAvailable;
    int status;
    String contentName;
    int linkedModuleId;
    int trainingId;

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getAvailable() {
        return available;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setMainCenterAvailable(long mainCenterAvailable) {
        this.mainCenterAvailable = mainCenterAvailable;
    }

    public long getMainCenterAvailable() {
        return mainCenterAvailable;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setLinkedModuleId(int linkedModuleId) {
        this.linkedModuleId = linkedModuleId;
    }

    public int getLinkedModuleId() {
        return linkedModuleId;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }

    public int getTrainingId() {
        return trainingId;
    }
}
