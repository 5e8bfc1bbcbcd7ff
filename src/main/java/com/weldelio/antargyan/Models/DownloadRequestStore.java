package com.weldelio.antargyan.Models;

/**
 * A download request of a content list.
 */
public class DownloadRequestStore {
    String title;
    long id;
    long sectionId;
    long typeId;
    String subSection;
    String fileUrl;
    String paId;
    String remoteUrl;
    String remotePaId;
    int size;
    int order;
    int status;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setSubSection(String subSection) {
        this.subSection = subSection;
    }

    public String getSubSection() {
        return subSection;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setPaId(String paId) {
        this.paId = paId;
    }

    public String getPaId() {
        return paId;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemotePaId(String remotePaId) {
        this.remotePaId = remotePaId;
    }

    public String getRemotePaId() {
        return remotePaId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
