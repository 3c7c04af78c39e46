/*
 * Gson fills this model from a prescription's JSON, matching each field to the key named in its
 * SerializedName. The class has only getters, so its values come from parsing alone. A key missing
 * from the JSON leaves its field null, including the lists and nested objects, so callers must
 * check before use. Complaints and advices appear twice: as single strings at the top level and
 * inside details, where advices is a list of strings.
 */
package response;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.DocData;

import java.util.ArrayList;
import java.util.List;

import models.PatientInfo;

/**
 * A consultation's prescription: patient, doctor, diagnosis, medicines, tests and advice, the
 * prescription's file and the reference that orders its medicines.
 */
public class MedicineInfoResponse {

    @SerializedName("type")
    private String type;
    /**
     * The consultation type and date are kept as the raw strings received; nothing here parses or
     * checks them.
     */
    @SerializedName("consultation_type")
    private String consultationType;
    @SerializedName("consultation_date")
    private String consultationDate;
    @SerializedName("doctor_id")
    private String doctorId;
    @SerializedName("patient_info")
    private PatientInfo patientInfo;
    @SerializedName("patient_summary")
    private PatientSummary patientSummary;
    @SerializedName("doctor_info")
    private DocData doctorInfo;
    @SerializedName("diagnosis")
    private String diagnosis;
    @SerializedName("complaints")
    private String complaints;
    @SerializedName("advices")
    private String advices;
    /**
     * Gson fills this with a new ArrayList holding one MedicineItem per element of the medicines
     * array.
     */
    @SerializedName("medicines")
    private ArrayList<MedicineItem> medicines;
    @SerializedName("details")
    private PrescriptionDetails details;
    @SerializedName("prescription_url")
    private String prescriptionUrl;
    @SerializedName("checkout_reference")
    private String checkoutReference;

    public String getType() {
        return type;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public PatientSummary getPatientSummary() {
        return patientSummary;
    }

    public DocData getDoctorInfo() {
        return doctorInfo;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getComplaints() {
        return complaints;
    }

    public String getAdvices() {
        return advices;
    }

    /**
     * Returns the parsed list itself, not a copy, so a caller's changes to it also change this
     * model.
     */
    public ArrayList<MedicineItem> getMedicines() {
        return medicines;
    }

    public PrescriptionDetails getDetails() {
        return details;
    }

    public String getPrescriptionUrl() {
        return prescriptionUrl;
    }

    public String getCheckoutReference() {
        return checkoutReference;
    }

    /** The patient's age and other facts, as one line. */
    public static class PatientSummary {
        /**
         * The whole summary arrives as one ready-made string under text.
         */
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }

    /** What the doctor wrote for a visit: its type (1: in-clinic), tests, next visit, complaints and advice. */
    public static class PrescriptionDetails {
        /**
         * Integer rather than int, so a missing visit_type stays null instead of 0, and callers
         * can tell "absent" apart from a real value.
         */
        @SerializedName("visit_type")
        private Integer visitType;
        @SerializedName("tests")
        private List<String> tests;
        @SerializedName("next_visit")
        private String nextVisit;
        @SerializedName("complaints")
        private String complaints;
        /**
         * Unlike the top-level advices, this key must be a JSON array; a single string here makes
         * Gson throw while parsing.
         */
        @SerializedName("advices")
        private List<String> advices;

        public Integer getVisitType() {
            return visitType;
        }

        public List<String> getTests() {
            return tests;
        }

        public String getNextVisit() {
            return nextVisit;
        }

        public String getComplaints() {
            return complaints;
        }

        public List<String> getAdvices() {
            return advices;
        }
    }
}
