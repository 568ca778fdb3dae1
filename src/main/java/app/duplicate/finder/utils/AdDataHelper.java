package app.duplicate.finder.utils;

import android.content.Context;

import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;

import app.photo.finder.utils.AppState;

public class AdDataHelper {

    /**
     * The ad server's last answer as JSON, as BaseActivity.requestAd stored it; null before any.
     */
    public static String getAdData(Context context) {
        return AppPref.getInstance(context).getValue(AppState.adDataFileKey, (String) null);
    }
}
