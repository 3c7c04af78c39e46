/*
 * A two-argument function handed to HealthStoreSectionAdapter as its navigation callback. invoke
 * casts the title to String and the details to TemplateDetails, calls onNavigate on the bound
 * page, and returns Unit.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.TemplateDetails;

// Bound reference to CategoryPage.onNavigate.
final class NavigateCallback extends FunctionReferenceImpl implements Function2 {
    NavigateCallback(Object receiver) {
        super(2, receiver, CategoryPage.class, "onNavigate", "onNavigate(Ljava/lang/String;Lcom/caldebex/valvirix/kModels/TemplateDetails;)V", 0);
    }

    @Override
    public Object invoke(Object title, Object details) {
        ((CategoryPage) this.receiver).onNavigate((String) title, (TemplateDetails) details);
        return Unit.INSTANCE;
    }
}
