package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;

/**
 * Component that injects the settings screen.
 */
public interface SettingsComponent {

	/**
	 * Inject class fields.
	 *
	 * @param activity the activity.
	 */
	void inject(SettingsActivity activity);
}
