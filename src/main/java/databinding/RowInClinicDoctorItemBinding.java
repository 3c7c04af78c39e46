/*
 * Holds the views of one in-clinic doctor row: name, speciality, hospital and address, fee, and
 * the profile, book and directions actions, plus a snackbar anchor. Each view is found once by id
 * in the constructor and kept in a final field. The class fills nothing and attaches no listeners.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/row_in_clinic_doctor_item, written by hand: one in-clinic doctor's row. */
public class RowInClinicDoctorItemBinding extends LayoutBinding {

    public final TextView doctorName;
    public final TextView speciality;
    public final TextView hospitalName;
    public final TextView hospitalAddress;
    public final TextView fee;
    public final View viewProfile;
    public final View bookButton;
    public final View directions;
    public final View snackbarAnchor;

    /**
     * One binding per row view. The lookups search only this row's root, so rows that share ids
     * don't mix.
     */
    public RowInClinicDoctorItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        doctorName = root.findViewById(R.id.doctorName);
        speciality = root.findViewById(R.id.speciality);
        hospitalName = root.findViewById(R.id.hospitalName);
        hospitalAddress = root.findViewById(R.id.hospitalAddress);
        fee = root.findViewById(R.id.fee);
        viewProfile = root.findViewById(R.id.viewProfile);
        bookButton = root.findViewById(R.id.bookButton);
        directions = root.findViewById(R.id.directions);
        snackbarAnchor = root.findViewById(R.id.snackbarAnchor);
    }
}
