/*
 * Holds one pending permission request for its activity or fragment in instance fields: the
 * permissions, whether they are necessary, the callback and a Settings flag. requestPermissions
 * fills these fields. onRequestPermissionsResult decides between success, the callback's own
 * handling, the tips dialog and cancelling. A trip to Settings from the dialog is finished in
 * onResume, which checks the permissions again. finish clears the state and makes the single final
 * call to the callback.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions for one activity or fragment. Its owner forwards onRequestPermissionsResult
 * and onResume to it (the base classes do). One request is pending at a time.
 */
public class PermissionUtil {

    /**
     * Every request from this class uses this code, so a new request overwrites the pending one
     * instead of queuing behind it.
     */
    private static final int REQUEST_CODE = 1024;
    private static final String DEFAULT_TIPS = "当前应用缺少必要权限。请单击【确定】按钮前往设置中心进行权限授权。";

    private final Activity mActivity;
    private final Fragment mFragment;
    private PermissionCallback mCallback;
    private String[] mPermissions;
    /**
     * Chooses what happens after a refusal that the callback leaves unhandled: the tips dialog
     * when true, onCancel when false.
     */
    private boolean mNecessary;
    /**
     * Set only by the dialog's 确定 button, so onResume acts only on the way back from Settings.
     */
    private boolean mInSettings;

    public PermissionUtil(Activity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public PermissionUtil(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        requestPermissions(permissions, false, callback);
    }

    /**
     * Asks for the permissions not yet granted; callback.onPermissionGranted runs at once when all
     * are. When some are refused and the callback does not handle it, a necessary request shows
     * the tips dialog and any other ends in onCancel.
     */
    public void requestPermissions(String[] permissions, boolean necessary, PermissionCallback callback) {
        // allGranted returns false when the fragment has no context yet, so that case goes on to a
        // system request.
        if (allGranted(permissions)) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        mPermissions = permissions;
        mNecessary = necessary;
        mCallback = callback;
        // Cleared here so that a Settings flag left from an earlier request cannot finish this one
        // in onResume.
        mInSettings = false;
        if (mFragment != null) {
            // The fragment's own request routes the result to that fragment's
            // onRequestPermissionsResult, which must forward it here.
            mFragment.requestPermissions(permissions, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded before any filtering, so MPermissionUtils requests made from the same screen
        // still get their results.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null callback means nothing is pending, for example after finish, so stray results do
        // nothing.
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        // An empty result, as on an interrupted request, is treated as a refusal.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            finish(true);
        } else if (!mCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (mNecessary) {
                // getContext can be null for a detached fragment, and the dialog builder needs a
                // real context.
                showTipsDialog(getContext());
            } else {
                finish(false);
            }
        }
    }

    /** After a trip to Settings from the tips dialog, reports what the user did there. */
    public void onResume() {
        // Clearing the flag before finish means a second onResume, or one after finish, does
        // nothing.
        if (mInSettings && mCallback != null) {
            mInSettings = false;
            // The saved permissions are checked again, so a user who granted only some of them in
            // Settings still gets onCancel.
            finish(allGranted(mPermissions));
        }
    }

    public void showTipsDialog(Context context) {
        showTipsDialog(context, DEFAULT_TIPS);
    }

    /** Explains the missing permission: 确定 opens the app's Settings page, 取消 gives up. */
    public void showTipsDialog(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(false);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving for Settings so the owner's onResume on return
                        // reports the outcome.
                        mInSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    private void finish(boolean granted) {
        // The callback and permissions are cleared before the call, so the callback can start a
        // new request from inside without its state being wiped.
        PermissionCallback callback = mCallback;
        mCallback = null;
        mPermissions = null;
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onCancel();
        }
    }

    private Context getContext() {
        // For a fragment this is null until it is attached, and allGranted treats a null context
        // as "not granted".
        return mFragment != null ? mFragment.getContext() : mActivity;
    }

    private boolean allGranted(String[] permissions) {
        Context context = getContext();
        if (permissions == null || context == null) {
            return false;
        }
        for (String permission : permissions) {
            // The first permission that is not granted ends the check.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
