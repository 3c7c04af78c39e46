/*
 * Adapts CategoryPage's new-sections handler to a Kotlin Function1 bound to one page instance.
 * Each value that reaches invoke is cast to a SectionItem list and sent through
 * handleIndividualSections, and the call returns Unit.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

import com.caldebex.valvirix.kModels.SectionItem;

// Bound reference to CategoryPage.onIndividualSectionAvailable.
final class IndividualSectionCallback extends FunctionReferenceImpl implements Function1 {
    IndividualSectionCallback(Object receiver) {
        // Arity 1, the bound page as receiver, and the target's name and JVM signature, which
        // identify this reference.
        super(1, receiver, CategoryPage.class, "onIndividualSectionAvailable", "onIndividualSectionAvailable(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object sections) {
        CategoryPage.handleIndividualSections((CategoryPage) this.receiver, (List<SectionItem>) sections);
        return Unit.INSTANCE;
    }
}
