/*
 * Builds the generated binding object from the og package for a layout id and its inflated root
 * view, and maps a root view's tag string back to a layout id. Two static tables are filled once
 * when the class is initialised. INTERNAL_LAYOUT_ID_LOOKUP maps each mg.AppLayouts id to a private
 * number from 1 to 60, and TAG_LAYOUT_ID_LOOKUP maps each expected tag string to that same
 * mg.AppLayouts id. getDataBinder translates the layout id through the first table, requires a
 * non-null tag on the view, and passes the private number to one of two switch methods split at
 * 50; these check the tag text before constructing the binding. getLayoutId reads the second
 * table, and collectDependencies lists four more mappers.
 */
package com.obretia.valvirix.diagnostic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import og.ActivityDiagnosticHistoryBinding;
import og.AdapterRewardItemBinding;
import og.DiagnosticNeedHelpBinding;
import og.MostPopularShimmerBinding;
import og.ActivityPatientDetailsBinding;
import og.ActivitySearchPackageBinding;
import og.AdapterSearchItemBinding;
import og.DiagnosticOrderStatusItemBinding;
import og.OfferBannerShimmerBinding;
import og.ActivityDiagnosticHomeBinding;
import og.ActivitySearchTestBinding;
import og.AdapterSearchPackageListItemBinding;
import og.DiagnosticPromoCodeItemBinding;
import og.OrderHistoryItemBinding;
import og.ActivityDiagnosticOrderReviewBinding2;
import og.ActivitySelectLabBinding;
import og.AdapterSelectLabUnavailableTestBinding;
import og.DiagnosticsAdapterAddPrescriptionBinding;
import og.PackageDetailBinding;
import og.ActivityDiagnosticPackageBinding;
import og.ActivityDiagnosticRewardBinding;
import og.ActivitySelectTimeSlotBinding;
import og.AdapterTimeSlotItemBinding;
import og.DiagnosticsAdapterUploadedImageBinding;
import og.PopularTestShimmerBinding;
import og.AdapterBannerItemBinding;
import og.AddAddressBinding;
import og.DialogxLocationBinding;
import og.PriceBreakupBottomViewBinding;
import og.ActivityDiagnosticRewardDetailBinding;
import og.ActivityDiagnosticScratchRevealBinding;
import og.AdapterBottomItemViewBinding;
import og.AdpterFilterTestItemBinding;
import og.FragmentDiagnosticHomeBinding;
import og.PriceBreakupTestItemLayoutBinding;
import og.AdapterDealsItemBinding;
import og.AvailableLabItemBinding;
import og.FragmentDiagnosticIncludedTestsBinding;
import og.ViewTestCountBinding;
import og.ActivityDiagnosticTestDescriptionBinding;
import og.AdapterDiagnosticOrderItemBinding;
import og.AvailableTestBinding;
import og.FragmentDiagnosticPackageDescriptionBinding;
import og.ActivityDiagnosticTrackOrderBinding;
import og.ActivityDiagnosticViewOrderDetailBinding2;
import og.AdapterFeatureLabBannerItemBinding;
import og.CategoryTestShimmerBinding;
import og.FragmentDiagnosticTimeSlotBinding;
import og.ActivityDiagnosticsAttachPrescriptionBinding;
import og.AdapterLabAccreditationItemBinding;
import og.DefaultAddressBinding;
import og.FragmentFeaturedLabTestAndPackageBinding;
import og.AdapterPopularHealthPackagesItemBinding;
import og.DiagnosticBottomViewBinding;
import og.HealthPackageShimmerBinding;
import og.ActivityDiagnosticsAttachPrescriptionSuccessBinding;
import og.AdapterPopularLabItemBinding;
import og.DiagnosticCartItemBinding;
import og.MostPoplularPackageItemBinding;
import og.ActivityLabSpecificOfferBinding;

/**
 * Has no instance fields, and both lookup tables are static, so every instance reads the same
 * data. The methods only read that data after the class has been initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private ids run from 1 to 60 with no gaps and follow the alphabetical order of the layout
   * names. None may be 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder
   * treats any value not above 0 as an unknown layout. The value also picks the switch method: (id
   * - 1) / 50 is 0 for ids 1 to 50 and 1 for ids 51 to 60. Adding a layout needs a constant, an
   * entry in both static tables, and a case in the group method its id falls into.
   */
  private static final int LAYOUT_ACTIVITYDIAGNOSTICHISTORY = 1;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICHOME = 2;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICORDERREVIEW = 3;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICPACKAGE = 4;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICREWARD = 5;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICREWARDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICSCRATCHREVEAL = 7;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICTESTDESCRIPTION = 8;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICTRACKORDER = 9;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICVIEWORDERDETAIL = 10;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICSATTACHPRESCRIPTION = 11;

  private static final int LAYOUT_ACTIVITYDIAGNOSTICSATTACHPRESCRIPTIONSUCCESS = 12;

  private static final int LAYOUT_ACTIVITYLABSPECIFICOFFER = 13;

  private static final int LAYOUT_ACTIVITYPATIENTDETAILS = 14;

  private static final int LAYOUT_ACTIVITYSEARCHPACKAGE = 15;

  private static final int LAYOUT_ACTIVITYSEARCHTEST = 16;

  private static final int LAYOUT_ACTIVITYSELECTLAB = 17;

  private static final int LAYOUT_ACTIVITYSELECTTIMESLOT = 18;

  private static final int LAYOUT_ADAPTERBANNERITEM = 19;

  private static final int LAYOUT_ADAPTERBOTTOMITEMVIEW = 20;

  private static final int LAYOUT_ADAPTERDEALSITEM = 21;

  private static final int LAYOUT_ADAPTERDIAGNOSTICORDERITEM = 22;

  private static final int LAYOUT_ADAPTERFEATURELABBANNERITEM = 23;

  private static final int LAYOUT_ADAPTERLABACCREDITATIONITEM = 24;

  private static final int LAYOUT_ADAPTERPOPULARHEALTHPACKAGESITEM = 25;

  private static final int LAYOUT_ADAPTERPOPULARLABITEM = 26;

  private static final int LAYOUT_ADAPTERREWARDITEM = 27;

  private static final int LAYOUT_ADAPTERSEARCHITEM = 28;

  private static final int LAYOUT_ADAPTERSEARCHPACKAGELISTITEM = 29;

  private static final int LAYOUT_ADAPTERSELECTLABUNAVAILABLETEST = 30;

  private static final int LAYOUT_ADAPTERTIMESLOTITEM = 31;

  private static final int LAYOUT_ADDADDRESS = 32;

  private static final int LAYOUT_ADPTERFILTERTESTITEM = 33;

  private static final int LAYOUT_AVAILABLELABITEM = 34;

  private static final int LAYOUT_AVAILABLETEST = 35;

  private static final int LAYOUT_CATEGORYTESTSHIMMER = 36;

  private static final int LAYOUT_DEFAULTADDRESS = 37;

  private static final int LAYOUT_DIAGNOSTICBOTTOMVIEW = 38;

  private static final int LAYOUT_DIAGNOSTICCARTITEM = 39;

  private static final int LAYOUT_DIAGNOSTICNEEDHELP = 40;

  private static final int LAYOUT_DIAGNOSTICORDERSTATUSITEM = 41;

  private static final int LAYOUT_DIAGNOSTICPROMOCODEITEM = 42;

  private static final int LAYOUT_DIAGNOSTICSADAPTERADDPRESCRIPTION = 43;

  private static final int LAYOUT_DIAGNOSTICSADAPTERUPLOADEDIMAGE = 44;

  private static final int LAYOUT_DIALOGXLOCATION = 45;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICHOME = 46;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICINCLUDEDTESTS = 47;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICPACKAGEDESCRIPTION = 48;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICTIMESLOT = 49;

  /**
   * 50 is the last id the first group handles: (50 - 1) / 50 = 0, so
   * fragment_featured_lab_test_and_package is bound by bindFirstLayoutGroup. Inserting a new
   * layout before this point and renumbering would push this layout to 51 and into the second
   * group, so its case would have to move too.
   */
  private static final int LAYOUT_FRAGMENTFEATUREDLABTESTANDPACKAGE = 50;

  /**
   * 51 starts the second group: (51 - 1) / 50 = 1, so health_package_shimmer and every later
   * constant are bound by bindSecondLayoutGroup.
   */
  private static final int LAYOUT_HEALTHPACKAGESHIMMER = 51;

  private static final int LAYOUT_MOSTPOPLULARPACKAGEITEM = 52;

  private static final int LAYOUT_MOSTPOPULARSHIMMER = 53;

  private static final int LAYOUT_OFFERBANNERSHIMMER = 54;

  private static final int LAYOUT_ORDERHISTORYITEM = 55;

  private static final int LAYOUT_PACKAGEDETAIL = 56;

  private static final int LAYOUT_POPULARTESTSHIMMER = 57;

  private static final int LAYOUT_PRICEBREAKUPBOTTOMVIEW = 58;

  private static final int LAYOUT_PRICEBREAKUPTESTITEMLAYOUT = 59;

  /**
   * 60 is the highest id. A new constant 61 would still fall in group 1, since (61 - 1) / 50 = 1.
   * An id of 101 would give group 2, which has no case in getDataBinder's switch, so that method
   * would return null for it.
   */
  private static final int LAYOUT_VIEWTESTCOUNT = 60;

  /**
   * Keys are mg.AppLayouts ids and values are the private constants above. The capacity of 60
   * matches the 60 put calls below, and the array grows if more entries are added. A
   * SparseIntArray keeps its keys sorted and finds them by binary search. If two mg.AppLayouts ids
   * were equal, the later put would replace the earlier value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // A static initialiser runs once, when the class is initialised, before any of its methods can
    // run, so getDataBinder always sees the complete table. Each line must pair a layout with the
    // constant whose case checks that same layout's tag. Pairing activity_diagnostic_home with 1
    // instead of 2 would send its views to the activity_diagnostic_history case, which would throw
    // on every one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_history, LAYOUT_ACTIVITYDIAGNOSTICHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_home, LAYOUT_ACTIVITYDIAGNOSTICHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_order_review, LAYOUT_ACTIVITYDIAGNOSTICORDERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_package, LAYOUT_ACTIVITYDIAGNOSTICPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_reward, LAYOUT_ACTIVITYDIAGNOSTICREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_reward_detail, LAYOUT_ACTIVITYDIAGNOSTICREWARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_scratch_reveal, LAYOUT_ACTIVITYDIAGNOSTICSCRATCHREVEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_test_description, LAYOUT_ACTIVITYDIAGNOSTICTESTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_track_order, LAYOUT_ACTIVITYDIAGNOSTICTRACKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostic_view_order_detail, LAYOUT_ACTIVITYDIAGNOSTICVIEWORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostics_attach_prescription, LAYOUT_ACTIVITYDIAGNOSTICSATTACHPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_diagnostics_attach_prescription_success, LAYOUT_ACTIVITYDIAGNOSTICSATTACHPRESCRIPTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_lab_specific_offer, LAYOUT_ACTIVITYLABSPECIFICOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_patient_details, LAYOUT_ACTIVITYPATIENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_search_package, LAYOUT_ACTIVITYSEARCHPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_search_test, LAYOUT_ACTIVITYSEARCHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_select_lab, LAYOUT_ACTIVITYSELECTLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.activity_select_time_slot, LAYOUT_ACTIVITYSELECTTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_banner_item, LAYOUT_ADAPTERBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_bottom_item_view, LAYOUT_ADAPTERBOTTOMITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_deals_item, LAYOUT_ADAPTERDEALSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_diagnostic_order_item, LAYOUT_ADAPTERDIAGNOSTICORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_feature_lab_banner_item, LAYOUT_ADAPTERFEATURELABBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_lab_accreditation_item, LAYOUT_ADAPTERLABACCREDITATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_popular_health_packages_item, LAYOUT_ADAPTERPOPULARHEALTHPACKAGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_popular_lab_item, LAYOUT_ADAPTERPOPULARLABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_reward_item, LAYOUT_ADAPTERREWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_search_item, LAYOUT_ADAPTERSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_search_package_list_item, LAYOUT_ADAPTERSEARCHPACKAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_select_lab_unavailable_test, LAYOUT_ADAPTERSELECTLABUNAVAILABLETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adapter_time_slot_item, LAYOUT_ADAPTERTIMESLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.add_address, LAYOUT_ADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.adpter_filter_test_item, LAYOUT_ADPTERFILTERTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.available_lab_item, LAYOUT_AVAILABLELABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.available_test, LAYOUT_AVAILABLETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.category_test_shimmer, LAYOUT_CATEGORYTESTSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.default_address, LAYOUT_DEFAULTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostic_bottom_view, LAYOUT_DIAGNOSTICBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostic_cart_item, LAYOUT_DIAGNOSTICCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostic_need_help, LAYOUT_DIAGNOSTICNEEDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostic_order_status_item, LAYOUT_DIAGNOSTICORDERSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostic_promo_code_item, LAYOUT_DIAGNOSTICPROMOCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostics_adapter_add_prescription, LAYOUT_DIAGNOSTICSADAPTERADDPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.diagnostics_adapter_uploaded_image, LAYOUT_DIAGNOSTICSADAPTERUPLOADEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.dialogx_location, LAYOUT_DIALOGXLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.fragment_diagnostic_home, LAYOUT_FRAGMENTDIAGNOSTICHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.fragment_diagnostic_included_tests, LAYOUT_FRAGMENTDIAGNOSTICINCLUDEDTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.fragment_diagnostic_package_description, LAYOUT_FRAGMENTDIAGNOSTICPACKAGEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.fragment_diagnostic_time_slot, LAYOUT_FRAGMENTDIAGNOSTICTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.fragment_featured_lab_test_and_package, LAYOUT_FRAGMENTFEATUREDLABTESTANDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.health_package_shimmer, LAYOUT_HEALTHPACKAGESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.most_poplular_package_item, LAYOUT_MOSTPOPLULARPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.most_popular_shimmer, LAYOUT_MOSTPOPULARSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.offer_banner_shimmer, LAYOUT_OFFERBANNERSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.order_history_item, LAYOUT_ORDERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.package_detail, LAYOUT_PACKAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.popular_test_shimmer, LAYOUT_POPULARTESTSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.price_breakup_bottom_view, LAYOUT_PRICEBREAKUPBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.price_breakup_test_item_layout, LAYOUT_PRICEBREAKUPTESTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mg.AppLayouts.view_test_count, LAYOUT_VIEWTESTCOUNT);
  }

  /**
   * Handles private ids 1 to 50. Each case compares the view tag with the one tag string expected
   * for that layout. On a match it builds the og binding from the component and view; otherwise it
   * throws IllegalArgumentException naming the layout and echoing the tag it got. An id with no
   * case here drops through the switch to the null return. For example, id 2 with tag
   * "layout/activity_diagnostic_home_0" yields a new ActivityDiagnosticHomeBinding.
   */
  private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // equals is called on the string literal rather than on tag, so a tag of any type can be
      // passed in: a non-String object such as an Integer just compares unequal and reaches the
      // throw. Every case either returns or throws, so no case falls through into the next.
      case  LAYOUT_ACTIVITYDIAGNOSTICHISTORY: {
        if ("layout/activity_diagnostic_history_0".equals(tag)) {
          // The component given to getDataBinder goes to the binding constructor unchanged,
          // together with the root view whose tag was just checked. Every case in both groups
          // passes this same pair of arguments.
          return new ActivityDiagnosticHistoryBinding(component, view);
        }
        // Reached when the view carries the tag of another layout, for example
        // "layout/add_address_0" arriving with private id 1. That means the layoutId given to
        // getDataBinder and the layout the view was actually inflated from disagree.
        throw new IllegalArgumentException("The tag for activity_diagnostic_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICHOME: {
        if ("layout/activity_diagnostic_home_0".equals(tag)) {
          return new ActivityDiagnosticHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICORDERREVIEW: {
        if ("layout/activity_diagnostic_order_review_0".equals(tag)) {
          // The binding class has a 2 suffix, but the layout name, tag and constant do not. Only
          // the tag string is checked, so the class name can differ without affecting the match.
          return new ActivityDiagnosticOrderReviewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_order_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICPACKAGE: {
        if ("layout/activity_diagnostic_package_0".equals(tag)) {
          return new ActivityDiagnosticPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICREWARD: {
        if ("layout/activity_diagnostic_reward_0".equals(tag)) {
          return new ActivityDiagnosticRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICREWARDDETAIL: {
        if ("layout/activity_diagnostic_reward_detail_0".equals(tag)) {
          return new ActivityDiagnosticRewardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_reward_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICSCRATCHREVEAL: {
        if ("layout/activity_diagnostic_scratch_reveal_0".equals(tag)) {
          return new ActivityDiagnosticScratchRevealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_scratch_reveal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICTESTDESCRIPTION: {
        if ("layout/activity_diagnostic_test_description_0".equals(tag)) {
          return new ActivityDiagnosticTestDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_test_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICTRACKORDER: {
        if ("layout/activity_diagnostic_track_order_0".equals(tag)) {
          return new ActivityDiagnosticTrackOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_track_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICVIEWORDERDETAIL: {
        if ("layout/activity_diagnostic_view_order_detail_0".equals(tag)) {
          // As in the order review case, the class name ends in 2 while the tag keeps the plain
          // layout name.
          return new ActivityDiagnosticViewOrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostic_view_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICSATTACHPRESCRIPTION: {
        if ("layout/activity_diagnostics_attach_prescription_0".equals(tag)) {
          return new ActivityDiagnosticsAttachPrescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostics_attach_prescription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOSTICSATTACHPRESCRIPTIONSUCCESS: {
        if ("layout/activity_diagnostics_attach_prescription_success_0".equals(tag)) {
          return new ActivityDiagnosticsAttachPrescriptionSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnostics_attach_prescription_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLABSPECIFICOFFER: {
        if ("layout/activity_lab_specific_offer_0".equals(tag)) {
          return new ActivityLabSpecificOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lab_specific_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPATIENTDETAILS: {
        if ("layout/activity_patient_details_0".equals(tag)) {
          return new ActivityPatientDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_patient_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHPACKAGE: {
        if ("layout/activity_search_package_0".equals(tag)) {
          return new ActivitySearchPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHTEST: {
        if ("layout/activity_search_test_0".equals(tag)) {
          return new ActivitySearchTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLAB: {
        if ("layout/activity_select_lab_0".equals(tag)) {
          return new ActivitySelectLabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_lab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTTIMESLOT: {
        if ("layout/activity_select_time_slot_0".equals(tag)) {
          return new ActivitySelectTimeSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_time_slot is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBANNERITEM: {
        if ("layout/adapter_banner_item_0".equals(tag)) {
          return new AdapterBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBOTTOMITEMVIEW: {
        if ("layout/adapter_bottom_item_view_0".equals(tag)) {
          return new AdapterBottomItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_bottom_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEALSITEM: {
        if ("layout/adapter_deals_item_0".equals(tag)) {
          return new AdapterDealsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_deals_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDIAGNOSTICORDERITEM: {
        if ("layout/adapter_diagnostic_order_item_0".equals(tag)) {
          return new AdapterDiagnosticOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_diagnostic_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFEATURELABBANNERITEM: {
        if ("layout/adapter_feature_lab_banner_item_0".equals(tag)) {
          return new AdapterFeatureLabBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feature_lab_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLABACCREDITATIONITEM: {
        if ("layout/adapter_lab_accreditation_item_0".equals(tag)) {
          return new AdapterLabAccreditationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_lab_accreditation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPOPULARHEALTHPACKAGESITEM: {
        if ("layout/adapter_popular_health_packages_item_0".equals(tag)) {
          return new AdapterPopularHealthPackagesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_popular_health_packages_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPOPULARLABITEM: {
        if ("layout/adapter_popular_lab_item_0".equals(tag)) {
          return new AdapterPopularLabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_popular_lab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREWARDITEM: {
        if ("layout/adapter_reward_item_0".equals(tag)) {
          return new AdapterRewardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reward_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHITEM: {
        if ("layout/adapter_search_item_0".equals(tag)) {
          return new AdapterSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHPACKAGELISTITEM: {
        if ("layout/adapter_search_package_list_item_0".equals(tag)) {
          return new AdapterSearchPackageListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_package_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSELECTLABUNAVAILABLETEST: {
        if ("layout/adapter_select_lab_unavailable_test_0".equals(tag)) {
          return new AdapterSelectLabUnavailableTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_lab_unavailable_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMESLOTITEM: {
        if ("layout/adapter_time_slot_item_0".equals(tag)) {
          return new AdapterTimeSlotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_time_slot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDADDRESS: {
        if ("layout/add_address_0".equals(tag)) {
          return new AddAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTERFILTERTESTITEM: {
        // The tag must match the layout name exactly as spelled, adpter_filter_test_item, and so
        // must its key in TAG_LAYOUT_ID_LOOKUP. Changing the spelling in only one of these places
        // would make this check throw for every view of this layout.
        if ("layout/adpter_filter_test_item_0".equals(tag)) {
          return new AdpterFilterTestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adpter_filter_test_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLELABITEM: {
        if ("layout/available_lab_item_0".equals(tag)) {
          return new AvailableLabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_lab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLETEST: {
        if ("layout/available_test_0".equals(tag)) {
          return new AvailableTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_test is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYTESTSHIMMER: {
        if ("layout/category_test_shimmer_0".equals(tag)) {
          return new CategoryTestShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_test_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTADDRESS: {
        if ("layout/default_address_0".equals(tag)) {
          return new DefaultAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for default_address is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICBOTTOMVIEW: {
        if ("layout/diagnostic_bottom_view_0".equals(tag)) {
          return new DiagnosticBottomViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostic_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICCARTITEM: {
        if ("layout/diagnostic_cart_item_0".equals(tag)) {
          return new DiagnosticCartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostic_cart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICNEEDHELP: {
        if ("layout/diagnostic_need_help_0".equals(tag)) {
          return new DiagnosticNeedHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostic_need_help is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICORDERSTATUSITEM: {
        if ("layout/diagnostic_order_status_item_0".equals(tag)) {
          return new DiagnosticOrderStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostic_order_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICPROMOCODEITEM: {
        if ("layout/diagnostic_promo_code_item_0".equals(tag)) {
          return new DiagnosticPromoCodeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostic_promo_code_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICSADAPTERADDPRESCRIPTION: {
        if ("layout/diagnostics_adapter_add_prescription_0".equals(tag)) {
          return new DiagnosticsAdapterAddPrescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostics_adapter_add_prescription is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSTICSADAPTERUPLOADEDIMAGE: {
        if ("layout/diagnostics_adapter_uploaded_image_0".equals(tag)) {
          return new DiagnosticsAdapterUploadedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnostics_adapter_uploaded_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGXLOCATION: {
        if ("layout/dialogx_location_0".equals(tag)) {
          return new DialogxLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogx_location is invalid. Received: " + tag);
      }
      // Fragment layouts go through the same tag check as activity, adapter and item layouts. The
      // mapper treats every layout kind the same way.
      case  LAYOUT_FRAGMENTDIAGNOSTICHOME: {
        if ("layout/fragment_diagnostic_home_0".equals(tag)) {
          return new FragmentDiagnosticHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnostic_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSTICINCLUDEDTESTS: {
        if ("layout/fragment_diagnostic_included_tests_0".equals(tag)) {
          return new FragmentDiagnosticIncludedTestsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnostic_included_tests is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSTICPACKAGEDESCRIPTION: {
        if ("layout/fragment_diagnostic_package_description_0".equals(tag)) {
          return new FragmentDiagnosticPackageDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnostic_package_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSTICTIMESLOT: {
        if ("layout/fragment_diagnostic_time_slot_0".equals(tag)) {
          return new FragmentDiagnosticTimeSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnostic_time_slot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEATUREDLABTESTANDPACKAGE: {
        if ("layout/fragment_featured_lab_test_and_package_0".equals(tag)) {
          return new FragmentFeaturedLabTestAndPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_featured_lab_test_and_package is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder calls this method only with ids 1
    // to 50, and each of those has a case, so calls from there always return a binding or throw.
    return null;
  }

  /**
   * Handles private ids 51 to 60 the same way as the first group: an exact tag match builds the og
   * binding, and any other tag throws IllegalArgumentException. For example, id 60 with tag
   * "layout/view_test_count_0" yields a new ViewTestCountBinding.
   */
  private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      case  LAYOUT_HEALTHPACKAGESHIMMER: {
        if ("layout/health_package_shimmer_0".equals(tag)) {
          return new HealthPackageShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_package_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_MOSTPOPLULARPACKAGEITEM: {
        // The tag, constant and table key all use the spelling most_poplular_package_item. They
        // must keep matching one another, separately from the most_popular_shimmer layout handled
        // just below.
        if ("layout/most_poplular_package_item_0".equals(tag)) {
          return new MostPoplularPackageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for most_poplular_package_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOSTPOPULARSHIMMER: {
        if ("layout/most_popular_shimmer_0".equals(tag)) {
          return new MostPopularShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for most_popular_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFERBANNERSHIMMER: {
        if ("layout/offer_banner_shimmer_0".equals(tag)) {
          return new OfferBannerShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offer_banner_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYITEM: {
        if ("layout/order_history_item_0".equals(tag)) {
          return new OrderHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PACKAGEDETAIL: {
        if ("layout/package_detail_0".equals(tag)) {
          return new PackageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for package_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARTESTSHIMMER: {
        if ("layout/popular_test_shimmer_0".equals(tag)) {
          return new PopularTestShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popular_test_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_PRICEBREAKUPBOTTOMVIEW: {
        if ("layout/price_breakup_bottom_view_0".equals(tag)) {
          return new PriceBreakupBottomViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_breakup_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PRICEBREAKUPTESTITEMLAYOUT: {
        if ("layout/price_breakup_test_item_layout_0".equals(tag)) {
          return new PriceBreakupTestItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_breakup_test_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTESTCOUNT: {
        if ("layout/view_test_count_0".equals(tag)) {
          return new ViewTestCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_test_count is invalid. Received: " + tag);
      }
    }
    // Only ids outside 51 to 60 reach this line, since getDataBinder sends exactly that range to
    // this method.
    return null;
  }

  /**
   * Builds a new list on every call, holding four newly created mappers. Nothing is cached, and
   * the capacity of 4 holds them without the list growing.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry uses its fully qualified name because all four classes share the simple name
    // DataBinderMapperImpl with this class. An import could not tell them apart.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bririria.android.valvirix.navigation.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.base.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.consultation.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps: translate layoutId to a private id, require a tag on the
   * root view, then dispatch by group. For example, mg.AppLayouts.view_test_count gives private id
   * 60, (60 - 1) / 50 = 1 selects bindSecondLayoutGroup, and the tag "layout/view_test_count_0"
   * returns a ViewTestCountBinding. A layoutId missing from the table returns null without the
   * view being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so an unknown layoutId yields 0
    // here rather than an exception.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All private ids start at 1, so testing for a value above 0 separates the layouts in this
    // table from every other layoutId.
    if(internalId > 0) {
      // The tag is read only after the id is known, so views of unknown layouts never need to
      // carry one.
      Object tag = view.getTag();
      // A null tag fails here with RuntimeException before any group method runs. A non-null tag
      // with the wrong value fails later, inside the group method, with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are bound in groups of 50 internal ids
      switch((internalId - 1) / 50) {
        // Covers private ids 1 through 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return bindFirstLayoutGroup(component, view, internalId, tag);
        }
        // Covers private ids 51 through 60: (51 - 1) / 50 = 1 and (60 - 1) / 50 = 1. A quotient of
        // 2 or more would match no case and drop to the null return below.
        case 1: {
          return bindSecondLayoutGroup(component, view, internalId, tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. With the current ids of 1 to 60,
    // every hit in the table leads to a group method that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when the
    // array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutId;
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(internalId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Keys are the root view tags checked above, and values are the layout resource ids.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(60);

  static {
    // Filled once at class initialisation with 60 entries, one per layout. Each key is the same
    // tag string the group methods check, so a tag accepted there maps back to the layout id it
    // came from. HashMap rounds the requested capacity of 60 up to 64 buckets, with a resize
    // threshold of 48 at the default load factor of 0.75, so these 60 puts cause one resize. A
    // repeated key would overwrite the earlier value.
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_history_0", mg.AppLayouts.activity_diagnostic_history);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_home_0", mg.AppLayouts.activity_diagnostic_home);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_order_review_0", mg.AppLayouts.activity_diagnostic_order_review);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_package_0", mg.AppLayouts.activity_diagnostic_package);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_reward_0", mg.AppLayouts.activity_diagnostic_reward);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_reward_detail_0", mg.AppLayouts.activity_diagnostic_reward_detail);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_scratch_reveal_0", mg.AppLayouts.activity_diagnostic_scratch_reveal);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_test_description_0", mg.AppLayouts.activity_diagnostic_test_description);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_track_order_0", mg.AppLayouts.activity_diagnostic_track_order);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostic_view_order_detail_0", mg.AppLayouts.activity_diagnostic_view_order_detail);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostics_attach_prescription_0", mg.AppLayouts.activity_diagnostics_attach_prescription);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_diagnostics_attach_prescription_success_0", mg.AppLayouts.activity_diagnostics_attach_prescription_success);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_lab_specific_offer_0", mg.AppLayouts.activity_lab_specific_offer);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_patient_details_0", mg.AppLayouts.activity_patient_details);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_search_package_0", mg.AppLayouts.activity_search_package);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_search_test_0", mg.AppLayouts.activity_search_test);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_select_lab_0", mg.AppLayouts.activity_select_lab);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_select_time_slot_0", mg.AppLayouts.activity_select_time_slot);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_banner_item_0", mg.AppLayouts.adapter_banner_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_bottom_item_view_0", mg.AppLayouts.adapter_bottom_item_view);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_deals_item_0", mg.AppLayouts.adapter_deals_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_diagnostic_order_item_0", mg.AppLayouts.adapter_diagnostic_order_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_feature_lab_banner_item_0", mg.AppLayouts.adapter_feature_lab_banner_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_lab_accreditation_item_0", mg.AppLayouts.adapter_lab_accreditation_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_popular_health_packages_item_0", mg.AppLayouts.adapter_popular_health_packages_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_popular_lab_item_0", mg.AppLayouts.adapter_popular_lab_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_reward_item_0", mg.AppLayouts.adapter_reward_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_search_item_0", mg.AppLayouts.adapter_search_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_search_package_list_item_0", mg.AppLayouts.adapter_search_package_list_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_select_lab_unavailable_test_0", mg.AppLayouts.adapter_select_lab_unavailable_test);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adapter_time_slot_item_0", mg.AppLayouts.adapter_time_slot_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/add_address_0", mg.AppLayouts.add_address);
    TAG_LAYOUT_ID_LOOKUP.put("layout/adpter_filter_test_item_0", mg.AppLayouts.adpter_filter_test_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/available_lab_item_0", mg.AppLayouts.available_lab_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/available_test_0", mg.AppLayouts.available_test);
    TAG_LAYOUT_ID_LOOKUP.put("layout/category_test_shimmer_0", mg.AppLayouts.category_test_shimmer);
    TAG_LAYOUT_ID_LOOKUP.put("layout/default_address_0", mg.AppLayouts.default_address);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostic_bottom_view_0", mg.AppLayouts.diagnostic_bottom_view);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostic_cart_item_0", mg.AppLayouts.diagnostic_cart_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostic_need_help_0", mg.AppLayouts.diagnostic_need_help);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostic_order_status_item_0", mg.AppLayouts.diagnostic_order_status_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostic_promo_code_item_0", mg.AppLayouts.diagnostic_promo_code_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostics_adapter_add_prescription_0", mg.AppLayouts.diagnostics_adapter_add_prescription);
    TAG_LAYOUT_ID_LOOKUP.put("layout/diagnostics_adapter_uploaded_image_0", mg.AppLayouts.diagnostics_adapter_uploaded_image);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dialogx_location_0", mg.AppLayouts.dialogx_location);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_diagnostic_home_0", mg.AppLayouts.fragment_diagnostic_home);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_diagnostic_included_tests_0", mg.AppLayouts.fragment_diagnostic_included_tests);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_diagnostic_package_description_0", mg.AppLayouts.fragment_diagnostic_package_description);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_diagnostic_time_slot_0", mg.AppLayouts.fragment_diagnostic_time_slot);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_featured_lab_test_and_package_0", mg.AppLayouts.fragment_featured_lab_test_and_package);
    TAG_LAYOUT_ID_LOOKUP.put("layout/health_package_shimmer_0", mg.AppLayouts.health_package_shimmer);
    TAG_LAYOUT_ID_LOOKUP.put("layout/most_poplular_package_item_0", mg.AppLayouts.most_poplular_package_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/most_popular_shimmer_0", mg.AppLayouts.most_popular_shimmer);
    TAG_LAYOUT_ID_LOOKUP.put("layout/offer_banner_shimmer_0", mg.AppLayouts.offer_banner_shimmer);
    TAG_LAYOUT_ID_LOOKUP.put("layout/order_history_item_0", mg.AppLayouts.order_history_item);
    TAG_LAYOUT_ID_LOOKUP.put("layout/package_detail_0", mg.AppLayouts.package_detail);
    TAG_LAYOUT_ID_LOOKUP.put("layout/popular_test_shimmer_0", mg.AppLayouts.popular_test_shimmer);
    TAG_LAYOUT_ID_LOOKUP.put("layout/price_breakup_bottom_view_0", mg.AppLayouts.price_breakup_bottom_view);
    TAG_LAYOUT_ID_LOOKUP.put("layout/price_breakup_test_item_layout_0", mg.AppLayouts.price_breakup_test_item_layout);
    TAG_LAYOUT_ID_LOOKUP.put("layout/view_test_count_0", mg.AppLayouts.view_test_count);
  }

  /**
   * Reverse lookup from a root view tag to its layout id. For example, "layout/add_address_0"
   * returns mg.AppLayouts.add_address. "layout/add_address", which lacks the _0 suffix, returns 0,
   * and so does any tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key and would return null for it, so the result would still be 0; the
    // early return just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // get returns null for an absent key. The conditional turns that into 0, because unboxing a
    // null Integer straight into the int return value would throw NullPointerException.
    Integer tmpVal = TAG_LAYOUT_ID_LOOKUP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Every localId, whatever its value, yields null from this mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are registered in this mapper.
    return null;
  }
}
