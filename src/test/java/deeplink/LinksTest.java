/*
 * Opens activities from links and from a tapped push notification, then checks which activity each
 * one starts. Every test starts signed in. started waits for the next activity that a given
 * activity launches. homeOf and recommendationsPage feed the handler's started intent into the
 * screen it names, so the outcome on that screen can be checked.
 */
package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.caldebex.valvirix.AppUriSchemeHandler;
import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ValvirixFirebaseMessagingService;
import com.caldebex.valvirix.ui.NavigationActivity;
import com.caldebex.valvirix.ui.HomeFragmentV3;
import com.caldebex.valvirix.ui.OfferActivity;
import com.caldebex.valvirix.ui.ValvirixWebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.obretia.valvirix.consultation.view.ConsultationHomePageActivity;
import com.obretia.valvirix.m3subscription.ui.SubscriptionHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import config.AppConfig;

import server.ServerTests;

/** Links and routes to the screens they name: the consultation home, the home, the subscription home, the offers, a link that names nothing. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Before
    public void signIn() throws Exception {
        // Each test begins signed in, with a fixed phone number, against the server that
        // ServerTests.start returns.
        ServerTests.signIn(ServerTests.start(), "9876500001");
    }

    private static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array lets the lambda store its result. getNextStartedActivity removes the intent
        // from Robolectric's queue, so once an intent is found it is kept, and the || stops later
        // checks from asking the queue again.
        ServerTests.until(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aTappedConsultationPushOpensTheConsultationHome() throws Exception {
        ValvirixFirebaseMessagingService service = Robolectric.setupService(ValvirixFirebaseMessagingService.class);
        // The message data names a consultation, and the intent behind a tap on the resulting
        // notification should lead to the consultation home.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(Map.of("source", "Valvirix",
                "title", "Doctor replied", "body", "Your prescription is ready", "consultationId", "c1")).build());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The intent saved in the first notification's content PendingIntent is what a tap would
        // send.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class, tapped).setup().get();
        assertEquals(ConsultationHomePageActivity.class.getName(), started(handler).getComponent().getClassName());
    }

    @Test
    public void theHomeTabsConsultationsOpenTheConsultationHome() throws Exception {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) navigation.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bar_item_home);
        // Waits until the view-all control exists and is shown on the home tab before clicking it.
        ServerTests.until(() -> navigation.findViewById(R.id.concern_view_all) != null && navigation.findViewById(R.id.concern_view_all).isShown());
        navigation.findViewById(R.id.concern_view_all).performClick();
        assertEquals(ConsultationHomePageActivity.class.getName(), started(navigation).getComponent().getClassName());
    }

    /** The home screen that a link opens, from the link handler. */
    private static NavigationActivity homeOf(String link) throws Exception {
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent home = started(handler);
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        // The started intent is replayed into NavigationActivity, so the home screen acts on what
        // the handler put in that intent.
        return Robolectric.buildActivity(NavigationActivity.class, home).setup().get();
    }

    @Test
    public void homeLinksOpenTheHomeTabTheConsultationHomeAndTheSubscriptionHome() throws Exception {
        NavigationActivity home = homeOf("valvirix://home/");
        // A bare home link leaves the home fragment in the container.
        assertEquals(HomeFragmentV3.class, home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        // The CONSULTATION_HOME query and the mysubscription path both pass through the home
        // screen, which then starts the activity each one names.
        assertEquals(ConsultationHomePageActivity.class.getName(),
                started(homeOf("valvirix://home/?CONSULTATION_HOME=true")).getComponent().getClassName());
        assertEquals(SubscriptionHomeActivity.class.getName(),
                started(homeOf("valvirix://home/mysubscription")).getComponent().getClassName());
    }

    @Test
    public void linksOpenTheOffersAndALinkNamingNothingStaysWithTheHandler() throws Exception {

        AppUriSchemeHandler offers = Robolectric.buildActivity(AppUriSchemeHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/offers"))).setup().get();
        Intent offersPage = started(offers);
        assertEquals(OfferActivity.class.getName(), offersPage.getComponent().getClassName());
        // The address of the link itself is passed on under url.
        assertEquals("https://www.store.example/offers", offersPage.getStringExtra("url"));

        AppUriSchemeHandler unknown = Robolectric.buildActivity(AppUriSchemeHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("valvirix://no_such_screen/here"))).setup().get();
        // Runs posted work first, so a late start would already be queued before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(unknown).getNextStartedActivity());
        // With nothing to open, the handler neither starts another screen nor finishes.
        assertFalse(unknown.isFinishing());
    }

    /** The web page that a recommendations link loads (null for none), from the link handler. */
    private static String recommendationsPage(String address) throws Exception {
        // The link names the web view activity and carries the page address after
        // my-recommendations, with / written as | and ? written as $.
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("valvirix://home/" + ValvirixWebViewActivity.class.getName() + "/my-recommendations/" + address))).setup().get();
        Activity page = Robolectric.buildActivity(ValvirixWebViewActivity.class, started(handler)).setup().get();
        // The shadow's last loaded URL is null when the WebView loaded nothing.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aRecommendationsLinkLoadsTheStoresOwnPageAndNoOtherSites() throws Exception {
        String site = AppConfig.getInstance().getValue("Website_Domain");
        // The site address in its | form, followed by recommendations$id=7, loads with each |
        // turned back into / and $ into ?, and with &source=Android appended.
        assertEquals(site + "recommendations?id=7&source=Android", recommendationsPage(site.replace("/", "|") + "recommendations$id=7"));
        // An address on another host loads nothing.
        assertNull(recommendationsPage("https:||pages.example|recommendations$id=7"));
    }
}
