/*
 * Lets a signed-in customer gather prescription images from the camera, the gallery, PDFs or past
 * prescriptions, preview them, and move on to address selection. The activity acts as the view
 * contract of AttachPrescriptionViewModel. The view model decides the state and calls back into
 * methods such as onPrescriptionsLoaded, setNextButtonEnabled and convertPdfToBitmaps, while the
 * activity owns the dialogs, permissions and pickers. Picker results arrive through EventBus as
 * ActivityResultLauncherEvent and are routed by request code to the view model. PDF pages are
 * rendered by a WorkManager job tagged CONVERT_PDF_BITMAP, which is observed under this activity's
 * lifecycle and cancelled in onPause.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;
import viewmodel.AttachPrescriptionViewModel;

import com.obretia.valvirix.base.BaseUploadPrescription;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldebex.valvirix.ValvirixApp;
import com.obretia.valvirix.base.backgroundTask.ConvertPdftoBitmapWorker;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.GoogleAnalyticsHelper;
import utils.AppLogger;
import utils.AppPreferences;
import utils.FileUtils;
import utils.FireBaseAnalyticsHelper;
import utils.AppCache;

import di.ServiceLocator;


import state.ResultState;

import adapter.PrescriptionAdapter;

import binding.AttachPrescriptionBinding;

public class M2AttachPrescriptionActivity extends BaseUploadPrescription<AttachPrescriptionViewModel> implements AttachPrescriptionViewModel.ViewContract, PrescriptionAdapter.ItemListener, PastPrescriptionFragment.PrescriptionSelectionListener, SnackbarUtils.PermissionRationaleListener, UploadImageFragment.UploadImageListener {

    /**
     * Stays empty unless readIntentData finds a PRESCRIPTION_URI extra; it is handed to the view
     * model in createViewModel, so it must be read first.
     */
    private String prescriptionPathFromConsultation ="";
    private AttachPrescriptionBinding attachPrescriptionBinding;
    private AttachPrescriptionViewModel attachPrescriptionViewModel;
    private PrescriptionAdapter attachPrescriptionAdapter;
    private final FireBaseAnalyticsHelper fireBaseAnalyticsHelper = ServiceLocator.get(FireBaseAnalyticsHelper.class);
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);
    /**
     * Parsed from the stored config JSON in onCreate and may be null, so every reader checks the
     * whole getResult/getConfigDetails chain before taking the upload limit or the blur-detection
     * flag.
     */
    private ConfigurationResponse configurationResponse;
    /**
     * Null until the first PDF conversion; kept so cancelPdfConversion can cancel the tagged work.
     */
    private WorkManager pdfToBitmapWorkManager;

    @Override
    public void onNoPrescriptionClicked() {
        fireBaseAnalyticsHelper.logEvent("Home", "hp_attach_pres_freeconsult_clk");
        DontHavePrescriptionDialog dontHavePrescriptionDialog = new DontHavePrescriptionDialog();
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(dontHavePrescriptionDialog, "DontHavePrescriptionDialog").commitAllowingStateLoss();
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap, int position) {
        showImagePreview(bitmap);
    }

    @Override
    public void showPastPrescriptions(GetPastPrescriptionResult mStarPastPrescription) {
        PastPrescriptionFragment pastPrescriptionFragment = new PastPrescriptionFragment(this, this, mStarPastPrescription);
        getSupportFragmentManager().beginTransaction().add(pastPrescriptionFragment, "PastPrescriptionFragment").commit();
    }

    /** A past prescription tapped in the picker opens in the preview. */
    @Override
    public void onPrescriptionItemPicked(Object prescription) {
        showImagePreview(prescription);
    }

    @Override
    public void onAddClicked() {
        // When the limit is reached nothing is shown; the limit check itself belongs to the view
        // model.
        if(!attachPrescriptionViewModel.isUploadLimitReached()) {
            showUploadDialog();
        }
    }

    @Override
    public void launchCamera() {
        // The URI is stored on the view model because the camera result (event code 202) reads it
        // back from there instead of from the event; it is null when createContentUri fails.
        attachPrescriptionViewModel.cameraUri = createContentUri();
        launchCamera(attachPrescriptionViewModel.cameraUri);
    }


    @Override
    public void setCameraVisible(boolean isVisible) {
        // The content and action layouts always share one visibility, and the placeholder takes
        // the opposite one.
        attachPrescriptionBinding.contentLayout.setVisibility(isVisible? View.VISIBLE: View.GONE);
        attachPrescriptionBinding.actionLayout.setVisibility(isVisible? View.VISIBLE: View.GONE);
        attachPrescriptionBinding.placeholderView.setVisibility(isVisible? View.GONE: View.VISIBLE);
    }

    @Override
    public void setEmptyViewVisible(boolean isVisible) {
        // The inverse pairing of setCameraVisible: the empty view shows exactly when content and
        // actions are hidden.
        attachPrescriptionBinding.contentLayout.setVisibility(isVisible? View.GONE: View.VISIBLE);
        attachPrescriptionBinding.actionLayout.setVisibility(isVisible? View.GONE: View.VISIBLE);
        attachPrescriptionBinding.emptyView.setVisibility(isVisible? View.VISIBLE: View.GONE);
    }

    @Override
    public void showProgressBar() {
        setProgressVisible(true, attachPrescriptionBinding.toolbarLayout.progressBar);
    }

    @Override
    public void hideProgressBar() {
        setProgressVisible(false, attachPrescriptionBinding.toolbarLayout.progressBar);
    }

    @Override
    public void setNextButtonEnabled(boolean isEnabled) {
        attachPrescriptionBinding.nextButton.setEnabled(isEnabled);
        // Besides disabling clicks, the background swaps to the grey ripple so the disabled state
        // is visible.
        attachPrescriptionBinding.nextButton.setBackground((isEnabled? getApplication().getResources().getDrawable(R.drawable.ripple_button)
                : getApplication().getResources().getDrawable(R.drawable.ripple_button_orderreview_light_grey)));
    }

    @Override
    public void setListVisible(boolean isVisible) {
        attachPrescriptionBinding.prescriptionListHeader.setVisibility(isVisible ? View.VISIBLE: View.GONE);
        attachPrescriptionBinding.prescriptionList.setVisibility(isVisible ? View.VISIBLE: View.GONE);
    }

    public void hideEmptyState() {
        attachPrescriptionBinding.messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage(String message) {
        attachPrescriptionBinding.messageLayout.setVisibility(View.VISIBLE);
        attachPrescriptionBinding.messageText.setText(message);
    }

    @Override
    public void onPdfSelectClicked() {
        launchDocumentPicker(new String[]{"application/pdf"});
    }

    @Override
    public void onSelectAddressClicked() {
        startActivity(new Intent(this, M2SelectAddOrCallActivity.class));
    }

    @Override
    public void onGalleryClicked() {
        hideDialog();
        launchGallery();
    }

    @Override
    public void onCameraClicked() {
        hideDialog();
        // Without permission, request code 200 is used; onRequestPermissionsResult matches on 200
        // to create a URI and open the camera once the permission is granted.
        if (hasCameraPermission()) {
            launchCamera();
        } else {
            requestStoragePermissions(200);
        }
    }

    @Override
    public void showImagePreview(Object imageSrc) {
        // The tag lookup keeps repeated taps from stacking a second preview on top of one that is
        // already showing.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(imageSrc);
            getSupportFragmentManager().beginTransaction().add(imagePreviewDialog, "ImagePreviewDialog").commit();
        }
    }

    @Override
    public void convertPdfToBitmaps(Uri uri, int maxPrescription, int prescriptionSize) {

        // A null URI is reported to the view model and no work is queued.
        if (uri == null) {
           attachPrescriptionViewModel.onNoPdfSelected();
            return;
        }

        // The worker receives the PDF URI as a string, together with the upload cap and the
        // current count, so it can report when the cap would be exceeded.
        Data data = new Data.Builder()
                .putString("PDF_URI", uri.toString())
                .putInt("PDF_MAX_COUNT", maxPrescription)
                .putInt("CURRENT_PRESCRIPTION_SIZE", prescriptionSize).build();

        OneTimeWorkRequest converterWorker = new OneTimeWorkRequest.Builder(ConvertPdftoBitmapWorker.class).addTag("CONVERT_PDF_BITMAP").setInputData(data).build();
        pdfToBitmapWorkManager = WorkManager.getInstance(getContext());
        pdfToBitmapWorkManager.enqueue(converterWorker);
        // Observing with this activity as the lifecycle owner drops the observer when the activity
        // is destroyed.
        pdfToBitmapWorkManager.getWorkInfoByIdLiveData(converterWorker.getId()).observe(this, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if(workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED){
                    // A missing STATUS reads as 0, which is treated as success. Status 2 selects
                    // the err2 message and any other non-zero status selects err3, both formatted
                    // with maxPrescription; for example, status 3 with a cap of 5 shows err3
                    // filled with 5.
                    int errorMessage = workInfo.getOutputData().getInt("STATUS", 0);
                    if(errorMessage == 0) {
                        String[] arr =  workInfo.getOutputData().getStringArray("FILE_PATH_ARR");
                        attachPrescriptionViewModel.onPdfPagesConverted(arr);
                    } else {
                        hideProgressBar();
                        int actualMessage = errorMessage == 2 ? R.string.text_maximum_prescription_uploaded_err2: R.string.text_maximum_prescription_uploaded_err3;
                        showError(String.format(getApplication().getResources().getString(actualMessage), maxPrescription));
                    }
                } else if(workInfo != null && workInfo.getState() == WorkInfo.State.FAILED) {
                    hideProgressBar();
                }
            }
        });
    }

    @Override
    public void onPdfUploadClicked() {
        launchDocumentPicker(new String[]{"application/pdf"});
    }

    @Override
    public void onPrescriptionsSubmitted(List<MStarUploadPrescription> mStarUploadPrescriptions) {
        ArrayList<Bitmap> bitmapArraylist = new ArrayList<>();
        ArrayList<String> uploadIdsList = new ArrayList<>();
        for (MStarUploadPrescription prescriptionModel : mStarUploadPrescriptions) {
            if (prescriptionModel.isChecked()) {
                bitmapArraylist.add(prescriptionModel.getBitmapImage());
                uploadIdsList.add(prescriptionModel.getUploadedPrescriptionId());
            }
        }
        // The full list, unchecked items included, goes to the view model, which decides which
        // past prescriptions to attach.
        attachPrescriptionViewModel.attachPastPrescriptions(mStarUploadPrescriptions);
    }

    @Override
    public void onCaptureClicked() {
        // Capture follows the same permission-and-camera path as the camera option.
        onCameraClicked();
    }

    private void showUploadDialog() {
        UploadImageFragment uploadImageFragment = new UploadImageFragment(this, false, false);
        getSupportFragmentManager().beginTransaction().add(uploadImageFragment, "UploadPrescriptionFragment").commit();
    }


    @Override
    public void hideDialog() {
        // Dismisses every open snackbar; fragments added by this screen are not touched.
        SnackbarUtils.dismissAll();
    }

    @Override
    public void onRefreshRequested(boolean refreshRequested) {
        hideDialog();
        attachPrescriptionViewModel.refresh();
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.show(attachPrescriptionBinding.contentLayout, this, message);
    }

    /**
     * Must run after the binding exists, because the banner observer and observeViewModel both use
     * its views. The header value itself is ignored: each rxHeaderInfo emission reloads the banner
     * from getPlaceholderUrl. ViewModelProvider can return an existing instance, and initialize is
     * called on it again.
     */
    protected AttachPrescriptionViewModel createViewModel() {
        attachPrescriptionViewModel = new ViewModelProvider(this).get(AttachPrescriptionViewModel.class);
        attachPrescriptionViewModel.initialize(this, AppPreferences.getInstance(this), prescriptionPathFromConsultation);
        attachPrescriptionViewModel.rxHeaderInfo.observe(this, header -> Glide.with(this)
                .load(attachPrescriptionViewModel.getPlaceholderUrl())
                .into(attachPrescriptionBinding.bannerImage));
        observeViewModel(this, attachPrescriptionViewModel, attachPrescriptionBinding.toolbarLayout.progressBar);
        return attachPrescriptionViewModel;
    }

    private void setupPrescriptionAdapter(ArrayList<MStarUploadPrescription> mStarUploadPrescriptions) {
        // Falls back to a limit of 1 when no configuration is available.
        int count = 1;
        if(configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null) {
            count = configurationResponse.getResult().getConfigDetails().getUploadPrescriptionLimit();
        }
        attachPrescriptionAdapter = new PrescriptionAdapter(mStarUploadPrescriptions, this, true, count);
        attachPrescriptionBinding.prescriptionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        attachPrescriptionBinding.prescriptionList.setAdapter(attachPrescriptionAdapter);
    }

    @Override
    public void onPrescriptionsLoaded(ArrayList<MStarUploadPrescription> mStarUploadPrescriptions) {
        // The loaded list is cached in AppCache before anything else. An empty list hides the
        // list, disables Next and clears the cached selection. Otherwise the adapter is updated or
        // created, and Next depends on blur detection: with detection on and, say, one blurred
        // image among three, Next stays disabled and the message is left visible; with detection
        // off, Next is enabled whatever the images are.
        boolean hasBlurredImages = false, isBlurDetectionEnabled = false;
        AppCache.getInstance().setUploadedPrescriptions(mStarUploadPrescriptions);

        if (mStarUploadPrescriptions.isEmpty()) {
            setListVisible(false);
            setNextButtonEnabled(false);
            AppCache.getInstance().setSelectedPrescriptions(new ArrayList<>());
            hideEmptyState();
        } else {
            setListVisible(true);
            // The adapter is created once and then only fed new lists, keeping the RecyclerView's
            // layout manager and adapter.
            if (attachPrescriptionAdapter != null) {
                attachPrescriptionAdapter.setPrescriptions(mStarUploadPrescriptions);
            } else {
                setupPrescriptionAdapter(mStarUploadPrescriptions);
            }
            if(configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null){
                isBlurDetectionEnabled = configurationResponse.getResult().getConfigDetails().isBlurDetectionEnableAndroid();
            }
            if (isBlurDetectionEnabled) {
                for (MStarUploadPrescription mStarUploadPrescription : mStarUploadPrescriptions) {
                    if (mStarUploadPrescription.isBlurred()) {
                        hasBlurredImages = true;
                    }
                }
                if(!hasBlurredImages) {
                    hideEmptyState();
                }
                setNextButtonEnabled(!hasBlurredImages);

            } else {
                setNextButtonEnabled(true);
            }
        }
    }

    /**
     * Delivered only while registered, that is between onCreate (signed-in path) and onDestroy;
     * request codes other than 202, 203 and 205 are ignored.
     */
    @Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent event) {
        if (event != null) {
            int requestCode = event.getRequestCode();
            // 202: camera capture, 203: gallery pick, 205: edited image
            switch (requestCode) {
                case 202:
                    // RESULT_OK is passed unconditionally, and the URI is the one stored before
                    // the camera launched.
                    attachPrescriptionViewModel.onCameraResult(RESULT_OK, attachPrescriptionViewModel.cameraUri);
                    break;
                case 203:
                    attachPrescriptionViewModel.onGalleryImageSelected(event.getUri());
                    break;
                case 205:
                    attachPrescriptionViewModel.handleCropResult(event.getUri());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Going back clears the pending-result flag and both prescription caches, so the next
        // visit starts empty.
        ResultState.getInstance().setResultPending(false);
        AppCache.getInstance().setUploadedPrescriptions(new ArrayList<MStarUploadPrescription>());
        AppCache.getInstance().setSelectedPrescriptions(new ArrayList<>());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A customer who is not signed in goes to sign-in first; the screen finishes at once
            // and creates no binding or view model.
            if(!AppPreferences.getInstance(this).isLoggedIn()){
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("FROM_UPLOAD_PRESCRIPTION", true);
                startActivity(intent);
                finish();
            } else {
                readIntentData();
                // The binding is inflated before createViewModel, which reads binding views during
                // setup.
                attachPrescriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_m2_attach_prescription);
                AttachPrescriptionViewModel viewModel = createViewModel();
                attachPrescriptionBinding.setViewModel(viewModel);
                setupToolbar(attachPrescriptionBinding.toolbarLayout.toolbar);
                setToolbarTitle(attachPrescriptionBinding.toolbarLayout.toolbarTitle, getResources().getString(R.string.text_attach_prescription));
                // The registration check avoids registering twice, which EventBus rejects with an
                // exception.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                // Gson returns null for a null JSON string, which leaves configurationResponse
                // null; the null checks elsewhere cover that case.
                configurationResponse = new Gson().fromJson(AppPreferences.getInstance(ValvirixApp.getInstance()).getConfigJson(), ConfigurationResponse.class);
            }
        } catch (Exception e) {
            // Any failure during setup is logged, and the activity stays open in whatever state it
            // reached.
            AppLogger.getInstance().logError("M2AttachPrescriptionActivity_onCrate", e.getMessage(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored; only the home/up item is handled, and it goes through
        // onBackPressed so the caches are cleared.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels every conversion queued under the tag; the observer then sees CANCELLED,
        // which it ignores.
        cancelPdfConversion();
    }

    private void cancelPdfConversion() {
        if(pdfToBitmapWorkManager != null)
        pdfToBitmapWorkManager.cancelAllWorkByTag("CONVERT_PDF_BITMAP");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is set on every permission result, whether granted or denied.
        attachPrescriptionViewModel.permissionRequested = true;
        if (allPermissionsGranted(grantResults)) {
            // 201 reopens the gallery and 200 creates a fresh camera URI; a grant for any other
            // code does nothing.
            if (requestCode == 201) {
                launchGallery();
            } else if (requestCode == 200) {
                attachPrescriptionViewModel.cameraUri = createContentUri();
                launchCamera(attachPrescriptionViewModel.cameraUri);
            }
        } else {
            // Only code 200 gets the camera text; every other denied code shows the gallery text.
            String rationale = requestCode == 200 ? getResources().getString(R.string.text_camera_permission_alert) : getResources().getString(R.string.text_gallery_permission_alert);
            SnackbarUtils.showPermissionRationale(attachPrescriptionBinding.contentLayout, this, rationale, "view", this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            onBaseResume();
            // Next stays enabled only while no prescription is blurred
            if(!attachPrescriptionViewModel.prescriptions.isEmpty()) {
                boolean isBlurred = true;
                for(MStarUploadPrescription prescription: attachPrescriptionViewModel.prescriptions) {
                    if(prescription.isBlurred()){
                        isBlurred = false;
                        break;
                    }
                }
                setNextButtonEnabled(isBlurred);
            } else {
                setNextButtonEnabled(false);
            }
            // Any exception in this block, including one from an absent view model, is logged
            // rather than thrown.
            googleAnalyticsHelper.trackScreen("Attach Prescription - M2", this.getClass().getSimpleName());
        } catch (Exception e) {
            AppLogger.getInstance().logError("M2AttachPrescriptionActivity_onResume", e.getMessage(), e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void readIntentData() {
        try {
            // If the extra is absent, the path stays as the empty string.
            if (getIntent() != null && getIntent().hasExtra("PRESCRIPTION_URI")) {
                prescriptionPathFromConsultation = getIntent().getStringExtra("PRESCRIPTION_URI");
            }
        } catch (Exception exception) {
            AppLogger.getInstance().logException("getIntentData", exception);
        }
    }

    private Uri createContentUri() {
        try {
            File imagePath = FileUtils.createImageFile(this);
            // The authority is the fixed package string plus ".provider" and must match a declared
            // FileProvider, otherwise getUriForFile throws. Any failure here returns null, which
            // callers pass straight to launchCamera.
            return FileProvider.getUriForFile(this, String.format("%s%s", "com.CaldeBex.Valvirix", ".provider"), imagePath);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("M2AttachPrescriptionActivity_getContentUri", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public ViewGroup getSnackbarContainer() {
        // Snackbars, including the permission rationale, are anchored in contentLayout.
        return attachPrescriptionBinding.contentLayout;
    }

    @Override
    public void onPrescriptionSelected(MStarUploadPrescription mStarUploadPrescription) {
        // Selection state lives in the view model; the activity only forwards the tapped item.
        attachPrescriptionViewModel.toggleSelection(mStarUploadPrescription);
    }
}
