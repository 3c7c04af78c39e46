/*
 * Stateless singleton that takes two strings and does nothing with them; the lab screen passes it
 * to the pincode dialog config as a callback that has no work to do.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class NoOpStringPairCallback extends Lambda implements Function2 {
    public static final NoOpStringPairCallback INSTANCE = new NoOpStringPairCallback();

    public final void noOp(String first, String second){
    }

    NoOpStringPairCallback(){
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second){
        this.noOp((String) first, (String) second);
        return Unit.INSTANCE;
    }

}
