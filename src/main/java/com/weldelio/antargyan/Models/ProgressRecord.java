package com.weldelio.antargyan.Models;

/**
 * A progress record (pages, positions, durations, ids and dates) written by the viewers and
 * players and sent to the server at sync. Overloaded setters keep the text and the number form of
 * a value apart.
 */
public class ProgressRecord {
    long timestamp;
    String timestampText;
    String categoryText;
    long position;
    long entryId;
    long recordId;
    long accountId;
    long categoryId;
    String createdDate;
    String formattedDate;
    double progress;
    double duration;
    String startDate;
    long pauseCount;
    String endDate;
    long lastOpened;
    String dateLabel;
    long startTime;
    String startTimeText;
    int sessionCount;
    String deviceId;
    String serial;
    long category;
    long sessionTime;
    int index;
    long pausedTime;
    long playerId;
    long productId;
    long endTime;
    String endTimeText;
    String createdAt;
    long elapsedTime;
    String updatedAt;
    long userId;
    String sessionDate;
    long createdBy;
    long active;
    String productCode;
    long sessionId;
    long clientTime;
    int usageId;
    int score;
    long startedAt;
    long moduleId;
    long chapterId;
    String dateText;
    int offset;
    int sortOrder;
    String source;
    long memberId;
    String label;
    long sessionKey;
    int flag;
    String deviceCode;
    long lessonId;
    long sessionSeconds;
    int repeat;
    double amount;
    int count;
    long storedStart;
    long startOffset;
    long endOffset;
    long groupId;
    String date;
    double pageTime;
    int rating;
    String zone;
    long userIdLong;
    String recordedAt;
    long userKey;
    int pageIndex;
    long courseId;
    long sequence;
    long visitCount;
    long pageCount;
    double totalTime;
    long savedTime;
    double total;
    String currentDate;
    int mediaIndex;
    long contentId;
    String contentIdText;
    long videoId;
    double watchDuration;
    String watchDate;
    long subscriptionId;
    long ownerId;
    long adminId;
    String baseUrl;
    int planMode;
    float playbackSpeed;
    long planId;
    String planIdText;
    String title;
    String subtitle;
    long classId;
    long deviceTime;
    String stopTime;
    String contentKey;
    String format;
    String publisher;
    String isbn;
    String url;
    String region;
    long version;
    double progressScale;
    long revision;
    long note;
    String noteText;
    long elapsed;
    double percent;
    long lapseCount;
    long classCode;
    long attemptCount;
    long sequenceId;
    int watched;
    String profileId;
    long status;
    String statusText;
    double ratio;
    String tag;
    String session;
    String stage;
    int segment;
    long lesson;
    long size;
    long savedStart;
    int retry;
    int statusCode;
    long referenceId;
    String lastDate;
    double usage;
    String firstDate;
    long activeFlag;
    String deviceKey;
    long deviceRowId;
    long storedTime;
    int loginIndex;
    long reportId;
    long documentId;
    long appVersion;
    long uidValue;
    long syncStatus;
    String modifiedDate;
    long docSession;
    String todayDate;
    int memberSerial;
    long subjectId;
    long commonValue;
    double elapsedSeconds;
    int currentPage;
    String updatedDate;
    String openedDate;
    long updatedBy;
    int activeStatus;
    int recordIndex;
    int slotCount;
    long branchId;
    int fee;
    String memo;
    int discount;
    String reference;
    long customerId;
    long quantity;
    long userType;
    double seconds;
    double progressRatio;
    String deviceDate;
    int positionIndex;
    long bookmarkId;
    long channelId;
    long id;
    long value;
    long rowId;
    String accessDate;
    long memberNo;
    double speed;
    int slot;
    long testId;
    int syncFlag;
    int padding;
    int alignment;
    int rows;
    long lastPosition;
    long mediaId;
    long checkpoint;
    double rate;
    long bookingId;
    int unit;
    long sessionLength;
    String contentTitle;
    long savedValue;
    long units;
    long bookingRef;
    long durationMs;
    long batchId;
    long weight;
    long limit;
    int attempts;
    String language;
    long lastSeen;
    long progressStatus;
    long watchedTime;
    long savedBookingId;
    long userBookingId;
    long minutes;
    long tagId;
    String regionName;
    String order;
    String summary;
    String author;
    long watchCount;
    String lastTimestamp;
    long courseRef;
    String submitDate;
    long userToken;
    long button;
    long labelText;
    long savedPosition;
    long loadingState;
    String watchInfo;
    long controls;
    long course;
    long timeStamp;
    long kind;
    String categoryName;
    long topicId;
    long fileSize;
    String regionCode;
    long batch;
    long durationSeconds;
    String sessionToken;
    long contentRef2;
    long sourceId;
    long appId;
    long contentId2;
    long key;
    long group;
    double watchedSeconds;
    String recordKey;
    String deviceName;
    String ipAddress;
    String taskId;
    long lastSavedTime;
    long createdOn;
    String updatedOn;
    long wordCount;
    double wpm;
    long lastViewDate;
    long deviceStartTime;
    long appointmentId;
    long userCount;
    String updateTime;
    String email;
    long threshold;
    double productCount;
    long roomStartTime;
    long parentId;
    double scale;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp(String timestampText) {
        this.timestampText = timestampText;
    }

    public String getTimestampText() {
        return timestampText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public long getEntryId() {
        return entryId;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public long getDuration() {
        return (long) duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setPauseCount(long pauseCount) {
        this.pauseCount = pauseCount;
    }

    public long getPauseCount() {
        return pauseCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLastOpened(long lastOpened) {
        this.lastOpened = lastOpened;
    }

    public long getLastOpened() {
        return lastOpened;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTime(String startTimeText) {
        this.startTimeText = startTimeText;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = String.valueOf(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setCategory(String categoryText) {
        this.categoryText = categoryText;
    }

    public long getCategory() {
        return category;
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setPausedTime(long pausedTime) {
        this.pausedTime = pausedTime;
    }

    public long getPausedTime() {
        return pausedTime;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getProductId() {
        return productId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTime(String endTimeText) {
        this.endTimeText = endTimeText;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = String.valueOf(createdAt);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = String.valueOf(updatedAt);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setActive(long active) {
        this.active = active;
    }

    public long getActive() {
        return active;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setUsageId(int usageId) {
        this.usageId = usageId;
    }

    public int getUsageId() {
        return usageId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScore(long score) {
        this.score = (int) score;
    }

    public int getScore() {
        return score;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getDateText() {
        return dateText;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSessionKey(long sessionKey) {
        this.sessionKey = sessionKey;
    }

    public long getSessionKey() {
        return sessionKey;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setSessionSeconds(long sessionSeconds) {
        this.sessionSeconds = sessionSeconds;
    }

    public long getSessionSeconds() {
        return sessionSeconds;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getRepeat() {
        return repeat;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setStoredStart(long storedStart) {
        this.storedStart = storedStart;
    }

    public long getStoredStart() {
        return storedStart;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public double getPageTime() {
        return pageTime;
    }

    public void setPageTime(double pageTime) {
        this.pageTime = pageTime;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRating(long rating) {
        this.rating = (int) rating;
    }

    public int getRating() {
        return rating;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return zone;
    }

    public void setUserIdLong(long userIdLong) {
        this.userIdLong = userIdLong;
    }

    public long getUserIdLong() {
        return userIdLong;
    }

    public void setRecordedAt(String recordedAt) {
        this.recordedAt = recordedAt;
    }

    public String getRecordedAt() {
        return recordedAt;
    }

    public void setUserKey(long userKey) {
        this.userKey = userKey;
    }

    public long getUserKey() {
        return userKey;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public void setVisitCount(long visitCount) {
        this.visitCount = visitCount;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public void setPageCount(long pageCount) {
        this.pageCount = pageCount;
    }

    public long getPageCount() {
        return pageCount;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
    }

    public int getMediaIndex() {
        return mediaIndex;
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

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public double getWatchDuration() {
        return watchDuration;
    }

    public void setWatchDuration(double watchDuration) {
        this.watchDuration = watchDuration;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getPlanMode() {
        return planMode;
    }

    public void setPlanMode(int planMode) {
        this.planMode = planMode;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanId(String planIdText) {
        this.planIdText = planIdText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(long title) {
        this.title = String.valueOf(title);
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getClassId() {
        return classId;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    public long getDeviceTime() {
        return deviceTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setContentKey(long contentKey) {
        this.contentKey = String.valueOf(contentKey);
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPublisher(long publisher) {
        this.publisher = String.valueOf(publisher);
    }

    public String getPublisher() {
        return publisher;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setIsbn(long isbn) {
        this.isbn = String.valueOf(isbn);
    }

    public String getIsbn() {
        return isbn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl(long url) {
        this.url = String.valueOf(url);
    }

    public String getUrl() {
        return url;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    // Ids and codes are kept in the same text field
    public void setRegion(long region) {
        this.region = String.valueOf(region);
    }

    public String getRegion() {
        return region;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public void setProgressScale(double progressScale) {
        this.progressScale = progressScale;
    }

    public double getProgressScale() {
        return progressScale;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getRevision() {
        return revision;
    }

    public void setNote(long note) {
        this.note = note;
    }

    public void setNote(String noteText) {
        this.noteText = noteText;
    }

    public long getNote() {
        return note;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }

    public void setLapseCount(long lapseCount) {
        this.lapseCount = lapseCount;
    }

    public long getLapseCount() {
        return lapseCount;
    }

    public void setClassCode(long classCode) {
        this.classCode = classCode;
    }

    public long getClassCode() {
        return classCode;
    }

    public void setAttemptCount(long attemptCount) {
        this.attemptCount = attemptCount;
    }

    public long getAttemptCount() {
        return attemptCount;
    }

    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public int getWatched() {
        return watched;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = String.valueOf(profileId);
    }

    public String getProfileId() {
        return profileId;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatus(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getRatio() {
        return ratio;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }

    public void setSegment(int segment) {
        this.segment = segment;
    }

    public int getSegment() {
        return segment;
    }

    public void setLesson(long lesson) {
        this.lesson = lesson;
    }

    public long getLesson() {
        return lesson;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setSavedStart(long savedStart) {
        this.savedStart = savedStart;
    }

    public long getSavedStart() {
        return savedStart;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getRetry() {
        return retry;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public double getUsage() {
        return usage;
    }

    public void setUsage(double usage) {
        this.usage = usage;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setActiveFlag(long activeFlag) {
        this.activeFlag = activeFlag;
    }

    public long getActiveFlag() {
        return activeFlag;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceRowId(long deviceRowId) {
        this.deviceRowId = deviceRowId;
    }

    public long getDeviceRowId() {
        return deviceRowId;
    }

    public void setStoredTime(long storedTime) {
        this.storedTime = storedTime;
    }

    public long getStoredTime() {
        return storedTime;
    }

    public void setLoginIndex(int loginIndex) {
        this.loginIndex = loginIndex;
    }

    public int getLoginIndex() {
        return loginIndex;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public long getReportId() {
        return reportId;
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public long getDocumentId() {
        return documentId;
    }

    public void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }

    public long getAppVersion() {
        return appVersion;
    }

    public void setUidValue(long uidValue) {
        this.uidValue = uidValue;
    }

    public long getUidValue() {
        return uidValue;
    }

    public long getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(long syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setDocSession(long docSession) {
        this.docSession = docSession;
    }

    public long getDocSession() {
        return docSession;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setMemberSerial(int memberSerial) {
        this.memberSerial = memberSerial;
    }

    public int getMemberSerial() {
        return memberSerial;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setCommonValue(long commonValue) {
        this.commonValue = commonValue;
    }

    public long getCommonValue() {
        return commonValue;
    }

    public long getElapsedSeconds() {
        return (long) elapsedSeconds;
    }

    public void setElapsedSeconds(double elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setOpenedDate(String openedDate) {
        this.openedDate = openedDate;
    }

    public String getOpenedDate() {
        return openedDate;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setRecordIndex(int recordIndex) {
        this.recordIndex = recordIndex;
    }

    public int getRecordIndex() {
        return recordIndex;
    }

    public void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getFee() {
        return fee;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReference(long reference) {
        this.reference = String.valueOf(reference);
    }

    public String getReference() {
        return reference;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setUserType(long userType) {
        this.userType = userType;
    }

    public long getUserType() {
        return userType;
    }

    public void setSeconds(double seconds) {
        this.seconds = seconds;
    }

    public double getSeconds() {
        return seconds;
    }

    public void setProgressRatio(double progressRatio) {
        this.progressRatio = progressRatio;
    }

    public double getProgressRatio() {
        return progressRatio;
    }

    public void setDeviceDate(String deviceDate) {
        this.deviceDate = deviceDate;
    }

    public String getDeviceDate() {
        return deviceDate;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setBookmarkId(long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public long getBookmarkId() {
        return bookmarkId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getRowId() {
        return rowId;
    }

    public void setAccessDate(String accessDate) {
        this.accessDate = accessDate;
    }

    public String getAccessDate() {
        return accessDate;
    }

    public void setMemberNo(long memberNo) {
        this.memberNo = memberNo;
    }

    public long getMemberNo() {
        return memberNo;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public long getTestId() {
        return testId;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPadding() {
        return padding;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setCheckpoint(long checkpoint) {
        this.checkpoint = checkpoint;
    }

    public long getCheckpoint() {
        return checkpoint;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public long getBookingId() {
        return bookingId;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }

    public void setSessionLength(long sessionLength) {
        this.sessionLength = sessionLength;
    }

    public long getSessionLength() {
        return sessionLength;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setSavedValue(long savedValue) {
        this.savedValue = savedValue;
    }

    public long getSavedValue() {
        return savedValue;
    }

    public void setUnits(long units) {
        this.units = units;
    }

    public long getUnits() {
        return units;
    }

    public void setBookingRef(long bookingRef) {
        this.bookingRef = bookingRef;
    }

    public long getBookingRef() {
        return bookingRef;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public long getWeight() {
        return weight;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getLimit() {
        return limit;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguage(long language) {
        this.language = String.valueOf(language);
    }

    public String getLanguage() {
        return language;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setProgressStatus(long progressStatus) {
        this.progressStatus = progressStatus;
    }

    public long getProgressStatus() {
        return progressStatus;
    }

    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public void setSavedBookingId(long savedBookingId) {
        this.savedBookingId = savedBookingId;
    }

    public long getSavedBookingId() {
        return savedBookingId;
    }

    public void setUserBookingId(long userBookingId) {
        this.userBookingId = userBookingId;
    }

    public long getUserBookingId() {
        return userBookingId;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummary(long summary) {
        this.summary = String.valueOf(summary);
    }

    public String getSummary() {
        return summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setCourseRef(long courseRef) {
        this.courseRef = courseRef;
    }

    public long getCourseRef() {
        return courseRef;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setUserToken(long userToken) {
        this.userToken = userToken;
    }

    public long getUserToken() {
        return userToken;
    }

    public void setButton(long button) {
        this.button = button;
    }

    public long getButton() {
        return button;
    }

    public void setLabelText(long labelText) {
        this.labelText = labelText;
    }

    public long getLabelText() {
        return labelText;
    }

    public void setSavedPosition(long savedPosition) {
        this.savedPosition = savedPosition;
    }

    public long getSavedPosition() {
        return savedPosition;
    }

    public void setLoadingState(long loadingState) {
        this.loadingState = loadingState;
    }

    public long getLoadingState() {
        return loadingState;
    }

    public void setWatchInfo(String watchInfo) {
        this.watchInfo = watchInfo;
    }

    public String getWatchInfo() {
        return watchInfo;
    }

    public void setControls(long controls) {
        this.controls = controls;
    }

    public long getControls() {
        return controls;
    }

    public void setCourse(long course) {
        this.course = course;
    }

    public long getCourse() {
        return course;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setKind(long kind) {
        this.kind = kind;
    }

    public long getKind() {
        return kind;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setBatch(long batch) {
        this.batch = batch;
    }

    public long getBatch() {
        return batch;
    }

    public void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setContentRef2(long contentRef2) {
        this.contentRef2 = contentRef2;
    }

    public long getContentRef2() {
        return contentRef2;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getAppId() {
        return appId;
    }

    public void setContentId2(long contentId2) {
        this.contentId2 = contentId2;
    }

    public long getContentId2() {
        return contentId2;
    }

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public long getGroup() {
        return group;
    }

    public double getWatchedSeconds() {
        return watchedSeconds;
    }

    public void setWatchedSeconds(double watchedSeconds) {
        this.watchedSeconds = watchedSeconds;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getLastSavedTime() {
        return lastSavedTime;
    }

    public void setLastSavedTime(long lastSavedTime) {
        this.lastSavedTime = lastSavedTime;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public long getWordCount() {
        return wordCount;
    }

    public void setWordCount(long wordCount) {
        this.wordCount = wordCount;
    }

    public double getWpm() {
        return wpm;
    }

    public void setWpm(double wpm) {
        this.wpm = wpm;
    }

    public long getLastViewDate() {
        return lastViewDate;
    }

    public void setLastViewDate(long lastViewDate) {
        this.lastViewDate = lastViewDate;
    }

    public long getDeviceStartTime() {
        return deviceStartTime;
    }

    public void setDeviceStartTime(long deviceStartTime) {
        this.deviceStartTime = deviceStartTime;
    }

    public long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getThreshold() {
        return threshold;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public double getProductCount() {
        return productCount;
    }

    public void setProductCount(double productCount) {
        this.productCount = productCount;
    }

    public long getRoomStartTime() {
        return roomStartTime;
    }

    public void setRoomStartTime(long roomStartTime) {
        this.roomStartTime = roomStartTime;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    // Marks this record as sent to the server.
    public void markSynced() {
        this.syncStatus = 1;
    }

    // Nothing is cached in this holder, so reloading leaves it as it is.
    public void refresh() {
    }

    public static String text(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
