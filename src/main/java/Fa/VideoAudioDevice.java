package Fa;

import android.content.Context;

import com.opentok.android.BaseAudioDevice;

/** The video call's audio device, set for the screen that holds the call. */
public class VideoAudioDevice extends BaseAudioDevice {

    public VideoAudioDevice(Context context) {
    }
}
