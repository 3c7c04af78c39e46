package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import androidx.activity.h_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.h0_2;

import le.a_2;

import me.M_2;
import me.t_2;
import me.v_2;

import te.c_2;

import viewmodels.HealthConcernViewModel;

/**
 * HealthConcernViewAllPage passes null for the qualifier, extras producer and parameters, so only
 * the activity, its default extras and its scope shape the result.
 */
public final class ViewModelInitializer extends v_2 implements a_2 {
   final h_2 activity;
   final Ff.a_2 qualifier;
   final a_2 extrasProducer;
   final a_2 parameters;

   public ViewModelInitializer(h_2 activity, Ff.a_2 qualifier, a_2 extrasProducer, a_2 parameters) {
      super(0);
      this.activity = activity;
      this.qualifier = qualifier;
      this.extrasProducer = extrasProducer;
      this.parameters = parameters;
   }

   @Override
   public final d0_2 b() {
      h_2 activity = this.activity;
      Ff.a_2 qualifier = this.qualifier;
      a_2 extrasProducer = this.extrasProducer;
      a_2 parameters = this.parameters;
      h0_2 viewModelStore = activity.getViewModelStore();
      h0.a_2 extras;
      // The activity's default creation extras are used when there is no producer or it returns
      // null.
      if (extrasProducer == null || (extras = (h0.a_2) extrasProducer.b()) == null) {
         extras = activity.getDefaultViewModelCreationExtras();
         t_2.f(extras, "this.defaultViewModelCreationExtras");
      }

      Hf.a_2 scope = rf.a_2.a(activity);
      c_2 kclass = M_2.b(HealthConcernViewModel.class);
      t_2.f(viewModelStore, "viewModelStore");
      // The view model comes from the activity's own view model store.
      return uf.a_2.c(kclass, viewModelStore, null, extras, qualifier, scope, parameters, 4, null);
   }
}
