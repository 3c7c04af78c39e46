/*
 * Callback that the retry path in SelectPatientActivity gives to EhrViewModel.loginEhr when no EHR
 * headers are stored. When invoked, it runs login validation again and passes
 * ViewModelRefreshAfterLogin on as that validation's callback to reload family members.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import login.DiagnosticsLoginViewModel;

final class ShowLoginPromptAction extends Lambda implements Function0 {
    final SelectPatientActivity activity;

    ShowLoginPromptAction(SelectPatientActivity selectPatientActivity) {
        super(0);
        this.activity = selectPatientActivity;
    }

    @Override
    public Object invoke() {
        checkLoginAndReload();
        return Unit.INSTANCE;
    }

    public final void checkLoginAndReload() {
        DiagnosticsLoginViewModel.validateLogin(SelectPatientActivity.access$getLoginViewModel(this.activity),
                SelectPatientActivity.access$getViewModel(this.activity), false, false,
                new ViewModelRefreshAfterLogin(this.activity), 4, null);
    }
}
