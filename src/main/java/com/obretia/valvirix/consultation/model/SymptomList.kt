package com.obretia.valvirix.consultation.model

import com.google.gson.annotations.SerializedName

/** The symptoms section of a consultation search: its title and what was found. */
data class SymptomList(
    @SerializedName("title") val title: String = "",
    @SerializedName("items") val items: List<SearchSymptoms> = emptyList(),
)
