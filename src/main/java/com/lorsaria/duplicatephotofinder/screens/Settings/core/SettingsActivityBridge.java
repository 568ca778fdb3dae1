package com.lorsaria.duplicatephotofinder.screens.Settings.core;

import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;

/**
 * Holds the activity for the presenter, which opens screens and dialogs through it.
 */
public class SettingsActivityBridge {
    private SettingsActivity activity;

    public SettingsActivityBridge(SettingsActivity activity) {
        this.activity = activity;
    }

    public SettingsActivity getActivity() {
        return activity;
    }
}
