/*
 * Reports impressions for the visible part of the model's brands product list: on every scroll the
 * visible adapter range is cut from that list and handed to ImpressionTracker as "home_deals",
 * with the first visible position turned 1-based.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionTracker
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails

class BrandsScrollListener(private val model: MStarBasicResponseTemplateModel,
                           private val fragment: HomeFragmentV2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            // The is-check above has already matched a LinearLayoutManager, which is what the
            // following !! relies on.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            var firstVis = layoutManager!!.findFirstVisibleItemPosition()
            var lastVis = layoutManager.findLastVisibleItemPosition()
            // Tracking is skipped when either finder returns -1 or the last visible position lies
            // beyond the product list.
            if (!(firstVis < 0 || lastVis < 0 || lastVis >= model.result.brands.productDetails.size)) {
                val productDetailsList: MutableList<MStarProductDetails?> = model.result.brands.productDetails.subList(firstVis, ++lastVis)
                // firstVis is only incremented after subList has used it, so a first visible
                // position of 0 is reported as 1.
                ImpressionTracker.getInstance().trackImpressions(fragment.activity, productDetailsList,
                        "home_deals", ++firstVis)
            }
        }
    }
}
