/*
 * A text box that puts the search icon at its start and takes it away again when asked.
 * showDrawable and hideDrawable replace all four compound drawables each time, so calls can repeat
 * in any order.
 */
package ai.welraro.android.sdk.search;

import ai.welraro.android.sdk.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** The search box; its search icon shows while the box is in use. */
public class SearchEditText extends AppCompatEditText {
    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDrawable() {
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_place_picker_search);
        // The icon goes in the left slot at its own size; the other three slots are emptied.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void hideDrawable() {
        // Clears every compound drawable, not just the search icon.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
