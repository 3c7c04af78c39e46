/*
 * Holds the track-order screen's state and talks to the orders API for it. init stores the
 * listener and starts loadOrderDetails, whose result is published through orderDetailsResult.
 * refreshOrderDetails then picks the shipment at trackOrderPosition from that published value, and
 * getOrderStatus and getItemsText read from that shipment. Prescriptions come in from the camera,
 * the gallery or a picked file: a PDF is handed to the listener to be turned into page files,
 * which come back through onPdfPagesConverted, and uploadImage sends each image or page. Each
 * upload the server accepts increments uploadedCount and reloads the order, and every listener
 * call is null-checked, so nothing reaches the screen before init.
 */
package D9;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarDrugDetail;
import com.obretia.valvirix.base.model.MstarOrderDetail;
import com.obretia.valvirix.base.model.MstarOrderDetailsResult;
import com.obretia.valvirix.base.model.MstarOrders;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import api.OrderApi;
import common.BaseViewModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import s8.TrackOrderDetailsBinding;
import utils.FileUtils;

/**
 * The track-order screen's state: one order's details from the orders server, the shipment at the
 * chosen position, and the prescription images the customer adds to the order.
 */
public class TrackOrderDetailsViewModel extends BaseViewModel {

    /** Most pages of a PDF that are taken as prescription images. */
    public static final int MAX_PDF_PAGES = 5;

    /** The screen. */
    public interface OrderActionListener {
        void showCancelOrderDialog(String data);

        void showImagePreview(String url);

        void openWebPage(String webPageURL);

        void refreshOrderView();

        void openNeedHelp(String data);

        void onRefreshStateChanged(boolean isRefreshing);

        void onOrderActionResult(String result, int requestCode);

        void finishWithResult(String data);

        void showError(String message);

        void openOrderDetailsOrSubscription(String orderid);

        void showImagePreviewObject(Object object);

        void navigateHome();

        void convertPdfToBitmaps(Uri fileUri, int maxPdfUpload, int prescriptionSize);

        void showLoading();

        Context getContext();

        void hideLoading();

        void showUploadImageDialog();

        void showActions();

        void showErrorMessage(String message);

        void retryOrderLoad();

        void onDataRefreshed();

        void showReviewOrderAgain(String data);

        ViewGroup getSnackbarParent();
    }

    /**
     * Observers get the last loaded result. It is written with setValue, which must run on the
     * main thread; Retrofit's enqueue callbacks run there on Android.
     */
    private final MutableLiveData<MstarOrderDetailsResult> orderDetailsResult = new MutableLiveData<>();
    private OrderActionListener listener;
    /**
     * Kept non-null (a null id becomes ""), so both the details request and the text part built
     * from it in uploadImage always get a string.
     */
    private String orderId = "";
    /**
     * Index into the order's shipment list. refreshOrderDetails falls back to the first shipment
     * when this is out of range.
     */
    private int trackOrderPosition;
    private boolean fromSubscription;
    private boolean fromDeeplink;
    /**
     * Used only as the last fallback for the status, when neither the shipment nor the loaded
     * details carry one.
     */
    private MstarOrders order;
    /**
     * Reset to null at the start of every refreshOrderDetails call and stays null when the details
     * have no shipments, so the getters then fall back or return empty text.
     */
    private MstarOrderDetail shipment;
    /**
     * True only after the most recent load failed; each new load clears it before the request goes
     * out.
     */
    private boolean loadFailed;
    private String actionResult;
    private int actionRequestCode;
    /**
     * Uploads the server answered successfully in this view model's lifetime. It is passed to
     * convertPdfToBitmaps as the prescription size.
     */
    private int uploadedCount;
    /** Where the camera writes the photo being taken. */
    public Uri cameraImageUri;
    /** Whether the screen's binding holds this view model already. */
    public boolean isViewModelBound;

    public TrackOrderDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * activity and binding are not kept. The listener is stored before the load starts, so the
     * loading indicator and the load result can reach the screen.
     */
    public void init(Activity activity, TrackOrderDetailsBinding binding, String orderId, int trackOrderPosition,
                     boolean fromSubscription, OrderActionListener listener, boolean fromDeeplink) {
        this.listener = listener;
        this.orderId = orderId != null ? orderId : "";
        this.trackOrderPosition = trackOrderPosition;
        this.fromSubscription = fromSubscription;
        this.fromDeeplink = fromDeeplink;
        loadOrderDetails(this.orderId, trackOrderPosition);
    }

    public MutableLiveData<MstarOrderDetailsResult> getOrderDetailsResult() {
        return orderDetailsResult;
    }

    /** The order as the orders list had it, shown until its details arrive. */
    public void setOrderDetails(MstarOrders order) {
        this.order = order;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getTrackOrderPosition() {
        return trackOrderPosition;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }

    public void setActionRequestCode(int actionRequestCode) {
        this.actionRequestCode = actionRequestCode;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /**
     * Each call overwrites orderId and trackOrderPosition, so a later upload or reload uses these
     * values. One of three endings follows: usable details go to onLoaded; an HTTP error or any
     * missing link in the body goes to onLoadFailed with the generic message; a transport failure
     * goes there with the no-network message.
     */
    public void loadOrderDetails(String orderId, int position) {
        this.orderId = orderId != null ? orderId : "";
        this.trackOrderPosition = position;
        loadFailed = false;
        if (listener != null) {
            listener.showLoading();
        }
        ApiClient.create(OrderApi.class).getOrderDetails(this.orderId).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                MStarBasicResponseTemplateModel body = response.body();
                // Each link is checked in turn, so a successful HTTP answer whose result has no
                // order detail still counts as a failed load.
                if (response.isSuccessful() && body != null && body.getResult() != null && body.getResult().getOrderDetail() != null) {
                    onLoaded(body.getResult().getOrderDetail());
                } else {
                    onLoadFailed(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                onLoadFailed(getApplication().getString(R.string.text_no_network));
            }
        });
    }

    /**
     * Hides the loading indicator and then publishes the result. It does not pick a shipment; that
     * happens only in refreshOrderDetails.
     */
    private void onLoaded(MstarOrderDetailsResult result) {
        if (listener != null) {
            listener.hideLoading();
        }
        orderDetailsResult.setValue(result);
    }

    /**
     * orderDetailsResult keeps its previous value, so whatever was loaded before stays available
     * while the error shows. The view is refreshed before the message is shown.
     */
    private void onLoadFailed(String message) {
        loadFailed = true;
        if (listener != null) {
            listener.hideLoading();
            listener.refreshOrderView();
            listener.showErrorMessage(message);
        }
    }

    /** Shows the items already loaded again (after an action on them). */
    public void showOrderItems() {
        // Setting the same object again makes LiveData dispatch to active observers even though
        // nothing changed, so the screen redraws the items.
        orderDetailsResult.setValue(orderDetailsResult.getValue());
    }

    /** Picks the shipment at the tracked position (the first when the position is out of range). */
    public void refreshOrderDetails() {
        MstarOrderDetailsResult result = orderDetailsResult.getValue();
        shipment = null;
        if (result != null && result.getOrderdetail() != null && !result.getOrderdetail().isEmpty()) {
            List<MstarOrderDetail> shipments = result.getOrderdetail();
            // With three shipments, position 1 picks index 1, while position 3 or -1 picks index
            // 0.
            shipment = shipments.get(trackOrderPosition >= 0 && trackOrderPosition < shipments.size() ? trackOrderPosition : 0);
        }
        if (listener != null) {
            listener.onDataRefreshed();
        }
    }

    /** The status to show: the tracked shipment's, else the order's. */
    public String getOrderStatus() {
        // The first non-null status wins: the shipment's, then the loaded details', then the
        // listed order's. The result is "" only when no order was set; the order's own status may
        // itself be null.
        if (shipment != null && shipment.getOrderStatus() != null) {
            return shipment.getOrderStatus();
        }
        MstarOrderDetailsResult result = orderDetailsResult.getValue();
        if (result != null && result.getOrderStatus() != null) {
            return result.getOrderStatus();
        }
        return order != null ? order.getOrderStatus() : "";
    }

    /** The tracked shipment's medicines, one line each. */
    public String getItemsText() {
        // Returns empty text when no shipment is picked or it has no drug details.
        StringBuilder text = new StringBuilder();
        if (shipment != null && shipment.getDrugDetails() != null) {
            for (MstarDrugDetail drug : shipment.getDrugDetails()) {
                // A newline goes only between entries, so two drugs give "A x 2\nB x 1" with no
                // trailing newline.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(drug.getDrugName()).append(" x ").append(drug.getQuantity());
            }
        }
        return text.toString();
    }

    public void onPrimaryActionClicked() {
        if (listener != null) {
            listener.showUploadImageDialog();
        }
    }

    /**
     * Passes the current orderId, which may be "" if init got null.
     */
    public void onSecondaryActionClicked() {
        if (listener != null) {
            listener.openOrderDetailsOrSubscription(orderId);
        }
    }

    public void onNeedHelpClicked() {
        if (listener != null) {
            listener.openNeedHelp(orderId);
        }
    }

    @Override
    public void retry() {
        if (listener != null) {
            listener.retryOrderLoad();
        }
    }

    /**
     * A cancelled capture, or one without a uri, uploads nothing and shows nothing.
     */
    public void onCameraImageCaptured(int resultCode, Uri uri) {
        if (resultCode == Activity.RESULT_OK && uri != null) {
            uploadImage(uri);
        }
    }

    /**
     * The uri is not checked here. Any failure to open it is reported by uploadImage as the
     * generic error.
     */
    public void uploadGalleryImage(Uri uri) {
        uploadImage(uri);
    }

    /** A picked PDF is turned into page images first; any other file goes up as it is. */
    public void uploadPickedFile(Uri uri) {
        if (uri == null) {
            return;
        }
        // The content resolver may report no type for a uri; the equals call below handles null.
        String type = getApplication().getContentResolver().getType(uri);
        // A file counts as a PDF if its type says so or if its uri ends in ".pdf" in any letter
        // case. For example, ".../Rx.PDF" with an unknown type still takes the PDF path.
        if ("application/pdf".equals(type) || uri.toString().toLowerCase().endsWith(".pdf")) {
            if (listener != null) {
                listener.showLoading();
                // Loading stays shown while the screen converts pages. The upload callbacks hide
                // it, or onPdfPagesConverted does when conversion yields null.
                listener.convertPdfToBitmaps(uri, MAX_PDF_PAGES, uploadedCount);
            }
        } else {
            uploadImage(uri);
        }
    }

    /**
     * A null array means no pages were produced. Otherwise each page path becomes its own upload
     * request, so three pages send three requests and, if all succeed, trigger three reloads.
     */
    public void onPdfPagesConverted(String[] pagePaths) {
        if (pagePaths == null) {
            if (listener != null) {
                listener.hideLoading();
            }
            return;
        }
        for (String path : pagePaths) {
            uploadImage(Uri.fromFile(new File(path)));
        }
    }

    /**
     * Reads the whole image into memory before sending it. It is sent as multipart form data: a
     * "file" part holding the bytes, plus the order id as a plain-text part.
     */
    private void uploadImage(Uri uri) {
        byte[] bytes;
        try (InputStream in = getApplication().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                // A null stream is turned into an exception so it takes the same error path as a
                // read failure.
                throw new java.io.IOException("no data");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            FileUtils.copy(in, out);
            bytes = out.toByteArray();
        } catch (Exception e) {
            if (listener != null) {
                listener.showErrorMessage(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
            return;
        }
        if (listener != null) {
            listener.showLoading();
        }
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "prescription.jpg",
                RequestBody.create(bytes, MediaType.parse("image/jpeg")));
        ApiClient.create(OrderApi.class).uploadPrescription(RequestBody.create(orderId, MediaType.parse("text/plain")), file)
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        if (listener != null) {
                            // The indicator is hidden first; on success loadOrderDetails shows it
                            // again for the reload.
                            listener.hideLoading();
                        }
                        if (response.isSuccessful()) {
                            // Counted only on an HTTP success; failed and unanswered uploads leave
                            // the count unchanged.
                            uploadedCount++;
                            loadOrderDetails(orderId, trackOrderPosition);
                        } else if (listener != null) {
                            listener.showErrorMessage(getApplication().getString(R.string.oops_something_went_wrong_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        if (listener != null) {
                            listener.hideLoading();
                            listener.showErrorMessage(getApplication().getString(R.string.text_no_network));
                        }
                    }
                });
    }
}
