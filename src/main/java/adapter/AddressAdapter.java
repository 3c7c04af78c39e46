/*
 * Shows a list of addresses with a radio button per row, in one of two modes set by the
 * constructor used. The address screen's constructor pre-checks the row whose id matches the saved
 * address id, and reports picks and Edit taps through Listener. The pincode sheet's constructor
 * keeps its own copy of the list, hides Edit, and sends picks only to AddressSelectionListener. In
 * both modes a tap stores the row's current position in selectedPosition, rebinds every row so
 * only that one is checked, then calls the listener.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarAddressModel;

import java.util.List;

import common.CommonUtils;
import utils.AppPreferences;

/**
 * The customer's addresses, one row each with a radio button and an Edit link. The row of the
 * saved address starts checked, unless the diagnostics flow picks it itself.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /** What the address screen does when a row is picked or edited. */
    public interface Listener {
        void onAddressSelected(MStarAddressModel address, int position);

        void onAddressEdited(MStarAddressModel address);

        /**
         * Called just before onAddressSelected for the same tap, with the same position.
         */
        void onPositionChanged(int position);
    }

    private final List<MStarAddressModel> addresses;
    private final Listener listener;
    private final Context context;
    private AddressSelectionListener selectionListener;
    /**
     * -1 checks no row. It stays -1 when no address matches the saved id or when the list comes
     * from the diagnostics flow.
     */
    private int selectedPosition = -1;

    public AddressAdapter(List<MStarAddressModel> addresses, Listener listener, Context context, boolean fromDiagnostics,
                          AppPreferences preferences) {
        this.addresses = addresses;
        this.listener = listener;
        this.context = context;
        // When several addresses share the saved id, the loop does not stop early, so the last
        // match is the one checked.
        if (!fromDiagnostics) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getId() == preferences.getSelectedAddressId()) {
                    selectedPosition = i;
                }
            }
        }
    }

    /** Checks the row at the position and unchecks the one before. */
    public void updateSelection(int position) {
        selectedPosition = position;
        // A full rebind is what unchecks the row picked before, because each row's radio state is
        // set only from selectedPosition during binding.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The pincode sheet's constructor passes no context, so in that mode rows are inflated
        // with the parent's context.
        return new ViewHolder(LayoutInflater.from(context != null ? context : parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarAddressModel address = addresses.get(position);
        // A missing name part is dropped. First name "Asha" with no last name gives "Asha"; no
        // first name and last name "Rao" gives " Rao", which the trim turns into "Rao".
        String name = (TextUtils.isEmpty(address.getFirstname()) ? "" : address.getFirstname())
                + (TextUtils.isEmpty(address.getLastname()) ? "" : " " + address.getLastname());
        holder.name.setText(name.trim());
        holder.address.setText(CommonUtils.getAddressDisplayName(address));
        holder.mobile.setText(TextUtils.isEmpty(address.getMobileNo()) ? "" : address.getMobileNo());
        holder.radio.setChecked(position == selectedPosition);
        View.OnClickListener select = v -> {
            // The position is read at tap time rather than captured at bind, because rows may have
            // moved since. NO_POSITION means the row is leaving the list, so the tap is ignored.
            int current = holder.getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            updateSelection(current);
            // In the pincode sheet mode listener is null, so this early return keeps Listener from
            // being called there.
            if (selectionListener != null) {
                selectionListener.onAddressSelected(addresses.get(current));
                return;
            }
            listener.onPositionChanged(current);
            listener.onAddressSelected(addresses.get(current), current);
        };
        holder.itemView.setOnClickListener(select);
        holder.radio.setOnClickListener(select);
        // Edit is hidden in the pincode sheet mode, which has no Listener to receive it.
        holder.edit.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        holder.edit.setOnClickListener(v -> {
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                listener.onAddressEdited(addresses.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final TextView name;
        final TextView address;
        final TextView mobile;
        final TextView edit;

        ViewHolder(View view) {
            super(view);
            radio = view.findViewById(R.id.addressRadio);
            name = view.findViewById(R.id.addressName);
            address = view.findViewById(R.id.addressText);
            mobile = view.findViewById(R.id.addressMobile);
            edit = view.findViewById(R.id.addressEdit);
        }
    }

    /** What the pincode sheet does when an address is picked from its row of saved addresses. */
    public interface AddressSelectionListener {
        void onAddressSelected(MStarAddressModel address);
    }

    /** The pincode sheet's row of saved addresses: picking one hands it to the sheet; no editing. */
    public AddressAdapter(AddressSelectionListener selectionListener, List<MStarAddressModel> addresses) {
        // Copying makes the list the adapter's own, so updateAddresses can clear and refill it
        // without touching the caller's list.
        this.addresses = new java.util.ArrayList<>(addresses);
        this.listener = null;
        this.context = null;
        this.selectionListener = selectionListener;
    }

    public void updateAddresses(List<MStarAddressModel> newAddresses) {
        // The copy is taken before clearing, so passing the adapter's current list still works;
        // clearing first would empty the source as well.
        List<MStarAddressModel> copy = new java.util.ArrayList<>(newAddresses);
        addresses.clear();
        addresses.addAll(copy);
        notifyDataSetChanged();
    }
}
