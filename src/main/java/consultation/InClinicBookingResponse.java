/*
 * Carries a booked appointment's id and payment mode, both set once in the constructor; being
 * Serializable, it can travel as an Intent extra to the next screen.
 */
package consultation;

import java.io.Serializable;

/** A booked in-clinic appointment, handed to the booking confirmation page. */
public class InClinicBookingResponse implements Serializable {
    private final String appointmentId;
    private final String paymentMode;

    public InClinicBookingResponse(String appointmentId, String paymentMode) {
        this.appointmentId = appointmentId;
        this.paymentMode = paymentMode;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
}
