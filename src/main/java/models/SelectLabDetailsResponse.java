package models;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

/** The labs that can do the cart's tests at a pincode. */
public class SelectLabDetailsResponse extends BaseResponse {

    @SerializedName("labs")
    private List<LabSelection> labs;

    public List<LabSelection> getLabs() {
        return labs;
    }
}
