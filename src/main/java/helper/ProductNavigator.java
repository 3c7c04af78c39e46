package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.valvirix.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.List;

/**
 * Opens a product from a product list and logs the lists' analytics: the product clicked, with
 * its list and place in it, the banners shown and the searches made.
 */
public final class ProductNavigator {

    private static final ProductNavigator INSTANCE = new ProductNavigator();

    private ProductNavigator() {
    }

    public static ProductNavigator getInstance() {
        return INSTANCE;
    }

    /** Logs the click and opens the product's page; a product whose sku is no number opens nothing. */
    public void navigateToProduct(Activity activity, AlgoliaHitResults product, int position, String query) {
        trackProductClick(activity, product, position, TextUtils.isEmpty(query) ? "Product List" : query);
        String sku = product.getSku();
        if (sku == null || !TextUtils.isDigitsOnly(sku) || sku.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", Integer.parseInt(sku));
        router.AppRouter.navigate(activity.getString(R.string.route_medicine_product_detail), intent, activity);
    }

    public void trackProductClick(Context context, AlgoliaHitResults product, int position, String listName) {
        Bundle params = new Bundle();
        params.putString("item_id", product.getSku());
        params.putString("item_name", product.getName());
        params.putString("item_list_name", listName);
        params.putLong("index", position);
        FirebaseAnalytics.getInstance(context).logEvent("select_item", params);
    }

    public void trackSearch(Context context, String searchTerm) {
        Bundle params = new Bundle();
        params.putString("search_term", searchTerm);
        FirebaseAnalytics.getInstance(context).logEvent("search", params);
    }

    /** One promotion view per banner, numbered from the first position given. */
    public void trackBannerImpressions(Context context, List<? extends MstarBanner> banners, String listName, int firstPosition) {
        if (banners == null) {
            return;
        }
        int position = firstPosition;
        for (MstarBanner banner : banners) {
            Bundle params = new Bundle();
            params.putString("promotion_id", banner.getId());
            params.putString("promotion_name", banner.getName());
            params.putString("creative_slot", listName);
            params.putLong("index", position++);
            FirebaseAnalytics.getInstance(context).logEvent("view_promotion", params);
        }
    }

    /** One promotion view per visible item of a list (slides, offers), numbered from the first position given. */
    public void trackItemImpressions(Context context, List<?> items, String listName, int firstPosition) {
        if (context == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Bundle params = new Bundle();
            params.putString("creative_slot", listName);
            params.putLong("index", firstPosition + i);
            FirebaseAnalytics.getInstance(context).logEvent("view_promotion", params);
        }
    }
}
