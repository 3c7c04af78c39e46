package operation;

/** An account operation the host asks the SDK to run (the "action" extra): turning biometrics off. */
public enum ActionParser {
    DISABLE_BIOMETRIC;

    /** The constant's name in any case; anything else is no operation (null). */
    public static ActionParser fromAction(String action) {
        for (ActionParser value : values()) {
            if (value.name().equalsIgnoreCase(action)) return value;
        }
        return null;
    }
}
