/*
 * Collects picked images and PDFs into the shared UploadedDocuments list, then sends them all as
 * one multipart upload. The screen must call initialize first, because every other method works
 * through the listener and preferences it stores. Each pick turns a Uri into a file path, lets the
 * screen check the file's type and size, appends it to the list and asks for a refresh.
 * submitDocument turns every listed file into a "files" part and posts it with the name and kind
 * as text parts. A clean answer finishes the screen; field errors or any failure go back to the
 * screen.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FileUtils;
import utils.UploadedDocuments;

/**
 * The health record's document upload: the files picked (kept in UploadedDocuments), and the
 * named upload to the store server. The server's field errors show on their fields.
 */
public class EhrUploadViewModel extends AndroidViewModel {

    public interface UploadListener {
        void refreshList();

        void pickPdf(boolean permissionChecked);

        void onDocumentsEmpty();

        void finishWithResult();

        void setProgressVisible(boolean isVisible);

        void showDocumentNameError(Map<String, String> errors);

        void showProgress();

        void hideProgress();

        void showError(String message);

        boolean isValidFileType(String path);

        boolean isFileSizeValid(String path);

        void setUploadingState(boolean isUploading);

        void setPrescriptionType(boolean isDigital);

        Context getContext();

        boolean hasStoragePermission();
    }

    /** The file the camera writes into, kept across a rotation during the capture. */
    public Uri pendingImageUri;
    /**
     * Set only in initialize, so calling any other method before it throws a NullPointerException.
     */
    private UploadListener listener;
    private AppPreferences preferences;

    public EhrUploadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * UploadedDocuments is a static list, so it can already hold documents when the screen opens;
     * onDocumentsEmpty is called only when it is empty at this point.
     */
    public void initialize(UploadListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        listener.setUploadingState(true);
        if (UploadedDocuments.getDocuments().isEmpty()) {
            listener.onDocumentsEmpty();
        }
    }

    public void onImageSelected(Uri uri) {
        addDocument(uri, false);
    }

    public void onFileSelected(Uri uri) {
        addDocument(uri, true);
    }

    /**
     * A path that can't be resolved shows the invalid-type message. When either of the listener's
     * checks returns false, the document is dropped with no message from this method. The pdf flag
     * later picks the part's media type.
     */
    private void addDocument(Uri uri, boolean pdf) {
        String path = FileUtils.getPathFromUri(listener.getContext(), uri);
        if (path == null) {
            listener.showError(getApplication().getString(R.string.text_invalid_file_type));
            return;
        }
        if (!listener.isValidFileType(path) || !listener.isFileSizeValid(path)) {
            return;
        }
        // Nothing checks for duplicates: picking the same file twice adds two entries and uploads
        // it twice.
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(path, pdf));
        listener.refreshList();
    }

    /** The document is a prescription (true) or another document. */
    public void selectType(boolean isPrescription) {
        listener.setPrescriptionType(isPrescription);
    }

    /** Sends the picked files as one document with the given name and kind. */
    public void submitDocument(String name, boolean isPrescription) {
        if (!listener.hasStoragePermission()) {
            listener.showError(getApplication().getString(R.string.text_no_internet));
            return;
        }
        List<MultipartBody.Part> files = new ArrayList<>();
        for (EHRUploadDocumentModel document : UploadedDocuments.getDocuments()) {
            File file = new File(document.getUploadDocumentPath());
            MediaType type = MediaType.parse(document.isPdf() ? "application/pdf" : "image/*");
            files.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(file, type)));
        }
        MediaType text = MediaType.parse("text/plain");
        listener.setProgressVisible(true);
        listener.showProgress();
        // The name and the kind travel as text/plain parts, the kind as "true" or "false". The
        // request header comes from the stored preferences.
        ApiClient.create(HealthRecordApi.class).uploadDocument(preferences.getRequestHeader(), RequestBody.create(name, text),
                RequestBody.create(String.valueOf(isPrescription), text), files).enqueue(new Callback<HealthRecordApi.SaveResponse>() {
            @Override
            public void onResponse(Call<HealthRecordApi.SaveResponse> call, Response<HealthRecordApi.SaveResponse> response) {
                listener.hideProgress();
                HealthRecordApi.SaveResponse body = response.body();
                // Success needs an HTTP success and an error map that is null or empty. A
                // successful answer with no body also counts as success.
                if (response.isSuccessful() && (body == null || body.getErrors() == null || body.getErrors().isEmpty())) {
                    listener.finishWithResult();
                    return;
                }
                // The progress flag is cleared only on this failing path; on success the screen
                // finishes with it still set.
                listener.setProgressVisible(false);
                // Retrofit gives no body for a non-2xx answer, so the field errors are shown only
                // for a successful answer whose map holds entries. Every other failure gets the
                // generic upload-failed message.
                if (body != null && body.getErrors() != null) {
                    listener.showDocumentNameError(body.getErrors());
                } else {
                    listener.showError(getApplication().getString(R.string.text_document_upload_failed));
                }
            }

            @Override
            public void onFailure(Call<HealthRecordApi.SaveResponse> call, Throwable t) {
                listener.hideProgress();
                listener.setProgressVisible(false);
                listener.showError(getApplication().getString(R.string.text_document_upload_failed));
            }
        });
    }
}
