package paymentmodel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/** The payment server's answer to creating a gateway order: the order and the SDK payload that pays it. */
public class JusPayCreateOrderAndOrderStatusResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("redirectUrl")
        private String redirectUrl;
        @SerializedName("sdkPayload")
        private JsonObject sdkPayload;

        public String getOrderId() {
            return orderId;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        /** The payload the gateway SDK processes; null when the answer has none or it is not JSON. */
        public JSONObject getSdkPayload() {
            if (sdkPayload == null) {
                return null;
            }
            try {
                return new JSONObject(sdkPayload.toString());
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
