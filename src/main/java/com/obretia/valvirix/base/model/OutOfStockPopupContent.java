/*
 * Immutable: both texts are final, set once by the constructor and have no setters, so one
 * instance can be passed around without being changed.
 */
package com.obretia.valvirix.base.model;

/** The out-of-stock notice's title and description. */
public class OutOfStockPopupContent {

    private final String title;
    private final String description;

    public OutOfStockPopupContent(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
