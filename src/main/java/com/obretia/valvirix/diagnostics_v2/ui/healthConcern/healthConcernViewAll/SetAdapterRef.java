/*
 * Wraps the page's list handler as a one-argument Kotlin function for the LiveData observer: the
 * untyped invoke casts to List and returns Unit, and the typed invoke throws on a null list before
 * forwarding it to HealthConcernViewAllPage.dispatchConcernList.
 */
package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import models.HealthConcern;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SetAdapterRef extends FunctionReferenceImpl implements Function1 {
   SetAdapterRef(Object receiver) {
      super(1, receiver, HealthConcernViewAllPage.class, "setAdapter", "setAdapter(Ljava/util/List;)V", 0);
   }

   public final void invoke(List<HealthConcern> concerns) {
      Intrinsics.checkNotNullParameter(concerns, "p0");
      HealthConcernViewAllPage.dispatchConcernList((HealthConcernViewAllPage) this.receiver, concerns);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((List)value);
      return Unit.INSTANCE;
   }
}
