/*
 * Runs a video consultation call and adapts the screen to picture-in-picture. onCreate closes at
 * once unless the intent carries the session extra. Otherwise it binds the layout and gives the
 * view model the binding, this activity as its view, and the intent. The view model drives the
 * screen through the VideoConsultationView callbacks: progress dialog, poor-network banner, reload
 * layout, session errors, permission retry and closing. requestPermissions either installs a
 * custom audio device and starts the session, or asks through EasyPermissions, which runs the
 * annotated method again once everything is granted. Back goes to picture-in-picture while a
 * subscriber exists. The session is paused and resumed only outside picture-in-picture, and onStop
 * tears the call down and finishes.
 */
package com.obretia.valvirix.consultation.view;

import android.app.PictureInPictureParams;

import com.caldebex.valvirix.R;

import Ha.VideoConsultationViewModel;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.OpentokError;

import Fa.VideoAudioDevice;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import utils.AppLogger;
import utils.AppPreferences;


import xa.ActivityVideoBinding;

public class VideoConsultationActivity extends AppCompatActivity implements VideoConsultationViewModel.VideoConsultationView {

    private static final int RC_VIDEO_APP_PERM = 124;
    private VideoConsultationViewModel videoConsultationViewModel;
    private ActivityVideoBinding activityVideoBinding;
    private ProgressDialog mProgressDialog;

    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        String[] perms;
        // BLUETOOTH_CONNECT joins the list only on Android 12 (S) and later. onBackPressed builds
        // the same list, so the two must change together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            perms = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK};
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            // If anything in the try throws, the catch still calls startSession, so starting the
            // session does not depend on the custom audio device being installed.
            try {
                AudioDeviceManager.setAudioDevice(new VideoAudioDevice(VideoConsultationActivity.this));
                if (videoConsultationViewModel == null) return;
                videoConsultationViewModel.startSession();
            } catch (Exception e) {
                if (videoConsultationViewModel == null) return;
                videoConsultationViewModel.startSession();
            }
        } else {
            // The rationale text and RC_VIDEO_APP_PERM go with the request. The results are handed
            // back to EasyPermissions in onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.error_app_need_permission), RC_VIDEO_APP_PERM, perms);
        }
    }

    @Override
    public void enterPictureInPictureMode2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 9:16 gives a portrait window, 9 wide to 16 high.
            Rational aspectRatio = new Rational(9, 16);
            enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build());
        } else {
            // Below Android 8 (O) there is no picture-in-picture here. Calling the superclass
            // directly skips this class's onBackPressed override, avoiding a loop back into this
            // method.
            super.onBackPressed();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onPermissionRetry() {
        requestPermissions();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    public void setupReloadButton() {
        // The reload button lives inside networkReloadLayout, which setLoadingVisible shows or
        // hides; a tap asks the view model to reconnect.
        activityVideoBinding.networkReloadLayout.findViewById(R.id.btn_network_reload).setOnClickListener(view -> videoConsultationViewModel.reconnect());
    }

    @Override
    public void showNetworkError(String message, Boolean isVisible) {
        activityVideoBinding.poorNetworkLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // A null or empty message falls back to the default poor-network text. The text is set
        // even when the banner is being hidden.
        activityVideoBinding.poorNetworkMessage.setText(TextUtils.isEmpty(message) ? getContext().getResources().getString(R.string.poor_network_error_msg) : message);
    }

    @Override
    public void onSessionError(OpentokError error) {
        // A non-null error shows the default banner, logs the code and message to both Logcat and
        // AppLogger, and then reconnects. A null error closes the screen instead.
        if (error != null) {
            showNetworkError("", true);
            Log.i("VideoConsultationVM", error.getErrorCode() + ": " + error.getMessage());
            AppLogger.getInstance().log("VideoConsultationActivity -> showCommonError", error.getErrorCode() + ": " + error.getMessage(), null);

            videoConsultationViewModel.reconnect();
        } else {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        // The dialog is created once and reused; hideProgressDialog only dismisses it, so later
        // calls just show it again.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(VideoConsultationActivity.this, getContext().getResources().getString(R.string.connecting), getContext().getResources().getString(R.string.please_wait));
        } else {
            mProgressDialog.show();
        }
    }

    @Override
    public void setLoadingVisible(Boolean isVisible) {
        activityVideoBinding.networkReloadLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            perms = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK};
        }
        // Missing any permission closes the screen. With all granted, it closes only when the view
        // model reports no subscriber; otherwise, or if there is no view model, it enters
        // picture-in-picture.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            finish();
        } else {
            if (videoConsultationViewModel != null && videoConsultationViewModel.getSubscriber() == null) {
                finish();
            } else {
                enterPictureInPictureMode2();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving before any binding or view model exists is why onPause and onResume check for a
        // null view model.
        if (getIntent() == null || !getIntent().hasExtra("INTENT_KEY_TOKBOX_SESSION")) {
            finish();
            return;
        }
        activityVideoBinding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        videoConsultationViewModel = new ViewModelProvider(this).get(VideoConsultationViewModel.class);
        videoConsultationViewModel.init(activityVideoBinding, this, getIntent());
        activityVideoBinding.setViewModel(videoConsultationViewModel);
        setupReloadButton();
        // Keeps the display awake while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoConsultationViewModel == null) return;
        // onPause also fires when entering picture-in-picture; the session is left running then,
        // and is paused only on a real pause. Before Android 7 (N) there is no picture-in-picture,
        // so it always pauses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!isInPictureInPictureMode() && videoConsultationViewModel.getSession() != null) {
                videoConsultationViewModel.getSession().onPause();
            }
        } else {
            if (videoConsultationViewModel.getSession() != null) {
                videoConsultationViewModel.getSession().onPause();
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Entering picture-in-picture hides the preview container, the overlay, all seven call
        // controls, the network banner and the action bar, leaving the subscriber container in
        // place.
        if (isInPictureInPictureMode) {
            activityVideoBinding.publisherContainer.setVisibility(View.GONE);
            activityVideoBinding.callOverlay.setVisibility(View.GONE);
            if (videoConsultationViewModel.getPublisher().getView() != null) {
                videoConsultationViewModel.getPublisher().getView().setVisibility(View.GONE);
            }
            activityVideoBinding.firstCallControl.setVisibility(View.GONE);
            activityVideoBinding.secondCallControl.setVisibility(View.GONE);
            activityVideoBinding.thirdCallControl.setVisibility(View.GONE);
            activityVideoBinding.fourthCallControl.setVisibility(View.GONE);
            activityVideoBinding.fifthCallControl.setVisibility(View.GONE);
            activityVideoBinding.sixthCallControl.setVisibility(View.GONE);
            activityVideoBinding.seventhCallControl.setVisibility(View.GONE);
            activityVideoBinding.poorNetworkLayout.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            // Leaving picture-in-picture restores the seven controls and the preview, but the
            // overlay stays hidden and the network banner stays hidden until showNetworkError is
            // called again.
            activityVideoBinding.firstCallControl.setVisibility(View.VISIBLE);
            activityVideoBinding.secondCallControl.setVisibility(View.VISIBLE);
            activityVideoBinding.thirdCallControl.setVisibility(View.VISIBLE);
            activityVideoBinding.fourthCallControl.setVisibility(View.VISIBLE);
            activityVideoBinding.fifthCallControl.setVisibility(View.VISIBLE);
            activityVideoBinding.sixthCallControl.setVisibility(View.VISIBLE);
            activityVideoBinding.publisherContainer.setVisibility(View.VISIBLE);
            activityVideoBinding.callOverlay.setVisibility(View.GONE);
            activityVideoBinding.seventhCallControl.setVisibility(View.VISIBLE);
            videoConsultationViewModel.getPublisher().getView().setVisibility(View.VISIBLE);
            // setZOrderOnTop puts the publisher's GL surface above the window's other surfaces so
            // it draws on top again.
            if (videoConsultationViewModel.getPublisher().getView() instanceof GLSurfaceView) {
                ((GLSurfaceView) videoConsultationViewModel.getPublisher().getView()).setZOrderOnTop(true);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results to EasyPermissions is what triggers the @AfterPermissionGranted rerun of
        // requestPermissions once all are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoConsultationViewModel == null) return;
        // Mirrors onPause: the session resumes only outside picture-in-picture on Android 7 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!isInPictureInPictureMode() && videoConsultationViewModel.getSession() != null) {
                videoConsultationViewModel.getSession().onResume();
            }
        } else {
            if (videoConsultationViewModel.getSession() != null) {
                videoConsultationViewModel.getSession().onResume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop ends the call. It removes the subscriber and publisher views from their
        // containers, and when a session exists it disconnects it, clears the session-active
        // preference and clears the intent.
        if (videoConsultationViewModel.getSubscriber() != null) {
            activityVideoBinding.subscriberContainer.removeView(videoConsultationViewModel.getSubscriber().getView());
        }
        if (videoConsultationViewModel.getPublisher() != null) {
            activityVideoBinding.publisherContainer.removeView(videoConsultationViewModel.getPublisher().getView());
        }
        if (videoConsultationViewModel.getSession() != null) {
            videoConsultationViewModel.getSession().disconnect();
            AppPreferences.getInstance(this).setVideoSessionActive(false);
            setIntent(null);
        }
        // Reached whether or not a session existed, so a stopped instance never comes back.
        finish();
    }
}
