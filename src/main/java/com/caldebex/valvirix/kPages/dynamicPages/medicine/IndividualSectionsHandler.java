/*
 * Bound function reference that receives each list emitted by the view model's individual-sections
 * LiveData and forwards it to the page's private onIndividualSectionAvailable through
 * MedicinePage's static dispatch entry. The receiver given to the constructor must be a
 * MedicinePage, or invoke fails on the cast.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.SectionItem;

final class IndividualSectionsHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object sections) {
        this.invoke((List<SectionItem>) sections);
        return Unit.INSTANCE;
    }

    public final void invoke(List<SectionItem> sections) {
        MedicinePage.dispatchIndividualSections((MedicinePage) this.receiver, sections);
    }

    IndividualSectionsHandler(final Object receiver) {
        // The name and JVM signature strings identify the target method to Kotlin reflection and
        // to function-reference equality.
        super(1, receiver, MedicinePage.class, "onIndividualSectionAvailable", "onIndividualSectionAvailable(Ljava/util/List;)V", 0);
    }
}
