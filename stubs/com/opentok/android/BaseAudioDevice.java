/* Stand-in for the OpenTok SDK's audio device base (SDK not served); see Session. The stand-in plays and records nothing. */
package com.opentok.android;

public abstract class BaseAudioDevice {
}
