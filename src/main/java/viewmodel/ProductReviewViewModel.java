/*
 * Keeps the product-review screen's state and drives the screen through the ProductReviewListener
 * given to initialize, which must run before any other method. fetchReviewedProducts asks the
 * orders server for the order's products and posts a good answer to reviewedProducts.
 * updateReviewedProducts takes such an answer and fills the products list the rows are built from.
 * Photos reach a row through attachImage (uploaded first) or addPrescription (already stored);
 * both end in addImage, which appends to that row's images and reports a copy of them.
 * submitReview sends one row's review and asks the adapter to redraw only on success.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.ReviewedProductResponse;
import com.obretia.valvirix.base.model.ReviewedProductResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import api.OrderApi;
import common.BaseViewModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FileUtils;

/**
 * The product-review screen's state: an order's products to rate from the orders server, the
 * photos added to each, and the reviews sent back.
 */
public class ProductReviewViewModel extends BaseViewModel {

    /** The screen. */
    public interface ProductReviewListener {
        void showLoadingState(boolean isShown);

        void showEmptyState(boolean isShown);

        void showError(String errorMessage);

        void showProgress();

        boolean isNetworkConnected();

        void hideProgress();

        ViewGroup getSnackbarParent();

        void setupProductList(List<ReviewedProductResult> reviewedProductList);

        void notifyAdapterChanged();

        void onPrescriptionsUploaded(ArrayList<MStarUploadPrescription> prescriptions);

        Context getContext();
    }

    /**
     * Holds the last successful answer of fetchReviewedProducts; failures never set it and are
     * reported to the listener instead.
     */
    private final MutableLiveData<ReviewedProductResponse> reviewedProducts = new MutableLiveData<>();
    private ProductReviewListener listener;
    /**
     * Never null, because setOrderId turns null into an empty string; it is sent as is in every
     * request of this class.
     */
    private String orderId = "";
    /**
     * Joined with commas by fetchReviewedProducts using each element's toString, so [12, 34] is
     * sent as "12,34"; null is sent as an empty string.
     */
    private List idList;
    /**
     * The rows on screen, replaced as a whole by updateReviewedProducts and indexed by row
     * position in attachImage, addPrescription and addImage.
     */
    private List<ReviewedProductResult> products = new ArrayList<>();
    /**
     * Taken from the last answer; false until one arrives, and false again when that answer is
     * null.
     */
    private boolean editable;
    /** Where the camera writes the photo being taken. */
    public Uri cameraImageUri;
    /** The row whose photos are being added. */
    public int selectedPosition = -1;

    public ProductReviewViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(AppPreferences preferences, ProductReviewListener listener) {
        // Every fetch, upload and submit reports through this listener, so calling any of them
        // before this fails.
        this.listener = listener;
    }

    public MutableLiveData<ReviewedProductResponse> getReviewedProducts() {
        return reviewedProducts;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId != null ? orderId : "";
    }

    /** Only these products of the order are shown (all when none are given). */
    public void setIdList(List idList) {
        this.idList = idList;
    }

    public boolean isEditable() {
        return editable;
    }

    public void fetchReviewedProducts() {
        // Offline, no request is made: the empty state and the no-network message show at once.
        if (!listener.isNetworkConnected()) {
            listener.showEmptyState(true);
            listener.showError(getApplication().getString(R.string.text_no_network));
            return;
        }
        listener.showLoadingState(false);
        String ids = idList != null ? TextUtils.join(",", idList) : "";
        ApiClient.create(OrderApi.class).getReviewedProducts(orderId, ids).enqueue(new Callback<ReviewedProductResponse>() {
            @Override
            public void onResponse(Call<ReviewedProductResponse> call, Response<ReviewedProductResponse> response) {
                // A 2xx status with no body counts as a failure, the same as an error status.
                if (response.isSuccessful() && response.body() != null) {
                    reviewedProducts.setValue(response.body());
                } else {
                    onFailed(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(Call<ReviewedProductResponse> call, Throwable t) {
                // Any transport failure is shown as a missing network, whatever the Throwable
                // says.
                onFailed(getApplication().getString(R.string.text_no_network));
            }
        });
    }

    /**
     * Shared by both failure paths of fetchReviewedProducts; it makes the same loading-state call
     * as updateReviewedProducts, then shows the empty state and the message.
     */
    private void onFailed(String message) {
        listener.showLoadingState(true);
        listener.showEmptyState(true);
        listener.showError(message);
    }

    /** Lists the products of the answer; none shows the empty state. */
    public void updateReviewedProducts(ReviewedProductResponse response) {
        listener.showLoadingState(true);
        // A null answer or result gives an empty list, so products is never null and
        // showEmptyState(true) follows.
        products = response != null && response.getResult() != null ? response.getResult() : new ArrayList<>();
        editable = response != null && response.isEditable();
        listener.showEmptyState(products.isEmpty());
        listener.setupProductList(products);
    }

    @Override
    public void retry() {
        fetchReviewedProducts();
    }

    /** A photo from the gallery goes to the row whose photos are being added. */
    public void onImageSelected(Uri uri) {
        attachImage(selectedPosition, uri);
    }

    /** Uploads the photo and adds the stored record to the row (-1: the row being edited). */
    public void attachImage(int position, Uri uri) {
        // Example: attachImage(-1, uri) with selectedPosition 2 targets row 2; a row outside
        // 0..size-1, or a null uri, returns without calling the listener.
        int row = position >= 0 ? position : selectedPosition;
        if (uri == null || row < 0 || row >= products.size()) {
            return;
        }
        byte[] bytes;
        // The whole photo is read into memory before uploading; try-with-resources closes the
        // stream on every path, and any exception while opening or copying shows a generic error
        // and skips the upload.
        try (InputStream in = getApplication().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                // openInputStream can return null; throwing here sends that case down the same
                // error path.
                throw new java.io.IOException("no data");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out);
            bytes = out.toByteArray();
        } catch (Exception e) {
            listener.showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
            return;
        }
        listener.showProgress();
        // The part is always named review.jpg and typed image/jpeg, whatever the picked file's own
        // type.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "review.jpg",
                RequestBody.create(bytes, MediaType.parse("image/jpeg")));
        // The order id goes along as a plain-text part beside the file.
        ApiClient.create(OrderApi.class).uploadReviewImage(RequestBody.create(orderId, MediaType.parse("text/plain")), file)
                .enqueue(new Callback<MStarUploadPrescription>() {
                    @Override
                    public void onResponse(Call<MStarUploadPrescription> call, Response<MStarUploadPrescription> response) {
                        listener.hideProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            // row was fixed before the request, so the photo lands on the row
                            // chosen then, even if selectedPosition changed while uploading.
                            addImage(row, response.body());
                        } else {
                            listener.showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<MStarUploadPrescription> call, Throwable t) {
                        listener.hideProgress();
                        listener.showError(getApplication().getString(R.string.text_no_network));
                    }
                });
    }

    /** An already stored photo picked for the row being edited. */
    public void addPrescription(MStarUploadPrescription prescription) {
        // Only the current selectedPosition is used; an unset (-1) or out-of-range position drops
        // the prescription without any message.
        if (prescription != null && selectedPosition >= 0 && selectedPosition < products.size()) {
            addImage(selectedPosition, prescription);
        }
    }

    private void addImage(int row, MStarUploadPrescription image) {
        // The row's getImages() list must be non-null and mutable, since the record is appended to
        // it in place.
        products.get(row).getImages().add(image);
        // Makes this row the selected one, so a later onImageSelected or addPrescription goes to
        // the same row.
        selectedPosition = row;
        // The listener gets a new list, so its changes do not touch the row's own list.
        listener.onPrescriptionsUploaded(new ArrayList<>(products.get(row).getImages()));
    }

    public void submitReview(ReviewedProductResult review) {
        if (review == null) {
            return;
        }
        listener.showProgress();
        // The local products list is not changed here; any 2xx status, even without a body, only
        // asks the adapter to redraw.
        ApiClient.create(OrderApi.class).submitReview(orderId, review).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.hideProgress();
                if (response.isSuccessful()) {
                    listener.notifyAdapterChanged();
                } else {
                    listener.showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.hideProgress();
                listener.showError(getApplication().getString(R.string.text_no_network));
            }
        });
    }
}
