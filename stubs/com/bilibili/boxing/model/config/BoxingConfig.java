/*
 * Stand-in for bilibili Boxing (not served): what the picker is asked for.
 */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode { SINGLE_IMG }

    private BoxingCropOption cropOption;

    public BoxingConfig(Mode mode) {
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        return this;
    }

    /**
     * Ignored here; real Boxing adds a camera entry.
     */
    public BoxingConfig needCamera(int res) {
        return this;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }
}
