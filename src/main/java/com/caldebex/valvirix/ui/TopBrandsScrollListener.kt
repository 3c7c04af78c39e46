/*
 * Tracks impressions for the visible products of the model's dealsOnTopBrands list: each scroll
 * callback takes the LinearLayoutManager's visible range, cuts that range from the product list
 * and sends it to ImpressionTracker as "home_deals" with a 1-based first position.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionTracker
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails

class TopBrandsScrollListener(private val model: MStarBasicResponseTemplateModel,
                              private val fragment: HomeFragmentV2) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            // The preceding is-check has already matched a LinearLayoutManager, which the !!
            // relies on.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            var firstVis = layoutManager!!.findFirstVisibleItemPosition()
            var lastVis = layoutManager.findLastVisibleItemPosition()
            // No tracking happens while nothing is visible (-1) or while the visible range extends
            // beyond the dealsOnTopBrands product list.
            if (!(firstVis < 0 || lastVis < 0 || lastVis >= model.result.dealsOnTopBrands.productDetails.size)) {
                // subList(firstVis, ++lastVis) covers the visible items inclusively, e.g. 4..5
                // yields subList(4, 6).
                val productDetailsList: MutableList<MStarProductDetails?> = model.result.dealsOnTopBrands.productDetails.subList(firstVis, ++lastVis)
                // ++firstVis runs after the slice, so 0-based start 4 reaches the tracker as 5.
                ImpressionTracker.getInstance().trackImpressions(fragment.activity, productDetailsList,
                        "home_deals", ++firstVis)
            }
        }
    }

}
