/*
 * Holds the sample-collection screen's views, each looked up once by id under the inflated root
 * when the binding is built. No view model is attached and no text, listener or visibility is set,
 * so the screen's own code must drive the date and slot lists, the no-slot message, the continue
 * control, the loader and the two error views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoTextView;

/** Binding of layout/activity_sample_collection, written by hand: its views by id. */
public class ActivitySampleCollectionBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final ConstraintLayout parentLayout;
    public final RecyclerView dateRecycler;
    public final RecyclerView slotRecycler;
    /**
     * A ConstraintLayout Group: its visibility applies to every view it references, so the content
     * can be shown or hidden as one.
     */
    public final Group contentGroup;
    public final LinearLayout llNoSlots;
    public final TextView noSlotsText;
    public final LatoTextView cvBtnContinue;
    public final ProgressBar progressBar;
    public final View confirmationNetworkErrorView;
    public final View confirmationApiErrorView;

    /**
     * Lookups happen only here; a view missing from the layout leaves its field null.
     */
    public ActivitySampleCollectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        parentLayout = root.findViewById(R.id.parent_layout);
        dateRecycler = root.findViewById(R.id.date_recycler);
        slotRecycler = root.findViewById(R.id.slot_recycler);
        contentGroup = root.findViewById(R.id.content_group);
        llNoSlots = root.findViewById(R.id.ll_no_slots);
        noSlotsText = root.findViewById(R.id.no_slots_text);
        cvBtnContinue = root.findViewById(R.id.cv_btn_continue);
        progressBar = root.findViewById(R.id.progress_bar);
        confirmationNetworkErrorView = root.findViewById(R.id.confirmation_network_error_view);
        confirmationApiErrorView = root.findViewById(R.id.confirmation_api_error_view);
    }
}
