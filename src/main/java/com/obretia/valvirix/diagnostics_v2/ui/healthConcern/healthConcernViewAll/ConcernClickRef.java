package com.obretia.valvirix.diagnostics_v2.ui.healthConcern.healthConcernViewAll;

import models.HealthConcern;

import Xd.L_2;

import le.l_2;

import me.q_2;
import me.t_2;

final class ConcernClickRef extends q_2 implements l_2 {
   ConcernClickRef(Object receiver) {
      super(1, receiver, HealthConcernViewAllPage.class, "onHealConcernClicked", "onHealConcernClicked(Lcom/obretia/valvirix/diagnostics_v2/models/HealthConcern;)V", 0);
   }

   /**
    * Sends the tapped concern to openTestList on the receiver page.
    */
   public final void invoke(HealthConcern healthConcern) {
      t_2.g(healthConcern, "p0");
      HealthConcernViewAllPage.dispatchConcernClick((HealthConcernViewAllPage)this.a, healthConcern);
   }

   @Override
   public Object i(Object value) {
      // Any value that is not a HealthConcern fails the cast with ClassCastException.
      this.invoke((HealthConcern)value);
      return L_2.a;
   }
}
