/*
 * Binds the in-clinic booking dialog: the appointment and amount texts are copied from the view
 * model once, when it is set, and the close tap goes back to it. The texts are not observed, so a
 * later change in the view model shows only after setViewModel is called again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.BookAppointmentViewModel;

/** Binding of layout/dialog_inclinic_book_appointment, written by hand: the booking's texts and close. */
public class DialogInclinicBookAppointmentBinding extends LayoutBinding {

    public final TextView appointmentText;
    public final TextView amountText;
    public final View btnClose;
    private BookAppointmentViewModel viewModel;

    public DialogInclinicBookAppointmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        appointmentText = root.findViewById(R.id.appointmentText);
        amountText = root.findViewById(R.id.amountText);
        btnClose = root.findViewById(R.id.btnClose);
    }

    /**
     * A null view model is stored but changes nothing on screen: the earlier texts and close
     * listener stay.
     */
    public void setViewModel(BookAppointmentViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            appointmentText.setText(viewModel.getAppointmentText());
            amountText.setText(viewModel.getAmountText());
            btnClose.setOnClickListener(v -> viewModel.onCloseClick());
        }
    }

    public BookAppointmentViewModel getViewModel() {
        return viewModel;
    }
}
