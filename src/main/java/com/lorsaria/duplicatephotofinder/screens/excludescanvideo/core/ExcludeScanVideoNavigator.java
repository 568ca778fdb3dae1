/*
 * Keeps the activity it was built with and forwards preview requests to it, so the presenter can
 * open the preview screen without holding the activity itself.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core;

import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;

public class ExcludeScanVideoNavigator {
    public ExcludeScanVideoActivity getActivity() {
        return activity;
    }

    private ExcludeScanVideoActivity activity;

    public ExcludeScanVideoNavigator(ExcludeScanVideoActivity target) {
        this.activity = target;
    }

    public void openPreview(ImageDetails imageDetails) {
        activity.openPreview(imageDetails);
    }
}
