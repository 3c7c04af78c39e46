/*
 * Lists the user's past prescriptions and lets them download one as an image. The view model loads
 * data and drives the screen through the listener methods, and the observed details LiveData is
 * copied back into the view model on success. A download builds a URL from the configured base
 * plus the prescription id and runs PrescriptionDownloadTask. The prescription is kept in a field
 * while storage permission is requested so the download can resume afterwards. On success, the
 * saved file name is stored and an indefinite snackbar offers to open it from the public Downloads
 * folder.
 */
package com.caldebex.valvirix.ui;

import viewmodel.PrescriptionViewModel;

import base.BaseActivity3;
import base.FontUtils;

import adapter.PrescriptionAdapter;

import databinding.ActivityMyPrescriptionBinding;

import utils.AppLogger;
import utils.AppPreferences;
import utils.NetworkUtils;

import config.AppConfig;
import state.AnalyticsTracker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarMyPrescription;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.io.File;
import java.util.List;

import com.caldebex.valvirix.R;

public class MyPrescriptionView extends BaseActivity3<PrescriptionViewModel> implements PrescriptionViewModel.PrescriptionViewListener, PrescriptionAdapter.PrescriptionAdapterListener {

    private PrescriptionViewModel viewModel;
    private ActivityMyPrescriptionBinding prescriptionBinding;
    private MstarMyPrescription rxPrescription;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prescriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_prescription);
        // createViewModel both builds the view model and returns it, so the binding receives it
        // before the toolbar is set up.
        prescriptionBinding.setViewModel(createViewModel());
        initToolBar(prescriptionBinding.toolbarLayout.toolbar);
        setToolbarTitle(prescriptionBinding.toolbarLayout.toolbarTitle, getString(R.string.text_my_prescription));
    }

    protected PrescriptionViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(PrescriptionViewModel.class);
        // The observer is attached before initialize and bound to this activity's lifecycle.
        viewModel.getPrescriptionDetails().observe(this, new PrescriptionDetailsObserver());
        viewModel.initialize(AppPreferences.getInstance(this), this);
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void showNoPrescriptions() {
        SnackbarUtils.showSnackbar(prescriptionBinding.rootLayout, this, getString(R.string.text_no_past_prescription));
        // The screen closes 2500 ms after the snackbar appears so the message is visible first.
        // The no-argument Handler uses the calling thread's looper.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        finish();
                    }
                },
                2500);
    }

    @Override
    public void downloadPrescription(MstarMyPrescription rxPrescription) {
        // The config value is concatenated directly, so it must end with a slash for the path to
        // join. For example, a base ending in "/" with rxId "42" ends in
        // ".../download_prescription/42".
        String url = AppConfig.getInstance().getValue("Mstar_base_url")
                + "mst/rest/v1/cart/download_prescription/"
                + rxPrescription.getRxId();
        new PrescriptionViewModel.PrescriptionDownloadTask(rxPrescription.getRxId(), url, MyPrescriptionView.this, this).execute();
    }

    @Override
    public void showImagePreview(String imagePath) {
        ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(imagePath);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, at the
        // cost of the dialog possibly not being restored.
        fragmentTransaction.add(imagePreviewDialog, "ImagePreviewDialog").commitAllowingStateLoss();
    }

    @Override
    public void showProgress() {
        setProgressVisible(true, prescriptionBinding.toolbarLayout.progressView);
    }

    @Override
    public boolean checkStoragePermission() {
        // From API 29 no storage permission is asked for, as on the order details screen.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false, prescriptionBinding.toolbarLayout.progressView);
    }

    @Override
    public void requestStoragePermission(MstarMyPrescription rxPrescription) {
        // The prescription is remembered so onRequestPermissionsResult can pass it to
        // downloadPrescription. Request code 190 must match the check there.
        this.rxPrescription = rxPrescription;
        androidx.core.app.ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                190);
    }

    @Override
    public void setContentVisible(boolean isVisible) {
        // true hides rootLayout and shows contentView, and false does the reverse.
        prescriptionBinding.rootLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        prescriptionBinding.contentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        prescriptionBinding.rootLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        prescriptionBinding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public PrescriptionAdapter setupPrescriptionList(List<MstarMyPrescription> prescriptionList) {
        // Each call builds a new adapter and layout manager. The pagination listener is created
        // from the same layout manager the list uses, and the adapter is returned to the view
        // model.
        PrescriptionAdapter adapter = new PrescriptionAdapter(prescriptionList, this, AppPreferences.getInstance(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        prescriptionBinding.prescriptionList.setLayoutManager(linearLayoutManager);
        prescriptionBinding.prescriptionList.setAdapter(adapter);
        prescriptionBinding.prescriptionList.addOnScrollListener(viewModel.createPaginationListener(linearLayoutManager));
        return adapter;
    }

    @Override
    public void onDownloadSuccess(String imagePath) {
        FontUtils.dismissProgress(MyPrescriptionView.this);
        // imagePath holds the file name relative to the Downloads folder, which
        // ViewImageClickListener uses later.
        this.imagePath = imagePath;
        AnalyticsTracker.getInstance().setState(AnalyticsTracker.getInstance().getState());
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is tapped.
        Snackbar snackbar = Snackbar.make(prescriptionBinding.rootLayout, getString(R.string.text_download_successful),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.text_view_image), new ViewImageClickListener());
        snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    @Override
    public void onDownloadCancelled(String message) {
        SnackbarUtils.showSnackbar(prescriptionBinding.rootLayout, this, getString(R.string.text_download_cancelled));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the options menu is created, though nothing is inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, not only home.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is the write permission because it comes first in
        // the request array. An empty result, as when the request is interrupted, does nothing.
        if (requestCode == 190) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    SnackbarUtils.showSnackbar(prescriptionBinding.rootLayout, this, getString(R.string.text_write_permission_error));
                } else {
                    downloadPrescription(rxPrescription);
                }
            }
        }
    }

    private class PrescriptionDetailsObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel) {
            // Details are stored only when the response is non-null, its status equals "Success"
            // ignoring case, and its result is non-null. Any other response is ignored.
            if (null != mStarBasicResponseTemplateModel) {
                if ("Success".equalsIgnoreCase(mStarBasicResponseTemplateModel.getStatus())) {
                    if (null != mStarBasicResponseTemplateModel.getResult()) {
                        viewModel.setPrescriptionDetails(mStarBasicResponseTemplateModel);
                        prescriptionBinding.setViewModel(viewModel);
                    }
                }
            }
        }
    }

    private class ViewImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // An empty or null imagePath does nothing. Otherwise the file is looked up by name in
            // the public Downloads folder.
            if (!TextUtils.isEmpty(imagePath)) {
                try {
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + imagePath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Uri apkURI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        apkURI = FileProvider.getUriForFile(getApplicationContext(),
                                FontUtils.getPackageId(getApplicationContext()) + ".provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        apkURI = Uri.fromFile(file);
                    }
                    intent.setDataAndType(apkURI, "image/*");
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    AppLogger.getInstance().e("MyPrescription_ViewImageListener", exception.getMessage(), exception);
                }
            }
        }
    }
}
