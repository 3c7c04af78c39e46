package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import router.AppRouter;
import viewmodel.MyRewardViewModel;

/** The rewards screen as the account page's route opens it: its cards, none, and no server. */
@RunWith(RobolectricTestRunner.class)
public class MedicineMyRewardActivityTest {

    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static MedicineMyRewardActivity openFromRoute() {
        AppCompatActivity account = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigate(account.getString(R.string.route_medicine_my_reward), account);
        Intent started = shadowOf(account).getNextStartedActivity();
        assertEquals(MedicineMyRewardActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MedicineMyRewardActivity.class, started).setup().get();
    }

    @Test
    public void theCardsShowAndNoCardsShowTheEmptyState() {
        MedicineMyRewardActivity activity = openFromRoute();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
        MyRewardViewModel viewModel = new ViewModelProvider(activity).get(MyRewardViewModel.class);

        viewModel.getScratchCardLiveData().setValue(new Gson().fromJson("{\"status\":\"Success\",\"result\":{\"scratchCardHeader\":\"Your rewards\","
                + "\"scratchList\":[{\"id\":\"c1\",\"title\":\"Rs 20 cashback\",\"isScratched\":true},{\"id\":\"c2\"}]}}", ScratchCardResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.scratchCardList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Your rewards", viewModel.getScratchCardHeader());

        viewModel.getScratchCardLiveData().setValue(new Gson().fromJson("{\"status\":\"Success\",\"result\":{\"scratchList\":[]}}", ScratchCardResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void withNoServerTheRewardsAreNotLoaded() throws InterruptedException {
        StoreUiAccountScreensTest.goOnline();
        MedicineMyRewardActivity activity = openFromRoute();
        View failure = activity.findViewById(R.id.failureLayout);
        waitUntilShown(failure);
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scratchCardList).getVisibility());
    }

    @Test
    public void aRewardShowsItsStepsAndItsCouponIsShownThenCopied() {
        ScratchCard card = new Gson().fromJson("{\"id\":\"c1\",\"title\":\"Rs 20 cashback\",\"isScratched\":true,\"showCoverImage\":true,"
                + "\"couponCode\":\"REW20\",\"instructions\":[{\"Add items\":\"Add medicines to the cart\"},{\"Apply\":\"Apply the code\"}]}", ScratchCard.class);
        Intent intent = new Intent().putExtra("SCRATCH_CARD_REWARD_DETAIL", card);
        MedicineMyRewardDetailsActivity activity = Robolectric.buildActivity(MedicineMyRewardDetailsActivity.class, intent).setup().get();

        assertEquals("Rs 20 cashback", ((TextView) activity.findViewById(R.id.rewardTitle)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.instructionContainer)).getChildCount());

        Button action = activity.findViewById(R.id.actionButton);
        action.performClick();
        assertEquals(activity.getString(R.string.txt_copy), action.getText().toString());
        action.performClick();
        assertEquals(activity.getString(R.string.txt_copied), action.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REW20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
