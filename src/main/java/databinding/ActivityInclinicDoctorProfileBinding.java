/*
 * Binds the doctor profile screen: picture, rating and language texts, plus the super-speciality,
 * about and awards sections. It also covers a gallery list, education and experience lists each
 * with a view-all text and an arrow, and a book button. Views are found once in the constructor.
 * setViewModel sends four taps to the view model: book, back arrow and the two view-all texts. The
 * read-more text, the more-languages text and the arrows get no listener here.
 */
package databinding;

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
 * Binding of layout/activity_inclinic_doctor_profile, written by hand: the doctor's picture,
 * rating, languages, about, awards, education, experience and gallery, and the book button.
 */
public class ActivityInclinicDoctorProfileBinding extends LayoutBinding {

    public final View backArrow;
    public final View contentLayout;
    public final View progressView;
    public final ImageView profileImage;
    public final RatingBar ratingBar;
    public final TextView languagesText;
    public final TextView moreLanguagesText;
    public final View superSpecialityLayout;
    public final LatoTextView superSpecialityText;
    public final View aboutLayout;
    public final LatoTextView aboutText;
    public final View awardsLayout;
    public final TextView awardsText;
    public final TextView awardsReadMore;
    public final RecyclerView galleryRecyclerView;
    public final View educationLayout;
    public final RecyclerView educationRecyclerView;
    public final TextView educationViewAll;
    public final ImageView educationArrow;
    public final View experienceLayout;
    public final RecyclerView experienceRecyclerView;
    public final TextView experienceViewAll;
    public final ImageView experienceArrow;
    public final View bookButton;
    private ConsultationViewModel viewModel;

    /**
     * Lookups run against the whole root. Each field is null if its id is absent, and a class
     * mismatch throws ClassCastException here because findViewById casts to the field type.
     */
    public ActivityInclinicDoctorProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        backArrow = root.findViewById(R.id.backArrow);
        contentLayout = root.findViewById(R.id.contentLayout);
        progressView = root.findViewById(R.id.progressView);
        profileImage = root.findViewById(R.id.profileImage);
        ratingBar = root.findViewById(R.id.ratingBar);
        languagesText = root.findViewById(R.id.languagesText);
        moreLanguagesText = root.findViewById(R.id.moreLanguagesText);
        superSpecialityLayout = root.findViewById(R.id.superSpecialityLayout);
        superSpecialityText = root.findViewById(R.id.superSpecialityText);
        aboutLayout = root.findViewById(R.id.aboutLayout);
        aboutText = root.findViewById(R.id.aboutText);
        awardsLayout = root.findViewById(R.id.awardsLayout);
        awardsText = root.findViewById(R.id.awardsText);
        awardsReadMore = root.findViewById(R.id.awardsReadMore);
        galleryRecyclerView = root.findViewById(R.id.galleryRecyclerView);
        educationLayout = root.findViewById(R.id.educationLayout);
        educationRecyclerView = root.findViewById(R.id.educationRecyclerView);
        educationViewAll = root.findViewById(R.id.educationViewAll);
        educationArrow = root.findViewById(R.id.educationArrow);
        experienceLayout = root.findViewById(R.id.experienceLayout);
        experienceRecyclerView = root.findViewById(R.id.experienceRecyclerView);
        experienceViewAll = root.findViewById(R.id.experienceViewAll);
        experienceArrow = root.findViewById(R.id.experienceArrow);
        bookButton = root.findViewById(R.id.bookButton);
    }

    /**
     * With null, only the field is cleared, and listeners from an earlier call remain, still
     * targeting the earlier view model. A non-null call replaces all four listeners, since each
     * view holds a single click listener.
     */
    public void setViewModel(ConsultationViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            bookButton.setOnClickListener(v -> viewModel.onBookSlotClick());
            backArrow.setOnClickListener(v -> viewModel.onCloseClick());
            // Only the view-all texts are wired, so taps on educationArrow and experienceArrow do
            // nothing from this class.
            educationViewAll.setOnClickListener(v -> viewModel.onEducationViewAllClick());
            experienceViewAll.setOnClickListener(v -> viewModel.onExperienceViewAllClick());
        }
    }

    public ConsultationViewModel getViewModel() {
        return viewModel;
    }
}
