/*
 * Finds the call screen's views once, in the constructor, and keeps them as final fields;
 * setViewModel then routes the seven controls' taps to the view model's matching handlers. No
 * control reacts to a tap until setViewModel has run. The poor-network layout and the poor-network
 * message are one TextView reached under two names.
 */
package xa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import Ha.VideoConsultationViewModel;

/**
 * Binding of layout/activity_video, written by hand: the doctor's and the member's video, the
 * network messages and the call's seven controls, which go to the view model.
 */
public class ActivityVideoBinding extends LayoutBinding {

    public final FrameLayout subscriberContainer;
    public final FrameLayout publisherContainer;
    public final View callOverlay;
    public final TextView poorNetworkLayout;
    public final View networkReloadLayout;
    public final View firstCallControl;
    public final View secondCallControl;
    public final View thirdCallControl;
    public final View fourthCallControl;
    public final View fifthCallControl;
    public final View sixthCallControl;
    public final View seventhCallControl;
    public final TextView poorNetworkMessage;
    /**
     * Null until setViewModel runs, so getViewModel returns null before then.
     */
    private VideoConsultationViewModel viewModel;

    public ActivityVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each id must be in the inflated layout: findViewById gives null for a missing one, and
        // setViewModel calls a method on every control field.
        subscriberContainer = root.findViewById(R.id.subscriberContainer);
        publisherContainer = root.findViewById(R.id.publisherContainer);
        callOverlay = root.findViewById(R.id.callOverlay);
        poorNetworkLayout = root.findViewById(R.id.poorNetworkLayout);
        networkReloadLayout = root.findViewById(R.id.networkReloadLayout);
        firstCallControl = root.findViewById(R.id.firstCallControl);
        secondCallControl = root.findViewById(R.id.secondCallControl);
        thirdCallControl = root.findViewById(R.id.thirdCallControl);
        fourthCallControl = root.findViewById(R.id.fourthCallControl);
        fifthCallControl = root.findViewById(R.id.fifthCallControl);
        sixthCallControl = root.findViewById(R.id.sixthCallControl);
        seventhCallControl = root.findViewById(R.id.seventhCallControl);
        // Aliases the layout field rather than looking up a second view, so text set through
        // either name shows in the same TextView.
        poorNetworkMessage = poorNetworkLayout;
    }

    /**
     * Can be called again: a View keeps a single click listener, so a second call replaces all
     * seven and taps go to the newer view model.
     */
    public void setViewModel(VideoConsultationViewModel viewModel) {
        this.viewModel = viewModel;
        // Each lambda captures the viewModel parameter of this call, not the field, so a tap
        // reaches the view model given here.
        firstCallControl.setOnClickListener(v -> viewModel.onMuteClick());
        secondCallControl.setOnClickListener(v -> viewModel.onCameraClick());
        thirdCallControl.setOnClickListener(v -> viewModel.onSwitchCameraClick());
        fourthCallControl.setOnClickListener(v -> viewModel.onSpeakerClick());
        fifthCallControl.setOnClickListener(v -> viewModel.onEndCallClick());
        sixthCallControl.setOnClickListener(v -> viewModel.onChatClick());
        seventhCallControl.setOnClickListener(v -> viewModel.onMinimiseClick());
    }

    public VideoConsultationViewModel getViewModel() {
        return viewModel;
    }
}
