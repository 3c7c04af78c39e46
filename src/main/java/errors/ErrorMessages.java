package errors;

import com.google.gson.annotations.SerializedName;

/** The messages the patient step shows for a member who can't be booked for. */
public class ErrorMessages {
    @SerializedName("incompleteProfile")
    private ErrorMessage incompleteProfile;
    @SerializedName("invalidName")
    private ErrorMessage invalidName;
    @SerializedName("invalidAge")
    private ErrorMessage invalidAge;

    public ErrorMessage getIncompleteProfile() {
        return incompleteProfile;
    }

    public ErrorMessage getInvalidName() {
        return invalidName;
    }

    public ErrorMessage getInvalidAge() {
        return invalidAge;
    }
}
