package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import adapters.HealthConcernAdapter;

import models.HealthConcern;

import Xd.m_2;
import Xd.n_2;
import Xd.q_2;

import Yd.o_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bindings.ActivityHealthConcernViewAllPageBinding;

import com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernTestList.HealthConcernTestListPage;

import commonresources.DrawableRes;

import java.util.List;

import logging.AppLogger;

import me.t_2;

import resources.LayoutIds;
import resources.StringIds;

import viewmodels.HealthConcernViewModel;

/**
 * Lists health concerns in a grid; tapping one opens HealthConcernTestListPage for that concern's
 * name.
 */
public final class HealthConcernViewAllPage extends BaseActivity {
   private ActivityHealthConcernViewAllPageBinding binding;
   private HealthConcernAdapter adapter;
   private final m_2 viewModelDelegate;

   public HealthConcernViewAllPage() {
      // getViewModel reads through this delegate, which ViewModelInitializer backs.
      this.viewModelDelegate = n_2.a(q_2.NONE, new ViewModelInitializer(this, null, null, null));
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
      androidx.databinding.o_2 contentView = f_2.i(this, LayoutIds.activity_health_concern_view_all_page);
      t_2.f(contentView, "setContentView(...)");
      this.binding = (ActivityHealthConcernViewAllPageBinding)contentView;
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      Toolbar toolbar = binding.toolbar;
      String title = this.getString(StringIds.string_health_concerns);
      t_2.f(title, "getString(...)");
      this.setupToolbar(toolbar, title, DrawableRes.ic_arrow_back_new);
      HealthConcernViewModel.fetchHealthConcerns(this.getViewModel(), 0, 0, 3, null);
   }

   @Override
   public void showApiErrorView(boolean isError) {
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      // 0 is View.VISIBLE and 8 is View.GONE.
      binding.apiErrorView.setVisibility(isError ? 0 : 8);
   }

   @Override
   public void showNetworkErrorView(boolean isError) {
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      binding.networkErrorView.setVisibility(isError ? 0 : 8);
   }

   @Override
   protected void setupObservers() {
      HealthConcernViewModel viewModel = this.getViewModel();
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      ProgressBar progressBar = binding.progressBar;
      t_2.f(progressBar, "progressBar");
      BaseActivity.bindLoadingState(this, viewModel, progressBar, null, null, 12, null);
      // Each list the view model emits reaches showConcerns through SetAdapterRef, while this
      // activity is the lifecycle owner.
      this.getViewModel().getHealthConcerns().j(this, new FunctionObserver(new SetAdapterRef(this)));
   }

   private final void showConcerns(List<HealthConcern> concerns) {
      // Every emission builds a new adapter and layout manager, so the click handler is attached
      // again at the end.
      this.adapter = new HealthConcernAdapter(o_2.x0(concerns));
      ActivityHealthConcernViewAllPageBinding binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      // Three columns per row.
      binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
      binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      RecyclerView recyclerView = binding.recyclerView;
      HealthConcernAdapter adapter = this.adapter;
      if (adapter == null) {
         t_2.u("adapter");
         adapter = null;
      }

      recyclerView.setAdapter(adapter);
      binding = this.binding;
      if (binding == null) {
         t_2.u("binding");
         binding = null;
      }

      binding.recyclerView.n(this.getViewModel().getItemDecoration());
      adapter = this.adapter;
      if (adapter == null) {
         t_2.u("adapter");
         adapter = null;
      }

      adapter.setOnItemClick(new ConcernClickRef(this));
   }

   private final void openTestList(HealthConcern healthConcern) {
      Intent intent = new Intent(this, HealthConcernTestListPage.class);
      // Only the concern's name is passed, not the object itself.
      intent.putExtra("HEALTH_CONCERN", healthConcern.getName());
      this.startActivity(intent);

      // Each tracking call has its own try block, so a failure in one skips neither the other nor
      // the navigation already started. Both log under the same tag.
      try {
         this.getCartHelper().sendClickEvent("dia_HlthConCard", "Diagnostics Home Page", healthConcern.getName());
      } catch (Exception e) {
         AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_HlthConCard", e.getMessage(), e);
      }

      try {
         this.getEventTracker().trackClickEvent("dia_HlthConCard", "Diagnostics Home Page", healthConcern.getName());
      } catch (Exception e) {
         AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_HlthConCard", e.getMessage(), e);
      }

   }

   /**
    * The superclass result is ignored; true is returned only for the home button, which closes
    * this page.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      t_2.g(item, "item");
      super.onOptionsItemSelected(item);
      boolean handled = false;
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      }

      return handled;
   }
}
