/*
 * Shows one carousel item's detail screen with a title, a price or subtitle line, an HTML
 * description, a swipeable image pager with page dots and a call-to-action button. The screen is
 * launched either with a ready payload (start) or with only a URL (startWithUrl). onCreate reads
 * the intent extras, builds a CarouselDetailPresenter and asks it to load details. The presenter
 * then drives the screen through the DetailView callbacks such as showLoading, showDetails,
 * showContent and the settings-dialog methods. The share menu goes through a storage permission
 * check under request code 1 before shareCurrentImage runs.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.internal.WelraroUtils;
import ai.welraro.android.sdk.internal.PageIndicator;
import ai.welraro.android.sdk.internal.PermissionHelper;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.share.ShareUtils;
import ai.welraro.android.sdk.widget.EmojiTextView;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class CarouselDetailActivity extends SdkBaseActivity
        implements CarouselDetailContract.DetailView, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Read from the intent in onCreate, with a default of 0. It is sent back in every result
     * intent and in the CTA analytics event, so the caller can tell which carousel card was
     * opened.
     */
    int carouselPosition = 0;
    /**
     * onCreate calls business.getId() without a null check, so both start methods must put a
     * Business in the intent.
     */
    Business business;
    CarouselDetailContract presenter;
    private TextView titleView;
    private EmojiTextView priceView;
    private TextView descriptionView;
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    private LinearLayout indicatorContainer;
    private Button ctaButton;
    /**
     * Created on each showOpeningSettings call and only dismissed by hideOpeningSettings.
     */
    private ProgressDialog progressDialog;

    /**
     * Launches the screen for a result, so any setResult data reaches the caller's
     * onActivityResult under request code 114.
     */
    public static void start(Activity context, ShoppingDefaultPayload payload, Business business, int carouselPosition) {
        Intent intent = new Intent(context, CarouselDetailActivity.class);
        intent.putExtra("intent_extra_data", payload);
        intent.putExtra("intent_extra_key_business", business);
        intent.putExtra("intent_extra_key_carousel_position", carouselPosition);
        context.startActivityForResult(intent, 114);
    }

    /**
     * Passes a URL and no payload extra, so onCreate gives the presenter a null payload along with
     * this URL for loadDetails.
     */
    public static void startWithUrl(Activity context, String url, Business business) {
        Intent intent = new Intent(context, CarouselDetailActivity.class);
        intent.putExtra("intent_extra_key_business", business);
        intent.putExtra("intent_extra_key_url", url);
        context.startActivityForResult(intent, 114);
    }

    /**
     * Shares whichever pager page is visible. getBitmap returns null while its image is still
     * downloading, and in that case nothing is shared. Otherwise the bitmap is written to a
     * content URI and saved to the device, then the share sheet opens with the presenter's share
     * text.
     */
    private void shareCurrentImage() {
        FullScreenImageLayout layout = pagerAdapter.getLayoutAt(viewPager.getCurrentItem());
        if (layout != null && layout.getBitmap() != null) {
            Uri bitmapUri = WelraroUtils.createAndReturnImageUri(this, layout.getBitmap());
            if (bitmapUri != null) {
                WelraroUtils.saveFileToDevice(this, bitmapUri);
                ShareUtils.shareImage(this, bitmapUri, presenter.getShareText(), getString(R.string.share_receipt_via));
            }
        }
    }

    /**
     * Returns true only when the explicit component resolves and was started. A SecurityException
     * is logged and reported as false, so the presenter can fall back, for example to
     * showSettingsNotFound.
     */
    @Override
    public boolean launchComponent(String packageName, String className) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            if (AndroidUtils.canIntentBeHandled(this, intent)) {
                startActivity(intent);
                return true;
            }
        } catch (SecurityException e) {
            AnalyticUtils.logException(e);
            return false;
        }
        return false;
    }

    /**
     * The intent names the messaging activity class but is only handed back as result data through
     * setResult; it is not started from here. The link extra is left out when it is empty.
     */
    @Override
    public void finishWithResult(String title, String question, String link) {
        Intent data = new Intent(this, WelraroLib.getMessagingActivityClass());
        data.putExtra("intent_extra_key_cta_title", title);
        data.putExtra("intent_extra_key_question", question);
        if (!TextUtils.isEmpty(link)) {
            data.putExtra("intent_extra_key_link", link);
        }
        data.putExtra("intent_extra_source", "Carousel_Detail");
        data.putExtra("intent_extra_key_carousel_position", carouselPosition);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until hideOpeningSettings
     * dismisses it.
     */
    @Override
    public void showOpeningSettings() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.welraro_opening_settings));
        progressDialog.show();
    }

    /**
     * The number of indicator dots equals the number of payload images, so an empty list gives a
     * pager with no pages and no dots.
     */
    public void setupCarousel(ShoppingDefaultPayload payload) {
        ViewGroup container = findViewById(R.id.carousel_detail_container);
        final PageIndicator indicator = new PageIndicator(payload.getImages().size(),
                indicatorContainer, this, container, R.dimen.dp8,
                R.drawable.ic_banner_indicator_selected, R.drawable.ic_banner_indicator_deselected);
        indicator.setup();
        viewPager.setOffscreenPageLimit(4);
        // Clearing listeners before adding the new indicator keeps a repeat showDetails call from
        // leaving an older indicator attached to the pager.
        viewPager.clearOnPageChangeListeners();
        pagerAdapter = new ImagePagerAdapter(payload.getImages(), R.layout.pager_item_full_menu);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(indicator);
    }

    /**
     * The position is stored as a string, so a position of 3 is sent as "3".
     */
    void sendCtaTappedEvent(String source, int carouselPosition, String businessName) {
        Map<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("Source", source);
        eventProperties.put("Position", String.valueOf(carouselPosition));
        eventProperties.put("Business_Name", businessName);
        AnalyticsManager.sendEvent("Carousel_CTA_Tapped", eventProperties);
    }

    /**
     * showContent and showLoading toggle the same three views in opposite directions, so exactly
     * one of the content and the progress container is visible after either call.
     */
    @Override
    public void showContent() {
        findViewById(R.id.carousel_content).setVisibility(View.VISIBLE);
        ctaButton.setVisibility(View.VISIBLE);
        findViewById(R.id.carousel_progress_cont).setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.carousel_content).setVisibility(View.GONE);
        ctaButton.setVisibility(View.GONE);
        findViewById(R.id.carousel_progress_cont).setVisibility(View.VISIBLE);
    }

    @Override
    public void showSettingsNotFound() {
        Toast.makeText(this, R.string.could_not_find_settings, Toast.LENGTH_SHORT).show();
    }

    /**
     * A missing settings screen is logged and shown with the same toast as showSettingsNotFound.
     */
    @Override
    public void openSettings() {
        try {
            AndroidUtils.launchGeneralSettingsScreen(this);
        } catch (ActivityNotFoundException noActivityFound) {
            AnalyticUtils.logException(noActivityFound);
            Toast.makeText(this, R.string.could_not_find_settings, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideOpeningSettings() {
        // Dismissing while the activity is finishing is skipped, and the null check covers the
        // case where showOpeningSettings never ran.
        if (!AndroidUtils.isFinishing(this) && null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showDetails(final ShoppingDefaultPayload payload) {
        if (!TextUtils.isEmpty(payload.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(payload.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The price takes precedence over the subtitle. A price of "499" is shown as the currency
        // sign followed by a space and "499", and the subtitle is ignored.
        if (!TextUtils.isEmpty(payload.getPrice())) {
            priceView.setVisibility(View.VISIBLE);
            String price = "\u20B9 " + payload.getPrice();
            priceView.setText(price);
        } else if (!TextUtils.isEmpty(payload.getSubTitle())) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(payload.getSubTitle());
        } else {
            priceView.setVisibility(View.GONE);
        }

        this.setupCarousel(payload);

        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message branch runs only when there are no actionables at all.
                // Patterns.WEB_URL must match the whole message, so a bare URL opens in a browser,
                // while a URL with words around it goes to the result-intent path. If actionables
                // is an empty list, neither branch runs and only the analytics event is sent.
                if (!TextUtils.isEmpty(payload.getMessage()) && null == payload.getActionables()) {
                    Matcher matcher = Patterns.WEB_URL.matcher(payload.getMessage());
                    if (matcher.matches()) {
                        AndroidUtils.launchWebpage(CarouselDetailActivity.this, payload.getMessage());
                    } else {
                        // This result uses the keys "CTA_TITLE" and "LINK" and adds the business
                        // id, so it is not identical to the intent built in finishWithResult.
                        Intent data = new Intent(CarouselDetailActivity.this, WelraroLib.getMessagingActivityClass());
                        data.putExtra("intent_extra_key_business_id", business.getId());
                        data.putExtra("CTA_TITLE", payload.getCta());
                        data.putExtra("intent_extra_key_question", payload.getMessage());
                        if (!TextUtils.isEmpty(payload.getLink())) {
                            data.putExtra("LINK", payload.getLink());
                        }
                        data.putExtra("intent_extra_source", "Carousel_Detail");
                        data.putExtra("intent_extra_key_carousel_position", carouselPosition);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else if (null != payload.getActionables() && payload.getActionables().size() > 0) {
                    Actionable actionable = payload.getActionables().get(0);
                    presenter.handleActionable(actionable);
                }
                // This still runs after finish() in the message branch, because finish() only
                // schedules the close and does not end this method.
                sendCtaTappedEvent("Carousel_Detailed_View", carouselPosition, business.getName());
            }
        });

        // The button label comes from the payload's CTA first, then from the first actionable's
        // text. If neither is set, the button keeps the text from its layout.
        if (!TextUtils.isEmpty(payload.getCta())) {
            ctaButton.setText(payload.getCta());
        } else if (null != payload.getActionables() && payload.getActionables().size() > 0
                && !TextUtils.isEmpty(payload.getActionables().get(0).getActionableText())) {
            ctaButton.setText(payload.getActionables().get(0).getActionableText());
        }
        if (!TextUtils.isEmpty(payload.getDescription())) {
            // Plain newlines would be collapsed by HTML parsing, so they become <br> first. An
            // empty description leaves the view's text unchanged.
            String dropHtml = payload.getDescription().replace("\n", "<br>");
            descriptionView.setText(StringUtils.fromHtml(dropHtml));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class asks for an early return, no layout is set and no presenter is
        // created.
        if (shouldReturnFromOnCreate()) {
            return;
        }

        setContentView(R.layout.welraro_activity_carousel_detail);

        Intent intent = getIntent();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(
                ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView = findViewById(R.id.carousel_content_title);
        priceView = findViewById(R.id.carousel_content_price);
        descriptionView = findViewById(R.id.carousel_content_description);
        ctaButton = findViewById(R.id.carousel_content_cta);
        viewPager = (ViewPager) findViewById(R.id.carousel_view_pager);
        indicatorContainer = findViewById(R.id.carousel_page_indicator_container);

        carouselPosition = intent.getIntExtra("intent_extra_key_carousel_position", 0);
        final ShoppingDefaultPayload payload = (ShoppingDefaultPayload)
                intent.getParcelableExtra("intent_extra_data");
        business = intent.getParcelableExtra("intent_extra_key_business");
        final String url = intent.getStringExtra("intent_extra_key_url");
        presenter = new CarouselDetailPresenter(this);
        presenter.setPayload(payload);
        // The presenter gets the stored user id, the business id and the URL, which is null when
        // the screen was opened with start.
        presenter.loadDetails(PrefUtils.getUserId(this), business.getId(), url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_carousel, menu);
        MenuItem shareMenuItem = menu.findItem(R.id.carousel_share);
        int color = ContextCompat.getColor(this, R.color.welraro_text_color_secondary);
        // Tints the white share icon with the secondary text color so it is visible on the
        // toolbar.
        shareMenuItem.setIcon(UIUtils.tint(ContextCompat.getDrawable(this, R.drawable.ic_share_white), color));
        return true;
    }

    /**
     * Any item other than Up counts as the share action. When the storage check passes, the image
     * is shared at once; otherwise the outcome arrives in onRequestPermissionsResult under the
     * same code 1.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (PermissionHelper.checkStoragePermission(this, 1)) {
            shareCurrentImage();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // The permission counts as granted only with exactly one result and that result
            // granted.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareCurrentImage();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !PrefUtils.isFirstRunRationale(this, CarouselDetailActivity.class.getSimpleName())) {
                // Reached when the user denied access, no rationale should be shown and this is
                // not the first rationale run for this screen. The user is then sent to the
                // permission settings for storage.
                UIUtils.openPermissionSettings(this, "Storage");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The presenter is told about every resume, including returns from the settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }
}
