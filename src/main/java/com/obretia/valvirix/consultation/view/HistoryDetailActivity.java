/*
 * Shows the detail of one past consultation, passed in as JSON under the CONSULTATION_HISTORY
 * intent extra. onCreate reads the preferences first, then sendWebEngageHistory parses the extra
 * into historyResult and sends an analytics event. Next the view model is bound with that
 * historyResult and loads the detail by its numeric id. Socket, refresh and share callbacks from
 * the view model or other threads reach the view model through runOnUiThread. The static
 * SocketListener is told when the screen pauses and resumes. Prescription downloads check storage
 * permission only below Android Q.
 */
package com.obretia.valvirix.consultation.view;

import model.DetailState;
import model.HistoryResult;
import model.PrescriptionItem;

import ui.BaseActivity2;
import ui.ErrorStrings;

import viewmodel.HistoryDetailViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.WebEngageModel;

import navigation.NavigationHelper;
import di.ServiceLocator;
import util.AppPreferences;
import util.WebEngageHelper;

import java.lang.reflect.Type;
import java.util.List;

import res.ImageLoader;
import res.LayoutIds;
import res.StringIds;

public class HistoryDetailActivity extends BaseActivity2<HistoryDetailViewModel> implements HistoryDetailViewModel.ViewListener {

    private final WebEngageHelper webEngageHelper = (WebEngageHelper) ServiceLocator.get(WebEngageHelper.class);
    private databinding.ActivityHistoryDetailBinding activityHistoryDetailBinding;
    private HistoryDetailViewModel historyDetailViewModel;
    /**
     * Static, so the one listener is shared by all instances; onPause and onResume call it without
     * a null check, so setSocketListener must run before this screen pauses or resumes.
     */
    private static HistoryDetailActivity.SocketListener socketListener;
    private HistoryResult historyResult;
    private AppPreferences basePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before sendWebEngageHistory, which reads customer details from these
        // preferences.
        basePreference = AppPreferences.getInstance(this);
        activityHistoryDetailBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_history_detail);
        setupToolbar(activityHistoryDetailBinding.toolbar);
        if (getActionBarCompat() != null) {
            getActionBarCompat().setDisplayHomeAsUpEnabled(false);
        }
        // Besides sending the event, this call assigns historyResult, so it must run before
        // initHistoryDetailViewModel, which passes historyResult to bindViewModel.
        sendWebEngageHistory();
        activityHistoryDetailBinding.setViewModel(initHistoryDetailViewModel());
        // The id is parsed as a decimal int; for example "1520" loads detail 1520. With no extra,
        // or an empty id, nothing is loaded here.
        if (historyResult != null && !TextUtils.isEmpty(historyResult.getId())) {
            historyDetailViewModel.loadDetail(Integer.parseInt(historyResult.getId()));
        }
    }

    private void sendWebEngageHistory() {
        // A missing or empty extra returns here and leaves historyResult null, so the view model
        // is bound with null.
        if (getIntent() == null || !getIntent().hasExtra("CONSULTATION_HISTORY") || TextUtils.isEmpty(getIntent().getStringExtra("CONSULTATION_HISTORY"))) {
            return;
        }
        historyResult = new Gson().fromJson(getIntent().getStringExtra("CONSULTATION_HISTORY"), HistoryResult.class);
        // historyResult keeps the parsed value even when isValidHistory is false; only the
        // analytics event is skipped.
        if (historyResult != null && historyResult.isValidHistory()) {
            WebEngageModel webEngageModel = new WebEngageModel();
            webEngageModel.setMStarUserDetails(new Gson().fromJson(basePreference.getCustomerDetails(), MStarCustomerDetails.class));
            webEngageModel.setCommonProperties();
            // The patient-identified and type properties are always sent empty, while speciality,
            // symptoms, mode and prescription status are set only when present.
            webEngageModel.setPatientIdentified("");
            if (historyResult.getSpeciality() != null && !TextUtils.isEmpty(historyResult.getSpeciality().getName())) {
                webEngageModel.setSpeciality(historyResult.getSpeciality().getName());
            }
            if (!TextUtils.isEmpty(historyResult.getSymptoms())) {
                webEngageModel.setSymptoms(historyResult.getSymptoms());
            }
            webEngageModel.setType("");
            if (!TextUtils.isEmpty(historyResult.getMode())) {
                webEngageModel.setMode(historyResult.getMode());
            }
            if (!TextUtils.isEmpty(historyResult.getPrescriptionStatus())) {
                webEngageModel.setPrescriptionStatus(historyResult.getPrescriptionStatus());
            }
            // Only the lab-test lookup is guarded. Any exception there is printed, the lab-test
            // properties stay unset, and the event is still sent.
            try {
                if (historyResult.getPrescriptionContainer() != null && !historyResult.getPrescriptionContainer().isEmpty()) {
                    Type testType = new TypeToken<List<PrescriptionItem>>() {
                    }.getType();
                    // Reads the entry whose key is the lab_tests string resource, turns it back
                    // into text and parses it as a PrescriptionItem list. A non-empty list gives
                    // yes, and the test names are joined by ImageLoader.joinNames; an empty or
                    // null list gives no.
                    List<PrescriptionItem> testList = new Gson().fromJson(historyResult.getPrescriptionContainer().getJsonObject().get(getString(StringIds.lab_tests)).toString(), testType);
                    webEngageModel.setLabTestPrescribed(getResources().getString(testList != null && !testList.isEmpty() ? StringIds.txt_web_engage_consultation_yes : StringIds.txt_web_engage_consultation_No));
                    webEngageModel.setLabTestName(ImageLoader.joinNames(testList));
                } else {
                    webEngageModel.setLabTestPrescribed(getResources().getString(StringIds.txt_web_engage_consultation_No));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Follow-up status is always sent as no.
            webEngageModel.setFollowUpStatus(getResources().getString(StringIds.txt_web_engage_consultation_No));

            // When there is no doctor, the medicine, consultation-id and prescription-id
            // properties are blanked as well, even if historyResult holds them. Premium is false
            // on both paths.
            if (historyResult.getDoctor() != null) {
                webEngageModel.setDoctorName(TextUtils.isEmpty(historyResult.getDoctor().getName()) ? "" : historyResult.getDoctor().getName());
                webEngageModel.setDoctorId(TextUtils.isEmpty(historyResult.getDoctor().getId()) ? "" : historyResult.getDoctor().getId());
                webEngageModel.setPremium(false);
                webEngageModel.setMedicinePrescribed(hasMedicinesPrescribed());
                webEngageModel.setConsultationId(TextUtils.isEmpty(historyResult.getConsultationId()) ? "" : historyResult.getConsultationId());
                webEngageModel.setPrescriptionId(TextUtils.isEmpty(historyResult.getPrescriptionId()) ? "" : historyResult.getPrescriptionId());
            } else {
                webEngageModel.setDoctorName("");
                webEngageModel.setDoctorId("");
                webEngageModel.setPremium(false);
                webEngageModel.setMedicinePrescribed(false);
                webEngageModel.setConsultationId("");
                webEngageModel.setPrescriptionId("");
            }
            webEngageHelper.sendConsultationHistoryEvent(webEngageModel);
        }
    }

    /**
     * Uses the same lookup as the lab tests, keyed by the medicines string resource. It returns
     * true only when the parsed list has at least one item, and false when the container is empty
     * or the key is absent. This call sits outside the try block above.
     */
    private boolean hasMedicinesPrescribed() {
        if (historyResult != null && historyResult.getPrescriptionContainer() != null &&
                !historyResult.getPrescriptionContainer().isEmpty()) {
            Type testType = new TypeToken<List<PrescriptionItem>>() {
            }.getType();
            Object medicines = historyResult.getPrescriptionContainer().getJsonObject().get(getString(StringIds.medicines));
            if (medicines == null) {
                return false;
            }
            List<PrescriptionItem> medicineList = new Gson().fromJson(medicines.toString(), testType);
            if (medicineList != null && medicineList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static void setSocketListener(HistoryDetailActivity.SocketListener socketListener) {
        HistoryDetailActivity.socketListener = socketListener;
    }

    /**
     * registerViewModel hands the model to the base class; the LiveData observer then forwards
     * each detail state to the model.
     */
    protected HistoryDetailViewModel initHistoryDetailViewModel() {
        historyDetailViewModel = new ViewModelProvider(this).get(HistoryDetailViewModel.class);
        historyDetailViewModel.getDetailStateLiveData().observe(this, new DetailStateObserver());
        historyDetailViewModel.bindViewModel(this, historyDetailViewModel, historyResult, activityHistoryDetailBinding, this);
        registerViewModel(historyDetailViewModel);
        return historyDetailViewModel;
    }

    /**
     * runOnUiThread runs the action at once on the UI thread, or posts it from any other thread.
     * Only this callback checks for a missing view model.
     */
    @Override
    public void onSocketEvent(Object... args) {
        if (historyDetailViewModel == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyDetailViewModel.onSocketMessage(args);
            }
        });
    }

    @Override
    public void onConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyDetailViewModel.onConnected();
            }
        });
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyDetailViewModel.onDisconnected();
            }
        });
    }

    @Override
    public void onDownloadRequested() {
        downloadReport();
    }

    @Override
    public void onShareRequested() {
        shareHistory(this);
    }

    @Override
    public void onNeedHelp() {
        NavigationHelper.navigate(getResources().getString(ErrorStrings.route_need_help_activity), this);
    }

    @Override
    public void onDownloadClicked() {
        // On API 29 (Q) and above, the download starts with no permission check. Below that, a
        // missing permission triggers a request whose answer is handled in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            historyDetailViewModel.downloadPrescription();
        } else {
            if (hasStoragePermission()) {
                historyDetailViewModel.downloadPrescription();
            } else {
                // storage permission request code
                requestPermission(206);
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyDetailViewModel.onRefresh();
            }
        });
    }

    /**
     * Clean-up runs after super, and is skipped when no view model was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyDetailViewModel == null) return;
        historyDetailViewModel.cleanUp();
    }

    /**
     * Only home is consumed; every other item returns false, whatever super returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        socketListener.onPaused();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry stops here, and only request code 206 restarts the download.
        if (!verifyGrantedPermissions(grantResults)) return;
        if (requestCode == 206)
            historyDetailViewModel.downloadPrescription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The expired flag is reset before finishing, so only this screen reacts to it, and the
        // early return skips socketListener.onResumed.
        if (basePreference != null && basePreference.isSessionExpired()) {
            basePreference.setSessionExpired(false);
            finish();
            return;
        }
        socketListener.onResumed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOpenChat(Intent intent) {
        NavigationHelper.navigateWithIntent(getResources().getString(ErrorStrings.route_chat_activity), intent, this);
    }

    @Override
    public void onSharedSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyDetailViewModel.onPrescriptionShared();
            }
        });
    }

    /**
     * Implemented elsewhere and registered through setSocketListener; it is notified on each
     * onResume, unless the session has expired, and on each onPause.
     */
    public interface SocketListener {
        void onResumed();

        void onPaused();
    }

    private class DetailStateObserver implements Observer<DetailState> {
        @Override
        public void onChanged(DetailState detailState) {
            historyDetailViewModel.onDetailStateChanged(detailState);
        }
    }
}
