/*
 * Shows the health concerns as a three-column grid and opens a test list for the one tapped.
 * onCreate sets the binding and toolbar, then starts the view model's fetch. setupObservers ties
 * the loading state to the progress bar and sends each emitted list through SetAdapterRef to
 * showConcerns, which builds a new adapter wired to ConcernClickRef. A tap then reaches
 * openTestList through dispatchConcernClick, which starts the next page and sends two click
 * events. The binding set in onCreate is shared by every view method, and each one throws if it
 * runs before the binding is set.
 */
package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import adapters.HealthConcernAdapter;

import models.HealthConcern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseui.BaseDiagnosticsActivity;

import bindings.ActivityHealthConcernViewAllPageBinding;

import com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernTestList.HealthConcernTestListPage;

import com.caldebex.valvirix.R;

import java.util.List;

import utils.AppLogger;



import viewmodels.HealthConcernViewModel;

public final class HealthConcernViewAllPage extends BaseDiagnosticsActivity {
   private ActivityHealthConcernViewAllPageBinding binding;
   private HealthConcernAdapter adapter;
   private final Lazy viewModelDelegate;

   public HealthConcernViewAllPage() {
      // NONE mode skips locking, so the view model must be first read from a single thread; it is
      // created on the first getViewModel call through ViewModelInitializer, with no qualifier,
      // extras producer or parameters.
      this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null, null));
   }

   private final HealthConcernViewModel getViewModel() {
      return (HealthConcernViewModel) this.viewModelDelegate.getValue();
   }

   // Entry points called by the function reference classes
   public static final void dispatchConcernClick(HealthConcernViewAllPage page, HealthConcern healthConcern) {
      page.openTestList(healthConcern);
   }

   public static final void dispatchConcernList(HealthConcernViewAllPage page, List concerns) {
      page.showConcerns(concerns);
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_health_concern_view_all_page);
      Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
      this.binding = (ActivityHealthConcernViewAllPageBinding)contentView;
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      // throwUninitializedPropertyAccessException always throws, so the null assignment after it
      // never runs; every method here that reads binding fails this way if onCreate has not set it
      // yet.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      Toolbar toolbar = binding.toolbar;
      String title = this.getString(R.string.string_health_concerns);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      this.setupToolbar(toolbar, title, R.drawable.ic_arrow_back_new);
      // The fetch starts once the toolbar is ready, and its results arrive through the LiveData
      // observed in setupObservers.
      this.getViewModel().fetchHealthConcerns();
   }

   @Override
   public void showApiErrorView(boolean isError) {
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // GONE rather than INVISIBLE, so a hidden error view takes no layout space.
      binding.apiErrorView.setVisibility(isError ? View.VISIBLE : View.GONE);
   }

   @Override
   public void showNetworkErrorView(boolean isError) {
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      binding.networkErrorView.setVisibility(isError ? View.VISIBLE : View.GONE);
   }

   @Override
   protected void setupObservers() {
      HealthConcernViewModel viewModel = this.getViewModel();
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      ProgressBar progressBar = binding.progressBar;
      Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
      // Ties the view model's loading state to this page's progress bar.
      bindLoadingState(viewModel, progressBar, null, null);
      // The activity is the lifecycle owner, so each list emitted while it is at least started
      // reaches showConcerns through SetAdapterRef, and the observer is removed when the activity
      // is destroyed.
      this.getViewModel().getHealthConcerns().observe(this, new FunctionObserver(new SetAdapterRef(this)));
   }

   private final void showConcerns(List<HealthConcern> concerns) {
      // Each emitted list builds a fresh adapter over a mutable copy, so the adapter's list is
      // separate from the one the view model emitted.
      this.adapter = new HealthConcernAdapter(CollectionsKt.toMutableList(concerns));
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // Three cells per row.
      binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      RecyclerView recyclerView = binding.recyclerView;
      HealthConcernAdapter adapter = this.adapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         adapter = null;
      }

      recyclerView.setAdapter(adapter);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      binding.recyclerView.addItemDecoration(this.getViewModel().getItemDecoration());
      adapter = this.adapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         adapter = null;
      }

      // The click handler is attached last, to the adapter just set on the view.
      adapter.setOnItemClick(new ConcernClickRef(this));
   }

   private final void openTestList(HealthConcern healthConcern) {
      // The test list page receives only the concern's name, under the HEALTH_CONCERN key.
      Intent intent = new Intent(this, HealthConcernTestListPage.class);
      intent.putExtra("HEALTH_CONCERN", healthConcern.getName());
      this.startActivity(intent);

      // Both analytics calls run after startActivity, each in its own try, so a failing event
      // neither blocks navigation nor stops the other event; failures are logged under the same
      // key.
      try {
         this.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_HlthConCard", "Diagnostics Home Page", healthConcern.getName(), null);
      } catch (Exception e) {
         AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_HlthConCard", e.getMessage(), e);
      }

      try {
         this.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_HlthConCard", "Diagnostics Home Page", healthConcern.getName());
      } catch (Exception e) {
         AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_HlthConCard", e.getMessage(), e);
      }

   }

   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The base result is ignored: only the toolbar home item, the back arrow set in onCreate,
      // counts as handled, and it closes the page; every other item returns false.
      super.onOptionsItemSelected(item);
      boolean handled = false;
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      }

      return handled;
   }
}
