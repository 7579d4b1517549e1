/*
 * Stand-in for the Aliyun VOD player (not served; a native ARM player that can't run on the
 * JVM). It decodes nothing: preparing reports prepared, start reports the first frame, the
 * position moves on with the main looper's clock, and pause, seek, replay, quality change, stop
 * and release act on that state; reaching the end reports completion. Every video lasts DURATION.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    public static final long DURATION = 60000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;
    private OnFirstFrameStartListener onFirstFrame;
    private OnChangeQualityListener onChangeQuality;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnInfoListener onInfo;
    private AliyunPlayAuth auth;
    private boolean prepared, playing, firstFrame;
    private long position, startedAt;
    private final Runnable end = () -> {
        position = DURATION;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion();
    };

    public AliyunVodPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    public void setOnErrorListener(OnErrorListener l) { onError = l; }
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) { onFirstFrame = l; }
    public void setOnChangeQualityListener(OnChangeQualityListener l) { onChangeQuality = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
    public void setPlayingCache(boolean enable, String dir, int maxSeconds, long maxMB) { }
    public void enableNativeLog() { }
    /**
     * Ignores the holder, so nothing is drawn, whereas the real player renders the video into that
     * surface.
     */
    public void setDisplay(SurfaceHolder holder) { }
    public void surfaceChanged() { }

    public void prepareAsync(AliyunPlayAuth auth) {
        this.auth = auth;
        stop();
        handler.post(() -> {
            if (auth.getPlayAuth() == null || auth.getPlayAuth().isEmpty()) {
                if (onError != null) onError.onError(4001, 0, "play auth is empty");
                return;
            }
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared();
        });
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= DURATION) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, DURATION - position);
        if (!firstFrame) {
            firstFrame = true;
            handler.post(() -> {
                if (onFirstFrame != null) onFirstFrame.onFirstFrameStart();
            });
        }
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    public void stop() {
        pause();
        position = 0;
        firstFrame = false;
        prepared = false;
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    public void replay() {
        pause();
        position = 0;
        firstFrame = false;
        prepared = auth != null;
        start();
    }

    public void seekTo(int to) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(to, DURATION));
        if (wasPlaying) start();
        handler.post(() -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
    }

    /**
     * Reports success for any quality, even before preparing, and changes nothing else; the real
     * player switches the stream and can report onChangeQualityFail.
     */
    public void changeQuality(String quality) {
        handler.post(() -> {
            if (onChangeQuality != null) onChangeQuality.onChangeQualitySuccess(quality);
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    /**
     * Claims the whole video is buffered once prepared; the real player reports how far it has
     * actually buffered.
     */
    public int getBufferingPosition() {
        return prepared ? (int) DURATION : 0;
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }
}
