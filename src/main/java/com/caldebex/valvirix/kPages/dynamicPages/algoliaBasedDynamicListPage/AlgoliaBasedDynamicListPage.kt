/*
 * Shows a two-column grid of products fetched by the view model, using filters that arrive as JSON
 * in the intent extra "ALGOLIA_FILTERS". observeData wires everything: the view model's response
 * LiveData feeds setAdapter, and the checkout button opens the cart. The first non-empty response
 * builds the adapter, layout, scroll listener and cart observer; later responses only refresh that
 * same adapter. Item clicks come back through handleItemClick, which either opens product detail
 * or shows a recommended-quantity popup that changes the cart. Missing filters and API or network
 * errors swap the list container for error views.
 */
package com.caldebex.valvirix.kPages.dynamicPages.algoliaBasedDynamicListPage

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.caldebex.valvirix.ui.ProductDetail
import com.caldebex.valvirix.ui.MStarCartActivity
import com.obretia.valvirix.base.kModel.ProductDetails
import com.obretia.valvirix.base.model.MstarAlgoliaResponse
import com.obretia.valvirix.base.model.MstarAlgoliaResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import base.ToolbarHelper
import common.BaseActivity
import views.setVisible
import adapters.OffersAdapter
import com.caldebex.valvirix.R
import viewmodel.AlgoliaViewModel
import cart.CartHelper
import popup.RecomQtyPopUp
import databinding.LimitedDealProductActivityBinding
import model.AlgoliaFilters

class AlgoliaBasedDynamicListPage : BaseActivity() {

    private val viewModel: AlgoliaViewModel by viewModel()
    private val cartHelper: CartHelper by inject()
    private lateinit var binding: LimitedDealProductActivityBinding
    /**
     * Stays null until the first non-empty response arrives; setAdapter's null check on it decides
     * between building the list and updating it.
     */
    private var adapter: OffersAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.limited_deal_product_activity)
        ToolbarHelper.setupToolbar(this, binding.header.toolbar)
        setupCollapsingToolbar(binding.header.collapsingToolbar, getString(R.string.text_offer))
    }

    /** Observes the list data, wires the checkout button and loads products for the filters passed in the intent **/
    override fun observeData() {
        observeLoadingState(
            viewModel,
            binding.header.progressBar,
            cartHelper.loadingState,
            cartHelper.errorState
        )
        viewModel.getAlgoliaResponse().observe(this) {
            setAdapter(it)
        }
        binding.proceedToCheckoutBtn.setOnClickListener {
            openCart()
        }
        loadAlgoliaFilters()
    }

    private fun loadAlgoliaFilters() {
        val intent = intent
        // A missing or empty extra skips the fetch entirely and shows the API error view instead.
        if (intent.hasExtra("ALGOLIA_FILTERS") &&
            !intent.getStringExtra("ALGOLIA_FILTERS").isNullOrEmpty()
        ) {
            viewModel.fetchAlgoliaProducts(
                Gson().fromJson(intent.getStringExtra("ALGOLIA_FILTERS"), AlgoliaFilters::class.java)
            )
        } else {
            showApiError(true)
        }
    }

    /**
     * Only the "product" and "recommendedQtyPopUp" types trigger an action; any other type string
     * does nothing.
     */
    private fun handleItemClick(item: Any, type: String, position: Int) {
        if (type == "product") {
            val intent = Intent(this, ProductDetail::class.java)
            intent.putExtra(
                "PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", (item as MstarAlgoliaResult).productCode
            )
            startActivity(intent)
        } else if (type == "recommendedQtyPopUp") {
            showRecomQtyPopUp(item as ProductDetails)
        }
    }

    private fun showRecomQtyPopUp(product: ProductDetails) {
        // The popup is built only after the product details load, and runOnUiThread moves the
        // fragment work onto the main thread whatever thread the callback runs on.
        cartHelper.loadProductDetails(product.productCode) {
            runOnUiThread {
                val recomQty = product.jsonExt!!.recomQty!!
                val rqFragment = RecomQtyPopUp(recomQty, product) { isRecommendedQty ->
                    val cartQty = cartHelper.getCartQuantity(product.productCode)
                    val qty = if (isRecommendedQty) {
                        product.jsonExt!!.recomQty!!.toInt()
                    } else {
                        product.selectedQuantity
                    }
                    // Passes the change from the current cart amount rather than the absolute
                    // amount. For example, with 2 in the cart and a recommended quantity of 5 the
                    // delta is +3; a selected quantity of 1 gives -1.
                    cartHelper.updateCartQuantity(product.productCode, qty - cartQty, false)
                }
                supportFragmentManager.beginTransaction()
                    .add(rqFragment, "recommendedQuantityPopUp")
                    .commit()
            }
        }
    }

    private fun openCart() {
        val intent = Intent(this, MStarCartActivity::class.java)
        startActivity(intent)
    }

    fun setAdapter(response: MstarAlgoliaResponse?) {
        if (response != null && !response.algoliaResultList.isNullOrEmpty()) {
            // Setup runs once, so the scroll listener and cart observer are added only one time
            // however many responses arrive.
            if (adapter == null) {
                val resultList = response.algoliaResultList!!.toMutableList()
                adapter = OffersAdapter(
                    this, resultList, arrayListOf<String>(), arrayListOf(),
                    response.userDataList ?: emptyList(), getString(R.string.text_offer)
                ) { item, type, position ->
                    handleItemClick(item, type, position)
                }
                adapter!!.setFragmentManager(supportFragmentManager)
                binding.rvDynamicList.layoutManager = GridLayoutManager(this, 2)
                binding.rvDynamicList.adapter = adapter
                binding.rvDynamicList.addOnScrollListener(viewModel.getPaginationListener())
                // The checkout button is shown only while the cart has at least one product; a
                // null cart hides it.
                cartHelper.getCartLiveData().observe(this) { cart ->
                    binding.proceedToCheckoutBtn.setVisible(!cart?.products.isNullOrEmpty())
                }
            } else {
                adapter?.updateList(
                    response.algoliaResultList ?: emptyList(), false,
                    response.userDataList ?: emptyList()
                )
            }

            binding.emptyView.setVisible(false)
            binding.mostSellingCl.setVisible(true)
        } else {
            binding.emptyView.setVisible(true)
            binding.mostSellingCl.setVisible(false)
        }
    }

    override fun showApiError(value: Boolean) {
        // The list container and the API error view are always shown opposite to each other.
        binding.mostSellingCl.setVisible(!value)
        binding.mostSellingApiErrorView.setVisible(value)
    }

    override fun showNetworkError(value: Boolean) {
        // Same swap as showApiError, but it uses the network error view.
        binding.mostSellingCl.setVisible(!value)
        binding.mostSellingNetworkErrorView.setVisible(value)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item closes this screen and reports the event as handled. Any other item
        // returns false, whatever the super call did.
        super.onOptionsItemSelected(item)
        return if (item.itemId == android.R.id.home) {
            this.finish()
            true
        } else false
    }

    /**
     * Its View parameter lets it act as a click handler; it opens the cart the same way as the
     * checkout button's listener.
     */
    fun proceedCheckout(view: View) {
        openCart()
    }
}
