/*
 * Shows a CartWebPageFragment in the shared drawer layout. Back closes an open drawer, otherwise
 * finishes the activity, and does nothing while some other fragment type is on top.
 */
package com.CaldeBex.Valvirix.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.CartWebPageFragment;

public class ShowWebViewActivity extends BaseActivity{

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // With an empty back stack getCurrentFragment is null, so the activity finishes.
        if (fragment != null) {
            if (fragment instanceof CartWebPageFragment) {
                if (isDrawerOpen()) {
                    toggleDrawer();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        initViews();
        showFragment(new CartWebPageFragment());
    }
}
