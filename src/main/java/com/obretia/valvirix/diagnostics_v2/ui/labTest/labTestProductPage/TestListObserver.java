/*
 * Bound reference to the activity's testListObserver, registered through FunctionObserverWrapper
 * on the popular-tests LiveData; each response, null included, is passed on to the activity.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import models.PopularTestResponse;

final class TestListObserver extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object response) {
        onTestListChanged((PopularTestResponse) response);
        return Unit.INSTANCE;
    }

    public final void onTestListChanged(PopularTestResponse popularTestResponse) {
        // The static accessor is needed because the target is private; the receiver must be the
        // activity, or the cast fails.
        LabTestProductPageActivity.showPopularTests((LabTestProductPageActivity) receiver, popularTestResponse);
    }

    TestListObserver(Object receiver) {
        super(1, receiver, LabTestProductPageActivity.class, "testListObserver",
                "testListObserver(Lcom/obretia/valvirix/diagnostics_v2/models/PopularTestResponse;)V", 0);
    }
}
