/*
 * Shows a profile form with first name, last name and optional email, prefilled from the auth data
 * already on hand, checks it on each keystroke, and sends a profile update when Save is pressed.
 * onCreateView binds the layout, and onViewCreated fills the form, then adds filters, watchers and
 * listeners. A Save click runs isFormValid and then updateProfileCall. Its LiveData result either
 * goes straight to onUpdateProfileSuccess or, for an existing user signing up by OTP, first
 * triggers a second email and profile-picture call. onUpdateProfileSuccess copies the response
 * into the activity-scoped AuthViewModel and lets that model choose the next step.
 */
package com.caldebex.valvirix.grimlock.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fynd.grimlock.network.StateData
import com.galsavik.ds.input.InputText
import com.caldebex.valvirix.R
import com.caldebex.valvirix.base.BaseFragment
import com.caldebex.valvirix.databinding.FragmentEditProfileBinding
import com.caldebex.valvirix.grimlock.disableCopyPaste
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.FirebaseAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.ThemeFunctions
import com.caldebex.valvirix.grimlock.model.AuthData
import com.caldebex.valvirix.grimlock.utils.DeviceUtil
import com.caldebex.valvirix.grimlock.utils.addTextWatcher
import com.caldebex.valvirix.grimlock.utils.isEmail
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.caldebex.valvirix.grimlock.viewmodel.AuthViewModel
import com.caldebex.valvirix.grimlock.viewmodel.EditProfileViewModel
import com.caldebex.valvirix.helpers.InternetHelper
import com.sdk.application.user.EditEmailRequestSchema
import com.sdk.application.user.EditProfileMobileSchema
import com.sdk.application.user.EditProfileRequestSchema
import com.sdk.application.user.Email
import com.sdk.application.user.ProfileEditSuccess
import com.sdk.common.Event
import dagger.hilt.android.AndroidEntryPoint
import feedback.FeedbackState
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A fragment to edit the profile details of the user
 */
@AndroidEntryPoint
class EditProfileFragment :
    BaseFragment() {

    /**
     * Scoped to this fragment and kept across configuration changes, so values it already holds
     * take priority over the shared ones in fillInputForms.
     */
    private val mProfileViewModel: EditProfileViewModel by viewModels()
    /**
     * Activity-scoped model shared with the other auth screens. It supplies the prefill data and
     * the login type, flow and token, and receives the results written back after a successful
     * update.
     */
    private val mAuthSharedViewModel: AuthViewModel by activityViewModels()

    /**
     * Set in onCreateView. Using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEditProfileBinding

    /**
     * binding of viewmodel variables to xml and other initializations
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_edit_profile, container, false
        )
        // Uses the view lifecycle so LiveData-backed bindings stop updating once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.profileViewModel = mProfileViewModel
        // Verification flags are passed once at bind time, so the layout does not see later
        // changes to them.
        binding.isMobileVerified = mAuthSharedViewModel.isPhoneVerified
        binding.isEmailVerified = mAuthSharedViewModel.isEmailVerified
        return binding.root
    }

    /**
     * prefilling the forms and input validations and watchers
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefill runs before the text watchers are attached.
        fillInputForms()
        // Sends a sign-up "Success" analytics event every time the view is created, including
        // after the user comes back to this screen.
        CleverTapAnalyticsHelper.signUp("Success", requireContext())
        addWatchersForFormValidation()
    }

    /**
     * Filling the prefetched user data into the fields
     */
    private fun fillInputForms() {
        // first name
        mAuthSharedViewModel.firstName?.let {
            // An empty shared value is skipped, so it never clears a field.
            if (it.isNotEmpty()) {
                val firstNameCached = mProfileViewModel.firstName.value
                // A non-empty cached value wins. For example, if the user typed "Ana" before a
                // rotation and the shared value is "Anna", the field stays "Ana". The else branch
                // only assigns the same value again.
                if (firstNameCached.isNullOrEmpty()) {
                    mProfileViewModel.firstName.value = it
                } else {
                    mProfileViewModel.firstName.value = firstNameCached}
            }
        }

        //last name
        mAuthSharedViewModel.lastName?.let {
            if (it.isNotEmpty()) {
                val lastNameCached = mProfileViewModel.lastName.value
                // Same rule as for first name: a non-empty cached last name is kept.
                if (lastNameCached.isNullOrEmpty()) {
                    mProfileViewModel.lastName.value = it
                } else {mProfileViewModel.lastName.value = lastNameCached}
            }
        }

        //email
        mAuthSharedViewModel.email?.let {
            if (it.isNotEmpty()) {
                val emailcached = mProfileViewModel.email.value
                // Same rule for email: the cached value is kept if it is non-empty.
                if (emailcached.isNullOrEmpty()) {
                    mProfileViewModel.email.value = it
                } else {mProfileViewModel.email.value = emailcached}
            }
        }

        // mobile
        mAuthSharedViewModel.mobileNumber?.let {
            if (it.isNotEmpty()) {
                val mobilecached = mProfileViewModel.mobileNumber.value
                // Same rule for the mobile number. This value is later sent as the phone in the
                // update request.
                if (mobilecached.isNullOrEmpty()) {
                    mProfileViewModel.mobileNumber.value = it
                } else {mProfileViewModel.mobileNumber.value = mobilecached}
            }
        }

    }

    /**
     * adding input validation and other textwatchers
     */
    private fun addWatchersForFormValidation() {
        // Each watcher recalculates formValid as isFormValid() plus a check that the other name
        // field is not empty.
        binding.inputFirstName.model.editText()?.let {
            it.addTextWatcher({
                // isFormValid has side effects: on every keystroke it writes the trimmed text into
                // the view model and sets error or clear states on all three inputs.
                mProfileViewModel.formValid.value =
                    isFormValid() && (binding.inputLastName.model.editText()?.text?.length ?: 0) > 0
            })
            it.hint = activity?.resources?.getString(R.string.first_name_with_asterisk)
            // If any inserted character is not a letter or a space, the whole insertion is
            // rejected by returning "". Returning null accepts the input. For example, typing
            // "Ann3" in one go inserts nothing.
            it.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!Character.isLetter(source[i]) && !Character.isSpaceChar(source[i])) {
                        return@InputFilter ""
                    }
                }
                null
            }, InputFilter.LengthFilter(100))
            it.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
            it.disableCopyPaste()
        }
        // Uses the same setup as first name, but this watcher checks that the first name field is
        // not empty.
        binding.inputLastName.model.editText()?.let {
            it.addTextWatcher({
                mProfileViewModel.formValid.value =
                    isFormValid() && (binding.inputFirstName.model.editText()?.text?.length ?: 0)> 0
            })
            it.hint = activity?.resources?.getString(R.string.last_name_with_asterisk)
            it.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!Character.isLetter(source[i]) && !Character.isSpaceChar(source[i])) {
                        return@InputFilter ""
                    }
                }
                null
            }, InputFilter.LengthFilter(100))
            it.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
            it.disableCopyPaste()
        }

        // The email watcher pairs isFormValid with a check that the last name is not empty.
        binding.inputEmail.model.editText()?.let {
            it.addTextWatcher({
                mProfileViewModel.formValid.value =
                    isFormValid() && (binding.inputLastName.model.editText()?.text?.length ?: 0) > 0
            })
            it.hint = ("Email ID (Optional)")
            // Email only has a length cap. Its format is checked in isFormValid and again in
            // updateProfileCall.
            it.filters = arrayOf(InputFilter.LengthFilter(100))
            it.disableCopyPaste()
        }

        binding.buttonSave.setOnClickListener {
            // Validation runs again on click, because the button state may lag behind the text,
            // for example after a prefill when no watcher has fired yet.
            if (isFormValid()) {
                updateProfileCall()
            }
        }
        mProfileViewModel.formValid.observe(viewLifecycleOwner) {
            // The Save button's enabled state always follows formValid.
            binding.buttonSave.setEnabledState(it)
        }
        setListeners()
    }

    /**
     * validating the fields in the form
     */
    private fun isFormValid(): Boolean {
        // validation check for first name
        mProfileViewModel.firstName.value =
            binding.inputFirstName.model.editText()?.text.toString().trim()

        // The check uses the trimmed length. For example, "  A " becomes "A", which has length 1
        // and is an error. "Al" passes.
        val isValidFirstName = (mProfileViewModel.firstName.value ?: "").length >= 2

        if (!isValidFirstName) {
            binding.inputFirstName.apply {
                setState(FeedbackState.Error)
                setStateText("First name should be of minimum 2 characters.")
                // The error colour is set directly and the state icon removed after setState,
                // which overrides the input component's own error styling.
                this.model.stateTextView()?.setTextColor(Color.parseColor("#F50031"))
                this.model.stateTextView()?.setCompoundDrawables(null, null, null, null)
            }
        } else {
            binding.inputFirstName.setState(FeedbackState.Clear)
        }

        // validation check for last name
        mProfileViewModel.lastName.value =
            binding.inputLastName.model.editText()?.text.toString().trim()

        val isValidLastName = ((mProfileViewModel.lastName.value ?: "").length >= 2)

        if (!isValidLastName) {
            binding.inputLastName.apply {
                setState(FeedbackState.Error)
                setStateText("Last name should be of minimum 2 characters.")
                this.model.stateTextView()?.setTextColor(Color.parseColor("#F50031"))
                this.model.stateTextView()?.setCompoundDrawables(null, null, null, null)
            }
        } else {
            binding.inputLastName.setState(FeedbackState.Clear)
        }
        // Stores the untrimmed last name, replacing the trimmed value used for the check above.
        // First name keeps its trimmed value.
        mProfileViewModel.lastName.value = binding.inputLastName.model.editText()?.text.toString()

        // validation check for Email
        mProfileViewModel.email.value = binding.inputEmail.model.editText()?.text.toString()
        // An empty email is accepted because the field is optional. Otherwise isEmail must return
        // true.
        val isEmailValid =
            (mProfileViewModel.email.value.isNullOrEmpty() || mProfileViewModel.email.value?.isEmail() == true)
        if (!isEmailValid) {
            binding.inputEmail.apply {
                setState(FeedbackState.Error)
                setStateText("Please enter a valid email ID.")
                this.model.stateTextView()?.setTextColor(Color.parseColor("#F50031"))
                this.model.stateTextView()?.setCompoundDrawables(null, null, null, null)
            }
        } else {
            binding.inputEmail.setState(FeedbackState.Clear)
        }
        return isValidFirstName && isValidLastName && isEmailValid
    }

    /**
     * updating profile with new details
     */
    private fun updateProfileCall() {
        // With no network, nothing happens: no request is made and no message is shown.
        if (!InternetHelper.isNetworkAvailable(requireContext())) {
            return
        }

        val email = binding.inputEmail.model.editText()?.text.toString()
        // A second email check using DeviceUtil. Blank input skips it. A failure shows a toast and
        // stops the request.
        if(email.isNotBlank() && !DeviceUtil.isEmailValid(email)){
            Toast.makeText(activity,getString(R.string.email_valid_msg),Toast.LENGTH_SHORT).show()
            return
        }

        //edit profile body
        val editProfileRequestSchema =
            EditProfileRequestSchema()
        editProfileRequestSchema.firstName =
            binding.inputFirstName.model.editText()?.text.toString()
        // Names are read straight from the inputs, so untrimmed text is sent even though
        // validation used the trimmed text.
        editProfileRequestSchema.lastName = binding.inputLastName.model.editText()?.text.toString()
        // Email is left out by default. It is only sent here when the login type is not
        // VERIFY_OTP_SUCCESS. For OTP logins the email goes through addEmailAndProfilePic instead.
        editProfileRequestSchema.email = null
        if ((mAuthSharedViewModel.loginType == null || mAuthSharedViewModel.loginType != EventId.VERIFY_OTP_SUCCESS) && email.isNotEmpty()) {
            editProfileRequestSchema.email = email
        }
        // Falls back to an empty hash when no config is loaded.
        val smsHash: String = GrimlockSDK.configData?.smsHash ?: ""
        editProfileRequestSchema.androidHash = smsHash
        editProfileRequestSchema.gender = null
        editProfileRequestSchema.registerToken = mAuthSharedViewModel.registerToken

        val editProfileMobileSchema =
            EditProfileMobileSchema()
        editProfileMobileSchema.phone = mProfileViewModel.mobileNumber.value
        // The country code is fixed to 91, and the phone number comes from the prefilled view
        // model value.
        editProfileMobileSchema.countryCode = "91"
        editProfileRequestSchema.mobile = editProfileMobileSchema

        try {
            val updateProfileLiveData =  mAuthSharedViewModel.updateProfile(
                editProfileRequestSchema
            )
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
            // click attaches an observer to the LiveData returned by that call.
            updateProfileLiveData.observe(viewLifecycleOwner) {
                // A null status, or any status not listed, falls into the empty else branch.
                when (it?.status) {

                    StateData.DataStatus.SUCCESS -> {
                        // peekContent reads the event without marking it handled, so other
                        // observers of the same event still get it.
                        val response =
                            (it.data as Event<*>?)?.peekContent() as ProfileEditSuccess?
                        CleverTapAnalyticsHelper.signUpCompleted("Success", requireContext())
                        FirebaseAnalyticsHelper.firebaseSignupEvent(
                            response?.user?.userId.orEmpty(),
                            requireContext()
                        )
                        // Only an existing user in the "sign_up" flow who logged in by OTP needs
                        // the second call. Every other success goes straight to
                        // onUpdateProfileSuccess.
                        if (response?.userExists.orFalse() && mAuthSharedViewModel.loginFlow == "sign_up") {
                            if (mAuthSharedViewModel.loginType != null && mAuthSharedViewModel.loginType  == EventId.VERIFY_OTP_SUCCESS) {
                                val efs = mAuthSharedViewModel.emailProfileResponseLiveData
                                // Saves the current value so the observer below can skip the
                                // replay that LiveData sends on subscribe and react only to a new
                                // pair.
                                val previousPair = efs.value
                                // Removes observers left by earlier success callbacks, so one
                                // emission does not call onUpdateProfileSuccess more than once.
                                efs.removeObservers(viewLifecycleOwner)
                                efs.observe(viewLifecycleOwner) { pair ->
                                    if (pair === previousPair) return@observe
                                    // If the pair has no profile response, the response from the
                                    // first update is used instead.
                                    val updateProfileResponse = pair.updateProfileResponse ?: response
                                    val addEmailResponse = pair.addEmailResponse
                                    onUpdateProfileSuccess(
                                        updateProfileResponse,
                                        addEmailResponse?.user?.emails
                                    )
                                }
                                val editEmailRequestSchema = EditEmailRequestSchema(
                                    mProfileViewModel.email.value
                                )
                                // The request schema from the first call is reused, with the
                                // register token cleared and the default profile picture added.
                                editProfileRequestSchema.registerToken = null
                                editProfileRequestSchema.profilePicUrl =
                                    GrimlockSDK.configData?.defaultProfilePic
                                mAuthSharedViewModel.addEmailAndProfilePic(
                                    editEmailRequestSchema,
                                    editProfileRequestSchema
                                )
                            } else {
                                onUpdateProfileSuccess(response)
                            }

                        } else {
                            onUpdateProfileSuccess(response)
                        }
                    }

                    StateData.DataStatus.ERROR -> {
                        // On error this only applies the snackbar theme to the view. No message is
                        // shown from here.
                        ThemeFunctions.setBottomSnackBarTheme(requireView())
                    }
                    StateData.DataStatus.LOADING -> {}
                    else -> {}
                }
            }

        } catch (ex: Exception) {
            // Catches exceptions thrown while starting the request or attaching the observer.
            // Failures delivered later arrive as ERROR status instead.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * if the api returns success then the function is called with profileEditSuccess object
     */
    private fun onUpdateProfileSuccess(
        profileEditSuccess: ProfileEditSuccess?,
        emails: ArrayList<Email>? = null
    ) {
        // Only non-null fields from the response are copied into the shared model. Null fields
        // leave the existing values unchanged.
        mAuthSharedViewModel.apply {
            profileEditSuccess?.let { authData ->
                authData.registerToken?.let { authViewModel ->
                    registerToken = authViewModel
                }
                authData.userExists?.let {
                    userExist = it
                }
                authData.email?.let {
                    email = it
                }
                authData.requestId?.let {
                    requestId = it
                }
                authData.mobile?.let {
                    mobileNumber = it
                }
                authData.resendTimer?.let {
                    // The resend timer is converted with toInt before it is stored.
                    resendTimer = it.toInt()
                }
                authData.resendToken?.let {
                    resendToken = it
                }
                authData.user?.firstName?.let {
                    firstName = it
                }
                authData.user?.lastName?.let {
                    lastName = it
                }
                // The phone is taken from the first active, primary entry with a non-empty number.
                // Otherwise the first entry's phone is used, which can be null. For example,
                // [{inactive,"111"},{active primary,"222"}] gives "222", while [{inactive,"111"}]
                // gives "111".
                if (!authData.user?.phoneNumbers.isNullOrEmpty()) {
                    val phoneNumber =
                        authData.user?.phoneNumbers?.firstNotNullOfOrNull { phoneNumber ->
                            if (phoneNumber.active.orFalse() && phoneNumber.primary.orFalse() && !phoneNumber.phone.isNullOrEmpty()) {
                                phoneNumber.phone
                            } else null
                        }
                    if (!phoneNumber.isNullOrEmpty()) {
                        mobileNumber = phoneNumber
                    } else {
                        mobileNumber = authData.user?.phoneNumbers?.get(0)?.phone
                    }
                }
            }
            // Emails from the add-email response take priority over those in the profile response,
            // and the same primary-then-first rule applies.
            if (!emails.isNullOrEmpty()) {
                val emailAddress = emails.firstNotNullOfOrNull {
                    if (it.active.orFalse() && it.primary.orFalse() && !it.email.isNullOrEmpty()) {
                        it.email
                    } else null
                }
                if (!emailAddress.isNullOrEmpty()) {
                    email = emailAddress
                } else {
                    // No active primary email was found, so the first email is used, which may be
                    // null.
                    emails[0].let {
                        email = it?.email
                    }
                }
            } else if (!profileEditSuccess?.user?.emails.isNullOrEmpty()) {
                val emailAddress = (profileEditSuccess?.user?.emails)?.firstNotNullOfOrNull {
                    if (it.active.orFalse() && it.primary.orFalse() && !it.email.isNullOrEmpty()) {
                        it.email
                    } else null
                }
                if (!emailAddress.isNullOrEmpty()) {
                    email = emailAddress
                } else {
                    // The fallback here is also the first entry's email, even if that entry is
                    // inactive.
                    email = profileEditSuccess?.user?.emails?.get(0)?.email
                }
            }
        }
        // Uses the requestId from the shared model, which may have just been updated from the
        // response above.
        val authData = AuthData().apply {
            registerToken = profileEditSuccess?.registerToken
            requestId = mAuthSharedViewModel.requestId
            user = profileEditSuccess?.user
            userExists = profileEditSuccess?.userExists
        }
        // The shared model decides where to go next from this data.
        mAuthSharedViewModel.validateAuthResponseForProceed(authData)
    }

    /**
     * listeners for back button, keyboard handling and on focus functions
     */
    private fun setListeners() {
        // Close Edit profile page logic
        binding.btnBack.setOnClickListener {
            // Returns to loginFragment and keeps it on the stack, since inclusive is false.
            findNavController().popBackStack(R.id.loginFragment, false)
        }
        // Pressing Done moves focus from first name to last name, and from last name to email.
        setNextInputOnFocus(binding.inputFirstName, binding.inputLastName)
        setNextInputOnFocus(binding.inputLastName, binding.inputEmail)
        // Pressing Done on email hides the keyboard and consumes the action.
        binding.inputEmail.model.editText()?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                    binding.inputEmail.model.editText()!!.windowToken,
                    0
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // An EditText holds only one editor-action listener, so this replaces the one
        // setNextInputOnFocus set on first name. Done there now hides the keyboard instead of
        // moving focus. The email field's token works because both fields share the same window.
        binding.inputFirstName.model.editText()?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                    binding.inputEmail.model.editText()!!.windowToken,
                    0
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * focus change from one field to another function
     */
    private fun setNextInputOnFocus(first: InputText, second: InputText) {
        // Returning true consumes Done. Any other action returns false and is handled by the
        // system.
        first.model.editText()?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                second.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Does nothing, because all setup happens in onCreateView and onViewCreated.
     */
    override fun onActivityCreated() {

    }
}
