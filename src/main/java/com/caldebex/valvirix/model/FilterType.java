package com.caldebex.valvirix.model;

/** One kind of filter a product list offers (brand, manufacturer, category...): its key and the title shown. */
public class FilterType {
    private final String key;
    private final String title;

    public FilterType(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
