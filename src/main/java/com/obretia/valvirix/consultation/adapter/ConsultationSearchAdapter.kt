/*
 * Flattens a search result into one list of rows when the adapter is made: each non-empty
 * section's title string, followed by its items. Every row is a plain TextView. Binding tells
 * titles from items by type, bolds the titles, and gives click handlers to symptoms and
 * specialities alone.
 */
package com.obretia.valvirix.consultation.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.consultation.model.ConsultationSearchResult
import com.obretia.valvirix.consultation.model.SearchSpeciality
import com.obretia.valvirix.consultation.model.SearchSymptoms

/**
 * The consultation search's rows: each section that found something (symptoms, then
 * specialities) under its title; a tap on a symptom or a speciality hands it on.
 */
class ConsultationSearchAdapter(
    result: ConsultationSearchResult,
    private val onSpecialitySelected: (SearchSpeciality) -> Unit,
    private val onSymptomSelected: (SearchSymptoms) -> Unit,
) : RecyclerView.Adapter<ConsultationSearchAdapter.RowHolder>() {

    /**
     * A section with no items is left out together with its title: two symptoms and no
     * specialities give three rows, the symptom title and the two symptoms.
     */
    private val rows: List<Any> = buildList {
        if (result.symptoms.items.isNotEmpty()) {
            add(result.symptoms.title)
            addAll(result.symptoms.items)
        }
        if (result.specialities.items.isNotEmpty()) {
            add(result.specialities.title)
            addAll(result.specialities.items)
        }
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setPadding(32, 24, 32, 24)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        holder.text.text = when (row) {
            is SearchSymptoms -> row.name
            is SearchSpeciality -> row.name
            else -> row.toString()
        }
        // The style and the click below are set on every bind, because a recycled holder keeps the
        // style and listener of the row it showed before; null removes an old click from a title
        // row.
        holder.text.setTypeface(null, if (row is String) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener(
            when (row) {
                is SearchSymptoms -> { _ -> onSymptomSelected(row) }
                is SearchSpeciality -> { _ -> onSpecialitySelected(row) }
                else -> null
            }
        )
    }
}
