/*
 * Lets the user pick a sample collection date and time slot, then opens order review. onCreate
 * binds the layout, copies the cart's test ids and lab id into the view model, starts watching
 * date slots and wires the date row and slot grid. setupObservers ties loading to the progress bar
 * and requests slots once lab and tests are known. A date response shows the layout, preselects
 * the first date and renders its slots; picking another date clears the slot, and picking a slot
 * enables Continue. Continue serialises the chosen slot, saves it to the cart and starts the
 * review screen.
 */
package com.obretia.valvirix.diagnostics_v2.ui.sampleCollectionSlot;

import databinding.ActivitySampleCollectionBinding;

import model.DateSlot;
import model.DateSlotsResponse;
import model.TimeSlot;

import adapter.DateAdapter;
import adapter.SlotAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.caldebex.valvirix.R;
import common.ViewExtensionsKt;

import com.obretia.valvirix.base.BaseActivity;
import base.ToolbarHelper;

import utils.AppLogger;

import cart.DiagnosticsCartHelper;

import viewmodel.DiagnosticsSlotViewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obretia.valvirix.base.font.LatoTextView;
import com.obretia.valvirix.diagnostics_v2.ui.orderReview.OrderReviewActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class SampleCollectionActivity extends BaseActivity {
    private ActivitySampleCollectionBinding binding;

    /**
     * Built on the first getViewModel call, without thread locking; the null arguments mean no
     * qualifier, extras producer or parameters.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SlotViewModelResolver(this, null, null, null));
    /**
     * Null after a refetch or a date change, which is what makes Continue report a missing slot.
     */
    private TimeSlot selectedSlot;

    /**
     * Resolved once, under a lock, on the first getCartHelper call.
     */
    private final Lazy cartHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CartHelperResolver(this, null, null));

    // Remembers the picked slot, enables the continue button and tracks the click
    private final SlotAdapter slotAdapter = new SlotAdapter((Function1<TimeSlot, Unit>) slot -> {
        selectedSlot = slot;
        ActivitySampleCollectionBinding binding = SampleCollectionActivity.this.binding;
        // Throws if a slot is picked before onCreate has assigned the binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Enables only while disabled; renderSlotsForDate disables it again for every new list, so
        // Continue is live only after a pick in the list now shown.
        if (!binding.cvBtnContinue.isEnabled()) {
            ActivitySampleCollectionBinding binding1 = SampleCollectionActivity.this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }
            LatoTextView cvBtnContinue = binding1.cvBtnContinue;
            Intrinsics.checkNotNullExpressionValue(cvBtnContinue, "cvBtnContinue");
            ViewExtensionsKt.setButtonEnabled(cvBtnContinue, true);
        }

        // Analytics failures are logged and swallowed so they never undo the selection. A missing
        // start time or period is sent as the text "null", and the period is lowercased with the
        // root locale, so "AM" becomes "am" whatever the device language.
        try {
            SampleCollectionActivity.this.getAnalyticsHelper().commonDiagnosticsRevampClickEvent(
                    "dia_Slot",
                    "Sample Collection Slot Page",
                    String.valueOf(selectedSlot != null ? selectedSlot.getStartTime() : null),
                    String.valueOf(selectedSlot != null && selectedSlot.getSlotPeriod() != null ? selectedSlot.getSlotPeriod().toLowerCase(Locale.ROOT) : null)
            );
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Slot", e.getMessage(), e);
        }

        try {
            // The click tracker gets the same four values; its failure is logged under the same
            // tag.
            SampleCollectionActivity.this.getClickEventHelper().trackEvent(
                    "dia_Slot",
                    "Sample Collection Slot Page",
                    String.valueOf(selectedSlot != null ? selectedSlot.getStartTime() : null),
                    String.valueOf(selectedSlot != null && selectedSlot.getSlotPeriod() != null ? selectedSlot.getSlotPeriod().toLowerCase(Locale.ROOT) : null)
            );
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Slot", e.getMessage(), e);
        }
        return Unit.INSTANCE;
    });

    // A new date clears the slot selection and shows that date's slots
    private final DateAdapter dateAdapter = new DateAdapter((Function1<DateSlot, Unit>) date -> {
        // Clearing both the field and the adapter highlight keeps a slot from the earlier date
        // from being submitted.
        selectedSlot = null;
        slotAdapter.setSelectedItem(null);
        renderSlotsForDate(date);
        return Unit.INSTANCE;
    });

    @Override
    public void showNetworkError(boolean visible) {
        // The error view and the main layout are set as opposites: true shows the error and hides
        // the layout, false brings the layout back.
        ActivitySampleCollectionBinding binding = this.binding;
        ActivitySampleCollectionBinding activitySampleCollectionBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View confirmationNetworkErrorView = binding.confirmationNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(confirmationNetworkErrorView, "confirmationNetworkErrorView");
        ViewExtensionsKt.setVisible(confirmationNetworkErrorView, visible);
        ActivitySampleCollectionBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activitySampleCollectionBinding = binding2;
        }
        ConstraintLayout parentLayout = activitySampleCollectionBinding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
        ViewExtensionsKt.setVisible(parentLayout, !visible);
    }

    @Override
    public void showApiError(boolean visible) {
        // Same toggle as the network error, using the API error view.
        ActivitySampleCollectionBinding binding = this.binding;
        ActivitySampleCollectionBinding activitySampleCollectionBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View confirmationApiErrorView = binding.confirmationApiErrorView;
        Intrinsics.checkNotNullExpressionValue(confirmationApiErrorView, "confirmationApiErrorView");
        ViewExtensionsKt.setVisible(confirmationApiErrorView, visible);
        ActivitySampleCollectionBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activitySampleCollectionBinding = binding2;
        }
        ConstraintLayout parentLayout = activitySampleCollectionBinding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
        ViewExtensionsKt.setVisible(parentLayout, !visible);
    }

    @Override
    protected void setupObservers() {
        // The fetch below finds a lab and tests only if restoreCartState has already copied them
        // in during onCreate.
        DiagnosticsSlotViewModel viewModel = getViewModel();
        ActivitySampleCollectionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        observeLoading(viewModel, progressBar, null, null);
        fetchSlotsIfValid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is first assigned here, and every later binding access throws if it comes
        // before this line.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_sample_collection);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        ActivitySampleCollectionBinding activitySampleCollectionBinding = (ActivitySampleCollectionBinding) contentView;
        this.binding = activitySampleCollectionBinding;
        if (activitySampleCollectionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySampleCollectionBinding = null;
        }
        Toolbar toolbar = activitySampleCollectionBinding.toolbar;
        String string = getString(R.string.sample_collection_slot);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToolbarHelper.setupToolbar(this, toolbar, string, null);
        // Cart values must reach the view model before any fetch, and the date observer is
        // attached before data can arrive.
        restoreCartState();
        observeDateSlots();
        ActivitySampleCollectionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        RecyclerView recyclerView = binding.slotRecycler;
        recyclerView.setAdapter(this.slotAdapter);
        // Slots show in a two-column vertical grid, and dates in a horizontal row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        ActivitySampleCollectionBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        RecyclerView recyclerView2 = binding2.dateRecycler;
        ActivitySampleCollectionBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.dateRecycler.setAdapter(dateAdapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ActivitySampleCollectionBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.cvBtnContinue.setOnClickListener(v -> onContinueClicked(this, v));
    }

    private static final void onContinueClicked(SampleCollectionActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Navigation runs first; proceedToOrderReview catches its own errors, so both analytics
        // calls still fire whether or not the review screen opens.
        this$0.proceedToOrderReview();
        try {
            this$0.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Continue_slot", "Sample Collection Slot Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Continue_slot", e.getMessage(), e);
        }

        try {
            this$0.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Continue_slot", "Sample Collection Slot Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Continue_slot", e.getMessage(), e);
        }
    }

    private final DiagnosticsSlotViewModel getViewModel() {
        return (DiagnosticsSlotViewModel) this.viewModelDelegate.getValue();
    }

    private final DiagnosticsCartHelper getCartHelper() {
        return (DiagnosticsCartHelper) this.cartHelperDelegate.getValue();
    }

    private final void restoreCartState() {
        // A null test list or lab id leaves the view model's current value as it is; the lab id is
        // narrowed to int, so 42L becomes 42.
        List<String> testIds = getCartHelper().getTestIds();
        if (testIds != null) {
            getViewModel().setTestIds(testIds);
        }
        Number labId = getCartHelper().getLabId();
        if (labId != null) {
            getViewModel().setLabId(labId.intValue());
        }
    }

    // Slots can only be fetched once both the lab and the tests are known
    private final void fetchSlotsIfValid() {
        // -1 is read as no lab. With no lab and no tests the log reads "LabId--1 & TestIds []
        // missing" and nothing is requested.
        if (getViewModel().getLabId() == -1 || getViewModel().getTestIds().isEmpty()) {
            StringBuilder append = new StringBuilder().append("LabId-").append(getViewModel().getLabId()).append(" & TestIds ");
            List<String> testIds = getViewModel().getTestIds();
            Log.e(SampleCollectionActivity.class.getName(), append.append(testIds).append(" missing").toString());
            return;
        }
        ActivitySampleCollectionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ConstraintLayout parentLayout = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
        // The layout stays hidden until the date observer gets a non-null response.
        ViewExtensionsKt.setVisible(parentLayout, false);
        // Old selections are dropped so a reply can never show a highlight or slot left from an
        // earlier request.
        selectedSlot = null;
        slotAdapter.setSelectedItem(null);
        dateAdapter.setSelectedItem(null);
        // The mask 3 with placeholder 0 and null lets fetchSlots use its own defaults for its
        // first two parameters.
        DiagnosticsSlotViewModel.fetchSlots$default(getViewModel(), 0, null, 3, null);
    }

    // Shows the received dates and preselects the first one
    @SuppressLint("NotifyDataSetChanged")
    private final void observeDateSlots() {
        getViewModel().getDateSlots().observe(this, new FunctionObserver((Function1<DateSlotsResponse, Unit>) response -> {
                // A null response is ignored, so the layout stays hidden as fetchSlotsIfValid left
                // it.
                if (response != null) {
                    ActivitySampleCollectionBinding activitySampleCollectionBinding = this.binding;
                    if (activitySampleCollectionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activitySampleCollectionBinding = null;
                    }
                    ConstraintLayout parentLayout = activitySampleCollectionBinding.parentLayout;
                    Intrinsics.checkNotNullExpressionValue(parentLayout, "parentLayout");
                    ViewExtensionsKt.setVisible(parentLayout, true);
                    // The first date's key is set as the selection before the list is submitted
                    // and redrawn; a null or empty date list selects nothing.
                    dateAdapter.setSelectedItem((response.getDates() != null && CollectionsKt
                            .firstOrNull(response.getDates()) != null) ? CollectionsKt
                            .firstOrNull(response.getDates()).getDate() : null);
                    dateAdapter.submitItems(response.getDates());
                    dateAdapter.notifyDataSetChanged();
                    // With no dates, renderSlotsForDate gets null and returns, so the slot grid
                    // keeps whatever it showed before.
                    renderSlotsForDate(response.getDates() != null ? CollectionsKt.firstOrNull(response.getDates()) : null);
                }
                return Unit.INSTANCE;
            }));
    }

    private final void proceedToOrderReview() {
        try {
            // Failures are signalled by exceptions, and the catch tells them apart only by message
            // text, so this text and the comparison below must stay the same.
            if (selectedSlot == null) {
                throw new Exception("Slot Not Found");
            }
            // The family member data comes from the launching intent and is passed on unchanged;
            // without it the user sees the generic error.
            String familymemberData = getIntent().getStringExtra("FAMILY_MEMBER_DATA");
            if (familymemberData == null) {
                throw new Exception("No EHR Data");
            }

            Intent intent = new Intent(this, OrderReviewActivity.class);
            // The slot travels as Gson JSON and the lab id as text, so 42 becomes "42".
            intent.putExtra("SLOT_DETAIL", new Gson().toJson(selectedSlot));
            intent.putExtra("FAMILY_MEMBER_DATA", familymemberData);
            intent.putExtra("LAB_ID", String.valueOf(getViewModel().getLabId()));
            // The slot is saved to the cart before the review screen starts, so an exception here
            // stops navigation and shows the generic error.
            getCartHelper().saveSlot(selectedSlot);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("SampleCollection", String.valueOf(e.getMessage()));
            // Only the missing-slot case has its own message; any other exception, including ones
            // from Gson or the cart, shows the generic one.
            if (Intrinsics.areEqual(e.getMessage(), "Slot Not Found")) {
                String message = getString(R.string.err_msg_select_slot);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                showMessage(message);
            } else {
                String message = getString(R.string.something_went_wrong);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                showMessage(message);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private final void renderSlotsForDate(DateSlot date) {
        List<TimeSlot> slots;
        // A null date or a null slot list returns early and leaves every view as it was.
        if (date == null || (slots = date.getSlots()) == null) {
            return;
        }
        ActivitySampleCollectionBinding binding = this.binding;
        ActivitySampleCollectionBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Group contentGroup = binding.contentGroup;
        Intrinsics.checkNotNullExpressionValue(contentGroup, "contentGroup");
        // An empty list hides the slot content and shows the no-slots block instead; Continue is
        // disabled either way until a slot is picked.
        ViewExtensionsKt.setVisible(contentGroup, !slots.isEmpty());

        ActivitySampleCollectionBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        LatoTextView cvBtnContinue = binding3.cvBtnContinue;
        Intrinsics.checkNotNullExpressionValue(cvBtnContinue, "cvBtnContinue");
        ViewExtensionsKt.setButtonEnabled(cvBtnContinue, false);

        ActivitySampleCollectionBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        LinearLayout llNoSlots = binding4.llNoSlots;
        Intrinsics.checkNotNullExpressionValue(llNoSlots, "llNoSlots");
        ViewExtensionsKt.setVisible(llNoSlots, slots.isEmpty());

        ActivitySampleCollectionBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding5;
        }

        // Always set, even when slots exist; days and day label are joined with a space, so 12 and
        // Mon give "12 Mon" inside the resource text.
        binding2.noSlotsText.setText(
                getString(R.string.no_slots_available_for_n_day, date.getDays() + " " + date.getDayLabel())
        );

        // Full redraw after the items are replaced; the slot adapter's own selection is not
        // cleared here.
        slotAdapter.submitItems(slots);
        slotAdapter.notifyDataSetChanged();
    }
}
