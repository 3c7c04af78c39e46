/*
 * Holds one consultation as Gson reads it from JSON, mapping snake_case keys such as
 * consultation_id onto camelCase fields. DetailResponse and HistoryResponse carry lists of it. It
 * nests a doctor, the patient, the prescription, a list of DoctorItem appointments and the
 * feedback. Each field is exposed only through its getter, and any key absent from the JSON leaves
 * its field null.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One past or booked consultation. */
public class ConsultationHistory {

    @SerializedName("consultation_id")
    private String consultationId;
    @SerializedName("consultation_type")
    private String consultationType;
    @SerializedName("mode")
    private String mode;
    @SerializedName("status")
    private String status;
    @SerializedName("speciality_id")
    private String specialityId;
    /**
     * The prescription arrives twice: as a bare id here and as the nested prescription object
     * below. The two are separate fields, and nothing here keeps them in step.
     */
    @SerializedName("prescription_id")
    private String prescriptionId;
    @SerializedName("report_url")
    private String reportUrl;
    @SerializedName("doctor")
    private com.obretia.valvirix.base.model.DocData doctor;
    @SerializedName("patient")
    private PatientInfo patient;
    @SerializedName("prescription")
    private PrescriptionInfo prescription;
    @SerializedName("appointments")
    private List<DoctorItem> appointments;
    @SerializedName("feedback")
    private Feedback feedback;
    @SerializedName("created_at")
    private String createdAt;

    public String getConsultationId() {
        return consultationId;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public String getSpecialityId() {
        return specialityId;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public com.obretia.valvirix.base.model.DocData getDoctor() {
        return doctor;
    }

    public PatientInfo getPatient() {
        return patient;
    }

    public PrescriptionInfo getPrescription() {
        return prescription;
    }

    public List<DoctorItem> getAppointments() {
        return appointments;
    }

    public String getCreatedAt() {
        return createdAt;
    }


    public Feedback getFeedback() {
        return feedback;
    }
}
