/*
 * A fragment base for screens backed by a BaseViewModel. bindRetryButtons connects both retry
 * buttons to the view model's retry. setLoading blocks touches on the host window while loading.
 * The progress methods keep at most one blocking dialog, which onDestroy dismisses.
 */
package com.obretia.valvirix.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import common.BaseViewModel;

public abstract class BaseViewModelFragment<VM extends BaseViewModel> extends BaseFragment {

    protected Dialog progressDialog = null;

    /**
     * The view must contain both btn_api_retry and btn_network_reload, since a missing one is null
     * and the call then fails.
     */
    public <T extends BaseViewModel> void bindRetryButtons(T viewModel, View view) {
        view.findViewById(R.id.btn_api_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.retry();
            }
        });

        view.findViewById(R.id.btn_network_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.retry();
            }
        });
    }

    public void setLoading(boolean loading, ProgressBar progressBar) {
        // While the fragment is detached there is no activity, and the call does nothing, not even
        // to the progress bar.
        if (getActivity() != null) {
            if (loading) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showProgress(Context context) {
        try {
            // A second call while the dialog exists does nothing, so only one progress dialog is
            // ever shown.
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
        // The field is cleared even when dismiss throws, so a later showProgress builds a fresh
        // dialog.
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        // Dismisses the progress before the fragment is destroyed, so no dialog is left on screen
        // after it.
        dismissProgress();
        super.onDestroy();
    }
}
