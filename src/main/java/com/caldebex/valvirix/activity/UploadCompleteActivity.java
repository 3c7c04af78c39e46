/*
 * Runs the prescription upload flow in the shared drawer layout, starting with
 * UploadPrescriptionFragment. On that first screen, back closes an open drawer or finishes the
 * activity. On any other top fragment, back does not navigate; it only asks the shipping-address
 * and personal checkout fragments to refresh. Permission results for request codes 6 and 2 are
 * handed to the fragment in the container.
 */
package com.CaldeBex.Valvirix.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.CheckoutPersonalFragment;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment;
import com.CaldeBex.Valvirix.fragment.ShippingAddressFragment2;
import com.CaldeBex.Valvirix.fragment.UploadPrescriptionFragment;

public class UploadCompleteActivity extends BaseActivity {


    private void refreshFragment(Fragment fragment){
        // ShippingAddressFragment2 is checked first; fragments of other types are left alone, so
        // back has no effect on them.
        if (fragment instanceof ShippingAddressFragment2) {
            ((ShippingAddressFragment2) fragment).onRefresh();
        } else if (fragment instanceof ShippingAddressFragment) {
            ((ShippingAddressFragment) fragment).onRefresh();
        }else if(fragment instanceof CheckoutPersonalFragment){
            ((CheckoutPersonalFragment) fragment).onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof UploadPrescriptionFragment) {
                if (isDrawerOpen()) {
                    toggleDrawer();
                } else {
                    finish();
                }
            }else{
                // Nothing is popped here; the fragment stays on top and only reloads.
                refreshFragment(fragment);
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
        showFragment(new UploadPrescriptionFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 6: {
                // Casts whatever fragment sits in R.id.container, so these codes assume
                // UploadPrescriptionFragment is still shown there.
                UploadPrescriptionFragment fragment = (UploadPrescriptionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
            case 2: {
                UploadPrescriptionFragment fragment = (UploadPrescriptionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
            default: {
                // All other request codes go to the superclass handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
    }

}
