/*
 * Declares the one injection entry point that fills ExactImageFragment's view and presenter
 * fields.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.ExactImageFragment;

public interface ExactImageFragmentComponent {

    void inject(ExactImageFragment exactImageFragment);
}
