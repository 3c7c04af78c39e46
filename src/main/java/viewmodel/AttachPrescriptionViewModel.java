/*
 * Keeps the prescription list of one attach step for two screen contracts, Listener and
 * ViewContract, and sends each UI call to whichever is set, checking Listener first. Camera,
 * gallery, crop and converted PDF pages all pass through addImage, which checks the upload limit,
 * decodes a bitmap and republishes a copy of the list. loadProducts splits the cart given to
 * setCart by prescription need. continueOrder and onNextClick set the order kind in the session
 * store, then start uploadPending. uploadPending uploads ticked images one at a time by chaining
 * callbacks, then caches the ticked entries and moves to the next screen.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.AttachPrescription;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarUploadPrescription;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import api.PrescriptionApi;
import common.BaseViewModel;
import ff.PastPrescriptionViewModel;
import model.CartState;
import model.HeaderInfo;
import model.ProductDetails;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppCache;
import utils.AppLogger;
import utils.AppPreferences;

/**
 * The attach-prescription step of an order (both screen versions: M1 through Listener, M2 through
 * ViewContract). It holds the prescriptions picked in this visit (camera, gallery, PDF pages, past
 * ones), splits the cart into products that need a prescription and those that don't, and on
 * continue uploads the new images before the order goes on. Every server failure shows an error
 * and leaves the list as it was.
 */
public class AttachPrescriptionViewModel extends BaseViewModel {

    /** Used when the configuration sets no upload limit. */
    private static final int DEFAULT_UPLOAD_LIMIT = PastPrescriptionViewModel.MAX_PRESCRIPTIONS;

    /**
     * rxHeaderInfo and doctorInfo both receive the same header response in loadHeaderInfo.
     */
    public final MutableLiveData<HeaderInfo> rxHeaderInfo = new MutableLiveData<>();
    public final MutableLiveData<HeaderInfo> doctorInfo = new MutableLiveData<>();
    /**
     * Receives a fresh copy of prescriptions on each publish, so observers never hold the list
     * this class changes.
     */
    public final MutableLiveData<ArrayList<MStarUploadPrescription>> uploadedPrescriptions = new MutableLiveData<>();
    public final MutableLiveData<List<ProductDetails>> rxRequiredProducts = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notRequiredProductsLoaded = new MutableLiveData<>();
    /**
     * Set to 0 on every loadProducts; no other method here writes it.
     */
    public final MutableLiveData<Integer> autoAttachCount = new MutableLiveData<>();
    public final MutableLiveData<List<ProductDetails>> neuroticProducts = new MutableLiveData<>();
    /** The prescriptions of this visit, in the order they were added. */
    public final ArrayList<MStarUploadPrescription> prescriptions = new ArrayList<>();
    /** Where the camera writes the picture it takes. */
    public Uri cameraUri;
    public boolean permissionRequested;

    /**
     * Refilled by loadProducts and cleared by resetData; the getter returns this list itself, so a
     * caller sees later changes.
     */
    private final List<ProductDetails> presNotRequiredProducts = new ArrayList<>();
    private Listener listener;
    private ViewContract contract;
    /**
     * Parsed from the preference JSON by either init. When it is null, getUploadConfig returns
     * null and getUploadLimit falls back to the default.
     */
    private ConfigurationResponse configuration;
    private CartState cart;
    /**
     * Set by addImage and attachPastPrescriptions when anything joins the list; deleting entries
     * does not clear it.
     */
    private boolean newlyUploaded;
    /**
     * Lets continueOrder skip the warning on the M1 path; proceedWithWarning or setWarningAccepted
     * sets it, and nothing here resets it.
     */
    private boolean warningAccepted;
    private PrescriptionApi api;

    public AttachPrescriptionViewModel(@NonNull Application application) {
        super(application);
    }

    /** The M1 screen's start. */
    public void init(AppPreferences preferences, Listener listener) {
        this.listener = listener;
        // The header request starts before init returns; its result lands later in rxHeaderInfo.
        configuration = new Gson().fromJson(preferences.getConfigJson(), ConfigurationResponse.class);
        loadHeaderInfo();
    }

    /** The M2 screen's start; a path handed over by a consultation is added at once. */
    public void initialize(ViewContract contract, AppPreferences preferences, String prescriptionPath) {
        this.contract = contract;
        configuration = new Gson().fromJson(preferences.getConfigJson(), ConfigurationResponse.class);
        loadHeaderInfo();
        // With a path, addImage publishes once it succeeds; without one, the empty list is
        // published so the screen still gets a first state.
        if (prescriptionPath != null && !prescriptionPath.isEmpty()) {
            addImage(Uri.fromFile(new java.io.File(prescriptionPath)));
        } else {
            publish();
        }
    }

    public void setCart(CartState cart) {
        this.cart = cart;
    }

    public void resetData() {
        presNotRequiredProducts.clear();
        // Cleared to an empty list and false rather than null, so observers see a reset state
        // instead of a missing one.
        rxRequiredProducts.setValue(new ArrayList<>());
        notRequiredProductsLoaded.setValue(false);
    }

    public void loadPrescriptions() {
        publish();
    }

    /** Splits the cart's products by whether they need a prescription. */
    public void loadProducts() {
        List<ProductDetails> rxRequired = new ArrayList<>();
        presNotRequiredProducts.clear();
        // A null cart or product list leaves both lists empty, yet notRequiredProductsLoaded still
        // becomes true.
        if (cart != null && cart.getProducts() != null) {
            for (ProductDetails product : cart.getProducts()) {
                if (product.isRxRequired()) {
                    rxRequired.add(product);
                } else {
                    presNotRequiredProducts.add(product);
                }
            }
        }
        rxRequiredProducts.setValue(rxRequired);
        autoAttachCount.setValue(0);
        // Set last, so an observer of this flag finds the required list and the count already set.
        notRequiredProductsLoaded.setValue(true);
    }

    public void refresh() {
        loadPrescriptions();
        loadProducts();
    }

    public List<ProductDetails> getPresNotRequiredProductList() {
        return presNotRequiredProducts;
    }

    public List<String> getPresNotRequiredProductNameList() {
        List<String> names = new ArrayList<>();
        for (ProductDetails product : presNotRequiredProducts) {
            names.add(product.getDisplayName());
        }
        return names;
    }

    public String getSubjectText() {
        return getApplication().getString(R.string.text_prescription_required_for);
    }

    public AttachPrescription getUploadConfig() {
        return configuration != null && configuration.getResult() != null && configuration.getResult().getConfigDetails() != null
                ? configuration.getResult().getConfigDetails().getAttachPrescription() : null;
    }

    /** The banner image of the M2 screen; "" when the configuration gives none. */
    public String getPlaceholderUrl() {
        HeaderInfo header = rxHeaderInfo.getValue();
        return header != null && header.getImageUrl() != null ? header.getImageUrl() : "";
    }

    public Boolean isPrescriptionNewlyUploaded() {
        return newlyUploaded;
    }

    /** No product's prescription is attached by the server here, so this holds only for an empty list. */
    public Boolean isPurelyAutoAttachPresProduct() {
        List<ProductDetails> rxRequired = rxRequiredProducts.getValue();
        Integer autoAttached = autoAttachCount.getValue();
        // Example: three required products with autoAttachCount 3 gives true; the same three with
        // the 0 that loadProducts sets gives false.
        return rxRequired != null && !rxRequired.isEmpty() && autoAttached != null && autoAttached >= rxRequired.size();
    }

    public int getUploadLimit() {
        Integer limit = configuration != null && configuration.getResult() != null && configuration.getResult().getConfigDetails() != null
                ? configuration.getResult().getConfigDetails().getUploadPrescriptionLimit() : null;
        // A zero, negative or missing configured limit falls back to DEFAULT_UPLOAD_LIMIT. For
        // example, a limit of 5 with 5 images in the list makes isUploadLimitReached true.
        return limit != null && limit > 0 ? limit : DEFAULT_UPLOAD_LIMIT;
    }

    public boolean isUploadLimitReached() {
        // Also shows the formatted limit error as a side effect, so every check that finds the
        // limit reached reaches the screen.
        boolean reached = prescriptions.size() >= getUploadLimit();
        if (reached) {
            showError(String.format(getApplication().getString(R.string.text_maximum_prescription_uploaded_err3), getUploadLimit()));
        }
        return reached;
    }

    public int getDigitalRxCount() {
        int count = 0;
        // Counts over the whole list, ticked or not.
        for (MStarUploadPrescription prescription : prescriptions) {
            if (prescription.isDigitalized()) {
                count++;
            }
        }
        return count;
    }

    public void setWarningAccepted(boolean warningAccepted) {
        this.warningAccepted = warningAccepted;
    }

    public void onImageLoaded(Uri uri) {
        addImage(uri);
    }

    public void onGalleryImageSelected(Uri uri) {
        addImage(uri);
    }

    /** The edited picture comes back like a picked one. */
    public void handleCropResult(Uri uri) {
        addImage(uri);
    }

    /** Only a taken picture (RESULT_OK) is added. */
    public void onCameraResult(int resultCode, Uri uri) {
        // A cancelled capture leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            addImage(uri);
        }
    }

    /** A PDF is turned into page images by the screen, then added page by page. */
    public void onDocumentSelected(Uri uri) {
        if (listener != null) {
            listener.showProgress();
            // The limit and the current count go to the screen along with the URI; addImage still
            // checks each page that comes back against the limit.
            listener.convertPdfToBitmap(uri, getUploadLimit(), prescriptions.size());
        } else if (contract != null) {
            contract.showProgressBar();
            contract.convertPdfToBitmaps(uri, getUploadLimit(), prescriptions.size());
        }
    }

    public void onNoPdfSelected() {
        // Only closes the progress that onDocumentSelected opened.
        hideProgress();
    }

    public void onPdfPagesConverted(String[] filePaths) {
        hideProgress();
        // Pages are added in array order. Once the limit is hit, each remaining page is dropped,
        // and each drop shows the limit error again.
        if (filePaths != null) {
            for (String path : filePaths) {
                addImage(Uri.fromFile(new java.io.File(path)));
            }
        }
    }

    public void deletePrescription(MStarUploadPrescription prescription) {
        // Removes the first entry that matches; publish runs even when nothing was removed.
        prescriptions.remove(prescription);
        publish();
    }

    /** The ticked ones of the past prescriptions picker join the list. */
    public void attachPastPrescriptions(List<MStarUploadPrescription> pastPrescriptions) {
        for (MStarUploadPrescription prescription : pastPrescriptions) {
            // Unticked entries, and entries the list already contains, are skipped, so reopening
            // the picker does not add the same entry twice.
            if (prescription.isChecked() && !prescriptions.contains(prescription)) {
                prescriptions.add(prescription);
                newlyUploaded = true;
            }
        }
        publish();
    }

    public void toggleSelection(MStarUploadPrescription prescription) {
        // The tick decides which entries uploadPending uploads and which end up in the cached
        // selection.
        prescription.setChecked(!prescription.isChecked());
        if (contract != null) {
            // Only the M2 screen gets the next-button state, which is enabled while at least one
            // listed entry is ticked.
            boolean anyChecked = false;
            for (MStarUploadPrescription item : prescriptions) {
                anyChecked |= item.isChecked();
            }
            contract.setNextButtonEnabled(anyChecked);
        }
    }

    public void fetchPastPrescriptions() {
        showProgress();
        api().getPastPrescriptions().enqueue(new Callback<GetPastPrescriptionResult>() {
            @Override
            public void onResponse(@NonNull Call<GetPastPrescriptionResult> call, @NonNull Response<GetPastPrescriptionResult> response) {
                hideProgress();
                // A successful response with a null body is treated as an error.
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        listener.showPastPrescriptions(response.body());
                    } else if (contract != null) {
                        contract.showPastPrescriptions(response.body());
                    }
                } else {
                    showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetPastPrescriptionResult> call, @NonNull Throwable t) {
                hideProgress();
                showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
        });
    }

    /**
     * With products that need a warning and none accepted yet the warning shows first; otherwise
     * the new images are uploaded and the order goes on.
     */
    public void continueOrder() {
        List<ProductDetails> neurotic = neuroticProducts.getValue();
        // The warning applies only to the M1 screen; with a contract, or once warningAccepted is
        // set, the upload starts directly.
        if (listener != null && neurotic != null && !neurotic.isEmpty() && !warningAccepted) {
            listener.showNeuroticWarning(configuration);
            return;
        }
        // Marks this as a non-M2 order before any upload starts; onNextClick sets the same flag to
        // true instead.
        session.OrderSessionStore.getInstance().setM2Order(false);
        uploadPending(0);
    }

    public void proceedWithWarning() {
        warningAccepted = true;
        // Re-enters continueOrder with the flag set, so the warning check passes and the upload
        // starts.
        continueOrder();
    }

    /**
     * The M2 screen's next step, a prescription-only order: the images are uploaded, then the
     * address step follows; the ticked ones go with the order.
     */
    public void onNextClick() {
        session.OrderSessionStore.getInstance().setM2Order(true);
        uploadPending(0);
    }

    public void sendSupportMail(String subject, String reason, String title) {
        showProgress();
        api().sendSupportMail(subject, reason, title).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                hideProgress();
                // The success message also goes through showError, so both outcomes appear in the
                // same error view.
                showError(getApplication().getString(response.isSuccessful() ? R.string.text_mail_sent
                        : R.string.oops_something_went_wrong_msg));
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                hideProgress();
                showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
        });
    }

    public void onNoPrescriptionClick() {
        if (contract != null) {
            contract.onNoPrescriptionClicked();
        }
    }

    public void onNotRequiredClick() {
        if (listener != null) {
            listener.showPresNotRequiredProducts();
        }
    }

    public void onValidPrescriptionInfoClick() {
        if (listener != null) {
            listener.showValidPrescriptionInfo();
        }
    }

    public void onUploadClick() {
        if (listener != null) {
            listener.showUploadPrescription();
        } else if (contract != null) {
            contract.onAddClicked();
        }
    }

    private void loadHeaderInfo() {
        // Failures are only logged; the header LiveData keep their previous value, and
        // getPlaceholderUrl returns "" while no header has arrived.
        api().getHeaderInfo().enqueue(new Callback<HeaderInfo>() {
            @Override
            public void onResponse(@NonNull Call<HeaderInfo> call, @NonNull Response<HeaderInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    rxHeaderInfo.setValue(response.body());
                    doctorInfo.setValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<HeaderInfo> call, @NonNull Throwable t) {
                AppLogger.getInstance().logError("AttachPrescriptionViewModel_header", t.getMessage(), t);
            }
        });
    }

    /** Uploads the ticked images from index on that have no uploaded id yet; then the order goes on. */
    private void uploadPending(int index) {
        // Skips entries that are already uploaded or unticked. For example, with [uploaded,
        // unticked, new] and index 0, the loop stops at 2.
        while (index < prescriptions.size() && (prescriptions.get(index).getUploadedPrescriptionId() != null
                || !prescriptions.get(index).isChecked())) {
            index++;
        }
        // Reached once no ticked entry without an id remains from index on. The cache then gets
        // every ticked entry, including ones uploaded earlier.
        if (index >= prescriptions.size()) {
            hideProgress();
            ArrayList<MStarUploadPrescription> selected = new ArrayList<>();
            for (MStarUploadPrescription item : prescriptions) {
                if (item.isChecked()) {
                    selected.add(item);
                }
            }
            AppCache.getInstance().setUploadedPrescriptions(selected);
            if (listener != null) {
                listener.navigateToNextScreen(true);
            } else if (contract != null) {
                contract.onSelectAddressClicked();
            }
            return;
        }
        MStarUploadPrescription prescription = prescriptions.get(index);
        Bitmap bitmap = prescription.getBitmapImage();
        // An entry without a bitmap is passed over without an upload, yet still joins the cached
        // list if it is ticked.
        if (bitmap == null) {
            uploadPending(index + 1);
            return;
        }
        showProgress();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 90; the file name uses the list index, for example
        // prescription_2.jpg for the third entry.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "prescription_" + index + ".jpg",
                RequestBody.create(jpeg.toByteArray(), MediaType.parse("image/jpeg")));
        // Captured for the callback, so the next scan resumes after this entry; the id stored on
        // success also makes any later pass skip it.
        final int next = index + 1;
        api().uploadPrescription(part).enqueue(new Callback<MStarUploadPrescription>() {
            @Override
            public void onResponse(@NonNull Call<MStarUploadPrescription> call, @NonNull Response<MStarUploadPrescription> response) {
                // A response without an id stops the chain: progress hides and the error shows.
                // Entries uploaded before keep their ids, so the next attempt uploads only the
                // rest.
                if (response.isSuccessful() && response.body() != null && response.body().getUploadedPrescriptionId() != null) {
                    prescription.setUploadedPrescriptionId(response.body().getUploadedPrescriptionId());
                    uploadPending(next);
                } else {
                    hideProgress();
                    showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarUploadPrescription> call, @NonNull Throwable t) {
                hideProgress();
                showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
        });
    }

    /** Adds the picture at the address, unless the limit is reached or it can't be read. */
    private void addImage(Uri uri) {
        // The limit is checked before decoding, so a full list never opens the stream.
        if (uri == null || isUploadLimitReached()) {
            return;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream; any open or decode exception is logged and leaves
        // the bitmap null.
        try (InputStream input = getApplication().getContentResolver().openInputStream(uri)) {
            bitmap = input == null ? null : BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            AppLogger.getInstance().logError("AttachPrescriptionViewModel_addImage", e.getMessage(), e);
        }
        if (bitmap == null) {
            showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
            return;
        }
        MStarUploadPrescription prescription = new MStarUploadPrescription();
        prescription.setBitmapImage(bitmap);
        // New images start ticked, so they are uploaded and sent unless the user unticks them.
        prescription.setChecked(true);
        prescriptions.add(prescription);
        newlyUploaded = true;
        publish();
    }

    private void publish() {
        // Copies keep observers and the contract from sharing the list that this class changes.
        uploadedPrescriptions.setValue(new ArrayList<>(prescriptions));
        if (contract != null) {
            contract.onPrescriptionsLoaded(new ArrayList<>(prescriptions));
        }
    }

    /**
     * Listener is preferred when both are set; with neither set, these helpers do nothing.
     */
    private void showProgress() {
        if (listener != null) {
            listener.showProgress();
        } else if (contract != null) {
            contract.showProgressBar();
        }
    }

    private void hideProgress() {
        if (listener != null) {
            listener.hideProgress();
        } else if (contract != null) {
            contract.hideProgressBar();
        }
    }

    private void showError(String message) {
        if (listener != null) {
            listener.showError(message);
        } else if (contract != null) {
            contract.showError(message);
        }
    }

    /**
     * Created on first use and reused by every later request of this instance.
     */
    private PrescriptionApi api() {
        if (api == null) {
            api = ApiClient.create(PrescriptionApi.class);
        }
        return api;
    }

    /** What the M1 screen does for its view model. */
    public interface Listener {
        Context getContext();

        void navigateToNextScreen(boolean isFinishRequired);

        void showValidPrescriptionInfo();

        void setContentVisible(boolean isSuccess);

        void setEmptyViewVisible(boolean isSuccess);

        void showPastPrescriptions(GetPastPrescriptionResult result);

        void showProgress();

        void hideProgress();

        void showUploadPrescription();

        void onRefreshClick();

        void onLoadingFinished(boolean isVisible);

        void showNeuroticWarning(ConfigurationResponse configurationResponse);

        void showPresNotRequiredProducts();

        boolean isOrderReviewEnabled();

        void setBannerVisible(boolean isConnection);

        ViewGroup getParentLayout();

        void showError(String error);

        void showWarning(String warningMsg);

        void closeScreen();

        void convertPdfToBitmap(Uri uri, int maxCount, int currentCount);
    }

    /** What the M2 screen does for its view model. */
    public interface ViewContract {
        Context getContext();

        void onNoPrescriptionClicked();

        void showPastPrescriptions(GetPastPrescriptionResult result);

        void launchCamera();

        void setCameraVisible(boolean isVisible);

        void setEmptyViewVisible(boolean isVisible);

        void showProgressBar();

        void hideProgressBar();

        void setNextButtonEnabled(boolean isEnabled);

        void setListVisible(boolean isVisible);

        void showEmptyMessage(String message);

        void onSelectAddressClicked();

        void convertPdfToBitmaps(Uri uri, int maxPrescription, int prescriptionSize);

        void onPdfUploadClicked();

        void onCaptureClicked();

        void onAddClicked();

        void hideDialog();

        void onRefreshRequested(boolean refreshRequested);

        void showError(String message);

        void onPrescriptionsLoaded(ArrayList<MStarUploadPrescription> prescriptions);

        ViewGroup getSnackbarContainer();
    }
}
