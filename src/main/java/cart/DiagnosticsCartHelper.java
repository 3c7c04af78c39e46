package cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import java.util.ArrayList;
import java.util.List;

import models.CartState;
import models.CartTest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The diagnostics cart the screens share: the cart as the server last gave it, and the booking
 * being put together from it (the tests, the lab and the pincode picked).
 */
public class DiagnosticsCartHelper {

    private final MutableLiveData<CartState> cartStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>(false);
    private List<String> testIds = new ArrayList<>();
    private Integer labId;
    private String pincode;
    private com.obretia.valvirix.base.model.FNFMember member;
    private model.TimeSlot selectedSlot;

    /** Asks the server for the cart; onLoaded runs with the cart once it came. */
    public void fetchCart(Runnable onLoaded) {
        loadingLiveData.setValue(true);
        errorLiveData.setValue(false);
        DiagnosticsApi.create().getCart().enqueue(cartAnswer(onLoaded));
    }

    /** The cart as an answer gives it (then onLoaded, if any); a refusal or no answer sets the error state and leaves the cart. */
    private Callback<CartState> cartAnswer(Runnable onLoaded) {
        return new Callback<CartState>() {
            @Override
            public void onResponse(Call<CartState> call, Response<CartState> response) {
                loadingLiveData.setValue(false);
                if (!response.isSuccessful() || response.body() == null) {
                    errorLiveData.setValue(true);
                    return;
                }
                cartStateLiveData.setValue(response.body());
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onFailure(Call<CartState> call, Throwable t) {
                loadingLiveData.setValue(false);
                errorLiveData.setValue(true);
            }
        };
    }

    /**
     * Puts the test (or package) into the server's cart, to be done at the lab (0: any lab); the
     * cart follows the answer. A refusal
     * or no answer sets the error state and leaves the cart as it was.
     */
    public void addToCart(String testId, int labId) {
        loadingLiveData.setValue(true);
        errorLiveData.setValue(false);
        DiagnosticsApi.create().addToCart(testId, labId).enqueue(cartAnswer(null));
    }

    /** addToCart as the product page calls it, its lab left out (mask 2): any lab. */
    public static void addToCart(DiagnosticsCartHelper helper, String testId, int labId, int mask, Object marker) {
        helper.addToCart(testId, (mask & 2) != 0 ? 0 : labId);
    }

    /** Forgets the booking's tests, lab and pincode (the cart itself stays). */
    public void resetSelection() {
        testIds = new ArrayList<>();
        labId = null;
        pincode = null;
    }

    public MutableLiveData<CartState> getCartStateLiveData() {
        return cartStateLiveData;
    }

    /** The same cart, as other screens name it. */
    public MutableLiveData<CartState> getCartLiveData() {
        return cartStateLiveData;
    }

    /** The tests in the cart, following the cart. */
    public LiveData<List<CartTest>> getCartItems() {
        return Transformations.map(cartStateLiveData, cart -> cart.getCartData().getItems());
    }

    /** The cart as the server last gave it, for the screens that show its summary. */
    public LiveData<CartState> getCartSummary() {
        return cartStateLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    public List<String> getTestIds() {
        return testIds;
    }

    public void setTestIds(List<String> testIds) {
        this.testIds = testIds;
    }

    public Integer getLabId() {
        return labId;
    }

    public void setLabId(Integer labId) {
        this.labId = labId;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /**
     * Starts the booking over for another pincode with the given tests, as when the user agreed
     * to clear a cart that could not take them.
     */
    public void clearCartAndAdd(String pincode, List<com.obretia.valvirix.base.model.Test> tests) {
        resetSelection();
        this.pincode = pincode;
        if (tests != null) {
            for (com.obretia.valvirix.base.model.Test test : tests) {
                testIds.add(test.getTestId());
            }
        }
    }

    /** The family member the booking is for, as the patient step picked it. */
    public com.obretia.valvirix.base.model.FNFMember getMember() {
        return member;
    }

    public void setSelectedMember(com.obretia.valvirix.base.model.FNFMember member) {
        this.member = member;
    }

    /** The sample collection slot picked for the booking. */
    public void saveSlot(model.TimeSlot slot) {
        this.selectedSlot = slot;
    }

    public model.TimeSlot getSelectedSlot() {
        return selectedSlot;
    }

    /** The cart as the server last gave it, as the review and the test page name it. */
    public MutableLiveData<CartState> getCartState() {
        return cartStateLiveData;
    }

    /** The names of the tests in the cart. */
    public List<String> getTestNames() {
        List<String> names = new ArrayList<>();
        CartState cart = cartStateLiveData.getValue();
        if (cart != null && cart.getCartDetails() != null && cart.getCartDetails().getCartTests() != null) {
            for (CartTest test : cart.getCartDetails().getCartTests()) {
                names.add(test.getTestName());
            }
        }
        return names;
    }

    /** Takes the test out of the server's cart; the cart follows the answer. */
    public void removeTest(String testId) {
        loadingLiveData.setValue(true);
        errorLiveData.setValue(false);
        DiagnosticsApi.create().removeFromCart(testId).enqueue(cartAnswer(null));
    }
}
