/*
 * Holds a mutable record of text parts such as host, path, scheme and query, together with timing
 * longs and many small int counters, followed by a second group of session, exam and time fields.
 * Every accessor copies its value in or out unchanged. Fields are shared in two places only:
 * rounds and retries are each reached by two differently named setter and getter pairs. The static
 * helpers either XOR characters or return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class Preferences {
    String tag;
    String label;
    String host;
    String path;
    String scheme;
    String realm;
    String token;
    String origin;
    String sig;
    String route;
    String fragment;
    String query;
    String region;
    String alias;
    long lastUpdate;
    long serial;
    long ttl;
    long expiry;
    long deadline;
    int port;
    /**
     * Shared by setRounds and setRoundCount, and read by both getRounds and getRoundCount, so
     * whichever setter ran last decides the value.
     */
    int rounds;
    int rank;
    int slot;
    int epoch;
    int gen;
    int bucket;
    int lane;
    int mark;
    int mask;
    int pending;
    int margin;
    /**
     * Shared by setRetries, setRetryLimit, getRetries and getRetryLimit: after setRetryLimit(3),
     * getRetries() returns 3.
     */
    int retries;
    int shift;
    int span;
    int attempts;
    int backoff;
    int phase;
    int limit;
    int seq;
    int sample;
    int batch;

    public void setEpoch(int epoch) {
        this.epoch = epoch;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getBackoff() {
        return backoff;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSpan() {
        return span;
    }


    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getLimit() {
        return limit;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public int getMargin() {
        return margin;
    }

    public String getRoute() {
        return route;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getToken() {
        return token;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public long getExpiry() {
        return expiry;
    }


    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getBucket() {
        return bucket;
    }

    public int getPort() {
        return port;
    }


    public void setSig(String sig) {
        this.sig = sig;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public String getTag() {
        return tag;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public int getLane() {
        return lane;
    }

    public int getShift() {
        return shift;
    }

    public String getScheme() {
        return scheme;
    }

    public int getEpoch() {
        return epoch;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public String getOrigin() {
        return origin;
    }

    public String getFragment() {
        return fragment;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getSeq() {
        return seq;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getRank() {
        return rank;
    }

    public String getPath() {
        return path;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public int getSlot() {
        return slot;
    }

    public int getPhase() {
        return phase;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getHost() {
        return host;
    }

    public String getQuery() {
        return query;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSample(int sample) {
        this.sample = sample;
    }

    public int getPending() {
        return pending;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getAlias() {
        return alias;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getMark() {
        return mark;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getGen() {
        return gen;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    /**
     * Writes the same field as setRounds, so calling both keeps only the later value.
     */
    public void setRoundCount(int rounds) {
        this.rounds = rounds;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    /**
     * Reads retries, so it returns the same value as getRetries.
     */
    public int getRetryLimit() {
        return retries;
    }

    /**
     * Same effect as setRetries; it overwrites any value that setRetries stored.
     */
    public void setRetryLimit(int retries) {
        this.retries = retries;
    }

    public void setBackoff(int backoff) {
        this.backoff = backoff;
    }

    public String getRealm() {
        return realm;
    }

    /**
     * Reads rounds, so it returns the same value as getRounds.
     */
    public int getRoundCount() {
        return rounds;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The result has the input's length, so an empty string gives an empty string, and null
        // throws NullPointerException.
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // For "abc", indexes 2 and 0 are XORed with 95 and index 1 with 5. For "ab", index 1
            // takes 95 and index 0 takes 5.
            c1[i] = (char) (s.charAt(i) ^ 95);
            // Stops odd-length input before index -1 and moves to the second character of the
            // pair.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 5);
        }
        // XOR undoes itself, so calling this on its own output returns the original text.
        return new String(c1);
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public int getSample() {
        return sample;
    }

    public String getSig() {
        return sig;
    }

    /**
     * Same value as getRetryLimit.
     */
    public int getRetries() {
        return retries;
    }

    /**
     * Same value as getRoundCount.
     */
    public int getRounds() {
        return rounds;
    }

    public long getSerial() {
        return serial;
    }

    public String getLabel() {
        return label;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setGen(int gen) {
        this.gen = gen;
    }

    public int getMask() {
        return mask;
    }

    public int getBatch() {
        return batch;
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decodeString(String value) {
        return value;
    }

    /**
     * Identity helper; no key is looked up.
     */
    public static String getKey(String value) {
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
    public static String decode(String value) {
        return value;
    }

    /**
     * Identity helper like the others here.
     */
    public static String decodeValue(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String resolveFive(String value) {
        return value;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String messageKey(String value) {
        return value;
    }

    /**
     * No lookup happens; the argument is returned as given.
     */
    public static String lookup(String value) {
        return value;
    }

    /**
     * Second group of fields; each has one plain setter and one plain getter below.
     */
    long sessionId;
    int batchSize;
    int reportStatus;
    long lastSeen;
    /**
     * endTime and currentTime are ints while serverTime and userServerTime are longs, so a caller
     * holding a long must narrow it first; (int) 3000000000L arrives as -1294967296.
     */
    int endTime;
    int examStatus;
    String examName;
    String link;
    int priority;
    int serialNo;
    String questionPaper;
    long totalMarks;
    long packageId;
    int currentTime;
    int timeConstraint;
    long serverTime;
    long userServerTime;

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setQuestionPaper(String questionPaper) {
        this.questionPaper = questionPaper;
    }

    public void setTotalMarks(long totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setTimeConstraint(int timeConstraint) {
        this.timeConstraint = timeConstraint;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setUserServerTime(long userServerTime) {
        this.userServerTime = userServerTime;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public String getExamName() {
        return examName;
    }

    public String getLink() {
        return link;
    }

    public int getPriority() {
        return priority;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public String getQuestionPaper() {
        return questionPaper;
    }

    public long getTotalMarks() {
        return totalMarks;
    }

    public long getPackageId() {
        return packageId;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getTimeConstraint() {
        return timeConstraint;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getUserServerTime() {
        return userServerTime;
    }
}
