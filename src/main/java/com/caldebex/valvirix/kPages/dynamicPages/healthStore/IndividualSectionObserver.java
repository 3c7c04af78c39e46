/*
 * Bound function reference that hands each individual sections list to a HealthStoreActivity.
 * LiveData calls invoke through ObserverWrapper with an untyped value; invoke casts it to a List,
 * forwardSections rejects null and passes it to the activity's static bridge, and Unit is
 * returned.
 */
package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.caldebex.valvirix.kModels.SectionItem;

// Individual sections observer
final class IndividualSectionObserver extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object sections) {
        forwardSections((List) sections);
        return Unit.INSTANCE;
    }

    // Forward sections to HealthStoreActivity
    public final void forwardSections(List<SectionItem> sections) {
        // A null list throws here before the activity sees it.
        Intrinsics.checkNotNullParameter(sections, "p0");
        // Call the original method using the receiver reference
        HealthStoreActivity.onIndividualSectionAvailable((HealthStoreActivity) receiver, sections);
    }

    // Constructor
    IndividualSectionObserver(Object receiver) {
        // Arity 1, the bound activity and the target's name and JVM signature;
        // FunctionReferenceImpl uses these in its equality checks, which ObserverWrapper relies
        // on.
        super(1, receiver,
            HealthStoreActivity.class,
            "onIndividualSectionAvailable",
            "onIndividualSectionAvailable(Ljava/util/List;)V",
            0);
    }
}
