/*
 * Lists family members as radio rows, and the adapter itself keeps which member id is selected. A
 * tap on the radio or the row stores that member's id, redraws every row so only it is checked,
 * and then passes its info to onSelected. The edit link passes the member and its primary-user
 * flag to onEdit.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.List;
import java.util.Objects;

import consultation.EHRFamilyMember;
import consultation.EHRFamilyMemberInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The account's family members on the diagnostics patient step. Tapping one picks it (onSelected
 * gets its details); its edit link hands the member on with whether it is the account's own entry.
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder> {

    private final List<EHRFamilyMember> members;
    /**
     * Compared with each member's info id; a null value matches no row, so none is checked.
     */
    private Integer selectedId;
    private final Function1<EHRFamilyMemberInfo, ?> onSelected;
    private final Function2<EHRFamilyMember, Boolean, ?> onEdit;

    public FamilyMemberAdapter(List<EHRFamilyMember> members, Integer selectedId,
                               Function1<EHRFamilyMemberInfo, ?> onSelected, Function2<EHRFamilyMember, Boolean, ?> onEdit) {
        this.members = members;
        this.selectedId = selectedId;
        this.onSelected = onSelected;
        this.onEdit = onEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnostics_family_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EHRFamilyMember member = members.get(position);
        EHRFamilyMemberInfo info = member.getMemberInfo();
        // A member without info shows an empty name and age 0.
        holder.radio.setText(holder.itemView.getContext().getString(R.string.text_diag_member_age,
                info != null ? info.getName() : "", info != null ? info.getAge() : 0));
        holder.radio.setChecked(info != null && Objects.equals(info.getId(), selectedId));
        View.OnClickListener pick = v -> {
            selectedId = info != null ? info.getId() : null;
            // Every row is redrawn so the previously checked radio is cleared before onSelected
            // runs.
            notifyDataSetChanged();
            onSelected.invoke(info);
        };
        holder.radio.setOnClickListener(pick);
        // The same handler is set on the radio and the whole row, so either one selects the
        // member.
        holder.itemView.setOnClickListener(pick);
        holder.edit.setOnClickListener(v -> onEdit.invoke(member, member.isPrimaryUser()));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final View edit;

        ViewHolder(View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.rb_member);
            edit = itemView.findViewById(R.id.tv_member_edit);
        }
    }
}
