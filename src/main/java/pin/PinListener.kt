package pin

/** Told when the user edits a pin view and when all of its digits are in. */
interface PinListener {
    fun onPinComplete(pin: String)

    fun onInteractionListener()
}
