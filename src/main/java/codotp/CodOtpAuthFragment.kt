package codotp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.api.PaymentApi
import com.obretia.valvirix.base.model.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppPreferences

/**
 * Cash on delivery asks for an OTP sent to the customer's mobile number: the order goes on only
 * when the server says the typed OTP matches; a refusal shows the server's reason.
 */
class CodOtpAuthFragment(
    private val mobileNo: String,
    private val hostContext: Context,
    private val preferences: AppPreferences,
    private val listener: Listener
) : DialogFragment() {

    interface Listener {
        fun onOtpVerified()
        fun onOtpCancelled()
    }

    private lateinit var message: TextView
    private val api: PaymentApi by lazy { ApiClient.create(PaymentApi::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pad = resources.getDimensionPixelSize(R.dimen.payment_row_padding)
        message = TextView(hostContext).apply { text = getString(R.string.payment_cod_otp_sent, mobileNo) }
        val otp = EditText(hostContext).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.payment_cod_otp_hint)
        }
        val verify = Button(hostContext).apply { text = getString(R.string.payment_cod_verify) }
        val content = LinearLayout(hostContext).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(message)
            addView(otp)
            addView(verify)
        }
        verify.setOnClickListener { verify(otp.text.toString().trim()) }
        api.sendCodOtp(mobileNo).enqueue(callback { })
        return AlertDialog.Builder(hostContext)
            .setTitle(R.string.payment_cod_title)
            .setView(content)
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onOtpCancelled() }
            .create()
    }

    private fun verify(otp: String) {
        if (otp.isEmpty()) {
            message.text = getString(R.string.payment_cod_otp_hint)
            return
        }
        api.verifyCodOtp(mobileNo, otp).enqueue(callback {
            dismissAllowingStateLoss()
            listener.onOtpVerified()
        })
    }

    private fun showError(reason: String? = null) {
        if (isAdded) message.text = reason ?: getString(R.string.payment_server_error)
    }

    /** onSuccess runs on the server's "success"; a refusal shows the server's reason, else that the OTP does not match. */
    private fun callback(onSuccess: () -> Unit) = object : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (!isAdded) return
            if ("success".equals(response.body()?.status, ignoreCase = true)) {
                onSuccess()
            } else {
                showError(reason(response.errorBody()?.string() ?: response.body()?.let { Gson().toJson(it) }) ?: getString(R.string.payment_cod_otp_wrong))
            }
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) = showError()
    }

    /** The refusal's reason: its reason_eng, else its message; null when it names none. */
    private fun reason(body: String?): String? = try {
        val answer = JsonParser.parseString(body ?: "").asJsonObject
        val reason = answer.get("reason")
        when {
            reason != null && reason.isJsonObject && reason.asJsonObject.has("reason_eng") -> reason.asJsonObject.get("reason_eng").asString
            reason != null && reason.isJsonPrimitive -> reason.asString
            answer.has("message") -> answer.get("message").asString
            else -> null
        }
    } catch (e: RuntimeException) {
        null
    }
}
