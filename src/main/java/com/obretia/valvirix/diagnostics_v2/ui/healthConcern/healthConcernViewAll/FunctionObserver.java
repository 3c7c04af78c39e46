/*
 * Adapts a one-argument Kotlin function to a LiveData Observer: each onChanged value is handed
 * unchanged to the wrapped function, and equality and hashing follow that function rather than the
 * wrapper itself.
 */
package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   FunctionObserver(Function1 function) {
      // A null function throws here, so getFunctionDelegate and hashCode can rely on a non-null
      // field.
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   /**
    * The value is passed through even when null; whether null is accepted is up to the wrapped
    * function.
    */
   @Override
   public final void onChanged(Object t) {
      this.function.invoke(t);
   }

   /**
    * Two observers are equal when both implement Observer and FunctionAdapter and their getFunctionDelegate() results are equal,
    * which keeps equals and hashCode consistent.
    */
   @Override
   public final boolean equals(Object other) {
      boolean isObserver = other instanceof Observer;
      boolean result = false;
      boolean isSameKind;
      if (isObserver && other instanceof FunctionAdapter) {
         isSameKind = true;
      } else {
         isSameKind = false;
      }

      if (isSameKind) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
