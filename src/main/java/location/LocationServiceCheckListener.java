package location;

/**
 * What a screen hears from the current-location lookup (LocationServiceManager): the pincode found
 * for the device's position, or why none was found.
 */
public interface LocationServiceCheckListener {
    void onPermissionDenied();

    void onLocationError();

    void onPincodeDetected(String pinCode);

    void onPincodeError(String errorMsg);

    void onPincodeMessage(String message);
}
