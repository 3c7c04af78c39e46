/*
 * Connects this module's layout resources to their generated view binding classes, as the data
 * binding mapper for this package. A static table, filled once when the class loads, turns each
 * resource layout id into a local constant from 1 to 26. The single-view getDataBinder uses that
 * constant to choose a binding class, but only after the root view's tag matches that layout's
 * expected tag. Otherwise it throws, or returns null when the layout is not in the table.
 * getLayoutId goes the other way, from a tag string back to a resource id through reflection on
 * resources.R.layout, and collectDependencies names six further mappers.
 */
package com.obretia.valvirix.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityJiopaymentBinding;
import databinding.ActivityLinkWalletBinding;
import databinding.ActivityNetBankingBinding;
import databinding.ActivityOrderPlaceSuccessfulBinding;
import databinding.ActivityPaymentBinding;
import databinding.ActivityPaytmAddMoneyBinding;
import databinding.AdapterNetbankingEmptyViewBinding;
import databinding.AdapterNetbankingLayoutBinding;
import databinding.AdapterNetbankingSubListBinding;
import databinding.AdapterVoucherBinding;
import databinding.AdapterWalletPaymentBinding;
import databinding.DialogNewCardDetailsBinding;
import databinding.FragmentCashOnDeliveryBinding;
import databinding.FragmentMaxOrderLimitBinding;
import databinding.FragmentPaymentDeductedBinding;
import databinding.FragmentPaymentFailureBinding;
import databinding.FragmentPaymentFailureV2Binding;
import databinding.FragmentVoucherBinding;
import databinding.IncludeConsultationCouponBinding;
import databinding.IncludePaymentRecyclerShimmerBinding;
import databinding.LayoutHorizontalPaymentGatewayBinding;
import databinding.MahaCbPopUpBinding;
import databinding.PaymentDetailsBinding;
import databinding.PaymentDetailsRowViewBinding;
import databinding.PaymentListParentRowBinding;
import databinding.PaymentListVerticalChildRowBinding;

/**
 * Besides the static lookup table below, the class holds no state, so any number of instances
 * behave identically and share that one table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * Zero therefore has to mean "not a layout of this module", and each method below tests for a
   * value above 0.
   */
  private static final int LAYOUT_ACTIVITYJIOPAYMENT = 1;

  private static final int LAYOUT_ACTIVITYLINKWALLET = 2;

  private static final int LAYOUT_ACTIVITYNETBANKING = 3;

  private static final int LAYOUT_ACTIVITYORDERPLACESUCCESSFUL = 4;

  private static final int LAYOUT_ACTIVITYPAYMENT = 5;

  private static final int LAYOUT_ACTIVITYPAYTMADDMONEY = 6;

  private static final int LAYOUT_ADAPTERNETBANKINGEMPTYVIEW = 7;

  private static final int LAYOUT_ADAPTERNETBANKINGLAYOUT = 8;

  private static final int LAYOUT_ADAPTERNETBANKINGSUBLIST = 9;

  private static final int LAYOUT_ADAPTERVOUCHER = 10;

  private static final int LAYOUT_ADAPTERWALLETPAYMENT = 11;

  private static final int LAYOUT_DIALOGNEWCARDDETAILS = 12;

  private static final int LAYOUT_FRAGMENTCASHONDELIVERY = 13;

  private static final int LAYOUT_FRAGMENTMAXORDERLIMIT = 14;

  private static final int LAYOUT_FRAGMENTPAYMENTDEDUCTED = 15;

  private static final int LAYOUT_FRAGMENTPAYMENTFAILURE = 16;

  private static final int LAYOUT_FRAGMENTPAYMENTFAILUREV2 = 17;

  private static final int LAYOUT_FRAGMENTVOUCHER = 18;

  private static final int LAYOUT_INCLUDECONSULTATIONCOUPON = 19;

  private static final int LAYOUT_INCLUDEPAYMENTRECYCLERSHIMMER = 20;

  private static final int LAYOUT_LAYOUTHORIZONTALPAYMENTGATEWAY = 21;

  private static final int LAYOUT_MAHACBPOPUP = 22;

  private static final int LAYOUT_PAYMENTDETAILS = 23;

  private static final int LAYOUT_PAYMENTDETAILSROWVIEW = 24;

  private static final int LAYOUT_PAYMENTLISTPARENTROW = 25;

  private static final int LAYOUT_PAYMENTLISTVERTICALCHILDROW = 26;

  /**
   * The initial capacity of 26 equals the number of entries put in the static block, so the array
   * does not need to grow while the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // The keys are resource layout ids and the values are the local constants above. Every value
    // put here needs a matching case in the single-view getDataBinder's switch. If a layout were
    // registered here without one, the lookup would succeed but the switch would fall through and
    // the method would return null. If two puts used the same resource id, the later one would
    // overwrite the earlier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.activity_jiopayment, LAYOUT_ACTIVITYJIOPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.activity_link_wallet, LAYOUT_ACTIVITYLINKWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.activity_net_banking, LAYOUT_ACTIVITYNETBANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.activity_order_place_successful, LAYOUT_ACTIVITYORDERPLACESUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.activity_paytm_add_money, LAYOUT_ACTIVITYPAYTMADDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.adapter_netbanking_empty_view, LAYOUT_ADAPTERNETBANKINGEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.adapter_netbanking_layout, LAYOUT_ADAPTERNETBANKINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.adapter_netbanking_sub_list, LAYOUT_ADAPTERNETBANKINGSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.adapter_voucher, LAYOUT_ADAPTERVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.adapter_wallet_payment, LAYOUT_ADAPTERWALLETPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.dialog_new_card_details, LAYOUT_DIALOGNEWCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.fragment_cash_on_delivery, LAYOUT_FRAGMENTCASHONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.fragment_max_order_limit, LAYOUT_FRAGMENTMAXORDERLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.fragment_payment_deducted, LAYOUT_FRAGMENTPAYMENTDEDUCTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.fragment_payment_failure, LAYOUT_FRAGMENTPAYMENTFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.fragment_payment_failurev2, LAYOUT_FRAGMENTPAYMENTFAILUREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.fragment_voucher, LAYOUT_FRAGMENTVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.include_consultation_coupon, LAYOUT_INCLUDECONSULTATIONCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.include_payment_recycler_shimmer, LAYOUT_INCLUDEPAYMENTRECYCLERSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.layout_horizontal_payment_gateway, LAYOUT_LAYOUTHORIZONTALPAYMENTGATEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.maha_cb_pop_up, LAYOUT_MAHACBPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.payment_details, LAYOUT_PAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.payment_details_row_view, LAYOUT_PAYMENTDETAILSROWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.payment_list_parent_row, LAYOUT_PAYMENTLISTPARENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(resources.R.layout.payment_list_vertical_child_row, LAYOUT_PAYMENTLISTVERTICALCHILDROW);
  }

  /**
   * Returns a new list on each call, holding one fresh instance of each of the six other mappers,
   * in the order they are added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // This mapper comes from the androidx data binding library itself. The other five come from
    // other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bririria.android.valvirix.navigation.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.base.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.consultation.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.diagnostics_v2.DataBinderMapperImpl());
    result.add(new com.obretia.valvirix.m3subscription.DataBinderMapperImpl());
    return result;
  }

  /**
   * Produces a binding for a layout inflated from a single root view. It returns null when
   * layoutId is not in this module's table, and it throws when the layout is in the table but the
   * view's tag is absent or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this module is not a key in the table, so get yields 0. That skips
    // the whole block and the method reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. For a foreign layout, a
      // missing tag is therefore never checked and never causes an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0". For example, layoutId
      // R.layout.payment_details maps to 23, which is LAYOUT_PAYMENTDETAILS. A view tagged
      // "layout/payment_details_0" then yields a new PaymentDetailsBinding, while any other tag
      // throws IllegalArgumentException naming the layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYJIOPAYMENT: {
          // The constant string is the receiver of equals, so a tag that is not a String simply
          // fails the comparison. The exception message then shows that tag through its toString.
          if ("layout/activity_jiopayment_0".equals(tag)) {
            return new ActivityJiopaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jiopayment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKWALLET: {
          if ("layout/activity_link_wallet_0".equals(tag)) {
            return new ActivityLinkWalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETBANKING: {
          if ("layout/activity_net_banking_0".equals(tag)) {
            return new ActivityNetBankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_banking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPLACESUCCESSFUL: {
          if ("layout/activity_order_place_successful_0".equals(tag)) {
            return new ActivityOrderPlaceSuccessfulBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_place_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYTMADDMONEY: {
          if ("layout/activity_paytm_add_money_0".equals(tag)) {
            return new ActivityPaytmAddMoneyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paytm_add_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNETBANKINGEMPTYVIEW: {
          if ("layout/adapter_netbanking_empty_view_0".equals(tag)) {
            return new AdapterNetbankingEmptyViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_netbanking_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNETBANKINGLAYOUT: {
          if ("layout/adapter_netbanking_layout_0".equals(tag)) {
            return new AdapterNetbankingLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_netbanking_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNETBANKINGSUBLIST: {
          if ("layout/adapter_netbanking_sub_list_0".equals(tag)) {
            return new AdapterNetbankingSubListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_netbanking_sub_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERVOUCHER: {
          if ("layout/adapter_voucher_0".equals(tag)) {
            return new AdapterVoucherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWALLETPAYMENT: {
          if ("layout/adapter_wallet_payment_0".equals(tag)) {
            return new AdapterWalletPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_wallet_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWCARDDETAILS: {
          if ("layout/dialog_new_card_details_0".equals(tag)) {
            return new DialogNewCardDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHONDELIVERY: {
          if ("layout/fragment_cash_on_delivery_0".equals(tag)) {
            return new FragmentCashOnDeliveryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_on_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAXORDERLIMIT: {
          if ("layout/fragment_max_order_limit_0".equals(tag)) {
            return new FragmentMaxOrderLimitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_max_order_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTDEDUCTED: {
          if ("layout/fragment_payment_deducted_0".equals(tag)) {
            return new FragmentPaymentDeductedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_deducted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTFAILURE: {
          if ("layout/fragment_payment_failure_0".equals(tag)) {
            return new FragmentPaymentFailureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTFAILUREV2: {
          if ("layout/fragment_payment_failurev2_0".equals(tag)) {
            return new FragmentPaymentFailureV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_failurev2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOUCHER: {
          if ("layout/fragment_voucher_0".equals(tag)) {
            return new FragmentVoucherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECONSULTATIONCOUPON: {
          if ("layout/include_consultation_coupon_0".equals(tag)) {
            return new IncludeConsultationCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_consultation_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPAYMENTRECYCLERSHIMMER: {
          if ("layout/include_payment_recycler_shimmer_0".equals(tag)) {
            return new IncludePaymentRecyclerShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_payment_recycler_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHORIZONTALPAYMENTGATEWAY: {
          if ("layout/layout_horizontal_payment_gateway_0".equals(tag)) {
            return new LayoutHorizontalPaymentGatewayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_horizontal_payment_gateway is invalid. Received: " + tag);
        }
        case  LAYOUT_MAHACBPOPUP: {
          if ("layout/maha_cb_pop_up_0".equals(tag)) {
            return new MahaCbPopUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for maha_cb_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILS: {
          if ("layout/payment_details_0".equals(tag)) {
            return new PaymentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSROWVIEW: {
          if ("layout/payment_details_row_view_0".equals(tag)) {
            return new PaymentDetailsRowViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_details_row_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLISTPARENTROW: {
          if ("layout/payment_list_parent_row_0".equals(tag)) {
            return new PaymentListParentRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_list_parent_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLISTVERTICALCHILDROW: {
          if ("layout/payment_list_vertical_child_row_0".equals(tag)) {
            return new PaymentListVerticalChildRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_list_vertical_child_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. For every layout in the table, each case either returns
    // a binding or throws.
    return null;
  }

  /**
   * This variant takes the several root views of one layout. For each layout in this table it can
   * only return null or throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the tag of the first view is checked, and only for layouts in the table. A null tag
    // there throws RuntimeException. Any other tag falls through to the return null, because this
    // method builds no binding at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the resource layout id for a tag of this module, or 0 when the tag is malformed, names
   * no field of resources.R.layout, or names a layout that is not in the lookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags look like "layout/payment_details_0"; a layout of this module is found by its name.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // These three checks come first so that the substring below is always valid. Because
      // "layout/" ends in '/' and the suffix starts with '_', the prefix and suffix cannot
      // overlap. Any tag that passes is therefore at least 9 characters long.
      return 0;
    }
    try {
      // The start index 7 is the length of "layout/" and the 2 removed at the end is the length of
      // "_0". So "layout/payment_details_0" becomes "payment_details", and the static field
      // R.layout.payment_details is read with a null receiver. The shortest tag that passes,
      // "layout/_0", gives an empty name. getField finds no such field and throws, and the catch
      // below turns that into 0.
      int layoutId = resources.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in resources.R.layout still gives 0 unless its value is a key of the
      // table. That way the method only ever reports ids that getDataBinder can look up.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are registered in this mapper.
    return null;
  }
}
