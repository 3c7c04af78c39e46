package com.obretia.valvirix.consultation.model

import com.google.gson.annotations.SerializedName

/** A speciality that the consultation search found. */
data class SearchSpeciality(
    @SerializedName("name") val name: String = "",
)
