package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.obretia.valvirix.base.model.FNFMember
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import common.BaseViewModel
import model.TimeSlot
import models.CartItems
import models.CartState
import models.OrderReviewResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The order review of a diagnostics booking: the server prices the request (tests at the lab, the
 * slot, the patient, a coupon) and opens the order to pay for; paying hands its gateway on.
 */
class DiagnosticsOrderReviewViewModel(application: Application) : BaseViewModel(application) {

    /** What the review asks the server for, filled from the booking. */
    class OrderRequest {
        @SerializedName("orderType") var orderType: Int = 0
        @SerializedName("customerId") var customerId: String? = null
        @SerializedName("userId") var userId: String? = null
        @SerializedName("testIds") var testIds: List<String> = emptyList()
        @SerializedName("source") var source: String? = null
        @SerializedName("sourceType") var sourceType: String? = "diagnostics"
        @SerializedName("slot") var slot: TimeSlot? = null
        @SerializedName("labId") var labId: Int? = null
        @SerializedName("member") var member: FNFMember? = null
        @SerializedName("memberId") var memberId: String? = null
        @SerializedName("couponCode") var couponCode: String? = null
    }

    val orderRequest = OrderRequest()
    val orderReview = MutableLiveData<OrderReviewResponse>()
    val couponDetails = MutableLiveData<OrderReviewResponse.PaymentDetails?>()
    val cartItems = MutableLiveData<List<CartItems>>()
    val paymentGateway = MutableLiveData<Int>()
    var couponCode: String? = null

    /** The amounts to pay, as the payment screen takes them. */
    val paymentDetailsPayload: String?
        get() = orderReview.value?.paymentDetails?.let { Gson().toJson(it) }

    override fun retry() {
        val code = couponCode
        if (code != null) applyCoupon(code) else loadOrderReview()
    }

    fun loadOrderReview() {
        orderRequest.userId = orderRequest.customerId
        orderRequest.couponCode = null
        review { response ->
            orderReview.value = response
        }
    }

    /** Reviews the order again with the coupon; its amounts, or why it can't apply, go to couponDetails. */
    fun applyCoupon(code: String) {
        couponCode = code
        orderRequest.couponCode = code
        review { response ->
            if (response.paymentDetails?.couponError.isNullOrEmpty()) {
                orderReview.value = response
            }
            couponDetails.value = response.paymentDetails
        }
    }

    /** Pays through the payment screen (gateway 1) once the order is reviewed. */
    fun onPayClicked() {
        if (orderReview.value != null) {
            paymentGateway.value = 1
        }
    }

    /** The cart's tests, for the coupon dialog. */
    fun fetchCartItems() {
        DiagnosticsApi.create().getCart().enqueue(object : Callback<CartState> {
            override fun onResponse(call: Call<CartState>, response: Response<CartState>) {
                cartItems.value = response.body()?.cartDetails?.cartTests.orEmpty().map { CartItems(it.testId, it.testName) }
            }

            override fun onFailure(call: Call<CartState>, t: Throwable) {
                networkError.value = true
            }
        })
    }

    private fun review(onAnswer: (OrderReviewResponse) -> Unit) {
        loading.value = true
        networkError.value = false
        apiError.value = false
        DiagnosticsApi.create().reviewOrder(orderRequest).enqueue(object : Callback<DiagnosticsApi.Result<OrderReviewResponse>> {
            override fun onResponse(call: Call<DiagnosticsApi.Result<OrderReviewResponse>>, response: Response<DiagnosticsApi.Result<OrderReviewResponse>>) {
                loading.value = false
                val result = response.body()?.result
                if (!response.isSuccessful || result == null) {
                    apiError.value = true
                    return
                }
                onAnswer(result)
            }

            override fun onFailure(call: Call<DiagnosticsApi.Result<OrderReviewResponse>>, t: Throwable) {
                loading.value = false
                networkError.value = true
            }
        })
    }
}
