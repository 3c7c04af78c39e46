/*
 * Shows family members in rows of the doctor profile item layout, reusing EducationAdapter.Holder:
 * the title holds the name and the subtitle the relationship. A tap stores that member as JSON in
 * AppPreferences and only then tells the listener, so the listener finds the choice already saved.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import adapter.EducationAdapter;
import models.FamilyMemberItem;
import utils.AppPreferences;

/**
 * The family members, one row each (name, relationship); a tap makes that member the one the
 * consultations are for, as the home's family dialog does, and tells the listener.
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter<EducationAdapter.Holder> {

    /** A member was picked. */
    public interface MemberClickListener {
        void onMemberClick();
    }

    private final Context context;
    private final List<FamilyMemberItem> members;
    private final MemberClickListener listener;

    public FamilyMemberAdapter(Context context, List<FamilyMemberItem> members, MemberClickListener listener) {
        this.context = context;
        // A null list counts as empty, so getItemCount returns 0. A given list is kept as passed,
        // so changes made to it elsewhere show after a notify.
        this.members = members != null ? members : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public EducationAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EducationAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.row_doctor_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EducationAdapter.Holder holder, int position) {
        FamilyMemberItem member = members.get(position);
        holder.title.setText(member.getName());
        holder.subtitle.setText(member.getRelationship());
        holder.itemView.setOnClickListener(v -> {
            // Gson serializes the member before the listener runs, so whatever the listener opens
            // can read the new choice. A later tap overwrites the stored member.
            AppPreferences.getInstance(context).setFnfMemberJson(new Gson().toJson(member));
            listener.onMemberClick();
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
