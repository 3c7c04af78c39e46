/*
 * Shows an online doctor's profile screen. onCreate inflates the layout, reads the doctor id from
 * the launching intent and creates a ConsultationViewModel, which receives this activity as its
 * view along with the preferences, the id and an analytics helper. When the view model delivers
 * details through onDoctorDetails, they are stored in resultDoctorFullDetails and each section
 * (about, super speciality, awards, languages, experience, education) is bound from them, and the
 * about, super speciality, awards, experience and education sections are hidden when their data is
 * empty. Awards, experience and education start collapsed; their toggles swap the shown contents
 * and flip a flag. The activity also answers callbacks for the gallery viewer, progress state,
 * chat and back navigation, and logs views and clicks through two lazily created tracking helpers.
 */
package com.obretia.valvirix.consultation.view;

import base.BaseActivity3;
import base.FontUtils;

import viewmodel.ConsultationViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import event.DoctorEvent;

import router.AppRouter;

import android.content.Context;
import android.content.Intent;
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

import utils.ExpandableTextUtils;
import common.ViewUtils;

import com.google.gson.Gson;

import com.obretia.valvirix.base.font.LatoTextView;
import com.obretia.valvirix.base.model.Awards;
import com.obretia.valvirix.base.model.Education;
import com.obretia.valvirix.base.model.Experience;
import com.obretia.valvirix.base.model.Gallery;
import com.obretia.valvirix.base.model.ResultDoctorFullDetails;
import com.obretia.valvirix.base.utils.PopupUtils;
import com.obretia.valvirix.base.zoomdismiss.ImageViewer;

import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.NetworkUtils;
import util.WebEngageHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.ranges.IntRange;

import com.caldebex.valvirix.R;
import image.ImageLoader;

import adapter.EducationAdapter;
import adapter.ExperienceAdapter;

import data.ConsultationHistory;

import binding.OrderReviewBinding;

/**
 * Implements ConsultationViewModel.DoctorProfileView, the interface through which the view model
 * reaches this screen's callbacks.
 */
public final class OnlineDoctorProfileActivity extends BaseActivity3<ConsultationViewModel> implements ConsultationViewModel.DoctorProfileView {

    /**
     * Assigned in onCreate. Every method that touches views reads it and throws the
     * uninitialized-property exception if it is still null, so none of them may run before
     * onCreate.
     */
    private OrderReviewBinding mBinding;
    private ConsultationViewModel viewModel;
    /**
     * -1 means no id was read. It stays -1 when the intent has no extras or lacks the
     * INTENT_KEY_FROM_DOCTOR_ID key, and in that case -1 is passed to the view model.
     */
    private long doctorId = -1L;
    /**
     * Set only in onDoctorDetails. All bind and toggle methods read this field and throw if it is
     * still unset.
     */
    private ResultDoctorFullDetails resultDoctorFullDetails;
    /**
     * Rows currently handed to the education adapter: a one-item list while collapsed, and the
     * list from the details while expanded.
     */
    private ArrayList<Education> educationList;
    /**
     * Rows currently handed to the experience adapter, following the same collapsed and expanded
     * rule as educationList.
     */
    private ArrayList<Experience> experienceList;
    private ExperienceAdapter experienceAdapter;
    private EducationAdapter educationAdapter;
    /**
     * Both flags start false, meaning collapsed, and are flipped at the end of each toggle. They
     * must stay in step with what the adapters show.
     */
    private boolean isExperienceExpand, isEducationExpand;
    /**
     * Both helpers are built on first getValue by the initializer objects passed in the
     * constructor and are then reused. SYNCHRONIZED mode ensures racing threads still get a single
     * instance.
     */
    private final Lazy fireBaseAnalyticsHelperDelegate;
    private final Lazy webEngageHelperDelegate;

    public OnlineDoctorProfileActivity() {
        fireBaseAnalyticsHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AnalyticsHelperInitializer(this, null, null));
        webEngageHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageHelperInitializer(this, null, null));
    }

    /**
     * Click handler for the "+N" label that bindLanguages creates. moreLanguages holds the joined
     * names that did not fit inline, and they are shown in a popup anchored to that label.
     */
    private static final void onMoreLanguageClick(OnlineDoctorProfileActivity activity, String moreLanguages, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(moreLanguages, "$moreLang");
        activity.showLanguagePopup(moreLanguages);
    }

    /**
     * Shows the super speciality block only when the text is non-null and non-empty. Otherwise the
     * layout is set to GONE so it takes no space, which means an empty string hides the whole
     * block rather than leaving an empty heading.
     */
    private final void bindSuperSpeciality() {
        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        ResultDoctorFullDetails currentDetails = null;
        OrderReviewBinding binding = null;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        CharSequence superSpeciality = details.getPersonalDetails().getSuperSpeciality();
        if (superSpeciality != null && superSpeciality.length() != 0) {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            layoutBinding.superSpecialityLayout.setVisibility(View.VISIBLE);
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            LatoTextView textView = layoutBinding.superSpecialityText;
            ResultDoctorFullDetails textDetails = this.resultDoctorFullDetails;
            if (textDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            } else {
                currentDetails = textDetails;
            }

            textView.setText(currentDetails.getPersonalDetails().getSuperSpeciality());
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Intrinsics.checkNotNull(textView);
            // Collapses the text to four lines behind a "Read More" toggle
            ExpandableTextUtils.setExpandableText(context, textView, 4, "Read More", true);
        } else {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = layoutBinding;
            }

            binding.superSpecialityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a popup anchored to the moreLanguages label and sized to its text, which closes on an
     * outside touch and takes focus. A new popup is built and shown on each call.
     */
    private final void showLanguagePopup(String text) {
        PopupUtils.Builder builder = new PopupUtils.Builder(this);
        OrderReviewBinding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        builder.anchorTo(binding.moreLanguages).setText(text).setOutsideTouchable(true).setGravity(Gravity.BOTTOM).setFocusable(true).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).build().show();
    }

    /**
     * Static accessors let the nested DoctorProfileObserver read the private fields. They return
     * the raw field, which may be null, so callers do their own null checks.
     */
    public static final OrderReviewBinding getBinding(OnlineDoctorProfileActivity activity) {
        return activity.mBinding;
    }

    public static final ConsultationViewModel getViewModel(OnlineDoctorProfileActivity activity) {
        return activity.viewModel;
    }

    /**
     * The first call creates the helper. That first call happens in initViewModel during onCreate,
     * so the helper exists before any click handler logs.
     */
    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) this.fireBaseAnalyticsHelperDelegate.getValue();
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) this.webEngageHelperDelegate.getValue();
    }

    /**
     * Same pattern as bindSuperSpeciality, applied to the about text. Non-empty text makes
     * aboutLayout visible and fills aboutText; null or empty text hides aboutLayout.
     */
    private final void bindAbout() {
        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        ResultDoctorFullDetails currentDetails = null;
        OrderReviewBinding binding = null;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        CharSequence about = details.getPersonalDetails().getAbout();
        if (about != null && about.length() != 0) {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            layoutBinding.aboutLayout.setVisibility(View.VISIBLE);
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            LatoTextView textView = layoutBinding.aboutText;
            ResultDoctorFullDetails textDetails = this.resultDoctorFullDetails;
            if (textDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            } else {
                currentDetails = textDetails;
            }

            textView.setText(currentDetails.getPersonalDetails().getAbout());
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Intrinsics.checkNotNull(textView);
            // Collapses the text to four lines behind a "Read More" toggle
            ExpandableTextUtils.setExpandableText(context, textView, 4, "Read More", true);
        } else {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = layoutBinding;
            }

            binding.aboutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds two formatted lists from the awards, each entry being the description, a comma and
     * the year, with null parts turned into empty strings. fullList holds every award.
     * readMoreList holds only the first three and is filled only when there are more than three.
     * With five awards the text shows entries 0 to 2 and the read-more button appears; with three
     * or fewer, fullList is shown and the button is hidden.
     */
    private final void bindAwards() {
        List fullList = new ArrayList<>();
        List readMoreList = new ArrayList<>();
        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        OrderReviewBinding binding = null;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        // An empty awards list hides the whole awards layout and installs no listener.
        if (!details.getAwards().isEmpty()) {
            details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            Iterator<Awards> iterator = details.getAwards().iterator();

            // index tracks the position in the awards list so the first three entries can be
            // picked out for readMoreList.
            for (int index = 0; iterator.hasNext(); index++) {
                Awards awards = iterator.next();
                String description = awards.getDescription();
                if (description == null) {
                    description = "";
                }

                String year = awards.getYear();
                if (year == null) {
                    year = "";
                }

                // An award with both fields null still adds the entry ", " rather than being
                // skipped.
                fullList.add(description + ", " + year);
                details = this.resultDoctorFullDetails;
                if (details == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                    details = null;
                }

                // Only the first three awards are shown until "read more" is tapped
                if (details.getAwards().size() > 3 && index < 3) {
                    String shortDescription = awards.getDescription();
                    if (shortDescription == null) {
                        shortDescription = "";
                    }

                    String shortYear = awards.getYear();
                    if (shortYear == null) {
                        shortYear = "";
                    }

                    readMoreList.add(shortDescription + ", " + shortYear);
                }
            }

            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            layoutBinding.awardsLayout.setVisibility(View.VISIBLE);
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            LatoTextView awardsText = layoutBinding.awardsText;
            details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            // The same more-than-three test decides both the initial text and the button's
            // visibility below, so the shortened list is shown exactly when the button is visible.
            awardsText.setText(details.getAwards().size() > 3
                    ? ViewUtils.buildColoredList(readMoreList, awardsText.getContext(), R.color.colour_75_black)
                    : ViewUtils.buildColoredList(fullList, awardsText.getContext(), R.color.colour_75_black));
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            View readMore = layoutBinding.awardsReadMore;
            details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            readMore.setVisibility(details.getAwards().size() > 3 ? View.VISIBLE : View.GONE);
            // Starts false, meaning collapsed. The lambda captures this holder and both lists, so
            // each call of bindAwards installs a listener with fresh state.
            BooleanRef isReadMore = new BooleanRef();
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = layoutBinding;
            }

            OnlineDoctorProfileActivity activity = this;
            binding.awardsReadMore.setOnClickListener(view -> toggleAwardsList(isReadMore, activity, readMoreList, fullList, view));
        } else {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = layoutBinding;
            }

            binding.awardsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the awards text between the short and the full list. With isReadMore false, the first
     * tap shows fullList, relabels the button with text_read_less and stores true. The next tap
     * restores readMoreList and the text_read_more label, and stores false. The state lives only
     * in the captured BooleanRef.
     */
    private static final void toggleAwardsList(BooleanRef isReadMore, OnlineDoctorProfileActivity activity, List readMoreList, List fullList, View view) {
        Intrinsics.checkNotNullParameter(isReadMore, "$toggle");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(readMoreList, "$readMoreList");
        Intrinsics.checkNotNullParameter(fullList, "$fullList");
        boolean expanded = isReadMore.element;
        OrderReviewBinding binding = null;
        boolean newState;
        if (expanded) {
            OrderReviewBinding textBinding = activity.mBinding;
            if (textBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                textBinding = null;
            }

            TextView awardsText = textBinding.awardsText;
            OrderReviewBinding contextBinding = activity.mBinding;
            if (contextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                contextBinding = null;
            }

            awardsText.setText(ViewUtils.buildColoredList(readMoreList, contextBinding.awardsReadMore.getContext(), R.color.colour_75_black));
            OrderReviewBinding buttonBinding = activity.mBinding;
            if (buttonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                buttonBinding = null;
            }

            TextView readMore = buttonBinding.awardsReadMore;
            OrderReviewBinding stringBinding = activity.mBinding;
            if (stringBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = stringBinding;
            }

            readMore.setText(binding.awardsReadMore.getContext().getResources().getString(R.string.text_read_more));
            newState = false;
        } else {
            OrderReviewBinding textBinding = activity.mBinding;
            if (textBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                textBinding = null;
            }

            TextView awardsText = textBinding.awardsText;
            OrderReviewBinding contextBinding = activity.mBinding;
            if (contextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                contextBinding = null;
            }

            awardsText.setText(ViewUtils.buildColoredList(fullList, contextBinding.awardsReadMore.getContext(), R.color.colour_75_black));
            OrderReviewBinding buttonBinding = activity.mBinding;
            if (buttonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                buttonBinding = null;
            }

            TextView readMore = buttonBinding.awardsReadMore;
            OrderReviewBinding stringBinding = activity.mBinding;
            if (stringBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = stringBinding;
            }

            readMore.setText(binding.awardsReadMore.getContext().getResources().getString(R.string.text_read_less));
            newState = true;
        }

        isReadMore.element = newState;
    }

    /**
     * Shows education only when the list is non-empty. It seeds educationList with just the first
     * entry and builds the adapter over that list. toggleEducation reads educationAdapter and
     * throws if it was never created, which is the case when this method took the empty branch.
     */
    private final void bindEducation() {
        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        EducationAdapter adapter = null;
        OrderReviewBinding binding = null;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        if (!details.getExperienceandeducation().getEducation().isEmpty()) {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            layoutBinding.educationLayout.setVisibility(View.VISIBLE);
            // Starts collapsed with only the first entry
            ArrayList list = this.educationList = new ArrayList<>();
            details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            // get(0) relies on the non-empty check above, because an empty list takes the else
            // branch instead.
            list.add(details.getExperienceandeducation().getEducation().get(0));
            ArrayList<Education> educations = this.educationList;
            if (educations == null) {
                Intrinsics.throwUninitializedPropertyAccessException("educationList");
                educations = null;
            }

            // A new adapter is created on every call, replacing the one that toggleEducation
            // updates.
            this.educationAdapter = new EducationAdapter(educations);
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            // This layout manager uses this activity as its context. bindExperience uses
            // getContext(), which returns the same object.
            layoutBinding.educationRecycler.setLayoutManager(new LinearLayoutManager(this));
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            RecyclerView recyclerView = layoutBinding.educationRecycler;
            EducationAdapter currentAdapter = this.educationAdapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("educationAdapter");
            } else {
                adapter = currentAdapter;
            }

            recyclerView.setAdapter(adapter);
        } else {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = layoutBinding;
            }

            binding.educationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors bindEducation for experience entries. A non-empty list shows the layout, seeds
     * experienceList with the first entry and attaches a new ExperienceAdapter. An empty list
     * hides experienceLayout and leaves experienceAdapter unset, so toggleExperience would throw.
     */
    private final void bindExperience() {
        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        ExperienceAdapter adapter = null;
        OrderReviewBinding binding = null;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        if (!details.getExperienceandeducation().getExperience().isEmpty()) {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            layoutBinding.experienceLayout.setVisibility(View.VISIBLE);
            // Starts collapsed with only the first entry
            ArrayList list = this.experienceList = new ArrayList<>();
            details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            list.add(details.getExperienceandeducation().getExperience().get(0));
            ArrayList<Experience> experiences = this.experienceList;
            if (experiences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("experienceList");
                experiences = null;
            }

            this.experienceAdapter = new ExperienceAdapter(experiences);
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            RecyclerView layoutRecycler = layoutBinding.experienceRecycler;
            layoutRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                layoutBinding = null;
            }

            RecyclerView recyclerView = layoutBinding.experienceRecycler;
            ExperienceAdapter currentAdapter = this.experienceAdapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
            } else {
                adapter = currentAdapter;
            }

            recyclerView.setAdapter(adapter);
        } else {
            OrderReviewBinding layoutBinding = this.mBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                binding = layoutBinding;
            }

            binding.experienceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the languages into a list and splits them for display. With more than two languages,
     * the first two are joined with ", " into languagesText, the rest are joined for the popup,
     * and an underlined label is shown. One or two languages are all joined inline. An empty list
     * leaves both views unchanged.
     */
    private final void bindLanguages() {
        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        OrderReviewBinding binding = null;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        List languages = CollectionsKt.toList(details.getPersonalDetails().getLanguages());
        details = this.resultDoctorFullDetails;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        if (!details.getPersonalDetails().getLanguages().isEmpty()) {
            // lastIndex is size - 1. IntRange bounds are inclusive, so slice over 0..1 takes two
            // items and slice over 2..lastIndex takes the rest.
            int lastIndex = languages.size() - 1;
            details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            // Two languages are shown inline, the rest behind a "+N" popup
            if (details.getPersonalDetails().getLanguages().size() > 2) {
                // A limit of -1 means joinToString never truncates, so the "..." marker is never
                // appended.
                String shownLanguages = CollectionsKt.joinToString(CollectionsKt.slice(languages, new IntRange(0, 1)), ", ", "", "", -1, "...", null);
                String hiddenLanguages = CollectionsKt.joinToString(CollectionsKt.slice(languages, new IntRange(2, lastIndex)), ", ", "", "", -1, "...", null);
                String plus = getString(R.string.plus);
                details = this.resultDoctorFullDetails;
                if (details == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                    details = null;
                }

                // The count is the size minus the two names shown inline, so six languages give
                // the plus string followed by 4.
                String moreLabel = plus + (details.getPersonalDetails().getLanguages().size() - 2);
                SpannableString underlined = new SpannableString(moreLabel);
                // The underline span covers the whole label, from index 0 to its length.
                underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
                OrderReviewBinding layoutBinding = this.mBinding;
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    layoutBinding = null;
                }

                layoutBinding.languagesText.setText(shownLanguages);
                layoutBinding = this.mBinding;
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    layoutBinding = null;
                }

                layoutBinding.moreLanguages.setVisibility(View.VISIBLE);
                layoutBinding = this.mBinding;
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    layoutBinding = null;
                }

                layoutBinding.moreLanguages.setText(underlined);
                layoutBinding = this.mBinding;
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                } else {
                    binding = layoutBinding;
                }

                OnlineDoctorProfileActivity activity = this;
                // The listener captures the hiddenLanguages string built in this call.
                binding.moreLanguages.setOnClickListener(view -> onMoreLanguageClick(activity, hiddenLanguages, view));
            } else {
                // With one language, lastIndex is 0 and the range 0..0 yields that single name.
                // With two, both names are joined by a comma.
                String shownLanguages = CollectionsKt.joinToString(CollectionsKt.slice(languages, new IntRange(0, lastIndex)), ", ", "", "", -1, "...", null);
                OrderReviewBinding layoutBinding = this.mBinding;
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                } else {
                    binding = layoutBinding;
                }

                binding.languagesText.setText(shownLanguages);
            }
        }
    }

    /**
     * Chat button handler. For a guest user, where ifNotGuestUser returns false, the screen just
     * finishes. Otherwise it logs the click if details have arrived, adds consult-again extras
     * when ConsultationHistory holds a previous consultation, and routes to the chat screen by the
     * route string resource.
     */
    @Override
    public void onChatClick() {
        // The activity's own launching intent is modified and forwarded, so its existing extras,
        // such as the doctor id, reach the router along with the new ones.
        Intent intent = getIntent();
        Boolean notGuestUser = ifNotGuestUser("FROM_ONLINE_CONSULTATION", intent);
        Intrinsics.checkNotNullExpressionValue(notGuestUser, "ifNotGuestUser(...)");
        if (notGuestUser) {
            // Details are still null if the user taps before onDoctorDetails has run; the tracking
            // call is then skipped rather than failing.
            if (this.resultDoctorFullDetails != null) {
                WebEngageHelper webEngageHelper = getWebEngageHelper();
                ResultDoctorFullDetails details = this.resultDoctorFullDetails;
                if (details == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                    details = null;
                }

                webEngageHelper.trackDoctorClick(details, "online");
            }

            ConsultationHistory history = ConsultationHistory.INSTANCE;
            if (history.getHistory() != null) {
                intent.putExtra("INTENT_FROM", "CONSULT_AGAIN");
                // The history object is serialised to JSON with Gson so it can travel as a string
                // extra.
                intent.putExtra("CONSULTATION_HISTORY", new Gson().toJson(history.getHistory()));
            }

            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above the target if the target is
            // already running in the task. NEW_TASK is combined with it here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppRouter.navigate(getResources().getString(R.string.route_chatv2_activity), intent, this);
        } else {
            finish();
        }
    }

    /**
     * Collects the non-null image URLs and opens the zoomable viewer at the tapped image. Items
     * without a URL are dropped, so the start index is reduced by one for each dropped item that
     * lies before position. For example, a gallery of [no url, A, B] with position 2 gives urls
     * [A, B] and start 1, which is B. Nothing opens when the gallery is empty or holds no URLs.
     */
    @Override
    public void showGallery(ArrayList<Gallery> gallery, int position) {
        Intrinsics.checkNotNullParameter(gallery, "gallery");
        if (!gallery.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();
            int startPosition = position;
            int index = 0;
            for (Gallery item : gallery) {
                if (item.getUrl() != null) {
                    String url = item.getUrl();
                    if (url == null) {
                        url = "";
                    }

                    urls.add(url);
                } else if (index < position) {
                    startPosition--;
                }
                index++;
            }

            if (!urls.isEmpty()) {
                ImageViewer imageViewer = new ImageViewer.Builder(this, urls).setStartPosition(startPosition)
                        .build();
                Intrinsics.checkNotNullExpressionValue(imageViewer, "build(...)");
                imageViewer.show();
            }
        }
    }

    /**
     * Checks connectivity through NetworkUtils, using this activity as the context.
     */
    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(this);
    }

    /**
     * If expanded, collapses to a new one-item list holding the first entry and sets the
     * right-pointing icon and the view-all label. If collapsed, points educationList at the list
     * from the details and sets the down icon and the view-less label. In both cases the adapter
     * receives the new list and the flag is flipped last. Requires bindEducation to have created
     * the adapter.
     */
    @Override
    public void toggleEducation() {
        boolean expanded = this.isEducationExpand;
        ArrayList items = null;
        if (expanded) {
            OrderReviewBinding binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.educationToggleIcon.setImageResource(R.drawable.ic_view_all_right);
            ArrayList<Education> educations = this.educationList;
            if (educations == null) {
                Intrinsics.throwUninitializedPropertyAccessException("educationList");
                educations = null;
            }

            // In the expanded state, educationList is the list from the details, so this is its
            // first entry. A new list is built so that the details' list itself is not shrunk.
            Object first = educations.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "get(...)");
            Education education = (Education) first;
            (this.educationList = new ArrayList<>()).add(education);
            binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.educationViewAll.setText(getText(R.string.txt_revamped_view_all));
        } else {
            OrderReviewBinding binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.educationToggleIcon.setImageResource(R.drawable.ic_view_all_down);
            ResultDoctorFullDetails details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            // educationList now refers to whatever list getEducation returns, and that list goes
            // to the adapter below.
            this.educationList = details.getExperienceandeducation().getEducation();
            binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.educationViewAll.setText(getText(R.string.txt_inclinic_view_less));
        }

        EducationAdapter adapter = this.educationAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("educationAdapter");
            adapter = null;
        }

        ArrayList<Education> educations = this.educationList;
        if (educations == null) {
            Intrinsics.throwUninitializedPropertyAccessException("educationList");
        } else {
            items = educations;
        }

        adapter.setItems(items);
        // XOR with true flips the flag, so false becomes true and true becomes false.
        this.isEducationExpand ^= true;
    }

    /**
     * Returns this activity. bindExperience relies on it for its layout manager.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * true shows the progress layout and hides the content, and false does the reverse, so exactly
     * one of the two is visible.
     */
    @Override
    public void showProgress(boolean show) {
        OrderReviewBinding binding = this.mBinding;
        OrderReviewBinding contentBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            contentBinding = binding;
        }

        contentBinding.contentLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the details first, because every bind method reads the field rather than the
     * argument. The rating bar is set only when ratings is present and otherwise keeps its
     * previous value. The profile picture URL is built by FontUtils.buildImageUrl and loaded with
     * ic_man_icon as the placeholder. The sections are then bound in turn, and a profile view is
     * logged.
     */
    @Override
    public void onDoctorDetails(ResultDoctorFullDetails doctorFullDetails) {
        Intrinsics.checkNotNullParameter(doctorFullDetails, "doctorFullDetails");
        this.resultDoctorFullDetails = doctorFullDetails;
        ResultDoctorFullDetails trackedDetails = null;
        if (doctorFullDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            doctorFullDetails = null;
        }

        if (doctorFullDetails.getReviewsandratings().getRatings() != null) {
            OrderReviewBinding binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            RatingBar ratingBar = binding.ratingBar;
            ResultDoctorFullDetails details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            Double ratings = details.getReviewsandratings().getRatings();
            ratingBar.setRating(ratings != null ? (float) ratings.doubleValue() : 0.0F);
        }

        ResultDoctorFullDetails details = this.resultDoctorFullDetails;
        if (details == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            details = null;
        }

        String profilePicUrl = FontUtils.buildImageUrl(details.getPersonalDetails().getProfilePic());
        OrderReviewBinding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        ImageLoader.loadImage(this, profilePicUrl, binding.profileImage, R.drawable.ic_man_icon, true);
        bindAbout();
        bindSuperSpeciality();
        bindAwards();
        bindLanguages();
        bindExperience();
        bindEducation();
        if (this.resultDoctorFullDetails != null) {
            WebEngageHelper webEngageHelper = getWebEngageHelper();
            ResultDoctorFullDetails currentDetails = this.resultDoctorFullDetails;
            if (currentDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
            } else {
                trackedDetails = currentDetails;
            }

            webEngageHelper.trackDoctorView(trackedDetails, "online");
        }
    }

    /**
     * Order matters here. The binding must exist before anything reads mBinding, and
     * readDoctorIdFromIntent must run before initViewModel because init receives doctorId;
     * reversing them would pass -1. The view model is then handed to the layout binding so the
     * layout's expressions can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_online_doctor_profile);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        this.mBinding = (OrderReviewBinding) dataBinding;
        readDoctorIdFromIntent();
        initViewModel();
        OrderReviewBinding binding = this.mBinding;
        ConsultationViewModel boundViewModel = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        ConsultationViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            boundViewModel = currentViewModel;
        }

        binding.setViewModel(boundViewModel);
    }

    /**
     * Performs the same collapse and expand steps as toggleEducation, applied to experienceList,
     * experienceAdapter, the experience icon and label, and isExperienceExpand. Requires
     * bindExperience to have created the adapter.
     */
    @Override
    public void toggleExperience() {
        boolean expanded = this.isExperienceExpand;
        ArrayList items = null;
        if (expanded) {
            OrderReviewBinding binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.experienceToggleIcon.setImageResource(R.drawable.ic_view_all_right);
            ArrayList<Experience> experiences = this.experienceList;
            if (experiences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("experienceList");
                experiences = null;
            }

            Object first = experiences.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "get(...)");
            Experience experience = (Experience) first;
            (this.experienceList = new ArrayList<>()).add(experience);
            binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.experienceViewAll.setText(getText(R.string.txt_revamped_view_all));
        } else {
            OrderReviewBinding binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.experienceToggleIcon.setImageResource(R.drawable.ic_view_all_down);
            ResultDoctorFullDetails details = this.resultDoctorFullDetails;
            if (details == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultDoctorFullDetails");
                details = null;
            }

            this.experienceList = details.getExperienceandeducation().getExperience();
            binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.experienceViewAll.setText(getText(R.string.txt_inclinic_view_less));
        }

        ExperienceAdapter adapter = this.experienceAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
            adapter = null;
        }

        ArrayList<Experience> experiences = this.experienceList;
        if (experiences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceList");
        } else {
            items = experiences;
        }

        adapter.setItems(items);
        this.isExperienceExpand ^= true;
    }

    /**
     * Leaves doctorId at -1 when there is no intent or no extras. When extras exist but the key is
     * missing, getLongExtra also returns the default of -1.
     */
    public final void readDoctorIdFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.doctorId = getIntent().getLongExtra("INTENT_KEY_FROM_DOCTOR_ID", -1L);
        }
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance for the activity's
     * lifetime, including across configuration changes, so init runs again on that retained
     * instance after a recreation. The doctor-details LiveData is observed with this activity as
     * the lifecycle owner, so events are delivered only while the activity is at least started.
     */
    protected ConsultationViewModel initViewModel() {
        ConsultationViewModel createdViewModel = new ViewModelProvider(this).get(ConsultationViewModel.class);
        this.viewModel = createdViewModel;
        ConsultationViewModel result = null;
        if (createdViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            createdViewModel = null;
        }

        AppPreferences preferences = AppPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(preferences, "getInstance(...)");
        // The analytics helper is created here on its first access through the lazy delegate.
        createdViewModel.init(this, preferences, this.doctorId, getFireBaseAnalyticsHelper());
        ConsultationViewModel observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            observedViewModel = null;
        }

        observedViewModel.getDoctorDetails().observe(this, new DoctorProfileObserver());
        ConsultationViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            result = currentViewModel;
        }

        return result;
    }

    /**
     * finish only schedules the close, so the analytics event after it is still logged.
     */
    @Override
    public void onBackArrowClick() {
        finish();
        getFireBaseAnalyticsHelper().logEvent("Consultation Online", "co_docprofile_backarrow_clk");
    }

    /**
     * Runs for each DoctorEvent from getDoctorDetails. It passes the event's content, or null for
     * a null event, to updateDoctorId, then sets the view model on the binding again so the layout
     * binds against it afresh.
     */
    private final class DoctorProfileObserver implements Observer<DoctorEvent> {

        @Override
        public void onChanged(DoctorEvent event) {
            ConsultationViewModel currentViewModel = OnlineDoctorProfileActivity.getViewModel(OnlineDoctorProfileActivity.this);
            ConsultationViewModel boundViewModel = null;
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                currentViewModel = null;
            }

            currentViewModel.updateDoctorId(event != null ? event.getContent() : null);
            OrderReviewBinding binding = OnlineDoctorProfileActivity.getBinding(OnlineDoctorProfileActivity.this);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            ConsultationViewModel latestViewModel = OnlineDoctorProfileActivity.getViewModel(OnlineDoctorProfileActivity.this);
            if (latestViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            } else {
                boundViewModel = latestViewModel;
            }

            binding.setViewModel(boundViewModel);
        }
    }
}
