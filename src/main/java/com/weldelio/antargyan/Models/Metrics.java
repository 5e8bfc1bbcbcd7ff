/*
 * Holds a mutable set of timestamps, a stage, ratios and texts, followed by a long list of numeric
 * ids, counters and progress values, each reached through a plain getter, a setter or both.
 * Nothing is computed: a getter returns whatever its field last received, or 0, 0.0 or null on a
 * new object. A few setters redirect or convert their input; for example, the String overload of
 * setStage writes the text stage rather than the numeric one. Several similarly named pairs also
 * read and write separate fields. The static helpers either XOR characters or return their
 * argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class Metrics {
    /**
     * Time-like values are stored as raw longs with no unit or range check, so any value, negative
     * included, is kept exactly as given.
     */
    long startedAt;
    long lapsedAt;
    long openedAt;
    long closedAt;
    long endedAt;
    long touchedAt;
    long checkpoint;
    long deadlineAt;
    double weightRatio;
    int stage;
    String stageText;
    double fillRatio;
    String titleText;
    String bodyText;
    String tagText;

    /**
     * Writes only the numeric stage; stageText is a separate field, and this call leaves it as it
     * was.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    public double getWeightRatio() {
        return weightRatio;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setWeightRatio(double weightRatio) {
        this.weightRatio = weightRatio;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getClosedAt() {
        return closedAt;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getCheckpoint() {
        return checkpoint;
    }

    public long getDeadlineAt() {
        return deadlineAt;
    }

    public double getFillRatio() {
        return fillRatio;
    }

    public String getTagText() {
        return tagText;
    }

    public void setDeadlineAt(long deadlineAt) {
        this.deadlineAt = deadlineAt;
    }

    public void setFillRatio(double fillRatio) {
        this.fillRatio = fillRatio;
    }

    public void setTouchedAt(long touchedAt) {
        this.touchedAt = touchedAt;
    }

    public void setClosedAt(long closedAt) {
        this.closedAt = closedAt;
    }

    public void setLapsedAt(long lapsedAt) {
        this.lapsedAt = lapsedAt;
    }

    public long getTouchedAt() {
        return touchedAt;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Runs when the argument is a String: setStage("2") stores "2" in stageText and leaves the int
     * stage, and so getStage(), unchanged. It has the same effect as setStageText.
     */
    public void setStage(String stageText) {
        this.stageText = stageText;
    }

    public String getStageText() {
        return stageText;
    }

    public void setStageText(String stageText) {
        this.stageText = stageText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Stores the decimal text of the number, so 1234L becomes "1234" and -7L becomes "-7". An int
     * argument also lands here by widening, while a String argument picks the overload above.
     */
    public void setTitleText(long titleText) {
        this.titleText = String.valueOf(titleText);
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public long getLapsedAt() {
        return lapsedAt;
    }

    public void setCheckpoint(long checkpoint) {
        this.checkpoint = checkpoint;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The result has the same length as the input, so an empty string comes back empty, and
        // null throws NullPointerException.
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // For a two-character input, index 1 is XORed with 16 and index 0 with 77. For three
            // characters, indexes 2 and 0 take 16 and index 1 takes 77.
            c1[i] = (char) (s.charAt(i) ^ 16);
            // The inner decrement selects the second character of the pair and stops odd-length
            // input before it reaches index -1.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 77);
        }
        // Running the result through again restores the input, because each XOR cancels itself.
        return new String(c1);
    }

    /**
     * Returns its argument as is, null included.
     */
    public static String lookup(String value) {
        return value;
    }

    /**
     * Identity helper; nothing is decoded.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String resolveString(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decodeKey(String value) {
        return value;
    }

    /**
     * Identity helper like the others in this class.
     */
    public static String decodeText(String value) {
        return value;
    }

    /**
     * Second group of fields. Apart from the setStage and setTitleText overloads above, every
     * accessor in this class copies its value in or out without conversion.
     */
    long mediaId;
    long reference;
    long position;
    long bookingId;
    long lastSeen;
    long count;
    double rate;
    String date;
    long contentId;
    long status;
    long savedBookingId;
    long viewCount;
    long recordId;
    long accountId;
    long sessionTime;
    long userId;
    long categoryId;
    /**
     * value is an int while most counters here are longs, so a caller holding a long must narrow
     * it first; (int) 4294967297L arrives as 1.
     */
    int value;
    long productId;
    long clientTime;
    long sessionId;
    double duration;
    long chapter;
    int closedCount;
    long courseId;
    long storedContentId;
    double watchedTotal;
    long entryId;
    long length;
    long referenceId;
    long documentId;
    long appVersion;
    long moduleId;
    long openCount;
    long reviewedAt;
    String expiryText;
    double bonusRatio;
    long segmentCount;
    long sequence;
    long watchTime;
    long lastProgress;
    long lastPosition;
    long lastSyncTime;
    /**
     * getTotalWatchTime reads this field, which is not the one setWatchedTotal writes; that setter
     * goes to the double watchedTotal.
     */
    long totalWatchTime;
    String expiry;
    double extraSeconds;
    /**
     * Separate from closedAt: setClosedAt never changes this field, and getClosedAtValue never
     * reads closedAt.
     */
    long closedAtValue;
    double progress;
    /**
     * getElapsedTime reads this field, while setElapsed writes the separate elapsed field declared
     * further down, so setElapsed(30) leaves getElapsedTime() unchanged.
     */
    long elapsedTime;

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setReference(long reference) {
        this.reference = reference;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setSavedBookingId(long savedBookingId) {
        this.savedBookingId = savedBookingId;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setChapter(long chapter) {
        this.chapter = chapter;
    }

    public void setClosedCount(int closedCount) {
        this.closedCount = closedCount;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setStoredContentId(long storedContentId) {
        this.storedContentId = storedContentId;
    }

    public void setWatchedTotal(double watchedTotal) {
        this.watchedTotal = watchedTotal;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setOpenCount(long openCount) {
        this.openCount = openCount;
    }

    public void setReviewedAt(long reviewedAt) {
        this.reviewedAt = reviewedAt;
    }

    /**
     * No setter in this class assigns the fields read by this getter and the ones through
     * getElapsedTime, so on a new object they return 0, 0.0 or null.
     */
    public String getExpiryText() {
        return expiryText;
    }

    public double getBonusRatio() {
        return bonusRatio;
    }

    public long getSegmentCount() {
        return segmentCount;
    }

    public long getSequence() {
        return sequence;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public long getLastProgress() {
        return lastProgress;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public long getTotalWatchTime() {
        return totalWatchTime;
    }

    public String getExpiry() {
        return expiry;
    }

    public double getExtraSeconds() {
        return extraSeconds;
    }

    public long getClosedAtValue() {
        return closedAtValue;
    }

    public double getProgress() {
        return progress;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Held as a number, not text: the setter takes a long and the getter returns it unchanged.
     */
    long sourceUrl;

    public void setSourceUrl(long sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * subtitle and controlsText are longs as well, so only numeric values fit in them.
     */
    long savedPosition;
    long subtitle;
    long controlsText;

    public void setSavedPosition(long savedPosition) {
        this.savedPosition = savedPosition;
    }

    public void setSubtitle(long subtitle) {
        this.subtitle = subtitle;
    }

    public void setControlsText(long controlsText) {
        this.controlsText = controlsText;
    }

    long category;

    public void setCategory(long category) {
        this.category = category;
    }

    /**
     * From here on, each getter returns exactly what the matching setter above stored.
     */
    public long getMediaId() {
        return mediaId;
    }

    public long getReference() {
        return reference;
    }

    public long getPosition() {
        return position;
    }

    public long getBookingId() {
        return bookingId;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public String getDate() {
        return date;
    }

    public long getContentId() {
        return contentId;
    }

    public long getStatus() {
        return status;
    }

    public long getSavedBookingId() {
        return savedBookingId;
    }

    public long getRecordId() {
        return recordId;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getValue() {
        return value;
    }

    public long getProductId() {
        return productId;
    }

    public long getClientTime() {
        return clientTime;
    }

    public long getSessionId() {
        return sessionId;
    }

    public double getDuration() {
        return duration;
    }

    public long getChapter() {
        return chapter;
    }

    public int getClosedCount() {
        return closedCount;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getStoredContentId() {
        return storedContentId;
    }

    public double getWatchedTotal() {
        return watchedTotal;
    }

    public long getEntryId() {
        return entryId;
    }

    public long getLength() {
        return length;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public long getDocumentId() {
        return documentId;
    }

    public long getAppVersion() {
        return appVersion;
    }

    public long getModuleId() {
        return moduleId;
    }

    public long getOpenCount() {
        return openCount;
    }

    public long getReviewedAt() {
        return reviewedAt;
    }

    public long getSourceUrl() {
        return sourceUrl;
    }

    public long getSavedPosition() {
        return savedPosition;
    }

    public long getSubtitle() {
        return subtitle;
    }

    public long getControlsText() {
        return controlsText;
    }

    public long getCategory() {
        return category;
    }

    long ownerId;
    long appId;
    long elapsed;

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
