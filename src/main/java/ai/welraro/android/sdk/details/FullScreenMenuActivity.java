/*
 * Shows a full-screen, swipeable set of menu images with a page counter, left and right arrows and
 * a box for typing an order. start() packs one image url and the business details into the Intent,
 * and onCreate reads them back, fills the pager through showPages and picks the background and
 * hint from the business id. The typed order leaves in one of three ways: as a RESULT_OK extra
 * when there is no business id, as a chat message sent through ChatService when there is one, or
 * as a RESULT_CANCELED extra on back.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.internal.PermissionUtils;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.messaging.ChatService;
import ai.welraro.android.sdk.util.SimpleTextWatcher;
import ai.welraro.android.sdk.common.StringUtils2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class FullScreenMenuActivity extends BaseDetailActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    protected TextView pageIndicator;
    protected ImageView nextButton;
    protected ImageView previousButton;
    protected RelativeLayout carouselLayout;
    protected ImageView sendButton;
    protected EditText orderText;

    /**
     * Business id from the launching Intent; -1, the default when the extra is absent, selects the
     * reply-to-caller path in onSendButtonClick instead of sending a chat message.
     */
    private int businessId;
    private int pageCount;

    /**
     * Keeps the send arrow hidden while the order box holds only whitespace: "  " trims to length
     * 0 and gives INVISIBLE, while " tea" gives VISIBLE.
     */
    protected SimpleTextWatcher orderTextWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int visibility = String.valueOf(s).trim().length() == 0 ? View.INVISIBLE : View.VISIBLE;
            sendButton.setVisibility(visibility);
        }
    };

    /**
     * The url goes in as a one-element list and no position extra is set, so onCreate starts at
     * page 0 and, since the list size is 1, calls setCarouselVisible(true).
     */
    public static void start(Context context, String url, int id, String viaName, String businessName) {
        Intent i = new Intent(context, FullScreenMenuActivity.class);
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        i.putStringArrayListExtra("intent_extra_images_url_list", images);
        i.putExtra("intent_extra_key_business_id", id);
        i.putExtra("intent_extra_key_business_via_name", viaName);
        i.putExtra("intent_extra_business_name", businessName);
        context.startActivity(i);
    }

    /**
     * The counter is 1-based: with currentIndex 2 and pageCount 5 the string resource receives 3
     * and 5, and the last branch shows both arrows. The first-page test runs before the last-page
     * test, so on index 0 the previous arrow is hidden and the next arrow shown.
     */
    private void updatePageIndicator() {
        String indicatorText = getString(R.string.menu_pager_indicator_text, currentIndex + 1, pageCount);
        pageIndicator.setText(indicatorText);
        if (currentIndex == 0) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == pageCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list, its size and the index are stored before updatePageIndicator and selectPage run,
     * because both read that state.
     */
    protected void showPages(List<String> pages, int currentIndex) {
        this.pages = pages;
        this.pageCount = pages.size();
        this.currentIndex = currentIndex;
        updatePageIndicator();
        selectPage(currentIndex);
    }

    @Override
    protected void onPagesChanged() {
        updatePageIndicator();
    }

    protected void showCarousel() {
        carouselLayout.setVisibility(View.VISIBLE);
    }

    protected void setCarouselVisible(boolean visible) {
        carouselLayout.setVisibility(visible ? View.GONE : View.INVISIBLE);
    }

    /**
     * Hands the current order text back even when leaving, under RESULT_CANCELED, so the caller
     * can keep an unfinished order.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("intent_extra_restaurant_order", orderText.getText().toString());
        setResult(RESULT_CANCELED, resultIntent);
        super.onBackPressed();
    }

    /**
     * hasPermission gets the same request code that onRequestPermissionsResult matches; the action
     * runs here only when it returns true, otherwise only from that callback after a grant.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_download) {
            if (PermissionUtils.hasPermission(this, 2001)) {
                downloadImages();
            }

        } else if (v.getId() == R.id.menu_share) {
            if (PermissionUtils.hasPermission(this, 2002)) {
                shareImages();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welraro_activity_full_screen_menu);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        pageIndicator       = findViewById(R.id.pager_current_index);
        carouselLayout      = findViewById(R.id.layout_manual_carousel);
        nextButton          = findViewById(R.id.restaurant_pager_right);
        previousButton      = findViewById(R.id.restaurant_pager_left);

        sendButton          = findViewById(R.id.restaurant_order_send);
        sendButton.setColorFilter(ContextCompat.getColor(this, R.color.welraro_color_primary));

        orderText           = findViewById(R.id.restaurant_order_text);
        orderText.addTextChangedListener(orderTextWatcher);

        findViewById(R.id.menu_download).setOnClickListener(this);
        findViewById(R.id.menu_share).setOnClickListener(this);

        pager = findViewById(R.id.multi_image_view_pager);

        Intent i = getIntent();
        if (i != null) {
            // A previously typed order passed in by the caller is restored, with the cursor placed
            // after its last character.
            String restaurantOrder = i.getStringExtra("intent_extra_restaurant_order");
            if (!TextUtils.isEmpty(restaurantOrder)) {
                orderText.setText(restaurantOrder);
                orderText.setSelection(restaurantOrder.length());
            }
            ArrayList<String> imageUrls = i.getStringArrayListExtra("intent_extra_images_url_list");
            int pagePosition = i.getIntExtra("intent_extra_key_position", 0);
            if (imageUrls != null) {
                if (imageUrls.size() == 1) {
                    setCarouselVisible(true);
                }
                this.adapter = new ImagePagerAdapter(imageUrls, R.layout.pager_item_full_menu);
                showPages(imageUrls, pagePosition);
            }

            LinearLayout rootView = findViewById(R.id.root_view);
            businessId = i.getIntExtra("intent_extra_key_business_id", -1);

            // Any id of 0 or above counts as a business and gets a black background and the
            // message hint; otherwise the background is white and the layout's own hint stays.
            if (businessId > -1) {
                rootView.setBackgroundColor(Color.BLACK);
                orderText.setHint(getString(R.string.message_hint));
            } else {
                rootView.setBackgroundColor(Color.WHITE);
            }

        }

    }

    /**
     * Download (2001) or share (2002) runs only when exactly one result comes back granted. On a
     * denial, if the system would not show a rationale and PrefUtils.isFirstRunRationale is false
     * for this class's simple name, UIUtils.openPermissionSettings is called with "Storage". Other
     * request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2002 || requestCode == 2001) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 2002) {
                    shareImages();
                } else {
                    downloadImages();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PrefUtils.isFirstRunRationale(this, FullScreenMenuActivity.class.getSimpleName())) {
                    UIUtils.openPermissionSettings(this, "Storage");
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Nothing happens when notNullNonEmpty rejects the text. With businessId -1 the order goes
     * back as a RESULT_OK extra; otherwise it is wrapped in a user text ChatModel with the
     * business name, via name and id from the launching Intent and sent through ChatService. In
     * both cases the screen then finishes.
     */
    public void onSendButtonClick(View view) {
        String restaurantOrder = orderText.getText().toString();
        if (StringUtils2.notNullNonEmpty(restaurantOrder)) {
            if (businessId == -1) {
                Intent i = new Intent();
                i.putExtra("intent_extra_restaurant_order", restaurantOrder);
                setResult(RESULT_OK, i);
            } else {

                Intent starter = getIntent();

                String businessName = starter.getStringExtra("intent_extra_business_name");
                String viaName = starter.getStringExtra("intent_extra_key_business_via_name");
                ChatModel model = ChatModel.createForUserMsg(restaurantOrder, ChatModel.ChatType.TEXT, businessName, viaName, businessId);
                Chat chat = new Chat(model);
                ChatService.sendMessage(chat);

            }

            finish();
        }
    }

    /**
     * Asks the pager for the page after currentIndex; at the last page this arrow is hidden by
     * updatePageIndicator.
     */
    public void showNextMenu(View view) {
        pager.setCurrentItem(currentIndex + 1);
    }

    public void showPreviousMenu(View view) {
        pager.setCurrentItem(currentIndex - 1);
    }


}
