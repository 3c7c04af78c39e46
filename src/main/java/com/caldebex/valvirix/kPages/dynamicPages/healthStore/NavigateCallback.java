package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.caldebex.valvirix.kModels.TemplateDetails;

// Invocation type for method called through Function2
final class NavigateCallback extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object title, Object details) {
        // Both arguments are cast unchecked. The first must be a String and the second a
        // TemplateDetails.
        forwardNavigate((String) title, (TemplateDetails) details);
        return Unit.INSTANCE;
    }

    // Forward call to the actual method of that class
    public final void forwardNavigate(String title, TemplateDetails details) {
        // A null route string or null template throws before onNavigate runs.
        Intrinsics.checkNotNullParameter(title, "p0");
        Intrinsics.checkNotNullParameter(details, "p1");
        // Call the original method using the receiver reference
        ((HealthStoreActivity) receiver).onNavigate(title, details);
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
