/*
 * Requests runtime permissions keyed by request code, keeping one listener per code in a static
 * map until the system reports back. If everything is already granted, the listener fires at once
 * and nothing is stored. onRequestPermissionsResult takes the listener out of the map before
 * calling it, so each request answers once. showTipsDialog offers a way into the app's system
 * Settings page.
 */
package com.ixsara.besthouse.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * One-shot permission requests by request code. The activity's onRequestPermissionsResult must
 * reach onRequestPermissionsResult here (PermissionUtil forwards it for the base activities).
 */
public class MPermissionUtils {

    /**
     * Static and keyed by request code, so a second request with the same code replaces the first
     * listener. A stored listener stays here until its result arrives.
     */
    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** Calls onPermissionGranted at once when all are granted, else asks the system first. */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        // An empty permissions array leaves granted true, so the listener is called at once.
        boolean granted = true;
        for (String permission : permissions) {
            // The &= goes through every permission without stopping early. One denial is enough to
            // make the whole request go to the system.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
            return;
        }
        // Stored before the system call, so the listener is already in place when the result comes
        // back.
        sListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        // A code with no stored listener, such as PermissionUtil's own, is ignored here.
        if (listener == null) {
            return;
        }
        // Removed before the callback, so a repeat result for this code is ignored. The callback
        // can also reuse the same code for a new request.
        sListeners.remove(requestCode);
        // An empty result array, which the system sends when the request is interrupted, counts as
        // a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /** Explains that a permission is missing; 确定 opens the app's Settings page. */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page, where the user can grant the permission
                        // by hand. Nothing here calls the listener again afterward.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
