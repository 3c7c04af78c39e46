/*
 * Holds what Gson reads for a prescription's order: the order id, the prescription's link, the lab
 * tests, and the named doctor, speciality and patient. The screen receives the whole object
 * through ChatView's lab test, medicine order and update callbacks.
 */
package consultmodel

import com.google.gson.annotations.SerializedName

/** The medicines and lab tests a consultation's prescription names. */
class MedicineInfoResponse {
    /**
     * Unlike the other fields, this starts as an empty string rather than null when the answer has
     * no order id key.
     */
    @SerializedName("order_id")
    private var orderId: String = ""
    @SerializedName("prescription_url")
    private var prescriptionUrl: String? = null
    @SerializedName("lab_tests")
    private var labTests: String? = null
    @SerializedName("doctor")
    private var doctor: NamedItem? = null
    @SerializedName("speciality")
    private var speciality: NamedItem? = null
    @SerializedName("patient")
    private var patient: NamedItem? = null

    fun getOrderId(): String = orderId

    fun setOrderId(value: String) {
        orderId = value
    }

    fun getPrescriptionUrl(): String? = prescriptionUrl

    fun setPrescriptionUrl(value: String?) {
        prescriptionUrl = value
    }

    fun getLabTests(): String? = labTests

    fun setLabTests(value: String?) {
        labTests = value
    }

    fun getDoctor(): NamedItem? = doctor

    fun setDoctor(value: NamedItem?) {
        doctor = value
    }

    fun getSpeciality(): NamedItem? = speciality

    fun setSpeciality(value: NamedItem?) {
        speciality = value
    }

    fun getPatient(): NamedItem? = patient

    fun setPatient(value: NamedItem?) {
        patient = value
    }
}
