package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The customer's archived orders, as the order-archive call answers them. */
public class ArchiveData {
    @SerializedName("orders")
    private List<ArchiveInvoiceDetails> orders = new ArrayList<>();

    public List<ArchiveInvoiceDetails> getOrders() {
        return orders != null ? orders : new ArrayList<>();
    }
}
