package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.SectionItem;

/**
 * Reference to the page's private onUpdatedSectionAvailable. It goes through the static dispatcher
 * because this class cannot reach the private method.
 */
final class UpdatedSectionsHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        this.invoke((List<SectionItem>) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(List<SectionItem> p0) {
        MedicinePage.dispatchUpdatedSections((MedicinePage) this.receiver, p0);
    }

    UpdatedSectionsHandler(final Object receiver) {
        super(1, receiver, MedicinePage.class, "onUpdatedSectionAvailable", "onUpdatedSectionAvailable(Ljava/util/List;)V", 0);
    }
}
