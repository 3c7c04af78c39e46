/*
 * Holds one chat's doctor, either as Gson reads it or as ChatViewModel builds it from other doctor
 * records by copying the id, name, image and speciality. ChatStore keeps the current one and
 * judges it present by its id alone.
 */
package consultmodel

import com.google.gson.annotations.SerializedName

/** The doctor (or the assistant) of a chat consultation. */
class DoctorInformation {
    /**
     * A null id means no doctor, so ChatStore's historyDoctorAvailable turns false. The converters
     * leave this null when the source id is null.
     */
    @SerializedName("doctor_id")
    private var doctorId: String? = null
    @SerializedName("doctor_name")
    private var doctorName: String? = null
    @SerializedName("doctor_image")
    private var doctorImage: String? = null
    @SerializedName("speciality")
    private var speciality: Speciality? = null
    @SerializedName("case_transfer_message")
    private var caseTransferMessage: String? = null

    fun getDoctorId(): String? = doctorId

    fun setDoctorId(value: String?) {
        doctorId = value
    }

    fun getDoctorName(): String? = doctorName

    fun setDoctorName(value: String?) {
        doctorName = value
    }

    fun getDoctorImage(): String? = doctorImage

    fun setDoctorImage(value: String?) {
        doctorImage = value
    }

    fun getSpeciality(): Speciality? = speciality

    fun setSpeciality(value: Speciality?) {
        speciality = value
    }

    fun getCaseTransferMessage(): String? = caseTransferMessage

    fun setCaseTransferMessage(value: String?) {
        caseTransferMessage = value
    }
}
