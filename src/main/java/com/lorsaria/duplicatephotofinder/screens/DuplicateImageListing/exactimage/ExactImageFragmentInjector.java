/*
 * Static setters that write a view and a presenter into a fragment's public fields;
 * DaggerExactImageFragmentComponent calls them during injection, view first and presenter second.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImagePresenter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageView;

public final class ExactImageFragmentInjector {

    public static void injectPresenter(ExactImageFragment instance, ExactImagePresenter param) {
        instance.presenter = param;
    }

    public static void injectView(ExactImageFragment instance, ExactImageView param) {
        instance.view = param;
    }

}
