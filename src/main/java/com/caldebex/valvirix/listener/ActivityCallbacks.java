package com.CaldeBex.Valvirix.listener;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;

/** What a hosted fragment may ask of the older screens' host (BaseActivity). */
public interface ActivityCallbacks {
    void showFragment(Fragment fragment);

    void startResolution(ConnectionResult connectionResult, int request);

    void toggleDrawer();

    boolean isDrawerOpen();
}
