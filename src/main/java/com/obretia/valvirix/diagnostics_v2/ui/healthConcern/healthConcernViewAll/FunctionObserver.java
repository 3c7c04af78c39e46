package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import Xd.g_2;

import androidx.lifecycle.H_2;

import le.l_2;

import me.n_2;
import me.t_2;

final class FunctionObserver implements H_2, n_2 {
   private final l_2 function;

   FunctionObserver(l_2 function) {
      t_2.g(function, "function");
      this.function = function;
   }

   @Override
   public final g_2<?> a() {
      return this.function;
   }

   /**
    * Every value the observer receives goes straight to the wrapped function.
    */
   @Override
   public final void d(Object t) {
      this.function.i(t);
   }

   /**
    * Two observers are equal when both implement H_2 and n_2 and their a() results are equal,
    * which keeps equals and hashCode consistent.
    */
   @Override
   public final boolean equals(Object other) {
      boolean isObserver = other instanceof H_2;
      boolean result = false;
      boolean isSameKind;
      if (isObserver && other instanceof n_2) {
         isSameKind = true;
      } else {
         isSameKind = false;
      }

      if (isSameKind) {
         result = t_2.b(this.a(), ((n_2)other).a());
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.a().hashCode();
   }
}
