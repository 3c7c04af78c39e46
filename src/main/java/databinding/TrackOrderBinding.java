/*
 * Finds the track-order screen's twelve views by id once, when built, and keeps them as final
 * fields for the screen to fill. These are a toolbar, a progress layout with its bar, an empty
 * view, the track title and details list, and two separate sets of lab name and address views
 * beside slot time and report title. It holds no view model and sets no text or visibility.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_track_order, written by hand: its views by id. */
public class TrackOrderBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final FrameLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public final TextView tvTrackTitle;
    public final RecyclerView rvTrackDetails;
    /**
     * tvLabName and tvLabAddress are bound to different ids than tvLabInfoName and
     * tvLabInfoAddress, so text set on one pair doesn't show in the other.
     */
    public final TextView tvLabName;
    public final TextView tvLabAddress;
    public final TextView tvSlotTime;
    public final TextView tvReportTitle;
    public final TextView tvLabInfoName;
    public final TextView tvLabInfoAddress;

    public TrackOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        emptyView = root.findViewById(R.id.empty_view);
        tvTrackTitle = root.findViewById(R.id.tv_track_title);
        rvTrackDetails = root.findViewById(R.id.rv_track_details);
        tvLabName = root.findViewById(R.id.tv_lab_name);
        tvLabAddress = root.findViewById(R.id.tv_lab_address);
        tvSlotTime = root.findViewById(R.id.tv_slot_time);
        tvReportTitle = root.findViewById(R.id.tv_report_title);
        tvLabInfoName = root.findViewById(R.id.tv_lab_info_name);
        tvLabInfoAddress = root.findViewById(R.id.tv_lab_info_address);
    }
}
