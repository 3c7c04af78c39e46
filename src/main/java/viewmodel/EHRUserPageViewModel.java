/*
 * Drives one family member's health-record page through the UserPageView that the screen
 * implements. Event 99992 loads the family members, picks one by ehrUserId, caches the list and
 * shows that member's details and measures, then fetches the timeline. The timeline's order types
 * feed a filter, and the filtered months go back to the screen and to the scrolling month header.
 * Clicks on orders, picked files and consultation lookups become calls on the view, and
 * DownloadRecordTask saves a record's file off the main thread. initialize must run before any
 * event, because every path uses the view.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.LineChartLabelTypes;
import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.LineChartLabels;
import com.caldebex.valvirix.ui.UploadImageFragment;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.EHRUploadDocumentModel;
import com.obretia.valvirix.base.model.FNFMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineRecordsDetails;
import com.obretia.valvirix.base.model.FNFTimeLineResponse;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import adapter.TimelineMonthAdapter;
import api.ConsultationApi;
import app.MemberCache;
import app.UserDetailsHolder;
import models.ConsultationHistory;
import models.HistoryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FileUtils;
import utils.UploadedDocuments;

/**
 * One family member's health-record page: the member's measures, a chart row per measure and the
 * timeline of orders and documents by month, filtered by order kind. Documents and photos are
 * uploaded to the member's record, documents downloaded.
 */
public class EHRUserPageViewModel extends AndroidViewModel {

    /** The screen's side. The upload sheet's choices land on the screen's own actions. */
    public interface UserPageView extends UploadImageFragment.UploadImageListener {
        Context getContext();

        Object getViewBinding();

        void openUploadPrescription();

        void openUploadDocument();

        void setLoading(boolean isLoading);

        void setToolbarTitle(String name);

        void setStatusText(String text);

        void setUserName(String name);

        void setHeaderImage(int id);

        void takePhoto();

        void openPdfPicker(boolean isProfileImage);

        void openDiagnosticHome();

        void selectFilterPosition(int position);

        void showEmptyState();

        void showImagePreview(List<String> imagesUrlList);

        void downloadRecords(List<FNFTimeLineRecordsDetails> recordsDetails);

        void setAgeText(String ageText);

        void setEditButtonVisible(boolean isVisible);

        void showChart(List<LineChartLabels> chartLabelsList);

        void startConsultation(FNFTimeLineOrdersDetails details);

        void onDialogDismissed();

        void openUpdateVitals();

        void openEditUser(FNFMembersDetails userDetails);

        void openOrderDetails(FNFTimeLineOrdersDetails orderDetails);

        void openChatWithConsultation(HistoryResponse consultationHistoryResponse);

        void openAssignPrescription(FNFTimeLineOrdersDetails ordersDetails);

        void setupFilterSpinner(List<String> items);

        void showSnackbar(String message);

        void showProgress();

        void hideProgress();

        void openCart(Map<String, MStarAddedProductsResult> products, boolean isProductSimilar, String orderID);

        boolean validateFile(String filePath);

        boolean validateFileSize(String filePath);

        void showTimeline(List<FNFTimeLineResponse> timelineResponses);

        void refreshPage();

        void showMeasures(FNFMeasureDetails fnfMeasureDetails);

        boolean isNetworkAvailable();

        /** Opens the gallery. */
        void refreshData();

        @Override
        default void onCameraClicked() {
            takePhoto();
        }

        @Override
        default void onGalleryClicked() {
            refreshData();
        }

        @Override
        default void onPdfSelectClicked() {
            // false tells the picker that the file is not a profile image.
            openPdfPicker(false);
        }

        @Override
        default void onUploadCancelled() {
            onDialogDismissed();
        }
    }

    /** The photo the camera writes to, kept across the camera's round trip. */
    public Uri cameraImageUri;
    /** The consultation order whose chat is opened (events 301 and 302). */
    public String consultationOrderId;
    /** The vitals were just updated: the measures are reloaded with the timeline. */
    public boolean vitalsUpdated;

    private UserPageView view;
    private Integer ehrUserId;
    private AppPreferences preferences;
    private FNFMembersDetails member;
    /**
     * The timeline as last fetched. setTimeline replaces it, and each filter pass reads from it,
     * so filtering needs no new request.
     */
    private final List<FNFTimeLineResponse> allTimeline = new ArrayList<>();
    /**
     * The months currently shown after filtering. The scroll listener indexes into this list by
     * adapter position, so it must match the list last handed to showTimeline.
     */
    private final List<FNFTimeLineResponse> shownTimeline = new ArrayList<>();
    /**
     * The distinct order types in the order they were first seen. Filter position n maps to index
     * n-1, because position 0 is the all-orders entry.
     */
    private final List<String> orderTypes = new ArrayList<>();

    public EHRUserPageViewModel(@NonNull Application application) {
        super(application);
    }

    /** A null member id is the account's own record (the first member the server lists). */
    public void initialize(UserPageView view, Integer ehrUserId, AppPreferences preferences, Intent intent) {
        this.view = view;
        this.ehrUserId = ehrUserId;
        this.preferences = preferences;
    }

    /**
     * 99992: (re)load the member and the timeline. 301: no signed-in user, the chat can't open.
     * 302: open the chat of the consultation stored in consultationOrderId.
     */
    public void handleEvent(int event) {
        // Event codes other than these three are ignored.
        switch (event) {
            case 99992:
                loadMember();
                break;
            case 301:
                view.showSnackbar(getApplication().getString(R.string.text_ehr_sign_in_for_chat));
                break;
            case 302:
                loadConsultation();
                break;
        }
    }

    public int getScreenWidth() {
        return getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    private void loadMember() {
        // Without a connection, loading is switched off and nothing is requested; the page keeps
        // whatever it already shows.
        if (!view.isNetworkAvailable()) {
            view.setLoading(false);
            view.showSnackbar(getApplication().getString(R.string.text_no_internet));
            return;
        }
        view.showProgress();
        ApiClient.create(HealthRecordApi.class).getFamilyMembers().enqueue(new Callback<HealthRecordApi.MembersResponse>() {
            @Override
            public void onResponse(Call<HealthRecordApi.MembersResponse> call, Response<HealthRecordApi.MembersResponse> response) {
                view.hideProgress();
                // A refused call or an empty body becomes null, which findMember treats as no
                // member.
                List<FNFMembersDetails> members = response.isSuccessful() && response.body() != null ? response.body().getMembers() : null;
                FNFMembersDetails found = findMember(members);
                // A missing list and an unknown id both end in the empty state, and in that case
                // the members are not cached.
                if (found == null) {
                    view.setLoading(false);
                    view.showEmptyState();
                    return;
                }
                // The members are cached after the wanted member is found and before it is shown.
                MemberCache.setMembers(members);
                showMember(found);
                reloadTimeline();
            }

            @Override
            public void onFailure(Call<HealthRecordApi.MembersResponse> call, Throwable t) {
                view.hideProgress();
                view.setLoading(false);
                view.showEmptyState();
            }
        });
    }

    /**
     * Returns the first member when ehrUserId is null, otherwise the first entry whose id matches;
     * entries without a member part are skipped. With ids [5, 9], ehrUserId 9 gives the second
     * entry and 7 gives null.
     */
    private FNFMembersDetails findMember(List<FNFMembersDetails> members) {
        if (members == null || members.isEmpty()) {
            return null;
        }
        if (ehrUserId == null) {
            return members.get(0);
        }
        for (FNFMembersDetails details : members) {
            if (details.getFnfMember() != null && details.getFnfMember().getId() == ehrUserId) {
                return details;
            }
        }
        return null;
    }

    private void showMember(FNFMembersDetails details) {
        // member is kept for the edit, vitals and consultation actions and for reloadTimeline,
        // which loads the member again while this field is null.
        member = details;
        UserDetailsHolder.getInstance().setDetails(details);
        FNFMembersDetails.FnfMember fnfMember = details.getFnfMember();
        view.setLoading(true);
        view.setToolbarTitle(fnfMember.getName() != null ? fnfMember.getName() : "");
        view.setUserName(fnfMember.getName());
        view.setStatusText(fnfMember.getRelationship());
        // Any gender other than "female", null included, gets the male header.
        view.setHeaderImage("female".equalsIgnoreCase(fnfMember.getGender()) ? R.drawable.ehr_header_female : R.drawable.ehr_header_male);
        // An age of 0 or less shows no age text.
        view.setAgeText(fnfMember.getAge() > 0 ? getApplication().getString(R.string.text_ehr_age_years, fnfMember.getAge()) : "");
        // The account's own record is edited in the profile, not here.
        view.setEditButtonVisible(ehrUserId == null);
        // A member without measures gets an empty measure object, so showMeasures and
        // createChartLabels receive a non-null value.
        FNFMeasureDetails measures = details.getMeasureDetails() != null ? details.getMeasureDetails() : new FNFMeasureDetails();
        view.showMeasures(measures);
        view.showChart(createChartLabels(measures));
    }

    /**
     * Builds four rows in a fixed order, weight, pulse, systolic and diastolic, each keyed by its
     * label type. The values are passed as they are, missing ones included.
     */
    private List<LineChartLabels> createChartLabels(FNFMeasureDetails measures) {
        List<LineChartLabels> labels = new ArrayList<>();
        labels.add(new LineChartLabels(LineChartLabelTypes.WEIGHT.getKeyValue(), measures.getWeight()));
        labels.add(new LineChartLabels(LineChartLabelTypes.PULSE.getKeyValue(), measures.getPulse()));
        labels.add(new LineChartLabels(LineChartLabelTypes.BP_SYSTOLIC.getKeyValue(), measures.getBpSystolic()));
        labels.add(new LineChartLabels(LineChartLabelTypes.BP_DIASTOLIC.getKeyValue(), measures.getBpDiastolic()));
        return labels;
    }

    /** Fetches the member's timeline again and shows it under the current filter. */
    public void reloadTimeline() {
        // Without a loaded member there is no id to request. The member is loaded first, and
        // loadMember calls back here once the member is found.
        if (member == null || member.getFnfMember() == null) {
            loadMember();
            return;
        }
        // The flag is cleared before reloading, so the follow-up call from loadMember fetches the
        // timeline instead of loading the member again.
        if (vitalsUpdated) {
            vitalsUpdated = false;
            loadMember();
            return;
        }
        ApiClient.create(HealthRecordApi.class).getTimeline(member.getFnfMember().getId()).enqueue(new Callback<HealthRecordApi.TimelineResponse>() {
            @Override
            public void onResponse(Call<HealthRecordApi.TimelineResponse> call, Response<HealthRecordApi.TimelineResponse> response) {
                // A refused call is treated like an empty timeline, not as an error.
                List<FNFTimeLineResponse> timeline = response.isSuccessful() && response.body() != null ? response.body().getTimeline() : null;
                setTimeline(timeline);
            }

            @Override
            public void onFailure(Call<HealthRecordApi.TimelineResponse> call, Throwable t) {
                // A failed call also clears the timeline, so the page shows no months and the
                // filter has no types.
                setTimeline(null);
            }
        });
    }

    private void setTimeline(List<FNFTimeLineResponse> timeline) {
        allTimeline.clear();
        if (timeline != null) {
            allTimeline.addAll(timeline);
        }
        // The LinkedHashSet drops repeated types while keeping first-seen order, and empty types
        // are left out. Orders typed Lab, Consult, Lab give [Lab, Consult].
        LinkedHashSet<String> types = new LinkedHashSet<>();
        for (FNFTimeLineResponse month : allTimeline) {
            if (month.getOrders() != null) {
                for (FNFTimeLineOrdersDetails order : month.getOrders()) {
                    if (!TextUtils.isEmpty(order.getOrderType())) {
                        types.add(order.getOrderType());
                    }
                }
            }
        }
        orderTypes.clear();
        orderTypes.addAll(types);
        view.setupFilterSpinner(new ArrayList<>(orderTypes));
        // Each new timeline resets the filter to all orders, because the old position may no
        // longer name the same type.
        onFilterSelected(0);
    }

    /** 0 shows every order; n shows the orders of the n-th kind of the filter list. */
    public void onFilterSelected(int position) {
        // Positions out of range become null, which means every order. With types [Lab, Consult],
        // position 2 picks Consult and position 3 shows everything.
        String type = position > 0 && position <= orderTypes.size() ? orderTypes.get(position - 1) : null;
        shownTimeline.clear();
        for (FNFTimeLineResponse month : allTimeline) {
            // Unfiltered months are added as the same objects; filtered months are new objects
            // that hold only the matching orders.
            if (type == null) {
                shownTimeline.add(month);
                continue;
            }
            List<FNFTimeLineOrdersDetails> orders = new ArrayList<>();
            if (month.getOrders() != null) {
                for (FNFTimeLineOrdersDetails order : month.getOrders()) {
                    if (type.equalsIgnoreCase(order.getOrderType())) {
                        orders.add(order);
                    }
                }
            }
            // Months with no matching order are dropped, so a shown position can point to a
            // different month than the same position in allTimeline.
            if (!orders.isEmpty()) {
                shownTimeline.add(new FNFTimeLineResponse(month.getMonth(), orders));
            }
        }
        view.showTimeline(shownTimeline);
    }

    /**
     * The spinner position goes straight to onFilterSelected, which reads 0 as all orders and n as
     * the n-th entry of orderTypes.
     */
    public AdapterView.OnItemSelectedListener createFilterSelectedListener(List<String> items) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                onFilterSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    public TimelineMonthAdapter createTimelineMonthAdapter(List<FNFTimeLineResponse> timelineResponses) {
        return new TimelineMonthAdapter(timelineResponses, new TimelineMonthAdapter.OrderListener() {
            @Override
            public void onOrderClicked(FNFTimeLineOrdersDetails order) {
                view.openOrderDetails(order);
            }

            @Override
            public void onDocumentsClicked(FNFTimeLineOrdersDetails order) {
                // Only records with a non-empty URL are previewed; an order with none opens
                // nothing.
                List<String> urls = new ArrayList<>();
                if (order.getRecords() != null) {
                    for (FNFTimeLineRecordsDetails record : order.getRecords()) {
                        if (!TextUtils.isEmpty(record.getUrl())) {
                            urls.add(record.getUrl());
                        }
                    }
                }
                if (!urls.isEmpty()) {
                    view.showImagePreview(urls);
                }
            }

            @Override
            public void onDownloadClicked(FNFTimeLineOrdersDetails order) {
                // A download is requested only when the order has at least one record.
                if (order.getRecords() != null && !order.getRecords().isEmpty()) {
                    view.downloadRecords(order.getRecords());
                }
            }

            @Override
            public void onConsultAgainClicked(FNFTimeLineOrdersDetails order) {
                view.startConsultation(order);
            }

            @Override
            public void onAssignClicked(FNFTimeLineOrdersDetails order) {
                view.openAssignPrescription(order);
            }
        });
    }

    /** Keeps the month header showing the month of the first visible timeline row. */
    public ViewTreeObserver.OnScrollChangedListener createScrollChangedListener(View monthHeaderView, LinearLayoutManager layoutManager) {
        return () -> {
            int first = layoutManager.findFirstVisibleItemPosition();
            // The header changes only when it is a TextView and the position falls inside
            // shownTimeline; -1, meaning no visible row, leaves it unchanged.
            if (monthHeaderView instanceof TextView && first >= 0 && first < shownTimeline.size()) {
                ((TextView) monthHeaderView).setText(shownTimeline.get(first).getMonth());
            }
        };
    }

    /** "systolic/diastolic mmHg", or "-" while either is missing. */
    public String getBloodPressureText(FNFMeasureDetails details) {
        // Both readings must be above zero. Each is rounded half-even to a whole number, so 120.5
        // and 80.4 give "120/80" followed by the unit string.
        if (isPositive(details.getBpSystolic()) && isPositive(details.getBpDiastolic())) {
            return details.getBpSystolic().setScale(0, RoundingMode.HALF_EVEN) + "/"
                    + details.getBpDiastolic().setScale(0, RoundingMode.HALF_EVEN)
                    + getApplication().getString(R.string.text_ehr_bp_unit);
        }
        return "-";
    }

    /** The last blood sugar taken with its unit, or "-". */
    public String getBloodSugarText(FNFMeasureDetails details) {
        if (isPositive(details.getBloodSugar())) {
            // Rounded half-even to two places before the unit, so 5.125 gives 5.12.
            return details.getBloodSugar().setScale(2, RoundingMode.HALF_EVEN) + getApplication().getString(R.string.text_ehr_sugar_unit);
        }
        return "-";
    }

    private static boolean isPositive(BigDecimal value) {
        // compareTo ignores scale, so 0.00 counts as zero, and null counts as missing.
        return value != null && value.compareTo(BigDecimal.ZERO) > 0;
    }

    public void onEditUserClicked() {
        // Both the edit and the vitals actions need a loaded member; until loadMember succeeds,
        // these clicks do nothing.
        if (member != null) {
            view.openEditUser(member);
        }
    }

    public void onUploadClicked() {
        view.openUploadPrescription();
    }

    public void onUpdateVitalsClicked() {
        if (member != null) {
            view.openUpdateVitals();
        }
    }

    public void uploadImage(Uri uri) {
        upload(uri, false);
    }

    public void uploadDocument(Uri uri) {
        upload(uri, true);
    }

    /** Hands one picked photo or PDF to the upload screen, where it is named and typed before it is sent. */
    private void upload(Uri uri, boolean pdf) {
        if (uri == null) {
            return;
        }
        // The URI is turned into a file path first. A null path, or a failed type or size check,
        // drops the pick without a message from here.
        String path = FileUtils.getPathFromUri(view.getContext(), uri);
        if (path == null || !view.validateFile(path) || !view.validateFileSize(path)) {
            return;
        }
        // The document goes onto the shared UploadedDocuments list, which the upload screen opened
        // next reads. pdf records whether the file came from the PDF picker or is a photo.
        UploadedDocuments.getDocuments().add(new EHRUploadDocumentModel(path, pdf));
        view.openUploadDocument();
    }

    /** Finds the consultation of consultationOrderId in the user's history and opens its chat. */
    private void loadConsultation() {
        // Needs a stored order id and a loaded member; otherwise nothing happens and no progress
        // is shown.
        if (TextUtils.isEmpty(consultationOrderId) || member == null || member.getFnfMember() == null) {
            return;
        }
        view.showProgress();
        // The consultation API is built from its own base-URL key, and the history is requested by
        // the loaded member's id.
        ApiClient.createFor("Consultation_base_url", ConsultationApi.class).getHistory(member.getFnfMember().getId(), 1).enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                view.hideProgress();
                HistoryResponse body = response.isSuccessful() ? response.body() : null;
                if (body == null || body.getResult() == null) {
                    view.showSnackbar(getApplication().getString(R.string.text_ehr_consultation_not_found));
                    return;
                }
                List<ConsultationHistory> result = body.getResult();
                // The matching consultation is moved, not copied, to index 0 of the response's own
                // list, and the whole response is handed on. A match at index 2 of [a, b, c] gives
                // [c, a, b].
                for (int i = 0; i < result.size(); i++) {
                    if (consultationOrderId.equals(result.get(i).getConsultationId())) {
                        // The screen opens the chat of the first entry.
                        result.add(0, result.remove(i));
                        view.openChatWithConsultation(body);
                        return;
                    }
                }
                // No match, an empty body and a missing result all end in the same not-found
                // message.
                view.showSnackbar(getApplication().getString(R.string.text_ehr_consultation_not_found));
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                view.hideProgress();
                view.showSnackbar(getApplication().getString(R.string.text_ehr_consultation_not_found));
            }
        });
    }

    /** Downloads one record's file into the app's downloads folder, with the user's headers. */
    public static class DownloadRecordTask extends AsyncTask<Void, Void, File> {
        private final FNFTimeLineRecordsDetails details;
        private final String url;
        private final Context context;

        /**
         * Only the application context is kept, so the running task holds no reference to an
         * activity.
         */
        public DownloadRecordTask(FNFTimeLineRecordsDetails details, String url, Context context) {
            this.details = details;
            this.url = url;
            this.context = context.getApplicationContext();
        }

        @Override
        protected File doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Each saved request header is copied onto the connection, so the file request
                // carries the same headers as the API calls.
                for (Map.Entry<String, String> header : AppPreferences.getInstance(context).getRequestHeader().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Any status other than 200 returns null, which onPostExecute reports as a failed
                // download.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // Each of a record's files under its own name ("/", as in a date, made "-"), with its type's extension.
                String extension = connection.getContentType() == null ? null
                        : MimeTypeMap.getSingleton().getExtensionFromMimeType(connection.getContentType().replaceAll(";.*", "").trim());
                // A name "Report 01/02", an id of 77 and the content type "application/pdf;
                // charset=UTF-8" give "Report 01-02_77.pdf". Without a name, the file name is the
                // id plus the extension.
                String name = (!TextUtils.isEmpty(details.getName()) ? details.getName().replace('/', '-') + "_" : "") + details.getFileSafeFileId()
                        + (extension != null ? "." + extension : "");
                // The file goes into the app-specific external downloads directory, and
                // FileOutputStream overwrites any file with the same name.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
                // try-with-resources closes both streams even when the copy throws. The exception
                // then reaches the catch below, and the task returns null.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    FileUtils.copy(in, out);
                }
                return file;
            } catch (Exception e) {
                return null;
            } finally {
                // The connection is released on every path, including the early return for a
                // non-200 status.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the main thread after doInBackground. A saved file is reported with its
            // name; null is reported as a failed download.
            android.widget.Toast.makeText(context, file != null
                    ? context.getString(R.string.text_ehr_downloaded, file.getName())
                    : context.getString(R.string.text_ehr_download_failed), android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
