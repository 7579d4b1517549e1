/*
 * Stand-in for the Aliyun VOD downloader (not served). Preparing a play auth reports one media
 * for its vid; starting it fetches the video's bytes from the stand-in backend
 * ({teacher.api}video/{vid}/download; its cover is {teacher.api}images/{vid}.png) on a worker thread and writes them to the save path,
 * reporting start, progress and completion (or an error) on the main thread.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliyunDownloadInfoListener listener;

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager();
        return instance;
    }

    /**
     * Ignores the callback; the Aliyun SDK uses it to refresh an expired play auth.
     */
    public void setRefreshAuthCallBack(AliyunRefreshPlayAuthCallback callback) {
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one media with only vid and cover set, locally, instead of asking Aliyun VOD for the
     * video's tracks.
     */
    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(auth.getVid());
        info.setCoverUrl(System.getProperty("teacher.api", "https://mobapi.example/api/v1.0/") + "images/" + auth.getVid() + ".png");
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        handler.post(() -> {
            if (listener != null) listener.onPrepared(Collections.singletonList(info));
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadInfoListener l = listener;
        new Thread(() -> {
            info.setStatus(AliyunDownloadMediaInfo.Status.Start);
            handler.post(() -> l.onStart(info));
            try {
                URL url = new URL(System.getProperty("teacher.api", "https://mobapi.example/api/v1.0/") + "video/" + info.getVid() + "/download");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() != 200) throw new java.io.IOException("HTTP " + connection.getResponseCode());
                int length = connection.getContentLength();
                info.setSize(length);
                File file = new File(info.getSavePath());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = length > 0 ? done * 100 / length : 0;
                        info.setProgress(percent);
                        handler.post(() -> l.onProgress(info, percent));
                    }
                }
                info.setProgress(100);
                info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                handler.post(() -> l.onCompletion(info));
            } catch (Exception e) {
                info.setStatus(AliyunDownloadMediaInfo.Status.Error);
                handler.post(() -> l.onError(info, 1, String.valueOf(e.getMessage()), ""));
            }
        }).start();
    }
}
