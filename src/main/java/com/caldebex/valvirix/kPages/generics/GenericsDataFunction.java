/*
 * Function reference to the activity's private onGenericsDataAvailable, used as the generics
 * LiveData callback. invoke forwards each result through the activity's static bridge and returns
 * Unit.
 */
package com.caldebex.valvirix.kPages.generics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.GenericMedicinesResult;

final class GenericsDataFunction extends FunctionReferenceImpl implements Function1<GenericMedicinesResult, Unit> {
    GenericsDataFunction(Object receiver) {
        // The name and signature strings describe the referenced method; the call itself goes
        // through invokeGenericsData, not through these strings.
        super(1, receiver, GenericProductDetailActivity.class, "onGenericsDataAvailable", "onGenericsDataAvailable(Lcom/caldebex/valvirix/kModels/GenericMedicinesResult;)V", 0);
    }

    public final void invokeGenericsData(GenericMedicinesResult result) {
        GenericProductDetailActivity.access$onGenericsDataAvailable((GenericProductDetailActivity) this.receiver, result);
    }

    @Override
    public Unit invoke(GenericMedicinesResult result) {
        invokeGenericsData(result);
        return Unit.INSTANCE;
    }
}
