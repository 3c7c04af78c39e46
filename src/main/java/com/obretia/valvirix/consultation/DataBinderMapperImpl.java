/*
 * Turns this module's layout resource ids into data binding objects. getDataBinder converts a
 * layout id into a local number from 1 to 109 through a sparse table, checks that the root view's
 * tag equals the one string expected for that layout, and then builds the matching binding class.
 * getLayoutId goes the other way: it looks up a root tag string in a hash map and returns its
 * layout id. collectDependencies names three further mappers, one from the androidx base adapters
 * library and two from other packages. Both static tables are filled once when the class loads and
 * are only read after that. For a layout to bind, the id table, the LAYOUT_ constants, the switch
 * cases and the tag table must all agree.
 */
package com.obretia.valvirix.consultation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.LayoutIds;

import databinding.ActivityChatV2BindingImpl;
import databinding.ActivityConsultationHomeBindingImpl;
import databinding.ActivityConsultationSearchBindingImpl;
import databinding.ActivityCovidScannerBindingImpl;
import databinding.ActivityHistoryDetailBindingImpl;
import databinding.ActivityInclinicBookAppointmentBindingImpl;
import databinding.ActivityInclinicBookingConfirmationPageBindingImpl;
import databinding.ActivityInclinicConsultationHomeBindingImpl;
import databinding.ActivityInclinicDoctorListBindingImpl;
import databinding.ActivityInclinicDoctorProfileBindingImpl;
import databinding.ActivityInclinicSlotBookingBindingImpl;
import databinding.ActivityOnlineChooseYourDoctorBindingImpl;
import databinding.ActivityOnlineConsultationHomeBindingImpl;
import databinding.ActivityOnlineDoctorProfileBindingImpl;
import databinding.ActivitySymptomResultBindingImpl;
import databinding.ActivityVideoBindingImpl;
import databinding.ActivityViewPrescriptionBindingImpl;
import databinding.ActivityViewPrescriptionV2BindingImpl;
import databinding.AdapterCovidFaqItemBindingImpl;
import databinding.AdapterPaymentPackageItemBindingImpl;
import databinding.AdapterPremiumDoctorItemBindingImpl;
import databinding.AdapterPremiumSingleItemBindingImpl;
import databinding.AttachmentBindingImpl;
import databinding.CancelAppoinmentBindingImpl;
import databinding.ConsultFollowupBottomSheetBindingImpl;
import databinding.ConsultationBannerShimmerBindingImpl;
import databinding.ConsultationBenefitsShimmerBindingImpl;
import databinding.ConsultationFollowupBindingImpl;
import databinding.ConsultationHistoryShimmerBindingImpl;
import databinding.ConsultationHospitalShimmerBindingImpl;
import databinding.ConsultationPremiumShimmerBindingImpl;
import databinding.ConsultationSelectViewBindingImpl;
import databinding.ConsultationSpecialityShimmerBindingImpl;
import databinding.ConsultionBannerAdatperItemBindingImpl;
import databinding.CouponListItemBindingImpl;
import databinding.CovidOptionAdapterItemBindingImpl;
import databinding.DialogCaseTransferBindingImpl;
import databinding.DialogCouponListBindingImpl;
import databinding.DialogInclinicBookAppointmentBindingImpl;
import databinding.DialogInclinicPincodeSelectionPopupBindingImpl;
import databinding.DialogInclinicSpecialityBindingImpl;
import databinding.DialogProblemCategoryBindingImpl;
import databinding.DialogSpecialityBindingImpl;
import databinding.DialogSpecializationBindingImpl;
import databinding.DoctorDegreeItemBindingImpl;
import databinding.DoctorInfoBindingImpl;
import databinding.DoctorListItemBindingImpl;
import databinding.DoctorOnlineAppoinmentActivityBindingImpl;
import databinding.EhrAddFamilyAdapterItemBindingImpl;
import databinding.EhrFamilyFragmentBindingImpl;
import databinding.FollowUpInChatBindingImpl;
import databinding.InflateBenefitProvidedBindingImpl;
import databinding.InflateDoctorCountBindingImpl;
import databinding.InflateFilterHeaderBindingImpl;
import databinding.InflateFilterOptionsBindingImpl;
import databinding.InflateOrderMedicineBindingImpl;
import databinding.InflatePaymentPackageBindingImpl;
import databinding.InflateRatingViewBindingImpl;
import databinding.InflatorConsultFilterBindingImpl;
import databinding.InflatorCovidAgeBindingImpl;
import databinding.InflatorCovidHeaderBindingImpl;
import databinding.InflatorCovidOptionBindingImpl;
import databinding.InflatorCovidResponseBindingImpl;
import databinding.InflatorDoctorListBindingImpl;
import databinding.InflatorDoctorProfileBindingImpl;
import databinding.InflatorEhrRowBindingImpl;
import databinding.InflatorHospitalSpecialityViewBindingImpl;
import databinding.InflatorHospitalViewBindingImpl;
import databinding.InflatorLeftChatItemBindingImpl;
import databinding.InflatorNotificationBindingImpl;
import databinding.InflatorPersonalDetailsBindingImpl;
import databinding.InflatorPremiumNotificationBindingImpl;
import databinding.InflatorRightChatItemBindingImpl;
import databinding.InflatorTypingViewBindingImpl;
import databinding.InflatorUpdatePaymentPlanBindingImpl;
import databinding.InflatorVideoViewBindingImpl;
import databinding.LayoutEndChatDialogBindingImpl;
import databinding.LayoutHeaderBindingImpl;
import databinding.LayoutSearchHolderBindingImpl;
import databinding.LayoutSearchItemBindingImpl;
import databinding.MedicineItemBindingImpl;
import databinding.MultiChoiceItemBindingImpl;
import databinding.MyConsulationActivityBindingImpl;
import databinding.MyConsultationAdapterBindingImpl;
import databinding.OptionAdapterBindingImpl;
import databinding.PremiumAppliedCouponBindingImpl;
import databinding.PremiumListShimmerItemBindingImpl;
import databinding.PrescriptionItemLayoutBindingImpl;
import databinding.PreviousConsultationBindingImpl;
import databinding.PreviousConsultedDoctorBindingImpl;
import databinding.ProblemCategoryListItemBindingImpl;
import databinding.RowBenfitsBindingImpl;
import databinding.RowDayBookingBindingImpl;
import databinding.RowEducationBindingImpl;
import databinding.RowEhrAddFamilyHorizontalBindingImpl;
import databinding.RowExperienceBindingImpl;
import databinding.RowExpertiseBindingImpl;
import databinding.RowGalleryBindingImpl;
import databinding.RowHospitalBindingImpl;
import databinding.RowHospitalSpecialityBindingImpl;
import databinding.RowInclinicDoctorItemBindingImpl;
import databinding.RowOnlineDoctorBindingImpl;
import databinding.RowPremiumDoctorBindingImpl;
import databinding.RowSpecialtiyBindingImpl;
import databinding.RowTimeSlotsBindingImpl;
import databinding.SpecialityGridItemBindingImpl;
import databinding.SpecialityListItemBindingImpl;
import databinding.SpecialityRowItemBindingImpl;
import databinding.TopspecilalityAdapterItemBindingImpl;

/**
 * Extends the androidx DataBinderMapper so the data binding library can ask it for bindings by
 * layout id and for layout ids by tag. The class has no instance fields, only static tables, so
 * every instance gives the same answers and instances can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers are used only inside this class, as compile-time labels for the switch in
     * getDataBinder. Each one must equal the value stored for the same layout in
     * INTERNAL_LAYOUT_ID_LOOKUP. For example, activity_chat_v2 is stored there as 1, and this
     * constant is also 1.
     */
    private static final int LAYOUT_ACTIVITYCHATV2 = 1;

    /**
     * Every constant must be distinct. Two equal values would become duplicate case labels in
     * getDataBinder, and the compiler rejects those, so a clash shows up at build time rather than
     * at run time.
     */
    private static final int LAYOUT_ACTIVITYCONSULTATIONHOME = 2;

    /**
     * Each name is LAYOUT_ followed by the layout name in upper case with its underscores dropped:
     * activity_consultation_search becomes LAYOUT_ACTIVITYCONSULTATIONSEARCH. A new layout would
     * follow the same pattern.
     */
    private static final int LAYOUT_ACTIVITYCONSULTATIONSEARCH = 3;

    private static final int LAYOUT_ACTIVITYCOVIDSCANNER = 4;

    private static final int LAYOUT_ACTIVITYHISTORYDETAIL = 5;

    private static final int LAYOUT_ACTIVITYINCLINICBOOKAPPOINTMENT = 6;

    private static final int LAYOUT_ACTIVITYINCLINICBOOKINGCONFIRMATIONPAGE = 7;

    private static final int LAYOUT_ACTIVITYINCLINICCONSULTATIONHOME = 8;

    private static final int LAYOUT_ACTIVITYINCLINICDOCTORLIST = 9;

    private static final int LAYOUT_ACTIVITYINCLINICDOCTORPROFILE = 10;

    private static final int LAYOUT_ACTIVITYINCLINICSLOTBOOKING = 11;

    private static final int LAYOUT_ACTIVITYONLINECHOOSEYOURDOCTOR = 12;

    private static final int LAYOUT_ACTIVITYONLINECONSULTATIONHOME = 13;

    private static final int LAYOUT_ACTIVITYONLINEDOCTORPROFILE = 14;

    private static final int LAYOUT_ACTIVITYSYMPTOMRESULT = 15;

    /**
     * Number 16 is the running example in getDataBinder below. The table turns
     * LayoutIds.activity_video into 16, and this constant selects the case that accepts only the
     * tag "layout/activity_video_0".
     */
    private static final int LAYOUT_ACTIVITYVIDEO = 16;

    private static final int LAYOUT_ACTIVITYVIEWPRESCRIPTION = 17;

    private static final int LAYOUT_ACTIVITYVIEWPRESCRIPTIONV2 = 18;

    private static final int LAYOUT_ADAPTERCOVIDFAQITEM = 19;

    private static final int LAYOUT_ADAPTERPAYMENTPACKAGEITEM = 20;

    private static final int LAYOUT_ADAPTERPREMIUMDOCTORITEM = 21;

    private static final int LAYOUT_ADAPTERPREMIUMSINGLEITEM = 22;

    private static final int LAYOUT_ATTACHMENT = 23;

    private static final int LAYOUT_CANCELAPPOINMENT = 24;

    /**
     * The values jump from 24 to 26 here because 25 belongs to LAYOUT_CONSULTFOLLOWUPBOTTOMSHEET,
     * which is declared further down. The lookup table and the switch use only the numeric value,
     * not where a constant sits in this list.
     */
    private static final int LAYOUT_CONSULTATIONBANNERSHIMMER = 26;

    private static final int LAYOUT_CONSULTATIONBENEFITSSHIMMER = 27;

    private static final int LAYOUT_CONSULTATIONFOLLOWUP = 28;

    private static final int LAYOUT_CONSULTATIONHISTORYSHIMMER = 29;

    private static final int LAYOUT_CONSULTATIONHOSPITALSHIMMER = 30;

    private static final int LAYOUT_CONSULTATIONPREMIUMSHIMMER = 31;

    private static final int LAYOUT_CONSULTATIONSELECTVIEW = 32;

    private static final int LAYOUT_CONSULTATIONSPECIALITYSHIMMER = 33;

    /**
     * Declared after 33 but still worth 25, the same number the lookup table stores for
     * consult_followup_bottom_sheet. Moving this declaration changes nothing. Changing its value
     * alone would leave the table's 25 with no case, so getDataBinder would fall out of the switch
     * and return null for this layout.
     */
    private static final int LAYOUT_CONSULTFOLLOWUPBOTTOMSHEET = 25;

    /**
     * The numbering carries on from 33 with 34. Together with the 25 declared just above, the
     * values cover every number from 1 to 109 with no gaps.
     */
    private static final int LAYOUT_CONSULTIONBANNERADATPERITEM = 34;

    private static final int LAYOUT_COUPONLISTITEM = 35;

    private static final int LAYOUT_COVIDOPTIONADAPTERITEM = 36;

    private static final int LAYOUT_DIALOGCASETRANSFER = 37;

    private static final int LAYOUT_DIALOGCOUPONLIST = 38;

    private static final int LAYOUT_DIALOGINCLINICBOOKAPPOINTMENT = 39;

    private static final int LAYOUT_DIALOGINCLINICPINCODESELECTIONPOPUP = 40;

    private static final int LAYOUT_DIALOGINCLINICSPECIALITY = 41;

    private static final int LAYOUT_DIALOGPROBLEMCATEGORY = 42;

    private static final int LAYOUT_DIALOGSPECIALITY = 43;

    private static final int LAYOUT_DIALOGSPECIALIZATION = 44;

    private static final int LAYOUT_DOCTORDEGREEITEM = 45;

    private static final int LAYOUT_DOCTORINFO = 46;

    private static final int LAYOUT_DOCTORLISTITEM = 47;

    private static final int LAYOUT_DOCTORONLINEAPPOINMENTACTIVITY = 48;

    private static final int LAYOUT_EHRADDFAMILYADAPTERITEM = 49;

    private static final int LAYOUT_EHRFAMILYFRAGMENT = 50;

    private static final int LAYOUT_FOLLOWUPINCHAT = 51;

    private static final int LAYOUT_INFLATEBENEFITPROVIDED = 52;

    private static final int LAYOUT_INFLATEDOCTORCOUNT = 53;

    private static final int LAYOUT_INFLATEFILTERHEADER = 54;

    private static final int LAYOUT_INFLATEFILTEROPTIONS = 55;

    private static final int LAYOUT_INFLATEORDERMEDICINE = 56;

    private static final int LAYOUT_INFLATEPAYMENTPACKAGE = 57;

    private static final int LAYOUT_INFLATERATINGVIEW = 58;

    private static final int LAYOUT_INFLATORCONSULTFILTER = 59;

    private static final int LAYOUT_INFLATORCOVIDAGE = 60;

    private static final int LAYOUT_INFLATORCOVIDHEADER = 61;

    private static final int LAYOUT_INFLATORCOVIDOPTION = 62;

    private static final int LAYOUT_INFLATORCOVIDRESPONSE = 63;

    private static final int LAYOUT_INFLATORDOCTORLIST = 64;

    private static final int LAYOUT_INFLATORDOCTORPROFILE = 65;

    private static final int LAYOUT_INFLATOREHRROW = 66;

    private static final int LAYOUT_INFLATORHOSPITALSPECIALITYVIEW = 67;

    private static final int LAYOUT_INFLATORHOSPITALVIEW = 68;

    private static final int LAYOUT_INFLATORLEFTCHATITEM = 69;

    private static final int LAYOUT_INFLATORNOTIFICATION = 70;

    private static final int LAYOUT_INFLATORPERSONALDETAILS = 71;

    private static final int LAYOUT_INFLATORPREMIUMNOTIFICATION = 72;

    private static final int LAYOUT_INFLATORRIGHTCHATITEM = 73;

    private static final int LAYOUT_INFLATORTYPINGVIEW = 74;

    private static final int LAYOUT_INFLATORUPDATEPAYMENTPLAN = 75;

    private static final int LAYOUT_INFLATORVIDEOVIEW = 76;

    /**
     * Number 77. The doubled LAYOUT_LAYOUT comes from applying the naming pattern to a layout name
     * that itself starts with layout_; it does not mean a different kind of entry.
     */
    private static final int LAYOUT_LAYOUTENDCHATDIALOG = 77;

    private static final int LAYOUT_LAYOUTHEADER = 78;

    private static final int LAYOUT_LAYOUTSEARCHHOLDER = 79;

    private static final int LAYOUT_LAYOUTSEARCHITEM = 80;

    private static final int LAYOUT_MEDICINEITEM = 81;

    private static final int LAYOUT_MULTICHOICEITEM = 82;

    private static final int LAYOUT_MYCONSULATIONACTIVITY = 83;

    private static final int LAYOUT_MYCONSULTATIONADAPTER = 84;

    private static final int LAYOUT_OPTIONADAPTER = 85;

    private static final int LAYOUT_PREMIUMAPPLIEDCOUPON = 86;

    private static final int LAYOUT_PREMIUMLISTSHIMMERITEM = 87;

    private static final int LAYOUT_PRESCRIPTIONITEMLAYOUT = 88;

    private static final int LAYOUT_PREVIOUSCONSULTATION = 89;

    private static final int LAYOUT_PREVIOUSCONSULTEDDOCTOR = 90;

    private static final int LAYOUT_PROBLEMCATEGORYLISTITEM = 91;

    private static final int LAYOUT_ROWBENFITS = 92;

    private static final int LAYOUT_ROWDAYBOOKING = 93;

    private static final int LAYOUT_ROWEDUCATION = 94;

    private static final int LAYOUT_ROWEHRADDFAMILYHORIZONTAL = 95;

    private static final int LAYOUT_ROWEXPERIENCE = 96;

    private static final int LAYOUT_ROWEXPERTISE = 97;

    private static final int LAYOUT_ROWGALLERY = 98;

    private static final int LAYOUT_ROWHOSPITAL = 99;

    private static final int LAYOUT_ROWHOSPITALSPECIALITY = 100;

    private static final int LAYOUT_ROWINCLINICDOCTORITEM = 101;

    private static final int LAYOUT_ROWONLINEDOCTOR = 102;

    private static final int LAYOUT_ROWPREMIUMDOCTOR = 103;

    private static final int LAYOUT_ROWSPECIALTIY = 104;

    private static final int LAYOUT_ROWTIMESLOTS = 105;

    private static final int LAYOUT_SPECIALITYGRIDITEM = 106;

    private static final int LAYOUT_SPECIALITYLISTITEM = 107;

    private static final int LAYOUT_SPECIALITYROWITEM = 108;

    /**
     * 109 is the highest local number and equals the number of layouts, which is also the initial
     * capacity given to both lookup tables. A new layout would take 110 and need an entry in this
     * list, in both static tables and in the switch.
     */
    private static final int LAYOUT_TOPSPECILALITYADAPTERITEM = 109;

    // Maps layout resource ids to this module's local layout numbers.
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

    static {
        // SparseIntArray.get returns 0 for a key that is not present, which is why the local
        // numbers start at 1. A layout id not put here reads back as 0, fails the > 0 test in
        // getDataBinder, and gets null without the view being touched.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_chat_v2, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_consultation_home, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_consultation_search, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_covid_scanner, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_history_detail, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_inclinic_book_appointment, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_inclinic_booking_confirmation_page, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_inclinic_consultation_home, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_inclinic_doctor_list, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_inclinic_doctor_profile, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_inclinic_slot_booking, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_online_choose_your_doctor, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_online_consultation_home, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_online_doctor_profile, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_symptom_result, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_video, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_view_prescription, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_view_prescription_v2, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_covid_faq_item, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_payment_package_item, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_premium_doctor_item, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_premium_single_item, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.attachment, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cancel_appoinment, 24);
        // Stored as 25, between cancel_appoinment at 24 and consultation_banner_shimmer at 26,
        // even though its constant is declared after 33. The switch reaches this entry through the
        // constant's value, so the two only need to hold the same number.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consult_followup_bottom_sheet, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_banner_shimmer, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_benefits_shimmer, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_followup, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_history_shimmer, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_hospital_shimmer, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_premium_shimmer, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_select_view, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultation_speciality_shimmer, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.consultion_banner_adatper_item, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.coupon_list_item, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.covid_option_adapter_item, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_case_transfer, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_coupon_list, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_inclinic_book_appointment, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_inclinic_pincode_selection_popup, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_inclinic_speciality, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_problem_category, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_speciality, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_specialization, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.doctor_degree_item, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.doctor_info, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.doctor_list_item, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.doctor_online_appoinment_activity, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ehr_add_family_adapter_item, 49);
        // Each put links one LayoutIds field to one local number. Here ehr_family_fragment gets
        // 50, which matches LAYOUT_EHRFAMILYFRAGMENT and so selects the case building
        // EhrFamilyFragmentBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ehr_family_fragment, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.follow_up_in_chat, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_benefit_provided, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_doctor_count, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_filter_header, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_filter_options, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_order_medicine, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_payment_package, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflate_rating_view, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_consult_filter, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_covid_age, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_covid_header, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_covid_option, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_covid_response, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_doctor_list, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_doctor_profile, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_ehr_row, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_hospital_speciality_view, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_hospital_view, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_left_chat_item, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_notification, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_personal_details, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_premium_notification, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_right_chat_item, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_typing_view, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_update_payment_plan, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inflator_video_view, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_end_chat_dialog, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_header, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_search_holder, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_search_item, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.medicine_item, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.multi_choice_item, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.my_consulation_activity, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.my_consultation_adapter, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.option_adapter, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.premium_applied_coupon, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.premium_list_shimmer_item, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.prescription_item_layout, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.previous_consultation, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.previous_consulted_doctor, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.problem_category_list_item, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_benfits, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_day_booking, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_education, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_ehr_add_family_horizontal, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_experience, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_expertise, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_gallery, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_hospital, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_hospital_speciality, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_inclinic_doctor_item, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_online_doctor, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_premium_doctor, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_specialtiy, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.row_time_slots, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.speciality_grid_item, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.speciality_list_item, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.speciality_row_item, 108);
        // This is the last of 109 puts. SparseIntArray.put replaces the value when a key is
        // already present, so two LayoutIds fields with the same value would leave only the later
        // number reachable. Every listed id must be distinct.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.topspecilality_adapter_item, 109);
    }

    /**
     * Builds a new list on each call, holding new instances of three other mappers in a fixed
     * order: the androidx base adapters mapper, then the navigation package mapper, then the base
     * package mapper. A caller that gathers mappers can use these to reach layouts for which this
     * class returns null.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three adds below, so the list is never resized while it is
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bririria.android.valvirix.navigation.DataBinderMapperImpl());
        result.add(new com.obretia.valvirix.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a layout id and its inflated root view into a binding in three steps. The id becomes a
     * local number, the root's tag must be non-null, and that number's case compares the tag with
     * one exact string before building the binding from the given component and view. Unknown ids
     * return null without reading the view. A missing tag throws RuntimeException, and a wrong tag
     * throws IllegalArgumentException naming the layout and the tag received. Example:
     * LayoutIds.activity_video gives 16, and only "layout/activity_video_0" produces
     * ActivityVideoBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // An id missing from the table reads back as 0, the one value no layout uses. That lets a
        // single comparison tell "not this module's layout" apart from every real local number.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This test also keeps view untouched for ids this class does not list. For such an id
        // even a null view reaches the final return null without a NullPointerException.
        if(localizedLayoutId > 0) {
            // The tag is read once and used by whichever case runs, both for the string comparison
            // and for the text of the exception.
            final Object tag = view.getTag();
            // A null tag fails here, before any case runs. So for every known layout, an untagged
            // root ends in RuntimeException rather than in the per-layout IllegalArgumentException
            // below.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each label is one of the LAYOUT_ constants. All 109 numbers stored in the table have
            // a case, so any positive number reaching this switch either returns a binding or
            // throws.
            switch(localizedLayoutId) {
                // Local number 1. Every case follows the same pattern: compare, build on a match,
                // otherwise throw. Because both outcomes leave the block, no break is needed and
                // control never runs on into the next case.
                case  LAYOUT_ACTIVITYCHATV2: {
                    // The literal is the object that calls equals, so a tag of any type is
                    // handled. A String must match exactly, including the _0 suffix, while a tag
                    // of another type, such as an Integer, compares unequal and leads to the throw
                    // below.
                    if ("layout/activity_chat_v2_0".equals(tag)) {
                        return new ActivityChatV2BindingImpl(bindingComponent, view);
                    }
                    // String concatenation calls the tag's toString. So a tag such as
                    // "layout/activity_chat_v2_1" appears word for word after "Received: ", and
                    // the message shows both the expected layout name and the value actually
                    // found.
                    throw new IllegalArgumentException("The tag for activity_chat_v2 is invalid. Received: " + tag);
                }
                // Local number 2. The tag "layout/activity_consultation_home_0" yields
                // ActivityConsultationHomeBindingImpl, and getLayoutId maps the same string back
                // to LayoutIds.activity_consultation_home. Changing this tag means changing the
                // matching key in TAG_LAYOUT_ID_LOOKUP too, or the two directions stop agreeing.
                case  LAYOUT_ACTIVITYCONSULTATIONHOME: {
                    if ("layout/activity_consultation_home_0".equals(tag)) {
                        return new ActivityConsultationHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_consultation_home is invalid. Received: " + tag);
                }
                // Reached when the table returns 3 for activity_consultation_search. As in every
                // case, only the single string "layout/activity_consultation_search_0" is
                // accepted; any other non-null tag throws.
                case  LAYOUT_ACTIVITYCONSULTATIONSEARCH: {
                    if ("layout/activity_consultation_search_0".equals(tag)) {
                        return new ActivityConsultationSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_consultation_search is invalid. Received: " + tag);
                }
                // Local number 4. A root tagged for another layout, for example
                // "layout/activity_video_0", is rejected here even though that tag is valid for
                // case 16, because each case checks only its own string.
                case  LAYOUT_ACTIVITYCOVIDSCANNER: {
                    if ("layout/activity_covid_scanner_0".equals(tag)) {
                        return new ActivityCovidScannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_covid_scanner is invalid. Received: " + tag);
                }
                // Number 5. The bindingComponent argument is handed to the constructor as is; this
                // method never reads it, so whatever the caller passes reaches
                // ActivityHistoryDetailBindingImpl.
                case  LAYOUT_ACTIVITYHISTORYDETAIL: {
                    if ("layout/activity_history_detail_0".equals(tag)) {
                        return new ActivityHistoryDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history_detail is invalid. Received: " + tag);
                }
                // Number 6, activity_inclinic_book_appointment. The dialog layout with a similar
                // name has its own number, 39, its own tag and its own binding class, so the two
                // are never mixed.
                case  LAYOUT_ACTIVITYINCLINICBOOKAPPOINTMENT: {
                    if ("layout/activity_inclinic_book_appointment_0".equals(tag)) {
                        return new ActivityInclinicBookAppointmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inclinic_book_appointment is invalid. Received: " + tag);
                }
                // Number 7. Each expected tag is "layout/" plus the layout name plus "_0"; here
                // that gives "layout/activity_inclinic_booking_confirmation_page_0".
                case  LAYOUT_ACTIVITYINCLINICBOOKINGCONFIRMATIONPAGE: {
                    if ("layout/activity_inclinic_booking_confirmation_page_0".equals(tag)) {
                        return new ActivityInclinicBookingConfirmationPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inclinic_booking_confirmation_page is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINCLINICCONSULTATIONHOME: {
                    if ("layout/activity_inclinic_consultation_home_0".equals(tag)) {
                        return new ActivityInclinicConsultationHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inclinic_consultation_home is invalid. Received: " + tag);
                }
                // Numbers 9 and 10 are the in-clinic doctor list and profile layouts. Each builds
                // its own class, ActivityInclinicDoctorListBindingImpl or
                // ActivityInclinicDoctorProfileBindingImpl, only for its own tag.
                case  LAYOUT_ACTIVITYINCLINICDOCTORLIST: {
                    if ("layout/activity_inclinic_doctor_list_0".equals(tag)) {
                        return new ActivityInclinicDoctorListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inclinic_doctor_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINCLINICDOCTORPROFILE: {
                    if ("layout/activity_inclinic_doctor_profile_0".equals(tag)) {
                        return new ActivityInclinicDoctorProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inclinic_doctor_profile is invalid. Received: " + tag);
                }
                // Number 11. A new ActivityInclinicSlotBookingBindingImpl is made on every call;
                // nothing in this class keeps bindings between calls or per view.
                case  LAYOUT_ACTIVITYINCLINICSLOTBOOKING: {
                    if ("layout/activity_inclinic_slot_booking_0".equals(tag)) {
                        return new ActivityInclinicSlotBookingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_inclinic_slot_booking is invalid. Received: " + tag);
                }
                // Number 12, activity_online_choose_your_doctor. The online layouts take 12 to 14,
                // the same ascending order as their ids in the lookup table.
                case  LAYOUT_ACTIVITYONLINECHOOSEYOURDOCTOR: {
                    if ("layout/activity_online_choose_your_doctor_0".equals(tag)) {
                        return new ActivityOnlineChooseYourDoctorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_choose_your_doctor is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONLINECONSULTATIONHOME: {
                    if ("layout/activity_online_consultation_home_0".equals(tag)) {
                        return new ActivityOnlineConsultationHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_consultation_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONLINEDOCTORPROFILE: {
                    if ("layout/activity_online_doctor_profile_0".equals(tag)) {
                        return new ActivityOnlineDoctorProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_online_doctor_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSYMPTOMRESULT: {
                    if ("layout/activity_symptom_result_0".equals(tag)) {
                        return new ActivitySymptomResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_symptom_result is invalid. Received: " + tag);
                }
                // The worked example: LayoutIds.activity_video gives 16, the tag must be
                // "layout/activity_video_0", and ActivityVideoBindingImpl is returned. Any other
                // non-null tag throws with "activity_video" in the message.
                case  LAYOUT_ACTIVITYVIDEO: {
                    if ("layout/activity_video_0".equals(tag)) {
                        return new ActivityVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
                }
                // activity_view_prescription (17) and activity_view_prescription_v2 (18) are
                // separate layouts. Their tags differ only by "_v2", and equals compares whole
                // strings, so neither case accepts the other's tag.
                case  LAYOUT_ACTIVITYVIEWPRESCRIPTION: {
                    if ("layout/activity_view_prescription_0".equals(tag)) {
                        return new ActivityViewPrescriptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_prescription is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIEWPRESCRIPTIONV2: {
                    if ("layout/activity_view_prescription_v2_0".equals(tag)) {
                        return new ActivityViewPrescriptionV2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_prescription_v2 is invalid. Received: " + tag);
                }
                // Numbers 19 to 22 cover the adapter_ layouts. Each has a binding class named
                // after the layout, here AdapterCovidFaqItemBindingImpl for
                // "layout/adapter_covid_faq_item_0".
                case  LAYOUT_ADAPTERCOVIDFAQITEM: {
                    if ("layout/adapter_covid_faq_item_0".equals(tag)) {
                        return new AdapterCovidFaqItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_covid_faq_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPAYMENTPACKAGEITEM: {
                    if ("layout/adapter_payment_package_item_0".equals(tag)) {
                        return new AdapterPaymentPackageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_payment_package_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPREMIUMDOCTORITEM: {
                    if ("layout/adapter_premium_doctor_item_0".equals(tag)) {
                        return new AdapterPremiumDoctorItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_premium_doctor_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPREMIUMSINGLEITEM: {
                    if ("layout/adapter_premium_single_item_0".equals(tag)) {
                        return new AdapterPremiumSingleItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_premium_single_item is invalid. Received: " + tag);
                }
                // Number 23. The tag is just the layout name in the fixed pattern,
                // "layout/attachment_0"; nothing else is added to it, and the comparison is
                // case-sensitive.
                case  LAYOUT_ATTACHMENT: {
                    if ("layout/attachment_0".equals(tag)) {
                        return new AttachmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attachment is invalid. Received: " + tag);
                }
                // Number 24, cancel_appoinment. The layout name is used as spelled in the tag, the
                // message and the class name, and all three must keep that spelling to match.
                case  LAYOUT_CANCELAPPOINMENT: {
                    if ("layout/cancel_appoinment_0".equals(tag)) {
                        return new CancelAppoinmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cancel_appoinment is invalid. Received: " + tag);
                }
                // The cases run 24, 25, 26 here, while the constant for 25 is declared after 33.
                // Switch matching is by value, so source order does not affect which case runs.
                case  LAYOUT_CONSULTFOLLOWUPBOTTOMSHEET: {
                    if ("layout/consult_followup_bottom_sheet_0".equals(tag)) {
                        return new ConsultFollowupBottomSheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consult_followup_bottom_sheet is invalid. Received: " + tag);
                }
                // Numbers 26, 27, 29, 30, 31 and 33 are the consultation shimmer layouts. Each has
                // its own tag and binding class, so a shimmer root passed with another shimmer's
                // id still throws.
                case  LAYOUT_CONSULTATIONBANNERSHIMMER: {
                    if ("layout/consultation_banner_shimmer_0".equals(tag)) {
                        return new ConsultationBannerShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_banner_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULTATIONBENEFITSSHIMMER: {
                    if ("layout/consultation_benefits_shimmer_0".equals(tag)) {
                        return new ConsultationBenefitsShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_benefits_shimmer is invalid. Received: " + tag);
                }
                // consultation_followup (28) and consult_followup_bottom_sheet (25) are different
                // layouts with different tags. A root of one passed with the other's id ends in
                // IllegalArgumentException.
                case  LAYOUT_CONSULTATIONFOLLOWUP: {
                    if ("layout/consultation_followup_0".equals(tag)) {
                        return new ConsultationFollowupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_followup is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULTATIONHISTORYSHIMMER: {
                    if ("layout/consultation_history_shimmer_0".equals(tag)) {
                        return new ConsultationHistoryShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_history_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULTATIONHOSPITALSHIMMER: {
                    if ("layout/consultation_hospital_shimmer_0".equals(tag)) {
                        return new ConsultationHospitalShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_hospital_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULTATIONPREMIUMSHIMMER: {
                    if ("layout/consultation_premium_shimmer_0".equals(tag)) {
                        return new ConsultationPremiumShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_premium_shimmer is invalid. Received: " + tag);
                }
                // Number 32 sits between two shimmer entries only because the numbers follow the
                // order of the layout names; consultation_select_view builds
                // ConsultationSelectViewBindingImpl.
                case  LAYOUT_CONSULTATIONSELECTVIEW: {
                    if ("layout/consultation_select_view_0".equals(tag)) {
                        return new ConsultationSelectViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_select_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULTATIONSPECIALITYSHIMMER: {
                    if ("layout/consultation_speciality_shimmer_0".equals(tag)) {
                        return new ConsultationSpecialityShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultation_speciality_shimmer is invalid. Received: " + tag);
                }
                // Number 34, the first value after the run of consultation_ names. The tag keeps
                // the layout name as spelled, "consultion_banner_adatper_item".
                case  LAYOUT_CONSULTIONBANNERADATPERITEM: {
                    if ("layout/consultion_banner_adatper_item_0".equals(tag)) {
                        return new ConsultionBannerAdatperItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consultion_banner_adatper_item is invalid. Received: " + tag);
                }
                // Number 35. The coupon list item here and the coupon list dialog at 38 are
                // separate entries, each checking its own tag.
                case  LAYOUT_COUPONLISTITEM: {
                    if ("layout/coupon_list_item_0".equals(tag)) {
                        return new CouponListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for coupon_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COVIDOPTIONADAPTERITEM: {
                    if ("layout/covid_option_adapter_item_0".equals(tag)) {
                        return new CovidOptionAdapterItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for covid_option_adapter_item is invalid. Received: " + tag);
                }
                // Numbers 37 to 44 cover the dialog_ layouts. The tag for each keeps the dialog_
                // prefix, for example "layout/dialog_case_transfer_0".
                case  LAYOUT_DIALOGCASETRANSFER: {
                    if ("layout/dialog_case_transfer_0".equals(tag)) {
                        return new DialogCaseTransferBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_case_transfer is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCOUPONLIST: {
                    if ("layout/dialog_coupon_list_0".equals(tag)) {
                        return new DialogCouponListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_coupon_list is invalid. Received: " + tag);
                }
                // dialog_inclinic_book_appointment (39) and activity_inclinic_book_appointment (6)
                // are distinct. Each id leads to its own binding class and its own expected tag.
                case  LAYOUT_DIALOGINCLINICBOOKAPPOINTMENT: {
                    if ("layout/dialog_inclinic_book_appointment_0".equals(tag)) {
                        return new DialogInclinicBookAppointmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_inclinic_book_appointment is invalid. Received: " + tag);
                }
                // Number 40, whose tag is "layout/dialog_inclinic_pincode_selection_popup_0". Any
                // extra or missing character, including a different suffix digit, makes equals
                // false and triggers the throw.
                case  LAYOUT_DIALOGINCLINICPINCODESELECTIONPOPUP: {
                    if ("layout/dialog_inclinic_pincode_selection_popup_0".equals(tag)) {
                        return new DialogInclinicPincodeSelectionPopupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_inclinic_pincode_selection_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGINCLINICSPECIALITY: {
                    if ("layout/dialog_inclinic_speciality_0".equals(tag)) {
                        return new DialogInclinicSpecialityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_inclinic_speciality is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPROBLEMCATEGORY: {
                    if ("layout/dialog_problem_category_0".equals(tag)) {
                        return new DialogProblemCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_problem_category is invalid. Received: " + tag);
                }
                // dialog_speciality (43) and dialog_specialization (44) differ only in their
                // endings. Since whole strings are compared, neither accepts the other's tag.
                case  LAYOUT_DIALOGSPECIALITY: {
                    if ("layout/dialog_speciality_0".equals(tag)) {
                        return new DialogSpecialityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_speciality is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSPECIALIZATION: {
                    if ("layout/dialog_specialization_0".equals(tag)) {
                        return new DialogSpecializationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_specialization is invalid. Received: " + tag);
                }
                // Numbers 45 to 48 are the doctor_ layouts. Here "layout/doctor_degree_item_0"
                // yields DoctorDegreeItemBindingImpl.
                case  LAYOUT_DOCTORDEGREEITEM: {
                    if ("layout/doctor_degree_item_0".equals(tag)) {
                        return new DoctorDegreeItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for doctor_degree_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCTORINFO: {
                    if ("layout/doctor_info_0".equals(tag)) {
                        return new DoctorInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for doctor_info is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCTORLISTITEM: {
                    if ("layout/doctor_list_item_0".equals(tag)) {
                        return new DoctorListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for doctor_list_item is invalid. Received: " + tag);
                }
                // Number 48, doctor_online_appoinment_activity. The layout name keeps its spelling
                // in the tag, the message and DoctorOnlineAppoinmentActivityBindingImpl alike.
                case  LAYOUT_DOCTORONLINEAPPOINMENTACTIVITY: {
                    if ("layout/doctor_online_appoinment_activity_0".equals(tag)) {
                        return new DoctorOnlineAppoinmentActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for doctor_online_appoinment_activity is invalid. Received: " + tag);
                }
                // Number 49, ehr_add_family_adapter_item. The row_ehr_add_family_horizontal layout
                // at 95 is a separate entry with its own tag and class.
                case  LAYOUT_EHRADDFAMILYADAPTERITEM: {
                    if ("layout/ehr_add_family_adapter_item_0".equals(tag)) {
                        return new EhrAddFamilyAdapterItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ehr_add_family_adapter_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EHRFAMILYFRAGMENT: {
                    if ("layout/ehr_family_fragment_0".equals(tag)) {
                        return new EhrFamilyFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ehr_family_fragment is invalid. Received: " + tag);
                }
                // Number 51, follow_up_in_chat. Its tag uses the underscores of the layout name,
                // "layout/follow_up_in_chat_0", while the constant drops them, as every constant
                // here does.
                case  LAYOUT_FOLLOWUPINCHAT: {
                    if ("layout/follow_up_in_chat_0".equals(tag)) {
                        return new FollowUpInChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for follow_up_in_chat is invalid. Received: " + tag);
                }
                // The inflate_ layouts take 52 to 58 and the inflator_ layouts take 59 to 76. The
                // prefix is part of each tag, so a string like
                // "layout/inflator_benefit_provided_0" would not match this case.
                case  LAYOUT_INFLATEBENEFITPROVIDED: {
                    if ("layout/inflate_benefit_provided_0".equals(tag)) {
                        return new InflateBenefitProvidedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_benefit_provided is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATEDOCTORCOUNT: {
                    if ("layout/inflate_doctor_count_0".equals(tag)) {
                        return new InflateDoctorCountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_doctor_count is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATEFILTERHEADER: {
                    if ("layout/inflate_filter_header_0".equals(tag)) {
                        return new InflateFilterHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_filter_header is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATEFILTEROPTIONS: {
                    if ("layout/inflate_filter_options_0".equals(tag)) {
                        return new InflateFilterOptionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_filter_options is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATEORDERMEDICINE: {
                    if ("layout/inflate_order_medicine_0".equals(tag)) {
                        return new InflateOrderMedicineBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_order_medicine is invalid. Received: " + tag);
                }
                // Number 57, inflate_payment_package. The adapter_payment_package_item layout at
                // 20 is a separate entry, so each of these two ids accepts only its own root tag.
                case  LAYOUT_INFLATEPAYMENTPACKAGE: {
                    if ("layout/inflate_payment_package_0".equals(tag)) {
                        return new InflatePaymentPackageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_payment_package is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATERATINGVIEW: {
                    if ("layout/inflate_rating_view_0".equals(tag)) {
                        return new InflateRatingViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflate_rating_view is invalid. Received: " + tag);
                }
                // Number 59, the first inflator_ entry. From here to 76 each case still follows
                // the same pattern of compare, build, otherwise throw.
                case  LAYOUT_INFLATORCONSULTFILTER: {
                    if ("layout/inflator_consult_filter_0".equals(tag)) {
                        return new InflatorConsultFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_consult_filter is invalid. Received: " + tag);
                }
                // Numbers 60 to 63 are the inflator_covid_ layouts. A root from one of them passed
                // with another's id throws, because only the exact tag is accepted.
                case  LAYOUT_INFLATORCOVIDAGE: {
                    if ("layout/inflator_covid_age_0".equals(tag)) {
                        return new InflatorCovidAgeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_covid_age is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORCOVIDHEADER: {
                    if ("layout/inflator_covid_header_0".equals(tag)) {
                        return new InflatorCovidHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_covid_header is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORCOVIDOPTION: {
                    if ("layout/inflator_covid_option_0".equals(tag)) {
                        return new InflatorCovidOptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_covid_option is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORCOVIDRESPONSE: {
                    if ("layout/inflator_covid_response_0".equals(tag)) {
                        return new InflatorCovidResponseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_covid_response is invalid. Received: " + tag);
                }
                // inflator_doctor_list (64) and inflator_doctor_profile (65) are separate from
                // doctor_list_item at 47. Similar names never share a case.
                case  LAYOUT_INFLATORDOCTORLIST: {
                    if ("layout/inflator_doctor_list_0".equals(tag)) {
                        return new InflatorDoctorListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_doctor_list is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORDOCTORPROFILE: {
                    if ("layout/inflator_doctor_profile_0".equals(tag)) {
                        return new InflatorDoctorProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_doctor_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATOREHRROW: {
                    if ("layout/inflator_ehr_row_0".equals(tag)) {
                        return new InflatorEhrRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_ehr_row is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORHOSPITALSPECIALITYVIEW: {
                    if ("layout/inflator_hospital_speciality_view_0".equals(tag)) {
                        return new InflatorHospitalSpecialityViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_hospital_speciality_view is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORHOSPITALVIEW: {
                    if ("layout/inflator_hospital_view_0".equals(tag)) {
                        return new InflatorHospitalViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_hospital_view is invalid. Received: " + tag);
                }
                // The left and right chat item layouts are 69 and 73. Each builds its own class,
                // InflatorLeftChatItemBindingImpl or InflatorRightChatItemBindingImpl, only for
                // its own tag.
                case  LAYOUT_INFLATORLEFTCHATITEM: {
                    if ("layout/inflator_left_chat_item_0".equals(tag)) {
                        return new InflatorLeftChatItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_left_chat_item is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORNOTIFICATION: {
                    if ("layout/inflator_notification_0".equals(tag)) {
                        return new InflatorNotificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORPERSONALDETAILS: {
                    if ("layout/inflator_personal_details_0".equals(tag)) {
                        return new InflatorPersonalDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_personal_details is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORPREMIUMNOTIFICATION: {
                    if ("layout/inflator_premium_notification_0".equals(tag)) {
                        return new InflatorPremiumNotificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_premium_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORRIGHTCHATITEM: {
                    if ("layout/inflator_right_chat_item_0".equals(tag)) {
                        return new InflatorRightChatItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_right_chat_item is invalid. Received: " + tag);
                }
                // Number 74, inflator_typing_view. If this root is tagged for the left or right
                // chat layout instead, this case throws rather than building either of those
                // bindings.
                case  LAYOUT_INFLATORTYPINGVIEW: {
                    if ("layout/inflator_typing_view_0".equals(tag)) {
                        return new InflatorTypingViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_typing_view is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORUPDATEPAYMENTPLAN: {
                    if ("layout/inflator_update_payment_plan_0".equals(tag)) {
                        return new InflatorUpdatePaymentPlanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_update_payment_plan is invalid. Received: " + tag);
                }
                // Number 76, the last inflator_ entry. After it the numbering continues with the
                // layout_ names at 77.
                case  LAYOUT_INFLATORVIDEOVIEW: {
                    if ("layout/inflator_video_view_0".equals(tag)) {
                        return new InflatorVideoViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_video_view is invalid. Received: " + tag);
                }
                // Number 77. The tag begins with the fixed "layout/" prefix followed by a name
                // that itself starts with layout_, giving "layout/layout_end_chat_dialog_0";
                // nothing is stripped before the comparison.
                case  LAYOUT_LAYOUTENDCHATDIALOG: {
                    if ("layout/layout_end_chat_dialog_0".equals(tag)) {
                        return new LayoutEndChatDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_end_chat_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADER: {
                    if ("layout/layout_header_0".equals(tag)) {
                        return new LayoutHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
                }
                // layout_search_holder (79) and layout_search_item (80) have distinct tags and
                // classes, and each case accepts only its own.
                case  LAYOUT_LAYOUTSEARCHHOLDER: {
                    if ("layout/layout_search_holder_0".equals(tag)) {
                        return new LayoutSearchHolderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHITEM: {
                    if ("layout/layout_search_item_0".equals(tag)) {
                        return new LayoutSearchItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_item is invalid. Received: " + tag);
                }
                // Number 81, medicine_item. The inflate_order_medicine layout at 56 is a separate
                // entry with its own tag.
                case  LAYOUT_MEDICINEITEM: {
                    if ("layout/medicine_item_0".equals(tag)) {
                        return new MedicineItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for medicine_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MULTICHOICEITEM: {
                    if ("layout/multi_choice_item_0".equals(tag)) {
                        return new MultiChoiceItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for multi_choice_item is invalid. Received: " + tag);
                }
                // Number 83. The tag is "layout/my_consulation_activity_0", spelled as the layout
                // is, while case 84 expects "my_consultation_adapter"; each string must match its
                // own layout exactly.
                case  LAYOUT_MYCONSULATIONACTIVITY: {
                    if ("layout/my_consulation_activity_0".equals(tag)) {
                        return new MyConsulationActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_consulation_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MYCONSULTATIONADAPTER: {
                    if ("layout/my_consultation_adapter_0".equals(tag)) {
                        return new MyConsultationAdapterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_consultation_adapter is invalid. Received: " + tag);
                }
                // Number 85, option_adapter. Like every case, it builds a binding only for a
                // non-null tag that equals its literal.
                case  LAYOUT_OPTIONADAPTER: {
                    if ("layout/option_adapter_0".equals(tag)) {
                        return new OptionAdapterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for option_adapter is invalid. Received: " + tag);
                }
                // Numbers 86 and 87 are the premium_ layouts. Other premium names, such as
                // adapter_premium_doctor_item at 21, have their own cases elsewhere in the switch.
                case  LAYOUT_PREMIUMAPPLIEDCOUPON: {
                    if ("layout/premium_applied_coupon_0".equals(tag)) {
                        return new PremiumAppliedCouponBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for premium_applied_coupon is invalid. Received: " + tag);
                }
                case  LAYOUT_PREMIUMLISTSHIMMERITEM: {
                    if ("layout/premium_list_shimmer_item_0".equals(tag)) {
                        return new PremiumListShimmerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for premium_list_shimmer_item is invalid. Received: " + tag);
                }
                // Number 88, prescription_item_layout. The two prescription activity layouts at 17
                // and 18 are separate and never reach this case.
                case  LAYOUT_PRESCRIPTIONITEMLAYOUT: {
                    if ("layout/prescription_item_layout_0".equals(tag)) {
                        return new PrescriptionItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for prescription_item_layout is invalid. Received: " + tag);
                }
                // previous_consultation (89) and previous_consulted_doctor (90) differ after
                // "previous_consult". equals compares whole strings, so a shared beginning does
                // not matter.
                case  LAYOUT_PREVIOUSCONSULTATION: {
                    if ("layout/previous_consultation_0".equals(tag)) {
                        return new PreviousConsultationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for previous_consultation is invalid. Received: " + tag);
                }
                case  LAYOUT_PREVIOUSCONSULTEDDOCTOR: {
                    if ("layout/previous_consulted_doctor_0".equals(tag)) {
                        return new PreviousConsultedDoctorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for previous_consulted_doctor is invalid. Received: " + tag);
                }
                // Number 91, problem_category_list_item. dialog_problem_category at 42 is a
                // separate entry with its own expected tag.
                case  LAYOUT_PROBLEMCATEGORYLISTITEM: {
                    if ("layout/problem_category_list_item_0".equals(tag)) {
                        return new ProblemCategoryListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for problem_category_list_item is invalid. Received: " + tag);
                }
                // Number 92, the first row_ entry. The row_ layouts run from 92 to 105, and each
                // keeps the row_ prefix in its tag.
                case  LAYOUT_ROWBENFITS: {
                    if ("layout/row_benfits_0".equals(tag)) {
                        return new RowBenfitsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_benfits is invalid. Received: " + tag);
                }
                // Number 93, row_day_booking. row_time_slots at 105 is separate, so each of these
                // ids accepts only its own root tag.
                case  LAYOUT_ROWDAYBOOKING: {
                    if ("layout/row_day_booking_0".equals(tag)) {
                        return new RowDayBookingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_day_booking is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWEDUCATION: {
                    if ("layout/row_education_0".equals(tag)) {
                        return new RowEducationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_education is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWEHRADDFAMILYHORIZONTAL: {
                    if ("layout/row_ehr_add_family_horizontal_0".equals(tag)) {
                        return new RowEhrAddFamilyHorizontalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_ehr_add_family_horizontal is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWEXPERIENCE: {
                    if ("layout/row_experience_0".equals(tag)) {
                        return new RowExperienceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_experience is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWEXPERTISE: {
                    if ("layout/row_expertise_0".equals(tag)) {
                        return new RowExpertiseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_expertise is invalid. Received: " + tag);
                }
                // Number 98, row_gallery. Like every case, a mismatch throws instead of falling
                // back to a generic binding.
                case  LAYOUT_ROWGALLERY: {
                    if ("layout/row_gallery_0".equals(tag)) {
                        return new RowGalleryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_gallery is invalid. Received: " + tag);
                }
                // row_hospital (99) and row_hospital_speciality (100) share a beginning but have
                // distinct tags, so each root is accepted only by its own case.
                case  LAYOUT_ROWHOSPITAL: {
                    if ("layout/row_hospital_0".equals(tag)) {
                        return new RowHospitalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_hospital is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWHOSPITALSPECIALITY: {
                    if ("layout/row_hospital_speciality_0".equals(tag)) {
                        return new RowHospitalSpecialityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_hospital_speciality is invalid. Received: " + tag);
                }
                // Numbers 101 to 103 are the row_ doctor layouts: in-clinic, online and premium.
                // Each builds its own binding class for its own tag.
                case  LAYOUT_ROWINCLINICDOCTORITEM: {
                    if ("layout/row_inclinic_doctor_item_0".equals(tag)) {
                        return new RowInclinicDoctorItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_inclinic_doctor_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWONLINEDOCTOR: {
                    if ("layout/row_online_doctor_0".equals(tag)) {
                        return new RowOnlineDoctorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_online_doctor is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWPREMIUMDOCTOR: {
                    if ("layout/row_premium_doctor_0".equals(tag)) {
                        return new RowPremiumDoctorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_premium_doctor is invalid. Received: " + tag);
                }
                // Number 104. The tag keeps the layout name as spelled, "layout/row_specialtiy_0",
                // and the binding class RowSpecialtiyBindingImpl carries the same spelling.
                case  LAYOUT_ROWSPECIALTIY: {
                    if ("layout/row_specialtiy_0".equals(tag)) {
                        return new RowSpecialtiyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_specialtiy is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWTIMESLOTS: {
                    if ("layout/row_time_slots_0".equals(tag)) {
                        return new RowTimeSlotsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_time_slots is invalid. Received: " + tag);
                }
                // Numbers 106 to 108 are the speciality_ grid, list and row items. Here the grid
                // item maps to SpecialityGridItemBindingImpl.
                case  LAYOUT_SPECIALITYGRIDITEM: {
                    if ("layout/speciality_grid_item_0".equals(tag)) {
                        return new SpecialityGridItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for speciality_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SPECIALITYLISTITEM: {
                    if ("layout/speciality_list_item_0".equals(tag)) {
                        return new SpecialityListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for speciality_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SPECIALITYROWITEM: {
                    if ("layout/speciality_row_item_0".equals(tag)) {
                        return new SpecialityRowItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for speciality_row_item is invalid. Received: " + tag);
                }
                // Number 109, the highest local number and the last case. With cases for every
                // value from 1 to 109, a positive lookup result always returns or throws before
                // the switch ends.
                case  LAYOUT_TOPSPECILALITYADAPTERITEM: {
                    if ("layout/topspecilality_adapter_item_0".equals(tag)) {
                        return new TopspecilalityAdapterItemBindingImpl(bindingComponent, view);
                    }
                    // As in every other case, the message names the layout so a wrong root can be
                    // traced to this id.
                    throw new IllegalArgumentException("The tag for topspecilality_adapter_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null here tells the
        // caller this mapper has no binding for that id.
        return null;
    }

    /**
     * Takes several root views instead of one. It returns null for a null or empty array. For an
     * id in this class's table, it requires the first view to carry a tag and then returns null.
     * No path here builds a binding: a known id with views[0] tagged "layout/activity_video_0"
     * still returns null, and a null tag throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Both checks come before views[0] is read, so a null or zero-length array leads to null
        // rather than an exception.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view method: 0 for ids this class does not list, so those
        // skip the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is read. The rest of the array is not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, whether or not the id is in the table.
        return null;
    }

    /**
     * Keys are the root view tags checked above, and values are the layout resource ids.
     */
    private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(109);

    static {
        // Each key is the exact string one case in getDataBinder accepts, and each value is the
        // LayoutIds field whose local number leads to that case. So "layout/activity_chat_v2_0"
        // gives LayoutIds.activity_chat_v2, and passing that id back to getDataBinder reaches case
        // 1.
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_chat_v2_0", LayoutIds.activity_chat_v2);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_consultation_home_0", LayoutIds.activity_consultation_home);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_consultation_search_0", LayoutIds.activity_consultation_search);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_covid_scanner_0", LayoutIds.activity_covid_scanner);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_history_detail_0", LayoutIds.activity_history_detail);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_inclinic_book_appointment_0", LayoutIds.activity_inclinic_book_appointment);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_inclinic_booking_confirmation_page_0", LayoutIds.activity_inclinic_booking_confirmation_page);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_inclinic_consultation_home_0", LayoutIds.activity_inclinic_consultation_home);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_inclinic_doctor_list_0", LayoutIds.activity_inclinic_doctor_list);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_inclinic_doctor_profile_0", LayoutIds.activity_inclinic_doctor_profile);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_inclinic_slot_booking_0", LayoutIds.activity_inclinic_slot_booking);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_online_choose_your_doctor_0", LayoutIds.activity_online_choose_your_doctor);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_online_consultation_home_0", LayoutIds.activity_online_consultation_home);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_online_doctor_profile_0", LayoutIds.activity_online_doctor_profile);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_symptom_result_0", LayoutIds.activity_symptom_result);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_video_0", LayoutIds.activity_video);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_view_prescription_0", LayoutIds.activity_view_prescription);
        TAG_LAYOUT_ID_LOOKUP.put("layout/activity_view_prescription_v2_0", LayoutIds.activity_view_prescription_v2);
        TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_covid_faq_item_0", LayoutIds.adapter_covid_faq_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_payment_package_item_0", LayoutIds.adapter_payment_package_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_premium_doctor_item_0", LayoutIds.adapter_premium_doctor_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_premium_single_item_0", LayoutIds.adapter_premium_single_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/attachment_0", LayoutIds.attachment);
        TAG_LAYOUT_ID_LOOKUP.put("layout/cancel_appoinment_0", LayoutIds.cancel_appoinment);
        // The key for consult_followup_bottom_sheet sits in the same relative place as in the id
        // table. HashMap order does not affect lookups, so the order of these entries only matters
        // for reading.
        TAG_LAYOUT_ID_LOOKUP.put("layout/consult_followup_bottom_sheet_0", LayoutIds.consult_followup_bottom_sheet);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_banner_shimmer_0", LayoutIds.consultation_banner_shimmer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_benefits_shimmer_0", LayoutIds.consultation_benefits_shimmer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_followup_0", LayoutIds.consultation_followup);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_history_shimmer_0", LayoutIds.consultation_history_shimmer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_hospital_shimmer_0", LayoutIds.consultation_hospital_shimmer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_premium_shimmer_0", LayoutIds.consultation_premium_shimmer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_select_view_0", LayoutIds.consultation_select_view);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultation_speciality_shimmer_0", LayoutIds.consultation_speciality_shimmer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/consultion_banner_adatper_item_0", LayoutIds.consultion_banner_adatper_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/coupon_list_item_0", LayoutIds.coupon_list_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/covid_option_adapter_item_0", LayoutIds.covid_option_adapter_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_case_transfer_0", LayoutIds.dialog_case_transfer);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_coupon_list_0", LayoutIds.dialog_coupon_list);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_inclinic_book_appointment_0", LayoutIds.dialog_inclinic_book_appointment);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_inclinic_pincode_selection_popup_0", LayoutIds.dialog_inclinic_pincode_selection_popup);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_inclinic_speciality_0", LayoutIds.dialog_inclinic_speciality);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_problem_category_0", LayoutIds.dialog_problem_category);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_speciality_0", LayoutIds.dialog_speciality);
        TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_specialization_0", LayoutIds.dialog_specialization);
        TAG_LAYOUT_ID_LOOKUP.put("layout/doctor_degree_item_0", LayoutIds.doctor_degree_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/doctor_info_0", LayoutIds.doctor_info);
        TAG_LAYOUT_ID_LOOKUP.put("layout/doctor_list_item_0", LayoutIds.doctor_list_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/doctor_online_appoinment_activity_0", LayoutIds.doctor_online_appoinment_activity);
        TAG_LAYOUT_ID_LOOKUP.put("layout/ehr_add_family_adapter_item_0", LayoutIds.ehr_add_family_adapter_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/ehr_family_fragment_0", LayoutIds.ehr_family_fragment);
        TAG_LAYOUT_ID_LOOKUP.put("layout/follow_up_in_chat_0", LayoutIds.follow_up_in_chat);
        // Keys use the full layout name in the same "layout/" and "_0" pattern the cases check, so
        // the inflate_ and inflator_ tags stay distinct keys.
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_benefit_provided_0", LayoutIds.inflate_benefit_provided);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_doctor_count_0", LayoutIds.inflate_doctor_count);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_filter_header_0", LayoutIds.inflate_filter_header);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_filter_options_0", LayoutIds.inflate_filter_options);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_order_medicine_0", LayoutIds.inflate_order_medicine);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_payment_package_0", LayoutIds.inflate_payment_package);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflate_rating_view_0", LayoutIds.inflate_rating_view);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_consult_filter_0", LayoutIds.inflator_consult_filter);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_covid_age_0", LayoutIds.inflator_covid_age);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_covid_header_0", LayoutIds.inflator_covid_header);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_covid_option_0", LayoutIds.inflator_covid_option);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_covid_response_0", LayoutIds.inflator_covid_response);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_doctor_list_0", LayoutIds.inflator_doctor_list);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_doctor_profile_0", LayoutIds.inflator_doctor_profile);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_ehr_row_0", LayoutIds.inflator_ehr_row);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_hospital_speciality_view_0", LayoutIds.inflator_hospital_speciality_view);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_hospital_view_0", LayoutIds.inflator_hospital_view);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_left_chat_item_0", LayoutIds.inflator_left_chat_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_notification_0", LayoutIds.inflator_notification);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_personal_details_0", LayoutIds.inflator_personal_details);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_premium_notification_0", LayoutIds.inflator_premium_notification);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_right_chat_item_0", LayoutIds.inflator_right_chat_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_typing_view_0", LayoutIds.inflator_typing_view);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_update_payment_plan_0", LayoutIds.inflator_update_payment_plan);
        TAG_LAYOUT_ID_LOOKUP.put("layout/inflator_video_view_0", LayoutIds.inflator_video_view);
        TAG_LAYOUT_ID_LOOKUP.put("layout/layout_end_chat_dialog_0", LayoutIds.layout_end_chat_dialog);
        TAG_LAYOUT_ID_LOOKUP.put("layout/layout_header_0", LayoutIds.layout_header);
        TAG_LAYOUT_ID_LOOKUP.put("layout/layout_search_holder_0", LayoutIds.layout_search_holder);
        TAG_LAYOUT_ID_LOOKUP.put("layout/layout_search_item_0", LayoutIds.layout_search_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/medicine_item_0", LayoutIds.medicine_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/multi_choice_item_0", LayoutIds.multi_choice_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/my_consulation_activity_0", LayoutIds.my_consulation_activity);
        TAG_LAYOUT_ID_LOOKUP.put("layout/my_consultation_adapter_0", LayoutIds.my_consultation_adapter);
        TAG_LAYOUT_ID_LOOKUP.put("layout/option_adapter_0", LayoutIds.option_adapter);
        TAG_LAYOUT_ID_LOOKUP.put("layout/premium_applied_coupon_0", LayoutIds.premium_applied_coupon);
        TAG_LAYOUT_ID_LOOKUP.put("layout/premium_list_shimmer_item_0", LayoutIds.premium_list_shimmer_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/prescription_item_layout_0", LayoutIds.prescription_item_layout);
        TAG_LAYOUT_ID_LOOKUP.put("layout/previous_consultation_0", LayoutIds.previous_consultation);
        TAG_LAYOUT_ID_LOOKUP.put("layout/previous_consulted_doctor_0", LayoutIds.previous_consulted_doctor);
        TAG_LAYOUT_ID_LOOKUP.put("layout/problem_category_list_item_0", LayoutIds.problem_category_list_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_benfits_0", LayoutIds.row_benfits);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_day_booking_0", LayoutIds.row_day_booking);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_education_0", LayoutIds.row_education);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_ehr_add_family_horizontal_0", LayoutIds.row_ehr_add_family_horizontal);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_experience_0", LayoutIds.row_experience);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_expertise_0", LayoutIds.row_expertise);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_gallery_0", LayoutIds.row_gallery);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_hospital_0", LayoutIds.row_hospital);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_hospital_speciality_0", LayoutIds.row_hospital_speciality);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_inclinic_doctor_item_0", LayoutIds.row_inclinic_doctor_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_online_doctor_0", LayoutIds.row_online_doctor);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_premium_doctor_0", LayoutIds.row_premium_doctor);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_specialtiy_0", LayoutIds.row_specialtiy);
        TAG_LAYOUT_ID_LOOKUP.put("layout/row_time_slots_0", LayoutIds.row_time_slots);
        TAG_LAYOUT_ID_LOOKUP.put("layout/speciality_grid_item_0", LayoutIds.speciality_grid_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/speciality_list_item_0", LayoutIds.speciality_list_item);
        TAG_LAYOUT_ID_LOOKUP.put("layout/speciality_row_item_0", LayoutIds.speciality_row_item);
        // This is the last of 109 entries. HashMap.put with a repeated key replaces the earlier
        // value, so a duplicated tag string would keep only the later layout id.
        TAG_LAYOUT_ID_LOOKUP.put("layout/topspecilality_adapter_item_0", LayoutIds.topspecilality_adapter_item);
    }

    /**
     * Reverse of the tag check: given a root view tag, returns its layout resource id, or 0 when
     * the tag is null or not one of the 109 keys. Example: "layout/row_time_slots_0" gives
     * LayoutIds.row_time_slots, while "layout/row_time_slots_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for a null tag without consulting the map. This is the same 0 used for unknown
        // tags, so callers need only one test.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a key that is not present, and the next line turns that
        // into 0.
        Integer tmpVal = TAG_LAYOUT_ID_LOOKUP.get(tag);
        // The Integer is unboxed only after the null test, so an absent key cannot throw
        // NullPointerException here. Either way the result is a plain int, with 0 meaning no
        // layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for any localId, including 0 and negative values. The argument is never read,
     * so this mapper gives no name for any binding variable id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable names are registered in this mapper.
        return null;
    }
}
