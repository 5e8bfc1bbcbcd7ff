package com.weldelio.antargyan.Models;

/**
 * An item of the user, a device row of a serial key (five device slots) or a plan row of the
 * account.
 */
public class Record {
    int status;
    long startedAt;
    long endedAt;
    long duration;
    String note;
    int kind;
    String label;
    int flags;
    int type;
    long parentId;
    int itemId;
    long createdAt;
    long updatedAt;
    String title;
    String description;
    int flagA;
    String path;
    int sortOrder;
    String code;
    int flagB;
    String name;
    int count;
    int flagC;
    String extra;
    int flagD;
    String hint;
    int level;
    String tag;
    int flagE;
    int syncFlag;
    long userId;
    int recordId;
    long recordValue;
    long recordTimestamp;
    String device1Id;
    int device1Status;
    String device1Name;
    int device1Active;
    String device2Id;
    int device2Status;
    String device2Name;
    int device2Active;
    String device3Id;
    int device3Status;
    String device3Name;
    int device3Active;
    String device4Id;
    int device4Status;
    String device4Name;
    int device4Active;
    String device5Id;
    int device5Status;
    String device5Name;
    int device5Active;
    int recordStatus;
    int recordCount;
    double totalTime;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setFlagA(int flagA) {
        this.flagA = flagA;
    }

    public int getFlagA() {
        return flagA;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setFlagB(int flagB) {
        this.flagB = flagB;
    }

    public int getFlagB() {
        return flagB;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setFlagC(int flagC) {
        this.flagC = flagC;
    }

    public int getFlagC() {
        return flagC;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setFlagD(int flagD) {
        this.flagD = flagD;
    }

    public int getFlagD() {
        return flagD;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setFlagE(int flagE) {
        this.flagE = flagE;
    }

    public int getFlagE() {
        return flagE;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getRecordId() {
        return recordId;
    }

    public long getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(long recordValue) {
        this.recordValue = recordValue;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public String getDevice1Id() {
        return device1Id;
    }

    public void setDevice1Id(String device1Id) {
        this.device1Id = device1Id;
    }

    public void setDevice1Status(int device1Status) {
        this.device1Status = device1Status;
    }

    public int getDevice1Status() {
        return device1Status;
    }

    public void setDevice1Name(String device1Name) {
        this.device1Name = device1Name;
    }

    public String getDevice1Name() {
        return device1Name;
    }

    public int getDevice1Active() {
        return device1Active;
    }

    public void setDevice1Active(int device1Active) {
        this.device1Active = device1Active;
    }

    public String getDevice2Id() {
        return device2Id;
    }

    public void setDevice2Id(String device2Id) {
        this.device2Id = device2Id;
    }

    public void setDevice2Status(int device2Status) {
        this.device2Status = device2Status;
    }

    public int getDevice2Status() {
        return device2Status;
    }

    public void setDevice2Name(String device2Name) {
        this.device2Name = device2Name;
    }

    public String getDevice2Name() {
        return device2Name;
    }

    public int getDevice2Active() {
        return device2Active;
    }

    public void setDevice2Active(int device2Active) {
        this.device2Active = device2Active;
    }

    public String getDevice3Id() {
        return device3Id;
    }

    public void setDevice3Id(String device3Id) {
        this.device3Id = device3Id;
    }

    public void setDevice3Status(int device3Status) {
        this.device3Status = device3Status;
    }

    public int getDevice3Status() {
        return device3Status;
    }

    public void setDevice3Name(String device3Name) {
        this.device3Name = device3Name;
    }

    public String getDevice3Name() {
        return device3Name;
    }

    public int getDevice3Active() {
        return device3Active;
    }

    public void setDevice3Active(int device3Active) {
        this.device3Active = device3Active;
    }

    public String getDevice4Id() {
        return device4Id;
    }

    public void setDevice4Id(String device4Id) {
        this.device4Id = device4Id;
    }

    public void setDevice4Status(int device4Status) {
        this.device4Status = device4Status;
    }

    public int getDevice4Status() {
        return device4Status;
    }

    public void setDevice4Name(String device4Name) {
        this.device4Name = device4Name;
    }

    public String getDevice4Name() {
        return device4Name;
    }

    public int getDevice4Active() {
        return device4Active;
    }

    public void setDevice4Active(int device4Active) {
        this.device4Active = device4Active;
    }

    public String getDevice5Id() {
        return device5Id;
    }

    public void setDevice5Id(String device5Id) {
        this.device5Id = device5Id;
    }

    public void setDevice5Status(int device5Status) {
        this.device5Status = device5Status;
    }

    public int getDevice5Status() {
        return device5Status;
    }

    public void setDevice5Name(String device5Name) {
        this.device5Name = device5Name;
    }

    public String getDevice5Name() {
        return device5Name;
    }

    public int getDevice5Active() {
        return device5Active;
    }

    public void setDevice5Active(int device5Active) {
        this.device5Active = device5Active;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getMessageKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String getRecordText(String value) {
        return value;
    }

    public static String recordKey(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String recordValue(String value) {
        return value;
    }
}
