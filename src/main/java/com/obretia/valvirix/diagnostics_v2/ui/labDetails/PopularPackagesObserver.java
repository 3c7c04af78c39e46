/*
 * Forwards each popular packages value to the activity held as receiver. The value is cast to
 * PopularPackageResponse and passed through the activity's public static dispatcher, which reaches
 * the private handler.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import models.PopularPackageResponse;

final class PopularPackagesObserver extends FunctionReferenceImpl implements Function1 {
    PopularPackagesObserver(Object receiver) {
        super(1, receiver, LabDetailsActivity.class, "onPopularPackagesAvailable", "onPopularPackagesAvailable(Lcom/obretia/valvirix/diagnostics_v2/models/PopularPackageResponse;)V", 0);
    }

    @Override
    public Object invoke(Object packages) {
        onPopularPackagesAvailable((PopularPackageResponse) packages);
        return Unit.INSTANCE;
    }

    public final void onPopularPackagesAvailable(PopularPackageResponse packages) {
        // The receiver must be the LabDetailsActivity given at construction, or the cast fails.
        LabDetailsActivity.dispatchPopularPackages((LabDetailsActivity) receiver, packages);
    }
}
