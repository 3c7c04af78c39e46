/*
 * Holds who joined a chat, as Gson reads the doctor and message keys. Both start null, and
 * ChatViewModel's listener receives it through onChatJoined.
 */
package consultmodel

import com.google.gson.annotations.SerializedName

/** Who joined a chat. */
class ChatJoinInfo {
    @SerializedName("doctor")
    private var doctor: DoctorInformation? = null
    @SerializedName("message")
    private var message: String? = null

    fun getDoctor(): DoctorInformation? = doctor

    fun setDoctor(value: DoctorInformation?) {
        doctor = value
    }

    fun getMessage(): String? = message

    fun setMessage(value: String?) {
        message = value
    }
}
