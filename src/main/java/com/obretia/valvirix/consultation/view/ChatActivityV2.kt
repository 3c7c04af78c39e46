/*
 * Runs a consultation chat screen. It clears the shared ChatStore state, fills it from the
 * launching intent, binds ChatViewModel and a message list, and then answers the view model's and
 * adapters' callbacks by showing one input panel at a time at the bottom of the screen. ChatStore
 * is the state that both this activity and the view model read and write: messages, ids, doctor,
 * patient and payment data. Camera, gallery, document and payment results come back as EventBus
 * events, so the bus is registered just before each launch and unregistered once an event arrives.
 * In onCreate the view model must exist before the intent is read, because the history and
 * online-consultation readers call it.
 */
package com.obretia.valvirix.consultation.view

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.DatePicker
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.FontUtils
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.BaseViewModelActivity
import cart.CartHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.obretia.valvirix.base.font.LatoTextView
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent
import com.obretia.valvirix.base.model.ConsultationEvent
import com.obretia.valvirix.base.model.DocData
import com.obretia.valvirix.base.model.NewConsultationNotification
import com.obretia.valvirix.base.model.ResultDoctor
import com.obretia.valvirix.consultation.view.FamilyDialog
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog
import com.obretia.valvirix.base.view.PdfPreviewBottomSheetDialog
import com.obretia.valvirix.base.view.SnackbarUtils
import commonutil.CommonUtils
import config.AppConfig
import consultadapter.ChatMessageAdapter
import consultadapter.MultiChoiceListAdapter
import consultadapter.VideoConsultationTextListAdapter
import consultation.ConsultationUtils
import consultation.DatePickerFragment
import consultbinding.ActivityChatV2Binding
import consultchat.BotQuestion
import consultchat.ChatStore
import consultdialog.DropDownDialog
import consultmodel.ChatJoinInfo
import consultmodel.ChatMessage
import consultmodel.ChatStatusResponse
import models.ConsultationHistory
import consultmodel.DoctorInformation
import consultmodel.MedicineInfoResponse
import models.PrescriptionInfo
import consultmodel.ProblemOption
import consultmodel.Speciality
import consultrequest.ConsultationFeeRequest
import consultview.ChatView
import consultviewmodel.ChatViewModel
import ehr.EhrViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bumptech.glide.load.engine.DiskCacheStrategy
import utils.AppLogger
import utils.AppPreferences
import utils.FileUtils
import utils.FireBaseAnalyticsHelper
import utils.GoogleAnalyticsHelper
import utils.NetworkUtils
import util.WebEngageHelper
import router.AppRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionState
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Implements ChatView and several listener interfaces, so the view model, the fee dialog, the
 * option adapters and the family dialog all call back into this one activity.
 */
class ChatActivityV2 : BaseViewModelActivity<ChatViewModel>(), ChatView,
    ConsultationFeeDialog.Listener,
    ChatViewModel.ChatListener, VideoConsultationTextListAdapter.Listener, FamilyDialog.FamilyDialogListener {

    private val fireBaseAnalyticsHelper: FireBaseAnalyticsHelper by inject()
    private val webEngageHelper: WebEngageHelper by inject()
    private val googleAnalyticsHelper: GoogleAnalyticsHelper by inject()
    private val kCommonUtils: CommonUtils by inject()
    private val ehrViewModel: EhrViewModel by viewModel()
    private val medicineCartHelper: CartHelper by inject()
    /**
     * Assigned in initViewModel, which onCreate runs first; any callback that arrives before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var binding: ActivityChatV2Binding
    /**
     * Set in setupRecyclerView; appendOrUpdateMessage uses it to keep new messages anchored at the
     * bottom.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private var messageAdapter: ChatMessageAdapter? = null
    /**
     * Rebuilt on every showOptionsMenu call, so the item visibility always matches the current
     * ChatStore flags.
     */
    private lateinit var popup: PopupMenu
    /**
     * When non-null, the next appended message only copies its status onto the message at this
     * index instead of being inserted, and the field is then reset to null.
     */
    private var adapterPosition: Int? = null
    /**
     * Index into ChatStore messages whose add-family flag onAddFamilySelected updates; it holds 2
     * until onPatientDetailClick stores the clicked row.
     */
    private var patientDetailItemPosition: Int? = 2
    /**
     * Loaded once in onCreate and reused by revealView for every panel that slides in.
     */
    private var viewShow: Animation? = null
    /**
     * Created lazily by schedulePollQuestion and cancelled in onDestroy, so pending bot questions
     * never fire after the screen is gone.
     */
    private var pollTimer: Timer? = null

    // Holds the payment options bundle so it can be forwarded to the payment screen
    private var paymentBundle: Bundle? = null

    /**
     * Shared by showDatePicker and by the restored picker in onCreate, so both report dates the
     * same way.
     */
    private val onDate = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // Caps the picker at the current time after the pick; the chosen date is still
            // forwarded as is.
            view.maxDate = System.currentTimeMillis()
            // The arguments are reordered to day, month, year, and the month stays zero-based as
            // DatePicker delivers it (January is 0).
            chatViewModel.onDateSelected(dayOfMonth, monthOfYear, year)
        }
    }

    /**
     * The order of the steps matters: the view model and its observers first, then the ChatStore
     * reset, then the intent data, then the header and list built from what the intent stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A date picker restored with the screen (rotation, process restore) sends its date here again.
        (supportFragmentManager.findFragmentByTag("Date_Picker") as? DatePickerFragment)?.setOnDateSetListener(onDate)
        binding = DataBindingUtil.setContentView<ActivityChatV2Binding>(this, R.layout.activity_chat_v2)
        // initViewModel assigns chatViewModel and attaches the LiveData observers before the
        // binding receives the instance.
        binding.setViewModel(initViewModel())
        // ChatStore outlives the activity, so the state of a previous chat is wiped before the
        // intent is read; running it after handleActivityIntent would erase the new values.
        resetChatState()
        handleActivityIntent()
        // Uses whatever doctor information the intent handlers just stored, or the previous value
        // if no handler set one.
        showDoctorInformation(ChatStore.getDoctorInformation())
        // The adapter gets the list from ChatStore.getMessages(); later methods change that list
        // in place and then notify the adapter.
        setupRecyclerView()
        loadSlideAnimation()
        observeCart()
    }

    /**
     * Shows a modal that asks the user to accept or refuse a new doctor, with the text taken from
     * the doctor's case-transfer message.
     */
    override fun showDoctorChangePopup(chatJoinedDoctorInformation: DoctorInformation) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_case_transfer)
        val window: Window? = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so the dialog only closes through Continue or Cancel, and each of those
        // reports the choice to the view model.
        dialog.setCancelable(false)
        val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as LatoTextView
        val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as LatoTextView
        val txtMessage = dialog.findViewById<View>(R.id.txt_message) as LatoTextView
        val txtNote = dialog.findViewById<View>(R.id.txt_note) as LatoTextView

        // The message is split on a literal dollar sign (escaped for the regex): the first part
        // becomes the main text and the second the note. Any exception while splitting or indexing
        // is only logged.
        try {
            val message = chatJoinedDoctorInformation.getCaseTransferMessage() ?: ""
            val temp = ConsultationUtils.splitText(message, "\\$")
            txtMessage.text = temp[0] ?: ""
            txtNote.text = temp[1] ?: ""
        } catch (e: Exception) {
            AppLogger.getInstance().logError("showDoctorChangePopup", e.message, e)
        }

        // Analytics runs in its own try so that a failure there cannot stop the dialog from
        // showing.
        try {
            webEngageHelper.newDoctorAssignedEvent(
                ChatStore.getConsultationId(), ChatStore.getDoctorInformation().getSpeciality()?.getName() ?: "",
                chatJoinedDoctorInformation.getDoctorId() ?: ""
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logError("newDoctorAssignedEvent", e.message, e)
        }

        btnContinue.setOnClickListener { view ->
            confirmDoctorChange(chatJoinedDoctorInformation, dialog)
        }
        btnCancel.setOnClickListener { view ->
            cancelDoctorChange(chatJoinedDoctorInformation, dialog)
        }
        dialog.show()
    }

    /**
     * Intents without extras leave ChatStore exactly as resetChatState left it.
     */
    private fun handleActivityIntent() {
        intent?.let { currentIntent ->
            if (currentIntent.extras != null) handleIntentExtras(currentIntent)
        }
    }

    private fun handleIntentExtras(intent: Intent) {
        try {
            // A notification payload takes precedence; the INTENT_FROM dispatch in
            // handleIntentFromKey is then skipped entirely.
            if (intent.hasExtra("extraPathParams")) {
                intent.getStringArrayListExtra("extraPathParams")
                    ?.let { handleNotificationIntent(it) }
            } else handleIntentFromKey(intent)
        } catch (e: Exception) {
            // An anonymous object's class name serves as the log tag here and in the other
            // handlers that use the same pattern.
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }

    /**
     * Reads only the first element, as JSON for NewConsultationNotification. A null, empty or
     * blank first entry does nothing, and a parse error is logged.
     */
    private fun handleNotificationIntent(extraPathParams: ArrayList<String>?) {
        try {
            if (extraPathParams != null && extraPathParams.size > 0 && !TextUtils.isEmpty(extraPathParams[0])) {
                Gson()
                    .fromJson(extraPathParams[0], NewConsultationNotification::class.java)
                    .apply {
                        ChatStore.setConsultationId(consultationId)
                        // Marks the chat as opened from history, which later controls the
                        // adapter's mode and whether the delete-history menu item is shown.
                        ChatStore.setIntentFrom("CHAT_HISTORY")
                        ChatStore.setFromNotification(true)
                        // Only the doctor-change notification type sets the flag; other types
                        // leave it false after the reset.
                        if (notificationType != null && notificationType == "consultation_online_doctor_change") {
                            ChatStore.setDoctorChanged(true)
                        }
                    }
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError(object {}.javaClass.name, e.message, e)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun setupRecyclerView() {
        // A vertical list whose stackFromEnd fills it from the bottom, the way a chat reads.
        layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        binding.rvMessages.layoutManager = layoutManager
        layoutManager.stackFromEnd = true
        messageAdapter = ChatMessageAdapter(this, ChatStore.getMessages(), this, application)
        binding.rvMessages.adapter = messageAdapter
        // Passes the origin to the adapter only when one is set; an empty value keeps the
        // adapter's own default.
        if (!TextUtils.isEmpty(ChatStore.getIntentFrom())) messageAdapter?.setIntentFrom(ChatStore.getIntentFrom())
    }

    fun observeCart() {
        medicineCartHelper.getCartLiveData().observe(this, object : Observer<model.CartState?> {
            override fun onChanged(value: model.CartState?) {}
        })
    }

    private fun launchAddEhrUser() {
        // Inside apply, `this` is the Intent passed to the router and `this@ChatActivityV2` is the
        // context that starts the navigation.
        Intent().apply {
            putExtra("EHR_IS_ADD_NEW_USER", true)
            AppRouter.navigate(
                resources.getString(R.string.route_node_ehr_add_update_user),
                this,
                this@ChatActivityV2
            )
        }
        // Drops any pending EventBus registration, so a picker result started earlier is not
        // delivered after leaving for the add-user screen.
        unregisterEventBus()
    }

    private fun loadSlideAnimation() {
        viewShow = AnimationUtils.loadAnimation(getViewContext(), R.anim.slide_up)
    }

    /**
     * Clears per-chat fields in the shared store. The intent origin, doctor information, symptoms
     * and speciality are not in this list, so they keep earlier values until the intent handlers
     * overwrite them.
     */
    private fun resetChatState() {
        with(ChatStore) {
            setConsultationId("")
            // Clears the same list instance the adapter is later built on, rather than replacing
            // it.
            getMessages().clear()
            getSelectedProblems().clear()
            setPrescriptionAvailable(false)
            setDoctorChanged(false)
            setDoctorChangeRequested(false)
            setRatingInfo(null)
            setConsultationFee(0.0)
            setCameraImageUri(null)
            setConsultationHistory(null)
            setPaymentCompleted(false)
            setChatEnded(false)
            setHistoryLoaded(false)
            setHistoryStatus("")
            setFromNotification(false)
            setRatingSubmitted(false)
            setFeedbackShown(false)
            setSelectedTime("")
            setPaymentResult(null)
            setCouponApplied(false)
            setFeedbackRating("")
            setFeedbackComment("")
            setDoctorChangeInfo(null)
            setSelectedDate("")
            setFollowUpAvailable(false)
            setPrescriptionNotes("")
            setPatientName("")
            setPaymentMode("")
            setRefundInitiated(false)
            setAppointment(null)
        }
    }

    /**
     * Chooses how ChatStore is filled from the INTENT_FROM extra; unknown or missing values leave
     * the reset state. An exception thrown anywhere in the branches is logged here.
     */
    private fun handleIntentFromKey(intent: Intent) {
        try {
            if (intent.hasExtra("INTENT_FROM"))
                // A present key with a null value makes `!!` throw; the catch below logs it and no
                // branch runs.
                ChatStore.setIntentFrom(intent.getStringExtra("INTENT_FROM")!!)
            when (ChatStore.getIntentFrom()) {
                "CHAT_HISTORY" -> loadChatHistory(this.intent.getStringExtra("CONSULTATION_HISTORY"))
                "ONLINE_CONSULTATION" -> readOnlineConsultationIntent()
                "GUEST_USER_LOGGED_IN" -> readGuestIntentData()
                "FOLLOW_UP", "CONSULT_AGAIN" -> loadFollowUpData()
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError("checkIntentFromKey", e.message, e)
        }
    }

    /**
     * Loads a JSON consultation history into ChatStore. A null string gives a null object through
     * Gson, `!!` then throws, and the catch skips every later step.
     */
    private fun loadChatHistory(historyData: String?) {
        try {
            ChatStore.setConsultationHistory(
                Gson().fromJson(historyData, ConsultationHistory::class.java)
            )
            applyHistoryData(ChatStore.getConsultationHistory()!!)
            // Only a non-empty history id replaces the id cleared by resetChatState; an empty one
            // leaves "".
            if (ChatStore.getConsultationHistory() != null && !ChatStore.getConsultationHistory()
                    ?.getConsultationId().isNullOrEmpty()
            ) ChatStore.setConsultationId(ChatStore.getConsultationHistory()?.getConsultationId() ?: "")
            ChatStore.setPrescriptionId(ChatStore.getConsultationHistory()?.getPrescriptionId() ?: "")
            // Prescription availability is derived from the id; for example "" gives false, which
            // hides the download menu item.
            ChatStore.setPrescriptionAvailable(!TextUtils.isEmpty(ChatStore.getPrescriptionId()))
            ChatStore.setConsultationMode(ChatStore.getConsultationHistory()?.getMode() ?: "")
            ChatStore.setHistoryLoaded(true)
            ChatStore.setHistoryStatus(ChatStore.getConsultationHistory()?.getStatus() ?: "")
        } catch (e: Exception) {
            AppLogger.getInstance().logError("getChatHistoryIntentData", e.message, e)
        }
    }

    /**
     * Has no try of its own; a failure propagates to the catch in handleIntentFromKey.
     */
    private fun loadFollowUpData() {
        ChatStore.setConsultationHistory(
            Gson().fromJson(
                intent.getStringExtra("CONSULTATION_HISTORY"),
                ConsultationHistory::class.java
            )
        )
        applyHistoryData(ChatStore.getConsultationHistory()!!)
        // FOLLOW_UP reuses the earlier consultation id, or "0" when it is missing. CONSULT_AGAIN
        // keeps the id cleared by resetChatState.
        if (ChatStore.getIntentFrom() == "FOLLOW_UP") ChatStore.setConsultationId(
            ChatStore.getConsultationHistory()?.getConsultationId() ?: "0"
        )
    }

    /**
     * Copies doctor, speciality, patient and feedback data from a history record into ChatStore,
     * and is shared by the history and follow-up paths.
     */
    private fun applyHistoryData(historyData: ConsultationHistory) {
        ChatStore.setDoctorInformation(
            chatViewModel.fromDocData(historyData.getDoctor()
                ?: DocData())
        )
        // Symptoms are not part of the history record, so a placeholder string is stored instead.
        ChatStore.setSymptoms(resources.getString(R.string.not_yet_provided))
        val speciality = Speciality()
        speciality.setId(historyData.getSpecialityId())
        speciality.setName(historyData.getDoctor()?.speciality)
        ChatStore.setSpeciality(speciality)
        ChatStore.setWhomFor(historyData.getPatient()?.getWhomFor() ?: "")
        ChatStore.setPatientAge(ConsultationUtils.getValidData(historyData.getPatient()?.getAge()))
        ChatStore.setPatientGender(ConsultationUtils.getValidData(historyData.getPatient()?.getGender()))
        // A missing patient or user id becomes the string "null" through Kotlin's nullable
        // toString.
        ChatStore.setPatientId(historyData.getPatient()?.getUserId().toString())
        // Redraws the header here because onCreate draws it only later; the flag decides whether
        // the history doctor is shown now.
        if (ChatStore.isHistoryDoctorAvailable()) showDoctorInformation(ChatStore.getDoctorInformation())
        // Feedback is optional; without it the rating and comment keep the empty values from the
        // reset.
        historyData.getFeedback()?.let {
            ChatStore.setFeedbackRating(it.getRating() ?: "")
            ChatStore.setFeedbackComment(it.getComment() ?: "")
        }
    }

    /**
     * Fills ChatStore for a new online consultation from the doctor, speciality and EHR patient
     * extras.
     */
    private fun readOnlineConsultationIntent() {
        ChatStore.setDoctorInformation(
            chatViewModel.fromResultDoctor(
                kCommonUtils.getIntentData(
                    this,
                    "INTENT_KEY_ONLINE_DOCTOR_INFO",
                    ResultDoctor::class.java
                )
            )
        )
        ChatStore.setSymptoms(intent.getStringExtra("SELECTED_SYMPTOMS") ?: "")
        ChatStore.setSpeciality(
            kCommonUtils.getIntentData(
                this,
                "SELECTED_SPECIALITY_MODEL",
                Speciality::class.java
            )
        )
        ChatStore.setWhomFor(intent.getStringExtra("WHOM_FOR") ?: "")
        ChatStore.setPatientAge(
            ConsultationUtils.getValidData(
                intent.getStringExtra("EHR_USER_AGE") ?: ""
            )
        )
        ChatStore.setPatientGender(
            ConsultationUtils.getValidData(
                intent.getStringExtra("EHR_USER_GENDER") ?: ""
            )
        )
        // A missing EHR_USER_ID extra gives 0, which is stored as "0".
        ChatStore.setPatientId(
            intent.getIntExtra("EHR_USER_ID", 0)
                .toString()
        )
        ChatStore.setNewConsultation(true)
    }

    /**
     * Same as the online path but without patient age, gender or id, which stay as they were.
     */
    private fun readGuestIntentData() {
        ChatStore.setDoctorInformation(
            chatViewModel.fromResultDoctor(
                kCommonUtils.getIntentData(
                    this,
                    "INTENT_KEY_ONLINE_DOCTOR_INFO",
                    ResultDoctor::class.java
                )
            )
        )
        ChatStore.setSymptoms(intent.getStringExtra("SELECTED_SYMPTOMS") ?: "")
        ChatStore.setSpeciality(
            kCommonUtils.getIntentData(
                this,
                "SELECTED_SPECIALITY_MODEL",
                Speciality::class.java
            )
        )
        ChatStore.setWhomFor(intent.getStringExtra("WHOM_FOR") ?: "")
        ChatStore.setNewConsultation(true)
    }

    /**
     * Opens the picker on today's date; the "Date_Picker" tag is the one onCreate looks up after a
     * restore.
     */
    private fun showDatePicker() {
        DatePickerFragment(this).apply {
            val c = Calendar.getInstance()
            arguments = Bundle().apply {
                putInt("year", c.get(Calendar.YEAR))
                putInt("month", c.get(Calendar.MONTH))
                putInt("day", c.get(Calendar.DAY_OF_MONTH))
            }
            setOnDateSetListener(onDate)
        }.show(supportFragmentManager, "Date_Picker")
    }

    /**
     * runOnUiThread lets these callbacks touch views whatever thread calls them; on the main
     * thread the block runs at once.
     */
    override fun onProblemListReceived(mRespList: List<ProblemOption>?) {
        runOnUiThread { showDropDownDialog(mRespList) }
    }

    override fun onProblemCategoryRequested() {
        runOnUiThread { showProblemCategory() }
    }

    override fun onDoctorLeft(location: DoctorInformation?) {

    }

    override fun onMultiChoiceReceived(response: List<ProblemOption>?) {
        runOnUiThread { showMultiChoiceOptions(response) }
    }

    override fun onBotQuestionReceived(botQuestion: BotQuestion) {
        runOnUiThread { showConsultationModes(botQuestion) }
    }

    override fun onConsultationModeSelected(selectedOption: String) {
        // The answer is paired with the question currently held in ChatStore.
        chatViewModel.onConsultationModeSelected(selectedOption, ChatStore.getCurrentQuestion())
    }

    override fun onDateRequested() {
        showDatePicker()
    }

    override fun onOptionChecked(option: ProblemOption?) {

    }

    override fun onProblemSelected(userProblemSelection: ProblemOption?) {
        chatViewModel.onProblemSelected(userProblemSelection)

    }

    /**
     * The icon follows the panel: a plus when the panel is closed, a close icon when it is open.
     */
    override fun toggleAttachmentLayout() {
        if (binding.lytAttachment.visibility == View.VISIBLE) {
            binding.lytAttachment.visibility = View.GONE
            binding.imgAttachment.setImageResource(R.drawable.ic_plus_accent)
        } else {
            binding.lytAttachment.visibility = View.VISIBLE
            binding.imgAttachment.setImageResource(R.drawable.ic_close_bottom_dialog)
        }
    }

    override fun hideLoader() {
        dismissLoadingDialog()
    }

    /**
     * Registers the EventBus first, so the picker result posted later reaches
     * onActivityResultLauncherEvent.
     */
    override fun onGallerySelected() {
        registerEventBus()
        openGalleryPicker()
    }

    fun openGalleryPicker() {
        pickImageFromGallery()
    }

    fun showProgress() {
        showLoadingDialog(this)
    }

    /**
     * Picks a viewer by the ending of the whole URL, so the match is case-sensitive. For example
     * ".../scan.png" opens the image sheet, ".../scan.PNG" falls through to openUrlOrFile, and a
     * null or empty URL does nothing.
     */
    override fun previewAttachment(attachmentUrl: String?, attachmentName: String?) {
        if (!attachmentUrl.isNullOrEmpty()) {
            val extension = attachmentUrl
            val imageExtensions = arrayOf(
                ".jpeg",
                ".jpg",
                ".png",
                ".webp"
            )
            when {
                // commitAllowingStateLoss lets the sheet open even after the activity state has
                // been saved, at the cost of not being restored.
                imageExtensions.any { extension.endsWith(it) } -> supportFragmentManager.beginTransaction().add(
                    ImagePreviewBottomSheetDialog(attachmentUrl),
                    "ImagePreviewDialog"
                ).commitAllowingStateLoss()

                extension.endsWith(".pdf") -> supportFragmentManager.beginTransaction().add(
                    PdfPreviewBottomSheetDialog(
                        attachmentUrl,
                        attachmentName ?: ""
                    ), "PdfPreviewDialog"
                ).commitAllowingStateLoss()

                else -> openUrlOrFile(attachmentUrl)
            }
        }
    }

    /**
     * The doctor id is sent as a Long because that is the type put into the extra.
     */
    override fun openDoctorProfile(doctorId: Int) {
        Intent().apply {
            putExtra("INTENT_KEY_FROM_DOCTOR_ID", doctorId.toLong())
            AppRouter.navigate(
                getString(R.string.route_online_doctor_profile_activity), this, this@ChatActivityV2
            )
        }
    }

    /**
     * When the chat is not active, a fixed assistant image is shown. When it is active, the
     * doctor's photo loads through Glide with a circle crop and is fully cached, falling back to
     * the assistant drawable when the URL is empty.
     */
    override fun showDoctorInformation(mInfo: DoctorInformation) {
        val requestOptions = RequestOptions().circleCrop().placeholder(R.drawable.ic_doc_assistant)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        val assistantName: String
        if (!ChatStore.isChatActive()) {
            assistantName = ConsultationUtils.getDoctorDisplayName(mInfo, this, ChatStore.isChatActive())
            binding.txtDoctorName.text = assistantName
            binding.imgDoctor.setImageResource(R.drawable.add_circle_doc_assitant)
        } else {
            assistantName = ConsultationUtils.getDoctorDisplayName(mInfo, this, ChatStore.isChatActive())
            binding.txtDoctorName.text = assistantName
            Glide.with(this).load(if (!TextUtils.isEmpty(mInfo.getDoctorImage())) mInfo.getDoctorImage()
            else R.drawable.ic_doc_assistant).apply(requestOptions)
                .into(binding.imgDoctor)
        }
    }

    override fun showConsultationFee(
        consultationCharges: ConsultationFeeRequest,
        prescribedMedicineInfo: PrescriptionInfo?
    ) {
        // The dialog receives this activity both as context and as its listener, so the chosen
        // payment options come back through onPaymentDetails.
        ConsultationFeeDialog(
            this,
            this,
            consultationCharges,
            prescribedMedicineInfo
        )
            .also { supportFragmentManager.beginTransaction().add(it, ConsultationFeeDialog.TAG).commit() }
        // The action button now reads "make payment", so it can reopen the payment step.
        binding.txtAction.text = resources.getString(R.string.text_make_payment)
        binding.txtAction.visibility = View.VISIBLE
    }

    override fun onRatingSubmitted(rate: Float?) {
        chatViewModel.submitRating(rate)
    }

    override fun closeChat() {
        finish()
    }

    override fun getTypedMessage(): String {
        return binding.edtMessage.text.toString()
    }

    override fun setActionButtonText(text: String) {
        binding.txtAction.text = text
    }

    override fun clearTypedMessage() {
        binding.edtMessage.text?.clear()
    }

    override fun getActionButtonText(): String {
        return binding.txtAction.text.toString()
    }

    /**
     * A new prescription is loaded with true; without one, the stored prescription (possibly null)
     * is loaded with false.
     */
    override fun onPrescribedMedicine(prescriptionInfo: PrescriptionInfo?) {
        if (prescriptionInfo != null) {
            chatViewModel.loadPrescribedMedicine(prescriptionInfo, true)
        } else {
            if (ChatStore.getPrescriptionInfo() != null) chatViewModel.loadPrescribedMedicine(ChatStore.getPrescriptionInfo(), false)
            else chatViewModel.loadPrescribedMedicine(null, false)
        }
    }

    override fun onDocumentSelected() {
        registerEventBus()
        openPdfPicker()
    }

    /**
     * Limits the document picker to PDF MIME types.
     */
    fun openPdfPicker() {
        launchDocumentPicker(arrayOf("application/pdf"))
    }

    override fun onAddNewMember() {
        // Without cached EHR users, they are fetched first and the add-user screen opens in the
        // fetch callback.
        val userInfo = AppPreferences.getInstance(this).getEhrUserMap()
        if (userInfo.isNullOrEmpty()) {
            ehrViewModel.fetchEhrUsers { launchAddEhrUser() }
        } else launchAddEhrUser()
    }

    override fun onProblemsSelected(userProblemSelections: List<ProblemOption>?) {
        chatViewModel.onProblemsSelected(userProblemSelections)
    }

    override fun openLabTests(medicineInfoResponse: MedicineInfoResponse) {
        // Stored in ChatStore so the destination screen and later callbacks can read the same
        // response.
        ChatStore.setMedicineInfo(medicineInfoResponse)
        Intent().apply {
            putExtra("LAB_TEST_FROM_CONSULTATION", medicineInfoResponse.getLabTests())
            putExtra("FROM", "diagnostic_home")
            AppRouter.navigate(resources.getString(R.string.route_home_activity), this, this@ChatActivityV2)
        }
    }

    override fun onDownloadPrescription(prescriptionId: String) {
        chatViewModel.downloadPrescription(prescriptionId, ChatStore.getPrescriptionFormat())
    }

    override fun openMedicineOrder(medicineInfoResponse: MedicineInfoResponse) {
        // The loader stays up until sendMessage dismisses it after the prescription file has
        // downloaded.
        showProgress()
        ChatStore.setMedicineInfo(medicineInfoResponse)
        ChatStore.setAttachmentUrl(medicineInfoResponse.getPrescriptionUrl() ?: "")
        // The download callback passes the local path to sendMessage, which either uploads it or
        // opens the attach screen.
        kCommonUtils.downloadFile(ChatStore.getAttachmentUrl()) { filePath -> sendMessage(filePath) }
        webEngageHelper.viewOrderMedicineEvent(
            medicineInfoResponse.getDoctor()?.getName() ?: "",
            medicineInfoResponse.getSpeciality()?.getName() ?: "",
            medicineInfoResponse.getPatient()?.getName() ?: "",
            medicineInfoResponse.getPatient()?.getAge() ?: "",
            medicineInfoResponse.getOrderId()
        )
    }

    override fun onRestartConsultation() {
        // Resets before starting so the new run begins from a clean consultation.
        chatViewModel.resetConsultation()
        chatViewModel.startConsultation()
    }

    override fun onChatHistoryData(consultationHistory: String) {
        loadChatHistory(consultationHistory)
    }

    override fun updateMedicineInfo(medicineInfoResponse: MedicineInfoResponse) {
        messageAdapter?.updateMedicineInfo(medicineInfoResponse)
    }

    override fun onMessageAction(forceOtp: Int, prescriptionInfo: ChatMessage?) {
        chatViewModel.onMessageAction(forceOtp, prescriptionInfo)
    }

    override fun onPaymentDetails(paymentOptionDetails: Bundle) {
        // Kept until PaymentObserver fires, then copied into the payment screen intent.
        paymentBundle = paymentOptionDetails
        chatViewModel.proceedToPayment()
    }

    override fun onQuestionScheduled(pollQuestion: BotQuestion) {
        runOnUiThread { schedulePollQuestion(pollQuestion) }
    }

    override fun onWriteMessageRequested() {
        runOnUiThread { showWriteMessageLayout() }
    }

    /**
     * The bottom input and the completed banner are always opposite: exactly one of them is
     * visible.
     */
    override fun setChatCompleted(isChatCompleted: Boolean) {
        binding.lytBottom.visibility = if (isChatCompleted) View.GONE else View.VISIBLE
        binding.lytChatCompleted.visibility = if (!isChatCompleted) View.GONE else View.VISIBLE
    }

    override fun onTyping() {
        runOnUiThread { showTypingIndicator() }
    }

    override fun onDateLayoutRequested() {
        runOnUiThread { showDateLayout() }
    }

    override fun onTypingStopped() {
        runOnUiThread { removeTypingIndicator() }
    }

    /**
     * Three cases: with history loaded, the chat is refetched when the network is up; with no
     * video session, the session flag is cleared; otherwise the flag is set and the video screen
     * opens with the session.
     */
    override fun handleVideoSession() {
        if (ChatStore.getConsultationHistory() != null) {
            if (NetworkUtils.isNetworkAvailable(this)) chatViewModel.fetchChatHistory()
        } else if (ChatStore.getTokboxSession() == null) AppPreferences.getInstance(this).setVideoSessionActive(false)
        else {
            AppPreferences.getInstance(getViewContext()).setVideoSessionActive(true)
            Intent().apply {
                putExtra("INTENT_KEY_TOKBOX_SESSION", ChatStore.getTokboxSession())
                AppRouter.navigate(
                    resources.getString(R.string.route_video_consultation_activity),
                    this,
                    this@ChatActivityV2
                )
            }
        }
    }

    override fun setActionButtonVisibility(isEditTextVisible: Int) {
        binding.txtAction.visibility = isEditTextVisible
    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * The permission is requested only once until onRequestPermissionsResult allows it again;
     * request code 200 is the code that handler treats as the camera.
     */
    override fun onCameraSelected() {
        registerEventBus()
        if (hasCameraPermission()) openCamera()
        else {
            if (ChatStore.canRequestCameraPermission()) {
                ChatStore.setCameraPermissionRequestAllowed(false)
                requestPermission(200)
            }
        }
    }

    fun openCamera() {
        // The URI is kept in ChatStore because the camera result event (code 202) reads it back
        // from there.
        ChatStore.setCameraImageUri(createImageUri())
        launchCamera(ChatStore.getCameraImageUri())
    }

    private fun createImageUri(): Uri {
        val file = FileUtils.createImageFile(this)
        // The authority must match a FileProvider declared with packageName plus ".provider", or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, packageName + ".provider", file)
    }

    override fun openAttachPrescription(imagePath: String) {
        dismissLoadingDialog()
        val intent = Intent()
        intent.putExtra("PRESCRIPTION_URI", imagePath)
        AppRouter.navigate(
            getViewContext().resources.getString(R.string.route_m2_attach_prescription),
            intent,
            getViewContext()
        )
    }

    /**
     * Stores the second argument as the attachment position. A file name builds the server URL;
     * for example id "42" and file name "abc" give
     * "<Consultation_base_url>newApi/attachment/42/abc". Otherwise a valid URL in the message text
     * is used, and with neither nothing happens.
     */
    override fun onAttachmentClick(mRespData: ChatMessage?, confirmReschedule: Int) {
        if (mRespData != null) {
            ChatStore.setAttachmentPosition(confirmReschedule)
            val id =
                if (!TextUtils.isEmpty(mRespData.getId())) mRespData.getId() ?: "" else ""
            val hash =
                if (!TextUtils.isEmpty(mRespData.getFileName())) mRespData.getFileName() ?: "" else ""
            if (hash.isNotEmpty()) {
                ChatStore.setAttachmentUrl(
                    "${
                        AppConfig.getInstance().getString("Consultation_base_url")
                    }newApi/attachment/$id/$hash"
                )
                startAttachmentDownload()
            } else if (mRespData.getMessage() != null && mRespData.getMessage()
                    ?.let { URLUtil.isValidUrl(it) } == true
            ) {
                ChatStore.setAttachmentUrl(mRespData.getMessage() ?: "")
                startAttachmentDownload()
            }
        }
    }

    /**
     * Without storage permission, the download resumes from onRequestPermissionsResult under code
     * 208.
     */
    private fun startAttachmentDownload() {
        if (hasStoragePermission()) chatViewModel.downloadAttachment { path, position ->
            markAttachmentDownloaded(path, position)
        }
        else requestPermission(208)
    }

    /**
     * The position indexes ChatStore messages directly; an index outside the list throws.
     */
    private fun markAttachmentDownloaded(filePath: String, position: Int) {
        val message = ChatStore.getMessages()[position]
        message.setLocalFilePath(filePath)
        message.setDownloaded(true)
        messageAdapter?.notifyItemChanged(position, message)
    }

    /**
     * Remembers which row opened the family picker, so onAddFamilySelected updates that message.
     */
    override fun onPatientDetailClick(position: Int) {
        patientDetailItemPosition = position
        showFamilyMembers(ChatStore.getFamilyPopupHeader())
    }

    override fun onAttachmentRequested() {
        runOnUiThread { showAttachmentLayout() }
    }

    override fun onChatJoined(chatJoinedDoctorInformation: ChatJoinInfo?) {

    }

    override fun onOtherSelected() {
        hideInputLayouts()
        revealView(binding.lytWriteMessage)
        // Records "Other" so the typed text is taken as the problem description.
        ChatStore.setSelectedProblem("Other")
        binding.edtMessage.requestFocus()
        showKeyboard()
    }

    override fun hideKeyboard() {
        FontUtils.hideKeyboard(this, binding.lytWriteMessage)
    }

    private fun showAttachmentLayout() {
        hideInputLayouts()
        revealView(binding.lytAttachment)
    }

    private fun showDateLayout() {
        hideInputLayouts()
        revealView(binding.lytDate)
    }

    override fun hideAttachmentLayout() {
        binding.lytAttachment.visibility = View.GONE
        binding.imgAttachment.setImageResource(R.drawable.ic_plus_accent)
    }

    override fun checkFileSize(): Boolean {
        return isWithinFileSize(
            ChatStore.getSelectedFilePath(),
            application,
            binding.lytBottom,
            FileUtils.MAX_FILE_SIZE
        )
    }

    override fun onDoctorJoined(chatJoinedDoctorInformation: DoctorInformation?) {
    }

    /**
     * The guard matters because EventBus throws if the same subscriber registers twice.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun checkFileSizeWithMessage(): Boolean {
        return isWithinFileSizeWithMessage(
            ChatStore.getSelectedFilePath(),
            application,
            binding.lytBottom,
            FileUtils.MAX_FILE_SIZE, resources.getString(R.string.text_max_file_size)
        )
    }

    /**
     * Handles picker results for codes 202, 203 and 205. Camera results always report RESULT_OK
     * with the stored URI. The bus is unregistered after any event, including other codes and
     * null.
     */
    @Subscribe
    fun onActivityResultLauncherEvent(activityResultLauncherEvent: ActivityResultLauncherEvent?) {
        activityResultLauncherEvent?.run {
            // 202: camera, 203: gallery, 205: document
            when (requestCode) {
                202 -> chatViewModel.onCameraResult(RESULT_OK, ChatStore.getCameraImageUri())
                203 -> chatViewModel.onGalleryResult(uri)
                205 -> chatViewModel.onDocumentResult(uri)
            }
        }
        unregisterEventBus()
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the payment outcome, forwards it to the view model, logs a purchase event whose
     * failures are only logged, then stops listening.
     */
    @Subscribe
    fun onEvent(
        consultationEvent: ConsultationEvent
    ) {
        chatViewModel.onConsultationEvent(consultationEvent)
        try {
            fireBaseAnalyticsHelper.consultationPurchaseEvent(
                "Consultation Online",
                "co_purchase",
                ChatStore.getDoctorInformation().getDoctorName(),
                ChatStore.getTransactionId(),
                ChatStore.getItemCategory(),
                ChatStore.getItemCategory(),
                "",
                ChatStore.getTransactionId(),
                ChatStore.getOrderValue().toString(),
                consultationEvent.paymentMode
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logError(
                "consultationOnlinePurchaseEvent",
                e.message,
                e
            )
        }
        unregisterEventBus()
    }

    /**
     * A guest who just logged in gets a fresh task on the consultation home before this screen
     * closes; every other origin simply finishes.
     */
    override fun onBackPressed() {
        if (ChatStore.getIntentFrom() == "GUEST_USER_LOGGED_IN") {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            AppRouter.navigate(getString(R.string.route_revamp_consultation_home), intent, this)
            finish()
        }
        finish()
    }

    /**
     * The view model pauses and resumes together with the activity's foreground state.
     */
    override fun onPause() {
        super.onPause()
        chatViewModel.pauseChat()
    }

    override fun onResume() {
        super.onResume()
        chatViewModel.resumeChat()
        // Refreshes the chat only when the session reports that a reconnect is needed.
        if (SessionState.isReconnectRequired()) chatViewModel.refreshChat()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Allows a new camera request whatever the outcome, so a denied request can be asked again
        // on the next tap.
        ChatStore.setCameraPermissionRequestAllowed(true)
        if (isPermissionGranted(grantResults)) {
            // The codes match the launches in this class: 200 is the camera, 208 the attachment
            // download, and 201 and 204 restart the gallery and PDF pickers.
            when (requestCode) {
                200 -> {
                    ChatStore.setCameraImageUri(createImageUri())
                    launchCamera(ChatStore.getCameraImageUri())
                }

                201 -> pickImageFromGallery()
                204 -> launchDocumentPicker(arrayOf("application/pdf"))
                208 -> chatViewModel.downloadAttachment { path, position ->
                    markAttachmentDownloaded(path, position)
                }
            }
        }
    }

    /**
     * Paths starting with "http" (which includes "https") open as web URLs; anything else is
     * treated as a local file and gets a FileProvider URI and MIME type.
     */
    private fun openUrlOrFile(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Check if the file path starts with "http" or "https"
        if (url?.startsWith("http") == true) intent.data = Uri.parse(url) // Treat it as a URL
        else setFileIntentType(url, intent)
        // Ensure that the activity can be started from any context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Start the activity with the intent
        try {
            // With no app able to handle the intent, the exception is only printed and nothing
            // opens.
            startActivity(intent)
        } catch (activityNotFound: ActivityNotFoundException) {
            // Handle the situation when no activity can handle the intent
            activityNotFound.printStackTrace()
        }
    }

    /**
     * Only .doc, .docx and .pdf endings set data and type; any other ending leaves the intent
     * without data, though the URI grant flags are still added.
     */
    private fun setFileIntentType(pdfUrl: String?, intent: Intent) {
        try {
            val imagePath = File(pdfUrl ?: "")
            // Get a URI for the file using FileProvider
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.provider", imagePath
            )
            when {
                pdfUrl?.endsWith(".doc") == true || pdfUrl?.endsWith(
                    ".docx"
                ) == true -> {
                    intent.setDataAndType(uri, "application/msword")

                }

                pdfUrl?.endsWith(".pdf") == true -> {
                    intent.setDataAndType(uri, "application/pdf")
                }
            }
            // Grants the receiving app access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        fireBaseAnalyticsHelper.logEvent("Consultation Home", "ch_kebabmenu_clk")
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * The items follow the state: download when a prescription exists; end chat only for an active
     * chat without a prescription; delete for an active chat or one opened from history. For
     * example, an active chat with a prescription shows download and delete.
     */
    override fun showOptionsMenu() {
        popup = PopupMenu(this, binding.imgMenu).apply {
            setOnMenuItemClickListener { onPopupMenuItemClick(item = it) }
            menuInflater.inflate(R.menu.menu_consultation, menu)
            menu.findItem(R.id.download_prescription)
                .setVisible(ChatStore.isPrescriptionAvailable())
            menu.findItem(R.id.end_chat).setVisible(
                ChatStore.isChatActive() && !ChatStore.isPrescriptionAvailable()
            )
            menu.findItem(R.id.delete_history).setVisible(
                ChatStore.isChatActive() || ChatStore.getIntentFrom() == "CHAT_HISTORY"
            )
            show()
        }
    }

    private fun onPopupMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help -> {
                AppRouter.navigate(
                    resources.getString(R.string.route_need_help_activity),
                    this
                )
                fireBaseAnalyticsHelper.logEvent(
                    "Consultation Online",
                    "co_consultnow_kebabmenu_help_clk",
                )
            }

            R.id.download_prescription -> chatViewModel.downloadPrescription(
                ChatStore.getLatestPrescriptionId(),
                ChatStore.getPrescriptionFormat()
            )

            // The isInitialized guard prevents a crash if the menu is used before the view model
            // is assigned.
            R.id.end_chat -> if (::chatViewModel.isInitialized) chatViewModel.endChat()

            R.id.delete_history -> if (::chatViewModel.isInitialized) chatViewModel.deleteChatHistory()
        }
        // Returns false for every item, including those it handled.
        return false
    }

    fun appendMessage(message: ChatMessage) {
        runOnUiThread { appendOrUpdateMessage(message) }
    }

    /**
     * Without a pending update position, the message is appended and the list scrolls smoothly to
     * the last item once there are two or more. With a position set, only that message's status
     * changes.
     */
    private fun appendOrUpdateMessage(message: ChatMessage) {
        val position = adapterPosition
        if (position == null) {
            ChatStore.getMessages().add(message)
            messageAdapter?.notifyItemInserted(ChatStore.getMessages().size - 1)
            layoutManager.stackFromEnd = true
            if (messageAdapter!!.itemCount > 1) {
                if (binding.rvMessages.layoutManager != null) {
                    binding.rvMessages.layoutManager?.smoothScrollToPosition(
                        binding.rvMessages, null, messageAdapter!!.itemCount - 1
                    )
                }
            }
        } else {
            ChatStore.getMessages()[position].setMessageStatus(message.getMessageStatus())
            messageAdapter?.notifyItemChanged(position)
            adapterPosition = null
        }
    }

    private fun sendMessage(message: String) {
        dismissLoadingDialog()
        try {
            chatViewModel.setPrescriptionPath(message)
            // Flow types containing "M1" upload the prescription directly; the others open the
            // attach-prescription screen with the file path.
            if (ChatStore.getConsultationConfig().getFlowType().contains("M1")) chatViewModel.uploadPrescription()
            else openAttachPrescription(message)
        } catch (e: Exception) {
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }

    override fun refreshMessages() {
        // Redraws every row after ChatStore messages change in bulk.
        messageAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        // Cancels queued bot questions and clears the field, so a later schedule builds a new
        // Timer rather than using a cancelled one.
        pollTimer?.cancel()
        pollTimer = null
        // Releases the view model's resources once the activity is destroyed.
        chatViewModel.release()
    }

    protected fun initViewModel(): ChatViewModel {
        // Scoped to this activity, so the same instance survives configuration changes until the
        // activity finishes.
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        chatViewModel.initialize(
            this,
            fireBaseAnalyticsHelper,
            webEngageHelper,
            googleAnalyticsHelper,
            kCommonUtils
        )
        // The observers are bound to this activity's lifecycle and only deliver while it is at
        // least started.
        chatViewModel.getMessageLiveData().observe(this, MessageObserver())
        chatViewModel.getStatusLiveData().observe(this, ResponseObserver())
        chatViewModel.getPaymentLiveData().observe(this, PaymentObserver())
        return chatViewModel
    }

    override fun onWriteMessageReset() {
        runOnUiThread {
            resetWriteMessage()
        }
    }

    /**
     * Returns to the plain text input: the attachment button with a plus icon, the send button
     * hidden, and no selected problem.
     */
    private fun resetWriteMessage() {
        hideInputLayouts()
        binding.imgAttachment.setImageResource(R.drawable.ic_plus_accent)
        binding.imgAttachment.visibility = View.VISIBLE
        binding.imgSend.visibility = View.GONE
        revealView(binding.lytWriteMessage)
        ChatStore.setSelectedProblem("")
    }

    /**
     * Calls share one daemon Timer, and the delay comes from ChatStore in milliseconds. run()
     * executes on the timer thread, which works because onBotQuestionReceived moves the view work
     * to the UI thread.
     */
    private fun schedulePollQuestion(pollQuestion: BotQuestion) {
        // A null field, after onDestroy or before first use, leads to a new Timer; scheduling on a
        // cancelled Timer would throw.
        val timer = pollTimer ?: Timer(true).also { pollTimer = it }
        timer.schedule(object : TimerTask() {
            override fun run() {
                onBotQuestionReceived(pollQuestion)
            }
        }, ChatStore.getQuestionDelay())
    }

    override fun showFamilyMembers(mPopupHeader: String) {
        // Does nothing when the family list has not been loaded.
        if (ChatStore.getFamilyMembers() != null) {
            EHRFamilyFragment(
                ChatStore.getFamilyMembers()!!, this, false, mPopupHeader
            ).run {
                supportFragmentManager.beginTransaction().add(this, "EHRFamilyDialogue").commitAllowingStateLoss()
            }
        }
    }

    override fun onDialogDismissed() {}

    override fun onPaymentScreen(isOpenPaymentScreen: Boolean) {}

    /**
     * Marks the requested change as done and records that the doctor changed.
     */
    override fun onDoctorChanged() {
        ChatStore.setDoctorChangeRequested(false)
        ChatStore.setDoctorChanged(true)
    }

    override fun onChatClosed() {

    }

    /**
     * Shows the panel and plays the shared slide-up animation on it.
     */
    private fun revealView(view: ViewGroup) {
        view.visibility = View.VISIBLE
        view.startAnimation(viewShow)
    }

    private fun showWriteMessageLayout() {
        hideInputLayouts()
        revealView(binding.lytWriteMessage)
    }

    /**
     * Removes only a trailing item of type "typing"; an empty list or any other last item is left
     * alone.
     */
    private fun removeTypingIndicator() {
        if (ChatStore.getMessages().size > 0 && ChatStore.getMessages()[ChatStore.getMessages().size - 1].getType()
                .equals("typing")
        ) messageAdapter?.removeItem(
            ChatStore.getMessages().size - 1
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMessageRemoved(index: Int) {
        runOnUiThread { removeMessageAndNotify(index) }
    }

    /**
     * Rebuilds the list without the item at index: for example [a, b, c] with index 1 becomes [a,
     * c]. An index outside the list leaves it unchanged. The rebuild happens in place so the
     * adapter keeps the same list.
     */
    private fun removeMessageAndNotify(index: Int) {
        val list = ChatStore.getMessages().filterIndexed { i, _ -> i != index }
        ChatStore.getMessages().clear()
        ChatStore.getMessages().addAll(list.toList())
        messageAdapter!!.notifyDataSetChanged()
    }

    /**
     * Adds an indicator only when the list is not empty and its last item is not already one, so
     * repeated typing events add a single indicator.
     */
    private fun showTypingIndicator() {
        if (ChatStore.getMessages().size > 0 && !ChatStore.getMessages()[ChatStore.getMessages().size - 1].getType()
                .equals("typing")
        ) {
            val temporaryTypingResponse = chatViewModel.createMessage(
                "",
                "typing", false, "typing"
            )
            appendMessage(temporaryTypingResponse)
        }
    }

    /**
     * Hides every input panel first; with an empty or null response nothing is revealed, so the
     * panel area stays empty.
     */
    private fun showMultiChoiceOptions(response: List<ProblemOption>?) {
        hideInputLayouts()
        if (!response.isNullOrEmpty()) {
            val gridLayoutManager = GridLayoutManager(this, 3)
            binding.rvMultiChoice.layoutManager = gridLayoutManager
            val multiChoiceListAdapter =
                MultiChoiceListAdapter(
                    this,
                    application,
                    response,
                    this,
                    false
                )
            binding.rvMultiChoice.adapter = multiChoiceListAdapter
            revealView(binding.lytMultiChoice)
        }
    }

    private fun showConsultationModes(botQuestion: BotQuestion) {
        if (!botQuestion.getOptions()
                .isNullOrEmpty()
        ) {
            // Three or more options use three columns and fewer use two; for example 3 options
            // give 3 columns and 1 option gives 2.
            val spanCount = when {
                (botQuestion.getOptions()?.size ?: -1) > 2 -> 3
                else -> 2
            }
            val layoutManager = GridLayoutManager(this, spanCount)
            binding.rvConsultationMode.layoutManager = layoutManager
            val adapter = botQuestion.getOptions()?.let { VideoConsultationTextListAdapter(it, this) }
            binding.rvConsultationMode.adapter = adapter
            hideInputLayouts()
            revealView(binding.lytConsultationMode)
        }
    }

    /**
     * Null or empty lists open no dialog.
     */
    private fun showDropDownDialog(mRespList: List<ProblemOption>?) {
        if (!mRespList.isNullOrEmpty()) {
            DropDownDialog(mRespList, this).run {
                supportFragmentManager.beginTransaction().add(this, "DropDownDialog").commitAllowingStateLoss()
            }
        }
    }

    private fun showProblemCategory() {
        hideInputLayouts()
        binding.txtProblemCategory.setText(chatViewModel.getProblemCategoryTitle())
        revealView(binding.lytProblemCategory)
    }

    /**
     * Logs the accept choice, then lets the view model switch doctors before closing the dialog.
     */
    private fun confirmDoctorChange(chatJoinedDoctorInformation: DoctorInformation, dialog: Dialog) {
        try {
            webEngageHelper.doctorChangeActionEvent(
                ChatStore.getDoctorInformation().getDoctorId() ?: "",
                ChatStore.getDoctorInformation().getSpeciality()?.getName() ?: "",
                chatJoinedDoctorInformation.getDoctorId() ?: "", "continue"
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logError("showDoctorChangePopup", e.message, e)
        }
        chatViewModel.onDoctorChangeAccepted(chatJoinedDoctorInformation)
        dialog.cancel()
    }

    /**
     * Logs the refuse choice, then tells the view model to keep the current doctor.
     */
    private fun cancelDoctorChange(chatJoinedDoctorInformation: DoctorInformation, dialog: Dialog) {
        try {
            webEngageHelper.doctorChangeActionEvent(
                ChatStore.getDoctorInformation().getDoctorId() ?: "",
                ChatStore.getDoctorInformation().getSpeciality()?.getName() ?: "",
                chatJoinedDoctorInformation.getDoctorId() ?: "", "cancel"
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logError("showDoctorChangePopup", e.message, e)
        }
        chatViewModel.onDoctorChangeDeclined()
        dialog.cancel()
    }

    /**
     * Focuses the field first, since the input method shows the keyboard only for a focused view.
     */
    private fun showKeyboard() {
        try {
            binding.edtMessage.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                binding.edtMessage, 0
            )
        } catch (e: Exception) {
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }

    /**
     * Callers hide everything here and then reveal one panel, which keeps at most one input
     * visible; the yes/no choice is also cleared.
     */
    override fun hideInputLayouts() {
        binding.lytOptions.visibility = View.GONE
        binding.lytConsultationMode.visibility = View.GONE
        binding.txtAction.visibility = View.GONE
        binding.lytProblemCategory.visibility = View.GONE
        binding.lytMultiChoice.visibility = View.GONE
        binding.lytWriteMessage.visibility = View.GONE
        binding.lytDate.visibility = View.GONE
        binding.lytAttachment.visibility = View.GONE
        binding.imgAttachment.visibility = View.GONE
        binding.lytRating.visibility = View.GONE
        binding.rbYes.isChecked = false
        binding.rbNo.isChecked = false
    }

    override fun setHeaderColor(color: Int) {
        binding.lytHeader.setBackgroundColor(color)
    }

    override fun openDoctorProfileFromChat() {
    }

    override fun showMessage(msg: String) {
        SnackbarUtils.show(binding.lytBottom, getViewContext(), msg)
    }

    override fun getViewContext(): Context {
        return this
    }

    /**
     * An index outside the message list is caught and logged, not thrown.
     */
    override fun onAddFamilySelected(isAddFamilySelected: Boolean) {
        try {
            patientDetailItemPosition?.let {
                ChatStore.getMessages()[it].setAddFamilySelected(isAddFamilySelected)
                messageAdapter?.notifyItemChanged(it)
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }

    /**
     * Marks success only when the service status is "success" and a result is present, and then
     * always forwards the response to the view model, including null.
     */
    private inner class ResponseObserver : Observer<ChatStatusResponse?> {
        override fun onChanged(value: ChatStatusResponse?) {
            if (value != null && value.serviceStatus != null && value.serviceStatus?.status != null
                && value.serviceStatus?.status == "success" && value.getResult() != null
            ) {
                setResponseSuccess(true)
            }
            chatViewModel.onStatusResponse(value)
        }
    }

    /**
     * Every message from the view model goes through appendMessage and so is handled on the UI
     * thread.
     */
    private inner class MessageObserver : Observer<ChatMessage> {
        override fun onChanged(value: ChatMessage) {
            appendMessage(value)
        }
    }

    /**
     * Registers the bus so the ConsultationEvent posted after payment reaches onEvent. The value 2
     * selects the jpg payment route; any other value selects the standard one.
     */
    private inner class PaymentObserver : Observer<Int> {
        override fun onChanged(value: Int) {
            registerEventBus()
            val intent = Intent()
            val bundle = paymentBundle
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            AppRouter.navigate(
                resources.getString(if (value == 2) R.string.route_jpg_payment_activity else R.string.route_payment_activity),
                intent,
                this@ChatActivityV2
            )
        }
    }

}
