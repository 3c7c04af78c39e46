/*
 * Holds typed references to the doctor-profile views, looked up once by id in the constructor, and
 * keeps the last view model it was given. A non-null view model gets four taps: the back arrow,
 * the chat button and the education and experience view-all links. Each goes to its matching
 * callback. The recyclers, toggle icons, rating bar and text views are only exposed, so outside
 * code fills and switches them. Listeners are installed only in setViewModel, so those four taps
 * do nothing until a non-null model has been set.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.font.LatoTextView;

import viewmodel.ConsultationViewModel;

/**
 * Binding of layout/activity_online_doctor_profile, written by hand: the doctor's profile
 * sections; the view model takes the back arrow, the chat button and the view-all toggles.
 */
public class OrderReviewBinding extends LayoutBinding {

    public final View backArrow;
    public final View progressLayout;
    public final View contentLayout;
    public final ImageView profileImage;
    public final RatingBar ratingBar;
    public final View superSpecialityLayout;
    public final LatoTextView superSpecialityText;
    public final View aboutLayout;
    public final LatoTextView aboutText;
    public final View awardsLayout;
    public final LatoTextView awardsText;
    public final TextView awardsReadMore;
    public final TextView languagesText;
    public final TextView moreLanguages;
    public final View educationLayout;
    public final RecyclerView educationRecycler;
    public final ImageView educationToggleIcon;
    public final TextView educationViewAll;
    public final View experienceLayout;
    public final RecyclerView experienceRecycler;
    public final ImageView experienceToggleIcon;
    public final TextView experienceViewAll;
    public final View chatButton;
    /**
     * The last value passed to setViewModel, null included, and read back through getViewModel.
     */
    private ConsultationViewModel viewModel;

    public OrderReviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        backArrow = root.findViewById(R.id.backArrow);
        progressLayout = root.findViewById(R.id.progressLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        profileImage = root.findViewById(R.id.profileImage);
        ratingBar = root.findViewById(R.id.ratingBar);
        superSpecialityLayout = root.findViewById(R.id.superSpecialityLayout);
        superSpecialityText = root.findViewById(R.id.superSpecialityText);
        aboutLayout = root.findViewById(R.id.aboutLayout);
        aboutText = root.findViewById(R.id.aboutText);
        awardsLayout = root.findViewById(R.id.awardsLayout);
        awardsText = root.findViewById(R.id.awardsText);
        awardsReadMore = root.findViewById(R.id.awardsReadMore);
        languagesText = root.findViewById(R.id.languagesText);
        moreLanguages = root.findViewById(R.id.moreLanguages);
        educationLayout = root.findViewById(R.id.educationLayout);
        educationRecycler = root.findViewById(R.id.educationRecycler);
        educationToggleIcon = root.findViewById(R.id.educationToggleIcon);
        educationViewAll = root.findViewById(R.id.educationViewAll);
        experienceLayout = root.findViewById(R.id.experienceLayout);
        experienceRecycler = root.findViewById(R.id.experienceRecycler);
        experienceToggleIcon = root.findViewById(R.id.experienceToggleIcon);
        experienceViewAll = root.findViewById(R.id.experienceViewAll);
        chatButton = root.findViewById(R.id.chatButton);
    }

    /**
     * The model is stored even when it is null. With null, only the field changes, because just a
     * non-null value reaches the setOnClickListener calls. Listeners from an earlier non-null call
     * stay attached and keep calling that earlier model.
     */
    public void setViewModel(ConsultationViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            // Each lambda captures this call's parameter, not the field, so a tap reaches the
            // model that installed the listener. A later non-null call replaces all four listeners
            // with ones for the new model.
            backArrow.setOnClickListener(v -> viewModel.onBackArrowClick());
            chatButton.setOnClickListener(v -> viewModel.onChatClick());
            educationViewAll.setOnClickListener(v -> viewModel.onEducationViewAllClick());
            experienceViewAll.setOnClickListener(v -> viewModel.onExperienceViewAllClick());
        }
    }

    /**
     * Returns null before any setViewModel call and after a call with null; otherwise it returns
     * the model last passed in.
     */
    public ConsultationViewModel getViewModel() {
        return viewModel;
    }
}
