package model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

/** The lab and tests of one diagnostic booking. */
public class LabDetailsResponse extends BaseResponse {

    @SerializedName("result")
    private TestReport result;

    public TestReport getResult() {
        return result;
    }
}
