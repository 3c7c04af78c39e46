/*
 * Shows one user's record page, with measures such as height, weight, pulse, blood pressure and
 * BMI, a chart list and a month timeline of orders and records. onCreate reads the user id from
 * the launching intent, binds an EHRUserPageViewModel through data binding and passes this
 * activity to it as its UserPageView. The view model then fills the page through setters such as
 * showMeasures, showTimeline, showChart and setAgeText, and user actions go back to it as
 * handleEvent codes or direct calls. Camera, gallery and PDF picks come back as
 * ActivityResultLauncherEvent posts on the EventBus, received only between onResume and onStop,
 * and child screens started for a result report through onActivityResult.
 */
package com.caldebex.valvirix.ui;

import models.HistoryResponse;

import viewmodel.EHRUserPageViewModel;

import base.BaseActivity2;
import base.FontUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caldebex.valvirix.model.LineChartLabels;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.FNFMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineRecordsDetails;
import com.obretia.valvirix.base.model.FNFTimeLineResponse;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.view.CustomImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.consultation.view.HistoryDetailRevampActivity;
import com.obretia.valvirix.diagnostics_v2.ui.order.history.BookingHistory;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import router.AppRouter;

import utils.AppPreferences;
import utils.DateUtils;
import utils.FileUtils;
import utils.NetworkUtils;

import config.AppConfig;

import state.AddedProductsCache;

import com.caldebex.valvirix.R;
import app.UserDetailsHolder;

import adapter.LineChartAdapter;
import adapter.TimelineMonthAdapter;

import databinding.ActivityEhrUserPageBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements several listener interfaces so that the view model, the upload fragment, the snackbar
 * permission rationale and the chart adapter can each call back into this one activity; each of
 * them is handed this activity as its listener or view.
 */
public class EHRUserPageActivity extends BaseActivity2<EHRUserPageViewModel> implements EHRUserPageViewModel.UserPageView, UploadImageFragment.UploadImageListener, SnackbarUtils.PermissionRationaleListener, LineChartAdapter.ChartListener {
    /**
     * Set in createViewModel during onCreate; the layout listeners, event handlers and result
     * handlers dereference it, so they rely on onCreate having run first.
     */
    private EHRUserPageViewModel ehrUserPageViewModel;

    private ActivityEhrUserPageBinding activityEhrUserPageBinding;

    private TimelineMonthAdapter timelineMonthAdapter;

    /**
     * Stays null when the launching intent has no EHR_USER_ID extra, and becomes 0 when the extra
     * is present but not an int; it is passed to the view model as read.
     */
    private Integer ehrUserId;

    /**
     * Title of the age menu item; a null or empty value hides that item in onPrepareOptionsMenu.
     */
    private String mAgeInYears;
    /**
     * Keeps the records of the last downloadRecords call so the download can be retried from
     * onRequestPermissionsResult once storage permission under request code 210 is granted.
     */
    private List<FNFTimeLineRecordsDetails> toDownloadRecordList;

    /**
     * Read by onPrepareOptionsMenu for the edit item's visibility and written only by
     * setEditButtonVisible.
     */
    private boolean mVisibiliyEditButton;

    /**
     * Order matters: the binding must exist before the toolbar is set up, and the user id must be
     * read before createViewModel passes it to initialize. The margin listeners come last because
     * they read the view model's screen width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEhrUserPageBinding = DataBindingUtil.setContentView(this, R.layout.activity_ehr_user_page);
        initToolbar(activityEhrUserPageBinding.toolbarLayout.toolbar);
        setToolbarTitle(activityEhrUserPageBinding.toolbarLayout.toolbarTitle, getString(R.string.text_ehr));
        readEhrUserIdExtra();
        activityEhrUserPageBinding.setViewModel(createViewModel());
        setupViewLayoutMargins();
    }

    @Override
    public ActivityEhrUserPageBinding getViewBinding() {
        return activityEhrUserPageBinding;
    }

    /**
     * The guard covers onResume running after onPause without an onStop in between, when the
     * subscriber is still registered; EventBus throws if the same subscriber registers twice.
     * Event 99992 is sent to the view model on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ehrUserPageViewModel.handleEvent(99992);
    }

    /**
     * Unregisters in onStop, so picker results posted while the activity is stopped are not
     * delivered to onActivityResultLauncherEvent.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Creates an image file through FileUtils and wraps it in a content Uri from a FileProvider
     * whose authority is built by joining two strings; getUriForFile throws if no provider with
     * that authority is declared for the app.
     */
    private Uri createImageUri() {
        File photoFile = FileUtils.createImageFile(this);
        return FileProvider.getUriForFile(this, String.format("%s%s", "com.CaldeBex.Valvirix", ".provider"), photoFile);
    }

    /**
     * Leaves ehrUserId untouched when there is no intent or no extra, so the view model may
     * receive null.
     */
    private void readEhrUserIdExtra() {
        if (getIntent() != null && getIntent().hasExtra("EHR_USER_ID")) {
            ehrUserId = getIntent().getIntExtra("EHR_USER_ID", 0);
        }
    }

    /**
     * ViewModelProvider returns the same instance after a configuration change, so initialize runs
     * again on it with the new activity. contentLayout is hidden here until a later callback such
     * as setToolbarTitle or setLoading(true) shows it.
     */
    protected EHRUserPageViewModel createViewModel() {
        ehrUserPageViewModel = new ViewModelProvider(this).get(EHRUserPageViewModel.class);
        ehrUserPageViewModel.initialize(this, ehrUserId, AppPreferences.getInstance(this), getIntent());
        activityEhrUserPageBinding.contentLayout.setVisibility(View.GONE);
        return ehrUserPageViewModel;
    }

    /**
     * Adds the fragment by tag with no container and commits at once; the fragment gets this
     * activity as its UploadImageListener.
     */
    @Override
    public void openUploadPrescription() {
        UploadImageFragment mUploadImageFragment = new UploadImageFragment(this, true, false);
        getSupportFragmentManager().beginTransaction().add(mUploadImageFragment, "UploadPrescriptionFragment").commit();
    }

    /**
     * The result comes back in onActivityResult under 1620, where RESULT_OK opens the prescription
     * upload and result code 1621 shows a success message and reloads the timeline.
     */
    @Override
    public void openUploadDocument() {
        startActivityForResult(new Intent(this, EHRUploadDocumentActivity.class), 1620);
    }

    /**
     * Uses integer division, so the width is truncated: a vwidth of 1000 gives 333. The view must
     * already have layout params, or this throws a NullPointerException.
     */
    public static void setViewWidthOneThird(View view, int vwidth) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = vwidth / 3;
        view.setLayoutParams(lp);
    }

    // Sets the top margins of the cards once the header and card sizes are known
    private void setupViewLayoutMargins() {
        // Each listener removes itself on its first call, so every margin is computed once from
        // the first layout; without the removal each setLayoutParams would request another layout
        // and call the listener again.
        activityEhrUserPageBinding.backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activityEhrUserPageBinding.backgroundView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Half the header image height plus the BMI text height: a 400 px header and a 50
                // px BMI text give 200 + 50 + 60 = 310 px. Views not yet laid out read as 0,
                // leaving only the 60 px offset.
                int yBottomOfLotsOfGreen = activityEhrUserPageBinding.headerImage.getHeight() / 2 + activityEhrUserPageBinding.bmiText.getHeight();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityEhrUserPageBinding.backgroundView.getLayoutParams();
                layoutParams.topMargin = yBottomOfLotsOfGreen + 60;
                activityEhrUserPageBinding.backgroundView.setLayoutParams(layoutParams);
            }
        });


        activityEhrUserPageBinding.chartCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activityEhrUserPageBinding.chartCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams layoutParam_view_chart_width = (ConstraintLayout.LayoutParams) activityEhrUserPageBinding.chartCardView.getLayoutParams();
                int width_chart_card_view = activityEhrUserPageBinding.chartCardView.getMeasuredWidth();
                // Half the card's own width plus half of a third of the screen width plus 60: a
                // 900 px card on a 1080 px screen gives 450 + 180 + 60 = 690. Each division is
                // integer, so remainders are dropped.
                layoutParam_view_chart_width.topMargin = width_chart_card_view / 2 + ehrUserPageViewModel.getScreenWidth() / 3 / 2 + 60;
                activityEhrUserPageBinding.chartCardView.setLayoutParams(layoutParam_view_chart_width);
            }
        });
        // Same formula as the chart card but with a 30 px offset; the date card below also uses 30
        // and the detail card uses 60.
        activityEhrUserPageBinding.timelineCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activityEhrUserPageBinding.timelineCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams layoutParam_view_timeline_puke_width = (ConstraintLayout.LayoutParams) activityEhrUserPageBinding.timelineCardView.getLayoutParams();
                int width_timeline_puke_view = activityEhrUserPageBinding.timelineCardView.getMeasuredWidth();
                layoutParam_view_timeline_puke_width.topMargin = width_timeline_puke_view / 2 + ehrUserPageViewModel.getScreenWidth() / 3 / 2 + 30;
                activityEhrUserPageBinding.timelineCardView.setLayoutParams(layoutParam_view_timeline_puke_width);
            }
        });

        // Only half the header height plus 60 is used, so the chart widget sits 60 px below the
        // middle of the header image; a 400 px header gives 260.
        activityEhrUserPageBinding.chartWidgetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int offsetyy = 60;
                activityEhrUserPageBinding.chartWidgetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityEhrUserPageBinding.chartWidgetView.getLayoutParams();
                int yBottomOfLotsOfGreen = activityEhrUserPageBinding.headerImage.getHeight() / 2;
                layoutParams.topMargin = yBottomOfLotsOfGreen + offsetyy;
                activityEhrUserPageBinding.chartWidgetView.setLayoutParams(layoutParams);
            }
        });


        activityEhrUserPageBinding.timelineCardDateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activityEhrUserPageBinding.timelineCardDateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width_timelineprukecarddateview = activityEhrUserPageBinding.timelineCardDateView.getMeasuredWidth();
                ConstraintLayout.LayoutParams layoutParam_view_timeline_puke_width = (ConstraintLayout.LayoutParams) activityEhrUserPageBinding.timelineCardDateView.getLayoutParams();
                layoutParam_view_timeline_puke_width.topMargin = width_timelineprukecarddateview / 2 + ehrUserPageViewModel.getScreenWidth() / 3 / 2 + 30;
                activityEhrUserPageBinding.timelineCardDateView.setLayoutParams(layoutParam_view_timeline_puke_width);

            }
        });


        activityEhrUserPageBinding.timelineCardDetailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activityEhrUserPageBinding.timelineCardDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width_timelineprukecarddetailview = activityEhrUserPageBinding.timelineCardDetailView.getMeasuredWidth();
                ConstraintLayout.LayoutParams layoutParam_view_timeline_puke_width = (ConstraintLayout.LayoutParams) activityEhrUserPageBinding.timelineCardDetailView.getLayoutParams();
                layoutParam_view_timeline_puke_width.topMargin = width_timelineprukecarddetailview / 2 + ehrUserPageViewModel.getScreenWidth() / 3 / 2 + 60;
                activityEhrUserPageBinding.timelineCardDetailView.setLayoutParams(layoutParam_view_timeline_puke_width);

            }
        });
    }

    /**
     * Shows contentLayout and detailsLayout while isLoading is true and hides them when false;
     * placeholderLayout is made visible when loading ends and is not hidden by this method.
     */
    @Override
    public void setLoading(boolean isLoading) {
        activityEhrUserPageBinding.contentLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        activityEhrUserPageBinding.detailsLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (!isLoading)
            activityEhrUserPageBinding.placeholderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the lower-cased name to FontUtils.getTypeface and sets the result through
     * setTitleText; a null name throws. Making contentLayout visible here undoes the hide done in
     * createViewModel.
     */
    @Override
    public void setToolbarTitle(String name) {
        setTitleText(activityEhrUserPageBinding.toolbarLayout.toolbarTitle, FontUtils.getTypeface(name.toLowerCase()));
        activityEhrUserPageBinding.contentLayout.setVisibility(View.VISIBLE);
        activityEhrUserPageBinding.toolbarLayout.toolbar.setContentInsetStartWithNavigation(0);
    }

    @Override
    public void setStatusText(String text) {
        activityEhrUserPageBinding.statusText.setText(text);
    }

    @Override
    public void setUserName(String name) {
        activityEhrUserPageBinding.userNameText.setText(name);
    }

    @Override
    public void setHeaderImage(int id) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an id that is not a
        // drawable resource.
        Drawable drawable = ContextCompat.getDrawable(this, id);
        activityEhrUserPageBinding.headerImage.setImageDrawable(drawable);
    }

    /**
     * The Uri is stored on the view model before the camera opens, because the handler for event
     * code 202 uploads that stored Uri rather than one from the event. Without permission it
     * requests camera access under 200, and onRequestPermissionsResult repeats both steps once
     * granted.
     */
    @Override
    public void takePhoto() {
        if (hasCameraPermission()) {
            ehrUserPageViewModel.cameraImageUri = createImageUri();
            launchCamera(ehrUserPageViewModel.cameraImageUri);
        } else {
            requestCameraPermission(200);
        }
    }

    /**
     * Limits the picker to the application/pdf MIME type; the event handler sends results with
     * request code 205 to uploadDocument.
     */
    @Override
    public void openPdfPicker(boolean isProfileImage) {
        launchDocumentPicker(new String[]{"application/pdf"});
    }

    /**
     * CLEAR_TASK with NEW_TASK finishes the current task, so this activity and those beneath it
     * close and NavigationActivity starts as the new root with FROM set to diagnostic_home.
     */
    @Override
    public void openDiagnosticHome() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FROM", "diagnostic_home");
        startActivity(intent);
    }

    @Override
    public void selectFilterPosition(int position) {
        ehrUserPageViewModel.onFilterSelected(position);
    }

    @Override
    public void showEmptyState() {
        activityEhrUserPageBinding.contentLayout.setVisibility(View.GONE);
        activityEhrUserPageBinding.detailsLayout.setVisibility(View.GONE);
        activityEhrUserPageBinding.emptyStateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks for an existing dialog with the same tag first so repeated taps do not stack previews;
     * a dialog whose commit is still pending can be missed, since commit runs asynchronously.
     */
    @Override
    public void showImagePreview(List<String> imagesUrlList) {
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            CustomImagePreviewBottomSheetDialog dialog = new CustomImagePreviewBottomSheetDialog(imagesUrlList);
            getSupportFragmentManager().beginTransaction().add(dialog, "ImagePreviewDialog").commit();
        }
    }

    /**
     * The list is kept before the permission check so that, after a request under 210,
     * onRequestPermissionsResult can call this method again with the same records. With
     * permission, one download task starts per record, and an empty list starts none.
     */
    @Override
    public void downloadRecords(List<FNFTimeLineRecordsDetails> recordsDetails) {
        toDownloadRecordList = recordsDetails;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            for (FNFTimeLineRecordsDetails details : recordsDetails) {
                // No separator is added between the configured Mstar_base_url and the fixed REST
                // path, so the configured value has to supply it; the record's file id ends the
                // URL.
                String downloadUrl = AppConfig.getInstance().getString("Mstar_base_url") + "mst/rest/v1/cart/download_prescription/" + details.getFileSafeFileId();
                new EHRUserPageViewModel.DownloadRecordTask(details, downloadUrl, this).execute();
            }
        } else {
            requestStoragePermissions(210);
        }
    }

    /**
     * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which is where
     * mAgeInYears is applied to the menu.
     */
    @Override
    public void setAgeText(String ageText) {
        mAgeInYears = ageText;
        invalidateOptionsMenu();
    }

    @Override
    public void setEditButtonVisible(boolean isVisible) {
        mVisibiliyEditButton = !isVisible;
        invalidateOptionsMenu();
    }

    /**
     * A new adapter and layout manager replace whatever the list showed before on each call; the
     * adapter reports back through this activity as its ChartListener.
     */
    @Override
    public void showChart(List<LineChartLabels> chartLabelsList) {
        LineChartAdapter lineChartAdapter = new LineChartAdapter(chartLabelsList, this);
        activityEhrUserPageBinding.chartList.setLayoutManager(new LinearLayoutManager(this));
        activityEhrUserPageBinding.chartList.setAdapter(lineChartAdapter);
    }

    /**
     * Acts only on orders whose type matches the consultation label, ignoring case; other orders
     * are ignored. The order id is stored on the view model before handleEvent so the handler can
     * use it.
     */
    @Override
    public void startConsultation(FNFTimeLineOrdersDetails details) {
        if (!TextUtils.isEmpty(details.getOrderType()) && details.getOrderType().equalsIgnoreCase(getString(R.string.text_consultation))) {
            ehrUserPageViewModel.consultationOrderId = details.getOrderId();
            // Event 301 is sent only when access token, email and mobile number are all empty in
            // preferences; if any one of them is set, event 302 is sent.
            if (TextUtils.isEmpty(AppPreferences.getInstance(this).getAccessToken()) && TextUtils.isEmpty(AppPreferences.getInstance(this).getEmail()) && TextUtils.isEmpty(AppPreferences.getInstance(this).getMobileNumber())) {
                ehrUserPageViewModel.handleEvent(301);
            } else {
                ehrUserPageViewModel.handleEvent(302);
            }
        }
    }

    @Override
    public void onDialogDismissed() {
    }

    /**
     * The current user details come from UserDetailsHolder as JSON; the result returns under 1622,
     * where RESULT_OK sets vitalsUpdated on the view model before reloading the timeline.
     */
    @Override
    public void openUpdateVitals() {
        Intent intent = new Intent(this, EHRAddOrUpdateUserPart2Activity.class);
        intent.putExtra("EHR_IS_ADD_NEW_USER", false);
        intent.putExtra("EHR_IS_FOR_UPDATE_VITALS", true);
        intent.putExtra("EHR_USER_DETAILS", new Gson().toJson(UserDetailsHolder.getInstance().getDetails()));
        startActivityForResult(intent, 1622);
    }

    /**
     * Started without a request code, so onActivityResult never sees a result from the edit
     * screen.
     */
    @Override
    public void openEditUser(FNFMembersDetails userDetails) {
        Intent intent = new Intent(this, EHRAddOrUpdateUserActivity.class);
        intent.putExtra("EHR_IS_ADD_NEW_USER", false);
        intent.putExtra("EHR_USER_DETAILS", new Gson().toJson(userDetails));
        startActivity(intent);
    }

    /**
     * Routes by order type: the consultation label opens the consultation history detail, the
     * diagnostic label opens the booking history, and any other type, including null or empty,
     * opens the order detail screen. Both labels come from string resources and are compared
     * ignoring case.
     */
    @Override
    public void openOrderDetails(FNFTimeLineOrdersDetails orderDetails) {
        if (!TextUtils.isEmpty(orderDetails.getOrderType()) && orderDetails.getOrderType().equalsIgnoreCase(getString(R.string.text_consultation))) {
            Intent intent = new Intent(this, HistoryDetailRevampActivity.class);
            intent.putExtra("INTENT_KEY_FROM_CONSULTATION_ID", orderDetails.getOrderId());
            intent.putExtra("INTENT_KEY_FROM_EHR_AND_ORDERS", true);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(orderDetails.getOrderType()) && orderDetails.getOrderType().equalsIgnoreCase(getString(R.string.text_diagnostic))) {
            Intent intent = new Intent(this, BookingHistory.class);
            intent.putExtra("DIA_INTENT_FROM_EHR_ORDER_ID", orderDetails.getOrderId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ViewOrderDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MSTAR_ORDER_ID", orderDetails.getOrderId());
            startActivity(intent);
        }
    }

    /**
     * Does nothing when the response or its result list is null or empty; otherwise only the first
     * history entry is sent as JSON to the screen AppRouter resolves from the route string.
     */
    @Override
    public void openChatWithConsultation(HistoryResponse consultationHistoryResponse) {
        if (consultationHistoryResponse != null && consultationHistoryResponse.getResult() != null && !consultationHistoryResponse.getResult().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("CONSULTATION_HISTORY", new Gson().toJson(consultationHistoryResponse.getResult().get(0)));
            intent.putExtra("INTENT_FROM", "CONSULT_AGAIN");
            AppRouter.navigate(getString(R.string.route_chatv2_activity), intent, this);
        }
    }

    /**
     * The order is sent as JSON under an extra key containing a space, which the receiving screen
     * must use exactly; its result comes back under 1623.
     */
    @Override
    public void openAssignPrescription(FNFTimeLineOrdersDetails ordersDetails) {
        String prescriptionDetails = new Gson().toJson(ordersDetails);
        Intent intent = new Intent(this, EHRAssignPrescriptionActivity.class);
        intent.putExtra("Assign Prescription", prescriptionDetails);
        startActivityForResult(intent, 1623);
    }

    /**
     * Request codes match those used to start the child screens: 1620 for document upload, 1622
     * for vitals, 1623 for prescription assignment. Other codes, and result codes not checked
     * below, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1620:
                if (resultCode == RESULT_OK) {
                    openUploadPrescription();
                } else if (resultCode == 1621) {
                    showSnackbar(getString(R.string.text_uploaded_Successfully));
                    ehrUserPageViewModel.reloadTimeline();
                }
                break;

            case 1622:
                if (resultCode == RESULT_OK) {
                    ehrUserPageViewModel.vitalsUpdated = true;
                    ehrUserPageViewModel.reloadTimeline();
                }
                break;
            case 1623:
                if (resultCode == RESULT_OK) {
                    showSnackbar("Success");
                    ehrUserPageViewModel.reloadTimeline();
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs on the posting thread, since no threadMode is given. Codes 202 and 203 both upload an
     * image, 202 from the Uri stored by takePhoto and 203 from the event's Uri; 205 uploads a
     * document, and other codes are dropped.
     */
    @Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent event) {
        if (event != null) {
            switch (event.getRequestCode()) {
                case 202:
                    ehrUserPageViewModel.uploadImage(ehrUserPageViewModel.cameraImageUri);
                    break;
                case 203:
                    ehrUserPageViewModel.uploadImage(event.getUri());
                    break;
                case 205:
                    ehrUserPageViewModel.uploadDocument(event.getUri());
                    break;
            }
        }
    }

    /**
     * findItem returns null if the inflated menu lacks these ids, which would throw here. The age
     * item is hidden for a null or empty age, and setTitle still runs with that value.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemAgeText = menu.findItem(R.id.ehr_user_age);
        itemAgeText.setVisible(!TextUtils.isEmpty(mAgeInYears));
        itemAgeText.setTitle(mAgeInYears);
        menu.findItem(R.id.ehr_user_edit).setVisible(mVisibiliyEditButton);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ehr_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes through onBackPressed and the edit item goes to the view model; either way the
     * superclass result is returned rather than true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.ehr_user_edit) {
            ehrUserPageViewModel.onEditUserClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupFilterSpinner(List<String> items) {
        // Inserts All at index 0 of the caller's list, so that list must be mutable (a fixed-size
        // or unmodifiable list throws UnsupportedOperationException) and each original item moves
        // up one. The listener gets the same shifted list, so spinner position 0 means All and
        // position n means original item n - 1.
        items.add(0, "All");
        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activityEhrUserPageBinding.filterSpinner.setAdapter(filterAdapter);
        activityEhrUserPageBinding.filterSpinner.setOnItemSelectedListener(ehrUserPageViewModel.createFilterSelectedListener(items));

    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtils.showSnackbar(activityEhrUserPageBinding.contentLayout, this, message);
    }

    @Override
    public void showProgress() {
        toggleProgress(true, activityEhrUserPageBinding.toolbarLayout.toolbarProgress);
    }

    @Override
    public void hideProgress() {
        toggleProgress(false, activityEhrUserPageBinding.toolbarLayout.toolbarProgress);
    }

    /**
     * Resets the stored cart count to 0, copies a non-empty products map into the shared
     * AddedProductsCache, where existing keys are overwritten, and records isProductSimilar as a
     * global flag on AppConfig before the cart opens.
     */
    @Override
    public void openCart(Map<String, MStarAddedProductsResult> products, boolean isProductSimilar, String orderID) {
        AppPreferences.getInstance(this).setCartCount(0);
        Intent intent = new Intent(this, MStarCartActivity.class);
        if (products != null && !products.isEmpty()) {
            AddedProductsCache.getAddedProducts().putAll(products);
        }
        AppConfig.setFromOrderFlow(isProductSimilar);
        intent.putExtra("MSTAR_ORDER_ID", orderID);
        startActivity(intent);
    }

    @Override
    public boolean validateFile(String filePath) {
        return checkFileType(filePath, getApplication(), activityEhrUserPageBinding.contentLayout, FileUtils.ALLOWED_TYPES);
    }

    @Override
    public boolean validateFileSize(String filePath) {
        return validateFileSize(filePath, getApplication(), activityEhrUserPageBinding.contentLayout, FileUtils.ALLOWED_TYPES, getApplication().getResources().getString(R.string.text_max_file_size));
    }

    /**
     * A null or empty list shows the empty timeline view in place of the list and leaves the
     * adapter untouched.
     */
    @Override
    public void showTimeline(List<FNFTimeLineResponse> timelineResponses) {
        if (timelineResponses != null && !timelineResponses.isEmpty()) {
            activityEhrUserPageBinding.timelineList.setVisibility(View.VISIBLE);
            activityEhrUserPageBinding.emptyTimelineView.setVisibility(View.GONE);
            setupTimeline(timelineResponses);
        } else {
            activityEhrUserPageBinding.timelineList.setVisibility(View.GONE);
            activityEhrUserPageBinding.emptyTimelineView.setVisibility(View.VISIBLE);
        }
    }

    private void setupTimeline(List<FNFTimeLineResponse> timelineResponses) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter, layout manager and scroll listener are set up only on the first call, so
        // the listener, built by the view model from monthHeaderView and the layout manager, is
        // added once; later calls only run refreshItems on the existing adapter.
        if (timelineMonthAdapter == null) {
            timelineMonthAdapter = ehrUserPageViewModel.createTimelineMonthAdapter(timelineResponses);
            activityEhrUserPageBinding.timelineList.setLayoutManager(linearLayoutManager);
            activityEhrUserPageBinding.timelineList.setAdapter(timelineMonthAdapter);
            activityEhrUserPageBinding.timelineList.getViewTreeObserver().addOnScrollChangedListener(ehrUserPageViewModel.createScrollChangedListener(activityEhrUserPageBinding.monthHeaderView, linearLayoutManager));
        }
        // Turns off nested scrolling so the list no longer takes part in nested scrolling with its
        // parent.
        activityEhrUserPageBinding.timelineList.setNestedScrollingEnabled(false);
        timelineMonthAdapter.refreshItems();
    }

    /**
     * recreate destroys and rebuilds the activity, so onCreate runs again and the view model kept
     * by ViewModelProvider is initialized once more.
     */
    @Override
    public void refreshPage() {
        recreate();
    }

    @Override
    public void showMeasures(FNFMeasureDetails fnfMeasureDetails) {
        // Each measure shows only when present and above zero, rounded to two places with
        // HALF_EVEN plus its unit string: 170.455 becomes 170.46 while 2.345 becomes 2.34. Null,
        // zero or negative shows a dash; compareTo ignores scale, so 0.00 counts as zero.
        activityEhrUserPageBinding.heightText.setText(fnfMeasureDetails.getHeight() != null && fnfMeasureDetails.getHeight().compareTo(BigDecimal.ZERO) > 0 ? fnfMeasureDetails.getHeight().setScale(2, RoundingMode.HALF_EVEN) + getResources().getString(R.string.height_unit) : "-");
        activityEhrUserPageBinding.weightText.setText(fnfMeasureDetails.getWeight() != null && fnfMeasureDetails.getWeight().compareTo(BigDecimal.ZERO) > 0 ? fnfMeasureDetails.getWeight().setScale(2, RoundingMode.HALF_EVEN) + getResources().getString(R.string.weight_unit) : "-");
        activityEhrUserPageBinding.pulseText.setText(fnfMeasureDetails.getPulse() != null && fnfMeasureDetails.getPulse().compareTo(BigDecimal.ZERO) > 0 ? fnfMeasureDetails.getPulse().setScale(2, RoundingMode.HALF_EVEN) + getResources().getString(R.string.pulse_unit) : "-");
        activityEhrUserPageBinding.bloodPressureText.setText(ehrUserPageViewModel.getBloodPressureText(fnfMeasureDetails));
        activityEhrUserPageBinding.bloodSugarText.setText(ehrUserPageViewModel.getBloodSugarText(fnfMeasureDetails));
        activityEhrUserPageBinding.bmiText.setText(fnfMeasureDetails.getBmiIndex() != null && fnfMeasureDetails.getBmiIndex().compareTo(BigDecimal.ZERO) > 0 ? fnfMeasureDetails.getBmiIndex().setScale(2, RoundingMode.HALF_EVEN) + "" : "-");
        // The date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as dd MMM yyyy after
        // the last-updated label; a null or empty value shows the not-updated text.
        activityEhrUserPageBinding.lastUpdatedText.setText(fnfMeasureDetails.getLastUpdateOn() != null && !TextUtils.isEmpty(fnfMeasureDetails.getLastUpdateOn()) ? getString(R.string.text_last_updated) + DateUtils.getInstance().convertDateFormat(fnfMeasureDetails.getLastUpdateOn(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy") : getString(R.string.text_not_updated));
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void refreshData() {
        // Opens the gallery picker through the base activity.
        launchGallery();
    }

    /**
     * Callback result on Permission Request from the user
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted request resumes the action that asked for it: 200 the camera, 201 the
        // gallery, 204 the PDF picker and 210 the pending record download.
        if (isPermissionGranted(grantResults)) {

            switch (requestCode) {
                case 200:
                    if (hasCameraPermission()) {
                        ehrUserPageViewModel.cameraImageUri = createImageUri();
                        launchCamera(ehrUserPageViewModel.cameraImageUri);
                    }
                    break;
                case 201:
                    launchGallery();
                    break;
                case 204:
                    launchDocumentPicker(new String[]{"application/pdf"});
                    break;
                case 210:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        showSnackbar(getString(R.string.text_gallery_permission_alert));
                    } else if (toDownloadRecordList != null) {
                        downloadRecords(toDownloadRecordList);
                    }
                    break;
            }

        } else {
            // The camera text is used only for request code 200 and the gallery text for any other
            // code; this activity is passed as the PermissionRationaleListener.
            SnackbarUtils.showPermissionRationale(activityEhrUserPageBinding.contentLayout, this, requestCode == 200 ? getResources().getString(R.string.text_camera_permission_alert) : getResources().getString(R.string.text_gallery_permission_alert), "view", this);
        }
    }
}
