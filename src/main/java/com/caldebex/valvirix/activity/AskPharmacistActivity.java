package com.CaldeBex.Valvirix.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.AskPharmacistFragment;

public class AskPharmacistActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initViews();
		loadFragment(new AskPharmacistFragment());
	}
	@Override
	public void onBackPressed() {
		// Back on the root fragment closes an open drawer first and only then finishes. Any other
		// fragment on top is passed to the default back handling.
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof AskPharmacistFragment) {
				if (isDrawerOpen()) {
					toggleDrawer();
				} else {
					finish();
				}
			} else {
				super.onBackPressed();
			}
		} else {
			finish();
		}
	}
}
