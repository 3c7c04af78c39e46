package helper;

import android.text.TextUtils;

import com.caldebex.valvirix.ValvirixApp;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import utils.AppPreferences;

/** Who is signed in, as the stored session says. */
public final class UserUtils {

    private UserUtils() {
    }

    public static boolean isGuestUser() {
        return AppPreferences.getInstance(ValvirixApp.getInstance()).isGuestUser();
    }

    /** Whether the stored customer has the store's membership. */
    public static boolean isPrimeUser() {
        String json = AppPreferences.getInstance(ValvirixApp.getInstance()).getCustomerDetailsJson();
        MStarCustomerDetails details = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MStarCustomerDetails.class);
        return details != null && details.isPrime();
    }
}
