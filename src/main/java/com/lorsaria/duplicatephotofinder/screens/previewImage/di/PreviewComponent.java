/*
 * Declares the one method that injects a PreviewActivity's fields; DaggerPreviewComponent
 * implements it.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

public interface PreviewComponent {

    void inject(PreviewActivity activity);
}
