/*
 * Injection contract for the fragment, called from its onCreateView.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.DuplicateVideoListFragment;

public interface DuplicateVideoListComponent {
    void inject(DuplicateVideoListFragment fragment);
}
