/*
 * Bound function reference given to HealthStoreSectionAdapter that forwards a title and
 * TemplateDetails pair to onNavigate on the receiving MedicinePage. The untyped invoke casts both
 * arguments, so a wrong type fails with ClassCastException before onNavigate runs.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.TemplateDetails;

final class NavigateHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object title, Object details) {
        this.invoke((String) title, (TemplateDetails) details);
        return Unit.INSTANCE;
    }

    public final void invoke(String title, TemplateDetails details) {
        ((MedicinePage) this.receiver).onNavigate(title, details);
    }

    NavigateHandler(final Object receiver) {
        // The name and JVM signature strings identify onNavigate to Kotlin reflection and to
        // function-reference equality.
        super(2, receiver, MedicinePage.class, "onNavigate", "onNavigate(Ljava/lang/String;Lcom/caldebex/valvirix/kModels/TemplateDetails;)V", 0);
    }
}
