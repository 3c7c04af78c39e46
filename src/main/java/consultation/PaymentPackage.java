/*
 * Holds a plan's id, name and price as Gson reads them, with a missing price reading as 0; being
 * Serializable, it can be passed between screens as an extra.
 */
package consultation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The consultation plan chosen before payment. */
public class PaymentPackage implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
