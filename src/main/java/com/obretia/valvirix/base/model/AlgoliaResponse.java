package com.obretia.valvirix.base.model;

import java.util.ArrayList;
import java.util.Map;

import wd.c_2;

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
     * This starts null and stays null, not empty, until a list is set.
     */
    @c_2("hits")
    private ArrayList<AlgoliaHitResults> algoliaHitList = null;

    @c_2("nbHits")
    private Integer nbHits;

    /**
     * page is zero-based. With nbHits 45 and hitsPerPage 20, nbPages is 3 and the last page is 2.
     */
    @c_2("page")
    private Integer page;

    @c_2("nbPages")
    private Integer nbPages;

    @c_2("hitsPerPage")
    private Integer hitsPerPage;

    @c_2("processingTimeMS")
    private Integer processingTimeMS;

    /**
     * When this is false, nbHits is an approximation, not an exact count.
     */
    @c_2("exhaustiveNbHits")
    private Boolean exhaustiveNbHits;

    @c_2("exhaustiveFacetsCount")
    private Boolean exhaustiveFacetsCount;

    @c_2("query")
    private String query;

    @c_2("params")
    private String params;

    @c_2("queryID")
    private String queryId;

    /**
     * This maps facet name to value to count, with the counts held as strings.
     */
    @c_2("facets")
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
