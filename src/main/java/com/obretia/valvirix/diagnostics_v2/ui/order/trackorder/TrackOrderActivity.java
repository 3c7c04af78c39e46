/*
 * Shows the tracking status of one order. onCreate binds the layout and toolbar, reads the order
 * id and origin from the intent into the view model and the intentfrom field, then ties loading
 * state to the progress bar. setupObservers, an override of the base class hook, subscribes to the
 * view model's track data, and each emission redraws the title, the status list and the lab, slot
 * and report fields. Back navigation depends on intentfrom: when it is BOOKING_CONFIRMATION, the
 * navigation activity is started in a fresh task; otherwise the activity just finishes.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.trackorder;

import router.AppRouter;

import com.caldebex.valvirix.R;

import databinding.TrackOrderBinding;

import model.TrackDetail;
import model.TrackOrderData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ToolbarHelper;
import com.obretia.valvirix.base.BaseActivity;

import views.ViewExtensionsKt;

import viewmodel.TrackOrderViewModel;

import adapter.TrackOrderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TrackOrderActivity extends BaseActivity {
    /**
     * Origin tag from the INTENT_FROM extra; it stays empty when that extra is absent, so
     * onBackPressed takes the plain finish path.
     */
    private String intentfrom = "";

    private TrackOrderAdapter adapter;

    private TrackOrderBinding binding;

    // View model resolved lazily on first access
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null, null));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind layout
        binding =
                DataBindingUtil.setContentView(
                        this,
                        R.layout.activity_track_order
                );

        // Toolbar setup
        ToolbarHelper.setupToolbar(
                this,
                binding.toolbar,
                getString(R.string.text_track_order),
                null
        );

        // intent data
        loadOrderIdFromIntent();

        // Observe progress
        observeLoading(getViewModel(), binding.progressBar, null, null);
    }

    /**
     * The ORDER_ID extra wins when present, and only otherwise is the first element of
     * extraPathParams used; for example, a list of "123" and "x" sets order id "123". A present
     * but null ORDER_ID does not fall through to the path params, so the id stays unset.
     */
    private void loadOrderIdFromIntent() {
        if(getIntent().hasExtra("ORDER_ID")) {
            String orderId = getIntent().getStringExtra("ORDER_ID");
            if (orderId != null) {
                getViewModel().setOrderId(orderId);
            }
        }  else if (getIntent().hasExtra("extraPathParams")) {
            ArrayList<String> extraPathParams = getIntent().getStringArrayListExtra("extraPathParams");
            if (extraPathParams != null && !extraPathParams.isEmpty()) {
                String orderId = extraPathParams.get(0);
                if (orderId != null) {
                    getViewModel().setOrderId(orderId);
                }
            }
        }
        // Read separately from the order id source, so either id route can carry an origin.
        if(getIntent().hasExtra("INTENT_FROM")) {
            String from = getIntent().getStringExtra("INTENT_FROM");
            if (from != null) {
                this.intentfrom = from;
            }
        }
    }

    @Override
    protected void setupObservers() {
        // The wrapped lambda is bound to this activity's lifecycle, so updates are delivered only
        // while the activity is active and stop when it is destroyed.
        getViewModel().getTrackOrderData()
                .observe(this, new FunctionObserver((Function1<TrackOrderData, Unit>) trackOrderData -> {
                    bindTrackOrder(trackOrderData);
                    return Unit.INSTANCE;
                }));

    }

    @Override
    public void showProgress(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        binding.progressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showApiError(boolean isVisible) {
        // The empty view doubles as the API error state.
        binding.emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Base handling runs first but its result is ignored; only the home/up item is consumed
        // here, and every other item reports false.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Objects.equals tolerates a null intentfrom, and the default empty string never matches.
        if (Objects.equals(intentfrom, "BOOKING_CONFIRMATION")) {
            Intent i = new Intent();
            i.putExtra("HOME_FLAG_FROM_DIAGNOSTIC_PLACED_SUCCESSFUL", true);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the navigation
            // activity becomes the new root and receives the HOME_FLAG extra.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppRouter.navigate(getString(R.string.route_navigation_activity), i, this);
            this.finish();
        } else {
            this.finish();
        }
    }

    private TrackOrderViewModel getViewModel() {
        return (TrackOrderViewModel) viewModel$delegate.getValue();
    }

    /**
     * The status block is drawn only when data, its track status and the detail list are all
     * non-null. The lab, slot and report fields are set whenever data is non-null, so a null
     * detail list leaves the previous title and list in place while the other fields still update.
     */
    public void bindTrackOrder(TrackOrderData data) {

        // 1. Bind status details (title + list)
        if (data != null &&
                data.getTrackStatus() != null &&
                data.getTrackStatus().getTrackDetails() != null) {

            List<TrackDetail> trackDetailsList = data.getTrackStatus().getTrackDetails();

            // Title (top heading)
            if (data.getTrackStatus() != null && data.getTrackStatus().getTitle() != null && !data.getTrackStatus().getTitle().isEmpty()) {
                binding.tvTrackTitle.setText(data.getTrackStatus() != null ? data.getTrackStatus().getTitle() : null);
                ViewExtensionsKt.setVisible(binding.tvTrackTitle, true);
            } else {
                ViewExtensionsKt.setVisible(binding.tvTrackTitle, false);
            }

            // Track details list
            showTrackDetails(trackDetailsList);
        }

        // 2. Bind other test & lab info
        if (data != null) {
            // Lab name and address come from the lab details' address object; the report's lab
            // info below is a separate source.
            binding.tvLabName
                    .setText(
                            data.getLabDetails() != null && data.getLabDetails().getLabAddress() != null
                                    ? data.getLabDetails().getLabAddress().getName()
                                    : null
                    );

            binding.tvLabAddress
                    .setText(
                            data.getLabDetails() != null && data.getLabDetails().getLabAddress() != null
                                    ? data.getLabDetails().getLabAddress().getAddress()
                                    : null
                    );

            // Slot time falls back to an empty string, while the other fields pass null to
            // setText.
            binding.tvSlotTime
                    .setText(
                            data.getSlotInfo() != null && data.getSlotInfo().getSlotTime() != null
                                    ? data.getSlotInfo().getSlotTime()
                                    : ""
                    );

            binding.tvReportTitle
                    .setText(
                            data.getTestReport() != null
                                    ? data.getTestReport().getTitle()
                                    : null
                    );

            binding.tvLabInfoName
                    .setText(
                            data.getTestReport() != null && data.getTestReport().getLabInfo() != null
                                    ? data.getTestReport().getLabInfo().getName()
                                    : null
                    );

            binding.tvLabInfoAddress
                    .setText(
                            data.getTestReport() != null && data.getTestReport().getLabInfo() != null
                                    ? data.getTestReport().getLabInfo().getAddress()
                                    : null
                    );
        }
    }

    /**
     * Builds a new vertical layout manager and adapter on every call, replacing whatever list was
     * shown before rather than updating it.
     */
    public void showTrackDetails(List<TrackDetail> trackDetailsList) {
        // Set RecyclerView layout manager LinearLayout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvTrackDetails.setLayoutManager(linearLayoutManager);

        // Initialize adapter
        adapter = new TrackOrderAdapter(trackDetailsList);

        binding.rvTrackDetails.setAdapter(adapter);
    }
}
