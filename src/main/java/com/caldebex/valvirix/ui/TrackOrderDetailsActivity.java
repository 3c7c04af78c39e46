/*
 * Shows the tracking details of one order and carries out the order actions its view model asks
 * for: dialogs, image and PDF picking, camera capture, background PDF conversion and navigation to
 * other screens. onCreate binds the layout, then initViewModel reads the order id and flags from
 * the launching intent (or from deeplink path params), passes them to the view model and observes
 * its order-details result to bind the layout. The view model calls back through the listener
 * methods here, and picked images, captured photos and converted PDF pages go back to it for
 * upload. The camera target URI lives on the view model and is shared by onCameraClicked, the
 * permission result and the camera result.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;
import D9.TrackOrderDetailsViewModel;

import router.AppRouter;

import com.obretia.valvirix.base.BaseUploadPrescription;
import common.GetContentContract;

import di.ServiceLocator;

import state.AnalyticsTracker;

import utils.GoogleAnalyticsHelper;
import utils.AppLogger;
import utils.FileUtils;



import s8.TrackOrderDetailsBinding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obretia.valvirix.base.backgroundTask.ConvertPdftoBitmapWorker;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.MstarOrderDetailsResult;
import com.obretia.valvirix.base.model.MstarOrders;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.io.File;
import java.util.ArrayList;

public class TrackOrderDetailsActivity extends BaseUploadPrescription<TrackOrderDetailsViewModel> implements
        TrackOrderDetailsViewModel.OrderActionListener, ReviewOrderAgainDialog.ReviewOrderAgainListener,
        CancelOrderDialog.CancelOrderListener, UploadImageFragment.UploadImageListener,
        SnackbarUtils.PermissionRationaleListener {
    /**
     * Set in onCreate before initViewModel, because viewModel.init receives it and almost every
     * callback reads views from it.
     */
    private TrackOrderDetailsBinding binding;
    private TrackOrderDetailsViewModel viewModel;
    /**
     * Stays empty unless readIntentExtras finds MSTAR_ORDER_ID or a deeplink path parameter; it is
     * passed to viewModel.init once.
     */
    private String orderId = "";
    private int trackOrderPosition = 0;
    private boolean isFromSubscsription = false;
    private boolean isFromDeeplinking = false;
    /**
     * Replaced on each convertPdfToBitmaps call and null until the first one.
     */
    private WorkManager pdfToBitmapWorkManger = null;
    /**
     * Read from ORDER_ITEM_COUNT; the default of zero makes onOrderActionResult reload the whole
     * order rather than only show its items.
     */
    private int orderItemCount = 0;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = (GoogleAnalyticsHelper) ServiceLocator.get(GoogleAnalyticsHelper.class);
    private final ActivityResultLauncher<String> galleryLauncher;
    private final ActivityResultLauncher<Uri> cameraLauncher;

    /**
     * Both launchers are registered during construction, because registerForActivityResult must be
     * called before the activity reaches STARTED, and the final fields must be assigned here.
     */
    public TrackOrderDetailsActivity() {
        galleryLauncher = registerForActivityResult(new GetContentContract(), this::onGalleryImagePicked);
        cameraLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.TakePicture(), this::onCameraResult);
    }

    /**
     * An explicit MSTAR_ORDER_ID wins; deeplink params are read only when it is absent, so a
     * deeplinked launch keeps position 0 and the subscription flag false.
     */
    private void readOrderExtras(Intent extras) {
        if (extras.hasExtra("MSTAR_ORDER_ID")) {
            orderId = extras.getStringExtra("MSTAR_ORDER_ID");
            orderItemCount = extras.getIntExtra("ORDER_ITEM_COUNT", 0);
            trackOrderPosition = extras.getIntExtra("TRACK_ORDER_POSITION", 0);
            isFromSubscsription = extras.getBooleanExtra("FROM_SUBSCRIPTION", false);
        } else {
            readDeeplinkParams(extras);
        }
    }

    /**
     * Creates an empty image file and wraps it in a FileProvider content URI so the camera app can
     * write the photo into it. On any failure it logs and returns null, which
     * openCameraOrShowError turns into an error snackbar.
     */
    private Uri createContentUri() {
        try {
            File imageFile = FileUtils.createImageFile(this);
            return FileProvider.getUriForFile(this, String.format("%s%s", "com.CaldeBex.Valvirix", ".provider"), imageFile);
        } catch (Exception e) {
            AppLogger.getInstance().logException("getContentUri", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns early when there is no intent or it has no extras, leaving orderId empty and every
     * flag false. It must run after the view model exists, since ORDER_DETAILS is stored on it,
     * and before viewModel.init, which consumes the values read here.
     */
    private void readIntentExtras() {
        Intent extras = getIntent();
        if (extras == null || extras.getExtras() == null) {
            return;
        }
        readOrderExtras(extras);
        if (extras.hasExtra("ORDER_DETAILS")) {
            viewModel.setOrderDetails((MstarOrders) extras.getSerializableExtra("ORDER_DETAILS"));
        }
    }

    /**
     * TakePicture reports true only when the photo was saved to the URI given to launch, which is
     * the same viewModel.cameraImageUri passed on here.
     */
    private void onCameraResult(Boolean isSuccess) {
        if (isSuccess) {
            viewModel.onCameraImageCaptured(RESULT_OK, viewModel.cameraImageUri);
        }
    }

    /**
     * Runs for every WorkInfo update; only SUCCEEDED and FAILED are acted on, and ENQUEUED or
     * RUNNING updates are ignored. On success a STATUS of 0 hands the page file paths to the view
     * model; any other status hides loading and shows a limit error formatted with maxPdfUpload,
     * using one message for 2 and the other for every other nonzero value.
     */
    private void onPdfConversionFinished(int maxPdfUpload, WorkInfo workInfo) {
        if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            int maxUploadPdfResult = workInfo.getOutputData().getInt("STATUS", 0);
            if (maxUploadPdfResult == 0) {
                String[] pdfImageArrayList = workInfo.getOutputData().getStringArray("FILE_PATH_ARR");
                viewModel.onPdfPagesConverted(pdfImageArrayList);
            } else {
                hideLoading();
                String errorMsg = String.format(getContext().getResources().getString(maxUploadPdfResult == 2 ? R.string.text_maximum_prescription_uploaded_err2 : R.string.text_maximum_prescription_uploaded_err3), maxPdfUpload);
                showError(errorMsg);
            }
        } else if (workInfo != null && workInfo.getState() == WorkInfo.State.FAILED) {
            hideLoading();
        }
    }

    /**
     * ActivityNotFoundException, thrown when no app can take the picture, is logged and swallowed
     * so the screen stays usable.
     */
    @Override
    public void launchCamera(Uri uri) {
        if (cameraLauncher != null) {
            try {
                cameraLauncher.launch(uri);
            } catch (ActivityNotFoundException e) {
                AppLogger.getInstance().logException("product_review_activity_launchCameraIntent", e.getMessage(), e);
            }
        }
    }

    @Override
    public void launchGallery() {
        if (galleryLauncher != null) {
            try {
                galleryLauncher.launch("image/*");
            } catch (Exception e) {
                AppLogger.getInstance().logException("product_review_activity_launchGalleryIntent", e.getMessage(), e);
            }
        }
    }

    /**
     * Only the first path parameter is used as the order id; a null or empty list gives "", yet
     * isFromDeeplinking is still set to true.
     */
    private void readDeeplinkParams(Intent intent) {
        if (intent.hasExtra("extraPathParams")) {
            ArrayList pathParams = (ArrayList) intent.getExtras().get("extraPathParams");
            orderId = pathParams != null && pathParams.size() > 0 ? (String) pathParams.get(0) : "";
            isFromDeeplinking = true;
        }
    }

    @Override
    public void showCancelOrderDialog(String data) {
        // commitNow adds the dialog synchronously. Unlike the preview and upload dialogs, no tag
        // check is made first.
        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(data);
        getSupportFragmentManager().beginTransaction().add(cancelOrderDialog, "CANCEL_ORDER").commitNow();
    }

    @Override
    public void showImagePreview(String url) {
        // The tag lookup keeps a second preview from being stacked while one is already attached.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(url);
            getSupportFragmentManager().beginTransaction().add(imagePreviewDialog, "ImagePreviewDialog").commit();
        }
    }

    @Override
    public void openWebPage(String webPageURL) {
        Intent webViewIntent = new Intent(this, ValvirixWebViewActivity.class);
        webViewIntent.putExtra("WEB_PAGE_URL", webPageURL);
        webViewIntent.putExtra("PAGE_TITLE_KEY", getString(R.string.text_track_order));
        startActivity(webViewIntent);
    }

    /**
     * Setting the view model again on the binding makes the layout re-evaluate its expressions
     * after the refresh.
     */
    @Override
    public void refreshOrderView() {
        viewModel.refreshOrderDetails();
        binding.setViewModel(viewModel);
    }

    /**
     * Action buttons are disabled so they cannot be tapped again while the help screen opens;
     * onResume enables them again.
     */
    @Override
    public void openNeedHelp(String data) {
        setActionsEnabled(false);
        startActivity(new Intent(this, NeedHelpActivity.class));
    }

    /**
     * Order matters: the view model must exist before readIntentExtras stores ORDER_DETAILS on it,
     * and init needs the values read there plus the binding set in onCreate. attachViewModel then
     * hands the same instance to the base class.
     */
    protected TrackOrderDetailsViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(TrackOrderDetailsViewModel.class);
        readIntentExtras();
        viewModel.init(this, binding, orderId, trackOrderPosition, isFromSubscsription, this, isFromDeeplinking);
        viewModel.getOrderDetailsResult().observe(this, new OrderDetailsObserver());
        attachViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {

    }

    /**
     * The result text and request code are stored first so the view model can use them once the
     * reload or item display finishes. For example, with orderItemCount 0 the order is reloaded by
     * the view model's own id and position; with 3 it only shows the items.
     */
    @Override
    public void onOrderActionResult(String result, int requestCode) {
        viewModel.setActionResult(result);
        viewModel.setActionRequestCode(requestCode);
        if (orderItemCount == 0) {
            viewModel.loadOrderDetails(viewModel.getOrderId(), viewModel.getTrackOrderPosition());
        } else {
            viewModel.showOrderItems();
        }
    }

    /**
     * Finishes with result code 270532 and an empty intent. onActivityResult reacts to that same
     * code from request 1234 by calling this again, so the result is passed up through stacked
     * screens.
     */
    @Override
    public void finishWithResult(String data) {
        setActionsEnabled(true);
        setResult(270532, new Intent());
        finish();
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.showSnackbar(binding.rootLayout, this, message);
    }

    /**
     * When the analytics tracker holds a non-empty issue id, this routes to subscription
     * management with that id and the cancel flag, then finishes. Otherwise it opens
     * ViewOrderDetailsActivity with CLEAR_TOP: if an instance already exists in the task, the
     * activities above it, this one included, are closed.
     */
    @Override
    public void openOrderDetailsOrSubscription(String orderid) {
        if (AnalyticsTracker.getInstance() != null && !TextUtils.isEmpty(AnalyticsTracker.getInstance().getIssueId())) {
            Intent intent = new Intent();
            intent.putExtra("primaryOrderId", orderid);
            intent.putExtra("issueId", AnalyticsTracker.getInstance().getIssueId());
            intent.putExtra("SUBSCRIPTION_CANCEL_FLAG", true);
            AppRouter.navigate(getString(R.string.route_subscription_manage_activity), intent, this);
            finish();
        } else {
            Intent intent = new Intent(this, ViewOrderDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MSTAR_ORDER_ID", orderid);
            startActivity(intent);
        }
    }

    /**
     * The URI is created before the permission check so it is ready both for an immediate launch
     * and for the launch in onRequestPermissionsResult once request 200 is granted.
     */
    @Override
    public void onCameraClicked() {
        viewModel.cameraImageUri = createContentUri();
        if (hasCameraPermission()) {
            openCameraOrShowError();
        } else {
            requestStoragePermissions(200);
        }
    }

    @Override
    public void showImagePreviewObject(Object object) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(object);
            fragmentManager.beginTransaction().add(imagePreviewDialog, "ImagePreviewDialog").commit();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the navigation screen the root of a fresh task. This
     * screen finishes first, and the extra tells the home screen where the user came from.
     */
    @Override
    public void navigateHome() {
        Intent payload = new Intent();
        payload.putExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL", true);
        payload.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        AppRouter.navigate(getString(R.string.route_navigation_activity), payload, this);
    }

    /**
     * A null URI just stops the loading indicator. Data cannot hold a Uri, so it is passed as a
     * string along with the limit and current prescription count. Observing by request id with
     * this activity as lifecycle owner delivers updates only while the activity is active, and
     * stops them when it is destroyed.
     */
    @Override
    public void convertPdfToBitmaps(Uri fileUri, int maxPdfUpload, int prescriptionSize) {
        if (fileUri == null) {
            hideLoading();
            return;
        }
        Data data = new Data.Builder()
                .putString("PDF_URI", fileUri.toString())
                .putInt("PDF_MAX_COUNT", maxPdfUpload)
                .putInt("CURRENT_PRESCRIPTION_SIZE", prescriptionSize)
                .build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(ConvertPdftoBitmapWorker.class).setInputData(data).addTag("CONVERT_PDF_BITMAP").build();
        pdfToBitmapWorkManger = WorkManager.getInstance(getContext());
        pdfToBitmapWorkManger.enqueue(oneTimeWorkRequest);
        pdfToBitmapWorkManger.getWorkInfoByIdLiveData(oneTimeWorkRequest.getId())
                .observe(this, workInfo -> onPdfConversionFinished(maxPdfUpload, workInfo));
    }

    @Override
    public void onGalleryClicked() {
        launchGallery();
    }

    @Override
    public void onPdfSelectClicked() {
        launchDocumentPicker(new String[]{"application/pdf"});
    }

    @Override
    public void showLoading() {
        toggleProgress(true, binding.toolbarLayout.progressBar);
    }

    /**
     * Returns the activity itself; it is used for resources and for getting the WorkManager
     * instance.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {
        toggleProgress(false, binding.toolbarLayout.progressBar);
    }

    /**
     * Adds the dialog only when none with this tag is attached. setCancelable is called right
     * after the asynchronous commit, before the dialog is shown.
     */
    @Override
    public void showUploadImageDialog() {
        if (getSupportFragmentManager().findFragmentByTag("UploadImageFragment") == null) {
            UploadImageFragment uploadImageFragment = new UploadImageFragment(this, false, false);
            getSupportFragmentManager().beginTransaction().add(uploadImageFragment, "UploadImageFragment").commit();
            uploadImageFragment.setCancelable(true);
        }
    }

    @Override
    public void showActions() {
        setActionsEnabled(true);
    }

    /**
     * Unlike showError, the snackbar is anchored to orderDetailsLayout, and the action buttons are
     * enabled again.
     */
    @Override
    public void showErrorMessage(String message) {
        setActionsEnabled(true);
        SnackbarUtils.showSnackbar(binding.orderDetailsLayout, this, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == 270532) {
            finishWithResult(null);
        }
    }

    /**
     * Event-bus subscriber: only events with request code 205 are handled, and their URI is
     * uploaded through the view model; every other event is ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent event) {
        if (event != null && event.getRequestCode() == 205) {
            viewModel.uploadPickedFile(event.getUri());
        }
    }

    /**
     * The binding must be set before initViewModel, which passes it to viewModel.init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_order_details);
        initViewModel();
        setupToolbar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, getString(R.string.text_track_order));
    }

    /**
     * The up button finishes the screen, but the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On denial an action snackbar is shown with this activity as rationale listener: the camera
     * text for request 200, the gallery text for any other code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (allPermissionsGranted(grantResults)) {
            // 200: camera request, 201: gallery request
            switch (requestCode) {
                case 200:
                    launchCamera(viewModel.cameraImageUri);
                    break;
                case 201:
                    launchGallery();
                    break;
                default:
                    break;
            }
        } else {
            SnackbarUtils.showActionSnackbar(binding.rootLayout, this,
                    requestCode == 200 ?
                            getResources().getString(R.string.text_camera_permission_alert) : getResources().getString(R.string.text_gallery_permission_alert)
                    , "view", this);
        }
    }

    /**
     * Re-enables the action buttons that openNeedHelp and showReviewOrderAgain disabled before
     * leaving or covering the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setActionsEnabled(true);
        googleAnalyticsHelper.trackScreen("Track Order", getClass().getSimpleName());
    }

    @Override
    public void retryOrderLoad() {
        viewModel.loadOrderDetails(viewModel.getOrderId(), viewModel.getTrackOrderPosition());
    }

    @Override
    public void onDataRefreshed() {

    }

    /**
     * The buttons stay disabled until onResume or finishWithResult enables them again.
     */
    @Override
    public void showReviewOrderAgain(String data) {
        setActionsEnabled(false);
        ReviewOrderAgainDialog reviewOrderAgainDialog = new ReviewOrderAgainDialog();
        getSupportFragmentManager().beginTransaction().add(reviewOrderAgainDialog, "REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT").commit();
    }

    /**
     * Both enabled and clickable are toggled for both action buttons.
     */
    private void setActionsEnabled(boolean enable) {
        binding.primaryActionButton.setEnabled(enable);
        binding.primaryActionButton.setClickable(enable);
        binding.secondaryActionButton.setEnabled(enable);
        binding.secondaryActionButton.setClickable(enable);
    }

    /**
     * A null URI means createContentUri failed, so a generic error snackbar is shown instead of
     * launching the camera.
     */
    private void openCameraOrShowError() {
        if (viewModel.cameraImageUri != null) {
            launchCamera(viewModel.cameraImageUri);
        } else {
            SnackbarUtils.showSnackbar(binding.rootLayout, this, getResources().getString(R.string.oops_something_went_wrong_msg));
        }
    }

    /**
     * A null URI means the picker was closed without a choice, and nothing is uploaded.
     */
    private void onGalleryImagePicked(Uri uri) {
        if (uri != null) {
            viewModel.uploadGalleryImage(uri);
        }
    }

    @Override
    public ViewGroup getSnackbarParent() {
        return binding.rootLayout;
    }

    /**
     * Every emission refreshes the order details, but the view model is set on the binding only
     * the first time; the flag for that is kept on the view model.
     */
    private class OrderDetailsObserver implements Observer<MstarOrderDetailsResult> {

        @Override
        public void onChanged(MstarOrderDetailsResult mstarOrderDetailsResult) {
            viewModel.refreshOrderDetails();
            // Bind the view model only once
            if (!viewModel.isViewModelBound) {
                binding.setViewModel(viewModel);
                viewModel.isViewModelBound = true;
            }
        }
    }
}
