/*
 * Shows the products of one order so the user can review them, optionally attaching images or
 * prescriptions to a review. onCreate binds the layout, builds the view model, copies the order id
 * and id list from the intent into it, and then asks it to fetch reviewed products. Each response
 * from the observed LiveData is handed back to the view model and the binding is refreshed. The
 * view model drives the screen through the listener methods below, and the list adapter calls back
 * for image upload and review submission. Camera and gallery results are passed to the view model.
 */
package com.caldebex.valvirix.ui;

import viewmodel.ProductReviewViewModel;

import base.BaseActivity2;
import common.GetContentContract;

import utils.AppLogger;
import utils.AppPreferences;
import utils.FileUtils;
import utils.NetworkUtils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.ReviewedProductResponse;
import com.obretia.valvirix.base.model.ReviewedProductResult;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.caldebex.valvirix.R;

import adapter.ProductReviewAdapter;

import databinding.ActivityMyOrdersProductReviewBinding;

public class MyOrdersProductReviewActivity extends BaseActivity2<ProductReviewViewModel> implements ProductReviewViewModel.ProductReviewListener, ProductReviewAdapter.ReviewAdapterListener, UploadImageFragment.UploadImageListener, SnackbarUtils.PermissionRationaleListener {

    private ProductReviewViewModel mProductReviewViewModel;
    private ActivityMyOrdersProductReviewBinding mProductReviewBinding;

    private ProductReviewAdapter productReviewAdapter;

    /**
     * Launchers are registered in field initializers because androidx requires
     * registerForActivityResult before the activity reaches STARTED. Registering later, for
     * example in a click handler, throws IllegalStateException.
     */
    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new GetContentContract(), this::onGalleryImageSelected);

    private final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onCameraResult);

    /**
     * The view model comes from ViewModelProvider, so the same instance is returned after a
     * configuration change and keeps cameraImageUri and selectedPosition. It is initialized before
     * the observer is attached, and the observer is bound to this activity's lifecycle.
     */
    protected ProductReviewViewModel createViewModel() {
        mProductReviewViewModel = new ViewModelProvider(this).get(ProductReviewViewModel.class);
        mProductReviewViewModel.initialize(AppPreferences.getInstance(this), this);
        mProductReviewViewModel.getReviewedProducts().observe(this, new ReviewedProductObserver());
        registerViewModel(mProductReviewViewModel);
        return mProductReviewViewModel;
    }

    private class ReviewedProductObserver implements Observer<ReviewedProductResponse> {

        @Override
        public void onChanged(ReviewedProductResponse reviewedProductResponse) {
            // The response is stored on the view model first, and then the view model is set on
            // the binding again so binding expressions read the updated values.
            mProductReviewViewModel.updateReviewedProducts(reviewedProductResponse);
            mProductReviewBinding.setViewModel(mProductReviewViewModel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductReviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders_product_review);
        initToolbar(mProductReviewBinding.toolbarLayout.toolbar);
        setToolbarTitle(mProductReviewBinding.toolbarLayout.toolbarTitle, getResources().getString(R.string.text_product_review));
        mProductReviewBinding.toolbarLayout.appBarLayout.setExpanded(false, false);
        // The view model must exist before handleIntentExtras writes into it. The fetch is issued
        // only after the order id and id list have been copied over.
        mProductReviewViewModel = createViewModel();
        handleIntentExtras();
        hideProgress();
        mProductReviewViewModel.fetchReviewedProducts();
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("orderId")) {
                // A non-empty suborderId takes priority over orderId. For example, orderId "A1"
                // with suborderId "S7" gives "S7", an empty suborderId gives "A1", and both empty
                // gives "". Nothing is set unless an "orderId" extra is present.
                mProductReviewViewModel.setOrderId(!TextUtils.isEmpty(intent.getStringExtra("suborderId")) ?
                        intent.getStringExtra("suborderId") :
                        !TextUtils.isEmpty(intent.getStringExtra("orderId")) ?
                                intent.getStringExtra("orderId") : "");
            }
            if (intent.hasExtra("id_list")) {
                // The serializable extra is cast to a raw List with no element type check.
                mProductReviewViewModel.setIdList((List) intent.getSerializableExtra("id_list"));
            }
        }
    }

    @Override
    public void showLoadingState(boolean isShown) {
        // true shows the content layout and hides loadingView, and false does the reverse.
        mProductReviewBinding.coordinatorLayout.setVisibility(isShown ? View.VISIBLE : View.GONE);
        mProductReviewBinding.loadingView.setVisibility(isShown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmptyState(boolean isShown) {
        mProductReviewBinding.coordinatorLayout.setVisibility(isShown ? View.GONE : View.VISIBLE);
        mProductReviewBinding.emptyView.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        SnackbarUtils.showSnackbar(mProductReviewBinding.coordinatorLayout, this, errorMessage);
    }

    @Override
    public void showProgress() {
        toggleProgress(true, mProductReviewBinding.toolbarLayout.progressView);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void hideProgress() {
        toggleProgress(false, mProductReviewBinding.toolbarLayout.progressView);
    }

    @Override
    public ViewGroup getSnackbarParent() {
        return mProductReviewBinding.coordinatorLayout;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void setupProductList(List<ReviewedProductResult> reviewedProductList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // A new adapter is built on every call, using the view model's current editability and
        // this activity as both context and listener.
        productReviewAdapter = new ProductReviewAdapter(this, reviewedProductList, mProductReviewViewModel.isEditable(), this);
        mProductReviewBinding.productReviewList.setLayoutManager(linearLayoutManager);
        mProductReviewBinding.productReviewList.setNestedScrollingEnabled(true);
        mProductReviewBinding.productReviewList.setAdapter(productReviewAdapter);
    }

    @Override
    public void notifyAdapterChanged() {
        // The refresh is posted to the list's UI queue rather than run directly. setupProductList
        // must already have created productReviewAdapter.
        mProductReviewBinding.productReviewList.post(new Runnable() {
            @Override
            public void run() {
                productReviewAdapter.refresh();
            }
        });
    }

    @Override
    public void onCameraClicked() {
        if (hasCameraPermission()) {
            startCameraCapture();
        } else {
            // Request code 200 is matched in onRequestPermissionsResult, which starts the capture
            // once the permission is granted.
            requestCameraPermission(200);
        }
    }

    /**
     * Creates an image file through FileUtils and wraps it in a content Uri under the authority
     * "com.CaldeBex.Valvirix.provider". Any exception, including getUriForFile's
     * IllegalArgumentException when no provider with that authority covers the file, is logged and
     * null is returned.
     */
    private Uri createContentUri() {
        try {
            File newFile = FileUtils.createImageFile(this);
            return FileProvider.getUriForFile(this, String.format("%s%s", "com.CaldeBex.Valvirix", ".provider"), newFile);
        } catch (Exception e) {
            AppLogger.getInstance().e("getContentUri", e.getMessage(), e);
        }
        return null;
    }

    private void startCameraCapture() {
        // The Uri is kept on the view model because onCameraResult reads it back after the camera
        // app returns. If the Uri could not be created, a generic error snackbar is shown instead.
        mProductReviewViewModel.cameraImageUri = createContentUri();
        if (null != mProductReviewViewModel.cameraImageUri) {
            launchCameraIntent(mProductReviewViewModel.cameraImageUri);
        } else {
            SnackbarUtils.showSnackbar(mProductReviewBinding.coordinatorLayout, this, getResources().getString(R.string.oops_something_went_wrong_msg));
        }
    }

    @Override
    public void onGalleryClicked() {
        launchGalleryIntent();
    }

    @Override
    public void showImagePreview(Bitmap bitmap) {
        // A null bitmap is ignored, and the tag lookup keeps a second preview from stacking on one
        // that is already showing.
        if (null != bitmap && null == getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog")) {
            ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(bitmap);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(imagePreviewDialog, "ImagePreviewDialog").commit();
        }
    }

    private void launchCameraIntent(Uri imageUri) {
        if (null != cameraLauncher) {
            try {
                // When no app handles the capture, the error is only logged and the user sees no
                // message.
                cameraLauncher.launch(imageUri);
            } catch (ActivityNotFoundException exception) {
                AppLogger.getInstance().e("product_review_activity_launchCameraIntent", exception.getMessage(), exception);
            }
        }
    }

    private void launchGalleryIntent() {
        if (null != galleryLauncher) {
            try {
                String mimeType = "image/*";
                galleryLauncher.launch(mimeType);
            } catch (Exception exception) {
                AppLogger.getInstance().e("product_review_activity_launchGalleryIntent", exception.getMessage(), exception);
            }
        }
    }

    private void onCameraResult(Boolean isSuccessful) {
        // TakePicture reports true only when the camera wrote the image to the Uri given at
        // launch. That stored Uri is passed to attachImage with -1 as the first argument.
        if (isSuccessful) {
            mProductReviewViewModel.attachImage(-1, mProductReviewViewModel.cameraImageUri);
        }
    }

    private void onGalleryImageSelected(Uri uri) {
        // A null Uri means the picker closed without a selection.
        if (uri != null) {
            mProductReviewViewModel.onImageSelected(uri);
        }
    }

    @Override
    public void onPrescriptionSelected(MStarUploadPrescription prescription) {
        mProductReviewViewModel.addPrescription(prescription);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 resumes camera capture and code 201 relaunches the gallery. On denial, code 200
        // shows the camera alert, while every other code shows the gallery alert with a "view"
        // action handled by this activity as rationale listener.
        if (isPermissionGranted(grantResults)) {
            switch (requestCode) {
                case 200:
                    startCameraCapture();
                    break;
                case 201:
                    launchGalleryIntent();
                    break;
                default:
                    //DO-NOTHING
                    break;
            }
        } else {
            SnackbarUtils.showActionSnackbar(mProductReviewBinding.coordinatorLayout, this,
                    requestCode == 200 ? getResources().getString(R.string.text_camera_permission_alert)
                            : getResources().getString(R.string.text_gallery_permission_alert),
                    "view",
                    this);
        }
    }

    @Override
    public void onDialogDismissed() {
        //Do-Nothing
    }

    @Override
    public void openImageUploadDialog(int position) {
        // The row position is saved before the dialog opens so onPrescriptionsUploaded can update
        // that row. It is saved even when a dialog with the tag is already showing.
        mProductReviewViewModel.selectedPosition = position;
        if (null == getSupportFragmentManager().findFragmentByTag("UploadImageFragment")) {
            UploadImageFragment uploadImageFragment = new UploadImageFragment(this, false, true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(uploadImageFragment, "UploadImageFragment").commit();
        }
    }

    @Override
    public void onPrescriptionsUploaded(ArrayList<MStarUploadPrescription> prescriptions) {
        if (null != prescriptions) {
            // Uses the position saved by openImageUploadDialog, and a null list is ignored.
            productReviewAdapter.updatePrescriptions(mProductReviewViewModel.selectedPosition, prescriptions);
        }
    }

    @Override
    public void onProductReviewed(ReviewedProductResult reviewedProductResult) {
        mProductReviewViewModel.submitReview(reviewedProductResult);
    }

    @Override
    public void onUploadCancelled() {
        //Do-Nothing
    }

    @Override
    public void onSubmitEnabledChanged(boolean enabled) {
        //Do-Nothing
    }

    @Override
    public void onRetry() {
        mProductReviewViewModel.retry();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
