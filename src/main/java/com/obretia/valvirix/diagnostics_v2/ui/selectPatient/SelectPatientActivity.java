/*
 * Screen where the user picks which family member the diagnostics cart is for. onCreate binds the
 * layout, wires the back, continue and add-member buttons, and observes the view model's family
 * result. Each result runs onEHRFamilyResponse, which reveals the buttons, records the EHR details
 * of the already selected member, fills the list through FamilyMemberAdapter and copies the
 * result's vital configs into the stored configuration. A match or a tapped member is stored in
 * AppPreferences, and updateContinueButton then checks the selected member and either enables
 * continue or greys it out with an error snackbar. retryGetConfigs chains login validation, an
 * optional EHR login and a member reload through the small callback classes in this package.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import consultation.EHRFamilyMember;
import consultation.EHRFamilyMemberInfo;
import consultation.EHRFamilyResult;

import com.caldebex.valvirix.R;

import databinding.SelectPatientBinding;

import errors.ErrorMessage;
import errors.ErrorMessages;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.EHRVitalConfigs;
import com.obretia.valvirix.base.model.FNFMember;

import adapter.FamilyMemberAdapter;

import viewmodel.SelectPatientViewModel;
import utils.FNFMemberUtilsKt;
import utils.AppLogger;
import utils.AppPreferences;
import config.AppConfig;
import cart.DiagnosticsCartHelper;
import ehr.EhrViewModel;
import login.DiagnosticsLoginViewModel;
import views.ViewExtensionsKt;
import com.obretia.valvirix.base.BaseActivity;
import router.AppRouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectPatientActivity extends BaseActivity {
    /**
     * Assigned in onCreate. Every method that reads it throws through
     * throwUninitializedPropertyAccessException while it is still null, so none of them may run
     * before onCreate.
     */
    private SelectPatientBinding binding;
    /**
     * Most recent snackbar from showErrorMessage, null until the first error. It is dismissed
     * before each validation and each member action, so only the latest one can be showing.
     */
    private Snackbar errorSnackBar;
    /**
     * The three view models use LazyThreadSafetyMode.NONE and are first read from onCreate or UI
     * callbacks; preferences and the cart helper use SYNCHRONIZED. Each Lazy runs its provider
     * once on first getValue and caches the result.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SelectViewModelProvider(this, null, null, null));
    private final Lazy diagnosticsLoginViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoginViewModelProvider(this, null, null, null));
    private final Lazy basePreferenceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BasePreferenceProvider(this, null, null));
    private final Lazy diagnosticsCartHelperLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DiagnosticsCartHelperProvider(this, null, null));
    private final Lazy diagnosticsEhrViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new EhrViewModelProvider(this, null, null, null));

    private final AppPreferences getBasePreference() {
        return (AppPreferences) this.basePreferenceLazy.getValue();
    }

    private final DiagnosticsCartHelper getCartHelper() {
        return (DiagnosticsCartHelper) this.diagnosticsCartHelperLazy.getValue();
    }

    private final EhrViewModel getEhrViewModel() {
        return (EhrViewModel) this.diagnosticsEhrViewModelLazy.getValue();
    }

    private final DiagnosticsLoginViewModel getLoginViewModel() {
        return (DiagnosticsLoginViewModel) this.diagnosticsLoginViewModelLazy.getValue();
    }

    /**
     * Parses the selected family member JSON stored in preferences. When nothing or an empty value
     * is stored, an empty string is parsed instead, and callers treat a null result as no selected
     * member. Each call parses again, so two calls return separate objects.
     */
    private final FNFMember getSelectedMember() {
        Gson gson = new Gson();
        String memberJson = getBasePreference().getSelectedFamilyMember();
        return gson.fromJson(memberJson != null && memberJson.length() != 0 ? getBasePreference().getSelectedFamilyMember() : "", FNFMember.class);
    }

    private final SelectPatientViewModel getViewModel() {
        return (SelectPatientViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Static bridges that let the callback classes in this package reach the activity's private
     * members; each one only forwards the call.
     */
    public static final EhrViewModel access$getEhrViewModel(SelectPatientActivity activity) {
        return activity.getEhrViewModel();
    }

    public static final DiagnosticsLoginViewModel access$getLoginViewModel(SelectPatientActivity activity) {
        return activity.getLoginViewModel();
    }

    public static final Snackbar access$getErrorSnackBar(SelectPatientActivity activity) {
        return activity.errorSnackBar;
    }

    public static final SelectPatientViewModel access$getViewModel(SelectPatientActivity activity) {
        return activity.getViewModel();
    }

    public static final void access$onEHRFamilyResponse(SelectPatientActivity activity, EHRFamilyResult familyResult) {
        activity.onEHRFamilyResponse(familyResult);
    }

    public static final void access$updateContinueButton(SelectPatientActivity activity) {
        activity.updateContinueButton();
    }

    public static final void access$openEhrUserEditor(SelectPatientActivity activity, EHRFamilyMember member) {
        activity.openEhrUserEditor(member);
    }

    public static final void access$openEditProfile(SelectPatientActivity activity) {
        activity.openEditProfile();
    }

    public static final AppPreferences access$getBasePreference(SelectPatientActivity activity) {
        return activity.getBasePreference();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Data binding inflates the layout and returns the generated binding, which is stored
        // before any listener or observer can read it.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_select_patient);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        SelectPatientBinding selectPatientBinding = (SelectPatientBinding) contentView;
        this.binding = selectPatientBinding;
        SelectPatientBinding selectPatientBinding2 = null;
        if (selectPatientBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding = null;
        }
        // Each listener forwards to a static method that takes the activity, so the click logic
        // for back, continue and add member lives in onCreate$lambda$0 to onCreate$lambda$2.
        selectPatientBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelectPatientActivity.onCreate$lambda$0(SelectPatientActivity.this, view);
            }
        });
        SelectPatientBinding selectPatientBinding3 = this.binding;
        if (selectPatientBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding3 = null;
        }
        selectPatientBinding3.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelectPatientActivity.onCreate$lambda$1(SelectPatientActivity.this, view);
            }
        });
        SelectPatientBinding selectPatientBinding4 = this.binding;
        if (selectPatientBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding4 = null;
        }
        selectPatientBinding4.btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelectPatientActivity.onCreate$lambda$2(SelectPatientActivity.this, view);
            }
        });
        SelectPatientViewModel viewModel = getViewModel();
        SelectPatientBinding selectPatientBinding5 = this.binding;
        if (selectPatientBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            selectPatientBinding2 = selectPatientBinding5;
        }
        ProgressBar selectPatientProgressBar = selectPatientBinding2.selectPatientProgressBar;
        Intrinsics.checkNotNullExpressionValue(selectPatientProgressBar, "selectPatientProgressBar");
        observeDefault(viewModel, selectPatientProgressBar, getCartHelper().getCartItems(), getCartHelper().getCartSummary());
        LiveData<EHRFamilyResult> familyResult = getViewModel().getFamilyResult();
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is active and the observer is removed when it is destroyed.
        familyResult.observe(this, new LiveDataFunctionObserver(new FamilyResponseHandler(this)));
    }

    private static final void onCreate$lambda$0(SelectPatientActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // finish runs before the analytics so a back tap always closes the screen. Each event is
        // sent in its own try block, so a failing helper neither blocks the other event nor
        // crashes the click.
        this$0.finish();
        try {
            this$0.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_PageBack", "Select Patient Page");
        } catch (Exception e) {
            AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_PageBack", e.getMessage(), e);
        }
        try {
            this$0.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_PageBackButton", "Select Patient Page");
        } catch (Exception e2) {
            AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_PageBackButton", e2.getMessage(), e2);
        }
    }

    private static final void onCreate$lambda$1(SelectPatientActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent();
        // LAB_ID is passed on unchanged from the intent that opened this screen; if that intent
        // lacks it, the extra is null.
        intent.putExtra("IS_FROM_DIAGNOSTICS", true);
        intent.putExtra("LAB_ID", this$0.getIntent().getStringExtra("LAB_ID"));
        // The member is parsed twice, once for the intent JSON and once for the cart helper, so
        // both receive equal but separate objects.
        intent.putExtra("FAMILY_MEMBER_DATA", new Gson().toJson(this$0.getSelectedMember()));
        this$0.getCartHelper().setSelectedMember(this$0.getSelectedMember());
        // Navigation is by route string resource rather than by class, so AppRouter resolves the
        // destination.
        AppRouter.navigate(this$0.getString(R.string.route_address_activity), intent, this$0);
        try {
            this$0.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Continue_selMem", "Select Patient Page");
        } catch (Exception e) {
            AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_Continue_selMem", e.getMessage(), e);
        }
        try {
            this$0.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Continue_selMem", "Select Patient Page");
        } catch (Exception e2) {
            AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_Continue_selMem", e2.getMessage(), e2);
        }
    }

    private static final void onCreate$lambda$2(SelectPatientActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Add member opens the same route as openEhrUserEditor but with an empty intent, so none
        // of the editor extras are set.
        AppRouter.navigate(this$0.getResources().getString(R.string.route_node_ehr_add_update_user), new Intent(), this$0);
        try {
            this$0.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_AddMem_selMem", "Select Patient Page");
        } catch (Exception e) {
            AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_AddMem_selMem", e.getMessage(), e);
        }
        try {
            this$0.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_AddMem_selMem", "Select Patient Page");
        } catch (Exception e2) {
            AppLogger.getInstance().e("commonDiagnosticsRevampClickEventdia_AddMem_selMem", e2.getMessage(), e2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the flow flag in AppConfig whenever this screen is
        // destroyed, whether through the back button's finish or a configuration change.
        AppConfig.setFlowActive(false);
    }

    @Override
    public void showNetworkError(boolean show) {
        SelectPatientBinding selectPatientBinding = this.binding;
        SelectPatientBinding selectPatientBinding2 = null;
        if (selectPatientBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding = null;
        }
        // The toolbar and the network error view are toggled in opposite directions: true hides
        // the toolbar and reveals the error view, and false does the reverse.
        RelativeLayout relativeLayout = selectPatientBinding.llToolbar;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "llToolbar");
        ViewExtensionsKt.setVisible(relativeLayout, !show);
        SelectPatientBinding selectPatientBinding3 = this.binding;
        if (selectPatientBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            selectPatientBinding2 = selectPatientBinding3;
        }
        View view = selectPatientBinding2.selectPatientNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(view, "selectPatientNetworkErrorView");
        ViewExtensionsKt.setVisible(view, show);
    }

    /**
     * Opens the EHR add/update route in edit mode, with EHR_IS_ADD_NEW_USER false and the whole
     * member sent as JSON in EHR_USER_DETAILS. It is called directly when EHR headers are stored,
     * or from SelectEhrMemberAction after an EHR login.
     */
    private final void openEhrUserEditor(EHRFamilyMember eHRFamilyMember) {
        String string = getResources().getString(R.string.route_node_ehr_add_update_user);
        Intent intent = new Intent();
        intent.putExtra("EHR_IS_ADD_NEW_USER", false);
        intent.putExtra("IS_FROM_DIAGNOSTIC", true);
        intent.putExtra("EHR_USER_DETAILS", new Gson().toJson(eHRFamilyMember));
        AppRouter.navigate(string, intent, this);
    }

    /**
     * Used for the primary user instead of the EHR editor; the intent carries no member data.
     */
    private final void openEditProfile() {
        AppRouter.navigate(getResources().getString(R.string.route_edit_profile), this);
    }

    private final void onEHRFamilyResponse(EHRFamilyResult eHRFamilyResult) {
        Collection<EHRFamilyMember> members = eHRFamilyResult.getMembers();
        // A null or empty member list leaves the screen untouched: the buttons, the list and the
        // stored configuration all keep their previous state.
        if (members != null && !members.isEmpty()) {
            SelectPatientBinding selectPatientBinding = this.binding;
            if (selectPatientBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                selectPatientBinding = null;
            }
            // Both buttons appear only once at least one member exists.
            selectPatientBinding.btnContinue.setVisibility(View.VISIBLE);
            SelectPatientBinding selectPatientBinding2 = this.binding;
            if (selectPatientBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                selectPatientBinding2 = null;
            }
            selectPatientBinding2.btnAddMember.setVisibility(View.VISIBLE);
            FNFMember selectedMember = getSelectedMember();
            // Store the EHR details of the member that is already selected, if the family list has it
            List<EHRFamilyMember> familyMembers = eHRFamilyResult.getMembers();
            if (familyMembers != null) {
                Iterator<EHRFamilyMember> iterator = familyMembers.iterator();
                while (iterator.hasNext()) {
                    EHRFamilyMember eHRFamilyMember = iterator.next();
                    EHRFamilyMemberInfo memberInfo = eHRFamilyMember.getMemberInfo();
                    // Ids are compared as boxed Integers through Intrinsics.areEqual, so missing
                    // member info or no selection is compared without throwing. The first match is
                    // stored, and the loop stops there.
                    if (Intrinsics.areEqual(memberInfo != null ? memberInfo.getId() : null, selectedMember != null ? Integer.valueOf(selectedMember.getId()) : null)) {
                        getBasePreference().setSelectedEhrMember(new Gson().toJson(eHRFamilyMember.getMemberInfo()));
                        // Validation runs only on a match. With no match, the continue button
                        // keeps whatever clickability and colour it had.
                        updateContinueButton();
                        break;
                    }
                }
            }
            SelectPatientBinding selectPatientBinding3 = this.binding;
            if (selectPatientBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                selectPatientBinding3 = null;
            }
            // The list is vertical and not reversed.
            selectPatientBinding3.rvFamilyMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            SelectPatientBinding selectPatientBinding4 = this.binding;
            if (selectPatientBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                selectPatientBinding4 = null;
            }

            // Adapter callback for a tapped member. It stores that member's info as the selected
            // EHR member JSON and then reruns the continue-button validation.
            final class MemberSelectedCallback extends Lambda implements Function1 {
                MemberSelectedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object memberInfo) {
                    onMemberSelected((EHRFamilyMemberInfo) memberInfo);
                    return Unit.INSTANCE;
                }

                public final void onMemberSelected(EHRFamilyMemberInfo memberInfo) {
                    // Null member info fails this check and throws before anything is stored.
                    Intrinsics.checkNotNullParameter(memberInfo, "it");
                    SelectPatientActivity.access$getBasePreference(SelectPatientActivity.this).setSelectedEhrMember(new Gson().toJson(memberInfo));
                    SelectPatientActivity.access$updateContinueButton(SelectPatientActivity.this);
                }
            }

            // Adapter callback for the action on a member row. The second argument says whether
            // the row is the primary user.
            final class MemberActionCallback extends Lambda implements Function2 {
                MemberActionCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object ehrMember, Object isPrimaryUser) {
                    // The boxed Boolean is unboxed on this call, so a null flag throws a
                    // NullPointerException.
                    onMemberAction((EHRFamilyMember) ehrMember, (Boolean) isPrimaryUser);
                    return Unit.INSTANCE;
                }

                public final void onMemberAction(EHRFamilyMember ehrMember, boolean isPrimaryUser) {
                    Intrinsics.checkNotNullParameter(ehrMember, "ehrMember");
                    // Any error snackbar is dismissed before navigating away.
                    Snackbar snackbar = SelectPatientActivity.access$getErrorSnackBar(SelectPatientActivity.this);
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    // The primary user goes to the profile editor. Other members go to the EHR
                    // editor, directly when EHR headers are stored and only after loginEhr when
                    // they are not.
                    if (isPrimaryUser) {
                        SelectPatientActivity.access$openEditProfile(SelectPatientActivity.this);
                    } else {
                        Map<String, String> ehrHeaders = SelectPatientActivity.access$getBasePreference(SelectPatientActivity.this).getEhrHeaders();
                        if (ehrHeaders != null && !ehrHeaders.isEmpty()) {
                            SelectPatientActivity.access$openEhrUserEditor(SelectPatientActivity.this, ehrMember);
                        } else {
                            // Log in to EHR first, then open the editor
                            SelectPatientActivity.this.showProgress(true);
                            // The progress shown just above is cleared by SelectEhrMemberAction
                            // when loginEhr invokes it.
                            SelectPatientActivity.access$getEhrViewModel(SelectPatientActivity.this)
                                    .loginEhr(new SelectEhrMemberAction(SelectPatientActivity.this, ehrMember));
                        }
                    }
                }
            }

            // A null list becomes an empty ArrayList, so the adapter always gets a list. The
            // selected id is boxed, or null when nothing is selected.
            List<EHRFamilyMember> memberList = eHRFamilyResult.getMembers();
            FNFMember selectedMember2 = getSelectedMember();
            selectPatientBinding4.rvFamilyMembers.setAdapter(new FamilyMemberAdapter(memberList != null ? memberList : new ArrayList<>(),
                    selectedMember2 != null ? Integer.valueOf(selectedMember2.getId()) : null,
                    new MemberSelectedCallback(), new MemberActionCallback()));
            // The stored configuration JSON is read, patched and written back. It gets this
            // result's vital configs, or an empty EHRVitalConfigs when the result has none, so
            // configs from an earlier result are replaced even then.
            Object fromJson = new Gson().fromJson(AppPreferences.getInstance(this).getConfiguration(), ConfigurationResponse.class);
            // A stored configuration that parses to null fails this check and throws before
            // anything is written.
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
            ConfigurationResponse configurationResponse = (ConfigurationResponse) fromJson;
            configurationResponse.getResult().setEhrVitalConfigs(eHRFamilyResult.getEhrVitalConfigs() != null ? eHRFamilyResult.getEhrVitalConfigs() : new EHRVitalConfigs());
            AppPreferences.getInstance(this).setConfiguration(new Gson().toJson(configurationResponse));
        }
    }

    @Override
    protected void retryGetConfigs() {
        // Runs as the callback of the first validateLogin and branches on whether EHR headers are
        // stored.
        final class RetryCallback extends Lambda implements Function0 {
            RetryCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                onRetry();
                return Unit.INSTANCE;
            }

            public final void onRetry() {
                Map<String, String> ehrHeaders = SelectPatientActivity.access$getBasePreference(SelectPatientActivity.this).getEhrHeaders();
                if (ehrHeaders != null && !ehrHeaders.isEmpty()) {
                    // With headers present, login is validated again and ViewModelRefreshAction
                    // reloads the family members. Without them, ShowLoginPromptAction does the
                    // same after an EHR login.
                    DiagnosticsLoginViewModel.validateLogin(SelectPatientActivity.access$getLoginViewModel(SelectPatientActivity.this),
                            SelectPatientActivity.access$getViewModel(SelectPatientActivity.this), false, false,
                            new ViewModelRefreshAction(SelectPatientActivity.this), 4, null);
                } else {
                    // Without EHR headers, log in to EHR before reloading
                    SelectPatientActivity.access$getEhrViewModel(SelectPatientActivity.this)
                            .loginEhr(new ShowLoginPromptAction(SelectPatientActivity.this));
                }
            }
        }
        // Entry point of the retry chain: login validation on the login view model, with
        // RetryCallback as the next step.
        DiagnosticsLoginViewModel.validateLogin(getLoginViewModel(), getViewModel(), false, false, new RetryCallback(), 4, null);
    }

    /**
     * Validates the selected family member and enables continue or greys it out. Any earlier error
     * snackbar is dismissed first, so only the current problem is shown.
     */
    private final void updateContinueButton() {
        Snackbar snackbar = this.errorSnackBar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        FNFMember selectedMember = getSelectedMember();
        boolean canContinue = true;
        boolean isProfileIncomplete;
        boolean isNameInvalid;
        boolean isAgeInvalid;
        if (selectedMember != null) {
            CharSequence gender = selectedMember.getGender();
            if (gender != null && gender.length() != 0) {
                CharSequence dateOfBirth = selectedMember.getDateOfBirth();
                // The profile is incomplete when gender is empty, or when the date of birth is
                // empty and the age is 0. For example, a set gender with an empty date of birth
                // and age 0 is incomplete, while the same member with age 30 is complete.
                isProfileIncomplete = !((dateOfBirth != null && dateOfBirth.length() != 0) || selectedMember.getAge() != 0);
            } else {
                isProfileIncomplete = true;
            }
            String name = selectedMember.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // A null name makes this check throw before isValidName runs.
            isNameInvalid = !FNFMemberUtilsKt.isValidName(name);
            int age = selectedMember.getAge();
            // Accepted ages run from 5 to 120 inclusive: 4 and 121 fail, while 5 and 120 pass. The
            // age is checked even when a date of birth is set.
            isAgeInvalid = !(5 <= age && age < 121);
        } else {
            // With no selected member, all three flags are false and continue stays enabled.
            isAgeInvalid = false;
            isProfileIncomplete = false;
            isNameInvalid = false;
        }
        ErrorMessages errorMessages;
        ErrorMessage errorMessage;
        String message;
        // Only one message is shown, checked in this order: incomplete profile, invalid name,
        // invalid age. If the view model's error messages lack that text, nothing is shown, but
        // the button is still disabled.
        if (isProfileIncomplete) {
            errorMessages = getViewModel().getErrorMessages();
            if (errorMessages != null && (errorMessage = errorMessages.getIncompleteProfile()) != null && (message = errorMessage.getMessage()) != null) {
                showErrorMessage(message);
            }
        } else if (isNameInvalid) {
            errorMessages = getViewModel().getErrorMessages();
            if (errorMessages != null && (errorMessage = errorMessages.getInvalidName()) != null && (message = errorMessage.getMessage()) != null) {
                showErrorMessage(message);
            }
        } else if (isAgeInvalid) {
            errorMessages = getViewModel().getErrorMessages();
            if (errorMessages != null && (errorMessage = errorMessages.getInvalidAge()) != null && (message = errorMessage.getMessage()) != null) {
                showErrorMessage(message);
            }
        }
        if (isProfileIncomplete || isNameInvalid || isAgeInvalid) {
            canContinue = false;
        }
        SelectPatientBinding selectPatientBinding = this.binding;
        SelectPatientBinding selectPatientBinding2 = null;
        if (selectPatientBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding = null;
        }
        // setClickable(false) stops taps from reaching the continue listener. The card colour
        // follows the same state: tealish when allowed and colorEbony80 when not.
        selectPatientBinding.btnContinue.setClickable(canContinue);
        SelectPatientBinding selectPatientBinding3 = this.binding;
        if (selectPatientBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            selectPatientBinding2 = selectPatientBinding3;
        }
        CardView cardView = selectPatientBinding2.btnContinue;
        Intrinsics.checkNotNullExpressionValue(cardView, "btnContinue");
        ViewExtensionsKt.setCardColor(cardView, canContinue ? R.color.tealish : R.color.colorEbony80);
    }

    /**
     * Same pattern as showNetworkError but with the API error view; the toolbar is always set to
     * the opposite of the error view.
     */
    @Override
    public void showApiError(boolean show) {
        SelectPatientBinding selectPatientBinding = this.binding;
        SelectPatientBinding selectPatientBinding2 = null;
        if (selectPatientBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding = null;
        }
        RelativeLayout relativeLayout = selectPatientBinding.llToolbar;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "llToolbar");
        ViewExtensionsKt.setVisible(relativeLayout, !show);
        SelectPatientBinding selectPatientBinding3 = this.binding;
        if (selectPatientBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            selectPatientBinding2 = selectPatientBinding3;
        }
        View view = selectPatientBinding2.selectPatientApiErrorView;
        Intrinsics.checkNotNullExpressionValue(view, "selectPatientApiErrorView");
        ViewExtensionsKt.setVisible(view, show);
    }

    public final void showErrorMessage(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        SelectPatientBinding selectPatientBinding = this.binding;
        SelectPatientBinding selectPatientBinding2 = null;
        if (selectPatientBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectPatientBinding = null;
        }
        // Each call creates a new snackbar and overwrites the field without dismissing the old
        // one; updateContinueButton dismisses the old one before calling here.
        this.errorSnackBar = Snackbar.make(selectPatientBinding.snackbarAnchor, error, -2);
        Snackbar snackbar = this.errorSnackBar;
        if (snackbar != null) {
            SelectPatientBinding selectPatientBinding3 = this.binding;
            if (selectPatientBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                selectPatientBinding2 = selectPatientBinding3;
            }
            // Anchoring to snackbarAnchor places the snackbar above that view instead of at the
            // bottom edge.
            snackbar.setAnchorView(selectPatientBinding2.snackbarAnchor);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
            snackbar.setText(error);
            // SnackbarSwipeBehavior blocks swipe-to-dismiss, so a swipe cannot remove the error;
            // the dismiss calls in this class still can.
            snackbar.setBehavior(new SnackbarSwipeBehavior());
            snackbar.setTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.show();
        }
    }
}
