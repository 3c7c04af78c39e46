/*
 * Collects a person's name, contact details, age or date of birth, gender, relation, body
 * measurements and an optional profile photo, then hands them to a second-step screen. The
 * activity is the view side of a view-model callback interface: the view model pushes spinner
 * options, errors, an existing record and the add or update mode into the views, and reads field
 * values back through getters. Saving ends in submitUserDetails, which serializes the member and
 * measures to JSON and launches the second step; an OK result from that screen closes this one.
 * The save button's state is shared by the name watcher, which owns the isSaveUpdateUser flag, and
 * the six measure watchers, which can enable saving only while that flag is set. A photo travels
 * from the upload sheet to the camera or gallery, comes back as an EventBus event, goes to the
 * crop screen and returns through the crop receiver to onImageSelected.
 */
package com.caldebex.valvirix.ui;

import base.BaseActivity2;
import base.FontUtils;

import com.caldebex.valvirix.R;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.valvirix.circular_crop_image.CropActivity;
import com.obretia.valvirix.base.font.LatoEditText;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.CustomSpinnerModel;
import com.obretia.valvirix.base.model.FNFMeasureDetails;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;

import com.caldebex.valvirix.viewmodel.EHRAddOrUpdateUserActivityViewModel;

import config.AppConfig;

import image.ProfileImageModel;

import navigation.NavigationFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import utils.AppLogger;
import utils.AppPreferences;
import utils.DateUtils;
import utils.FileUtils;
import utils.NetworkUtils;
import utils.ValidationUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;


import databinding.ActivityEhrAddOrUpdateUserBinding;

import crop.CropIwaResultReceiver;

import com.caldebex.valvirix.fragment.UploadProfileFragment;

/**
 * Implements four listener interfaces, so the view model, the upload sheet, the permission
 * snackbar and the crop receiver all call back into this one activity.
 */
public class EHRAddOrUpdateUserActivity extends BaseActivity2<EHRAddOrUpdateUserActivityViewModel> implements
    EHRAddOrUpdateUserActivityViewModel.EHRUserCallback, UploadProfileFragment.UploadProfileListener,
        SnackbarUtils.PermissionRationaleListener, CropIwaResultReceiver.Listener {
    /**
     * True only while the name field holds text. setSaveButtonEnabled requires it, so a measure
     * edit can never turn saving on while the name is empty.
     */
    private boolean isSaveUpdateUser = false;
    private EHRAddOrUpdateUserActivityViewModel viewModel;
    private ActivityEhrAddOrUpdateUserBinding binding;
    /**
     * Spinner index taken from the view model in showExistingUser. Zero means nothing is
     * preselected, because index 0 is the placeholder row.
     */
    private int gender;
    /**
     * Relationship text of an existing record. setRelativeSpinner matches it against item names
     * without regard to case.
     */
    private String relative;
    /**
     * Lives from onCreate to onDestroy, so cropped images can arrive while the crop screen covers
     * this one.
     */
    private CropIwaResultReceiver cropIwaResultReceiver;


    /**
     * Registered as a field initializer, which runs before the activity is started, as AndroidX
     * requires for registerForActivityResult. Results from the second-step screen go to
     * onActivityResult at the end of the class.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because setupViews, the watchers and every view-model
        // callback write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ehr_add_or_update_user);
        // Runs before the view model exists, so the save button is already disabled and grey by
        // the time the view model can fill the fields.
        setupViews();
        setupMeasureWatchers();
        // createViewModel assigns the viewModel field, so it must run before the next lines read
        // viewModel.getUserAgeObservable().
        binding.setViewModel(createViewModel());
        // Lets observable values bound in the layout refresh under this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewState(viewModel.getUserAgeObservable());
        cropIwaResultReceiver = new CropIwaResultReceiver();
        // Crop results arrive through this receiver between onCreate and onDestroy, so a result
        // sent while the crop screen is in front is still received.
        cropIwaResultReceiver.register(this);
        // The listener is attached after registering; a result that arrives later is delivered to
        // onImageSelected.
        cropIwaResultReceiver.setListener(this);
    }

    /**
     * The save button starts disabled with the grey background. The name watcher enables it, and
     * the measure watchers enable it only after that. Touching either spinner first hides the soft
     * keyboard.
     */
    private void setupViews() {
        initToolbar(binding.toolbarLayout.toolbar);
        String title = getTitleText();
        setToolbarTitle(binding.toolbarLayout.titleView, title);
        binding.toolbarLayout.progressBar.setVisibility(View.GONE);
        setupFieldListeners();
        binding.saveButton.setEnabled(false);
        binding.saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_button_vieworder_light_grey));
        binding.genderSpinner.setOnTouchListener(createHideKeyboardListener(binding.genderSpinner));
        binding.relativeSpinner.setOnTouchListener(createHideKeyboardListener(binding.relativeSpinner));
    }

    /**
     * Update mode is detected by a non-empty JSON string under EHR_USER_DETAILS. The member name
     * from that JSON is lowercased and then passed to FontUtils.capitalizeWords, so an all-caps
     * stored name does not stay all-caps in the title. Without the extra, the add-new-user string
     * is shown.
     */
    private String getTitleText() {
        if (getIntent() != null && getIntent().hasExtra("EHR_USER_DETAILS") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("EHR_USER_DETAILS"))) {
            // Gson builds a full member object only to read its name; the view model receives the
            // same intent separately in createViewModel.
            FNFMembersDetails membersDetails = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("EHR_USER_DETAILS"), FNFMembersDetails.class);
            return FontUtils.capitalizeWords(membersDetails.getFnfMember().getName().toLowerCase());
        } else {
            return getString(R.string.text_ehr_add_new_user);
        }
    }

    /**
     * Returns false so the touch is not consumed and the spinner still opens its dropdown after
     * the keyboard is hidden.
     */
    private View.OnTouchListener createHideKeyboardListener(Spinner spinner) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(spinner.getWindowToken(), 0);
                }
                return false;
            }
        };
    }
    /**
     * Mobile and age only clear their error on each edit. Each of the six measure fields rejects a
     * text that is exactly ".": typing "." shows the valid-values error and disables save, and
     * typing "5" next gives ".5", which clears the error and asks for save to be enabled. That
     * request still fails when the name is empty. isSaveBlocked checks all six fields again when
     * the user saves.
     */
    public void setupMeasureWatchers() {
        binding.mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit clears any contact error set earlier through showFieldError.
                binding.contactLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        binding.ageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.ageLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // A lone "." in a measure field is rejected and disables saving
        binding.heightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs in onTextChanged, so the text already includes the new characters
                // when it is tested.
                if (Objects.requireNonNull(binding.heightEditText.getText()).toString().equals(".") &&
                        binding.heightEditText.getText().toString().length() == 1) {
                    binding.heightLayout.setError(getString(R.string.text_valid_values));
                    setSaveButtonEnabled(false);
                } else {
                    setSaveButtonEnabled(true);
                    binding.heightLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        binding.weightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Objects.requireNonNull(binding.weightEditText.getText()).toString().equals(".") &&
                        binding.weightEditText.getText().toString().length() == 1) {
                    binding.weightLayout.setError(getString(R.string.text_valid_values));
                    setSaveButtonEnabled(false);
                } else {
                    setSaveButtonEnabled(true);
                    binding.weightLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        binding.systolicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Objects.requireNonNull(binding.systolicEditText.getText()).toString().equals(".") &&
                        binding.systolicEditText.getText().toString().length() == 1) {
                    binding.systolicLayout.setError(getString(R.string.text_valid_values));
                    setSaveButtonEnabled(false);
                } else {
                    setSaveButtonEnabled(true);
                    binding.systolicLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        binding.diastolicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Objects.requireNonNull(binding.diastolicEditText.getText()).toString().equals(".") &&
                        binding.diastolicEditText.getText().toString().length() == 1) {
                    binding.diastolicLayout.setError(getString(R.string.text_valid_values));
                    setSaveButtonEnabled(false);
                } else {
                    binding.diastolicLayout.setError(null);
                    setSaveButtonEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        binding.temperatureEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Objects.requireNonNull(binding.temperatureEditText.getText()).toString().equals(".") &&
                        binding.temperatureEditText.getText().toString().length() == 1) {
                    binding.temperatureLayout.setError(getString(R.string.text_valid_values));
                    setSaveButtonEnabled(false);
                } else{
                    binding.temperatureLayout.setError(null);
                    setSaveButtonEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        binding.pulseEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Objects.requireNonNull(binding.pulseEditText.getText()).toString().equals(".") &&
                        binding.pulseEditText.getText().toString().length() == 1){
                    binding.pulseLayout.setError(getString(R.string.text_valid_values));
                    setSaveButtonEnabled(false);
                } else {
                    binding.pulseLayout.setError(null);
                    setSaveButtonEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    /**
     * Uses the root view as the snackbar anchor. showErrorText uses the content layout, which
     * stays visible when showLoader hides the root.
     */
    public void showError(Throwable error) {
        SnackbarUtils.show(binding.rootView, this, error.getMessage());
    }

    @Override
    public void showErrorText(String message) {
        SnackbarUtils.show(binding.contentLayout, this, message);
    }

    /**
     * Called by the view model once the option lists are ready. Each helper leaves its spinner
     * without an adapter if its list is null or empty.
     */
    @Override
    public void setSpinnerOptions(List<String> genderList, List<CustomSpinnerModel> relativeList) {
        setGenderSpinner(genderList, binding.genderSpinner);
        setRelativeSpinner(relativeList, binding.relativeSpinner);
    }

    /**
     * Index 0 of genderList is treated as the placeholder. The list itself is not changed here, so
     * the caller must supply the placeholder at index 0.
     */
    private void setGenderSpinner(List<String> genderList, AppCompatSpinner genderSpinner) {
        if (genderList != null && genderList.size() != 0) {
            ArrayAdapter<String> genderSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList) {

                // The first entry is a placeholder and is hidden in the dropdown
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // The placeholder's dropdown row is a zero-height view with visibility GONE,
                    // so it cannot be picked from the open list but can still be the closed
                    // spinner's initial selection.
                    if (position == 0 && getContext() != null) {
                        try {
                            TextView tv = new TextView(getContext());
                            tv.setHeight(0);
                            tv.setVisibility(View.GONE);
                            return tv;
                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                            AppLogger.getInstance().logError("EHRAddorUpdateUserActivity_getSpinnerView", ex.getMessage(), ex);
                        }
                    }
                    // Passing null instead of convertView makes ArrayAdapter inflate a fresh row,
                    // so the hidden placeholder view is never recycled into a real item's row.
                    return super.getDropDownView(position, null, parent);
                }
            };

            genderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            genderSpinner.setAdapter(genderSpinnerAdapter);
            // Selection is applied only when showExistingUser has already stored a non-zero index;
            // otherwise the spinner stays on the placeholder.
            if (gender != 0) {
                binding.genderSpinner.setSelection(gender);
            }
        }
    }

    /**
     * Inserts a placeholder at index 0 of the list passed in, so the caller's list grows by one
     * and real relations start at position 1, matching getSelectedRelationPosition.
     */
    private void setRelativeSpinner(List<CustomSpinnerModel> relativeList, AppCompatSpinner releationspinner) {
        if (relativeList != null && relativeList.size() != 0) {
            relativeList.add(0, new CustomSpinnerModel(getString(R.string.text_select_relatives), getString(R.string.text_select_relatives)));
            ArrayAdapter<CustomSpinnerModel> relationspinnerAdapter = new ArrayAdapter<CustomSpinnerModel>(this, android.R.layout.simple_spinner_item, relativeList) {

                // The first entry is a placeholder and is hidden in the dropdown
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    if (position == 0 && getContext() != null) {
                        try {
                            TextView tv = new TextView(getContext());
                            tv.setHeight(0);
                            tv.setVisibility(View.GONE);
                            return tv;
                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                            AppLogger.getInstance().logError("EHRAddorUpdateUserActivity_getRelativeSpinner", ex.getMessage(), ex);
                        }
                    }
                    return super.getDropDownView(position, null, parent);
                }
            };

            relationspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            releationspinner.setAdapter(relationspinnerAdapter);
            // emailRequired is set by setEmailRequired, so that call must come before
            // setSpinnerOptions for the lock to apply. When no item is named "others", the spinner
            // stays enabled on the placeholder.
            if (viewModel.emailRequired) {
                // Mandatory email locks the relation to "others"
                for (CustomSpinnerModel model : relativeList) {
                    if (model.getItemName().equalsIgnoreCase("others")) {
                        releationspinner.setSelection(relationspinnerAdapter.getPosition(model));
                        binding.relativeSpinner.setEnabled(false);
                        // A null background also removes the drawn dropdown arrow, so the locked
                        // spinner reads as plain text.
                        binding.relativeSpinner.setBackground(null);
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(relative)) {
                // There is no break, so if several items match the stored relation, the last match
                // is the one selected.
                for (CustomSpinnerModel model : relativeList) {
                    if (model.getItemName().equalsIgnoreCase(relative)) {
                        releationspinner.setSelection(relationspinnerAdapter.getPosition(model));
                    }
                }
            }
        }
    }

    /**
     * FileUtils creates the target file. The FileProvider authority is the fixed package string
     * plus ".provider", and getUriForFile throws IllegalArgumentException if no provider with that
     * authority is declared.
     */
    private Uri createImageUri() {
        File imageFile = FileUtils.createImageFile(this);
        String packageName = "com.CaldeBex.Valvirix";
        return FileProvider.getUriForFile(this,
                String.format("%s%s", packageName, ".provider"), imageFile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. Returning false for other items leaves them to
        // the rest of the menu handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Stores the flag on the view model, where setRelativeSpinner reads it, and adds an asterisk
     * to the email label when the field is mandatory.
     */
    @Override
    public void setEmailRequired(boolean isMandatory) {
        viewModel.emailRequired = isMandatory;
        binding.emailRequiredText.setText(isMandatory ? getString(R.string.text_email_md) + "*" : getString(R.string.text_email_md));
    }

    /**
     * Swaps the whole root view for the loader, so nothing in the form can be touched while it
     * shows.
     */
    public void showLoader(boolean show) {
        binding.rootView.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.loaderView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * true shows the form and hides the error layout; false does the reverse.
     */
    @Override
    public void showNetworkState(boolean show) {
        binding.contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void showProgress() {
        toggleProgress(true, binding.toolbarLayout.progressBar);
    }

    /**
     * Also disables save, so after a request ends the button stays off until a watcher enables it
     * again.
     */
    @Override
    public void hideProgress() {
        setSaveButtonEnabled(false);
        toggleProgress(false, binding.toolbarLayout.progressBar);
    }

    /**
     * Hides the keyboard first so the sheet is not covered. The fragment is added without a
     * container view, and commitAllowingStateLoss avoids the exception a plain commit throws after
     * state has been saved.
     */
    @Override
    public void showUploadFragment(){
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.rootView.getWindowToken(), 0);
        }
        UploadProfileFragment uploadProfileFragment = new UploadProfileFragment();
        getSupportFragmentManager().beginTransaction().add(uploadProfileFragment, "UploadProfileFragment").commitAllowingStateLoss();
    }

    /**
     * Position 0 is the placeholder inserted by setRelativeSpinner, so 0 means no relation was
     * chosen.
     */
    @Override
    public int getSelectedRelationPosition() {
        return binding.relativeSpinner.getSelectedItemPosition();
    }

    /**
     * Position 0 is the placeholder row, so 0 means no gender was chosen.
     */
    @Override
    public int getSelectedGenderPosition() {
        return binding.genderSpinner.getSelectedItemPosition();
    }

    /**
     * Returns -1 for an empty field as the "no age" value. Any other text goes to
     * Integer.parseInt, so the field is expected to hold digits only.
     */
    @Override
    public int getAge() {
        return TextUtils.isEmpty(binding.ageEditText.getText().toString()) ? -1 :
                Integer.parseInt(binding.ageEditText.getText().toString());
    }

    /**
     * The name error is set on the EditText itself, and all other errors on their layouts. For the
     * six measure fields, an empty field shows that field's own label string, and a filled field
     * shows the message passed in.
     */
    @Override
    public void showFieldError(EHRAddOrUpdateUserActivityViewModel.textFields fieldType, String error) {
        switch (fieldType) {
            case NAME:
                binding.nameEditText.setError(error);
                break;
            case CONTACT:
                binding.contactLayout.setError(error);
                break;
            case EMAIL:
                binding.emailLayout.setError(error);
                break;
            case AGE:
                binding.ageLayout.setError(error);
                break;
            case DOB:
                binding.dobLayout.setError(error);
                break;
            case GENDER:
                binding.genderLayout.setError(error);
                break;
            case RELATION:
                binding.relativeLayout.setError(error);
                break;
            case HEIGHT:
                if(Objects.requireNonNull(binding.heightEditText.getText()).toString().length() == 0) {
                    binding.heightLayout.setError(getString(R.string.text_height));
                } else {
                    binding.heightLayout.setError(error);
                }
                break;
            case WEIGHT:
                if(Objects.requireNonNull(binding.weightEditText.getText()).toString().length() == 0) {
                    binding.weightLayout.setError(getString(R.string.text_weight));
                } else {
                    binding.weightLayout.setError(error);
                }
                break;
            case SYSTOLIC:
                if(Objects.requireNonNull(binding.systolicEditText.getText()).toString().length() == 0) {
                    binding.systolicLayout.setError(getString(R.string.text_systolic));
                } else {
                    binding.systolicLayout.setError(error);
                }
                break;
            case DIASTOLIC:
                if(Objects.requireNonNull(binding.diastolicEditText.getText()).toString().length() == 0) {
                    binding.diastolicLayout.setError(getString(R.string.text_diastolic));
                } else {
                    binding.diastolicLayout.setError(error);
                }
                break;
            case TEMPERATURE:
                if(Objects.requireNonNull(binding.temperatureEditText.getText()).toString().length() == 0) {
                    binding.temperatureLayout.setError(getString(R.string.text_temperature_temp));
                } else {
                    binding.temperatureLayout.setError(error);
                }
                break;
            case PULSERATE:
                if(Objects.requireNonNull(binding.pulseEditText.getText()).toString().length() == 0) {
                    binding.pulseLayout.setError(getString(R.string.text_pulse));
                } else {
                    binding.pulseLayout.setError(error);
                }
                break;
        }
    }

    @Override
    public String getName() {
        // requireNonNull turns a null Editable into an immediate NullPointerException instead of a
        // null string for the view model.
        return Objects.requireNonNull(binding.nameEditText.getText()).toString();
    }

    @Override
    public String getMobileNumber() {
        return Objects.requireNonNull(binding.mobileEditText.getText()).toString();
    }

    @Override
    public String getDateOfBirthText() {
        return Objects.requireNonNull(binding.dobEditText.getText()).toString();
    }

    @Override
    public String getEmailText() {
        return Objects.requireNonNull(binding.emailEditText.getText()).toString();
    }

    /**
     * Camera path of the upload sheet. The URI is kept on the view model so that event 202 can
     * crop the same file after the camera returns. Request code 200 must match the case in
     * onRequestPermissionsResult.
     */
    @Override
    public void onProfileUploadDone() {
        if (hasCameraPermission()) {
            viewModel.imageUri = createImageUri();
            launchCamera(viewModel.imageUri);
        } else {
            requestCameraPermission(200);
        }
    }

    @Override
    public void onProfileUploadRetry() {
        // Opens the gallery directly; code 201 in onRequestPermissionsResult covers the gallery
        // after permission is granted.
        launchGallery();
    }

    /**
     * The dialog opens on the given calendar's date; Calendar months are zero-based, which is what
     * DatePickerDialog expects. The maximum date is now, so future birth dates cannot be picked.
     */
    @Override
    public void openDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final Calendar c = Calendar.getInstance();
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void showApiError(boolean show) {
        // A failed save: the form gives way to the error text, whose tap repeats the save.
        showNetworkState(!show);
    }

    /**
     * From a consultation, the screen just closes. When both navigation flags are off, the
     * health-record screen is started with CLEAR_TOP, which brings an existing instance forward
     * and removes screens above it, and then this one closes. In every other case it just closes.
     */
    @Override
    public void onSaveCompleted() {
        if (isFromConsultation()) {
            finish();
        } else if (!NavigationFlags.isEhrEnabled() && !NavigationFlags.isEhrSyncEnabled()) {
                Intent myIntent = new Intent(this, EHRHealthRecordActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
        } else {
            finish();
        }

    }
    /**
     * Only the key's presence counts; its value is never read.
     */
    private boolean isFromConsultation() {
        return getIntent() != null && getIntent().hasExtra("KEY_INTENT_EHR_CONSULTATION");
    }

    /**
     * Only codes 200 and 201 start an action when permission is granted. A denial with code 200
     * shows the camera text and any other code shows the gallery text. The snackbar's button comes
     * back through onPositiveButtonClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isPermissionGranted(grantResults)) {
            switch (requestCode) {
                // Must match the request code passed in onProfileUploadDone.
                case 200:
                    viewModel.imageUri = createImageUri();
                    launchCamera(viewModel.imageUri);
                    break;
                case 201:
                    launchGallery();
                    break;
            }
        } else {
            String message = requestCode == 200 ? getResources().
                    getString(R.string.text_camera_permission_alert) : getResources().
                    getString(R.string.text_gallery_permission_alert);
            SnackbarUtils.showPermissionRationale(binding.contentLayout, this, message, "view", this);
        }
    }

    /**
     * Opens settings so a permanently denied permission can be granted there.
     */
    public void onPositiveButtonClick() {
        openSettings();
    }

    /**
     * The cropped image is shown and stored on the view model; submitUserDetails later sends it as
     * EHR_USER_PROFILE.
     */
    @Override
    public void onImageSelected(Uri croppedImageUri) {
        binding.profileImageView.setImageURI(croppedImageUri);
        viewModel.setProfileImageUri(croppedImageUri);
    }

    /**
     * Parses the stored date and formats it again through DateUtils, so the view model receives a
     * date string in the app's format. An empty input returns "".
     */
    private String formatDateOfBirth(String dateOfBirth) {
        String age = "";
        if (!TextUtils.isEmpty(dateOfBirth)) {
            Calendar dob = DateUtils.getInstance().parse(dateOfBirth);
            int year = dob.get(Calendar.YEAR);
            int month = dob.get(Calendar.MONTH);
            int day = dob.get(Calendar.DAY_OF_MONTH);
            age = DateUtils.getInstance().formatDate(year, month, day);
        }
        return age;
    }

    /**
     * Text fields fall back to "" when the member or a value is missing. Gender and relation are
     * only stored here and take effect when setSpinnerOptions runs afterwards. Measures are shown
     * only when positive, as the double's text: a stored weight of 70 shows "70.0", while zero or
     * a negative value leaves the field empty.
     */
    @Override
    public void showExistingUser(FNFMembersDetails fnfMembersDetails) {
        String name = (fnfMembersDetails.getFnfMember()!= null && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getName())) ?
                fnfMembersDetails.getFnfMember().getName() : "";
        binding.nameEditText.setText(name);
        String mobileNumber = (fnfMembersDetails.getFnfMember() != null && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getMobileNo())) ?
                fnfMembersDetails.getFnfMember().getMobileNo() : "";
        binding.mobileEditText.setText(mobileNumber);
        String email = (fnfMembersDetails.getFnfMember() != null && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getEmail())) ?
                fnfMembersDetails.getFnfMember().getEmail() : "";
        binding.emailEditText.setText(email);
        // The index comes from the view model so it matches the order of the gender list that it
        // supplies.
        gender = viewModel.getGenderIndex(fnfMembersDetails);
        relative = (fnfMembersDetails.getFnfMember() != null && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getRelationship())) ?
                fnfMembersDetails.getFnfMember().getRelationship() : "";
        if (fnfMembersDetails.getFnfMember() != null && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getDateOfBirth())) {
            // The date shown comes from viewModel.calendar, not from the member's date string.
            // The view model must already have parsed the date of birth.
            String date = DateUtils.getInstance().formatDate(viewModel.calendar.get(Calendar.YEAR),
                    viewModel.calendar.get(Calendar.MONTH), viewModel.calendar.get(Calendar.DAY_OF_MONTH));
            binding.dobEditText.setText(DateUtils.getInstance().formatDisplay(date, viewModel.calendar.get(Calendar.YEAR),
                    viewModel.calendar.get(Calendar.MONTH), viewModel.calendar.get(Calendar.DAY_OF_MONTH)));
        }
        // Measures may be absent, so every field below checks for null before reading its value.
        FNFMeasureDetails measureDetails = fnfMembersDetails.getMeasureDetails();
        binding.weightEditText.setText(measureDetails != null && measureDetails.getWeight() != null &&
                measureDetails.getWeight().compareTo(BigDecimal.ZERO) > 0 ?
                String.valueOf(measureDetails.getWeight().doubleValue()) :
                "");
        binding.heightEditText.setText(measureDetails != null && measureDetails.getHeight() != null &&
                measureDetails.getHeight().compareTo(BigDecimal.ZERO) > 0 ?
                String.valueOf(measureDetails.getHeight().doubleValue()) : "");
        binding.systolicEditText.setText(measureDetails != null && measureDetails.getBpSystolic() != null &&
                measureDetails.getBpSystolic().compareTo(BigDecimal.ZERO) > 0 ?
                String.valueOf(measureDetails.getBpSystolic().doubleValue()) : "");
        binding.diastolicEditText.setText(measureDetails != null && measureDetails.getBpDiastolic() != null &&
                measureDetails.getBpDiastolic().compareTo(BigDecimal.ZERO) > 0 ?
                String.valueOf(measureDetails.getBpDiastolic().doubleValue()) : "");
        binding.pulseEditText.setText(measureDetails != null && measureDetails.getPulse() != null &&
                measureDetails.getPulse().compareTo(BigDecimal.ZERO) > 0 ?
                String.valueOf(measureDetails.getPulse().doubleValue()) : "");
        binding.temperatureEditText.setText(measureDetails != null && measureDetails.getTemperature() != null &&
                measureDetails.getTemperature().compareTo(BigDecimal.ZERO) > 0 ?
                String.valueOf(measureDetails.getTemperature().doubleValue()) : "");
        // An age of 0 means no age is stored, so the date of birth is passed instead. A date
        // string or a plain number string therefore both reach updateAge, and a member with
        // neither sends "".
        viewModel.updateAge(fnfMembersDetails.getFnfMember().getAge() == 0 ?
                formatDateOfBirth(fnfMembersDetails.getFnfMember().getDateOfBirth() != null ?
                        fnfMembersDetails.getFnfMember().getDateOfBirth() : "") :
                String.valueOf(fnfMembersDetails.getFnfMember().getAge()));

        // The photo is requested only when a file id exists, and also only when measure details
        // are present.
        if (measureDetails != null && !TextUtils.isEmpty(fnfMembersDetails.getFnfMember().getFilesafeFileId())) {
            com.bumptech.glide.Glide.with(this).load(createImageRequest(fnfMembersDetails.getFnfMember().getFilesafeFileId()))
                    .into(binding.profileImageView);
        }
    }

    /**
     * The URL is the configured base plus the file id. The lambda defers reading the request
     * headers until Glide actually loads the image.
     */
    private ProfileImageModel createImageRequest(String fileId) {
        return new ProfileImageModel(AppConfig.getInstance().getValue("EHR_User_image_url") + fileId, () -> getUserMap());
    }

    /**
     * Headers come from AppPreferences each time the lambda runs, so the latest stored values are
     * used.
     */
    private Map getUserMap() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        return appPreferences.getRequestHeader();
    }

    /**
     * Started with plain startActivity. The cropped result does not come back as an activity
     * result; it arrives through cropIwaResultReceiver.
     */
    private void startCrop(final Uri uri) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("uri", uri);
        startActivity(intent);
    }

    /**
     * Both conditions are required: a measure watcher asking for true while the name is empty
     * still produces the disabled grey button.
     */
    private void setSaveButtonEnabled(boolean isEnabled) {
        if (isEnabled && isSaveUpdateUser) {
            binding.saveButton.setEnabled(true);
            binding.saveButton.setBackground(ContextCompat.getDrawable(getApplication(), R.drawable.ripple_button));
        } else {
            binding.saveButton.setEnabled(false);
            binding.saveButton.setBackground(ContextCompat.getDrawable(getApplication(), R.drawable.ripple_button_vieworder_light_grey));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, so the guard lets onResume
        // run repeatedly. onStop unregisters, so events are delivered only while the screen is
        // visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        cropIwaResultReceiver.unregister(this);
    }

    /**
     * Code 202 is the camera return and crops the file stored in viewModel.imageUri by
     * onProfileUploadDone or the permission handler. Code 203 is the gallery return and crops the
     * URI carried by the event. Other codes are ignored.
     */
    @Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent activityResultLauncherEvent) {
        if (activityResultLauncherEvent != null) {
            switch (activityResultLauncherEvent.getRequestCode()) {
                case 202:
                    startCrop(viewModel.imageUri);
                    break;
                case 203:
                    startCrop(activityResultLauncherEvent.getUri());
                    break;
            }
        }
    }

    /**
     * Name drives the save state. Email, gender and relation only clear their errors once they are
     * edited or given a real selection.
     */
    private void setupFieldListeners() {
        binding.nameEditText.addTextChangedListener(createNameWatcher());
        binding.emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.emailLayout.setError(null);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real gender clears the error; selecting the placeholder leaves any
                // existing error shown.
                if (position != 0) {
                    binding.genderLayout.setError(null);
                } else {
                    if (view != null && view.getContext() != null) {
                        try {
                            TextView tv = new TextView(view.getContext());
                            tv.setEnabled(false);
                            tv.setClickable(false);
                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                            AppLogger.getInstance().logError("addTextWatcheers_EHRAddorUpdateUserActivity",
                                    ex.getMessage(), ex);
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.relativeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the inserted placeholder, so only a real relation clears the
                // error.
                if (position != 0) {
                    binding.relativeLayout.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Works in afterTextChanged on the final text. Any non-empty name enables save and sets the
     * flag that the measure watchers rely on; clearing the name disables save even if the measures
     * are valid.
     */
    private TextWatcher createNameWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    binding.nameEditText.setError(null);
                    binding.saveButton.setEnabled(true);
                    isSaveUpdateUser = true;
                    binding.saveButton.setBackground(ContextCompat.getDrawable(getApplication(), R.drawable.ripple_button));
                } else {
                    isSaveUpdateUser = false;
                    binding.saveButton.setEnabled(false);
                    binding.saveButton.setBackground(ContextCompat.getDrawable(getApplication(), R.drawable.ripple_button_vieworder_light_grey));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        };
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the guarded register in onResume.
        EventBus.getDefault().unregister(this);
    }

    protected EHRAddOrUpdateUserActivityViewModel createViewModel() {
        // ViewModelProvider returns the same instance after a configuration change, so init runs
        // again on that instance with the current intent.
        viewModel = new ViewModelProvider(this).get(EHRAddOrUpdateUserActivityViewModel.class);
        viewModel.init(getIntent(), this, AppPreferences.getInstance(this));
        registerViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void showSaveResult(String formattedDate) {
        binding.dobLayout.setError(null);
        binding.dobEditText.setText(TextUtils.isEmpty(formattedDate) ? "" : formattedDate);
    }

    @Override
    public boolean isEmailValid() {
        // ValidationUtils receives both the field and its layout to run the check.
        return ValidationUtils.validateEmail(binding.emailEditText, binding.emailLayout, this);
    }

    /**
     * True if any of the six measure fields holds exactly "". Text such as ".5" or " ." passes
     * this check.
     */
    @Override
    public boolean isSaveBlocked() {

        return (Objects.requireNonNull(binding.heightEditText.getText()).toString().equals( ".") &&
                binding.heightEditText.getText().toString().length() == 1) ||
                (Objects.equals(Objects.requireNonNull(binding.weightEditText.getText()).toString(), ".") &&
                        binding.weightEditText.getText().toString().length() == 1) ||
                (Objects.requireNonNull(binding.systolicEditText.getText()).toString().equals(".") &&
                        binding.systolicEditText.getText().toString().length() == 1) ||
                (Objects.requireNonNull(binding.diastolicEditText.getText()).toString().equals( ".") &&
                        binding.diastolicEditText.getText().toString().length() == 1) ||
                (Objects.requireNonNull(binding.temperatureEditText.getText()).toString().equals(".") &&
                        binding.temperatureEditText.getText().toString().length() == 1  ) ||
                (Objects.requireNonNull(binding.pulseEditText.getText()).toString().equals( ".") &&
                        binding.pulseEditText.getText().toString().length() == 1);
    }
    /**
     * Only non-empty, positive values are copied in as BigDecimal; empty, zero or negative fields
     * leave listDetails as it was. For example, weight "72.5" becomes BigDecimal 72.5, while "0"
     * is skipped. A single try covers all six fields, so a parse failure in one skips every later
     * field, keeps the earlier ones, and is logged.
     */
    @Override
    public FNFMemberAndMeasureDetails fillMeasureDetails(FNFMemberAndMeasureDetails listDetails) {

        try {
            // The positivity check parses the untrimmed text; Double.parseDouble ignores
            // surrounding whitespace, so it gives the same value as the trimmed text stored below.
            if (getTrimmedText(binding.weightEditText).length() > 0 &&
                     Double.parseDouble(Objects.requireNonNull
                             (binding.weightEditText.getText()).toString()) > 0)
                listDetails.setWeight(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.weightEditText))));

            if (getTrimmedText(binding.heightEditText).length() > 0 &&
                     Double.parseDouble(Objects.requireNonNull(binding.heightEditText.getText()).toString()) > 0)
                listDetails.setHeight(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.heightEditText))));

            if (getTrimmedText(binding.systolicEditText).length() > 0 &&
                   Double.parseDouble( Objects.requireNonNull(binding.systolicEditText.getText()).toString()) > 0)
                listDetails.setBpSystolic(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.systolicEditText))));

            if (getTrimmedText(binding.diastolicEditText).length() > 0 &&
                   Double.parseDouble( Objects.requireNonNull(binding.diastolicEditText.getText()).toString()) > 0)
                listDetails.setBpDiastolic(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.diastolicEditText))));

            if (getTrimmedText(binding.pulseEditText).length() > 0 &&
                    Double.parseDouble(Objects.requireNonNull(binding.pulseEditText.getText()).toString()) > 0)
                listDetails.setPulse(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.pulseEditText))));

            if (getTrimmedText(binding.temperatureEditText).length() > 0 &&
              Double.parseDouble(  Objects.requireNonNull(binding.temperatureEditText.getText()).toString()) > 0)
                listDetails.setTemperature(BigDecimal.valueOf(Double.parseDouble(getTrimmedText(binding.temperatureEditText))));

        } catch (Exception e){
            e.printStackTrace();
            AppLogger.getInstance().logError("EHRAddOrUpdateUserActivity_getMeasureDetails", e.getMessage(), e);
        }

        return listDetails;
    }

    /**
     * Trimming makes a field holding only spaces count as empty in the length checks.
     */
    private String getTrimmedText(LatoEditText editText) {
        return Objects.requireNonNull(editText.getText()).toString().trim();
    }

    /**
     * Both objects are passed as JSON strings. EHR_IS_ADD_NEW_USER is always false here, and
     * IS_FROM_DIAGNOSTIC is forwarded with a default of false. The profile URI is added only if a
     * photo was cropped. Starting the screen through the launcher lets an OK result close this
     * one.
     */
    @Override
    public void submitUserDetails(FNFMemberAndMeasureDetails memberAndMeasureDetails, FNFMembersDetails fnfMembersDetails) {
        Intent myIntent = new Intent(this, EHRAddOrUpdateUserPart2Activity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("EHR_IS_ADD_NEW_USER", false);
        myIntent.putExtra("IS_FROM_DIAGNOSTIC", getIntent().getBooleanExtra("IS_FROM_DIAGNOSTIC",false));
        myIntent.putExtra("EHR_USER_DETAILS", new com.google.gson.Gson().toJson(fnfMembersDetails));
        myIntent.putExtra("EHR_USER_AND_MEASURE_DETAILS", new com.google.gson.Gson().toJson(memberAndMeasureDetails));

        if(viewModel.getProfileImageUri() != null) {
            myIntent.putExtra("EHR_USER_PROFILE", viewModel.getProfileImageUri().toString());
        }
        activityResultLauncher.launch(myIntent);
    }

    /**
     * Keys are matched without regard to case, and an empty message falls back to the generic
     * valid-values text. For example, a bp_systolic entry with an empty value shows that text
     * under the systolic field. Unknown keys are ignored.
     */
    @Override
    public void showAdditionalInfo(Map<String, String> errors) {
        for (Map.Entry<String, String> entry : errors.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equalsIgnoreCase("height")) {
                binding.heightLayout.setError(!TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                        getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equalsIgnoreCase("weight")) {
                binding.weightLayout.setError(!TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                        getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equalsIgnoreCase("bp_systolic")) {
                binding.systolicLayout.setError(!TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                        getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equalsIgnoreCase("bp_diastolic")) {
                binding.diastolicLayout.setError(!TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                        getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equalsIgnoreCase("pulse")) {
                binding.pulseLayout.setError(!TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                        getString(R.string.text_valid_values));
            }
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equalsIgnoreCase("temperature")) {
                binding.temperatureLayout.setError(!TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                        getString(R.string.text_valid_values));
            }
        }
    }

    /**
     * The flag is inverted: update mode sets isEditMode to false, uses the plain save label and
     * hides addUserLayout, while add mode sets it to true, uses the save-user label and shows the
     * layout.
     */
    @Override
    public void setAddMode(boolean isUpdate) {
        viewModel.isEditMode = !isUpdate;
        binding.saveButton.setText(getString(isUpdate ? R.string.text_save : R.string.text_save_user));
        binding.addUserLayout.setVisibility(isUpdate ? View.GONE : View.VISIBLE);
    }

    /**
     * Only RESULT_OK closes this screen; a cancelled second step returns the user to this form
     * with their input intact.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }
}
