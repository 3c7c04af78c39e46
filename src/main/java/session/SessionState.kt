package session

/** Whether the consultation chat's connection was lost and must be made again when the chat shows. */
object SessionState {
    @Volatile
    private var reconnectRequired = false

    fun isReconnectRequired() = reconnectRequired

    fun setReconnectRequired(required: Boolean) {
        reconnectRequired = required
    }
}
