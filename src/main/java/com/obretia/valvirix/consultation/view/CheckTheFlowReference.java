package com.obretia.valvirix.consultation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument function reference to checkTheFlow, bound to the activity given as receiver. It
 * goes through the static bridge because checkTheFlow is private.
 */
final class CheckTheFlowReference extends FunctionReferenceImpl implements Function1 {
    public Object invoke(Object obj) {
        forwardCheckTheFlow((String) obj);
        return Unit.INSTANCE;
    }

    public final void forwardCheckTheFlow(String str) {
        PrescriptionActivityV2.invokeCheckTheFlow((PrescriptionActivityV2) receiver, str);
    }

    CheckTheFlowReference(Object obj) {
        super(1, obj, PrescriptionActivityV2.class, "checkTheFlow", "checkTheFlow(Ljava/lang/String;)V", 0);
    }
}
