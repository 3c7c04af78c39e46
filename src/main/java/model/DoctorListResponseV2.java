/*
 * Wraps the doctor list read from the JSON key "result".
 */
package model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.ResultDoctor;

import java.util.ArrayList;
import java.util.List;

/** The online doctors of the specialities asked for. */
public class DoctorListResponseV2 {

    @SerializedName("result")
    private List<ResultDoctor> result;

    /**
     * Gives a fresh empty list when the key was absent, so callers skip null checks.
     */
    public List<ResultDoctor> getResult() {
        return result != null ? result : new ArrayList<>();
    }
}
