/*
 * Keeps one consultation chat's state in a single process-wide object: the rows shown, the
 * member's picks, the patient, the doctor, the fee and payment, the prescription and the open
 * video session. The screen, its adapters and ChatViewModel all read and write the same fields, so
 * a value one of them sets is seen by the others until something resets it. Most members are a
 * plain getter and setter. A few setters also update a second field, and the two lists are handed
 * out as the same live objects rather than as copies.
 */
package consultchat

import android.net.Uri
import consultmodel.ChatMessage
import consultmodel.ConsultationConfig
import consultmodel.DoctorInformation
import consultmodel.MedicineInfoResponse
import consultmodel.ProblemOption
import consultmodel.Speciality
import models.ConsultationHistory
import models.FamilyMemberItem
import models.PrescriptionInfo

/**
 * The state of the consultation chat, shared by the chat screen, its view model and its adapters;
 * it outlives the screen, so the screen resets it when a chat opens.
 */
object ChatStore {
    /**
     * Empty until a successful server answer names a consultation. ChatViewModel skips fetching
     * the history while it is empty, but its other calls send it as it stands.
     */
    private var consultationId = ""
    /**
     * The rows the chat shows. A history answer clears this list and refills it with the server's
     * whole chat, and resetConsultation empties it.
     */
    private val messages = ArrayList<ChatMessage>()
    /**
     * onProblemsSelected fills this with the member's multi-choice picks, replacing any earlier
     * set.
     */
    private val selectedProblems = ArrayList<ProblemOption>()
    private var selectedProblem = ""
    private var prescriptionAvailable = false
    private var prescriptionId = ""
    private var latestPrescriptionId = ""
    private var prescriptionFormat = "pdf"
    private var prescriptionInfo: PrescriptionInfo? = null
    private var prescriptionNotes = ""
    private var doctorChanged = false
    private var doctorChangeRequested = false
    private var doctorChangeInfo: DoctorInformation? = null
    private var doctorInformation = DoctorInformation()
    /**
     * Always mirrors whether the stored doctor has an id: only setDoctorInformation writes it, and
     * the default DoctorInformation has a null id, which matches false here.
     */
    private var historyDoctorAvailable = false
    private var ratingInfo: String? = null
    private var ratingSubmitted = false
    private var feedbackShown = false
    private var feedbackRating = ""
    private var feedbackComment = ""
    /**
     * Only answers with a fee above 0 change this, so an answer of 0 leaves the last fee in place:
     * 250.0 followed by 0 stays 250.0. askFee sends this value as the amount.
     */
    private var consultationFee = 0.0
    private var cameraImageUri: Uri? = null
    /**
     * Starts true, so the first camera request may ask for the permission;
     * canRequestCameraPermission reads it.
     */
    private var cameraPermissionRequestAllowed = true
    private var consultationHistory: ConsultationHistory? = null
    private var consultationMode = ""
    private var consultationConfig = ConsultationConfig()
    private var paymentCompleted = false
    private var paymentResult: String? = null
    private var paymentMode = ""
    private var couponApplied = false
    private var refundInitiated = false
    private var chatEnded = false
    private var chatActive = false
    private var historyLoaded = false
    private var historyStatus = ""
    private var fromNotification = false
    /**
     * A one-shot flag: when resumeChat finds it true, it sets it back to false before booking, so
     * each true value starts exactly one consultation.
     */
    private var newConsultation = false
    /**
     * The first time the chat shows, resumeChat branches on "FOLLOW_UP", "CONSULT_AGAIN" and
     * "CHAT_HISTORY". Any other value books nothing unless newConsultation is already true.
     */
    private var intentFrom = ""
    private var selectedTime = ""
    /**
     * onDateSelected stores a two-digit day, then the month index plus one, then a four-digit
     * year, joined by dashes; a month index of 0 is stored as "01".
     */
    private var selectedDate = ""
    private var followUpAvailable = false
    private var patientName = ""
    private var patientAge = ""
    private var patientGender = ""
    private var patientId = ""
    private var whomFor = ""
    private var symptoms = ""
    private var speciality: Speciality? = null
    private var appointment: String? = null
    private var medicineInfo: MedicineInfoResponse? = null
    private var attachmentUrl = ""
    /**
     * downloadAttachment reads this before the download starts and passes that value to its
     * callback, so a change made during the download does not move the result to another row.
     */
    private var attachmentPosition = 0
    private var selectedFilePath = ""
    private var currentQuestion: BotQuestion? = null
    /**
     * Has no setter, so it stays 1000 for the life of the process.
     */
    private var questionDelay = 1000L
    private var familyMembers: List<FamilyMemberItem>? = null
    private var familyPopupHeader = ""
    /**
     * The video session ChatViewModel last opened, held as the JSON object's text. An answer whose
     * session text matches it does not open the call again; setting null lets the next session
     * open.
     */
    private var tokboxSession: String? = null
    private var transactionId = ""
    /**
     * Like transactionId and orderValue, this has only a getter, so it keeps its starting value.
     */
    private var itemCategory = "Consultation Online"
    private var orderValue = 0.0

    fun getConsultationId() = consultationId
    fun setConsultationId(value: String) { consultationId = value }
    /**
     * Returns the stored list itself, so a caller's clear and addAll calls change what every other
     * reader sees.
     */
    fun getMessages(): ArrayList<ChatMessage> = messages
    fun getSelectedProblems(): ArrayList<ProblemOption> = selectedProblems
    fun getSelectedProblem() = selectedProblem
    fun setSelectedProblem(value: String) { selectedProblem = value }
    fun isPrescriptionAvailable() = prescriptionAvailable
    fun setPrescriptionAvailable(value: Boolean) { prescriptionAvailable = value }
    fun getPrescriptionId() = prescriptionId
    /**
     * An empty id clears the current one but keeps the latest: setting "P7" and then "" gives
     * getPrescriptionId "" and getLatestPrescriptionId "P7".
     */
    fun setPrescriptionId(value: String) { prescriptionId = value; if (value.isNotEmpty()) latestPrescriptionId = value }
    fun getLatestPrescriptionId() = latestPrescriptionId
    fun getPrescriptionFormat() = prescriptionFormat
    fun setPrescriptionFormat(value: String) { prescriptionFormat = value }
    fun getPrescriptionInfo() = prescriptionInfo
    fun setPrescriptionInfo(value: PrescriptionInfo?) { prescriptionInfo = value }
    fun setPrescriptionNotes(value: String) { prescriptionNotes = value }
    fun setDoctorChanged(value: Boolean) { doctorChanged = value }
    fun isDoctorChanged() = doctorChanged
    fun setDoctorChangeRequested(value: Boolean) { doctorChangeRequested = value }
    fun setDoctorChangeInfo(value: DoctorInformation?) { doctorChangeInfo = value }
    fun getDoctorInformation() = doctorInformation
    /**
     * Also recomputes historyDoctorAvailable from the new doctor's id, so the two never disagree.
     */
    fun setDoctorInformation(value: DoctorInformation) { doctorInformation = value; historyDoctorAvailable = value.getDoctorId() != null }
    fun isHistoryDoctorAvailable() = historyDoctorAvailable
    fun setRatingInfo(value: String?) { ratingInfo = value }
    fun setRatingSubmitted(value: Boolean) { ratingSubmitted = value }
    fun setFeedbackShown(value: Boolean) { feedbackShown = value }
    fun setFeedbackRating(value: String) { feedbackRating = value }
    fun setFeedbackComment(value: String) { feedbackComment = value }
    fun setConsultationFee(value: Double) { consultationFee = value }
    fun getConsultationFee() = consultationFee
    fun getCameraImageUri() = cameraImageUri
    fun setCameraImageUri(value: Uri?) { cameraImageUri = value }
    fun canRequestCameraPermission() = cameraPermissionRequestAllowed
    fun setCameraPermissionRequestAllowed(value: Boolean) { cameraPermissionRequestAllowed = value }
    fun getConsultationHistory() = consultationHistory
    fun setConsultationHistory(value: ConsultationHistory?) { consultationHistory = value }
    fun setConsultationMode(value: String) { consultationMode = value }
    fun getConsultationConfig() = consultationConfig
    fun setConsultationConfig(value: ConsultationConfig) { consultationConfig = value }
    fun setPaymentCompleted(value: Boolean) { paymentCompleted = value }
    fun isPaymentCompleted() = paymentCompleted
    fun setPaymentResult(value: String?) { paymentResult = value }
    fun setPaymentMode(value: String) { paymentMode = value }
    fun setCouponApplied(value: Boolean) { couponApplied = value }
    fun setRefundInitiated(value: Boolean) { refundInitiated = value }
    /**
     * Ending the chat also marks it inactive. Passing false leaves chatActive as it was, so
     * resetConsultation does not reactivate the chat by itself; the next successful answer does.
     */
    fun setChatEnded(value: Boolean) { chatEnded = value; if (value) chatActive = false }
    fun isChatActive() = chatActive
    fun setChatActive(value: Boolean) { chatActive = value }
    fun setHistoryLoaded(value: Boolean) { historyLoaded = value }
    fun setHistoryStatus(value: String) { historyStatus = value }
    fun setFromNotification(value: Boolean) { fromNotification = value }
    fun setNewConsultation(value: Boolean) { newConsultation = value }
    fun isNewConsultation() = newConsultation
    fun getIntentFrom() = intentFrom
    fun setIntentFrom(value: String) { intentFrom = value }
    fun setSelectedTime(value: String) { selectedTime = value }
    fun setSelectedDate(value: String) { selectedDate = value }
    fun getSelectedDate() = selectedDate
    fun setFollowUpAvailable(value: Boolean) { followUpAvailable = value }
    fun setPatientName(value: String) { patientName = value }
    fun setPatientAge(value: String) { patientAge = value }
    fun setPatientGender(value: String) { patientGender = value }
    fun getPatientId() = patientId
    fun setPatientId(value: String) { patientId = value }
    fun setWhomFor(value: String) { whomFor = value }
    fun getSymptoms() = symptoms
    fun setSymptoms(value: String) { symptoms = value }
    fun getSpeciality() = speciality
    fun setSpeciality(value: Speciality?) { speciality = value }
    fun setAppointment(value: String?) { appointment = value }
    fun setMedicineInfo(value: MedicineInfoResponse?) { medicineInfo = value }
    fun getAttachmentUrl() = attachmentUrl
    fun setAttachmentUrl(value: String) { attachmentUrl = value }
    fun getAttachmentPosition() = attachmentPosition
    fun setAttachmentPosition(value: Int) { attachmentPosition = value }
    fun getSelectedFilePath() = selectedFilePath
    fun setSelectedFilePath(value: String) { selectedFilePath = value }
    fun getCurrentQuestion() = currentQuestion
    fun setCurrentQuestion(value: BotQuestion?) { currentQuestion = value }
    fun getQuestionDelay() = questionDelay
    fun getFamilyMembers() = familyMembers
    fun setFamilyMembers(value: List<FamilyMemberItem>?) { familyMembers = value }
    fun getFamilyPopupHeader() = familyPopupHeader
    fun getTokboxSession() = tokboxSession
    fun setTokboxSession(value: String?) { tokboxSession = value }
    fun getTransactionId() = transactionId
    fun getItemCategory() = itemCategory
    fun getOrderValue() = orderValue
}
