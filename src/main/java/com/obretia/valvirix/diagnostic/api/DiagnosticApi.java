package com.obretia.valvirix.diagnostic.api;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderTrackResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The diagnostic order calls of the store's server (base address: the settings' Mstar_base_url). */
public interface DiagnosticApi {

    /** One order, answered in the shape of the order history with that single order. */
    @GET("api/v1/diagnostic/order/details")
    Call<DiagnosticOrderHistoryResponse> getOrderDetail(@Query("orderId") String orderId);

    /** One order with its tracking steps. */
    @GET("api/v1/diagnostic/order/track")
    Call<DiagnosticOrderTrackResponse> trackOrder(@Query("orderId") String orderId);

    static DiagnosticApi create() {
        return ApiClient.create(DiagnosticApi.class);
    }
}
