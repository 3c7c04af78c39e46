/*
 * Binds the family-member fragment layout: a header, an action button, the member list and a close
 * button, all found by id when built. No view model or listeners are held here; the fragment
 * inflates through inflate and wires the views itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/ehr_family_fragment, written by hand: the family members to consult for. */
public class EhrFamilyBinding extends LayoutBinding {

    public final TextView headerText;
    public final View actionButton;
    public final RecyclerView memberList;
    public final View closeButton;

    public EhrFamilyBinding(DataBindingComponent component, View root) {
        super(component, root);
        headerText = root.findViewById(R.id.headerText);
        actionButton = root.findViewById(R.id.actionButton);
        memberList = root.findViewById(R.id.memberList);
        closeButton = root.findViewById(R.id.closeButton);
    }

    /**
     * DataBindingUtil builds the binding registered for this layout id, and the generic return is
     * taken as this class. attach says whether the root joins container at once.
     */
    public static EhrFamilyBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.ehr_family_fragment, container, attach);
    }
}
