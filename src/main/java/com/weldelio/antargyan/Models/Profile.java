/*
 * Holds a large mutable record of descriptive texts, numeric ids, counts, times, progress values
 * and dates, reached through getters and setters. Many setters are overloaded by argument type and
 * convert on the way in. Numbers given to text fields are stored as their decimal text. Text given
 * for position or score is parsed by toLong. A double duration and a long count are narrowed. Text
 * times go to separate *Text fields that no getter returns. Because the overload is chosen by the
 * argument's static type, setScore(5), setScore(1.5f) and setScore("5") reach different code. A
 * sync flag and static XOR and identity helpers complete the class.
 */
package com.weldelio.antargyan.Models;

public class Profile {
    /**
     * Text fields. Several of them also accept a number through a long overload, which stores its
     * decimal text in the same field.
     */
    String title;
    String author;
    String url;
    String category;
    String language;
    String region;
    String label;
    String code;
    String isbn;
    String format;
    String tag;
    String summary;
    String note;
    String publisher;
    /**
     * Numeric fields. Setters store values without range checks, and getters return them as
     * stored.
     */
    long length;
    long duration;
    long size;
    long rating;
    long startTime;
    long endTime;
    long createdAt;
    long updatedAt;
    long order;
    long lastSeen;
    long score;
    long revision;
    long weight;
    long position;
    long limit;
    int level;
    /**
     * count is an int, so setCount(long) has to narrow into it; see that setter.
     */
    int count;
    double scale;
    double ratio;

    /**
     * Runs for long and int arguments, since an int widens to long.
     */
    public void setPosition(long position) {
        this.position = position;
    }

    /** Text that is not a number is kept as 0. */
    public void setPosition(String position) {
        // Goes through toLong, so " 42 " becomes 42 after trimming, while "4.5", "abc", null and
        // any number outside the long range all become 0.
        this.position = toLong(position);
    }

    public void setRating(long rating) {
        this.rating = rating;
    }

    public long getLength() {
        return length;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    // A date given as text is kept apart from the numeric time
    public void setEndTime(String endTimeText) {
        // Changes only endTimeText: getEndTime still returns the numeric endTime, and no getter in
        // this class returns the text.
        this.endTimeText = endTimeText;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    // A date given as text is kept apart from the numeric time
    public void setStartTime(String startTimeText) {
        // Changes only startTimeText; getStartTime keeps returning the numeric startTime.
        this.startTimeText = startTimeText;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getScore() {
        return score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Ids and codes are kept in the same text field
    public void setTitle(long title) {
        // setTitle(42L) stores "42". A null argument can only match the String overload, so it
        // stores null.
        this.title = String.valueOf(title);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getNote() {
        return note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    // Ids and codes are kept in the same text field
    public void setSummary(long summary) {
        // setSummary(-3L) stores "-3"; a later setSummary(String) replaces it, since both write
        // the same field.
        this.summary = String.valueOf(summary);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    // A date given as text is kept apart from the numeric time
    public void setUpdatedAt(String updatedAtText) {
        // The numeric updatedAt, and so getUpdatedAt, are left as they were.
        this.updatedAtText = updatedAtText;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public int getLevel() {
        return level;
    }


    public void setLength(long length) {
        this.length = length;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getFormat() {
        return format;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The cast truncates toward zero: 12.9 becomes 12 and -1.5 becomes -1. NaN becomes 0, and
     * values beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE. An int or long
     * argument picks the long overload instead.
     */
    public void setDuration(double duration) {
        this.duration = (long) duration;
    }

    public long getWeight() {
        return weight;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    // Ids and codes are kept in the same text field
    public void setRegion(long region) {
        // setRegion(91L) stores "91".
        this.region = String.valueOf(region);
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public double getRatio() {
        return ratio;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getOrder() {
        return order;
    }

    public String getSummary() {
        return summary;
    }

    public long getRevision() {
        return revision;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Ids and codes are kept in the same text field
    public void setUrl(long url) {
        // setUrl(7L) stores "7"; any later setUrl(String) call replaces it, since both write the
        // same field.
        this.url = String.valueOf(url);
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    // Ids and codes are kept in the same text field
    public void setPublisher(long publisher) {
        // setPublisher(12L) stores "12".
        this.publisher = String.valueOf(publisher);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLabel() {
        return label;
    }

    public long getLimit() {
        return limit;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // Ids and codes are kept in the same text field
    public void setNote(long note) {
        // setNote(5L) stores "5".
        this.note = String.valueOf(note);
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public int getCount() {
        return count;
    }

    public double getScale() {
        return scale;
    }

    public String getRegion() {
        return region;
    }

    public void setScore(long score) {
        this.score = score;
    }

    /** Ids and codes are kept in the same number field; text that is not a number is kept as 0. */
    public void setScore(String score) {
        // A null argument resolves here, because the other overloads take primitives; toLong then
        // turns it into 0.
        this.score = toLong(score);
    }

    /** A fractional score (such as a playback speed), kept apart from the whole-number score. */
    float scoreRate;

    /**
     * Writes only scoreRate, which no getter returns, so getScore keeps returning the whole-number
     * score. setScore(1.5f) lands here, while setScore(5) picks the long overload, because
     * widening int to long is preferred over int to float.
     */
    public void setScore(float scoreRate) {
        this.scoreRate = scoreRate;
    }

    /**
     * Shared parser for the String overloads of setPosition and setScore.
     */
    private static long toLong(String text) {
        try {
            // Trimming first lets surrounding spaces through, and Long.parseLong accepts a leading
            // sign, so " -12 " gives -12.
            return Long.parseLong(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            // Null fails at trim() and bad digits or overflow fail in parseLong. Both cases return
            // 0, which a caller cannot tell apart from a real 0.
            return 0L;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    // Ids and codes are kept in the same text field
    public void setCategory(long category) {
        // setCategory(3L) stores "3".
        this.category = String.valueOf(category);
    }

    public long getPosition() {
        return position;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCategory() {
        return category;
    }

    public long getRating() {
        return rating;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public String getTag() {
        return tag;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    // A date given as text is kept apart from the numeric time
    public void setCreatedAt(String createdAtText) {
        // Changes only createdAtText; getCreatedAt keeps returning the numeric createdAt.
        this.createdAtText = createdAtText;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The result has the input's length, so an empty string gives an empty string, and null
        // throws NullPointerException.
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // For "abc", indexes 2 and 0 are XORed with 47 and index 1 with 31. For "ab", index 1
            // takes 47 and index 0 takes 31.
            c1[i] = (char) (s.charAt(i) ^ 47);
            // Stops odd-length input before index -1 and moves to the second character of the
            // pair.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 31);
        }
        // Applying the method to its own output gives back the input, since each XOR cancels
        // itself.
        return new String(c1);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String lookup(String value) {
        return value;
    }

    /**
     * Identity helper; nothing is decoded.
     */
    public static String decodeLabel(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * No key is looked up; the argument is returned as given.
     */
    public static String getKey(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decodeString(String value) {
        return value;
    }

    /**
     * Also returns its argument unchanged.
     */
    public static String ALLATORIxDEMO_6(String value) {
        return value;
    }

    /**
     * Second group of fields: ids, dates held as text, counters and progress values, each written
     * and read without conversion unless a setter below says otherwise.
     */
    long bookingId;
    String fileName;
    String taskName;
    long lastPosition;
    long fileSize;
    long mediaId;
    long contentId;
    String contentTitle;
    long completedCount;
    double progress;
    String status;
    long watchedTime;
    String startDate;
    String lastDate;
    long ownerId;
    long active;
    String date;
    long batchId;
    String dateText;
    String updateDate;
    long userId;
    String detail;
    long version;
    double factor;
    String serverId;
    String locationName;
    double totalTime;
    long elapsedTime;
    String mode;
    long productId;
    long accountId;
    String productCode;
    long recordId;
    long viewCount;
    long clientTime;
    long pauseCount;
    long createdBy;
    long deviceId;
    String lastViewed;
    long sessionId;
    String modifiedAt;
    long modifiedBy;
    String lastSaved;
    String subtitle;
    String address1;
    String location;
    String address2;
    String faxNumber;
    long chapter;
    String uid;
    String state;
    double total;
    int attempts;
    double average;
    String visitDate;
    String closedDate;
    double value;
    long courseId;
    String currentDate;
    long userBookingId;
    String playbackSpeed;
    double amount;
    double elapsed;
    double progressRatio;
    String owner;
    long boost;
    long groupId;
    long rank;
    String filePath;
    String profileName;
    String profileCode;
    String sessionType;
    String remarks;
    long documentId;
    long appVersion;
    String todayDate;
    long uidValue;
    long visitCount;
    long moduleId;
    long pauseTime;
    String createdDate;
    String modifiedDate;
    long activeFlag;
    long docSession;
    String sessionDate;
    String lastOpened;
    String endDate;
    double totalSeconds;
    double seconds;
    int type;
    String typeText;
    double totalCount;
    double timeSpent;
    String width;
    long pdsId;
    String remark;
    long rowId;
    long scanTimestamp;
    long completedValue;
    long statusCode;

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public long getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(long completedCount) {
        this.completedCount = completedCount;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * setStatus(200L) stores "200". An int argument widens to this overload too, while a String is
     * stored as given.
     */
    public void setStatus(long status) {
        this.status = String.valueOf(status);
    }

    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setActive(long active) {
        this.active = active;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    // Ids and codes are kept in the same text field
    public void setMode(int mode) {
        // setMode(3) stores "3".
        this.mode = String.valueOf(mode);
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setPauseCount(long pauseCount) {
        this.pauseCount = pauseCount;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastViewed(String lastViewed) {
        this.lastViewed = lastViewed;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setModifiedBy(long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setLastSaved(String lastSaved) {
        this.lastSaved = lastSaved;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setChapter(long chapter) {
        this.chapter = chapter;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setState(String state) {
        this.state = state;
    }

    // Levels are kept in the same text field
    public void setState(int state) {
        // setState(2) stores "2"; getState returns text in either case.
        this.state = String.valueOf(state);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setUserBookingId(long userBookingId) {
        this.userBookingId = userBookingId;
    }

    /**
     * Only a float overload exists, and it stores the text form, so 1.5f is kept as "1.5" and an
     * int 2 widens to 2.0f and is kept as "2.0". A double argument needs a cast to compile.
     */
    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = String.valueOf(playbackSpeed);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public void setProgressRatio(double progressRatio) {
        this.progressRatio = progressRatio;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setBoost(long boost) {
        this.boost = boost;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setProfileCode(String profileCode) {
        this.profileCode = profileCode;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setUidValue(long uidValue) {
        this.uidValue = uidValue;
    }

    public void setVisitCount(long visitCount) {
        this.visitCount = visitCount;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setActiveFlag(long activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setDocSession(long docSession) {
        this.docSession = docSession;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public void setLastOpened(String lastOpened) {
        this.lastOpened = lastOpened;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTotalSeconds(double totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public double getSeconds() {
        return seconds;
    }

    public void setSeconds(double seconds) {
        this.seconds = seconds;
    }

    public void setType(int type) {
        this.type = type;
    }

    // A type given as text is kept apart from the numeric type
    public void setType(String typeText) {
        // Changes only typeText: after setType("3"), getType still returns the int type.
        this.typeText = typeText;
    }

    /**
     * Narrows the stored double toward zero, so 7.9 gives 7 and -2.5 gives -2. No setter in this
     * class assigns totalCount, so a new object returns 0.
     */
    public long getTotalCount() {
        return (long) totalCount;
    }

    /**
     * This getter and those through getStatusCode read fields that no method in this class
     * assigns, so on a new object they return 0, 0.0 or null.
     */
    public double getTimeSpent() {
        return timeSpent;
    }

    public String getWidth() {
        return width;
    }

    public long getPdsId() {
        return pdsId;
    }

    public String getRemark() {
        return remark;
    }

    public long getRowId() {
        return rowId;
    }

    public long getScanTimestamp() {
        return scanTimestamp;
    }

    public long getCompletedValue() {
        return completedValue;
    }

    public long getStatusCode() {
        return statusCode;
    }

    long tagId;
    long startedAt;
    long endedAt;
    long playCount;
    String chargeDate;

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * startedAt, endedAt, playCount and chargeDate also have no setter in this class, so on a new
     * object their getters return 0 or null.
     */
    public long getStartedAt() {
        return startedAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    /**
     * Reads the viewCount field that setViewCount writes.
     */
    public long getViewCount() {
        return viewCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    int mediaType;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    boolean synced;
    String lastSeenText;
    String endTimeText;
    String startTimeText;
    String updatedAtText;
    String createdAtText;

    // Marks this record as sent to the server.
    public void sync() {
        // No method in this class resets the flag, so once set it stays true for the object's
        // life.
        this.synced = true;
    }

    /**
     * Narrowing keeps the low 32 bits: 4294967297L becomes 1 and 3000000000L becomes -1294967296.
     * An int argument picks setCount(int) instead.
     */
    public void setCount(long count) {
        this.count = (int) count;
    }

    public void setLanguage(long language) {
        // setLanguage(44L) stores "44".
        this.language = String.valueOf(language);
    }

    public void setLastSeen(String lastSeenText) {
        // Writes lastSeenText only; getLastSeen keeps returning the numeric lastSeen.
        this.lastSeenText = lastSeenText;
    }

    public void setCode(int code) {
        // setCode(7) stores "7", while a String argument picks setCode(String) and is stored as
        // given.
        this.code = String.valueOf(code);
    }

    public long getBookingId() {
        return bookingId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getMediaId() {
        return mediaId;
    }

    public long getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public double getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getActive() {
        return active;
    }

    public String getDate() {
        return date;
    }

    public long getBatchId() {
        return batchId;
    }

    public String getDateText() {
        return dateText;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getDetail() {
        return detail;
    }

    public long getVersion() {
        return version;
    }

    public String getServerId() {
        return serverId;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getMode() {
        return mode;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getProductCode() {
        return productCode;
    }

    public long getRecordId() {
        return recordId;
    }

    public long getClientTime() {
        return clientTime;
    }

    public long getPauseCount() {
        return pauseCount;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getLastViewed() {
        return lastViewed;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public long getModifiedBy() {
        return modifiedBy;
    }

    public String getLastSaved() {
        return lastSaved;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAddress1() {
        return address1;
    }

    public String getLocation() {
        return location;
    }

    public String getAddress2() {
        return address2;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public long getChapter() {
        return chapter;
    }

    public String getUid() {
        return uid;
    }

    public String getState() {
        return state;
    }

    public double getTotal() {
        return total;
    }

    public int getAttempts() {
        return attempts;
    }

    public double getAverage() {
        return average;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getClosedDate() {
        return closedDate;
    }

    public double getValue() {
        return value;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public long getUserBookingId() {
        return userBookingId;
    }

    public double getAmount() {
        return amount;
    }

    public double getElapsed() {
        return elapsed;
    }

    public double getProgressRatio() {
        return progressRatio;
    }

    public String getOwner() {
        return owner;
    }

    public long getBoost() {
        return boost;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getRank() {
        return rank;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getProfileCode() {
        return profileCode;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getDocumentId() {
        return documentId;
    }

    public long getAppVersion() {
        return appVersion;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public long getUidValue() {
        return uidValue;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public long getModuleId() {
        return moduleId;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getActiveFlag() {
        return activeFlag;
    }

    public long getDocSession() {
        return docSession;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getLastOpened() {
        return lastOpened;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getTotalSeconds() {
        return totalSeconds;
    }

    public int getType() {
        return type;
    }

    public long getTagId() {
        return tagId;
    }

    public int getMediaType() {
        return mediaType;
    }

    long span;
    String contentInfo;
    long durationSeconds;
    double stepRatio;
    int errorCode;
    int planType;
    int plan;

    public void setSpan(long span) {
        this.span = span;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setStepRatio(double stepRatio) {
        this.stepRatio = stepRatio;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }
}
