/*
 * Runs the consultation chat screen: onCreate reads launch extras into fields, then builds the
 * ChatViewModel, which holds the chat logic and calls back into this activity as its ChatListener.
 * Extras arrive either as a JSON notification in a path parameter, which is rebuilt into a
 * chat-history bundle, or as separate keys that choose a new, repeat, follow-up or history
 * consultation. View-model callbacks show bottom sheets, request permissions and navigate, and
 * several are posted to the UI thread before reaching the view model. Three boolean flags set by
 * these callbacks decide which options-menu items appear. A static SocketListener must be set
 * before the screen resumes, since resume and pause start and stop it.
 */
package com.obretia.valvirix.consultation.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseUploadPrescription;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.ConsultationEvent;
import com.obretia.valvirix.base.model.ConsultationNotification;
import com.obretia.valvirix.base.model.MessageFrom;
import com.obretia.valvirix.base.model.MessageTo;
import com.obretia.valvirix.base.model.NotificationBody;
import com.obretia.valvirix.base.model.ResultDoctor;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.consultation.ConsultationDatePickerFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listeners.MessageAdapterListener;

import navigation.AppRouter;

import models.ConsultationHistory;
import models.ConsultationInfo;
import models.ConsultationModel;
import models.ConsultationSection;
import models.ConsultationStep;
import models.ChatMessage;
import models.ChatState;
import models.ConsultationData;
import models.CallState;
import models.Coupon;
import models.DoctorInformation;
import models.DoctorStatus;
import models.FollowupFeeDetail;
import models.LabTest;
import models.PaymentPackage;
import models.PaymentStatus;
import models.Prescription;
import models.QueueInfo;
import models.SessionState;
import models.SpecialityModel;

import responses.AvailableRating;
import responses.PaymentDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import utils.AppUtils;

import viewmodels.ChatViewModel;

import helpers.AppPreferences;
import helpers.FileUtils;

import unnamed.ChatActivityBinding;

import resources.DrawableResources;
import resources.IdResources;
import resources.LayoutResources;
import resources.MenuResources;
import resources.CoreRouteStrings;

/**
 * The permission checks, progress dialog and camera, gallery and document launchers called below
 * are inherited from the upload base. The view model calls back through ChatListener, and the
 * payment sheet through PackageSelectionListener.
 */
public class ChatActivity extends BaseUploadPrescription<ChatViewModel>
        implements ChatViewModel.ChatListener, PaymentPackageBottomSheetDialog.PackageSelectionListener {
    /**
     * Cleared when a camera permission request goes out and set back to true by every permission
     * result, whatever its request code or outcome.
     */
    public boolean canRequestPermission = true;
    private ChatActivityBinding chatBinding;
    private ChatViewModel chatViewModel;
    private PaymentPackageBottomSheetDialog paymentPackageBottomSheetDialog;
    /**
     * Stays empty until a non-empty id arrives through onPrescriptionIdReceived or
     * onPrescriptionSubmitted. It is used for downloads, including the one resumed after a storage
     * grant with code 206.
     */
    private String prescriptionId = "";
    /**
     * Controls whether the download item shows in the options menu; once true it is never reset in
     * this class.
     */
    private boolean isPrescriptionSubmitted = false;
    /**
     * Controls the delete history item; the joined, left and consultation-data callbacks all set
     * it to true.
     */
    private boolean isDoctorJoined = false;
    private PopupMenu popup;
    /**
     * Controls the end chat item; set true when the doctor joins or consultation data arrives, and
     * false when the doctor leaves.
     */
    private boolean isConsultationCompleted = false;
    /**
     * Launch source. It defaults to empty, which sends initViewModel down the new-consultation
     * path. It comes from the INTENT_FROM extra, or is forced to CHAT_HISTORY for notification
     * payloads.
     */
    private String intentFrom = "";
    /**
     * Handed to initExistingConsultation; holds either the raw intent extras or a bundle rebuilt
     * from a notification payload.
     */
    private Bundle bundle;
    /**
     * Doctor whose picture fills the header image; it can come from the intent or from the view
     * model, as resolved in loadDoctorImage.
     */
    private DoctorInformation doctorInformation;
    private FollowupFeeDetail followupFeeDetail;
    private AvailableRating availableRating;
    private ConsultationHistory historyResult;
    /**
     * Filled by populateDoctorInformation from the online-doctor extra and passed to the view
     * model. It is separate from doctorInformation, which drives the header image.
     */
    private DoctorInformation doctorInformation2;

    /**
     * Forwards the chosen date to the view model. The month is zero-based, as DatePicker and
     * Calendar use it, matching the arguments set in showDatePicker.
     */
    private final DatePickerDialog.OnDateSetListener onDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            view.setMaxDate(System.currentTimeMillis());
            chatViewModel.onDateSelected(year, monthOfYear, dayOfMonth);
        }
    };

    /**
     * From Android Q onward the download starts without a storage check. On older versions a
     * missing permission triggers a request with code 206, and onRequestPermissionsResult starts
     * the download once it is granted.
     */
    private void downloadPrescriptionIfPermitted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            chatViewModel.downloadPrescription(prescriptionId);
        } else {
            if (hasStoragePermission()) {
                chatViewModel.downloadPrescription(prescriptionId);
            } else {
                requestStoragePermissions(206);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatBinding = DataBindingUtil.setContentView(this, LayoutResources.activity_chat);
        // This must run before initViewModel, which branches on intentFrom and passes on the
        // bundle, doctor, rating, fee detail and history read here.
        handleIntentExtras();
        // Registration lets the @Subscribe methods below receive ActivityResultLauncherEvent and
        // ConsultationEvent posts.
        EventBus.getDefault().register(this);
        chatBinding.setViewModel(initViewModel());
        AppPreferences.getInstance(this).setShowChatNotification(false);
        // Runs after the view model is built, so any doctor information it already holds can
        // replace the one from the intent.
        loadDoctorImage();
    }

    /**
     * The view model's doctor wins. Otherwise the intent's doctor is kept only for CHAT_HISTORY
     * launches and cleared for any other source. When there is no doctor or the picture URL is
     * empty, Glide loads the circular placeholder drawable itself. onRefreshDoctorImage calls this
     * again later.
     */
    private void loadDoctorImage() {
        if (chatViewModel != null) {
            if (chatViewModel.doctorInformation != null) {
                doctorInformation = chatViewModel.doctorInformation;
            } else if (TextUtils.isEmpty(intentFrom) || !intentFrom.equalsIgnoreCase("CHAT_HISTORY")) {
                doctorInformation = null;
            }
        }
        // Crops to a circle, shows the placeholder while loading, caches at all disk levels and
        // loads at high priority.
        RequestOptions loadCircularOption = new RequestOptions()
                .circleCrop()
                .placeholder(DrawableResources.ic_circular)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(this)
                .load((doctorInformation != null && !TextUtils.isEmpty(doctorInformation.getProfilePic())) ? (doctorInformation.getProfilePic()) : (DrawableResources.ic_circular))
                .apply(loadCircularOption)
                .into(chatBinding.doctorImage);
    }

    /**
     * An intent without extras leaves every field at its default, so initViewModel starts a new
     * consultation.
     */
    private void handleIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            processIntent(intent);
        }
    }

    /**
     * Copies the nested doctor record into a DoctorInformation. Id and ratings go through
     * toString, so both must be non-null. Degrees are joined from at most the first two entries;
     * for example [A, B, C] gives "A, B", [A] gives "A", and a null or empty list gives "".
     */
    private void populateDoctorInformation(ResultDoctor doctor) {
        doctorInformation2 = new DoctorInformation();
        doctorInformation2.setId(doctor.getDoctor().getId().toString());
        doctorInformation2.setName(doctor.getDoctor().getDoctorname());
        doctorInformation2.setProfilePic(doctor.getDoctor().getProfilepic());
        doctorInformation2.setSpeciality(doctor.getDoctor().getSpeciality());
        String degreeText = "";
        if (doctor.getDoctor().getDegree() != null) {
            if (doctor.getDoctor().getDegree().size() >= 2) {
                degreeText = doctor.getDoctor().getDegree().get(0) + ", " + doctor.getDoctor().getDegree().get(1);
            } else if (doctor.getDoctor().getDegree().size() > 0) {
                degreeText = doctor.getDoctor().getDegree().get(0);
            }
        }
        doctorInformation2.setDegree(degreeText);
        doctorInformation2.setLanguagesKnown(doctor.getDoctor().getLanguagesknown());
        doctorInformation2.setTotalExperience(doctor.getDoctor().getTotalexperience());
        doctorInformation2.setConsultCount(doctor.getDoctor().getConsultCount());
        doctorInformation2.setRatings(doctor.getDoctor().getRatings().toString());
    }

    /**
     * Waits 500 ms before adding the package sheet, then another 500 ms before showing the
     * make-payment button, so the button appears about a second after this call. The sheet is
     * added with plain commit, the state-checked form, while the other sheets in this class use
     * commitAllowingStateLoss.
     */
    @Override
    public void showPaymentPackage(PaymentDetail detail, PaymentPackage paymentPackage) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                paymentPackageBottomSheetDialog = new PaymentPackageBottomSheetDialog(ChatActivity.this,
                        ChatActivity.this, detail, paymentPackage);
                getSupportFragmentManager().beginTransaction().add(paymentPackageBottomSheetDialog, PaymentPackageBottomSheetDialog.className).commit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatBinding.bottomActionButton.setText(getResources().getString(CoreRouteStrings.text_make_payment));
                        chatBinding.bottomActionButton.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        }, 500);
    }

    /**
     * Receives results relayed over EventBus. For 202 (camera) the event carries no uri, so the
     * one stored on the view model before launch is used and the result is always reported as
     * RESULT_OK. For 203 (gallery) and 205 (document) the returned uri is passed on. Any other
     * code is ignored.
     */
    @Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent resultLauncherEvent) {
        if (resultLauncherEvent != null) {
            switch (resultLauncherEvent.getRequestCode()) {
                case 202:
                    chatViewModel.onCameraResult(Activity.RESULT_OK, chatViewModel.imageUri);
                    break;

                case 203:
                    chatViewModel.onGalleryImageSelected(resultLauncherEvent.getUri());
                    break;

                case 205:
                    chatViewModel.onDocumentSelected(resultLauncherEvent.getUri());
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(ConsultationEvent event) {
        chatViewModel.onConsultationEvent(event);
    }

    /**
     * After this, the next showOptionsMenu shows both the end chat and delete history items.
     */
    @Override
    public void onDoctorJoined() {
        isConsultationCompleted = true;
        isDoctorJoined = true;
    }

    /**
     * Hides end chat on the next menu but keeps delete history visible.
     */
    @Override
    public void onDoctorLeft() {
        isConsultationCompleted = false;
        isDoctorJoined = true;
    }

    /**
     * Without storage permission the request goes out with code 208, and a grant starts the call
     * from onRequestPermissionsResult.
     */
    @Override
    public void onCallStartRequested() {
        if (hasStoragePermission()) {
            chatViewModel.startCall();
        } else {
            requestStoragePermissions(208);
        }
    }

    @Override
    public void onDatePickRequested() {
        showDatePicker();
    }

    /**
     * A grant for code 204 opens the PDF picker from onRequestPermissionsResult.
     */
    @Override
    public void onPdfRequested() {
        if (hasStoragePermission()) {
            pickPdf();
        } else {
            requestStoragePermissions(204);
        }
    }

    /**
     * The gallery opens without any permission check.
     */
    @Override
    public void onGalleryRequested() {
        pickImage();
    }

    /**
     * Without camera permission, a request goes out with code 200. A grant on that code creates a
     * fresh file uri and launches the camera.
     */
    @Override
    public void onImageRequested() {
        if (hasCameraPermission()) {
            captureImage();
        } else {
            // Ask only once until the permission result comes back
            if (canRequestPermission) {
                canRequestPermission = false;
                requestStoragePermissions(200);
            }
        }
    }

    @Override
    public void onRetry() {
        dismissProgress();
    }

    @Override
    public void onBackRequested() {
        showProgress(this);
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Each sheet here is added with commitAllowingStateLoss, so showing it after state has been
     * saved does not throw, but the sheet may be lost if the activity is restored.
     */
    @Override
    public void showSpecializationList(List<SpecialityModel> specialities, boolean isSelectedSpeciality, MessageAdapterListener messageAdapterListener) {
        SpecializationBottomSheetDialog bottomSheetDialog = new SpecializationBottomSheetDialog(specialities, isSelectedSpeciality, messageAdapterListener);
        getSupportFragmentManager()
                .beginTransaction()
                .add(bottomSheetDialog, "SpecializationBottomSheetDialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void showProblemCategories(List<ConsultationStep> problemCategories, MessageAdapterListener messageAdapterListener) {
        ProblemCategoryBottomSheetDialog bottomSheetDialog = new ProblemCategoryBottomSheetDialog(problemCategories, messageAdapterListener);
        getSupportFragmentManager()
                .beginTransaction()
                .add(bottomSheetDialog, "ProblemCategoryBottomSheetDialog")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Static and shared by every instance. It must be set before this activity resumes, because
     * onResume and onPause call it directly.
     */
    public static void setSocketListener(SocketListener socketListener) {
        ChatActivity.socketListener = socketListener;
    }

    private static SocketListener socketListener;

    /**
     * Lets outside code start and stop socket listening in step with this activity's resume and
     * pause.
     */
    public interface SocketListener {
        void startListening();

        void stopListening();
    }

    /**
     * Each observer below only relays its LiveData value to the matching view-model handler.
     * Because they are bound to this activity's lifecycle, values arrive on the main thread only
     * while the activity is started or resumed.
     */
    private class ChatStateObserver implements Observer<ChatState> {
        @Override
        public void onChanged(ChatState chatState) {
            chatViewModel.onChatStateChanged(chatState);
        }
    }

    private class CallStateObserver implements Observer<CallState> {
        @Override
        public void onChanged(CallState callState) {
            chatViewModel.onCallStateChanged(callState);
        }
    }

    private class QueueUpdateObserver implements Observer<QueueInfo> {
        @Override
        public void onChanged(QueueInfo queueInfo) {
            chatViewModel.onQueueUpdated(queueInfo);
        }
    }

    private class QueueObserver implements Observer<QueueInfo> {
        @Override
        public void onChanged(QueueInfo queueInfo) {
            chatViewModel.onQueueChanged(queueInfo);
        }
    }

    private class DoctorStatusObserver implements Observer<DoctorStatus> {
        @Override
        public void onChanged(DoctorStatus doctorStatus) {
            chatViewModel.onDoctorStatusChanged(doctorStatus);
        }
    }

    private class PaymentObserver implements Observer<PaymentStatus> {
        @Override
        public void onChanged(PaymentStatus status) {
            chatViewModel.onPaymentStatusChanged(status);
        }
    }

    private class SessionStateObserver implements Observer<SessionState> {
        @Override
        public void onChanged(SessionState sessionState) {
            chatViewModel.onSessionStateChanged(sessionState);
        }
    }

    private class ChatMessageObserver implements Observer<ChatMessage> {
        @Override
        public void onChanged(ChatMessage chatMessage) {
            chatViewModel.onChatMessageReceived(chatMessage);
        }
    }

    private class PrescriptionObserver implements Observer<Prescription> {
        @Override
        public void onChanged(Prescription prescription) {
            chatViewModel.onPrescriptionChanged(prescription);
        }
    }

    private class ConsultationObserver implements Observer<ConsultationData> {
        @Override
        public void onChanged(ConsultationData consultationData) {
            chatViewModel.onConsultationDataChanged(consultationData);
        }
    }

    private class LabTestObserver implements Observer<LabTest> {
        @Override
        public void onChanged(LabTest labTest) {
            chatViewModel.onLabTestChanged(labTest);
        }
    }

    /**
     * Called once from onCreate, after the intent has been read. Observers are attached first,
     * then symptom extras are applied, then the fixed consultation model is set, then exactly one
     * init path runs. Doctor extras, retry buttons and history follow, and initialize comes last,
     * after all setters.
     */
    protected ChatViewModel initViewModel() {
        // ViewModelProvider returns the same instance across configuration changes, so after a
        // rotation these observers attach to the retained view model.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.getChatStateLiveData().observe(this, new ChatStateObserver());
        chatViewModel.getCallStateLiveData().observe(this, new CallStateObserver());
        chatViewModel.getQueueUpdateLiveData().observe(this, new QueueUpdateObserver());
        chatViewModel.getQueueLiveData().observe(this, new QueueObserver());
        chatViewModel.getDoctorStatusLiveData().observe(this, new DoctorStatusObserver());
        chatViewModel.getPaymentStatusLiveData().observe(this, new PaymentObserver());
        chatViewModel.getSessionStateLiveData().observe(this, new SessionStateObserver());
        chatViewModel.getChatMessageLiveData().observe(this, new ChatMessageObserver());
        chatViewModel.getPrescriptionLiveData().observe(this, new PrescriptionObserver());
        chatViewModel.getConsultationDataLiveData().observe(this, new ConsultationObserver());
        chatViewModel.getLabTestLiveData().observe(this, new LabTestObserver());

        // All three extras must be present for any of them to apply; EHR_USER_ID falls back to 0
        // when it is absent.
        if (getIntent() != null && getIntent().hasExtra("SELECTED_SYMPTOMS")
                && getIntent().hasExtra("WHOM_FOR") && getIntent().hasExtra("SELECTED_SPECIALITY_MODEL")) {
            chatViewModel.setSymptoms(getIntent().getStringExtra("SELECTED_SYMPTOMS"));
            chatViewModel.setSpeciality((SpecialityModel) getIntent().getSerializableExtra("SELECTED_SPECIALITY_MODEL"));
            chatViewModel.setWhomFor(getIntent().getStringExtra("WHOM_FOR"));
            chatViewModel.setEhrUserId(getIntent().getIntExtra("EHR_USER_ID", 0));
            chatViewModel.setSymptomsSelected(true);
        }
        chatViewModel.setConsultationModel(buildConsultationModel());
        // CONSULT_AGAIN with all four extras replaces symptoms and speciality and adds the doctor
        // id before starting a new consultation. CONSULT_AGAIN missing any of these falls through
        // to the last branch and starts a new consultation without them.
        if (!TextUtils.isEmpty(intentFrom) && intentFrom.equals("CONSULT_AGAIN") && getIntent() != null && getIntent().hasExtra("SYMPTOM") &&
                getIntent().hasExtra("DOCTOR_ID") && getIntent().hasExtra("WHOM_FOR") && getIntent().hasExtra("SPECIALIZATION")) {
            chatViewModel.setSymptoms(getIntent().getStringExtra("SYMPTOM"));
            chatViewModel.setSpeciality((SpecialityModel) getIntent().getSerializableExtra("SPECIALIZATION"));
            chatViewModel.setWhomFor(getIntent().getStringExtra("WHOM_FOR"));
            chatViewModel.setSymptomsSelected(true);
            chatViewModel.setDoctorId(getIntent().getStringExtra("DOCTOR_ID"));
            chatViewModel.initNewConsultation(this, chatBinding, chatViewModel, this, intentFrom);
        } else if (intentFrom.equals("FOLLOW_UP") || intentFrom.equals("CHAT_HISTORY")) {
            chatViewModel.initExistingConsultation(this, chatBinding, chatViewModel, this, bundle, doctorInformation, availableRating, followupFeeDetail);
        } else {
            chatViewModel.initNewConsultation(this, chatBinding, chatViewModel, this, intentFrom);
        }

        if (getIntent() != null && getIntent().hasExtra("INTENT_FIRST_CONSULTATION")) {
            // Inside this check hasExtra is already true, so the view model always receives true
            // here.
            chatViewModel.setFirstConsultation(getIntent().hasExtra("INTENT_FIRST_CONSULTATION"));
        }

        // The intent's doctor information reaches the view model only after the init call above
        // has run.
        if (getIntent() != null && getIntent().hasExtra("INTENT_KEY_DOCTOR_INFORMATION")) {
            chatViewModel.setHasDoctorInformation(true);
            chatViewModel.setDoctorInformation((DoctorInformation) getIntent().getSerializableExtra("INTENT_KEY_DOCTOR_INFORMATION"));
        } else {
            chatViewModel.setHasDoctorInformation(false);
        }

        if (getIntent() != null && getIntent().hasExtra("INTENT_KEY_ONLINE_DOCTOR_INFO")) {
            // Converting first fills doctorInformation2 before it is handed over.
            populateDoctorInformation((ResultDoctor) getIntent().getSerializableExtra("INTENT_KEY_ONLINE_DOCTOR_INFO"));
            chatViewModel.setOnlineDoctorInformation(doctorInformation2);
        }

        bindRetryButtons(chatViewModel);
        // Null unless the intent carried CONSULTATION_HISTORY JSON.
        chatViewModel.setHistoryResult(historyResult);
        chatViewModel.initialize();
        return chatViewModel;
    }

    @Override
    public void onRefreshDoctorImage() {
        loadDoctorImage();
    }

    public void captureImage() {
        // The uri is stored on the view model so the code-202 camera result, whose event has no
        // uri, can read it back.
        chatViewModel.imageUri = createPrescriptionUri();
        launchCamera(chatViewModel.imageUri);
    }

    public void pickPdf() {
        launchDocumentPicker(new String[]{"application/pdf"});
    }

    public void pickImage() {
        launchGallery();
    }

    /**
     * Only when every permission is granted is the action for the request code resumed; a denial
     * just re-enables the camera request. Code 201 opens the gallery, 204 the PDF picker and 206
     * the prescription download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        canRequestPermission = true;
        if (allPermissionsGranted(grantResults)) {
            switch (requestCode) {
                case 208:
                    chatViewModel.startCall();
                    break;

                case 200:
                    // Uses a fresh file and uri, as captureImage does, so the code-202 result
                    // reads the uri set here.
                    chatViewModel.imageUri = createPrescriptionUri();
                    launchCamera(chatViewModel.imageUri);
                    break;

                case 201:
                    launchGallery();
                    break;

                case 204:
                    launchDocumentPicker(new String[]{"application/pdf"});
                    break;

                case 206:
                    chatViewModel.downloadPrescription(prescriptionId);
                    break;
            }
        }
    }

    /**
     * Creates an image file and exposes it through the FileProvider authority formed from the
     * application id plus ".provider", giving the camera app a content uri to write to.
     */
    private Uri createPrescriptionUri() {
        File file = FileUtils.createImageFile(this);
        return FileProvider.getUriForFile(this, AppUtils.getApplicationId(this) + ".provider", file);
    }

    @Override
    public void onPrescriptionIdReceived(String prescriptionId) {
        // A null or empty id is ignored, so any earlier id and flag stay as they were.
        if (prescriptionId != null && !prescriptionId.equals("")) {
            isPrescriptionSubmitted = true;
            this.prescriptionId = prescriptionId;
        }
    }

    /**
     * Builds a new popup on every call, so item visibility reflects the three flags at that
     * moment. End chat and delete history pass fixed action codes to the view model, and only when
     * the view model exists. The listener returns false for every item.
     */
    @Override
    public void showOptionsMenu() {
        popup = new PopupMenu(this, chatBinding.optionsMenu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == IdResources.help) {
                    AppRouter.navigate(getResources().getString(CoreRouteStrings.route_need_help_activity), ChatActivity.this);
                } else if (item.getItemId() == IdResources.download_prescription) {
                    downloadPrescriptionIfPermitted();
                } else if (item.getItemId() == IdResources.end_chat) {
                    if (chatViewModel != null) {
                        chatViewModel.onMenuActionSelected(11148);
                    }
                } else if (item.getItemId() == IdResources.delete_history) {
                    if (chatViewModel != null) {
                        chatViewModel.onMenuActionSelected(11147);
                    }
                }
                return false;
            }
        });
        popup.getMenuInflater().inflate(MenuResources.menu_consultation, popup.getMenu());
        popup.getMenu().findItem(IdResources.download_prescription).setVisible(isPrescriptionSubmitted);
        popup.getMenu().findItem(IdResources.end_chat).setVisible(isConsultationCompleted);
        popup.getMenu().findItem(IdResources.delete_history).setVisible(isDoctorJoined);
        popup.show();
    }

    @Override
    public void onPrescriptionSubmitted(Object... data) {
        // Posted to the UI thread because it changes the popup menu and calls the view model.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At least two elements are needed: the prescription id at index 0 and a second
                // string at index 1. Both are cast to String, and a null or one-element payload is
                // ignored.
                if (data != null && data.length > 1) {
                    isPrescriptionSubmitted = true;
                    prescriptionId = (String) data[0];
                    // Updates the open popup at once; otherwise the flag applies on the next
                    // showOptionsMenu.
                    if (popup != null) {
                        popup.getMenu().findItem(IdResources.download_prescription).setVisible(isPrescriptionSubmitted);
                    }
                    chatViewModel.handlePrescriptionSubmitted(prescriptionId, (String) data[1]);
                }
            }
        });
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showDoctorInfo(DoctorInformation doctorInformation, MessageAdapterListener messageAdapterListener) {
        DoctorInfoBottomSheetDialog bottomSheetDialog = new DoctorInfoBottomSheetDialog(doctorInformation, messageAdapterListener);
        getSupportFragmentManager()
                .beginTransaction()
                .add(bottomSheetDialog, DoctorInfoBottomSheetDialog.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showImagePreview(String selectedImage) {
        ImagePreviewBottomSheetDialog imgPreviewBottomSheetDialog = new ImagePreviewBottomSheetDialog(selectedImage);
        getSupportFragmentManager()
                .beginTransaction()
                .add(imgPreviewBottomSheetDialog, "ImagePreviewDialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void showCouponList(List<Coupon> couponList, String doctorSpeciality, MessageAdapterListener messageAdapterListener, boolean couponVoucher) {
        CouponListBottomSheetDialog couponListBottomSheetDialog = new CouponListBottomSheetDialog(couponList, doctorSpeciality, messageAdapterListener, couponVoucher);
        getSupportFragmentManager()
                .beginTransaction()
                .add(couponListBottomSheetDialog, CouponListBottomSheetDialog.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void openDiagnosticRoute(LabTest labTest) {
        Intent intentLabTest = new Intent();
        intentLabTest.putExtra("LAB_TEST_FROM_CONSULTATION", labTest.getLabTestData());
        AppRouter.navigateWithIntent(getResources().getString(CoreRouteStrings.route_diagnostic_home), intentLabTest, ChatActivity.this);
    }

    @Override
    public void openPaymentActivity(Bundle bundle) {
        Intent paymentIntent = new Intent();
        paymentIntent.putExtras(bundle);
        AppRouter.navigateWithIntent(getResources().getString(CoreRouteStrings.route_payment_activity), paymentIntent, ChatActivity.this);
    }

    @Override
    public void onSessionPaused() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleSessionPaused();
            }
        });
    }

    @Override
    public void onSessionResumed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleSessionResumed();
            }
        });
    }

    @Override
    public void onSessionEnded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleSessionEnded();
            }
        });
    }

    @Override
    public void onConsultationData(Object... data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any non-empty payload marks the doctor as joined and the consultation as
                // completed, so both the end chat and delete history items appear.
                if (data != null && data.length > 0) {
                    isDoctorJoined = true;
                    isConsultationCompleted = true;
                    chatViewModel.handleConsultationData(data);
                }
            }
        });
    }

    @Override
    public void forwardEvent(Object... data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleEvent(data);
            }
        });
    }

    @Override
    public void forwardSocketEvent(Object... data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleSocketEvent(data);
            }
        });
    }

    @Override
    public void onCallReconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleCallReconnected();
            }
        });
    }

    @Override
    public void onCallDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatViewModel.handleCallDisconnected();
            }
        });
    }

    /**
     * Builds the fixed English waiting-screen content: a title, a wait-time line and steps
     * numbered from 0 in the order they are added. The section is created with two empty strings
     * and holds the info object.
     */
    public ConsultationModel buildConsultationModel() {
        ConsultationModel consultationModel = new ConsultationModel();
        List<ConsultationStep> consultationSteps = new ArrayList<>();

        ConsultationInfo consultationInfo = new ConsultationInfo();
        ConsultationSection consultationSection = new ConsultationSection("", "");
        ConsultationStep step1 = new ConsultationStep();
        step1.setStepNumber(0);
        step1.setDescription("Join the call and please wait for the doctor to connect");
        consultationSteps.add(step1);

        ConsultationStep step2 = new ConsultationStep();
        step2.setStepNumber(1);
        step2.setDescription("Please be in a well lit and noise-free room for the best experience");
        consultationSteps.add(step2);

        ConsultationStep step3 = new ConsultationStep();
        step3.setStepNumber(2);
        step3.setDescription("Make sure you have high internet connectivity for a smooth call");
        consultationSteps.add(step3);

        ConsultationStep step4 = new ConsultationStep();
        step4.setStepNumber(3);
        step4.setDescription("Kindly, be appropriately dressed and ready with relevant documents that have to be shared for the consult");

        consultationInfo.setSteps(consultationSteps);
        consultationInfo.setTitle("Doctor is joining the call");
        consultationInfo.setWaitTime("Wait time - 5 mins");

        consultationSection.setConsultationInfo(consultationInfo);
        consultationModel.setSection(consultationSection);

        return consultationModel;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Opens on today's date. The month is Calendar's zero-based value, so March is passed as 2.
     */
    private void showDatePicker() {
        final ConsultationDatePickerFragment consultationDatePickerFragment = new ConsultationDatePickerFragment(getContext());
        final Calendar calendar = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putInt("month", calendar.get(Calendar.MONTH));
        args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        consultationDatePickerFragment.setArguments(args);
        consultationDatePickerFragment.setDateSetListener(onDate);
        consultationDatePickerFragment.show(getSupportFragmentManager(), "Date_Picker");
    }

    /**
     * Parses the first path parameter as a JSON notification and builds the bundle an existing
     * chat expects. A null or empty list leaves bundle and intentFrom unchanged. Each missing
     * level yields an empty id; for example, a body without a sender gives DOCTOR_ID "". The
     * recipient id becomes USER_ID, and the chat id is stored under both CHAT_ID and
     * CONSULTATION_ID.
     */
    private void handleChatHistoryBundle(ArrayList<String> extraPathParams) {
        if (extraPathParams != null && extraPathParams.size() > 0) {
            Gson gson = new Gson();
            // Gson returns null for empty input, and the null checks below handle that; malformed
            // JSON makes Gson throw instead.
            ConsultationNotification consultationNotification = gson.fromJson(extraPathParams.get(0), ConsultationNotification.class);
            NotificationBody notificationBody = consultationNotification != null ? consultationNotification.getBody() : null;
            MessageTo messageTo = notificationBody != null ? notificationBody.getMessageTo() : null;
            String patientId = messageTo != null && !TextUtils.isEmpty(messageTo.getId()) ? messageTo.getId() : "";
            MessageFrom messageFrom = notificationBody != null ? notificationBody.getMessageFrom() : null;
            String doctorId = messageFrom != null && !TextUtils.isEmpty(messageFrom.getId()) ? messageFrom.getId() : "";
            String consultationId = notificationBody != null && !TextUtils.isEmpty(notificationBody.getChatId()) ? notificationBody.getChatId() : "";
            bundle = new Bundle();
            bundle.putString("CHAT_ID", consultationId);
            bundle.putString("DOCTOR_ID", doctorId);
            bundle.putString("USER_ID", patientId);
            bundle.putString("CONSULTATION_ID", consultationId);
            bundle.putString("INTENT_FROM", "CHAT_HISTORY");
            // Forcing the source makes initViewModel take the existing-consultation path with this
            // bundle.
            intentFrom = "CHAT_HISTORY";
        }
    }

    private void processIntent(Intent intent) {
        // The path-parameter form takes priority; when it is present, none of the other extras are
        // read.
        if (intent.hasExtra("extraPathParams")) {
            handleChatHistoryBundle((ArrayList<String>) intent.getExtras().get("extraPathParams"));
        } else {
            readIntentExtras(intent);
        }
    }

    /**
     * Keeps every extra as the bundle and reads each object only if its key is present. Serialized
     * values are read through getIntent(), which is the same intent onCreate passed in, and the
     * history arrives as JSON parsed with Gson.
     */
    private void readIntentExtras(Intent intent) {
        bundle = intent.getExtras();
        if (intent.hasExtra("INTENT_FROM")) {
            intentFrom = intent.getStringExtra("INTENT_FROM");
        }
        if (intent.hasExtra("DOCTOR_INFORMATION")) {
            doctorInformation = (DoctorInformation) getIntent().getSerializableExtra("DOCTOR_INFORMATION");
        }
        if (intent.hasExtra("CONSULTATION_FEE_DETAIL")) {
            followupFeeDetail = (FollowupFeeDetail) getIntent().getSerializableExtra("CONSULTATION_FEE_DETAIL");
        }
        if (intent.hasExtra("RATING")) {
            availableRating = (AvailableRating) getIntent().getSerializableExtra("RATING");
        }
        if (intent.hasExtra("CONSULTATION_HISTORY")) {
            Gson gson = new Gson();
            historyResult = gson.fromJson(getIntent().getStringExtra("CONSULTATION_HISTORY"), ConsultationHistory.class);
        }
    }

    /**
     * A real choice is applied with the flag true. A null choice reapplies the view model's
     * previously selected package, or null if there is none, with the flag false.
     */
    @Override
    public void onPackageSelected(PaymentPackage paymentPackage) {
        if (paymentPackage != null) {
            chatViewModel.selectPaymentPackage(paymentPackage, true);
        } else {
            if (chatViewModel.selectedPackage != null) {
                chatViewModel.selectPaymentPackage(chatViewModel.selectedPackage, false);
            } else {
                chatViewModel.selectPaymentPackage(null, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases view-model resources every time the activity is destroyed.
        chatViewModel.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Socket listening runs only between resume and pause, so it stops whenever the screen
        // leaves the foreground.
        socketListener.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        socketListener.stopListening();
    }
}
