/*
 * Holds one task's record: names and paths, status and progress numbers, timings, retry counts and
 * assorted metadata. Most fields are public, so callers can write them directly as well as through
 * the setters. category, started, finished, folder, source, token, tag and the trailing block are
 * package-private, so code outside the package reaches them only through the methods. Several
 * setters come as int/long or String/long pairs that narrow or stringify the wider value. Some
 * accessor names differ from their field, for example getCompletedTime reads finished and
 * getSourceUrl reads source.
 */
package com.weldelio.antargyan.Models;

public class TaskRecord {
    /**
     * These public fields can be assigned without the setters. Since the setters only store
     * values, a direct write and a setter call end the same way.
     */
    public String name;
    public String label;
    public int sequence;
    public int status;
    /**
     * Both setTimestamp/getTimestamp and setLastUpdated/getLastUpdated use this one field.
     * setLastUpdated(5) makes getTimestamp() return 5.
     */
    public long timestamp;
    String category;
    public String version;
    public int priority;
    public long size;
    public int count;
    public int quality;
    public String mime;
    public int errorCode;
    /**
     * Read by getStartTime and written by setStartTime. It is a separate slot from createdAt.
     */
    long started;
    /**
     * Read by getCompletedTime and written by setCompletedTime. Nothing derives elapsedTime from
     * started and finished.
     */
    long finished;
    public int retries;
    public int totalCount;
    public String note;
    public String checksum;
    public String path;
    public int sortOrder;
    String folder;
    String source;
    public int attempts;
    public int progressPercent;
    String token;
    String tag;
    public String filename;
    public void setLabel(String l)
    {
    this.label=l;
    }
    public void setProgressPercent(int p)
    {
        this.progressPercent=p;
    }
    /**
     * The cast drops the fraction toward zero: 99.9 becomes 99 and -0.5 becomes 0. NaN becomes 0,
     * and values beyond the int range saturate to Integer.MAX_VALUE or MIN_VALUE. A float or long
     * argument also resolves here, since neither converts implicitly to int;
     * setProgressPercent(50L) stores 50.
     */
    public void setProgressPercent(double p)
    {
        this.progressPercent=(int)p;
    }
    public void setQuality(int q)
    {
        this.quality=q;
    }
    /**
     * Narrowing keeps the low 32 bits, so 4294967303 (2^32 + 7) is stored as 7.
     */
    public void setQuality(long q)
    {
        this.quality=(int)q;
    }
    public void setFilePath(String path)
    {
        this.path=path;
    }
    public String getName()
    {
        return this.name;
    }
    public void setVersion(String s)
    {
        this.version=s;
    }
    public String getVersion()
    {
        return this.version;
    }
    public void setFileName(String fileName)
    {
        this.filename=fileName;
    }
    public int getTotalCount()
    {
        return this.totalCount;
    }
    public void setSequence(int seq)
    {
        this.sequence=seq;
    }
    /**
     * Same narrowing as the other long overloads: a value over the int range wraps instead of
     * failing.
     */
    public void setSequence(long seq)
    {
        this.sequence=(int)seq;
    }
    public int getErrorCode()
    {
        return this.errorCode;
    }
    public long getCompletedTime()
    {
        return this.finished;
    }
    public int getStatus()
    {
        return this.status;
    }
    public void setStatus(int s)
    {
        this.status=s;
    }
    /**
     * A long argument picks this overload and is narrowed. An int or short argument picks the int
     * version.
     */
    public void setStatus(long s)
    {
        this.status=(int)s;
    }
    public String getMimeType()
    {
        return this.mime;
    }
    public void setTag(String t)
    {
        this.tag=t;
    }
    public void setMimeType(String m)
    {
        this.mime=m;
    }
    public String getToken()
    {
        return this.token;
    }
    public int getSortOrder()
    {
        return this.sortOrder;
    }
    public void setName(String n)
    {
        this.name=n;
    }
    /**
     * Stores the decimal text of the number, so 42 becomes "42" and -7 becomes "-7". A later
     * getName returns that String.
     */
    public void setName(long n)
    {
        this.name=String.valueOf(n);
    }
    public void setAttempts(int t)
    {
        this.attempts=t;
    }
    public void setChecksum(String c)
    {
        this.checksum=c;
    }
    public String getSourceUrl()
    {
        return this.source;
    }
    public int getRetries()
    {
        return this.retries;
    }
    public int getQuality()
    {
        return this.quality;
    }
    public String getFolder()
    {
        return this.folder;
    }
    public void setFolder(String folder)
    {
        this.folder=folder;
    }
    /**
     * Stores String.valueOf of the number. The folder is always a String, whichever overload is
     * used.
     */
    public void setFolder(long folder)
    {
        this.folder=String.valueOf(folder);
    }
    public void setPriority(int priority)
    {
        this.priority=priority;
    }
    public void setFileSize(long size)
    {
        this.size=size;
    }
    public void setSortOrder(int pos)
    {
        this.sortOrder=pos;
    }
    public String getFilePath()
    {
        return this.path;
    }
    public String getFileName()
    {
        return this.filename;
    }
    public void setNote(String n)
    {
        this.note=n;
    }
    /**
     * The number becomes its decimal String, replacing any earlier note text.
     */
    public void setNote(long n)
    {
        this.note=String.valueOf(n);
    }
    public long getFileSize()
    {
        return this.size;
    }
    public void setRetries(int r)
    {
        this.retries=r;
    }
    public String getTag()
    {
        return this.tag;
    }
    public int getCount()
    {
        return this.count;
    }
    public void setCategory(String c)
    {
        this.category=c;
    }
    /**
     * Stores the number as decimal text. getCategory returns a String either way.
     */
    public void setCategory(long c)
    {
        this.category=String.valueOf(c);
    }
    public int getSequence()
    {
        return this.sequence;
    }
    public long getStartTime()
    {
        return this.started;
    }
    public void setStartTime(long ms)
    {
        this.started=ms;
    }
    public void setCompletedTime(long x){this.finished=x;}
    public void setCount(int c)
    {
        this.count=c;
    }
    /**
     * The long value is narrowed to int, so counts beyond the int range wrap.
     */
    public void setCount(long c)
    {
        this.count=(int)c;
    }
    public String getNote()
    {
        return this.note;
    }
    /**
     * Reads the same timestamp field as getTimestamp, so the two getters always agree.
     */
    public long getLastUpdated()
    {
        return this.timestamp;
    }
    public void setErrorCode(int e)
    {
        this.errorCode=e;
    }
    public void setSourceUrl(String s)
    {
        this.source=s;
    }
    public String getCategory()
    {
        return this.category;
    }
    public String getChecksum()
    {
        return this.checksum;
    }
    public int getAttempts()
    {
        return this.attempts;
    }
    public void setLastUpdated(long ts)
    {
        this.timestamp=ts;
    }
    public void setToken(String t)
    {
        this.token=t;
    }
    public void setTotalCount(int c)
    {
        this.totalCount=c;
    }
    public int getPriority()
    {
        return this.priority;
    }
    public String getLabel()
    {
        return this.label;
    }
    public int getProgressPercent()
    {
        return this.progressPercent;
    }

    /**
     * Works from the last index backwards, XOR-ing alternately with 0x4E (last index) and 0x3F
     * (the one before), and so on. For length 2, index 1 uses 0x4E and index 0 uses 0x3F. The
     * break prevents reading index -1 for odd lengths. Applying it twice returns the input, and
     * null throws NullPointerException.
     */
    public static String decodeText(String t) {
        char[] r = new char[t.length()];
        for (int i = t.length() - 1; i >= 0; ) {
            r[i] = (char) (t.charAt(i) ^ 0x4E);
            i--;
            if (i < 0) break;
            r[i] = (char) (t.charAt(i) ^ 0x3F);
            i--;
        }
        return new String(r);
    }

    /**
     * Each helper from here on returns its argument unchanged, null included.
     */
    public static String decodeString(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    /**
     * Package-private fields with plain getters and setters. They keep 0 or null until set.
     */
    long metaLong;
    int metaInt;
    int slot;
    /**
     * A separate slot from started. Setting one via setCreatedAt or setStartTime leaves the other
     * alone.
     */
    long createdAt;
    long elapsedTime;
    String author;
    long parentId;
    long limit;

    public void setMetaLong(long metaLong) {
        this.metaLong = metaLong;
    }

    public void setMetaInt(int metaInt) {
        this.metaInt = metaInt;
    }

    /**
     * Writes the same field as setLastUpdated. Whichever is called last wins.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getMetaLong() {
        return metaLong;
    }

    public int getMetaInt() {
        return metaInt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSlot() {
        return slot;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getAuthor() {
        return author;
    }

    public long getParentId() {
        return parentId;
    }

    public long getLimit() {
        return limit;
    }
}
