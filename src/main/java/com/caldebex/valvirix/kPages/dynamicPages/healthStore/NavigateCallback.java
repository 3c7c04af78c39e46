package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.caldebex.valvirix.kModels.TemplateDetails;

// Invocation type for method called through Function2
final class NavigateCallback extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are cast unchecked. The first must be a String and the second a
        // TemplateDetails.
        forwardNavigate((String) obj, (TemplateDetails) obj2);
        return Unit.INSTANCE;
    }

    // Forward call to the actual method of that class
    public final void forwardNavigate(String first, TemplateDetails second) {
        // A null route string or null template throws before onNavigate runs.
        Intrinsics.checkNotNullParameter(first, "p0");
        Intrinsics.checkNotNullParameter(second, "p1");
        // Call the original method using the receiver reference
        ((HealthStoreActivity) receiver).onNavigate(first, second);
    }

    // Constructor
    NavigateCallback(Object receiver) {
        // Arity 2 matches Function2. Equality comes from the receiver, the name and the signature
        // given here.
        super(2,
            receiver,
            HealthStoreActivity.class,
            "onNavigate",
            "onNavigate(Ljava/lang/String;Lcom/caldebex/valvirix/kModels/TemplateDetails;)V",
            0);
    }
}
