/*
 * Reports which payment offers are visible on the home screen: on each scroll it sends the visible
 * slice of offerList to ProductNavigator with the tag "home_payment" and the fragment's activity.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import helper.ProductNavigator

class PaymentScrollListener(private val model:MStarBasicResponseTemplateModel, private val fragment: HomeFragmentV3) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = it.findLastVisibleItemPosition()

            // Skips the case where no item is laid out (-1); the end bound keeps subList in range,
            // so first 2 and last 4 send three offers at position 3.
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0 &&
                lastVisibleItemPosition < model.result.offerList.size) {
                val viewVoucherList = model.result.offerList.subList(firstVisibleItemPosition,
                    lastVisibleItemPosition + 1)
                ProductNavigator.getInstance().trackItemImpressions(fragment.activity, viewVoucherList,
                    "home_payment", firstVisibleItemPosition + 1);

            }
        }
    }
}
