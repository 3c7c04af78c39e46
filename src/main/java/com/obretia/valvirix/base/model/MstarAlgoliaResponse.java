package com.obretia.valvirix.base.model;

/** The search index's answer for a product page's lists (people also viewed, alternate salts). */
public class MstarAlgoliaResponse extends AlgoliaResponse {
}
