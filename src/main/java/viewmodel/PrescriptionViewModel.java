/*
 * Loads the customer's prescriptions one page at a time. loadPage sends the request, and
 * onPageAnswered puts a good answer into the prescriptionDetails LiveData. setPrescriptionDetails
 * takes such an answer and builds the list or appends to it. The scroll listener from
 * createPaginationListener asks for the next page while loading is false and pages remain.
 * PrescriptionDownloadTask stands apart: it fetches one image on a worker thread and reports back
 * on the main thread.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarMyPrescription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.PrescriptionAdapter;
import api.CustomerApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FileUtils;

/**
 * The customer's past prescriptions, page by page, from the store server. No answer shows the
 * empty state; a download saves the prescription's image under Downloads.
 */
public class PrescriptionViewModel extends AndroidViewModel {

    /**
     * Implemented by the screen; initialize stores it, and both the page loads and the download
     * task call back through it.
     */
    public interface PrescriptionViewListener {
        void showNoPrescriptions();

        void showProgress();

        void hideProgress();

        void setContentVisible(boolean isVisible);

        void setEmptyState(boolean isEmpty);

        PrescriptionAdapter setupPrescriptionList(List<MstarMyPrescription> prescriptionList);

        void onDownloadSuccess(String imagePath);

        void onDownloadCancelled(String message);
    }

    /**
     * Holds the last good page answer; a failed page leaves it unchanged.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> prescriptionDetails = new MutableLiveData<>();
    private PrescriptionViewListener listener;
    private PrescriptionAdapter adapter;
    /**
     * Page of the last answer that succeeded. It starts at 1 and moves only when a page arrives,
     * so a failed page is asked for again on the next scroll.
     */
    private int currentPage = 1;
    /**
     * At least 1, taken from each answer passed to setPrescriptionDetails.
     */
    private int totalPageCount = 1;
    /**
     * True while a page request is out, which keeps the scroll listener from sending a second one.
     */
    private boolean loading;

    public PrescriptionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The preferences are not used here; only the listener is kept before page 1 is requested.
     */
    public void initialize(AppPreferences preferences, PrescriptionViewListener listener) {
        this.listener = listener;
        loadPage(1);
    }

    private void loadPage(int page) {
        loading = true;
        listener.showProgress();
        // Both outcomes go through onPageAnswered, so loading is cleared and the progress hidden
        // whether or not the call worked.
        ApiClient.create(CustomerApi.class).getMyPrescriptions(page).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // An error status is passed on as a null body, the same as a failure.
                onPageAnswered(page, response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                onPageAnswered(page, null);
            }
        });
    }

    /** A page ends the loading; a first page that did not come shows the empty state. */
    private void onPageAnswered(int page, MStarBasicResponseTemplateModel body) {
        loading = false;
        listener.hideProgress();
        // The status must read "Success" in any letter case and carry a result; anything else
        // counts as no page.
        if (body != null && "Success".equalsIgnoreCase(body.getStatus()) && body.getResult() != null) {
            currentPage = page;
            prescriptionDetails.setValue(body);
        } else if (page == 1) {
            listener.setEmptyState(true);
        }
    }

    public LiveData<MStarBasicResponseTemplateModel> getPrescriptionDetails() {
        return prescriptionDetails;
    }

    /** The first page makes the list, or tells that there is none; later pages add to it. */
    public void setPrescriptionDetails(MStarBasicResponseTemplateModel response) {
        List<MstarMyPrescription> page = response.getResult().getPrescriptionList();
        // Math.max keeps the count at 1 or more, so a 0 from the server still reads as one page.
        totalPageCount = Math.max(1, response.getResult().getTotalPageCount());
        // No adapter yet means this is the first page to arrive. An empty first page shows the
        // no-prescriptions view and builds no adapter, so a later page would be taken as the first
        // again.
        if (adapter == null) {
            if (page == null || page.isEmpty()) {
                listener.showNoPrescriptions();
                return;
            }
            // The page is copied into a new list before it goes to the adapter.
            adapter = listener.setupPrescriptionList(new ArrayList<>(page));
            listener.setContentVisible(true);
        } else if (page != null) {
            // Later pages are appended; a null page list adds nothing.
            adapter.addPrescriptions(page);
        }
    }

    /** Loads the next page when the last row comes into view. */
    public RecyclerView.OnScrollListener createPaginationListener(LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // For example, with currentPage 2 of 5 and 10 rows, the last visible position must
                // reach 9 before page 3 is requested.
                if (!loading && currentPage < totalPageCount
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadPage(currentPage + 1);
                }
            }
        };
    }

    /** Saves one prescription's image as Downloads/rx_<id>.jpg, off the main thread. */
    public static class PrescriptionDownloadTask {
        private final String rxId;
        private final String url;
        private final Context context;
        private final PrescriptionViewListener listener;

        public PrescriptionDownloadTask(String rxId, String url, Context context, PrescriptionViewListener listener) {
            this.rxId = rxId;
            this.url = url;
            this.context = context;
            this.listener = listener;
        }

        /**
         * Each call makes its own single-thread executor; shutdown after submitting lets the one
         * task finish and then frees the thread.
         */
        public void execute() {
            Handler main = new Handler(Looper.getMainLooper());
            listener.showProgress();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                String fileName = "rx_" + rxId + ".jpg";
                boolean saved = false;
                // The HTTP response is closed when the block ends, also on error.
                try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        // The Downloads folder is created if it is absent; the FileOutputStream
                        // overwrites an existing file of the same name.
                        folder.mkdirs();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                            FileUtils.copy(in, out);
                        }
                        // Set only after the whole body was copied and the streams closed; any
                        // exception leaves it false.
                        saved = true;
                    }
                } catch (Exception ignored) {
                    // Reported below as a cancelled download.
                }
                // Copied into a final local because the lambda below may only capture effectively
                // final values.
                boolean done = saved;
                // Results go back through the main looper, so the listener is only touched on the
                // main thread.
                main.post(() -> {
                    listener.hideProgress();
                    if (done) {
                        // Passes just the file name, not the folder path.
                        listener.onDownloadSuccess(fileName);
                    } else {
                        listener.onDownloadCancelled(context.getString(R.string.text_download_cancelled));
                    }
                });
            });
            executor.shutdown();
        }
    }
}
