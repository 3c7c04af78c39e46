/*
 * Maps layout resource ids to the bindings that wrap their inflated views. The merged mapper built
 * here holds two mappers, the base module's and a table of layouts. A lookup asks them in the
 * order they were added, and the first non-null binding answers. The table is a static SparseArray
 * keyed by R.layout id, whose values turn a component and a root view into a ViewDataBinding. It
 * binds only single-root views, and it answers 0 for every tag and null for every BR id, which
 * leaves those lookups to the base module's mapper.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.caldebex.valvirix.R;

/**
 * The app's binding mapper, which DataBindingUtil creates (a build's data-binding step would
 * write it): it asks each module's mapper in turn, then the table of bindings whose module has no
 * mapper of its own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * Package-private, so only code in androidx.databinding can construct it; each instance gets
     * its own pair of mappers, but the table both read is static and shared.
     */
    DataBinderMapperImpl() {
        // Added first, so for a layout that both mappers know, the base module's binding is
        // returned and the table's entry is never reached.
        addMapper(new com.obretia.valvirix.base.DataBinderMapperImpl());
        // The table comes last as the fallback: an id the base mapper answers with null is looked
        // up here, and an id neither knows ends with no binding at all.
        addMapper(new LayoutTable());
    }

    /** Makes the binding of one layout's root view. */
    interface Binder {
        /**
         * Every table entry must fit this shape: a binding class's constructor, or a lambda, that
         * takes the component and then the root view and yields a ViewDataBinding subtype. The
         * component is passed on unchanged.
         */
        ViewDataBinding bind(DataBindingComponent component, View root);
    }

    /**
     * Static nested, so it holds no reference to the outer mapper. Only getDataBinder does a real
     * lookup; the other two overrides give the values that mean no answer.
     */
    static final class LayoutTable extends DataBinderMapper {

        /**
         * Keyed by layout resource id, and filled once by the static block when the class is first
         * initialized, so it is complete before the first lookup and only read after that. A
         * second put for an id already present replaces the first binder, so the last put for a
         * layout is the one used.
         */
        private static final SparseArray<Binder> BINDERS = new SparseArray<>();

        static {
            // A lambda rather than a constructor reference, because the static bind takes the root
            // view first and the component second, the reverse of Binder, so the arguments are
            // swapped here.
            BINDERS.put(R.layout.activity_start, (component, root) -> databinding.ActivityStartBinding.bind(root, component));
            // scc-A: wallet screen and its how-to-use sheet
            BINDERS.put(R.layout.activity_wallet, databinding.WalletBinding::new);
            BINDERS.put(R.layout.dialog_how_to_use, databinding.HowToUseBinding::new);
            BINDERS.put(R.layout.activity_my_prescription, databinding.ActivityMyPrescriptionBinding::new);
            BINDERS.put(R.layout.activity_my_order_archive, bindings.MyOrderArchiveBinding::new);
            BINDERS.put(R.layout.activity_health_record, databinding.HealthRecordBinding::new);
            // The key keeps the resource file's own spelling; renaming the layout file renames
            // this R.layout field, and the key here must follow it.
            BINDERS.put(R.layout.fragment_delete_profle, binding.FragmentDeletePatientProfileBinding::new);
            BINDERS.put(R.layout.activity_ehr_assignment_prescription, databinding.AssignPrescriptionBinding::new);
            BINDERS.put(R.layout.activity_ehr_add_or_update_user_part_2, databinding.ActivityEhrAddOrUpdateUserPart2Binding::new);
            BINDERS.put(R.layout.activity_ehr_upload_documents, bindings.EhrUploadDocumentsBinding::new);
            BINDERS.put(R.layout.activity_ehr_user_page, databinding.ActivityEhrUserPageBinding::new);
            BINDERS.put(R.layout.activity_ehr_add_or_update_user, databinding.ActivityEhrAddOrUpdateUserBinding::new);
            BINDERS.put(R.layout.fragment_uplaod_profile, databinding.FragmentUploadProfileBinding::new);
            BINDERS.put(R.layout.activity_onboarding_subscription, databinding.ActivityOnboardingSubscriptionBinding::new);
            BINDERS.put(R.layout.activity_m3_delivery_date_interval, databinding.ActivityM3DeliveryDateIntervalBinding::new);
            // Payment layouts: the payment module's own mapper needs modules not yet in the build.
            BINDERS.put(R.layout.activity_link_wallet, databinding.ActivityLinkWalletBinding::new);
            // Binding classes come from several packages (paymentbinding, binding, databinding and
            // others). The package named in each entry is the one whose constructor runs, so
            // moving a binding class means updating its entry.
            BINDERS.put(R.layout.activity_paytm_add_money, paymentbinding.ActivityPaytmAddMoneyBinding::new);
            BINDERS.put(R.layout.activity_net_banking, binding.NetBankingBinding::new);
            BINDERS.put(R.layout.fragment_cash_on_delivery, databinding.FragmentCashOnDeliveryBinding::new);
            BINDERS.put(R.layout.fragment_max_order_limit, databinding.FragmentMaxOrderLimitBinding::new);
            BINDERS.put(R.layout.maha_cb_pop_up, databinding.MahaCbPopUpBinding::new);
            BINDERS.put(R.layout.dialog_new_card_details, databinding.DialogNewCardDetailsBinding::new);
            BINDERS.put(R.layout.fragment_payment_failure, databinding.FragmentPaymentFailureBinding::new);
            BINDERS.put(R.layout.fragment_voucher, databinding.FragmentVoucherBinding::new);
            BINDERS.put(R.layout.activity_order_place_successful, paymentbinding.OrderPlacedBinding::new);
            BINDERS.put(R.layout.activity_payment, databinding.ActivityPaymentBinding::new);
            // A key and its class need not share a name: fragment_subscription is bound by
            // ActivitySubscriptionBinding. When changing an entry, search by the layout id, not by
            // the class name.
            BINDERS.put(R.layout.fragment_subscription, bindings.ActivitySubscriptionBinding::new);
            BINDERS.put(R.layout.activity_subscription_header, databinding.SubscriptionHeaderBinding::new);
            // diag: diagnostic order screens and the consultation cancel dialog
            BINDERS.put(R.layout.activity_diagnostic_view_order_detail, og.ActivityDiagnosticViewOrderDetailBinding::new);
            // og.TrackOrderBinding is a different class from the databinding.TrackOrderBinding
            // used for activity_track_order further down; only the package prefix tells them
            // apart.
            BINDERS.put(R.layout.activity_diagnostic_track_order, og.TrackOrderBinding::new);
            // diagnostic: lab test booking, order history, prescription and reward screens
            BINDERS.put(R.layout.activity_diagnostic_history, og.ActivityDiagnosticOrderHistoryBinding::new);
            BINDERS.put(R.layout.activity_diagnostics_attach_prescription_success, og.UploadSuccessBinding::new);
            BINDERS.put(R.layout.activity_diagnostic_order_review, og.ActivityDiagnosticOrderReviewBinding::new);
            BINDERS.put(R.layout.activity_diagnostic_test_description, og.TestDescriptionBinding::new);
            BINDERS.put(R.layout.activity_search_test, binding.DiagnosticSearchTestBinding::new);
            BINDERS.put(R.layout.activity_select_lab, databinding.ActivitySelectLabBinding::new);
            BINDERS.put(R.layout.activity_patient_details, bindings.ActivityPatientDetailsBinding::new);
            BINDERS.put(R.layout.activity_select_time_slot, databinding.ActivitySelectTimeSlotBinding::new);
            BINDERS.put(R.layout.fragment_diagnostic_time_slot, og.TimeSlotBinding::new);
            BINDERS.put(R.layout.activity_diagnostic_package, bindings.ActivityDiagnosticPackageBinding::new);
            BINDERS.put(R.layout.fragment_diagnostic_package_description, bindings.FragmentDiagnosticPackageDescriptionBinding::new);
            BINDERS.put(R.layout.activity_search_package, binding.DiagnosticSearchPackageBinding::new);
            BINDERS.put(R.layout.activity_diagnostics_attach_prescription, og.DiagnosticsAttachPrescriptionBinding::new);
            BINDERS.put(R.layout.activity_diagnostic_scratch_reveal, binding.DiagnosticScratchCardBinding::new);
            BINDERS.put(R.layout.cancel_appoinment, databinding.CancelAppointmentBinding::new);
            BINDERS.put(R.layout.booking_history, bindings.BookingHistoryBinding::new);
            // home: the featured-lab dialog of the diagnostic home tab
            BINDERS.put(R.layout.fragment_featured_lab_test_and_package, bindings.FeaturedLabTestAndPackageBinding::new);
            BINDERS.put(R.layout.activity_select_labv2, bindings.SelectLabBinding::new);
            BINDERS.put(R.layout.dialogx_location, bindings.DialogxLocationBinding::new);
            BINDERS.put(R.layout.fragment_beauty_page, databinding.FragmentBeautyPageBinding::new);
            // A value may be any ViewDataBinding subtype whose constructor fits Binder, whatever
            // its class is named.
            BINDERS.put(R.layout.fragment_diagnostic_home, og.DiagnosticHomeBindingHolder::new);
            BINDERS.put(R.layout.activity_order_details, databinding.OrderDetailsBinding::new);
            BINDERS.put(R.layout.dialog_speciality, unnamed.DialogSpecialityBinding::new);
            BINDERS.put(R.layout.activity_consultation_home, consultbinding.ConsultationHomeBinding::new);
            BINDERS.put(R.layout.my_consulation_activity, bindings.MyConsultationBinding::new);
            BINDERS.put(R.layout.doctor_online_appoinment_activity, bindings.HistoryDetailBinding::new);
            BINDERS.put(R.layout.activity_chat_v2, consultbinding.ActivityChatV2Binding::new);
            // consultation: the online doctor list
            BINDERS.put(R.layout.activity_online_choose_your_doctor, binding.ActivityOnlineChooseYourDoctorBinding::new);
            BINDERS.put(R.layout.row_online_doctor, binding.RowOnlineDoctorBinding::new);
            // activity_online_doctor_profile is bound by binding.OrderReviewBinding, while
            // activity_order_review_new uses databinding.OrderReviewBinding; the two classes share
            // only a simple name.
            BINDERS.put(R.layout.activity_online_doctor_profile, binding.OrderReviewBinding::new);
            BINDERS.put(R.layout.activity_view_prescription_v2, databinding.PrescriptionBinding::new);
            BINDERS.put(R.layout.ehr_family_fragment, unnamed.EhrFamilyBinding::new);
            BINDERS.put(R.layout.attachment, unnamed.AttachmentBinding::new);
            BINDERS.put(R.layout.activity_video, xa.ActivityVideoBinding::new);
            // consultation: the in-clinic booking
            BINDERS.put(R.layout.activity_inclinic_book_appointment, databinding.InClinicBookAppointmentBinding::new);
            // consultation: the online home, its pincode sheet and the booking and filter sheets
            BINDERS.put(R.layout.activity_online_consultation_home, databinding.OnlineConsultationHomeBinding::new);
            BINDERS.put(R.layout.dialog_inclinic_book_appointment, unnamed.DialogInclinicBookAppointmentBinding::new);
            BINDERS.put(R.layout.inflator_consult_filter, unnamed.ConsultFilterBinding::new);
            BINDERS.put(R.layout.activity_inclinic_consultation_home, databinding.InClinicHomeBinding::new);
            BINDERS.put(R.layout.activity_inclinic_doctor_list, databinding.ActivityInclinicDoctorListBinding::new);
            BINDERS.put(R.layout.activity_symptom_result, databinding.ActivitySymptomResultBinding::new);
            BINDERS.put(R.layout.activity_covid_scanner, databinding.ActivityCovidScannerBinding::new);
            BINDERS.put(R.layout.activity_inclinic_doctor_profile, databinding.ActivityInclinicDoctorProfileBinding::new);
            // Written fully qualified because this class lives in the consultation module's
            // databinding package, not in the top-level databinding package that the shorter
            // entries name.
            BINDERS.put(R.layout.activity_consultation_search, com.obretia.valvirix.consultation.databinding.ActivityConsultationSearchBinding::new);
            // Store screens and dialogs (storelow).
            BINDERS.put(R.layout.dialog_valid_prescription, databinding.ValidPrescriptionBinding::new);
            BINDERS.put(R.layout.home_fragment, ze.HomeFragmentBinding::new);
            BINDERS.put(R.layout.subscription_add_popup, databinding.SubscriptionPopUpBinding::new);
            BINDERS.put(R.layout.dialog_confirm_delete_saved_cards, databinding.DeleteCardConfirmBinding::new);
            BINDERS.put(R.layout.dialog_still_need_help, databinding.StillNeedHelpBinding::new);
            BINDERS.put(R.layout.dialog_need_help_email, databinding.NeedHelpEmailBinding::new);
            BINDERS.put(R.layout.dialog_order_filter, ze.DialogOrderFilterBinding::new);
            BINDERS.put(R.layout.fragment_sort, databinding.FragmentSortBinding::new);
            BINDERS.put(R.layout.activity_m1_product_request_popup, databinding.M1ProductRequestPopupBinding::new);
            BINDERS.put(R.layout.notify_dialogue, databinding.NotifyDialogueBinding::new);
            BINDERS.put(R.layout.activity_need_help, databinding.ActivityNeedHelpBinding::new);
            BINDERS.put(R.layout.activity_faq_message, bindings.FaqMessageBinding::new);
            BINDERS.put(R.layout.activity_all_transaction, binding.ActivityAllTransactionBinding::new);
            BINDERS.put(R.layout.fragment_alternate_product, databinding.FragmentAlternateProductBinding::new);
            BINDERS.put(R.layout.fragment_past_prescription, ze.PastPrescriptionBinding::new);
            BINDERS.put(R.layout.dialog_pincode_check_poup, ze.PincodeCheckBinding::new);
            BINDERS.put(R.layout.fragment_filter, binding.FragmentFilterBinding::new);
            BINDERS.put(R.layout.fragment_all_orders, databinding.FragmentAllOrdersBinding::new);
            BINDERS.put(R.layout.activity_payment_history, databinding.ActivityPaymentHistoryBinding::new);
            BINDERS.put(R.layout.activity_onboard, databinding.ActivityOnboardBinding::new);
            // Store start chain (scc-B)
            BINDERS.put(R.layout.activity_bottom_navigation, databinding.ActivityBottomNavigationBinding::new);
            BINDERS.put(R.layout.activity_jiopayment, binding.JioPaymentBinding::new);
            BINDERS.put(R.layout.activity_manage_subscription, databinding.ManageSubscriptionBinding::new);
            BINDERS.put(R.layout.activity_signin, databinding.ActivitySigninBinding::new);
            BINDERS.put(R.layout.activity_m2_address, databinding.ActivityAddressBinding::new);
            BINDERS.put(R.layout.fragment_account, databinding.FragmentAccountBinding::new);
            BINDERS.put(R.layout.edit_profile, databinding.EditProfileBinding::new);
            BINDERS.put(R.layout.activity_add_update_address, databinding.AddAddressBinding::new);
            BINDERS.put(R.layout.activity_sign_with_password, bindings.SignInWithPasswordBinding::new);
            BINDERS.put(R.layout.activity_mobile_number, bindings.MobileNumberBinding::new);
            BINDERS.put(R.layout.activity_legal_info_help, bindings.LegalInfoHelpBinding::new);
            BINDERS.put(R.layout.activity_my_notifications, databinding.MyNotificationsBinding::new);
            BINDERS.put(R.layout.activity_confirmation, databinding.ConfirmationBinding::new);
            BINDERS.put(R.layout.activity_signin_with_otp, bindings.SignInWithOtpBinding::new);
            BINDERS.put(R.layout.activity_social_login_otp, databinding.ActivitySocialLoginOtpBinding::new);
            BINDERS.put(R.layout.activity_refer_earn, bindings.ActivityReferEarnBinding::new);
            BINDERS.put(R.layout.activity_signup, databinding.ActivitySignupBinding::new);
            BINDERS.put(R.layout.activity_valvirix_web_view, databinding.ValvirixWebViewBinding::new);
            BINDERS.put(R.layout.wellness_layout, databinding.WellnessLayoutBinding::new);
            BINDERS.put(R.layout.dont_have_prescription, databinding.DontHavePrescriptionBinding::new);
            BINDERS.put(R.layout.activity_offer, databinding.ActivityOfferBinding::new);
            BINDERS.put(R.layout.fragment_offer_tab, databinding.FragmentOfferTabBinding::new);
            BINDERS.put(R.layout.activity_view_offer_details, bindings.ActivityViewOfferDetailsBinding::new);
            BINDERS.put(R.layout.activity_order_confirmation, binding.OrderConfirmationBinding::new);
            // Attach-prescription screens (B3)
            BINDERS.put(R.layout.activity_m1_attach_prescription, databinding.M1AttachPrescriptionBinding::new);
            BINDERS.put(R.layout.activity_m2_attach_prescription, binding.AttachPrescriptionBinding::new);
            BINDERS.put(R.layout.activity_search, ze.ActivitySearchBinding::new);
            BINDERS.put(R.layout.activity_category, ze.ActivityCategoryBinding::new);
            BINDERS.put(R.layout.activity_product, databinding.ActivityProductBinding::new);
            BINDERS.put(R.layout.activity_generic_product_details, databinding.GenericProductDetailBinding::new);
            // Like activity_start, this is bound through the class's static bind with the view
            // first. This ActivityMainBinding is the one in com.caldebex.valvirix.databinding, the
            // same base package as the R class that supplies the keys.
            BINDERS.put(R.layout.activity_main, (component, root) -> com.caldebex.valvirix.databinding.ActivityMainBinding.bind(root, component));
            BINDERS.put(R.layout.activity_mstar_cart, databinding.ActivityMstarCartBinding::new);
            // Product screens and the pincode sheet (B1)
            BINDERS.put(R.layout.dialog_pincode_selection, databinding.PincodeSelectionBinding::new);
            BINDERS.put(R.layout.wellness_view_all, s8.WellnessViewAllBinding::new);
            BINDERS.put(R.layout.activity_wish_list, s8.WishListBinding::new);
            BINDERS.put(R.layout.most_selling_activity, bindings.MostSellingProductBinding::new);
            BINDERS.put(R.layout.limited_deal_product_activity, databinding.LimitedDealProductActivityBinding::new);
            BINDERS.put(R.layout.activity_buy_again, databinding.ActivityBuyAgainBinding::new);
            BINDERS.put(R.layout.activity_store_locator, databinding.ActivityStoreLocatorBinding::new);
            BINDERS.put(R.layout.fragment_store_locator_pincode, databinding.StoreLocatorPinCodeBinding::new);
            BINDERS.put(R.layout.activity_product_detail, ze.ProductDetailBinding::new);
            BINDERS.put(R.layout.product_variant, ze.ProductVariantBinding::new);
            // Orders screens (orders)
            BINDERS.put(R.layout.activity_order_detail_issues, databinding.ActivityOrderDetailIssuesBinding::new);
            BINDERS.put(R.layout.activity_track_order_details, s8.TrackOrderDetailsBinding::new);
            BINDERS.put(R.layout.fragment_order, ze.FragmentOrderBinding::new);
            BINDERS.put(R.layout.activity_my_orders_product_review, databinding.ActivityMyOrdersProductReviewBinding::new);
            BINDERS.put(R.layout.activity_view_order_details, databinding.ViewOrderDetailsBinding::new);
            // grimlock sign-up form (editprofile)
            BINDERS.put(R.layout.fragment_edit_profile, com.caldebex.valvirix.databinding.FragmentEditProfileBinding::new);
            // Sign-in screens (grimlock)
            BINDERS.put(R.layout.fragment_login, com.caldebex.valvirix.databinding.FragmentLoginBinding::new);
            BINDERS.put(R.layout.fragment_verify_otp, com.caldebex.valvirix.databinding.FragmentVerifyOtpBinding::new);
            // Store pages: the dynamic category page
            BINDERS.put(R.layout.activity_category_page, databinding.CategoryPageBinding::new);
            BINDERS.put(R.layout.activity_order_medicine_page, databinding.OrderMedicineBinding::new);
            BINDERS.put(R.layout.activity_edit_profile, bindings.ActivityEditProfileBinding::new);
            // diagnostics-v2: the lab test screens (the module's own mapper, diagnostics_v2.DataBinderMapperImpl, stays out)
            BINDERS.put(R.layout.activity_health_package_search, bindings.ActivityHealthPackageSearchBinding::new);
            BINDERS.put(R.layout.activity_track_order, databinding.TrackOrderBinding::new);
            // diagnostics-v2 booking: the patient step
            BINDERS.put(R.layout.activity_select_patient, databinding.SelectPatientBinding::new);
            BINDERS.put(R.layout.activity_lab_test_list, databinding.LabTestListBinding::new);
            BINDERS.put(R.layout.activity_sample_collection, databinding.ActivitySampleCollectionBinding::new);
            BINDERS.put(R.layout.activity_order_review_new, databinding.OrderReviewBinding::new);
            // diagnostics-v2, the catalog
            BINDERS.put(R.layout.activity_health_packages, databinding.ActivityHealthPackagesBinding::new);
            BINDERS.put(R.layout.activity_health_concern_view_all_page, bindings.ActivityHealthConcernViewAllPageBinding::new);
            BINDERS.put(R.layout.activity_health_concern_test_list, bindings.HealthConcernTestListBinding::new);
            BINDERS.put(R.layout.activity_lab_details, databinding.ActivityLabDetailsBinding::new);
            BINDERS.put(R.layout.activity_diagnostic_reward, bindings.ActivityDiagnosticRewardBinding::new);
            // Fully qualified to the diagnostics_v2 module's databinding package, while its key is
            // still an id from the app's R class, like every key in this table.
            BINDERS.put(R.layout.activity_diag_reward_detail, com.obretia.valvirix.diagnostics_v2.databinding.ActivityDiagRewardDetailBinding::new);
            BINDERS.put(R.layout.activity_package_details_page, bindings.PackageDetailsPageBinding::new);
            BINDERS.put(R.layout.activity_lab_test_product_page, databinding.ActivityLabTestProductPageBinding::new);
            // diagnostics-v2 booking: the patient step
            BINDERS.put(R.layout.activity_select_patient, databinding.SelectPatientBinding::new);
            // store-ui screens and dialogs
            BINDERS.put(R.layout.activity_change_password, databinding.ActivityChangePasswordBinding::new);
            BINDERS.put(R.layout.activity_reset_password, databinding.ActivityResetPasswordBinding::new);
            BINDERS.put(R.layout.dialog_promo_code, databinding.PromoCodeBinding::new);
            BINDERS.put(R.layout.dialog_cod_warning, databinding.DialogCodWarningBinding::new);
            BINDERS.put(R.layout.dialog_cancel_order, databinding.CancelOrderBinding::new);
            BINDERS.put(R.layout.dialog_cancel_order_consent, databinding.CancelOrderConsentBinding::new);
            BINDERS.put(R.layout.generics_slide_window, binding.GenericsSlideWindowBinding::new);
            BINDERS.put(R.layout.fragment_out_of_stock, databinding.FragmentOutOfStockBinding::new);
            BINDERS.put(R.layout.dialog_rate_in_playstore, databinding.RateInPlayStoreBinding::new);
            BINDERS.put(R.layout.activity_rate_app, bindings.ActivityRateAppBinding::new);
            BINDERS.put(R.layout.activity_wellness, databinding.WellnessActivityBinding::new);
            BINDERS.put(R.layout.dialog_order_review, databinding.DialogOrderReviewBinding::new);
            BINDERS.put(R.layout.dialog_m2_updated_warning, databinding.CommonWarningBinding::new);
            BINDERS.put(R.layout.activity_medicine_my_rewards, databinding.ActivityMedicineMyRewardsBinding::new);
            BINDERS.put(R.layout.activity_medicine_reward_details, databinding.ActivityMedicineRewardDetailsBinding::new);
            BINDERS.put(R.layout.layout_reward_instruction, databinding.LayoutRewardInstructionBinding::new);
            // ze.FragmentOutOfStockBinding binds the pop-up layout and is a different class from
            // the databinding.FragmentOutOfStockBinding bound to fragment_out_of_stock above.
            BINDERS.put(R.layout.fragment_out_of_stock_pop_up, ze.FragmentOutOfStockBinding::new);
            BINDERS.put(R.layout.fragment_m1_upload_prescription, databinding.M1UploadPrescriptionBinding::new);
            BINDERS.put(R.layout.activity_medicine_page, databinding.ActivityMedicinePageBinding::new);
            BINDERS.put(R.layout.activity_out_of_stock_alternate, databinding.ActivityOutOfStockAlternateBinding::new);
            // A new layout is added as one more put in this block, keyed by its R.layout id and
            // naming a binding class whose constructor fits Binder.
            BINDERS.put(R.layout.activity_alternate_cart, databinding.ActivityAlternateCartBinding::new);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // SparseArray.get gives null for an id that was never put, and that null leads to the
            // null return below.
            Binder binder = BINDERS.get(layoutId);
            // It returns null rather than throwing, so the merged mapper can go on to its next
            // mapper. If no mapper knows the layout, the caller gets no binding.
            return binder != null ? binder.bind(component, view) : null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // Only a layout inflated to exactly one root is bound, through the single-view lookup
            // above. A null array, an empty one or several roots all give null. For example, two
            // views with a known id still return null.
            return views != null && views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
        }

        @Override
        public int getLayoutId(String tag) {
            // Every tag maps to 0, which the merged mapper takes as no answer, so it looks for the
            // tag's layout in the base module's mapper instead.
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            // Null means this table names no BR ids, so the merged mapper takes the name from
            // another mapper or ends with null.
            return null;
        }
    }
}
