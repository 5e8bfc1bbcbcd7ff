/*
 * Mutable profile record. Its first block of fields has paired getters and setters, followed by
 * session, sync and exam-attempt fields. The exam values, including paper id, exam number, marks,
 * attempt number and status, are held as Strings, so numeric handling is left to the reader.
 * Nothing is validated or derived: setSessionStart and setSessionEnd are independent, and an end
 * before the start is stored as given. decode is a stateless XOR helper, and the other static
 * String methods return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class UserProfile {
    String nickname;
    String avatarUrl;
    String bio;
    String city;
    String region;
    String phone;
    String email;
    String address;
    int level;
    int age;
    int attempts;
    int medals;
    int score;
    int rank;
    int streak;
    /**
     * A long, while score is an int, and the two are stored independently; setting one never
     * updates the other.
     */
    long points;
    int teamSize;
    long version;
    long cacheTime;
    long sessionStart;
    int loginCount;
    long totalSpent;
    int flags;
    int visits;

    public void setStreak(int streak) { this.streak = streak; }

    public void setCacheTime(long cacheTime) { this.cacheTime = cacheTime; }

    public void setRank(int rank) { this.rank = rank; }

    public int getLevel() { return level; }

    public int getTeamSize() { return teamSize; }

    public String getAvatarUrl() { return avatarUrl; }

    public int getAge() { return age; }

    public int getScore() { return score; }

    public void setVersion(long version) { this.version = version; }

    public void setScore(int score) { this.score = score; }

    public long getPoints() { return points; }

    public long getSessionStart() { return sessionStart; }

    public String getEmail() { return email; }

    public int getAttempts() { return attempts; }

    public int getStreak() { return streak; }

    public void setSessionStart(long sessionStart) { this.sessionStart = sessionStart; }

    public long getTotalSpent() { return totalSpent; }

    public int getRank() { return rank; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public void setAttempts(int attempts) { this.attempts = attempts; }

    public void setTotalSpent(long totalSpent) { this.totalSpent = totalSpent; }

    public String getBio() { return bio; }

    public void setCity(String city) { this.city = city; }

    public void setAddress(String address) { this.address = address; }

    public long getCacheTime() { return cacheTime; }

    public String getPhone() { return phone; }

    public String getAddress() { return address; }

    public int getMedals() { return medals; }

    public long getVersion() { return version; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setVisits(int visits) { this.visits = visits; }

    public String getRegion() { return region; }

    public void setRegion(String region) { this.region = region; }

    public void setAge(int age) { this.age = age; }

    public String getNickname() { return nickname; }

    public void setMedals(int medals) { this.medals = medals; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }

    public int getLoginCount() { return loginCount; }

    public void setBio(String bio) { this.bio = bio; }

    public void setEmail(String email) { this.email = email; }

    public int getVisits() { return visits; }

    public void setLoginCount(int loginCount) { this.loginCount = loginCount; }

    public void setPoints(long points) { this.points = points; }

    public void setLevel(int level) { this.level = level; }

    public String getCity() { return city; }

    public int getFlags() { return flags; }

    public void setFlags(int flags) { this.flags = flags; }

    public void setTeamSize(int teamSize) { this.teamSize = teamSize; }

    /**
     * Output length equals input length, and the key at each position depends only on its distance
     * from the last char, so a second call on the result gives back the input. Empty input returns
     * empty, and null throws NullPointerException at data.length().
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            chars[i] = (char)(data.charAt(i--) ^ 98);
            // The guard stops an odd-length string from reading charAt(-1) after index 0 was
            // handled by the line above.
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 110);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included, as do getActionKey, getLogTag, decodeString, lookup,
     * decodeText and lookupString below.
     */
    public static String getKey(String value) {
        return value;
    }

    public static String getActionKey(String value) {
        return value;
    }

    public static String getLogTag(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    String label;
    long sessionEnd;
    /**
     * Separate from region: setRegion and setRegionName write different fields, and getRegion and
     * getRegionName each read back their own.
     */
    String regionName;
    long lastLogin;
    long lastSync;
    /**
     * paperId through remarks have getters only in this class, so they read null unless code in
     * this package assigns the package-private fields directly.
     */
    String paperId;
    String examNo;
    String totalMarks;
    String questionPaperFile;
    String modelAnswerFile;
    /**
     * Held as a String like totalMarks, so comparing obtained against total needs parsing first;
     * compared as text, "9" sorts after "10".
     */
    String obtainedMarks;
    String attemptNo;
    String status;
    String remarks;

    public void setLabel(String label) {
        this.label = label;
    }

    public long getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(long sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getExamNo() {
        return examNo;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getQuestionPaperFile() {
        return questionPaperFile;
    }

    public String getModelAnswerFile() {
        return modelAnswerFile;
    }

    public String getObtainedMarks() {
        return obtainedMarks;
    }

    public String getAttemptNo() {
        return attemptNo;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getLabel() {
        return label;
    }

    public String getRegionName() {
        return regionName;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public long getLastSync() {
        return lastSync;
    }
}
