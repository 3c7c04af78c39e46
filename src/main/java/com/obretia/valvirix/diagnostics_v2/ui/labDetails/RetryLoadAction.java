package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import Xd.L_2;

import le.a_2;

import me.v_2;

import viewmodel.LabDetailsViewModel;

/**
 * Retry callback for login event handling. Running it calls retry() on the given view model.
 */
final class RetryLoadAction extends v_2 implements a_2 {
    final LabDetailsViewModel viewModel;

    RetryLoadAction(LabDetailsViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object b() {
        refreshLabDetails();
        return L_2.a;
    }

    public final void refreshLabDetails() {
        this.viewModel.retry();
    }
}
