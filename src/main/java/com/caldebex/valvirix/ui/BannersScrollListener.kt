/*
 * Reports which promotion banners are on screen: each scroll callback reads the visible range from
 * the LinearLayoutManager, slices those banners out of the model's banner list and passes them to
 * ImpressionTracker under "home_trending" with a 1-based start position.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ImpressionTracker
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MstarBanner

class BannersScrollListener(private val model: MStarBasicResponseTemplateModel,
                            private val fragment: HomeFragmentV2) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var firstVis = layoutManager.findFirstVisibleItemPosition()
            var lastVis = layoutManager.findLastVisibleItemPosition()
            // A position of -1 (nothing laid out) or a last position at or past the banner count
            // skips tracking, so subList never goes out of range.
            if (!(firstVis < 0 || lastVis < 0 || lastVis >= model.result.promotionBanners.promotionBanners.size)) {
                // subList's end is exclusive, so ++lastVis pulls in the last visible item:
                // positions 2..4 give subList(2, 5), three banners.
                val bannerList: MutableList<MstarBanner> = model.result.promotionBanners.promotionBanners.subList(firstVis, ++lastVis)
                ImpressionTracker.getInstance().trackImpressions(fragment.activity, bannerList,
                        "home_trending", ++firstVis)
            }
        }
    }
}
