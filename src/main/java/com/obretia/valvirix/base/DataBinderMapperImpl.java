/*
 * Maps this module's 23 bound layouts to their binding classes for the data binding library. A
 * static table turns each R.layout id into a local constant from 1 to 23. getDataBinder looks the
 * id up, checks that the root view carries the tag "layout/<name>_0" and builds the matching
 * binding, while ids outside the table return null. collectDependencies names the base adapters'
 * mapper and the navigation module's mapper. getLayoutId turns a tag back into a layout id by
 * reading the R.layout field of that name.
 */
package com.obretia.valvirix.base;


import N9.ActivityHealthStoreBinding;
import basebinding.ActivityWebPageBinding;
import N9.AdapterMstarReviewPageItemRowBinding;
import N9.AdapterOrderItemListBinding;
import N9.AdapterPincodeAddressItemBinding;
import N9.BannerVariantBinding;
import N9.CategoryActivityToolbarBinding;
import N9.CustomCollapsibleToolbarBinding;
import databinding.CustomImagePreviewBinding;
import databinding.ImagePreviewBinding;
import databinding.PdfPreviewBinding;
import N9.DialogPincodeSelectionPopupBinding;
import N9.DialogPincodeSelectionPopupV2Binding;
import databinding.DialogRatingBinding;
import databinding.SingleClickSubscriptionBinding;
import N9.FragmentClearCartBinding;
import pf.FragmentIntegrityBinding;
import N9.FragmentOtpAuthCodBinding;
import N9.FragmentRemoveTestConfirmationBinding;
import pf.FragmentScratchCardBinding;
import N9.ItemPdfImageViewBinding;
import N9.MostSellingAdapterBinding;
import N9.NumberPickerBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * always means the id is not one of this module's layouts; each constant must stay positive and
   * distinct.
   */
  private static final int LAYOUT_ACTIVITYHEALTHSTORE = 1;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 2;

  private static final int LAYOUT_ADAPTERMSTARREVIEWPAGEITEMROW = 3;

  private static final int LAYOUT_ADAPTERORDERITEMLIST = 4;

  private static final int LAYOUT_ADAPTERPINCODEADDRESSITEM = 5;

  private static final int LAYOUT_BANNERVARIANT = 6;

  private static final int LAYOUT_CATEGORYACTIVITYTOOLBAR = 7;

  private static final int LAYOUT_CUSTOMCOLLAPSIBLETOOLBAR = 8;

  private static final int LAYOUT_CUSTOMIMAGEPREVIEW = 9;

  private static final int LAYOUT_DIALOGIMAGEPREVIEW = 10;

  private static final int LAYOUT_DIALOGPDFPREVIEW = 11;

  private static final int LAYOUT_DIALOGPINCODESELECTIONPOPUP = 12;

  private static final int LAYOUT_DIALOGPINCODESELECTIONPOPUPV2 = 13;

  private static final int LAYOUT_DIALOGRATING = 14;

  private static final int LAYOUT_DIALOGXSINGLECLICKSUBSCRIPTION = 15;

  private static final int LAYOUT_FRAGMENTCLEARCART = 16;

  private static final int LAYOUT_FRAGMENTINTEGRITY = 17;

  private static final int LAYOUT_FRAGMENTOTPAUTHCOD = 18;

  private static final int LAYOUT_FRAGMENTREMOVETESTCONFIRMATION = 19;

  private static final int LAYOUT_FRAGMENTSCRATCHCARD = 20;

  private static final int LAYOUT_ITEMPDFIMAGEVIEW = 21;

  private static final int LAYOUT_MOSTSELLINGADAPTER = 22;

  private static final int LAYOUT_NUMBERPICKER = 23;

  /**
   * Capacity 23 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Filled once when the class is loaded. Adding a layout takes a new constant, a put here and a
    // case in getDataBinder; a put without a case falls out of the switch and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_store, LAYOUT_ACTIVITYHEALTHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_page, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mstar_review_page_item_row, LAYOUT_ADAPTERMSTARREVIEWPAGEITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_order_item_list, LAYOUT_ADAPTERORDERITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pincode_address_item, LAYOUT_ADAPTERPINCODEADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_variant, LAYOUT_BANNERVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_activity_toolbar, LAYOUT_CATEGORYACTIVITYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_collapsible_toolbar, LAYOUT_CUSTOMCOLLAPSIBLETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_image_preview, LAYOUT_CUSTOMIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_preview, LAYOUT_DIALOGIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_preview, LAYOUT_DIALOGPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pincode_selection_popup, LAYOUT_DIALOGPINCODESELECTIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pincode_selection_popup_v2, LAYOUT_DIALOGPINCODESELECTIONPOPUPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating, LAYOUT_DIALOGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogx_single_click_subscription, LAYOUT_DIALOGXSINGLECLICKSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clear_cart, LAYOUT_FRAGMENTCLEARCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integrity, LAYOUT_FRAGMENTINTEGRITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_auth_cod, LAYOUT_FRAGMENTOTPAUTHCOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_test_confirmation, LAYOUT_FRAGMENTREMOVETESTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scratch_card, LAYOUT_FRAGMENTSCRATCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_image_view, LAYOUT_ITEMPDFIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.most_selling_adapter, LAYOUT_MOSTSELLINGADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_picker, LAYOUT_NUMBERPICKER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The navigation module's mapper is listed so its layouts are covered too; it in turn names
    // the base adapters' mapper.
    result.add(new com.bririria.android.valvirix.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table reads 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag on its root view throws RuntimeException rather than returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0" for its own layout and otherwise throws
      // IllegalArgumentException naming the layout. For example, R.layout.dialog_rating maps to
      // 14, and a view tagged "layout/dialog_rating_0" yields a DialogRatingBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHEALTHSTORE: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw.
          if ("layout/activity_health_store_0".equals(tag)) {
            return new ActivityHealthStoreBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for activity_health_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if ("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMSTARREVIEWPAGEITEMROW: {
          if ("layout/adapter_mstar_review_page_item_row_0".equals(tag)) {
            return new AdapterMstarReviewPageItemRowBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for adapter_mstar_review_page_item_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERORDERITEMLIST: {
          if ("layout/adapter_order_item_list_0".equals(tag)) {
            return new AdapterOrderItemListBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for adapter_order_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPINCODEADDRESSITEM: {
          if ("layout/adapter_pincode_address_item_0".equals(tag)) {
            return new AdapterPincodeAddressItemBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for adapter_pincode_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERVARIANT: {
          if ("layout/banner_variant_0".equals(tag)) {
            return new BannerVariantBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for banner_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYACTIVITYTOOLBAR: {
          if ("layout/category_activity_toolbar_0".equals(tag)) {
            return new CategoryActivityToolbarBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for category_activity_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCOLLAPSIBLETOOLBAR: {
          if ("layout/custom_collapsible_toolbar_0".equals(tag)) {
            return new CustomCollapsibleToolbarBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for custom_collapsible_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIMAGEPREVIEW: {
          if ("layout/custom_image_preview_0".equals(tag)) {
            return new CustomImagePreviewBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for custom_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEPREVIEW: {
          if ("layout/dialog_image_preview_0".equals(tag)) {
            // The binding class name differs from the layout name here: dialog_image_preview
            // builds ImagePreviewBinding.
            return new ImagePreviewBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPDFPREVIEW: {
          if ("layout/dialog_pdf_preview_0".equals(tag)) {
            // Likewise dialog_pdf_preview builds PdfPreviewBinding.
            return new PdfPreviewBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPINCODESELECTIONPOPUP: {
          if ("layout/dialog_pincode_selection_popup_0".equals(tag)) {
            return new DialogPincodeSelectionPopupBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for dialog_pincode_selection_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPINCODESELECTIONPOPUPV2: {
          if ("layout/dialog_pincode_selection_popup_v2_0".equals(tag)) {
            return new DialogPincodeSelectionPopupV2Binding(component,view);
          }
          throw new IllegalArgumentException("The tag for dialog_pincode_selection_popup_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATING: {
          if ("layout/dialog_rating_0".equals(tag)) {
            return new DialogRatingBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGXSINGLECLICKSUBSCRIPTION: {
          if ("layout/dialogx_single_click_subscription_0".equals(tag)) {
            // dialogx_single_click_subscription builds SingleClickSubscriptionBinding, so a search
            // by layout name will not find this class.
            return new SingleClickSubscriptionBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for dialogx_single_click_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEARCART: {
          if ("layout/fragment_clear_cart_0".equals(tag)) {
            return new FragmentClearCartBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for fragment_clear_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTEGRITY: {
          if ("layout/fragment_integrity_0".equals(tag)) {
            return new FragmentIntegrityBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for fragment_integrity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTPAUTHCOD: {
          if ("layout/fragment_otp_auth_cod_0".equals(tag)) {
            return new FragmentOtpAuthCodBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_auth_cod is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVETESTCONFIRMATION: {
          if ("layout/fragment_remove_test_confirmation_0".equals(tag)) {
            return new FragmentRemoveTestConfirmationBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_test_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCRATCHCARD: {
          if ("layout/fragment_scratch_card_0".equals(tag)) {
            return new FragmentScratchCardBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for fragment_scratch_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFIMAGEVIEW: {
          if ("layout/item_pdf_image_view_0".equals(tag)) {
            return new ItemPdfImageViewBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MOSTSELLINGADAPTER: {
          if ("layout/most_selling_adapter_0".equals(tag)) {
            return new MostSellingAdapterBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for most_selling_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMBERPICKER: {
          if ("layout/number_picker_0".equals(tag)) {
            return new NumberPickerBinding(component,view);
          }
          throw new IllegalArgumentException("The tag for number_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, since every case above either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout a missing tag throws, and
      // otherwise null is returned for every id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags look like "layout/dialog_rating_0"; a layout of this module is found by its name.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // A null tag, or one without both the prefix and the suffix, gives 0. Any tag passing both
      // checks has at least nine characters, since the "/" ending the prefix and the "_" starting
      // the suffix cannot share a position, so the substring below never gets a negative range.
      return 0;
    }
    try {
      // Dropping the 7-character prefix and 2-character suffix turns "layout/dialog_rating_0" into
      // "dialog_rating", and getInt(null) reads that static field of R.layout. A tag of
      // "layout/_0" leaves an empty name, which matches no field.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists but is not in the table still gives 0, so only this module's 23
      // layouts are reported.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The hand-written bindings declare no BR variables.
    return null;
  }
}
