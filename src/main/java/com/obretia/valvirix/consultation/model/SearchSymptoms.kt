package com.obretia.valvirix.consultation.model

import com.google.gson.annotations.SerializedName

/** A symptom that the consultation search found, with the names of the specialities that treat it. */
data class SearchSymptoms(
    @SerializedName("name") val name: String = "",
    @SerializedName("specialities") val specialities: List<String> = emptyList(),
)
