/* Stand-in for the OpenTok SDK's audio device registry (SDK not served); see Session. */
package com.opentok.android;

public final class AudioDeviceManager {

    private static BaseAudioDevice audioDevice;

    private AudioDeviceManager() {
    }

    public static void setAudioDevice(BaseAudioDevice device) {
        audioDevice = device;
    }
}
