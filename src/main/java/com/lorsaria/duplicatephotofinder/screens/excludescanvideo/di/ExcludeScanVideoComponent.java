/*
 * Declares the single entry point that fills an activity's injected fields.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;

public interface ExcludeScanVideoComponent {
    void inject(ExcludeScanVideoActivity target);
}
