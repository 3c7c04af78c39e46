/*
 * Maps one search reply: the hit list, paging counters, timing, the echoed query and its
 * parameters, and per-attribute facet counts, on top of whatever BaseResponse maps. Gson fills
 * each field from its named key. Every number and flag is boxed, so any key the reply leaves out
 * reads back as null rather than 0 or false. Callers page through results by comparing page with
 * nbPages.
 */
package com.obretia.valvirix.base.model;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
/**
 * CLASS DESCRIPTION:
 * Maps an Algolia search response. The results are stored inside
 * the hits array, which is deserialized into the
 * ArrayList<AlgoliaHitResults> algoliaHitList.
 * This class is extended with BaseResponse to get the response status and
 * details.
 */
public class AlgoliaResponse extends BaseResponse {
    /**
     * Stays null, not empty, when the reply has no hits key, so callers check for null before
     * iterating.
     */
    @SerializedName("hits")
    private ArrayList<AlgoliaHitResults> algoliaHitList = null;

    @SerializedName("nbHits")
    private Integer nbHits;

    /**
     * Page numbers count from zero: with nbPages 3 the pages are 0, 1 and 2, so page + 1 equal to
     * nbPages marks the last one.
     */
    @SerializedName("page")
    private Integer page;

    @SerializedName("nbPages")
    private Integer nbPages;

    @SerializedName("hitsPerPage")
    private Integer hitsPerPage;

    @SerializedName("processingTimeMS")
    private Integer processingTimeMS;

    /**
     * False means nbHits is an estimate rather than an exact count.
     */
    @SerializedName("exhaustiveNbHits")
    private Boolean exhaustiveNbHits;

    @SerializedName("exhaustiveFacetsCount")
    private Boolean exhaustiveFacetsCount;

    @SerializedName("query")
    private String query;

    @SerializedName("params")
    private String params;

    @SerializedName("queryID")
    private String queryId;

    /**
     * Keyed by attribute name, then by facet value; Gson reads a JSON number count such as 12 into
     * the inner String map as the text "12".
     */
    @SerializedName("facets")
    private Map<String, Map<String, String>> facetList;

    public ArrayList<AlgoliaHitResults> getAlgoliaHitList() {
        return algoliaHitList;
    }

    public Boolean getExhaustiveFacetsCount() {
        return exhaustiveFacetsCount;
    }

    public Boolean getExhaustiveNbHits() {
        return exhaustiveNbHits;
    }

    public Map<String, Map<String, String>> getFacetList() {
        return facetList;
    }

    public Integer getHitsPerPage() {
        return hitsPerPage;
    }

    public Integer getNbHits() {
        return nbHits;
    }

    public Integer getNbPages() {
        return nbPages;
    }

    public Integer getPage() {
        return page;
    }

    public String getParams() {
        return params;
    }

    public Integer getProcessingTimeMS() {
        return processingTimeMS;
    }

    public String getQuery() {
        return query;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setAlgoliaHitList(ArrayList<AlgoliaHitResults> algoliaHitList) {
        this.algoliaHitList = algoliaHitList;
    }

    public void setExhaustiveFacetsCount(Boolean exhaustiveFacetsCount) {
        this.exhaustiveFacetsCount = exhaustiveFacetsCount;
    }

    public void setExhaustiveNbHits(Boolean exhaustiveNbHits) {
        this.exhaustiveNbHits = exhaustiveNbHits;
    }

    public void setFacetList(Map<String, Map<String, String>> facetList) {
        this.facetList = facetList;
    }

    public void setHitsPerPage(Integer hitsPerPage) {
        this.hitsPerPage = hitsPerPage;
    }

    public void setNbHits(Integer nbHits) {
        this.nbHits = nbHits;
    }

    public void setNbPages(Integer nbPages) {
        this.nbPages = nbPages;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setProcessingTimeMS(Integer processingTimeMS) {
        this.processingTimeMS = processingTimeMS;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }
}
