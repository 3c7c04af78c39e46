/*
 * Holds a package's TestResult, set from outside, and builds the description text from the names
 * of the tests it includes.
 */
package viewmodels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.TestResult;

import java.util.ArrayList;
import java.util.List;

import bindings.FragmentDiagnosticPackageDescriptionBinding;
import common.BaseViewModel;

/** The description page of a loaded package: what it includes. */
public class DiagnosticPackageDescriptionViewModel extends BaseViewModel {

    private TestResult packageDetail;

    public DiagnosticPackageDescriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPackageDetail(TestResult packageDetail) {
        // Can be called again to switch packages, because getDescription reads the field on each
        // call.
        this.packageDetail = packageDetail;
    }

    public void initDescription(Context context, FragmentDiagnosticPackageDescriptionBinding binding) {
    }

    /** The names of the tests the package includes, one a line; empty before the package loads. */
    public String getDescription() {
        List<String> names = new ArrayList<>();
        if (packageDetail != null && packageDetail.getTests() != null) {
            for (Test test : packageDetail.getTests()) {
                if (!TextUtils.isEmpty(test.getTestName())) {
                    names.add(test.getTestName());
                }
            }
        }
        // Example: tests named "CBC", an empty name and "Lipid" give "CBC\nLipid". Unnamed tests
        // are dropped, so no blank lines appear.
        return TextUtils.join("\n", names);
    }
}
