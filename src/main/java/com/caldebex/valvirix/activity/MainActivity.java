/*
 * Home screen host: shows HomeFragment in the base layout and forwards login results, request code
 * 0 activity results, Play services resolutions and permission code 4 to their handlers.
 */
package com.CaldeBex.Valvirix.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.HomeFragment;
import com.CaldeBex.Valvirix.fragment.LoginDialogFragment;
import com.CaldeBex.Valvirix.fragment.LoginDialogFragment2;
import com.CaldeBex.Valvirix.listener.MessageDisplay;
import com.CaldeBex.Valvirix.listener.PermissionHandler;
import com.google.android.gms.common.ConnectionResult;

public class MainActivity extends BaseActivity implements LoginDialogFragment.LoginListener,
		LoginDialogFragment2.ResolutionCallback {

	/**
	 * Static, so shared by every instance and kept after the activity is gone. The permission
	 * handler is used without a null check, so it must be set before permission code 4 arrives; a
	 * login result with no message handler set is dropped.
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
		loadFragment(new HomeFragment());
	}

	@Override
	public void onBackPressed() {
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			// Back with any other fragment on top is ignored here, since no branch handles it.
			if (currentFragment instanceof HomeFragment) {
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
	public void onLoginResponse(String result) {
		if (messageHandler != null) {
			messageHandler.showMessage(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 goes straight to the fragment in the container, which must be a
		// HomeFragment at that moment or the cast throws; other codes take the default path.
		if (requestCode == 0) {
			HomeFragment fragment = (HomeFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
			fragment.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResolutionRequired(ConnectionResult result, int requestCode) {
		// Starts the resolution UI for the failed connection; its outcome returns through
		// onActivityResult with the same request code. A send failure is only logged.
		try {
			result.startResolutionForResult(this, requestCode);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only code 4 is handled here, by the static handler, which must already be set; every
		// other code goes to the default handling.
		switch (requestCode) {
		case 4:
			permissionHandler.onPermissionsResult(requestCode, permissions, grantResults);
			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}
}
