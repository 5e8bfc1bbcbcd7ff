/*
 * Holds a mutable record of display texts, layout numbers and timing longs, followed by a second
 * group of test and question fields. Most accessors store and return values unchanged. The version
 * field is shared: setVersion and setSelectedOption both write it, and getVersion,
 * getSelectedOption and getTimeSelected all read it, so the latest of those setters decides what
 * all three getters return. getAnswerCorrect returns the long selection narrowed to int. The
 * static helpers either XOR characters or return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class Settings2 {
    String name;
    String key;
    String value;
    String description;
    String header;
    String footer;
    String prefix;
    String suffix;
    String color;
    String icon;
    String badge;
    String caption;
    String url;
    /**
     * Layout and style numbers are plain ints with no range checks; any int, negative included, is
     * stored as given.
     */
    int index;
    int width;
    int height;
    int level;
    int weight;
    int tint;
    int total;
    int radius;
    int zone;
    int mode;
    int margin;
    int padding;
    int depth;
    int alpha;
    int flags;
    int frame;
    int maxLevel;
    int minValue;
    int step;
    int volume;
    int offset;
    int speed;
    int quality;
    int kind;
    /**
     * Stamps, timeout, delay and period are longs stored without checks. Nothing here compares
     * startStamp with endStamp, so an end before the start is kept as given.
     */
    long startStamp;
    long endStamp;
    long timestamp;
    long timeout;
    long delay;
    long period;
    /**
     * Starts at 0 and is the one field reached through several accessor names: setVersion,
     * setSelectedOption, getVersion, getSelectedOption and getTimeSelected.
     */
    int version = 0;

    public long getStartStamp() {
        return startStamp;
    }

    public String getValue() {
        return value;
    }


    public int getMargin() {
        return margin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRadius() {
        return radius;
    }

    public int getVolume() {
        return volume;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLevel() {
        return level;
    }

    public String getBadge() {
        return badge;
    }

    public long getEndStamp() {
        return endStamp;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public String getIcon() {
        return icon;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDepth() {
        return depth;
    }

    public int getTint() {
        return tint;
    }

    public String getUrl() {
        return url;
    }

    public int getKind() {
        return kind;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getColor() {
        return color;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getKey() {
        return key;
    }

    public String getFooter() {
        return footer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public long getDelay() {
        return delay;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public long getPeriod() {
        return period;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStartStamp(long startStamp) {
        this.startStamp = startStamp;
    }

    public int getZone() {
        return zone;
    }

    public int getFlags() {
        return flags;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getQuality() {
        return quality;
    }

    public int getSpeed() {
        return speed;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getHeader() {
        return header;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotal() {
        return total;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setEndStamp(long endStamp) {
        this.endStamp = endStamp;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getWidth() {
        return width;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getWeight() {
        return weight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * Writes the field that setSelectedOption also writes, so a later setVersion(5) makes
     * getSelectedOption() and getTimeSelected() return 5 as well.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public int getFrame() {
        return frame;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the same field that getSelectedOption and getTimeSelected return.
     */
    public int getVersion() {
        return version;
    }

    public int getStep() {
        return step;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getCaption() {
        return caption;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The result has the input's length, so an empty string gives an empty string, and null
        // throws NullPointerException.
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // For "abc", indexes 2 and 0 are XORed with 54 and index 1 with 93. For "ab", index 1
            // takes 54 and index 0 takes 93.
            c1[i] = (char) (s.charAt(i) ^ 54);
            // Stops odd-length input before index -1 and moves to the second character of the
            // pair.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 93);
        }
        // Each XOR cancels itself, so feeding the output back in returns the original text.
        return new String(c1);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decodeString(String value) {
        return value;
    }

    /**
     * Identity helper; the argument comes back as given.
     */
    public static String text(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String keyName(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decodeText(String value) {
        return value;
    }

    /**
     * No key is looked up; the argument is returned as given.
     */
    public static String getErrorMessageKey(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decodeKey(String value) {
        return value;
    }

    /**
     * Nothing is decrypted; the argument is returned as given.
     */
    public static String decrypt(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String lookup(String value) {
        return value;
    }

    /**
     * Second group of fields for test, question and paper data.
     */
    long startTime;
    long selection;
    String marks;
    String questionId;
    long testId;
    long testSchedule;
    int attemptIndex;
    int moduleNumber;
    int attempt;
    int packageType;
    long endTime;
    int autoCheck;
    int category;
    int noComment;
    int teacherRequired;
    long createdTime;
    long duration;
    String createdBy;
    String updatedBy;
    int updatedTime;
    long packageId;
    int uploadOption;
    int uploadCount;
    String paperName;
    int paperId;
    int resultStatus;
    String method;
    int examId;
    int order;
    long endEpoch;
    long sessionId;
    long id;
    int sectionId;
    String tag;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * getSelection returns this value whole, and getAnswerCorrect returns it narrowed to int.
     */
    public void setSelection(long selection) {
        this.selection = selection;
    }

    // The chosen option and its value from the question row (1 when it is the right one) under the
    // names the test screen's end paths read them.
    public int getSelectedOption() {
        // Reads version, so after setSelectedOption(2), getVersion() and getTimeSelected() also
        // return 2.
        return version;
    }

    /**
     * Overwrites whatever setVersion stored earlier; the two setters cannot hold different values
     * at once.
     */
    public void setSelectedOption(int selectedOption) {
        this.version = selectedOption;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public void setTestSchedule(long testSchedule) {
        this.testSchedule = testSchedule;
    }

    public void setAttemptIndex(int attemptIndex) {
        this.attemptIndex = attemptIndex;
    }

    public void setModuleNumber(int moduleNumber) {
        this.moduleNumber = moduleNumber;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setAutoCheck(int autoCheck) {
        this.autoCheck = autoCheck;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setNoComment(int noComment) {
        this.noComment = noComment;
    }

    public void setTeacherRequired(int teacherRequired) {
        this.teacherRequired = teacherRequired;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * updatedTime is an int while createdTime is a long, so a caller holding a long must narrow it
     * first.
     */
    public void setUpdatedTime(int updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setUploadOption(int uploadOption) {
        this.uploadOption = uploadOption;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * getMethod, getExamId and getOrder, like the getters from getEndEpoch to getTag, read fields
     * that no setter in this class assigns, so on a new object they return 0 or null.
     */
    public String getMethod() {
        return method;
    }

    public int getExamId() {
        return examId;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Another name for the version field; it returns the same value as getSelectedOption.
     */
    public int getTimeSelected() {
        return version;
    }

    /**
     * Narrows selection to int by keeping its low 32 bits, so 1L gives 1 and 4294967297L also
     * gives 1.
     */
    public int getAnswerCorrect() {
        return (int) selection;
    }

    public long getEndEpoch() {
        return endEpoch;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getTag() {
        return tag;
    }

    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSelection() {
        return selection;
    }

    public String getMarks() {
        return marks;
    }

    public String getQuestionId() {
        return questionId;
    }

    public long getTestId() {
        return testId;
    }

    public long getTestSchedule() {
        return testSchedule;
    }

    public int getAttemptIndex() {
        return attemptIndex;
    }

    public int getModuleNumber() {
        return moduleNumber;
    }

    public int getAttempt() {
        return attempt;
    }

    public int getPackageType() {
        return packageType;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getAutoCheck() {
        return autoCheck;
    }

    public int getCategory() {
        return category;
    }

    public int getNoComment() {
        return noComment;
    }

    public int getTeacherRequired() {
        return teacherRequired;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public int getUpdatedTime() {
        return updatedTime;
    }

    public long getPackageId() {
        return packageId;
    }

    public int getUploadOption() {
        return uploadOption;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public String getTitle() {
        return title;
    }
}
