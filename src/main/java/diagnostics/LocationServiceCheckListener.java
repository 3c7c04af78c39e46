package diagnostics;

/**
 * What the diagnostics location sheet hears from the sources that look up or check a pin code:
 * a pin code chosen or found, one that is not served, and why no location could be had.
 */
public interface LocationServiceCheckListener {
    void onPinCodeError();

    void onLocationSelected(String pinCodeValue);

    void onLocationChanged(String pinCodeValue);

    void onLocationError(String errorMessage);

    void onPermissionDenied();
}
