/*
 * Stand-in for the OpenTok (video call) Android SDK's Session (the SDK is not served by the
 * registry; a video service is not rebuilt here). A session keeps its listener and what it is
 * given to publish and subscribe to, and never connects: no video server answers, so the
 * listener hears nothing until the screen disconnects it.
 */
package com.opentok.android;

import android.content.Context;

public class Session {

    /** What a session tells the screen: connected, a stream came or went, an error. */
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public static class Builder {
        public Builder(Context context, String apiKey, String sessionId) {
        }

        public Session build() {
            return new Session();
        }
    }

    private SessionListener listener;
    private boolean connecting;

    Session() {
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    /** Asks to join the session; with no video server nothing answers. */
    public void connect(String token) {
        connecting = true;
    }

    public void disconnect() {
        if (connecting && listener != null) {
            connecting = false;
            listener.onDisconnected(this);
        }
    }

    public void publish(PublisherKit publisher) {
    }

    public void subscribe(SubscriberKit subscriber) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
