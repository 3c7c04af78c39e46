/*
 * Shows a single prescription. onCreate reads the prescription id and origin from the intent,
 * builds the data binding and view model, and observes the view model's prescription LiveData.
 * Each non-null response is stored in medicineInfoResponse and rendered into cards, and each card
 * is made visible only when its data is present. Share downloads the prescription file through
 * CommonUtils, and checkTheFlow then either submits the file or opens the attach screen. Checkout
 * hands the response's checkout reference to the view model. On each resume the cart LiveData is
 * observed again, so cart changes flow into the view model.
 */
package com.obretia.valvirix.consultation.view;

import adapter.MedicineAdapter;
import base.BaseActivity2;
import base.FontUtils;
import model.CartState;
import databinding.PrescriptionBinding;
import cart.CartHelper;
import com.obretia.valvirix.base.model.DocData;
import models.PatientInfo;
import response.MedicineInfoResponse.PrescriptionDetails;
import router.AppRouter;
import com.caldebex.valvirix.R;
import kotlin.text.StringsKt;
import response.MedicineInfoResponse;
import response.MedicineItem;
import commonutil.CommonUtils;
import image.ImageLoader;
import common.ViewUtils;
import viewmodel.ViewPrescriptionViewModel2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionActivityV2 extends BaseActivity2<ViewPrescriptionViewModel2> implements ViewPrescriptionViewModel2.PrescriptionNavigator {

    /**
     * Assigned in onCreate before initViewModel, which hands it to the view model; every render
     * step assumes it is already set.
     */
    private PrescriptionBinding binding;
    private ViewPrescriptionViewModel2 viewPrescriptionViewModel;
    /**
     * Stays empty unless the intent carries INTENT_FROM, and a null extra is also turned into an
     * empty string.
     */
    private String intentFrom = "";
    /**
     * Stays null when the intent has no PRESCRIPTION_ID extra; a present but null extra becomes an
     * empty string instead.
     */
    private String prescriptionId;
    /**
     * Latest non-null response from the prescription LiveData. It is null until the first response
     * arrives, and the share, checkout and checkTheFlow paths each check for that.
     */
    private MedicineInfoResponse medicineInfoResponse;

    private void readPrescriptionExtras() {
        // Returns before reading INTENT_FROM when there is no prescription id, so an origin on its
        // own is ignored.
        if (getIntent() == null || !getIntent().hasExtra("PRESCRIPTION_ID")) {
            return;
        }

        prescriptionId = getIntent().getStringExtra("PRESCRIPTION_ID");
        prescriptionId = prescriptionId == null ? "" : prescriptionId;

        if (getIntent().hasExtra("INTENT_FROM")) {
            intentFrom = getIntent().getStringExtra("INTENT_FROM");
            intentFrom = intentFrom == null ? "" : intentFrom;
        }
    }

    /**
     * The Koin lookup happens on the first getCommonUtils call, which is the share button's
     * download.
     */
    private final Lazy commonUtilsDelegate = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        new CommonUtilsProvider(this, null, null)
    );

    private CommonUtils getCommonUtils() {
        return (CommonUtils) commonUtilsDelegate.getValue();
    }

    /**
     * Default lazy mode, so the visit type is read only once, on first access. The first access
     * comes from renderPrescription, after PrescriptionObserver has stored the response. A later
     * response with a different visit type keeps the first adapter.
     */
    private final Lazy medicineAdapterDelegate = LazyKt.lazy(new Function0<MedicineAdapter>() {
        @Override
        public final MedicineAdapter invoke() {
            MedicineInfoResponse response = PrescriptionActivityV2.this.medicineInfoResponse;
            PrescriptionDetails details;
            Integer visitType;

            // Falls back to 0 when the response, its details or its visit type is null; a visit
            // type of 1 gives MedicineAdapter(1).
            int type = 0;

            if (response != null && (details = response.getDetails()) != null && (visitType = details.getVisitType()) != null) {
                type = visitType;
            }

            return new MedicineAdapter(type);
        }
    });

    private MedicineAdapter getMedicineAdapter() {
        return (MedicineAdapter) medicineAdapterDelegate.getValue();
    }

    /**
     * Resolved through Koin on first use, which is observeCart during the first onResume.
     */
    private final Lazy medicineCartHelperDelegate = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        new MedicineCartHelperProvider(this, null, null)
    );

    private CartHelper getMedicineCartHelper() {
        return (CartHelper) medicineCartHelperDelegate.getValue();
    }

    private void setupToolbar() {
        binding.collapsingToolbar.setTitle(getString(R.string.text_prescription));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.toolbar.setOverflowIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_more_horizontal
            )
        );
    }

    public final void observeCart() {
        // removeObservers drops every cart observer owned by this activity before a new one is
        // added, so repeated onResume calls leave one observer instead of stacking them.
        getMedicineCartHelper().getCartLiveData().removeObservers(this);
        getMedicineCartHelper().getCartLiveData().observe(this, new ObserverFunctionAdapter(new Function1() {
            public Object invoke(Object object) {
                onCartItemChanged((CartState) object);
                return Unit.INSTANCE;
            }

            public final void onCartItemChanged(CartState cartState) {
                // Null cart states are skipped; each non-null state is pushed into the view model
                // through the static accessor.
                if (cartState != null) {
                    getViewPrescriptionViewModel(PrescriptionActivityV2.this).updateCart(cartState);
                }
            }
        }));
    }

    /**
     * Routes by exact consultation type, "Online" or "InClinic"; any other value, including null,
     * opens nothing.
     */
    private void openDoctorProfile(String consultation, String doctorId) {
        Intent intent = new Intent();
        if (Intrinsics.areEqual(consultation, "Online")) {
            // The online route gets the id parsed as a Long, so "42" becomes 42L and a non-numeric
            // id throws NumberFormatException; a null id becomes an empty String, so the extra's
            // type differs between the two cases.
            intent.putExtra("INTENT_KEY_FROM_DOCTOR_ID", doctorId != null
                ? (Serializable) Long.valueOf(Long.parseLong(doctorId))
                : "");
            AppRouter.navigate(getString(R.string.route_online_doctor_profile_activity), intent, this);
        } else if (Intrinsics.areEqual(consultation, "InClinic")) {
            // The in-clinic route gets the id string unchanged, with null replaced by an empty
            // string.
            intent.putExtra("INTENT_KEY_FROM_DOCTOR_ID", doctorId != null
                ? doctorId
                : "");
            AppRouter.navigate(getString(R.string.route_inClinic_doctor_profile_activity), intent, this);
        }
    }

    @SuppressLint("SetTextI18n")
    private void renderPrescription(MedicineInfoResponse infoResponse) {
        // Hides the empty-state view that PrescriptionObserver shows for a null response.
        binding.noDataView.setVisibility(View.GONE);

        PatientInfo patientInfo = infoResponse.getPatientInfo();
        if (patientInfo != null) {
            ViewUtils.setVisible(binding.cvHeader, true);
            ImageLoader.loadImage(
                this,
                patientInfo.getImage(),  // imageUrl
                binding.ivPatient,
                Intrinsics.areEqual(patientInfo.getGender(), "Male")
                    ? R.drawable.ic_man_icon
                    : (Intrinsics.areEqual(patientInfo.getGender(), "Female")
                        ? R.drawable.ic_woman_icon
                        : R.drawable.ic_unspec_nodata_icon), // defaultImage
                true
            );
            binding.tvPatientName.setText(patientInfo.getName());
            // Produces "gender | summary". For example, "Male" and "32 yrs" give "Male | 32 yrs".
            // With no gender the separator is dropped, and with no summary the text ends in " | ".
            binding.tvPatientDetails.setText((patientInfo.getGender() != null ? patientInfo.getGender() : "")
                + (patientInfo.getGender() != null ? " | " : "")
                + (infoResponse.getPatientSummary() != null && infoResponse.getPatientSummary().getText() != null ? infoResponse.getPatientSummary().getText() : ""));
        }

        DocData doctorInfo = infoResponse.getDoctorInfo();
        if (doctorInfo != null) {
            ViewUtils.setVisible(binding.cvDoctor, true);
            ImageLoader.loadImage(
                this,
                doctorInfo.getImage(), // imageUrl
                binding.ivDoctor,            // imageView
                R.drawable.ic_medi_bot_logo, // defaultImage
                true
            );
            binding.tvDoctorName.setText(doctorInfo.getName());
            binding.tvDoctorQualification.setText(doctorInfo.getQualification());
            binding.tvConsultationDate.setText(infoResponse.getConsultationDate());
        }

        // Set whether or not doctorInfo is present; the click uses the response's consultation
        // type and doctor id, not doctorInfo.
        binding.cvDoctor.setOnClickListener(view -> onDoctorProfileClicked(this, infoResponse, view));

        CharSequence diagnosis = infoResponse.getDiagnosis();
        // Diagnosis is comma separated: "Fever,Cough" splits into two entries, which are passed to
        // toBulletText with 8 and the result is trimmed.
        if (null != diagnosis && diagnosis.length() > 0) {
            ViewUtils.setVisible(binding.cvDiagnosis, true);
            binding.tvDiagnosis.setText(
                StringsKt.trim(
                    ViewUtils.toBulletText(
                        StringsKt.split(diagnosis, new String[]{","}, false, 0),
                        8
                    )
                )
            );
        }

        ArrayList<MedicineItem> medicineItems = infoResponse.getMedicines();
        if (medicineItems != null && !medicineItems.isEmpty()) {
            ViewUtils.setVisible(binding.cvMedicine, true);

            // The layout manager and adapter are set again on each render, but the same lazily
            // built adapter is reused and only receives the new items.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.rvMedicine.setLayoutManager(manager);
            binding.rvMedicine.setAdapter(getMedicineAdapter());

            getMedicineAdapter().setItems(medicineItems);
        }

        PrescriptionDetails prescriptionDetails = infoResponse.getDetails();
        if (prescriptionDetails != null) {
            List<String> tests;

            // Tests are already a list, so they go to toBulletText without splitting.
            if ((tests = prescriptionDetails.getTests()) != null && !tests.isEmpty()) {
                ViewUtils.setVisible(binding.cvTests, true);

                binding.tvTests.setText(
                    StringsKt.trim(
                        ViewUtils.toBulletText(tests, 8)
                    )
                );
            }

            CharSequence nextVisit;
            // Shown as is when it is non-empty, with no splitting or trimming.
            if ((nextVisit = prescriptionDetails.getNextVisit()) != null && nextVisit.length() > 0) {
                ViewUtils.setVisible(binding.cvNextVisit, true);

                binding.tvNextVisit.setText(nextVisit);
            }

            // Visit type 1 takes complaints from the details; any other visit type, or null, takes
            // them from the top-level response. Both are split on newlines.
            if (prescriptionDetails.getVisitType() == null || prescriptionDetails.getVisitType() != 1) {
                CharSequence observation;
                if ((observation = infoResponse.getComplaints()) != null && observation.length() > 0) {
                    ViewUtils.setVisible(binding.cvComplaints, true);

                    binding.tvComplaints.setText(
                        StringsKt.trim(
                            ViewUtils.toLineText(StringsKt.split(observation, new String[]{"\n"}, false, 0))
                        )
                    );
                }
            } else {
                CharSequence observation;

                // For visit type 1, each line is prefixed with "-" in the sub-text colour instead
                // of going through toLineText.
                if ((observation = prescriptionDetails.getComplaints()) != null && observation.length() > 0) {
                    ViewUtils.setVisible(binding.cvComplaints, true);

                    binding.tvComplaints.setText(
                        StringsKt.trim(
                            ViewUtils.toPrefixedText(
                                StringsKt.split(observation, new String[]{"\n"}, false, 0),
                                "-",
                                ContextCompat.getColor(this, R.color.colour_sub_text_black)
                            )
                        )
                    );
                }
            }

            // Uses the same visit-type split as complaints: top-level advices are a
            // newline-separated string, while the details' advices are already a list.
            if (prescriptionDetails.getVisitType() == null || prescriptionDetails.getVisitType() != 1) {
                CharSequence advices;

                if ((advices = infoResponse.getAdvices()) != null && advices.length() > 0) {
                    ViewUtils.setVisible(binding.cvAdvices, true);

                    binding.tvAdvices.setText(
                        StringsKt.trim(
                            ViewUtils.toBulletText(
                                StringsKt.split(advices, new String[]{"\n"}, false, 0),
                                8
                            )
                        )
                    );
                }
            } else {
                List<String> list;

                if ((list = prescriptionDetails.getAdvices()) != null && !list.isEmpty()) {
                    ViewUtils.setVisible(binding.cvAdvices, true);

                    binding.tvAdvices.setText(
                        StringsKt.trim(
                            ViewUtils.toBulletText(list, 8)
                        )
                    );
                }
            }
        }

        // The label comes from the view model. Listeners are reattached on every render and read
        // medicineInfoResponse when clicked, not the response passed in here.
        binding.btnShare.setText(viewPrescriptionViewModel.getActionLabel());
        binding.btnShare.setOnClickListener(view -> onShareClicked(this, view));
        binding.btnCheckout.setOnClickListener(view -> onCheckoutClicked(this, view));
    }

    private static final void onShareClicked(PrescriptionActivityV2 $this, View view) {
        $this.checkLogin($this.getContext());

        // Nothing is downloaded until a response has been stored.
        if ($this.medicineInfoResponse != null) {
            String prescriptionUrl = $this.medicineInfoResponse != null
                ? $this.medicineInfoResponse.getPrescriptionUrl()
                : null;
            // A null prescription URL is sent as an empty string, and the downloaded file path
            // returns through CheckTheFlowReference into checkTheFlow.
            $this.getCommonUtils().downloadFile(
                prescriptionUrl != null ? prescriptionUrl : "",
                new CheckTheFlowReference($this)
            );
        }
    }

    private static final void onCheckoutClicked(PrescriptionActivityV2 $this, View view) {
        // Sends a null checkout reference when no response has arrived yet.
        $this.viewPrescriptionViewModel.onCheckout($this.medicineInfoResponse != null
            ? $this.medicineInfoResponse.getCheckoutReference()
            : null);
    }

    private static final void onDoctorProfileClicked(
        PrescriptionActivityV2 $this,
        MedicineInfoResponse infoResponse,
        View view
    ) {
        $this.openDoctorProfile(infoResponse.getConsultationType(), infoResponse.getDoctorId());
    }

    protected ViewPrescriptionViewModel2 initViewModel() {
        // Must run after binding and prescriptionId are set, because setup receives both; onCreate
        // keeps that order.
        viewPrescriptionViewModel = new ViewModelProvider(this).get(ViewPrescriptionViewModel2.class);
        viewPrescriptionViewModel.setup(this, intentFrom, binding, this, prescriptionId);

        // Observed with this activity as the lifecycle owner, so responses are delivered to
        // PrescriptionObserver only while the activity is active.
        viewPrescriptionViewModel.getPrescriptionLiveData().observe(
            this,
            new PrescriptionObserver()
        );

        return viewPrescriptionViewModel;
    }

    /**
     * Called with the downloaded file. The file is stored in the view model before branching.
     * Depending on whether the response type equals "M1", it either submits directly or
     * opens the attach screen with the file.
     */
    private void checkTheFlow(String file) {
        hideLoader();
        viewPrescriptionViewModel.setSelectedFile(file);

        // The match is case-sensitive because ignoreCase is false: "M1" submits directly, while
        // "m1" or a null type opens the attach screen.
        if (StringsKt.equals(medicineInfoResponse != null ? medicineInfoResponse.getType() : null, "M1", false)) {
            viewPrescriptionViewModel.submitPrescription();
        } else {
            openAttachPrescription(file);
        }
    }

    /**
     * These static bridges let CheckTheFlowReference, the click lambdas and the cart observer
     * reach this activity's private members.
     */
    public static final void invokeCheckTheFlow(PrescriptionActivityV2 activity, String file) {
        activity.checkTheFlow(file);
    }

    public static final MedicineInfoResponse getMedicineInfoResponse(PrescriptionActivityV2 activity) {
        return activity.medicineInfoResponse;
    }

    public static final PrescriptionBinding getBinding(PrescriptionActivityV2 activity) {
        return activity.binding;
    }

    public static final ViewPrescriptionViewModel2 getViewPrescriptionViewModel(PrescriptionActivityV2 activity) {
        return activity.viewPrescriptionViewModel;
    }

    public static final void setMedicineInfoResponse(
        PrescriptionActivityV2 activity,
        MedicineInfoResponse response
    ) {
        activity.medicineInfoResponse = response;
    }

    public static final void invokeRenderPrescription(
        PrescriptionActivityV2 activity,
        MedicineInfoResponse response
    ) {
        activity.renderPrescription(response);
    }

    @Override
    public void openAttachPrescription(String file) {
        Intent intent = new Intent();
        // The downloaded file path travels as the PRESCRIPTION_URI extra to the
        // attach-prescription route.
        intent.putExtra("PRESCRIPTION_URI", file);
        AppRouter.navigate(
            getContext().getResources().getString(R.string.route_m2_attach_prescription),
            intent,
            getContext()
        );
    }

    @Override
    public void dismissLoader() {
        hideLoader();
    }

    @Override
    public void onLoginRequired() {
        checkLogin(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_view_prescription_v2
        );

        // Extras must be read before initViewModel so that setup receives the id and origin.
        readPrescriptionExtras();

        setSupportActionBar(binding.toolbar);
        setupToolbar();

        // initViewModel creates the view model, sets it up and observes it. Its return value
        // becomes the binding variable, and registerViewModel gets the same instance through the
        // field.
        binding.setViewModel(initViewModel());

        registerViewModel(viewPrescriptionViewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_consultation, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity and help opens the need-help route. The superclass result is
        // returned in every case.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.help) {
            AppRouter.navigate(getResources().getString(R.string.route_need_help_activity), this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // observeCart below first clears this activity's earlier cart observers, so each resume
        // leaves one active observer.
        super.onResume();
        // subscribe to cart changes
        observeCart();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private final class PrescriptionObserver implements Observer<MedicineInfoResponse> {

        public PrescriptionObserver() {}

        @Override
        public void onChanged(MedicineInfoResponse prescriptionInfoResponse) {
            // A null value shows the empty-state view and leaves the previous medicineInfoResponse
            // and cards unchanged.
            if (prescriptionInfoResponse != null) {
                // Stored before rendering because the medicine adapter's lazy initializer reads
                // the visit type from this field.
                medicineInfoResponse = prescriptionInfoResponse;
                renderPrescription(prescriptionInfoResponse);
            } else {
                binding.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
