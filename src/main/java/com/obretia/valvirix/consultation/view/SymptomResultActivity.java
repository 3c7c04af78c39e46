/*
 * Shows the result of a symptom check form and lets the user download a document from it. onCreate
 * binds the layout and styles the collapsing toolbar. It then calls initViewModel, which puts the
 * serialized form response from the launching intent into the view model before calling init. The
 * view model calls back onDocumentUrlSelected with a URL, which is kept in documentUrl. The
 * download starts at once on Android 10 and later, or when both storage permissions are held.
 * Otherwise storage permission is requested with code 206, and onRequestPermissionsResult restarts
 * the download from the stored URL.
 */
package com.obretia.valvirix.consultation.view;

import model.CovidFormResponse;

import base.BaseActivity3;
import base.FontUtils;

import viewmodel.SymptomResultViewModel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;

import databinding.ActivitySymptomResultBinding;

public class SymptomResultActivity extends BaseActivity3<SymptomResultViewModel> implements SymptomResultViewModel.SymptomResultView {

    private ActivitySymptomResultBinding activitySymptomResultBinding;
    /**
     * Set only in initViewModel, so it is null until onCreate reaches that call;
     * loadFormResponseFromIntent and onDocumentUrlSelected check it for that reason.
     */
    private SymptomResultViewModel symptomResultViewModel;
    /**
     * Keeps the last non-empty URL so the download can be resumed after the permission dialog
     * returns, when only the request code comes back.
     */
    private String documentUrl = "";

    private void loadFormResponseFromIntent() {
        // With no intent or no such extra, the view model's form response is left unset.
        if (getIntent() != null && getIntent().hasExtra("INTENT_KEY_COVID_FORM_RESPONSE")) {
            if (symptomResultViewModel != null) {
                symptomResultViewModel.setFormResponse((CovidFormResponse) getIntent().getSerializableExtra("INTENT_KEY_COVID_FORM_RESPONSE"));
            }
        }
    }

    @Override
    public void onDocumentUrlSelected(String documentUrl) {
        if (!TextUtils.isEmpty(documentUrl) && symptomResultViewModel != null) {
            this.documentUrl = documentUrl;
            // From Android 10 (Q) the download goes ahead without any storage permission check;
            // older versions need both read and write granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                symptomResultViewModel.downloadDocument(documentUrl);
            } else if (hasStoragePermissions()) {
                symptomResultViewModel.downloadDocument(documentUrl);
            } else {
                // 206 is the code that onRequestPermissionsResult matches to restart the pending
                // download.
                requestStoragePermissions(206);
            }
        }
    }

    public void requestStoragePermissions(int requestCode) {
        // These four codes request storage permissions only; any other code also requests the
        // camera.
        if (requestCode == 204 || requestCode == 208 || requestCode == 201 || requestCode == 206) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    public boolean hasStoragePermissions() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean allPermissionsGranted(int[] grantResults) {
        // Starts true only for a non-empty array, because Android delivers empty results when a
        // request is cancelled. For example, {GRANTED, DENIED} gives false and {} gives false.
        boolean hasAllPermissions = grantResults.length > 0;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                }
            }
        }
        return hasAllPermissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViewModel runs, since the view model's init receives
        // it.
        activitySymptomResultBinding = DataBindingUtil.setContentView(this, R.layout.activity_symptom_result);
        initToolBar(activitySymptomResultBinding.toolbar);
        activitySymptomResultBinding.collapsingToolbar.setTitle(getResources().getString(R.string.title_symptom_result));
        activitySymptomResultBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        activitySymptomResultBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        activitySymptomResultBinding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        activitySymptomResultBinding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        activitySymptomResultBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // finish() does not end this method, so the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (allPermissionsGranted(grantResults)) {
            // Results for other request codes are ignored here even when granted.
            if (requestCode == 206) {
                symptomResultViewModel.downloadDocument(documentUrl);
            }
        }
    }

    protected SymptomResultViewModel initViewModel() {
        symptomResultViewModel = new ViewModelProvider(this).get(SymptomResultViewModel.class);
        // The form response is set before init is called, not after.
        loadFormResponseFromIntent();
        symptomResultViewModel.init(activitySymptomResultBinding, getApplication(), this);
        bindBaseViewModel(symptomResultViewModel);
        return symptomResultViewModel;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
