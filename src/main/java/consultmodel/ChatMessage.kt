/*
 * Carries one chat row that Gson reads from or writes to JSON under the snake_case keys shown;
 * text fields start null and flags start false. Server answers fill these rows, and
 * ChatViewModel's createMessage also builds the member's own rows locally before the server
 * answers.
 */
package consultmodel

import com.google.gson.annotations.SerializedName

/** One row of the consultation chat. */
class ChatMessage {
    /**
     * onMessageAction sends this id as the text of a message typed "action_" plus the action
     * number; a null id sends nothing.
     */
    @SerializedName("id")
    private var id: String? = null
    @SerializedName("message")
    private var message: String? = null
    /**
     * A row typed "chat_end" makes ChatViewModel hide the input areas. The member's rows use types
     * such as "text", "date", "problem" and "problems".
     */
    @SerializedName("type")
    private var type: String? = null
    @SerializedName("sender")
    private var sender: String? = null
    @SerializedName("file_name")
    private var fileName: String? = null
    @SerializedName("message_status")
    private var messageStatus: String? = null
    @SerializedName("local_file_path")
    private var localFilePath: String? = null
    @SerializedName("downloaded")
    private var downloaded: Boolean = false
    @SerializedName("add_family_selected")
    private var addFamilySelected: Boolean = false
    /**
     * True for the rows ChatViewModel creates from the member's own input.
     */
    @SerializedName("from_user")
    private var fromUser: Boolean = false

    fun getId(): String? = id

    fun setId(value: String?) {
        id = value
    }

    fun getMessage(): String? = message

    fun setMessage(value: String?) {
        message = value
    }

    fun getType(): String? = type

    fun setType(value: String?) {
        type = value
    }

    fun getSender(): String? = sender

    fun setSender(value: String?) {
        sender = value
    }

    fun getFileName(): String? = fileName

    fun setFileName(value: String?) {
        fileName = value
    }

    fun getMessageStatus(): String? = messageStatus

    fun setMessageStatus(value: String?) {
        messageStatus = value
    }

    fun getLocalFilePath(): String? = localFilePath

    fun setLocalFilePath(value: String?) {
        localFilePath = value
    }

    fun getDownloaded(): Boolean = downloaded

    fun setDownloaded(value: Boolean) {
        downloaded = value
    }

    fun getAddFamilySelected(): Boolean = addFamilySelected

    fun setAddFamilySelected(value: Boolean) {
        addFamilySelected = value
    }

    fun getFromUser(): Boolean = fromUser

    fun setFromUser(value: Boolean) {
        fromUser = value
    }
}
