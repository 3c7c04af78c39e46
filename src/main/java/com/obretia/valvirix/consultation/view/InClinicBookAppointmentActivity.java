/*
 * Drives the in-clinic appointment booking screen. onCreate binds the layout, reads the chosen
 * slot and day slot from the intent, and parses the doctor list JSON kept in preferences. It then
 * hands all of these, plus three Koin-resolved helpers, to InClinicViewModel, so those reads must
 * come before initViewModel. The view model calls back through the InClinicView methods here to
 * toggle progress and content, show family members, raise a dialog or route onward. Three LiveData
 * observers forward payment, member-detail and booking results to it and rebind the layout, and
 * the helpers are created lazily on first use and reused after that.
 */
package com.obretia.valvirix.consultation.view;

import model.BookingResponse;
import model.ConsultationDialogData;
import model.DaySlotModel;
import models.FamilyMemberItem;
import model.MemberDetailsResponse;
import model.PaymentResponse;
import model.SlotsV2Model;

import base.BaseActivity3;
import base.FontUtils;

import viewmodel.InClinicViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import commonutil.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.BookingResult;
import com.obretia.valvirix.base.model.InClinicDoctorListData;

import router.AppRouter;

import utils.AppLogger;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.NetworkUtils;
import util.WebEngageHelper;

import java.util.List;

import com.caldebex.valvirix.R;
import image.ImageLoader;

import unnamed.FamilyMemberAdapter;

import databinding.InClinicBookAppointmentBinding;

public final class InClinicBookAppointmentActivity extends BaseActivity3<InClinicViewModel> implements InClinicViewModel.InClinicView, FamilyMemberAdapter.MemberClickListener, ConsultationDialogFragment.ConsultationDialogListener {

    /**
     * Resolved from Koin on the first getValue under a lock and cached, so later calls return the
     * same object; the null qualifier and parameters select the default definition.
     */
    private final Lazy fireBaseAnalyticsHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AnalyticsHelperInitializer(this, null, null));
    private final Lazy webEngageHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageHelperInitializer(this, null, null));
    private final Lazy kCommonUtils$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CommonUtilsProvider(this, null, null));
    /**
     * Both stay null unless the intent has extras and decoding succeeds; they reach the view model
     * as they are.
     */
    private SlotsV2Model slot;
    private DaySlotModel daySlot;
    private FamilyMemberAdapter adapter;
    private InClinicBookAppointmentBinding binding;
    private InClinicViewModel viewModel;
    /**
     * Null when no doctor list JSON is stored, because Gson returns null for empty input.
     */
    private InClinicDoctorListData resultDoctorList;

    private final void parseResultDoctorList() {
        // TextUtils.isEmpty treats null and empty alike, so either case becomes an empty string
        // before parsing.
        String doctorListFromJson = !TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getDoctorListJson()) ? AppPreferences.getInstance(getContext()).getDoctorListJson() : "";
        resultDoctorList = new Gson().fromJson(doctorListFromJson, InClinicDoctorListData.class);
    }

    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) fireBaseAnalyticsHelper$delegate.getValue();
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) webEngageHelper$delegate.getValue();
    }

    private final CommonUtils getKCommonUtils() {
        return (CommonUtils) kCommonUtils$delegate.getValue();
    }

    private final void scrollToSelectedItem() {
        // Brings the member that the view model marks as selected into view in the horizontal
        // list.
        binding.rvFamilyMembers.scrollToPosition(viewModel.getSelectedMemberPosition());
    }

    @Override
    public void showDialog(BookingResponse response) {
        // A null response or a failing commit throws inside this block and is only logged, so the
        // screen stays as it was.
        try {
            ConsultationDialogData dialogData = response.getDialogData();
            ConsultationDialogFragment dialog = null;
            // No dialog is shown when the response carries no dialog data.
            if (dialogData != null) {
                dialog = new ConsultationDialogFragment(dialogData, false, this);
            }

            if (dialog != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(dialog, ConsultationDialogFragment.Companion.getDialogTag());
                transaction.commit();
            }
        } catch (Exception e) {
            AppLogger.getInstance().e("InClinicBookAppointmentActivity_showDialog", e.getMessage(), e);
        }
    }

    @Override
    public void navigateAfterBooking(BookingResponse response, boolean isFromJpg) {
        Intent intent = new Intent();
        if (isFromJpg) {
            intent.putExtra("IS_FROM_IN_CLINIC_CONSULTATION", true);
            // Guards a null result and a null amount before unboxing; for example, a result whose
            // total amount is null sends 0.0, and a missing id sends an empty string.
            double totalAmount = response.getResult() != null && response.getResult().getTotalAmount() != null ? response.getResult().getTotalAmount() : 0.0;
            intent.putExtra("TOTAL_AMOUNT", totalAmount);
            intent.putExtra("USER_ID", AppPreferences.getInstance(getContext()).getUserId());
            String consultationId = response.getResult() != null && response.getResult().getId() != null ? response.getResult().getId() : "";
            intent.putExtra("CONSULTATION_ID", consultationId);
        } else {
            intent.putExtra("INTENT_KEY_APPOINTMENT_BOOKING_MODEL", response);
        }
        // Set on both routes, false for the confirmation page.
        intent.putExtra("IS_FROM_JPG_AGGREGATOR", isFromJpg);
        AppRouter.navigate(isFromJpg ? getResources().getString(R.string.route_jpg_payment_activity) : getResources().getString(R.string.route_inClinic_booking_confirmation_page_activity), intent, this);
        finish();
    }

    @Override
    public void navigateToAddUpdateUser() {
        AppRouter.navigate(getResources().getString(R.string.route_node_ehr_add_update_user), this);
    }

    @Override
    public void showProgress() {
        setProgressVisible(true, binding.toolbarLayout.progressView);
    }

    @Override
    public boolean hasPermission() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    public void navigateToSlotBooking() {
        AppRouter.navigate(getResources().getString(R.string.route_inClinic_slot_booking_activity), this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false, binding.toolbarLayout.progressView);
    }

    @Override
    public void showContent(boolean show) {
        binding.contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.emptyLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackbar(String msg) {
        Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below, since the toolbar and every view callback
        // go through it.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_inclinic_book_appointment);
        binding = (InClinicBookAppointmentBinding) viewDataBinding;
        // The slot fields and the doctor list must be filled before initViewModel, which passes
        // them into init.
        readIntentExtras();
        parseResultDoctorList();
        setupToolbar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, getString(R.string.text_book_appointment));
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; only the home arrow is handled here, and any other
        // item returns false.
        super.onOptionsItemSelected(item);
        boolean isEventHandled = false;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            getFireBaseAnalyticsHelper().logEvent("Consultation In-Clinic", "cic_bookapmnt_backarrow_clk", null);
            isEventHandled = true;
        }
        return isEventHandled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, by which point viewModel
        // is already set.
        viewModel.onViewResumed();
    }

    @Override
    public void loadLogo(String imgUrl) {
        String logoUrl = FontUtils.buildImageUrl(imgUrl);
        ImageLoader.loadImage(this, logoUrl, binding.imgLogo, R.drawable.ic_medi_bot_logo, true);
        // The OR keeps the view's existing paint flags and adds strike-through.
        binding.tvStrikeThrough.setPaintFlags(binding.tvStrikeThrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void showFamilyMembers(List<FamilyMemberItem> fnfMemberDetailsList) {
        // A new adapter replaces any earlier one on each call; scrolling runs after it is attached
        // so the selected member is visible.
        adapter = new FamilyMemberAdapter(this, fnfMemberDetailsList, this);
        binding.rvFamilyMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFamilyMembers.setAdapter(adapter);
        scrollToSelectedItem();
    }

    /** A member was picked (the adapter stores it): the booking is for that member. */
    @Override
    public void onMemberClick() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void navigateToOnlineHome() {
        AppRouter.navigate(getResources().getString(R.string.route_revamp_consultation_online_home), this);
    }

    public final void readIntentExtras() {
        // On failure the exception is logged with LogTagHolder's fully qualified class name as the
        // tag, and any field not yet set stays null.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                slot = getKCommonUtils().getIntentData(this, "INTENT_KEY_SLOTSV2_MODEL", SlotsV2Model.class);
                daySlot = getKCommonUtils().getIntentData(this, "INTENT_KEY_DAY_SLOT_MODEL", DaySlotModel.class);
            }
        } catch (Exception e) {
            new LogTagHolder();
            AppLogger.getInstance().logException(LogTagHolder.class.getName(), e);
        }
    }

    protected InClinicViewModel initViewModel() {
        // ViewModelProvider returns the activity-scoped instance, which survives configuration
        // changes, yet init runs on every onCreate with the new view and helpers.
        viewModel = new ViewModelProvider(this).get(InClinicViewModel.class);
        viewModel.init(resultDoctorList, daySlot, slot, this, getFireBaseAnalyticsHelper(), getWebEngageHelper(), getKCommonUtils());
        // Observers are tied to this activity's lifecycle, so they only receive values while it is
        // started and are removed on destroy.
        viewModel.getPaymentLiveData().observe(this, new PaymentObserver());
        viewModel.getMemberDetailsLiveData().observe(this, new MemberDetailsObserver());
        viewModel.getBookingLiveData().observe(this, new BookingResponseObserver());
        return viewModel;
    }

    /**
     * Each observer hands the new value to the matching view model handler, then rebinds so the
     * layout picks up the changed state.
     */
    private final class MemberDetailsObserver implements Observer<MemberDetailsResponse> {

        @Override
        public void onChanged(MemberDetailsResponse response) {
            // A null response passes null data on.
            viewModel.onMemberDetails(response != null ? response.getData() : null);
            binding.setViewModel(viewModel);
        }
    }

    private final class BookingResponseObserver implements Observer<BookingResponse> {

        @Override
        public void onChanged(BookingResponse response) {
            viewModel.onBookingResponse(response);
            binding.setViewModel(viewModel);
        }
    }

    private final class PaymentObserver implements Observer<PaymentResponse> {

        @Override
        public void onChanged(PaymentResponse response) {
            viewModel.onPaymentResponse(response);
            binding.setViewModel(viewModel);
        }
    }
}
