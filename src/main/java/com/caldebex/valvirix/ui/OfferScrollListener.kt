/*
 * Reports which offers are visible in the health store offer list: on each scroll it takes the
 * visible slice of the model's offerList and sends it to ProductNavigator with the tag
 * "health_store", using the activity's getContext.
 */
package com.caldebex.valvirix.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import helper.ProductNavigator

class OfferScrollListener(private val model: MStarBasicResponseTemplateModel, private val activity: HealthStoreActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = it.findLastVisibleItemPosition()

            // The -1 checks cover an empty layout, and the size bound keeps subList, whose end is
            // exclusive, from throwing; first 0 and last 2 send three offers at position 1.
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0 &&
                lastVisibleItemPosition < model.result.offerList.size) {
                val viewVoucherList = model.result.offerList.subList(firstVisibleItemPosition,
                    lastVisibleItemPosition + 1)
                ProductNavigator.getInstance().trackItemImpressions(activity.context, viewVoucherList,
                    "health_store", firstVisibleItemPosition + 1);

            }
        }
    }
}
