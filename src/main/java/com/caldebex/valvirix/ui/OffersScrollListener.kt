/*
 * Reports impressions for the offers visible in a LinearLayoutManager list: every scroll callback
 * slices offerList by the visible position range and forwards it to ImpressionTracker under
 * "home_payment", with the start position made 1-based.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionTracker
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MstarValvirixOffer

class OffersScrollListener(private val model: MStarBasicResponseTemplateModel,
                           private val fragment: HomeFragmentV2) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var firstVis = layoutManager.findFirstVisibleItemPosition()
            var lastVis = layoutManager.findLastVisibleItemPosition()
            // Either position being -1 or the last one reaching offerList's size leaves this
            // scroll untracked instead of slicing past the list.
            if (!(firstVis < 0 || lastVis < 0 || lastVis >= model.result.offerList.size)) {
                // ++lastVis is needed because subList excludes its end index; visible 0..2 becomes
                // subList(0, 3).
                val valvirixOfferList: MutableList<MstarValvirixOffer?> = model.result.offerList.subList(firstVis, ++lastVis)
                // The start is incremented after the slice is taken, so the tracker receives 1 for
                // the first offer.
                ImpressionTracker.getInstance().trackImpressions(fragment.activity, valvirixOfferList,
                        "home_payment", ++firstVis)
            }
        }
    }
}
