/*
 * Shows MyDetailsFragment in the base layout; back on it closes the drawer or finishes, while back
 * on either shipping address screen is turned into that fragment's onRefresh call.
 */
package com.CaldeBex.Valvirix.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.MyDetailsFragment;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment2;

public class MyDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initViews();
		loadFragment(new MyDetailsFragment());
	}

	@Override
	public void onBackPressed() {
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof MyDetailsFragment) {
				if (isDrawerOpen()) {
					toggleDrawer();
				} else {
					finish();
				}
			} 
			else {
				passBackPressToCurrentFragment(currentFragment);
			}
		} 
		else {
			finish();
		}
	}

	/**
	 * ShippingAddressFragment2 is checked first, then ShippingAddressFragment; back on any other
	 * fragment has no effect.
	 */
	private void passBackPressToCurrentFragment(Fragment currentFragment) {
		if(currentFragment instanceof ShippingAddressFragment2){
			((ShippingAddressFragment2) currentFragment).onRefresh();
		}
		else if (currentFragment instanceof ShippingAddressFragment) {
			((ShippingAddressFragment) currentFragment).onRefresh();
		}
	}
}
