/*
 * Shows AccountFragment in the base layout; back on it closes the drawer or finishes, while back
 * on a rewards or password screen is turned into that fragment's onRefresh call.
 */
package com.CaldeBex.Valvirix.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.AccountFragment;
import com.CaldeBex.Valvirix.fragment.ChangePasswordFragment3;
import com.CaldeBex.Valvirix.fragment.RewardPointsFragment;

public class MyAccountActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initViews();
		loadFragment(new AccountFragment());
	}
	@Override
	public void onBackPressed() {
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof AccountFragment) {
				if (isDrawerOpen()) {
					toggleDrawer();
				} else {
					finish();
				}
			}else {
				passBackPressToCurrentFragment(currentFragment);
			}
		} else {
			finish();
		}
	}
	
	/**
	 * Only RewardPointsFragment and ChangePasswordFragment3 are handled; back on any other
	 * fragment has no effect.
	 */
	private void passBackPressToCurrentFragment(Fragment currentFragment) {
		if(currentFragment instanceof RewardPointsFragment){
			((RewardPointsFragment) currentFragment).onRefresh();
		}
		else if (currentFragment instanceof ChangePasswordFragment3) {
			((ChangePasswordFragment3) currentFragment).onRefresh();
		}
	}
}
