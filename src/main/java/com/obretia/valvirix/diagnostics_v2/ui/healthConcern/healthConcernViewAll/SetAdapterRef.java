package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import models.HealthConcern;

import Xd.L_2;

import java.util.List;

import le.l_2;

import me.q_2;
import me.t_2;

final class SetAdapterRef extends q_2 implements l_2 {
   SetAdapterRef(Object receiver) {
      super(1, receiver, HealthConcernViewAllPage.class, "setAdapter", "setAdapter(Ljava/util/List;)V", 0);
   }

   /**
    * Forwards the emitted list to showConcerns on the receiver page.
    */
   public final void invoke(List<HealthConcern> concerns) {
      t_2.g(concerns, "p0");
      HealthConcernViewAllPage.dispatchConcernList((HealthConcernViewAllPage)this.a, concerns);
   }

   @Override
   public Object i(Object value) {
      // Any value that is not a List fails the cast with ClassCastException.
      this.invoke((List)value);
      return L_2.a;
   }
}
