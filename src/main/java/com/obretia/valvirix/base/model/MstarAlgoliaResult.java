package com.obretia.valvirix.base.model;

/** One product of the search index's answer to a list page (its code, name, price and stock). */
public class MstarAlgoliaResult extends AlgoliaHitResults {
}
