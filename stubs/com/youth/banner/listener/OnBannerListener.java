/*
 * Stand-in for youth Banner (not served): the tap listener.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
