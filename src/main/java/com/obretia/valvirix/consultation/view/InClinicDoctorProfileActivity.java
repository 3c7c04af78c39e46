/*
 * Shows a doctor's in-clinic profile and lets the user open the gallery, get directions, dial the
 * clinic and go on to slot booking. onCreate inflates the data-bound layout, reads the doctor id
 * from the launching intent, then builds a ConsultationViewModel, hands the activity to it as its
 * listener and observes its doctor-details LiveData. Each result the observer receives goes into
 * the view model and is rebound to the layout, while listener callbacks such as showDoctorDetails,
 * showGallery and showProgress fill and toggle the screen. showDoctorDetails stores the details in
 * a field that the section builders, the toggles and bookSlot all read, so it has to run before
 * any of them.
 */
package com.obretia.valvirix.consultation.view;

import adapter.EducationAdapter;
import adapter.ExperienceAdapter;
import adapter.GalleryAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity3;
import base.FontUtils;

import com.obretia.valvirix.base.font.LatoTextView;
import com.obretia.valvirix.base.model.Awards;
import com.obretia.valvirix.base.model.Education;
import com.obretia.valvirix.base.model.Experience;
import com.obretia.valvirix.base.model.Gallery;
import com.obretia.valvirix.base.model.ResultDoctorFullDetails;
import com.obretia.valvirix.base.utils.Tooltip;
import com.obretia.valvirix.base.zoomdismiss.ImageViewer;

import com.caldebex.valvirix.R;
import image.ImageLoader;

import databinding.ActivityInclinicDoctorProfileBinding;

import utils.AppLogger;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.NetworkUtils;
import util.WebEngageHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import model.DoctorDetailsResult;

import router.AppRouter;

import common.ViewUtils;
import utils.ExpandableTextUtils;

import viewmodel.ConsultationViewModel;

/**
 * Acts as the view model's ViewListener and as the gallery adapter's listener, so both call into
 * this one instance; every binding and field read goes through a null check that throws
 * UninitializedPropertyAccessException naming the field if it is still unset.
 */
public final class InClinicDoctorProfileActivity extends BaseActivity3<ConsultationViewModel> implements ConsultationViewModel.ViewListener, GalleryAdapter.GalleryListener {
    /**
     * Created only when the doctor has at least one education entry; toggleEducation reads it, so
     * it stays null and that toggle throws while education is empty.
     */
    private EducationAdapter educationAdapter;
    /**
     * Holds the rows the education adapter shows now: a new one-item list when collapsed, or the
     * details' own education list when expanded.
     */
    private ArrayList<Education> educationList;
    private ExperienceAdapter experienceAdapter;
    private ArrayList<Experience> experienceList;
    /**
     * Keeps the last viewer built by openImageViewer; each tap replaces it.
     */
    private ImageViewer imageViewer;
    /**
     * Both expand flags start false, meaning the matching section begins collapsed to one row.
     */
    private boolean isEducationExpand;
    private boolean isExperienceExpand;
    private ActivityInclinicDoctorProfileBinding mBinding;
    /**
     * Null until showDoctorDetails runs; bookSlot checks it, while the section builders assume it
     * is set.
     */
    private ResultDoctorFullDetails resultDoctorFullDetails;
    private ConsultationViewModel viewModel;
    /**
     * Empty string unless the launching intent carries the doctor id extra; it is passed to the
     * view model during init.
     */
    private String doctorId = "";
    /**
     * Both helpers are lazy, so neither is built until its getter is first called.
     */
    private final Lazy webEngageHelper$delegate;
    private final Lazy fireBaseAnalyticsHelper$delegate;

    public InClinicDoctorProfileActivity() {
        // SYNCHRONIZED mode locks initialization, so only one instance of each helper is created
        // even when first accessed from several threads.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.webEngageHelper$delegate = LazyKt.lazy(mode, new WebEngageHelperInitializer(this, null, null));
        this.fireBaseAnalyticsHelper$delegate = LazyKt.lazy(mode, new FireBaseAnalyticsProvider(this, null, null));
    }

    @Override
    public void openDirections(String mapUrl) {
        // Throws NullPointerException on a null argument before any intent is built.
        Intrinsics.checkNotNullParameter(mapUrl, "location");
        try {
            // The location text is appended unchanged as the query of a maps search link and
            // opened with a VIEW intent; if no app can handle it, startActivity throws
            // ActivityNotFoundException, which the catch logs instead of crashing the screen.
            String link = "https://www.google.com/maps/search/?api=1&query=" + mapUrl;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        } catch (Exception e) {
            AppLogger.getInstance().e("getClinicDirection", e.getMessage(), e);
        }
    }

    @Override
    public void dialNumber(String phoneNumber) {
        // Throws NullPointerException on a null argument before any intent is built.
        Intrinsics.checkNotNullParameter(phoneNumber, "number");
        try {
            String link = "tel:" + phoneNumber;
            // DIAL only opens the dialer with the number filled in; the user still has to start
            // the call, so no call permission is needed.
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse(link)));
        } catch (Exception e) {
            AppLogger.getInstance().e("getClinicDail", e.getMessage(), e);
        }
    }

    @Override
    public void openImageViewer(ArrayList<Gallery> doctorGallery, int index) {
        Intrinsics.checkNotNullParameter(doctorGallery, "gallery");
        // An empty gallery does nothing, so no viewer is built.
        if (!doctorGallery.isEmpty()) {
            ArrayList<String> doctorImage = new ArrayList<>();
            // startPosition starts at the tapped index and shifts down once for each entry before
            // it that has no URL, so it points at the same picture inside the filtered list.
            int startPosition = index;
            int position = 0;
            // Example: entries [A, no URL, B, C] with index 2 skip the second entry, which lies
            // before the tap, so startPosition becomes 1 and the list [A, B, C] opens on B.
            for (Gallery gallery : doctorGallery) {
                if (gallery.getUrl() != null) {
                    String url = gallery.getUrl();
                    if (url == null) {
                        url = "";
                    }
                    doctorImage.add(url);
                } else if (position < index) {
                    startPosition--;
                }
                position++;
            }
            // When every entry lacks a URL the filtered list is empty and no viewer is shown.
            if (!doctorImage.isEmpty()) {
                ImageViewer build = new ImageViewer.Builder(this, doctorImage).setStartPosition(startPosition).build();
                // Throws if the builder returns null, so the viewer that follows is non-null.
                Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                this.imageViewer = build;
                if (build == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewer");
                    build = null;
                }
                build.show();
            }
        }
    }

    @Override
    public void bookSlot() {
        // ifNotGuestUser is called with this screen's source constant and no extra argument; a
        // null result throws at the check that follows.
        Boolean ifNotGuestUser = ifNotGuestUser("FROM_IN_CLINIC_CONSULTATION", null);
        Intrinsics.checkNotNullExpressionValue(ifNotGuestUser, "ifNotGuestUser(...)");
        if (ifNotGuestUser.booleanValue()) {
            // The click is tracked only when details have already loaded, but navigation to slot
            // booking happens either way.
            if (this.resultDoctorFullDetails != null) {
                WebEngageHelper webEngageHelper = getWebEngageHelper();
                ResultDoctorFullDetails resultDoctorFullDetails = this.resultDoctorFullDetails;
                if (resultDoctorFullDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                    resultDoctorFullDetails = null;
                }
                webEngageHelper.trackDoctorClick(resultDoctorFullDetails, "inclinic");
            }
            // The target route is read from a string resource and handed to AppRouter with this
            // activity as the context.
            AppRouter.navigate(getActivityContext().getString(R.string.route_inClinic_slot_booking_activity), getActivityContext());
            return;
        }
        // Any false result from ifNotGuestUser closes the screen instead of booking.
        finish();
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, makes it the content view and returns its generated binding; the
        // cast relies on the layout producing that binding type.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_inclinic_doctor_profile);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.mBinding = (ActivityInclinicDoctorProfileBinding) contentView;
        // The id must be read first because initViewModel passes doctorId to the view model's
        // init; swapping these calls would send the empty default.
        readDoctorIdFromIntent();
        initViewModel();
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = this.mBinding;
        ConsultationViewModel consultationViewModel = null;
        if (activityInclinicDoctorProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding = null;
        }
        ConsultationViewModel consultationViewModel2 = this.viewModel;
        if (consultationViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            consultationViewModel = consultationViewModel2;
        }
        // Binds the view model into the layout's variable so its expressions can read from it.
        activityInclinicDoctorProfileBinding.setViewModel(consultationViewModel);
    }

    @Override
    public void showProgress(boolean show) {
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = this.mBinding;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = null;
        if (activityInclinicDoctorProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding = null;
        }
        View view = activityInclinicDoctorProfileBinding.progressView;
        // Starts false and turns true only when show is false, giving the content layout the
        // opposite visibility to the progress view.
        boolean contentVisible = false;
        // The progress view and the content layout are
        // always in opposite states.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
        if (activityInclinicDoctorProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityInclinicDoctorProfileBinding2 = activityInclinicDoctorProfileBinding3;
        }
        // Example: show = true makes the progress view VISIBLE and the content GONE; show = false
        // reverses both.
        View contentLayout = activityInclinicDoctorProfileBinding2.contentLayout;
        if (!show) {
            contentVisible = true;
        }
        contentLayout.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showGallery(ArrayList<Gallery> gallery) {
        Intrinsics.checkNotNullParameter(gallery, "gallery");
        // A new adapter is built on every call; this activity is passed both as the context and as
        // the gallery listener.
        GalleryAdapter galleryAdapter = new GalleryAdapter(gallery, this, this);
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (activityInclinicDoctorProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding3 = null;
        }
        // reverseLayout is false, so the gallery scrolls left to
        // right.
        activityInclinicDoctorProfileBinding3.galleryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
        if (activityInclinicDoctorProfileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding2;
        }
        activityInclinicDoctorProfileBinding.galleryRecyclerView.setAdapter(galleryAdapter);
    }

    @Override
    public void showDoctorDetails(ResultDoctorFullDetails doctorFullDetails) {
        Intrinsics.checkNotNullParameter(doctorFullDetails, "doctorFullDetails");
        // Stored before the section builders run, because each of them reads this field rather
        // than the parameter.
        this.resultDoctorFullDetails = doctorFullDetails;
        Object trackedDetails = null;
        if (doctorFullDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            doctorFullDetails = null;
        }
        // With no rating the bar keeps whatever value it already shows.
        if (doctorFullDetails.getReviewsandratings().getRatings() != null) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = this.mBinding;
            if (activityInclinicDoctorProfileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding = null;
            }
            RatingBar ratingBar = activityInclinicDoctorProfileBinding.ratingBar;
            ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails3 = null;
            }
            Double ratings = resultDoctorFullDetails3.getReviewsandratings().getRatings();
            // The Double rating becomes a float, so 4.5 sets 4.5 stars; the null fallback of 0
            // applies only if a second read returns null.
            ratingBar.setRating(ratings != null ? (float) ratings.doubleValue() : 0.0f);
        }
        ResultDoctorFullDetails resultDoctorFullDetails4 = this.resultDoctorFullDetails;
        if (resultDoctorFullDetails4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails4 = null;
        }
        // The profile picture value is turned into a full image URL, then loaded into the round
        // profile view with the man icon as its fallback drawable.
        String imageLink = FontUtils.buildImageUrl(resultDoctorFullDetails4.getPersonalDetails().getProfilePic());
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
        if (activityInclinicDoctorProfileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding2 = null;
        }
        ImageLoader.loadImage(this, imageLink, activityInclinicDoctorProfileBinding2.profileImage, R.drawable.ic_man_icon, true);
        // Each builder shows or hides only its own section, so their order changes nothing on
        // screen; all of them must run after the details field is set.
        setupLanguages();
        setupAbout();
        setupSuperSpeciality();
        setupAwards();
        setupExperience();
        setupEducation();
        // Tracks a doctor view tagged "inclinic" once every section is filled, using the stored
        // details.
        if (this.resultDoctorFullDetails != null) {
            WebEngageHelper webEngageHelper = getWebEngageHelper();
            ResultDoctorFullDetails resultDoctorFullDetails5 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            } else {
                trackedDetails = resultDoctorFullDetails5;
            }
            webEngageHelper.trackDoctorView((ResultDoctorFullDetails) trackedDetails, "inclinic");
        }
    }

    /**
     * Fills the languages line from the doctor's language list; an empty list leaves both language
     * views exactly as the layout set them.
     */
    private final void setupLanguages() {
        ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (resultDoctorFullDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails2 = null;
        }
        // Works on a copy, so slicing never touches the details object.
        List<String> languageList = CollectionsKt.toMutableList(resultDoctorFullDetails2.getPersonalDetails().getLanguages());
        ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
        if (resultDoctorFullDetails3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails3 = null;
        }
        if (!resultDoctorFullDetails3.getPersonalDetails().getLanguages().isEmpty()) {
            // listSize is the last valid index, and IntRange is inclusive at both ends, so
            // 0..listSize covers the whole list.
            int listSize = languageList.size() - 1;
            ResultDoctorFullDetails resultDoctorFullDetails4 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails4 = null;
            }
            // Two languages are shown inline, the rest behind a "+n" link
            if (resultDoctorFullDetails4.getPersonalDetails().getLanguages().size() > 2) {
                // Example: [English, Hindi, Tamil, Telugu] gives "English, Hindi" inline and
                // "Tamil, Telugu" for the popup; a limit of -1 means nothing is cut, so the "..."
                // marker never appears.
                String firstLanguages = CollectionsKt.joinToString(CollectionsKt.slice(languageList, new IntRange(0, 1)), ", ", "", "", -1, "...", null);
                String moreLang = CollectionsKt.joinToString(CollectionsKt.slice(languageList, new IntRange(2, listSize)), ", ", "", "", -1, "...", null);
                String more = getString(R.string.plus);
                ResultDoctorFullDetails resultDoctorFullDetails5 = this.resultDoctorFullDetails;
                if (resultDoctorFullDetails5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                    resultDoctorFullDetails5 = null;
                }
                // The link text is the plus string followed by the hidden count, so four languages
                // give plus + "2".
                String languageListMessage = more + (resultDoctorFullDetails5.getPersonalDetails().getLanguages().size() - 2);
                SpannableString languageSpannableMessage = new SpannableString(languageListMessage);
                // The underline covers the whole link text so it reads as clickable.
                languageSpannableMessage.setSpan(new UnderlineSpan(), 0, languageSpannableMessage.length(), 0);
                ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
                if (activityInclinicDoctorProfileBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    activityInclinicDoctorProfileBinding2 = null;
                }
                activityInclinicDoctorProfileBinding2.languagesText.setText(firstLanguages);
                ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
                if (activityInclinicDoctorProfileBinding3 == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    activityInclinicDoctorProfileBinding3 = null;
                }
                activityInclinicDoctorProfileBinding3.moreLanguagesText.setVisibility(View.VISIBLE);
                ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
                if (activityInclinicDoctorProfileBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    activityInclinicDoctorProfileBinding4 = null;
                }
                activityInclinicDoctorProfileBinding4.moreLanguagesText.setText(languageSpannableMessage);
                ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding5 = this.mBinding;
                if (activityInclinicDoctorProfileBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                } else {
                    activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding5;
                }
                // The click handler captures moreLang, so the popup shows the languages that were
                // hidden when this method ran.
                activityInclinicDoctorProfileBinding.moreLanguagesText.setOnClickListener(view -> onMoreLanguagesClick(this, moreLang, view));
                return;
            }
            // With one or two languages the whole list is joined inline, for example "English,
            // Hindi"; the more-languages view's visibility is not changed on this path.
            String firstLanguages2 = CollectionsKt.joinToString(CollectionsKt.slice(languageList, new IntRange(0, listSize)), ", ", "", "", -1, "...", null);
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding6 = this.mBinding;
            if (activityInclinicDoctorProfileBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding6;
            }
            activityInclinicDoctorProfileBinding.languagesText.setText(firstLanguages2);
        }
    }

    /**
     * Forwards the more-languages click to the popup, carrying the captured language text.
     */
    private static final void onMoreLanguagesClick(InClinicDoctorProfileActivity activity, String moreLang, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(moreLang, "$moreLang");
        activity.showLanguagesPopup(moreLang);
    }

    /**
     * Builds and shows a new tooltip on every click; it carries an arrow and sizes itself to its
     * text.
     */
    private final void showLanguagesPopup(String languages) {
        Tooltip.Builder builder = new Tooltip.Builder(this);
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = this.mBinding;
        if (activityInclinicDoctorProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding = null;
        }
        // The tooltip sits below the link and
        // closes on a touch outside it.
        builder.anchorView(activityInclinicDoctorProfileBinding.moreLanguagesText).text(languages).dismissOnOutsideTouch(true).gravity(Gravity.BOTTOM).showArrow(true).width(ViewGroup.LayoutParams.WRAP_CONTENT).height(ViewGroup.LayoutParams.WRAP_CONTENT).build().show();
    }

    /**
     * Hides the about section when the text is null or empty; otherwise shows it and hands the
     * text view to ExpandableTextUtils with a line count of 4 and the label "Read More".
     */
    private final void setupAbout() {
        ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
        ResultDoctorFullDetails details = null;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (resultDoctorFullDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails2 = null;
        }
        CharSequence about = resultDoctorFullDetails2.getPersonalDetails().getAbout();
        // Both null and a zero-length text count as absent.
        if (about == null || about.length() == 0) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding2;
            }
            activityInclinicDoctorProfileBinding.aboutLayout.setVisibility(View.GONE);
            return;
        }
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
        if (activityInclinicDoctorProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding3 = null;
        }
        activityInclinicDoctorProfileBinding3.aboutLayout.setVisibility(View.VISIBLE);
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
        if (activityInclinicDoctorProfileBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding4 = null;
        }
        LatoTextView textView = activityInclinicDoctorProfileBinding4.aboutText;
        ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
        if (resultDoctorFullDetails3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
        } else {
            details = resultDoctorFullDetails3;
        }
        // The text must be set before setExpandableText runs, since that call works on the view's
        // current content.
        textView.setText(details.getPersonalDetails().getAbout());
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Intrinsics.checkNotNull(textView);
        ExpandableTextUtils.setExpandableText(context, textView, 4, "Read More", true);
    }

    /**
     * Same show-or-hide pattern as the about section, applied to the super-speciality text with
     * the same line count and label.
     */
    private final void setupSuperSpeciality() {
        ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
        ResultDoctorFullDetails details = null;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (resultDoctorFullDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails2 = null;
        }
        CharSequence superSpeciality = resultDoctorFullDetails2.getPersonalDetails().getSuperSpeciality();
        // Both null and a zero-length text count as absent, and the whole super-speciality layout
        // is hidden.
        if (superSpeciality == null || superSpeciality.length() == 0) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding2;
            }
            activityInclinicDoctorProfileBinding.superSpecialityLayout.setVisibility(View.GONE);
            return;
        }
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
        if (activityInclinicDoctorProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding3 = null;
        }
        activityInclinicDoctorProfileBinding3.superSpecialityLayout.setVisibility(View.VISIBLE);
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
        if (activityInclinicDoctorProfileBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityInclinicDoctorProfileBinding4 = null;
        }
        LatoTextView textView = activityInclinicDoctorProfileBinding4.superSpecialityText;
        ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
        if (resultDoctorFullDetails3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
        } else {
            details = resultDoctorFullDetails3;
        }
        textView.setText(details.getPersonalDetails().getSuperSpeciality());
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Intrinsics.checkNotNull(textView);
        ExpandableTextUtils.setExpandableText(context, textView, 4, "Read More", true);
    }

    /**
     * Builds two versions of the awards text, a full list and a collapsed one, and wires the
     * read-more link to switch between them.
     */
    private final void setupAwards() {
        // Both lists are captured by the click handler, so they must not be rebuilt between
        // clicks.
        List fullList = new ArrayList();
        List readMoreList = new ArrayList();
        ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (resultDoctorFullDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails2 = null;
        }
        // No awards hides the whole awards section; nothing is wired in that case.
        if (!resultDoctorFullDetails2.getAwards().isEmpty()) {
            ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails3 = null;
            }
            int count = 0;
            // count is the zero-based position of the award being handled, compared against 3
            // below.
            for (Awards awards : resultDoctorFullDetails3.getAwards()) {
                String description = awards.getDescription();
                if (description == null) {
                    description = "";
                }
                String year = awards.getYear();
                if (year == null) {
                    year = "";
                }
                // Each line is "description, year", with a missing part left empty, so a null
                // description with year 2019 gives ", 2019".
                fullList.add(description + ", " + year);
                ResultDoctorFullDetails resultDoctorFullDetails4 = this.resultDoctorFullDetails;
                if (resultDoctorFullDetails4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                    resultDoctorFullDetails4 = null;
                }
                // The collapsed list keeps only the first three awards
                if (resultDoctorFullDetails4.getAwards().size() > 3 && count < 3) {
                    String description2 = awards.getDescription();
                    if (description2 == null) {
                        description2 = "";
                    }
                    String year2 = awards.getYear();
                    if (year2 == null) {
                        year2 = "";
                    }
                    readMoreList.add(description2 + ", " + year2);
                }
                count++;
            }
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding2 = null;
            }
            activityInclinicDoctorProfileBinding2.awardsLayout.setVisibility(View.VISIBLE);
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
            if (activityInclinicDoctorProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding3 = null;
            }
            TextView textView = activityInclinicDoctorProfileBinding3.awardsText;
            ResultDoctorFullDetails resultDoctorFullDetails5 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails5 = null;
            }
            // Example: five awards show the first three and make the link visible; three or fewer
            // show the full list and leave readMoreList empty.
            textView.setText(resultDoctorFullDetails5.getAwards().size() > 3
                    ? ViewUtils.buildColoredList(readMoreList, textView.getContext(), R.color.colour_75_black)
                    : ViewUtils.buildColoredList(fullList, textView.getContext(), R.color.colour_75_black));
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
            if (activityInclinicDoctorProfileBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding4 = null;
            }
            View readMoreView = activityInclinicDoctorProfileBinding4.awardsReadMore;
            ResultDoctorFullDetails resultDoctorFullDetails6 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails6 = null;
            }
            // The link appears only when there are more than three awards, since only then do the
            // two lists differ.
            readMoreView.setVisibility(resultDoctorFullDetails6.getAwards().size() > 3 ? View.VISIBLE : View.GONE);
            // A mutable holder lets the click handler keep its expanded state between clicks;
            // false means the collapsed list is showing.
            Ref.BooleanRef toggle = new Ref.BooleanRef();
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding5 = this.mBinding;
            if (activityInclinicDoctorProfileBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding5;
            }
            // The listener is set even when the link is hidden; it is only reachable when the link
            // is visible.
            activityInclinicDoctorProfileBinding.awardsReadMore.setOnClickListener(view -> onAwardsReadMoreClick(toggle, this, readMoreList, fullList, view));
            return;
        }
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding6 = this.mBinding;
        if (activityInclinicDoctorProfileBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding6;
        }
        activityInclinicDoctorProfileBinding.awardsLayout.setVisibility(View.GONE);
    }

    /**
     * Each click swaps the awards text between the full and the collapsed list and changes the
     * link label to match.
     */
    private static final void onAwardsReadMoreClick(Ref.BooleanRef toggle, InClinicDoctorProfileActivity activity, List readMoreList, List fullList, View view) {
        Intrinsics.checkNotNullParameter(toggle, "$toggle");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(readMoreList, "$readMoreList");
        Intrinsics.checkNotNullParameter(fullList, "$fullList");
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        // false means collapsed: show every award, relabel the link to read less and remember the
        // expanded state.
        if (!toggle.element) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding2 = null;
            }
            TextView textView = activityInclinicDoctorProfileBinding2.awardsText;
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding3 = null;
            }
            // The colored list is rebuilt from the captured full list on each click.
            textView.setText(ViewUtils.buildColoredList(fullList, activityInclinicDoctorProfileBinding3.awardsReadMore.getContext(), R.color.colour_75_black));
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding4 = null;
            }
            TextView readMoreView = activityInclinicDoctorProfileBinding4.awardsReadMore;
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding5 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding5;
            }
            readMoreView.setText(activityInclinicDoctorProfileBinding.awardsReadMore.getContext().getResources().getString(R.string.text_read_less));
            toggle.element = true;
        } else {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding6 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding6 = null;
            }
            TextView textView2 = activityInclinicDoctorProfileBinding6.awardsText;
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding7 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding7 = null;
            }
            textView2.setText(ViewUtils.buildColoredList(readMoreList, activityInclinicDoctorProfileBinding7.awardsReadMore.getContext(), R.color.colour_75_black));
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding8 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding8 = null;
            }
            TextView readMoreView2 = activityInclinicDoctorProfileBinding8.awardsReadMore;
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding9 = activity.mBinding;
            if (activityInclinicDoctorProfileBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding9;
            }
            readMoreView2.setText(activityInclinicDoctorProfileBinding.awardsReadMore.getContext().getResources().getString(R.string.text_read_more));
            // Resetting the flag makes the next click expand again, so clicks alternate.
            toggle.element = false;
        }
    }

    /**
     * Shows the experience section with only its first entry and creates the adapter that
     * toggleExperience updates later.
     */
    private final void setupExperience() {
        ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (resultDoctorFullDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails2 = null;
        }
        // An empty experience list hides the section and leaves experienceAdapter null, so
        // toggleExperience must not run in that state.
        if (!resultDoctorFullDetails2.getExperienceandeducation().getExperience().isEmpty()) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding2 = null;
            }
            activityInclinicDoctorProfileBinding2.experienceLayout.setVisibility(View.VISIBLE);
            ArrayList<Experience> experienceItems = new ArrayList<>();
            // The field points at the same new list the adapter is built from, so both start with
            // the single first entry.
            this.experienceList = experienceItems;
            ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails3 = null;
            }
            // Collapsed state shows only the first entry
            experienceItems.add(resultDoctorFullDetails3.getExperienceandeducation().getExperience().get(0));
            ArrayList<Experience> arrayList = this.experienceList;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("experienceList");
                arrayList = null;
            }
            this.experienceAdapter = new ExperienceAdapter(arrayList);
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
            if (activityInclinicDoctorProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding3 = null;
            }
            RecyclerView recyclerView = activityInclinicDoctorProfileBinding3.experienceRecyclerView;
            // A default LinearLayoutManager stacks the rows vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
            if (activityInclinicDoctorProfileBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding4 = null;
            }
            RecyclerView recyclerView2 = activityInclinicDoctorProfileBinding4.experienceRecyclerView;
            ExperienceAdapter adapter = this.experienceAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
                adapter = null;
            }
            recyclerView2.setAdapter(adapter);
            return;
        }
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding5 = this.mBinding;
        if (activityInclinicDoctorProfileBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding5;
        }
        activityInclinicDoctorProfileBinding.experienceLayout.setVisibility(View.GONE);
    }

    /**
     * Switches the experience list between one entry and all entries and updates the arrow and the
     * label to match.
     */
    @Override
    public void toggleExperience() {
        // isExperienceExpand true means all entries are showing, so this branch collapses.
        if (this.isExperienceExpand) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = this.mBinding;
            if (activityInclinicDoctorProfileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding = null;
            }
            activityInclinicDoctorProfileBinding.experienceArrow.setImageResource(R.drawable.ic_view_all_right);
            ArrayList<Experience> arrayList = this.experienceList;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("experienceList");
                arrayList = null;
            }
            // Keeps the first row of the current list in a new one-item list, so the details' own
            // list is left as it was.
            Experience experience = arrayList.get(0);
            ArrayList<Experience> collapsedList = new ArrayList<>();
            this.experienceList = collapsedList;
            collapsedList.add(experience);
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding2 = null;
            }
            activityInclinicDoctorProfileBinding2.experienceViewAll.setText(getText(R.string.txt_revamped_view_all));
        } else {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
            if (activityInclinicDoctorProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding3 = null;
            }
            activityInclinicDoctorProfileBinding3.experienceArrow.setImageResource(R.drawable.ic_view_all_down);
            ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails2 = null;
            }
            // Expanding points the field at the details' experience list itself, not a copy.
            this.experienceList = resultDoctorFullDetails2.getExperienceandeducation().getExperience();
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
            if (activityInclinicDoctorProfileBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding4 = null;
            }
            activityInclinicDoctorProfileBinding4.experienceViewAll.setText(getText(R.string.txt_inclinic_view_less));
        }
        ExperienceAdapter adapter = this.experienceAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
            adapter = null;
        }
        ArrayList<Experience> arrayList2 = this.experienceList;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceList");
            arrayList2 = null;
        }
        // The adapter gets whichever list the branch chose; setItems is the only way the shown
        // rows change after setup.
        adapter.setItems(arrayList2);
        // Flipping last means the next call takes the other branch, so calls alternate between
        // collapse and expand.
        this.isExperienceExpand = !this.isExperienceExpand;
    }

    /**
     * Shows the education section with only its first entry and creates the adapter that
     * toggleEducation updates later.
     */
    private final void setupEducation() {
        ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = null;
        if (resultDoctorFullDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            resultDoctorFullDetails2 = null;
        }
        // An empty education list hides the section and leaves educationAdapter null, so
        // toggleEducation must not run in that state.
        if (!resultDoctorFullDetails2.getExperienceandeducation().getEducation().isEmpty()) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding2 = null;
            }
            activityInclinicDoctorProfileBinding2.educationLayout.setVisibility(View.VISIBLE);
            ArrayList<Education> educationItems = new ArrayList<>();
            // The field points at the same new list the adapter is built from, so both start with
            // the single first entry.
            this.educationList = educationItems;
            ResultDoctorFullDetails resultDoctorFullDetails3 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails3 = null;
            }
            // Collapsed state shows only the first entry
            educationItems.add(resultDoctorFullDetails3.getExperienceandeducation().getEducation().get(0));
            ArrayList<Education> arrayList = this.educationList;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("educationList");
                arrayList = null;
            }
            this.educationAdapter = new EducationAdapter(arrayList);
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
            if (activityInclinicDoctorProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding3 = null;
            }
            // A default LinearLayoutManager stacks the rows vertically.
            activityInclinicDoctorProfileBinding3.educationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
            if (activityInclinicDoctorProfileBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding4 = null;
            }
            RecyclerView recyclerView = activityInclinicDoctorProfileBinding4.educationRecyclerView;
            EducationAdapter adapter = this.educationAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("educationAdapter");
                adapter = null;
            }
            recyclerView.setAdapter(adapter);
            return;
        }
        ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding5 = this.mBinding;
        if (activityInclinicDoctorProfileBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityInclinicDoctorProfileBinding = activityInclinicDoctorProfileBinding5;
        }
        activityInclinicDoctorProfileBinding.educationLayout.setVisibility(View.GONE);
    }

    /**
     * Switches the education list between one entry and all entries and updates the arrow and the
     * label to match.
     */
    @Override
    public void toggleEducation() {
        // isEducationExpand true means all entries are showing, so this branch collapses.
        if (this.isEducationExpand) {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding = this.mBinding;
            if (activityInclinicDoctorProfileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding = null;
            }
            activityInclinicDoctorProfileBinding.educationArrow.setImageResource(R.drawable.ic_view_all_right);
            ArrayList<Education> arrayList = this.educationList;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("educationList");
                arrayList = null;
            }
            // Keeps the first row of the current list in a new one-item list, so the details' own
            // list is left as it was.
            Education education = arrayList.get(0);
            ArrayList<Education> collapsedList = new ArrayList<>();
            this.educationList = collapsedList;
            collapsedList.add(education);
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding2 = this.mBinding;
            if (activityInclinicDoctorProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding2 = null;
            }
            activityInclinicDoctorProfileBinding2.educationViewAll.setText(getText(R.string.txt_revamped_view_all));
        } else {
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding3 = this.mBinding;
            if (activityInclinicDoctorProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding3 = null;
            }
            activityInclinicDoctorProfileBinding3.educationArrow.setImageResource(R.drawable.ic_view_all_down);
            ResultDoctorFullDetails resultDoctorFullDetails2 = this.resultDoctorFullDetails;
            if (resultDoctorFullDetails2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                resultDoctorFullDetails2 = null;
            }
            // Expanding points the field at the details' education list itself, not a copy.
            this.educationList = resultDoctorFullDetails2.getExperienceandeducation().getEducation();
            ActivityInclinicDoctorProfileBinding activityInclinicDoctorProfileBinding4 = this.mBinding;
            if (activityInclinicDoctorProfileBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityInclinicDoctorProfileBinding4 = null;
            }
            activityInclinicDoctorProfileBinding4.educationViewAll.setText(getText(R.string.txt_inclinic_view_less));
        }
        EducationAdapter adapter = this.educationAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("educationAdapter");
            adapter = null;
        }
        ArrayList<Education> arrayList2 = this.educationList;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("educationList");
            arrayList2 = null;
        }
        // The adapter gets whichever list the branch chose.
        adapter.setItems(arrayList2);
        // Flipping last means the next call takes the other branch, so calls alternate between
        // collapse and expand.
        this.isEducationExpand = !this.isEducationExpand;
    }

    /**
     * Needs to run before initViewModel, which reads doctorId.
     */
    public final void readDoctorIdFromIntent() {
        // Without an intent or extras, doctorId keeps its empty default.
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            String stringExtra = getIntent().getStringExtra("INTENT_KEY_FROM_DOCTOR_ID");
            // A missing extra also gives the empty string rather than null.
            this.doctorId = stringExtra == null ? "" : stringExtra;
        }
    }

    /**
     * The first call builds the helper through its lazy initializer, and later calls return that
     * same instance.
     */
    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) this.fireBaseAnalyticsHelper$delegate.getValue();
    }

    /**
     * The first call builds the helper through its lazy initializer, and later calls return that
     * same instance.
     */
    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) this.webEngageHelper$delegate.getValue();
    }

    /**
     * Creates or fetches the view model, initializes it with this screen, the preferences, the
     * doctor id and the analytics helper, then starts observing its doctor details.
     */
    protected ConsultationViewModel initViewModel() {
        // ViewModelProvider scopes the view model to this activity, so a configuration change gets
        // back the same instance.
        ConsultationViewModel build = new ViewModelProvider(this).get(ConsultationViewModel.class);
        this.viewModel = build;
        if (build == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            build = null;
        }
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(appPreferences, "getInstance(...)");
        // This activity is the listener the view model calls back into, and the doctor id must
        // already be read at this point.
        build.init(this, appPreferences, this.doctorId, getFireBaseAnalyticsHelper());
        ConsultationViewModel consultationViewModel = this.viewModel;
        if (consultationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            consultationViewModel = null;
        }
        // Observing with this activity as the lifecycle owner delivers updates only while the
        // screen is started and removes the observer when it is destroyed.
        consultationViewModel.getDoctorDetails().observe(this, new DoctorDetailsObserver());
        ConsultationViewModel consultationViewModel2 = this.viewModel;
        if (consultationViewModel2 != null) {
            return consultationViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Receives each doctor-details result from the view model's LiveData and pushes it back into
     * the view model and the layout.
     */
    private final class DoctorDetailsObserver implements Observer<DoctorDetailsResult> {
        public DoctorDetailsObserver() {
        }

        @Override
        public void onChanged(DoctorDetailsResult result) {
            ConsultationViewModel consultationViewModel = null;
            ConsultationViewModel currentViewModel = InClinicDoctorProfileActivity.getViewModel(InClinicDoctorProfileActivity.this);
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                currentViewModel = null;
            }
            // A null result clears the view model's details rather than skipping the update.
            currentViewModel.setDoctorDetails(result != null ? result.getResult() : null);
            ActivityInclinicDoctorProfileBinding binding = InClinicDoctorProfileActivity.getBinding(InClinicDoctorProfileActivity.this);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }
            ConsultationViewModel currentViewModel2 = InClinicDoctorProfileActivity.getViewModel(InClinicDoctorProfileActivity.this);
            if (currentViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            } else {
                consultationViewModel = currentViewModel2;
            }
            // Setting the view model variable again makes the binding re-evaluate its expressions
            // with the new details.
            binding.setViewModel(consultationViewModel);
        }
    }

    /**
     * Gives the inner observer the binding field; the value may be null, and the caller checks it.
     */
    public static final ActivityInclinicDoctorProfileBinding getBinding(InClinicDoctorProfileActivity activity) {
        return activity.mBinding;
    }

    /**
     * Gives the inner observer the view model field; the value may be null, and the caller checks
     * it.
     */
    public static final ConsultationViewModel getViewModel(InClinicDoctorProfileActivity activity) {
        return activity.viewModel;
    }
}
