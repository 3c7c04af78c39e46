/*
 * Declares what ChatViewModel, the dialogs and the adapters may ask of the chat screen: show or
 * hide its input, loader and attachment areas, open the doctor, payment, prescription and file
 * flows, and hand back the member's typed text. The view model holds it as a nullable reference,
 * so its calls are skipped once release clears it. DropDownDialog finds it by casting its host
 * context.
 */
package consultview

import android.content.Context
import consultmodel.ChatMessage
import consultmodel.DoctorInformation
import consultmodel.MedicineInfoResponse
import consultmodel.ProblemOption
import consultrequest.ConsultationFeeRequest
import models.PrescriptionInfo

/**
 * The consultation chat screen as its view model and its adapters drive it: the rows' taps, the
 * input areas, the doctor's header, the fee and the files.
 */
interface ChatView {
    fun showDoctorChangePopup(chatJoinedDoctorInformation: DoctorInformation)
    fun onOptionChecked(option: ProblemOption?)
    fun onProblemSelected(userProblemSelection: ProblemOption?)
    fun onProblemsSelected(userProblemSelections: List<ProblemOption>?)
    fun onOtherSelected()
    fun toggleAttachmentLayout()
    fun hideLoader()
    fun onGallerySelected()
    fun onDocumentSelected()
    fun onCameraSelected()
    fun previewAttachment(attachmentUrl: String?, attachmentName: String?)
    fun openDoctorProfile(doctorId: Int)
    fun showDoctorInformation(mInfo: DoctorInformation)
    fun showConsultationFee(consultationCharges: ConsultationFeeRequest, prescribedMedicineInfo: PrescriptionInfo?)
    fun onRatingSubmitted(rate: Float?)
    fun closeChat()
    /**
     * ChatViewModel trims what this returns before sending. An empty result makes a server answer
     * reset the write bar rather than keep it.
     */
    fun getTypedMessage(): String
    fun setActionButtonText(text: String)
    fun clearTypedMessage()
    /**
     * Compared with the make payment string: only that text makes the action tap ask for the fee
     * again.
     */
    fun getActionButtonText(): String
    fun setActionButtonVisibility(isEditTextVisible: Int)
    fun onPrescribedMedicine(prescriptionInfo: PrescriptionInfo?)
    fun openLabTests(medicineInfoResponse: MedicineInfoResponse)
    fun openMedicineOrder(medicineInfoResponse: MedicineInfoResponse)
    fun updateMedicineInfo(medicineInfoResponse: MedicineInfoResponse)
    fun onDownloadPrescription(prescriptionId: String)
    fun onRestartConsultation()
    fun onMessageAction(forceOtp: Int, prescriptionInfo: ChatMessage?)
    fun setChatCompleted(isChatCompleted: Boolean)
    fun handleVideoSession()
    fun openAttachPrescription(imagePath: String)
    fun onAttachmentClick(mRespData: ChatMessage?, confirmReschedule: Int)
    fun onPatientDetailClick(position: Int)
    fun hideKeyboard()
    fun hideAttachmentLayout()
    fun checkFileSize(): Boolean
    /**
     * Gates camera, gallery and document picks: ChatViewModel uploads the file only when this
     * returns true.
     */
    fun checkFileSizeWithMessage(): Boolean
    fun showOptionsMenu()
    fun refreshMessages()
    fun showFamilyMembers(mPopupHeader: String)
    fun hideInputLayouts()
    fun setHeaderColor(color: Int)
    fun openDoctorProfileFromChat()
    fun showMessage(msg: String)
    fun getViewContext(): Context
}
