/*
 * Tracks impressions for the diagnosis slides shown in a scrolling list: each onScrolled call maps
 * the LinearLayoutManager's visible positions onto the configuration's slidesList and sends that
 * slice to ImpressionTracker under "home_diag_popular", starting from a 1-based index.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionTracker
import com.obretia.valvirix.base.model.ConcernSlides
import com.obretia.valvirix.base.model.ConfigurationResponse

class DiagnosisSlidesScrollListener(private val response: ConfigurationResponse,
                                    private val fragment: HomeFragmentV2) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            var firstVis = layoutManager!!.findFirstVisibleItemPosition()
            var lastVis = layoutManager.findLastVisibleItemPosition()
            // Guards the slice: -1 from either finder means no visible items, and a last position
            // at or beyond slidesList's size would make subList throw.
            if (!(firstVis < 0 || lastVis < 0 || lastVis >= response.result.configDetails.diagnosisConfigs.slidesList.size)) {
                // Pre-incrementing lastVis converts the inclusive visible range to subList's
                // exclusive end: first 0, last 1 gives subList(0, 2).
                val concernSlides: MutableList<ConcernSlides> = response.result.configDetails.diagnosisConfigs.slidesList.subList(firstVis, ++lastVis)
                // ++firstVis shifts the 0-based start to 1-based, so the slice starting at 3 is
                // reported as 4.
                ImpressionTracker.getInstance().trackImpressions(fragment.activity, concernSlides, "home_diag_popular",
                        ++firstVis)
            }
        }
    }
}
