/*
 * Maps a category's "id" and "name" keys; id is an Integer, so a missing id stays null rather than
 * 0.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product category: its id and name. */
public class MStarCategory implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
