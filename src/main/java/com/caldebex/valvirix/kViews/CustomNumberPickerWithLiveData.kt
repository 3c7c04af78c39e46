/*
 * Renders a quantity control for one product that switches between an add-to-cart button, a
 * plus/minus picker showing the cart quantity, and a stock message when the product cannot be
 * bought. A Builder collects the product, limits, look and analytics context, and build() or
 * applyBuilder() hands it to initView, which inflates the layout, copies the settings into fields
 * and wires the click listeners. Taps go to CartHelper and then to trackAddToCart; the on-screen
 * quantity is not changed by the tap itself but by the cart LiveData, which the view observes
 * while attached and which drives updateViewState. applyBuilder must run before the view is
 * attached, because the observer and updateViewState read the lateinit binding and product.
 */
package com.caldebex.valvirix.kViews

import picker.BackgroundStyle
import picker.ButtonType
import picker.PickerSize
import res.ColorRes
import res.DrawableRes
import res.LayoutRes
import databinding.NumberPickerBinding
import config.AppConfig
import cart.CartHelper
import model.CartState
import model.ProductDetails
import utils.CommonUtils
import utils.ViewUtils
import helper.AnalyticsHelper
import helper.AppPreferences
import helper.FireBaseAnalyticsHelper
import helper.ProductEventTracker
import helper.WebEngageHelper
import common.AppColors
import common.StringResources
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.obretia.valvirix.base.model.MstarAlgoliaResult

/**
 * Implements KoinComponent so the by inject() fields below resolve CartHelper and the other
 * helpers from Koin lazily, on first use.
 */
class CustomNumberPickerWithLiveData : LinearLayout, KoinComponent {

    /**
     * The constructors only call the LinearLayout ones and inflate nothing, so a view created from
     * XML stays empty until applyBuilder is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set only by initView; in the layout editor initView returns before assigning it, so every
     * member that touches it assumes applyBuilder has run outside edit mode.
     */
    private lateinit var mbinding: NumberPickerBinding
    /**
     * MEDIUM is replaced in initView by Builder.size, whose default is null, so a Builder without
     * setSize yields null and the 16dp and 14F fallbacks in updateButtons.
     */
    private var size: PickerSize? = PickerSize.MEDIUM
    /**
     * minValue and maxValue bound the quantity; both start from the Builder and are refreshed by
     * cartObserver when the product is in the cart. value is this product's cart quantity and is 0
     * when it is not in the cart.
     */
    private var minValue = 0
    private var maxValue = 0
    private var value = 0
    /**
     * Public and lateinit; assigned from the Builder in initView and used by cartObserver to find
     * this product's entry in the cart list.
     */
    lateinit var productDetails: ProductDetails
    private var background = BackgroundStyle.WHITE
    /**
     * Invoked after an add tap passes its checks and after every plus tap, whichever branch
     * incrementQuantity took.
     */
    var onProductAdded: (() -> Unit)? = null
    private var buttonType = ButtonType.WITH_BACKGROUND
    private var showLeadingZeros = false
    /**
     * Units added or removed per plus/minus tap; the Builder has no setter for its stepSize, so
     * initView turns the Builder's 0 into 1.
     */
    private var stepSize = 1
    private var source: String? = null
    var screenName: String? = null
    /**
     * Extra analytics fields; an empty map selects the plain addToCart event in trackAddToCart,
     * and the keys is_featured and IS_RECENTLY_VIEWD can trigger extra events.
     */
    private var eventParams: Map<String, Any> = HashMap()
    /**
     * True only when the Builder was filled through setAlgoliaResult; passed on to
     * cartHelper.addToCart.
     */
    private var isFromAlgolia = false
    /**
     * When set and the recommended-quantity feature is on, the first add tap for a product with a
     * usable recommended quantity goes to this callback instead of the cart.
     */
    var onShowRecommendedQtyPopUp: ((ProductDetails) -> Unit)? = null
    /**
     * elapsedRealtime of the last accepted add tap, used for the two-second guard; the initial 0
     * lets the first tap through.
     */
    private var mLastClickTime: Long = 0
    private val cartHelper: CartHelper by inject()
    private val commonUtils: CommonUtils by inject()
    private val fireBaseAnalyticsHelper: FireBaseAnalyticsHelper by inject()
    private val webEngageHelper: WebEngageHelper by inject()
    private var isFromSearch = false
    /**
     * Position sent with the search add-to-cart event.
     */
    private var addTocCartPosition = 0
    private val basePreference: AppPreferences by inject()
    /**
     * Colour and drawable resource ids from the Builder, kept in fields so setPickerEnabled(true)
     * can restore them after the disabled look.
     */
    private var addToCartBackGroundColor = AppColors.colorPrimary
    private var pickerBackGroundColor = AppColors.colorPrimary
    private var pickerTextColor = AppColors.colorDarkBlueGrey
    private var addToCartTextColor = AppColors.colorPrimary
    private var addToCartNoBackGroundTextColor = AppColors.colorBlueLight
    private var addToCarNoBackGroundDrawable = DrawableRes.add_to_cart
    /**
     * Runs on every cart emission while attached: it looks up this product with indexOf, which
     * compares by ProductDetails equality, and on a match copies the quantity and per-order limits
     * from the cart entry. A miss, an empty list or a null state sets value to 0, and
     * updateViewState then redraws in every case.
     */
    private val cartObserver = Observer<CartState> { cartState ->
        cartState?.let {
            val productsList = cartState.products
            if (!productsList.isNullOrEmpty()) {
                val productIndex = productsList.indexOf(productDetails)
                if (productIndex > -1) {
                    value = productsList[productIndex].quantity
                    val stockQty = productsList[productIndex].maxQtyInOrder
                    // Same derivation as Builder.setProductDetailsWithLimits, so limits from the
                    // cart entry replace those the Builder supplied.
                    maxValue = se.j_2.d(
                        stockQty,
                        productsList[productIndex].availableQty
                    )
                    minValue = productsList[productIndex].minQtyInOrder
                } else {
                    value = 0
                }
            } else {
                value = 0
            }
        } ?: kotlin.run {
            value = 0
        }
        updateViewState()
    }

    /**
     * Chooses how many units to remove from the current value: above minValue one step, exactly at
     * minValue the whole minimum, below minValue everything present. With minValue 2 and stepSize
     * 1, value 5 removes 1, value 2 removes 2 and value 1 removes 1.
     */
    private fun decrementQuantity(builder: Builder) {
        if (value > minValue) {
            cartHelper.removeFromCart(
                productDetails.productCode, stepSize,
                builder.onUpdatesEvent
            )
            // value is not changed here; it changes only when cartObserver receives a new cart
            // state, and each branch reports the same count it asked to remove.
            trackAddToCart(false, stepSize)
        } else if (value == minValue) {
            cartHelper.removeFromCart(
                productDetails.productCode, minValue,
                builder.onUpdatesEvent
            )
            trackAddToCart(false, minValue)
        } else {
            cartHelper.removeFromCart(
                productDetails.productCode, this.value,
                builder.onUpdatesEvent
            )
            trackAddToCart(false, value)
        }
    }

    /**
     * When maxValue is below minValue the picker is disabled instead of adding. Otherwise one step
     * is added only while value is below maxValue; at or above it the limit message is shown, so
     * with maxValue 3 and value 3 a tap only shows the message.
     */
    private fun incrementQuantity(builder: Builder) {
        if (maxValue < minValue) {
            // Greys and disables all four buttons through setPickerEnabled.
            setPickerEnabled(false)
        } else {
            if (value < maxValue) {
                cartHelper.increaseQuantity(
                    productDetails.productCode, stepSize,
                    onUpdates = builder.onUpdatesEvent
                )
                trackAddToCart(true, stepSize)
            } else {
                // showMessage is nullable, so the message is dropped when CartHelper has no
                // handler set.
                cartHelper.showMessage
                    ?.invoke(commonUtils.getString(StringResources.text_medicine_max_limit))
            }
        }
    }

    /**
     * Inflates number_picker into this layout, copies the Builder into fields with fallbacks,
     * applies colours and then calls updateButtons, which wires the clicks. It does not call
     * updateViewState; the first state is drawn from onAttachedToWindow or the cart observer.
     */
    private fun initView(context: Context, builder: Builder) {
        // In the layout editor nothing is inflated, leaving mbinding unset.
        if (isInEditMode) return
        // attachToRoot true adds the inflated views as children of this LinearLayout.
        mbinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            LayoutRes.number_picker,
            this,
            true
        )
        eventParams = builder.eventParams
        size = builder.size
        background = builder.background
        buttonType = builder.buttonType
        isFromAlgolia = builder.isFromAlgolia

        // minValue falls back to 1 unless the feature flag is on and the Builder gave a positive
        // minimum: flag on with 3 gives 3, flag off with 3 gives 1, flag on with 0 gives 1.
        minValue = if (AppConfig.isMinQtyEnabled() && builder.minValue > 0) builder.minValue else 1
        // Non-positive maxima become 1, so with minValue 1 the limit check in onAddToCartClick
        // passes.
        maxValue = if (builder.maxValue > 0) builder.maxValue else 1
        stepSize = if (builder.stepSize > 0) builder.stepSize else 1
        productDetails = builder.productDetails
        // Always false here, so updateViewState shows the unpadded number.
        showLeadingZeros = false
        screenName = builder.screenName
        source = builder.source
        addToCartBackGroundColor = builder.addToCartBackGroundColor
        pickerBackGroundColor = builder.pickerBackGroundColor
        pickerTextColor = builder.pickerTextColor
        addToCartTextColor = builder.addToCartTextColor
        addToCartNoBackGroundTextColor = builder.addToCartNoBackGroundTextColor
        addToCarNoBackGroundDrawable = builder.addToCarNoBackGroundDrawable
        // Initial colours; setPickerEnabled(true) reapplies the same values.
        ViewUtils.applyColor(
            mbinding.addToCartBtn,
            addToCartBackGroundColor
        )
        ViewUtils.applyColor(
            mbinding.numberPicker,
            pickerBackGroundColor
        )
        mbinding.addToCartBtn.setTextColor(
            ContextCompat.getColor(
                context,
                addToCartTextColor
            )
        )
        mbinding.quantityText.setTextColor(
            ContextCompat.getColor(
                context,
                pickerTextColor
            )
        )
        mbinding.addToCartBtnNoBg.setTextColor(
            ContextCompat.getColor(
                context,
                addToCartNoBackGroundTextColor
            )
        )
        mbinding.addToCartBtnNoBg.setCompoundDrawablesWithIntrinsicBounds(
            addToCarNoBackGroundDrawable, 0, 0, 0
        )
        isFromSearch = builder.isFromSearch
        addTocCartPosition = builder.addTocCartPosition
        updateButtons(builder)
    }

    /**
     * Sizes the buttons, picks the visible add button from buttonType, and attaches every click
     * listener, each capturing the same Builder so its onUpdatesEvent reaches CartHelper. Heights
     * map MEDIUM to 28dp, LARGE to 32dp and anything else, including null, to 16dp.
     */
    private fun updateButtons(builder: Builder) = mbinding.run {
        ViewUtils.setVisible(addToCartBtnNoBg, buttonType == ButtonType.NO_BACKGROUND)
        ViewUtils.setVisible(addToCartBtn, buttonType == ButtonType.WITH_BACKGROUND)
        addToCartBtn.apply {
            // SMALL keeps the layout's own size for the add buttons and stock text, while plus and
            // minus below still get the 16dp fallback.
            if (size != PickerSize.SMALL) {
                height = when {
                    (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                    (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                    else -> ViewUtils.dpToPx(16)
                }
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Both add buttons share onAddToCartClick and therefore the same two-second tap guard.
            bindClickListener(builder, this)
        }
        addToCartBtnNoBg.apply {
            if (size != PickerSize.SMALL) {
                layoutParams.height = when {
                    (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                    (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                    else -> ViewUtils.dpToPx(16)
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            bindClickListener(builder, this)
        }
        stockInfo.apply {
            if (size != PickerSize.SMALL) {
                height = when {
                    (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                    (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                    else -> ViewUtils.dpToPx(16)
                }
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        incrementBtn.apply {
            layoutParams.height = when {
                (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                else -> ViewUtils.dpToPx(16)
            }
            layoutParams.width = when {
                (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                else -> ViewUtils.dpToPx(16)
            }
            setOnClickListener { onIncrementClick(builder, this) }
            // Only WHITE and GREEN change the drawables; any other style keeps the layout's
            // defaults.
            when (this@CustomNumberPickerWithLiveData.background) {
                BackgroundStyle.WHITE -> setBackgroundResource(DrawableRes.primary_rounded_with_grey_storke)
                BackgroundStyle.GREEN -> {
                    setBackgroundResource(DrawableRes.primary_rounded_decrease_storke)
                    setImageResource(DrawableRes.ic_plus_primary)
                }
                else -> {
                }
            }
        }
        decrementBtn.apply {
            layoutParams.height = when {
                (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                else -> ViewUtils.dpToPx(16)
            }
            layoutParams.width = when {
                (size == PickerSize.MEDIUM) -> ViewUtils.dpToPx(28)
                (size == PickerSize.LARGE) -> ViewUtils.dpToPx(32)
                else -> ViewUtils.dpToPx(16)
            }
            setOnClickListener { onDecrementClick(builder, this) }
            when (this@CustomNumberPickerWithLiveData.background) {
                BackgroundStyle.WHITE -> setBackgroundResource(DrawableRes.primary_rounded_with_grey_storke)
                BackgroundStyle.GREEN -> {
                    setBackgroundResource(DrawableRes.primary_rounded_increase_storke)
                    setImageResource(DrawableRes.ic_minus_primary)
                }
                else -> {
                }
            }
        }
        quantityText.apply {
            // Text size is 10sp for MEDIUM, 8sp for SMALL and 14sp for LARGE or null.
            textSize = when {
                (size == PickerSize.MEDIUM) -> 10F
                (size == PickerSize.SMALL) -> 8F
                else -> 14F
            }
        }
    }

    private fun onDecrementClick(builder: Builder, view: View) {
        decrementQuantity(builder)
    }

    private fun onIncrementClick(builder: Builder, view: View) {
        incrementQuantity(builder)
        onProductAdded?.invoke()
    }

    private fun bindClickListener(builder: Builder, view: View) {
        view.setOnClickListener {
            onAddToCartClick(builder, it)
        }
    }

    /**
     * Handles both add buttons: after the tap guard and the optional recommended-quantity detour
     * it adds minValue units, so the first add puts the minimum order quantity in the cart.
     */
    private fun onAddToCartClick(builder: Builder, v: View) {
        // Ignore taps repeated within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // Offer the recommended quantity once per product when it lies within the allowed range
        if (onShowRecommendedQtyPopUp != null && AppConfig.isRecommendedQtyEnabled()) {
            // The recommended quantity must parse as an integer within minValue..maxValue; a
            // non-numeric value counts as 0 and fails while minValue is at least 1. Example:
            // recomQty "4" with limits 1..10 and a product not yet in the shown set opens the
            // popup.
            if (productDetails.jsonExt?.getRecomQty() != null && !productDetails.jsonExt!!.getRecomQty().isNullOrEmpty() && (
                    productDetails.jsonExt!!.getRecomQty()!!.toIntOrNull() ?: 0
                ) >= minValue && (
                    productDetails.jsonExt!!.getRecomQty()!!.toIntOrNull() ?: 0
                ) <= maxValue && !AppConfig.recommendedQtyShownProducts().contains(
                    productDetails.productCode
                )
            ) {
                // The callback returns Unit, so also runs whenever the callback is present and
                // records the product code, which keeps the popup from opening again for it; the
                // tap then ends without adding.
                onShowRecommendedQtyPopUp?.invoke(productDetails)?.also {
                    AppConfig.recommendedQtyShownProducts().add(productDetails.productCode)
                }
                return
            }
        }
        // Inverted limits, such as minValue 5 and maxValue 2, leave nothing orderable, so only the
        // limit message is shown.
        if (minValue > maxValue) {
            cartHelper.showMessage
                ?.invoke(commonUtils.getString(StringResources.text_medicine_max_limit))
        } else {
            // With minValue 2 this asks for 2 units and tracks 2.
            cartHelper.addToCart(
                productDetails.productCode, minValue, isFromAlgolia,
                builder.onUpdatesEvent
            )
            onProductAdded?.invoke()
            trackAddToCart(true, minValue)
        }
    }

    /**
     * Sends analytics for a cart change using a converted product object whose page name and
     * source are set from this view. Additions reach webEngageHelper, ProductEventTracker and
     * fireBaseAnalyticsHelper; with eventParams present they use the params variant and may add
     * featured or recently-viewed events. Removals only call webEngageHelper.removeFromCart.
     */
    private fun trackAddToCart(toAdd: Boolean, quantity: Int) {
        // This local val shadows the field, so the page name and source below are set on the
        // converted object returned here, not on the view's productDetails.
        val productDetails = productDetails.toMStarProductDetails()
        if (toAdd) {
            screenName?.let { productDetails.setPageName(it) }
            source?.let { productDetails.setPageSource(it) }
            webEngageHelper.addToCart(productDetails, quantity, false)
            ProductEventTracker.onAddToCart(context, productDetails)
            if (eventParams.isEmpty()) {
                fireBaseAnalyticsHelper.addToCart(productDetails, quantity)
            } else {
                fireBaseAnalyticsHelper.addToCartWithParams(
                    productDetails,
                    quantity,
                    eventParams
                )
                if (eventParams.containsKey("is_featured")) {
                    // as? Boolean yields null for non-Boolean values such as the string true, so
                    // only a real Boolean true triggers the featured events.
                    val `val` = eventParams["is_featured"] as? Boolean
                    if (`val` == true) {
                        webEngageHelper.featuredProductAddToCart(
                            "Valvirix Cart",
                            "Featured Products",
                            productDetails,
                            quantity
                        )
                        fireBaseAnalyticsHelper.featuredProductAddToCart(
                            "Valvirix Cart",
                            "Featured Products",
                            productDetails,
                            quantity
                        )
                    }
                }
                if (eventParams.containsKey("IS_RECENTLY_VIEWD")) {
                    // Same rule as is_featured: only a Boolean true sends the recently-viewed
                    // events.
                    val `val` = eventParams["IS_RECENTLY_VIEWD"] as? Boolean
                    if (`val` == true) {
                        webEngageHelper.recentlyViewedAddToCart(
                            "Valvirix Cart",
                            "Recently Viewed",
                            productDetails,
                            quantity
                        )
                        fireBaseAnalyticsHelper.recentlyViewedAddToCart(
                            "Valvirix Cart",
                            "Recently Viewed",
                            productDetails,
                            quantity
                        )
                    }
                }
            }
            // Search events need isFromSearch; the search-page event also needs source equal to
            // SEARCH_PAGE and carries addTocCartPosition and the stored user id.
            source?.let {
                if (isFromSearch && it == "SEARCH_PAGE") {
                    context?.let { con ->
                        AnalyticsHelper.getInstance()
                            .sendSearchAddToCart(
                                con,
                                productDetails.productCode.toString(),
                                addTocCartPosition,
                                basePreference.userId, "Added to Cart"

                            )
                    }
                }
                if (isFromSearch && source == "Product page") {
                    context?.let { con ->
                        AnalyticsHelper.getInstance()
                            .sendProductPageAddToCart(
                                con,
                                productDetails.productCode.toString(),
                                basePreference.userId
                            )
                    }
                }
            }
        } else {
            webEngageHelper.removeFromCart(0, productDetails)
        }
    }

    /**
     * Chooses one of three looks in order: an unavailable product shows only stockInfo, a positive
     * cart quantity shows the picker with that number, and otherwise the add button matching
     * buttonType shows. Availability is checked first, so a product still in the cart that becomes
     * unavailable shows the stock text.
     */
    private fun updateViewState() {
        if (!productDetails.isAvailable()) {
            mbinding.run {
                numberPicker.visibility = View.GONE
                addToCartBtn.visibility = View.GONE
                addToCartBtnNoBg.visibility = View.GONE
                stockInfo.apply {
                    visibility = View.VISIBLE
                    text = commonUtils.getStockInfo(productDetails)
                }
                when {
                    // Not-for-sale or discontinued products get grey styling, out-of-stock ones
                    // red on pale pink; other unavailable cases keep whatever colours stockInfo
                    // already had.
                    productDetails.isNotForSale() || productDetails.isDiscontinued() -> {
                        mbinding.stockInfo.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    ColorRes.colour_75_black
                                )
                            )
                            ViewUtils.applyColor(
                                this,
                                ColorRes.colour_pale_grey
                            )
                        }
                    }
                    productDetails.isOutOfStock() -> {
                        mbinding.stockInfo.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    ColorRes.colorFadedRed
                                )
                            )
                            ViewUtils.applyColor(
                                this,
                                AppColors.colorPalePink
                            )
                        }
                    }
                    else -> {
                        //its none. nothing todo
                    }
                }
            }
        } else if (value > 0) {
            mbinding.numberPicker.visibility = View.VISIBLE
            mbinding.addToCartBtn.visibility = View.GONE
            mbinding.addToCartBtnNoBg.visibility = View.GONE
            mbinding.stockInfo.visibility = View.GONE
            // The pad width comes from the digit count of maxValue: maxValue 100 gives %03d, which
            // would render 7 as 007.
            val formatter = "%0" + maxValue.toString().length + "d"
            mbinding.quantityText.text = if (showLeadingZeros) {
                String.format(formatter, value)
            } else {
                value.toString()
            }
        } else {
            mbinding.apply {
                numberPicker.visibility = View.GONE
                stockInfo.visibility = View.GONE
                // Mirrors updateButtons so only the add button of the configured type shows.
                ViewUtils.setVisible(addToCartBtnNoBg, buttonType == ButtonType.NO_BACKGROUND)
                ViewUtils.setVisible(addToCartBtn, buttonType == ButtonType.WITH_BACKGROUND)
            }
        }
    }

    /**
     * Switches the look and the isEnabled flag of all four buttons together. Disabling dims plus
     * and minus to half alpha and greys both add buttons; enabling restores the colours and
     * drawable stored from the Builder, including picker and text colours that disabling leaves as
     * they are.
     */
    fun setPickerEnabled(enable: Boolean) {
        if (!enable) {
            mbinding.run {
                incrementBtn.alpha = .5F
                decrementBtn.alpha = 0.5F
                ViewUtils.applyColor(
                    addToCartBtn,
                    AppColors.colorBattleShipGrey
                )
                ViewUtils.applyHexColor(addToCartBtnNoBg, "#66737688")
                addToCartBtnNoBg.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes.add_to_cart_inactive,
                    0, 0, 0
                )
            }
        } else {
            mbinding.run {
                incrementBtn.alpha = 1.0F
                decrementBtn.alpha = 1.0F
                ViewUtils.applyColor(addToCartBtn, addToCartBackGroundColor)
                ViewUtils.applyColor(
                    numberPicker,
                    pickerBackGroundColor
                )
                addToCartBtn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        addToCartTextColor
                    )
                )
                quantityText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        pickerTextColor
                    )
                )
                addToCartBtnNoBg.setTextColor(
                    ContextCompat.getColor(
                        context,
                        addToCartNoBackGroundTextColor
                    )
                )
                addToCartBtnNoBg.setCompoundDrawablesWithIntrinsicBounds(
                    addToCarNoBackGroundDrawable, 0, 0, 0
                )
            }
        }
        mbinding.run {
            incrementBtn.isEnabled = enable
            decrementBtn.isEnabled = enable
            addToCartBtn.isEnabled = enable
            addToCartBtnNoBg.isEnabled = enable
        }
    }

    /**
     * Collects configuration through chained setters; every public field has a private setter, so
     * values only arrive through these methods. productDetails is lateinit, so setAlgoliaResult or
     * setProductDetailsWithLimits must be called before build, or initView fails when reading it.
     */
    class Builder {
        lateinit var productDetails: ProductDetails
        var maxValue = 0
            private set
        var minValue = 0
            private set
        var size: PickerSize? = null
            private set
        var isFromAlgolia = false
            private set
        private var isEnabled = true
        var onUpdatesEvent: (() -> Unit)? = null
            private set
        var source: String? = null
            private set
        var screenName: String? = null
            private set
        var eventParams: Map<String, Any> = HashMap()
            private set
        var isFromSearch: Boolean = false
            private set
        var addTocCartPosition: Int = 0
            private set
        var background = BackgroundStyle.WHITE
            private set
        var buttonType = ButtonType.WITH_BACKGROUND
            private set
        var addToCartBackGroundColor = AppColors.colorPrimary
            private set
        var pickerBackGroundColor = AppColors.colorPrimary
            private set
        var pickerTextColor = AppColors.colorDarkBlueGrey
            private set
        var addToCartTextColor = AppColors.colorPrimary
            private set
        var addToCartNoBackGroundTextColor = AppColors.colorBlueLight
            private set
        var addToCarNoBackGroundDrawable = DrawableRes.add_to_cart
            private set

        /**
         * No setter exists, so this stays 0 and initView substitutes 1.
         */
        var stepSize = 0
            private set

        /**
         * Takes the limits straight from the search result and sets isFromAlgolia, which later
         * goes to addToCart.
         */
        fun setAlgoliaResult(productDetail: MstarAlgoliaResult): Builder {
            productDetails = productDetail.toProductDetails()
            maxValue = productDetail.getMaxQtyInOrder()
            minValue = productDetail.getMinQtyInOrder()
            isFromAlgolia = true
            return this
        }

        /**
         * Derives maxValue from both the per-order maximum and the available quantity, the same
         * way cartObserver does for cart entries.
         */
        fun setProductDetailsWithLimits(productDetail: ProductDetails): Builder {
            productDetails = productDetail
            val maxOrderQuantity = productDetail.maxQtyInOrder
            maxValue = se.j_2.d(
                maxOrderQuantity, productDetail.availableQty
            )
            minValue = productDetail.minQtyInOrder
            return this
        }

        /**
         * This callback is passed to every CartHelper call the picker makes.
         */
        fun setOnUpdates(onUpdates: () -> Unit): Builder {
            onUpdatesEvent = onUpdates
            return this
        }

        fun setSize(size: PickerSize?): Builder {
            this.size = size
            return this
        }

        fun setBackground(background: BackgroundStyle): Builder {
            this.background = background
            return this
        }

        fun setButtonType(buttonType: ButtonType): Builder {
            this.buttonType = buttonType
            return this
        }

        fun setSource(source: String): Builder {
            this.source = source
            return this
        }

        fun setScreenName2(name: String): Builder {
            this.screenName = name
            return this
        }

        fun setEventParams(map: Map<String, Any>): Builder {
            this.eventParams = map
            return this
        }

        fun setFromSearch(isFromSearch: Boolean): Builder {
            this.isFromSearch = isFromSearch
            return this
        }

        fun setAddToCartPosition(addTocCartPosition: Int): Builder {
            this.addTocCartPosition = addTocCartPosition
            return this
        }

        fun setAddToCartBackGroundColor(addToCartBackGroundColor: Int): Builder {
            this.addToCartBackGroundColor = addToCartBackGroundColor
            return this
        }

        fun setPickerBackGroundColor(pickerBackGroundColor: Int): Builder {
            this.pickerBackGroundColor = pickerBackGroundColor
            return this
        }

        fun setPickerTextColor(pickerTextColor: Int): Builder {
            this.pickerTextColor = pickerTextColor
            return this
        }

        fun setAddToCartTextColor(addToCartTextColor: Int): Builder {
            this.addToCartTextColor = addToCartTextColor
            return this
        }

        fun setAddToCartNoBackGroundTextColor(addToCartNoBackGroundTextColor: Int): Builder {
            this.addToCartNoBackGroundTextColor = addToCartNoBackGroundTextColor
            return this
        }

        fun setAddToCartDrawable(addToCarNoBackGroundDrawable: Int): Builder {
            this.addToCarNoBackGroundDrawable = addToCarNoBackGroundDrawable
            return this
        }

        /**
         * Creates the view with the context-only constructor and configures it at once, so the
         * result is ready to attach.
         */
        fun build(context: Context): CustomNumberPickerWithLiveData {
            val customNumberPickerWithLiveData = CustomNumberPickerWithLiveData(
                context
            )
            customNumberPickerWithLiveData.applyBuilder(this)
            return customNumberPickerWithLiveData
        }

    }

    /**
     * For views created from XML, call this before attaching; build does the same for views
     * created in code.
     */
    fun applyBuilder(builder: Builder) {
        initView(context, builder)
    }

    /**
     * observeForever has no lifecycle owner, so only the removal in onDetachedFromWindow stops the
     * updates.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cartHelper.cartData.observeForever(
            cartObserver
        )
        // LiveData does not call a new observer while it holds no value, so the initial look is
        // drawn here; otherwise the observer's immediate callback draws it.
        if (cartHelper.cartData.value == null) {
            updateViewState()
        }
    }

    /**
     * Removing on detach stops the cart LiveData from calling into a view that is off screen;
     * reattaching registers again and receives the current value.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cartHelper.cartData.removeObserver(
            cartObserver
        )
    }
}
