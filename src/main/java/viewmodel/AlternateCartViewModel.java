/*
 * init stores the listener, preferences and cart id. It then shows the substitution model the
 * listener already holds, or else fetches one for the cart id. show keeps that model in
 * substitution, which both tab handlers and onUpdateCartClick read, so they need show to have run
 * first. One product-list adapter lives as long as the view model, and the tabs only swap its
 * products. Errors from either request reach the listener as a message; a failed load also hides
 * the content.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.Alternative;
import com.obretia.valvirix.base.model.CartSubstitutionResponseModel;
import com.obretia.valvirix.base.model.CartTabs;
import com.obretia.valvirix.base.model.GenericVsBranded;
import com.obretia.valvirix.base.model.GenericVsBrandedDetailsPopup;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.SaveMoreSuggestedCart;
import com.obretia.valvirix.base.model.Slides;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.AlternateCartProductListAdapter;
import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The alternate cart of a cart: the store's suggested lines (cheaper products of the same salt)
 * beside the cart's own, their totals and savings; updating the cart switches it to the
 * suggested lines at the store and hands the updated cart to the screen.
 */
public class AlternateCartViewModel extends BaseViewModel {

    /** What the screen does for its view model. */
    public interface Listener {
        void setLoading(boolean isLoading);

        void showError(String message);

        Context getContext();

        void setCartTabs(CartTabs cartTabs);

        void updateTabSelection(boolean isSelect);

        void setProductListAdapter(AlternateCartProductListAdapter alternateCartProductListAdapter);

        void updateToolbarTitle(String title);

        void onCartUpdated(List<Alternative> alternativeProduct, List<Alternative> substituteProduct,
                           MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel);

        void setContentVisible(boolean isError);

        void updateCartTotals(CartSubstitutionResponseModel response);

        void showSaveMoreSuggestion(SaveMoreSuggestedCart saveMore, CartSubstitutionResponseModel response);

        void showGenericVsBranded(GenericVsBranded genericVsBranded, GenericVsBrandedDetailsPopup genericVsBrandedDetailsPopup);

        void hideProgress();

        void showProgress();

        void showSavingsSlides(List<Slides> sides, CartSubstitutionResponseModel response);

        CartSubstitutionResponseModel getCartSubstitution();
    }

    private Listener listener;
    private AppPreferences preferences;
    private int cartId;
    private CartSubstitutionResponseModel substitution;
    private final AlternateCartProductListAdapter adapter = new AlternateCartProductListAdapter();

    public AlternateCartViewModel(@NonNull Application application) {
        super(application);
    }

    /** Shows the alternate cart the screen was given, or else asks the store for the cart's. */
    public void init(Listener listener, AppPreferences preferences, int cartId) {
        this.listener = listener;
        this.preferences = preferences;
        this.cartId = cartId;
        listener.setLoading(true);
        CartSubstitutionResponseModel given = listener.getCartSubstitution();
        // A model handed over by the screen is shown at once without a request, and show undoes
        // the setLoading(true) above.
        if (given != null) {
            show(given);
            return;
        }
        api().getCartSubstitution(cartId).enqueue(new Callback<CartSubstitutionResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CartSubstitutionResponseModel> call, @NonNull Response<CartSubstitutionResponseModel> response) {
                // A successful status with an empty body counts as a failure and passes on the
                // response's status message.
                if (response.isSuccessful() && response.body() != null) {
                    show(response.body());
                } else {
                    failed(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<CartSubstitutionResponseModel> call, @NonNull Throwable t) {
                failed(t.getMessage());
            }
        });
    }

    private static StoreApi api() {
        return ApiClient.create(StoreApi.class);
    }

    /**
     * For a network failure the message is the throwable's message, which may be null.
     */
    private void failed(String message) {
        listener.setLoading(false);
        listener.setContentVisible(false);
        listener.showError(message);
    }

    private void show(CartSubstitutionResponseModel response) {
        substitution = response;
        listener.setLoading(false);
        listener.setContentVisible(true);
        listener.updateToolbarTitle(response.getTitle());
        // Tabs and the generic-versus-branded section are passed only when present. The save-more
        // suggestion and the savings slides are passed even when null.
        if (response.getCartTabs() != null) {
            listener.setCartTabs(response.getCartTabs());
        }
        listener.setProductListAdapter(adapter);
        // The screen opens on the suggested tab, so the adapter first lists the alternate cart.
        onSuggestedTabClick();
        listener.updateCartTotals(response);
        listener.showSaveMoreSuggestion(response.getSaveMoreSuggestedCart(), response);
        if (response.getGenericVsBranded() != null) {
            listener.showGenericVsBranded(response.getGenericVsBranded(), response.getGenericVsBrandedDetailsPopup());
        }
        listener.showSavingsSlides(response.getSavingsSlides(), response);
    }

    /** The suggested cart's lines. */
    public void onSuggestedTabClick() {
        listener.updateTabSelection(true);
        adapter.setProducts(substitution.getAlternateCart());
    }

    /** The cart's own lines. */
    public void onCurrentTabClick() {
        listener.updateTabSelection(false);
        adapter.setProducts(substitution.getOriginalCart());
    }

    /** Switches the cart to the suggested lines at the store. */
    public void onUpdateCartClick() {
        listener.showProgress();
        api().substituteCart(cartId).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // A missing alternate cart counts as empty, which gives a cart count of 0.
                    List<Alternative> alternates = substitution.getAlternateCart() != null ? substitution.getAlternateCart() : new ArrayList<>();
                    // The stored cart count is the number of distinct product codes: lines with
                    // codes 101, 101 and 205 give 2.
                    Set<Integer> codes = new HashSet<>();
                    for (Alternative line : alternates) {
                        codes.add(line.getProductCode());
                    }
                    preferences.setCartCount(codes.size());
                    listener.onCartUpdated(alternates, substitution.getOriginalCart(), response.body());
                } else {
                    // A failed update leaves substitution and the stored cart count as they were.
                    listener.showError(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideProgress();
                listener.showError(t.getMessage());
            }
        });
    }
}
