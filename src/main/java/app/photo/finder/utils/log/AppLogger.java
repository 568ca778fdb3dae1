package app.photo.finder.utils.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
