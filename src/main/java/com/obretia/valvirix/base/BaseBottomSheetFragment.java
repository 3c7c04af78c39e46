/*
 * A bottom sheet that uses a custom sheet theme and can show one blocking progress dialog.
 * showProgress builds that dialog only when none exists, dismissProgress closes it and clears the
 * field, and onDestroy calls dismissProgress.
 */
package com.obretia.valvirix.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    protected Dialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the sheet's dialog is built, so that the dialog
        // uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public void showProgress(Context context) {
        try {
            if (progressDialog == null) {
                progressDialog = new Dialog(context, R.style.CustomProgressTheme);
                progressDialog.setContentView(R.layout.custom_progress);

                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is cleared even when dismiss throws, so a later showProgress builds a new
        // dialog.
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }
}
