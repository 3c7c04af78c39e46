/*
 * Snackbar behaviour installed by showErrorMessage in SelectPatientActivity. Because
 * canSwipeDismissView answers false for any child, removal is left to the code's own dismiss
 * calls.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import kotlin.jvm.internal.Intrinsics;

// Keeps the error snackbar from being swiped away.
public final class SnackbarSwipeBehavior extends BaseTransientBottomBar.Behavior {
    SnackbarSwipeBehavior() {
    }

    /**
     * The child is only null-checked; the answer does not depend on it.
     */
    @Override
    public boolean canSwipeDismissView(View child) {
        Intrinsics.checkNotNullParameter(child, "child");
        return false;
    }
}
