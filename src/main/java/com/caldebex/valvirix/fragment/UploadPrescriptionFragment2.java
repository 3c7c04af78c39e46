package com.CaldeBex.Valvirix.fragment;

import android.content.pm.PackageManager;

/** The checkout's prescription upload step: it goes on once storage and camera are granted. */
public class UploadPrescriptionFragment2 extends BaseFragment {

    private boolean permissionsGranted;

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionsGranted = granted;
    }
}
