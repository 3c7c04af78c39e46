/*
 * Wraps the page's concern-click handler as a one-argument Kotlin function: the untyped invoke
 * casts its argument to HealthConcern, the typed invoke rejects null and forwards to
 * HealthConcernViewAllPage.dispatchConcernClick, and Unit goes back to the caller.
 */
package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import models.HealthConcern;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ConcernClickRef extends FunctionReferenceImpl implements Function1 {
   ConcernClickRef(Object receiver) {
      super(1, receiver, HealthConcernViewAllPage.class, "onHealConcernClicked", "onHealConcernClicked(Lcom/obretia/valvirix/diagnostics_v2/models/HealthConcern;)V", 0);
   }

   public final void invoke(HealthConcern healthConcern) {
      Intrinsics.checkNotNullParameter(healthConcern, "p0");
      HealthConcernViewAllPage.dispatchConcernClick((HealthConcernViewAllPage) this.receiver, healthConcern);
   }

   /**
    * An argument of any other type fails the cast.
    */
   @Override
   public Object invoke(Object value) {
      this.invoke((HealthConcern)value);
      return Unit.INSTANCE;
   }
}
