package app.drabedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment;
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentPageEntryTest {

    /** The store's web page hands its "drabedor" action on (initDrabeDor): the SDK's screen opens for the order. */
    @Test
    public void pagesPaymentActionOpensTheSdkScreenWithTheOrderAndTheMerchantSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = new WebViewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getSharedViewModel().setDrabeDorMerchantId("merchant-1");
        page.getSharedViewModel().setDrabeDorMerchantToken("token-1");

        page.initDrabeDor("order-9");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DrabedorSDKActivity.class.getName(), started.getComponent().getClassName());
        PaymentRequest request = (PaymentRequest) started.getSerializableExtra("CONFIG");
        assertEquals("merchant-1", request.merchantId);
        assertEquals("token-1", request.merchantKey);
        assertEquals("order-9", request.orderId);
    }
}
