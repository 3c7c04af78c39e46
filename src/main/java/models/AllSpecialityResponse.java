/*
 * Adds the speciality list under "result" to the status fields BaseResponse supplies.
 */
package models;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

/** Every speciality the consultation service offers. */
public class AllSpecialityResponse extends BaseResponse {

    @SerializedName("result")
    private List<SpecialityItem> result;

    /**
     * Returns null when the reply lacks "result".
     */
    public List<SpecialityItem> getResult() {
        return result;
    }
}
