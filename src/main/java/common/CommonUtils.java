package common;

import android.text.TextUtils;

import com.obretia.valvirix.base.model.MStarAddressModel;

/** Text helpers of the address screens. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** An address on one line: street, landmark, city, state and pin code, the empty parts left out. */
    public static String getAddressDisplayName(MStarAddressModel address) {
        StringBuilder text = new StringBuilder();
        if (address == null) {
            return "";
        }
        for (String part : new String[]{address.getStreet(), address.getLandmark(), address.getCity(), address.getState()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        if (!TextUtils.isEmpty(address.getPin())) {
            text.append(text.length() > 0 ? " - " : "").append(address.getPin());
        }
        return text.toString();
    }

    private static boolean searchFlag;

    /** Whether the search screen was opened for a follow-up search; the home tab clears it. */
    public static void setSearchFlag(boolean flag) {
        searchFlag = flag;
    }

    public static boolean isSearchFlag() {
        return searchFlag;
    }
}
