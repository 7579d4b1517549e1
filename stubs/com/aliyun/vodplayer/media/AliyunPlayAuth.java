/*
 * Stand-in for the Aliyun VOD player (not served; a native ARM player): a video id with its
 * play auth.
 */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String vid, playAuth, quality, format, title;

    public String getVid() { return vid; }
    public String getPlayAuth() { return playAuth; }
    public String getQuality() { return quality; }
    public String getTitle() { return title; }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) { auth.vid = vid; }
        public void setPlayAuth(String playAuth) { auth.playAuth = playAuth; }
        public void setQuality(String quality) { auth.quality = quality; }
        public void setFormat(String format) { auth.format = format; }
        public void setTitle(String title) { auth.title = title; }

        public AliyunPlayAuth build() {
            return auth;
        }
    }
}
