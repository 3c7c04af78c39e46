/*
 * Holds the views of a member's page. These are the status and name texts, and text views for
 * height, weight, pulse, blood pressure, blood sugar and BMI. There is also a chart list with a
 * filter spinner, a timeline list with its month header and empty view, and placeholder and
 * empty-state layouts. Views are looked up once in the constructor from the activity root. Only
 * the update-vitals and upload buttons get behaviour here, through setViewModel. Filling the texts
 * and lists is left to callers using the public fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_ehr_user_page, written by hand: a member's measures, chart and timeline. */
public class ActivityEhrUserPageBinding extends LayoutBinding {

    public final TitledToolbar toolbarLayout;
    public final View contentLayout;
    public final View detailsLayout;
    public final View placeholderLayout;
    public final View emptyStateLayout;
    public final View backgroundView;
    public final ImageView headerImage;
    public final View chartCardView;
    public final View chartWidgetView;
    public final View timelineCardView;
    public final View timelineCardDateView;
    public final View timelineCardDetailView;
    public final TextView statusText;
    public final TextView userNameText;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView pulseText;
    public final TextView bloodPressureText;
    public final TextView bloodSugarText;
    public final TextView bmiText;
    public final TextView lastUpdatedText;
    public final RecyclerView chartList;
    public final Spinner filterSpinner;
    public final TextView monthHeaderView;
    public final View emptyTimelineView;
    public final RecyclerView timelineList;
    /**
     * Private, unlike the other views, so their only behaviour is forwarding the taps set up in
     * setViewModel.
     */
    private final View updateVitalsButton;
    private final View uploadButton;
    private viewmodel.EHRUserPageViewModel viewModel;

    /**
     * Each lookup runs once. A view of a different class under an id makes the generic
     * findViewById throw ClassCastException, and a missing id leaves that field null.
     */
    public ActivityEhrUserPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new TitledToolbar(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        detailsLayout = root.findViewById(R.id.detailsLayout);
        placeholderLayout = root.findViewById(R.id.placeholderLayout);
        emptyStateLayout = root.findViewById(R.id.emptyStateLayout);
        backgroundView = root.findViewById(R.id.backgroundView);
        headerImage = root.findViewById(R.id.headerImage);
        chartCardView = root.findViewById(R.id.chartCardView);
        chartWidgetView = root.findViewById(R.id.chartWidgetView);
        timelineCardView = root.findViewById(R.id.timelineCardView);
        timelineCardDateView = root.findViewById(R.id.timelineCardDateView);
        timelineCardDetailView = root.findViewById(R.id.timelineCardDetailView);
        statusText = root.findViewById(R.id.statusText);
        userNameText = root.findViewById(R.id.userNameText);
        heightText = root.findViewById(R.id.heightText);
        weightText = root.findViewById(R.id.weightText);
        pulseText = root.findViewById(R.id.pulseText);
        bloodPressureText = root.findViewById(R.id.bloodPressureText);
        bloodSugarText = root.findViewById(R.id.bloodSugarText);
        bmiText = root.findViewById(R.id.bmiText);
        lastUpdatedText = root.findViewById(R.id.lastUpdatedText);
        chartList = root.findViewById(R.id.chartList);
        filterSpinner = root.findViewById(R.id.filterSpinner);
        monthHeaderView = root.findViewById(R.id.monthHeaderView);
        emptyTimelineView = root.findViewById(R.id.emptyTimelineView);
        timelineList = root.findViewById(R.id.timelineList);
        updateVitalsButton = root.findViewById(R.id.updateVitalsButton);
        uploadButton = root.findViewById(R.id.uploadButton);
    }

    /**
     * Expects both buttons to exist and the view model to be non-null by the time they are tapped.
     * Calling again swaps both listeners to the new view model, since each lambda captures its own
     * argument.
     */
    public void setViewModel(viewmodel.EHRUserPageViewModel viewModel) {
        this.viewModel = viewModel;
        updateVitalsButton.setOnClickListener(v -> viewModel.onUpdateVitalsClicked());
        uploadButton.setOnClickListener(v -> viewModel.onUploadClicked());
    }

    public viewmodel.EHRUserPageViewModel getViewModel() {
        return viewModel;
    }
}
