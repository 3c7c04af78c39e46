/*
 * Callback passed to validateLogin by the retry path when EHR headers are stored. Invoking it only
 * calls fetchFamilyMembers on the activity's SelectPatientViewModel and returns Unit.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelRefreshAction extends Lambda implements Function0 {
    final SelectPatientActivity activity;

    ViewModelRefreshAction(SelectPatientActivity selectPatientActivity) {
        super(0);
        this.activity = selectPatientActivity;
    }

    @Override
    public Object invoke() {
        reloadAfterLogin();
        return Unit.INSTANCE;
    }

    public final void reloadAfterLogin() {
        SelectPatientActivity.access$getViewModel(this.activity).fetchFamilyMembers();
    }
}
