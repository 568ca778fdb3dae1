/*
 * Static setters that assign the fragment's two injected fields; the component calls
 * injectVideoView before injectPresenter for each fragment it injects.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoView;

public final class DuplicateVideoListFragmentMembers {
  public static void injectPresenter(DuplicateVideoListFragment instance, ExactVideoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectVideoView(DuplicateVideoListFragment instance, ExactVideoView videoView) {
    instance.videoView = videoView;
  }

}
