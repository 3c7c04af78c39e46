/*
 * Bound reference to the activity's packageListObserver, registered through
 * FunctionObserverWrapper on the popular-packages LiveData; each emitted response, null included,
 * is forwarded to the activity.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import models.PopularPackageResponse;

final class PackageListObserver extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object response) {
        onPackageListChanged((PopularPackageResponse) response);
        return Unit.INSTANCE;
    }

    public final void onPackageListChanged(PopularPackageResponse popularPackageResponse) {
        LabTestProductPageActivity.showPopularPackages((LabTestProductPageActivity) receiver, popularPackageResponse);
    }

    PackageListObserver(Object receiver) {
        // The name and signature given to super identify the referenced method for the reference's
        // equality and string form.
        super(1, receiver, LabTestProductPageActivity.class, "packageListObserver",
                "packageListObserver(Lcom/obretia/valvirix/diagnostics_v2/models/PopularPackageResponse;)V", 0);
    }
}
