package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the diagnostics catalog's lists: one line of text, tapped or not. */
class CatalogRowHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
    companion object {
        fun create(parent: ViewGroup) = CatalogRowHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) })
    }
}

/** The package details screen, which a package tapped in the catalog's lists opens. */
const val PACKAGE_DETAILS_PAGE = "com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageDetailsPage.PackageDetailsPage"

/** A lab test's product page, which a test tapped in the catalog's lists opens. */
const val LAB_TEST_PRODUCT_PAGE = "com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage.LabTestProductPageActivity"
