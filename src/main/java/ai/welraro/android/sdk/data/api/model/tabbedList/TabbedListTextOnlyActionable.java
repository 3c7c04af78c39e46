/*
 * Extends Actionable for tabbed-list text options, adding an emoji and three display texts: one
 * for the expired state and one each for the selected and unselected option.
 * TabbedActionDeserializer builds it with the package-private constructor and the setters. The
 * Parcel constructor and writeToParcel extend the Actionable parcel layout by placing these four
 * strings after the parent's data.
 */
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.Actionable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TabbedListTextOnlyActionable extends Actionable {

    private String emoji;
    private String expired_text;
    private String option_selected_text;
    private String option_unselected_text;

    /**
     * Package-private, so only code in this package, such as the deserializer, can create an empty
     * instance.
     */
    TabbedListTextOnlyActionable() {}

    /**
     * super(in) must run first because the parent's data comes first in the parcel. The four
     * strings then follow in the same order writeToParcel uses.
     */
    protected TabbedListTextOnlyActionable(Parcel in) {
        super(in);
        emoji = in.readString();
        expired_text = in.readString();
        option_selected_text = in.readString();
        option_unselected_text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(emoji);
        dest.writeString(expired_text);
        dest.writeString(option_selected_text);
        dest.writeString(option_unselected_text);
    }

    /**
     * This CREATOR is declared on the subclass so a parcel of this type rebuilds with its four
     * extra fields, not as a plain Actionable.
     */
    public static final Parcelable.Creator<TabbedListTextOnlyActionable> CREATOR = new Parcelable.Creator<TabbedListTextOnlyActionable>() {
        @Override public TabbedListTextOnlyActionable createFromParcel(Parcel in) {
            return new TabbedListTextOnlyActionable(in);
        }

        @Override public TabbedListTextOnlyActionable[] newArray(int size) {
            return new TabbedListTextOnlyActionable[size];
        }
    };

    public String getEmoji() {
        return emoji;
    }

    public String getExpiredText() {
        return expired_text;
    }

    public String getOptionSelectedText() {
        return option_selected_text;
    }

    public String getOptionUnselectedText() {
        return option_unselected_text;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setExpiredText(String expired_text) {
        this.expired_text = expired_text;
    }

    public void setOptionSelectedText(String option_selected_text) {
        this.option_selected_text = option_selected_text;
    }

    public void setOptionUnselectedText(String option_unselected_text) {
        this.option_unselected_text = option_unselected_text;
    }
}
