package com.CaldeBex.Valvirix.listener;

/** Receives the result of a permission request that its screen forwards. */
public interface PermissionHandler {
    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
