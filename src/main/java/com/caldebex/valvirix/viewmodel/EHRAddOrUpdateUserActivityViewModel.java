/*
 * Drives the screen that adds or edits a family member's record. init must run first: it stores
 * the launch intent, the EHRUserCallback and the preferences, loads gender and relation options,
 * sets the mode and prefills any member passed in. Only then does it parse the saved configuration
 * that the vital-range getters read. Field values are read back through the callback;
 * onSaveClicked validates them, disables saving via isSaveUserEnabled, and then either hands the
 * details to the screen or sends them through ApiManager as request 99995. Replies come back
 * through onApiSuccess and onApiError, routed by request id.
 */
package com.caldebex.valvirix.viewmodel;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import utils.AppCache;
import utils.AppPreferences;
import utils.DateUtils;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.CustomSpinnerModel;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import api.ApiManager;

import base.FontUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import je.UserAgeObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import common.BaseViewModel;

public class EHRAddOrUpdateUserActivityViewModel extends BaseViewModel {

    /**
     * Names the input that showFieldError should mark; validateInputs uses NAME, CONTACT, GENDER,
     * RELATION and DOB.
     */
    public enum textFields {
        DOB,
        NAME,
        EMAIL,
        CONTACT,
        GENDER,
        AGE,
        RELATION,
        HEIGHT,
        WEIGHT,
        SYSTOLIC,
        PULSERATE,
        TEMPERATURE,
        DIASTOLIC
    }

    ;
    private AppPreferences basePreference;
    public List<String> genderOptions;
    public List<CustomSpinnerModel> relationOptions;

    /**
     * onSaveClicked reads both flags. Only isAddMode is assigned in this class (in
     * initFromIntent), so edit mode depends on the screen setting isEditMode.
     */
    public boolean isAddMode = false, isEditMode = false;
    /** Set by the screen (setEmailRequired); it then locks the relation to "others". */
    public boolean emailRequired;
    private Intent intent;
    private EHRUserCallback callback;
    private UserAgeObservable mEHRUserAgeObservable;
    private Uri mProfile;
    /**
     * Holds the date of birth to save. init creates it with the current time, add-mode init may
     * replace it with the parsed member DOB, and the date listener resets it to midnight of the
     * picked day.
     */
    public Calendar calendar;
    private FNFMembersDetails fnfMembersDetails;
    private ConfigurationResponse configurationResponse;
    /**
     * Id of the last failed request, replayed by onRequestStart. It stays 0 until an error
     * arrives, and only 99995 makes checkNetworkAndSave send anything.
     */
    private int failedAPICallId = 0;
    public Uri imageUri = null;
    /**
     * Private mutable source behind the read-only isSaveUserEnabled, so only this class changes
     * the save button state.
     */
    private MutableLiveData<Boolean> _isSaveUserEnabled = new MutableLiveData<>();
    public LiveData<Boolean> isSaveUserEnabled = _isSaveUserEnabled;

    private final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Time fields are zeroed so the stored DOB is midnight of the picked day. For example,
            // picking 5 March 1990 (monthOfYear 2) is formatted by buildUserDetails as 1990-03-05
            // 00:00:00.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            String selectedDate = DateUtils.getInstance().formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String selDateToDIsplay = DateUtils.getInstance().formatDisplay(selectedDate, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The display text goes to the screen through showSaveResult, while the formatDate
            // value feeds the age observable through updateAge.
            callback.showSaveResult(selDateToDIsplay);
            updateAge(selectedDate);
        }
    };

    public EHRAddOrUpdateUserActivityViewModel(Application application) {
        super(application);
    }

    private String formatLabel(String value) {
        // Every underscore is replaced, so an entry "A_B_C" becomes "A B C". Values without
        // underscores come back unchanged.
        if (value.contains("_")) {
            return value.replace("_", " ");
        }
        return value;
    }

    private void loadSpinnerOptions() {
        // Cached genders are used when the list is non-empty; otherwise the text_gender_type
        // resource entries are used as they are.
        List<String> apiGenders = AppCache.getInstance().getGenderList();
        genderOptions = apiGenders != null && !apiGenders.isEmpty()
                ? apiGenders
                : Arrays.asList(getApplication().getResources().getStringArray(R.array.text_gender_type));

        relationOptions = new ArrayList<>();
        if (AppCache.getInstance().getRelationList() != null && !AppCache.getInstance().getRelationList().isEmpty()) {
            // Each entry of each cached map becomes one option built from its key and value, so a
            // map with two entries adds two options, in the map's iteration order.
            for (Map<String, String> relationMap : AppCache.getInstance().getRelationList()) {
                for (Map.Entry<String, String> relation : relationMap.entrySet()) {
                    relationOptions.add(new CustomSpinnerModel(relation.getKey(), relation.getValue()));
                }
            }
        } else {
            // Fallback options pair the raw resource string with its underscore-free label, for
            // example "A_B" with "A B".
            List<String> fallbackRelations = Arrays.asList(getApplication().getResources().getStringArray(R.array.text_relation_type));
            for (String relation : fallbackRelations) {
                relationOptions.add(new CustomSpinnerModel(relation, formatLabel(relation)));
            }
        }
    }

    private void initFromIntent() {
        loadSpinnerOptions();
        // Set unless the intent asks for a new user
        isAddMode = !(null != intent && intent.getBooleanExtra("EHR_IS_ADD_NEW_USER", true));
        callback.setAddMode(isAddMode);
        if (isAddMode) {
            _isSaveUserEnabled.setValue(Boolean.TRUE);
            // Details come from the JSON in EHR_USER_DETAILS when that extra is present and
            // non-empty; otherwise an empty FNFMembersDetails is used. Either way,
            // fnfMembersDetails is non-null after add-mode init.
            fnfMembersDetails = (null != intent && intent.hasExtra("EHR_USER_DETAILS") && !TextUtils.isEmpty(intent.getStringExtra("EHR_USER_DETAILS"))) ?
                    new Gson().fromJson(intent.getStringExtra("EHR_USER_DETAILS"), FNFMembersDetails.class)
                    : new FNFMembersDetails();
            if (null != fnfMembersDetails.getFnfMember() && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getDateOfBirth())) {
                // This replaces the calendar created in init, so the picker opens on the stored
                // DOB, and buildUserDetails saves it unless the user picks another date.
                calendar = DateUtils.getInstance().parse(fnfMembersDetails.getFnfMember().getDateOfBirth());
            }
            callback.showExistingUser(fnfMembersDetails);
        }
        // After showExistingUser: the screen selects the member's gender and relation when it
        // builds the spinners.
        callback.setSpinnerOptions(genderOptions, relationOptions);
    }

    /**
     * Shared null guard for the range getters. configurationResponse is set only at the end of
     * init, so until then every getter returns an empty string.
     */
    private boolean hasVitalConfigs() {
        return null != configurationResponse &&
                null != configurationResponse.getResult() &&
                null != configurationResponse.getResult().getEhrVitalConfigs();
    }

    public String getHeightRange() {
        // Both bounds must be present: a min of 100 and a max of 250 yield "(100-250 cms)", while
        // a missing bound yields "". The other range getters follow the same pattern with their
        // own units.
        return hasVitalConfigs() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getHeightMax() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getHeightMin() ?
                "(" + configurationResponse.getResult().getEhrVitalConfigs().getHeightMin() + "-" +
                        configurationResponse.getResult().getEhrVitalConfigs().getHeightMax() + " cms)"
                : "";
    }

    public String getWeightRange() {
        return hasVitalConfigs() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getWeightMin() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getWeightMax() ?
                "(" + configurationResponse.getResult().getEhrVitalConfigs().getWeightMin() + "-" +
                        configurationResponse.getResult().getEhrVitalConfigs().getWeightMax() + " Kgs)"
                : "";
    }

    public String getBpSystolicRange() {
        return hasVitalConfigs() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getBpSysMin() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getBpSysMax() ?
                "(" + configurationResponse.getResult().getEhrVitalConfigs().getBpSysMin() + "-" +
                        configurationResponse.getResult().getEhrVitalConfigs().getBpSysMax() + " mmHg)"
                : "";
    }

    public String getBpDiastolicRange() {
        return hasVitalConfigs() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getBpDiasMin() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getBpDiasMax() ?
                "(" + configurationResponse.getResult().getEhrVitalConfigs().getBpDiasMin() + "-" +
                        configurationResponse.getResult().getEhrVitalConfigs().getBpDiasMax() + " mmHg)"
                : "";
    }

    public String getPulseRange() {
        // The upper bound is read from getPulseMaz.
        return hasVitalConfigs() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getPulseMin() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getPulseMaz() ?
                "(" + configurationResponse.getResult().getEhrVitalConfigs().getPulseMin() + "-" +
                        configurationResponse.getResult().getEhrVitalConfigs().getPulseMaz() + " beats per minute )"
                : "";
    }

    public String getTemperatureRange() {
        return hasVitalConfigs() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getTempMin() &&
                null != configurationResponse.getResult().getEhrVitalConfigs().getTempMax() ?
                "(" + configurationResponse.getResult().getEhrVitalConfigs().getTempMin() + "-" +
                        configurationResponse.getResult().getEhrVitalConfigs().getTempMax() + " F)"
                : "";
    }

    private boolean validateInputs() {
        // Checks run in a fixed order and stop at the first failure, so only one field error shows
        // at a time. A trimmed name of two characters or fewer, such as "Al", fails.
        if (callback.getName().trim().length() <= 2) {
            callback.showFieldError(textFields.NAME, "Name should be more than 2 letter");
            return false;
        } else if (callback.getMobileNumber().trim().length() != 10) {
            callback.showFieldError(textFields.CONTACT, "Please enter valid contact");
            return false;
        } else if (callback.getSelectedGenderPosition() <= 0) {
            callback.showFieldError(textFields.GENDER, "Please select Gender");
            return false;
        } else if (callback.getSelectedRelationPosition() <= 0) {
            callback.showFieldError(textFields.RELATION, "Please select relationship");
            return false;
        } else if (callback.getAge() < 0 || callback.getAge() > 120) {
            callback.showFieldError(textFields.DOB, "Please enter valid DOB");
            return false;
        }

        return true;
    }

    /**
     * Returns 0, the position validation treats as unselected, when the member has no gender or it
     * matches no option ignoring case.
     */
    public int getGenderIndex(FNFMembersDetails fnfMembersDetails) {
        if (null != fnfMembersDetails.getFnfMember() &&
                !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getGender())) {
            for (String gender : genderOptions) {
                if (gender.equalsIgnoreCase(fnfMembersDetails.getFnfMember().getGender())) {
                    // The index returned is that of the matched option itself.
                    return genderOptions.indexOf(gender);
                }
            }
        }
        return 0;
    }

    /**
     * Matches the stored relationship against option names ignoring case, whereas buildUserDetails
     * saves the option's item id. Returns 0 when nothing matches.
     */
    public int getRelationshipIndex(FNFMembersDetails fnfMembersDetails) {
        if (null != fnfMembersDetails.getFnfMember() &&
                !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getRelationship())) {
            for (int i = 0; i < relationOptions.size(); i++) {
                if (fnfMembersDetails.getFnfMember().getRelationship().equalsIgnoreCase(relationOptions.get(i).getItemName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private FNFMemberAndMeasureDetails buildUserDetails() {
        FNFMemberAndMeasureDetails fnfMemberAndMeasureDetails = new FNFMemberAndMeasureDetails();
        fnfMemberAndMeasureDetails.setName(callback.getName());
        // Selected positions index straight into genderOptions and relationOptions, so the
        // spinners must be built from the same lists passed through setSpinnerOptions.
        fnfMemberAndMeasureDetails.setGender(genderOptions.get(callback.getSelectedGenderPosition()));
        fnfMemberAndMeasureDetails.setRelationship(relationOptions.get(callback.getSelectedRelationPosition()).getItemId());
        // DOB is written only when the DOB field has text, and its value is taken from calendar
        // rather than from that text.
        if (!TextUtils.isEmpty(callback.getDateOfBirthText())) {
            fnfMemberAndMeasureDetails.setDateOfBirth(
                    DateUtils.getInstance().format(calendar, "yyyy-MM-dd HH:mm:ss")
            );
        }
        fnfMemberAndMeasureDetails.setMobileNo(callback.getMobileNumber());
        fnfMemberAndMeasureDetails.setAge(String.valueOf(callback.getAge()));
        // The object returned by fillMeasureDetails, after the screen adds its measure values, is
        // what gets submitted.
        return callback.fillMeasureDetails(fnfMemberAndMeasureDetails);
    }

    public void init(Intent launchIntent, EHRUserCallback userCallback, AppPreferences preference) {
        intent = launchIntent;
        callback = userCallback;
        basePreference = preference;
        // calendar and the age observable must exist before initFromIntent, which may replace
        // calendar with the member's DOB and calls back into the screen.
        calendar = Calendar.getInstance();
        mEHRUserAgeObservable = new UserAgeObservable();
        initFromIntent();
        // Parsed after initFromIntent, so range getters called from those callbacks see no
        // configuration yet.
        configurationResponse = new Gson().fromJson(basePreference.getConfigurationJson(), ConfigurationResponse.class);
    }

    public void showDatePicker() {
        callback.openDatePicker(date, calendar);
    }

    /** The photo's sheet: camera or gallery. */
    public void onProfileImageClick() {
        callback.showUploadFragment();
    }

    public interface EHRUserCallback {
        void setAddMode(boolean isAddMode);

        void showExistingUser(FNFMembersDetails fnfMembersDetails);

        FNFMemberAndMeasureDetails fillMeasureDetails(FNFMemberAndMeasureDetails details);

        void openDatePicker(DatePickerDialog.OnDateSetListener dateSetListener, Calendar calendar);

        void onCancel();

        void showErrorText(String error);

        void onSaveCompleted();

        void submitUserDetails(FNFMemberAndMeasureDetails fnfMemberAndMeasureDetails, FNFMembersDetails existingMemberDetails);

        void showProgress();

        void hideProgress();

        void showSaveResult(String saveResult);

        void showAdditionalInfo(Map<String, String> stringStringMap);

        boolean isSaveBlocked();

        void showFieldError(textFields field, String errorMessage);

        void showNetworkState(boolean networkState);

        void setSpinnerOptions(List<String> genderList, List<CustomSpinnerModel> relationList);

        boolean isNetworkAvailable();

        void showApiError(boolean show);

        String getName();

        String getMobileNumber();

        int getSelectedGenderPosition();

        int getSelectedRelationPosition();

        String getDateOfBirthText();

        int getAge();

        void setEmailRequired(boolean isMandatory);

        String getEmailText();

        boolean isEmailValid();

        void showUploadFragment();
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        // Clears the API error view and replays the last failed request id. With no earlier
        // failure the id is 0, so network state is checked but no request is sent.
        callback.showApiError(false);
        checkNetworkAndSave(failedAPICallId);
    }

    @Override
    public void onApiError(int id, String message) {
        super.onApiError(id, message);
        // Stored so onRequestStart can retry it. For 99995, handleSaveResponse(null) shows an
        // empty error text; for 100003 the save is treated as complete anyway.
        failedAPICallId = id;
        switch (id) {
            case 99995:
                callback.showApiError(true);
                handleSaveResponse(null);
                break;
            case 100003:
                callback.onSaveCompleted();
                break;
        }
    }

    @Override
    public void onApiSuccess(String response, int id) {
        super.onApiSuccess(response, id);
        // Only 99995 replies are parsed; a 100003 reply completes the save without its body being
        // read.
        switch (id) {
            case 99995:
                handleSaveResponse(response);
                break;
            case 100003:
                callback.onSaveCompleted();
                break;
        }
    }

    private void checkNetworkAndSave(int ADD_NEW_FNF) {
        // Network state is shown on every attempt. When offline, saving is re-enabled so the user
        // can press save again after onSaveClicked disabled it.
        boolean networkAvailable = callback.isNetworkAvailable();
        callback.showNetworkState(networkAvailable);
        if (networkAvailable) {
            callback.showProgress();
            switch (ADD_NEW_FNF) {
                case 99995:
                    // Rebuilds the details from the current field values and tags the call with
                    // the same id, so the reply reaches the 99995 branches.
                    ApiManager.Companion.getInstance().addFamilyMember(this, false, false, buildUserDetails(), basePreference.getAccessToken(), ADD_NEW_FNF);
                    break;
            }
        } else {
            _isSaveUserEnabled.setValue(Boolean.TRUE);
        }
    }

    private void handleSaveResponse(String response) {
        // Progress is hidden first on every path, including the empty-response path.
        callback.hideProgress();
        if (!TextUtils.isEmpty(response)) {
            MStarBasicResponseTemplateModel model = new Gson().fromJson(response, MStarBasicResponseTemplateModel.class);
            // On success, saving stays disabled. With a profile image, the member id from the
            // result is used to upload it; otherwise the save completes at once.
            if (null != model && "Success".equalsIgnoreCase(model.getStatus())) {
                if (mProfile != null) {
                    ApiManager.Companion.getInstance().uploadMemberImage(this, basePreference.getAccessToken(), model.getResult().getFnfMemberId(), buildProfileImageBody(mProfile));
                } else {
                    callback.onSaveCompleted();
                }
            } else if (null != model && "fail".equalsIgnoreCase(model.getStatus()) && null != model.getReason()) {
                _isSaveUserEnabled.setValue(Boolean.TRUE);
                if (null != model.getReason().getAdditional_info()) {
                    callback.showAdditionalInfo(model.getReason().getAdditional_info());
                } else {
                    callback.showErrorText(!TextUtils.isEmpty(model.getReason().getReason_eng()) ?
                            model.getReason().getReason_eng() : "");
                }
            }
        } else {
            callback.showErrorText("");
        }
    }

    private MultipartBody buildProfileImageBody(Uri uri) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // Reads the file at the Uri's path; if no file exists there, the form is built with no
        // parts.
        File file = new File(uri.getPath());
        if (file.exists()) {
            multipartBodyBuilder.addFormDataPart("image01", file.getName(), RequestBody.create(MultipartBody.FORM, file));
        }
        return multipartBodyBuilder.build();
    }

    public UserAgeObservable getUserAgeObservable() {
        return mEHRUserAgeObservable;
    }

    public void updateAge(String dob) {
        // Receives the formatDate output from the date listener; the screen reads the resulting
        // age through getUserAgeObservable.
        mEHRUserAgeObservable.setDateOfBirth(dob);
    }

    public void setProfileImageUri(Uri uri) {
        // A non-null Uri here makes handleSaveResponse upload the image after a successful save
        // instead of finishing immediately.
        mProfile = uri;
    }

    public Uri getProfileImageUri() {
        return mProfile;
    }

    public void onSaveClicked() {
        if (validateInputs()) {
            // In edit mode, saving stays disabled until a reply or the offline check re-enables
            // it. In add mode it is re-enabled at once, because the screen takes over through
            // submitUserDetails. If isSaveBlocked returns true, the button stays disabled.
            _isSaveUserEnabled.setValue(Boolean.FALSE);
            if (isEditMode) {
                if (!callback.isSaveBlocked()) {
                    checkNetworkAndSave(99995);
                }
            } else if (isAddMode) {
                if (!callback.isSaveBlocked()) {
                    _isSaveUserEnabled.setValue(Boolean.TRUE);
                    callback.submitUserDetails(buildUserDetails(), fnfMembersDetails != null ? fnfMembersDetails : new FNFMembersDetails());
                }
            }
        }
    }

    public void onCloseClicked() {
        callback.onCancel();
    }
}
