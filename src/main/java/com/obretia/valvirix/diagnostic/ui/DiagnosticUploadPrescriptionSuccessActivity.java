/*
 * Shows the result of a prescription upload. It parses the JSON "response" extra with Gson into
 * DiagnosticUploadPrescriptionResult and fills the message, the sub text and the collapsing
 * toolbar title from it. The done button and the toolbar home item both finish the activity.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseWebViewActivity;
import com.obretia.valvirix.diagnostic.model.DiagnosticUploadPrescriptionResult;


import og.UploadSuccessBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticUploadPrescriptionSuccessActivity extends BaseWebViewActivity {

    private UploadSuccessBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostics_attach_prescription_success);
        // Fails at once with an exception if setContentView returned null, before the cast and
        // toolbar setup use the binding.
        Intrinsics.checkNotNullExpressionValue(binding,"setContentView(this, R.layout.activity_diagnostics_attach_prescription_success)");
        // The cast holds only while this layout generates an UploadSuccessBinding.
        mBinding = (UploadSuccessBinding) binding;
        setupToolbar(mBinding.toolbarLayout.toolbar);
        bindResponse(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item,"item");
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * When the extra is missing or the JSON parses to null, the texts and title keep their layout
     * defaults. The done listener is attached in every case.
     */
    private final void bindResponse(Intent intent) {
        if (intent != null && intent.hasExtra("response")) {
            String json = intent.getStringExtra("response");
            DiagnosticUploadPrescriptionResult uploadPrescriptionResult = new Gson().fromJson(json, DiagnosticUploadPrescriptionResult.class);
            if (uploadPrescriptionResult != null) {
                mBinding.messageText.setText(uploadPrescriptionResult.getMessage());
                mBinding.subText.setText(uploadPrescriptionResult.getSub());
                setupCollapsingToolbar(mBinding.toolbarLayout.collapsingToolbar, uploadPrescriptionResult.getHeader());
            }
        }
        mBinding.doneButton.setOnClickListener(view -> onDoneClicked(DiagnosticUploadPrescriptionSuccessActivity.this, view));
    }

    /**
     * Static helper that takes the activity explicitly and only finishes it; the view argument is
     * unused.
     */
    private static final void onDoneClicked(DiagnosticUploadPrescriptionSuccessActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity,"this$0");
        activity.finish();
    }
}
