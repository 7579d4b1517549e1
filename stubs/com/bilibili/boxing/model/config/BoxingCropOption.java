/*
 * Stand-in for bilibili Boxing (not served): where the cropped image goes.
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

public class BoxingCropOption implements Serializable {
    private final String destination;

    public BoxingCropOption(Uri destination) {
        this.destination = destination.toString();
    }

    public Uri getDestination() {
        return Uri.parse(destination);
    }
}
