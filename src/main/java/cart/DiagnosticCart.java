package cart;

import android.content.Context;

import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.LabDescription;

import java.util.ArrayList;
import java.util.List;

import utils.AppPreferences;

/**
 * The diagnostics booking being put together on this device: the tests picked, the lab picked and
 * the address the samples are collected from. It lives for the process, like the screens that
 * share it.
 */
public final class DiagnosticCart {

    private static final List<Test> selectedTests = new ArrayList<>();
    private static LabDescription selectedLab;
    private static MStarAddressModel address;
    private static int cartId;
    private static boolean cartSyncing;
    private static final List<com.obretia.valvirix.diagnostic.model.DiagnosticPackage> selectedPackages = new ArrayList<>();
    private static boolean packageSearch;
    private static String slotDay = "";

    private DiagnosticCart() {
    }

    /** The server's cart the booking belongs to; 0 before one was made. */
    public static int getCartId() {
        return cartId;
    }

    /** Collects the samples from this address; its pin code becomes the diagnostics pin code. */
    public static void saveAddress(MStarAddressModel model, Context context) {
        address = model;
        if (model != null && model.getPin() != null && !model.getPin().isEmpty()) {
            AppPreferences.getInstance(context).setDiagnosticPinCode(model.getPin());
        }
    }

    public static MStarAddressModel getAddress() {
        return address;
    }

    public static List<com.obretia.valvirix.diagnostic.model.DiagnosticPackage> getSelectedPackages() {
        return selectedPackages;
    }

    /** What the cart holds, for the cart sheet: "PACKAGE" once a package is picked, else "TEST". */
    public static String getListType() {
        return selectedPackages.isEmpty() ? "TEST" : "PACKAGE";
    }

    /** Set when the next test search is to search packages; the search screen clears it. */
    public static boolean isPackageSearch() {
        return packageSearch;
    }

    public static void setPackageSearch(boolean search) {
        packageSearch = search;
    }

    /** The pin code of the address the samples are collected from; "" before one is saved. */
    public static String getPinCode() {
        return address != null && address.getPin() != null ? address.getPin() : "";
    }

    /** The pin code the diagnostics screens use until one is chosen. */
    public static String getDefaultPinCode() {
        return utils.DiagnosticsCommonUtil.DEFAULT_PINCODE;
    }

    /** The picked tests, under the test description's name. */
    public static List<Test> getTests() {
        return selectedTests;
    }

    /** A cart holds tests of one category: radiology ("radio") or pathology ("path"). */
    public static boolean isRadioCart() {
        return !selectedTests.isEmpty() && "radio".equals(selectedTests.get(0).getCategory());
    }

    public static boolean isPathCart() {
        return !selectedTests.isEmpty() && "path".equals(selectedTests.get(0).getCategory());
    }

    /** Under the package screen's names. */
    public static boolean hasRadiologyTest() {
        return isRadioCart();
    }

    public static boolean hasPathologyTest() {
        return isPathCart();
    }

    /** A lab's price of a test, as the test carries it once chosen there. */
    public static com.obretia.valvirix.base.model.PriceInfo getPriceInfo(com.obretia.valvirix.diagnostic.model.PriceDescription price) {
        com.obretia.valvirix.base.model.PriceInfo info = new com.obretia.valvirix.base.model.PriceInfo();
        if (price != null) {
            info.setHc(price.getHc());
            info.setOfferedPrice(price.getOfferedPrice());
            info.setFinalPrice(price.getFinalPrice());
            info.setDiscountAmount(price.getDiscountAmount());
            info.setDiscountAmountInfo(price.getDiscountAmountInfo());
            info.setDiscountPercent(price.getDiscountPercent());
        }
        return info;
    }

    /** A package as one cart entry: its first test's names, with the package's price. */
    public static Test toTest(com.obretia.valvirix.diagnostic.model.DiagnosticPackage diagnosticPackage) {
        Test test = new Test();
        if (diagnosticPackage.getTestList() != null && !diagnosticPackage.getTestList().isEmpty()) {
            Test first = diagnosticPackage.getTestList().get(0);
            test.setTestId(first.getTestId());
            test.setTestName(first.getTestName());
            test.setType(first.getType());
            test.setCategory(first.getCategory());
            test.setUrl(first.getUrl());
        }
        test.setPriceInfo(getPriceInfo(diagnosticPackage.getPriceDescription()));
        return test;
    }

    /** The day of the collection slot chosen for the booking; "" while none is chosen. */
    public static String getSlotDay() {
        return slotDay;
    }

    public static void setSlotDay(String day) {
        slotDay = day != null ? day : "";
    }

    /** Empties the cart: its tests and lab. */
    public static void clearCart() {
        clear();
    }

    public static List<Test> getSelectedTests() {
        return selectedTests;
    }

    /** Adds the test unless one with the same id is picked already. */
    public static void addTest(Test test) {
        for (Test picked : selectedTests) {
            if (picked.getTestId() != null && picked.getTestId().equals(test.getTestId())) {
                return;
            }
        }
        selectedTests.add(test);
    }

    public static void removeTest(Test test) {
        for (int i = selectedTests.size() - 1; i >= 0; i--) {
            if (selectedTests.get(i).getTestId() != null && selectedTests.get(i).getTestId().equals(test.getTestId())) {
                selectedTests.remove(i);
            }
        }
    }

    public static LabDescription getSelectedLab() {
        return selectedLab;
    }

    public static void setSelectedLab(LabDescription lab) {
        selectedLab = lab;
    }

    /** The line the cart bar shows: how many tests are picked. */
    public static String getCartSummary() {
        return selectedTests.size() == 1 ? "1 Test" : selectedTests.size() + " Tests";
    }

    /** Whether the cart is being sent to the server; the order review clears it when it shows. */
    public static boolean isCartSyncing() {
        return cartSyncing;
    }

    public static void setCartSyncing(boolean syncing) {
        cartSyncing = syncing;
    }

    /** Forgets the tests and the lab picked (the address stays). */
    public static void clear() {
        selectedTests.clear();
        selectedPackages.clear();
        selectedLab = null;
    }
}
