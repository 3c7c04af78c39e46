/*
 * Retry callback given to the login state observer. Each invocation calls retry on the
 * LabDetailsViewModel captured at construction and returns Unit, since Function0 requires a
 * result.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.jvm.internal.Lambda;

import viewmodel.LabDetailsViewModel;

final class RetryLoadAction extends Lambda implements Function0 {
    /**
     * The same view model instance that the activity observes.
     */
    final LabDetailsViewModel viewModel;

    RetryLoadAction(LabDetailsViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        refreshLabDetails();
        return Unit.INSTANCE;
    }

    public final void refreshLabDetails() {
        this.viewModel.retry();
    }
}
