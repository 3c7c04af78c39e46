/*
 * Shows an order's support tickets, inflating item_order_ticket and setting each row's subject,
 * ticket id and status. The adapter owns its list, which starts empty, so nothing shows until
 * updateTickets supplies tickets and redraws every row. Tapping a row's escalate view invokes
 * onEscalate with the ticket's order id and ticket id, in that order.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.Message;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The support tickets of an order, one row each; a row's escalate action hands the order id and
 * ticket id to onEscalate.
 */
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketHolder> {

    /**
     * A raw Function2, so its argument and return types go unchecked here. It is called with the
     * order id first and the ticket id second.
     */
    private final Function2 onEscalate;
    /**
     * Owned by the adapter, so callers' tickets are copied in rather than their list being shared.
     */
    private final List<Message> tickets = new ArrayList<>();

    public TicketsAdapter(Function2 onEscalate) {
        this.onEscalate = onEscalate;
    }

    /** A null list empties the rows. */
    public void updateTickets(List<Message> newTickets) {
        // Clearing before adding makes each call replace the rows; empty and null lists both leave
        // none.
        tickets.clear();
        if (newTickets != null) {
            tickets.addAll(newTickets);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketHolder holder, int position) {
        Message ticket = tickets.get(position);
        holder.subject.setText(ticket.getSubject());
        holder.ticketId.setText(ticket.getTicketId());
        holder.status.setText(ticket.getStatus());
        // The ticket is captured at bind, so the ids sent are those of the ticket the row shows.
        holder.escalate.setOnClickListener(v -> onEscalate.invoke(ticket.getOrderId(), ticket.getTicketId()));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    static class TicketHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView ticketId;
        final TextView status;
        final TextView escalate;

        TicketHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.tv_ticket_subject);
            ticketId = itemView.findViewById(R.id.tv_ticket_id);
            status = itemView.findViewById(R.id.tv_ticket_status);
            escalate = itemView.findViewById(R.id.tv_escalate);
        }
    }
}
