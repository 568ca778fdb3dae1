/*
 * Wraps two private SharedPreferences files: user_data holds general settings read and written
 * through typed getValue/setValue overloads, and app_hint_data holds boolean hint flags. Instances
 * come from the synchronized getInstance singleton, from injection, or from AppPref_Factory. Each
 * constructor call rebinds the static preference references, while the editors belong to each
 * instance. Every write commits synchronously before returning.
 */
package com.lorsaria.duplicatephotofinder.datalayers.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import javax.inject.Inject;

/**
 * This class is for All Shared Preference Value
 */

public final class AppPref {
    /**
     * Static, so every instance reads through the references set by the most recent constructor
     * call.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences sharedPreferencesHint;
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET_KEY";
    public static final String PREF_NAME = "user_data";
    public static final String PREF_HINT_NAME = "app_hint_data";
    public static final String PREF_MATCHING_LEVEL = "matching_level";
    public static final String IS_SCHEDULE_SCAN = "IS_SCHEDULE_SCAN";
    public static final String SHOW_NON_PERSONALIZE_ADS_KEY = "SHOW_NON_PERSONALIZE_ADS_KEY";
    public static final String EEA_USER_KEY = "EEA_USER";
    private static AppPref instance;
    private SharedPreferences.Editor edit;
    private SharedPreferences.Editor editHint;
    public static final String IS_FROM_PLAY_STORE = "IS_FROM_PLAY_STORE";
    public static final String IS_STATUS_CHANGED = "isStatusChanged";
    public static final String IS_PURCHASE_PENDING = "IS_PURCHASE_PENDING";
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS_KEY";

    /**
     * Usable both by injection and directly; opens both files in MODE_PRIVATE and takes one editor
     * for each.
     */
    @Inject
    public AppPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        sharedPreferencesHint = context.getSharedPreferences(PREF_HINT_NAME, Context.MODE_PRIVATE);
        editHint = sharedPreferencesHint.edit();
    }

    /**
     * Lazy singleton; only the Context passed on the first call is kept, and later arguments are
     * ignored.
     */
    public static synchronized AppPref getInstance(Context context) {
        if (instance == null) {
            instance = new AppPref(context);
        }

        return instance;
    }

    /**
     * Clears only user_data; hint flags in app_hint_data survive.
     */
    public void clear() {
        edit.clear().commit();
    }

    public boolean getHintValue(String key, boolean defaultValue) {
        return sharedPreferencesHint.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    /**
     * The overload is picked by the static type of the default: getValue(k, 0) reads an int,
     * getValue(k, 0L) reads a long and getValue(k, 0f) reads a float. Reading a key that was
     * stored under a different type throws ClassCastException.
     */
    public float getValue(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public int getValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setHintValue(String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its success result is
        // discarded.
        editHint.putBoolean(key, value).commit();
    }

    public void setStringSet(String key, Set<String> value) {
        edit.putStringSet(key, value).commit();
    }

    public void setValue(String key, float value) {
        edit.putFloat(key, value).commit();
    }

    public void setValue(String key, int value) {
        edit.putInt(key, value).commit();
    }

    public void setValue(String key, long value) {
        edit.putLong(key, value).commit();
    }

    public void setValue(String key, String value) {
        edit.putString(key, value).commit();
    }

    public void setValue(String key, boolean value) {
        edit.putBoolean(key, value).commit();
    }
}
