/*
 * Stand-in for ShareSDK (not served): platforms by name.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }
}
