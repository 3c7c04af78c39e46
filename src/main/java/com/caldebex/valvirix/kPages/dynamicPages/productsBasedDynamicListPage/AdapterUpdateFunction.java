/*
 * Wraps a page as a one-argument Kotlin function so section-details values reach its setAdapter
 * method; the page observes its view model through a FunctionObserver that holds this. invoke
 * casts the argument, forwards it and returns Unit.
 */
package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import androidx.annotation.NonNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.SectionDetails;

/**
 * Function reference to {@link ProductBasedDynamicListPage#setAdapter(SectionDetails)}.
 */
final class AdapterUpdateFunction extends FunctionReferenceImpl implements Function1 {
  @Override
  public Object invoke(Object object){
    setAdapter((SectionDetails)object);
    return Unit.INSTANCE;
  }

  public final void setAdapter(@NonNull SectionDetails sectionDetails) {
    ((ProductBasedDynamicListPage)this.receiver).setAdapter(sectionDetails);
  }

  AdapterUpdateFunction(Object receiver) {
    // Arity 1, the bound page, the owner class, the method name and its JVM signature describe the
    // referenced method.
    super(1, receiver, ProductBasedDynamicListPage.class, "setAdapter",
            "setAdapter(Lcom/caldebex/valvirix/kModels/SectionDetails;)V", 0);
  }
}
