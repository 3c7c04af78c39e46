package com.caldebex.valvirix.screens.address

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ds.input.InputText
import com.caldebex.valvirix.R
import com.caldebex.valvirix.databinding.LayoutPincodeInputBinding
import com.caldebex.valvirix.grimlock.utils.showKeyboard
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.MainActivityViewModel
import com.sdk.application.logistic.PincodeData
import feedback.FeedbackState

/**
 * Bottom sheet for entering and applying a PIN code.
 *
 * This fragment lets the user enter a 6-digit PIN code, validates it
 * via [MainActivityViewModel], and returns the corresponding
 * [PincodeData] to the caller through [onUpdated]. It also manages
 * availability messaging, button state, and keyboard behavior.
 *
 * @property mainActivityViewModel View model used to validate
 * PIN codes and observe keyboard state. May be null if not
 * provided by the caller.
 * @property onUpdated Callback invoked with the matched [PincodeData]
 * when the PIN code is successfully validated and applied.
 */
class PinCodeInputFragment(
    private val mainActivityViewModel: MainActivityViewModel? = null,
    private val onUpdated: (PincodeData) -> Unit = {},
) : BottomSheetDialogFragment() {

    /**
     * View binding for [LayoutPincodeInputBinding].
     *
     * Initialized in [onCreateView] and used to access all views in
     * [onViewCreated].
     */
    private lateinit var binding: LayoutPincodeInputBinding

    /**
     * Creates the bottom sheet dialog and applies a custom background.
     *
     * This method customizes the [BottomSheetDialog] behavior by
     * setting a custom drawable as the sheet background once it is
     * shown.
     *
     * @param savedInstanceState Previously saved state, if any.
     * @return A configured instance of [BottomSheetDialog].
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds unless the
        // superclass is changed.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container is looked up when the dialog is shown, so it is already in the
        // dialog's view hierarchy. The cast throws if the view is missing.
        dialog.setOnShowListener { _ ->
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout
            bottomSheet.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bottom_sheet_bg
            )
        }

        return dialog
    }

    /**
     * Inflates the layout for the PIN code input bottom sheet.
     *
     * Uses view binding to inflate [LayoutPincodeInputBinding] and
     * returns its root view.
     *
     * @param inflater Inflater used to create the view.
     * @param container Optional parent view group.
     * @param savedInstanceState Previously saved state, if any.
     * @return The inflated root view for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutPincodeInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Recreated by the framework (rotation, process restore), the sheet has neither its view model
     * nor its callback: it closes, and its host shows it again with both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mainActivityViewModel == null) {
            (activity as? MainActivity)?.let { host ->
                dismiss()
                host.showPinCodeInputDialog(host)
            }
        }
    }

    /**
     * Called when the fragment starts.
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * Sets up listeners and observers once the view hierarchy is ready.
     *
     * This method:
     * - Observes keyboard visibility to adjust padding.
     * - Wires the confirm button to apply the validated PIN code.
     * - Observes PIN validation results and updates UI state.
     * - Listens for text changes in the input field and triggers API
     *   calls or resets state.
     *
     * @param view Root view returned from [onCreateView].
     * @param savedInstanceState Previously saved state, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom padding follows the keyboard so the input stays above it. The isAdded check skips
        // updates when the fragment is no longer attached.
        mainActivityViewModel?.isKeyBoardVisible?.observe(viewLifecycleOwner) {
                b ->
            if (this@PinCodeInputFragment.isAdded) {

                view.setPadding(
                    0,
                    0,
                    0,
                    if (b) mainActivityViewModel!!.imeInsetsPadding else 0
                )

            }
        }
        binding.btnCheck.setOnClickListener {
            // Reads the latest response at click time and applies only its first match. If there
            // is no response yet, or its data is empty, the click does nothing. peekContent reads
            // the content without consuming it.
            mainActivityViewModel?.pinCodeApiResponse?.value?.data?.peekContent()?.data?.getOrNull(0)
                ?.let { data ->
                    // Return selected details to caller and close sheet.
                    onUpdated.invoke(data)
                    // Dismisses only after the caller has received the matched data.
                    dismiss()
                }
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        // The answer held when the sheet opens is an earlier lookup's; only this sheet's answers show.
        val earlierResponse = mainActivityViewModel?.pinCodeApiResponse?.value
        mainActivityViewModel?.pinCodeApiResponse?.observe(viewLifecycleOwner) {
            if (it === earlierResponse) return@observe
            // Handle API result for PIN code validation and update UI.
            val error = it?.fdkError?.message
                ?: it?.data?.peekContent()?.error?.message
            // A transport-level fdkError takes precedence over an error carried inside the
            // payload. Either one marks the PIN as not deliverable.
            if (error != null) {
                binding.btnCheck.setText(getString(R.string.txt_check))
                binding.btnCheck.setEnabledState(false)
                binding.inputPin.setState(FeedbackState.Error)
                binding.textError.text = getString(R.string.msg_not_delivering_at_location)
                binding.textError.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.errorTextColor)
                )
            } else {
                // The button stays enabled even when the lookup returns an empty list. In that
                // case a click finds no first element and is ignored.
                binding.btnCheck.setText(getString(R.string.txt_apply))
                binding.btnCheck.setEnabledState(true)
                val result = it?.data?.peekContent()
                if (it != null && result != null && result.data?.isEmpty() == true) {
                    binding.inputPin.setState(FeedbackState.Error)
                    binding.textError.text = getString(R.string.msg_location_details_unavailable)
                    binding.textError.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.errorTextColor)
                    )
                } else if (it != null) {
                    // Only reached when data is null or non-empty, because the empty case is
                    // handled above, so first() cannot throw on an empty list here.
                    val pincodeParents = it.data
                        ?.peekContent()?.data?.first()?.parents
                    pincodeParents?.let { list ->
                        val state = list.lastOrNull()?.displayName
                        // Parents are read with the state last and the city just before it. With a
                        // single parent the index is -1, and getOrNull returns null instead of
                        // throwing.
                        val city = list.getOrNull(list.size - 2)?.displayName
                        binding.inputPin.setState(FeedbackState.Success)
                        binding.textError.text = "$state, $city"
                        binding.textError.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.darkGreen
                            )
                        )
                    }
                }
            }
        }
        binding.inputPin.addInputTextListener(object : InputText.InputTextListener {
            /**
             * Called before the text in the input field changes.
             *
             * No-op implementation as no special handling is required here.
             *
             * @param s Character sequence before the change.
             * @param start Start index of the change.
             * @param count Number of characters replaced.
             * @param after New text length added.
             */
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No implementation needed.
            }

            /**
             * Called as text is changing in the input field.
             *
             * When the length reaches 6, triggers a PIN code lookup via
             * [MainActivityViewModel]. Otherwise, resets the button text,
             * disables the confirm button, and resets the input state
             * and error message.
             *
             * @param s Current input text.
             * @param start Start index of the change.
             * @param before Number of characters removed.
             * @param count Number of characters added.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString().length
                // The LengthFilter below caps input at 6 characters, so a lookup runs only on a
                // complete PIN. Any shorter length resets the sheet to its unchecked state.
                if (text == 6) {
                    mainActivityViewModel?.getPinCodeCity(s.toString())
                } else {
                    binding.btnCheck.setText(getString(R.string.txt_check))
                    binding.btnCheck.setEnabledState(false)
                    binding.inputPin.setState(FeedbackState.Clear)
                    // Clears any city or error text left over from a previous lookup.
                    binding.textError.text = ""
                }
            }

            /**
             * Called after text has been changed.
             *
             * No-op implementation as no post-processing is needed.
             *
             * @param s Editable representing the new input contents.
             */
            override fun afterTextChanged(s: Editable) {
                // No implementation needed.
            }
        })

        // Limit input to 6 digits for a PIN code.
        binding.inputPin.model.textInputLayout?.getEditText()?.filters = arrayOf(
            InputFilter.LengthFilter(6)
        )

        // Request focus and show keyboard after a short delay.
        binding.inputPin.model.textInputLayout?.getEditText()?.postDelayed({
            // Runs 500 ms after posting, so focus and the keyboard are requested once the sheet
            // has had time to appear.
            binding.inputPin.model.textInputLayout?.getEditText()?.requestFocus()
            binding.inputPin.model.textInputLayout?.getEditText()?.let { it.showKeyboard() }
        }, 500)
    }
}
