package consultmodel

import com.google.gson.annotations.SerializedName

/** How a consultation runs (its prescription flow, e.g. "M1"). */
class ConsultationConfig {
    @SerializedName("flow_type")
    private var flowType: String = ""

    fun getFlowType(): String = flowType

    fun setFlowType(value: String) {
        flowType = value
    }
}
