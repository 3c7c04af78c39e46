/*
 * Resolves the booking screen's views from one root when constructed and groups the toolbar, its
 * title and its progress bar in a nested holder. Setting a view model fills the slot text and
 * routes the book button's clicks to it. The constructor has run before setViewModel can be
 * called, which that method needs because it writes to tvSlot and btnBook.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.InClinicViewModel;

/**
 * Binding of layout/activity_inclinic_book_appointment, written by hand: the hospital's logo, the
 * slot, the family members and the book button, which the view model takes.
 */
public class InClinicBookAppointmentBinding extends LayoutBinding {

    /** The toolbar, its title view and its progress view. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressView;

        /**
         * Package-private constructor; its three lookups run against the whole screen root that
         * the outer binding passes in.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            progressView = root.findViewById(R.id.progressView);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View contentLayout;
    public final View emptyLayout;
    public final ImageView imgLogo;
    public final TextView tvStrikeThrough;
    public final TextView tvSlot;
    public final RecyclerView rvFamilyMembers;
    public final View btnBook;
    private InClinicViewModel viewModel;

    public InClinicBookAppointmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        imgLogo = root.findViewById(R.id.imgLogo);
        tvStrikeThrough = root.findViewById(R.id.tvStrikeThrough);
        tvSlot = root.findViewById(R.id.tvSlot);
        rvFamilyMembers = root.findViewById(R.id.rvFamilyMembers);
        btnBook = root.findViewById(R.id.btnBook);
    }

    public void setViewModel(InClinicViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model is stored, but the slot text and any click listener from an earlier
        // call stay as they were.
        if (viewModel != null) {
            // Date and time are joined by one space, so a date of "Monday" and a time of "10:30"
            // give "Monday 10:30". String concatenation turns a null part into the text null.
            tvSlot.setText(viewModel.getSlotDate() + " " + viewModel.getSlotTime());
            // The lambda captures the view model passed in this call, so a later non-null call
            // replaces the listener and clicks go to the newer one.
            btnBook.setOnClickListener(v -> viewModel.onBookClick());
        }
    }

    public InClinicViewModel getViewModel() {
        return viewModel;
    }
}
