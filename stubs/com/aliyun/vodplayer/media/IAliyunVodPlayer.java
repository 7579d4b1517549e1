/*
 * Stand-in for the Aliyun VOD player (not served; a native ARM player): its listeners.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnPreparedListener { void onPrepared(); }
    interface OnErrorListener { void onError(int errorCode, int errorEvent, String msg); }
    interface OnFirstFrameStartListener { void onFirstFrameStart(); }
    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);
        void onChangeQualityFail(int code, String msg);
    }
    interface OnCompletionListener { void onCompletion(); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnInfoListener { void onInfo(int what, int extra); }
}
