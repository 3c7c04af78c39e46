/*
 * Shows one offer screen, with loading and state held in OfferViewModel, which calls back into
 * this activity through its Listener methods. onCreate sets up the data-binding layout, then gives
 * the view model the binding, this listener and the launch intent, and observes its offer
 * LiveData. Each offer it emits is fed back to the view model, and the binding's viewModel is set
 * again so the layout redraws. User actions return through the listener: opening the offer page,
 * copying a coupon, following a shop link or going to the offers list. System back and the toolbar
 * home button both end in closeOffers.
 */
package com.caldebex.valvirix.kPages.allOffer

import E9.NavigationHelper
import F8.OfferViewModel
import G9.DeepLinkParser
import G9.DeepLinkRouter
import H9.ErrorStrings
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.caldebex.valvirix.kPages.search.SearchActivity
import com.caldebex.valvirix.ui.ValvirixWebViewActivity
import com.obretia.valvirix.base.model.MstarValvirixOffer
import da.BaseActivity
import da.ToolbarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import p8.LayoutResources
import p8.StringResources
import s8.ActivityViewOfferDetailsBinding

class ViewOfferDetailsActivity : BaseActivity(), OfferViewModel.Listener {

    private lateinit var binding: ActivityViewOfferDetailsBinding

    private val viewModel by viewModel<OfferViewModel>()

    /**
     * Gives the listener interface this activity as its Context.
     */
    override val context : Context get() = this@ViewOfferDetailsActivity

    /**
     * Goes home through navigateHome, while system back and toolbar home go through closeOffers
     * instead.
     */
    override fun onBackClicked() {
        navigateHome(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before bindViewModel, which passes it to the view model and which
        // the observer writes into.
        binding = DataBindingUtil.setContentView(this, LayoutResources.activity_view_offer_details)
        bindViewModel()
        setupToolbar()
    }

    private fun setupToolbar(){
        ToolbarHelper.setupToolbar(this,binding.toolbar)
        if(supportActionBar!=null)
            supportActionBar!!.v(false)
    }

    override fun initViews() {

    }

    override fun onBackPressed() {
        closeOffers()
    }
    /**
     * A non-empty offerList is sent as extras, with the title falling back to "Medicine" when
     * empty. Otherwise the offers route opens with no extras. This screen finishes in both cases.
     */
    override fun openOfferList(offerList: String, title:String) {
        if (!TextUtils.isEmpty(offerList)) {
            val intent = Intent()
            intent.putExtra("OFFER_LIST", offerList)
            intent.putExtra("INDIVIDUAL_OFFER_SUB_LIST", false)
            intent.putExtra("OFFER_PAGE_TITLE", if (TextUtils.isEmpty(title)) "Medicine" else title)
            NavigationHelper.navigateWithIntent(resources.getString(ErrorStrings.route_offers), intent, this@ViewOfferDetailsActivity)
        } else {
            NavigationHelper.navigate(resources.getString(ErrorStrings.route_offers), this@ViewOfferDetailsActivity)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home still falls through to super, so its result is what gets returned.
        if (item.itemId == android.R.id.home) closeOffers()
        return super.onOptionsItemSelected(item)
    }
    private fun closeOffers() {
        // The view model decides whether the offers route is opened first; finish runs either way.
        if(viewModel.shouldNavigateToOffers()){
            NavigationHelper.navigate(getResources().getString(ErrorStrings.route_offers), this@ViewOfferDetailsActivity)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Each resume makes couponView clickable again, whatever state it was left in.
        binding.couponView.isClickable = true
    }

    override fun toggleStatusView(show: Boolean) {
        super.toggleStatusView(show)
    }

    override fun toggleAlertView(show: Boolean) {
        super.toggleAlertView(show)
    }

    override fun onActionComplete() {
        resetState()
    }

    override fun openOfferDetails(details: MstarValvirixOffer) {
        // An OFFER_DETAILS JSON extra on the launch intent replaces the passed offer. Gson yields
        // null for a null string, which the check below guards against.
        var details: MstarValvirixOffer? = details
        if (intent.hasExtra("OFFER_DETAILS")) details = Gson().fromJson(
            intent.getStringExtra(
                "OFFER_DETAILS"
            ), MstarValvirixOffer::class.java
        )
        if (details != null) {
            val intent = Intent(this@ViewOfferDetailsActivity, ValvirixWebViewActivity::class.java)
            intent.putExtra("PAGE_TITLE_KEY", details.title)
            intent.putExtra("WEB_PAGE_URL", details.url)
            startActivity(intent)
        }
    }

    override fun onCouponAction(couponCode: String, couponAvailable: Boolean, shopUrl: String) {
        // Example: couponCode "SAVE10" with couponAvailable true copies the code and opens search.
        // An empty code with a non-empty shopUrl follows the shop link. Otherwise search opens.
        if (!TextUtils.isEmpty(couponCode) && couponAvailable) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("CouponCode", couponCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                this, getString(
                    StringResources.text_coupon_copied
                ), Toast.LENGTH_SHORT
            ).show()
            startActivity(Intent(this@ViewOfferDetailsActivity, SearchActivity::class.java))
        } else if (!TextUtils.isEmpty(shopUrl))
            openDeepLink(shopUrl)
        else
            startActivity(Intent(this@ViewOfferDetailsActivity, SearchActivity::class.java))
    }

    private fun openDeepLink(shopUrl: String?){
        // A parse or routing exception is only printed, so the user stays on this screen.
        try {
            val parsedDeepLink = DeepLinkParser.parse(Uri.parse(shopUrl));
            DeepLinkRouter.route(parsedDeepLink,this,false,true);
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindViewModel(){
        viewModel.bind(binding,this,intent)
        // The observer is tied to this activity's lifecycle, so it stops receiving offers once the
        // activity is destroyed.
        viewModel.offerLiveData.observe(this, OfferObserver())
    }
    private inner class OfferObserver : Observer<MstarValvirixOffer> {
        override fun onChanged(offer: MstarValvirixOffer) {
            viewModel.updateOffer(offer)
            // Setting the binding variable again after updateOffer makes the layout read the new
            // offer.
            binding.viewModel = viewModel;
        }
    }
}
