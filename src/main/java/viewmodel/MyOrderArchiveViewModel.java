/*
 * Loads the customer's order archive from the customer API and sorts the answer into one of three
 * screen states: unavailable (no connection, error status or failed call), empty (no orders) or
 * the archive itself. It also fetches an invoice PDF from its URL on a background thread, writes
 * it to the public Downloads folder, and reports the outcome on the main thread. The view model
 * reaches the screen only through the ViewCallbacks that init stores, so init must run before
 * downloadInvoice.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.ArchiveData;
import com.obretia.valvirix.base.model.ArchiveInvoiceDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.CustomerApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FileUtils;

/**
 * The customer's archived orders from the store server, and their invoices saved under
 * Downloads. No answer shows the placeholder and a message.
 */
public class MyOrderArchiveViewModel extends AndroidViewModel {

    public interface ViewCallbacks {
        void showMessage(String message);

        void showArchive(ArchiveData archiveData);

        void setContentState(boolean showContent);

        void hideRefreshIndicator();

        void showRefreshIndicator();

        boolean isNetworkConnected();

        void setLoadingState(boolean isLoading);

        void showEmptyView();
    }

    private ViewCallbacks callbacks;

    public MyOrderArchiveViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Without a connection no request is made and the loading state is never turned on; otherwise
     * loading shows until onArchive turns it off.
     */
    public void init(ViewCallbacks callbacks, AppPreferences preferences) {
        this.callbacks = callbacks;
        if (!callbacks.isNetworkConnected()) {
            callbacks.setContentState(false);
            callbacks.showMessage(getApplication().getString(R.string.text_no_internet));
            return;
        }
        callbacks.setLoadingState(true);
        ApiClient.create(CustomerApi.class).getOrderArchive().enqueue(new Callback<ArchiveData>() {
            @Override
            public void onResponse(Call<ArchiveData> call, Response<ArchiveData> response) {
                // An error status is treated like a failed call: both reach onArchive as null.
                onArchive(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<ArchiveData> call, Throwable t) {
                onArchive(null);
            }
        });
    }

    /**
     * The null check must come before the order list is read. For example, an answer with zero
     * orders shows the empty view and leaves the content state untouched, while one with two
     * orders turns content on and shows them.
     */
    private void onArchive(ArchiveData archive) {
        callbacks.setLoadingState(false);
        if (archive == null) {
            callbacks.setContentState(false);
            callbacks.showMessage(getApplication().getString(R.string.text_order_archive_unavailable));
        } else if (archive.getOrders().isEmpty()) {
            callbacks.showEmptyView();
        } else {
            callbacks.setContentState(true);
            callbacks.showArchive(archive);
        }
    }

    /** Saves the order's invoice as Downloads/invoice_<order id>.pdf, off the main thread. */
    public void downloadInvoice(ArchiveInvoiceDetails order, Context context) {
        // A missing or empty invoice URL fails at once, before any indicator is shown.
        if (TextUtils.isEmpty(order.getInvoiceUrl())) {
            callbacks.showMessage(context.getString(R.string.text_invoice_download_failed));
            return;
        }
        callbacks.showRefreshIndicator();
        Handler main = new Handler(Looper.getMainLooper());
        // A new single-thread executor is made for each download. The shutdown below only stops it
        // from taking new work, so the queued download still runs to the end, and then the thread
        // ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            boolean saved = false;
            // Any exception from the request, the folder or the copy goes to the catch and leaves
            // saved false; try-with-resources closes the response either way.
            try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(order.getInvoiceUrl()).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    folder.mkdirs();
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(folder, "invoice_" + order.getOrderId() + ".pdf"))) {
                        FileUtils.copy(in, out);
                    }
                    // Set only after the copy returned and both streams closed, so an interrupted
                    // write counts as failed.
                    saved = true;
                }
            } catch (Exception ignored) {
                // Reported below as a failed download.
            }
            // The lambda needs an effectively final value, so saved is copied; the post puts the
            // indicator and the message back on the main thread.
            boolean done = saved;
            main.post(() -> {
                callbacks.hideRefreshIndicator();
                callbacks.showMessage(context.getString(done ? R.string.text_invoice_downloaded : R.string.text_invoice_download_failed));
            });
        });
        executor.shutdown();
    }
}
