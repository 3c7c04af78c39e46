package com.obretia.valvirix.consultation.model

import com.google.gson.annotations.SerializedName

/** The specialities section of a consultation search: its title and what was found. */
data class SpecialityList(
    @SerializedName("title") val title: String = "",
    @SerializedName("items") val items: List<SearchSpeciality> = emptyList(),
)
