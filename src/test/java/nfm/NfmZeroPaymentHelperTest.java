/*
 * Builds a cart from JSON with Gson and hands it to NfmZeroPaymentHelper through init, along with
 * the app's preferences and the value 7. It then calls setClientInfo. With a net payable amount
 * above zero, the test expects the helper's error holder to read true and its order response
 * holder to stay empty.
 */
package nfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarCartDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AppPreferences;

/** The zero-payment order path refuses a cart that still costs something. */
@RunWith(RobolectricTestRunner.class)
public class NfmZeroPaymentHelperTest {

    @Test
    public void cartWithAnAmountToPayIsNotPlacedWithoutPayment() {
        MStarCartDetails cart = new Gson().fromJson("{\"netPayableAmount\": 120.50, \"lines\": [{}]}", MStarCartDetails.class);
        NfmZeroPaymentHelper helper = new NfmZeroPaymentHelper();
        helper.init(AppPreferences.getInstance(RuntimeEnvironment.getApplication()), 7, cart);

        helper.setClientInfo("client");

        // Both holders are read right after setClientInfo returns, so the test expects the check
        // to have run by then.
        assertEquals(Boolean.TRUE, helper.getSomethingWentWrong().getValue());
        assertNull(helper.getOrderResponse().getValue());
    }
}
