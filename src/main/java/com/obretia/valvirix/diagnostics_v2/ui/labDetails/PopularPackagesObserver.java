package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import Xd.L_2;

import le.l_2;

import me.q_2;

import models.PopularPackageResponse;

/**
 * Receives popular packages and forwards them to the activity's private handler. The receiver must
 * be a LabDetailsActivity, or the cast fails.
 */
final class PopularPackagesObserver extends q_2 implements l_2 {
    PopularPackagesObserver(Object receiver) {
        super(1, receiver, LabDetailsActivity.class, "onPopularPackagesAvailable", "onPopularPackagesAvailable(Lcom/obretia/valvirix/diagnostics_v2/models/PopularPackageResponse;)V", 0);
    }

    @Override
    public Object i(Object p1) {
        onPopularPackagesAvailable((PopularPackageResponse) p1);
        return L_2.a;
    }

    public final void onPopularPackagesAvailable(PopularPackageResponse p1) {
        LabDetailsActivity.dispatchPopularPackages((LabDetailsActivity) a, p1);
    }
}
