/*
 * Holds the views of the member form and connects them to two sources: a view model that receives
 * save, profile picture, date of birth and error-layout taps, and a separate age state whose
 * changes are pushed into the age field. Every view is looked up once in the constructor and the
 * fields never change afterwards. setViewModel installs the click listeners, and setViewState
 * subscribes to the age, dropping the subscription to any earlier state. Either setter can be
 * called again, and each call replaces what the previous call installed.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoEditText;

import com.caldebex.valvirix.viewmodel.EHRAddOrUpdateUserActivityViewModel;

import je.UserAgeObservable;

/** Binding of layout/activity_ehr_add_or_update_user, written by hand: the member's form. */
public class ActivityEhrAddOrUpdateUserBinding extends LayoutBinding {

    /** The toolbar part of the layout. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView titleView;
        public final ProgressBar progressBar;

        /**
         * Searches the whole activity root, not a toolbar sub-view, so each id resolves to the
         * first matching view anywhere in the layout.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            titleView = root.findViewById(R.id.titleView);
            progressBar = root.findViewById(R.id.progressBar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View rootView;
    public final View contentLayout;
    public final View loaderView;
    public final View errorLayout;
    public final View addUserLayout;
    public final ImageView profileImageView;
    public final TextView emailRequiredText;
    public final Button saveButton;
    public final AppCompatSpinner genderSpinner;
    public final AppCompatSpinner relativeSpinner;
    public final LatoEditText nameEditText;
    public final LatoEditText mobileEditText;
    public final LatoEditText emailEditText;
    public final LatoEditText ageEditText;
    public final LatoEditText dobEditText;
    public final LatoEditText heightEditText;
    public final LatoEditText weightEditText;
    public final LatoEditText systolicEditText;
    public final LatoEditText diastolicEditText;
    public final LatoEditText temperatureEditText;
    public final LatoEditText pulseEditText;
    public final TextInputLayout contactLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout ageLayout;
    public final TextInputLayout dobLayout;
    public final TextInputLayout genderLayout;
    public final TextInputLayout relativeLayout;
    public final TextInputLayout heightLayout;
    public final TextInputLayout weightLayout;
    public final TextInputLayout systolicLayout;
    public final TextInputLayout diastolicLayout;
    public final TextInputLayout temperatureLayout;
    public final TextInputLayout pulseLayout;
    private EHRAddOrUpdateUserActivityViewModel viewModel;
    private UserAgeObservable viewState;
    /**
     * One shared callback instance, so setViewState can remove exactly the callback it added. It
     * ignores which property changed and rereads the age through showAge.
     */
    private final Observable.OnPropertyChangedCallback ageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showAge();
        }
    };

    /**
     * Resolves every view once by id. findViewById is generic, so a view of another class under an
     * id throws ClassCastException here, and an id absent from the layout leaves that field null.
     */
    public ActivityEhrAddOrUpdateUserBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        rootView = root.findViewById(R.id.rootView);
        contentLayout = root.findViewById(R.id.contentLayout);
        loaderView = root.findViewById(R.id.loaderView);
        errorLayout = root.findViewById(R.id.errorLayout);
        addUserLayout = root.findViewById(R.id.addUserLayout);
        profileImageView = root.findViewById(R.id.profileImageView);
        emailRequiredText = root.findViewById(R.id.emailRequiredText);
        saveButton = root.findViewById(R.id.saveButton);
        genderSpinner = root.findViewById(R.id.genderSpinner);
        relativeSpinner = root.findViewById(R.id.relativeSpinner);
        nameEditText = root.findViewById(R.id.nameEditText);
        mobileEditText = root.findViewById(R.id.mobileEditText);
        emailEditText = root.findViewById(R.id.emailEditText);
        ageEditText = root.findViewById(R.id.ageEditText);
        dobEditText = root.findViewById(R.id.dobEditText);
        heightEditText = root.findViewById(R.id.heightEditText);
        weightEditText = root.findViewById(R.id.weightEditText);
        systolicEditText = root.findViewById(R.id.systolicEditText);
        diastolicEditText = root.findViewById(R.id.diastolicEditText);
        temperatureEditText = root.findViewById(R.id.temperatureEditText);
        pulseEditText = root.findViewById(R.id.pulseEditText);
        contactLayout = root.findViewById(R.id.contactLayout);
        emailLayout = root.findViewById(R.id.emailLayout);
        ageLayout = root.findViewById(R.id.ageLayout);
        dobLayout = root.findViewById(R.id.dobLayout);
        genderLayout = root.findViewById(R.id.genderLayout);
        relativeLayout = root.findViewById(R.id.relativeLayout);
        heightLayout = root.findViewById(R.id.heightLayout);
        weightLayout = root.findViewById(R.id.weightLayout);
        systolicLayout = root.findViewById(R.id.systolicLayout);
        diastolicLayout = root.findViewById(R.id.diastolicLayout);
        temperatureLayout = root.findViewById(R.id.temperatureLayout);
        pulseLayout = root.findViewById(R.id.pulseLayout);
    }

    /**
     * Each lambda captures the argument, and a view holds only one click listener, so a later call
     * moves all four taps to the new view model. A null argument is stored, and the failure only
     * shows when a wired view is tapped.
     */
    public void setViewModel(EHRAddOrUpdateUserActivityViewModel viewModel) {
        this.viewModel = viewModel;
        saveButton.setOnClickListener(v -> viewModel.onSaveClicked());
        profileImageView.setOnClickListener(v -> viewModel.onProfileImageClick());
        dobEditText.setOnClickListener(v -> viewModel.showDatePicker());
        errorLayout.setOnClickListener(v -> viewModel.onRequestStart());
    }

    public EHRAddOrUpdateUserActivityViewModel getViewModel() {
        return viewModel;
    }

    /** The age field follows the view model's age. */
    public void setViewState(UserAgeObservable viewState) {
        // Unsubscribes from the previous state first. Without this step the old age would keep
        // writing into this field after the state is replaced.
        if (this.viewState != null) {
            this.viewState.age.removeOnPropertyChangedCallback(ageCallback);
        }
        this.viewState = viewState;
        // The argument must be non-null: the field has already been replaced when this line
        // dereferences it.
        viewState.age.addOnPropertyChangedCallback(ageCallback);
        // Shows the current age at once instead of waiting for the next change.
        showAge();
    }

    /**
     * Reads through the field rather than the callback's sender, so it always shows the state that
     * was set most recently.
     */
    private void showAge() {
        String age = viewState.age.get();
        // A null or empty age leaves the field untouched. With "34" shown, a change to "" keeps
        // "34", while a change to "35" replaces it.
        if (age != null && !age.isEmpty()) {
            ageEditText.setText(age);
        }
    }
}
