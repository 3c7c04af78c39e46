package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import Xd.L_2;

import le.l_2;

import me.q_2;

import models.LabDetailsResponse;

/**
 * Receives lab details and forwards them to the activity's private handler. The receiver must be a
 * LabDetailsActivity, or the cast fails.
 */
final class LabDetailsObserver extends q_2 implements l_2 {
    LabDetailsObserver(Object receiver) {
        super(1, receiver, LabDetailsActivity.class, "onLabDetailsAvailable", "onLabDetailsAvailable(Lcom/obretia/valvirix/diagnostics_v2/models/LabDetailsResponse;)V", 0);
    }

    @Override
    public Object i(Object p1) {
        onLabDetailsAvailable((LabDetailsResponse) p1);
        return L_2.a;
    }

    public final void onLabDetailsAvailable(LabDetailsResponse p1) {
        LabDetailsActivity.dispatchLabDetails((LabDetailsActivity) a, p1);
    }
}
