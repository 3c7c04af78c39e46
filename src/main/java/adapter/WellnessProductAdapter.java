package adapter;

import android.content.Context;

import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

/** A wellness section's products in a row: name and price, with no cart action. */
public class WellnessProductAdapter extends RecentProductAdapter {

    public WellnessProductAdapter(Context context, List<MStarProductDetails> products) {
        super(context, products, null, null);
    }
}
