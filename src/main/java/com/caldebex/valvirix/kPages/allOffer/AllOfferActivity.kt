/*
 * Shows offers in a view pager with matching tabs, plus a second header tab that swaps in a
 * sub-list fragment. On creation it reads a deep-link flag, asks the view model for offers
 * starting at page 0, and observes the result. A non-empty response is split by section-type
 * prefix into three JSON strings, one per page. An empty or null response falls back to a single
 * page built from intent extras. Back press uses the deep-link flag to decide between reloading
 * the offers and finishing.
 */
package com.caldebex.valvirix.kPages.allOffer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel
import com.obretia.valvirix.base.model.MstarValvirixOffer
import com.webengage.sdk.android.WebEngage
import offerlist.OfferFragments
import offerlist.OfferSubListFragment
import offerdata.OfferViewModel
import cart.CartHelper
import base.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.OfferBinding

class AllOfferActivity : BaseActivity() {
    private lateinit var binding: OfferBinding

    private val viewModel: OfferViewModel by viewModel()
    private val cartHelper: CartHelper by inject()
    /**
     * Set only from the "INDIVIDUAL_OFFER_SUB_LIST" extra and cleared by the first back press, so
     * at most one back press reloads instead of finishing.
     */
    private var isFromDeepLinkSubList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer)
        // Read before anything else so the flag is in place before any back press.
        readDeepLinkExtra()

        loadAllOffers()
        cartHelper.addMessageListener(this::showSnackBar)
        // Starts with the all-offers tab highlighted, matching the load just begun.
        setTabSelection(true, false)
        binding.allOffersTab.setOnClickListener { view: View? -> onMedicineTabClicked(view) }
        binding.subListTab.setOnClickListener { view: View? -> onSecondTabClicked(view) }
        binding.backButton.setOnClickListener { view: View? -> onCloseClicked(view) }
    }

    /**
     * The loading and content views are set opposite each other, so exactly one of them is
     * visible.
     */
    override fun setLoading(show: Boolean) {
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (!show) View.VISIBLE else View.GONE
    }

    /**
     * Hides the loading view in both cases, then shows or hides the empty-state view.
     */
    override fun showNoDataState(show: Boolean) {
        binding.loadingView.visibility = View.GONE
        binding.noDataView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun clearContent() {

    }

    override fun onBackPressed() {
        // With the flag true, the first back press clears it and reloads the offers. The next back
        // press then finishes, because the flag is now false.
        if (!isFromDeepLinkSubList)
            finish() else {
            setFromDeepLinkSubList(false)
            loadAllOffers()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing here still passes the item on to super, whose result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A selected tab gets the accent background, primary text colour and a visible indicator. An
     * unselected tab gets the curved rectangle, medium grey text and a hidden indicator.
     */
    private fun setTabSelection(medicineSelected: Boolean, secondSelected: Boolean) {
        binding.allOffersIndicator.visibility = if (medicineSelected) View.VISIBLE else View.GONE
        binding.subListIndicator.visibility = if (secondSelected) View.VISIBLE else View.GONE

        binding.allOffersTab.setBackgroundResource(
            if (medicineSelected) R.drawable.accent_button else R.drawable.primary_curved_rectangle
        )
        binding.allOffersTab.setTextColor(
            ContextCompat.getColor(
                this,
                if (medicineSelected) R.color.colorPrimary else R.color.colorGreyMedium
            )
        )

        binding.subListTab.setBackgroundResource(
            if (secondSelected) R.drawable.accent_button else R.drawable.primary_curved_rectangle
        )
            binding.subListTab.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (secondSelected) R.color.colorPrimary else R.color.colorGreyMedium
                )
            )

    }

    private fun loadAllOffers() {
        // Hands the view model, progress bar and current cart count and total to the base class
        // before paging is reset.
        showProgress(
            viewModel,
            binding.progressBar,
            cartHelper.cartItemCount,
            cartHelper.cartTotal
        )
        // Resets paging to the first page so each reload starts over.
        viewModel.setPage(0)
        // The activity is the lifecycle owner, so onGetAllOffer runs for each response emitted
        // while it is started.
        viewModel.offersLiveData().observe(this, ::onGetAllOffer)
    }

    private fun onGetAllOffer(model: MstarBasicResponseResultTemplateModel?) {
        // A non-empty list takes the three-tab path. A null model or a null or empty list takes
        // the intent-extra path.
        if (!model?.offerList.isNullOrEmpty()) {
            binding.viewPager.adapter = createPagerAdapter(model)
            // Titles come from getTabTitle by position, so the order of addFragment calls in
            // createPagerAdapter must match it.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = getTabTitle(
                    position
                )
            }.attach()
            // Unselected tab text is light blue-grey and selected tab text is light blue.
            binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.colorLightBlueGrey),
                ContextCompat.getColor(this, R.color.colorBlueLight)
            )
            binding.tabLayout.visibility = View.VISIBLE
            binding.titleText.text =
                getString(R.string.text_all_offers_notification)
        } else {
            // The single page uses the extras as given: OFFER_LIST goes straight to the fragment
            // and OFFER_PAGE_TITLE becomes the heading.
            val list = intent.getStringExtra("OFFER_LIST")
            binding.titleText.text = intent.getStringExtra("OFFER_PAGE_TITLE")
            // Tabs are hidden because there is only one page, though the mediator below still
            // attaches.
            binding.tabLayout.visibility = View.GONE
            val pagerAdapter = OfferPagerAdapter(supportFragmentManager, lifecycle)
            pagerAdapter.addFragment("Medicine", OfferFragments.create("Medicine", list))
            binding.viewPager.adapter = pagerAdapter
            // The mediator needs the pager's adapter to be set before attaching
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = getTabTitle(
                    position
                )
            }.attach()
        }
    }

    // Serializes the offers whose section type starts with the given prefix
    private fun filterOffersToJson(
        sectionPrefix: String,
        offerList: List<MstarValvirixOffer>?
    ): String {
        // Offers with a null or empty section type are dropped, and the prefix match is
        // case-sensitive. For example, the types "M1", "D2" and "MX" with prefix "M" keep only
        // "M1" and "MX".
        val filteredList = offerList?.filter { offer ->
            !offer.sectionType.isNullOrEmpty() && offer.sectionType.startsWith(sectionPrefix)
        } as ArrayList<MstarValvirixOffer>
        // Gson writes a JSON array, so a filter with no matches yields "[]".
        return Gson().toJson(filteredList)
    }

    /**
     * The three pages receive offers whose section type starts with "M", "D" or "C". An offer with
     * any other first letter appears on no page.
     */
    private fun createPagerAdapter(model: MstarBasicResponseResultTemplateModel?): OfferPagerAdapter {
        val pagerAdapter =
            OfferPagerAdapter(supportFragmentManager, lifecycle)

        pagerAdapter.addFragment(
            "Medicine", OfferFragments.create(
                "Medicine",
                filterOffersToJson("M", model?.offerList)
            )
        )

        pagerAdapter.addFragment(
            "Diagnostics",
            OfferFragments.create(
                "Diagnostics",
                filterOffersToJson("D", model?.offerList)
            )
        )
        pagerAdapter.addFragment(
            "Consultation",
            OfferFragments.create(
                "Consultation",
                filterOffersToJson("C", model?.offerList)
            )
        )
        return pagerAdapter
    }

    private fun getTabTitle(position: Int): String {
        // Positions past 2 get an empty title. The fallback path has only position 0, so its tab
        // reads "Medicine".
        return when (position) {
            0 -> "Medicine"
            1 -> "Diagnostics"
            2 -> "Consultation"
            else -> ""
        }
    }

    /**
     * Keeps ready-made fragments in insertion order, and createFragment hands back the stored
     * instance rather than building a new one.
     */
    class OfferPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        private val fragmentList: MutableList<Fragment> = ArrayList()
        private val tabTitleList: MutableList<String> = ArrayList()

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        /**
         * Appends to both lists without notifying the adapter, so pages are added before the
         * adapter is set on the pager.
         */
        fun addFragment(
            tabTitle: String,
            fragment: Fragment
        ) {
            fragmentList.add(fragment)
            tabTitleList.add(tabTitle)
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cart each time the screen returns to the foreground, so the cart figures
        // reflect changes made elsewhere.
        cartHelper.refresh()
        // Records the screen as "Offers" together with this class's simple name.
        analyticsHelper().trackScreen(
            "Offers",
            AllOfferActivity::class.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        val analytics = WebEngage.get().analytics()
        // Reports navigation to WebEngage on every start, separately from the tracking in
        // onResume.
        analytics.screenNavigated("Offer Page")
    }

    private fun readDeepLinkExtra() {
        val intent = intent
        // The flag changes only when the extra is present; otherwise it keeps its default of
        // false.
        if (intent != null && intent.extras != null && intent.hasExtra("INDIVIDUAL_OFFER_SUB_LIST")) {
            isFromDeepLinkSubList =
                intent.getBooleanExtra("INDIVIDUAL_OFFER_SUB_LIST", false)
        }
    }

    private fun setFromDeepLinkSubList(fromDeepLinkSubList: Boolean) {
        isFromDeepLinkSubList = fromDeepLinkSubList
    }

    private fun onMedicineTabClicked(view: View?) {
        loadAllOffers()
        setTabSelection(true, false)
    }

    private fun onSecondTabClicked(view: View?) {
        // Each click builds a fresh sub-list fragment and replaces whatever the container holds.
        showFragment(OfferSubListFragment())
        setTabSelection(false, true)
    }

    private fun onCloseClicked(view: View?){
        finish()
    }

    private fun showFragment(fragment: OfferSubListFragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment, fragment)
        // The transaction is not added to the back stack, so back press still goes through
        // onBackPressed.
        fragmentTransaction.commit()
    }
}
