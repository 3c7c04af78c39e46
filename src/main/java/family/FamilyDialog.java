/*
 * Shows a single-choice dialog of the members' names with the given member checked. A tap sets
 * every member's selected flag, closes the dialog and then runs the callback.
 */
package family;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.FNFMember;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Lets the user pick one of the family members: the pick is marked selected (the others not) and
 * onProfileUpdated runs. The member whose id is given shows as checked.
 */
public class FamilyDialog extends DialogFragment {

    private final List<FNFMember> members;
    private final boolean showAddMember;
    private final String selectedId;
    private final Function0<?> onProfileUpdated;

    /**
     * The list reference is stored as given, so the selected flags set on a tap land on the
     * caller's own member objects.
     */
    public FamilyDialog(List<FNFMember> members, boolean showAddMember, String selectedId, Function0<?> onProfileUpdated) {
        this.members = members;
        this.showAddMember = showAddMember;
        this.selectedId = selectedId;
        this.onProfileUpdated = onProfileUpdated;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[members.size()];
        // Stays -1 when selectedId is null or matches no member, so the list opens with nothing
        // checked; if several members share the id, the last one is checked.
        int checked = -1;
        for (int i = 0; i < members.size(); i++) {
            names[i] = members.get(i).getName();
            if (selectedId != null && selectedId.equals(members.get(i).getId())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_select_family_member)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    for (int i = 0; i < members.size(); i++) {
                        // Only the tapped index ends selected, so at most one member is marked
                        // afterwards.
                        members.get(i).setSelected(i == which);
                    }
                    dismiss();
                    // Runs after dismiss and after the flags are rewritten, so the callback
                    // already sees the new selection.
                    onProfileUpdated.invoke();
                })
                .create();
    }
}
