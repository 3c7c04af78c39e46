/*
 * Retrofit calls that fetch detail payloads from a full address given at call time, with the user
 * and business added as query parameters.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The chat server's detail pages. */
public interface DetailsApi {
    @GET
    Call<CarouselPayload> getRestaurant(@Url String url, @Query("user_id") String userId,
                                        @Query("business_id") int businessId,
                                        @Query("restaurant_id") int restaurantId);

    @GET
    Call<ShoppingDefaultPayload> getCarouselDetail(@Url String url, @Query("user_id") String userId,
                                                   @Query("business_id") int businessId);
}
