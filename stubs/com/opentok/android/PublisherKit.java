/* Stand-in for the OpenTok SDK's publisher (SDK not served); see Session. It holds its view and the camera and microphone switches. */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;

    PublisherKit(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }
}
