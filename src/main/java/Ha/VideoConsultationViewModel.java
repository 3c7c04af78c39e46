/*
 * Runs a consultation video call through an OpenTok session. init reads the session's key, id and
 * token from the intent's JSON and, if that fails, closes the screen; otherwise it asks the view
 * to start the permission flow. startSession builds a fresh session with this view model as its
 * listener and connects with the token. onConnected publishes the member's camera into the
 * publisher container, and onStreamReceived subscribes to the first incoming stream. A dropped
 * stream, end call or chat closes the screen. reconnect and onEndCallClick detach the listener
 * before disconnecting, so the old session sends no more callbacks here.
 */
package Ha;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import xa.ActivityVideoBinding;

/**
 * A consultation's video call: joins the call's session (its key, id and token come from the
 * chat as INTENT_KEY_TOKBOX_SESSION), shows the doctor's stream and sends the member's camera;
 * the call's controls mute, stop the camera, turn it, switch the speaker and end the call.
 */
public class VideoConsultationViewModel extends AndroidViewModel implements Session.SessionListener {

    /** What the video screen does for the view model. */
    public interface VideoConsultationView {
        Context getContext();

        void showProgressDialog();

        void hideProgressDialog();

        void setLoadingVisible(Boolean isVisible);

        void showNetworkError(String message, Boolean isVisible);

        void onSessionError(OpentokError error);

        void onPermissionRetry();

        void enterPictureInPictureMode2();

        void closeScreen();
    }

    private ActivityVideoBinding binding;
    private VideoConsultationView view;
    /**
     * Each stays "" when the JSON lacks its key.
     */
    private String apiKey = "";
    private String sessionId = "";
    private String token = "";
    private Session session;
    private Publisher publisher;
    private Subscriber subscriber;

    public VideoConsultationViewModel(@NonNull Application application) {
        super(application);
    }

    /** Reads the call's session and asks for the camera and microphone, which starts the call. */
    public void init(ActivityVideoBinding binding, VideoConsultationView view, Intent intent) {
        this.binding = binding;
        this.view = view;
        try {
            // Invalid JSON, a non-object value or a key whose value is not a primitive throws a
            // RuntimeException here, which closes the screen.
            JsonObject tokbox = JsonParser.parseString(intent.getStringExtra("INTENT_KEY_TOKBOX_SESSION")).getAsJsonObject();
            apiKey = tokbox.has("api_key") ? tokbox.get("api_key").getAsString() : "";
            sessionId = tokbox.has("session_id") ? tokbox.get("session_id").getAsString() : "";
            token = tokbox.has("token") ? tokbox.get("token").getAsString() : "";
        } catch (RuntimeException e) {
            view.closeScreen();
            return;
        }
        view.onPermissionRetry();
    }

    /** Joins the session, with the progress shown until it is connected. */
    public void startSession() {
        // The progress dialog shown here is hidden in onConnected or onError.
        view.showProgressDialog();
        // A new session is built on every call; reconnect drops the previous one first.
        session = new Session.Builder(view.getContext(), apiKey, sessionId).build();
        session.setSessionListener(this);
        session.connect(token);
    }

    /** Leaves the session and joins it again (the reload button, or after an error). */
    public void reconnect() {
        // The subscriber's view is removed and the field cleared, so onStreamReceived will
        // subscribe again once the new session delivers a stream.
        view.setLoadingVisible(false);
        if (session != null) {
            session.setSessionListener(null);
            session.disconnect();
        }
        if (subscriber != null) {
            binding.subscriberContainer.removeView(subscriber.getView());
            subscriber = null;
        }
        startSession();
    }

    @Override
    public void onConnected(Session connected) {
        view.hideProgressDialog();
        view.showNetworkError("", false);
        // A new publisher is created on each connection and its view is added to the publisher
        // container before publishing.
        publisher = new Publisher.Builder(view.getContext()).build();
        binding.publisherContainer.addView(publisher.getView());
        connected.publish(publisher);
    }

    @Override
    public void onDisconnected(Session disconnected) {
        // Shows the loading view that stands for the lost connection; reconnect hides it again.
        view.setLoadingVisible(true);
    }

    @Override
    public void onStreamReceived(Session received, Stream stream) {
        // Only the first stream is subscribed; later streams are ignored while a subscriber
        // exists.
        if (subscriber == null) {
            subscriber = new Subscriber.Builder(view.getContext(), stream).build();
            received.subscribe(subscriber);
            binding.subscriberContainer.addView(subscriber.getView());
        }
    }

    /** The doctor left the call: the call ends. */
    @Override
    public void onStreamDropped(Session dropped, Stream stream) {
        if (subscriber != null) {
            binding.subscriberContainer.removeView(subscriber.getView());
            subscriber = null;
        }
        view.closeScreen();
    }

    @Override
    public void onError(Session failed, OpentokError error) {
        view.hideProgressDialog();
        view.onSessionError(error);
    }

    public void onMuteClick() {
        if (publisher != null) {
            // Each tap flips the current state, so two taps restore it; nothing happens before the
            // publisher exists.
            publisher.setPublishAudio(!publisher.getPublishAudio());
        }
    }

    public void onCameraClick() {
        if (publisher != null) {
            publisher.setPublishVideo(!publisher.getPublishVideo());
        }
    }

    public void onSwitchCameraClick() {
        if (publisher != null) {
            publisher.cycleCamera();
        }
    }

    public void onSpeakerClick() {
        // Toggles the speakerphone on the system AudioManager, using its current state rather than
        // any value kept here.
        AudioManager audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
    }

    public void onEndCallClick() {
        if (session != null) {
            session.setSessionListener(null);
            session.disconnect();
        }
        view.closeScreen();
    }

    public void onChatClick() {
        view.closeScreen();
    }

    public void onMinimiseClick() {
        view.enterPictureInPictureMode2();
    }

    public Session getSession() {
        return session;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }
}
