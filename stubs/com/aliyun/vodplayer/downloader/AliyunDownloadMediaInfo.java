/*
 * Stand-in for the Aliyun VOD downloader (not served): one download.
 */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    public enum Status { Idle, Prepare, Wait, Start, Stop, Complete, Error }

    private String vid, title, savePath, coverUrl;
    private int size, progress;
    private Status status = Status.Idle;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public String getCoverUrl() { return coverUrl; }
    void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public int getSize() { return size; }
    void setSize(int size) { this.size = size; }
    public int getProgress() { return progress; }
    void setProgress(int progress) { this.progress = progress; }
    public Status getStatus() { return status; }
    void setStatus(Status status) { this.status = status; }
}
