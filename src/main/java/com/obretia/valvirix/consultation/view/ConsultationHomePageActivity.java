/*
 * Runs the doctor-consultation home screen. It inflates a data-bound layout, gets
 * ConsultationViewModel, and registers LiveData observers that mostly store each result in the
 * view model and then rebind it to the layout. The activity passes itself to the view model as its
 * ViewCallback, whose methods fill RecyclerViews, load images with Glide, toggle sections and open
 * other screens. The binding and mViewModel fields are shared by almost every method and hold
 * usable values only after onCreate has assigned the binding and run setupViewModel. Analytics
 * helpers come from Koin through lazy providers, and dialogs and adapters call back into the
 * listener methods here.
 */
package com.obretia.valvirix.consultation.view;

import models.AllSpecialityResponse;
import models.BannerResponse;
import models.ConsultationHistory;
import models.DoctorContainer;
import models.DoctorItem;
import models.DoctorListResponse;
import models.FamilyMemberItem;
import models.HistoryResponse;
import models.HomeSectionData;
import models.HomeSectionResponse;
import models.OffersResponse;
import models.ServiceListResponse;
import models.SpecialityContainer;
import models.SpecialityItem;

import org.koin.core.qualifier.Qualifier;

import com.obretia.valvirix.base.BaseViewModelActivity;

import viewmodel.ConsultationViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMember;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import util.WebEngageHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.caldebex.valvirix.R;

import consultadapter.BannerAdapter;
import consultadapter.SpecialityAdapter;
import consultadapter.FeaturedAdapter;
import consultadapter.HistoryAdapter;

import consultbinding.ConsultationHomeBinding;

import router.AppRouter;

/**
 * Lifecycle order: onCreate assigns the binding and then wires the view model, onResume pushes the
 * current session into the view model, and onDestroy detaches the doctor grid's adapter. The class
 * is also the listener for the family dialog, history rows and the speciality bottom sheet, so
 * those components call back into it to reload or navigate.
 */
public final class ConsultationHomePageActivity extends BaseViewModelActivity<ConsultationViewModel>
        implements ConsultationViewModel.ViewCallback, FamilyDialog.FamilyDialogListener, HistoryAdapter.Listener,
        SpecialityBottomSheetDialog.SpecialityListener {

    private ConsultationHomeBinding binding;
    private ConsultationViewModel mViewModel;
    /**
     * Holds the selected family member's numeric id, parsed in loadFamilyIcon; it stays 0 when no
     * member is stored or the stored id is null.
     */
    private int ehrID;
    /**
     * Built by showSpecialityDialog and displayed only from onViewAllSpecialities; it stays null
     * until an all-specialities response has been delivered.
     */
    private SpecialityBottomSheetDialog specialityBottomSheetDialog;
    /**
     * Set by showConsultationHistory to whether the total history count is above 3, then passed to
     * HistoryAdapter.
     */
    private boolean isFromViewAllPrevious;
    /**
     * Both helpers are resolved lazily in SYNCHRONIZED mode, so the Koin lookup runs once, on the
     * first getValue, even if several threads ask at the same time.
     */
    private final Lazy fireBaseAnalyticsHelper$delegate;
    private final Lazy webEngageHelper$delegate;

    public ConsultationHomePageActivity() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // No helper is created here; each provider runs only when getFireBaseAnalyticsHelper or
        // getWebEngageHelper first reads its delegate, which first happens in setupViewModel.
        fireBaseAnalyticsHelper$delegate = LazyKt.lazy(lazyThreadSafetyMode, new FireBaseAnalyticsProvider(this, (Qualifier) null, (Function0) null));
        webEngageHelper$delegate = LazyKt.lazy(lazyThreadSafetyMode, new WebEngageProvider(this, (Qualifier) null, (Function0) null));
    }

    @Override
    public void reloadAfterEhrUpdate() {
        mViewModel.refreshData();
        loadFamilyIcon();
        mViewModel.requestAction(3006);
    }

    /**
     * Must run after the binding is assigned, because most observers below call setViewModel on
     * it. The observers use this activity as lifecycle owner, so LiveData only delivers to them
     * while the activity is at least started, and removes them on destroy.
     */
    protected ConsultationViewModel setupViewModel() {
        mViewModel = new ViewModelProvider(this).get(ConsultationViewModel.class);
        // Reading both helpers here triggers their first Koin resolution.
        mViewModel.init(this, getWebEngageHelper(), getFireBaseAnalyticsHelper());
        mViewModel.getConsultationListLiveData().observe(this, new ConsultationListObserver());
        mViewModel.getServiceStatusLiveData().observe(this, new ServiceStatusObserver());
        mViewModel.getConfigLiveData().observe(this, new ConfigObserver());
        mViewModel.getDoctorListLiveData().observe(this, new DoctorListObserver());
        mViewModel.getOffersLiveData().observe(this, new OffersObserver());
        mViewModel.getHistoryLiveData().observe(this, new HistoryResponseObserver());
        mViewModel.getConsultationHistoryLiveData().observe(this, new ConsultationHistoryObserver());
        mViewModel.getAllSpecialityLiveData().observe(this, new AllSpecialityObserver());
        mViewModel.getTemplateLiveData().observe(this, new TemplateModelObserver());
        attachViewModel(mViewModel);
        return mViewModel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // checkNotNullExpressionValue throws if setContentView returned no binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_consultation_home);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        binding = (ConsultationHomeBinding) viewDataBinding;
        ConsultationHomeBinding consultationHomeBinding = binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never takes effect. The same guard appears before each read of binding, mViewModel or
        // the bottom sheet in this class.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            consultationHomeBinding = null;
        }
        setupToolbar(consultationHomeBinding.toolbarLayout.toolbar);
        ConsultationHomeBinding _binding = this.binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            consultationHomeBinding = _binding;
        }
        setToolbarTitle(consultationHomeBinding.toolbarLayout.toolbarTitle, getResources().getString(R.string.txt_doctor_consultation));
        // setupViewModel runs last, so the toolbar and binding already exist before any observer
        // can fire.
        setupViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so the view model gets the session id and flag that are
        // current after returning from another screen.
        mViewModel.setSessionId(AppPreferences.getInstance(this).getSessionId());
        mViewModel.setLoganSessionCreated(getLoganSessionCreated());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConsultationHomeBinding _binding = this.binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        // Detaching the adapter drops the RecyclerView's hold on the doctor grid adapter, which
        // was built with this activity as its context.
        _binding.specialityRecycler.setAdapter(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        // Returning true lets the inflated menu be shown.
        menuInflater.inflate(R.menu.menu_consultation, menu);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getFireBaseAnalyticsHelper().logEvent("Consultation Home", "ch_kebabmenu_clk");
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The prescription download item is hidden each time the menu is prepared.
        menu.findItem(R.id.download_prescription).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar up arrow goes through onBackPressed, so it finishes and logs in the same way
        // as the back key; both branches still return the superclass result.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (menuItem.getItemId() == R.id.help) {
            AppRouter.navigate(getResources().getString(R.string.route_need_help_activity), this);
            getFireBaseAnalyticsHelper().logEvent("Consultation Home", "ch_kebabmenu_help_clk");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity instead of using the default back handling. The event is still
        // logged after finish because finish only schedules the close and does not stop this
        // method.
        finish();
        getFireBaseAnalyticsHelper().logEvent("Consultation Home", "ch_backarrow_clk");
    }

    @Override
    public void showSnackBar(String snackBarMessage) {
        Intrinsics.checkNotNullParameter(snackBarMessage, "snackBarMessage");
        ConsultationHomeBinding _binding = this.binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        // The snackbar is anchored to snackBarAnchor rather than to the root view.
        SnackbarUtils.show(_binding.snackBarAnchor, this, snackBarMessage);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void openHistoryDetail(ConsultationHistory consultationHistory) {
        Intrinsics.checkNotNullParameter(consultationHistory, "consultationHistory");
        // setIntent replaces this activity's own intent, so from here on getIntent returns the
        // detail intent. The history item travels as a Gson JSON string under the
        // consultation_history key.
        setIntent(new Intent(this, HistoryDetailRevampActivity.class));
        getIntent().putExtra("consultation_history", new Gson().toJson(consultationHistory));
        startActivity(getIntent());
    }

    @Override
    public void openHistory() {
        HistoryRevampActivity historyRevampActivity = new HistoryRevampActivity();
        // Opens the full history list without extras.
        startActivity(new Intent(this, HistoryRevampActivity.class));
    }

    @Override
    public String getSearchText() {
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        // Returns whatever is typed in searchInput as a string; an empty field gives an empty
        // string.
        return _binding.searchInput.getText().toString();
    }

    @Override
    public void showFamilyDialog(String homePopupHeader) {
        Intrinsics.checkNotNullParameter(homePopupHeader, "homePopupHeader");
        // Nothing is shown when the view model reports no family members. The dialog is added by
        // tag with commitAllowingStateLoss, so the commit goes through even after state is saved,
        // but that transaction is not restored if the activity is recreated.
        if (mViewModel.hasFamilyMembers()) {
            List<FamilyMemberItem> familyMembers = mViewModel.getFamilyMembers();
            EHRFamilyFragment familyDialog = new EHRFamilyFragment(familyMembers, this, false, homePopupHeader);
            getSupportFragmentManager().beginTransaction().add(familyDialog, "EHRFamilyDialogue").commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoader() {
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        // Uses the base class's setLoading with the small progressBar; setProgressVisible switches
        // the full loading overlay instead.
        setLoading(true, _binding.progressBar);
    }

    @Override
    public void hideLoader() {
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        setLoading(false, _binding.progressBar);
    }

    @Override
    public void openAddEhrUser() {
        Intent intent = new Intent();
        intent.putExtra("EHR_IS_ADD_NEW_USER", true);
        // The routed add/update screen receives EHR_IS_ADD_NEW_USER set to true.
        AppRouter.navigate(getResources().getString(R.string.route_node_ehr_add_update_user), intent, this);
    }

    @Override
    public void onAddEhrUserClick() {
        // With no stored user id, the view model handles the click with action code 3008, and the
        // add-user screen is not opened.
        if (AppPreferences.getInstance(this).getUserId() == null) {
            mViewModel.requestAction(3008);
        } else {
            openAddEhrUser();
        }
    }

    private final void loadTopBanner(String imageUrl) {
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is dropped
        // if the activity is destroyed first.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        requestBuilder.into(_binding.topBannerImage);
    }

    private final void loadHeaderLogo(String imageUrl) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        requestBuilder.into(_binding.headerLogo);
    }

    /**
     * Reads the stored member from preferences several times, and each read parses the JSON again.
     * ehrID becomes the member id parsed as an int, or 0 when nothing is stored or the id is null.
     * A non-numeric id makes parseInt throw NumberFormatException.
     */
    private final void loadFamilyIcon() {
        int memberId = 0;
        String gender = null;
        if (getFamilyMember() != null) {
            FNFMember member = getFamilyMember();
            if ((member != null ? member.getId() : null) != null) {
                FNFMember familyMember = getFamilyMember();
                if (familyMember != null) {
                    memberId = Integer.parseInt(familyMember.getId());
                }
            }
        }
        ehrID = memberId;
        ConsultationHomeBinding _binding = this.binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        ImageView imageView = _binding.familyIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "familyIcon");
        FNFMember familyMember2 = getFamilyMember();
        String filesafeFileId = familyMember2 != null ? familyMember2.getFilesafeFileId() : null;
        FNFMember familyMember3 = getFamilyMember();
        if (familyMember3 != null) {
            gender = familyMember3.getGender();
        }
        // ViewUtils.loadIcon picks the avatar from the file id and gender; both are null when no
        // member is stored.
        ViewUtils.loadIcon(imageView, filesafeFileId, gender);
    }

    @Override
    public void applyConfig(HomeSectionData homeSectionData) {
        // The one fallback value serves both images. The header logo is loaded before imageUrl can
        // be reassigned, so a missing logo URL always gets the initial value and never the banner
        // URL.
        String imageUrl = "";
        Intrinsics.checkNotNullParameter(homeSectionData, "configResponse");
        loadHeaderLogo(!TextUtils.isEmpty(homeSectionData.getLogoConfig() != null ? homeSectionData.getLogoConfig().getImageUrl() : null) ? homeSectionData.getLogoConfig().getImageUrl() : imageUrl);
        // The banner URL is taken only when the image config exists and its URL is non-empty;
        // otherwise loadTopBanner still runs with the fallback, so Glide always receives a
        // request.
        if (!(homeSectionData.getImageConfig() == null || TextUtils.isEmpty(homeSectionData.getImageConfig() != null ? homeSectionData.getImageConfig().getImageUrl() : null))) {
            if (homeSectionData.getImageConfig() != null) {
                imageUrl = homeSectionData.getImageConfig().getImageUrl();
            }
        }
        loadTopBanner(imageUrl);
    }

    @Override
    public void showBanners(BannerResponse bannerResponse) {
        // Fills the horizontal banner list only when the response is present, its status equals
        // "success" and the list is non-empty. Otherwise nothing changes: the recycler keeps its
        // current visibility and adapter.
        if (bannerResponse != null && bannerResponse.getResponseStatus() != null && bannerResponse.getResponseStatus().getStatus().equals("success") && bannerResponse.getBanners() != null && bannerResponse.getBanners().size() > 0) {
            ConsultationHomeBinding _binding = binding;
            ConsultationHomeBinding _binding2 = null;
            if (_binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding = null;
            }
            _binding.bannerRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ConsultationHomeBinding _binding3 = binding;
            if (_binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding3 = null;
            }
            _binding3.bannerRecycler.setLayoutManager(linearLayoutManager);
            // The same BannerAdapter class also fills the offers carousel, where the flag is
            // false.
            BannerAdapter bannerAdapter = new BannerAdapter(this, bannerResponse.getBanners(), true);
            ConsultationHomeBinding _binding4 = binding;
            if (_binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                _binding2 = _binding4;
            }
            _binding2.bannerRecycler.setAdapter(bannerAdapter);
        }
    }

    @Override
    public void showOffersCarousel(ServiceListResponse serviceListResponse) {
        // Uses the same success and non-empty checks as showBanners, but it does not change the
        // offers recycler's visibility. scheduleNextScroll is called only after the adapter has
        // been attached.
        if (serviceListResponse != null && serviceListResponse.getServiceStatus() != null && serviceListResponse.getServiceStatus().getStatus().equals("success") && serviceListResponse.getServiceList() != null && serviceListResponse.getServiceList().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ConsultationHomeBinding _binding = binding;
            ConsultationHomeBinding consultationHomeBinding = null;
            if (_binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding = null;
            }
            _binding.offersRecycler.setLayoutManager(linearLayoutManager);
            BannerAdapter bannerAdapter = new BannerAdapter(this, serviceListResponse.getServiceList(), false);
            ConsultationHomeBinding _binding2 = binding;
            if (_binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding2 = null;
            }
            _binding2.offersRecycler.setAdapter(bannerAdapter);
            ConsultationHomeBinding _binding3 = binding;
            if (_binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                consultationHomeBinding = _binding3;
            }
            consultationHomeBinding.offersRecycler.scheduleNextScroll();
        }
    }

    @Override
    public void showContent() {
        // Reveals the content, redraws the family avatar from preferences, and then binds the view
        // model so layout expressions read its current state.
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        _binding.contentLayout.setVisibility(View.VISIBLE);
        loadFamilyIcon();
        ConsultationHomeBinding _binding2 = binding;
        if (_binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding2 = null;
        }
        _binding2.setViewModel(mViewModel);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        ConsultationHomeBinding _binding = binding;
        ConsultationHomeBinding _binding2 = null;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        // The overlay and the content are always in opposite states: visible=true shows
        // loadingOverlay and sets contentView to GONE, and false does the reverse.
        _binding.loadingOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        ConsultationHomeBinding _binding3 = binding;
        if (_binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            _binding2 = _binding3;
        }
        _binding2.contentView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The sections are crossed over: specialities fill featuredSection and featuredRecycler
     * through SpecialityAdapter, while doctors fill specialitySection and specialityRecycler
     * through FeaturedAdapter, the recycler that onDestroy clears. The two blocks are checked
     * separately, so either grid can appear without the other.
     */
    @Override
    public void showHomeConfigSections(HomeSectionResponse homeSectionResponse) {
        // Specialities grid, shown only for a successful response with a non-empty list
        if (homeSectionResponse != null && homeSectionResponse.getServiceStatus() != null && homeSectionResponse.getServiceStatus().getStatus().equals("success") && homeSectionResponse.getResult() != null
                && homeSectionResponse.getResult().getSpecialityContainer() != null && homeSectionResponse.getResult().getSpecialityContainer().getSpecialities() != null
                && !homeSectionResponse.getResult().getSpecialityContainer().getSpecialities().isEmpty()) {
            ConsultationHomeBinding _binding = binding;
            ConsultationHomeBinding _binding2 = null;
            if (_binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding = null;
            }
            _binding.featuredSection.setVisibility(View.VISIBLE);
            ConsultationHomeBinding _binding3 = binding;
            if (_binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding3 = null;
            }
            _binding3.featuredRecycler.setVisibility(View.VISIBLE);
            // Four columns; for example, 10 specialities lay out as rows of 4, 4 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            ConsultationHomeBinding _binding4 = binding;
            if (_binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding4 = null;
            }
            _binding4.featuredRecycler.setLayoutManager(gridLayoutManager);
            ConsultationHomeBinding _binding5 = binding;
            if (_binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding5 = null;
            }
            // With nested scrolling off, the grid moves with the page instead of scrolling by
            // itself.
            _binding5.featuredRecycler.setNestedScrollingEnabled(false);
            HomeSectionData homeSectionData = homeSectionResponse.getResult();
            SpecialityContainer specialityContainer;
            List<SpecialityItem> list;
            // If the result, container or list were null at this point, the adapter would get an
            // empty list and an empty title instead; the outer condition already requires a
            // non-empty list.
            if (homeSectionData == null || (specialityContainer = homeSectionData.getSpecialityContainer()) == null || (list = specialityContainer.getSpecialities()) == null) {
                list = new ArrayList<>();
            }
            HomeSectionData homeSectionData2 = homeSectionResponse.getResult();
            SpecialityContainer specialityContainer2;
            String title;
            if (homeSectionData2 == null || (specialityContainer2 = homeSectionData2.getSpecialityContainer()) == null || (title = specialityContainer2.getTitle()) == null) {
                title = "";
            }
            SpecialityAdapter specialityAdapter = new SpecialityAdapter(this, list, true, title);
            ConsultationHomeBinding _binding6 = binding;
            if (_binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                _binding2 = _binding6;
            }
            _binding2.featuredRecycler.setAdapter(specialityAdapter);
        }
        // Doctors grid, shown only for a successful response with a non-empty list
        if (homeSectionResponse != null && homeSectionResponse.getServiceStatus() != null && homeSectionResponse.getServiceStatus().getStatus().equals("success") && homeSectionResponse.getResult() != null
                && homeSectionResponse.getResult().getDoctorContainer() != null && homeSectionResponse.getResult().getDoctorContainer().getDoctors() != null
                && !homeSectionResponse.getResult().getDoctorContainer().getDoctors().isEmpty()) {
            ConsultationHomeBinding _binding7 = binding;
            ConsultationHomeBinding _binding8 = null;
            if (_binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding7 = null;
            }
            _binding7.specialitySection.setVisibility(View.VISIBLE);
            ConsultationHomeBinding _binding9 = binding;
            if (_binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding9 = null;
            }
            _binding9.specialityRecycler.setVisibility(View.VISIBLE);
            // Doctors use the same four-column layout and fallbacks as the speciality grid above.
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
            ConsultationHomeBinding _binding10 = binding;
            if (_binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding10 = null;
            }
            _binding10.specialityRecycler.setLayoutManager(gridLayoutManager2);
            ConsultationHomeBinding _binding11 = binding;
            if (_binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding11 = null;
            }
            _binding11.specialityRecycler.setNestedScrollingEnabled(false);
            HomeSectionData homeSectionData3 = homeSectionResponse.getResult();
            DoctorContainer doctorContainer;
            List<DoctorItem> doctors;
            if (homeSectionData3 == null || (doctorContainer = homeSectionData3.getDoctorContainer()) == null || (doctors = doctorContainer.getDoctors()) == null) {
                doctors = new ArrayList<>();
            }
            HomeSectionData homeSectionData4 = homeSectionResponse.getResult();
            DoctorContainer doctorContainer2;
            String title;
            if (homeSectionData4 == null || (doctorContainer2 = homeSectionData4.getDoctorContainer()) == null || (title = doctorContainer2.getTitle()) == null) {
                title = "";
            }
            FeaturedAdapter featuredAdapter = new FeaturedAdapter(this, doctors, true, title);
            ConsultationHomeBinding _binding12 = binding;
            if (_binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                _binding8 = _binding12;
            }
            _binding8.specialityRecycler.setAdapter(featuredAdapter);
        }
    }

    @Override
    public void showConsultationHistory(List<ConsultationHistory> list, HistoryResponse historyResponse) {
        Intrinsics.checkNotNullParameter(historyResponse, "historyResponse");
        // A null or empty list changes nothing, so a history section that is already shown keeps
        // its earlier content.
        if (list != null && true ^ list.isEmpty()) {
            // A null total counts as 0. Example: a total of 5 shows the view-all link and its
            // divider and sets isFromViewAllPrevious to true; a total of 3 or null hides both and
            // sets it to false.
            int intValue = historyResponse.getTotalCount() != null ? historyResponse.getTotalCount().intValue() : 0;
            ConsultationHomeBinding _binding = null;
            if (intValue > 3) {
                isFromViewAllPrevious = true;
                ConsultationHomeBinding _binding2 = binding;
                if (_binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    _binding2 = null;
                }
                _binding2.viewAllHistory.setVisibility(View.VISIBLE);
                ConsultationHomeBinding _binding3 = binding;
                if (_binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    _binding3 = null;
                }
                _binding3.viewAllHistoryDivider.setVisibility(View.VISIBLE);
            } else {
                isFromViewAllPrevious = false;
                ConsultationHomeBinding _binding4 = binding;
                if (_binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    _binding4 = null;
                }
                _binding4.viewAllHistory.setVisibility(View.GONE);
                ConsultationHomeBinding _binding5 = binding;
                if (_binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    _binding5 = null;
                }
                _binding5.viewAllHistoryDivider.setVisibility(View.GONE);
            }
            ConsultationHomeBinding _binding6 = binding;
            if (_binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding6 = null;
            }
            _binding6.historySection.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Vertical list; the adapter is replaced on each call, not updated in place.
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ConsultationHomeBinding _binding7 = binding;
            if (_binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                _binding7 = null;
            }
            _binding7.historyRecycler.setLayoutManager(linearLayoutManager);
            // The adapter gets the flag computed above and this activity as its Listener for row
            // callbacks.
            HistoryAdapter historyAdapter = new HistoryAdapter(this, list, isFromViewAllPrevious, true, this);
            ConsultationHomeBinding _binding8 = binding;
            if (_binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                _binding = _binding8;
            }
            _binding.historyRecycler.setAdapter(historyAdapter);
        }
    }

    @Override
    public void hideHistorySection() {
        ConsultationHomeBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        _binding.historySection.setVisibility(View.GONE);
    }

    @Override
    public void showSpecialityDialog(AllSpecialityResponse allSpecialityResponse) {
        Intrinsics.checkNotNullParameter(allSpecialityResponse, "allSpecialityResponse");
        // Only builds the bottom sheet from the response; onViewAllSpecialities shows it later. A
        // newer response replaces the stored sheet.
        specialityBottomSheetDialog = new SpecialityBottomSheetDialog(allSpecialityResponse, this);
    }

    @Override
    public void onViewAllSpecialities() {
        // If no response has arrived yet, only the analytics event is logged. The sheet is added
        // only when it is neither added nor visible, so repeated taps cannot add it twice.
        if (specialityBottomSheetDialog != null) {
            SpecialityBottomSheetDialog specialityBottomSheetDialog2 = null;
            if (specialityBottomSheetDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("specialityBottomSheetDialog");
                specialityBottomSheetDialog = null;
            }
            if (!specialityBottomSheetDialog.isAdded()) {
                SpecialityBottomSheetDialog specialityBottomSheetDialog3 = this.specialityBottomSheetDialog;
                if (specialityBottomSheetDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("specialityBottomSheetDialog");
                    specialityBottomSheetDialog3 = null;
                }
                if (!specialityBottomSheetDialog3.isVisible()) {
                    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                    SpecialityBottomSheetDialog specialityBottomSheetDialog4 = this.specialityBottomSheetDialog;
                    if (specialityBottomSheetDialog4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("specialityBottomSheetDialog");
                    } else {
                        specialityBottomSheetDialog2 = specialityBottomSheetDialog4;
                    }
                    beginTransaction.add(specialityBottomSheetDialog2, SpecialityBottomSheetDialog.Companion.getTag()).commitAllowingStateLoss();
                }
            }
        }
        getFireBaseAnalyticsHelper().logEvent("Consultation Home", "consulthome_topspec_viewall_clk");
    }

    @Override
    public void onSpecialitySelected(int doctorId, ArrayList<String> speciality) {
        Intrinsics.checkNotNullParameter(speciality, "speciality");
        Intent intent = new Intent();
        // The chosen speciality names travel as a string list under SELECTED_SPECIALITY to the
        // choose-doctor route.
        intent.putExtra("SELECTED_SPECIALITY", speciality);
        AppRouter.navigate(getActivityContext().getString(R.string.route_online_choose_your_doctor_activity), intent, getActivityContext());
    }

    private final FNFMember getFamilyMember() {
        // Reads the member JSON from preferences on each call. An empty stored value is passed on
        // as an empty string, for which Gson returns null, so callers get null when no member is
        // saved.
        return (FNFMember) new Gson().fromJson(!TextUtils.isEmpty(AppPreferences.getInstance(this).getFnfMemberJson()) ? AppPreferences.getInstance(this).getFnfMemberJson() : "", FNFMember.class);
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) this.webEngageHelper$delegate.getValue();
    }

    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) this.fireBaseAnalyticsHelper$delegate.getValue();
    }

    /**
     * Stores the home config in the view model and then rebinds the view model so data-bound views
     * read the new value.
     */
    private final class ConfigObserver implements Observer<HomeSectionResponse> {
        @Override
        public void onChanged(HomeSectionResponse config) {
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setConfig(config);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
        }
    }

    /**
     * Marks the doctor list as shown only for a successful response that has a result. Every
     * value, including null or a failed response, is still handed to the view model, and the
     * layout is not rebound.
     */
    private final class DoctorListObserver implements Observer<DoctorListResponse> {
        @Override
        public void onChanged(DoctorListResponse doctorList) {
            if (doctorList != null && doctorList.getServiceStatus() != null && doctorList.getServiceStatus().getStatus() != null && doctorList.getServiceStatus().getStatus().equals("success") && doctorList.getResult() != null) {
                setDoctorListShown(Boolean.TRUE);
            }
            ConsultationViewModel viewModel = mViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setDoctorList(doctorList);
        }
    }

    /**
     * Uses the same store-then-rebind steps as ConfigObserver, for history responses.
     */
    private final class HistoryResponseObserver implements Observer<HistoryResponse> {
        @Override
        public void onChanged(HistoryResponse historyResponse) {
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setHistory(historyResponse);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
        }
    }

    /**
     * Uses the same store-then-rebind steps as ConfigObserver, for offers.
     */
    private final class OffersObserver implements Observer<OffersResponse> {
        @Override
        public void onChanged(OffersResponse offersResponse) {
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setOffers(offersResponse);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
        }
    }

    /**
     * After the store-then-rebind steps, it also caches the response in preferences through
     * setHomeConfigJson.
     */
    private final class ConsultationHistoryObserver implements Observer<HomeSectionResponse> {
        @Override
        public void onChanged(HomeSectionResponse homeSectionResponse) {
            Object cachedValue;
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setConsultationHistory(homeSectionResponse);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
            // Cache the latest response as JSON in preferences
            AppPreferences instance = AppPreferences.getInstance(getActivityContext());
            Gson gson = new Gson();
            // A null response is serialized as an empty string rather than as JSON null, so Gson
            // writes a quoted empty string to preferences.
            if (homeSectionResponse == null) {
                cachedValue = "";
            } else {
                cachedValue = homeSectionResponse;
            }
            instance.setHomeConfigJson(gson.toJson(cachedValue));
        }
    }

    /**
     * Uses the same store-then-rebind steps for the all-specialities response;
     * showSpecialityDialog builds the sheet from this data.
     */
    private final class AllSpecialityObserver implements Observer<AllSpecialityResponse> {
        @Override
        public void onChanged(AllSpecialityResponse allSpecialityResponse) {
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setAllSpecialities(allSpecialityResponse);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
        }
    }

    /**
     * Uses the same store-then-rebind steps for the template model.
     */
    private final class TemplateModelObserver implements Observer<MStarBasicResponseTemplateModel> {
        @Override
        public void onChanged(MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel) {
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setTemplate(mStarBasicResponseTemplateModel);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
        }
    }

    /**
     * Forwards banner data to setBanners and does not rebind the layout.
     */
    private final class ServiceStatusObserver implements Observer<BannerResponse> {
        ServiceStatusObserver() {
        }

        @Override
        public void onChanged(BannerResponse bannerResponse) {
            ConsultationViewModel viewModel = mViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setBanners(bannerResponse);
        }
    }

    /**
     * Uses the same store-then-rebind steps for the service list that feeds the offers carousel.
     */
    private final class ConsultationListObserver implements Observer<ServiceListResponse> {
        @Override
        public void onChanged(ServiceListResponse serviceListResponse) {
            ConsultationViewModel viewModel = mViewModel;
            ConsultationViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.setConsultationList(serviceListResponse);
            ConsultationHomeBinding currentBinding = access$getBinding$p(ConsultationHomePageActivity.this);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            ConsultationViewModel viewModel2 = mViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                boundViewModel = viewModel2;
            }
            currentBinding.setViewModel(boundViewModel);
        }
    }

    /**
     * Static accessor that the inner observers use to read binding; it returns null until onCreate
     * assigns it.
     */
    public static final ConsultationHomeBinding access$getBinding$p(ConsultationHomePageActivity consultationHomePageActivity) {
        return consultationHomePageActivity.binding;
    }

    /**
     * Static accessor for mViewModel; it returns null until setupViewModel runs.
     */
    public static final ConsultationViewModel access$getMViewModel$p(ConsultationHomePageActivity consultationHomePageActivity) {
        return consultationHomePageActivity.mViewModel;
    }
}
