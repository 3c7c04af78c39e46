/*
 * Reports which diagnosis slides are on screen: on each scroll callback it reads the first and
 * last visible positions from a LinearLayoutManager and hands that slice of the configured slides
 * to ProductNavigator with the tag "home_diag_popular" and a 1-based start position.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.base.model.ConfigurationResponse
import helper.ProductNavigator

class DiagnosisScrollListener(private val response: ConfigurationResponse, private val fragment: HomeFragmentV3) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager?)?.let {
                val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                // Both positions are -1 when nothing is laid out, and the upper bound keeps
                // subList from throwing when the list shows more rows than there are slides.
                if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0 &&
                    lastVisibleItemPosition < response.result.configDetails.diagnosisConfigs.getSlidesList().size) {
                    // The end index is exclusive, so first 1 and last 3 give three slides and a
                    // start position of 2.
                    val viewVoucherList = response.result.configDetails.diagnosisConfigs.getSlidesList().subList(firstVisibleItemPosition,
                        lastVisibleItemPosition + 1)
                    ProductNavigator.getInstance().trackItemImpressions(fragment.activity, viewVoucherList,
                        "home_diag_popular", firstVisibleItemPosition + 1);
                }
            }
        }
    }
}
