/*
 * Static setters that write a screen view and presenter straight into PreviewActivity's
 * package-visible fields; DaggerPreviewComponent calls both during injection.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage;

import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewPresenter;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewScreenView;

public final class PreviewActivityMembersInjector {

    public static void injectScreenView(final PreviewActivity activity,
                                        final PreviewScreenView screenView) {
        activity.screenView = screenView;
    }

    public static void injectPresenter(final PreviewActivity activity, final PreviewPresenter presenter) {
        activity.presenter = presenter;
    }
}
