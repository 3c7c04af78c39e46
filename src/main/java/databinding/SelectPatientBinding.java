/*
 * Holds the views of the patient selection screen: the toolbar with its back button, the family
 * member list, add-member and continue controls, a snackbar anchor, a progress bar and the two
 * error views. Each view is found once by id in the constructor and kept in a final field. The
 * class attaches no listeners.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_select_patient, written by hand: its views by id. */
public class SelectPatientBinding extends LayoutBinding {
    public final RelativeLayout llToolbar;
    public final View btnBack;
    public final RecyclerView rvFamilyMembers;
    public final View btnAddMember;
    /**
     * Typed as CardView although it is named as a button, so code handling it gets the card's own
     * methods.
     */
    public final CardView btnContinue;
    public final View snackbarAnchor;
    public final ProgressBar selectPatientProgressBar;
    public final View selectPatientNetworkErrorView;
    public final View selectPatientApiErrorView;

    /**
     * Every lookup searches the given root. An absent id leaves its field null.
     */
    public SelectPatientBinding(DataBindingComponent component, View root) {
        super(component, root);
        llToolbar = root.findViewById(R.id.ll_toolbar);
        btnBack = root.findViewById(R.id.btn_back);
        rvFamilyMembers = root.findViewById(R.id.rv_family_members);
        btnAddMember = root.findViewById(R.id.btn_add_member);
        btnContinue = root.findViewById(R.id.btn_continue);
        snackbarAnchor = root.findViewById(R.id.snackbar_anchor);
        selectPatientProgressBar = root.findViewById(R.id.select_patient_progress_bar);
        selectPatientNetworkErrorView = root.findViewById(R.id.select_patient_network_error_view);
        selectPatientApiErrorView = root.findViewById(R.id.select_patient_api_error_view);
    }
}
