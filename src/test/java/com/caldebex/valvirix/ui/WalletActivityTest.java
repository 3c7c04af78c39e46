/*
 * Follows a signed-in user from the account tab to the wallet and then to the full transaction
 * list, all against the test server. A card scratched through the API beforehand gives the server
 * one cashback to report. Robolectric records started activities instead of launching them. So
 * each step reads the recorded intent and builds the next activity from it.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obretia.valvirix.base.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.CustomerApi;
import server.ServerState;
import server.ServerTests;

/** The wallet, opened from the account tab: its balance and history from the server. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /** A scratched card's cashback is the wallet's balance and its one transaction. */
    @Test
    public void theWalletShowsTheBalanceAndHistoryOfTheCashbackWon() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        // execute() runs the call synchronously, so the cashback exists before any screen asks for
        // it.
        ApiClient.create(CustomerApi.class).scratchCard("welcome").execute();
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) navigation.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bar_item_account);
        // The account tab's content appears after selection, so the test waits for the wallet
        // entry before clicking it.
        ServerTests.until(() -> navigation.findViewById(R.id.accountWallet) != null);
        navigation.findViewById(R.id.accountWallet).performClick();
        // The click only records the intent, which is checked for the wallet class and reused
        // below.
        Intent started = shadowOf(navigation).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), started.getComponent().getClassName());

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, started).setup().get();
        View page = wallet.getWindow().getDecorView();
        // The balance is formatted with 25.00, the cashback from the scratched card. History loads
        // asynchronously, so the test waits for it.
        ServerTests.until(() -> ServerTests.texts(page).contains(wallet.getString(R.string.text_wallet_balance, "25.00")));
        assertTrue(ServerTests.texts(page).contains(wallet.getString(R.string.text_wallet_rewards, "0")));
        // The history holds a single entry, the cashback.
        assertEquals(1, ((RecyclerView) wallet.findViewById(R.id.wallet_history_list)).getAdapter().getItemCount());
        // With the history in, the offers placeholder stops shimmering.
        assertFalse(((ShimmerFrameLayout) wallet.findViewById(R.id.offers_shimmer)).isShimmerStarted());

        wallet.findViewById(R.id.view_all_transactions).performClick();
        // Same pattern as before: the intent recorded from view-all builds the transaction list
        // screen.
        AllTransactionActivity all = Robolectric.buildActivity(AllTransactionActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        LinearLayout rows = all.findViewById(R.id.transaction_list);
        assertEquals(1, rows.getChildCount());
        // The single row's text starts with the reward's title.
        assertTrue(ServerTests.texts(rows).get(0).startsWith("Welcome reward"));
    }
}
