/*
 * Bound function reference that carries a chosen lab and its offered tests from the lab list back
 * to SelectLabActivity. invoke casts both arguments, dispatchLabSelected rejects nulls, and the
 * call then reaches the activity's private handleLabSelected through a static forwarder.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import models.LabSelection;
import models.TestItem;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LabSelectionAdapter extends FunctionReferenceImpl implements Function2 {
    public final void dispatchLabSelected(ArrayList<TestItem> tests, LabSelection lab) {
        Intrinsics.checkNotNullParameter(tests, "p0");
        Intrinsics.checkNotNullParameter(lab, "p1");
        SelectLabActivity.access$handleLabSelected((SelectLabActivity) this.receiver, tests, lab);
    }

    LabSelectionAdapter(Object receiver){
        // Arity 2 and the activity receiver are stored by FunctionReferenceImpl; the name and
        // signature strings describe the reference and play no part in the dispatch.
        super(2, receiver, SelectLabActivity.class, "onLabSelected", "onLabSelected(Ljava/util/ArrayList;Lcom/obretia/valvirix/diagnostics_v2/models/Products;)V", 0);
    }

    @Override
    public Object invoke(Object tests, Object lab){
        this.dispatchLabSelected((ArrayList) tests, (LabSelection) lab);
        // Unit is returned because Function2 must yield a value.
        return Unit.INSTANCE;
    }
}
