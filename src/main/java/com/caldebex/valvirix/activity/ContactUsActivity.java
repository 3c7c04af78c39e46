/*
 * Shows ContactUsFragment in the base layout; back closes an open drawer first, then finishes, and
 * back with any other fragment on top has no effect.
 */
package com.CaldeBex.Valvirix.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.ContactUsFragment;

public class ContactUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initViews();
		loadFragment(new ContactUsFragment());
	}
	@Override
	public void onBackPressed() {
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof ContactUsFragment) {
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
}
