package com.weldelio.antargyan.Models;

/**
 * Settings of a content list.
 */
public class ListSettings {
    int position;
    long moduleTimestamp;
    long timestamp;
    int listId;
    int entityId;
    int available;
    int mainCenterAvailable;
    int level;
    long listSetId;
    long groupId;
    String listCode;
    String listName;
    int status;
    int trainingId;
    long duration;
    int count;
    int total;
    int limit;
    String description;
    int type;
    int mode;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setModuleTimestamp(long moduleTimestamp) {
        this.moduleTimestamp = moduleTimestamp;
    }

    public long getModuleTimestamp() {
        return moduleTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getListId() {
        return listId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getAvailable() {
        return available;
    }

    public void setMainCenterAvailable(int mainCenterAvailable) {
        this.mainCenterAvailable = mainCenterAvailable;
    }

    public int getMainCenterAvailable() {
        return mainCenterAvailable;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setListSetId(long listSetId) {
        this.listSetId = listSetId;
    }

    public long getListSetId() {
        return listSetId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setListCode(String listCode) {
        this.listCode = listCode;
    }

    public String getListCode() {
        return listCode;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListName() {
        return listName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }

    public int getTrainingId() {
        return trainingId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
