/*
 * Bound function reference that hands each updated sections list to a HealthStoreActivity.
 * LiveData calls invoke through ObserverWrapper; invoke casts the value to a List, forwardSections
 * rejects null and calls the activity's static bridge, and Unit is returned.
 */
package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.caldebex.valvirix.kModels.SectionItem;

// Updated sections observer
final class UpdatedSectionObserver extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object sections) {
        forwardSections((List) sections);
        return Unit.INSTANCE;
    }

    // Forward sections to HealthStoreActivity
    public final void forwardSections(List<SectionItem> sections) {
        // A null list throws here before the adapter is touched.
        Intrinsics.checkNotNullParameter(sections, "p0");
        // Call the original method using the receiver reference
        HealthStoreActivity.onUpdatedSectionAvailable((HealthStoreActivity) receiver, sections);
    }

    // Constructor
    UpdatedSectionObserver(Object receiver) {
        // Arity 1 plus the receiver, owner class, name and signature of the target, used for
        // reference equality.
        super(1, receiver,
            HealthStoreActivity.class,
            "onUpdatedSectionAvailable",
            "onUpdatedSectionAvailable(Ljava/util/List;)V",
            0);
    }
}
