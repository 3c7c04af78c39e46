/*
 * Fills a dialog for users without a prescription from popup content stored in the cached
 * configuration JSON. getPopupContent parses that JSON from preferences on every call and falls
 * back to an empty PopupContent when any level is missing. bindPopupContent writes the texts,
 * joins the "|"-separated description items into HTML lines, and wires two buttons. One button
 * opens the search screen and the other opens the dialer, and each dismisses the dialog
 * afterwards.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.PopupContent;

import java.util.Arrays;
import java.util.List;

import databinding.DontHavePrescriptionBinding;

import utils.AppPreferences;

/**
 * Dialog for users without a prescription: lets them search or call to order.
 */
public final class DontHavePrescriptionDialog extends BaseDialogFragment {

  private DontHavePrescriptionBinding binding;

  /**
   * Each text comes from a fresh getPopupContent call, so one bind parses the configuration JSON
   * many times. A missing or empty field becomes "".
   */
  private void bindPopupContent() {
    binding.title.setText(!TextUtils.isEmpty(getPopupContent().getTitle()) ?
        getPopupContent().getTitle() : "");
    binding.header.setText(!TextUtils.isEmpty(getPopupContent().getHeader()) ?
        getPopupContent().getHeader() : "");

    binding.ctaButton.setText(!TextUtils.isEmpty(getPopupContent().getCTAText()) ?
        getPopupContent().getCTAText() : "");

    binding.secondTitle.setText(!TextUtils.isEmpty(getPopupContent().getTitle2()) ?
        getPopupContent().getTitle2() : "");
    binding.secondDescription.setText(!TextUtils.isEmpty(getPopupContent().getDescription2()) ?
        getPopupContent().getDescription2() : "");

    // Description items are separated by "|" and shown one per line
    List<String> descriptionItems = null;
    if (!TextUtils.isEmpty(getPopupContent().getDescription())) {
      // TextUtils.split takes a regular expression, so "|" is escaped to match the literal bar.
      // For example, "A | B|C" gives three items.
      descriptionItems = Arrays.asList(TextUtils.split(getPopupContent().getDescription(), "\\|"));
    }

    if (!(descriptionItems == null || descriptionItems.isEmpty())) {
      String htmlContent = "";
      int itemCounter = 0;
      for (String item : descriptionItems) {
        htmlContent = htmlContent + item.trim();
        // A break is added after every item except the last. The example above becomes
        // "A<br/>B<br/>C" after trimming.
        if (itemCounter != descriptionItems.size() - 1) {
          htmlContent = htmlContent + "<br/>";
        }
        itemCounter++;
      }
      // An all-blank description can trim to "". In that case the description view keeps its
      // layout text.
      if (htmlContent.length() > 0) {
        Spanned spanned = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.description.setText(spanned);
      }
    }

    // Navigate to the Search Screen
    binding.ctaButton.setOnClickListener(view -> openSearch(DontHavePrescriptionDialog.this, view));

    // Call to order
    binding.callToOrderButton.setOnClickListener(view -> callToOrder(DontHavePrescriptionDialog.this, view));
  }

  /**
   * Both helpers are static and take the dialog explicitly, using it for the activity,
   * startActivity and dismissal.
   */
  private static final void openSearch(DontHavePrescriptionDialog dialog, View view) {
    Intent searchIntent = new Intent(dialog.getActivity(), SearchActivity.class);
    dialog.startActivity(searchIntent);
    dialog.dismissAllowingStateLoss();
  }

  private static final void callToOrder(DontHavePrescriptionDialog dialog, View view) {
    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than placing
    // the call. An empty number gives just "tel:".
    Intent callIntent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("tel:" + (!TextUtils.isEmpty(dialog.getPopupContent().getCallToOrderNumber()) ?
            dialog.getPopupContent().getCallToOrderNumber() : "")));
    dialog.startActivity(callIntent);
    dialog.dismissAllowingStateLoss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dont_have_prescription, container, false);
    bindPopupContent();
    View root = binding.getRoot();
    return root;
  }

  /**
   * The chain of null checks means a missing result, config details, attach-prescription section
   * or popup content all return a new PopupContent. Callers therefore never receive null, but
   * malformed JSON still throws from Gson.
   */
  public final PopupContent getPopupContent() {
    Gson gson = new Gson();
    ConfigurationResponse configurationResponse = gson.fromJson(
        AppPreferences.getInstance(getContext()).getConfigJson(),
        ConfigurationResponse.class);

    return (configurationResponse != null && configurationResponse.getResult() != null &&
        configurationResponse.getResult().getConfigDetails() != null &&
        configurationResponse.getResult().getConfigDetails().getAttachPrescription() != null &&
        configurationResponse.getResult().getConfigDetails().getAttachPrescription().getPopupContent() != null) ? configurationResponse.getResult().getConfigDetails().getAttachPrescription().getPopupContent() :
        new PopupContent();
  }
}
