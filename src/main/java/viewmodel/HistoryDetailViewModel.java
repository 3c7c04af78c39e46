/*
 * Shows one consultation and acts on it. The screen enters through initialize with a consultation
 * object or through loadFromIntent with only an id; the latter loads the consultation at once.
 * triggerAction sends either a cancel or a detail-and-schedule request for the stored id. Each
 * answer goes through Answer into its LiveData stream, and the screen observes those and hands the
 * values back to setDetailData, setSchedule or setStatus. After a cancel, setStatus starts a
 * reload. downloadFile hands a URL to the system DownloadManager.
 */
package viewmodel;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import api.ConsultationApi;
import models.ConsultationHistory;
import models.DetailResponse;
import models.DoctorItem;
import models.ScheduleResponse;
import models.StatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;

/**
 * One consultation's detail: it shows the consultation it is given, or loads it by the id in the
 * intent (from the EHR and orders screens); reloads it, cancels it, downloads its files.
 */
public class HistoryDetailViewModel extends AndroidViewModel {

    /** Reload the consultation. */
    public static final int ACTION_RELOAD = 3006;
    /** The cancellation was confirmed: tell the server. */
    public static final int ACTION_CANCEL = 3008;

    /** What the detail screen does. */
    public interface Listener {
        void onFollowUpClick();

        void onViewPrescriptionClick();

        void onBackToHome();

        void onDownloadReport();

        void onCancelClick();

        void onDoctorProfileClick();

        void onConsultAgainClick();

        void onResponseLoaded(List<ConsultationHistory> list);

        void setProgressVisible(boolean visible);

        void showLoader();

        void hideLoader();

        void openDirections(Object latitude, Object longitude);

        Context getActivityContext();

        void callDoctor(String number);

        void onDownloadPrescription();

        void showMessage(String message);

        void onChatClick();

        void setOnlineOptionsVisible(boolean visible);
    }

    /**
     * Filled by Answer when the detail, schedule or cancel request succeeds with a body.
     */
    private final MutableLiveData<DetailResponse> detailData = new MutableLiveData<>();
    private final MutableLiveData<ScheduleResponse> schedule = new MutableLiveData<>();
    private final MutableLiveData<StatusResponse> status = new MutableLiveData<>();
    private final List<DoctorItem> doctorList = new ArrayList<>();

    private Listener listener;
    private ConsultationHistory consultation;
    /**
     * While it is "", triggerAction does nothing, not even show the loader.
     */
    private String consultationId = "";
    private WebEngageHelper webEngageHelper;
    private ConsultationApi api;

    public HistoryDetailViewModel(@NonNull Application application) {
        super(application);
    }

    private ConsultationApi api() {
        if (api == null) {
            // Built against its own base URL key, once, and reused after that.
            api = ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
        }
        return api;
    }

    /** Shows the given consultation; the online actions show for an online one. */
    public void initialize(Listener listener, Intent intent, ConsultationHistory consultation, WebEngageHelper webEngageHelper) {
        this.listener = listener;
        this.consultation = consultation;
        this.webEngageHelper = webEngageHelper;
        // A null id keeps the earlier id. initialize itself sends no request.
        if (consultation.getConsultationId() != null) {
            consultationId = consultation.getConsultationId();
        }
        // The match is exact and case-sensitive: "online" hides the online options.
        listener.setOnlineOptionsVisible("Online".equals(consultation.getConsultationType()));
    }

    /** The consultation comes by its id ("CONSULTATION_ID") and is loaded from the server. */
    public void loadFromIntent(Listener listener, Intent intent) {
        this.listener = listener;
        String id = intent.getStringExtra("CONSULTATION_ID");
        // A missing extra leaves the id "", so the reload below does nothing.
        consultationId = id != null ? id : "";
        triggerAction(ACTION_RELOAD);
    }

    public Listener getListener() {
        return listener;
    }

    public ConsultationHistory getConsultation() {
        return consultation;
    }

    public void triggerAction(int action) {
        if (TextUtils.isEmpty(consultationId)) {
            return;
        }
        // A reload sends two requests but shows the loader once; whichever answers first hides it
        // while the other may still be pending.
        listener.showLoader();
        if (action == ACTION_CANCEL) {
            api().cancel(consultationId).enqueue(new Answer<>(status));
        } else {
            api().getDetail(consultationId).enqueue(new Answer<>(detailData));
            api().getSchedule(consultationId).enqueue(new Answer<>(schedule));
        }
    }

    /** Hands a server answer to its stream; no answer tells the member. */
    private final class Answer<T> implements Callback<T> {
        private final MutableLiveData<T> target;

        Answer(MutableLiveData<T> target) {
            this.target = target;
        }

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            listener.hideLoader();
            // A successful answer with no body is handled as a refusal.
            if (response.isSuccessful() && response.body() != null) {
                target.setValue(response.body());
            } else {
                refused(response);
            }
        }

        /** A refusal (a cancel the server won't take) shows the server's reason. */
        private void refused(Response<T> response) {
            // The error body is read as a JSON object and its "message" string is shown. A missing
            // body, text that isn't JSON or a missing key throws and falls back to the generic
            // message. The try-with-resources closes the body.
            try (okhttp3.ResponseBody error = response.errorBody()) {
                listener.showMessage(com.google.gson.JsonParser.parseString(error.string()).getAsJsonObject().get("message").getAsString());
            } catch (Exception e) {
                failed();
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            listener.hideLoader();
            failed();
        }

        private void failed() {
            listener.showMessage(getApplication().getString(R.string.text_consultation_not_available));
        }
    }

    /** A reloaded consultation replaces the shown one. */
    public void setDetailData(DetailResponse detail) {
        // A null or empty result is ignored, and the consultation already shown stays.
        if (detail != null && detail.getResult() != null && !detail.getResult().isEmpty()) {
            listener.onResponseLoaded(detail.getResult());
        }
    }

    public void setSchedule(ScheduleResponse scheduleResponse) {
    }

    /** After a cancel the consultation is loaded again, to show its new status. */
    public void setStatus(StatusResponse statusResponse) {
        if (statusResponse != null && statusResponse.getMessage() != null) {
            listener.showMessage(statusResponse.getMessage());
        }
        // The reload runs even when the status holds no message, so the screen gets the new status
        // after cancel, status and reload.
        triggerAction(ACTION_RELOAD);
    }

    /**
     * Replaces the contents in place, so a list already obtained from getDoctorList sees the new
     * doctors.
     */
    public void setDoctorList(List<DoctorItem> doctors) {
        doctorList.clear();
        doctorList.addAll(doctors);
    }

    public List<DoctorItem> getDoctorList() {
        return doctorList;
    }

    /** Hands a file (report, prescription) to the system's download manager. */
    public void downloadFile(String url) {
        if (TextUtils.isEmpty(url)) {
            listener.showMessage(getApplication().getString(R.string.text_consultation_no_file));
            return;
        }
        // The file is saved under Downloads with the URL's last path segment as its name, so
        // ".../files/report.pdf" becomes "report.pdf". The notification shows while it downloads
        // and after it completes.
        Uri uri = Uri.parse(url);
        DownloadManager manager = (DownloadManager) getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment()));
    }

    public MutableLiveData<DetailResponse> getDetailData() {
        return detailData;
    }

    public MutableLiveData<ScheduleResponse> getSchedule() {
        return schedule;
    }

    public MutableLiveData<StatusResponse> getStatus() {
        return status;
    }
}
