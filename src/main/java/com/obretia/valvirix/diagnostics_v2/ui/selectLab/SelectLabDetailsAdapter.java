/*
 * Bound function reference that delivers each lab-details response from the view model's LiveData
 * to SelectLabActivity's private showSelectLabDetails. invoke casts the value,
 * dispatchSelectLabDetails rejects null, and a static forwarder makes the call.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import models.SelectLabDetailsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SelectLabDetailsAdapter extends FunctionReferenceImpl implements Function1 {
    public final void dispatchSelectLabDetails(SelectLabDetailsResponse response) {
        Intrinsics.checkNotNullParameter(response, "p0");
        SelectLabActivity.access$showSelectLabDetails((SelectLabActivity) this.receiver, response);
    }

    SelectLabDetailsAdapter(Object receiver){
        // Arity 1 and the activity receiver are stored by FunctionReferenceImpl; the name and
        // signature strings only describe the reference.
        super(1, receiver, SelectLabActivity.class, "onSelectLabDetailsResponseAvailable", "onSelectLabDetailsResponseAvailable(Lcom/obretia/valvirix/diagnostics_v2/models/SelectLabDetailsResponse;)V", 0);
    }

    @Override
    public Object invoke(Object response){
        this.dispatchSelectLabDetails((SelectLabDetailsResponse) response);
        return Unit.INSTANCE;
    }
}
