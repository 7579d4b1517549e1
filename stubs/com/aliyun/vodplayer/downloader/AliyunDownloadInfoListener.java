/*
 * Stand-in for the Aliyun VOD downloader (not served): what a download reports.
 */
package com.aliyun.vodplayer.downloader;

import java.util.List;

public interface AliyunDownloadInfoListener {
    void onPrepared(List<AliyunDownloadMediaInfo> list);
    void onStart(AliyunDownloadMediaInfo info);
    void onProgress(AliyunDownloadMediaInfo info, int percent);
    void onStop(AliyunDownloadMediaInfo info);
    void onCompletion(AliyunDownloadMediaInfo info);
    void onError(AliyunDownloadMediaInfo info, int code, String message, String requestId);
    void onWait(AliyunDownloadMediaInfo info);
    void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index);
}
