package consultation;

import java.io.Serializable;

/** The consultation a payment was made for, as the booked-consultation sheet shows it. */
public class ConsultationData implements Serializable {
    private final String consultationId;
    private final String specialization;

    public ConsultationData(String consultationId, String specialization) {
        this.consultationId = consultationId;
        this.specialization = specialization;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public String getSpecialization() {
        return specialization;
    }
}
