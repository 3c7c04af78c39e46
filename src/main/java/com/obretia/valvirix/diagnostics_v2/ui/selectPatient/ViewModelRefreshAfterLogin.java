/*
 * Last step of the chain started by ShowLoginPromptAction after an EHR login. Its body matches
 * ViewModelRefreshAction: each invoke calls fetchFamilyMembers on the activity's
 * SelectPatientViewModel.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelRefreshAfterLogin extends Lambda implements Function0 {
    final SelectPatientActivity activity;

    ViewModelRefreshAfterLogin(SelectPatientActivity selectPatientActivity) {
        super(0);
        this.activity = selectPatientActivity;
    }

    @Override
    public Object invoke() {
        reloadMembers();
        return Unit.INSTANCE;
    }

    public final void reloadMembers() {
        SelectPatientActivity.access$getViewModel(this.activity).fetchFamilyMembers();
    }
}
