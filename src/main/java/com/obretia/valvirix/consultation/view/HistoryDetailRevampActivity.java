/*
 * Shows the detail screen for one consultation. The ConsultationHistory arrives as a JSON string
 * extra, or, when the EHR flag is set, the view model loads from the intent and onResponseLoaded
 * can later supply a list whose first item is parsed the same way. Parsing stores the result in
 * response, passes the appointments to the view model, and fills the doctor photo, rating and
 * patient image. The Listener methods toggle the loader, the progress view and the option panels,
 * show messages, start downloads, and navigate with the response sent as JSON. Detail, schedule
 * and status LiveData are observed and fed back into the view model. binding must exist before
 * initViewModel runs, because parsing writes to its views.
 */
package com.obretia.valvirix.consultation.view;

import models.ConsultationHistory;
import models.DetailResponse;
import models.DoctorItem;
import models.PatientInfo;
import models.PrescriptionInfo;
import models.ScheduleResponse;
import models.StatusResponse;

import base.BaseActivity3;
import com.caldebex.valvirix.R;

import viewmodel.HistoryDetailViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import com.obretia.valvirix.base.model.DocData;
import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.AppLogger;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import util.WebEngageHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import image.ImageLoader;

import kotlin.text.StringsKt;

import bindings.HistoryDetailBinding;

import router.AppRouter;

/**
 * Most reads of response, binding or mViewModel go through an Intrinsics check that throws
 * UninitializedPropertyAccessException when the field is null, so the null assignment after each
 * such call never runs and the method stops there. Handlers with no explicit response null guard
 * therefore need a parsed consultation first.
 */
public final class HistoryDetailRevampActivity
    extends BaseActivity3<HistoryDetailViewModel>
    implements HistoryDetailViewModel.Listener {

    /*
     * ============================================================
     * Inner Classes
     * ============================================================
     */
    private final class DetailDataObserver implements androidx.lifecycle.Observer<DetailResponse> {

        /**
         * Writes each emitted detail back into the view model, then reassigns the binding's view
         * model variable, which makes the generated binding schedule a rebind. It needs both
         * mViewModel and binding; initViewModel sets the view model, and onCreate sets the
         * binding, before this observer is registered.
         */
        @Override
        public void onChanged(DetailResponse detailResponse) {
            HistoryDetailViewModel historyDetailViewModel = HistoryDetailRevampActivity.getViewModel(HistoryDetailRevampActivity.this);
            HistoryDetailViewModel boundViewModel = null;
            if (historyDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel = null;
            }
            // The value is stored first, so when the binding's view model is reassigned below, the
            // view model already holds it.
            historyDetailViewModel.setDetailData(detailResponse);
            HistoryDetailBinding historyDetailBinding = HistoryDetailRevampActivity.getBinding(HistoryDetailRevampActivity.this);
            if (historyDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                historyDetailBinding = null;
            }
            HistoryDetailViewModel historyDetailViewModel2 = HistoryDetailRevampActivity.getViewModel(HistoryDetailRevampActivity.this);
            if (historyDetailViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = historyDetailViewModel2;
            }
            historyDetailBinding.setViewModel(boundViewModel);
        }
    }

    private final class StatusObserver implements androidx.lifecycle.Observer<StatusResponse> {

        /**
         * Only forwards each status emission to setStatus. It does not reassign the binding's view
         * model the way the detail observer does.
         */
        @Override
        public void onChanged(StatusResponse statusResponse) {
            HistoryDetailViewModel historyDetailViewModel = HistoryDetailRevampActivity.getViewModel(HistoryDetailRevampActivity.this);
            if (historyDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel = null;
            }
            historyDetailViewModel.setStatus(statusResponse);
        }
    }

    private final class ScheduleObserver implements androidx.lifecycle.Observer<ScheduleResponse> {

        /**
         * Forwards each schedule emission to setSchedule, also without rebinding. It is registered
         * with this activity as lifecycle owner, so it receives values only while the activity is
         * at least started.
         */
        @Override
        public void onChanged(ScheduleResponse scheduleResponse) {
            HistoryDetailViewModel historyDetailViewModel = HistoryDetailRevampActivity.getViewModel(HistoryDetailRevampActivity.this);
            if (historyDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel = null;
            }
            historyDetailViewModel.setSchedule(scheduleResponse);
        }
    }

    /*
     * ============================================================
     * UI State & ViewModel
     * ============================================================
     */
    private HistoryDetailViewModel mViewModel;

    /*
     * ============================================================
     * Data Model
     * ============================================================
     */
    private ConsultationHistory response;

    /*
     * ============================================================
     * Utilities (DI / Helpers)
     * ============================================================
     */
    private final Lazy fireBaseAnalyticsHelper$delegate =
        LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new HistoryDetailRevampActivity$AnalyticsHelperProvider(HistoryDetailRevampActivity.this, null, null)
        );
    /**
     * Both helper delegates use a synchronized lazy, so the Koin lookup in each provider runs once
     * per activity instance, even when two threads read the getter together. The WebEngage helper
     * is first read either in initViewModel on the non-EHR path or in onResponseLoaded.
     */
    private final Lazy webEngageHelper$delegate =
        LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new HistoryDetailRevampActivity$WebEngageHelperProvider(HistoryDetailRevampActivity.this, null, null)
        );

    /*
     * ============================================================
     * View Binding (ViewBinding / DataBinding)
     * ============================================================
     */
    private HistoryDetailBinding binding;

    /**
     * These public static accessors let the inner observer classes and the anonymous cancel
     * listener reach the private fields. Both return null until onCreate assigns binding and
     * initViewModel assigns mViewModel.
     */
    public static final HistoryDetailBinding getBinding(HistoryDetailRevampActivity activity) {
        return activity.binding;
    }

    /**
     * Every caller treats a null result as an uninitialized view model, and the Intrinsics check
     * then throws.
     */
    public static final HistoryDetailViewModel getViewModel(HistoryDetailRevampActivity activity) {
        return activity.mViewModel;
    }

    /*
     * ============================================================
     * UI Utilities & Helpers
     * ============================================================
     */
    private final void parseConsultationHistory(String json) {
        // Everything inside runs under one catch of Exception. A malformed string, the text "null"
        // (which Gson parses to null, failing the not-null check below) and errors raised while
        // updating views all end in a logged exception tagged with the ErrorLogTag class name. If
        // the failure comes before the assignment, response keeps whatever value it already had.
        try {
            // Null or empty input skips everything, so response, the doctor list, the fee styling
            // and both images stay unchanged. initViewModel passes the empty string when the extra
            // is missing.
            if (!TextUtils.isEmpty(json)) {
                Object fromJson = new Gson().fromJson(json, ConsultationHistory.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                ConsultationHistory consultationHistory = (ConsultationHistory) fromJson;
                // The result is stored before the view steps, because loadDoctorDetails and
                // updateGenderImage read this field rather than a parameter.
                this.response = consultationHistory;
                HistoryDetailBinding historyDetailBinding = null;
                if (consultationHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory = null;
                }
                List<DoctorItem> appointments = consultationHistory.getAppointments();
                // A null appointments list leaves the view model's doctor list as it was instead
                // of clearing it.
                if (appointments != null) {
                    HistoryDetailViewModel historyDetailViewModel = this.mViewModel;
                    if (historyDetailViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        historyDetailViewModel = null;
                    }
                    historyDetailViewModel.setDoctorList(appointments);
                }
                HistoryDetailBinding historyDetailBinding2 = this.binding;
                if (historyDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    historyDetailBinding2 = null;
                }
                // The flag is OR-ed into the current paint flags so the flags already set are
                // kept. 16 is Paint.STRIKE_THRU_FLAG, and OR-ing it again on a later parse changes
                // nothing.
                TextView textView = historyDetailBinding2.appointmentOriginalFee;
                HistoryDetailBinding historyDetailBinding3 = this.binding;
                if (historyDetailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    historyDetailBinding = historyDetailBinding3;
                }
                // strike-through
                textView.setPaintFlags(historyDetailBinding.appointmentOriginalFee.getPaintFlags() | 16);
                // Both loaders run only after a successful parse. An exception in either one
                // reaches the same catch, and any views already updated keep their new state.
                loadDoctorDetails();
                updateGenderImage();
            }
        } catch (Exception e) {
            // The tag is the binary class name, ending in HistoryDetailRevampActivity$ErrorLogTag.
            // The instance created on the next line is not stored.
            AppLogger appLogger = AppLogger.getInstance();
            new HistoryDetailRevampActivity$ErrorLogTag();
            appLogger.logException(HistoryDetailRevampActivity$ErrorLogTag.class.getName(), e);
        }
    }

    /**
     * Both read and write must be granted. If one is
     * granted and the other denied, the result is false.
     */
    private final boolean hasStoragePermissions() {
        // Called only from the pre-Q branches of the two download handlers. The checks run in
        // order, and the second is skipped when the first is not granted.
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The first call resolves the helper from Koin through the provider, and later calls return
     * the cached instance. Every caller wraps logEvent, and so this first resolution, in
     * try/catch, so a failed lookup is logged instead of ending a click handler.
     */
    private final FireBaseAnalyticsHelper getAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) this.fireBaseAnalyticsHelper$delegate.getValue();
    }

    /**
     * Neither call site wraps this in try/catch, so a failed Koin lookup propagates out of
     * initViewModel or onResponseLoaded.
     */
    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) this.webEngageHelper$delegate.getValue();
    }

    /**
     * Picks one image in priority order and stops at the first match. A non-empty patient image
     * URL is loaded remotely. Otherwise the gender, compared ignoring case, selects the male,
     * female or others icon, and an empty or null gender selects the unspecified icon. A missing
     * response or patient leaves the view untouched. Example: image "" with gender "FEMALE" fails
     * the first two checks and matches the third, giving the woman icon.
     */
    private final void updateGenderImage() {
        HistoryDetailBinding historyDetailBinding = null;
        if (this.response != null) {
            ConsultationHistory consultationHistory = this.response;
            if (consultationHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory = null;
            }
            if (consultationHistory.getPatient() != null) {
                ConsultationHistory consultationHistory2 = this.response;
                if (consultationHistory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory2 = null;
                }
                PatientInfo patient = consultationHistory2.getPatient();
                if (!TextUtils.isEmpty(patient != null ? patient.getImage() : null)) {
                    ConsultationHistory consultationHistory3 = this.response;
                    if (consultationHistory3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("response");
                        consultationHistory3 = null;
                    }
                    PatientInfo patient2 = consultationHistory3.getPatient();
                    String imageUrl;
                    if (patient2 != null) {
                        imageUrl = patient2.getImage();
                    } else {
                        imageUrl = null;
                    }
                    HistoryDetailBinding historyDetailBinding2 = this.binding;
                    if (historyDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        historyDetailBinding = historyDetailBinding2;
                    }
                    ImageLoader.loadImage(this, imageUrl, historyDetailBinding.appointmentPatientImage, R.drawable.ic_prescription_illustration, true);
                    // Returning here stops the later gender branches from replacing the remote
                    // image with an icon.
                    return;
                }
            }
        }
        if (this.response != null) {
            ConsultationHistory consultationHistory4 = this.response;
            if (consultationHistory4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory4 = null;
            }
            if (consultationHistory4.getPatient() != null) {
                ConsultationHistory consultationHistory5 = this.response;
                if (consultationHistory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory5 = null;
                }
                PatientInfo patient3 = consultationHistory5.getPatient();
                if (!TextUtils.isEmpty(patient3 != null ? patient3.getGender() : null)) {
                    ConsultationHistory consultationHistory6 = this.response;
                    if (consultationHistory6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("response");
                        consultationHistory6 = null;
                    }
                    PatientInfo patient4 = consultationHistory6.getPatient();
                    // StringsKt.equals with true ignores case and returns false for a null first
                    // argument, so "Male" and "MALE" both match.
                    if (StringsKt.equals(patient4 != null ? patient4.getGender() : null, "male", true)) {
                        HistoryDetailBinding historyDetailBinding3 = this.binding;
                        if (historyDetailBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            historyDetailBinding = historyDetailBinding3;
                        }
                        historyDetailBinding.appointmentPatientImage.setImageResource(R.drawable.ic_man_icon);
                        return;
                    }
                }
            }
        }
        if (this.response != null) {
            ConsultationHistory consultationHistory7 = this.response;
            if (consultationHistory7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory7 = null;
            }
            if (consultationHistory7.getPatient() != null) {
                ConsultationHistory consultationHistory8 = this.response;
                if (consultationHistory8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory8 = null;
                }
                PatientInfo patient5 = consultationHistory8.getPatient();
                if (!TextUtils.isEmpty(patient5 != null ? patient5.getGender() : null)) {
                    ConsultationHistory consultationHistory9 = this.response;
                    if (consultationHistory9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("response");
                        consultationHistory9 = null;
                    }
                    PatientInfo patient6 = consultationHistory9.getPatient();
                    if (StringsKt.equals(patient6 != null ? patient6.getGender() : null, "female", true)) {
                        HistoryDetailBinding historyDetailBinding4 = this.binding;
                        if (historyDetailBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            historyDetailBinding = historyDetailBinding4;
                        }
                        historyDetailBinding.appointmentPatientImage.setImageResource(R.drawable.ic_woman_icon);
                        return;
                    }
                }
            }
        }
        if (this.response != null) {
            ConsultationHistory consultationHistory10 = this.response;
            if (consultationHistory10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory10 = null;
            }
            if (consultationHistory10.getPatient() != null) {
                ConsultationHistory consultationHistory11 = this.response;
                if (consultationHistory11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory11 = null;
                }
                PatientInfo patient7 = consultationHistory11.getPatient();
                if (!TextUtils.isEmpty(patient7 != null ? patient7.getGender() : null)) {
                    ConsultationHistory consultationHistory12 = this.response;
                    if (consultationHistory12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("response");
                        consultationHistory12 = null;
                    }
                    PatientInfo patient8 = consultationHistory12.getPatient();
                    // Only "others" matches, in any case. A gender of "Other" passes none of the
                    // first four checks and fails the final empty-gender check too, so the image
                    // is left as it was.
                    if (StringsKt.equals(patient8 != null ? patient8.getGender() : null, "others", true)) {
                        HistoryDetailBinding historyDetailBinding5 = this.binding;
                        if (historyDetailBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            historyDetailBinding = historyDetailBinding5;
                        }
                        historyDetailBinding.appointmentPatientImage.setImageResource(R.drawable.ic_other_gender);
                        return;
                    }
                }
            }
        }
        if (this.response != null) {
            ConsultationHistory consultationHistory13 = this.response;
            if (consultationHistory13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory13 = null;
            }
            if (consultationHistory13.getPatient() != null) {
                ConsultationHistory consultationHistory14 = this.response;
                if (consultationHistory14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory14 = null;
                }
                PatientInfo patient9 = consultationHistory14.getPatient();
                // This last branch tests for an empty gender, which the three branches above all
                // skip because each needs a non-empty value first.
                if (TextUtils.isEmpty(patient9 != null ? patient9.getGender() : null)) {
                    HistoryDetailBinding historyDetailBinding6 = this.binding;
                    if (historyDetailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        historyDetailBinding = historyDetailBinding6;
                    }
                    historyDetailBinding.appointmentPatientImage.setImageResource(R.drawable.ic_unspec_nodata_icon);
                }
            }
        }
    }

    /**
     * Builds fresh options on every call: circle crop, the same circular drawable as placeholder
     * and error image, the ALL disk cache strategy and high priority. loadDoctorDetails is its
     * only caller.
     */
    private final RequestOptions getCircularRequestOptions() {
        BaseRequestOptions<?> baseRequestOptions = ((RequestOptions) new RequestOptions().circleCrop()
            .placeholder(R.drawable.ic_circular).error(R.drawable.ic_circular).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).priority(Priority.HIGH);
        Intrinsics.checkNotNullExpressionValue(baseRequestOptions, "priority(...)");
        return (RequestOptions) baseRequestOptions;
    }

    /*
     * ============================================================
     * Public API
     * ============================================================
     */
    @Override
    public void onFollowUpClick() {
        ConsultationHistory consultationHistory = null;
        // A tap does nothing until a consultation is parsed. The whole response goes as JSON, so
        // the receiving screen parses its own copy. INTENT_FROM is set to FOLLOW_UP, and the
        // target comes from the route string resource.
        if (this.response != null) {
            Intent intent = new Intent();
            Gson gson = new Gson();
            ConsultationHistory consultationHistory2 = this.response;
            if (consultationHistory2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
            } else {
                consultationHistory = consultationHistory2;
            }
            intent.putExtra("CONSULTATION_HISTORY", gson.toJson(consultationHistory));
            intent.putExtra("INTENT_FROM", "FOLLOW_UP");
            AppRouter.navigate(getResources().getString(R.string.route_chatv2_activity), intent, this);
        }
    }

    @Override
    public void onViewPrescriptionClick() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_FROM", "CHAT_HISTORY");
        // Unlike the guarded handlers, this one has no response null check, so it needs a parsed
        // consultation. The prescription id is converted with String.valueOf and sent as a string
        // extra.
        ConsultationHistory consultationHistory = this.response;
        if (consultationHistory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
            consultationHistory = null;
        }
        intent.putExtra("PRESCRIPTION_ID", String.valueOf(consultationHistory.getPrescriptionId()));
        AppRouter.navigate(getResources().getString(R.string.route_view_prescription_activity), intent, this);
    }

    @Override
    public void onBackToHome() {
        // Opens the consultation home with the CLEAR_TOP and CLEAR_TASK flags. This method does
        // not call finish itself.
        startActivity(new Intent(this, ConsultationHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onDownloadReport() {
        ConsultationHistory consultationHistory = null;
        // On Android 10 (Q) and later the download starts with no permission check. Below Q it
        // needs both storage permissions; without them it only requests them with code 206 and
        // does not retry the download here. A null report URL is passed on as the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HistoryDetailViewModel historyDetailViewModel = this.mViewModel;
            if (historyDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel = null;
            }
            ConsultationHistory consultationHistory2 = this.response;
            if (consultationHistory2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
            } else {
                consultationHistory = consultationHistory2;
            }
            String reportUrl = consultationHistory.getReportUrl();
            if (reportUrl == null) {
                reportUrl = "";
            }
            historyDetailViewModel.downloadFile(reportUrl);
        } else if (hasStoragePermissions()) {
            HistoryDetailViewModel historyDetailViewModel2 = this.mViewModel;
            if (historyDetailViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel2 = null;
            }
            ConsultationHistory consultationHistory3 = this.response;
            if (consultationHistory3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
            } else {
                consultationHistory = consultationHistory3;
            }
            String reportUrl2 = consultationHistory.getReportUrl();
            if (reportUrl2 == null) {
                reportUrl2 = "";
            }
            historyDetailViewModel2.downloadFile(reportUrl2);
        } else {
            // 206 is one of the codes requestPermissions maps to the storage pair.
            // onDownloadPrescription uses the same code.
            requestPermissions(206);
        }
    }

    @Override
    public void onCancelClick() {
        startActivity(new Intent(this, CancelAppointmentActivity.class));
        // The cancel screen is already started. The analytics call has its own try, so a logging
        // failure is recorded and the navigation stands.
        try {
            getAnalyticsHelper().logEvent("Consultation Home", "consulthome_myconsult_inclinic_cancel_clk");
        } catch (Exception e) {
            AppLogger.getInstance().logError("consulthome_myconsult_inclinic_cancel_clk", e.getMessage(), e);
        }
    }

    @Override
    public void onDoctorProfileClick() {
        Intent intent = new Intent();
        Gson gson = new Gson();
        // No null guard here, so the consultation must already be parsed, or the check below
        // throws.
        ConsultationHistory consultationHistory = this.response;
        ConsultationHistory consultationHistory2 = null;
        if (consultationHistory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
            consultationHistory = null;
        }
        intent.putExtra("CONSULTATION_HISTORY", gson.toJson(consultationHistory));
        intent.putExtra("INTENT_FROM", "CONSULT_AGAIN");
        ConsultationHistory consultationHistory3 = this.response;
        if (consultationHistory3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
        } else {
            consultationHistory2 = consultationHistory3;
        }
        DocData doctor = consultationHistory2.getDoctor();
        Integer doctorId;
        long doctorIdValue;
        // The doctor id is widened from Integer to long and put as a long extra, and a missing
        // doctor or id gives 0. Example: id 42 is sent as 42L under INTENT_KEY_FROM_DOCTOR_ID.
        if (doctor != null && (doctorId = doctor.getId()) != null) {
            doctorIdValue = doctorId.intValue();
        } else {
            doctorIdValue = 0L;
        }
        intent.putExtra("INTENT_KEY_FROM_DOCTOR_ID", doctorIdValue);
        AppRouter.navigate(getString(R.string.route_online_doctor_profile_activity), intent, this);
    }

    @Override
    public void onConsultAgainClick() {
        // Navigation only happens with a parsed consultation, but the analytics event below is
        // logged on every tap, even when response is null.
        if (this.response != null) {
            Intent intent = new Intent();
            Gson gson = new Gson();
            ConsultationHistory consultationHistory = this.response;
            if (consultationHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory = null;
            }
            intent.putExtra("CONSULTATION_HISTORY", gson.toJson(consultationHistory));
            intent.putExtra("INTENT_FROM", "CONSULT_AGAIN");
            AppRouter.navigate(getResources().getString(R.string.route_chatv2_activity), intent, this);
        }
        try {
            getAnalyticsHelper().logEvent("Consultation Home", "consulthome_myconsult_online_consultagain_clk");
        } catch (Exception e) {
            AppLogger.getInstance().logError("consulthome_myconsult_online_consultagain_clk", e.getMessage(), e);
        }
    }

    @Override
    public void onResponseLoaded(List<ConsultationHistory> list) {
        Gson gson = new Gson();
        HistoryDetailViewModel vm2 = null;
        // Only the first list element is used. It is turned back into JSON and parsed, so the same
        // path as the intent extra fills response and the views. A null list becomes the text
        // "null", which Gson parses to null; parseConsultationHistory catches and logs the failed
        // not-null check, and response keeps its earlier value.
        parseConsultationHistory(gson.toJson(list != null ? list.get(0) : null));
        HistoryDetailViewModel vm = this.mViewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            vm = null;
        }
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        ConsultationHistory response = this.response;
        if (response == null) {
            Intrinsics.throwUninitializedPropertyAccessException("response");
            response = null;
        }
        // Runs initialize again with the newly parsed response, then reassigns the binding's view
        // model so the layout rebinds. response must be set by now, or the check above throws.
        vm.initialize(this, intent, response, getWebEngageHelper());
        HistoryDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        HistoryDetailViewModel vm3 = this.mViewModel;
        if (vm3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        } else {
            vm2 = vm3;
        }
        binding.setViewModel(vm2);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        HistoryDetailBinding binding = null;
        // true hides the online options and shows the progress, and false does the reverse. setOnlineOptionsVisible
        // also toggles the online options, so whichever of the two runs last decides their visibility.
        if (visible) {
            HistoryDetailBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.appointmentOnlineOptions.setVisibility(View.GONE);
            HistoryDetailBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding3;
            }
            binding.appointmentProgress.setVisibility(View.VISIBLE);
            return;
        }
        HistoryDetailBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.appointmentOnlineOptions.setVisibility(View.VISIBLE);
        HistoryDetailBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding5;
        }
        binding.appointmentProgress.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        HistoryDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // This calls the two-argument setProgressVisible with the loader view, which is a
        // different method from the one-argument override in this class.
        setProgressVisible(true, binding.appointmentLoader);
    }

    @Override
    public void openDirections(Object latitude, Object longitude) {
        try {
            // The URI is the map string resource followed by each argument's text joined by a
            // comma. For example, 12.9 and 77.5 append "12.9,77.5". The analytics call has its own
            // catch, so an analytics failure never reaches the ActivityNotFoundException handler,
            // which is only for a failed start.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.txt_map) + latitude + "," + longitude)));
            try {
                getAnalyticsHelper().logEvent("Consultation Home", "consulthome_myconsult_inclinic_getdirections_clk");
            } catch (Exception e) {
                AppLogger.getInstance().logError("consulthome_myconsult_inclinic_cancel_clk", e.getMessage(), e);
            }
        } catch (ActivityNotFoundException e2) {
            AppLogger.getInstance().logError("getDoctorHistoryDirection", e2.getMessage(), e2);
        }
    }

    @Override
    public Context getActivityContext() {
        // Returns the activity itself, so the view model gets a context tied to this screen's
        // lifetime.
        return this;
    }

    @Override
    public void hideLoader() {
        HistoryDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Mirrors showLoader, passing false for the same loader view.
        setProgressVisible(false, binding.appointmentLoader);
    }

    @Override
    public void callDoctor(String number) {
        // The number is added to a tel: URI as given and opened with a VIEW action, not CALL, and
        // this code requests no call permission.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:" + number)));
    }

    @Override
    public void onDownloadPrescription() {
        ConsultationHistory consultationHistory = null;
        // Follows the same permission flow as onDownloadReport, but the URL comes from the nested
        // prescription. A missing prescription or a null URL both become the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HistoryDetailViewModel historyDetailViewModel = this.mViewModel;
            if (historyDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel = null;
            }
            ConsultationHistory consultationHistory2 = this.response;
            if (consultationHistory2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
            } else {
                consultationHistory = consultationHistory2;
            }
            PrescriptionInfo prescription = consultationHistory.getPrescription();
            String url = prescription != null ? prescription.getUrl() : null;
            if (url == null) {
                url = "";
            }
            historyDetailViewModel.downloadFile(url);
        } else if (hasStoragePermissions()) {
            HistoryDetailViewModel historyDetailViewModel2 = this.mViewModel;
            if (historyDetailViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel2 = null;
            }
            ConsultationHistory consultationHistory3 = this.response;
            if (consultationHistory3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
            } else {
                consultationHistory = consultationHistory3;
            }
            PrescriptionInfo prescription2 = consultationHistory.getPrescription();
            String url2 = prescription2 != null ? prescription2.getUrl() : null;
            if (url2 == null) {
                url2 = "";
            }
            historyDetailViewModel2.downloadFile(url2);
        } else {
            requestPermissions(206);
        }
    }

    public final void requestPermissions(int requestCode) {
        // Codes 201, 204, 206, 208 and 210 ask for read and write external storage together, and
        // every other code asks for the camera. Example: 206 from the download handlers asks for
        // storage, while 205 would ask for the camera. The code is passed on so the permission
        // result can be matched to this request.
        if (requestCode == 201 || requestCode == 204 || requestCode == 206 || requestCode == 208 || requestCode == 210) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is assigned before initViewModel, because parsing the intent extra writes to
        // its views and the view model is set on it there.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.doctor_online_appoinment_activity);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        HistoryDetailBinding historyDetailBinding = (HistoryDetailBinding) viewDataBinding;
        this.binding = historyDetailBinding;
        if (historyDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            historyDetailBinding = null;
        }

        // The toolbar becomes the action bar, so menu and home selections reach
        // onCreateOptionsMenu and onOptionsItemSelected. Its title is hidden.
        setSupportActionBar(historyDetailBinding.appointmentToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // initViewModel runs before setupCancelListener. The listener reads the view model only
        // when the cancel screen confirms, which is after mViewModel has been set here.
        initViewModel();
        setupCancelListener();
    }

    /*
     * ============================================================
     * Override / Action / Toolbar / Analytics
     * ============================================================
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        // Returning true lets the inflated menu show.
        menuInflater.inflate(R.menu.menu_consultation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home finishes the activity and help routes to the help screen. Both still fall through
        // to super, and super's result is what is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.help) {
            onHelpClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, when any of access token,
        // mobile number or email is stored. When all three are empty, nothing is triggered.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getAccessToken()) ||
            !TextUtils.isEmpty(AppPreferences.getInstance(this).getMobileNumber()) ||
            !TextUtils.isEmpty(AppPreferences.getInstance(this).getEmail())) {
            HistoryDetailViewModel historyDetailViewModel = this.mViewModel;
            if (historyDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                historyDetailViewModel = null;
            }
            historyDetailViewModel.triggerAction(3006);
        }
    }

    @Override
    public void showMessage(String message) {
        HistoryDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The snackbar is anchored to the layout's root view through the shared helper.
        SnackbarUtils.show(binding.appointmentRoot, this, message);
    }

    /*
     * ============================================================
     * Bind / Render / Data Mapping
     * ============================================================
     */
    public final void loadDoctorDetails() {
        // The doctor image is loaded with the circular options. With no response, doctor or
        // image URL, the model is the empty string. The rating is shown only when the doctor has a non-null
        // rating; in every other case, including a null response, it is hidden.
        RequestManager requestManager = Glide.with(this);
        ConsultationHistory consultationHistory = this.response;
        HistoryDetailBinding historyDetailBinding = null;
        String imageUrl;
        if (consultationHistory != null) {
            if (consultationHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory = null;
            }
            if (consultationHistory.getDoctor() != null) {
                ConsultationHistory consultationHistory2 = this.response;
                if (consultationHistory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory2 = null;
                }
                DocData doctor = consultationHistory2.getDoctor();
                if (!TextUtils.isEmpty(doctor != null ? doctor.getImage() : null)) {
                    ConsultationHistory consultationHistory3 = this.response;
                    if (consultationHistory3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("response");
                        consultationHistory3 = null;
                    }
                    DocData doctor2 = consultationHistory3.getDoctor();
                    imageUrl = doctor2 != null ? doctor2.getImage() : null;
                } else {
                    imageUrl = "";
                }
            } else {
                imageUrl = "";
            }
        } else {
            imageUrl = "";
        }
        // Glide.with(this) ties the request to this activity's lifecycle, and the circular options
        // supply the crop, the placeholder and the error drawable.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(imageUrl).apply(getCircularRequestOptions());
        HistoryDetailBinding historyDetailBinding2 = this.binding;
        if (historyDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            historyDetailBinding2 = null;
        }
        requestBuilder.into(historyDetailBinding2.appointmentDoctorImage);
        ConsultationHistory consultationHistory4 = this.response;
        if (consultationHistory4 != null) {
            if (consultationHistory4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory4 = null;
            }
            if (consultationHistory4.getDoctor() != null) {
                ConsultationHistory consultationHistory5 = this.response;
                if (consultationHistory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory5 = null;
                }
                DocData doctor3 = consultationHistory5.getDoctor();
                // Example: a rating of 3.5 sets the bar to 3.5 and makes it visible, and the
                // return then skips the hide step at the end.
                if ((doctor3 != null ? doctor3.getRating() : null) != null) {
                    HistoryDetailBinding historyDetailBinding3 = this.binding;
                    if (historyDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        historyDetailBinding3 = null;
                    }
                    RatingBar ratingBar = historyDetailBinding3.appointmentDoctorRating;
                    ConsultationHistory consultationHistory6 = this.response;
                    if (consultationHistory6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("response");
                        consultationHistory6 = null;
                    }
                    DocData doctor4 = consultationHistory6.getDoctor();
                    Float rating;
                    float floatValue;
                    if (doctor4 != null && (rating = doctor4.getRating()) != null) {
                        floatValue = rating;
                    } else {
                        floatValue = 0.0f;
                    }
                    ratingBar.setRating(floatValue);
                    HistoryDetailBinding historyDetailBinding4 = this.binding;
                    if (historyDetailBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        historyDetailBinding = historyDetailBinding4;
                    }
                    historyDetailBinding.appointmentDoctorRating.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        HistoryDetailBinding historyDetailBinding5 = this.binding;
        if (historyDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            historyDetailBinding = historyDetailBinding5;
        }
        historyDetailBinding.appointmentDoctorRating.setVisibility(View.GONE);
    }

    /*
     * ============================================================
     * MVVM Lifecycle / Observers
     * ============================================================
     */
    @Override
    public void onChatClick() {
        // With no parsed consultation the tap is ignored completely, analytics included. The event
        // is logged before the chat screen starts. This handler starts ChatActivityV2 directly
        // with an explicit intent that carries the response as JSON, instead of going through a
        // route.
        if (this.response != null) {
            try {
                getAnalyticsHelper().logEvent("Consultation Home", "consulthome_myconsult_online_chat_clk");
            } catch (Exception e) {
                AppLogger.getInstance().logError("consulthome_myconsult_online_chat_clk", e.getMessage(), e);
            }
            Intent intent = new Intent(this, ChatActivityV2.class);
            intent.putExtra("INTENT_FROM", "CHAT_HISTORY");
            Gson gson = new Gson();
            ConsultationHistory consultationHistory = this.response;
            if (consultationHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("response");
                consultationHistory = null;
            }
            intent.putExtra("CONSULTATION_HISTORY", gson.toJson(consultationHistory));
            startActivity(intent);
        }
    }

    public final void onHelpClick() {
        // Navigation happens on every tap, before analytics and independent of it. Analytics runs
        // only with a parsed consultation.
        AppRouter.navigate(getResources().getString(R.string.route_need_help_activity), this);
        ConsultationHistory consultationHistory = this.response;
        if (consultationHistory != null) {
            ConsultationHistory consultationHistory2 = null;
            try {
                if (consultationHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory = null;
                }
                String consultationType = consultationHistory.getConsultationType();
                // A null consultation type fails this check with an exception that the catch below
                // logs, so neither event is sent. The comparisons are exact and case-sensitive:
                // "Online" and "In-Clinic" each log their own event, and any other value, such as
                // "online", logs none.
                Intrinsics.checkNotNull(consultationType);
                if (Intrinsics.areEqual(consultationType, "Online")) {
                    getAnalyticsHelper().logEvent("Consultation Home", "consulthome_myconsult_needhelp_clk");
                }
                ConsultationHistory consultationHistory3 = this.response;
                if (consultationHistory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                } else {
                    consultationHistory2 = consultationHistory3;
                }
                String consultationType2 = consultationHistory2.getConsultationType();
                Intrinsics.checkNotNull(consultationType2);
                if (Intrinsics.areEqual(consultationType2, "In-Clinic")) {
                    getAnalyticsHelper().logEvent("Consultation Home", "consulthome_myconsult_inclinic_needhelp_clk");
                }
            } catch (Exception e) {
                AppLogger.getInstance().logError("Consultation need help click", e.getMessage(), e);
            }
        }
    }

    /**
     * true shows the online options and hides the in-clinic ones, and false does the reverse.
     */
    @Override
    public void setOnlineOptionsVisible(boolean visible) {
        HistoryDetailBinding binding = null;
        if (visible) {
            HistoryDetailBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            // The two panels are always set opposite to each other, so after each call exactly one
            // of the online and in-clinic option panels is visible.
            binding2.appointmentOnlineOptions.setVisibility(View.VISIBLE);
            HistoryDetailBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding3;
            }
            binding.appointmentInClinicOptions.setVisibility(View.GONE);
            return;
        }
        HistoryDetailBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.appointmentOnlineOptions.setVisibility(View.GONE);
        HistoryDetailBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding5;
        }
        binding.appointmentInClinicOptions.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after binding is set. Without the EHR flag, the consultation comes from the JSON
     * extra and is parsed synchronously here. With the flag, the view model loads from the intent
     * instead, and response stays unset until onResponseLoaded parses one. Both paths then
     * register the three observers and hand the view model to the base class.
     */
    protected HistoryDetailViewModel initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so onCreate after a rotation initializes an existing view model
        // again.
        this.mViewModel = (HistoryDetailViewModel) new ViewModelProvider(this).get(HistoryDetailViewModel.class);
        boolean booleanExtra = getIntent().getBooleanExtra("INTENT_KEY_FROM_EHR_AND_ORDERS", false);
        HistoryDetailViewModel result = null;
        if (!booleanExtra) {
            // A missing or empty extra is replaced by the empty string, which
            // parseConsultationHistory ignores.
            parseConsultationHistory(!TextUtils.isEmpty(getIntent().getStringExtra("consultation_history")) ? getIntent().getStringExtra("consultation_history") : "");
            HistoryDetailViewModel vm = this.mViewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                vm = null;
            }
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            ConsultationHistory consultationHistory = this.response;
            // If there was no extra or parsing failed, the view model is initialized with a new
            // empty ConsultationHistory instead of null, while response itself stays null.
            if (consultationHistory != null) {
                if (consultationHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("response");
                    consultationHistory = null;
                }
            } else {
                consultationHistory = new ConsultationHistory();
            }
            vm.initialize(this, intent, consultationHistory, getWebEngageHelper());
            HistoryDetailBinding historyDetailBinding = this.binding;
            if (historyDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                historyDetailBinding = null;
            }
            HistoryDetailViewModel vm2 = this.mViewModel;
            if (vm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                vm2 = null;
            }
            historyDetailBinding.setViewModel(vm2);
        } else {
            HistoryDetailViewModel vm = this.mViewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                vm = null;
            }
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            vm.loadFromIntent(this, intent);
        }
        HistoryDetailViewModel vm3 = this.mViewModel;
        if (vm3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            vm3 = null;
        }
        // The observers are registered after initialization on both paths, with this activity as
        // owner, so deliveries stop once it is destroyed. LiveData also delivers its current
        // value, if there is one, when an observer is registered.
        vm3.getDetailData().observe(this, new DetailDataObserver());
        HistoryDetailViewModel vm4 = this.mViewModel;
        if (vm4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            vm4 = null;
        }
        vm4.getSchedule().observe(this, new ScheduleObserver());
        HistoryDetailViewModel vm5 = this.mViewModel;
        if (vm5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            vm5 = null;
        }
        vm5.getStatus().observe(this, new StatusObserver());
        HistoryDetailViewModel vm6 = this.mViewModel;
        if (vm6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            vm6 = null;
        }
        // The same view model is passed to the base class and returned to the caller, and onCreate
        // ignores the returned value.
        bindBaseViewModel(vm6);
        HistoryDetailViewModel vm7 = this.mViewModel;
        if (vm7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        } else {
            result = vm7;
        }
        return result;
    }

    private final void setupCancelListener() {
        // Registers through CancelAppointmentActivity's companion on every onCreate. When the
        // cancel screen confirms, action 3008 goes to this activity's view model, which is read
        // through getViewModel at that moment rather than captured here.
        CancelAppointmentActivity.Companion.setListener(new CancelAppointmentActivity.CancelAppointmentInterface() {
            @Override
            public void onCancelConfirmed() {
                HistoryDetailViewModel historyDetailViewModel = HistoryDetailRevampActivity.getViewModel(HistoryDetailRevampActivity.this);
                if (historyDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    historyDetailViewModel = null;
                }
                historyDetailViewModel.triggerAction(3008);
            }
        });
    }
}
