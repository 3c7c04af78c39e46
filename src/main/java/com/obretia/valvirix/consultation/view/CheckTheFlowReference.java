/*
 * Adapts the activity's private checkTheFlow step into a one-argument Kotlin function. invoke
 * casts its argument to String, calls the activity's static bridge with the bound receiver, and
 * returns Unit.
 */
package com.obretia.valvirix.consultation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CheckTheFlowReference extends FunctionReferenceImpl implements Function1 {
    public Object invoke(Object file) {
        forwardCheckTheFlow((String) file);
        return Unit.INSTANCE;
    }

    public final void forwardCheckTheFlow(String file) {
        PrescriptionActivityV2.invokeCheckTheFlow((PrescriptionActivityV2) receiver, file);
    }

    CheckTheFlowReference(Object receiver) {
        super(1, receiver, PrescriptionActivityV2.class, "checkTheFlow", "checkTheFlow(Ljava/lang/String;)V", 0);
    }
}
