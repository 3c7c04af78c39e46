/*
 * Lists family members for the health record, with name and relationship. A row tap hands the
 * member to Listener.onUserClicked. The delete view only asks the Listener to confirm, passing the
 * member and its current position. Once the server has deleted it, the caller calls removeItem
 * with that position, which drops the row.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.FNFMembersDetails;

import java.util.List;

/** The health record's family members: a tap opens the member, delete asks first. */
public class HealthRecordListAdapter extends RecyclerView.Adapter<HealthRecordListAdapter.Holder> {

    public interface Listener {
        void onUserClicked(FNFMembersDetails details);

        /**
         * The position is passed so it can come back to removeItem after the server deletes the
         * member.
         */
        void showDeleteDialog(FNFMembersDetails details, int pos);
    }

    private final Listener listener;
    private final List<FNFMembersDetails> members;

    public HealthRecordListAdapter(Listener listener, List<FNFMembersDetails> members) {
        this.listener = listener;
        this.members = members;
    }

    /** Drops the member that was deleted on the server. */
    public void removeItem(int position) {
        // Out-of-range positions are ignored, e.g. -1 or a position past the end after the list
        // shrank, so nothing is removed and no exception is thrown.
        if (position >= 0 && position < members.size()) {
            members.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_record_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FNFMembersDetails details = members.get(position);
        FNFMembersDetails.FnfMember member = details.getFnfMember();
        // A member without FnfMember details shows blank name and relationship instead of failing.
        holder.name.setText(member != null ? member.getName() : "");
        holder.relation.setText(member != null ? member.getRelationship() : "");
        holder.itemView.setOnClickListener(v -> listener.onUserClicked(details));
        // Read at tap time so the position matches the list after earlier removals.
        holder.delete.setOnClickListener(v -> listener.showDeleteDialog(details, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView relation;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.member_name);
            relation = itemView.findViewById(R.id.member_relation);
            delete = itemView.findViewById(R.id.member_delete);
        }
    }
}
