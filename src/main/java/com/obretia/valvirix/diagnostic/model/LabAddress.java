/*
 * Read-only Gson model of a lab branch, holding its name and address text as the server sent them.
 * Either is null when its key is absent.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One branch of a lab ("labAddress").
 */
public class LabAddress implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
