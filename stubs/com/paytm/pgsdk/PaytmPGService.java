/*
 * Stand-in for the Paytm payment gateway SDK's PaytmPGService (the SDK is not served by the
 * registry; a payment gateway is not rebuilt here). It keeps the order it is given and answers every
 * transaction as not paid: a TXN_FAILURE response with the order's ORDER_ID, through the
 * callback's onTransactionResponse.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payment not completed");
        if (order != null && order.getRequestParamMap().get("ORDER_ID") != null) {
            response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        }
        callback.onTransactionResponse(response);
    }
}
