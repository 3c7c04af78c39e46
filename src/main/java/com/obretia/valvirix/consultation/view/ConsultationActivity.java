/*
 * Hosts the consultation home screen by binding its layout to a ConsultationViewModel and
 * implementing that view model's Listener to open screens and bottom sheets. Each LiveData update
 * passes through a small observer class back into a handle method on the view model. Navigation
 * uses either AppRouter with a route string or a direct intent, and it attaches the current
 * ConsultHeader only when isHeaderMissing finds a complete header. A static SocketListener is
 * started on resume and stopped on pause, and its connection events reach the view model on the
 * main thread. A logged-out user is sent to sign in before any binding or view model exists, which
 * is why several methods check for a null view model.
 */
package com.obretia.valvirix.consultation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import util.AppPreference;
import util.CacheManager;
import util.NetworkUtil;
import util.SessionManager;

import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.SendFcmTokenRequest;

import common.ApiClient;
import common.Layouts;
import common.Strings;

import binding.ActivityConsultationBinding;

import model.AppointmentInfo;
import model.ChatStatus;
import model.ConsultChatData;
import model.ConsultHeader;
import model.FollowUpResponse;
import model.Hospital;
import model.HistoryResult;
import model.HospitalListInfo;
import model.NoticeInfo;
import model.PrescriptionInfo;
import model.ReservationInfo;
import model.SpecializationData;

import router.AppRouter;

import viewmodel.ConsultationViewModel;

public class ConsultationActivity extends BaseViewModelActivity<ConsultationViewModel> implements ConsultationViewModel.Listener, HospitalBottomSheetDialog.Listener {

    /**
     * Static, so every instance shares one listener; it is set through setSocketListener and
     * driven by onResume and onPause.
     */
    private static SocketListener socketListener;
    private ActivityConsultationBinding activityConsultationBinding;
    /**
     * Stays null when onCreate leaves early for a logged-out user.
     */
    private ConsultationViewModel consultationViewModel;
    /**
     * Kept so openPremiumDoctorsForHospital can dismiss the sheet it opened; cleared to null after
     * dismissal.
     */
    private HospitalBottomSheetDialog hospitalBottomSheetDialog;

    private void navigateToSignIn() {
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK replaces the whole back stack with the sign-in screen,
        // so back cannot return here; finish also ends this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigateWithIntent(ConsultationActivity.this.getString(Strings.route_sign_in_activity), intent, this);
        finish();
    }

    @Override
    public void showFollowUpDialog(FollowUpResponse followUpResponse) {
        // When there is no view model or follow-ups are not allowed, the user goes straight to the
        // new-time consultation screen instead of the sheet.
        if (consultationViewModel != null && consultationViewModel.isFollowUpAllowed()) {
            ConsultFollowUpBottomSheetDialog consultationBottomSheetDialogFragment = new ConsultFollowUpBottomSheetDialog(this, followUpResponse);
            // This tag is also the lookup key in dismissConsultBottomSheet, so the two strings
            // must stay identical.
            getSupportFragmentManager().beginTransaction().add(consultationBottomSheetDialogFragment, "ConsultationBottomSheetBottomSheetDialog").k();
        } else {
            Intent intent = new Intent();
            if (!isHeaderMissing()) {
                intent.putExtra("INTENT_KEY_FROM_CONSULTATION_WITH_HEADING", consultationViewModel.getConsultHeaderLiveData().f());
            }
            AppRouter.navigateWithIntent(getResources().getString(Strings.route_new_time_consultation_activity), intent, ConsultationActivity.this);
        }
    }

    private boolean isHeaderMissing() {
        // Stops at the first null link: view model, header LiveData, its current header, details,
        // then header id. Only a header that has a header id is passed on to other screens.
        return consultationViewModel == null || consultationViewModel.getConsultHeaderLiveData() == null || consultationViewModel.getConsultHeaderLiveData().f() == null || consultationViewModel.getConsultHeaderLiveData().f().getDetails() == null
                || consultationViewModel.getConsultHeaderLiveData().f().getDetails().getHeaderId() == null;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void dismissConsultBottomSheet() {
        // Does nothing when no sheet with that tag is attached, so openNewTimeConsultation can
        // call it without checking first.
        if (getSupportFragmentManager().findFragmentByTag("ConsultationBottomSheetBottomSheetDialog") != null) {
            ConsultFollowUpBottomSheetDialog consultationBottomSheetDialogFragment = (ConsultFollowUpBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("ConsultationBottomSheetBottomSheetDialog");
            if (consultationBottomSheetDialogFragment != null) {
                consultationBottomSheetDialogFragment.dismiss();
            }
        }
    }

    @Override
    public void showHospitalBottomSheet(Hospital selectedHospital) {
        // A preselected hospital skips the picker; otherwise the picker sheet is shown with this
        // activity as its listener.
        if (selectedHospital != null) {
            openPremiumDoctorsForHospital(selectedHospital);
        } else {
            hospitalBottomSheetDialog = new HospitalBottomSheetDialog(this, this);
            getSupportFragmentManager().beginTransaction().add(hospitalBottomSheetDialog, HospitalBottomSheetDialog.TAG).k();
        }
    }

    private void sendFcmToken() {
        // Without an access token nothing is built or sent.
        if (TextUtils.isEmpty(AppPreference.getInstance(this).getAccessToken())) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Customer details are stored as JSON in preferences; when no record exists, Gson
            // yields null and the email falls back to an empty string.
            MStarCustomerDetails customerDetails = new com.google.gson.Gson().fromJson(AppPreference.getInstance(this)
                    .getCustomerDetails(), MStarCustomerDetails.class);
            SendFcmTokenRequest sendFcmTokenRequest = new SendFcmTokenRequest();
            sendFcmTokenRequest.setEmail((customerDetails != null && !TextUtils.isEmpty(customerDetails.getEmail())) ? customerDetails.getEmail() : "");
            sendFcmTokenRequest.setToken(AppPreference.getInstance(this).getFcmToken());
            sendFcmTokenRequest.setUserType("user");
            // The request is built regardless, but it is only sent when an FCM token is stored.
            if (!TextUtils.isEmpty(AppPreference.getInstance(this).getFcmToken())) {
                ApiClient.getInstance().sendFcmToken(sendFcmTokenRequest, AppPreference.getInstance(this));
            }
        }
    }

    @Override
    public void refresh(Object... data) {
        if (consultationViewModel == null) {
            return;
        }
        consultationViewModel.refresh(false);
    }

    @Override
    public void openHistory() {
        Intent intent = new Intent(ConsultationActivity.this, HistoryActivity.class);
        intent.putExtra("INTENT_KEY_FROM_CONSULTATION_HOME", true);
        if (!isHeaderMissing()) {
            intent.putExtra("INTENT_KEY_FROM_CONSULTATION_WITH_HEADING", consultationViewModel.getConsultHeaderLiveData().f());
        }
        startActivity(intent);
    }

    @Override
    public void openChatForFollowUp(HistoryResult selectedHistoryResult) {
        Intent intent = new Intent();
        // Uses the same test as getFollowUpButtonText in the follow-up sheet. Only an unblocked,
        // still-open audio consultation with a room id opens the chat with its details and
        // INTENT_FROM set to FOLLOW_UP. Any other result opens the chat screen with an empty
        // INTENT_FROM and no other extras.
        if (!selectedHistoryResult.isBlocked() && selectedHistoryResult.getType().equalsIgnoreCase("audio") && !TextUtils.isEmpty(selectedHistoryResult.getRoomId()) && selectedHistoryResult.getEndTime() == null) {
            String specialization = (selectedHistoryResult.getSpecialization() != null && selectedHistoryResult.getSpecialization().getName() != null) ? selectedHistoryResult.getSpecialization().getName() : "";
            Bundle bundle = new Bundle();
            bundle.putString("CHAT_ID", selectedHistoryResult.getChatId() != null && !TextUtils.isEmpty(selectedHistoryResult.getChatId()) ? selectedHistoryResult.getChatId() : "");
            bundle.putString("DOCTOR_ID", selectedHistoryResult.getDoctorId());
            bundle.putString("USER_ID", selectedHistoryResult.getUserId());
            bundle.putString("SPECIALIZATION", specialization);
            bundle.putString("SYMPTOM", selectedHistoryResult.getSymptom());
            // CONSULTATION_ID repeats the chat id and falls back to an empty string when the chat
            // id is null or empty.
            bundle.putString("CONSULTATION_ID", selectedHistoryResult.getChatId() != null && !TextUtils.isEmpty(selectedHistoryResult.getChatId()) ? selectedHistoryResult.getChatId() : "");
            bundle.putString("INTENT_FROM", "FOLLOW_UP");
            intent.putExtras(bundle);

        } else {
            intent.putExtra("INTENT_FROM", "");
        }
        AppRouter.navigateWithIntent(getResources().getString(Strings.route_chat_activity), intent, ConsultationActivity.this);
    }

    /**
     * Replaces the listener for all instances; onResume and onPause act on whichever listener was
     * set last.
     */
    public static void setSocketListener(SocketListener socketListener) {
        ConsultationActivity.socketListener = socketListener;
    }

    @Override
    public void onSocketConnected() {
        // Each socket callback posts its work to the main thread before calling the matching view
        // model handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consultationViewModel.handleSocketConnected();
            }
        });
    }

    @Override
    public void onSocketReconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consultationViewModel.handleSocketReconnect();
            }
        });
    }

    @Override
    public void onSocketDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consultationViewModel.handleSocketDisconnected();
            }
        });
    }

    @Override
    public void onSocketError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consultationViewModel.handleSocketError();
            }
        });
    }

    @Override
    public void startConsultAgain(ConsultChatData consultChatData) {
        // Null data does nothing. Otherwise each text extra falls back to an empty string instead
        // of null, and the specialization is sent as a SpecializationData object.
        if (consultChatData == null) return;

        Intent intent = new Intent();
        intent.putExtra("SYMPTOM", TextUtils.isEmpty(consultChatData.getSymptom()) ? "" : consultChatData.getSymptom());
        intent.putExtra("WHOM_FOR", (null != consultChatData.getPatient() && !TextUtils.isEmpty(consultChatData.getPatient().getName())) ? consultChatData.getPatient().getName() : "");
        intent.putExtra("DOCTOR_ID", TextUtils.isEmpty(consultChatData.getDoctorId()) ? "" : consultChatData.getDoctorId());
        SpecializationData specializationData = new SpecializationData();
        specializationData.setSpecializationId(TextUtils.isEmpty(consultChatData.getSpecializationId()) ? "" : consultChatData.getSpecializationId());
        specializationData.setSpecializationName(!TextUtils.isEmpty(consultChatData.getSpecializationName()) ? consultChatData.getSpecializationName() : "");
        intent.putExtra("SPECIALIZATION", specializationData);
        intent.putExtra("INTENT_FROM", "CONSULT_AGAIN");
        AppRouter.navigateWithIntent(getResources().getString(Strings.route_chat_activity), intent, ConsultationActivity.this);
    }

    public void logoutUser() {
        // sendFcmToken reads the access token, FCM token and customer details from preferences, so
        // it must run before clear wipes them.
        sendFcmToken();
        AppPreference.getInstance(this).clear();
        // Set after clear so the logged-out flag survives and makes onCreate redirect to sign in
        // next time.
        AppPreference.getInstance(this).setLoggedOut(true);
        SessionManager.getInstance().getAuthService().logout();
        CacheManager.getInstance().getCache().clear();
        navigateToSignIn();
    }

    protected ConsultationViewModel initViewModel() {
        // ViewModelProvider keeps one view model per activity across configuration changes; bind
        // then ties it to the current binding, which must already be assigned.
        consultationViewModel = new ViewModelProvider(this).get(ConsultationViewModel.class);
        consultationViewModel.bind(activityConsultationBinding, this);
        consultationViewModel.getFollowUpUpdateLiveData().i(this, new FollowUpUpdateObserver());
        consultationViewModel.getFollowUpResponseLiveData().i(this, new FollowUpResponseObserver());
        consultationViewModel.getHospitalLiveData().i(this, new HospitalObserver());
        consultationViewModel.getPrescriptionLiveData().i(this, new PrescriptionObserver());
        consultationViewModel.getAppointmentLiveData().i(this, new AppointmentObserver());
        consultationViewModel.getNoticeLiveData().i(this, new NoticeObserver());
        consultationViewModel.getReservationLiveData().i(this, new ReservationObserver());
        consultationViewModel.getConsultHeaderLiveData().i(this, new ConsultHeaderObserver());
        consultationViewModel.getChatStatusLiveData().i(this, new ChatStatusObserver());
        attachViewModel(consultationViewModel);
        return consultationViewModel;
    }

    @Override
    public void openNewTimeConsultationForSpeciality(String specialityName) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_SPECIALITY_NAME", specialityName);
        if (!isHeaderMissing()) {
            intent.putExtra("INTENT_KEY_FROM_CONSULTATION_WITH_HEADING", consultationViewModel.getConsultHeaderLiveData().f());
        }
        AppRouter.navigateWithIntent(getResources().getString(Strings.route_new_time_consultation_activity), intent, ConsultationActivity.this);
    }

    @Override
    public void openPremiumDoctorsForHospital(Hospital selectedHospital) {
        // Navigation happens only for a non-null hospital, but an open hospital sheet is dismissed
        // either way. The field is cleared so the next showHospitalBottomSheet creates a new
        // sheet.
        if (selectedHospital != null) {
            Intent intent = new Intent(this, PremiumDoctorsActivity.class);
            intent.putExtra("INTENT_KEY_SELECTED_HOSPITAL", selectedHospital);
            startActivity(intent);
        }
        if (hospitalBottomSheetDialog != null) {
            hospitalBottomSheetDialog.dismiss();
            hospitalBottomSheetDialog = null;
        }
    }

    @Override
    public void showLoader() {
        showProgress(true, activityConsultationBinding.progressBar);
    }

    @Override
    public void hideLoader() {
        showProgress(false, activityConsultationBinding.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user leaves before the content view and view model are set up, so
        // consultationViewModel stays null.
        if (AppPreference.getInstance(this).isLoggedOut()) {
            navigateToSignIn();
            return;
        }
        activityConsultationBinding =  androidx.databinding.DataBindingUtil.setContentView(this, Layouts.activity_consultation);
        // The binding is assigned before initViewModel runs because bind uses it.
        activityConsultationBinding.setViewModel(initViewModel());
        consultationViewModel.loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (consultationViewModel == null) {
            return;
        }
        consultationViewModel.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        socketListener.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when onCreate redirected to sign in; the refresh and the socket start are then
        // skipped.
        if (consultationViewModel == null) {
            return;
        }
        consultationViewModel.refresh(false);
        socketListener.start();
    }

    @Override
    public void openPremiumDoctors() {
        // Without a complete header the plain route is used; otherwise the header is sent as an
        // extra.
        if (isHeaderMissing()) {
            AppRouter.navigate(ConsultationActivity.this.getString(Strings.route_premium_doctors_activity), ConsultationActivity.this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_FROM_CONSULTATION_WITH_HEADING", consultationViewModel.getConsultHeaderLiveData().f());
            AppRouter.navigateWithIntent(ConsultationActivity.this.getString(Strings.route_premium_doctors_activity), intent, ConsultationActivity.this);
        }
    }

    @Override
    public void openNewTimeConsultation() {
        // Closes the follow-up sheet first, because that sheet's new-consultation action reaches
        // this method through the listener.
        dismissConsultBottomSheet();
        if (isHeaderMissing()) {
            AppRouter.navigate(getResources().getString(Strings.route_new_time_consultation_activity), ConsultationActivity.this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_FROM_CONSULTATION_WITH_HEADING", consultationViewModel.getConsultHeaderLiveData().f());
            AppRouter.navigateWithIntent(getResources().getString(Strings.route_new_time_consultation_activity), intent, ConsultationActivity.this);
        }
    }

    @Override
    public void onLogout() {
        logoutUser();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Each observer class below passes its LiveData value unchanged to one handle method of the
     * view model.
     */
    private class ConsultHeaderObserver implements Observer< ConsultHeader > {

        @Override
        public void onChanged(ConsultHeader data) {
            consultationViewModel.handleConsultHeader(data);
        }
    }

    private class ReservationObserver implements Observer< ReservationInfo > {

        @Override
        public void onChanged(ReservationInfo reservationInfo) {
            consultationViewModel.handleReservation(reservationInfo);
        }
    }

    private class NoticeObserver implements Observer< NoticeInfo > {

        @Override
        public void onChanged(NoticeInfo noticeInfo) {
            consultationViewModel.handleNotice(noticeInfo);
        }
    }

    private class AppointmentObserver implements Observer< AppointmentInfo > {

        @Override
        public void onChanged(AppointmentInfo appointmentInfo) {
            consultationViewModel.handleAppointment(appointmentInfo);
        }
    }

    private class PrescriptionObserver implements Observer< PrescriptionInfo > {

        @Override
        public void onChanged(PrescriptionInfo prescriptionInfo) {
            consultationViewModel.handlePrescription(prescriptionInfo);
        }
    }

    private class HospitalObserver implements Observer< HospitalListInfo > {
        @Override
        public void onChanged(HospitalListInfo hospitalListInfo) {
            consultationViewModel.handleHospital(hospitalListInfo);
        }
    }

    private class ChatStatusObserver implements Observer< ChatStatus > {
        @Override
        public void onChanged(ChatStatus consultChatData) {
            consultationViewModel.handleChatStatus(consultChatData);
        }
    }

    private class FollowUpResponseObserver implements Observer<FollowUpResponse> {
        @Override
        public void onChanged(FollowUpResponse followUpResponse) {
            consultationViewModel.handleFollowUpResponse(followUpResponse);
        }
    }

    /**
     * Same value type as FollowUpResponseObserver, but it feeds a separate LiveData and handler:
     * the follow-up update rather than the follow-up response.
     */
    private class FollowUpUpdateObserver implements Observer<FollowUpResponse> {
        @Override
        public void onChanged(FollowUpResponse followUpResponse) {
            consultationViewModel.handleFollowUpUpdate(followUpResponse);
        }
    }

    /**
     * start is called from onResume and stop from onPause.
     */
    public interface SocketListener {
        void start();

        void stop();
    }
}
