/*
 * Holds the views of the booking history screen. Each one is found by id once, after the base
 * class has received the component and root, and kept in a final field so callers reach it
 * directly instead of searching the tree again. Nothing here sets text, listeners or visibility;
 * whoever drives the screen does all of that.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/booking_history, written by hand: its views by id. */
public class BookingHistoryBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final ImageView memberImage;
    public final TextView memberName;
    public final TextView memberRelation;
    public final TextView changeMember;
    public final ProgressBar progressBar;
    /**
     * The error and empty views are looked up apart from bookingList, so each can be shown or
     * hidden on its own by the screen code.
     */
    public final View errorView;
    public final View emptyView;
    public final TextView noBookingsView;
    public final RecyclerView bookingList;

    public BookingHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        memberImage = root.findViewById(R.id.member_image);
        memberName = root.findViewById(R.id.member_name);
        memberRelation = root.findViewById(R.id.member_relation);
        changeMember = root.findViewById(R.id.change_member);
        progressBar = root.findViewById(R.id.progress_bar);
        errorView = root.findViewById(R.id.error_view);
        emptyView = root.findViewById(R.id.empty_view);
        noBookingsView = root.findViewById(R.id.no_bookings_view);
        bookingList = root.findViewById(R.id.booking_list);
    }
}
