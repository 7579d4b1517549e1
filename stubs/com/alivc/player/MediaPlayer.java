/*
 * Stand-in for the AliVc live player (not served; a native ARM player): its listeners.
 */
package com.alivc.player;

public interface MediaPlayer {
    interface MediaPlayerPreparedListener { void onPrepared(); }
    interface MediaPlayerErrorListener { void onError(int code, String message); }
    interface MediaPlayerInfoListener { void onInfo(int what, int extra); }
}
