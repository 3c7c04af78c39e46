/*
 * Shows a restaurant's details under a toolbar, either as swipeable menu images or as a web page,
 * with an order bar beneath. It reuses FullScreenMenuActivity's pager, counter and order-box logic
 * but swaps in its own layout, then passes the launching extras to RestaurantDetailPresenterImpl
 * and implements its View methods to fill the title, description, images or url and to toggle
 * progress and the order bar. Orders leave through submitOrder as a RESULT_OK reply; a cancelled
 * reply for request 9999 instead puts the returned text back into the order box on resume.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.common.StringUtils;
import ai.welraro.android.sdk.common.StringUtils2;
import ai.welraro.android.sdk.widget.WelraroTextView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.List;

public class RestaurantDetailActivity extends FullScreenMenuActivity implements RestaurantDetailPresenter.View {

    private WelraroTextView titleView;
    private WelraroTextView subtitleView;
    private WelraroTextView descriptionView;
    private ProgressBar progressBar;
    private RestaurantDetailPresenter presenter;
    /**
     * Carousel payload from the launching Intent, replaceable through setPayload; submitOrder
     * reads its first actionable.
     */
    private CarouselPayload payload;
    private LinearLayout orderParent;

    /**
     * Shown only for url menus, and kept invisible while a page loads and for a delay after it
     * finishes.
     */
    WebView webView;

    /**
     * Started for a result so the caller receives the order built by submitOrder.
     */
    public static void startWithPayload(Activity activity, int requestCode, BasePayload payload, int id) {
        Intent i = new Intent(activity, RestaurantDetailActivity.class);
        i.putExtra("intent_extra_key_payload", payload);
        i.putExtra("intent_extra_key_business_id", id);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startWithUrl(Activity activity, int requestCode, String url, int restaurantId, int businessId) {
        Intent i = new Intent(activity, RestaurantDetailActivity.class);
        i.putExtra("intent_extra_key_url", url);
        i.putExtra("intent_extra_restaurant_id", restaurantId);
        i.putExtra("intent_extra_key_business_id", businessId);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * The order and the first actionable's gogo message are joined by
     * StringUtils.concateWithOneSpace and returned with the payload link as the note and via as
     * the source, then the screen closes. If that payload or its gogo message is null, nothing is
     * returned and the screen stays open.
     */
    private void submitOrder(String order, String via) {
        Actionable actionable = payload.getActionables().get(0);
        // This local payload shadows the field and from here on means the actionable's payload.
        BasePayload payload = actionable.getPayload();
        if (payload != null && payload.getGogoMessage() != null) {
            String finalMessage = StringUtils.concateWithOneSpace(order, payload.getGogoMessage());
            Intent resultIntent = new Intent();
            resultIntent.putExtra("intent_extra_key_restaurant_order", finalMessage);
            resultIntent.putExtra("intent_extra_key_restaurant_order_note", payload.getLink());
            resultIntent.putExtra("intent_extra_menu_from", via);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void setOrderHint(String hint) {
        orderText.setHint(hint);
    }

    /**
     * An empty subtitle leaves the subtitle view's visibility unchanged.
     */
    @Override
    public void showTitle(String title, String subtitle) {
        titleView.setText(title);
        if (StringUtils2.notNullNonEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Hides the pager and description and keeps the web view invisible until PageWebViewClient
     * reveals it. JavaScript and DOM storage are switched on before loadUrl so they apply to the
     * first page.
     */
    @Override
    public void loadMenuUrl(String url) {
        pager.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        webView.setVisibility(View.INVISIBLE);
        WebViewClient webClient = new PageWebViewClient();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webClient);
        webView.loadUrl(url);
    }


    @Override
    public void showDescription(String text) {
        if (StringUtils2.notNullNonEmpty(text)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(StringUtils.fromHtml(text));
        }
    }

    /**
     * Only widens access from protected to public and delegates unchanged, as does
     * setCarouselVisible below.
     */
    @Override
    public void showCarousel() {
        super.showCarousel();
    }

    @Override
    public void setCarouselVisible(boolean visible) {
        super.setCarouselVisible(visible);
    }

    @Override
    public void hideOrderBar() {
        orderParent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches from web to image mode, using the restaurant-menu item layout, and always starts at
     * the first page.
     */
    @Override
    public void showMenuImages(List<String> pages) {
        webView.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        this.adapter = new ImagePagerAdapter(pages, R.layout.pager_item_restaurant_menu);
        showPages(pages, 0);
    }

    /**
     * Order text from a cancelled request 9999, held until onResume copies it into the order box;
     * Android calls onActivityResult before onResume, so it is applied on return.
     */
    private String pendingOrder;

    /**
     * Only request code 9999 with a data Intent is handled: RESULT_OK submits the returned order
     * at once, tagged as coming from carousel photos, while RESULT_CANCELED only stores it in
     * pendingOrder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 9999) {
                    submitOrder(data.getStringExtra("intent_extra_key_restaurant_order"), "menu_from_carousel_photos");
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (requestCode == 9999) {
                    pendingOrder = data.getStringExtra("intent_extra_key_restaurant_order");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the full-screen layout and binds its views; setContentView then
        // replaces that layout, so every view field, the pager and the text watcher are bound
        // again below against the new views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welraro_activity_restaurant_detail);

        Intent starter = getIntent();
        // Defaults to -1 when no business id extra is given; the presenter receives this value.
        int businessId = starter.getIntExtra("intent_extra_key_business_id", -1);

        String userId = PrefUtils.getUserId(RestaurantDetailActivity.this);
        presenter = new RestaurantDetailPresenterImpl(this, userId, businessId);

        // Set UI
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        subtitleView = findViewById(R.id.toolbar_subtitle);
        descriptionView = findViewById(R.id.restaurant_description);
        progressBar = findViewById(R.id.progressBar);
        pager = findViewById(R.id.multi_image_view_pager);
        pager.setTag("Carousel");
        webView = findViewById(R.id.menu_webview);

        carouselLayout      = findViewById(R.id.layout_manual_carousel);
        orderParent = findViewById(R.id.order_text_parent);
        pageIndicator       = findViewById(R.id.pager_current_index);

        sendButton          = findViewById(R.id.restaurant_order_send);
        sendButton.setColorFilter(ContextCompat.getColor(this, R.color.welraro_color_primary));

        orderText           = findViewById(R.id.restaurant_order_text);
        orderText.addTextChangedListener(orderTextWatcher);

        nextButton          = findViewById(R.id.restaurant_pager_right);
        previousButton      = findViewById(R.id.restaurant_pager_left);


        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow goes through onBackPressed, so it hands back the order text the same way
        // the back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        payload = starter.getParcelableExtra("intent_extra_key_payload");
        String url = starter.getStringExtra("intent_extra_key_url");
        int restaurantId = starter.getIntExtra("intent_extra_restaurant_id", 0);
        // The order bar starts hidden until showOrderBar is called.
        orderParent.setVisibility(View.INVISIBLE);
        // Called last, after every view field and the payload are in place.
        presenter.loadRestaurant(payload, url, restaurantId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copies a stashed order into the box once and clears it, so a later resume does not
        // overwrite newer typing.
        if (StringUtils2.notNullNonEmpty(pendingOrder)) {
            orderText.setText(pendingOrder);
            pendingOrder = null;
        }
    }

    /**
     * Replaces the parent's chat-or-return behaviour: the trimmed text always goes through
     * submitOrder, tagged as coming from the details screen.
     */
    @Override
    public void onSendButtonClick(View view) {
        String order = orderText.getText().toString();
        submitOrder(order.trim(), "menu_from_carousel_details");
    }

    /**
     * The screen closes right after the toast is shown.
     */
    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderBar() {
        orderParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPayload(CarouselPayload payload) {
        this.payload = payload;
    }

    /**
     * Keeps the web view hidden behind the progress bar while each page loads.
     */
    private class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {

            // Returning true stops every link tapped inside the page from loading. Only the url
            // passed to loadUrl, and any server redirect of it, is shown.
            return !request.isRedirect();
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // The progress bar stays up and the page hidden for 3500 ms after loading finishes,
            // then both switch.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    webView.setVisibility(View.VISIBLE);
                }
            }, 3500);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start, redirects included, shows progress and hides the page again.
            super.onPageStarted(view, url, favicon);
            showProgress();
            webView.setVisibility(View.INVISIBLE);
        }


    }

}
