/*
 * Collects prescription pages as bitmaps and uploads them to the diagnostic API. Camera and
 * gallery results arrive as URIs that readPicture decodes, and PDF pages arrive as file paths
 * after the screen converts the PDF. Every route ends in addPicture, which enforces MAX_PAGES and
 * refreshes the listener's list. onSubmit turns that shared list into JPEG multipart parts and
 * hands the server's answer to onUploadResponse. init must run first, because every method reports
 * through the listener it stores.
 */
package sg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.DiagnosticUploadPrescriptionResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticUploadPrescriptionResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Attaching a prescription to a lab booking: pictures taken, picked or read from a PDF's pages
 * (up to MAX_PAGES) make the list; submitting uploads them all to the diagnostic API, whose answer
 * the success screen shows.
 */
public class DiagnosticsAttachPrescriptionViewModel extends BaseViewModel {

    /** The most pages one upload takes. */
    public static final int MAX_PAGES = 5;

    /** The screen the view model drives. */
    public interface Listener {
        Context getContext();

        void setSubmitButtonEnabled(boolean enable);

        ViewGroup getMainLayout();

        void showUploadOptions();

        void hidePermissionRationale();

        void openCamera();

        void openPdfPicker();

        void setListVisibility(boolean enable);

        void setContentVisible(boolean enable);

        void showError(String message);

        void showProgress();

        void hideProgress();

        void startPdfConversion(Uri pdfUri, int pdfMaxPageCount, int currentPrescriptionListSize);

        void setEmptyState(boolean emptyVisibility);

        void onPrescriptionListUpdated(ArrayList<MStarUploadPrescription> prescriptionArrayList, int position);

        void openUploadSuccess(DiagnosticUploadPrescriptionResult result);

        void onPrescriptionSelectionCleared();

        void refreshPrescriptionList(ArrayList<MStarUploadPrescription> prescriptionList);
    }

    /**
     * Pages in the order added, which is also the order of the uploaded file names; within this
     * class only addPicture adds to it.
     */
    private final ArrayList<MStarUploadPrescription> prescriptions = new ArrayList<>();
    private Listener listener;
    private Uri cameraImageUri;
    private boolean permissionResultReceived;
    private boolean listUpdating;

    public DiagnosticsAttachPrescriptionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Pushes the list to the new listener at once, so pages already held are shown, and the list
     * is hidden when there are none.
     */
    public void init(Listener listener, AppPreferences preferences) {
        this.listener = listener;
        listener.refreshPrescriptionList(prescriptions);
        listener.setListVisibility(!prescriptions.isEmpty());
    }

    /**
     * Returns the live list, not a copy, so a caller's changes reach what onSubmit uploads.
     */
    public ArrayList<MStarUploadPrescription> getPrescriptions() {
        return prescriptions;
    }

    public void onCameraClicked() {
        listener.openCamera();
    }

    public void onPdfClicked() {
        listener.openPdfPicker();
    }

    /**
     * The null check comes before the cap check, so an unreadable picture reports unreadable even
     * when the list is full.
     */
    private void addPicture(Bitmap bitmap) {
        if (bitmap == null) {
            listener.showError(getApplication().getString(R.string.text_diagnostic_prescription_unreadable));
            return;
        }
        if (prescriptions.size() >= MAX_PAGES) {
            // With five pages held, a sixth gets this error naming 5, and the list stays
            // unchanged.
            listener.showError(String.format(getApplication().getString(R.string.text_maximum_prescription_uploaded_err2), MAX_PAGES));
            return;
        }
        MStarUploadPrescription prescription = new MStarUploadPrescription();
        prescription.setBitmapImage(bitmap);
        prescriptions.add(prescription);
        listener.refreshPrescriptionList(prescriptions);
        listener.setListVisibility(true);
    }

    /**
     * Returns null for a null URI, a missing stream, any exception, or data that cannot be
     * decoded; addPicture reports each of these as unreadable.
     */
    private Bitmap readPicture(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream stream = getApplication().getContentResolver().openInputStream(uri)) {
            return stream != null ? BitmapFactory.decodeStream(stream) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only RESULT_OK decodes the picture; a cancelled capture adds nothing and shows no error.
     */
    public void onCameraResult(int resultCode, Uri uri) {
        if (resultCode == Activity.RESULT_OK) {
            addPicture(readPicture(uri));
        }
    }

    public void onGalleryResult(Uri uri) {
        addPicture(readPicture(uri));
    }

    /** A PDF picked is turned into its pages' pictures, as many as the list has room for. */
    public void onDocumentResult(Uri uri) {
        // With 2 pages held, the conversion is offered room for 3 (5 - 2) and told that 2 are
        // already listed.
        listener.startPdfConversion(uri, MAX_PAGES - prescriptions.size(), prescriptions.size());
    }

    /**
     * Pages go through addPicture one by one, so each page past the cap shows the limit error
     * while earlier pages stay added; a null array does nothing.
     */
    public void onPdfPagesConverted(String[] filePaths) {
        if (filePaths != null) {
            for (String path : filePaths) {
                addPicture(BitmapFactory.decodeFile(path));
            }
        }
    }

    public void onInvalidPdf() {
        listener.showError(getApplication().getString(R.string.text_maximum_prescription_uploaded_err3));
    }

    /** A page was removed from the list at position. */
    public void onPrescriptionListChanged(int position, ArrayList<MStarUploadPrescription> list) {
        listUpdating = true;
        listener.onPrescriptionListUpdated(list, position);
    }

    /** Uploads every page; the answer goes to the success screen. */
    public void onSubmit() {
        // An empty list sends nothing and shows the missing-prescription error.
        if (prescriptions.isEmpty()) {
            listener.showError(getApplication().getString(R.string.text_diagnostic_prescription_missing));
            return;
        }
        List<MultipartBody.Part> files = new ArrayList<>();
        // Builds one part per page, all under form field file and compressed to JPEG at quality
        // 90; three pages become prescription_0.jpg to prescription_2.jpg.
        for (int i = 0; i < prescriptions.size(); i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            prescriptions.get(i).getBitmapImage().compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            files.add(MultipartBody.Part.createFormData("file", "prescription_" + i + ".jpg",
                    RequestBody.create(bytes.toByteArray(), MediaType.parse("image/jpeg"))));
        }
        // Both callback branches hide this progress.
        listener.showProgress();
        DiagnosticApi.create().uploadPrescription(files).enqueue(new Callback<DiagnosticUploadPrescriptionResponse>() {
            @Override
            public void onResponse(Call<DiagnosticUploadPrescriptionResponse> call, Response<DiagnosticUploadPrescriptionResponse> response) {
                listener.hideProgress();
                // A non-2xx answer is passed on as null, which onUploadResponse reports as an
                // upload error, the same as a missing body or result.
                onUploadResponse(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<DiagnosticUploadPrescriptionResponse> call, Throwable t) {
                listener.hideProgress();
                // Reached when no HTTP response came at all, so the no-network message is shown
                // instead.
                listener.showError(getApplication().getString(R.string.text_diagnostic_no_network));
            }
        });
    }

    public void onUploadResponse(DiagnosticUploadPrescriptionResponse response) {
        if (response != null && response.getResult() != null) {
            listener.openUploadSuccess(response.getResult());
        } else {
            listener.showError(getApplication().getString(R.string.text_diagnostic_prescription_upload_error));
        }
    }

    /**
     * Runs the whole submit again, recompressing the pages held now.
     */
    @Override
    public void retry() {
        onSubmit();
    }

    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    public void setCameraImageUri(Uri cameraImageUri) {
        this.cameraImageUri = cameraImageUri;
    }

    public void setPermissionResultReceived(boolean permissionResultReceived) {
        this.permissionResultReceived = permissionResultReceived;
    }

    public void setListUpdating(boolean listUpdating) {
        this.listUpdating = listUpdating;
    }
}
