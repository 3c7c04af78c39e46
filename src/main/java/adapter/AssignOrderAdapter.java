/*
 * Shows one row per order, each with a title, a preview link for the order's record images and a
 * member spinner filled with userNames as given. Picking any spinner entry except the first
 * reports three values to the listener: an id parsed from missingSafeFile, the order id, and the
 * entry index minus one. A preview tap hands the order's non-empty record URLs to the listener.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails;
import com.obretia.valvirix.base.model.FNFTimeLineRecordsDetails;

import java.util.ArrayList;
import java.util.List;

import utils.AppPreferences;

/**
 * The orders to assign, each with a member picker. The picker's first entry is the "select
 * member" placeholder, so entry i + 1 is the member at index i. A document (missingSafeFile
 * given) is assigned by its file-safe id, an order by its order id.
 */
public class AssignOrderAdapter extends RecyclerView.Adapter<AssignOrderAdapter.Holder> {

    public interface AssignListener {
        void onAssignUserSelected(Integer fileSafeId, String orderId, Integer pos);

        void showImagePreview(List<String> url);
    }

    private final Context context;
    private final List<FNFTimeLineOrdersDetails> orders;
    private final List<String> userNames;
    private final AssignListener listener;
    private final String missingSafeFile;

    public AssignOrderAdapter(Context context, List<FNFTimeLineOrdersDetails> orders, List<String> userNames, AssignListener listener,
                              AppPreferences preferences, String missingSafeFile) {
        this.context = context;
        this.orders = orders;
        this.userNames = userNames;
        this.listener = listener;
        this.missingSafeFile = missingSafeFile;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assign_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FNFTimeLineOrdersDetails order = orders.get(position);
        // Order type and id are joined by a space: type "Lab" and id "123" give "Lab 123"; without
        // a type, the title is just the id.
        holder.title.setText(order.getOrderType() != null ? order.getOrderType() + " " + order.getOrderId() : order.getOrderId());
        // The URL list is built on each bind and captured by the preview handler, so a tap gets
        // the URLs of the order the row showed when it was bound.
        List<String> urls = new ArrayList<>();
        if (order.getRecords() != null) {
            for (FNFTimeLineRecordsDetails record : order.getRecords()) {
                if (!TextUtils.isEmpty(record.getUrl())) {
                    urls.add(record.getUrl());
                }
            }
        }
        // The preview is hidden when no record has a URL, which includes the case where records is
        // null.
        holder.preview.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        holder.preview.setOnClickListener(v -> listener.showImagePreview(urls));
        // Each bind makes a new spinner adapter over the same userNames list.
        holder.members.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, userNames));
        holder.members.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Entry 0 is the placeholder and assigns nothing, so it also covers the
                // first-entry selection the spinner reports when shown. Entry 3 reports member
                // index 2.
                if (pos > 0) {
                    // fileSafeId is parsed at each pick, not at bind time.
                    listener.onAssignUserSelected(fileSafeId(), order.getOrderId(), pos - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private Integer fileSafeId() {
        // A null or empty value gives 0 and "42" gives 42. Text that is not a whole number, such
        // as "4a", also gives 0 instead of throwing.
        try {
            return TextUtils.isEmpty(missingSafeFile) ? 0 : Integer.parseInt(missingSafeFile);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final View preview;
        final Spinner members;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.assign_order_title);
            preview = itemView.findViewById(R.id.assign_order_preview);
            members = itemView.findViewById(R.id.assign_order_members);
        }
    }
}
