package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.TemplateDetails;

/**
 * Two-argument reference given to the section adapter. It calls onNavigate(String,
 * TemplateDetails) on the page directly; the casts fail on other argument types.
 */
final class NavigateHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object p1, Object p2) {
        this.invoke((String) p1, (TemplateDetails) p2);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0, TemplateDetails p1) {
        ((MedicinePage) this.receiver).onNavigate(p0, p1);
    }

    NavigateHandler(final Object receiver) {
        super(2, receiver, MedicinePage.class, "onNavigate", "onNavigate(Ljava/lang/String;Lcom/caldebex/valvirix/kModels/TemplateDetails;)V", 0);
    }
}
