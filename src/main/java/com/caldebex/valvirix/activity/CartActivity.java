/*
 * Hosts the cart and checkout flow in the shared base layout, starting with CartFragment in the
 * container, and relays system callbacks to whichever fragment is there. Back on the cart root
 * closes the drawer or finishes, while back on a checkout step becomes that step's onRefresh call.
 * Login results go to the static message handler, Play services resolutions are started from this
 * activity, and permission results are sent on by request code to the upload, payment or static
 * permission handler.
 */
package com.CaldeBex.Valvirix.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.CartFragment;
import com.CaldeBex.Valvirix.fragment.CheckoutConfirmFragment;
import com.CaldeBex.Valvirix.fragment.DeliveryMethodFragment;
import com.CaldeBex.Valvirix.fragment.CheckoutPaymentFragment;
import com.CaldeBex.Valvirix.fragment.CheckoutPersonalFragment;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment;
import com.CaldeBex.Valvirix.fragment.CheckoutSuccessFragment;
import com.CaldeBex.Valvirix.fragment.UploadPrescriptionFragment2;
import com.CaldeBex.Valvirix.fragment.LoginDialogFragment;
import com.CaldeBex.Valvirix.fragment.LoginDialogFragment2;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment2;
import com.CaldeBex.Valvirix.listener.MessageDisplay;
import com.CaldeBex.Valvirix.listener.PermissionHandler;
import com.google.android.gms.common.ConnectionResult;

public class CartActivity extends BaseActivity implements LoginDialogFragment.LoginListener,
		LoginDialogFragment2.ResolutionCallback {

	/**
	 * Static, so shared by every instance and kept after the activity is gone; the last setter
	 * call wins. The permission handler is used without a null check, so it must be set before
	 * permission code 4 arrives; a login result with no message handler set is dropped.
	 */
	private static PermissionHandler permissionHandler;
	private static MessageDisplay messageHandler;

	public static void setMessageHandler(MessageDisplay handler) {
		messageHandler = handler;
	}

	public static void setPermissionHandler(PermissionHandler handler) {
		permissionHandler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initViews();
		loadFragment(new CartFragment());
	}

	@Override
	public void onBackPressed() {
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			// The cart is the root screen, so only here does back close the drawer or leave the
			// activity.
			if (currentFragment instanceof CartFragment) {
				if (isDrawerOpen()) {
					toggleDrawer();
				} else {
					finish();
				}
			} else {
				// Every other fragment gets the back press through its own onRefresh instead of
				// the default back-stack pop.
				passBackPressToCurrentFragment(currentFragment);
			}
		} else {
			finish();
		}
	}

	// Lets the visible checkout step handle the back press
	private void passBackPressToCurrentFragment(Fragment currentFragment) {
		// Checks run in order and the first matching type wins; a fragment matching none of them
		// leaves the back press with no effect.
		if (currentFragment instanceof CheckoutConfirmFragment) {
			((CheckoutConfirmFragment) currentFragment).onRefresh();
		} else if (currentFragment instanceof DeliveryMethodFragment) {
			((DeliveryMethodFragment) currentFragment).onRefresh();
		} else if (currentFragment instanceof CheckoutPaymentFragment) {
			((CheckoutPaymentFragment) currentFragment).onRefresh();
		} else if (currentFragment instanceof CheckoutPersonalFragment) {
			((CheckoutPersonalFragment) currentFragment).onRefresh();
		} else if (currentFragment instanceof ShippingAddressFragment) {
			((ShippingAddressFragment) currentFragment).onRefresh();
		} else if (currentFragment instanceof CheckoutSuccessFragment) {
			((CheckoutSuccessFragment) currentFragment).onRefresh();
		} else if (currentFragment instanceof UploadPrescriptionFragment2) {
			((UploadPrescriptionFragment2) currentFragment).onRefresh();
		} else if (currentFragment instanceof ShippingAddressFragment2) {
			((ShippingAddressFragment2) currentFragment).onRefresh();
		} else if (currentFragment instanceof ShippingAddressFragment) {
			((ShippingAddressFragment) currentFragment).onRefresh();
		}
	}

	@Override
	public void onLoginResponse(String result) {
		// Messages are shown through whatever handler was last registered, which may belong to an
		// earlier instance since the field is static.
		if (messageHandler != null) {
			messageHandler.showMessage(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 goes straight to the fragment in the container, which must be a
		// CartFragment at that moment or the cast throws; other codes take the default path.
		if (requestCode == 0) {
			CartFragment fragment = (CartFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
			fragment.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResolutionRequired(ConnectionResult result, int requestCode) {
		try {
			// Starts the Play services resolution UI for the failed connection; its outcome
			// returns through onActivityResult with the same request code. A send failure is only
			// logged.
			result.startResolutionForResult(this, requestCode);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Codes 2 and 6 go to UploadPrescriptionFragment2, 5 to CheckoutPaymentFragment and 4 to
		// the static handler; any other code takes the default handling.
		switch (requestCode) {
		case 2:
			UploadPrescriptionFragment2 uploadPrescriptionFragment2 = (UploadPrescriptionFragment2) getSupportFragmentManager()
					.findFragmentById(R.id.container);
			// The container may be empty, so a null fragment drops the result; a fragment of
			// another type makes the cast throw.
			if (uploadPrescriptionFragment2 != null) {
				uploadPrescriptionFragment2.handlePermissionsResult(
						requestCode, permissions, grantResults);
			}
			break;

		case 4:
			permissionHandler.onPermissionsResult(requestCode, permissions, grantResults);
			break;

		case 5:
			CheckoutPaymentFragment fragment = (CheckoutPaymentFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
			if (fragment != null) {
				fragment.onRequestPermissionsResult(requestCode, permissions,
						grantResults);
			}
			break;

		case 6:
			UploadPrescriptionFragment2 uploadPres2 = (UploadPrescriptionFragment2) getSupportFragmentManager()
					.findFragmentById(R.id.container);
			if (uploadPres2 != null) {
				uploadPres2.handlePermissionsResult(requestCode, permissions,
						grantResults);
			}
			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
