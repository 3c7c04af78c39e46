/*
 * Robolectric tests for three screens, each started from a real Intent: the restaurant detail
 * page, the carousel card detail opened from a chat, and the full-screen menu. They check the
 * displayed texts and, for screens that answer their caller, the result code and result extras.
 * The carousel tests let ChatActivity build the launch intent itself and then start the detail
 * screen from that captured intent.
 */
package ai.welraro.android.sdk.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.messaging.ChatActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailActivityTest {

    @Test
    public void showsTheRestaurantItWasGiven() {
        // The payload is parsed from JSON with snake_case keys such as sub_title, so the test also
        // pins the field names CarouselPayload reads.
        CarouselPayload payload = new Gson().fromJson("{\"title\":\"Green Bowl\",\"sub_title\":\"Salads\","
                + "\"description\":\"Fresh every day\",\"images\":[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"]}",
                CarouselPayload.class);
        // The extra keys are literal strings here and must match the keys the activity reads. The
        // business id 7 is never checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivity.class)
                .putExtra("intent_extra_key_payload", payload)
                .putExtra("intent_extra_key_business_id", 7);

        // setup() runs create, start and resume, so the views are filled before the assertions.
        RestaurantDetailActivity activity = Robolectric.buildActivity(RestaurantDetailActivity.class, intent).setup().get();

        assertEquals("Green Bowl", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Salads", ((TextView) activity.findViewById(R.id.toolbar_subtitle)).getText().toString());
        assertEquals("Fresh every day", ((TextView) activity.findViewById(R.id.restaurant_description)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.multi_image_view_pager);
        // Two image URLs give a two-page adapter. The index label starts on the first page, so
        // position 0 of 2 shows as "1 of 2".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1 of 2", ((TextView) activity.findViewById(R.id.pager_current_index)).getText().toString());
    }

    @Test
    public void carouselCardFromTheChatShowsItsItemAndAnswersWithItsQuestion() {
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        // The saved business has the same via name that the intent below passes to ChatActivity.
        BusinessStore.getInstance().save(business);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ShoppingDefaultPayload card = new Gson().fromJson("{\"title\":\"Vitamin C\",\"price\":\"499\",\"cta\":\"Buy\","
                + "\"message\":\"I want Vitamin C\",\"images\":[\"http://127.0.0.1/c.png\"]}", ShoppingDefaultPayload.class);

        // Position 2 is passed in and must come back unchanged in the result.
        chat.loadDefaultCarouselDetail(card, 2);
        // The started intent is captured from the shadow rather than launched, and the detail
        // activity is then built from it directly, in place of the system starting it.
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        CarouselDetailActivity detail = Robolectric.buildActivity(CarouselDetailActivity.class, started).setup().get();

        assertEquals("Vitamin C", ((TextView) detail.findViewById(R.id.carousel_content_title)).getText().toString());
        // The price text is the fixed prefix in the expected string, a space, and then the
        // payload's price string.
        assertEquals("\u20B9 499", ((TextView) detail.findViewById(R.id.carousel_content_price)).getText().toString());
        Button cta = detail.findViewById(R.id.carousel_content_cta);
        assertEquals("Buy", cta.getText().toString());
        cta.performClick();
        // Tapping the button sets RESULT_OK and returns the card's message as the question, not
        // its title or its button text.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("I want Vitamin C", shadowOf(detail).getResultIntent().getStringExtra("intent_extra_key_question"));
        assertEquals(2, shadowOf(detail).getResultIntent().getIntExtra("intent_extra_key_carousel_position", -1));
    }

    @Test
    public void carouselCardWithoutAButtonTextOpensAndAnswersWithItsQuestion() {
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        BusinessStore.getInstance().save(business);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // This card has no cta or price keys, so the test checks that the button still exists and
        // still answers with the message.
        ShoppingDefaultPayload card = new Gson().fromJson("{\"title\":\"Vitamin C\",\"message\":\"I want Vitamin C\","
                + "\"images\":[\"http://127.0.0.1/c.png\"]}", ShoppingDefaultPayload.class);

        chat.loadDefaultCarouselDetail(card, 0);
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        CarouselDetailActivity detail = Robolectric.buildActivity(CarouselDetailActivity.class, started).setup().get();

        assertEquals("Vitamin C", ((TextView) detail.findViewById(R.id.carousel_content_title)).getText().toString());
        detail.findViewById(R.id.carousel_content_cta).performClick();
        assertEquals("I want Vitamin C", shadowOf(detail).getResultIntent().getStringExtra("intent_extra_key_question"));
    }

    @Test
    public void menuOrderIsReturnedOnlyWhenTyped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenMenuActivity.class)
                .putStringArrayListExtra("intent_extra_images_url_list", new ArrayList<>(Arrays.asList("http://127.0.0.1/menu.png")));
        FullScreenMenuActivity activity = Robolectric.buildActivity(FullScreenMenuActivity.class, intent).setup().get();
        EditText order = activity.findViewById(R.id.restaurant_order_text);
        View send = activity.findViewById(R.id.restaurant_order_send);

        // With the order box empty, send must not finish the activity.
        activity.onSendButtonClick(send);
        assertTrue(!activity.isFinishing());

        order.setText("2 soups");
        // The send view is visible after typing, and a second send now finishes the activity with
        // the typed text as the result.
        assertEquals(View.VISIBLE, send.getVisibility());
        activity.onSendButtonClick(send);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2 soups", shadowOf(activity).getResultIntent().getStringExtra("intent_extra_restaurant_order"));
    }
}
