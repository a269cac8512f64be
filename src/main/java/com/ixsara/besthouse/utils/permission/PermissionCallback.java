package com.ixsara.besthouse.utils.permission;

/**
 * The outcome of a PermissionUtil request.
 */
public interface PermissionCallback {
    /** Every permission asked for is granted (at once, after the system dialog or after Settings). */
    void onPermissionGranted();

    /**
     * Some were refused in the system dialog. Return true when handled here (typically by
     * PermissionUtil.showTipsDialog); false lets PermissionUtil decide (see requestPermissions).
     */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** The user gave up: cancelled the tips dialog, or came back from Settings without them. */
    void onCancel();
}
