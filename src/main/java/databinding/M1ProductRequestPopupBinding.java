/*
 * Looks up the product request form's views once, in the constructor: three inputs, each paired
 * with its own error text, plus an info line and three buttons. It holds no view model and sets no
 * listeners. Checking the inputs, showing each error view and handling submit, cancel and close
 * are therefore done by the caller.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_m1_product_request_popup, written by hand: the request form. */
public class M1ProductRequestPopupBinding extends LayoutBinding {
    public final android.widget.LinearLayout popupContent;
    /**
     * Each EditText is followed by its matching error TextView; keep these pairs together when
     * adding a field.
     */
    public final android.widget.EditText patientName;
    public final android.widget.TextView patientNameError;
    public final android.widget.EditText mobileNumber;
    public final android.widget.TextView mobileNumberError;
    public final android.widget.EditText medicineName;
    public final android.widget.TextView medicineNameError;
    public final android.widget.TextView highTicketInfo;
    /**
     * Submit, cancel and close are three separate ids and views, so each needs its own listener
     * from the caller.
     */
    public final android.widget.Button submitButton;
    public final android.widget.Button cancelButton;
    public final android.widget.Button closeButton;

    public M1ProductRequestPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
        popupContent = root.findViewById(com.caldebex.valvirix.R.id.popup_content);
        patientName = root.findViewById(com.caldebex.valvirix.R.id.patient_name);
        patientNameError = root.findViewById(com.caldebex.valvirix.R.id.patient_name_error);
        mobileNumber = root.findViewById(com.caldebex.valvirix.R.id.mobile_number);
        mobileNumberError = root.findViewById(com.caldebex.valvirix.R.id.mobile_number_error);
        medicineName = root.findViewById(com.caldebex.valvirix.R.id.medicine_name);
        medicineNameError = root.findViewById(com.caldebex.valvirix.R.id.medicine_name_error);
        highTicketInfo = root.findViewById(com.caldebex.valvirix.R.id.high_ticket_info);
        submitButton = root.findViewById(com.caldebex.valvirix.R.id.submit_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }
}
