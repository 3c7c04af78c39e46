/*
 * Turns this module's data-binding layout resource ids into binding objects, and turns root-view
 * tag strings back into layout ids. getDataBinder first maps a layout resource id to a dense local
 * number from 1 to 105 through a sparse table, then requires the root view to carry a tag. It
 * splits the local number into buckets of fifty and passes it to one of three switch methods, and
 * each of those checks the exact tag string for that layout before it constructs the binding. A
 * second table, filled in its own static block, maps the same tag strings to resource ids for
 * getLayoutId, and collectDependencies supplies four more mappers. Unknown layouts or tags give
 * null or 0, while a known layout whose view has a missing or mismatched tag throws.
 */
package com.obretia.valvirix.diagnostics_v2;

import res.LayoutIds;

import databinding.ActivityBookingConfirmationBinding;
import databinding.ActivityDiagRewardDetailBinding;
import databinding.ActivityDiagRewardsBinding;
import databinding.ActivityDiagScratchRevealBinding;
import databinding.ActivityHealthConcernTestListBinding;
import databinding.ActivityHealthConcernViewAllPageBinding;
import databinding.ActivityHealthPackageSearchBinding;
import databinding.ActivityHealthPackagesBinding;
import databinding.ActivityHomeDiagnosticBinding;
import databinding.ActivityLabDetailsBinding;
import databinding.ActivityLabTestListBinding;
import databinding.ActivityLabTestProductPageBinding;
import databinding.ActivityOrderDetailsBinding;
import databinding.ActivityOrderReviewNewBinding;
import databinding.ActivityPackageDetailsPageBinding;
import databinding.ActivitySampleCollectionBinding;
import databinding.ActivitySelectAddressBinding;
import databinding.ActivitySelectLabv2Binding;
import databinding.ActivitySelectPatientBinding;
import databinding.ActivityTrackOrderBinding;
import databinding.AdapterCertDescriptionBinding;
import databinding.AdapterCertFeatureBinding;
import databinding.AdapterCertificatesBinding;
import databinding.AdapterDiagnosticsPromoCodeBinding;
import databinding.AdapterDiagnosticsRecentSearchBinding;
import databinding.AdapterDiagnosticsUniversalCartBinding;
import databinding.AdapterExpandableChildBinding;
import databinding.AdapterExpandableParentBinding;
import databinding.AdapterHealthConcernBinding;
import databinding.AdapterIncludedTestsBinding;
import databinding.AdapterIncludedTestsPackageDetailsBinding;
import databinding.AdapterPackageFilterOptionBinding;
import databinding.AdapterPackageFilterTitleBinding;
import databinding.ApplyCouponViewBinding;
import databinding.BannerOfferItemBinding;
import databinding.BannerRecyclerviewItemBinding;
import databinding.BookingHistoryAdapterItemBinding;
import databinding.BookingHistoryBinding2;
import databinding.BookingHistoryItemBinding;
import databinding.BottomFragmentOffersViewAllBinding;
import databinding.CardDescriptionBinding;
import databinding.CardTestRequirementsBinding;
import databinding.CertifiedItemsBinding;
import databinding.CustomToolbarBinding;
import databinding.DateItemsBinding;
import databinding.DaySlotItemBinding;
import databinding.DialogDiagnosticsPromoCodeBinding;
import databinding.DialogeSelectedPackageBinding;
import databinding.EhrFamilyAdapterItemBinding;
import databinding.EmptyItemBinding;
import databinding.FargmnetEhrFamilyDiagnosticsBinding;
import databinding.FragmentCartSheetBinding;
import databinding.FragmentFilterNewBinding;
import databinding.FragmentIncludedTestsBinding;
import databinding.FragmentPackageFilterBinding;
import databinding.HeadingItemBinding;
import databinding.HealthPackageSearchErrorHolderBinding;
import databinding.HealthPackageSearchHolderBinding;
import databinding.IconTextItemsBinding;
import databinding.ImgCardItemBinding;
import databinding.LabCertificateImageBinding;
import databinding.LabDetailsTestItemBinding;
import databinding.LabDetailsTestsOfferedHolderBinding;
import databinding.LabItemsBinding;
import databinding.LabOrderDetailsBinding;
import databinding.LabPackageSearchItemBinding;
import databinding.LabsConductingTestItemBinding;
import databinding.LargeImgItemBinding;
import databinding.LayoutChangeLocationBinding;
import databinding.LayoutOffersForYouBinding;
import databinding.ListItemBinding;
import databinding.NoSlotsViewBinding;
import databinding.OfferItemBinding;
import databinding.OrderDetailBookedPatientItemBinding;
import databinding.OrderDetailPackageItemBinding;
import databinding.OrderPatientItemBinding;
import databinding.PopularHealthCategoryBinding;
import databinding.PopularHealthPackagesItemsBinding;
import databinding.PopularHelathPackageSearchHolderBinding;
import databinding.PopularLabTestSearchHolderBinding;
import databinding.PopularPackagesItemBinding;
import databinding.PopularPackagesItemSearchBinding;
import databinding.PopularPackagesOfferedItemBinding;
import databinding.PopularTestsItemBinding;
import databinding.PopularTestsItemSearchBinding;
import databinding.PopularTestsPackageItemBinding;
import databinding.PrimaryAddressItemBinding;
import databinding.RecentSearchViewHolderBinding;
import databinding.RecyclerviewItemBinding;
import databinding.ReviewRecyclerviewItemBinding;
import databinding.RewardInfoAdapterBinding;
import databinding.RewardItemBinding;
import databinding.ScheduledBookingHistoryItemBinding;
import databinding.ScheduledBookingsItemBinding;
import databinding.SelectedPackagesItemBinding;
import databinding.SelectedPatientItemBinding;
import databinding.SelectedTestBinding;
import databinding.SelectedTestItemBinding;
import databinding.ShowPriceBreakItemBinding;
import databinding.ShowPricePopUpBinding;
import databinding.TimeItemsBinding;
import databinding.TimeSlotItemBinding;
import databinding.TodayDealItemBinding;
import databinding.TrackOrderStatusItemsBinding;
import databinding.UserReviewItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every lookup reads the two static tables, which are filled once during
 * class initialisation and only read after that. Adding a layout takes four matching edits: a
 * local constant, an entry in the resource-id table, a case in the group method that covers its
 * local number, and an entry in the tag table. If any one of these is missed, that layout yields
 * null, 0 or an exception instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value that is not above 0 as "not handled here". A layout numbered 0
   * could never be dispatched, so the numbering must stay positive and dense.
   */
  private static final int LAYOUT_ACTIVITYBOOKINGCONFIRMATION = 1;
  private static final int LAYOUT_ACTIVITYDIAGREWARDDETAIL = 2;
  private static final int LAYOUT_ACTIVITYDIAGREWARDS = 3;
  private static final int LAYOUT_ACTIVITYDIAGSCRATCHREVEAL = 4;
  private static final int LAYOUT_ACTIVITYHEALTHCONCERNTESTLIST = 5;
  private static final int LAYOUT_ACTIVITYHEALTHCONCERNVIEWALLPAGE = 6;
  /**
   * The values here are not in declaration order: packages is 8 and package_search is 7. The
   * numbering follows the alphabetical order of the layout names. In
   * activity_health_package_search and activity_health_packages, the first difference comes right
   * after "package", where '_' sorts before 's', so package_search gets the lower number. Only the
   * values matter for dispatch; the order of the declarations has no effect.
   */
  private static final int LAYOUT_ACTIVITYHEALTHPACKAGES = 8;
  private static final int LAYOUT_ACTIVITYHEALTHPACKAGESEARCH = 7;
  private static final int LAYOUT_ACTIVITYHOMEDIAGNOSTIC = 9;
  private static final int LAYOUT_ACTIVITYLABDETAILS = 10;
  private static final int LAYOUT_ACTIVITYLABTESTLIST = 11;
  private static final int LAYOUT_ACTIVITYLABTESTPRODUCTPAGE = 12;
  private static final int LAYOUT_ACTIVITYORDERDETAILS = 13;
  private static final int LAYOUT_ACTIVITYORDERREVIEWNEW = 14;
  private static final int LAYOUT_ACTIVITYPACKAGEDETAILSPAGE = 15;
  private static final int LAYOUT_ACTIVITYSAMPLECOLLECTION = 16;
  private static final int LAYOUT_ACTIVITYSELECTADDRESS = 17;
  private static final int LAYOUT_ACTIVITYSELECTLABV2 = 18;
  private static final int LAYOUT_ACTIVITYSELECTPATIENT = 19;
  private static final int LAYOUT_ACTIVITYTRACKORDER = 20;
  private static final int LAYOUT_ADAPTERCERTDESCRIPTION = 21;
  private static final int LAYOUT_ADAPTERCERTFEATURE = 22;
  private static final int LAYOUT_ADAPTERCERTIFICATES = 23;
  private static final int LAYOUT_ADAPTERDIAGNOSTICSPROMOCODE = 24;
  private static final int LAYOUT_ADAPTERDIAGNOSTICSRECENTSEARCH = 25;
  private static final int LAYOUT_ADAPTERDIAGNOSTICSUNIVERSALCART = 26;
  private static final int LAYOUT_ADAPTEREXPANDABLECHILD = 27;
  private static final int LAYOUT_ADAPTEREXPANDABLEPARENT = 28;
  private static final int LAYOUT_ADAPTERHEALTHCONCERN = 29;
  private static final int LAYOUT_ADAPTERINCLUDEDTESTS = 30;
  private static final int LAYOUT_ADAPTERINCLUDEDTESTSPACKAGEDETAILS = 31;
  private static final int LAYOUT_ADAPTERPACKAGEFILTEROPTION = 32;
  private static final int LAYOUT_ADAPTERPACKAGEFILTERTITLE = 33;
  private static final int LAYOUT_APPLYCOUPONVIEW = 34;
  private static final int LAYOUT_BANNEROFFERITEM = 35;
  private static final int LAYOUT_BANNERRECYCLERVIEWITEM = 36;
  private static final int LAYOUT_BOOKINGHISTORY = 37;
  private static final int LAYOUT_BOOKINGHISTORYADAPTERITEM = 38;
  private static final int LAYOUT_BOOKINGHISTORYITEM = 39;
  private static final int LAYOUT_BOTTOMFRAGMENTOFFERSVIEWALL = 40;
  private static final int LAYOUT_CARDDESCRIPTION = 41;
  private static final int LAYOUT_CARDTESTREQUIREMENTS = 42;
  private static final int LAYOUT_CERTIFIEDITEMS = 43;
  private static final int LAYOUT_CUSTOMTOOLBAR = 44;
  private static final int LAYOUT_DATEITEMS = 45;
  private static final int LAYOUT_DAYSLOTITEM = 46;
  private static final int LAYOUT_DIALOGDIAGNOSTICSPROMOCODE = 47;
  private static final int LAYOUT_DIALOGESELECTEDPACKAGE = 48;
  private static final int LAYOUT_EHRFAMILYADAPTERITEM = 49;
  /**
   * 50 is the highest number routed to groupOneBinder: (50 − 1) / 50 = 49 / 50 = 0 in integer
   * division, so empty_item still falls in the first bucket.
   */
  private static final int LAYOUT_EMPTYITEM = 50;
  /**
   * 51 opens the second bucket: (51 − 1) / 50 = 1, so this layout and every layout up to 100 is
   * handled by groupTwoBinder.
   */
  private static final int LAYOUT_FARGMNETEHRFAMILYDIAGNOSTICS = 51;
  private static final int LAYOUT_FRAGMENTCARTSHEET = 52;
  private static final int LAYOUT_FRAGMENTFILTERNEW = 53;
  private static final int LAYOUT_FRAGMENTINCLUDEDTESTS = 54;
  private static final int LAYOUT_FRAGMENTPACKAGEFILTER = 55;
  private static final int LAYOUT_HEADINGITEM = 56;
  private static final int LAYOUT_HEALTHPACKAGESEARCHERRORHOLDER = 57;
  private static final int LAYOUT_HEALTHPACKAGESEARCHHOLDER = 58;
  private static final int LAYOUT_ICONTEXTITEMS = 59;
  private static final int LAYOUT_IMGCARDITEM = 60;
  private static final int LAYOUT_LABCERTIFICATEIMAGE = 61;
  private static final int LAYOUT_LABDETAILSTESTITEM = 62;
  private static final int LAYOUT_LABDETAILSTESTSOFFEREDHOLDER = 63;
  private static final int LAYOUT_LABITEMS = 64;
  private static final int LAYOUT_LABORDERDETAILS = 65;
  private static final int LAYOUT_LABPACKAGESEARCHITEM = 66;
  private static final int LAYOUT_LABSCONDUCTINGTESTITEM = 67;
  private static final int LAYOUT_LARGEIMGITEM = 68;
  private static final int LAYOUT_LAYOUTCHANGELOCATION = 69;
  private static final int LAYOUT_LAYOUTOFFERSFORYOU = 70;
  private static final int LAYOUT_LISTITEM = 71;
  private static final int LAYOUT_NOSLOTSVIEW = 72;
  private static final int LAYOUT_OFFERITEM = 73;
  private static final int LAYOUT_ORDERDETAILBOOKEDPATIENTITEM = 74;
  private static final int LAYOUT_ORDERDETAILPACKAGEITEM = 75;
  private static final int LAYOUT_ORDERPATIENTITEM = 76;
  private static final int LAYOUT_POPULARHEALTHCATEGORY = 77;
  private static final int LAYOUT_POPULARHEALTHPACKAGESITEMS = 78;
  private static final int LAYOUT_POPULARHELATHPACKAGESEARCHHOLDER = 79;
  private static final int LAYOUT_POPULARLABTESTSEARCHHOLDER = 80;
  private static final int LAYOUT_POPULARPACKAGESITEM = 81;
  private static final int LAYOUT_POPULARPACKAGESITEMSEARCH = 82;
  private static final int LAYOUT_POPULARPACKAGESOFFEREDITEM = 83;
  private static final int LAYOUT_POPULARTESTSITEM = 84;
  private static final int LAYOUT_POPULARTESTSITEMSEARCH = 85;
  private static final int LAYOUT_POPULARTESTSPACKAGEITEM = 86;
  private static final int LAYOUT_PRIMARYADDRESSITEM = 87;
  private static final int LAYOUT_RECENTSEARCHVIEWHOLDER = 88;
  private static final int LAYOUT_RECYCLERVIEWITEM = 89;
  private static final int LAYOUT_REVIEWRECYCLERVIEWITEM = 90;
  private static final int LAYOUT_REWARDINFOADAPTER = 91;
  private static final int LAYOUT_REWARDITEM = 92;
  private static final int LAYOUT_SCHEDULEDBOOKINGHISTORYITEM = 93;
  private static final int LAYOUT_SCHEDULEDBOOKINGSITEM = 94;
  private static final int LAYOUT_SELECTEDPACKAGESITEM = 95;
  private static final int LAYOUT_SELECTEDPATIENTITEM = 96;
  private static final int LAYOUT_SELECTEDTEST = 97;
  private static final int LAYOUT_SELECTEDTESTITEM = 98;
  private static final int LAYOUT_SHOWPRICEBREAKITEM = 99;
  /**
   * 100 is the last number in the second bucket: (100 − 1) / 50 = 99 / 50 = 1 in integer division.
   * show_price_pop_up therefore must have its case in groupTwoBinder and not in groupThreeBinder.
   */
  private static final int LAYOUT_SHOWPRICEPOPUP = 100;
  /**
   * 101 is the first number in the third bucket, because (101 − 1) / 50 = 2.
   */
  private static final int LAYOUT_TIMEITEMS = 101;
  private static final int LAYOUT_TIMESLOTITEM = 102;
  private static final int LAYOUT_TODAYDEALITEM = 103;
  private static final int LAYOUT_TRACKORDERSTATUSITEMS = 104;
  /**
   * 105 is the highest local number and also the count of layouts, which matches the capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_USERREVIEWITEM = 105;
  /**
   * Keys are layout resource ids and values are the local numbers declared above. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so the order of the put calls below
   * does not matter. The initial capacity of 105 equals the number of entries, so filling the
   * table does not need to grow its arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);
  static {
    // Each resource id must be put exactly once. A second put with the same key would replace the
    // earlier local number and send that layout to a different case. Each value must also be a
    // local number that some group method lists as a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_booking_confirmation, LAYOUT_ACTIVITYBOOKINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_diag_reward_detail, LAYOUT_ACTIVITYDIAGREWARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_diag_rewards, LAYOUT_ACTIVITYDIAGREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_diag_scratch_reveal, LAYOUT_ACTIVITYDIAGSCRATCHREVEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_health_concern_test_list, LAYOUT_ACTIVITYHEALTHCONCERNTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_health_concern_view_all_page, LAYOUT_ACTIVITYHEALTHCONCERNVIEWALLPAGE);
    // The put for package_search, which is 7, comes before the one for packages, which is 8,
    // matching the numeric order used everywhere else, even though the constants were declared the
    // other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_health_package_search, LAYOUT_ACTIVITYHEALTHPACKAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_health_packages, LAYOUT_ACTIVITYHEALTHPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_home_diagnostic, LAYOUT_ACTIVITYHOMEDIAGNOSTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_lab_details, LAYOUT_ACTIVITYLABDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_lab_test_list, LAYOUT_ACTIVITYLABTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_lab_test_product_page, LAYOUT_ACTIVITYLABTESTPRODUCTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_order_review_new, LAYOUT_ACTIVITYORDERREVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_package_details_page, LAYOUT_ACTIVITYPACKAGEDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_sample_collection, LAYOUT_ACTIVITYSAMPLECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_select_address, LAYOUT_ACTIVITYSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_select_labv2, LAYOUT_ACTIVITYSELECTLABV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_select_patient, LAYOUT_ACTIVITYSELECTPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_track_order, LAYOUT_ACTIVITYTRACKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_cert_description, LAYOUT_ADAPTERCERTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_cert_feature, LAYOUT_ADAPTERCERTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_certificates, LAYOUT_ADAPTERCERTIFICATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_diagnostics_promo_code, LAYOUT_ADAPTERDIAGNOSTICSPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_diagnostics_recent_search, LAYOUT_ADAPTERDIAGNOSTICSRECENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_diagnostics_universal_cart, LAYOUT_ADAPTERDIAGNOSTICSUNIVERSALCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_expandable_child, LAYOUT_ADAPTEREXPANDABLECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_expandable_parent, LAYOUT_ADAPTEREXPANDABLEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_health_concern, LAYOUT_ADAPTERHEALTHCONCERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_included_tests, LAYOUT_ADAPTERINCLUDEDTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_included_tests_package_details, LAYOUT_ADAPTERINCLUDEDTESTSPACKAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_package_filter_option, LAYOUT_ADAPTERPACKAGEFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_package_filter_title, LAYOUT_ADAPTERPACKAGEFILTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.apply_coupon_view, LAYOUT_APPLYCOUPONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.banner_offer_item, LAYOUT_BANNEROFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.banner_recyclerview_item, LAYOUT_BANNERRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.booking_history, LAYOUT_BOOKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.booking_history_adapter_item, LAYOUT_BOOKINGHISTORYADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.booking_history_item, LAYOUT_BOOKINGHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottom_fragment_offers_view_all, LAYOUT_BOTTOMFRAGMENTOFFERSVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.card_description, LAYOUT_CARDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.card_test_requirements, LAYOUT_CARDTESTREQUIREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.certified_items, LAYOUT_CERTIFIEDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.custom_toolbar, LAYOUT_CUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.date_items, LAYOUT_DATEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.day_slot_item, LAYOUT_DAYSLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_diagnostics_promo_code, LAYOUT_DIALOGDIAGNOSTICSPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialoge_selected_package, LAYOUT_DIALOGESELECTEDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ehr_family_adapter_item, LAYOUT_EHRFAMILYADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.empty_item, LAYOUT_EMPTYITEM);
    // fargmnet_ehr_family_diagnostics maps to 51, the first number of the second bucket, so a view
    // inflated from it is dispatched to groupTwoBinder. This is the spelling of the layout name as
    // it stands, and the tag literal and the tag table use the same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fargmnet_ehr_family_diagnostics, LAYOUT_FARGMNETEHRFAMILYDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_cart_sheet, LAYOUT_FRAGMENTCARTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_filter_new, LAYOUT_FRAGMENTFILTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_included_tests, LAYOUT_FRAGMENTINCLUDEDTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_package_filter, LAYOUT_FRAGMENTPACKAGEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.heading_item, LAYOUT_HEADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.health_package_search_error_holder, LAYOUT_HEALTHPACKAGESEARCHERRORHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.health_package_search_holder, LAYOUT_HEALTHPACKAGESEARCHHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.icon_text_items, LAYOUT_ICONTEXTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.img_card_item, LAYOUT_IMGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lab_certificate_image, LAYOUT_LABCERTIFICATEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lab_details_test_item, LAYOUT_LABDETAILSTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lab_details_tests_offered_holder, LAYOUT_LABDETAILSTESTSOFFEREDHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lab_items, LAYOUT_LABITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lab_order_details, LAYOUT_LABORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lab_package_search_item, LAYOUT_LABPACKAGESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.labs_conducting_test_item, LAYOUT_LABSCONDUCTINGTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.large_img_item, LAYOUT_LARGEIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_change_location, LAYOUT_LAYOUTCHANGELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_offers_for_you, LAYOUT_LAYOUTOFFERSFORYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item, LAYOUT_LISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.no_slots_view, LAYOUT_NOSLOTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.offer_item, LAYOUT_OFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.order_detail_booked_patient_item, LAYOUT_ORDERDETAILBOOKEDPATIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.order_detail_package_item, LAYOUT_ORDERDETAILPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.order_patient_item, LAYOUT_ORDERPATIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_health_category, LAYOUT_POPULARHEALTHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_health_packages_items, LAYOUT_POPULARHEALTHPACKAGESITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_helath_package_search_holder, LAYOUT_POPULARHELATHPACKAGESEARCHHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_lab_test_search_holder, LAYOUT_POPULARLABTESTSEARCHHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_packages_item, LAYOUT_POPULARPACKAGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_packages_item_search, LAYOUT_POPULARPACKAGESITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_packages_offered_item, LAYOUT_POPULARPACKAGESOFFEREDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_tests_item, LAYOUT_POPULARTESTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_tests_item_search, LAYOUT_POPULARTESTSITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popular_tests_package_item, LAYOUT_POPULARTESTSPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.primary_address_item, LAYOUT_PRIMARYADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.recent_search_view_holder, LAYOUT_RECENTSEARCHVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.recyclerview_item, LAYOUT_RECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.review_recyclerview_item, LAYOUT_REVIEWRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.reward_info_adapter, LAYOUT_REWARDINFOADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.reward_item, LAYOUT_REWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.scheduled_booking_history_item, LAYOUT_SCHEDULEDBOOKINGHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.scheduled_bookings_item, LAYOUT_SCHEDULEDBOOKINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.selected_packages_item, LAYOUT_SELECTEDPACKAGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.selected_patient_item, LAYOUT_SELECTEDPATIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.selected_test, LAYOUT_SELECTEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.selected_test_item, LAYOUT_SELECTEDTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.show_price_break_item, LAYOUT_SHOWPRICEBREAKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.show_price_pop_up, LAYOUT_SHOWPRICEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.time_items, LAYOUT_TIMEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.time_slot_item, LAYOUT_TIMESLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.today_deal_item, LAYOUT_TODAYDEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.track_order_status_items, LAYOUT_TRACKORDERSTATUSITEMS);
    // user_review_item gets 105, the last entry. Its getDataBinder bucket is (105 − 1) / 50 = 2,
    // so the layout is handled by groupThreeBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.user_review_item, LAYOUT_USERREVIEWITEM);
  }
  /**
   * Handles local numbers 1 to 50, which getDataBinder sends here as bucket 0. Each case compares
   * the view's tag with the literal "layout/<name>_0" for that layout. On a match it builds the
   * binding class for that layout from the component and the view; on a mismatch it throws
   * IllegalArgumentException. Because the literal is the receiver of equals, a tag that is not a
   * String, or is a different string, just fails the comparison. The caller has already ruled out
   * a null tag.
   */
  private final ViewDataBinding groupOneBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the private final int constants, which are compile-time constants as
    // Java case labels require. The LayoutIds values are reached only through the lookup table,
    // never as labels here.
    switch(localizedLayoutId) {
      // Worked trace: for the activity_booking_confirmation resource id, the table yields 1, and
      // (1 − 1) / 50 = 0 selects this method. If the root view's tag equals
      // "layout/activity_booking_confirmation_0", an ActivityBookingConfirmationBinding is
      // returned.
      case  LAYOUT_ACTIVITYBOOKINGCONFIRMATION: {
        if ("layout/activity_booking_confirmation_0".equals(tag)) {
          return new ActivityBookingConfirmationBinding(bindingComponent, view);
        }
        // The message appends the received tag through string concatenation, which calls its
        // toString. For example, if a view tagged "layout/empty_item_0" is passed with this
        // layout's id, the message ends with "Received: layout/empty_item_0", which shows which
        // layout the view really came from.
        throw new IllegalArgumentException("The tag for activity_booking_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGREWARDDETAIL: {
        if ("layout/activity_diag_reward_detail_0".equals(tag)) {
          return new ActivityDiagRewardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_diag_reward_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGREWARDS: {
        if ("layout/activity_diag_rewards_0".equals(tag)) {
          return new ActivityDiagRewardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_diag_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGSCRATCHREVEAL: {
        if ("layout/activity_diag_scratch_reveal_0".equals(tag)) {
          return new ActivityDiagScratchRevealBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_diag_scratch_reveal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHCONCERNTESTLIST: {
        if ("layout/activity_health_concern_test_list_0".equals(tag)) {
          return new ActivityHealthConcernTestListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_concern_test_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHCONCERNVIEWALLPAGE: {
        if ("layout/activity_health_concern_view_all_page_0".equals(tag)) {
          return new ActivityHealthConcernViewAllPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_concern_view_all_page is invalid. Received: " + tag);
      }
      // Cases are listed by value, so 7 (package_search) comes before 8 (packages), even though
      // the constant declarations put them the other way round.
      case  LAYOUT_ACTIVITYHEALTHPACKAGESEARCH: {
        if ("layout/activity_health_package_search_0".equals(tag)) {
          return new ActivityHealthPackageSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_package_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHPACKAGES: {
        if ("layout/activity_health_packages_0".equals(tag)) {
          return new ActivityHealthPackagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_packages is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEDIAGNOSTIC: {
        if ("layout/activity_home_diagnostic_0".equals(tag)) {
          return new ActivityHomeDiagnosticBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_diagnostic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLABDETAILS: {
        if ("layout/activity_lab_details_0".equals(tag)) {
          return new ActivityLabDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lab_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLABTESTLIST: {
        if ("layout/activity_lab_test_list_0".equals(tag)) {
          return new ActivityLabTestListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lab_test_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLABTESTPRODUCTPAGE: {
        if ("layout/activity_lab_test_product_page_0".equals(tag)) {
          return new ActivityLabTestProductPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lab_test_product_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAILS: {
        if ("layout/activity_order_details_0".equals(tag)) {
          return new ActivityOrderDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERREVIEWNEW: {
        if ("layout/activity_order_review_new_0".equals(tag)) {
          return new ActivityOrderReviewNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_review_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPACKAGEDETAILSPAGE: {
        if ("layout/activity_package_details_page_0".equals(tag)) {
          return new ActivityPackageDetailsPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_package_details_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAMPLECOLLECTION: {
        if ("layout/activity_sample_collection_0".equals(tag)) {
          return new ActivitySampleCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sample_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTADDRESS: {
        if ("layout/activity_select_address_0".equals(tag)) {
          return new ActivitySelectAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_address is invalid. Received: " + tag);
      }
      // The "labv2" spelling appears the same way in the resource name, the tag literal and the
      // binding class name ActivitySelectLabv2Binding. All three must match for this case to
      // succeed.
      case  LAYOUT_ACTIVITYSELECTLABV2: {
        if ("layout/activity_select_labv2_0".equals(tag)) {
          return new ActivitySelectLabv2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_labv2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPATIENT: {
        if ("layout/activity_select_patient_0".equals(tag)) {
          return new ActivitySelectPatientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_patient is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRACKORDER: {
        if ("layout/activity_track_order_0".equals(tag)) {
          return new ActivityTrackOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_track_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCERTDESCRIPTION: {
        if ("layout/adapter_cert_description_0".equals(tag)) {
          return new AdapterCertDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cert_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCERTFEATURE: {
        if ("layout/adapter_cert_feature_0".equals(tag)) {
          return new AdapterCertFeatureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cert_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCERTIFICATES: {
        if ("layout/adapter_certificates_0".equals(tag)) {
          return new AdapterCertificatesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_certificates is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDIAGNOSTICSPROMOCODE: {
        if ("layout/adapter_diagnostics_promo_code_0".equals(tag)) {
          return new AdapterDiagnosticsPromoCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_diagnostics_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDIAGNOSTICSRECENTSEARCH: {
        if ("layout/adapter_diagnostics_recent_search_0".equals(tag)) {
          return new AdapterDiagnosticsRecentSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_diagnostics_recent_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDIAGNOSTICSUNIVERSALCART: {
        if ("layout/adapter_diagnostics_universal_cart_0".equals(tag)) {
          return new AdapterDiagnosticsUniversalCartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_diagnostics_universal_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEREXPANDABLECHILD: {
        if ("layout/adapter_expandable_child_0".equals(tag)) {
          return new AdapterExpandableChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_expandable_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEREXPANDABLEPARENT: {
        if ("layout/adapter_expandable_parent_0".equals(tag)) {
          return new AdapterExpandableParentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_expandable_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHEALTHCONCERN: {
        if ("layout/adapter_health_concern_0".equals(tag)) {
          return new AdapterHealthConcernBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_health_concern is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERINCLUDEDTESTS: {
        if ("layout/adapter_included_tests_0".equals(tag)) {
          return new AdapterIncludedTestsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_included_tests is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERINCLUDEDTESTSPACKAGEDETAILS: {
        if ("layout/adapter_included_tests_package_details_0".equals(tag)) {
          return new AdapterIncludedTestsPackageDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_included_tests_package_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPACKAGEFILTEROPTION: {
        if ("layout/adapter_package_filter_option_0".equals(tag)) {
          return new AdapterPackageFilterOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_package_filter_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPACKAGEFILTERTITLE: {
        if ("layout/adapter_package_filter_title_0".equals(tag)) {
          return new AdapterPackageFilterTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_package_filter_title is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLYCOUPONVIEW: {
        if ("layout/apply_coupon_view_0".equals(tag)) {
          return new ApplyCouponViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for apply_coupon_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNEROFFERITEM: {
        if ("layout/banner_offer_item_0".equals(tag)) {
          return new BannerOfferItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_offer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERRECYCLERVIEWITEM: {
        if ("layout/banner_recyclerview_item_0".equals(tag)) {
          return new BannerRecyclerviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_recyclerview_item is invalid. Received: " + tag);
      }
      // The booking_history layout is built as BookingHistoryBinding2, while its tag literal and
      // error message use the plain layout name booking_history. The class name has no part in the
      // tag check.
      case  LAYOUT_BOOKINGHISTORY: {
        if ("layout/booking_history_0".equals(tag)) {
          return new BookingHistoryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for booking_history is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGHISTORYADAPTERITEM: {
        if ("layout/booking_history_adapter_item_0".equals(tag)) {
          return new BookingHistoryAdapterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for booking_history_adapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGHISTORYITEM: {
        if ("layout/booking_history_item_0".equals(tag)) {
          return new BookingHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for booking_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMFRAGMENTOFFERSVIEWALL: {
        if ("layout/bottom_fragment_offers_view_all_0".equals(tag)) {
          return new BottomFragmentOffersViewAllBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_offers_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDDESCRIPTION: {
        if ("layout/card_description_0".equals(tag)) {
          return new CardDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_description is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDTESTREQUIREMENTS: {
        if ("layout/card_test_requirements_0".equals(tag)) {
          return new CardTestRequirementsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_test_requirements is invalid. Received: " + tag);
      }
      case  LAYOUT_CERTIFIEDITEMS: {
        if ("layout/certified_items_0".equals(tag)) {
          return new CertifiedItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for certified_items is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBAR: {
        if ("layout/custom_toolbar_0".equals(tag)) {
          return new CustomToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DATEITEMS: {
        if ("layout/date_items_0".equals(tag)) {
          return new DateItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for date_items is invalid. Received: " + tag);
      }
      case  LAYOUT_DAYSLOTITEM: {
        if ("layout/day_slot_item_0".equals(tag)) {
          return new DaySlotItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for day_slot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIAGNOSTICSPROMOCODE: {
        if ("layout/dialog_diagnostics_promo_code_0".equals(tag)) {
          return new DialogDiagnosticsPromoCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_diagnostics_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGESELECTEDPACKAGE: {
        if ("layout/dialoge_selected_package_0".equals(tag)) {
          return new DialogeSelectedPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialoge_selected_package is invalid. Received: " + tag);
      }
      case  LAYOUT_EHRFAMILYADAPTERITEM: {
        if ("layout/ehr_family_adapter_item_0".equals(tag)) {
          return new EhrFamilyAdapterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ehr_family_adapter_item is invalid. Received: " + tag);
      }
      // empty_item is local number 50, the last case this method can receive from getDataBinder's
      // bucketing.
      case  LAYOUT_EMPTYITEM: {
        if ("layout/empty_item_0".equals(tag)) {
          return new EmptyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_item is invalid. Received: " + tag);
      }
    }
    // Reached only when the number matches none of the cases above. Numbers 1 to 50 each have a
    // case here, so through getDataBinder this line is reached only if a number in that range
    // loses its case. A direct call with a number from another bucket also ends here.
    return null;
  }

  /**
   * Handles local numbers 51 to 100, which getDataBinder sends here as bucket 1. Every case
   * follows the same pattern as groupOneBinder: compare the tag with the layout's "_0" tag
   * literal, build the binding on a match, or throw IllegalArgumentException with the received
   * tag.
   */
  private final ViewDataBinding groupTwoBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Worked trace: the fargmnet_ehr_family_diagnostics resource id gives 51, and (51 − 1) / 50
      // = 1 routes it here. A tag of "layout/fargmnet_ehr_family_diagnostics_0" then yields a
      // FargmnetEhrFamilyDiagnosticsBinding.
      case  LAYOUT_FARGMNETEHRFAMILYDIAGNOSTICS: {
        if ("layout/fargmnet_ehr_family_diagnostics_0".equals(tag)) {
          return new FargmnetEhrFamilyDiagnosticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fargmnet_ehr_family_diagnostics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARTSHEET: {
        if ("layout/fragment_cart_sheet_0".equals(tag)) {
          return new FragmentCartSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERNEW: {
        if ("layout/fragment_filter_new_0".equals(tag)) {
          return new FragmentFilterNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCLUDEDTESTS: {
        if ("layout/fragment_included_tests_0".equals(tag)) {
          return new FragmentIncludedTestsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_included_tests is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKAGEFILTER: {
        if ("layout/fragment_package_filter_0".equals(tag)) {
          return new FragmentPackageFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_package_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADINGITEM: {
        if ("layout/heading_item_0".equals(tag)) {
          return new HeadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for heading_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHPACKAGESEARCHERRORHOLDER: {
        if ("layout/health_package_search_error_holder_0".equals(tag)) {
          return new HealthPackageSearchErrorHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for health_package_search_error_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHPACKAGESEARCHHOLDER: {
        if ("layout/health_package_search_holder_0".equals(tag)) {
          return new HealthPackageSearchHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for health_package_search_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_ICONTEXTITEMS: {
        if ("layout/icon_text_items_0".equals(tag)) {
          return new IconTextItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for icon_text_items is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGCARDITEM: {
        if ("layout/img_card_item_0".equals(tag)) {
          return new ImgCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for img_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LABCERTIFICATEIMAGE: {
        if ("layout/lab_certificate_image_0".equals(tag)) {
          return new LabCertificateImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lab_certificate_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LABDETAILSTESTITEM: {
        if ("layout/lab_details_test_item_0".equals(tag)) {
          return new LabDetailsTestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lab_details_test_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LABDETAILSTESTSOFFEREDHOLDER: {
        if ("layout/lab_details_tests_offered_holder_0".equals(tag)) {
          return new LabDetailsTestsOfferedHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lab_details_tests_offered_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_LABITEMS: {
        if ("layout/lab_items_0".equals(tag)) {
          return new LabItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lab_items is invalid. Received: " + tag);
      }
      case  LAYOUT_LABORDERDETAILS: {
        if ("layout/lab_order_details_0".equals(tag)) {
          return new LabOrderDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lab_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LABPACKAGESEARCHITEM: {
        if ("layout/lab_package_search_item_0".equals(tag)) {
          return new LabPackageSearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lab_package_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LABSCONDUCTINGTESTITEM: {
        if ("layout/labs_conducting_test_item_0".equals(tag)) {
          return new LabsConductingTestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for labs_conducting_test_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LARGEIMGITEM: {
        if ("layout/large_img_item_0".equals(tag)) {
          return new LargeImgItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for large_img_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHANGELOCATION: {
        if ("layout/layout_change_location_0".equals(tag)) {
          return new LayoutChangeLocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOFFERSFORYOU: {
        if ("layout/layout_offers_for_you_0".equals(tag)) {
          return new LayoutOffersForYouBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_offers_for_you is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEM: {
        if ("layout/list_item_0".equals(tag)) {
          return new ListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOSLOTSVIEW: {
        if ("layout/no_slots_view_0".equals(tag)) {
          return new NoSlotsViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_slots_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFERITEM: {
        if ("layout/offer_item_0".equals(tag)) {
          return new OfferItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for offer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILBOOKEDPATIENTITEM: {
        if ("layout/order_detail_booked_patient_item_0".equals(tag)) {
          return new OrderDetailBookedPatientItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_detail_booked_patient_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILPACKAGEITEM: {
        if ("layout/order_detail_package_item_0".equals(tag)) {
          return new OrderDetailPackageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_detail_package_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPATIENTITEM: {
        if ("layout/order_patient_item_0".equals(tag)) {
          return new OrderPatientItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_patient_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARHEALTHCATEGORY: {
        if ("layout/popular_health_category_0".equals(tag)) {
          return new PopularHealthCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_health_category is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARHEALTHPACKAGESITEMS: {
        if ("layout/popular_health_packages_items_0".equals(tag)) {
          return new PopularHealthPackagesItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_health_packages_items is invalid. Received: " + tag);
      }
      // The "helath" spelling is used the same way in the constant, the tag literal and the
      // binding class, so the match succeeds as long as the layout's tag uses it too.
      case  LAYOUT_POPULARHELATHPACKAGESEARCHHOLDER: {
        if ("layout/popular_helath_package_search_holder_0".equals(tag)) {
          return new PopularHelathPackageSearchHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_helath_package_search_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARLABTESTSEARCHHOLDER: {
        if ("layout/popular_lab_test_search_holder_0".equals(tag)) {
          return new PopularLabTestSearchHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_lab_test_search_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARPACKAGESITEM: {
        if ("layout/popular_packages_item_0".equals(tag)) {
          return new PopularPackagesItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_packages_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARPACKAGESITEMSEARCH: {
        if ("layout/popular_packages_item_search_0".equals(tag)) {
          return new PopularPackagesItemSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_packages_item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARPACKAGESOFFEREDITEM: {
        if ("layout/popular_packages_offered_item_0".equals(tag)) {
          return new PopularPackagesOfferedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_packages_offered_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARTESTSITEM: {
        if ("layout/popular_tests_item_0".equals(tag)) {
          return new PopularTestsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_tests_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARTESTSITEMSEARCH: {
        if ("layout/popular_tests_item_search_0".equals(tag)) {
          return new PopularTestsItemSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_tests_item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARTESTSPACKAGEITEM: {
        if ("layout/popular_tests_package_item_0".equals(tag)) {
          return new PopularTestsPackageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_tests_package_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIMARYADDRESSITEM: {
        if ("layout/primary_address_item_0".equals(tag)) {
          return new PrimaryAddressItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for primary_address_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTSEARCHVIEWHOLDER: {
        if ("layout/recent_search_view_holder_0".equals(tag)) {
          return new RecentSearchViewHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recent_search_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEM: {
        if ("layout/recyclerview_item_0".equals(tag)) {
          return new RecyclerviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWRECYCLERVIEWITEM: {
        if ("layout/review_recyclerview_item_0".equals(tag)) {
          return new ReviewRecyclerviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_recyclerview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDINFOADAPTER: {
        if ("layout/reward_info_adapter_0".equals(tag)) {
          return new RewardInfoAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reward_info_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDITEM: {
        if ("layout/reward_item_0".equals(tag)) {
          return new RewardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reward_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEDBOOKINGHISTORYITEM: {
        if ("layout/scheduled_booking_history_item_0".equals(tag)) {
          return new ScheduledBookingHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scheduled_booking_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEDBOOKINGSITEM: {
        if ("layout/scheduled_bookings_item_0".equals(tag)) {
          return new ScheduledBookingsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scheduled_bookings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDPACKAGESITEM: {
        if ("layout/selected_packages_item_0".equals(tag)) {
          return new SelectedPackagesItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_packages_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDPATIENTITEM: {
        if ("layout/selected_patient_item_0".equals(tag)) {
          return new SelectedPatientItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_patient_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDTEST: {
        if ("layout/selected_test_0".equals(tag)) {
          return new SelectedTestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_test is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDTESTITEM: {
        if ("layout/selected_test_item_0".equals(tag)) {
          return new SelectedTestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_test_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWPRICEBREAKITEM: {
        if ("layout/show_price_break_item_0".equals(tag)) {
          return new ShowPriceBreakItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for show_price_break_item is invalid. Received: " + tag);
      }
      // show_price_pop_up is local number 100, the highest number getDataBinder routes to this
      // method.
      case  LAYOUT_SHOWPRICEPOPUP: {
        if ("layout/show_price_pop_up_0".equals(tag)) {
          return new ShowPricePopUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for show_price_pop_up is invalid. Received: " + tag);
      }
    }
    // Every number from 51 to 100 has a case above, so getDataBinder reaches this line only if one
    // of those cases is removed. A direct call with a number outside this range also ends here.
    return null;
  }

  /**
   * Handles local numbers from 101 upward, which getDataBinder sends here as bucket 2. That bucket
   * spans 101 to 150, but only 101 to 105 have cases. Any higher number that reaches this method
   * falls out of the switch and returns null, not a binding or an exception.
   */
  private final ViewDataBinding groupThreeBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Worked trace: the time_items resource id gives 101, and (101 − 1) / 50 = 2 routes it here.
      // A tag of "layout/time_items_0" then yields a TimeItemsBinding.
      case  LAYOUT_TIMEITEMS: {
        if ("layout/time_items_0".equals(tag)) {
          return new TimeItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for time_items is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMESLOTITEM: {
        if ("layout/time_slot_item_0".equals(tag)) {
          return new TimeSlotItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for time_slot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYDEALITEM: {
        if ("layout/today_deal_item_0".equals(tag)) {
          return new TodayDealItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for today_deal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKORDERSTATUSITEMS: {
        if ("layout/track_order_status_items_0".equals(tag)) {
          return new TrackOrderStatusItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for track_order_status_items is invalid. Received: " + tag);
      }
      case  LAYOUT_USERREVIEWITEM: {
        if ("layout/user_review_item_0".equals(tag)) {
          return new UserReviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_review_item is invalid. Received: " + tag);
      }
    }
    // Reached for numbers 106 to 150, which land in bucket 2 but have no case, and for any direct
    // call with a number outside 101 to 105.
    return null;
  }

  /**
   * Each call builds a new ArrayList with new instances of four other mappers, always in the same
   * order. The list is handed back directly and is mutable, and nothing is cached between calls.
   * The capacity of 4 matches the number of add calls, so filling the list never grows its backing
   * array.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base-adapters mapper from the androidx data-binding library comes first in the list. The
    // three mappers after it come from other modules of the same program, so their layouts are not
    // in this file's tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bririria.android.valvirix.navigation.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.base.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.consultation.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. A layout id missing from the resource-id table returns null
   * before the view is touched at all. A known layout whose view has no tag throws
   * RuntimeException. A known layout with a tag is dispatched to a group method, which either
   * builds the binding or throws IllegalArgumentException on a tag mismatch. Unknown layouts are
   * therefore never an error here, while mismatched views of known layouts always are.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for any id that was never put. A layout resource from another
    // module therefore gives 0, which the next check filters out.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The strict "> 0" test matches the numbering from 1. A resource id that is not in the table
    // skips both the tag check and the dispatch, and falls through to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused. It is the value the group methods compare with
      // "layout/<name>_0" literals, so the root view must carry the tag string of the layout it
      // was inflated from.
      final Object tag = view.getTag();
      // A missing tag is reported here, before dispatch, as a plain RuntimeException. Without this
      // check the group methods would see null and throw IllegalArgumentException with "Received:
      // null" instead. Callers that catch errors by type need to allow for both exception kinds.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups local numbers into buckets of fifty: 1–50 give 0, 51–100 give 1,
      // and 101–150 give 2. For example, 50 → 49 / 50 = 0, 51 → 50 / 50 = 1, and 105 → 104 / 50 =
      // 2. A local number above 150 would give 3 or more, which has no case and falls through to
      // return null.
      switch ( (localizedLayoutId - 1) / 50) {
        // Bucket 0: local numbers 1 to 50, from activity_booking_confirmation through empty_item.
        case 0: {
          return groupOneBinder(bindingComponent, view, localizedLayoutId, tag);
        }
        // Bucket 1: local numbers 51 to 100, from fargmnet_ehr_family_diagnostics through
        // show_price_pop_up.
        case 1: {
          return groupTwoBinder(bindingComponent, view, localizedLayoutId, tag);
        }
        // Bucket 2: local numbers 101 and up. Only 101 to 105 are defined now, from time_items
        // through user_review_item.
        case 2: {
          return groupThreeBinder(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for resource ids not in the table, and for any local number whose bucket has no
    // case. Only the known-layout paths above can throw.
    return null;
  }

  /**
   * The multi-view form, used when a layout is inflated to several root views. For this mapper
   * every path returns null or throws: no binding is ever built from an array of views. The tag
   * check still runs for known layouts, so a missing tag on the first view fails fast, exactly as
   * in the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither case throws
    // ArrayIndexOutOfBoundsException or NullPointerException here.
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view form. An id absent from the table gives 0, and the
    // method then skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected; the other views in the array are not examined.
      // If views[0] itself is null, calling getTag on it throws NullPointerException rather than
      // the RuntimeException below.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known layouts whose first view has a tag and for every unknown layout. In both
    // cases the result is null, because no group method is called on this path.
    return null;
  }

  /**
   * Keys are the root view tags checked above, and values are the layout resource ids.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(105);

  static {
    // Each key must be identical, character for character, to the literal that the matching case
    // in the group methods compares with. Otherwise getLayoutId and getDataBinder would disagree
    // about which layout a tag names. A repeated key in a put would silently replace the earlier
    // layout id, so each tag appears once.
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_booking_confirmation_0", LayoutIds.activity_booking_confirmation);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diag_reward_detail_0", LayoutIds.activity_diag_reward_detail);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diag_rewards_0", LayoutIds.activity_diag_rewards);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diag_scratch_reveal_0", LayoutIds.activity_diag_scratch_reveal);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_health_concern_test_list_0", LayoutIds.activity_health_concern_test_list);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_health_concern_view_all_page_0", LayoutIds.activity_health_concern_view_all_page);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_health_package_search_0", LayoutIds.activity_health_package_search);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_health_packages_0", LayoutIds.activity_health_packages);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_home_diagnostic_0", LayoutIds.activity_home_diagnostic);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_lab_details_0", LayoutIds.activity_lab_details);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_lab_test_list_0", LayoutIds.activity_lab_test_list);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_lab_test_product_page_0", LayoutIds.activity_lab_test_product_page);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_order_details_0", LayoutIds.activity_order_details);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_order_review_new_0", LayoutIds.activity_order_review_new);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_package_details_page_0", LayoutIds.activity_package_details_page);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_sample_collection_0", LayoutIds.activity_sample_collection);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_select_address_0", LayoutIds.activity_select_address);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_select_labv2_0", LayoutIds.activity_select_labv2);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_select_patient_0", LayoutIds.activity_select_patient);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_track_order_0", LayoutIds.activity_track_order);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_cert_description_0", LayoutIds.adapter_cert_description);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_cert_feature_0", LayoutIds.adapter_cert_feature);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_certificates_0", LayoutIds.adapter_certificates);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_diagnostics_promo_code_0", LayoutIds.adapter_diagnostics_promo_code);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_diagnostics_recent_search_0", LayoutIds.adapter_diagnostics_recent_search);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_diagnostics_universal_cart_0", LayoutIds.adapter_diagnostics_universal_cart);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_expandable_child_0", LayoutIds.adapter_expandable_child);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_expandable_parent_0", LayoutIds.adapter_expandable_parent);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_health_concern_0", LayoutIds.adapter_health_concern);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_included_tests_0", LayoutIds.adapter_included_tests);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_included_tests_package_details_0", LayoutIds.adapter_included_tests_package_details);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_package_filter_option_0", LayoutIds.adapter_package_filter_option);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_package_filter_title_0", LayoutIds.adapter_package_filter_title);
    TAG_LAYOUT_ID_LOOKUP.put("layout/apply_coupon_view_0", LayoutIds.apply_coupon_view);
    TAG_LAYOUT_ID_LOOKUP.put("layout/banner_offer_item_0", LayoutIds.banner_offer_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/banner_recyclerview_item_0", LayoutIds.banner_recyclerview_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/booking_history_0", LayoutIds.booking_history);
    TAG_LAYOUT_ID_LOOKUP.put("layout/booking_history_adapter_item_0", LayoutIds.booking_history_adapter_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/booking_history_item_0", LayoutIds.booking_history_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_fragment_offers_view_all_0", LayoutIds.bottom_fragment_offers_view_all);
    TAG_LAYOUT_ID_LOOKUP.put("layout/card_description_0", LayoutIds.card_description);
    TAG_LAYOUT_ID_LOOKUP.put("layout/card_test_requirements_0", LayoutIds.card_test_requirements);
    TAG_LAYOUT_ID_LOOKUP.put("layout/certified_items_0", LayoutIds.certified_items);
    TAG_LAYOUT_ID_LOOKUP.put("layout/custom_toolbar_0", LayoutIds.custom_toolbar);
    TAG_LAYOUT_ID_LOOKUP.put("layout/date_items_0", LayoutIds.date_items);
    TAG_LAYOUT_ID_LOOKUP.put("layout/day_slot_item_0", LayoutIds.day_slot_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dialog_diagnostics_promo_code_0", LayoutIds.dialog_diagnostics_promo_code);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dialoge_selected_package_0", LayoutIds.dialoge_selected_package);
    TAG_LAYOUT_ID_LOOKUP.put("layout/ehr_family_adapter_item_0", LayoutIds.ehr_family_adapter_item);
    // empty_item is the last entry that pairs with a groupOneBinder case. The tag table itself has
    // no buckets, so the entries after it are just the following names in alphabetical order.
    TAG_LAYOUT_ID_LOOKUP.put("layout/empty_item_0", LayoutIds.empty_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fargmnet_ehr_family_diagnostics_0", LayoutIds.fargmnet_ehr_family_diagnostics);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_cart_sheet_0", LayoutIds.fragment_cart_sheet);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_filter_new_0", LayoutIds.fragment_filter_new);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_included_tests_0", LayoutIds.fragment_included_tests);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_package_filter_0", LayoutIds.fragment_package_filter);
    TAG_LAYOUT_ID_LOOKUP.put("layout/heading_item_0", LayoutIds.heading_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/health_package_search_error_holder_0", LayoutIds.health_package_search_error_holder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/health_package_search_holder_0", LayoutIds.health_package_search_holder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/icon_text_items_0", LayoutIds.icon_text_items);
    TAG_LAYOUT_ID_LOOKUP.put("layout/img_card_item_0", LayoutIds.img_card_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/lab_certificate_image_0", LayoutIds.lab_certificate_image);
    TAG_LAYOUT_ID_LOOKUP.put("layout/lab_details_test_item_0", LayoutIds.lab_details_test_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/lab_details_tests_offered_holder_0", LayoutIds.lab_details_tests_offered_holder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/lab_items_0", LayoutIds.lab_items);
    TAG_LAYOUT_ID_LOOKUP.put("layout/lab_order_details_0", LayoutIds.lab_order_details);
    TAG_LAYOUT_ID_LOOKUP.put("layout/lab_package_search_item_0", LayoutIds.lab_package_search_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/labs_conducting_test_item_0", LayoutIds.labs_conducting_test_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/large_img_item_0", LayoutIds.large_img_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_change_location_0", LayoutIds.layout_change_location);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_offers_for_you_0", LayoutIds.layout_offers_for_you);
    TAG_LAYOUT_ID_LOOKUP.put("layout/list_item_0", LayoutIds.list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/no_slots_view_0", LayoutIds.no_slots_view);
    TAG_LAYOUT_ID_LOOKUP.put("layout/offer_item_0", LayoutIds.offer_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/order_detail_booked_patient_item_0", LayoutIds.order_detail_booked_patient_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/order_detail_package_item_0", LayoutIds.order_detail_package_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/order_patient_item_0", LayoutIds.order_patient_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_health_category_0", LayoutIds.popular_health_category);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_health_packages_items_0", LayoutIds.popular_health_packages_items);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_helath_package_search_holder_0", LayoutIds.popular_helath_package_search_holder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_lab_test_search_holder_0", LayoutIds.popular_lab_test_search_holder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_packages_item_0", LayoutIds.popular_packages_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_packages_item_search_0", LayoutIds.popular_packages_item_search);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_packages_offered_item_0", LayoutIds.popular_packages_offered_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_tests_item_0", LayoutIds.popular_tests_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_tests_item_search_0", LayoutIds.popular_tests_item_search);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_tests_package_item_0", LayoutIds.popular_tests_package_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/primary_address_item_0", LayoutIds.primary_address_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/recent_search_view_holder_0", LayoutIds.recent_search_view_holder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/recyclerview_item_0", LayoutIds.recyclerview_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/review_recyclerview_item_0", LayoutIds.review_recyclerview_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/reward_info_adapter_0", LayoutIds.reward_info_adapter);
    TAG_LAYOUT_ID_LOOKUP.put("layout/reward_item_0", LayoutIds.reward_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/scheduled_booking_history_item_0", LayoutIds.scheduled_booking_history_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/scheduled_bookings_item_0", LayoutIds.scheduled_bookings_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/selected_packages_item_0", LayoutIds.selected_packages_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/selected_patient_item_0", LayoutIds.selected_patient_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/selected_test_0", LayoutIds.selected_test);
    TAG_LAYOUT_ID_LOOKUP.put("layout/selected_test_item_0", LayoutIds.selected_test_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/show_price_break_item_0", LayoutIds.show_price_break_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/show_price_pop_up_0", LayoutIds.show_price_pop_up);
    TAG_LAYOUT_ID_LOOKUP.put("layout/time_items_0", LayoutIds.time_items);
    TAG_LAYOUT_ID_LOOKUP.put("layout/time_slot_item_0", LayoutIds.time_slot_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/today_deal_item_0", LayoutIds.today_deal_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/track_order_status_items_0", LayoutIds.track_order_status_items);
    // user_review_item is the last of the 105 entries, matching the count of local numbers and the
    // capacity passed to the HashMap constructor.
    TAG_LAYOUT_ID_LOOKUP.put("layout/user_review_item_0", LayoutIds.user_review_item);
  }

  /**
   * Maps a root-view tag string to its layout resource id. A tag listed in the table returns its
   * LayoutIds value; null or any unlisted string returns 0. For example, "layout/time_items_0"
   * gives LayoutIds.time_items, while "layout/time_items_1" gives 0 because only "_0" tags are
   * registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a map lookup, so null tags give the same answer as
    // unknown ones.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the result is held as an Integer first.
    // Unboxing it straight into an int would throw NullPointerException for every unknown tag.
    Integer tmpVal = TAG_LAYOUT_ID_LOOKUP.get(tag);
    // The null check happens before auto-unboxing. Unknown tags therefore give 0, the same value
    // that marks "not found" in the resource-id lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every argument: localId is never read, so a caller cannot tell a valid
   * binding-variable id from an invalid one through this mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are registered in this mapper.
    return null;
  }
}
