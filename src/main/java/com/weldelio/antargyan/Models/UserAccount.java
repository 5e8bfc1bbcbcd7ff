/*
 * Holds a mutable record of account texts and long times, followed by a second group of ids,
 * codes, scheme and organisation values, and reply texts. Accessors store and return values
 * unchanged, so each field reads 0, 0.0 or null until its setter runs. The static helpers either
 * XOR characters or return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class UserAccount {
    String handle;
    String nickname;
    String bio;
    String email;
    String avatarUrl;
    String locale;
    /**
     * Times and counters are raw longs with no unit or range check; any value is kept as given.
     */
    long ticks;
    long joinedAt;
    long seenMs;
    long createdMs;

    public String getBio() {
        return bio;
    }

    public void setCreatedMs(long createdMs) {
        this.createdMs = createdMs;
    }

    public long getSeenMs() {
        return seenMs;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSeenMs(long seenMs) {
        this.seenMs = seenMs;
    }

    public String getEmail() {
        return email;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getCreatedMs() {
        return createdMs;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getJoinedAt() {
        return joinedAt;
    }

    public String getHandle() {
        return handle;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public long getTicks() {
        return ticks;
    }

    public String getLocale() {
        return locale;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The result has the input's length, so an empty string gives an empty string, and null
        // throws NullPointerException.
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // For "abc", indexes 2 and 0 are XORed with 61 and index 1 with 69. For "ab", index 1
            // takes 61 and index 0 takes 69.
            c1[i] = (char) (s.charAt(i) ^ 61);
            // Stops odd-length input before index -1 and moves to the second character of the
            // pair.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 69);
        }
        // Passing the result through again restores the input, since each XOR cancels itself.
        return new String(c1);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decodeString(String value) {
        return value;
    }

    /**
     * No key is built; the argument is returned as given.
     */
    public static String prefKey(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String accountPrefKey(String value) {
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
    public static String decodeKey(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decodeText(String value) {
        return value;
    }

    /**
     * No lookup happens; the argument is returned as given.
     */
    public static String lookup(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String getLogSeparator(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String getErrorObjectKey(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decodeLabel(String value) {
        return value;
    }

    /**
     * Second group of fields; apart from weightRatio, each has one plain setter and one plain
     * getter below.
     */
    long seen;
    String avatar;
    String queryText;
    String productCode;
    String remoteId;
    long productId;
    long userId;
    long serverId;
    String accountType;
    long accountId;
    String displayName;
    String reply;
    String schemeCode;
    String queryId;
    long orgId;
    long schemeId;
    long schemeSerial;
    String cpcValue;
    long orgSerial;
    String noRbId;
    String answer;
    double weightRatio;

    public void setSeen(long seen) {
        this.seen = seen;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public void setSchemeSerial(long schemeSerial) {
        this.schemeSerial = schemeSerial;
    }

    public void setCpcValue(String cpcValue) {
        this.cpcValue = cpcValue;
    }

    public void setOrgSerial(long orgSerial) {
        this.orgSerial = orgSerial;
    }

    public void setNoRbId(String noRbId) {
        this.noRbId = noRbId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * No setter in this class assigns weightRatio, so on a new object this returns 0.0.
     */
    public double getWeightRatio() {
        return weightRatio;
    }

    public long getSeen() {
        return seen;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProductCode() {
        return productCode;
    }

    public long getProductId() {
        return productId;
    }

    public long getUserId() {
        return userId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getAccountType() {
        return accountType;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getReply() {
        return reply;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getSchemeId() {
        return schemeId;
    }

    public long getSchemeSerial() {
        return schemeSerial;
    }

    public String getCpcValue() {
        return cpcValue;
    }

    public long getOrgSerial() {
        return orgSerial;
    }

    public String getNoRbId() {
        return noRbId;
    }

    public String getAnswer() {
        return answer;
    }
}
