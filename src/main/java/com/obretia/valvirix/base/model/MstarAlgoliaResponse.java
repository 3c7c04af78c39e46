package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The search index's answer for a product page's lists (people also viewed, alternate salts) and a list page's products. */
public class MstarAlgoliaResponse extends AlgoliaResponse {

    /** A list page's products (the search index's hits, under the list page's name). */
    @SerializedName("results")
    private List<MstarAlgoliaResult> algoliaResultList;

    /** What the index says about the customer beside the results (none here). */
    @SerializedName("user_data")
    private List<Object> userDataList;

    public List<MstarAlgoliaResult> getAlgoliaResultList() {
        return algoliaResultList;
    }

    public List<Object> getUserDataList() {
        return userDataList;
    }
}
