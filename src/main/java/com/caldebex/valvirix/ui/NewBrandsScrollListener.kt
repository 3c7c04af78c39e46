/*
 * On each scroll, works out which items of the model's newBrands product list are visible and
 * passes that slice to ImpressionTracker as "home_deals", together with the 1-based position of
 * the first one.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionTracker
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails

class NewBrandsScrollListener(private val model: MStarBasicResponseTemplateModel,
                              private val fragment: HomeFragmentV2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            var firstVis = layoutManager!!.findFirstVisibleItemPosition()
            var lastVis = layoutManager.findLastVisibleItemPosition()
            // Skips tracking if nothing is laid out (-1) or the visible range reaches past
            // newBrands' product list, which would make subList throw.
            if (!(firstVis < 0 || lastVis < 0 || lastVis >= model.result.newBrands.productDetails.size)) {
                // With first 1 and last 3 visible, ++lastVis gives subList(1, 4): three products,
                // the last one included.
                val productDetailsList: MutableList<MStarProductDetails?> = model.result.newBrands.productDetails.subList(firstVis, ++lastVis)
                ImpressionTracker.getInstance().trackImpressions(fragment.activity, productDetailsList,
                        "home_deals", ++firstVis)
            }
        }
    }

}
