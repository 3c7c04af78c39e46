package consultation;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.EHRVitalConfigs;

import java.util.List;

import errors.ErrorMessages;

/** The account's family members as the diagnostics patient step gets them, with the health record's vital settings. */
public class EHRFamilyResult {
    @SerializedName("members")
    private List<EHRFamilyMember> members;
    @SerializedName("ehrVitalConfigs")
    private EHRVitalConfigs ehrVitalConfigs;
    @SerializedName("errorMessages")
    private ErrorMessages errorMessages;

    public List<EHRFamilyMember> getMembers() {
        return members;
    }

    public EHRVitalConfigs getEhrVitalConfigs() {
        return ehrVitalConfigs;
    }

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }
}
