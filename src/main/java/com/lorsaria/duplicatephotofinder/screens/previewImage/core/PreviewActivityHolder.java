/*
 * Holds one preview activity reference, set once when the holder is constructed.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.core;

import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

public class PreviewActivityHolder {
    private PreviewActivity activity;

    public PreviewActivityHolder(PreviewActivity activity) {
        this.activity = activity;
    }

}
