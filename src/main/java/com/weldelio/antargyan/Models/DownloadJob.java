/*
 * Extends the download library's DownloadItem with a large set of per-job values: URLs, file names
 * and paths, sizes and offsets, timings, retry and connection settings, hashes and many content
 * descriptors. Almost every field is a plain slot with a getter, a setter or both. The setters
 * store what they are given and never derive or check anything, so related values such as
 * bytesDownloaded, bytesRemaining and progressPercent only agree if the caller sets each one. The
 * few methods with logic are getId, which narrows the stored long, and getDownloadIdNumber, which
 * parses downloadId. clearState and resetState clear different fields and do not call each other.
 */
package com.weldelio.antargyan.Models;

import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

/**
 * Instances start with every field at its Java default (null, 0 or 0L), except lastAttemptTime.
 * Nothing here fills fields from the DownloadItem superclass, so values read from this class are
 * only what was set on it.
 */
public class DownloadJob extends DownloadItem {

    /**
     * Most fields are package-private. Other classes in the Models package can read and overwrite
     * them directly, bypassing the setters, which do no extra work anyway.
     */
    String alternateUrl;
    String proxyAddress;
    int activeThreads;
    String alias;
    String destinationName;
    int resumeCount;
    String remoteName;
    int queuePosition;
    String cacheKey;
    String etag;
    /**
     * Kept apart from bytesDownloaded and contentLength. Nothing subtracts one from the other, so
     * the caller must update it alongside them.
     */
    long bytesRemaining;
    int bufferedBlocks;
    String directoryName;
    String outputName;
    /**
     * Private, unlike most fields, so it is reached only through setNotificationTitle and
     * getNotificationTitle. It is a separate value from the title field set by setTitle.
     */
    private String notificationTitle;
    long elapsedTime;
    long downloadSpeed;
    long chunkOffset;
    String rangeHeader;
    String userName;
    String contentType;
    String requestMethod;
    int maxRetries;
    int redirectCount;
    String tempPath;
    /**
     * Private and set only by setStartTime. It is a separate slot from createdAt, connectTime and
     * completedAt.
     */
    private long startTime;
    String password;
    long completedAt;
    String md5Hash;
    int retryDelay;
    int partCount;
    String originUrl;
    String etagHeader;
    String fileMimeType;
    String sourceHost;
    String lastModified;
    int chunkIndex;
    long pausedTime;
    int connectionCount;
    long lastOffset;
    long averageSpeed;
    String fileHash;
    String savedFileName;
    String userAgent;
    String label;
    long expectedSize;
    long resumeOffset;
    int pieces;
    String host;
    long connectTime;
    long timeoutMillis;
    String protocol;
    long bytesDownloaded;
    int finishedParts;
    int totalParts;
    String contentDisposition;
    String targetDirectory;
    /**
     * speedLimit (long, set by setSpeedLimit) and maxSpeed (int, set by setMaxSpeed) are
     * independent. Setting one leaves the other unchanged.
     */
    long speedLimit;
    int bufferSize;
    int sequenceNumber;
    String proxyUrl;
    int segmentIndex;
    long createdAt;
    int maxSpeed;
    int timeoutSeconds;
    long startOffset;
    String contentEncoding;
    String referer;
    String statusMessage;
    String headers;
    String remoteUrl;
    int chunkCount;
    int maxConnections;
    int threadCount;
    String cookie;
    int progressPercent;
    String hashValue;
    int errorCount;
    int retryCount;
    String sessionId;
    String resolvedUrl;
    String category;
    long lastAccessTime;
    int readTimeout;
    int priority;
    /**
     * The only listener slot held by this class. It is null until setJobListener is called, and
     * getJobListener hands back the same reference.
     */
    private DownloadListener listener;
    long contentLength;
    /**
     * fileName, filename, savedFileName, outputName, destinationName and remoteName are six
     * independent String slots. Writing one through its setter changes none of the others.
     */
    String fileName;
    long fileSize;
    int errorCode;
    String acceptHeader;
    String folderName;
    String fullPath;
    long remainingTime;
    String checksumType;
    /**
     * The String checksum is a separate slot from the long checkSum set by setCheckSum. Both may
     * hold values at once.
     */
    String checksum;
    String fileExtension;
    int retryInterval;
    int maxSegments;
    String savePath;
    String cachePath;
    int connectTimeout;
    String errorMessage;
    String downloadUrl;
    /**
     * Starts at -1 instead of 0. getLastAttemptTime returns -1 until setLastAttemptTime stores
     * something, which lets callers tell "never set" from a stored time of 0.
     */
    private long lastAttemptTime = -1L;

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setSavedFileName(String s) { this.savedFileName = s; }

    public String getSavedFileName() {
        return savedFileName;
    }

    public String getSourceHost() {
        return sourceHost;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setResumeCount(int resumeCount) {
        this.resumeCount = resumeCount;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getBufferedBlocks() {
        return bufferedBlocks;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setChunkOffset(long chunkOffset) {
        this.chunkOffset = chunkOffset;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public int getMaxSegments() {
        return maxSegments;
    }

    /**
     * Stores the int as given, with no unit conversion and no bound. It writes maxSpeed only;
     * speedLimit is untouched.
     */
    public void setMaxSpeed(int bytesPerSec) { this.maxSpeed = bytesPerSec; }

    public int getPartCount() {
        return partCount;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setBufferedBlocks(int bufferedBlocks) {
        this.bufferedBlocks = bufferedBlocks;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public int getActiveThreads() {
        return activeThreads;
    }

    public String getHeaders() {
        return headers;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSourceHost(String sourceHost) {
        this.sourceHost = sourceHost;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public long getCompletedAt() {
        return completedAt;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setFinishedParts(int finishedParts) {
        this.finishedParts = finishedParts;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getChunkOffset() {
        return chunkOffset;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setActiveThreads(int activeThreads) {
        this.activeThreads = activeThreads;
    }

    public void setMaxSegments(int maxSegments) {
        this.maxSegments = maxSegments;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getPassword() {
        return password;
    }

    public void setCompletedAt(long completedAt) {
        this.completedAt = completedAt;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getAlternateUrl() {
        return alternateUrl;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getFinishedParts() {
        return finishedParts;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setResumeOffset(long resumeOffset) {
        this.resumeOffset = resumeOffset;
    }

    public long getPausedTime() {
        return pausedTime;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public String getReferer() {
        return referer;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Only bytesDownloaded changes. progressPercent, bytesRemaining and downloadSpeed are not
     * recomputed, so they keep whatever was last set.
     */
    public void setBytesDownloaded(long bytes) {
        this.bytesDownloaded = bytes;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getFullPath() {
        return fullPath;
    }

    public long getResumeOffset() {
        return resumeOffset;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getRangeHeader() {
        return rangeHeader;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTargetDirectory(String targetDirectory) {
        this.targetDirectory = targetDirectory;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getTargetDirectory() {
        return targetDirectory;
    }

    public void setRangeHeader(String rangeHeader) {
        this.rangeHeader = rangeHeader;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Any int is accepted, including values below 0 or above 100. Nothing clamps it or links it to
     * bytesDownloaded.
     */
    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public int getTotalParts() {
        return totalParts;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public long getBytesRemaining() {
        return bytesRemaining;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getResolvedUrl() {
        return resolvedUrl;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Not derived from any size field. A value stored here stays until replaced or overwritten
     * directly.
     */
    public void setBytesRemaining(long bytesRemaining) {
        this.bytesRemaining = bytesRemaining;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getPriority() {
        return priority;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setAlternateUrl(String alternateUrl) {
        this.alternateUrl = alternateUrl;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public void setTotalParts(int totalParts) {
        this.totalParts = totalParts;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public String getAcceptHeader() {
        return acceptHeader;
    }

    public void setPieces(int pieces) {
        this.pieces = pieces;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public String getFileName() {
        return fileName;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public void setNotificationTitle(String title) {
        this.notificationTitle = title;
    }

    public long getAverageSpeed() {
        return averageSpeed;
    }

    /**
     * Writes the long speedLimit only. setMaxSpeed keeps its own int value.
     */
    public void setSpeedLimit(long limit) {
        this.speedLimit = limit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setLastOffset(long lastOffset) {
        this.lastOffset = lastOffset;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOutputName() {
        return outputName;
    }

    public void setEtagHeader(String etagHeader) {
        this.etagHeader = etagHeader;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setChecksumType(String checksumType) {
        this.checksumType = checksumType;
    }

    public String getEtagHeader() {
        return etagHeader;
    }

    public void setLastAttemptTime(long lastAttemptTime) {
        this.lastAttemptTime = lastAttemptTime;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    /**
     * Returns null when no listener has been set.
     */
    public DownloadListener getJobListener() {
        return listener;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPausedTime(long pausedTime) {
        this.pausedTime = pausedTime;
    }

    public void setAcceptHeader(String acceptHeader) {
        this.acceptHeader = acceptHeader;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public long getExpectedSize() {
        return expectedSize;
    }

    public String getAlias() {
        return alias;
    }

    public void setExpectedSize(long expectedSize) {
        this.expectedSize = expectedSize;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEtag() {
        return etag;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public int getPieces() {
        return pieces;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public long getSpeedLimit() {
        return speedLimit;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCategory() {
        return category;
    }

    public String getUserName() {
        return userName;
    }

    public long getLastOffset() {
        return lastOffset;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Replaces any earlier listener. Passing null clears it.
     */
    public void setJobListener(DownloadListener listener) {
        this.listener = listener;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setAverageSpeed(long averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getChecksumType() {
        return checksumType;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    /**
     * Returns -1 until a time has been stored, because of the field's initial value.
     */
    public long getLastAttemptTime() {
        return lastAttemptTime;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getResumeCount() {
        return resumeCount;
    }

    /**
     * Like the first block, these fields are package-private with Java defaults. Many have only a
     * setter or only a getter here. A field with only a getter keeps null or 0 unless code in the
     * same package assigns it directly.
     */
    int urlnotfound;
    long savedBookingId;
    /**
     * status, state and downloadState are three independent ints. Each has its own getter and
     * setter, and clearState resets only state.
     */
    int status;
    String date;
    long jobId;
    int state;
    long userId;
    /**
     * Set by setTitle and read by getTitle. It is a separate slot from notificationTitle.
     */
    String title;
    long groupId;
    int syncFlag;
    long locationId;
    int customFlag;
    String arrayName;
    String arrayId;
    String link;
    int downloadState;
    long contentId;
    String channelId;
    long totalSizeInBytes;
    String extension;
    int useAuthorization;
    int level;
    String mimeType;
    String source;
    String encryptedKey;
    long storageId;
    /**
     * This long checkSum and the String checksum are separate slots. Neither setter touches the
     * other.
     */
    long checkSum;
    int gridPosition;
    int pageIndex;
    String urlPath;
    String urlProtocol;
    int urlPort;
    String key;
    int group;
    String downloadCheck;
    long downloadSize;
    long prevSize;
    long sampleSize;
    String sampleHash;
    String caption;
    String description;
    String videoUrl;
    String encoding;
    String coverUrl;
    /**
     * pages (set by setPages) and pageCount (read by getPageCount and set by setPageCount) are
     * separate ints. getPageCount never reads pages.
     */
    int pages;
    String locDirPath;
    long subSize;
    long size;
    long saverSize;
    String locAccessKey;
    String lookupTable;
    String metadata;
    String filterCriteria;
    String sortOrder;
    String groupByField;
    int saverRequired;
    String sampleName;
    int questions;
    int items;
    int sequence;
    long deleteSize;
    long requestDate;
    int slot;
    String videoId;
    String thumbnailId;
    String globalId;
    String internalKey;
    String schemaVersion;
    String linkedCategory;
    String sampleFileName;
    String downloadKey;
    String localStorageKey;
    String resolution;
    String quality;
    String bitrate;
    int order;
    int arrayStatus;
    int visibilityFlag;
    int attempts;
    int pageCount;
    int questionCount;
    String location;
    String latitude;
    String longitude;
    String subtitles;
    int scale;
    int vendorFlag;
    long endTime;
    String createdDate;
    String fileSuffix;
    String method;
    String fileLabel;
    String startDate;
    String subtitle;
    String itemId;
    String url;
    String name;
    String totalMarks;
    int duration;
    int attemptedCount;
    String endDate;
    String remoteId;
    int courseId;
    int version;
    int length;
    String path;
    int type;
    /**
     * Stored as a long, but getId returns an int, so only the low 32 bits come back out.
     */
    long id;
    String sectionId;
    String sectionName;
    String subSection;
    String fileUrl;
    String typeId;
    String thumbnailUrl;
    /**
     * Kept as the raw String. getDownloadIdNumber parses it on each call; nothing caches a parsed
     * value.
     */
    String downloadId;
    String localPath;
    String authorName;
    String language;
    String viewCount;
    String likeCount;
    String updatedDate;
    String parentId;
    String parentTitle;
    long categoryId;
    String subjectId;
    String chapterId;
    String topicId;
    String tags;
    String price;
    String discount;
    String validityDays;
    String downloadCount;
    String audioUrl;
    String documentUrl;
    String externalLink;
    String meetingId;
    String liveStatus;
    String hostName;
    String instructorName;
    String remarks;
    String extraInfo;
    int count;

    public void setUrlnotfound(int urlnotfound) {
        this.urlnotfound = urlnotfound;
    }

    public void setSavedBookingId(long savedBookingId) {
        this.savedBookingId = savedBookingId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setCustomFlag(int customFlag) {
        this.customFlag = customFlag;
    }

    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    public void setArrayId(String arrayId) {
        this.arrayId = arrayId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * totalSizeInBytes, fileSize, contentLength, expectedSize, fileLength, size and downloadSize
     * are all independent. Setting one never updates another.
     */
    public void setTotalSizeInBytes(long totalSizeInBytes) {
        this.totalSizeInBytes = totalSizeInBytes;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setUseAuthorization(int useAuthorization) {
        this.useAuthorization = useAuthorization;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    public void setCheckSum(long checkSum) {
        this.checkSum = checkSum;
    }

    public void setGridPosition(int gridPosition) {
        this.gridPosition = gridPosition;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUrlProtocol(String urlProtocol) {
        this.urlProtocol = urlProtocol;
    }

    public void setUrlPort(int urlPort) {
        this.urlPort = urlPort;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setDownloadCheck(String downloadCheck) {
        this.downloadCheck = downloadCheck;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setPrevSize(long prevSize) {
        this.prevSize = prevSize;
    }

    public void setSampleSize(long sampleSize) {
        this.sampleSize = sampleSize;
    }

    public void setSampleHash(String sampleHash) {
        this.sampleHash = sampleHash;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setLocDirPath(String locDirPath) {
        this.locDirPath = locDirPath;
    }

    public void setSubSize(long subSize) {
        this.subSize = subSize;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSaverSize(long saverSize) {
        this.saverSize = saverSize;
    }

    public void setLocAccessKey(String locAccessKey) {
        this.locAccessKey = locAccessKey;
    }

    public void setLookupTable(String lookupTable) {
        this.lookupTable = lookupTable;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setFilterCriteria(String filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setGroupByField(String groupByField) {
        this.groupByField = groupByField;
    }

    public void setSaverRequired(int saverRequired) {
        this.saverRequired = saverRequired;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public void setQuestions(int questions) {
        this.questions = questions;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setDeleteSize(long deleteSize) {
        this.deleteSize = deleteSize;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setInternalKey(String internalKey) {
        this.internalKey = internalKey;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public void setLinkedCategory(String linkedCategory) {
        this.linkedCategory = linkedCategory;
    }

    public void setSampleFileName(String sampleFileName) {
        this.sampleFileName = sampleFileName;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public void setLocalStorageKey(String localStorageKey) {
        this.localStorageKey = localStorageKey;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setArrayStatus(int arrayStatus) {
        this.arrayStatus = arrayStatus;
    }

    public void setVisibilityFlag(int visibilityFlag) {
        this.visibilityFlag = visibilityFlag;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSubtitles(String subtitles) {
        this.subtitles = subtitles;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setVendorFlag(int vendorFlag) {
        this.vendorFlag = vendorFlag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getFileLabel() {
        return fileLabel;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * No setter exists for name. It stays null unless code in the same package assigns the field.
     */
    public String getName() {
        return name;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public int getDuration() {
        return duration;
    }

    public int getAttemptedCount() {
        return attemptedCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getVersion() {
        return version;
    }

    public int getLength() {
        return length;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The cast keeps the low 32 bits of the long id. An id of 4294967297 (2^32 + 1) returns 1, and
     * 2147483648 returns -2147483648.
     */
    public int getId() {
        return (int) id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSubSection() {
        return subSection;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getLanguage() {
        return language;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTags() {
        return tags;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getValidityDays() {
        return validityDays;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getHostName() {
        return hostName;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getCount() {
        return count;
    }

    // Resets the download state of this item to not started.
    public void clearState() {
        // Only state is set to 0. status and downloadState keep their values, and the byte, speed
        // and error fields that resetState clears are untouched.
        this.state = 0;
    }

    /**
     * progress is a String and separate from the int progressPercent. Neither is derived from the
     * other.
     */
    String progress;
    String remoteKey;
    String secretKey;

    public String getProgress() {
        return progress;
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getDate() {
        return date;
    }

    public long getJobId() {
        return jobId;
    }

    public long getUserId() {
        return userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getLink() {
        return link;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public long getContentId() {
        return contentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getStorageId() {
        return storageId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getKey() {
        return key;
    }

    public int getGroup() {
        return group;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public int getSlot() {
        return slot;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getBitrate() {
        return bitrate;
    }

    public int getOrder() {
        return order;
    }

    public int getScale() {
        return scale;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * A further block of package-private fields with defaults. Most have only getters, so they
     * return null or 0 unless same-package code writes them.
     */
    long generalContentId;
    String domain;
    long fileLength;
    String hash;
    String filename;
    String generalContentName;
    String sysGeneralContentId;
    String localUri;
    String modifiedDate;
    int redirects;
    int retryAfter;
    String droCount;
    int completeRows;
    int imageValid;
    int sha256Hash;
    int chainLength;
    long sourceSailsId;
    int totalRows;

    public long getGeneralContentId() {
        return generalContentId;
    }

    public void setGeneralContentId(long generalContentId) {
        this.generalContentId = generalContentId;
    }

    public void setGeneralContentName(String generalContentName) {
        this.generalContentName = generalContentName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** The content type (1 video ... 6 text) as the server sends it; getDownloadIdNumber reads it. */
    public void setDownloadId(String downloadId) {
        // The string is stored as received, with no trimming. Any whitespace or non-numeric text
        // is only handled later, when getDownloadIdNumber parses it.
        this.downloadId = downloadId;
    }

    public String getDomain() {
        return domain;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getHash() {
        return hash;
    }

    public String getFilename() {
        return filename;
    }

    public String getGeneralContentName() {
        return generalContentName;
    }

    public String getSysGeneralContentId() {
        return sysGeneralContentId;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getRedirects() {
        return redirects;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    public String getDroCount() {
        return droCount;
    }

    public int getCompleteRows() {
        return completeRows;
    }

    public int getImageValid() {
        return imageValid;
    }

    public int getSha256Hash() {
        return sha256Hash;
    }

    public int getChainLength() {
        return chainLength;
    }

    public long getSourceSailsId() {
        return sourceSailsId;
    }

    public int getTotalRows() {
        return totalRows;
    }

    String filePath;
    String fileStem;
    String value;
    String documentName;
    String validFrom;
    String validTo;
    String hash1;
    int startIndex;
    int mediaType;
    int endIndex;
    long objectId;

    public String getFilePath() {
        return filePath;
    }

    public String getFileStem() {
        return fileStem;
    }

    public String getValue() {
        return value;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getHash1() {
        return hash1;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public long getObjectId() {
        return objectId;
    }

    /** downloadId read as a whole number (0 when it is not one). */
    public int getDownloadIdNumber() {
        // trim runs before parseInt, so " 42 " gives 42 and "-3" gives -3. Null makes trim throw
        // NullPointerException. An empty string, "4.0" or "3000000000" (above the int range) make
        // parseInt throw NumberFormatException.
        try {
            return Integer.parseInt(downloadId.trim());
        } catch (NullPointerException | NumberFormatException e) {
            // Both caught exceptions end here. A stored "0" also returns 0, so a 0 result cannot
            // tell a bad value from a real zero.
            return 0;
        }
    }

    /**
     * Clears what an earlier run of the transfer left behind (bytes, percent, speed, remaining
     * time and error message), so that the job starts again from zero. Its other fields stay.
     */
    public void resetState() {
        // Only these five fields change. bytesRemaining, averageSpeed and elapsedTime keep their
        // last values, and so does state, which only clearState resets.
        this.bytesDownloaded = 0L;
        this.progressPercent = 0;
        this.downloadSpeed = 0L;
        this.remainingTime = 0L;
        // errorCode, errorCount and retryCount are kept. A caller wanting a fully cleared error
        // state must reset those through their own setters.
        this.errorMessage = null;
    }
}
