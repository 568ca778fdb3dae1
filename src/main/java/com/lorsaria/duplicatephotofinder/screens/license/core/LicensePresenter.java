/*
 * Wires up the license screen when started. It subscribes to the view's home-click events and
 * closes the activity through the navigator when the home id arrives. It then installs the view's
 * toolbar as the activity's action bar, with a back icon and the license title.
 */
package com.lorsaria.duplicatephotofinder.screens.license.core;

import com.lorsaria.duplicatephotofinder.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LicensePresenter {
    private LicenseNavigator navigator;
    private LicenseScreenView view;
    private CompositeDisposable disposables;

    public LicensePresenter(LicenseNavigator navigator, LicenseScreenView view, CompositeDisposable disposables) {
        this.navigator = navigator;
        this.view = view;
        this.disposables = disposables;
    }

    private Disposable subscribeHomeClicks() {
        return view.observeHomeClicks().subscribe(integer -> {
            // The view only emits this id, but other values are ignored, so extra events added
            // later cannot close the screen by accident.
            if (integer == android.R.id.home) {
                navigator.finish();
            }
        });
    }

    private void setupToolbar() {
        view.tbMain.setNavigationIcon(R.drawable.ic_back);
        // setSupportActionBar must come before the getSupportActionBar calls below; otherwise they
        // would act on a different action bar or get null.
        navigator.getActivity().setSupportActionBar(view.tbMain);
        view.tvToolbarTitle.setText(navigator.getActivity().getString(R.string.license_credits));
        if (navigator.getActivity().getSupportActionBar() != null) {
            navigator.getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            navigator.getActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * Call once after injection. Each call adds another subscription, and home clicks would then
     * call finish more than once.
     */
    public void start() {
        disposables.add(subscribeHomeClicks());
        setupToolbar();
    }
}
