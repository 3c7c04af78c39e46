/*
 * Callback that MemberActionCallback in SelectPatientActivity hands to EhrViewModel.loginEhr when
 * no EHR headers are stored. Invoking it undoes the progress indicator shown before the login and
 * opens the editor for the captured member.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import consultation.EHRFamilyMember;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectEhrMemberAction extends Lambda implements Function0 {
    final SelectPatientActivity activity;
    final EHRFamilyMember member;

    SelectEhrMemberAction(SelectPatientActivity selectPatientActivity, EHRFamilyMember eHRFamilyMember) {
        super(0);
        this.activity = selectPatientActivity;
        this.member = eHRFamilyMember;
    }

    @Override
    public Object invoke() {
        invokeRetry();
        return Unit.INSTANCE;
    }

    public final void invokeRetry() {
        this.activity.showProgress(false);
        SelectPatientActivity.access$openEhrUserEditor(this.activity, this.member);
    }
}
