/*
 * Pairs a lab's description with its price breakdown, read from the labDescription and
 * priceDescription keys. Either one stays null when its key is absent, so callers check it before
 * reading prices.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LabResult implements Serializable {

    @SerializedName("labDescription")
    private LabDescription labDescription;

    @SerializedName("priceDescription")
    private PriceDescription priceDescription;

    public LabDescription getLabDescription() {
        return labDescription;
    }

    public PriceDescription getPriceDescription() {
        return priceDescription;
    }

    public void setLabDescription(LabDescription labDescription) {
        this.labDescription = labDescription;
    }

    public void setPriceDescription(PriceDescription priceDescription) {
        this.priceDescription = priceDescription;
    }
}
