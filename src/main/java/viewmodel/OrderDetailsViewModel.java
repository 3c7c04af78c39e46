/*
 * Loads one diagnostic booking and then its lab details, one after the other, so the lab request
 * is sent only after the booking has been stored. Both go into LiveData, and a failure at either
 * step ends in onLoadFailed. loadOrderDetails must run first, because it sets the navigator and
 * orderId that retry, bookAgain and downloadReport all use. Cancelling publishes its outcome in
 * cancelStatus, with the text in cancelMessage. Booking again routes the server's answer to the
 * navigator by status code. The report download reuses the booking already loaded.
 */
package viewmodel;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import common.BaseViewModel;
import kotlin.jvm.functions.Function1;
import model.BookingResponse;
import model.LabDetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One diagnostic booking: its details, then its lab and tests; cancelling it, downloading its
 * report and booking its tests again.
 */
public class OrderDetailsViewModel extends BaseViewModel {

    /** Code of the answer that the cart must be cleared before the tests can go into it. */
    public static final int CLEAR_CART_NEEDED = 202;

    /** The screen the view model drives. */
    public interface OrderDetailsNavigator {
        void showCancelOrderDialog();

        void toggleLoadingView(boolean visible);

        void toggleStatusView(boolean visible);

        void onLabUnavailable(String errorMessage);

        void onDownloadReportClicked();

        void onApiError(int errorCode, String message);
    }

    private final MutableLiveData<BookingResponse> bookingDetails = new MutableLiveData<>();
    private final MutableLiveData<LabDetailsResponse> labDetails = new MutableLiveData<>();
    /**
     * Null until a cancel answer arrives. It is then true only for a successful status.
     */
    private final MutableLiveData<Boolean> cancelStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> downloadInProgress = new MutableLiveData<>(false);
    private OrderDetailsNavigator navigator;
    private String orderId;
    private String cancelMessage;

    public OrderDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadOrderDetails(OrderDetailsNavigator navigator, String orderId) {
        this.navigator = navigator;
        this.orderId = orderId;
        // The status view is hidden and the loader shown for the whole two-step load. The loader
        // stays on until the lab answer arrives or a step fails.
        navigator.toggleStatusView(false);
        navigator.toggleLoadingView(true);
        DiagnosticsApi.create().getBookingDetails(orderId).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    bookingDetails.setValue(response.body());
                    // The lab request starts only after the booking is stored, so a failed booking
                    // step never requests lab details.
                    loadLabDetails();
                } else {
                    // The HTTP code and message are passed on. When there is no answer at all, the
                    // code is 0.
                    onLoadFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                onLoadFailed(0, getApplication().getString(R.string.text_diagnostic_no_network));
            }
        });
    }

    private void loadLabDetails() {
        DiagnosticsApi.create().getLabDetails(orderId).enqueue(new Callback<LabDetailsResponse>() {
            @Override
            public void onResponse(Call<LabDetailsResponse> call, Response<LabDetailsResponse> response) {
                // The loader is hidden here, at the end of the second step, not after the booking
                // step.
                navigator.toggleLoadingView(false);
                if (response.isSuccessful() && response.body() != null) {
                    labDetails.setValue(response.body());
                } else {
                    onLoadFailed(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<LabDetailsResponse> call, Throwable t) {
                onLoadFailed(0, getApplication().getString(R.string.text_diagnostic_no_network));
            }
        });
    }

    /** The status view tells that the booking could not be loaded; the message goes to the screen. */
    private void onLoadFailed(int code, String message) {
        navigator.toggleLoadingView(false);
        navigator.toggleStatusView(true);
        navigator.onApiError(code, message);
    }

    @Override
    public void retry() {
        // Does nothing before the first load. After that it repeats both steps with the same
        // navigator and orderId.
        if (navigator != null) {
            loadOrderDetails(navigator, orderId);
        }
    }

    public void onCancelClicked() {
        navigator.showCancelOrderDialog();
    }

    public void onDownloadClicked() {
        navigator.onDownloadReportClicked();
    }

    /**
     * Uses the orderId argument, not the stored one.
     */
    public void cancelOrder(int reasonId, String orderId) {
        DiagnosticsApi.create().cancelOrder(orderId, reasonId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                boolean cancelled = response.isSuccessful();
                // The server's reason is used whenever it is present, whatever the outcome.
                // Otherwise the cancel-failed text is used. The message is set before
                // cancelStatus, so an observer reacting to the status reads the new text.
                cancelMessage = response.body() != null && !TextUtils.isEmpty(response.body().getReason())
                        ? response.body().getReason() : getApplication().getString(R.string.text_cancel_order_failed);
                cancelStatus.setValue(cancelled);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                cancelMessage = getApplication().getString(R.string.text_cancel_order_failed);
                cancelStatus.setValue(false);
            }
        });
    }

    /** Puts the booking's tests into the cart again; the user then picks a lab for them. */
    public void bookAgain() {
        DiagnosticsApi.create().bookAgain(orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Example: code 202 goes to onApiError(202, message). Any other 2xx goes to
                // onLabUnavailable with the reason, or "" when there is none.
                if (response.code() == CLEAR_CART_NEEDED) {
                    navigator.onApiError(CLEAR_CART_NEEDED, response.message());
                } else if (response.isSuccessful()) {
                    navigator.onLabUnavailable(response.body() != null && response.body().getReason() != null ? response.body().getReason() : "");
                } else {
                    navigator.onApiError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                navigator.onApiError(0, getApplication().getString(R.string.text_diagnostic_no_network));
            }
        });
    }

    /** The cart was emptied to make room: the booking's tests go into it now. */
    public void onCartCleared() {
        // The same request is sent again. Another 202 answer would ask for the cart to be cleared
        // once more.
        bookAgain();
    }

    /**
     * Hands the report to the system's download manager; onDone gets the text to tell the user
     * (the report is not ready while the booking has none).
     */
    public void downloadReport(Context context, Function1<String, ?> onDone) {
        // Reads the booking that loadOrderDetails stored. Before that load finishes, or without a
        // report URL, only the not-ready text is returned.
        BookingResponse booking = bookingDetails.getValue();
        if (booking == null || TextUtils.isEmpty(booking.getReportUrl())) {
            onDone.invoke(context.getString(R.string.text_report_not_ready));
            return;
        }
        // Example: orderId 123 is saved in the public Downloads folder as report_123.pdf. The
        // notification is shown while downloading and stays once the download is complete.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(booking.getReportUrl()))
                .setTitle(context.getString(R.string.text_report_title, orderId))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "report_" + orderId + ".pdf");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // onDone gets the downloading text as soon as the request is queued, not when the download
        // finishes.
        onDone.invoke(context.getString(R.string.text_report_downloading));
    }

    public LiveData<BookingResponse> getBookingDetails() {
        return bookingDetails;
    }

    public LiveData<LabDetailsResponse> getLabDetails() {
        return labDetails;
    }

    public LiveData<Boolean> getCancelStatus() {
        return cancelStatus;
    }

    public String getCancelMessage() {
        return cancelMessage;
    }

    public MutableLiveData<Boolean> getDownloadInProgress() {
        return downloadInProgress;
    }
}
