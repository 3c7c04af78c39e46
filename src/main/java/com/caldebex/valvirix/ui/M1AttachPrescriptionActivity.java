/*
 * Runs the screen where a customer attaches prescriptions before ordering. onCreate binds the
 * layout, parses saved configuration JSON, and builds the view model in createViewModel, which
 * subscribes to cart, header, doctor, prescription, product, load-flag and auto-attach LiveData.
 * It then clears and refetches the cart, and each non-null cart state reloads the view model's
 * data. Prescriptions come from the camera, the gallery, PDFs turned into page images by
 * WorkManager, past prescriptions or a consultation file path, and picker results arrive as
 * EventBus events. The view model calls back through the Listener methods, and
 * setOrderReviewEnabled keeps the review button and its flag in step.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;
import androidx.work.WorkManager;
import androidx.work.WorkInfo;

import kotlin.Unit;

import adapter.NotRequiredProductsAdapter;
import adapter.PrescriptionAdapter;

import ai.welraro.android.wrapper.sdk.WelraroSDK;
import ai.welraro.android.wrapper.sdk.model.SignupData;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import com.obretia.valvirix.base.BaseUploadPrescription;
import base.FontUtils;

import cart.CartHelper;

import com.google.gson.Gson;
import com.obretia.valvirix.base.backgroundTask.ConvertPdftoBitmapWorker;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.ConfigurationResult;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.PsychPrescriptionPopupConfig;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.m3subscription.ui.M3DeliveryDateIntervalActivity;

import state.AnalyticsTracker;
import config.AppConfig;

import databinding.M1AttachPrescriptionBinding;

import common.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import model.CartState;
import model.ContactInfo;
import model.HeaderInfo;
import model.ProductDetails;



import utils.GoogleAnalyticsHelper;
import utils.AppLogger;
import utils.AppPreferences;
import utils.FileUtils;
import util.ImageUtils;
import utils.AppCache;

import viewmodel.AttachPrescriptionViewModel;

public final class M1AttachPrescriptionActivity extends BaseUploadPrescription<AttachPrescriptionViewModel>
    implements AttachPrescriptionViewModel.Listener, UploadPrescriptionFragment.Listener, PrescriptionAdapter.Listener, PastPrescriptionFragment.PrescriptionSelectionListener, SnackbarUtils.PermissionRationaleListener, NeuroticMedicineWarningDialog.Listener, StillNeedHelpDialog.HelpOptionListener, NeedHelpThroughEmailDialog.NeedHelpEmailListener, FreeDoctorConsultationFragment.Listener, PresNotRequiredProductsFragment.Listener {
  public static final Companion Companion = new Companion(null);

  private static final int INFLATE_PRESCRIPTION_HANDLER = 2000;

  private M1AttachPrescriptionBinding attachPrescriptionBinding;

  private AttachPrescriptionViewModel attachPrescriptionViewModel;

  private PrescriptionAdapter attachPrescriptionAdapter;

  /**
   * Matches the review button's visibility whenever it is set through setOrderReviewEnabled.
   * onWarningConfirmed and onProceedWithWarning set it true without showing the button.
   * isOrderReviewEnabled returns it.
   */
  private boolean isOrderReviewBtnEnabled;

  /**
   * Stays empty unless the intent has PRESCRIPTION_BASE_URL, and may become null if that extra
   * holds null. Every read uses TextUtils.isEmpty, which treats null as empty. A non-empty value
   * makes onCreate, and granted camera or gallery permissions, load this image automatically
   * instead of opening a picker.
   */
  private String prescriptionBaseUrl = "";

  /**
   * Set from PRESCRIPTION_URI, with a null extra stored as an empty string. It is null only when
   * the intent lacks that extra.
   */
  private String prescriptionPathFromConsultation;

  /**
   * Null until the first convertPdfToBitmap, so cancelPdfConversion does nothing before any PDF
   * has been converted.
   */
  private WorkManager pdfToBitmapWorkManger;

  /**
   * Parsed in onCreate from the configuration JSON in preferences. It and every nested part may be
   * null, so each reader walks the chain with checks and falls back to a default.
   */
  private ConfigurationResponse configurationResponse;

  /**
   * Filled by onEmailRequested and read by onSubjectSelected. It is null if the email dialog was never
   * opened through onEmailRequested.
   */
  private String subject;

  /**
   * Created through GoogleAnalyticsHelperFactory on the first getValue. SYNCHRONIZED means
   * concurrent first accesses still create it only once.
   */
  private final kotlin.Lazy googleAnalyticsHelper$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new GoogleAnalyticsHelperFactory(this, null, null));

  /**
   * Same pattern for CartHelper, first touched when createViewModel calls observeCart.
   */
  private final kotlin.Lazy cartHelper$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new CartHelperFactory(this, null, null));

  /**
   * Takes the activity explicitly and is called from the delayed post in scheduleAutoLoad. It
   * fetches the bitmap at prescriptionBaseUrl, turns it into a Uri through ImageUtils and passes
   * it to the view model's onImageLoaded. An empty URL or a null bitmap ends it with no effect.
   */
  private static final void loadPrescriptionBitmap(M1AttachPrescriptionActivity activity) {
    if (TextUtils.isEmpty(activity.prescriptionBaseUrl))
      return; 
    Bitmap prescriptionBitmap = ImageUtils.getBitmapFromUrl(activity.prescriptionBaseUrl, activity);
    if (prescriptionBitmap == null)
      return; 
    Uri prescriptionUri = ImageUtils.getImageUri(activity, prescriptionBitmap);
    activity.attachPrescriptionViewModel.onImageLoaded(prescriptionUri);
  }

  /**
   * A null or empty URL loads the ic_no_image drawable instead. That drawable also serves as the
   * thumbnail until the real image arrives, and the Glide request is bound to this activity.
   */
  private final void loadImageInto(ImageView imageView, String imageurl) {
    com.bumptech.glide.Glide.with(this).load(TextUtils.isEmpty(imageurl) ? Integer.valueOf(R.drawable.ic_no_image) : imageurl).thumbnail(com.bumptech.glide.Glide.with(imageView).load(R.drawable.ic_no_image)).into(imageView);
  }

  /**
   * Cancels all work tagged CONVERT_PDF_BITMAP, the tag convertPdfToBitmap puts on each request.
   * onPause calls it, so conversions stop when the screen leaves the foreground.
   */
  private final void cancelPdfConversion() {
    if (this.pdfToBitmapWorkManger != null) {
      WorkManager workManager = this.pdfToBitmapWorkManger;
      workManager.cancelAllWorkByTag("CONVERT_PDF_BITMAP");
    } 
  }

  /**
   * Shown after the phone-call permission, request code 207, is denied. The snackbar action
   * reports back to this activity as its rationale listener.
   */
  private final void showCallPermissionAlert() {
    SnackbarUtils.showActionSnackbar(this.attachPrescriptionBinding.mainLayout, this, getString(R.string.text_call_permission_alert), "view", this);
  }

  /**
   * Returns the configured upload-Rx header, or an empty string if the configuration, any nested
   * object or the header itself is null or empty. onCreate replaces the empty string with the
   * attach-prescription title.
   */
  private final String getUploadRxHeader() {
    String header = "";
    ConfigurationResponse configurationResponse = this.configurationResponse;
    if (configurationResponse != null && configurationResponse.getResult() != null
        && configurationResponse.getResult().getConfigDetails() != null
        && configurationResponse.getResult().getConfigDetails().getPageHeader() != null
        && configurationResponse.getResult().getConfigDetails().getPageHeader().getUploadRx() != null) {
      CharSequence uploadRxHeader = configurationResponse.getResult().getConfigDetails().getPageHeader().getUploadRx().getHeader();
      if (uploadRxHeader != null && uploadRxHeader.length() != 0) {
        String headerText = configurationResponse.getResult().getConfigDetails().getPageHeader().getUploadRx().getHeader();
        if (headerText != null)
          header = headerText; 
      } 
    } 
    return header;
  }

  /**
   * Creates a new image file and exposes it through FileProvider. The authority built here,
   * "com.CaldeBex.Valvirix.provider", has to match a provider authority declared in the
   * manifest, or getUriForFile throws. Any failure is logged and null is returned.
   */
  private final Uri getCameraUri() {
    Uri result = null;
    try {
      File file = FileUtils.createImageFile(this);
      String authority = String.format("%s%s", "com.CaldeBex.Valvirix", ".provider");
      result = FileProvider.getUriForFile(this, authority, file);
    } catch (Exception e) {
      AppLogger.getInstance().logError("getContentUri", e.getMessage(), e);
    } 
    return result;
  }

  private final CartHelper getCartHelper() {
    return (CartHelper)this.cartHelper$delegate.getValue();
  }

  /**
   * Shows title and subtitle joined by one space, with the title in light blue-grey and the
   * subtitle in green; a null input does nothing. Example: title "Upload" and subtitle "Rx" give
   * "Upload Rx", with the first span over 0 to 6 and the second over 7 to 9. A null title or
   * subtitle counts as empty text. Any exception is logged under SpanErrorTag's class name, and
   * the header keeps its old text.
   */
  private final void setHeaderText(HeaderInfo input) {
    if (input != null)
      try {
        String title = input.getTitle();
        String subtitle = input.getSubtitle();
        SpannableString strLogo = new SpannableString((title == null ? "" : title) + " " + (subtitle != null ? subtitle : ""));
        int colorFirstString = ContextCompat.getColor(getContext(), R.color.colorLightBlueGrey);
        int colorSecondString = ContextCompat.getColor(getContext(), R.color.colorGreen3);
        ForegroundColorSpan firstSpan = new ForegroundColorSpan(colorFirstString);
        ForegroundColorSpan secondSpan = new ForegroundColorSpan(colorSecondString);
        String firstText = input.getTitle();
        int length;
        if (firstText != null) {
          length = firstText.length();
        } else {
          length = 0;
        } 
        int secondStart = length + 1;
        int secondEnd = strLogo.length();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of a span does
        // not take its color.
        strLogo.setSpan(firstSpan, 0, length, 33);
        strLogo.setSpan(secondSpan, secondStart, secondEnd, 33);
        this.attachPrescriptionBinding.headerText.setText(strLogo);
      } catch (Exception e) {
        AppLogger logger = AppLogger.getInstance();
        SpanErrorTag spanErrorTag = new SpanErrorTag();
        logger.logException(spanErrorTag.getClass().getName(), e);
      }  
  }

  /**
   * Posts loadPrescriptionBitmap to the main looper 2000 ms later, and callers ignore the returned
   * Unit. onCreate schedules it whenever prescriptionBaseUrl is set, and so do granted camera and
   * gallery permissions.
   */
  private final Unit scheduleAutoLoad() {
    (new Handler(Looper.getMainLooper())).postDelayed(() -> loadPrescriptionBitmap(this), 2000L);
    return Unit.INSTANCE;
  }

  /**
   * The upload limit comes from configuration and falls back to 1 when the configuration, its
   * result or config details are missing.
   */
  private final void setupPrescriptionAdapter(ArrayList<MStarUploadPrescription> prescriptionList) {
    Integer num;
    ConfigurationResponse configurationResponse = this.configurationResponse;
    if (configurationResponse != null && configurationResponse.getResult() != null) {
      if (this.configurationResponse.getResult().getConfigDetails() != null) {
        num = this.configurationResponse.getResult().getConfigDetails().getUploadPrescriptionLimit();
      } else {
        num = 1;
      } 
    } else {
      num = 1;
    } 
    int limit = num.intValue();
    // Created only for the first non-empty list; later lists reuse this adapter through
    // setPrescriptions.
    this.attachPrescriptionAdapter = new PrescriptionAdapter(prescriptionList, this, false, limit);
    // Prescriptions appear in a single horizontal row.
    this.attachPrescriptionBinding.prescriptionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    RecyclerView recyclerView = this.attachPrescriptionBinding.prescriptionRecyclerView;
    recyclerView.setAdapter(this.attachPrescriptionAdapter);
  }

  /**
   * Called by the uploadedPrescriptions observer, and shows a non-empty list, creating the adapter
   * on first use. When configuration enables Android blur detection, one blurred item keeps the
   * review button hidden, while no blurred item hides the warning banner and defers to
   * updateOrderReviewButton. Otherwise review depends only on whether a prescription was newly
   * uploaded or the cart is purely auto-attach. Example: blur detection on, three items, the
   * second blurred: the loop stops there and updateOrderReviewButton(false) hides the button.
   */
  private final void updatePrescriptionList(ArrayList<MStarUploadPrescription> prescriptionList) {
    if (!prescriptionList.isEmpty()) {
      setListVisible(true);
      if (this.attachPrescriptionAdapter != null) {
        this.attachPrescriptionAdapter.setPrescriptions(prescriptionList);
      } else {
        setupPrescriptionAdapter(prescriptionList);
      } 
      ConfigurationResponse configurationResponse = this.configurationResponse;
      if (configurationResponse != null && configurationResponse.getResult() != null
          && configurationResponse.getResult().getConfigDetails() != null
          && configurationResponse.getResult().getConfigDetails().isBlurDetectionEnableAndroid()) {
        boolean hasBlurImage = false;
        for (MStarUploadPrescription mStarUploadPrescription : prescriptionList) {
          if (mStarUploadPrescription.isBlurred()) {
            hasBlurImage = true;
            break;
          } 
        } 
        // Hiding the banner first matters, because updateOrderReviewButton enables review only
        // while the warning layout is GONE.
        if (!hasBlurImage)
          hideWarningBanner(); 
        updateOrderReviewButton(!hasBlurImage);
        return;
      } 
      // Without blur detection, the warning banner is not consulted.
      boolean orderReviewEnabled;
      Boolean newlyUploaded = this.attachPrescriptionViewModel.isPrescriptionNewlyUploaded();
      if (newlyUploaded) {
        orderReviewEnabled = true;
      } else {
        Boolean purelyAutoAttach = this.attachPrescriptionViewModel.isPurelyAutoAttachPresProduct();
        orderReviewEnabled = purelyAutoAttach.booleanValue();
      } 
      setOrderReviewEnabled(orderReviewEnabled);
    } else {
      // An empty list resets the screen and also clears the uploaded prescriptions held in
      // AppCache.
      setListVisible(false);
      // 0 is View.VISIBLE, so the upload options return when the list empties.
      setAutoAttachVisibility(0);
      hideWarningBanner();
      AppCache.getInstance().setUploadedPrescriptions(new ArrayList<>());
      setOrderReviewEnabled(false);
    } 
  }

  /**
   * Shows the review button only when three conditions hold: a prescription was newly uploaded or
   * the cart is purely auto-attach, the caller reports valid text for every prescription, and the
   * warning layout is GONE. An INVISIBLE warning also blocks it. Example: newly uploaded with
   * valid text but a visible banner gives a hidden button.
   */
  public void updateOrderReviewButton(boolean isAllPrescriptionHasValidText) {
    boolean enabled;
    Boolean newlyUploaded = this.attachPrescriptionViewModel.isPrescriptionNewlyUploaded();
    if (!newlyUploaded) {
      Boolean purelyAutoAttach = this.attachPrescriptionViewModel.isPurelyAutoAttachPresProduct();
      if (!purelyAutoAttach) {
        setOrderReviewEnabled(false);
        return;
      } 
    } 
    if (isAllPrescriptionHasValidText) {
      // The review button only shows while no warning banner is displayed.
      if (this.attachPrescriptionBinding.warningLayout.getVisibility() == View.GONE) {
        enabled = true;
      } else {
        enabled = false;
      } 
    } else {
      enabled = false;
    } 
    setOrderReviewEnabled(enabled);
  }

  /**
   * Fed by the rxRequiredProducts observer. A null or empty list hides the list, its title and its
   * divider. Otherwise the products show in a vertical list, with the view model's subject text,
   * under a title from text_items_in_cart_needs_pres formatted with the count, so three products
   * fill in 3.
   */
  private final void bindNotRequiredProducts(List<ProductDetails> prescriptionNotRequiredProductList) {
    if (prescriptionNotRequiredProductList != null && !prescriptionNotRequiredProductList.isEmpty()) {
      String subjectText = this.attachPrescriptionViewModel.getSubjectText();
      NotRequiredProductsAdapter notRequiredProductsAdapter = new NotRequiredProductsAdapter(prescriptionNotRequiredProductList, subjectText);
      this.attachPrescriptionBinding.requiredProductsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.attachPrescriptionBinding.requiredProductsRecyclerView.setAdapter(notRequiredProductsAdapter);
      this.attachPrescriptionBinding.requiredProductsRecyclerView.setVisibility(View.VISIBLE);
      TextView textView = this.attachPrescriptionBinding.requiredProductsTitle;
      String format = getString(R.string.text_items_in_cart_needs_pres);
      textView.setText(String.format(format, prescriptionNotRequiredProductList.size()));
      this.attachPrescriptionBinding.requiredProductsTitle.setVisibility(View.VISIBLE);
      this.attachPrescriptionBinding.requiredProductsDivider.setVisibility(View.VISIBLE);
    } else {
      this.attachPrescriptionBinding.requiredProductsRecyclerView.setVisibility(View.GONE);
      this.attachPrescriptionBinding.requiredProductsTitle.setVisibility(View.GONE);
      this.attachPrescriptionBinding.requiredProductsDivider.setVisibility(View.GONE);
    } 
  }

  /**
   * The contact is taken from the current rxHeaderInfo value and is null before any header has
   * arrived. The fragment gets isFreeConsultation true and isHtml false, and is added without a
   * container under its class name as tag.
   */
  private final void showFreeDoctorConsultation() {
    ContactInfo contact = null;
    HeaderInfo headerInfo = this.attachPrescriptionViewModel.rxHeaderInfo.getValue();
    if (headerInfo != null)
      contact = headerInfo.getContactInfo(); 
    Fragment freeDoctorConsultation = new FreeDoctorConsultationFragment(this, contact);
    Bundle bundle = new Bundle();
    bundle.putBoolean("isFreeConsultation", true);
    bundle.putBoolean("isHtml", false);
    freeDoctorConsultation.setArguments(bundle);
    getSupportFragmentManager().beginTransaction().add(freeDoctorConsultation, "FreeDoctorConsultationFragment").commit();
  }

  /**
   * Runs for each non-null cart state. It clears the view model's data first, then reloads
   * prescriptions and products in that order.
   */
  private final void reloadData() {
    this.attachPrescriptionViewModel.resetData();
    this.attachPrescriptionViewModel.loadPrescriptions();
    this.attachPrescriptionViewModel.loadProducts();
  }

  private final void hideWarningBanner() {
    this.attachPrescriptionBinding.warningLayout.setVisibility(View.GONE);
  }

  private final void showNotRequiredProducts(List<ProductDetails> prescriptionNotRequiredProductList) {
    bindNotRequiredProducts(prescriptionNotRequiredProductList);
  }

  /**
   * A positive count picks the plural form for that count and formats the count into it, e.g. 2
   * uses the form for 2. Zero or less hides the text.
   */
  private final void showAutoAttachCount(int autoAttachCount) {
    if (autoAttachCount > 0) {
      this.attachPrescriptionBinding.autoAttachCountText.setVisibility(View.VISIBLE);
      TextView textView = this.attachPrescriptionBinding.autoAttachCountText;
      String format = getContext().getResources().getQuantityString(R.plurals.text_auto_attach_pres_count, autoAttachCount);
      textView.setText(String.format(format, autoAttachCount));
    } else {
      this.attachPrescriptionBinding.autoAttachCountText.setVisibility(View.GONE);
    } 
  }

  /**
   * status is a View visibility constant, passed straight to the upload options layout.
   */
  public void setAutoAttachVisibility(int status) {
    this.attachPrescriptionBinding.uploadOptionsLayout.setVisibility(status);
  }

  /**
   * The subscription lasts as long as this activity's lifecycle allows. Null states, including the
   * null that onCreate sets before fetchCart, are skipped. Each other state goes to the view model
   * and then triggers reloadData.
   */
  private final void observeCart() {
    LiveData cartLiveData = getCartHelper().getCartLiveData();
    // Local Kotlin-style one-argument function: invoke casts the value, forwards it to onChanged
    // and returns Unit, and LiveDataObserverWrapper adapts it to Observer. The other observers in
    // this class follow the same shape.
    final class CartObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      CartObserver() {
        super(1);
      }

      public final void onChanged(CartState cartState) {
        if (cartState != null) {
          attachPrescriptionViewModel.setCart(cartState);
          reloadData();
        } 
      }

      @Override
      public Object invoke(Object value) {
        onChanged((CartState) value);
        return Unit.INSTANCE;
      }
    }
    cartLiveData.observe(this, new LiveDataObserverWrapper(new CartObserver()));
  }

  /**
   * Runs when notRequiredProductsLoaded reports true. A non-empty name list shows the count and
   * the names joined by ", " in gray, so ["A", "B"] reads "A, B" under a count of 2. A null or
   * empty list hides the layout.
   */
  private final void showNotRequiredProductsInfo() {
    if (this.attachPrescriptionViewModel.getPresNotRequiredProductNameList() != null) {
      if (this.attachPrescriptionViewModel.getPresNotRequiredProductNameList().size() > 0) {
        this.attachPrescriptionBinding.notRequiredLayout.setVisibility(View.VISIBLE);
        TextView textView = this.attachPrescriptionBinding.notRequiredCountText;
        String format = getString(R.string.items_don_t_need_prescription);
        textView.setText(String.format(format, this.attachPrescriptionViewModel.getPresNotRequiredProductNameList().size()));
        TextView productsTextView = this.attachPrescriptionBinding.notRequiredProductsText;
        List<String> productNames = this.attachPrescriptionViewModel.getPresNotRequiredProductNameList();
        productsTextView.setText(ViewUtils.getColoredText(String.join(", ", productNames), getContext(), R.color.colorGrayTextColor));
        return;
      } 
    } 
    this.attachPrescriptionBinding.notRequiredLayout.setVisibility(View.GONE);
  }

  /**
   * Must run after createViewModel, because a consultation path is handed straight to the view
   * model. A missing intent leaves both fields at their defaults.
   */
  private final void readIntentExtras() {
    if (getIntent() != null) {
      if (getIntent().hasExtra("PRESCRIPTION_BASE_URL"))
        this.prescriptionBaseUrl = getIntent().getStringExtra("PRESCRIPTION_BASE_URL"); 
      if (getIntent().hasExtra("PRESCRIPTION_URI")) {
        String extraPath = getIntent().getStringExtra("PRESCRIPTION_URI");
        String path = extraPath;
        if (extraPath == null)
          path = ""; 
        this.prescriptionPathFromConsultation = path;
        loadPrescriptionFromConsultation();
      } 
    } 
  }

  /**
   * A null or empty path does nothing. Otherwise the path is read as a local file, the list is
   * shown, and the view model receives the file Uri as a picked document. Exceptions are logged
   * under PathErrorTag's class name.
   */
  private final void loadPrescriptionFromConsultation() {
    try {
      String path = this.prescriptionPathFromConsultation;
      if (path != null) {
        if (!TextUtils.isEmpty(path)) {
          setListVisible(true);
          Uri uri = Uri.fromFile(new File(this.prescriptionPathFromConsultation));
          this.attachPrescriptionViewModel.onDocumentSelected(uri);
        } 
      } 
    } catch (Exception e) {
      AppLogger logger = AppLogger.getInstance();
      PathErrorTag pathErrorTag = new PathErrorTag();
      logger.logException(pathErrorTag.getClass().getName(), e);
    } 
  }

  /**
   * Refreshed on every resume from AppConfig's date info, formatted by FontUtils.
   */
  private final void setCurrentDate() {
    this.attachPrescriptionBinding.dateText.setText(FontUtils.formatText(AppConfig.getDateInfo()));
  }

  /**
   * Builds signup data from the saved session map and the customer JSON, then opens a WelraroSDK
   * conversation as a third_party signup. String.valueOf turns a missing map entry, or a null
   * customer's email and mobile, into the text "null". Any exception is only printed to the stack
   * trace.
   */
  @Override
  public void onChatRequested() {
    try {
      Map<String, String> map = AppPreferences.getInstance(this).getSessionMap();
      MStarCustomerDetails mStarCustomerDetails = new Gson().fromJson(AppPreferences.getInstance(this).getCustomerDetailsJson(), MStarCustomerDetails.class);
      SignupData signupData = new SignupData();
      signupData.setAuthCode(String.valueOf(map.get("authtoken")));
      signupData.setAuthId(String.valueOf(map.get("userid")));
      signupData.setSignupType("third_party");
      signupData.setEmail(String.valueOf(mStarCustomerDetails != null ? mStarCustomerDetails.getEmail() : null));
      signupData.setMobileNo(String.valueOf(mStarCustomerDetails != null ? mStarCustomerDetails.getMobileNo() : null));
      signupData.setUserName(FontUtils.getCustomerName(mStarCustomerDetails));
      WelraroSDK.INSTANCE.loadConversation(signupData);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }

  /**
   * Returns an empty string when the configuration chain or the number is missing, in which case
   * onCallRequested does nothing.
   */
  private final String getEnquiryMobileNo2() {
    if (this.configurationResponse != null) {
      ConfigurationResponse response = this.configurationResponse;
      if (response.getResult() != null) {
        ConfigurationResult result = response.getResult();
        if (result.getConfigDetails() != null) {
          ConfigDetails configDetails = result.getConfigDetails();
          if (!TextUtils.isEmpty(configDetails.getEnquiryMobileNo())) {
            ConfigDetails details = this.configurationResponse.getResult().getConfigDetails();
            return details.getEnquiryMobileNo();
          } 
        } 
      } 
    } 
    return "";
  }

  private final GoogleAnalyticsHelper getGoogleAnalyticsHelper() {
    return (GoogleAnalyticsHelper)this.googleAnalyticsHelper$delegate.getValue();
  }

  /**
   * Called once from onCreate, after the binding exists. ViewModelProvider returns the same
   * instance across configuration changes, and init runs every time with preferences and this
   * listener. All observers are registered with this activity as owner, so they stop when it is
   * destroyed, and only then does attachViewModel hand the view model to the base class.
   */
  protected AttachPrescriptionViewModel createViewModel() {
    AttachPrescriptionViewModel attachPrescriptionViewModel = new ViewModelProvider(this).get(AttachPrescriptionViewModel.class);
    this.attachPrescriptionViewModel = attachPrescriptionViewModel;
    attachPrescriptionViewModel.init(AppPreferences.getInstance(this), this);
    // Lets LiveData expressions in the layout update with this lifecycle.
    this.attachPrescriptionBinding.setLifecycleOwner(this);
    observeCart();

    LiveData rxHeaderLiveData = this.attachPrescriptionViewModel.rxHeaderInfo;
    final class RxHeaderObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      RxHeaderObserver() {
        super(1);
      }

      /**
       * A null header or image URL loads the placeholder image. setHeaderText ignores a null
       * header, so the text stays as it was.
       */
      public final void onChanged(HeaderInfo headerInfo) {
        ImageView imageView = attachPrescriptionBinding.rxImage;
        String imageUrl;
        if (headerInfo == null || (imageUrl = headerInfo.getImageUrl()) == null)
          imageUrl = ""; 
        loadImageInto(imageView, imageUrl);
        setHeaderText(headerInfo);
      }

      @Override
      public Object invoke(Object value) {
        onChanged((HeaderInfo) value);
        return Unit.INSTANCE;
      }
    }
    rxHeaderLiveData.observe(this, new LiveDataObserverWrapper(new RxHeaderObserver()));

    LiveData doctorLiveData = this.attachPrescriptionViewModel.doctorInfo;
    final class DoctorInfoObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      DoctorInfoObserver() {
        super(1);
      }

      /**
       * Updates only the doctor image; showUploadPrescription reads this LiveData's current value
       * for its contact info.
       */
      public final void onChanged(HeaderInfo headerInfo) {
        ImageView imageView = attachPrescriptionBinding.doctorImage;
        String imageUrl;
        if (headerInfo == null || (imageUrl = headerInfo.getImageUrl()) == null)
          imageUrl = ""; 
        loadImageInto(imageView, imageUrl);
      }

      @Override
      public Object invoke(Object value) {
        onChanged((HeaderInfo) value);
        return Unit.INSTANCE;
      }
    }
    doctorLiveData.observe(this, new LiveDataObserverWrapper(new DoctorInfoObserver()));

    LiveData prescriptionLiveData = this.attachPrescriptionViewModel.uploadedPrescriptions;
    final class PrescriptionListObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      PrescriptionListObserver() {
        super(1);
      }

      /**
       * A null list is ignored; updatePrescriptionList handles an empty one.
       */
      public final void onChanged(ArrayList<MStarUploadPrescription> imageuri) {
        if (imageuri != null)
          updatePrescriptionList(imageuri); 
      }

      @Override
      @SuppressWarnings("unchecked")
      public Object invoke(Object value) {
        onChanged((ArrayList<MStarUploadPrescription>) value);
        return Unit.INSTANCE;
      }
    }
    prescriptionLiveData.observe(this, new LiveDataObserverWrapper(new PrescriptionListObserver()));

    LiveData productLiveData = this.attachPrescriptionViewModel.rxRequiredProducts;
    final class ProductListObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      ProductListObserver() {
        super(1);
      }

      /**
       * A null list is ignored, leaving the section unchanged.
       */
      public final void onChanged(List<ProductDetails> atodProductList) {
        if (atodProductList != null)
          showNotRequiredProducts(atodProductList); 
      }

      @Override
      @SuppressWarnings("unchecked")
      public Object invoke(Object value) {
        onChanged((List<ProductDetails>) value);
        return Unit.INSTANCE;
      }
    }
    productLiveData.observe(this, new LiveDataObserverWrapper(new ProductListObserver()));

    LiveData loadedLiveData = this.attachPrescriptionViewModel.notRequiredProductsLoaded;
    final class ProductsLoadedObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      ProductsLoadedObserver() {
        super(1);
      }

      /**
       * Only true shows the panel; false or null leaves it unchanged.
       */
      public final void onChanged(Boolean isSuccess) {
        if (isSuccess != null && isSuccess.booleanValue())
          showNotRequiredProductsInfo(); 
      }

      @Override
      public Object invoke(Object value) {
        onChanged((Boolean) value);
        return Unit.INSTANCE;
      }
    }
    loadedLiveData.observe(this, new LiveDataObserverWrapper(new ProductsLoadedObserver()));

    LiveData autoAttachLiveData = this.attachPrescriptionViewModel.autoAttachCount;
    final class AutoAttachCountObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      AutoAttachCountObserver() {
        super(1);
      }

      /**
       * Null is ignored; any other count, zero included, goes to showAutoAttachCount.
       */
      public final void onChanged(Integer autoAttachCount) {
        if (autoAttachCount != null)
          showAutoAttachCount(autoAttachCount.intValue()); 
      }

      @Override
      public Object invoke(Object value) {
        onChanged((Integer) value);
        return Unit.INSTANCE;
      }
    }
    autoAttachLiveData.observe(this, new LiveDataObserverWrapper(new AutoAttachCountObserver()));

    // Handed to the base class only after every observer is in place, then returned for the
    // binding in onCreate.
    attachViewModel(this.attachPrescriptionViewModel);
    return this.attachPrescriptionViewModel;
  }

  @Override
  public Context getContext() {
    return this;
  }

  /**
   * Adds a fresh StillNeedHelpDialog on each call, as onStillNeedHelp does. Unlike
   * showImagePreview, it does not look for an existing dialog by tag first.
   */
  @Override
  public void onNeedMoreHelp() {
    StillNeedHelpDialog stillNeedHelpDialog = new StillNeedHelpDialog(this);
    getSupportFragmentManager().beginTransaction().add(stillNeedHelpDialog, "StillNeedHelpDialog").commit();
  }

  @Override
  public void onStillNeedHelp() {
    StillNeedHelpDialog stillNeedHelpDialog = new StillNeedHelpDialog(this);
    getSupportFragmentManager().beginTransaction().add(stillNeedHelpDialog, "StillNeedHelpDialog").commit();
  }

  /**
   * With a saved shipping address id, it opens the delivery interval screen for subscription
   * orders and order confirmation otherwise. With none, it opens the address form, flagged as a
   * new customer, with an empty address as JSON. A positive digital Rx count adds both digital
   * extras, e.g. 2 sets the flag and a count of 2. DELIVERY_ESTIMATE_REQUEST is copied from the
   * incoming intent, as null when absent, and isFinishRequired decides whether this screen closes.
   */
  @Override
  public void navigateToNextScreen(boolean isFinishRequired) {
    Intent intent;
    if (!TextUtils.isEmpty(AppConfig.getShippingAddressId())) {
      intent = new Intent(this, AnalyticsTracker.getInstance().isSubscriptionOrder() ? M3DeliveryDateIntervalActivity.class : OrderConfirmationActivity.class);
    } else {
      intent = new Intent(this, AddOrUpdateAddressActivity.class);
      intent.putExtra("ADD_ADDRESS_FLAG", false);
      intent.putExtra("IS_FROM_NEW_CUSTOMER", true);
      intent.putExtra("ADDRESS", (new Gson()).toJson(new MStarAddressModel()));
    } 
    int digitalOrderCount = this.attachPrescriptionViewModel.getDigitalRxCount();
    if (digitalOrderCount > 0) {
      intent.putExtra("IS_DIGITAL_RX_AVAILABLE_FOR_ALL", true);
      intent.putExtra("DIGITAL_RX_AVAILABLE_COUNT", digitalOrderCount);
    } 
    intent.putExtra("DELIVERY_ESTIMATE_REQUEST", getIntent().getStringExtra("DELIVERY_ESTIMATE_REQUEST"));
    startActivity(intent);
    if (isFinishRequired)
      finish(); 
  }

  /**
   * With no configured number, nothing happens. Otherwise a VIEW intent on "tel:" plus the number
   * opens the dialer, and exceptions such as no app handling it are logged. The number is read
   * from configuration twice.
   */
  @Override
  public void onCallRequested() {
    if (!TextUtils.isEmpty(getEnquiryMobileNo2()))
      try {
        Intent carIntent = new Intent("android.intent.action.VIEW");
        Uri number = Uri.parse("tel:" + getEnquiryMobileNo2());
        carIntent.setData(number);
        startActivity(carIntent);
      } catch (Exception e) {
        AppLogger.getInstance().logError("FAQMessageActivity_initCall", e.getMessage(), e);
      }  
  }

  @Override
  public void showValidPrescriptionInfo() {
    ValidPrescriptionFragment validFragment = new ValidPrescriptionFragment();
    getSupportFragmentManager().beginTransaction().add(validFragment, "ValidPrescriptionFragment").commit();
  }

  /**
   * Stores the Uri on the view model before launching, so the 202 event handler can read it back
   * after the camera returns. A null Uri shows a generic error and launches nothing.
   */
  public void uploadFromCamera() {
    this.attachPrescriptionViewModel.cameraUri = getCameraUri();
    if (this.attachPrescriptionViewModel.cameraUri != null) {
      launchCamera(this.attachPrescriptionViewModel.cameraUri);
    } else {
      SnackbarUtils.showSnackbar(this.attachPrescriptionBinding.mainLayout, this, getResources().getString(R.string.oops_something_went_wrong_msg));
    } 
  }

  /**
   * Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.attachPrescriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_m1_attach_prescription);
    this.configurationResponse = (new Gson()).fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse.class);
    // createViewModel needs the binding created on the line above. configurationResponse is parsed
    // first because helpers called later read it.
    this.attachPrescriptionBinding.setViewModel(createViewModel());
    setupToolbar(this.attachPrescriptionBinding.toolbar);
    if (getSupportActionBar() != null) {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        // An empty configured header falls back to the attach-prescription string.
        CharSequence title = getUploadRxHeader();
        if (title.length() == 0)
          title = getString(R.string.text_attach_prescription); 
        actionBar.setTitle(title);
      } 
    } 
    // The cart observer skips this null, so only states that arrive after fetchCart trigger
    // reloadData.
    getCartHelper().getCartLiveData().setValue(null);
    getCartHelper().fetchCart();
    readIntentExtras();
    // A base URL from the intent loads that prescription automatically after a delay.
    if (!TextUtils.isEmpty(this.prescriptionBaseUrl))
      scheduleAutoLoad(); 
    // The isRegistered check avoids registering twice, which EventBus rejects with an exception.
    if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
      org.greenrobot.eventbus.EventBus.getDefault().register(this); 
  }

  /**
   * Without camera permission it requests code 200, and onRequestPermissionsResult continues the
   * camera flow once the permission is granted.
   */
  @Override
  public void onCameraClick() {
    dismissSnackbar();
    if (hasCameraPermission()) {
      uploadFromCamera();
    } else {
      requestStoragePermissions(200);
    } 
  }

  @Override
  public void onGalleryClick() {
    dismissSnackbar();
    launchGallery();
  }

  @Override
  public void setContentVisible(boolean isSuccess) {
    // Main and error layouts are always set to opposite visibilities.
    this.attachPrescriptionBinding.mainLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    this.attachPrescriptionBinding.errorLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
  }

  /**
   * Marks the warning accepted before continueOrder, and sets the review flag true without
   * changing the button's visibility.
   */
  @Override
  public void onWarningConfirmed() {
    this.attachPrescriptionViewModel.setWarningAccepted(true);
    this.isOrderReviewBtnEnabled = true;
    this.attachPrescriptionViewModel.continueOrder();
  }

  @Override
  public void removePrescription(MStarUploadPrescription prescription) {
    this.attachPrescriptionViewModel.deletePrescription(prescription);
  }

  @Override
  public void showImagePreview(Object previewImage) {
    // The tag lookup keeps one preview dialog at a time; a call made while one is attached under
    // ImagePreviewDialog does nothing.
    if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
      ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(previewImage);
      getSupportFragmentManager().beginTransaction().add(imagePreviewDialog, "ImagePreviewDialog").commit();
    } 
  }

  @Override
  public void setEmptyViewVisible(boolean isSuccess) {
    this.attachPrescriptionBinding.mainLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    this.attachPrescriptionBinding.emptyLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    if (!isSuccess) {
      this.attachPrescriptionBinding.errorLayout.setVisibility(View.GONE);
    } 
  }

  @Override
  public void showPastPrescriptions(GetPastPrescriptionResult result) {
    PastPrescriptionFragment addpastPrescription = new PastPrescriptionFragment(this, this, result);
    getSupportFragmentManager().beginTransaction().add(addpastPrescription, "PastPrescriptionFragment").commit();
  }

  /** A past prescription tapped in the picker opens in the preview. */
  @Override
  public void onPrescriptionItemPicked(Object prescription) {
    showImagePreview(prescription);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onPrescriptionsSubmitted(List<MStarUploadPrescription> prescriptionList) {
    // onLoadingFinished(true) stops the shimmer and shows the past list before the chosen
    // prescriptions are attached.
    onLoadingFinished(true);
    this.attachPrescriptionViewModel.attachPastPrescriptions(prescriptionList);
  }

  @Override
  public void hideProgress() {
    setProgressVisible(false, this.attachPrescriptionBinding.progressView);
  }

  @Override
  public void showProgress() {
    setProgressVisible(true, this.attachPrescriptionBinding.progressView);
  }

  @Override
  public void onProceedWithWarning() {
    // Also sets the review flag true without showing the button.
    this.attachPrescriptionViewModel.proceedWithWarning();
    this.isOrderReviewBtnEnabled = true;
  }

  @Override
  public void onCancelled() {}

  @Override
  public void onFileUploadClick() {
    launchGallery();
  }

  @Override
  public void onPdfUploadClick() {
    // Restricts the document picker to PDF files.
    launchDocumentPicker(new String[] { "application/pdf" });
  }

  /**
   * Clears both the selected and the uploaded lists in AppCache before leaving, so a
   * later visit starts empty.
   */
  @Override
  public void onBackPressed() {
    AppCache.getInstance().setSelectedPrescriptions(new ArrayList<>());
    AppCache.getInstance().setUploadedPrescriptions(new ArrayList<>());
    finish();
  }

  @Override
  public void onUploadAgainClick() {
    showUploadPrescription();
  }

  /**
   * A null bitmap is ignored; any other page opens in the preview whatever its pagePosition.
   */
  @Override
  public void onBitmapPreview(Bitmap bitmap, int pagePosition) {
    if (bitmap != null)
      showImagePreview(bitmap); 
  }

  /**
   * Passes the view model's upload config and subject text. Contact info comes from doctorInfo
   * here, whereas showFreeDoctorConsultation uses rxHeaderInfo.
   */
  @Override
  public void showUploadPrescription() {
    UploadPrescriptionFragment uploadPrescriptionFragment = new UploadPrescriptionFragment(this);
    uploadPrescriptionFragment.setUploadConfig(this.attachPrescriptionViewModel.getUploadConfig());
    uploadPrescriptionFragment.setSubjectText(this.attachPrescriptionViewModel.getSubjectText());
    HeaderInfo headerInfo = this.attachPrescriptionViewModel.doctorInfo.getValue();
    ContactInfo contactInfo = (headerInfo != null) ? headerInfo.getContactInfo() : null;
    uploadPrescriptionFragment.setContactInfo(contactInfo);
    getSupportFragmentManager().beginTransaction().add(uploadPrescriptionFragment, "UploadPrescriptionFragment").commit();
  }

  @Override
  public void onFreeConsultationClick() {
    showFreeDoctorConsultation();
  }

  @Override
  public void onRefreshClick() {
    this.attachPrescriptionViewModel.refresh();
  }

  /**
   * isVisible means the past list is ready. False starts and shows the shimmer and hides the list;
   * true stops and hides the shimmer and shows the list.
   */
  @Override
  public void onLoadingFinished(boolean isVisible) {
    if (!isVisible) {
      this.attachPrescriptionBinding.shimmerLayout.shimmerView.startShimmer();
    } else {
      this.attachPrescriptionBinding.shimmerLayout.shimmerView.stopShimmer();
    } 
    this.attachPrescriptionBinding.pastPrescriptionList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    this.attachPrescriptionBinding.shimmerLayout.shimmerView.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Passes the current neuroticProducts value, null when the LiveData or its value is null. It
   * uses the configuration given by the caller rather than the field.
   */
  @Override
  public void showNeuroticWarning(ConfigurationResponse configurationResponse) {
    LiveData liveData = this.attachPrescriptionViewModel.neuroticProducts;
    List list2 = (liveData != null) ? (List)liveData.getValue() : null;
    NeuroticMedicineWarningDialog neuroticMedicineWarningDialog = new NeuroticMedicineWarningDialog(list2, this, configurationResponse);
    getSupportFragmentManager().beginTransaction().add(neuroticMedicineWarningDialog, "NeuroticMedicineWarningDialog").commit();
  }

  @Override
  public void showPresNotRequiredProducts() {
    // Uses the view model's current list and subject text at the moment of the call.
    List<ProductDetails> productList = this.attachPrescriptionViewModel.getPresNotRequiredProductList();
    String subjectText = this.attachPrescriptionViewModel.getSubjectText();
    PresNotRequiredProductsFragment presNotRequiredProducts = new PresNotRequiredProductsFragment(this, productList, subjectText);
    getSupportFragmentManager().beginTransaction().add(presNotRequiredProducts, "PresNotRequiredProductsFragment").commit();
  }

  @Override
  public boolean isOrderReviewEnabled() {
    return this.isOrderReviewBtnEnabled;
  }

  /**
   * Sends the stored subject as both the first and the third argument, with the chosen reason
   * between them.
   */
  @Override
  public void onSubjectSelected(String reason) {
    this.attachPrescriptionViewModel.sendSupportMail(this.subject, reason, this.subject);
  }

  @Override
  public void setBannerVisible(boolean isConnection) {
    this.attachPrescriptionBinding.bannerLayout.setVisibility(isConnection ? View.VISIBLE : View.GONE);
  }

  @Override
  public ViewGroup getParentLayout() {
    return this.attachPrescriptionBinding.mainLayout;
  }

  public void dismissSnackbar() {
    SnackbarUtils.dismiss();
  }

  @Override
  public void showError(String error) {
    SnackbarUtils.showSnackbar(this.attachPrescriptionBinding.mainLayout, this, error);
  }

  /**
   * While this banner is visible, updateOrderReviewButton keeps the review button hidden until
   * hideWarningBanner runs.
   */
  @Override
  public void showWarning(String warningMsg) {
    this.attachPrescriptionBinding.warningLayout.setVisibility(View.VISIBLE);
    this.attachPrescriptionBinding.warningText.setText(warningMsg);
  }

  /**
   * Shows or hides the prescription row and its title together.
   */
  public void setListVisible(boolean isSuccess) {
    this.attachPrescriptionBinding.prescriptionRecyclerView.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    this.attachPrescriptionBinding.attachedTitle.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
  }

  /**
   * The one place that sets the flag and the button visibility together: true means VISIBLE and
   * false means GONE.
   */
  public void setOrderReviewEnabled(boolean isOrderReviewBtnEnabled) {
    this.isOrderReviewBtnEnabled = isOrderReviewBtnEnabled;
    this.attachPrescriptionBinding.orderReviewButton.setVisibility(isOrderReviewBtnEnabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 200: camera, 201: gallery, 207: phone call
    if (allPermissionsGranted(grantResults)) {
      // With a base URL pending, a camera or gallery grant starts the automatic load instead of
      // opening a picker.
      switch (requestCode) {
        case 201:
          if (!TextUtils.isEmpty(this.prescriptionBaseUrl)) {
            scheduleAutoLoad();
            break;
          } 
          launchGallery();
          break;
        case 200:
          if (!TextUtils.isEmpty(this.prescriptionBaseUrl)) {
            scheduleAutoLoad();
            break;
          } 
          // Stores a fresh camera Uri on the view model before launching, as uploadFromCamera
          // does.
          this.attachPrescriptionViewModel.cameraUri = getCameraUri();
          launchCamera(this.attachPrescriptionViewModel.cameraUri);
          break;
        case 207:
          onCallRequested();
          break;
      } 
    } else if (requestCode == 207) {
      showCallPermissionAlert();
    } else {
      String message;
      NestedScrollView view = this.attachPrescriptionBinding.mainLayout;
      if (requestCode == 200) {
        message = getResources().getString(R.string.text_camera_permission_alert);
      } else {
        message = getResources().getString(R.string.text_gallery_permission_alert);
      } 
      SnackbarUtils.showActionSnackbar(view, this, message, "view", this);
    } 
  }

  @Override
  protected void onPause() {
    super.onPause();
    cancelPdfConversion();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Tracking runs only once the view model exists, which onCreate ensures before the first
    // resume. The screen class name comes from this activity's Kotlin class.
    if (this.attachPrescriptionViewModel != null)
      getGoogleAnalyticsHelper().trackScreen("Attach Prescription - M1", Reflection.getOrCreateKotlinClass(M1AttachPrescriptionActivity.class).getSimpleName()); 
    setCurrentDate();
    onBaseResume();
  }

  /**
   * Handles launcher results delivered over EventBus by request code: 207 retries the call, 205 is
   * a picked document, 203 a gallery image and 202 the camera. Null events and other codes are
   * ignored.
   */
  @org.greenrobot.eventbus.Subscribe
  public final void onActivityResultLauncherEvent(ActivityResultLauncherEvent event) {
    if (event != null) {
      switch (event.getRequestCode()) {
        case 207:
          onCallRequested();
          return;
        case 205:
          this.attachPrescriptionViewModel.onDocumentSelected(event.getUri());
          return;
        case 203:
          this.attachPrescriptionViewModel.onGalleryImageSelected(event.getUri());
          return;
        case 202:
          // The URI is the one stored on the view model before the
          // camera was launched.
          Uri mCameraUri = this.attachPrescriptionViewModel.cameraUri;
          // The camera case always passes RESULT_OK; the event's own result is not consulted.
          this.attachPrescriptionViewModel.onCameraResult(RESULT_OK, mCameraUri);
          return;
      } 
    } 
  }

  /**
   * The toolbar up button goes through onBackPressed, so the AppCache lists are cleared. The
   * superclass result is discarded, and other items return false.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } 
    return false;
  }

  @Override
  public void onAddPrescriptionClick() {
    // At the upload limit, the tap does nothing.
    if (!this.attachPrescriptionViewModel.isUploadLimitReached())
      showUploadPrescription(); 
  }

  @Override
  public void onPastPrescriptionClick(boolean isSelected) {
    dismissSnackbar();
    this.attachPrescriptionViewModel.fetchPastPrescriptions();
  }

  @Override
  public void closeScreen() {
    finish();
  }

  /**
   * A null uri tells the view model nothing was picked. Otherwise one ConvertPdftoBitmapWorker
   * request is enqueued with the uri, the max count and the current prescription count as input,
   * tagged so cancelPdfConversion can stop it. The WorkManager is kept in the field, and this
   * request's WorkInfo is observed with this activity's lifecycle.
   */
  @Override
  public void convertPdfToBitmap(Uri uri, int maxCount, int currentCount) {
    if (uri == null) {
      this.attachPrescriptionViewModel.onNoPdfSelected();
      return;
    } 
    Data inputData = new Data.Builder().putString("PDF_URI", uri.toString()).putInt("PDF_MAX_COUNT", maxCount)
        .putInt("CURRENT_PRESCRIPTION_SIZE", currentCount).build();
    androidx.work.WorkRequest workRequest = new androidx.work.OneTimeWorkRequest.Builder(ConvertPdftoBitmapWorker.class).setInputData(inputData).addTag("CONVERT_PDF_BITMAP").build();
    WorkManager workManager = WorkManager.getInstance(getContext());
    this.pdfToBitmapWorkManger = workManager;
    workManager.enqueue(workRequest);
    LiveData workInfoLiveData = this.pdfToBitmapWorkManger.getWorkInfoByIdLiveData(workRequest.getId());
    final class WorkInfoObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      WorkInfoObserver() {
        super(1);
      }

      public final void onChanged(WorkInfo workInfo) {
        if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
          // A missing STATUS reads as 0, the success case, and 0 passes the converted
          // FILE_PATH_ARR paths to the view model. Any other status hides progress and shows a
          // limit error: err2 for 2 and err3 otherwise, formatted with maxCount. For example,
          // status 2 with maxCount 5 gives err2 filled with 5.
          int status = workInfo.getOutputData().getInt("STATUS", 0);
          if (status == 0) {
            String[] filePaths = workInfo.getOutputData().getStringArray("FILE_PATH_ARR");
            attachPrescriptionViewModel.onPdfPagesConverted(filePaths);
          } else {
            hideProgress();
            String format = getApplication().getResources()
                .getString(status == 2 ? R.string.text_maximum_prescription_uploaded_err2
                : R.string.text_maximum_prescription_uploaded_err3);
            String message = String.format(format, maxCount);
            showError(message);
          } 
        } else if (workInfo != null && workInfo.getState() == WorkInfo.State.FAILED) {
          hideProgress();
        } 
      }

      @Override
      public Object invoke(Object value) {
        onChanged((WorkInfo) value);
        return Unit.INSTANCE;
      }
    }
    workInfoLiveData.observe(this, new LiveDataObserverWrapper(new WorkInfoObserver()));
  }

  /**
   * The subject comes from configuration, or from a string resource when any link is null, and is
   * stored for onSubjectSelected.
   */
  @Override
  public void onEmailRequested() {
    ConfigurationResponse configurationResponse = this.configurationResponse;
    ConfigurationResult result;
    ConfigDetails configDetails;
    PsychPrescriptionPopupConfig psychPrescriptionPopupCart;
    String emailSubject;
    if (configurationResponse == null || (result = configurationResponse.getResult()) == null
        || (configDetails = result.getConfigDetails()) == null
        || (psychPrescriptionPopupCart = configDetails.getPsychPrescriptionPopupCart()) == null
        || (emailSubject = psychPrescriptionPopupCart.getEmailSubject()) == null) {
      emailSubject = getString(R.string.issue_with_psychotric_medicine);
    } 
    this.subject = emailSubject;
    // The dialog gets the same subject and this activity as its listener.
    NeedHelpThroughEmailDialog needHelpThroughEmailDialog = new NeedHelpThroughEmailDialog(this, this.subject);
    getSupportFragmentManager().beginTransaction().add(needHelpThroughEmailDialog, "NeedHelpThroughEmailDialog").commit();
  }

  /**
   * Has no members; the static field is built through the marker constructor, which is given null.
   */
  public static final class Companion {
    private Companion() {}

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
