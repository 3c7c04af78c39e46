package api;

import com.caldebex.valvirix.model.FAQCategoryCondentResponseModel;
import com.caldebex.valvirix.model.FAQCategoryModel;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarLinkedPaymentResponse;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;
import com.obretia.valvirix.base.model.ScratchCardResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The store server's customer-care calls (base address: the Mstar_base_url setting, through
 * com.obretia.valvirix.base.api.ApiClient).
 */
public interface CustomerApi {

    @GET("api/v1/faq/categories")
    Call<List<FAQCategoryModel>> getFaqCategories();

    /** Asks to be told by email when an out-of-stock product is back. */
    @FormUrlEncoded
    @POST("api/v1/product/notify")
    Call<MStarBasicResponseTemplateModel> notifyWhenAvailable(@Field("product_code") String drugCode, @Field("drug_type") String drugType,
                                                              @Field("email") String email);

    @GET("api/v1/faq/categories/{id}/content")
    Call<FAQCategoryCondentResponseModel> getFaqContent(@Path("id") String categoryId);

    /** Sends a help question by email to customer care. */
    @FormUrlEncoded
    @POST("api/v1/faq/query")
    Call<MStarBasicResponseTemplateModel> sendQuery(@Field("subject") String subject, @Field("reason") String reason, @Field("title") String title);

    /** When one product can reach a pincode; 404 when the store does not deliver there. */
    @GET("api/v1/delivery/estimate")
    Call<PincodeDeliveryEstimate> getDeliveryEstimate(@Query("pincode") String pincode, @Query("product_code") int productCode,
                                                      @Query("quantity") int quantity);

    /** One page of the customer's orders of one kind, under a status filter ("" for all). */
    @GET("api/v1/orders")
    Call<MStarBasicResponseTemplateModel> getOrders(@Query("vertical") int vertical, @Query("status") String status, @Query("page") int page);

    /** The wallets linked and the cards saved for payments. */
    @GET("api/v1/payments/linked")
    Call<MStarLinkedPaymentResponse> getLinkedPayments();

    @FormUrlEncoded
    @POST("api/v1/payments/wallet/delink")
    Call<MStarBasicResponseTemplateModel> delinkWallet(@Field("wallet_id") String walletId);

    /** The customer's scratch cards (rewards), with the header the reward screens show. */
    @GET("api/v1/rewards/scratch-cards")
    Call<ScratchCardResponse> getScratchCards();

    /** Marks a scratch card as scratched; the answer holds the customer's cards again. */
    @FormUrlEncoded
    @POST("api/v1/rewards/scratch-cards/scratch")
    Call<ScratchCardResponse> scratchCard(@Field("id") String cardId);

    /** The wallet's balance, reward points, coupons and transaction history. */
    @GET("api/v1/wallet")
    Call<MStarBasicResponseTemplateModel> getWallet();

    /** One page of the customer's past prescriptions. */
    @GET("api/v1/prescriptions")
    Call<MStarBasicResponseTemplateModel> getMyPrescriptions(@Query("page") int page);

    /** The customer's archived orders. */
    @GET("api/v1/orders/archive")
    Call<com.obretia.valvirix.base.model.ArchiveData> getOrderArchive();
}
