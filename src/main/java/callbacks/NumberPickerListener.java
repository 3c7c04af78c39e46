package callbacks;

import java.util.Map;

/** Told by a number picker when its quantity changes; extras identify the item. */
public interface NumberPickerListener {
    void onQuantityIncreased(Map<String, String> extras, int step);

    void onQuantityDecreased(Map<String, String> extras, int step);

    void onMaxReached();
}
