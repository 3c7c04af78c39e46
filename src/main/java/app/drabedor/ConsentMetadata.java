package app.drabedor;

/**
 * One yes/no fact about the device's biometrics sent with the SDK's requests (sensor, enrolled,
 * enabled); JSON gets the constant's name.
 */
public enum ConsentMetadata {
    YES, NO;

    public static ConsentMetadata of(boolean value) {
        return value ? YES : NO;
    }
}
