/*
 * Lets the presenter leave the screen without holding the activity itself: openPreview forwards
 * the chosen image to the activity, which starts the preview screen.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core;

import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;

public class ExcludeScanNavigator {
    private ExcludeScanActivity activity;

    public ExcludeScanNavigator(ExcludeScanActivity activity) {
        this.activity = activity;
    }

    public ExcludeScanActivity getActivity() {
        return activity;
    }

    public void openPreview(ImageDetails imageDetails) {
        activity.openPreview(imageDetails);
    }
}
