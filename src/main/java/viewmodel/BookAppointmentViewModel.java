package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.BookingResult;

import java.util.Locale;

import model.BookingResponse;

/** The booked in-clinic appointment's dialog: the appointment's number and amount, and its close. */
public class BookAppointmentViewModel extends AndroidViewModel {

    /** What the dialog does for its view model. */
    public interface Listener {
        void showMessage(String msg);

        void onClose();

        Context getHostContext();
    }

    private final Listener listener;
    private BookingResponse response;

    public BookAppointmentViewModel(@NonNull Application application, Listener listener) {
        super(application);
        this.listener = listener;
    }

    public void setResponse(BookingResponse response) {
        this.response = response;
    }

    private BookingResult result() {
        return response != null ? response.getResult() : null;
    }

    /** The appointment's number; a booking without one tells the member it was not booked. */
    public String getAppointmentText() {
        BookingResult result = result();
        if (result == null || result.getId() == null) {
            listener.showMessage(getApplication().getString(R.string.text_consult_not_booked));
            return "";
        }
        return getApplication().getString(R.string.text_consult_appointment_booked, result.getId());
    }

    public String getAmountText() {
        BookingResult result = result();
        return result == null || result.getTotalAmount() == null ? ""
                : String.format(Locale.ENGLISH, "\u20b9%.2f", result.getTotalAmount());
    }

    public void onCloseClick() {
        listener.onClose();
    }
}
