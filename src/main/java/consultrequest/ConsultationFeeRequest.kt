/*
 * Carries a consultation's id, amount and coupon for the fee dialog, under snake_case keys. askFee
 * fills the id and amount from ChatStore and leaves the coupon null; the amount starts at 0.0.
 */
package consultrequest

import com.google.gson.annotations.SerializedName

/** What a consultation costs (the fee dialog shows it). */
class ConsultationFeeRequest {
    @SerializedName("consultation_id")
    private var consultationId: String? = null
    @SerializedName("amount")
    private var amount: Double = 0.0
    @SerializedName("coupon")
    private var coupon: String? = null

    fun getConsultationId(): String? = consultationId

    fun setConsultationId(value: String?) {
        consultationId = value
    }

    fun getAmount(): Double = amount

    fun setAmount(value: Double) {
        amount = value
    }

    fun getCoupon(): String? = coupon

    fun setCoupon(value: String?) {
        coupon = value
    }
}
