/*
 * Gson fills the fields by their JSON names. Serializable lets a category and its nested
 * sub-categories go whole into an Intent or Bundle.
 */
package com.caldebex.valvirix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One help (FAQ) category: its id and name, its parent's name, and its sub-categories. */
public class FAQCategoryModel implements Serializable {
    /**
     * Boxed, so a missing id stays null rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("parentCategoryName")
    private String parentCategoryName;
    /**
     * Recursive, since each sub-category is itself a category; null when absent.
     */
    @SerializedName("subCategories")
    private List<FAQCategoryModel> subCategories;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public List<FAQCategoryModel> getSubCategories() {
        return subCategories;
    }
}
