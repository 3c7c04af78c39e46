/*
 * Holds one search reply decoded by Gson: each field is filled from the JSON key named in its
 * @SerializedName, so those keys must match the server, while the Java field names can change
 * freely. The hits array becomes a list of DiagnosticSearchResult, and the other fields hold the
 * paging, timing and facet data returned beside it. Because the class is Serializable, Java
 * serialization writes an instance together with the hit objects it holds.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DiagnosticAlgoliaSearchResponse implements Serializable {

    /**
     * Filled from key "hits". It stays null when the key is absent, while an empty JSON array
     * gives an empty list, so callers must handle both cases.
     */
    @SerializedName("hits")
    private List<DiagnosticSearchResult> diagnosticSearchResultList = null;
    @SerializedName("exhaustiveFacetsCount")
    private boolean exhaustiveFacetsCount;
    @SerializedName("exhaustiveNbHits")
    private boolean exhaustiveNbHits;
    /**
     * The outer key is a facet name, and the inner map takes each facet value to its count. The
     * counts are typed as String, so numbers in the JSON are read as their text.
     */
    @SerializedName("facets")
    private Map<String, Map<String, String>> facetList;
    /**
     * The paging and timing counters use Integer, so a missing key leaves null, and unboxing that
     * into an int throws NullPointerException. For example, {"nbHits": 45} leaves hitsPerPage,
     * nbPages and page null.
     */
    @SerializedName("hitsPerPage")
    private Integer hitsPerPage;
    @SerializedName("nbHits")
    private Integer nbHits;
    @SerializedName("nbPages")
    private Integer nbPages;
    @SerializedName("page")
    private Integer page;
    @SerializedName("params")
    private String params;
    @SerializedName("processingTimeMS")
    private Integer processingTimeMS;
    @SerializedName("query")
    private String query;

    public List<DiagnosticSearchResult> getDiagnosticSearchResultList() {
        return diagnosticSearchResultList;
    }

    public boolean getExhaustiveFacetsCount() {
        return exhaustiveFacetsCount;
    }

    public boolean getExhaustiveNbHits() {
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

    public void setDiagnosticSearchResultList(List<DiagnosticSearchResult> diagnosticSearchResultList) {
        this.diagnosticSearchResultList = diagnosticSearchResultList;
    }

    public void setExhaustiveFacetsCount(boolean exhaustiveFacetsCount) {
        this.exhaustiveFacetsCount = exhaustiveFacetsCount;
    }

    public void setExhaustiveNbHits(boolean exhaustiveNbHits) {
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
}
