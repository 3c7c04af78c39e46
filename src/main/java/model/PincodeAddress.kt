package model

/** A pincode and the place it belongs to, as the in-clinic doctor list's banner shows it. */
data class PincodeAddress(val pincode: String, val city: String, val state: String)
