package com.obretia.valvirix.consultation.model

import com.google.gson.annotations.SerializedName

/** The consultation search's answer: the specialities and the symptoms that match the query. */
data class ConsultationSearchResult(
    @SerializedName("specialities") val specialities: SpecialityList = SpecialityList(),
    @SerializedName("symptoms") val symptoms: SymptomList = SymptomList(),
)
