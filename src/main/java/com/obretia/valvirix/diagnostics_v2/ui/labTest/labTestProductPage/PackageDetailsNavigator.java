/*
 * Bound reference to the activity's navigateToPackageDetails, handed to the popular-packages
 * adapter; invoking it with a package opens that package's details page.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import models.PopularPackageDetails;

final class PackageDetailsNavigator extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object packageDetails) {
        onPackageSelected((PopularPackageDetails) packageDetails);
        return Unit.INSTANCE;
    }

    public final void onPackageSelected(PopularPackageDetails popularPackageDetails) {
        // The receiver must be a LabTestProductPageActivity or the cast fails; the static accessor
        // is used because the target method is private.
        LabTestProductPageActivity.openPackageDetails((LabTestProductPageActivity) receiver, popularPackageDetails);
    }

    PackageDetailsNavigator(Object receiver) {
        super(1, receiver, LabTestProductPageActivity.class, "navigateToPackageDetails",
                "navigateToPackageDetails(Lcom/obretia/valvirix/diagnostics_v2/models/PopularPackageDetails;)V",
                0);
    }
}
