/*
 * Stand-in for ShareSDK (not served): a share platform. There is no social client here, so a
 * share is only logged and reported complete to the listener.
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    public static class ShareParams {
        String text, imageUrl, title, url, titleUrl;
        int shareType;

        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setUrl(String url) { this.url = url; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    }

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always true here; ShareSDK checks that the client app is installed.
     */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only logs and reports onComplete; ShareSDK actually sends the share.
     */
    public void share(ShareParams params) {
        Log.i("ShareSDK", name + ": " + params.title + " " + params.url);
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
    }
}
