package viewmodel;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.fragment.UploadProfileFragment;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.CustomSpinnerModel;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import utils.AppPreferences;
import utils.DateUtils;

/**
 * The first step of adding or editing a family member: name, contact, age or date of birth,
 * gender, relation, photo and measures. The checked details go on to the second step, which saves.
 */
public class EHRAddOrUpdateUserViewModel extends AndroidViewModel {

    /** The form's fields, for their error messages. */
    public enum FieldType {
        NAME, CONTACT, EMAIL, AGE, DOB, GENDER, RELATION, HEIGHT, WEIGHT, SYSTOLIC, DIASTOLIC, TEMPERATURE, PULSERATE
    }

    /** The screen's side. The photo sheet's two choices land on the camera and the gallery. */
    public interface Callback extends UploadProfileFragment.UploadProfileListener {
        void showError(Throwable error);

        void showSnackbar(String message);

        void setSpinnerData(List<String> genderList, List<CustomSpinnerModel> relativeList);

        void setEmailRequired(boolean isMandatory);

        void showLoader(boolean show);

        void showContentLayout(boolean show);

        /** Whether the network can be used. */
        boolean checkPermission();

        void showUploadProgress();

        void hideUploadProgress();

        void showUploadFragment();

        int getRelativePosition();

        int getGenderPosition();

        /** The typed age, -1 when empty. */
        int getAge2();

        void showFieldError(FieldType fieldType, String error);

        String getNameText();

        String getMobileText();

        String getDateOfBirthText();

        String getEmailText();

        void onCameraClick();

        void onGalleryClick();

        void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar);

        void navigateBack();

        void setDateOfBirth(String formattedDate);

        boolean isEmailValid();

        boolean hasInvalidDecimalInput();

        FNFMemberAndMeasureDetails fillMeasureDetails(FNFMemberAndMeasureDetails listDetails);

        void navigateToPart2(FNFMemberAndMeasureDetails memberAndMeasureDetails, FNFMembersDetails fnfMembersDetails);

        void showMeasureErrors(Map<String, String> errors);

        void setUpdateMode(boolean isUpdate);

        void showMemberDetails(FNFMembersDetails fnfMembersDetails);

        /** The permission note's action: the app's settings. */
        void onPositiveButtonClick();

        @Override
        default void onProfileUploadDone() {
            onCameraClick();
        }

        @Override
        default void onProfileUploadRetry() {
            onGalleryClick();
        }
    }

    /** What the form shows that the view model sets: the age worked out from a date of birth. */
    public static class ViewState {
        public final ObservableField<String> age = new ObservableField<>("");
    }

    /** Email must be given (the member is added for a diagnostic booking); the relation is "others". */
    public boolean emailRequired;
    /** The camera's photo, kept across the camera's round trip. */
    public Uri imageUri;
    public boolean isAddNewUser;
    /** The picked (or stored) date of birth. */
    public Calendar dobCalendar;

    private final ViewState viewState = new ViewState();
    private Callback callback;
    private FNFMembersDetails membersDetails;
    private Uri userProfile;
    private List<String> genders;
    private List<String> relations;

    public EHRAddOrUpdateUserViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Intent intent, Callback callback, AppPreferences preferences) {
        this.callback = callback;
        Application app = getApplication();
        genders = Arrays.asList(app.getString(R.string.text_select_gender), app.getString(R.string.text_gender_male),
                app.getString(R.string.text_gender_female), app.getString(R.string.text_gender_other));
        relations = Arrays.asList(app.getResources().getStringArray(R.array.ehr_relations));
        callback.showLoader(false);
        callback.showContentLayout(true);
        String details = intent.getStringExtra("EHR_USER_DETAILS");
        membersDetails = !TextUtils.isEmpty(details) ? new Gson().fromJson(details, FNFMembersDetails.class) : null;
        callback.setUpdateMode(membersDetails != null && !intent.getBooleanExtra("EHR_IS_ADD_NEW_USER", true));
        callback.setEmailRequired(intent.getBooleanExtra("IS_FROM_DIAGNOSTIC", false));
        if (membersDetails != null && membersDetails.getFnfMember() != null) {
            String dob = membersDetails.getFnfMember().getDateOfBirth();
            if (!TextUtils.isEmpty(dob)) {
                dobCalendar = DateUtils.getInstance().parse(dob);
            }
            callback.showMemberDetails(membersDetails);
        }
        List<CustomSpinnerModel> relativeList = new ArrayList<>();
        for (String relation : relations) {
            relativeList.add(new CustomSpinnerModel(relation, relation));
        }
        callback.setSpinnerData(genders, relativeList);
    }

    public ViewState getViewState() {
        return viewState;
    }

    /** The member's gender as its place in the gender list (0, the prompt, when unknown). */
    public int getGenderIndex(FNFMembersDetails details) {
        String gender = details.getFnfMember() != null ? details.getFnfMember().getGender() : null;
        for (int i = 1; i < genders.size(); i++) {
            if (genders.get(i).equalsIgnoreCase(gender)) {
                return i;
            }
        }
        return 0;
    }

    public void setAge(String age) {
        viewState.age.set(age);
    }

    public void setImageUri(Uri uri) {
        userProfile = uri;
    }

    /** The cropped photo picked for the member, or null. */
    public Uri getUserProfile() {
        return userProfile;
    }

    public void onProfileImageClick() {
        callback.showUploadFragment();
    }

    /** Picks the date of birth; the age follows from it. */
    public void onDateOfBirthClick() {
        Calendar start = dobCalendar != null ? dobCalendar : Calendar.getInstance();
        callback.showDatePicker((picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            dobCalendar = picked;
            String date = DateUtils.getInstance().formatDate(year, month, day);
            callback.setDateOfBirth(DateUtils.getInstance().formatDisplay(date, year, month, day));
            setAge(String.valueOf(ageOn(picked, Calendar.getInstance())));
        }, start);
    }

    /** Whole years from the birth day to the given day. */
    static int ageOn(Calendar birth, Calendar today) {
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Checks the form; a valid one goes on to the second step with the member and its measures. */
    public void onSaveClick() {
        Application app = getApplication();
        boolean valid = true;
        if (TextUtils.isEmpty(callback.getNameText().trim())) {
            callback.showFieldError(FieldType.NAME, app.getString(R.string.text_ehr_enter_name));
            valid = false;
        }
        String mobile = callback.getMobileText().trim();
        if (!mobile.isEmpty() && !mobile.matches("\\d{10}")) {
            callback.showFieldError(FieldType.CONTACT, app.getString(R.string.text_ehr_invalid_mobile));
            valid = false;
        }
        String email = callback.getEmailText().trim();
        if (emailRequired && email.isEmpty()) {
            callback.showFieldError(FieldType.EMAIL, app.getString(R.string.text_ehr_enter_email));
            valid = false;
        } else if (!email.isEmpty() && !callback.isEmailValid()) {
            valid = false;
        }
        int age = callback.getAge2();
        if (age == -1 && TextUtils.isEmpty(callback.getDateOfBirthText())) {
            callback.showFieldError(FieldType.AGE, app.getString(R.string.text_ehr_enter_age));
            valid = false;
        } else if (age > 120) {
            callback.showFieldError(FieldType.AGE, app.getString(R.string.text_ehr_invalid_age));
            valid = false;
        }
        if (callback.getGenderPosition() <= 0) {
            callback.showFieldError(FieldType.GENDER, app.getString(R.string.text_ehr_select_gender));
            valid = false;
        }
        if (callback.getRelativePosition() <= 0) {
            callback.showFieldError(FieldType.RELATION, app.getString(R.string.text_ehr_select_relation));
            valid = false;
        }
        if (!valid || callback.hasInvalidDecimalInput()) {
            return;
        }
        if (!callback.checkPermission()) {
            callback.showSnackbar(app.getString(R.string.text_no_internet));
            return;
        }
        FNFMemberAndMeasureDetails details = new FNFMemberAndMeasureDetails();
        if (membersDetails != null && membersDetails.getFnfMember() != null && membersDetails.getFnfMember().getId() > 0) {
            details.setMemberId(membersDetails.getFnfMember().getId());
        }
        details.setName(callback.getNameText().trim());
        details.setMobileNo(mobile);
        details.setEmail(email);
        details.setGender(genders.get(callback.getGenderPosition()));
        // The relation list on screen starts with its prompt.
        details.setRelationship(relations.get(callback.getRelativePosition() - 1));
        if (dobCalendar != null && !TextUtils.isEmpty(callback.getDateOfBirthText())) {
            details.setDateOfBirth(DateUtils.getInstance().formatDate(dobCalendar.get(Calendar.YEAR),
                    dobCalendar.get(Calendar.MONTH), dobCalendar.get(Calendar.DAY_OF_MONTH)));
        }
        if (age >= 0) {
            details.setAge(String.valueOf(age));
        }
        callback.navigateToPart2(callback.fillMeasureDetails(details), membersDetails);
    }
}
