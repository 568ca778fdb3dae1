/*
 * Relays preview screen lifecycle events to the screen view, and disposes the subscription
 * container when the screen is destroyed. onCreate triggers the view's setup, which reads the
 * intent and builds the pager.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.core;

import android.os.Bundle;
import io.reactivex.disposables.CompositeDisposable;

public class PreviewPresenter {
    private CompositeDisposable disposable;
    private PreviewScreenView screenView;

    public PreviewPresenter(PreviewActivityHolder model, PreviewScreenView screenView, CompositeDisposable disposable) {
        this.screenView = screenView;
        this.disposable = disposable;
    }

    public void onCreate() {
        screenView.setup();
    }

    public void onResume() {

    }

    /**
     * The disposed check makes repeated destroy calls harmless, and a null container is skipped.
     */
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void onRestoreState(Bundle state) {
        screenView.restoreState(state);
    }

}
