package com.telvovex.sdk.common.download.model;

/**
 * 一个下载请求
 */
public class DownloadRequest {
    private String url;
    private String title;
    private String description;
    private boolean notificationVisible;
    private boolean allowedOverMetered;
    private boolean allowedOverRoaming;
    private boolean resumable;
    private String directory;
    private String fileName;
    private String expectedMd5;
    private String filePath;
    private long downloadId;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final boolean isNotificationVisible() {
        return notificationVisible;
    }

    public final void setNotificationVisible(boolean notificationVisible) {
        this.notificationVisible = notificationVisible;
    }

    public final void setShowNotification(boolean showNotification) {
        setNotificationVisible(showNotification);
    }

    public final boolean isAllowedOverMetered() {
        return allowedOverMetered;
    }

    public final void setAllowedOverMetered(boolean allowedOverMetered) {
        this.allowedOverMetered = allowedOverMetered;
    }

    public final void setAllowMetered(boolean allowMetered) {
        setAllowedOverMetered(allowMetered);
    }

    public final boolean isAllowedOverRoaming() {
        return allowedOverRoaming;
    }

    public final void setAllowedOverRoaming(boolean allowedOverRoaming) {
        this.allowedOverRoaming = allowedOverRoaming;
    }

    public final void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public final String getDirectory() {
        return directory;
    }

    public final void setDirectory(String directory) {
        this.directory = directory;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getExpectedMd5() {
        return expectedMd5;
    }

    public final void setExpectedMd5(String expectedMd5) {
        this.expectedMd5 = expectedMd5;
    }

    public final void setMd5(String md5) {
        setExpectedMd5(md5);
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final long getDownloadId() {
        return downloadId;
    }

    public final void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /** 系统为本请求分配的下载 id（请求已由 DownloadManager2 入队） */
    public final long enqueue() {
        return downloadId;
    }
}
