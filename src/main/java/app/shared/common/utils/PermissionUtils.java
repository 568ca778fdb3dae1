package app.shared.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorsaria.duplicatephotofinder.R;

/**
 * Runtime permission checks and requests, and the one rationale dialog that may be shown.
 */
public class PermissionUtils {

    private static AlertDialog rationaleDialog;

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when the system would still show its prompt for one of the permissions; false once the
     * user has refused it for good, when only the app's settings can grant it.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Not cancelable: only one of its two buttons closes it, and each calls its listener.
     */
    public static void showRationaleDialog(Activity activity, String title, String message,
                                           View.OnClickListener allowListener,
                                           View.OnClickListener denyListener) {
        rationaleDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.allow, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        AlertDialog dialog = rationaleDialog;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            dialog.dismiss();
            allowListener.onClick(view);
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
            dialog.dismiss();
            denyListener.onClick(view);
        });
    }

    public static void resetPermissionCheck() {
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
        }
        rationaleDialog = null;
    }
}
