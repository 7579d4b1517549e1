/*
 * Stand-in for the AliVc live player (not served; a native ARM player that can't run on the
 * JVM). It decodes nothing: prepareAndPlay reports prepared and the stream counts as playing
 * until stop.
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener onPrepared;
    private MediaPlayerErrorListener onError;
    private String url;
    private boolean playing;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) { onPrepared = l; }
    public void setErrorListener(MediaPlayerErrorListener l) { onError = l; }
    public void setInfoListener(MediaPlayerInfoListener l) { }
    public void enableNativeLog() { }
    public void setVideoSurface(Surface surface) { }
    public void setSurfaceChanged() { }

    public void prepareAndPlay(String url) {
        this.url = url;
        handler.post(() -> {
            if (url == null || url.isEmpty()) {
                if (onError != null) onError.onError(4001, "no stream url");
                return;
            }
            playing = true;
            if (onPrepared != null) onPrepared.onPrepared();
        });
    }

    public void stop() {
        playing = false;
    }

    public void destroy() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }
}
