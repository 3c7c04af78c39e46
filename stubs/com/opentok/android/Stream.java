/* Stand-in for the OpenTok SDK's stream (SDK not served); see Session. */
package com.opentok.android;

public class Stream {
}
