package consultviewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import api.ChatApi
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.model.ConsultationEvent
import com.obretia.valvirix.base.model.DocData
import com.obretia.valvirix.base.model.NewConsultationNotification
import com.obretia.valvirix.base.model.ResultDoctor
import commonutil.CommonUtils
import common.BaseViewModel
import consultchat.BotQuestion
import consultchat.ChatStore
import consultmodel.ChatJoinInfo
import consultmodel.ChatMessage
import consultmodel.ChatStatusResponse
import consultmodel.DoctorInformation
import consultmodel.ProblemOption
import consultmodel.Speciality
import consultrequest.ConsultationFeeRequest
import consultview.ChatView
import models.PrescriptionInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.SessionState
import util.WebEngageHelper
import utils.FileUtils
import utils.FireBaseAnalyticsHelper
import utils.GoogleAnalyticsHelper
import java.io.File
import java.net.URLConnection

/**
 * The consultation chat: it starts or reopens a consultation on the consultation server, sends
 * the member's answers and messages, and hands the server's rows to the screen. With no server
 * the screen shows the failure as a message and the chat stays as it was.
 */
class ChatViewModel(application: Application) : BaseViewModel(application) {

    /** What the chat's flow asks of the screen. */
    interface ChatListener {
        fun onProblemListReceived(mRespList: List<ProblemOption>?)
        fun onProblemCategoryRequested()
        fun onDoctorLeft(location: DoctorInformation?)
        fun onMultiChoiceReceived(response: List<ProblemOption>?)
        fun onBotQuestionReceived(botQuestion: BotQuestion)
        fun onQuestionScheduled(pollQuestion: BotQuestion)
        fun onWriteMessageRequested()
        fun onWriteMessageReset()
        fun onTyping()
        fun onTypingStopped()
        fun onDateRequested()
        fun onDateLayoutRequested()
        fun onAttachmentRequested()
        fun onMessageRemoved(index: Int)
        fun onChatJoined(chatJoinedDoctorInformation: ChatJoinInfo?)
        fun onDoctorJoined(chatJoinedDoctorInformation: DoctorInformation?)
        fun onDoctorChanged()
        fun onChatClosed()
        fun onChatHistoryData(consultationHistory: String)
    }

    companion object {
        private var open: ChatViewModel? = null
    }

    private val messageLiveData = MutableLiveData<ChatMessage>()
    private val statusLiveData = MutableLiveData<ChatStatusResponse?>()
    private val paymentLiveData = MutableLiveData<Int>()
    private var view: ChatView? = null
    private var listener: ChatListener? = null
    private var fireBaseAnalyticsHelper: FireBaseAnalyticsHelper? = null
    private var webEngageHelper: WebEngageHelper? = null
    private var googleAnalyticsHelper: GoogleAnalyticsHelper? = null
    private var commonUtils: CommonUtils? = null
    private var prescriptionPath = ""
    private var paused = false
    private var opened = false
    private val api: ChatApi by lazy { ApiClient.createFor("Consultation_base_url", ChatApi::class.java) }

    fun initialize(
        view: ChatView,
        fireBaseAnalyticsHelper: FireBaseAnalyticsHelper,
        webEngageHelper: WebEngageHelper,
        googleAnalyticsHelper: GoogleAnalyticsHelper,
        commonUtils: CommonUtils
    ) {
        this.view = view
        this.listener = view as? ChatListener
        this.fireBaseAnalyticsHelper = fireBaseAnalyticsHelper
        this.webEngageHelper = webEngageHelper
        this.googleAnalyticsHelper = googleAnalyticsHelper
        this.commonUtils = commonUtils
        // One chat is open at a time (ChatStore holds its state): the newest one hears the consultation's pushes.
        open?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        open = this
        EventBus.getDefault().register(this)
    }

    fun getMessageLiveData(): MutableLiveData<ChatMessage> = messageLiveData
    fun getStatusLiveData(): MutableLiveData<ChatStatusResponse?> = statusLiveData
    fun getPaymentLiveData(): MutableLiveData<Int> = paymentLiveData

    private fun failed() {
        SessionState.setReconnectRequired(true)
        view?.hideLoader()
        view?.showMessage(getApplication<Application>().getString(R.string.text_consultation_not_available))
    }

    /** Sends the call; a successful answer goes to the status stream, anything else tells the member. */
    private fun call(request: Call<ChatStatusResponse>) {
        request.enqueue(object : Callback<ChatStatusResponse> {
            override fun onResponse(call: Call<ChatStatusResponse>, response: Response<ChatStatusResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    SessionState.setReconnectRequired(false)
                    statusLiveData.value = response.body()
                } else failed()
            }

            override fun onFailure(call: Call<ChatStatusResponse>, t: Throwable) = failed()
        })
    }

    /** A server answer: its row joins the chat, and the chat counts as active. */
    fun onStatusResponse(response: ChatStatusResponse?) {
        view?.hideLoader()
        val message = response?.result ?: return
        if (response.serviceStatus?.status != "success") return
        if (!response.consultationId.isNullOrEmpty()) ChatStore.setConsultationId(response.consultationId)
        ChatStore.setChatActive(true)
        if (response.consultationFee > 0) ChatStore.setConsultationFee(response.consultationFee)
        // A history answer holds the whole chat, which takes the place of the rows shown; any other answer adds its row.
        val history = response.messages
        if (history != null) {
            ChatStore.getMessages().clear()
            ChatStore.getMessages().addAll(history)
            view?.refreshMessages()
        } else messageLiveData.value = message
        when {
            message.getType() == "chat_end" -> view?.hideInputLayouts()
            // A consultation with a fee due asks for it first; the member writes once it is paid.
            response.consultationFee > 0 && !ChatStore.isPaymentCompleted() -> askFee()
            // An empty bar offers the attachment's "+"; one holding what the member is typing keeps it.
            view?.getTypedMessage().isNullOrEmpty() -> listener?.onWriteMessageReset()
            else -> listener?.onWriteMessageRequested()
        }
        // A video call the doctor started opens once; the same session in later answers does not reopen it.
        val session = response.videoSession?.toString()
        if (session != null && session != ChatStore.getTokboxSession()) {
            ChatStore.setTokboxSession(session)
            view?.handleVideoSession()
        }
    }

    private fun askFee() = view?.showConsultationFee(ConsultationFeeRequest().apply {
        setConsultationId(ChatStore.getConsultationId())
        setAmount(ChatStore.getConsultationFee())
    }, ChatStore.getPrescriptionInfo())

    /** The action bar's tap, by the bar's text: Make Payment asks for the consultation's fee again. */
    fun onActionClick() {
        if (view?.getActionButtonText() == getApplication<Application>().getString(R.string.text_make_payment)) askFee()
    }

    /** A consultation push (the doctor's event) for the open chat's consultation: the chat fetches what the doctor did. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConsultationNotification(notification: NewConsultationNotification) {
        if (notification.consultationId == ChatStore.getConsultationId()) fetchChatHistory()
    }

    fun createMessage(message: String, type: String, fromUser: Boolean, status: String): ChatMessage =
        ChatMessage().apply {
            setMessage(message)
            setType(type)
            setFromUser(fromUser)
            setMessageStatus(status)
        }

    fun fromDocData(docData: DocData): DoctorInformation = DoctorInformation().apply {
        setDoctorId(docData.id?.toString())
        setDoctorName(docData.name)
        setDoctorImage(docData.image)
        setSpeciality(Speciality().apply { setName(docData.speciality) })
    }

    fun fromResultDoctor(result: ResultDoctor?): DoctorInformation = DoctorInformation().apply {
        val doctor = result?.doctor
        setDoctorId(doctor?.id?.toString())
        setDoctorName(doctor?.doctorname)
        setDoctorImage(doctor?.profilepic)
        setSpeciality(Speciality().apply { setId(doctor?.specialitiesCode); setName(doctor?.speciality) })
    }

    /** Starts the consultation the screen was opened for (a new one, or a follow-up of one). */
    fun startConsultation() {
        view?.hideInputLayouts()
        call(api.start(ChatStore.getPatientId(), ChatStore.getSpeciality()?.getId() ?: "", ChatStore.getSymptoms(), ChatStore.getConsultationId()))
    }

    fun resetConsultation() {
        ChatStore.getMessages().clear()
        ChatStore.getSelectedProblems().clear()
        ChatStore.setChatEnded(false)
        view?.refreshMessages()
    }

    fun fetchChatHistory() {
        if (ChatStore.getConsultationId().isNotEmpty()) call(api.history(ChatStore.getConsultationId()))
    }

    fun refreshChat() = fetchChatHistory()

    private fun send(text: String, type: String) {
        if (text.isEmpty()) return
        messageLiveData.value = createMessage(text, type, true, "sent")
        call(api.send(ChatStore.getConsultationId(), text, type))
    }

    fun sendMessage(message: ChatMessage?) {
        message?.getMessage()?.let { send(it, message.getType() ?: "text") }
    }

    fun onConsultationModeSelected(selectedOption: String, question: BotQuestion?) = send(selectedOption, question?.getType() ?: "option")

    fun onDateSelected(day: Int, month: Int, year: Int) {
        val date = String.format("%02d-%02d-%04d", day, month + 1, year)
        ChatStore.setSelectedDate(date)
        send(date, "date")
    }

    fun onProblemSelected(option: ProblemOption?) {
        // "Other" is written by the member in the message bar.
        if (option?.getName() == "Other") return view?.onOtherSelected() ?: Unit
        option?.getName()?.let {
            ChatStore.setSelectedProblem(it)
            send(it, "problem")
        }
    }

    fun onProblemsSelected(options: List<ProblemOption>?) {
        if (options.isNullOrEmpty()) return
        ChatStore.getSelectedProblems().clear()
        ChatStore.getSelectedProblems().addAll(options)
        send(options.joinToString(", ") { it.getName() ?: "" }, "problems")
    }

    fun getProblemCategoryTitle(): String = ChatStore.getCurrentQuestion()?.getQuestion() ?: ""

    fun onMessageAction(action: Int, message: ChatMessage?) {
        message?.getId()?.let { send(it, "action_$action") }
    }

    fun submitRating(rate: Float?) {
        if (rate != null) call(api.rate(ChatStore.getConsultationId(), rate))
    }

    fun loadPrescribedMedicine(prescriptionInfo: PrescriptionInfo?, fresh: Boolean) {
        if (fresh) ChatStore.setPrescriptionInfo(prescriptionInfo)
        view?.refreshMessages()
    }

    fun endChat() = call(api.end(ChatStore.getConsultationId()))

    fun deleteChatHistory() = call(api.delete(ChatStore.getConsultationId()))

    fun onDoctorChangeAccepted(doctor: DoctorInformation) {
        ChatStore.setDoctorInformation(doctor)
        view?.showDoctorInformation(doctor)
        listener?.onDoctorChanged()
    }

    fun onDoctorChangeDeclined() = endChat()

    fun proceedToPayment() {
        paymentLiveData.value = 1
    }

    fun onConsultationEvent(event: ConsultationEvent) {
        if (event.status) ChatStore.setPaymentCompleted(true)
        fetchChatHistory()
    }

    fun setPrescriptionPath(path: String) {
        prescriptionPath = path
    }

    /** Sends the downloaded prescription to the chat as an attachment. */
    fun uploadPrescription() = attach(prescriptionPath)

    fun onCameraResult(resultCode: Int, uri: Uri?) = onFileChosen(uri)
    fun onGalleryResult(uri: Uri?) = onFileChosen(uri)
    fun onDocumentResult(uri: Uri?) = onFileChosen(uri)

    private fun onFileChosen(uri: Uri?) {
        uri ?: return
        ChatStore.setSelectedFilePath(uri.toString())
        if (view?.checkFileSizeWithMessage() == true) attach(FileUtils.getPathFromUri(getApplication(), uri))
    }

    /** Sends a file's bytes to the chat under its name; the server's answer is the file's row, with its id and file name. */
    private fun attach(path: String?) {
        val file = path?.let { File(it) }?.takeIf { it.isFile } ?: return
        val type = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaTypeOrNull()
        call(api.attach(ChatStore.getConsultationId(), MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(type))))
    }

    fun downloadPrescription(prescriptionId: String, format: String) {
        if (prescriptionId.isEmpty()) return
        save(api.prescription(prescriptionId, format), "prescription_$prescriptionId.$format") { }
    }

    /** Downloads the attachment at ChatStore's url into the app's cache (where its preview reaches it) and hands on its path and row. */
    fun downloadAttachment(onDownloaded: (String, Int) -> Unit) {
        val position = ChatStore.getAttachmentPosition()
        val name = File(Uri.parse(ChatStore.getAttachmentUrl()).lastPathSegment ?: "").name
            .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment"
        save(api.download(ChatStore.getAttachmentUrl()), name) {
            onDownloaded(it, position)
        }
    }

    private fun save(request: Call<ResponseBody>, name: String, onSaved: (String) -> Unit) {
        request.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body() ?: return failed()
                val file = File(getApplication<Application>().cacheDir, name)
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                onSaved(file.absolutePath)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = failed()
        })
    }

    fun pauseChat() {
        paused = true
    }

    /**
     * The consultation the chat was opened for (a doctor chosen, a guest signed in, a follow-up or
     * a consultation again) is booked on its first showing; one reopened from the history shows
     * its chat from the server.
     */
    fun resumeChat() {
        paused = false
        if (!opened) {
            opened = true
            when (ChatStore.getIntentFrom()) {
                "FOLLOW_UP", "CONSULT_AGAIN" -> ChatStore.setNewConsultation(ChatStore.getConsultationHistory() != null)
                "CHAT_HISTORY" -> if (ChatStore.getConsultationHistory() != null) view?.handleVideoSession() else {
                    // Opened from a push: no call yet, then the consultation's chat, whose video call opens.
                    ChatStore.setTokboxSession(null)
                    view?.handleVideoSession()
                    fetchChatHistory()
                }
            }
        }
        if (ChatStore.isNewConsultation()) {
            ChatStore.setNewConsultation(false)
            startConsultation()
        }
    }

    fun release() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        view = null
        listener = null
    }

    /** Sends what the member typed, and clears the field. */
    fun onSendClick() {
        val text = view?.getTypedMessage()?.trim() ?: return
        view?.clearTypedMessage()
        send(text, "text")
        listener?.onWriteMessageReset()
    }

    fun onMenuClick() {
        view?.showOptionsMenu()
    }

    fun onAttachmentToggle() {
        view?.toggleAttachmentLayout()
    }

    fun onCameraClick() {
        view?.onCameraSelected()
    }

    fun onGalleryClick() {
        view?.onGallerySelected()
    }

    fun onDocumentClick() {
        view?.onDocumentSelected()
    }

    fun onDateClick() {
        listener?.onDateRequested()
    }
}
