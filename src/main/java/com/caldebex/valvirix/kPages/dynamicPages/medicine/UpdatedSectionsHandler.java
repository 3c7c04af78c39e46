/*
 * Bound function reference that receives each list from the view model's updated-sections LiveData
 * and forwards it to the page's private onUpdatedSectionAvailable through MedicinePage's static
 * dispatch entry. The receiver must be a MedicinePage, or invoke fails on the cast.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.SectionItem;

final class UpdatedSectionsHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object sections) {
        this.invoke((List<SectionItem>) sections);
        return Unit.INSTANCE;
    }

    public final void invoke(List<SectionItem> sections) {
        MedicinePage.dispatchUpdatedSections((MedicinePage) this.receiver, sections);
    }

    UpdatedSectionsHandler(final Object receiver) {
        // The name and JVM signature strings identify the target method to Kotlin reflection and
        // to function-reference equality.
        super(1, receiver, MedicinePage.class, "onUpdatedSectionAvailable", "onUpdatedSectionAvailable(Ljava/util/List;)V", 0);
    }
}
