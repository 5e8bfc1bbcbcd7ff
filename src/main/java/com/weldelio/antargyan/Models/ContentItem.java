package com.weldelio.antargyan.Models;

/**
 * A content row of the local database: licence and validity window, device registration, view
 * limits and progress values, and the sort index it has as a PDF section. Screens read the subset
 * of fields they need; unset fields read as null or 0.
 */
public class ContentItem extends SectionItem {
    long subscriptionId;
    long videoId;
    long userId;
    long planId;
    double watchedTime;
    String lastAccessDate;
    long score;
    long title;
    String titleText;
    double progressScale;
    long position;
    long limit;
    long className;
    long level;
    long contentId;
    String contentIdText;
    long sequence;
    String registeredDeviceId;
    String deviceInfo;
    String email;
    long id;
    int pageIndex;
    long sectionId;
    long label;
    long course;
    String date;
    String currentDate;
    String format;
    long planName;
    long contentKey;
    String startDate;
    String endDate;
    int deviceCount;
    int registeredCount;
    int maxDevices;
    int statusCode;
    String deviceId;
    int appVersion;
    String appVersion2;
    String categoryName;
    long expiryTime;
    int streamCount;
    int status;
    int pageNumber;
    long total;
    long viewCount;
    long extraViews;
    double extraWatchFactor;
    long maxViews;
    long accountId;
    long accessMode;
    long offsetHours;
    long tierLevel;
    int keyStatus;
    String allowedDevices;
    int validityType;
    String expiry;
    String secretKey;
    long watchLimit;
    String bitrate;
    int qualityIndex;
    int channelId;
    int resultCode;
    int index;
    String totalWords;
    long pageId;
    String sortKey;
    String noteUrl;
    int recordType;
    double totalCount;
    double completedCount;
    String totalCountText;
    long productId;
    String recordKind;
    String productCode;
    int mode;
    int registerCount;
    int maxRegisterCount;
    int registerType;
    long activationCode;
    String accountName;
    String coverUrl;
    String accountKey;
    long timestamp;
    int state;
    String url;
    String value;
    String shareLink;
    String recordCode;
    long recordValue;
    long lowerId;
    long upperId;
    long accessType;
    long hourLimit;
    int quotaLimit;
    String fileUrl;
    String currentFile;
    long lastPosition;
    String selectedTag;
    int mediaType;
    long leAccess;
    long sync;
    long lastAccessTime;
    long requestId;
    String filePath;
    String kp;
    String scid;
    int type;
    int rioOrPtp;
    String cpLink;
    String startTime;
    String endTime;
    long pendingSize;
    long elapsedTime;
    long mediaId;
    long durationMs;
    long allowedHours;
    long sessionId;
    String deviceList;
    int limitType;
    String cachedName;
    String endDateText;
    long totalViews;
    String localeCode;
    int errorCode;
    long count;
    long amount;
    long time;
    long cachedCount;
    long categoryId;
    String name;
    String text;

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getPlanId() {
        return planId;
    }

    public double getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(double watchedTime) {
        this.watchedTime = watchedTime;
    }

    public String getLastAccessDate() {
        return lastAccessDate;
    }

    public void setLastAccessDate(String lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTitle(long title) {
        this.title = title;
    }

    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    public long getTitle() {
        return title;
    }

    public void setProgressScale(double progressScale) {
        this.progressScale = progressScale;
    }

    public double getProgressScale() {
        return progressScale;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getLimit() {
        return limit;
    }

    public void setClassName(long className) {
        this.className = className;
    }

    public long getClassName() {
        return className;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getLevel() {
        return level;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentId(String contentIdText) {
        this.contentIdText = contentIdText;
    }

    public String getContentIdText() {
        return contentIdText;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public String getRegisteredDeviceId() {
        return registeredDeviceId;
    }

    public void setRegisteredDeviceId(String registeredDeviceId) {
        this.registeredDeviceId = registeredDeviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return (int) id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public long getLabel() {
        return label;
    }

    public void setCourse(long course) {
        this.course = course;
    }

    public long getCourse() {
        return course;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate(long date) {
        this.date = String.valueOf(date);
    }

    public String getDate() {
        return date;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setPlanName(long planName) {
        this.planName = planName;
    }

    public long getPlanName() {
        return planName;
    }

    public void setContentKey(long contentKey) {
        this.contentKey = contentKey;
    }

    public long getContentKey() {
        return contentKey;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getRegisteredCount() {
        return registeredCount;
    }

    public void setRegisteredCount(int registeredCount) {
        this.registeredCount = registeredCount;
    }

    public int getMaxDevices() {
        return maxDevices;
    }

    public void setMaxDevices(int maxDevices) {
        this.maxDevices = maxDevices;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion2() {
        return appVersion2;
    }

    public void setAppVersion2(String appVersion2) {
        this.appVersion2 = appVersion2;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(int streamCount) {
        this.streamCount = streamCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getExtraViews() {
        return extraViews;
    }

    public void setExtraViews(long extraViews) {
        this.extraViews = extraViews;
    }

    public double getExtraWatchFactor() {
        return extraWatchFactor;
    }

    public void setExtraWatchFactor(double extraWatchFactor) {
        this.extraWatchFactor = extraWatchFactor;
    }

    public long getMaxViews() {
        return maxViews;
    }

    public void setMaxViews(long maxViews) {
        this.maxViews = maxViews;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(long accessMode) {
        this.accessMode = accessMode;
    }

    public long getOffsetHours() {
        return offsetHours;
    }

    public void setOffsetHours(long offsetHours) {
        this.offsetHours = offsetHours;
    }

    public long getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(long tierLevel) {
        this.tierLevel = tierLevel;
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

    public int getValidityType() {
        return validityType;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getWatchLimit() {
        return watchLimit;
    }

    public void setWatchLimit(long watchLimit) {
        this.watchLimit = watchLimit;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public int getQualityIndex() {
        return qualityIndex;
    }

    public void setQualityIndex(int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public double getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(double completedCount) {
        this.completedCount = completedCount;
    }

    public String getTotalCountText() {
        return totalCountText;
    }

    public void setTotalCountText(String totalCountText) {
        this.totalCountText = totalCountText;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getRecordKind() {
        return recordKind;
    }

    public void setRecordKind(String recordKind) {
        this.recordKind = recordKind;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRegisterCount() {
        return registerCount;
    }

    public void setRegisterCount(int registerCount) {
        this.registerCount = registerCount;
    }

    public int getMaxRegisterCount() {
        return maxRegisterCount;
    }

    public void setMaxRegisterCount(int maxRegisterCount) {
        this.maxRegisterCount = maxRegisterCount;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public long getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(long activationCode) {
        this.activationCode = activationCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public long getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(long recordValue) {
        this.recordValue = recordValue;
    }

    public long getLowerId() {
        return lowerId;
    }

    public void setLowerId(long lowerId) {
        this.lowerId = lowerId;
    }

    public long getUpperId() {
        return upperId;
    }

    public void setUpperId(long upperId) {
        this.upperId = upperId;
    }

    public long getAccessType() {
        return accessType;
    }

    public void setAccessType(long accessType) {
        this.accessType = accessType;
    }

    public long getHourLimit() {
        return hourLimit;
    }

    public void setHourLimit(long hourLimit) {
        this.hourLimit = hourLimit;
    }

    public int getQuotaLimit() {
        return quotaLimit;
    }

    public void setQuotaLimit(int quotaLimit) {
        this.quotaLimit = quotaLimit;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCurrentFile() {
        return currentFile;
    }

    public void setCurrentFile(String currentFile) {
        this.currentFile = currentFile;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getLeAccess() {
        return leAccess;
    }

    public void setLeAccess(long leAccess) {
        this.leAccess = leAccess;
    }

    public long getSync() {
        return sync;
    }

    public void setSync(long sync) {
        this.sync = sync;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getKp() {
        return kp;
    }

    public void setKp(String kp) {
        this.kp = kp;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRioOrPtp() {
        return rioOrPtp;
    }

    public void setRioOrPtp(int rioOrPtp) {
        this.rioOrPtp = rioOrPtp;
    }

    public String getCpLink() {
        return cpLink;
    }

    public void setCpLink(String cpLink) {
        this.cpLink = cpLink;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getPendingSize() {
        return pendingSize;
    }

    public void setPendingSize(long pendingSize) {
        this.pendingSize = pendingSize;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getAllowedHours() {
        return allowedHours;
    }

    public void setAllowedHours(long allowedHours) {
        this.allowedHours = allowedHours;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(String deviceList) {
        this.deviceList = deviceList;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getCachedName() {
        return cachedName;
    }

    public void setCachedName(String cachedName) {
        this.cachedName = cachedName;
    }

    public String getEndDateText() {
        return endDateText;
    }

    public void setEndDateText(String endDateText) {
        this.endDateText = endDateText;
    }

    public long getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(long totalViews) {
        this.totalViews = totalViews;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCachedCount() {
        return cachedCount;
    }

    public void setCachedCount(long cachedCount) {
        this.cachedCount = cachedCount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Puts this item back in its initial state.
    public void reset() {
        this.state = 0;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String getCategoryName(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getContentKey(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String ALLATORIxDEMO_6(String value) {
        return value;
    }
}
