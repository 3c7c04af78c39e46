/*
 * Looks up the seven views of one doctor row by id in the constructor and exposes them as final
 * fields. The binding sets no text, visibility or listener itself, so the code that uses a row
 * fills it and wires its taps.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/row_online_doctor, written by hand: one doctor of the online list. */
public class RowOnlineDoctorBinding extends LayoutBinding {

    public final TextView doctorName;
    public final TextView doctorSpeciality;
    public final TextView doctorExperience;
    public final TextView availableTime;
    public final ImageView availableTimeInfo;
    /**
     * Exposed without a listener, like viewProfile, so the code holding the row attaches the
     * consult and profile tap handling.
     */
    public final Button consultButton;
    public final TextView viewProfile;

    public RowOnlineDoctorBinding(DataBindingComponent component, View root) {
        super(component, root);
        doctorName = root.findViewById(R.id.doctorName);
        doctorSpeciality = root.findViewById(R.id.doctorSpeciality);
        doctorExperience = root.findViewById(R.id.doctorExperience);
        availableTime = root.findViewById(R.id.availableTime);
        availableTimeInfo = root.findViewById(R.id.availableTimeInfo);
        consultButton = root.findViewById(R.id.consultButton);
        viewProfile = root.findViewById(R.id.viewProfile);
    }
}
