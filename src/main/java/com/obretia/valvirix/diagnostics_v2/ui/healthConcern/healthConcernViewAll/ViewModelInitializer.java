/*
 * Supplies the page's HealthConcernViewModel when its lazy delegate is first read. It resolves the
 * view model through Koin in the activity's Koin scope, keeping it in the activity's
 * ViewModelStore so the same instance comes back while that store lives. The qualifier, extras
 * producer and parameters are stored as given and passed straight through; the page passes null
 * for all three.
 */
package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

import viewmodels.HealthConcernViewModel;

public final class ViewModelInitializer extends Lambda implements Function0 {
   final ComponentActivity activity;
   final Qualifier qualifier;
   final Function0 extrasProducer;
   final Function0 parameters;

   public ViewModelInitializer(ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
      super(0);
      this.activity = activity;
      this.qualifier = qualifier;
      this.extrasProducer = extrasProducer;
      this.parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      ComponentActivity activity = this.activity;
      Qualifier qualifier = this.qualifier;
      Function0 extrasProducer = this.extrasProducer;
      Function0 parameters = this.parameters;
      ViewModelStore viewModelStore = activity.getViewModelStore();
      CreationExtras extras;
      // Extras come from the producer when one is given and returns non-null; otherwise the
      // activity's default creation extras are used, so a null producer always gets the defaults.
      if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
         extras = activity.getDefaultViewModelCreationExtras();
         Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      }

      Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
      KClass kclass = Reflection.getOrCreateKotlinClass(HealthConcernViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
      // The view model class is fixed to HealthConcernViewModel whatever activity is passed in.
      return GetViewModelKt.resolveViewModel(kclass, viewModelStore, (String) null, extras, qualifier, scope, parameters);
   }
}
